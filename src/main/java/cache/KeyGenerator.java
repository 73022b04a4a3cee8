package cache;

/**
 * Turns a string, such as an image uri, into a key that can name a cache file.
 */
public interface KeyGenerator {
    String buildKey(String s);
}
