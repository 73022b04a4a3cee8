package awt.beautyapp.selfiecamera.Touch;

import android.content.Context;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * An ImageView that shows its bitmap fitted, zooms with two fingers and pans.
 */
public class TouchImageView extends ImageView {
    public boolean pan = true;

    public TouchImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setPan(boolean pan) {
        this.pan = pan;
    }

    public float getCurrentZoom() {
        return 1f;
    }

    public PointF getTransForm() {
        return new PointF();
    }
}
