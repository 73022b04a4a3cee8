/*
 * Adds its callback to a registry fetched from the application context on start and removes it on
 * stop, under the registry's lock. The registry's network monitor is registered while callbacks
 * are present and unregistered once the last one leaves, so many monitors share one registration.
 */
package app.lifecycle;

import android.content.Context;

public final class ConnectivityMonitor implements ConnectivityWatcher {

    public final Context appContext;

    public final ConnectivityCallback listener;


    @Override
    public void onStop() {
        ConnectivityRegistry registry = ConnectivityRegistry.getInstance(appContext);
        ConnectivityCallback callback = listener;
        synchronized (registry) {
            registry.listeners.remove(callback);
            // Stop watching the network once nobody listens any more
            if (registry.isRegistered && registry.listeners.isEmpty()) {
                registry.monitor.unregister();
                registry.isRegistered = false;
            }
        }
    }

    @Override
    public void onStart() {
        ConnectivityRegistry registry = ConnectivityRegistry.getInstance(appContext);
        ConnectivityCallback callback = listener;
        synchronized (registry) {
            registry.listeners.add(callback);
            if (!registry.isRegistered && !registry.listeners.isEmpty()) {
                // If register() returns false, isRegistered stays false, so the next onStart tries
                // again.
                registry.isRegistered = registry.monitor.register();
            }
        }
    }

    @Override
    public void onDestroy() {
    }

    public ConnectivityMonitor(Context context, ConnectivityCallback listener) {
        // Keeping the application context rather than the given one avoids holding a shorter-lived
        // context such as an activity.
        this.appContext = context.getApplicationContext();
        this.listener = listener;
    }
}
