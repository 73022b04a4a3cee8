/*
 * Click handler bound to the frock edit screen; it needs the activity only for its displayImage
 * view.
 */
package handlers;

import android.view.View;

import awt.beautyapp.selfiecamera.frock.Froke_Makeup_Edit_Activity;

import effects.EffectFilters;

public class NoneClickListener implements View.OnClickListener {
    public final Froke_Makeup_Edit_Activity activity;

    public NoneClickListener(Froke_Makeup_Edit_Activity activity) {
        this.activity = activity;
    }

    /** Takes the colour effect off the photo. */
    @Override
    public void onClick(View view) {
        // Works whichever effect was set, since every EffectFilters effect uses the view's single
        // colour filter.
        EffectFilters.applyDefault(activity.displayImage);
    }
}
