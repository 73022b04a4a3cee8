/*
 * Checks the onboarding pager under Robolectric. Next moves through five pages while the dot
 * colours, the button label and the skip visibility follow the page. Start on the last page, or
 * skip, opens App_Second_Activity, finishes this screen and stores the first-launch flag as false.
 * A second launch then ends onboarding at once.
 */
package awt.beautyapp.selfiecamera.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import awt.beautyapp.selfiecamera.R;
import awt.beautyapp.selfiecamera.splashexit.activity.App_Second_Activity;
import util.PrefsHelper;

@RunWith(RobolectricTestRunner.class)
public class WelcomeActivityTest {
    static WelcomeActivity open() {
        return Robolectric.buildActivity(WelcomeActivity.class).setup().get();
    }

    /** Onboarding has ended: the hub is opened, this screen finishes and the first-launch flag is stored false. */
    static void endsOnboarding(WelcomeActivity welcome) {
        assertEquals(App_Second_Activity.class.getName(), shadowOf(welcome).getNextStartedActivity().getComponent().getClassName());
        assertTrue(welcome.isFinishing());
        // The default true makes a missing key fail the check.
        assertFalse(new PrefsHelper(welcome).preferences.getBoolean("IsFirstTimeLaunch", true));
    }

    @Test
    public void nextPagesWithTheDotsAndStartEndsItThenAReturningUserSkipsIt() {
        WelcomeActivity welcome = open();
        // One active dot colour per page, read from resources.
        int[] active = welcome.getResources().getIntArray(R.array.array_dot_active);
        // On the last page, index 4, the button reads Start and skip is hidden.
        for (int page = 0; page < 5; page++) {
            assertEquals(page, welcome.viewPager.getCurrentItem());
            assertEquals(active[page], welcome.dots[page].getCurrentTextColor());
            assertEquals(page == 4 ? "Start" : "Next", welcome.nextButton.getText().toString());
            assertEquals(page == 4 ? View.GONE : View.VISIBLE, welcome.skipButton.getVisibility());
            // Next is clicked only on pages 0 to 3, so the loop ends on the last page.
            if (page < 4) welcome.nextButton.performClick();
        }
        // The pager holds the last guide and its neighbour; the pages further back were removed.
        assertEquals(2, welcome.viewPager.getChildCount());
        // The second held child is the last guide.
        assertEquals("Find your photos in the album", ((TextView) welcome.viewPager.getChildAt(1)).getText().toString());
        // Nothing is started before Start is pressed.
        assertNull(shadowOf(welcome).getNextStartedActivity());
        welcome.nextButton.performClick();
        endsOnboarding(welcome);

        // The preferences stay within the test, so a new screen finds the flag false and ends
        // onboarding straight away.
        endsOnboarding(open());
    }

    @Test
    public void skipEndsOnboarding() {
        WelcomeActivity welcome = open();
        welcome.skipButton.performClick();
        endsOnboarding(welcome);
    }
}
