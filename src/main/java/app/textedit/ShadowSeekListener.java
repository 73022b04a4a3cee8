/*
 * Turns user moves of a shadow seek bar into a text shadow on the activity's input. Half the
 * progress serves as the blur radius and as both offsets, so the shadow grows down and to the
 * right. Moves made by code are ignored, and nothing is drawn unless the shadow mode is
 * textshadow.
 */
package app.textedit;

import android.graphics.Color;
import android.widget.SeekBar;

import awt.beautyapp.selfiecamera.TextAdd.Act_TextEffect;

public class ShadowSeekListener implements SeekBar.OnSeekBarChangeListener
{
    public final Act_TextEffect activity;

    public ShadowSeekListener(final  Act_TextEffect activity)
    {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(final  SeekBar seekBar, final int progress, final  boolean fromUser)
    {
        // Half of the progress, rounded down
        final  float radius = progress / 2 ;
        // Progress 7 gives 3 for the radius and for both offsets, since the division is done on
        // ints.
        final  float dx = progress / 2 ;
        final  float dy = progress / 2;

        if (fromUser)
        {
            activity.refreshSelection();
            // A fully transparent shadow would not show, so black is used instead.
            if (activity.shadowColor == Color.TRANSPARENT)
            {
                activity.shadowColor = Color.BLACK;
            }
            if (activity.shadowMode.equals("textshadow"))
            {
                activity.textInput.setShadowLayer(radius, dx, dy, activity.shadowColor);
            }
        }
    }

    @Override
    public void onStartTrackingTouch(final SeekBar seekBar)
    {

    }

    @Override
    public void onStopTrackingTouch(final SeekBar seekBar)
    {

    }
}
