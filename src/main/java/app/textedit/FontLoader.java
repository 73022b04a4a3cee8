package app.textedit;

import android.graphics.Typeface;

import awt.beautyapp.selfiecamera.TextAdd.Act_TextEffect;

import java.util.ArrayList;

/**
 * Adds one typeface per call, read from the app's asset path; the list grows in call order.
 */
public  final class FontLoader {
    /**
     * Typeface.createFromAsset throws when the asset path cannot be found.
     */
    public static void loadTypeface(Act_TextEffect activity, String path, ArrayList fonts) {
        fonts.add(Typeface.createFromAsset(activity.getApplicationContext().getAssets(), path));
    }
}
