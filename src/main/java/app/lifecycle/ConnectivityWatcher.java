package app.lifecycle;

/**
 * Watches the network while its lifecycle owner is started.
 */
public interface ConnectivityWatcher extends LifecycleListener {
}
