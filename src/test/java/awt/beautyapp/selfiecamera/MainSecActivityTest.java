/*
 * Checks MainSecActivity's two exits. Start opens Home_activity and leaves this screen running.
 * Back opens App_Second_Activity and finishes this screen.
 */
package awt.beautyapp.selfiecamera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import awt.beautyapp.selfiecamera.activity.Home_activity;
import awt.beautyapp.selfiecamera.splashexit.activity.App_Second_Activity;

@RunWith(RobolectricTestRunner.class)
public class MainSecActivityTest {
    @Test
    public void startOpensHomeAndBackOpensTheHubAfterTheAdStep() {
        MainSecActivity sec = Robolectric.buildActivity(MainSecActivity.class).setup().get();
        // After setup the large native ad container has no children.
        assertEquals(0, ((ViewGroup) sec.findViewById(R.id.nativ_ad_large)).getChildCount());
        sec.findViewById(R.id.btn_startsec).performClick();
        assertEquals(Home_activity.class.getName(), shadowOf(sec).getNextStartedActivity().getComponent().getClassName());
        // Only Back finishes this screen; Start does not.
        assertFalse(sec.isFinishing());
        sec.onBackPressed();
        assertEquals(App_Second_Activity.class.getName(), shadowOf(sec).getNextStartedActivity().getComponent().getClassName());
        assertTrue(sec.isFinishing());
    }
}
