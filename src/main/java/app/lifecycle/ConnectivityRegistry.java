/*
 * Keeps one registry per application context, handed out by getInstance, with a set of
 * ConnectivityCallback listeners and one NetworkMonitor. The monitor registers as the system's
 * default-network callback and turns onAvailable and onLost into true or false for every listener.
 * The listener set is shared with that callback, so it is read under the registry's lock.
 */
package app.lifecycle;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;

import java.util.HashSet;
import java.util.Set;

import logging.Logger;
import util.CollectionUtil;

/**
 * The one network watch of an application context, shared by all its ConnectivityMonitors.
 */
public final class ConnectivityRegistry {
    private static ConnectivityRegistry instance;

    public final Context appContext;
    public final Set<ConnectivityCallback> listeners = new HashSet<>();
    public boolean isRegistered;
    public NetworkMonitor monitor = new NetworkMonitor();

    private ConnectivityRegistry(Context appContext) {
        this.appContext = appContext;
    }

    public static synchronized ConnectivityRegistry getInstance(Context context) {
        Context appContext = context.getApplicationContext();
        // A call with a different application context replaces the instance, and the new one
        // starts with no listeners.
        if (instance == null || instance.appContext != appContext) {
            instance = new ConnectivityRegistry(appContext);
        }
        return instance;
    }

    /**
     * Follows the system's default network and tells every listener when it comes or goes.
     */
    public class NetworkMonitor extends ConnectivityManager.NetworkCallback {
        /**
         * Returns false, after logging, when registration throws any runtime exception, so the
         * caller can tell the watch never started.
         */
        public boolean register() {
            try {
                appContext.getSystemService(ConnectivityManager.class).registerDefaultNetworkCallback(this);
                return true;
            } catch (RuntimeException e) {
                Logger.log(e);
                return false;
            }
        }

        public void unregister() {
            appContext.getSystemService(ConnectivityManager.class).unregisterNetworkCallback(this);
        }

        @Override
        public void onAvailable(Network network) {
            notifyListeners(true);
        }

        @Override
        public void onLost(Network network) {
            notifyListeners(false);
        }

        private void notifyListeners(boolean isConnected) {
            Iterable<ConnectivityCallback> callbacks;
            // Only the snapshot is taken under the lock, and the callbacks run after it is
            // released, so no callback ever runs while holding the registry's lock.
            synchronized (ConnectivityRegistry.this) {
                callbacks = CollectionUtil.snapshot(listeners);
            }
            for (ConnectivityCallback callback : callbacks) {
                callback.onConnectivityChanged(isConnected);
            }
        }
    }
}
