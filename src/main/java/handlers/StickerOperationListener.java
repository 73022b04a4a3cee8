/*
 * Keeps the activity's stickerViews list and currentSticker in step with what a StickerView
 * reports: brought to top, deleted or edited.
 */
package handlers;

import awt.beautyapp.selfiecamera.frock.Froke_Makeup_Edit_Activity;

import widget.StickerView;

public class StickerOperationListener implements StickerView.OperationListener {
    public final StickerView sticker;
    public final Froke_Makeup_Edit_Activity activity;

    public StickerOperationListener(Froke_Makeup_Edit_Activity activity, StickerView stickerView) {
        this.activity = activity;
        this.sticker = stickerView;
    }

    /** Moves the sticker to the end of stickerViews. */
    @Override
    public void onTop(StickerView stickerView) {
        // The sticker must be in stickerViews, because indexOf gives -1 otherwise and remove(-1)
        // throws. From [A, B, C], onTop(A) gives [B, C, A]; a sticker that is already last leaves
        // the list alone.
        int i = activity.stickerViews.indexOf(stickerView);
        if (i == activity.stickerViews.size() - 1)
            return;
        stickerView = (StickerView) activity.stickerViews.remove(i);
        activity.stickerViews.add(activity.stickerViews.size(), stickerView);
    }

    /** Removes the sticker given to the constructor. */
    @Override
    public void onDeleteClick() {
        activity.stickerViews.remove(sticker);
        activity.mainFrame.removeView(sticker);
    }

    /** Only one sticker stays in edit. */
    @Override
    public void onEdit(StickerView stickerView) {
        // Assumes currentSticker is set, as it is once any sticker has been added.
        activity.currentSticker.setInEdit(false);
        activity.currentSticker = stickerView;
        stickerView.setInEdit(true);
    }
}
