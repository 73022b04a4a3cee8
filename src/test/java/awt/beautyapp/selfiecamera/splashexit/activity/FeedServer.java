/*
 * Feeds the screens under test by pointing ApiClient.baseUrl at a local server and emptying the
 * CacheManager prefs, so each test starts with no cached feed. Tests fill files and icons by
 * request path, check requests or count to see what was fetched, and stop server when done. The
 * static helpers build feed JSON, poll the main looper and read the grid's labels.
 */
package awt.beautyapp.selfiecamera.splashexit.activity;

import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.sun.net.httpserver.HttpServer;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import awt.beautyapp.selfiecamera.R;
import data.ApiClient;
import data.CacheManager;

/** The more-apps feed served on localhost (ephemeral port): feed files and icons by path; every request path is logged. */
class FeedServer {
    /**
     * Read by the server's handler thread while tests write them, hence the concurrent map and
     * copy-on-write list.
     */
    final Map<String, String> files = new ConcurrentHashMap<>();
    final Map<String, byte[]> icons = new ConcurrentHashMap<>();
    final List<String> requests = new CopyOnWriteArrayList<>();
    final HttpServer server;
    final CacheManager cache = CacheManager.getInstance(RuntimeEnvironment.getApplication());

    FeedServer() throws Exception {
        // Port 0 lets the system pick a free port, and backlog 0 takes the default.
        server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("localhost"), 0), 0);
        server.createContext("/", ex -> {
            // The path without its leading slash, query included, e.g.
            // first_launch?app=Selfie+Camera is logged as it stands.
            String path = ex.getRequestURI().toString().substring(1);
            requests.add(path);
            // Icons take precedence over files, and a path found in neither gets an empty body.
            byte[] body = icons.getOrDefault(path, files.getOrDefault(path, "").getBytes(StandardCharsets.UTF_8));
            // 404 unless the path is known. An empty body is sent with length -1, meaning no body,
            // so a file of "" gives a 200 with nothing in it.
            ex.sendResponseHeaders(files.containsKey(path) || icons.containsKey(path) ? 200 : 404, body.length == 0 ? -1 : body.length);
            ex.getResponseBody().write(body);
            ex.close();
        });
        server.start();
        ApiClient.baseUrl = "http://localhost:" + server.getAddress().getPort() + "/";
        // commit rather than apply, so the clear has finished before any activity reads the cache.
        cache.prefs.edit().clear().commit();
    }

    int count(String path) {
        int n = 0;
        // Exact match, so a path with a query must be counted with the query.
        for (String r : requests) n += r.equals(path) ? 1 : 0;
        return n;
    }

    /** A feed file: one app per name, linked to https://apps/NAME with icon NAME.png. */
    static String feed(String privacyLink, String... names) {
        StringBuilder data = new StringBuilder();
        for (String n : names) {
            // A comma goes before every item but the first.
            data.append(data.length() == 0 ? "" : ",").append("{\"application_name\":\"").append(n)
                    .append("\",\"application_link\":\"https://apps/").append(n).append("\",\"icon\":\"").append(n).append(".png\"}");
        }
        return "{\"ac_link\":\"https://ac\",\"privacy_link\":\"" + privacyLink + "\",\"data\":[" + data + "]}";
    }

    /** Runs the main looper until done holds (the feed is fetched on a worker thread). */
    static void waitFor(BooleanSupplier done) throws InterruptedException {
        // Polls at most 500 times, 10 ms apart, for about five seconds, then fails through
        // assertTrue if done still does not hold.
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
        }
        assertTrue(done.getAsBoolean());
    }

    /** Lays the grid out and reads the name under each cell. */
    static List<String> cells(RecyclerView grid) {
        // Measuring and laying out at exactly 480x800 makes the RecyclerView create its cells;
        // only cells that fit in that area are read.
        grid.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 480, 800);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < grid.getChildCount(); i++) {
            names.add(((TextView) grid.getChildAt(i).findViewById(R.id.app_label)).getText().toString());
        }
        return names;
    }
}
