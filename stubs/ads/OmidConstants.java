package ads;

/**
 * Stand-in for the Open Measurement SDK's settings, which ship inside the ads SDK (not served here).
 */
public class OmidConstants {
    public static int logLevel = android.util.Log.ERROR;
}
