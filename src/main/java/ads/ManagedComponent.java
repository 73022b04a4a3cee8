package ads;

/**
 * Marks a component whose lifecycle the app manages.
 */
public interface ManagedComponent {
}
