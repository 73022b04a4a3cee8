/*
 * Sets the activity's text size to the seek bar progress on every change, including changes made
 * by code.
 */
package app.textedit;

import android.widget.SeekBar;

import awt.beautyapp.selfiecamera.TextAdd.Act_TextEffect;

public class TextSizeListener implements SeekBar.OnSeekBarChangeListener {
    public final Act_TextEffect activity;
    public TextSizeListener(final Act_TextEffect activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(final SeekBar seekBar, final int progress, final boolean fromUser)
    {
        // The one-argument setTextSize reads the value in scaled pixels, so progress 20 means
        // 20sp, and progress 0 gives zero-size text.
        activity.textInput.setTextSize(progress);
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
