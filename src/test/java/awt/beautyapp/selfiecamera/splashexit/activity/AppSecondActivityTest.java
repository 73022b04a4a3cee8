/*
 * Checks the hub screen's two exits under Robolectric: the start button opens MainSecActivity, and
 * a back press starts App_Main_Activity. Each is read from the shadow's next started intent.
 */
package awt.beautyapp.selfiecamera.splashexit.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import awt.beautyapp.selfiecamera.MainSecActivity;
import awt.beautyapp.selfiecamera.R;

@RunWith(RobolectricTestRunner.class)
public class AppSecondActivityTest {
    @Test
    public void startOpensTheStartScreenAndBackTheMoreAppsScreen() {
        App_Second_Activity hub = Robolectric.buildActivity(App_Second_Activity.class).setup().get();
        hub.findViewById(R.id.btn_start).performClick();
        assertEquals(MainSecActivity.class.getName(), shadowOf(hub).getNextStartedActivity().getComponent().getClassName());
        hub.onBackPressed();
        assertEquals(App_Main_Activity.class.getName(), shadowOf(hub).getNextStartedActivity().getComponent().getClassName());
    }
}
