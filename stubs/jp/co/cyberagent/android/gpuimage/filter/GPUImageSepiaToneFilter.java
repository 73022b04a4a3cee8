package jp.co.cyberagent.android.gpuimage.filter;

/**
 * Stand-in for GPUImage's GPUImageSepiaToneFilter (jp.co.cyberagent.android:gpuimage).
 */
public class GPUImageSepiaToneFilter extends GPUImageFilter {
}
