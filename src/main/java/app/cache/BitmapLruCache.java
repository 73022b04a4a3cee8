package app.cache;

import android.graphics.Bitmap;

import java.util.Collection;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;

import com.nostra13.universalimageloader.cache.memory.MemoryCache;

/**
 * Holds bitmaps by key. size is the running byte total of all stored bitmaps, and each put trims
 * it back to at most maxSize by evicting the least recently used entries.
 */
public class BitmapLruCache implements MemoryCache {
    public final int maxSize;
    public int size;
    public final LinkedHashMap<String, Bitmap> map;

    public BitmapLruCache(int maxSize) {
        if (maxSize <= 0) {
            throw new IllegalArgumentException("maxSize <= 0");
        }
        this.maxSize = maxSize;
        // Access order, so the first entry is the least recently used
        this.map = new LinkedHashMap<>(0, 0.75F, true);
    }

    @Override
    public synchronized Collection<String> keys() {
        // Copied under the lock so callers can iterate while other threads change the cache.
        return new HashSet<>(map.keySet()); // Create a defensive copy of the keys
    }

    @Override
    public Bitmap get(String key) {
        Objects.requireNonNull(key, "key == null");
        synchronized (this) {
            return map.get(key); // Accessing with order by access will bump the entry to the end of the list
        }
    }

    @Override
    public boolean put(String key, Bitmap value) {
        if (key == null || value == null) {
            throw new NullPointerException("key == null || value == null");
        }

        // Computed before taking the lock. For example, 100 rows of 400 bytes count as 40,000.
        int itemSize = sizeOf(value);

        synchronized (this) {
            size += itemSize;
            // Replacing a key adds the new size and subtracts the old one, so putting the same
            // bitmap again leaves size unchanged.
            final Bitmap previous = map.put(key, value);
            if (previous != null) {
                size -= sizeOf(previous);
            }
        }

        synchronized (this) {
            trimToSize(maxSize); // Trim to the size in terms of bytes
        }
        return true;
    }

    /**
     * Trims the cache to a maximum size in bytes.
     *
     * @param byteSize The maximum size in bytes.
     */
    private void trimToSize(int byteSize) {
        // This method must be called from within a synchronized block.
        while (true) {
            // A negative total, or bytes left with no entries, means a bitmap's size changed while
            // it was stored. Failing here stops the eviction loop from running forever.
            if (size < 0 || (map.isEmpty() && size != 0)) {
                throw new IllegalStateException(BitmapLruCache.class.getName()
                        + ".sizeOf() is reporting inconsistent results!");
            }

            // The limit is inclusive. A bitmap larger than maxSize is evicted right after being
            // stored, yet put still returns true.
            if (size <= byteSize || map.isEmpty()) {
                break;
            }

            // With access order, the first entry is the one least recently read or written.
            Map.Entry<String, Bitmap> toEvict = map.entrySet().iterator().next();
            if (toEvict == null) {
                break;
            }

            final String key = toEvict.getKey();
            final Bitmap value = toEvict.getValue();
            map.remove(key);
            size -= sizeOf(value);
        }
    }

    /**
     * Returns the size of the bitmap in bytes.
     */
    public final int sizeOf(Bitmap value) {
        final int rowBytes = value.getRowBytes();
        return value.getHeight() * rowBytes;
    }

    @Override
    public Bitmap remove(String key) {
        Objects.requireNonNull(key, "key == null");

        synchronized (this) {
            Bitmap previous = map.remove(key);
            if (previous != null) {
                size -= sizeOf(previous);
            }
            return previous;
        }
    }

    @Override
    public synchronized void clear() {
        trimToSize(-1); // -1 evicts every entry, empty bitmaps too
    }

    @Override
    public final synchronized String toString() {
        return String.format("LruCache[maxSize=%d]",
                maxSize);
    }
}
