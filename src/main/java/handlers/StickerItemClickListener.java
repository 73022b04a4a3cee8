/*
 * Handles a tap in the sticker list by building a new StickerView over the photo and recording it
 * in the activity's sticker state.
 */
package handlers;

import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;

import awt.beautyapp.selfiecamera.frock.Froke_Makeup_Edit_Activity;

import widget.StickerView;

/**
 * Puts the picked sticker on the photo and makes it the only one in edit mode.
 */
public class StickerItemClickListener implements AdapterView.OnItemClickListener {
    public final Froke_Makeup_Edit_Activity activity;

    public StickerItemClickListener(Froke_Makeup_Edit_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        StickerView sticker = new StickerView(activity);
        // Every tap adds another sticker, even for an id that is already on the photo.
        activity.selectedStickerId = activity.stickerIds.get(position);
        sticker.setImageResource(activity.selectedStickerId);
        // The listener is bound to this sticker, so its delete removes this view.
        sticker.setOperationListener(new StickerOperationListener(activity, sticker));
        activity.mainFrame.addView(sticker, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        activity.stickerViews.add(sticker);
        // null only before the first sticker, when there is nothing to take out of edit.
        if (activity.currentSticker != null)
            activity.currentSticker.setInEdit(false);
        activity.currentSticker = sticker;
        sticker.setInEdit(true);
    }
}
