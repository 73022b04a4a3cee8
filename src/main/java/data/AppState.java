/*
 * Static strings that any screen can read; they are null until something sets them.
 */
package data;

/**
 * Links the more-apps feed carries.
 */
public class AppState {
    public static String acLink;
    public static String privacyLink;
}
