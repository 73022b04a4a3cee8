/*
 * Opens the private "welcome" preferences and one editor for them; writes through editor take
 * effect only after apply or commit.
 */
package util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The onboarding's preferences ("IsFirstTimeLaunch").
 */
public class PrefsHelper {
    public SharedPreferences preferences;
    public SharedPreferences.Editor editor;

    public PrefsHelper(Context context) {
        preferences = context.getSharedPreferences("welcome", Context.MODE_PRIVATE);
        editor = preferences.edit();
    }
}
