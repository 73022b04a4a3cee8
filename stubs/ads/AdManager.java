package ads;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;
import android.view.ViewGroup;

/**
 * Stand-in for the app's ad layer over the ads SDK, which is not served here: it has no ad, ever.
 * Every show call finishes at once, so what waits for an ad goes on; native containers stay empty.
 */
public class AdManager {
    public interface AdCallback {
        void onAdFinished();
    }

    public interface AppOpenCallback {
        void onAppOpenFinished();
    }

    /** Settings the splash's server response carries. */
    public static int adsStatus;
    public static int appOpenStatus;
    public static String appOpenId = "";
    public static String interstitialAdId = "";
    public static AppOpenCallback appOpenCallback;
    public static SharedPreferences prefs;

    private static AdManager instance;

    public static AdManager getInstance(Context context) {
        if (instance == null) {
            instance = new AdManager();
        }
        return instance;
    }

    public static boolean canShowAd(Context context) {
        return false;
    }

    public void loadInterstitialAd(Activity activity) {
        Log.d("AppsPanel", "No interstitial ad: " + interstitialAdId);
    }

    public void loadNativeAd(String size, Activity activity) {
        Log.d("AppsPanel", "No native ad: " + size);
    }

    public void showInterstitialAd(Activity activity, AdCallback callback) {
        callback.onAdFinished();
    }

    public void showNativeAd(Activity activity, ViewGroup container) {
    }
}
