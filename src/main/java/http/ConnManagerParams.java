/*
 * One static lookup over a legacy HttpClient HttpParams object, which it only reads.
 */
package http;

import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.util.Args;

/**
 * Reads the connection manager timeout from HTTP parameters.
 */
@Deprecated
public class ConnManagerParams {

    /**
     * Returns the connection manager timeout set in the parameters, or the value
     * computed from the parameters otherwise.
     *
     * @param params HTTP parameters
     */
    public static long getTimeout(final HttpParams params) {
        // A null params throws IllegalArgumentException naming "HTTP parameters".
        Args.notNull(params, "HTTP parameters");
        // A timeout set under this key wins. Without one, the connection timeout is used.
        Long timeout = (Long) params.getParameter("http.conn-manager.timeout");
        // A value of another type under the key throws ClassCastException at the cast above.
        if (timeout != null) {
            return timeout.longValue();
        } else {
            // The int from HttpConnectionParams widens to long unchanged, so 5000 stays 5000
            // milliseconds.
            return HttpConnectionParams.getConnectionTimeout(params);
        }
    }
}
