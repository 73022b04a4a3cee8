/*
 * Single-method callback for ending sticker edit mode.
 */
package sticker;

public interface EditCallback {
    /** Takes the active sticker out of edit mode. */
    void exitEditMode();
}
