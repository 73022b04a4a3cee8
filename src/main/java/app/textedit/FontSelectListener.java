/*
 * Applies a font to the activity's text input when a list position is selected, loading the
 * typeface from the app's assets through a fixed position-to-file table of 24 entries. Nothing is
 * cached, so every selection reads the font file again. The chosen face replaces whatever typeface
 * the input had.
 */
package app.textedit;

import android.graphics.Typeface;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;

import awt.beautyapp.selfiecamera.TextAdd.Act_TextEffect;

public class FontSelectListener implements AdapterView.OnItemSelectedListener
{

    public final Act_TextEffect activity;

    public FontSelectListener(final Act_TextEffect activity)
    {
        this.activity = activity;
    }

    @Override
    public void onItemSelected(final AdapterView<?> parent, final View view, final int position, final long id)
    {
        // Read from the activity on each selection, so the typeface goes to whichever input the
        // activity holds at that moment.
        EditText textInput = activity.textInput;
        // Positions run from 0 to 23 and must match the order of the font list shown. A position
        // outside that range falls through every branch and leaves the current typeface as it is.
        if (position == 0)
        {
            // Asset paths are case-sensitive, so the mix of upper- and lower-case extensions
            // across these entries has to match the asset file names exactly.
            textInput.setTypeface(Typeface.createFromAsset(activity.getAssets(), "font/f3.TTF"));
        }
        else if (position == 1)
        {
            textInput.setTypeface(Typeface.createFromAsset(activity.getAssets(), "font/f4.TTF"));
        }
        else if (position == 2)
        {
            textInput.setTypeface(Typeface.createFromAsset(activity.getAssets(), "font/f5.ttf"));
        }
        else if (position == 3)
        {
            textInput.setTypeface(Typeface.createFromAsset(activity.getAssets(), "font/f6.ttf"));
        }
        else if (position == 4)
        {
            // The file numbers are not consecutive, so the position, not the number in the file
            // name, picks the entry.
            textInput.setTypeface(Typeface.createFromAsset(activity.getAssets(), "font/f16.ttf"));
        }
        else if (position == 5)
        {
            textInput.setTypeface(Typeface.createFromAsset(activity.getAssets(), "font/f18.TTF"));
        }
        else if (position == 6)
        {
            textInput.setTypeface(Typeface.createFromAsset(activity.getAssets(), "font/f19.TTF"));
        }
        else if (position == 7)
        {
            // This entry is an OpenType file; createFromAsset loads it through the same call as
            // the TrueType ones.
            textInput.setTypeface(Typeface.createFromAsset(activity.getAssets(), "font/f20.otf"));
        }
        else if (position == 8)
        {
            textInput.setTypeface(Typeface.createFromAsset(activity.getAssets(), "font/f24.TTF"));
        }
        else if (position == 9)
        {
            textInput.setTypeface(Typeface.createFromAsset(activity.getAssets(), "font/f26.TTF"));
        }
        else if (position == 10)
        {
            textInput.setTypeface(Typeface.createFromAsset(activity.getAssets(), "font/f28.TTF"));
        }
        else if (position == 11)
        {
            textInput.setTypeface(Typeface.createFromAsset(activity.getAssets(), "font/f29.TTF"));
        }
        else if (position == 12)
        {
            textInput.setTypeface(Typeface.createFromAsset(activity.getAssets(), "font/f30.ttf"));
        }
        else if (position == 13)
        {
            textInput.setTypeface(Typeface.createFromAsset(activity.getAssets(), "font/f31.TTF"));
        }
        else if (position == 14)
        {
            textInput.setTypeface(Typeface.createFromAsset(activity.getAssets(), "font/f32.ttf"));
        }
        else if (position == 15)
        {
            textInput.setTypeface(Typeface.createFromAsset(activity.getAssets(), "font/f33.ttf"));
        }
        else if (position == 16)
        {
            textInput.setTypeface(Typeface.createFromAsset(activity.getAssets(), "font/f34.TTF"));
        }
        else if (position == 17)
        {
            textInput.setTypeface(Typeface.createFromAsset(activity.getAssets(), "font/f35.ttf"));
        }
        else if (position == 18)
        {
            textInput.setTypeface(Typeface.createFromAsset(activity.getAssets(), "font/f36.TTF"));
        }
        else if (position == 19)
        {
            textInput.setTypeface(Typeface.createFromAsset(activity.getAssets(), "font/f37.ttf"));
        }
        else if (position == 20)
        {
            textInput.setTypeface(Typeface.createFromAsset(activity.getAssets(), "font/f38.TTF"));
        }
        else if (position == 21)
        {
            textInput.setTypeface(Typeface.createFromAsset(activity.getAssets(), "font/f39.TTF"));
        }
        else if (position == 22)
        {
            textInput.setTypeface(Typeface.createFromAsset(activity.getAssets(), "font/f40.TTF"));
        }
        else if (position == 23)
        {
            // Position 23 is the last one mapped, so adding a font to the list needs a new branch
            // here as well.
            textInput.setTypeface(Typeface.createFromAsset(activity.getAssets(), "font/f41.ttf"));
        }

    }

    @Override
    public void onNothingSelected(final AdapterView<?> parent)
    {

    }
}
