/*
 * Helper that appends one FrameItem built from the two resource ids.
 */
package app.frock;

import java.util.ArrayList;

public class FrameLibrary {
    public static void addFrame(int thumbId, int frameId, ArrayList<FrameItem> list) {
        list.add(new FrameItem(thumbId, frameId));
    }
}
