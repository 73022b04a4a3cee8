/*
 * Exercises three editing helpers with small, hand-checked inputs: CurvePoint's interpolation and
 * smoothing, RotatedBitmap's size after rotation, and ImageCanvasView's working copy, restore and
 * save into AppPaths.outputDir.
 */
package app.edit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.PointF;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import util.AppPaths;

@RunWith(RobolectricTestRunner.class)
public class EditHelpersTest {
    /**
     * Builds a curve point at the given position; the second constructor argument is 0 throughout.
     */
    private static CurvePoint at(float x, float y) {
        return new CurvePoint(new PointF(x, y), 0);
    }

    @Test
    public void curvePointInterpolatesAndSmooths() {
        List<CurvePoint> line = CurvePoint.interpolate(at(0, 0), at(10, 0), 4, 0, false);
        // Four steps from x 0 to x 10 give five points, and the fifth sits at x 8, short of the
        // end point.
        assertEquals(5, line.size());
        assertEquals(8f, line.get(4).point.x, 1e-4);
        // Moving right bends the points down by |dy|/100*style.
        assertEquals(-4f, CurvePoint.interpolate(at(0, 0), at(10, 100), 1, 4, false).get(1).point.y - 50f, 1e-4);
        // Three points make two segments of one step each, and the joined list is expected to hold
        // six points.
        assertEquals(6, CurvePoint.interpolateList(List.of(at(0, 0), at(10, 0), at(10, 10)), 1, 0, false).size());

        assertNull(CurvePoint.smooth(new ArrayList<>(), 1, 0));
        List<CurvePoint> points = List.of(at(0, 0), at(10, 0), at(20, 10), at(10, 20), at(0, 10), at(-5, 5));
        // Control points: first, its lift, the mirrored tail (i = 5, 4), the middle control, points 3 and 4.
        List<CurvePoint> smooth = CurvePoint.smooth(points, 0, 0);
        assertEquals(7, smooth.size());
        // The tail point's y uses MathUtil.extrapolate: (5 - 0) * 2 + 5.
        assertEquals(15f, smooth.get(2).point.y, 1e-4);
    }

    @Test
    public void rotatedBitmapSizes() {
        Bitmap source = Bitmap.createBitmap(100, 50, Bitmap.Config.ARGB_8888);
        // 450 degrees counts as 90, and a quarter turn swaps the 100x50 size to 50x100.
        RotatedBitmap quarter = new RotatedBitmap(source, 450);
        assertEquals(90, quarter.rotation);
        assertEquals(50, quarter.rotatedWidth);
        assertEquals(100, quarter.rotatedHeight);
        RotatedBitmap none = new RotatedBitmap(null, 90);
        // With no bitmap there is nothing to measure, so the rotated width is 0.
        assertEquals(0, none.rotatedWidth);
    }

    @Test
    public void imageCanvasRestoresAndSaves() {
        Bitmap source = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
        source.eraseColor(Color.RED);
        ImageCanvasView view = new ImageCanvasView(RuntimeEnvironment.getApplication(), source);
        view.editBitmap.eraseColor(Color.BLUE);
        // Painting the edit bitmap blue leaves the base red, so the two are separate bitmaps.
        assertEquals(Color.RED, view.baseBitmap.getPixel(1, 1));
        view.restoreBase();
        assertEquals(Color.RED, view.editBitmap.getPixel(1, 1));

        File saved = new File(view.saveImage());
        assertTrue(saved.exists());
        Bitmap read = BitmapFactory.decodeFile(saved.getPath());
        assertEquals(4, read.getWidth());
        assertEquals(Color.RED, read.getPixel(2, 2));

        // An output folder that cannot be made (its parent is a file) gives no path.
        String outputDir = AppPaths.outputDir;
        AppPaths.outputDir = saved.getPath() + "/";
        try {
            assertNull(view.saveImage());
        } finally {
            // outputDir is static, so it is restored even when the assertion fails, and later
            // tests keep the real folder.
            AppPaths.outputDir = outputDir;
        }
    }
}
