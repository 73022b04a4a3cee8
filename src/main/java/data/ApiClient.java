/*
 * Makes one blocking GET to the feed server and reports the status code and body through
 * ResponseCallback on the same thread. Exactly one callback method runs per call: onSuccess for
 * 2xx and onFailure for everything else.
 */
package data;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Fetches a file of the more-apps feed over HTTP, on the calling thread.
 */
public class ApiClient {
    public interface ResponseCallback {
        void onSuccess(int code, String response);

        void onFailure(int code, String response);
    }

    /** The feed server: system property "feed.url", by default a server on this machine. */
    public static String baseUrl = System.getProperty("feed.url", "http://localhost:8000/");

    /** Gets baseUrl + path. The callers pass "" and false for the first and third arguments, which are not used. */
    public static void request(String unused, String path, boolean unusedFlag, ResponseCallback callback) {
        // Stays -1 when the connection fails before a status code arrives, so onFailure then gets
        // -1 and the exception text.
        int code = -1;
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(baseUrl + path).openConnection();
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(10000);
            code = connection.getResponseCode();
            // Codes of 400 and up carry their body on the error stream, which can be null; that
            // case is read as an empty body.
            InputStream in = code < 400 ? connection.getInputStream() : connection.getErrorStream();
            String body = in == null ? "" : read(in);
            connection.disconnect();
            // A 3xx body is read like a success but still reported through onFailure.
            if (code >= 200 && code < 300) {
                callback.onSuccess(code, body);
            } else {
                callback.onFailure(code, body);
            }
        } catch (IOException e) {
            callback.onFailure(code, String.valueOf(e));
        }
    }

    static String read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) != -1) {
            out.write(buffer, 0, n);
        }
        in.close();
        return out.toString("UTF-8");
    }
}
