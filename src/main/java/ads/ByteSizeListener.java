/*
 * Callback that receives a size measured in bytes, as a long.
 */
package ads;

public interface ByteSizeListener {
    void onByteSize(long bytes);
}
