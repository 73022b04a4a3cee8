/*
 * Receives the JPEG bytes of a taken picture and hands the decoded bitmap on to Act_Camera, to be
 * saved now or after the permission result.
 */
package cameratools;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.hardware.Camera;

import androidx.core.app.ActivityCompat;

import awt.beautyapp.selfiecamera.camera.Act_Camera;

/**
 * The camera's JPEG callback: the decoded picture is saved at once, or, without the storage
 * permission, kept in pendingBitmap while the permission is asked for (request 110, whose result
 * saves it).
 */
public class PhotoCaptureCallback implements Camera.PictureCallback {
    public final Act_Camera activity;

    public PhotoCaptureCallback(Act_Camera activity) {
        this.activity = activity;
    }

    @Override
    public void onPictureTaken(byte[] data, Camera camera) {
        // Bytes the decoder can't read give null, which goes on unchanged to saveCapturedPhoto or
        // pendingBitmap.
        Bitmap bitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
        if (activity.hasPermission(activity.requiredPermissions[1])) {
            activity.saveCapturedPhoto(bitmap);
        } else {
            // A second picture taken before the permission result replaces the first one held
            // here.
            activity.pendingBitmap = bitmap;
            ActivityCompat.requestPermissions(activity, new String[]{activity.requiredPermissions[1]}, 110);
        }
    }
}
