/*
 * Wraps the "Image not supported" toast for Act_Camera as a Runnable that can be posted and run
 * later; it holds only the activity.
 */
package cameratools;

import awt.beautyapp.selfiecamera.camera.Act_Camera;

/**
 * The toast for a picked GIF, which the screens do not take.
 */
public class UnsupportedImageRunnable implements Runnable {
    public final Act_Camera activity;

    public UnsupportedImageRunnable(Act_Camera activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        Act_Camera.showToast(activity, "Image not supported");
    }
}
