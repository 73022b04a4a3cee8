/*
 * Holds a bitmap with a rotation in degrees and the size of its bounding box once rotated, which
 * is worked out from the bitmap's size whenever a bitmap is given.
 */
package app.edit;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.RectF;

public class RotatedBitmap {
    public Bitmap bitmap;
    public int rotation;
    public int width;
    public int height;
    public int rotatedWidth;
    public int rotatedHeight;

    public RotatedBitmap(Bitmap source, int degrees) {
        rotation = degrees % 360;
        bitmap = source;
        if (source != null) {
            width = source.getWidth();
            height = source.getHeight();
            computeRotatedSize();
        }
    }

    public final void computeRotatedSize() {
        Matrix matrix = new Matrix();
        matrix.preTranslate(-(width / 2), -(height / 2));
        matrix.postRotate(rotation);
        matrix.postTranslate(width / 2, width / 2);
        RectF rect = new RectF(0, 0, width, height);
        matrix.mapRect(rect);
        // Only the size of the mapped rect is kept, and translations do not change it; for
        // example, a 100x50 bitmap at 90 degrees gives a 50x100 box.
        rotatedWidth = (int) rect.width();
        rotatedHeight = (int) rect.height();
    }
}
