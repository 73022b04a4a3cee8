/*
 * Marker type for values a cache stores; it declares nothing.
 */
package ads;

public interface CacheEntry {
}
