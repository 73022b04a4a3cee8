/*
 * Gives the size of a cached item by its key, and makes new entries.
 */
package app.lifecycle;

import ads.CacheEntry;
import ads.CacheKey;

public interface Sizeable {
    long sizeOf(CacheKey entry);

    CacheEntry newEntry();
}
