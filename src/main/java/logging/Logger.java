/*
 * Writes a throwable to logcat at error level under the tag "Logger", with its stack trace.
 */
package logging;

import android.util.Log;

public class Logger {
    public static void log(Throwable e) {
        Log.e("Logger", e.getMessage(), e);
    }
}
