/*
 * One shared SharedPreferences store, "more_apps_cache", behind a singleton that is made on first
 * use.
 */
package data;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Keeps the more-apps feed and its time stamps across restarts.
 */
public class CacheManager {
    private static CacheManager instance;
    public SharedPreferences prefs;

    private CacheManager(Context context) {
        // The application context is used, so the singleton holds no activity past that activity's
        // life.
        prefs = context.getApplicationContext().getSharedPreferences("more_apps_cache", Context.MODE_PRIVATE);
    }

    /**
     * synchronized so that two threads can't each build an instance; the context is only read on
     * the first call and ignored afterwards.
     */
    public static synchronized CacheManager getInstance(Context context) {
        if (instance == null) {
            instance = new CacheManager(context);
        }
        return instance;
    }

    public void putString(String key, String value) {
        // commit writes synchronously and blocks the caller; its result is dropped.
        prefs.edit().putString(key, value).commit();
    }

    /** null when nothing is stored under key. */
    public String getString(String key) {
        return prefs.getString(key, null);
    }
}
