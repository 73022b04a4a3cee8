package imaging;

import android.graphics.Bitmap;

public class BitmapCropper {
    /**
     * The part of src from (left, top) that is width wide and reaches down to bottom; one is 1, so
     * bottom is included.
     */
    public static Bitmap crop(int bottom, int top, int one, Bitmap src, int left, int top2, int width) {
        return Bitmap.createBitmap(src, left, top2, width, bottom - top + one);
    }
}
