/*
 * Runs the splash screen under Robolectric with the main looper paused and advances its timed
 * steps with idle. The first test follows the status text through a failing request, then the step
 * that waits on the AdManager stub, then the hand-off to WelcomeActivity. It also checks the
 * trailing number of the request path across launches. The second test removes the network and
 * checks that the try-again dialog returns until the device is online.
 */
package awt.beautyapp.selfiecamera.splashexit.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.widget.TextView;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import ads.AdManager;
import awt.beautyapp.selfiecamera.R;
import awt.beautyapp.selfiecamera.activity.WelcomeActivity;

@RunWith(RobolectricTestRunner.class)
public class AppSplashScreenTest {
    static App_Splash_Screen open() {
        return Robolectric.buildActivity(App_Splash_Screen.class).setup().get();
    }

    static void idle(int seconds) {
        // The paused looper runs posted tasks only as its clock moves on; zero seconds runs only
        // what is already due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    @Test
    public void failedRequestStillShowsTheStatusesAndOpensWelcomeAfterTheAdStep() throws Exception {
        // Only created, so the opening status can be read before the later lifecycle steps run.
        App_Splash_Screen splash = Robolectric.buildActivity(App_Splash_Screen.class).create().get();
        TextView status = splash.findViewById(R.id.serverStatus);
        assertEquals("Please wait, while connecting server!", status.getText().toString());
        // This status is set asynchronously, so waitFor polls while idling the looper.
        FeedServer.waitFor(() -> status.getText().toString().equals("Server Connected, Waiting for Response."));
        idle(2);
        assertEquals("Connection Established", status.getText().toString());
        assertNull(shadowOf(splash).getNextStartedActivity());
        // Two more seconds pass the ad step, which the AdManager stub ends at once, and
        // WelcomeActivity starts.
        idle(2);
        assertEquals(WelcomeActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());

        // The path ends in 1 on this first launch and 0 on the next. It ends in 2 once the date
        // stored in AdManager.prefs is changed, and 0 again after that.
        assertTrue(splash.requestPath.endsWith("/release/1"));
        assertTrue(open().requestPath.endsWith("/release/0"));
        AdManager.prefs.edit().putString("date", "01-Jan-2000").commit();
        assertTrue(open().requestPath.endsWith("/release/2"));
        assertTrue(open().requestPath.endsWith("/release/0"));
    }

    @Test
    public void withoutNetworkItOffersToTryAgainUntilOnline() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // Kept so the same network can be restored later in the test.
        NetworkInfo online = cm.getActiveNetworkInfo();
        shadowOf(cm).setActiveNetworkInfo(null);
        open();
        idle(1);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        // Retrying while still offline brings up a new dialog rather than reusing this one.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle(0);
        AlertDialog again = ShadowAlertDialog.getLatestAlertDialog();
        assertNotSame(dialog, again);
        assertTrue(again.isShowing());
        shadowOf(cm).setActiveNetworkInfo(online);
        again.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle(0);
        // Once online, retrying shows no further dialog and the current one is closed.
        assertSame(again, ShadowAlertDialog.getLatestAlertDialog());
        assertFalse(again.isShowing());
    }
}
