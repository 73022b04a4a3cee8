package app.textedit;

import android.util.Log;

import ads.OmidConstants;

public class OmidLogger {
    /**
     * Every message goes to the Android error log under the tag OMIDLIB, together with the
     * exception's stack trace.
     */
    public static void logError(String message, Exception e) {
        int level = OmidConstants.logLevel;
        Log.e("OMIDLIB", message, e);

    }
}
