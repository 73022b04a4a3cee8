/*
 * Calls the activity's editListener on every touch event the frame gets, whether it is a press, a
 * move or a lift.
 */
package handlers;

import android.view.MotionEvent;
import android.view.View;

import awt.beautyapp.selfiecamera.frock.Froke_Makeup_Edit_Activity;

public class FrameTouchListener implements View.OnTouchListener {
    public final Froke_Makeup_Edit_Activity activity;

    public FrameTouchListener(Froke_Makeup_Edit_Activity activity) {
        this.activity = activity;
    }

    /**
     * A touch on the frame takes the sticker out of edit mode; returning false leaves the event
     * for the view.
     */
    @Override
    public boolean onTouch(View view, MotionEvent event) {
        activity.editListener.exitEditMode();
        return false;
    }
}
