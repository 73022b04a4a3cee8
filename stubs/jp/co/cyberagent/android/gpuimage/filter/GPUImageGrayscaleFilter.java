package jp.co.cyberagent.android.gpuimage.filter;

/**
 * Stand-in for GPUImage's GPUImageGrayscaleFilter (jp.co.cyberagent.android:gpuimage).
 */
public class GPUImageGrayscaleFilter extends GPUImageFilter {
}
