package jp.co.cyberagent.android.gpuimage.filter;

/**
 * Stand-in for GPUImage's GPUImageMonochromeFilter (jp.co.cyberagent.android:gpuimage).
 */
public class GPUImageMonochromeFilter extends GPUImageFilter {
}
