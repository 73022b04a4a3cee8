/*
 * Reports every added listener as started at once and keeps no listeners, so removing one does
 * nothing.
 */
package app.lifecycle;

import ads.ManagedComponent;

public class AlwaysStartedTracker implements LifecycleProvider, ManagedComponent {

    public AlwaysStartedTracker(int i) {
    }

    @Override
    public void addListener(LifecycleListener listener) {
        listener.onStart();
    }

    @Override
    public void removeListener(LifecycleListener listener) {

    }
}
