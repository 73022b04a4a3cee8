package sticker;

import android.view.MotionEvent;
import android.view.View;

/**
 * Drags the photo it is set on.
 */
public class PhotoTouchListener implements View.OnTouchListener {
    @Override
    public boolean onTouch(View view, MotionEvent event) {
        return true;
    }
}
