/*
 * Touch handler that calls stickerEditCallback.exitEditMode on every touch and returns false, so
 * the touch is not consumed and the view still handles it.
 */
package app.edit;

import android.view.MotionEvent;
import android.view.View;

import awt.beautyapp.selfiecamera.Beauty.Makeup_EditSub_Activity;

public class TouchListener implements View.OnTouchListener
{
    public final Makeup_EditSub_Activity activity;

    public TouchListener(Makeup_EditSub_Activity activity)
    {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event)
    {
        activity.stickerEditCallback.exitEditMode();
        return false;
    }
}
