/*
 * An immutable pair of longs, start and end, usable as a CacheEntry.
 */
package ads;

public class LongRange implements CacheEntry {
    public final long start;
    public final long end;

    public LongRange(long start, long end) {
        this.start = start;
        this.end = end;
    }
}
