/*
 * Keeps a started, stopped or destroyed state and fans each change out to its listeners. A
 * listener added later is sent the current state at once, with destroyed taking precedence over
 * started. Listeners are held weakly, so ones no longer referenced elsewhere drop out of the set
 * without being removed.
 */
package app.lifecycle;

import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

import util.CollectionUtil;

public class LifecycleTracker implements LifecycleProvider {

    public final Set<LifecycleListener> listeners = Collections.newSetFromMap(new WeakHashMap<LifecycleListener, Boolean>());

    public boolean isStarted;

    public boolean isDestroyed;

    @Override
    public void addListener(LifecycleListener listener) {
        listeners.add(listener);
        if (isDestroyed) {
            listener.onDestroy();
        } else if (isStarted) {
            listener.onStart();
        } else {
            listener.onStop();
        }
    }

    @Override
    public void removeListener(LifecycleListener listener) {
        listeners.remove(listener);
    }

    public void destroyAll() {
        // The flag is set before notifying, so a listener added during or after this call also
        // gets onDestroy.
        isDestroyed = true;
        for (LifecycleListener lifecycleListener : CollectionUtil.snapshot(listeners)) {
            lifecycleListener.onDestroy();
        }
    }

    public void startAll() {
        isStarted = true;
        for (LifecycleListener lifecycleListener : CollectionUtil.snapshot(listeners)) {
            lifecycleListener.onStart();
        }
    }

    public void stopAll() {
        isStarted = false;
        for (LifecycleListener lifecycleListener : CollectionUtil.snapshot(listeners)) {
            lifecycleListener.onStop();
        }
    }
}
