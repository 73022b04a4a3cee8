/*
 * Tests the main more-apps screen under Robolectric against a FeedServer that serves the splash
 * feed and two 16-pixel PNG icons. The checks cover the grid, icon loading, item links, the
 * one-time first-launch report, the permission request, navigation, and the overflow menu's share,
 * privacy and rate items. next, icon, menu and list are helpers that drive views directly and read
 * back what was started. Cache timing reuses AppBackActivityTest.ago, and each test relies on
 * serve having cleared the shared prefs.
 */
package awt.beautyapp.selfiecamera.splashexit.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.util.Arrays;
import java.util.List;

import javax.imageio.ImageIO;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import awt.beautyapp.selfiecamera.R;
import data.AppState;

@RunWith(RobolectricTestRunner.class)
public class AppMainActivityTest {
    FeedServer feed;

    @Before
    public void serve() throws Exception {
        feed = new FeedServer();
        // The grid follows the order of the names given: Alpha is cell 0 and Beta is cell 1.
        feed.files.put("splash_31/1649", FeedServer.feed("https://privacy/main", "Alpha", "Beta"));
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        // A blank 16x16 RGB image encoded as PNG. The later width check proves these served bytes
        // were decoded into the cell's icon.
        ImageIO.write(new BufferedImage(16, 16, BufferedImage.TYPE_INT_RGB), "png", png);
        feed.icons.put("images/Alpha.png", png.toByteArray());
        feed.icons.put("images/Beta.png", png.toByteArray());
    }

    @After
    public void stop() {
        feed.server.stop(0);
    }

