/*
 * Checks that the cache evicts by recency once its byte total would pass the limit, and that size
 * always equals the bytes it holds.
 */
package app.cache;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class BitmapLruCacheTest {
    private static Bitmap bitmap() {
        return Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888); // 400 bytes
    }

    @Test
    public void evictsLeastRecentlyUsedAndTracksSize() {
        BitmapLruCache cache = new BitmapLruCache(1000);
        Bitmap a = bitmap();
        assertTrue(cache.put("a", a));
        cache.put("b", bitmap());
        assertSame(a, cache.get("a")); // "b" is now the least recently used
        // Adding "c" would bring the total to 1200 of 1000 bytes, so the least recently used "b"
        // goes and 800 remain.
        cache.put("c", bitmap());
        assertNull(cache.get("b"));
        assertEquals(Set.of("a", "c"), cache.keys());
        assertEquals(800, cache.size);
    }

    @Test
    public void replacingAndRemovingAdjustSize() {
        BitmapLruCache cache = new BitmapLruCache(1000);
        cache.put("a", bitmap());
        Bitmap second = bitmap();
        // Replacing a key's bitmap counts only the new one, so size stays 400, not 800.
        cache.put("a", second);
        assertEquals(400, cache.size);
        assertSame(second, cache.remove("a"));
        assertEquals(0, cache.size);
        assertNull(cache.remove("a"));
    }
}
