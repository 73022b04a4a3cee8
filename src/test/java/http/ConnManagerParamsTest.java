/*
 * Checks that ConnManagerParams.getTimeout falls back to the connection timeout, 3000, when no
 * manager timeout is set, and returns the long stored under http.conn-manager.timeout, 500, once
 * it is.
 */
package http;

import static org.junit.Assert.assertEquals;

import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.junit.Test;

public class ConnManagerParamsTest {
    @Test
    public void managerTimeoutElseConnectionTimeout() {
        HttpParams params = new BasicHttpParams();
        HttpConnectionParams.setConnectionTimeout(params, 3000);
        assertEquals(3000L, ConnManagerParams.getTimeout(params));
        params.setParameter("http.conn-manager.timeout", 500L);
        assertEquals(500L, ConnManagerParams.getTimeout(params));
    }
}
