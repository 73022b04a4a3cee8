/*
 * Moves the view by touch, using screen coordinates.
 */
package sticker;

import android.view.MotionEvent;
import android.view.View;

/**
 * Drags the photo it is set on.
 */
public class PhotoTouchListener implements View.OnTouchListener {
    /** The view's translation minus the finger's screen position at the touch down. */
    public float startX, startY;

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            // Raw screen positions are used because the view's own coordinates shift as it moves.
            // A press at rawX 100 with translation 0 stores -100, and a move to 130 then sets
            // translation 30.
            startX = view.getTranslationX() - event.getRawX();
            startY = view.getTranslationY() - event.getRawY();
        } else if (event.getActionMasked() == MotionEvent.ACTION_MOVE) {
            view.setTranslationX(startX + event.getRawX());
            view.setTranslationY(startY + event.getRawY());
        }
        // Returning true claims the press, which is needed to get the move events that follow it.
        return true;
    }
}
