/*
 * Copies ad settings from the splash's JSON answer into AdManager's static fields and saves
 * need_internet, then calls onConnected so the splash moves on.
 */
package ads;

import android.content.Context;

import com.android.volley.Response;

import org.json.JSONObject;

/**
 * Stores the settings the splash's server answer carries, then lets the splash go on.
 */
public class SplashResponseListener implements Response.Listener<JSONObject> {
    public Context context;
    public BaseSplashActivity activity;
    public BaseSplashActivity.ConnectionCallback connection;

    public SplashResponseListener(Context context, BaseSplashActivity activity, BaseSplashActivity.ConnectionCallback connection) {
        this.context = context;
        this.activity = activity;
        this.connection = connection;
    }

    @Override
    public void onResponse(JSONObject response) {
        // Each optX call falls back to the value already held, so a missing key keeps it. An
        // answer of only {"ads_status":0} changes adsStatus and nothing else.
        AdManager.adsStatus = response.optInt("ads_status", AdManager.adsStatus);
        AdManager.appOpenStatus = response.optInt("app_open_status", AdManager.appOpenStatus);
        AdManager.appOpenId = response.optString("app_open_id", AdManager.appOpenId);
        AdManager.interstitialAdId = response.optString("interstitial_id", AdManager.interstitialAdId);
        // Saved through the activity's editor, which must be set before the answer arrives; the
        // static needInternet itself is not changed here.
        activity.editor.putInt("need_internet", response.optInt("need_internet", BaseSplashActivity.needInternet)).apply();
        connection.onConnected();
    }
}
