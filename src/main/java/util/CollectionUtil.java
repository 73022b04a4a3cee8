/*
 * Copies a collection into a new ArrayList: a shallow copy with the same elements in the source's
 * iteration order; a null argument throws.
 */
package util;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class CollectionUtil {
    /**
     * A copy of the collection, so that callers can iterate while elements remove themselves.
     */
    public static <T> List<T> snapshot(Collection<T> other) {
        return new ArrayList<>(other);
    }
}
