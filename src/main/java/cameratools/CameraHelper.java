/*
 * Builds one CameraHelperImpl when constructed and exposes it through the public impl field.
 */
package cameratools;

import android.content.Context;

/**
 * Gives the camera screen its camera queries through impl.
 */
public class CameraHelper {
    public CameraHelperImpl impl;

    public CameraHelper(Context context) {
        impl = new CameraHelperImpl();
    }
}
