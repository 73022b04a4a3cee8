/*
 * Volley error listener for the splash's settings request. It logs the failure and calls
 * onConnected, so startup carries on with the settings already held.
 */
package ads;

import android.content.Context;
import android.util.Log;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * When the splash's request fails, the app goes on without the server.
 */
public class SplashErrorListener implements Response.ErrorListener {
    public Context context;
    public BaseSplashActivity.ConnectionCallback connection;

    public SplashErrorListener(Context context, BaseSplashActivity.ConnectionCallback connection) {
        this.context = context;
        this.connection = connection;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        Log.d("AppsPanel", "Server request failed: " + error);
        // This is the same call the success path makes, so the splash moves on however the request
        // ends.
        connection.onConnected();
    }
}
