package a8;

import v8.c_2;
import v8.d_2;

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
    public static long a(final d_2 params) {
        p.b_2.f(params, "HTTP parameters");
        // A timeout set under this key wins. Without one, the value comes from c_2.a.
        Long timeout = (Long) params.d("http.conn-manager.timeout");
        if (timeout != null) {
            return timeout.longValue();
        } else {
            return c_2.a(params);
        }
    }
}
