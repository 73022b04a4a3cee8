/*
 * Keeps one Matrix from bitmap pixels to view pixels. fit resets it to a centred fit whenever a
 * bitmap is set or the view changes size. Touch events then post scale and translation onto it,
 * and getCurrentZoom and getTransForm read it back. Only uniform scale and translation are ever
 * applied, so the X scale stands for both axes.
 */
package awt.beautyapp.selfiecamera.Touch;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;

/**
 * An ImageView that shows its bitmap fitted, zooms with two fingers and pans.
 */
public class TouchImageView extends ImageView {
    public boolean pan = true;
    public Matrix matrix = new Matrix();
    public float[] values = new float[9];
    /** Focus and finger spacing at the last event, and the finger count they belong to. */
    public PointF last = new PointF();
    public float lastSpacing;
    public int lastCount = -1;

    public TouchImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.MATRIX);
    }

    public void setPan(boolean pan) {
        this.pan = pan;
    }

    /** Scale from bitmap pixels to view pixels. */
    public float getCurrentZoom() {
        matrix.getValues(values);
        return values[Matrix.MSCALE_X];
    }

    /** Where the bitmap's top left corner is, in view pixels. */
    public PointF getTransForm() {
        matrix.getValues(values);
        return new PointF(values[Matrix.MTRANS_X], values[Matrix.MTRANS_Y]);
    }

    @Override
    public void setImageBitmap(Bitmap bitmap) {
        super.setImageBitmap(bitmap);
        fit();
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        fit();
    }

    /** Fits the image in the view, centred. */
    public void fit() {
        Drawable d = getDrawable();
        // Before the first layout the size is 0; onSizeChanged calls fit again once the size is
        // known.
        if (d == null || getWidth() == 0 || getHeight() == 0) {
            return;
        }
        // For example, a 2000 by 1000 bitmap in a 1000 by 800 view takes scale min(0.5, 0.8) =
        // 0.5, shows at 1000 by 500 and is shifted down by 150.
        float scale = Math.min((float) getWidth() / d.getIntrinsicWidth(), (float) getHeight() / d.getIntrinsicHeight());
        matrix.setScale(scale, scale);
        matrix.postTranslate((getWidth() - scale * d.getIntrinsicWidth()) / 2, (getHeight() - scale * d.getIntrinsicHeight()) / 2);
        setImageMatrix(matrix);
    }

    /** Two fingers zoom about their middle and move the image; one finger moves it while pan is on. */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int count = event.getPointerCount();
        float x = 0, y = 0;
        for (int i = 0; i < count; i++) {
            x += event.getX(i) / count;
            y += event.getY(i) / count;
        }
        float spacing = count > 1 ? (float) Math.hypot(event.getX(0) - event.getX(1), event.getY(0) - event.getY(1)) : 0;
        // A move counts only when the finger count matches the last event, so a finger going down
        // or up never makes the image jump.
        if (event.getActionMasked() == MotionEvent.ACTION_MOVE && count == lastCount) {
            if (count > 1 && lastSpacing > 0) {
                // Scaling is about the fingers' middle, so spacing growing from 200 to 300 zooms
                // by 1.5. The lastSpacing > 0 check avoids dividing by zero when both fingers sit
                // on one point.
                matrix.postScale(spacing / lastSpacing, spacing / lastSpacing, x, y);
            }
            if (count > 1 || pan) {
                matrix.postTranslate(x - last.x, y - last.y);
            }
            setImageMatrix(matrix);
        }
        // A lifting finger is still in its own event, so the next move starts afresh.
        lastCount = event.getActionMasked() == MotionEvent.ACTION_POINTER_UP ? -1 : count;
        last.set(x, y);
        lastSpacing = spacing;
        // Returning true keeps the whole gesture coming to this view.
        return true;
    }
}
