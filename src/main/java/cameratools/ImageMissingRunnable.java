/*
 * Wraps the "Please select the image" toast for Act_Camera as a Runnable, so it can be posted and
 * run later; it keeps only the activity.
 */
package cameratools;

import awt.beautyapp.selfiecamera.camera.Act_Camera;

/**
 * The toast for a pick that gave no image path.
 */
public class ImageMissingRunnable implements Runnable {
    public final Act_Camera activity;

    public ImageMissingRunnable(Act_Camera activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        Act_Camera.showToast(activity, "Please select the image");
    }
}
