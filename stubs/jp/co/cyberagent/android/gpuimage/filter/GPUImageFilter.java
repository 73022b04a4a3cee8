package jp.co.cyberagent.android.gpuimage.filter;

/**
 * Stand-in for GPUImage's GPUImageFilter (jp.co.cyberagent.android:gpuimage), the base of every
 * filter, which leaves the image as it is. Without OpenGL here, a filter is only its kind.
 */
public class GPUImageFilter {
}
