/*
 * Checks which way the device's cameras face through the android.hardware.Camera API.
 */
package cameratools;

import android.hardware.Camera;

public class CameraHelperImpl {
    /**
     * Whether any camera on the device faces that way (Camera.CameraInfo.CAMERA_FACING_*).
     */
    public boolean hasCamera(int facing) {
        Camera.CameraInfo info = new Camera.CameraInfo();
        // One CameraInfo is refilled for each index; the first match returns, and a device with no
        // cameras gives false.
        for (int i = 0; i < Camera.getNumberOfCameras(); i++) {
            Camera.getCameraInfo(i, info);
            if (info.facing == facing) {
                return true;
            }
        }
        return false;
    }
}
