/*
 * Tests the selfie camera and its preview screen under Robolectric with native graphics. A shadow
 * camera returns a fixed 40x30 JPEG from takePicture and can be made to fail on open. start
 * registers back and optional front cameras, grants permissions and opens the camera screen
 * through Home's camera button. A capture is driven by a successful autofocus callback, which
 * leads to the preview screen; preview then waits for the rotated bitmap, and saved reads the file
 * it wrote. The known colour layout of the picture makes each rotation, mirror and square crop
 * checkable by sampling pixels. The tests also cover filters, the timer, volume-key capture,
 * sensor cleanup, a busy camera, gallery picks and the preview's rotate, edit and delete buttons.
 */
package awt.beautyapp.selfiecamera.camera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.hardware.Camera;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import awt.beautyapp.selfiecamera.R;
import awt.beautyapp.selfiecamera.Makeup.CropActivity;
import awt.beautyapp.selfiecamera.activity.Home_activity;
import cameratools.FilterFactory;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageVignetteFilter;
import util.AppPaths;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = CameraTest.JpegCamera.class)
public class CameraTest {
    /** The stand-in camera with a real picture: 40x30, its left half red with a green top corner, its right half blue. */
    @Implements(Camera.class)
    public static class JpegCamera extends ShadowCamera {
        /**
         * The field is static and shared by all tests; the busy-camera test resets it in a finally
         * block.
         */
        static boolean busy; // another app holds the camera

        @Implementation
        protected static Camera open(int id) {
            // Any open while busy fails as if the service refused.
            if (busy) throw new RuntimeException("Fail to connect to camera service");
            return ShadowCamera.open(id);
        }

        @Implementation
        protected void takePicture(Camera.ShutterCallback shutter, Camera.PictureCallback raw, Camera.PictureCallback jpeg) {
            // Shutter and raw callbacks are ignored; the JPEG callback runs at once with a fresh
            // picture.
            jpeg.onPictureTaken(jpeg(), null);
        }
    }

    static byte[] jpeg() {
        Bitmap picture = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        picture.eraseColor(Color.BLUE);
        // x below 20 is the left half: rows 0 to 9 are green and rows 10 to 29 red. The right half
        // stays blue.
        for (int x = 0; x < 20; x++) for (int y = 0; y < 30; y++) picture.setPixel(x, y, y < 10 ? Color.GREEN : Color.RED);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // JPEG changes colours slightly, which is why red() and the green check use thresholds.
        picture.compress(Bitmap.CompressFormat.JPEG, 100, out);
        return out.toByteArray();
    }

    static void camera(int id, int facing) {
        Camera.CameraInfo info = new Camera.CameraInfo();
        info.facing = facing;
        // Registers the camera id with its facing, so the activity can find front and back.
        ShadowCamera.addCameraInfo(id, info);
    }

    /** Home's camera button, with a back camera 0 and, if asked, a front camera 1. */
    static Act_Camera open(boolean front) {
        return start(front).get();
    }

    static ActivityController<Act_Camera> start(boolean front) {
        // Camera info is static in the shadow and would pile up across tests, so it is cleared
        // first.
        ShadowCamera.clearCameraInfo();
        camera(0, Camera.CameraInfo.CAMERA_FACING_BACK);
        if (front) camera(1, Camera.CameraInfo.CAMERA_FACING_FRONT);
        // Granted up front so the screen opens the camera without asking for permission.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // backCameraFlag is static and changed by the switch test, so it is reset before every
        // screen.
        Act_Camera.backCameraFlag = 0;
        Home_activity home = Robolectric.buildActivity(Home_activity.class).setup().get();
        home.findViewById(R.id.camera_btn).performClick();
        // Built from the intent Home started, so the camera screen gets the same extras as in use.
        return Robolectric.buildActivity(Act_Camera.class, shadowOf(home).getNextStartedActivity()).setup();
    }

    /** The camera focuses (its mode is auto here), takes the picture and opens the preview. */
    static Intent focusAndShoot(Act_Camera cam) {
        // Runs the capture work the click posted, which requests autofocus.
        ShadowLooper.idleMainLooper();
        Camera camera = cam.cameraHolder.camera;
        // A successful focus leads to takePicture; the shadow answers with the JPEG and the
        // preview is started.
        shadowOf(camera).invokeAutoFocusCallback(true, camera);
        return shadowOf(cam).getNextStartedActivity();
    }

    static Act_Camera_Preview preview(Intent intent) {
        Act_Camera_Preview preview = Robolectric.buildActivity(Act_Camera_Preview.class, intent).setup().get();
        // rotatedBitmap is set asynchronously, so the test polls for it.
        waitFor(() -> preview.rotatedBitmap != null);
        return preview;
    }

