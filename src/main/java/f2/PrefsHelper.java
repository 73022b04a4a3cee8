package f2;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The onboarding's preferences ("IsFirstTimeLaunch").
 */
public class PrefsHelper {
    public SharedPreferences prefs1;
    public SharedPreferences.Editor editor;

    public PrefsHelper(Context context) {
        prefs1 = context.getSharedPreferences("welcome", Context.MODE_PRIVATE);
        editor = prefs1.edit();
    }
}
