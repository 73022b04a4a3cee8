/*
 * Listener for one sticker that keeps the activity and that sticker. On onTop it moves the given
 * sticker to the end of stickerViews, on delete it removes its own sticker from the list and from
 * mainFrame, and on edit it hands edit mode to the sticker that asks.
 */
package app.edit;

import awt.beautyapp.selfiecamera.Beauty.Makeup_EditSub_Activity;

import widget.StickerView;

// Sticker edit listener setup
public class StickerOperationListener implements StickerView.OperationListener
{
    public final StickerView sticker;
    public final Makeup_EditSub_Activity activity;

    public StickerOperationListener(Makeup_EditSub_Activity activity, StickerView stickerView)
    {
        this.activity = activity;
        sticker=stickerView;
    }


    @Override
    public void onTop(StickerView stickerView)
    {
        int i = activity.stickerViews.indexOf(stickerView);
        // A sticker already at the end is left where it is.
        if (i == activity.stickerViews.size() - 1)
                return;
        stickerView = (StickerView) activity.stickerViews.remove(i);
        activity.stickerViews.add(activity.stickerViews.size(), stickerView);
    }

    @Override
    public void onDeleteClick() {
        activity.stickerViews.remove(sticker);
        activity.mainFrame.removeView(sticker);
    }

    @Override
    public void onEdit(StickerView stickerView)
    {
        // Requires activeSticker to be non-null, because there is no null check here as there is
        // in the click handler.
        activity.activeSticker.setInEdit(false);
        activity.activeSticker = stickerView;
        stickerView.setInEdit(true);
    }
}
