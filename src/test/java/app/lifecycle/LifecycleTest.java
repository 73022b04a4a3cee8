/*
 * Tests three sets of lifecycle helpers. A tracker sends start, stop and destroy to its listeners
 * and tells each new listener its current state at once. Two cache key generators are also
 * covered. ConnectivityMonitor instances share one network callback through the per-context
 * ConnectivityRegistry, which registers on the first start, unregisters after the last stop and
 * retries a failed registration on the next start.
 */
package app.lifecycle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowConnectivityManager;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class LifecycleTest {
    static class Recorder implements LifecycleListener {
        final List<String> calls = new ArrayList<>();
        public void onStart() { calls.add("start"); }
        public void onStop() { calls.add("stop"); }
        public void onDestroy() { calls.add("destroy"); }
    }

    @Test
    public void trackersTellListenersTheirState() {
        LifecycleTracker tracker = new LifecycleTracker();
        Recorder early = new Recorder();
        tracker.addListener(early);
        tracker.startAll();
        Recorder late = new Recorder();
        tracker.addListener(late);
        tracker.stopAll();
        tracker.destroyAll();
        tracker.startAll();
        Recorder last = new Recorder();
        tracker.addListener(last);
        // early is told "stop" when added, since the tracker starts out stopped, and then hears
        // every broadcast. late hears "start" on joining a started tracker.
        assertEquals(List.of("stop", "start", "stop", "destroy", "start"), early.calls);
        assertEquals(List.of("start", "stop", "destroy", "start"), late.calls);
        // startAll after destroyAll still reaches the old listeners. A listener added afterwards
        // is told only "destroy", so destroyed remains the state new listeners are given.
        assertEquals(List.of("destroy"), last.calls);

        Recorder always = new Recorder();
        new AlwaysStartedTracker(0).addListener(always);
        assertEquals(List.of("start"), always.calls);
    }

    @Test
    public void keyGenerators() {
        Md5KeyGenerator md5 = new Md5KeyGenerator(4);
        // md5("abc") = 0x9001...7f72 read as a signed number: its magnitude in base 36
        assertEquals("6moyehyn9cnsharx819mdu366", md5.generate("abc"));
        assertNotEquals(md5.generate("abc"), md5.generate("abd"));
        // StringKeyFactory's key is the decimal String hashCode of the input.
        assertEquals(String.valueOf("abc".hashCode()), new StringKeyFactory(0).generate("abc"));
    }

    @Test
    public void monitorsShareOneRegistration() {
        Context context = RuntimeEnvironment.getApplication();
        ShadowConnectivityManager shadow = shadowOf(context.getSystemService(ConnectivityManager.class));
        List<Boolean> changes = new ArrayList<>();
        ConnectivityMonitor first = new ConnectivityMonitor(context, changes::add);
        ConnectivityMonitor second = new ConnectivityMonitor(context, changes::add);
        first.onStart();
        second.onStart();
        // Two monitors are started, yet only one callback is registered with the
        // ConnectivityManager.
        assertEquals(1, shadow.getNetworkCallbacks().size());
        // One lost network reaches every started monitor, and each passes false to its own
        // listener.
        ConnectivityRegistry.getInstance(context).monitor.onLost(null);
        assertEquals(List.of(false, false), changes); // one call per monitor
        first.onStop();
        // After the first stop the second monitor still needs the callback, so it stays
        // registered.
        assertTrue(ConnectivityRegistry.getInstance(context).isRegistered);
        second.onStop();
        assertFalse(ConnectivityRegistry.getInstance(context).isRegistered);
        assertEquals(0, shadow.getNetworkCallbacks().size());
    }

    @Test
    public void failedRegistrationIsTriedAgain() {
        Context context = RuntimeEnvironment.getApplication();
        ConnectivityRegistry registry = ConnectivityRegistry.getInstance(context);
        // A one-element array lets the anonymous class count calls, because a captured local must
        // be effectively final.
        int[] tries = {0};
        registry.monitor = registry.new NetworkMonitor() {
            @Override
            public boolean register() {
                // The first register call fails (1 > 1 is false) and every call from the second on
                // succeeds.
                return ++tries[0] > 1;
            }
        };
        ConnectivityMonitor monitor = new ConnectivityMonitor(context, connected -> { });
        monitor.onStart();
        assertFalse(registry.isRegistered);
        monitor.onStop();
        monitor.onStart();
        assertTrue(registry.isRegistered);
        assertEquals(2, tries[0]);
    }
}
