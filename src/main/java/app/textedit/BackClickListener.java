/*
 * Routes a click on whatever view it is attached to into the text-effect activity's back handling,
 * as if back were pressed.
 */
package app.textedit;

import android.view.View;

import awt.beautyapp.selfiecamera.TextAdd.Act_TextEffect;

public class BackClickListener implements View.OnClickListener
{
    public final Act_TextEffect activity;

    public BackClickListener(final Act_TextEffect activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(final View v)
    {
        activity.onBackPressed();
    }
}
