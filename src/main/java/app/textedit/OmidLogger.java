/*
 * Writes an error message and its stack trace to the Android log under the OMIDLIB tag.
 */
package app.textedit;

import android.util.Log;

public class OmidLogger {
    public static void logError(String message, Exception e) {
        Log.e("OMIDLIB", message, e);

    }
}
