/*
 * When run, checks whether a required network is missing and, if so, blocks the screen with a
 * dialog that cannot be cancelled. Its Try Again button calls run again, which re-checks and
 * either stops or shows a fresh dialog. The user is held there until a connection appears or the
 * setting no longer asks for one.
 */
package ads;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * When the app needs a network and has none, tells the user so and offers to check again.
 */
public class ConnectionRunnable implements Runnable {
    public Context context;
    public BaseSplashActivity activity;

    public ConnectionRunnable(Context context, BaseSplashActivity activity) {
        this.context = context;
        this.activity = activity;
    }

    @Override
    public void run() {
        if (BaseSplashActivity.needInternet != 1 || isNetworkAvailable()) {
            return;
        }
        new AlertDialog.Builder(activity)
                .setTitle("No Internet Connection")
                .setMessage("Please connect to the internet and try again.")
                .setCancelable(false)
                .setPositiveButton("Try Again", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        run();
                    }
                })
                .show();
    }

    public boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        // No active network gives null, which counts as offline; a network that is still
        // connecting already counts as available.
        return activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting();
    }
}
