/*
 * Turns a filter code into a new GPUImage filter object. Codes 2, 4, 18 and 22 give the library's
 * own grey, sepia, monochrome and vignette filters with their default settings, 49 to 63 and 65
 * give the named looks declared below, and every other code gives a plain GPUImageFilter. Because
 * each call builds a new object, no two callers share one filter, and two calls with the same code
 * give two objects of one class.
 */
package cameratools;

import android.content.Context;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageGrayscaleFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageMonochromeFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageSepiaToneFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageVignetteFilter;

/**
 * A new filter for each code the camera screen uses. Every code has its own filter class, because
 * the screen changes the filter only when the class differs.
 */
public class FilterFactory {
    public static GPUImageFilter createFilter(Context context, int code) {
        // Codes are matched exactly, so an unlisted number such as 3, 48 or 64 falls to the
        // default rather than to a neighbour: createFilter(ctx, 50) returns an AmaroFilter, while
        // createFilter(ctx, 64) returns a plain GPUImageFilter.
        switch (code) {
            case 2: return new GPUImageGrayscaleFilter();
            case 4: return new GPUImageSepiaToneFilter();
            case 18: return new GPUImageMonochromeFilter();
            case 22: return new GPUImageVignetteFilter();
            case 49: return new Look1977Filter();
            case 50: return new AmaroFilter();
            case 51: return new BrannanFilter();
            case 52: return new EarlybirdFilter();
            case 53: return new HefeFilter();
            case 54: return new HudsonFilter();
            case 55: return new InkwellFilter();
            case 56: return new LomoFilter();
            case 57: return new LordKelvinFilter();
            case 58: return new NashvilleFilter();
            case 59: return new RiseFilter();
            case 60: return new SierraFilter();
            case 61: return new SutroFilter();
            case 62: return new ToasterFilter();
            case 63: return new ValenciaFilter();
            case 65: return new XproIIFilter();
            // 21 is "none": the plain filter leaves the picture as it is.
            default: return new GPUImageFilter();
        }
    }

    // The named looks
    public static class Look1977Filter extends GPUImageFilter {}
    /**
     * These classes, like Look1977Filter above, add no members of their own; a new code needs a
     * new class here as well as its own case in the switch, or the screen's class check would see
     * no change.
     */
    public static class AmaroFilter extends GPUImageFilter {}
    public static class BrannanFilter extends GPUImageFilter {}
    public static class EarlybirdFilter extends GPUImageFilter {}
    public static class HefeFilter extends GPUImageFilter {}
    public static class HudsonFilter extends GPUImageFilter {}
    public static class InkwellFilter extends GPUImageFilter {}
    public static class LomoFilter extends GPUImageFilter {}
    public static class LordKelvinFilter extends GPUImageFilter {}
    public static class NashvilleFilter extends GPUImageFilter {}
    public static class RiseFilter extends GPUImageFilter {}
    public static class SierraFilter extends GPUImageFilter {}
    public static class SutroFilter extends GPUImageFilter {}
    public static class ToasterFilter extends GPUImageFilter {}
    public static class ValenciaFilter extends GPUImageFilter {}
    public static class XproIIFilter extends GPUImageFilter {}
}
