/*
 * Drives the exit screen under Robolectric against a FeedServer and its preference cache. The
 * first test walks the grid, then the privacy button online and offline, then the back press. The
 * other tests seed the cached feed and its fetch stamp before each launch, which pins down when
 * the screen reuses the cache and when it asks the server again. serve gives each test a new
 * server and an emptied cache, and stop frees it afterwards.
 */
package awt.beautyapp.selfiecamera.splashexit.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Collections;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import awt.beautyapp.selfiecamera.R;
import data.AppState;

@RunWith(RobolectricTestRunner.class)
public class AppBackActivityTest {
    FeedServer feed;

    @Before
    public void serve() throws Exception {
        feed = new FeedServer();
        // Every exit-screen fetch in these tests asks for this path, so count on it tallies the
        // refetches. Removing it later makes the server answer 404.
        feed.files.put("exit_31/1649", FeedServer.feed("https://privacy/exit", "Fresh"));
    }

    @After
    public void stop() {
        // Zero means no wait for exchanges still in progress before the server shuts.
        feed.server.stop(0);
    }

    @Test
    public void exitGridPrivacyOnlineOfflineAndBackClosesTheApp() throws Exception {
        App_Back_Activity back = Robolectric.buildActivity(App_Back_Activity.class).setup().get();
        // The feed arrives asynchronously, so waitFor keeps idling the main looper until the
        // adapter is set rather than asserting straight after setup.
        FeedServer.waitFor(() -> back.gridview.getAdapter() != null);
        assertEquals(Collections.singletonList("Fresh"), FeedServer.cells(back.gridview));

        back.findViewById(R.id.policy_try).performClick();
        Intent web = shadowOf(back).getNextStartedActivity();
        App_Web_Activity page = Robolectric.buildActivity(App_Web_Activity.class, web).setup().get();
        assertEquals("https://privacy/exit", shadowOf(page.webView).getLastLoadedUrl());
        // a page's link to a scheme that no installed app handles is ignored
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        // With activity checking on, Robolectric resolves started intents against installed
        // activities. A true result means the client consumed the link instead of letting the web
        // view load it.
        assertTrue(shadowOf(page.webView).getWebViewClient().shouldOverrideUrlLoading(page.webView, "market://details?id=x"));

        // A null active network makes the app see itself as offline. The same button then starts
        // nothing and only shows a toast.
        shadowOf((ConnectivityManager) back.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        back.findViewById(R.id.policy_try).performClick();
        assertNull(shadowOf(back).getNextStartedActivity());
        assertEquals("No Internet Connection..", ShadowToast.getTextOfLatestToast());

        // Back starts the exit screen, which is already finishing once it is created, so leaving
        // this screen ends the app.
        back.onBackPressed();
        Intent exit = shadowOf(back).getNextStartedActivity();
        assertTrue(Robolectric.buildActivity(App_Exit_Activity.class, exit).create().get().isFinishing());
    }

    /**
     * Gives the time that many minutes before now, in the pattern the tests write as a fetch
     * stamp. A negative count gives a time ahead of now, e.g. ago(-120) is two hours in the
     * future. AppMainActivityTest reuses it.
     */
    static String ago(int minutes) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.MINUTE, -minutes);
        return new SimpleDateFormat("dd-MM-yyyy HH:mm:ss").format(c.getTime());
    }

    /**
     * Writes the cached feed and its stamp before building the activity, because the screen reads
     * both while it is set up.
     */
    App_Back_Activity open(String json, String stamp) {
        feed.cache.putString("exit_json", json);
        feed.cache.putString("time_of_get_app_EXIT", stamp);
        return Robolectric.buildActivity(App_Back_Activity.class).setup().get();
    }

    @Test
    public void cacheBelowSixHoursOrBadStampIsUsedAtSixOrAheadRefetchesAndAFailedRefetchFallsBackToIt() throws Exception {
        String cached = FeedServer.feed("p", "Cached");
        // Five hours 59 minutes is still fresh, and an unparsable stamp also keeps the cache. Both
        // grids therefore fill from it with no wait for a fetch.
        assertEquals(Collections.singletonList("Cached"), FeedServer.cells(open(cached, ago(5 * 60 + 59)).gridview));
        assertEquals(Collections.singletonList("Cached"), FeedServer.cells(open(cached, "yesterday").gridview));
        // Exactly 360 minutes is old enough to refetch. The served feed replaces the cached one,
        // and the server has seen one request.
        App_Back_Activity old = open(cached, ago(6 * 60));
        FeedServer.waitFor(() -> old.gridview.getAdapter() != null);
        assertEquals(Collections.singletonList("Fresh"), FeedServer.cells(old.gridview));
        assertEquals(1, feed.count("exit_31/1649"));
        // A stamp two hours in the future also counts as stale and causes the second request.
        App_Back_Activity ahead = open(cached, ago(-2 * 60));
        FeedServer.waitFor(() -> ahead.gridview.getAdapter() != null);
        assertEquals(Collections.singletonList("Fresh"), FeedServer.cells(ahead.gridview));
        assertEquals(2, feed.count("exit_31/1649"));
        // Without the path the server answers 404 with no body. The third request fails, and the
        // screen falls back to the cached feed.
        feed.files.remove("exit_31/1649");
        App_Back_Activity failed = open(cached, ago(6 * 60));
        FeedServer.waitFor(() -> failed.gridview.getAdapter() != null);
        assertEquals(Collections.singletonList("Cached"), FeedServer.cells(failed.gridview));
        assertEquals(3, feed.count("exit_31/1649"));
    }

    @Test
    public void emptyListOrBodyRefetchesOnceMissingItemFieldLeavesGridUnset() throws Exception {
        // An empty data list, both served and cached, then an empty body: each of the two launches
        // asks the server once. The 300 ms pause shows that no further retries follow.
        feed.files.put("exit_31/1649", "{\"data\":[]}");
        App_Back_Activity empty = open("{\"data\":[]}", ago(0));
        FeedServer.waitFor(() -> feed.requests.size() == 1);
        feed.files.put("exit_31/1649", "");
        open("", ago(0));
        Thread.sleep(300);
        assertEquals(2, feed.requests.size());
        assertNull(empty.gridview.getAdapter());

        // The second item has no link or icon. Only the complete first item reaches icon_name and
        // the adapter stays unset, yet the privacy link is still stored in AppState.
        App_Back_Activity partial = open("{\"privacy_link\":\"https://privacy/partial\",\"data\":[{\"application_name\":\"One\","
                + "\"application_link\":\"l\",\"icon\":\"i\"},{\"application_name\":\"Two\"}]}", ago(0));
        assertNull(partial.gridview.getAdapter());
        assertEquals(Collections.singletonList("One"), App_Back_Activity.icon_name);
        assertEquals("https://privacy/partial", AppState.privacyLink);
    }
}
