package jp.co.cyberagent.android.gpuimage.filter;

/**
 * Stand-in for GPUImage's GPUImageVignetteFilter (jp.co.cyberagent.android:gpuimage).
 */
public class GPUImageVignetteFilter extends GPUImageFilter {
}
