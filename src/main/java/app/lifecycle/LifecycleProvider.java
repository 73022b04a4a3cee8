/*
 * Lets listeners register for, and drop out of, lifecycle events.
 */
package app.lifecycle;

public interface LifecycleProvider {
    void addListener(LifecycleListener listener);

    void removeListener(LifecycleListener listener);
}
