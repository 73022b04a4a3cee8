package jp.co.cyberagent.android.gpuimage;

import android.content.Context;
import android.graphics.Bitmap;
import android.hardware.Camera;
import android.opengl.GLSurfaceView;

import java.io.IOException;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;

/**
 * Plain stand-in for GPUImage (jp.co.cyberagent.android:gpuimage), whose OpenGL ES rendering cannot
 * run here: it keeps the surface view and the current filter, shows the camera's preview on that
 * surface unfiltered, and hands back pictures as given.
 */
public class GPUImage {
    public final Context context;
    public GLSurfaceView glSurfaceView;
    public GPUImageFilter filter = new GPUImageFilter();
    public Bitmap currentBitmap;

    public GPUImage(Context context) {
        this.context = context;
    }

    /**
     * In this stub the view is only kept; GPUImage also sets OpenGL ES 2 and its own renderer on
     * the view, which never happens here.
     */
    public void setGLSurfaceView(GLSurfaceView view) {
        glSurfaceView = view;
        requestRender();
    }

    /** Asks the surface view, if there is one, to draw again. */
    public void requestRender() {
        if (glSurfaceView != null) {
            // This stub calls invalidate(), where GPUImage calls the view's requestRender() to
            // redraw with the filter.
            glSurfaceView.invalidate();
        }
    }

    public void setFilter(GPUImageFilter filter) {
        this.filter = filter;
        requestRender();
    }

    public void setImage(Bitmap bitmap) {
        currentBitmap = bitmap;
        requestRender();
    }

    /** Starts the camera's preview on the surface, turned by degrees; the flips need OpenGL. */
    public void setUpCamera(Camera camera, int degrees, boolean flipHorizontal, boolean flipVertical) {
        try {
            camera.setPreviewDisplay(glSurfaceView.getHolder());
        } catch (IOException e) {
            e.printStackTrace();
        }
        camera.setDisplayOrientation(degrees);
        camera.startPreview();
    }

    /** A new bitmap, like the library's rendered one, holding the picture as given. */
    public Bitmap getBitmapWithFilterApplied(Bitmap bitmap) {
        return bitmap.copy(bitmap.getConfig(), true);
    }
}
