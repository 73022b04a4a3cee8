/*
 * Marker type for cache keys; it declares no methods.
 */
package ads;

public interface CacheKey {
}
