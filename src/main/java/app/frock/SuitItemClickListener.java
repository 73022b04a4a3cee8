/*
 * Click listener for the editor's frame strip. The position indexes activity.lst, and that item's
 * frameId, not its thumbnail, becomes backgroundView's image.
 */
package app.frock;

import android.view.View;
import android.widget.AdapterView;

import awt.beautyapp.selfiecamera.frock.Edit_activity;

/**
 * A tap on a frock frame in the editor's strip puts that frame behind the photo and closes the
 * strip.
 */
public class SuitItemClickListener implements AdapterView.OnItemClickListener {
    public final Edit_activity activity;

    public SuitItemClickListener(Edit_activity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        activity.backgroundView.setImageResource(activity.lst.get(position).frameId);
        // GONE rather than INVISIBLE, so the strip also gives up its layout space.
        activity.framelist.setVisibility(View.GONE);
    }
}
