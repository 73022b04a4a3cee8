/*
 * Callback told true when a network appears and false when it goes.
 */
package app.lifecycle;

public interface ConnectivityCallback {
    void onConnectivityChanged(boolean isConnected);
}