    static void waitFor(BooleanSupplier done) {
        // Up to 500 passes of 10 ms each, about 5 s, draining the looper each time.
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        assertTrue(done.getAsBoolean());
    }

    static Bitmap saved(Act_Camera_Preview preview) {
        // The preview writes its picture under captureDir with fileName and a .jpg ending.
        return BitmapFactory.decodeFile(AppPaths.captureDir + preview.fileName + ".jpg");
    }

    static boolean red(int color) {
        // Tolerant thresholds: a JPEG red keeps a high red channel and a low blue one.
        return Color.red(color) > 200 && Color.blue(color) < 60;
    }

    @Test
    public void opensWithTwoCamerasAndWithoutFront() {
        Act_Camera cam = open(true);
        assertEquals(View.VISIBLE, cam.switchCameraButton.getVisibility());
        assertEquals(1, ShadowCamera.getLastOpenedCameraId()); // backCameraFlag 0 opens id 1 first
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3)); // the switch waits 2.5 s from clock 0
        cam.switchCameraButton.performClick();
        assertEquals(0, ShadowCamera.getLastOpenedCameraId());
        // Switching moves to the back camera and sets the flag to 1.
        assertEquals(1, Act_Camera.backCameraFlag);
        cam.onBackPressed();
        // Back from the camera returns to Home.
        assertEquals(Home_activity.class.getName(), shadowOf(cam).getNextStartedActivity().getComponent().getClassName());

        cam = open(false);
        assertEquals(View.GONE, cam.switchCameraButton.getVisibility());
        assertEquals(0, ShadowCamera.getLastOpenedCameraId());
    }

    @Test
    public void captureReachesPreviewWithItsExtras() {
        Act_Camera cam = open(true);
        cam.captureButton.performClick();
        Intent intent = focusAndShoot(cam);
        assertTrue(cam.isFinishing());
        // The capture is first written to temp.jpg in imageDir, and the file decodes to the 40 px
        // wide picture.
        assertEquals(AppPaths.imageDir + "temp.jpg", intent.getStringExtra("file_cap"));
        assertEquals(40, BitmapFactory.decodeFile(intent.getStringExtra("file_cap")).getWidth());
        // Flag 0 is the full-frame mode; the extras carry the front camera's id and the device
        // orientation at capture time.
        assertEquals(0, intent.getIntExtra("flag", -1));
        assertEquals(1, intent.getIntExtra("cameraId", -1));
        assertEquals(Act_Camera.deviceOrientation, intent.getIntExtra("rotation", -2));
        // The chosen filter is kept in the static lastEffect for later screens.
        assertEquals(cam.currentEffect, Act_Camera.lastEffect);

        // Held upright, the front camera's picture turns a quarter (red side down) and is mirrored (green corner right).
        Act_Camera_Preview preview = preview(intent);
        Bitmap shown = preview.rotatedBitmap;
        // A quarter turn swaps the sides: 40x30 becomes 30x40.
        assertEquals(30, shown.getWidth());
        assertEquals(40, shown.getHeight());
        assertEquals(shown, ((android.graphics.drawable.BitmapDrawable) preview.previewImage.getDrawable()).getBitmap());
        // Near the bottom (y 35) the pixel is red and near the top (y 5) it is not.
        assertTrue(red(saved(preview).getPixel(15, 35)));
        assertFalse(red(saved(preview).getPixel(15, 5)));
        // The green channel is within 60 of 255 in the bottom right.
        assertEquals(255, Color.green(saved(preview).getPixel(25, 35)), 60);
    }

    @Test
    public void squareModeGivesSquareAndUpsideDownFrontTurnsBack() {
        Act_Camera cam = open(true);
        // The button switches to square mode, captureMode 1, and shows the top mask.
        cam.photoRectangleButton.performClick();
        assertEquals(1, cam.captureMode);
        assertEquals(View.VISIBLE, cam.topMask.getVisibility());
        // Volume down captures just as the capture button does.
        cam.onKeyDown(KeyEvent.KEYCODE_VOLUME_DOWN, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_DOWN));
        Intent intent = focusAndShoot(cam);
        // The square mode reaches the preview as flag 1.
        assertEquals(1, intent.getIntExtra("flag", 0));
        Bitmap square = saved(preview(intent));
        // The square takes the picture's shorter side: 30 of 40x30 gives 30x30.
        assertEquals(30, square.getWidth());
        assertEquals(30, square.getHeight());

        // Front camera held upside down: the red side ends up on top, the opposite of upright.
        intent.putExtra("flag", 0).putExtra("rotation", 180);
        Bitmap turned = saved(preview(intent));
        // With the device upside down the red side lands on top, at y 5.
        assertTrue(red(turned.getPixel(15, 5)));
        assertFalse(red(turned.getPixel(15, 35)));
    }

    @Test
    public void filterStripAndRandomPickSetTheFilter() {
        Act_Camera cam = open(true);
        cam.editButton.performClick();
        assertEquals(View.VISIBLE, cam.filterLayout.getVisibility());
        // While the filter strip is open, capture is disabled.
        assertFalse(cam.captureButton.isEnabled());
        // Twenty-one filter items, one for each entry of codes below.
        assertEquals(21, cam.gpuFilterLayout.getChildCount());
        // The strip item whose view id is 18 selects the vignette filter, which also goes to the
        // renderer.
        cam.findViewById(18).performClick();
        assertTrue(cam.currentEffect instanceof GPUImageVignetteFilter);
        assertEquals(cam.currentEffect, cam.effectRenderer.filter);
        assertEquals("VIGNETTE", cam.gpuNameText.getText().toString());
        cam.downArrowButton.performClick();
        // Closing the strip enables capture again.
        assertTrue(cam.captureButton.isEnabled());

        // FilterFactory codes indexed by selectedEffect; each random pick must match the class the
        // factory builds for its code.
        int[] codes = {21, 49, 50, 51, 52, 53, 54, 55, 56, 57, 58, 59, 60, 61, 62, 63, 65, 18, 22, 2, 4};
        boolean late = false;
        // Two hundred random picks. late records that an index of 17 or more came up, so the check
        // also reaches the end of the list.
        for (int i = 0; i < 200; i++) {
            cam.filterButton.performClick();
            assertEquals(FilterFactory.createFilter(cam, codes[cam.selectedEffect]).getClass(), cam.currentEffect.getClass());
            assertEquals(cam.effectNames[cam.selectedEffect], cam.gpuNameText.getText().toString());
            late |= cam.selectedEffect >= 17;
        }
        assertTrue(late);
    }

    @Test
    public void timerCountsDownThenCaptures() {
        Act_Camera cam = open(true);
        cam.timerButton.performClick();
        assertEquals(View.VISIBLE, cam.seekBarLayout.getVisibility());
        // Progress 3 sets a 3 second countdown.
        cam.timerSeekBar.setProgress(3);
        assertEquals(3, cam.countdownSeconds);
        long start = SystemClock.uptimeMillis();
        cam.captureButton.performClick();
        // The countdown shows 3 at once and disables the gallery; no focus has been asked yet.
        assertEquals("3", cam.countdownText.getText().toString());
        assertFalse(cam.galleryButton.isEnabled());
        assertFalse(shadowOf(cam.cameraHolder.camera).hasRequestedAutoFocus());
        ShadowLooper.idleMainLooper(); // here the three 1 s fades of the countdown move the clock on
        assertEquals("", cam.countdownText.getText().toString());
        // At least 3000 ms passed on the clock before the capture asked for focus.
        assertTrue(SystemClock.uptimeMillis() - start >= 3000);
        assertTrue(shadowOf(cam.cameraHolder.camera).hasRequestedAutoFocus());
    }

    @Test
    public void volumeDownAddsNoCaptureToACountdownAndClosingStopsTheSensor() {
        SensorManager sensors = RuntimeEnvironment.getApplication().getSystemService(SensorManager.class);
        // The accelerometer is added so the screen has a sensor to listen to.
        shadowOf(sensors).addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));
        ActivityController<Act_Camera> screen = start(true);
        Act_Camera cam = screen.get();
        // The screen registered a sensor listener on start.
        assertFalse(shadowOf(sensors).getListeners().isEmpty());
        cam.timerSeekBar.setProgress(3);
        cam.captureButton.performClick();
        // During a countdown, volume down only toasts and adds no second capture.
        cam.onKeyDown(KeyEvent.KEYCODE_VOLUME_DOWN, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_DOWN));
        assertEquals("Capture photo in progress...", ShadowToast.getTextOfLatestToast());
        screen.pause(); // cancels the one timed capture
        // Five seconds is well past the 3 s countdown; the screen not finishing shows no capture
        // ran.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertFalse(cam.isFinishing());
        screen.stop().destroy();
        // Stopping and destroying removes every sensor listener.
        assertTrue(shadowOf(sensors).getListeners().isEmpty());
    }

    @Test
    public void aBusyCameraIsToldAndItsCaptureRestartsTheScreen() {
        // Makes open throw; finally clears the flag even if open fails, so later tests get a
        // working camera.
        JpegCamera.busy = true;
        Act_Camera cam;
        try {
            cam = open(true);
        } finally {
            JpegCamera.busy = false;
        }
        // A failed open shows a toast and still leaves the screen usable.
        assertEquals("Camera not available", ShadowToast.getTextOfLatestToast());
        // Capture without a camera finishes the screen and starts Act_Camera again.
        cam.captureButton.performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(cam.isFinishing());
        assertEquals(Act_Camera.class.getName(), shadowOf(cam).getNextStartedActivity().getComponent().getClassName());
    }

    static void pick(Activity screen, String name, byte[] content) {
        // Consumes the chooser intent, checks it asks for any image, registers the bytes for a
        // content Uri and returns that Uri as the result.
        Intent chooser = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_GET_CONTENT, chooser.getAction());
        assertEquals("image/*", chooser.getType());
        Uri uri = Uri.parse("content://pictures/" + name);
        shadowOf(screen.getContentResolver()).registerInputStream(uri, new ByteArrayInputStream(content));
        shadowOf(screen).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(uri));
    }

    static Intent crop(Activity screen) {
        // The crop screen is started after background work, so the test peeks until an intent
        // appears and then consumes it.
        waitFor(() -> shadowOf(screen).peekNextStartedActivity() != null);
        return shadowOf(screen).getNextStartedActivity();
    }

    @Test
    public void galleryPickOpensCropAndGifGivesToast() {
        Act_Camera cam = open(true);
        cam.galleryButton.performClick();
        pick(cam, "photo.jpg", jpeg());
        Intent intent = crop(cam);
        assertEquals(CropActivity.class.getName(), intent.getComponent().getClassName());
        CropActivity crop = Robolectric.buildActivity(CropActivity.class, intent).setup().get();
        // The crop screen holds the 40 px wide picture.
        assertEquals(40, crop.cropImageView.bitmap.getWidth());

        cam.galleryButton.performClick();
        // The same JPEG bytes under a .gif name are turned away with a toast and start no crop
        // screen.
        pick(cam, "anim.gif", jpeg());
        waitFor(() -> "Image not supported".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(null, shadowOf(cam).getNextStartedActivity());

        // The preview opened without a capture picks too, and hands the pick to the crop screen.
        Act_Camera_Preview preview = Robolectric.buildActivity(Act_Camera_Preview.class).setup().get();
        pick(preview, "photo.jpg", jpeg());
        // The picked picture is copied to a file whose path goes to the crop screen as imagePath,
        // and the preview finishes.
        assertTrue(new File(crop(preview).getStringExtra("imagePath")).exists());
        assertTrue(preview.isFinishing());
    }

    @Test
    public void aPickedNonPictureOpensNoCropScreen() throws InterruptedException {
        Act_Camera cam = open(true);
        cam.galleryButton.performClick();
        pick(cam, "notes.jpg", "not a picture".getBytes());
        // lastImagePath shows the pick was handled; the sleep and drain then give any late start
        // time to appear.
        waitFor(() -> cam.lastImagePath != null);
        Thread.sleep(300);
        ShadowLooper.idleMainLooper();
        assertEquals(null, shadowOf(cam).getNextStartedActivity());
    }

    @Test
    public void previewRotateEditDelete() {
        Act_Camera cam = open(false);
        cam.captureButton.performClick();
        Act_Camera_Preview preview = preview(focusAndShoot(cam));
        // The back camera's 40x30 picture is saved 40 high.
        assertEquals(40, saved(preview).getHeight()); // the back camera's picture turned upright
        // Rotate turns it a quarter, so both the shown bitmap and the saved file become 40 wide.
        preview.findViewById(R.id.linCameraRotate).performClick();
        assertEquals(40, preview.rotatedBitmap.getWidth());
        assertEquals(40, saved(preview).getWidth());

        preview.findViewById(R.id.linCameraEdit).performClick();
        Intent edit = shadowOf(preview).getNextStartedActivity();
        // Edit passes the saved file to the crop screen and deletes the captured file.
        assertEquals(AppPaths.captureDir + preview.fileName + ".jpg", edit.getStringExtra("imagePath"));
        CropActivity crop = Robolectric.buildActivity(CropActivity.class, edit).setup().get();
        assertEquals(40, crop.cropImageView.bitmap.getWidth());
        assertFalse(new File(preview.capturedFilePath).exists());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2)); // Edit and Delete share a 2 s guard
        // Delete removes this directory made under the files dir too, then returns to the camera
        // and finishes the preview.
        File kept = new File(preview.getFilesDir(), "kept");
        assertTrue(kept.mkdirs());
        preview.findViewById(R.id.linCameraDelete).performClick();
        assertFalse(kept.exists());
        assertEquals(Act_Camera.class.getName(), shadowOf(preview).getNextStartedActivity().getComponent().getClassName());
        assertTrue(preview.isFinishing());
    }
}
