/*
 * Clears the sticker selection of FrokeMakeupBeauty_Activity on every touch event its frame gets,
 * and returns false so the event goes on to the view.
 */
package listener;

import android.view.MotionEvent;
import android.view.View;

import awt.beautyapp.selfiecamera.frock.FrokeMakeupBeauty_Activity;

public class CanvasTouchListener implements View.OnTouchListener {
    public final FrokeMakeupBeauty_Activity activity;

    public CanvasTouchListener(FrokeMakeupBeauty_Activity activity) {
        this.activity = activity;
    }

    /** A touch on the frame outside the stickers deselects them. */
    @Override
    public boolean onTouch(View view, MotionEvent event) {
        activity.deselectAll();
        return false;
    }
}
