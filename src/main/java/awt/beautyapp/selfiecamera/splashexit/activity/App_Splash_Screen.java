/*
 * Shows a splash screen while it posts to a remote configuration endpoint and then moves on to
 * WelcomeActivity. It builds the path "app/response/<package>/release/<launchType>", where
 * launchType is 1 on the first run, 2 on the first launch of a new day, and 0 otherwise. It
 * appends that path to a base address decrypted with AES/CBC and sends a POST through a Volley
 * queue with caching off. The response and error listeners both receive the ConnectionCallback.
 * Its onConnected either loads an app-open ad or waits four seconds and shows an interstitial, and
 * each route ends by opening WelcomeActivity and finishing this screen.
 */
package awt.beautyapp.selfiecamera.splashexit.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Base64;
import android.util.Log;
import android.view.WindowManager;
import android.widget.TextView;

import awt.beautyapp.selfiecamera.R;
import awt.beautyapp.selfiecamera.activity.WelcomeActivity;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;
import java.util.TimeZone;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.BasicNetwork;

import ads.AdManager;
import ads.AppOpenLoadCallback;
import ads.BaseSplashActivity;
import ads.ConnectionRunnable;
import ads.SplashErrorListener;
import ads.SplashResponseListener;

import com.android.volley.toolbox.DiskBasedCache;
import com.android.volley.toolbox.HurlStack;
import com.android.volley.toolbox.JsonObjectRequest;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.appopen.AppOpenAd;

import java.io.File;

import org.json.JSONObject;

