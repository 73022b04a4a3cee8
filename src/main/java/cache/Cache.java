package cache;

import java.util.Collection;

/**
 * A memory cache of values by key.
 */
public interface Cache {
    boolean put(Object key, Object value);

    Object get(Object key);

    Object remove(Object key);

    Collection<String> snapshotKeys();
}