    static String next(App_Main_Activity main) {
        // Throws a NullPointerException if nothing was started, so call it only after an action
        // that must start an activity.
        return shadowOf(main).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void gridFromServedFeedThenFromCacheStartBackAndFirstLaunch() throws Exception {
        App_Main_Activity main = Robolectric.buildActivity(App_Main_Activity.class).setup().get();
        FeedServer.waitFor(() -> main.gridview.getAdapter() != null);
        assertEquals(Arrays.asList("Alpha", "Beta"), FeedServer.cells(main.gridview));
        // each cell's icon is fetched from the feed server's images/
        FeedServer.waitFor(() -> icon(main, 0) != null && icon(main, 1) != null);
        assertEquals(16, ((BitmapDrawable) icon(main, 1)).getBitmap().getWidth());
        assertTrue(feed.requests.contains("images/Beta.png"));
        assertEquals("https://privacy/main", AppState.privacyLink);
        main.gridview.getChildAt(1).performClick();
        assertEquals("https://apps/Beta", shadowOf(main).getNextStartedActivity().getDataString());
        // a link that no installed app handles is ignored
        shadowOf(main.getApplication()).checkActivities(true);
        main.gridview.getChildAt(1).performClick();
        shadowOf(main.getApplication()).checkActivities(false);
        // The report is sent asynchronously and only once; its query names the app.
        FeedServer.waitFor(() -> feed.count("first_launch?app=Selfie+Camera") == 1);
        assertEquals(6, shadowOf(main).getLastRequestedPermission().requestedPermissions.length);
        assertEquals(View.INVISIBLE, main.bannerLayout.getVisibility());

        main.findViewById(R.id.start).performClick();
        assertEquals(App_Second_Activity.class.getName(), next(main));
        main.onBackPressed();
        assertEquals(App_Back_Activity.class.getName(), next(main));

        // A second launch within six hours builds its grid from the cache. After a 300 ms pause,
        // the counts show that neither the feed nor the first-launch report was requested again.
        App_Main_Activity again = Robolectric.buildActivity(App_Main_Activity.class).setup().get();
        assertEquals(Arrays.asList("Alpha", "Beta"), FeedServer.cells(again.gridview));
        Thread.sleep(300);
        assertEquals(1, feed.count("splash_31/1649"));
        assertEquals(1, feed.count("first_launch?app=Selfie+Camera"));

        // a failed refetch of a six-hour-old list shows the cached one
        feed.files.remove("splash_31/1649");
        // Back-dating the splash stamp by 360 minutes makes the cache stale. The path was just
        // removed, so the refetch gets a 404.
        feed.cache.putString("time_of_get_app_splash", AppBackActivityTest.ago(6 * 60));
        App_Main_Activity stale = Robolectric.buildActivity(App_Main_Activity.class).setup().get();
        FeedServer.waitFor(() -> stale.gridview.getAdapter() != null);
        assertEquals(Arrays.asList("Alpha", "Beta"), FeedServer.cells(stale.gridview));
    }

    static Drawable icon(App_Main_Activity main, int cell) {
        // Works only on a laid-out grid, as cells and the looper idling leave it, because a
        // RecyclerView has no child views before layout.
        return ((ImageView) main.gridview.getChildAt(cell).findViewById(R.id.app_icon)).getDrawable();
    }

    /** Taps the overflow button, then the popup's item with this id; returns what it started. */
    static Intent menu(App_Main_Activity main, int id) {
        // Clears earlier starts so the result comes only from this tap; null means the item
        // started nothing.
        shadowOf(main).clearNextStartedActivities();
        main.findViewById(R.id.overflow).performClick();
        // The popup opens as a new window, so its list is looked for under the last view the
        // window manager added.
        List<View> windows = ((ShadowWindowManagerImpl) Shadow.extract(main.getWindowManager())).getViews();
        ListView list = list(windows.get(windows.size() - 1));
        for (int i = 0; i < list.getCount(); i++) {
            // Matches items by id, not by position, so the popup's order does not matter.
            if (((MenuItem) list.getItemAtPosition(i)).getItemId() == id) {
                list.performItemClick(null, i, 0);
            }
        }
        return shadowOf(main).getNextStartedActivity();
    }

    static ListView list(View view) {
        // Depth-first search that stops descending at a ListView. For a ListView or a plain view
        // the loop never runs, and the return line decides.
        for (int i = 0; view instanceof ViewGroup && !(view instanceof ListView) && i < ((ViewGroup) view).getChildCount(); i++) {
            ListView found = list(((ViewGroup) view).getChildAt(i));
            if (found != null) return found;
        }
        return view instanceof ListView ? (ListView) view : null;
    }

    @Test
    public void menuSharesTheBannerOrOnlyTheTextOpensPrivacyOnlineAndRates() {
        App_Main_Activity main = Robolectric.buildActivity(App_Main_Activity.class).setup().get();
        // Share starts a chooser, and the send intent itself travels as its EXTRA_INTENT extra.
        Intent send = menu(main, R.id.shareApp).getParcelableExtra(Intent.EXTRA_INTENT);
        Uri banner = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertNotNull(banner);
        // the image store refuses the next banner's write: the text alone is shared
        Uri next = ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, ContentUris.parseId(banner) + 1);
        shadowOf(main.getContentResolver()).registerOutputStreamSupplier(next, () -> {
            throw new SecurityException("write denied");
        });
        send = menu(main, R.id.shareApp).getParcelableExtra(Intent.EXTRA_INTENT);
        assertNull(send.getParcelableExtra(Intent.EXTRA_STREAM));
        // The text-only share still ends with the app's package id.
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).endsWith("?id=awt.beautyapp.selfiecamera"));
        assertEquals(App_Web_Activity.class.getName(), menu(main, R.id.policy).getComponent().getClassName());
        assertEquals("https://play.google.com/store/apps/details?id=awt.beautyapp.selfiecamera", menu(main, R.id.rate_app).getDataString());

        shadowOf((ConnectivityManager) main.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        // Offline, the privacy item starts nothing, and a newly opened main screen shows its
        // banner.
        assertNull(menu(main, R.id.policy));
        assertEquals(View.VISIBLE, Robolectric.buildActivity(App_Main_Activity.class).setup().get().bannerLayout.getVisibility());
    }
}
