package com.google.android.gms.ads.appopen;

import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;

/**
 * Stand-in for the Google Mobile Ads SDK's AppOpenAd (the SDK is not served here): there is never an
 * ad, so every load answers with a failed load.
 */
public class AppOpenAd {
    public abstract static class AppOpenAdLoadCallback {
        public void onAdFailedToLoad(LoadAdError error) {
        }
    }

    public static void load(Context context, String adUnitId, AdRequest request, int orientation, AppOpenAdLoadCallback callback) {
        // Fails at once on the calling thread, unlike the SDK, which loads asynchronously and can
        // deliver an ad.
        callback.onAdFailedToLoad(new LoadAdError(3, "No ad to show."));
    }
}
