/*
 * Base for the splash screen, holding what its helpers reach into. ConnectionRunnable reads the
 * static needInternet, SplashResponseListener writes need_internet through editor, and both
 * request listeners report back through ConnectionCallback.onConnected.
 */
package ads;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;

import androidx.appcompat.app.AppCompatActivity;

/**
 * What the splash screen shares with its connection check and its request listeners.
 */
public class BaseSplashActivity extends AppCompatActivity {
    public interface ConnectionCallback {
        void onConnected();
    }

    /** 1 when the app needs a network to start (the "need_internet" setting). */
    public static int needInternet;

    public ConnectionCallback connectionCallback;
    public SharedPreferences.Editor editor;
    public Handler handler;
    public String requestPath;

    /** Starts the ad layer. */
    public void initialize(Context context) {
        AdManager.getInstance(context);
    }
}
