/*
 * Each effect builds a colour matrix and sets it on the ImageView, which changes only how the
 * image is drawn; the bitmap it shows keeps its pixels. Three helpers do the work: set takes a raw
 * 4x5 matrix, scale builds a diagonal one with one shared offset, and saturation builds one
 * through ColorMatrix.
 */
package effects;

import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.widget.ImageView;

/**
 * Colour effects for an ImageView: each sets its own colour filter in place of the one before; applyDefault
 * removes it.
 */
public class EffectFilters {
    /** Grey. */
    public static void effect1(ImageView view) {
        // Saturation 0 leaves only the brightness of each pixel, so every colour becomes its own
        // grey.
        saturation(view, 0f);
    }

    /** Sepia. */
    public static void effect2(ImageView view) {
        set(view, .393f, .769f, .189f, 0, 0, .349f, .686f, .168f, 0, 0, .272f, .534f, .131f, 0, 0, 0, 0, 0, 1, 0);
    }

    /** Negative. */
    public static void effect3(ImageView view) {
        set(view, -1, 0, 0, 0, 255, 0, -1, 0, 0, 255, 0, 0, -1, 0, 255, 0, 0, 0, 1, 0);
    }

    /** Vivid. */
    public static void effect4(ImageView view) {
        // Saturation above 1 pushes colours away from grey; 1 would leave the picture as it is.
        saturation(view, 2f);
    }

    /** Faded. */
    public static void effect5(ImageView view) {
        saturation(view, .4f);
    }

    /** Warm. */
    public static void effect6(ImageView view) {
        // Red goes up by a fifth and blue down by a fifth while green is kept; a channel that goes
        // past 255 is clamped.
        scale(view, 1.2f, 1f, .8f, 0);
    }

    /** Cool. */
    public static void effect7(ImageView view) {
        scale(view, .8f, 1f, 1.2f, 0);
    }

    /** Brighter. */
    public static void effect8(ImageView view) {
        // Adds 40 to each channel: 100 becomes 140, and 230 is clamped to 255.
        scale(view, 1f, 1f, 1f, 40);
    }

    /** Darker. */
    public static void effect9(ImageView view) {
        scale(view, 1f, 1f, 1f, -40);
    }

    /** More contrast. */
    public static void effect10(ImageView view) {
        // Spreads values around 128: 128 stays 128 (128 x 1.5 - 64), 200 becomes 236, and 40
        // becomes 0 after clamping.
        scale(view, 1.5f, 1.5f, 1.5f, -64);
    }

    /** Less contrast. */
    public static void effect11(ImageView view) {
        // Pulls values toward 128: 0 becomes 51, 255 becomes 204, and 128 stays about 128.
        scale(view, .6f, .6f, .6f, 51);
    }

    /** Red. */
    public static void effect12(ImageView view) {
        scale(view, 1.4f, .9f, .9f, 0);
    }

    /** Green. */
    public static void effect13(ImageView view) {
        scale(view, .9f, 1.4f, .9f, 0);
    }

    /** Blue. */
    public static void effect14(ImageView view) {
        scale(view, .9f, .9f, 1.4f, 0);
    }

    /** Vintage. */
    public static void effect15(ImageView view) {
        set(view, .6f, .3f, .1f, 0, 30, .2f, .6f, .1f, 0, 20, .2f, .2f, .4f, 0, 10, 0, 0, 0, 1, 0);
    }

    /** Polaroid. */
    public static void effect16(ImageView view) {
        set(view, 1.438f, -.062f, -.062f, 0, -8, -.122f, 1.378f, -.122f, 0, 13, -.016f, -.016f, 1.483f, 0, -5, 0, 0, 0, 1, 0);
    }

    /** Channels turned blue-red-green. */
    public static void effect17(ImageView view) {
        set(view, 0, 0, 1, 0, 0, 1, 0, 0, 0, 0, 0, 1, 0, 0, 0, 0, 0, 0, 1, 0);
    }

    /** Channels turned green-blue-red. */
    public static void effect18(ImageView view) {
        set(view, 0, 1, 0, 0, 0, 0, 0, 1, 0, 0, 1, 0, 0, 0, 0, 0, 0, 0, 1, 0);
    }

    /** Hard black and white. */
    public static void effect19(ImageView view) {
        set(view, .45f, .9f, .15f, 0, -64, .45f, .9f, .15f, 0, -64, .45f, .9f, .15f, 0, -64, 0, 0, 0, 1, 0);
    }

    /** Purple. */
    public static void effect20(ImageView view) {
        scale(view, 1.2f, .8f, 1.2f, 0);
    }

    /** Yellow. */
    public static void effect21(ImageView view) {
        scale(view, 1.2f, 1.2f, .8f, 0);
    }

    /** Cyan. */
    public static void effect22(ImageView view) {
        scale(view, .8f, 1.2f, 1.2f, 0);
    }

    /**
     * Clearing the filter shows the image as it was drawn before any effect.
     */
    public static void applyDefault(ImageView view) {
        view.setColorFilter(null);
    }

    /** A 4x5 colour matrix, rows red, green, blue, alpha. */
    public static void set(ImageView view, float... matrix) {
        // Each output channel is the sum of red, green, blue and alpha times that row's factors,
        // plus the row's fifth entry, clamped to 0..255; in effect3 red becomes 255 - red, so 0
        // turns to 255 and 200 to 55.
        view.setColorFilter(new ColorMatrixColorFilter(matrix));
    }

    /** Each colour times its factor, plus offset. */
    public static void scale(ImageView view, float red, float green, float blue, float offset) {
        set(view, red, 0, 0, 0, offset, 0, green, 0, 0, offset, 0, 0, blue, 0, offset, 0, 0, 0, 1, 0);
    }

    public static void saturation(ImageView view, float saturation) {
        ColorMatrix matrix = new ColorMatrix();
        // setSaturation replaces the new matrix with one that mixes each channel toward its
        // luminance.
        matrix.setSaturation(saturation);
        view.setColorFilter(new ColorMatrixColorFilter(matrix));
    }
}
