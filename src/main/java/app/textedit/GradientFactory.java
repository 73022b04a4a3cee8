/*
 * Builds gradient shaders with random colors over an area of the given size. The linear one runs
 * corner to corner, while the radial and sweep ones use random centers. Colors are opaque, fully
 * saturated and at full brightness with a random hue, and no explicit stops are given, so they
 * spread evenly.
 */
package app.textedit;

import android.content.Context;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Point;
import android.graphics.RadialGradient;
import android.graphics.Shader;
import android.graphics.SweepGradient;

import java.util.Random;

public class GradientFactory
{
    public Point size;
    public Random random;

    public GradientFactory(final Context context, final Point size)
    {
        this.random = new Random();
        this.size = size;
    }

    public LinearGradient linearGradient()
    {
        // The line runs from the top-left corner to (size.x, size.y), so the colors change along
        // the diagonal.
        return new LinearGradient(0, 0, size.x, size.y, randomColors(), null, randomTileMode());
    }

    public RadialGradient radialGradient()
    {
        // The center and the radius are each drawn at random within the width and the height; a
        // radius must be positive.
        return new RadialGradient(random.nextInt(size.x), random.nextInt(size.y), 1 + random.nextInt(size.x), randomColors(), null, randomTileMode());
    }

    public SweepGradient sweepGradient()
    {
        return new SweepGradient(random.nextInt(size.x), random.nextInt(size.y), randomColors(), null);
    }

    public int[] randomColors()
    {
        final int count = 3 + random.nextInt(13);  // Number of colors: 3 - 15
        final int[] colors = new int[count];
        for (int i = 0; i < colors.length; i++)
        {
            // nextInt(361) gives hues from 0 to 360, where 0 and 360 are the same red.
            colors[i] = Color.HSVToColor(0xff, new float[]{random.nextInt(361), 1f, 1f});
        }
        return colors;
    }

    public Shader.TileMode randomTileMode()
    {
        final int number = random.nextInt(3);
        if (number == 0)
        {
            return Shader.TileMode.CLAMP;
        }
        if (number == 1)
        {
            return Shader.TileMode.MIRROR;
        }
        return Shader.TileMode.REPEAT;
    }
}
