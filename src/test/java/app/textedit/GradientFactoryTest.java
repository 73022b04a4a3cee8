/*
 * Paints each of GradientFactory's linear, radial and sweep shaders over a 2x2 bitmap for twenty
 * seeds. Each time the top-left pixel must have some alpha. Native graphics mode is used so the
 * shaders are really rendered.
 */
package app.textedit;

import static org.junit.Assert.assertNotEquals;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Shader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.util.Random;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GradientFactoryTest {
    @Test
    public void threeGradientsPaintColour() {
        GradientFactory factory = new GradientFactory(RuntimeEnvironment.getApplication(), new Point(2, 2));
        for (int seed = 0; seed < 20; seed++) {
            factory.random = new Random(seed); // small sizes reach a zero radius draw
            for (Shader shader : new Shader[]{factory.linearGradient(), factory.radialGradient(), factory.sweepGradient()}) {
                Bitmap bitmap = Bitmap.createBitmap(2, 2, Bitmap.Config.ARGB_8888);
                Paint paint = new Paint();
                paint.setShader(shader);
                new Canvas(bitmap).drawPaint(paint);
                // The top byte of an ARGB pixel is alpha; 0 would mean the gradient painted
                // nothing there.
                assertNotEquals(0, bitmap.getPixel(0, 0) >>> 24);
            }
        }
    }
}
