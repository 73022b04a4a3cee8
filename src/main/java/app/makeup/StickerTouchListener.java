/*
 * Touch listener for the makeup frame. It calls clearSelection on every event of a touch, not only
 * the first, and returns false so the frame's own handling still runs.
 */
package app.makeup;

import android.view.MotionEvent;
import android.view.View;

import awt.beautyapp.selfiecamera.Makeup.MakeupBeauty_Activity;

/**
 * A touch on the makeup screen's frame deselects its stickers and leaves the touch to the frame.
 */
public class StickerTouchListener implements View.OnTouchListener {
    public final MakeupBeauty_Activity activity;

    public StickerTouchListener(MakeupBeauty_Activity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        activity.clearSelection();
        return false;
    }
}
