/*
 * Pairs a thumbnail resource id with its full frame resource id.
 */
package app.frock;

public class FrameItem {
    public int thumbId;
    public int frameId;

    public FrameItem(int thumbId, int frameId) {
        this.thumbId = thumbId;
        this.frameId = frameId;
    }
}
