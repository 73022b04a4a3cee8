/*
 * On a tap in the background list, shows the frameId drawable of the backgroundItems entry at that
 * position in the activity's backgroundView.
 */
package handlers;

import android.view.View;
import android.widget.AdapterView;

import awt.beautyapp.selfiecamera.frock.Froke_Makeup_Edit_Activity;

/**
 * Puts the picked background's full image behind the photo.
 */
public class BackgroundItemClickListener implements AdapterView.OnItemClickListener {
    public final Froke_Makeup_Edit_Activity activity;

    public BackgroundItemClickListener(Froke_Makeup_Edit_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position indexes backgroundItems directly, so that list must be in the order the adapter
        // shows.
        activity.backgroundView.setImageResource(activity.backgroundItems.get(position).frameId);
    }
}
