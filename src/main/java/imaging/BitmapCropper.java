/*
 * Cuts a rectangle from a bitmap; the height comes from bottom, top and extraRows, so top 10,
 * bottom 59 and extraRows 1 give 50 rows.
 */
package imaging;

import android.graphics.Bitmap;

public class BitmapCropper {
    /**
     * The part of src from (x, y) that is width wide and bottom - top + extraRows high; extraRows
     * is 1, so bottom is included.
     */
    public static Bitmap crop(int bottom, int top, int extraRows, Bitmap src, int x, int y, int width) {
        return Bitmap.createBitmap(src, x, y, width, bottom - top + extraRows);
    }
}