public class App_Splash_Screen extends BaseSplashActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.app_activity_splash);
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        final TextView serverStatus = findViewById(R.id.serverStatus);
        serverStatus.setText("Please wait, while connecting server!");
        // After two seconds, the status text changes from the waiting message to "Connecting...".
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                serverStatus.setText("Connecting...");
            }
        }, 2000);

        BaseSplashActivity.ConnectionCallback connection = new BaseSplashActivity.ConnectionCallback() {
            @Override
            public void onConnected() {
                serverStatus.setText("Server Connected, Waiting for Response.");
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        serverStatus.setText("Connection Established");
                    }
                }, 2000);
                // When app-open ads are enabled, the interstitial route below is skipped entirely.
                if (AdManager.appOpenStatus == 1) {
                    AdManager adManager = AdManager.getInstance(App_Splash_Screen.this);
                    final App_Splash_Screen activity = App_Splash_Screen.this;
                    AdManager.AppOpenCallback callback = new AdManager.AppOpenCallback() {
                        @Override
                        public void onAppOpenFinished() {
                            startActivity(new Intent(activity, WelcomeActivity.class));
                            activity.finish();
                        }
                    };
                    // The callback is stored statically in AdManager. The off path below calls it
                    // once and clears it.
                    AdManager.appOpenCallback = callback;
                    // If ads are off, the app-open id is empty, or AdManager refuses to show an
                    // ad, WelcomeActivity opens at once with no ad load.
                    if (AdManager.adsStatus == 0 || AdManager.appOpenStatus == 0 || AdManager.appOpenId.isEmpty() || !AdManager.canShowAd(activity)) {
                        Log.d("AppsPanel", "AppOpen ad is Off");
                        Log.d("AppsPanel", "AppOpen Ad Callback Called");
                        if (AdManager.appOpenCallback != null) {
                            AdManager.appOpenCallback.onAppOpenFinished();
                            AdManager.appOpenCallback = null;
                            return;
                        }
                        return;
                    }
                    Log.d("AppsPanel", "AppOpen Ad-Request : " + AdManager.appOpenId);
                    AdRequest adRequest = new AdRequest.Builder().build();
                    // AppOpenLoadCallback receives the manager, this activity and the same finish
                    // callback.
                    AppOpenAd.load(activity, AdManager.appOpenId, adRequest, 1, new AppOpenLoadCallback(adManager, activity, callback));
                    // The return prevents the interstitial delay below from also being scheduled.
                    return;
                }
                // Without app-open ads, the interstitial is shown after four seconds.
                // WelcomeActivity opens only when AdManager reports the ad finished.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        AdManager.getInstance(App_Splash_Screen.this).showInterstitialAd(App_Splash_Screen.this, new AdManager.AdCallback() {
                            @Override
                            public void onAdFinished() {
                                Intent intent = new Intent(App_Splash_Screen.this, WelcomeActivity.class);
                                startActivity(intent);
                                finish();
                            }
                        });
                    }
                }, 4000);
            }
        };

        // The base class keeps this callback, and the listeners below get it as well.
        connectionCallback = connection;
        // AdManager and this screen share one preferences file named after the package, and editor
        // writes to it.
        editor = (AdManager.prefs = getSharedPreferences(getPackageName(), Context.MODE_PRIVATE)).edit();
        // "need_internet" defaults to 1 when it has never been stored.
        BaseSplashActivity.needInternet = AdManager.prefs.getInt("need_internet", 1);
        (handler = new Handler()).postDelayed(new ConnectionRunnable(this, this), 1000L);
        initialize(this);
        requestPath = "app/response/" + getPackageName();
        requestPath = requestPath + "/release/";
        Calendar c = Calendar.getInstance();
        // The day is computed in a fixed time zone, so a new day begins at the same moment
        // whatever the device's zone is.
        c.setTimeZone(TimeZone.getTimeZone("Asia/Calcutta"));
        // The US locale keeps the month abbreviation stable, so the stored date compares equal
        // across launches on the same day.
        String today = new SimpleDateFormat("dd-MMM-yyyy", Locale.US).format(c.getTime());
        int launchType;
        // "firsttime" reads "true" until the first run writes "false". That run also records
        // today's date.
        if (AdManager.prefs.getString("firsttime", "true").equals("true")) {
            editor.putString("date", today).apply();
            editor.putString("firsttime", "false").apply();
            launchType = 1;
        } else if (!today.equals(AdManager.prefs.getString("date", ""))) {
            editor.putString("date", today).apply();
            launchType = 2;
        } else {
            launchType = 0;
        }
        // Example: the first run gives "app/response/<package>/release/1".
        requestPath = requestPath + launchType;
        Log.d("AppsPanel", requestPath);

        HurlStack hurlStack = new HurlStack();
        BasicNetwork network = new BasicNetwork(hurlStack);
        // Volley's disk cache lives in a "volley" folder under the app cache directory.
        DiskBasedCache cache = new DiskBasedCache(new File(this.getApplicationContext().getCacheDir(), "volley"));
        RequestQueue queue = new RequestQueue(cache, network);
        // Stop any running dispatcher threads, then start new ones.
        queue.start();
        StringBuilder enc = new StringBuilder();
        String decrypted;
        try {
            byte[] ivBytes = "YOUR_AES_IV_16BY".getBytes("ISO-8859-1");
            IvParameterSpec ivSpec = new IvParameterSpec(ivBytes);
            byte[] keyBytes = "YOUR_AES_KEY_16B".getBytes("ISO-8859-1");
            SecretKeySpec keySpec = new SecretKeySpec(keyBytes, "AES");
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5PADDING");
            cipher.init(Cipher.DECRYPT_MODE, keySpec, ivSpec);
            // The Base64 text is decoded, then decrypted with the key and IV above. The plaintext
            // becomes the start of the request URL.
            byte[] plain = cipher.doFinal(Base64.decode("2Wy4odxk9DGxGmaVq1+FYtQK79lnXJl5rhxZRosdRQ4CorDvRqoVzCtr2htoE3Qf",
                    Base64.DEFAULT));
            decrypted = new String(plain);
        } catch (Exception e) {
            e.printStackTrace();
            // On failure, StringBuilder appends the text "null", so the URL starts with "null"
            // followed by requestPath.
            decrypted = null;
        }
        final String decodeUrl = enc.append(decrypted).append(requestPath).toString();
        SplashResponseListener responseListener = new SplashResponseListener(this, this, connection);
        SplashErrorListener errorListener = new SplashErrorListener(this, connection);
        // The POST is sent with no JSON body.
        Request<JSONObject> request = new JsonObjectRequest(Request.Method.POST, decodeUrl, null, responseListener, errorListener);
        // Caching is off so that each launch reaches the network instead of reusing a stored
        // reply.
        request.setShouldCache(false);
        queue.add(request);
    }
}
