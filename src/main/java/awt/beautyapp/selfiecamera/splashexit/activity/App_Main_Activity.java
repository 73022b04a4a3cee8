/*
 * Runs the landing screen. It shows a three-column grid of other apps from a JSON feed cached
 * under "splash1_json" and refreshed when the stored fetch time is six or more hours old or in the
 * future. The refresh follows the same checkCurrentTime, requestSplashData and loadAppList cycle
 * as the back screen. onCreate also runs FirstLaunchTask once, guarded by the "gm" preference, and
 * asks for runtime permissions on Android N and later. It shows the banner layout only when
 * offline and wires the start and overflow buttons. An overflow popup offers sharing, the policy
 * page and a rating link. Back sets App_Second_Activity.backPressed and opens App_Back_Activity.
 */
package awt.beautyapp.selfiecamera.splashexit.activity;

import adapter.MoreAppsAdapter;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.PopupMenu;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import awt.beautyapp.selfiecamera.R;

import data.ApiClient;
import data.AppState;
import data.CacheManager;
import data.FirstLaunchTask;

import androidx.appcompat.app.AppCompatActivity;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class App_Main_Activity extends AppCompatActivity implements View.OnClickListener {

    public static ArrayList<String> listItems = new ArrayList<>();
    /**
     * These three lists are parallel, with index i in each describing the same app. They are
     * static, so other screen instances see the same contents.
     */
    public static ArrayList<String> listImages = new ArrayList<>();
    public static ArrayList<String> listNames = new ArrayList<>();
    public static ArrayList<String> list_ApplinkUrl = new ArrayList<>();
    public RecyclerView gridview;
    public CacheManager cacheManager;
    /**
     * Whole hours since the last stored fetch, or 0 when the stored time cannot be parsed.
     */
    public int get_time_calculation;
    /**
     * Set after either fetch outcome so that a missing or empty cache starts at most one request.
     */
    public boolean isJsonResponseReceived = false;
    /**
     * Holds the "gm" preference: "0" until FirstLaunchTask has been started, then "1".
     */
    public String google_or_mytube_screen_status;
    public SharedPreferences prefs;
    /**
     * A static editor, assigned in onCreate when the "gm" flag is moved to "1".
     */
    public static SharedPreferences.Editor editor;
    public LinearLayout bannerLayout;


    /**
     * Each share writes the bundled banner into the shared image store again, so every share adds
     * one more image there. If that write fails, only the text is shared.
     */
    public static void shareBanner(App_Main_Activity activity) {
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("image/*");
        // The shared text ends with the store address built from this app's package name.
        shareIntent.putExtra(Intent.EXTRA_TEXT, "Beauty Plus Selfie Camera Created By :https://play.google.com/store/apps/details?id=" + activity.getPackageName());
        Bitmap bm = BitmapFactory.decodeResource(activity.getResources(), R.drawable.banner);
        // insertImage returns null when the write fails, so no stream is attached in that case.
        String path = MediaStore.Images.Media.insertImage(activity.getContentResolver(), bm, null, null);
        if (path != null) {
            shareIntent.putExtra(Intent.EXTRA_STREAM, Uri.parse(path));
        }
        // A chooser is always shown, so the user picks the target app each time.
        activity.startActivity(Intent.createChooser(shareIntent, "Share Image using"));
    }

    @Override
    public void onClick(View v) {

        // Only the overflow button is routed here. Other views use their own listeners.
        switch (v.getId()) {

            case R.id.overflow:
                PopupMenu popup = new PopupMenu(this, v);
                popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                    @Override
                    public boolean onMenuItemClick(MenuItem item) {
                        switch (item.getItemId()) {
                            case R.id.shareApp:
                                shareBanner(App_Main_Activity.this);
                                break;
                            case R.id.policy:
                                // When offline, the policy item does nothing, with no toast.
                                if (isNetworkAvailable()) {
                                    startActivity(new Intent(getApplicationContext(),
                                            App_Web_Activity.class));
                                }
                                break;
                            case R.id.rate_app:
                                // If no installed app can open the store address, startActivity
                                // throws and the exception is swallowed.
                                try {
                                    startActivity(new Intent(Intent.ACTION_VIEW,
                                            Uri.parse("https://play.google.com/store/apps/details?id=" + App_Main_Activity.this.getPackageName())));
                                } catch (Exception e1) {

                                }
                                break;
                            default:
                                break;
                        }
                        return false;
                    }
                });
                // The menu must be inflated before show so that the popup has items.
                popup.inflate(R.menu.main_menu);
                popup.show();
                break;
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.app_activity_main);

        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        listItems.clear();
        cacheManager = CacheManager.getInstance(this);
        String appName = getResources().getString(R.string.app_name);

        // Preferences are stored in a file named after the package.
        prefs = getSharedPreferences(getPackageName(), Context.MODE_PRIVATE);
        google_or_mytube_screen_status = prefs.getString("gm", "");
        // On the first run the key is missing and reads as "". It is written as "0" and then read
        // back.
        if (google_or_mytube_screen_status.equals("")) {
            SharedPreferences.Editor editor = prefs.edit();
            editor.putString("gm", "0");
            editor.commit();
            google_or_mytube_screen_status = prefs.getString("gm", "");
        }

        if (isNetworkAvailable()) {
            try {
                // FirstLaunchTask runs only while "gm" is "0" and the device is online, so an
                // offline first launch defers it to a later one.
                if (google_or_mytube_screen_status.equals("0")) {
                    new FirstLaunchTask(getApplicationContext()).execute(appName);
                    // "gm" becomes "1" only after execute returns. If execute throws, the catch
                    // skips this step and the task is tried again on the next launch.
                    editor = prefs.edit();
                    editor.putString("gm", "1");
                    editor.commit();
                }
            } catch (Exception e) {

            }
        }

        gridview = (RecyclerView) findViewById(R.id.grid_More_Apps);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(App_Main_Activity.this, 3, GridLayoutManager.VERTICAL, false);
        gridview.setLayoutManager(gridLayoutManager);
        // Decides between the cache and the network before the rest of the screen is wired.
        checkCurrentTime();

        // Permissions are checked only on Android N and later. If any single one is missing, all
        // six are requested together with request code 10.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            if (ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED
                    || ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED
                    || ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.INTERNET) != PackageManager.PERMISSION_GRANTED
                    || ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED
                    || ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.ACCESS_NETWORK_STATE) != PackageManager.PERMISSION_GRANTED
                    || ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.ACCESS_WIFI_STATE) != PackageManager.PERMISSION_GRANTED) {

                ActivityCompat.requestPermissions(App_Main_Activity.this,
                        new String[]{
                                Manifest.permission.READ_EXTERNAL_STORAGE,
                                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                Manifest.permission.INTERNET,
                                Manifest.permission.CAMERA,
                                Manifest.permission.ACCESS_NETWORK_STATE,
                                Manifest.permission.ACCESS_WIFI_STATE
                        }, 10);
            }

        }

        ((ImageView) findViewById(R.id.start)).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                startActivity(new Intent(App_Main_Activity.this, App_Second_Activity.class));
            }
        });

        ((ImageView) findViewById(R.id.overflow)).setOnClickListener(this);

        bannerLayout = findViewById(R.id.banner_layout);
        // The banner layout is visible only when no network connection is found.
        if (isNetworkAvailable()) {
            bannerLayout.setVisibility(View.INVISIBLE);
        } else {
            bannerLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Same flow as the exit screen's fetch. On success it stores the JSON and timestamp, then
     * re-runs checkCurrentTime on the UI thread, which loads from cache. On failure the grid is
     * loaded from whatever cache there is.
     */
    public final void requestSplashData() {
        // Requests the "splash_31/1649" feed on a new thread, then hands the result back to the UI
        // thread through checkCurrentTime or loadAppList.
        new Thread(new Runnable() {
            @Override
            public void run() {
                String apiurl = "splash_31/1649";
                ApiClient.request("", apiurl, false, new ApiClient.ResponseCallback() {
                    @Override
                    public void onSuccess(int code, String response) {
                        isJsonResponseReceived = true;
                        System.out.println("Response-" + response);
                        System.out.println("Code-" + code);
                        // The JSON is stored before the timestamp. checkCurrentTime reads that
                        // timestamp, and loadAppList reads this key.
                        cacheManager.putString("splash1_json", response);
                        Calendar currentDate = Calendar.getInstance();
                        // The timestamp pattern must match the one checkCurrentTime parses with,
                        // or the age would always read as 0.
                        SimpleDateFormat formatter = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss");
                        String dateNow = formatter.format(currentDate.getTime());

                        cacheManager.putString("time_of_get_app_splash", dateNow);
                        // The lists the shown grid reads are refilled on the UI thread only.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                checkCurrentTime();
                            }
                        });
                    }

                    @Override
                    public void onFailure(int code, String response) {
                        // Set so that a missing or empty cache does not request again.
                        isJsonResponseReceived = true;
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // After a failure, whatever JSON is already cached is shown.
                                loadAppList();
                            }
                        });
                    }
                });
            }
        }).start();
    }

    public boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting();
    }

    /**
     * Works out the age in hours of the last splash fetch from "time_of_get_app_splash" and picks
     * the network or the cache.
     */
    public final void checkCurrentTime() {
        Calendar currentDate = Calendar.getInstance();
        SimpleDateFormat formatter = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss");
        String dateNow = formatter.format(currentDate.getTime());
        String previousDate = cacheManager.getString("time_of_get_app_splash");
        Date currentDate1, old_date1;
        try {
            // Formatting and reparsing truncates now to whole seconds, matching the stored value.
            currentDate1 = formatter.parse(dateNow);
            // An absent or unreadable stored time throws here and is treated as age 0, which sends
            // control to loadAppList.
            old_date1 = formatter.parse(previousDate);
            //difference in long
            long diff = currentDate1.getTime() - old_date1.getTime();

            long seconds = diff / 1000;
            long minutes = seconds / 60;
            long hours = minutes / 60;
            // Example: stored 08:15:00 and now 14:14:59 on the same day give 21,599,000 ms, which
            // is 21,599 s, 359 min and 5 h, so the cache is used. One second later the age is 6 h
            // and a fetch starts when online.
            get_time_calculation = (int) hours;

        } catch (Exception e) {
            e.printStackTrace();
            get_time_calculation = 0;
        }

        // A negative age, meaning the stored time is ahead of the device clock, also triggers a
        // fetch.
        if ((get_time_calculation < 0) || (get_time_calculation >= 6)) {
            if (isNetworkAvailable()) {
                requestSplashData();
            } else {
                loadAppList();
            }
        } else {
            loadAppList();
        }
    }

    /**
     * Parses the cached splash JSON into the three lists and attaches the grid adapter. Non-empty
     * "ac_link" and "privacy_link" values are copied into AppState for App_Web_Activity and other
     * readers.
     */
    public final void loadAppList() {
        String jsonString = cacheManager.getString("splash1_json");
        if (!TextUtils.isEmpty(jsonString)) {
            JSONObject jsonObject = null;
            try {
                jsonObject = new JSONObject(jsonString);

                // optString yields "" for a missing key, so only non-empty values overwrite
                // AppState.
                if (jsonObject.optString("ac_link") != null && !TextUtils.isEmpty(jsonObject.optString("ac_link"))) {
                    AppState.acLink = jsonObject.optString("ac_link");
                }
                if (jsonObject.optString("privacy_link") != null && !TextUtils.isEmpty(jsonObject.optString("privacy_link"))) {
                    AppState.privacyLink = jsonObject.optString("privacy_link");
                }


                // A missing or non-array "data" throws, is caught below, and leaves the current
                // grid in place.
                JSONArray jsonArray = jsonObject.getJSONArray("data");
                // An empty array leaves the old lists untouched. It starts a fetch only if none
                // has answered yet.
                if (jsonArray.length() == 0) {
                    if (!isJsonResponseReceived) {
                        requestSplashData();
                    }
                    return;
                }

                // The lists are cleared first so that a reload replaces entries instead of
                // appending them.
                listImages.clear();
                listNames.clear();
                list_ApplinkUrl.clear();
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jsonObj = jsonArray.getJSONObject(i);


                    // A missing field throws, which ends the loop with partly filled lists and no
                    // adapter update.
                    String appName = jsonObj.getString("application_name");
                    String appLink = jsonObj.getString("application_link");
                    String iconFile = jsonObj.getString("icon");

                    System.out.println("photo_name -" + appName);
                    System.out.println("photo_link -" + appLink);
                    System.out.println("photo_icon -" + iconFile);
                    Log.e(" data ", "photo_name -" + appName);
                    Log.e(" data ", "photo_link -" + appLink);
                    Log.e(" data ", "photo_icon -" + iconFile);

                    // Icon file name joined to the feed server's images/, so "a.png" gives
                    // ".../images/a.png".
                    String appURL = ApiClient.baseUrl + "images/" + iconFile;
                    listImages.add(appURL);
                    listNames.add(appName);
                    list_ApplinkUrl.add(appLink);
                }

                // Runs only when every entry parsed.
                updateAdapter();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else if (!isJsonResponseReceived) {
            requestSplashData();
        }
    }

    /**
     * Attaches the adapter on the UI thread.
     */
    private void updateAdapter() {
        // The argument order is links, icon URLs, then names.
        MoreAppsAdapter adapter = new MoreAppsAdapter(App_Main_Activity.this, list_ApplinkUrl, listImages, listNames);
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                gridview.setAdapter(adapter);
            }
        });
    }

    @Override
    public void onBackPressed() {
        // The static flag is set before opening the back screen, so App_Second_Activity code can
        // read it.
        App_Second_Activity.backPressed = true;
        startActivity(new Intent(App_Main_Activity.this, App_Back_Activity.class));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.main_menu, menu);
        // Returning true lets the inflated menu be displayed.
        return true;
    }

}
