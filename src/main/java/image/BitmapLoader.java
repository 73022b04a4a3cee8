/*
 * Decodes an image file down-sampled to near a wanted width.
 */
package image;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

public class BitmapLoader {
    /**
     * Decodes the file down-sampled by a power of two, to about reqWidth wide.
     */
    public Bitmap decodeScaled(String path, int reqWidth) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int sample = 1;
        // Doubles the sample while the halved width still reaches reqWidth: a 4000-pixel-wide file
        // with reqWidth 1000 ends at sample 4, which gives 1000 pixels. reqWidth must be above
        // zero.
        while (options.outWidth / (sample * 2) >= reqWidth) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        return BitmapFactory.decodeFile(path, options);
    }
}
