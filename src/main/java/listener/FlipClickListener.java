/*
 * Mirror toggle for the eraser screen: both views flip around their pivots, and a second tap
 * returns them to scale 1.
 */
package listener;

import android.view.View;

import awt.beautyapp.selfiecamera.frock.Erase_Lasso_Activity;

public class FlipClickListener implements View.OnClickListener {
    public final Erase_Lasso_Activity activity;

    public FlipClickListener(Erase_Lasso_Activity activity) {
        this.activity = activity;
    }

    /**
     * Toggles isFlipped and mirrors the shown image; the brush overlay is mirrored with it, so the
     * cursor stays where the touch lands on the image.
     */
    @Override
    public void onClick(View view) {
        // isFlipped is changed first, so both setScaleX calls read the new state.
        activity.isFlipped = !activity.isFlipped;
        activity.imageView.setScaleX(activity.isFlipped ? -1f : 1f);
        activity.brushView.setScaleX(activity.isFlipped ? -1f : 1f);
    }
}
