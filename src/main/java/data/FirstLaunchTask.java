/*
 * Sends a first_launch request with the app name as a query value from an AsyncTask background
 * thread, and only logs the outcome.
 */
package data;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * Tells the feed server once that the app with this name was started.
 */
public class FirstLaunchTask extends AsyncTask<String, Void, Void> {
    public Context context;

    public FirstLaunchTask(Context context) {
        this.context = context;
    }

    @Override
    protected Void doInBackground(String... appName) {
        try {
            // Only the first argument is read, and execute must get one or appName[0] throws;
            // encoding turns spaces and symbols into a valid query value.
            ApiClient.request("", "first_launch?app=" + URLEncoder.encode(appName[0], "UTF-8"), false, new ApiClient.ResponseCallback() {
                @Override
                public void onSuccess(int code, String response) {
                    Log.d("AppsPanel", "First launch sent: " + code);
                }

                @Override
                public void onFailure(int code, String response) {
                    Log.d("AppsPanel", "First launch not sent: " + code);
                }
            });
        } catch (UnsupportedEncodingException e) {
            // UTF-8 is always supported in Java, so this branch does not run in practice.
            e.printStackTrace();
        }
        return null;
    }
}
