/*
 * Checks that the package's launch intent opens App_Splash_Screen and that the splash screen shows
 * a status text once it starts.
 */
package awt.beautyapp.selfiecamera;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import awt.beautyapp.selfiecamera.splashexit.activity.App_Splash_Screen;

@RunWith(RobolectricTestRunner.class)
public class LauncherTest {
    @Test
    public void launcherStartsAndShowsItsStatus() {
        Application app = RuntimeEnvironment.getApplication();
        // PackageManager resolves the launch intent from the launcher entry declared for the
        // package.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(App_Splash_Screen.class.getName(), launch.getComponent().getClassName());
        Activity splash = Robolectric.buildActivity(App_Splash_Screen.class, launch).setup().get();
        String status = ((TextView) splash.findViewById(R.id.serverStatus)).getText().toString();
        // Either status prefix passes, so the test holds whichever status the screen has reached.
        assertEquals(true, status.startsWith("Please wait") || status.startsWith("Server Connected"));
    }
}
