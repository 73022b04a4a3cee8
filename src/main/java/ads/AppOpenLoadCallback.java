/*
 * Handles a failed app-open ad load for the splash. It logs the error, clears
 * AdManager.appOpenCallback and then calls the splash's onAppOpenFinished, so startup is not held
 * up waiting for an ad that will not come.
 */
package ads;

import android.app.Activity;
import android.util.Log;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;

/**
 * Answers the splash's app-open ad load: when no ad loads, the splash goes on at once.
 */
public class AppOpenLoadCallback extends AppOpenAd.AppOpenAdLoadCallback {
    public AdManager adManager;
    public Activity activity;
    public AdManager.AppOpenCallback callback;

    public AppOpenLoadCallback(AdManager adManager, Activity activity, AdManager.AppOpenCallback callback) {
        this.adManager = adManager;
        this.activity = activity;
        this.callback = callback;
    }

    @Override
    public void onAdFailedToLoad(LoadAdError error) {
        Log.d("AppsPanel", "AppOpen Ad failed to load: " + error.getMessage());
        AdManager.appOpenCallback = null;
        callback.onAppOpenFinished();
    }
}
