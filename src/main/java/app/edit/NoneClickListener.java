/*
 * Click handler that passes the activity's displayImage to EffectFilters.applyDefault on every
 * click; the clicked view is not read.
 */
package app.edit;

import android.view.View;

import awt.beautyapp.selfiecamera.Beauty.Makeup_EditSub_Activity;

import effects.EffectFilters;

public class NoneClickListener implements View.OnClickListener
{
    public final Makeup_EditSub_Activity activity;

    public NoneClickListener(Makeup_EditSub_Activity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        EffectFilters.applyDefault(activity.displayImage);
    }
}
