/*
 * Sets the opacity of the activity's text from an alpha seek bar, for user moves only and only
 * while the activity's enabled flag is set.
 */
package app.textedit;

import android.graphics.Color;
import android.widget.SeekBar;

import awt.beautyapp.selfiecamera.TextAdd.Act_TextEffect;

public class TextAlphaListener implements SeekBar.OnSeekBarChangeListener
{
    public final Act_TextEffect activity;

    public TextAlphaListener(final Act_TextEffect activity)
    {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(final SeekBar seekBar, int progress, final boolean fromUser)
    {
        if (fromUser && activity.enabled)
        {
            // Progress is passed to Color.argb as the alpha, which expects 0 to 255. A 0 becomes
            // 1, so the text never turns fully invisible.
            if (progress == 0)
            {
                progress = 1;
            }
            // The bar sets the alpha of the current text color and keeps its red, green and blue.
            activity.textInput.setTextColor(Color.argb(progress, Color.red(activity.textInput.getCurrentTextColor()), Color.green(activity.textInput.getCurrentTextColor()), Color.blue(activity.textInput.getCurrentTextColor())));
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
