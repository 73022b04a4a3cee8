package a8;

import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.util.Args;

/**
 * Reads the connection manager timeout from HTTP parameters.
 */
@Deprecated
public class b_2 {

    /**
     * Returns the connection manager timeout set in the parameters, or the value
     * computed from the parameters otherwise.
     *
     * @param params HTTP parameters
     */
    public static long a(final HttpParams params) {
        Args.notNull(params, "HTTP parameters");
        // A timeout set under this key wins. Without one, the connection timeout is used.
        Long timeout = (Long) params.getParameter("http.conn-manager.timeout");
        if (timeout != null) {
            return timeout.longValue();
        } else {
            return HttpConnectionParams.getConnectionTimeout(params);
        }
    }
}
