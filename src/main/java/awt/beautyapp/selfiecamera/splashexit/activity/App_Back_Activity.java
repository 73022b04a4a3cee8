/*
 * Shows a three-column grid of other apps on the back screen, built from a JSON feed cached in
 * CacheManager under "exit_json" and fetched again only when the stored fetch time is six or more
 * hours old, or lies in the future. onCreate calls checkCurrentTime. That either starts
 * requestData or goes straight to loadDataFromCache, which parses the cached JSON into three
 * parallel static lists and attaches a MoreAppsAdapter. A successful fetch stores the JSON and the
 * time, then runs checkCurrentTime again, which now reads the cache. isJsonResponseReceived lets a
 * missing or empty cache start at most one fetch per screen instance.
 */
package awt.beautyapp.selfiecamera.splashexit.activity;

import adapter.MoreAppsAdapter;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import awt.beautyapp.selfiecamera.R;

import data.ApiClient;
import data.AppState;
import data.CacheManager;

import androidx.appcompat.app.AppCompatActivity;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class App_Back_Activity extends AppCompatActivity {

    /**
     * The three lists are parallel: index i in each one describes the same app. They are static,
     * so they are shared by every instance of this screen.
     */
    public static ArrayList<String> icon_Img = new ArrayList<>();
    public static ArrayList<String> icon_name = new ArrayList<>();
    public static ArrayList<String> app_link = new ArrayList<>();
    public RecyclerView gridview;
    public CacheManager cacheManager;
    /**
     * Whole hours since the last stored fetch, truncated toward zero. It is 0 when the stored time
     * cannot be parsed.
     */
    public int get_time_calculation;
    /**
     * Set by either fetch outcome. It stops loadDataFromCache from starting another fetch after
     * one has already answered.
     */
    public boolean isJsonResponseReceived = false;

    public Handler handler = new Handler();
    public Runnable myRunnable = new Runnable() {
        @Override
        public void run() {
            if (App_Second_Activity.backPressed
                    ) {
            }
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.app_activity_back_);
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        cacheManager = CacheManager.getInstance(this);
        gridview = (RecyclerView) findViewById(R.id.grid_More_Apps);
        // The grid has three columns and scrolls vertically.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(App_Back_Activity.this,3,GridLayoutManager.VERTICAL,false);
        gridview.setLayoutManager(gridLayoutManager);

        checkCurrentTime();

        ((ImageView) findViewById(R.id.policy_try)).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The policy page needs a network connection. When offline, only a toast is shown.
                if (isNetworkAvailable()) {
                    startActivity(new Intent(getApplicationContext(),
                            App_Web_Activity.class));
                } else {
                    Toast.makeText(App_Back_Activity.this, "No Internet Connection..",
                            Toast.LENGTH_SHORT).show();
                }
            }
        });

    }

    /**
     * Fetches on a background thread. On success it stores the JSON and a timestamp, then re-runs
     * checkCurrentTime on the UI thread, which now sees an age of 0 hours and loads from cache. On
     * failure the grid is loaded from whatever cache there is.
     */
    public final void requestData() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                String apiurl = "exit_31/1649";
                ApiClient.request("", apiurl, false, new ApiClient.ResponseCallback() {
                    @Override
                    public void onSuccess(int code, String response) {
                        // Once set, a cache that is still missing or empty leads to no further
                        // request.
                        isJsonResponseReceived = true;
                        System.out.println("Response-" + response);
                        System.out.println("Code-" + code);
                        cacheManager.putString("exit_json", response);
                        Calendar currentDate = Calendar.getInstance();
                        // The pattern must match the one checkCurrentTime parses with, or the
                        // stored time would never parse and the age would always be 0.
                        SimpleDateFormat formatter = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss");
                        String dateNow = formatter.format(currentDate.getTime());

                        cacheManager.putString("time_of_get_app_EXIT", dateNow);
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
                                loadDataFromCache();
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
     * Works out the age in hours of the last fetch and chooses between the network and the cache.
     * A stale or future timestamp fetches when online and falls back to the cache when offline;
     * any other age uses the cache.
     */
    public final void checkCurrentTime() {
        Calendar currentDate = Calendar.getInstance();
        SimpleDateFormat formatter = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss");
        String dateNow = formatter.format(currentDate.getTime());
        String previousDate = cacheManager.getString("time_of_get_app_EXIT");
        Date currentDate1,old_date1;
        try {
            // Formatting now and parsing it back truncates the current time to whole seconds, the
            // same precision as the stored value.
            currentDate1 = formatter.parse(dateNow);
            // An absent or unreadable stored time throws here, and the catch below treats it as
            // age 0, so the cache path decides whether to fetch.
            old_date1 = formatter.parse(previousDate);
            //difference in long
            long diff = currentDate1.getTime() - old_date1.getTime();

            long seconds = diff / 1000;
            long minutes = seconds / 60;
            long hours = minutes / 60;
            // Example: stored 10:00:00 and now 16:30:00 give 23,400,000 ms, which is 23,400 s, 390
            // min and 6 h, so a refetch is due. At 15:59:59 the age is 5 h and the cache is used.
            get_time_calculation = (int) hours;

        } catch (Exception e) {
            e.printStackTrace();
            get_time_calculation = 0;
        }

        // A negative age means the stored time is later than the device clock. That case refetches
        // too.
        if ((get_time_calculation < 0) || (get_time_calculation >= 6)) {
            if (isNetworkAvailable()) {
                requestData();
            } else {
                loadDataFromCache();
            }
        } else {
            loadDataFromCache();
        }
    }

    /**
     * Fills the three lists from the cached JSON and attaches the grid adapter. It also copies
     * non-empty "ac_link" and "privacy_link" values into AppState.
     */
    public final void loadDataFromCache() {
        String jsonString = cacheManager.getString("exit_json");
        if (!TextUtils.isEmpty(jsonString) ) {
            JSONObject jsonObject = null;
            try {
                jsonObject = new JSONObject(jsonString);
                // optString gives an empty string for a missing key, so only a non-empty value
                // replaces what AppState already holds.
                if (jsonObject.optString("ac_link") != null && !TextUtils.isEmpty(jsonObject.optString("ac_link"))) {
                    AppState.acLink = jsonObject.optString("ac_link");
                }
                if (jsonObject.optString("privacy_link") != null && !TextUtils.isEmpty(jsonObject.optString("privacy_link"))) {
                    AppState.privacyLink = jsonObject.optString("privacy_link");
                }

                // A missing or non-array "data" throws JSONException. That is caught below,
                // leaving the lists and the grid as they were.
                JSONArray jsonArray = jsonObject.getJSONArray("data");
                // An empty array keeps the previous lists and grid, and may start a single fetch.
                if (jsonArray.length() == 0) {
                    if (!isJsonResponseReceived) {
                        requestData();
                    }
                    return;
                }

                // The lists are cleared before refilling so that a repeated load does not
                // duplicate entries.
                icon_Img.clear();
                icon_name.clear();
                app_link.clear();
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jsonObj = jsonArray.getJSONObject(i);


                    // If any entry lacks one of the three fields, getString throws. The loop then
                    // stops with the lists partly filled, and the adapter is not updated.
                    String appName = jsonObj.getString("application_name");
                    String appLink = jsonObj.getString("application_link");
                    String iconFile = jsonObj.getString("icon");

                    System.out.println("photo_name -" + appName);
                    System.out.println("photo_link -" + appLink);
                    System.out.println("photo_icon -" + iconFile);
                    Log.e(" data ", "photo_name -" + appName);
                    Log.e(" data ", "photo_link -" + appLink);
                    Log.e(" data ", "photo_icon -" + iconFile);

                    // The icon value is a file name joined to the feed server's images/, so "a.png"
                    // gives ".../images/a.png".
                    String appURL = ApiClient.baseUrl + "images/" + iconFile;
                    icon_Img.add(appURL);
                    icon_name.add(appName);
                    app_link.add(appLink);
                }

                updateAdapter();

            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else if (!isJsonResponseReceived) {
            // With no cached JSON at all, a request is made, once: an empty answer is not requested
            // again. Its success path returns here through checkCurrentTime.
            requestData();
        }
    }

    /**
     * Attaches the adapter on the UI thread.
     */
    private void updateAdapter() {
        // The adapter receives the static lists, with links, icon URLs and names in that order.
        MoreAppsAdapter adapter = new MoreAppsAdapter(App_Back_Activity.this, app_link, icon_Img, icon_name);
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                gridview.setAdapter(adapter);
            }
        });

    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    @Override
    public void onBackPressed() {
        // Opens the exit screen on top of this one without finishing it.
        startActivity(new Intent(App_Back_Activity.this, App_Exit_Activity.class));
    }

    @Override
    public void onResume() {
        super.onResume();
        handler.postDelayed(myRunnable, 2000);
    }
}
