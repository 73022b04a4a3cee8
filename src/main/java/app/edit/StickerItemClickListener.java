/*
 * On each item click, creates a StickerView showing the image id found at that position in
 * activity.stickerIds, stores that id as selectedStickerId, and attaches an inline listener for
 * reordering, deleting and edit switching. The sticker is then added over mainFrame, appended to
 * stickerViews and made activeSticker, so only it is left in edit mode.
 */
package app.edit;

import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;

import awt.beautyapp.selfiecamera.Beauty.Makeup_EditSub_Activity;

import widget.StickerView;

// Sticker chooser to use sticker on photo
public class StickerItemClickListener implements AdapterView.OnItemClickListener
{
    public final Makeup_EditSub_Activity activity;

    public StickerItemClickListener(Makeup_EditSub_Activity activity)
    {
        this.activity = activity;
    }
    
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id)
    {
        final StickerView sticker=new StickerView(activity);
        activity.selectedStickerId = activity.stickerIds.get(position);
        sticker.setImageResource(activity.selectedStickerId);
        sticker.setOperationListener(new StickerView.OperationListener()
        {
            @Override
            public void onTop(StickerView stickerView)
            {
                int index = activity.stickerViews.indexOf(stickerView);
                // A sticker already at the end counts as on top, so nothing moves. Otherwise it is
                // moved to the end of stickerViews, while its order inside mainFrame stays the
                // same.
                if (index == activity.stickerViews.size() - 1)
                        return;
                stickerView = (StickerView) activity.stickerViews.remove(index);
                activity.stickerViews.add(activity.stickerViews.size(), stickerView);
            }

            @Override
            public void onDeleteClick() {
                // Removes the sticker this listener was created for, whatever view raised the
                // event.
                activity.stickerViews.remove(sticker);
                activity.mainFrame.removeView(sticker);
            }
            
            @Override
            public void onEdit(StickerView stickerView)
            {
                activity.activeSticker.setInEdit(false);
                activity.activeSticker = stickerView;
                stickerView.setInEdit(true);
            }
            
        });
        // -1 is MATCH_PARENT, so the sticker covers the whole frame.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(-1, -1);
        activity.mainFrame.addView(sticker, params);
        activity.stickerViews.add(sticker);
        if (activity.activeSticker != null)
            activity.activeSticker.setInEdit(false);
        activity.activeSticker = sticker;
        sticker.setInEdit(true);
    }
    
}
