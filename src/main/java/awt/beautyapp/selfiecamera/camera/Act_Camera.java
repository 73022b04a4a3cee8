/*
 * Runs a full-screen camera screen that shows a live preview through a GPUImage renderer with a
 * chosen color effect, takes a photo after an optional countdown, and opens a gallery image in a
 * crop screen. cameraHolder owns the one Camera object: onResume opens it and hands it to the
 * renderer, onPause releases it, and the switch button cycles camera ids. A capture starts at the
 * capture button or the volume-down key. startCountdown's animation listener calls it again once a
 * second, and captureRunnable is posted to run after countdownSeconds. saveCapturedPhoto writes
 * temp.jpg and opens Act_Camera_Preview. Each effect icon gets its index (0 to 20) as its view id,
 * and every click listener, selectEffect and the highlight loops find icons by that id. A gallery
 * pick goes from galleryButton through Downloader to onActivityResult (request code 291), and then
 * to the DownloadListener callbacks, which dismiss the dialog and either open CropActivity or show
 * a toast.
 */
package awt.beautyapp.selfiecamera.camera;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.hardware.Camera;
import android.hardware.SensorManager;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.opengl.GLSurfaceView;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.util.Log;
import android.view.KeyEvent;
import android.view.OrientationEventListener;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import awt.beautyapp.selfiecamera.Makeup.CropActivity;
import awt.beautyapp.selfiecamera.R;
import awt.beautyapp.selfiecamera.activity.Home_activity;

import ads.AdManager;

import cameratools.CameraHelper;
import cameratools.FilterFactory;
import cameratools.ImageMissingRunnable;
import cameratools.PhotoCaptureCallback;
import cameratools.UnsupportedImageRunnable;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;
import java.util.Random;

import download.DownloadError;
import download.DownloadListener;
import download.DownloadResult;
import download.Downloader;

import jp.co.cyberagent.android.gpuimage.GPUImage;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;

import util.AppPaths;

@SuppressLint("InflateParams")
public class Act_Camera extends Activity implements DownloadListener {
    /**
     * Last raw value from OrientationTracker, in degrees as OrientationEventListener reports them.
     * It is sent to the preview screen as the "rotation" extra. It is static, so every instance
     * shares it.
     */
    public static int deviceOrientation;
    /**
     * The switch button sets this to 0 when it reaches camera id 1, and to 1 otherwise. onResume
     * opens id 1 only on a two-camera device while this is 0. It is static and starts at 0, so the
     * first onResume on a two-camera device opens id 1.
     */
    public static int backCameraFlag;
    /**
     * Holds the one toast shown through showToast, so a new message cancels the old one and toasts
     * don't queue.
     */
    public static Toast toast;

    /**
     * Set on every volume-down press and cleared by a handler 10 s later. While it is true,
     * further volume-down presses only show a toast.
     */
    public boolean capturing = false;
    /**
     * Bitmap passed to saveCapturedPhoto when the request with code 110 is granted.
     */
    public Bitmap pendingBitmap = null;
    /**
     * Set when a capture is started. onPause uses it to cancel a pending capture, and onResume
     * uses it, together with countdownSeconds, to restart the countdown.
     */
    public boolean timerActive = false;
    /**
     * elapsedRealtime of the last accepted camera switch, used by the 2.5 s throttle in the switch
     * button listener.
     */
    public long lastSwitchTime = 0;
    /**
     * Seconds chosen on the timer seek bar. At 0 the countdown shows nothing and the capture is
     * posted with no delay.
     */
    public int countdownSeconds = 0;
    /**
     * Drawable for each effect icon. Index i matches effectNames[i] and the view id i given to
     * that icon. The array length (21) bounds every icon loop and the random pick.
     */
    public Integer[] effectIcons = {
            R.drawable.camera_effects_00001, R.drawable.camera_effects_00002,  R.drawable.camera_effects_00003,
            R.drawable.camera_effects_00004,R.drawable.camera_effects_00005,   R.drawable.camera_effects_00006,
            R.drawable.camera_effects_00007,R.drawable.camera_effects_00008,   R.drawable.camera_effects_00009,
            R.drawable.camera_effects_00010,R.drawable.camera_effects_00011,   R.drawable.camera_effects_00012,
            R.drawable.camera_effects_00013,R.drawable.camera_effects_00014,   R.drawable.camera_effects_00015,
            R.drawable.camera_effects_00016,R.drawable.camera_effects_00017,   R.drawable.camera_effects_00018,
            R.drawable.camera_effects_00019,R.drawable.camera_effects_00020, R.drawable.camera_effects_00021
    };

    /**
     * Label for each effect index, shown under its icon and in gpuNameText when the effect is
     * chosen. It must stay the same length as effectIcons.
     */
    public String [] effectNames={
            "NONE","1977","AMARO","BRANNAN",
            "EARLYBIRD","HEFE","HUDSON","INKWELL",
            "LOMO","LORD KELVIN","NASHVILLE","RISE",
            "SIERRA","SUTRO","TOASTER","VALENCIAL",
            "XPROLL","MONOCHROME","VIGNETTE","GRAYSCALE","SEPIA"};

    /**
     * 0 for the full preview and 1 for square mode with masks. It is set by the two mode listeners
     * and sent to the preview screen as the "flag" extra.
     */
    public int captureMode = 0;
    /**
     * Path returned by Downloader.start for the gallery pick. onActivityResult uses it when it has
     * to rebuild the picker.
     */
    public String pickedImagePath;
    /**
     * Used here only to check whether both a front and a back camera exist.
     */
    public CameraHelper cameraHelper;
    /**
     * Owns the open Camera object and its id. It is created once in onCreate, and releaseCamera
     * refers to this field.
     */
    public CameraHolder cameraHolder;
    public TextView countdownText;
    /**
     * A single instance is kept so that onPause can remove exactly this runnable from the handler.
     */
    public Runnable captureRunnable = new CaptureRunnable();
    /**
     * Extra view with text for indicating visual feedback for an action
     */
    public TextView animatedText = null;
    /**
     * Number the countdown showed most recently. onPause copies it to savedCountdown, so a resumed
     * countdown starts from that number.
     */
    public int lastCountdown = 0;
    /**
     * Path from the last download result. It stays null until a pick reports a non-null path, and
     * onDownloadFailed uses that to pick its message.
     */
    public String lastImagePath;
    /**
     * Animation for fading visual feedback text
     */
    public Animation fadeAnimation;
    public RelativeLayout cameraLayout;
    public LinearLayout cameraUpperLayout;
    public LinearLayout cameraDownLayout;
    public LinearLayout seekBarLayout;
    public LinearLayout gpuFilterLayout;
    public LinearLayout filterLayout;
    public TextView gpuNameText;
    /**
     * topMask and bottomMask cover the parts of the preview above and below a centered square.
     * Square mode sizes and shows them, and rectangle mode hides them.
     */
    public View topMask;
    public View bottomMask;
    /**
     * Contains the current selected effect.
     */
    public GPUImageFilter currentEffect;
    /**
     * Current request code to correlate pickImage method calls
     */
    public int pendingRequestCode;
    /**
     * Picker for gallery images. Each gallery tap creates a new one; onActivityResult builds one
     * only when this field is null.
     */
    public Downloader imagePicker;
    /**
     * A new Handler is created for each capture start. onPause and onResume then use the latest
     * one.
     */
    public Handler handler;
    /**
     * Countdown value saved in onPause and used to restart the countdown and the capture delay in
     * onResume.
     */
    public int savedCountdown = 0;
    /**
     * Only index 0, CAMERA, is checked by hasPermission and requested in onCreate.
     */
    public String[] requiredPermissions = {
            Manifest.permission.CAMERA,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
    };
    public ImageView dummyView;
    public ImageButton photoSquareButton, photoRectangleButton, captureButton, switchCameraButton;
    public ImageView galleryButton, filterButton, timerButton, editButton;
    public ImageButton downArrowButton;
    /**
     * GPUImage renderer bound to cameraView. applyFilter sets its filter, and openCamera hands it
     * the camera along with the rotation and mirroring.
     */
    public GPUImage effectRenderer;
    /**
     * Set to this activity in onCreate. openCamera casts it back to Activity to read the display
     * rotation.
     */
    public Context activityContext;
    public OrientationEventListener orientationListener;

    /**
     * Cancels any toast still showing before making the new one. The application context keeps the
     * toast from holding the activity.
     */
    public static void showToast(Act_Camera cameraActivity, String message) {
        if (toast != null) {
            toast.cancel();
        }
        toast = Toast.makeText(cameraActivity.getApplicationContext(), message, Toast.LENGTH_SHORT);
        toast.show();
    }
    public GLSurfaceView cameraView;
    /**
     * Set to currentEffect just before the preview screen starts. It is static so the value
     * outlives this activity, which finishes right after.
     */
    public static GPUImageFilter lastEffect;
    /**
     * Created and shown in onActivityResult. Both download callbacks dismiss it inside try blocks,
     * so they don't fail if it was never created.
     */
    public ProgressDialog progressDialog;

    /**
     * Index of the icon highlighted by onCreate and by the random-effect button. Effect icon
     * clicks highlight their own icon without changing this field.
     */
    public int selectedEffect = 0;
    public ImageView itemOverlayView;
    public View inflatedItemView;
    public View backView;


    /**
     * Among the sizes within 0.1 of the requested aspect ratio, picks the one whose height is
     * closest to the requested height; if none matches the ratio, picks the closest height overall.
     *
     * @param cameraInstance the camera activity
     * @param previewSizes   list of preview sizes.
     * @param width          preferred width for preview
     * @param height         preferred height for preview
     * @return the chosen size, or null if the list is null or empty
     */
    public static Camera.Size findOptimalPreviewSize(Act_Camera cameraInstance, List<Camera.Size> previewSizes, int width, int height) {

        // Allowed difference between a size's width/height ratio and the target ratio.
        final double ASPECT_TOLERANCE = 0.1;

        // Example with the 640x480 request: the target ratio is 1.333. A 1280x720 size has ratio
        // 1.778, which is 0.444 away, so it is skipped. 800x600 passes with a height gap of 120,
        // and 640x480 passes with a gap of 0 and wins.
        double targetRatio = (double) width / height;
        Camera.Size optimalSize = null;
        double minDiff = Double.MAX_VALUE;
        int targetHeight = height;

        // A null list skips both passes, and the method returns null.
        if (previewSizes != null) {
            for (Camera.Size size : previewSizes) {
                double ratio = (double) size.width / size.height;
                if (Math.abs(ratio - targetRatio) > ASPECT_TOLERANCE) continue;
                // Strict less-than keeps the earliest size when two sizes are the same distance in
                // height from the target.
                if (Math.abs(size.height - targetHeight) < minDiff) {
                    optimalSize = size;
                    minDiff = Math.abs(size.height - targetHeight);
                }
            }

            // Second pass when no size is within the ratio tolerance: it ignores the ratio and
            // keeps the size whose height is closest to the target.
            if (optimalSize == null) {
                minDiff = Double.MAX_VALUE;
                for (Camera.Size size : previewSizes) {
                    if (Math.abs(size.height - targetHeight) < minDiff) {
                        optimalSize = size;
                        minDiff = Math.abs(size.height - targetHeight);
                    }
                }
            }
        }

        return optimalSize;
    }


    /**
     * Gets the Downloader's result for a gallery pick. A null path shows ImageMissingRunnable. A
     * path ending in ".GIF" or ".gif" (only those two spellings) shows UnsupportedImageRunnable.
     * Any other path is bounds-checked and sent to the crop screen. UI work goes through
     * runOnUiThread, which runs the task at once when already on the UI thread.
     */
    @Override
    public void onDownloadComplete(DownloadResult result) {
        // The dialog is dismissed first, so it closes on every branch below. An exception, such as
        // no dialog having been created, is swallowed.
        try {
            progressDialog.dismiss();
        } catch (final Exception e) {
        }


        // Recorded even when it is null, so a later onDownloadFailed picks its message from the
        // latest result.
        lastImagePath = result.path;
        final String imagePath = lastImagePath;

        if (imagePath == null) {
            runOnUiThread(new ImageMissingRunnable(Act_Camera.this));
        } else if (imagePath.endsWith(".GIF") || imagePath.endsWith(".gif")) {
            runOnUiThread(new UnsupportedImageRunnable(this));
        } else {
            BitmapFactory.Options options = new BitmapFactory.Options();
            // inJustDecodeBounds reads only the dimensions, without allocating pixels. If the file
            // cannot be opened, outWidth and outHeight keep their initial 0; if it cannot be
            // decoded, they are -1. Either way no crop screen opens.
            options.inJustDecodeBounds = true;
            // try-with-resources closes the stream even when decoding throws. Open failures are
            // logged and leave outWidth and outHeight at 0.
            try (FileInputStream in = new FileInputStream(imagePath)) {
                BitmapFactory.decodeStream(in, null, options);
            } catch (IOException e) {
                e.printStackTrace();
            }

            // Only open the crop screen when the file could be decoded as an image
            if (options.outWidth > 0 && options.outHeight > 0) {
                runOnUiThread(new CropLaunchRunnable(imagePath));
            }
        }
    }

    /**
     * Opens CropActivity with the picked path under the "imagePath" extra. It is run on the UI
     * thread from onDownloadComplete.
     */
    public class CropLaunchRunnable implements Runnable {
        public CropLaunchRunnable(String imagePath) {
            this.imagePath = imagePath;
        }

        public final String imagePath;

        @Override
        public void run() {

            Intent intent = new Intent(activityContext, CropActivity.class);
            intent.putExtra("imagePath", imagePath);
            Log.e("Hello", imagePath);
            startActivity(intent);
            // Only asks the runtime to collect garbage after the crop screen is started; it
            // doesn't wait for it.
            System.gc();
        }


    }

    /**
     * Picker failure callback. The dismissal and the toast both run on the UI thread because they
     * touch views.
     */
    @Override
    public void onDownloadFailed(String reason) {
        Log.d("failed image picking ", reason);
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    progressDialog.dismiss();
                } catch (Exception e) {

                }

                // lastImagePath is set only in onDownloadComplete, so null means no image path has been
                // received in this activity.
                showToast(Act_Camera.this, lastImagePath == null ? "Please select the image" : "Image not supported");
            }
        });

    }

    @Override
    public void onDownloadError(DownloadError error) {

    }

    /**
     * Handles only a RESULT_OK result with request code 291, the gallery pick. A cancelled pick or
     * any other code does nothing here, and no dialog is shown.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent imageReturnedIntent) {
        super.onActivityResult(requestCode, resultCode, imageReturnedIntent);
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 291) {
                // The picker is rebuilt with the stored request code and path when this instance
                // holds no picker, so the result can still be completed.
                if(imagePicker == null) {
                    imagePicker = new Downloader(Act_Camera.this, pendingRequestCode, true);
                    imagePicker.listener = Act_Camera.this;
                    imagePicker.filePath = pickedImagePath;
                }

                // The user cannot cancel the dialog; either callback dismisses it once the picker
                // reports back.
                progressDialog =new ProgressDialog(activityContext,android.R.style.Theme_Holo_Light_Dialog);

                progressDialog.setTitle("Photo Selection");
                progressDialog.setMessage("please wait...");
                progressDialog.setCanceledOnTouchOutside(false);
                progressDialog.setIndeterminate(false);
                progressDialog.setCancelable(false);
                progressDialog.show();
                // Hands the returned intent to the picker. The outcome arrives later through
                // onDownloadComplete or onDownloadFailed.
                imagePicker.completeDownload(requestCode, imageReturnedIntent);

            }

        }
    }

    /**
     * Writes the captured bitmap as a JPEG at quality 100 to temp.jpg in AppPaths.imageDir and
     * registers the file with the media scanner. It then stores the current effect in lastEffect
     * and replaces this activity with Act_Camera_Preview, passing the path, the capture mode, the
     * rotation and the camera id.
     */
    public final void saveCapturedPhoto(Bitmap bitmap) {

        String path = AppPaths.imageDir;
        File imageDir = new File(path);
        // The result of mkdirs is ignored. If the directory can't be made, opening the stream
        // below throws FileNotFoundException, and that path shows a toast and restarts this
        // activity.
        imageDir.mkdirs();

        FileOutputStream fos = null;
        String file_cap = null;
        try {
            // Every capture writes the same file name, so the previous temp.jpg is overwritten.
            // AppPaths.imageDir is concatenated directly, so it must end with a separator.
            file_cap = path + "temp" + (".jpg");
            fos = new FileOutputStream(new File(file_cap));
        } catch (FileNotFoundException e) {
            // Without the file there is nothing to preview, so the capture fails as a failed
            // picture does.
            showToast(Act_Camera.this, "There is some problem in capturing the image, try again");
            finish();
            startActivity(getIntent());
            return;
        }

        if (fos != null) {
            try {
                BufferedOutputStream bos = new BufferedOutputStream(fos);
                try {
                    // A null bitmap throws here. The exception is swallowed, the stream is still
                    // closed in finally, and the method goes on to the preview screen with
                    // whatever was written.
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bos);
                    bos.flush();
                } catch (NullPointerException e) {
                } finally {
                    bos.close();
                }
                // The written file is scanned, so that the media store knows it.
                MediaScannerConnection.scanFile(activityContext,
                        new String[]{file_cap}, null, new MediaScannerConnection.OnScanCompletedListener() {

                            public void onScanCompleted(String path, Uri uri) {
                            }
                        });
            } catch (IOException e) {
            }
        }

        // Stored before the intent is built, so the effect used for this capture is already in the
        // static field when the preview screen starts.
        lastEffect = currentEffect;
        Intent intent = new Intent(activityContext, Act_Camera_Preview.class);
        intent.putExtra("file_cap", file_cap);
        // Extras: "flag" carries captureMode (0 full, 1 square), "rotation" the raw sensor
        // orientation and "cameraId" the camera that took the picture.
        intent.putExtra("flag", captureMode);
        intent.putExtra("rotation", deviceOrientation);
        intent.putExtra("cameraId", cameraHolder.cameraId);
        Log.e("TOBIAS", file_cap);
        startActivity(intent);
        // finish comes after startActivity, so the back button in the preview screen doesn't
        // return to this camera screen.
        finish();

    }

    /**
     * Sets up the screen: it requests the camera permission, binds the views, attaches the
     * renderer to the GL view, starts orientation tracking, hides switching when one camera is
     * missing and applies effect 0. It then registers listeners and builds the effect strip. The
     * camera itself is opened in onResume, which runs after onCreate.
     */
    @SuppressLint("WrongConstant")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.selfie_camera_activity_new);

        // Set full-screen view
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        activityContext = this;

        // Only CAMERA is requested, with code 111. onRequestPermissionsResult finishes the
        // activity if it is denied.
        if (!hasPermission(requiredPermissions[0])) {
            ActivityCompat.requestPermissions(this,
                    new String[]{
                            Manifest.permission.CAMERA
                    }, 111);
        }


        // Initialize variables for our application
        timerButton            = (ImageView) findViewById(R.id.ibTimer);
        editButton             = (ImageView) findViewById(R.id.ibEdit);
        switchCameraButton     = (ImageButton) findViewById(R.id.ibSwitchCamera);
        captureButton          = (ImageButton) findViewById(R.id.ibCapture);
        filterButton           = (ImageView) findViewById(R.id.ibFilter);
        gpuFilterLayout        = (LinearLayout) findViewById(R.id.hscLinGPU);
        filterLayout           = (LinearLayout) findViewById(R.id.linHSCFilter);
        downArrowButton        = (ImageButton) findViewById(R.id.inDownArrow);
        photoSquareButton      = (ImageButton) findViewById(R.id.ibPhotoSquare);
        photoRectangleButton   = (ImageButton) findViewById(R.id.ibPhotoRectangle);
        galleryButton          = (ImageView) findViewById(R.id.ibGallery);
        cameraView             = (GLSurfaceView) findViewById(R.id.cameraGLSurfaceView1);
        cameraLayout           = (RelativeLayout) findViewById(R.id.relativeCamera);
        gpuNameText            = (TextView) findViewById(R.id.txtCameraGPU);
        countdownText          = (TextView) findViewById(R.id.txtCameraCountDown);
        topMask                = findViewById(R.id.mView1);
        bottomMask             = findViewById(R.id.mView2);
        backView               = findViewById(R.id.mViewBack);
        timerSeekBar             = (SeekBar) findViewById(R.id.seekBarCameraTime);
        seekBarLayout            = (LinearLayout) findViewById(R.id.linSeekBarTime);
        cameraUpperLayout        = (LinearLayout) findViewById(R.id.linCameraUpper);
        cameraDownLayout         = (LinearLayout) findViewById(R.id.linCameraDown);
        dummyView                = (ImageView) findViewById(R.id.ivDummyView);
        // CameraHelper is built before the facing checks below, which go through its impl.
        cameraHelper           = new CameraHelper(Act_Camera.this);
        cameraHolder           = new CameraHolder();



        // The renderer is bound to the GL view before any filter is set or camera is attached,
        // since both go through effectRenderer.
        effectRenderer = new GPUImage(activityContext);
        effectRenderer.setGLSurfaceView(cameraView);

        // Starts sensor callbacks that write deviceOrientation. It is disabled in onDestroy.
        orientationListener = new OrientationTracker(Act_Camera.this, SensorManager.SENSOR_DELAY_NORMAL);
        orientationListener.enable();


        // Hide the switch camera button if user only has one camera
        if(!cameraHelper.impl.hasCamera(Camera.CameraInfo.CAMERA_FACING_FRONT)
                || !cameraHelper.impl.hasCamera(Camera.CameraInfo.CAMERA_FACING_BACK)) {
            // Switching needs both a front and a back camera, so the button disappears if either
            // one is missing.
            switchCameraButton.setVisibility(View.GONE);
        }

        // Apply the first effect to the camera view renderer
        selectEffect(0);

        // Show the name of the applied filter
        gpuNameText.setVisibility(View.VISIBLE);
        // Index 0 is the "NONE" label, which matches selectEffect(0) above.
        gpuNameText.setText(effectNames[0]);
        gpuNameText.setTextSize(30.0f);
        // The filter name hides after 5 s, and backView hides after 1 s.
        gpuNameText.postDelayed(new HideGpuTextRunnable(), 5000);
        backView.postDelayed(new HideBackViewRunnable(),1000);
        timerButton.setOnClickListener(new TimerClickListener());
        filterButton.setOnClickListener(new RandomEffectClickListener());
        // Listeners are crossed: tapping the visible mode button switches to the other mode, which
        // shows the other button and hides the one tapped.
        photoSquareButton.setOnClickListener(new RectangleModeClickListener());
        photoRectangleButton.setOnClickListener(new SquareModeClickListener());

        // Handle switch camera button clicks: cycle to the next camera, at most once every 2.5 s
        switchCameraButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // Example: with the last switch at 1000 ms, a tap at 3000 ms is 2000 ms later,
                // below 2500, so it is ignored. A tap at 3600 ms is accepted and becomes the new
                // reference.
                long now = SystemClock.elapsedRealtime();
                if(now - lastSwitchTime < 2500) {
                    return;
                } else {
                    lastSwitchTime = SystemClock.elapsedRealtime();
                }

                // The current camera is released first. openCamera opens only when camera is null,
                // and Camera.open fails while another instance is open.
                cameraHolder.releaseCamera();
                // Cycles through every camera id. With two cameras the id goes 0, 1, 0, and so on.
                cameraHolder.cameraId = (cameraHolder.cameraId + 1) % Camera.getNumberOfCameras();
                int cameraId = cameraHolder.cameraId;


                // Records the id for onResume, which reopens id 1 on a two-camera device only when
                // this flag is 0.
                if(cameraId == 1) {
                    backCameraFlag = 0;
                } else {
                    backCameraFlag = 1;
                }

                cameraHolder.openCamera(cameraId);

            }
        });

        // Starts a timed capture: the icons are reset, the controls are disabled until onResume
        // enables them again, the countdown runs and the capture is posted after countdownSeconds.
        captureButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {
                timerActive = true;
                filterButton.setImageResource(R.drawable.arow);
                galleryButton.setImageResource(R.drawable.gallery);
                photoRectangleButton.setImageResource(R.drawable.selfie_camera_rectangle);
                photoSquareButton.setImageResource(R.drawable.selfie_camera_square);
                timerButton.setImageResource(R.drawable.timer);

                disableControls();
                seekBarLayout.setVisibility(View.GONE);
                galleryButton.setEnabled(false);


                // With countdownSeconds 0 this only clears the text. Otherwise it shows the number
                // and starts the one-second fade chain.
                startCountdown(countdownText, countdownSeconds);

                handler = new Handler();
                // Example: with 3 seconds the capture runs after 3000 ms, when the countdown has
                // shown 3, 2 and 1 for 1000 ms each and cleared the text at 0.
                handler.postDelayed(captureRunnable, countdownSeconds * 1000);

            }
        });


        // Closes the effect strip, brings back the upper and lower control bars and allows capture
        // again.
        downArrowButton.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("WrongConstant")
            @Override
            public void onClick(View v) {
                filterLayout.setVisibility(View.INVISIBLE);
                cameraUpperLayout.setVisibility(View.VISIBLE);
                cameraDownLayout.setVisibility(View.VISIBLE);
                dummyView.setVisibility(View.VISIBLE);
                captureButton.setEnabled(true);

            }
        });



        // Opens the effect strip in place of the control bars and blocks capture until the down
        // arrow closes the strip.
        editButton.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("WrongConstant")
            @Override
            public void onClick(View v)
            {

                filterButton.setImageResource(R.drawable.arow);
                galleryButton.setImageResource(R.drawable.gallery);
                photoRectangleButton.setImageResource(R.drawable.selfie_camera_rectangle);
                photoSquareButton.setImageResource(R.drawable.selfie_camera_square);
                timerButton.setImageResource(R.drawable.timer);

                cameraUpperLayout.setVisibility(View.GONE);
                cameraDownLayout.setVisibility(View.INVISIBLE);
                dummyView.setVisibility(View.GONE);
                seekBarLayout.setVisibility(View.GONE);
                filterLayout.setVisibility(View.VISIBLE);
                captureButton.setEnabled(false);


                // Finds every icon by its index id and gives it a listener on each tap, replacing
                // the one set by the previous tap.
                for (int i = 0; i < effectIcons.length; i++) {
                    ImageView icon = (ImageView) findViewById(i);
                    icon.setOnClickListener(new EffectIconClickListener(icon));
                }

            }
        });

        // Starts a gallery pick with request code 291, which onActivityResult checks. newRequest
        // marks it as a fresh pick, and the returned path is kept for onActivityResult.
        galleryButton.setOnClickListener(new View.OnClickListener()     {
            @SuppressLint("WrongConstant")
            @Override
            public void onClick(View v) {

                pendingRequestCode = 291;
                imagePicker = new Downloader(Act_Camera.this,pendingRequestCode,true);
                imagePicker.listener = Act_Camera.this;
                imagePicker.newRequest = true;
                try {
                    pickedImagePath = imagePicker.start();
                } catch (IllegalArgumentException e) {
                    e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        // Add the effect icons programmatically; each icon's id is its effect index
        for (int i = 0; i < effectIcons.length; i++) {
            // Inflated with no parent, so the item is added to the strip below with the strip's
            // own layout handling.
            inflatedItemView = getLayoutInflater().inflate(R.layout.sub_item_effects, null);

            itemOverlayView = (ImageView) inflatedItemView.findViewById(R.id.imgOverlay);
            TextView txtOverlay = (TextView)inflatedItemView.findViewById(R.id.txtOverlay);
            txtOverlay.setText(effectNames[i]);
            txtOverlay.setTextSize(8.0f);
            txtOverlay.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
            // findViewById(i) later finds this icon by that id, and EffectIconClickListener reads
            // the id back as its effect index.
            itemOverlayView.setId(i);
            itemOverlayView.setImageResource(effectIcons[i]);
            itemOverlayView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
            itemOverlayView.setPadding(5, 5, 5, 5);
            gpuFilterLayout.addView(inflatedItemView);
        }

        // Highlights the icon at selectedEffect, which is 0 at this point, the same index that
        // selectEffect(0) applied.
        findViewById(selectedEffect).setBackgroundColor(Color.BLACK);

        // currentEffect is already set by selectEffect(0), so applyFilter replaces it only if
        // factory code 21 gives a filter of a different class.
        applyFilter(FilterFactory.createFilter(this, 21));
        effectRenderer.requestRender();

    }

    public class HideBackViewRunnable implements Runnable {
        @SuppressLint("WrongConstant")
        @Override
        public void run() {
            backView.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Starts the countdown from the given countdown value
     *
     * @param countdownText Textview used to show countdown
     * @param countdownNum  Value for starting the countdown
     */

    public final void startCountdown(TextView countdownText, int countdownNum) {
        // The view is stored so that onPause can clear its animation, and so the animation
        // listener can call this method again on it.
        animatedText = countdownText;

        // Check if countdown has reached zero
        if (countdownNum == 0) {
            countdownText.setText("");
            return;
        } else {
            countdownText.setText(String.valueOf(countdownNum));
        }

        // Set animation for countdown text shading
        fadeAnimation = new AlphaAnimation(1.0f, 0.0f);
        fadeAnimation.setDuration(1000);

        // Recorded before the fade starts, so a pause during the fade resumes from this number.
        lastCountdown = countdownNum;

        fadeAnimation.setAnimationListener(new CountdownAnimationListener(countdownNum));
        animatedText.startAnimation(fadeAnimation);
    }

    /**
     * Disable all other functionality when countdown is running
     */
    public void disableControls() {
        switchCameraButton.setEnabled(false);

        captureButton.setEnabled(false);

        timerButton.setEnabled(false);
        photoRectangleButton.setEnabled(false);
        photoSquareButton.setEnabled(false);
        filterButton.setEnabled(false);
        editButton.setEnabled(false);
        galleryButton.setEnabled(false);
    }

    /**
     * Enable all the functionality options back
     */
    public void enableControls() {
        switchCameraButton.setEnabled(true);
        captureButton.setEnabled(true);
        timerButton.setEnabled(true);
        photoRectangleButton.setEnabled(true);
        photoSquareButton.setEnabled(true);
        filterButton.setEnabled(true);
        editButton.setEnabled(true);
        galleryButton.setEnabled(true);
    }

    /**
     * Stops a running countdown: it removes the pending capture, stops the fade and saves the
     * number last shown so onResume can continue from it. It then releases the camera every time,
     * so the device is free while the activity is in the background.
     */
    @Override
    public void onPause() {
        if (timerActive) {
            handler.removeCallbacks(captureRunnable);
            // Also removes any message with what 0 from that handler. The capture itself was
            // posted as a Runnable and is removed on the line above.
            handler.removeMessages(0);
            animatedText.clearAnimation();
            savedCountdown = lastCountdown;
        }

        cameraHolder.releaseCamera();

        super.onPause();
    }

    @Override
    public void onDestroy() {
        // The sensor listener enabled in onCreate holds this activity until it is disabled.
        orientationListener.disable();
        super.onDestroy();
    }

    /**
     * Either enables the controls or restarts a saved countdown and its delayed capture. It then
     * chooses a camera id and opens it. Opening happens after super.onResume, on every resume,
     * because onPause releases the camera each time.
     */
    @Override
    public void onResume() {
        // No timer was set, or no capture was started, so the controls are enabled and nothing is
        // posted.
        if (countdownSeconds <= 0 || !timerActive) {
            enableControls();
        } else {
            disableControls();
            countdownText.setText(String.valueOf(savedCountdown));
            startCountdown(countdownText, savedCountdown);
            // Example: paused while 2 was showing, savedCountdown is 2, so the text restarts at 2
            // and the capture runs 2000 ms later.
            handler.postDelayed(captureRunnable, savedCountdown * 1000);
        }

        super.onResume();

        // Example: two cameras with backCameraFlag 0 open id 1. Flag 1, or any camera count other
        // than two, opens id 0.
        if(Camera.getNumberOfCameras() != 2 || backCameraFlag != 0) {
            cameraHolder.cameraId = 0;
        } else {
            cameraHolder.cameraId = 1;
        }
        cameraHolder.openCamera(cameraHolder.cameraId);
    }

    /**
     * CountdownAnimationListener is used to listen to the animation events
     * from the captions countdown animation.
     */
    public class CountdownAnimationListener implements Animation.AnimationListener {
        /**
         * Number this listener's fade showed. The next call shows it minus one.
         */
        public final int countdown;

        public CountdownAnimationListener(int countdown) {
            this.countdown = countdown;
        }

        @Override
        public void onAnimationStart(Animation animation) {
            // Countdown text animation has started
        }

        @Override
        public void onAnimationRepeat(Animation animation) {
            // Countdown text animation is repeating
        }

        /**
         * When a fade ends, the next step of the chain starts, so each number shows for the 1000
         * ms of its fade.
         */
        @Override
        public void onAnimationEnd(Animation animation) {
            // Countdown text animation has ended
            startCountdown(animatedText, this.countdown - 1);
        }
    }

    /***********************
     * Runnable for capturing a picture
     *
     */

    public class CaptureRunnable implements Runnable {
        /**
         * Runs when the countdown delay ends. With no open camera it restarts the activity. With
         * continuous-picture focus it shoots at once. Otherwise it runs autofocus and shoots in
         * the callback. takePicture receives only a JPEG callback, PhotoCaptureCallback.
         */
        @Override
        public void run() {
            // Without an open camera the capture fails as a failed picture does
            if (cameraHolder.camera == null) {
                showToast(Act_Camera.this, "There is some problem in capturing the image, try again");
                finish();
                startActivity(getIntent());
                return;
            }
            // With continuous autofocus active, take the picture right away
            if(cameraHolder.camera.getParameters().getFocusMode().equals(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) {
                // takePicture throws a RuntimeException when the camera can't capture, for example
                // while the preview is stopped. That case restarts the activity with a toast.
                try {
                    cameraHolder.camera.takePicture(null, null, new PhotoCaptureCallback(Act_Camera.this));
                } catch (RuntimeException e) {
                    showToast(Act_Camera.this, "There is some problem in capturing the image, try again");
                    finish();
                    startActivity(getIntent());
                }
                // Returns so the autofocus path below does not run after a direct capture.
                return;
            }

            // Otherwise autofocus first and take the picture in the focus callback
            cameraHolder.camera.autoFocus(new AutoFocusCapture());
        }

        /***********************
         * Callback for camera auto-focus (AF) event to take the photo with AF performed (if needed)
         *
         */

        public class AutoFocusCapture implements Camera.AutoFocusCallback {
            /**
             * Takes the picture whether or not focusing succeeded. The success flag is ignored.
             */
            @Override
            public void onAutoFocus(boolean success, Camera camera) {
                try {
                    cameraHolder.camera.takePicture(null, null, new PhotoCaptureCallback(Act_Camera.this));
                } catch (RuntimeException e) {
                    // If there is a problem has occurred, show to the user
                    showToast(Act_Camera.this, "There is some problem in capturing the image, try again");
                    finish();
                    startActivity(getIntent());
                }
            }
        }
    }

    /**
     * Handle button click events
     */
    public class EffectIconClickListener implements View.OnClickListener {
        /**
         * Taken from the icon's view id, which the strip sets to the effect index.
         */
        public int effectIndex = 0;

        public EffectIconClickListener(ImageView btn) {
            effectIndex = btn.getId();
        }

        @SuppressLint({"NewApi", "WrongConstant"})
        @Override
        public void onClick(View v) {
            // Marks the tapped icon black and every other icon white. v is the icon this listener
            // was attached to, so its id equals effectIndex.
            for(int i = 0; i < effectIcons.length; i++) {
                ImageView icon = (ImageView) findViewById(i);
                icon.setBackgroundColor(i == v.getId() ? Color.BLACK : Color.WHITE);
            }

            // Show the name of the applied filter
            gpuNameText.setVisibility(View.VISIBLE);
            gpuNameText.setText(effectNames[effectIndex]);
            gpuNameText.setTextSize(30.0f);
            // Hides the filter name 5 s after each tap.
            gpuNameText.postDelayed(new ClearGpuTextRunnable(), 5000);


            // Cases 1 to 16 go to selectEffect, which refreshes the renderer itself, and then
            // return. Cases 0 and 17 to 20 apply the same factory codes selectEffect uses and then
            // fall through to requestRender below.
            switch (effectIndex) {
                case 0:
                    applyFilter(FilterFactory.createFilter(Act_Camera.this, 21));
                    break;
                case 1:
                    selectEffect(1);
                    return;
                case 2:
                    selectEffect(2);
                    return;
                case 3:
                    selectEffect(3);
                    return;
                case 4:
                    selectEffect(4);
                    return;
                case 5:
                    selectEffect(5);
                    return;
                case 6:
                    selectEffect(6);
                    return;
                case 7:
                    selectEffect(7);
                    return;
                case 8:
                    selectEffect(8);
                    return;
                case 9:
                    selectEffect(9);
                    return;
                case 10:
                    selectEffect(10);
                    return;
                case 11:
                    selectEffect(11);
                    return;
                case 12:
                    selectEffect(12);
                    return;
                case 13:
                    selectEffect(13);
                    return;
                case 14:
                    selectEffect(14);
                    return;
                case 15:
                    selectEffect(15);
                    return;
                case 16:
                    selectEffect(16);
                    return;
                case 17:
                    applyFilter(FilterFactory.createFilter(Act_Camera.this, 18));
                    break;
                case 18:
                    applyFilter(FilterFactory.createFilter(Act_Camera.this, 22));
                    break;
                case 19:
                    applyFilter(FilterFactory.createFilter(Act_Camera.this, 2));
                    break;
                case 20:
                    applyFilter(FilterFactory.createFilter(Act_Camera.this, 4));
                    break;

                default:
                    return;
            }

            // Refresh the renderer from the effect applied
            effectRenderer.requestRender();


        }

        /**
         * Hides the filter name text. It is posted 5 s after an effect icon tap.
         */
        public class ClearGpuTextRunnable implements Runnable {
            @SuppressLint("WrongConstant")
            @Override
            public void run() {
                gpuNameText.setVisibility(View.INVISIBLE);

            }
        }

    }

    /**
     * Hides the filter name text that onCreate showed. It is posted with a 5 s delay.
     */
    public class HideGpuTextRunnable implements Runnable {
        @SuppressLint("WrongConstant")
        @Override
        public void run() {
            gpuNameText.setVisibility(View.INVISIBLE);

        }
    }


    /**
     * Stores every reported orientation in the static deviceOrientation. onCreate enables it and
     * onDestroy disables it.
     */
    public class OrientationTracker extends OrientationEventListener {

        public OrientationTracker(Context context, int rate) {
            super(context, rate);
        }

        @Override
        public void onOrientationChanged(int orientation) {
            deviceOrientation = orientation;
        }
    }


    /**
     * Applies the filter for the given effect index and refreshes the renderer.
     *
     * @param index Index of the provided effect
     */
    public void selectEffect(int index) {
        // The application context is passed to FilterFactory for all indices.
        // EffectIconClickListener passes the activity instead.
        Context appContext = this.getApplicationContext();

        // Indices 17 to 20 get the filters their icons give in the strip. Any other index returns
        // without changing the effect or refreshing.
        switch (index) {
            case 0:
                applyFilter(FilterFactory.createFilter(appContext, 21));
                effectRenderer.requestRender();
                break;
            case 1:
                applyFilter(FilterFactory.createFilter(appContext, 49));
                break;
            case 2:
                applyFilter(FilterFactory.createFilter(appContext, 50));
                break;
            case 3:
                applyFilter(FilterFactory.createFilter(appContext, 51));
                break;
            case 4:
                applyFilter(FilterFactory.createFilter(appContext, 52));
                break;
            case 5:
                applyFilter(FilterFactory.createFilter(appContext, 53));
                break;
            case 6:
                applyFilter(FilterFactory.createFilter(appContext, 54));
                break;
            case 7:
                applyFilter(FilterFactory.createFilter(appContext, 55));
                break;
            case 8:
                applyFilter(FilterFactory.createFilter(appContext, 56));
                break;
            case 9:
                applyFilter(FilterFactory.createFilter(appContext, 57));
                break;
            case 10:
                applyFilter(FilterFactory.createFilter(appContext, 58));
                break;
            case 11:
                applyFilter(FilterFactory.createFilter(appContext, 59));
                break;
            case 12:
                applyFilter(FilterFactory.createFilter(appContext, 60));
                break;
            case 13:
                applyFilter(FilterFactory.createFilter(appContext, 61));
                break;
            case 14:
                applyFilter(FilterFactory.createFilter(appContext, 62));
                break;
            case 15:
                applyFilter(FilterFactory.createFilter(appContext, 63));
                break;
            case 16:
                applyFilter(FilterFactory.createFilter(appContext, 65));
                break;
            case 17:
                applyFilter(FilterFactory.createFilter(appContext, 18));
                break;
            case 18:
                applyFilter(FilterFactory.createFilter(appContext, 22));
                break;
            case 19:
                applyFilter(FilterFactory.createFilter(appContext, 2));
                break;
            case 20:
                applyFilter(FilterFactory.createFilter(appContext, 4));
                break;

            default:
                return;
        }

        effectRenderer.requestRender();

    }


    /**
     * Resets the icons, shows the timer seek bar and gives it a new change listener on each tap.
     */
    public class TimerClickListener implements View.OnClickListener {
        @SuppressLint("WrongConstant")
        @Override
        public void onClick(View v) {


            filterButton.setImageResource(R.drawable.arow);
            galleryButton.setImageResource(R.drawable.gallery);
            photoRectangleButton.setImageResource(R.drawable.selfie_camera_rectangle);
            photoSquareButton.setImageResource(R.drawable.selfie_camera_square);
            timerButton.setImageResource(R.drawable.timer);

            seekBarLayout.setVisibility(View.VISIBLE);
            timerSeekBar.setOnSeekBarChangeListener(new TimerSeekListener());

        }

        /**
         * Copies the seek bar position into countdownText and countdownSeconds while the user
         * drags.
         */
        public class TimerSeekListener implements SeekBar.OnSeekBarChangeListener {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {


                // (progress / 1) * 1 equals progress. For example, at position 5 the text becomes
                // "5" and is parsed back, so countdownSeconds becomes 5.
                countdownText.setText(String.valueOf((progress / 1) * 1));
                countdownSeconds = Integer.parseInt(countdownText.getText().toString());


            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }

        }

    }

    /**
     * Picks a random effect, applies it, shows its name for 5 s and moves the highlight to its
     * icon.
     */
    public class RandomEffectClickListener implements View.OnClickListener {
        @SuppressLint("WrongConstant")
        @Override
        public void onClick(View v) {

            filterButton.setImageResource(R.drawable.arow);
            galleryButton.setImageResource(R.drawable.gallery);
            photoRectangleButton.setImageResource(R.drawable.selfie_camera_rectangle);
            photoSquareButton.setImageResource(R.drawable.selfie_camera_square);
            timerButton.setImageResource(R.drawable.timer);

            // nextInt(21) gives 0 to 20, each with equal chance, and can repeat the effect already
            // in use.
            selectedEffect = new Random().nextInt(effectIcons.length);
            selectEffect(selectedEffect);
            // Show the name of the applied filter
            gpuNameText.setVisibility(View.VISIBLE);
            gpuNameText.setText(effectNames[selectedEffect]);
            gpuNameText.setTextSize(30.0f);
            gpuNameText.postDelayed(new HideFilterTextRunnable(), 5000);

            // Highlights the chosen icon by its index id and clears the others to white.
            for(int i = 0; i < effectIcons.length; i++) {
                ImageView icon = (ImageView) findViewById(i);
                icon.setBackgroundColor(selectedEffect == i ? Color.BLACK : Color.WHITE);

            }


        }

        public class HideFilterTextRunnable implements Runnable {
            @SuppressLint("WrongConstant")
            @Override
            public void run() {
                gpuNameText.setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * Full-preview mode: sets captureMode 0, shows the rectangle button and hides both masks.
     */
    public class RectangleModeClickListener implements View.OnClickListener {
        @SuppressLint("WrongConstant")
        @Override
        public void onClick(View v) {


            filterButton.setImageResource(R.drawable.arow);
            galleryButton.setImageResource(R.drawable.gallery);
            photoRectangleButton.setImageResource(R.drawable.selfie_camera_rectangle);
            photoSquareButton.setImageResource(R.drawable.selfie_camera_square);
            timerButton.setImageResource(R.drawable.timer);

            // Sent to the preview screen as the "flag" extra when a photo is saved.
            captureMode = 0;
            photoSquareButton.setVisibility(View.INVISIBLE);
            photoRectangleButton.setVisibility(View.VISIBLE);
            topMask.setVisibility(View.INVISIBLE);
            bottomMask.setVisibility(View.INVISIBLE);


        }
    }



    /**
     * Square mode: sets captureMode 1 and sizes two masks, so a centered square of the preview
     * with the layout's width stays visible.
     */
    public class SquareModeClickListener implements View.OnClickListener {
        @SuppressLint("WrongConstant")
        @Override
        public void onClick(View v) {

            filterButton.setImageResource(R.drawable.arow);
            galleryButton.setImageResource(R.drawable.gallery);
            photoRectangleButton.setImageResource(R.drawable.selfie_camera_rectangle);
            photoSquareButton.setImageResource(R.drawable.selfie_camera_square);
            timerButton.setImageResource(R.drawable.timer);

            captureMode = 1;
            // Read at tap time. Before layout has measured the view both are 0, and the masks get
            // height 0.
            int w = cameraLayout.getWidth();
            int h = cameraLayout.getHeight();
            // Size the top and bottom masks so that a square area stays visible
            ViewGroup.LayoutParams maskParams = topMask.getLayoutParams();
            // Example: a 1080x1920 layout gives (1920 - 1080) / 2 = 420 px for each mask, leaving
            // a 1080x1080 square between them.
            int maskHeight = maskParams.height = (h - w) / 2;
            maskParams.width = w;
            topMask.setLayoutParams(maskParams);

            maskParams = bottomMask.getLayoutParams();
            maskParams.height = maskHeight;
            maskParams.width = w;
            bottomMask.setLayoutParams(maskParams);
            photoSquareButton.setVisibility(View.VISIBLE);
            photoRectangleButton.setVisibility(View.INVISIBLE);
            topMask.setVisibility(View.VISIBLE);
            bottomMask.setVisibility(View.VISIBLE);

        }
    }

    /**
     * Sets f on the renderer only when no effect has been applied yet, or when f is non-null and
     * of a different class. A different instance of the current class, or a null f, is ignored
     * once an effect is set.
     */
    public final void applyFilter(GPUImageFilter f) {
        // Only apply the effect if it has changed
        if (currentEffect == null ||
                (f != null && !currentEffect.getClass().equals(f.getClass()))) {

            currentEffect = f;
            effectRenderer.setFilter(currentEffect);
        }
    }

    /**
     * Holds the one Camera instance and its id. Both opening and releasing go through this holder.
     */
    public class CameraHolder {
        /**
         * Null when no camera is open. openCamera opens only while it is null.
         */
        public Camera camera;
        public int cameraId = 0;


        /**
         * Stops the preview and releases the camera. With no camera open, the first dereference
         * throws and the exception is swallowed, so the call does nothing. cameraHolder refers to
         * this same holder, the only one created.
         */
        public final void releaseCamera() {
            try {
                cameraHolder.camera.setPreviewCallback(null);
                camera.stopPreview();
                camera.release();
                // Cleared so the next openCamera opens a fresh camera.
                camera = null;
            } catch (NullPointerException e) {

            }
        }




        /**
         * Opens the camera when none is open, then chooses the preview size (closest to 640x480)
         * and the picture size (largest 4:3 up to 1280 wide). It sets JPEG quality and, where
         * supported, continuous-picture focus. Finally it works out the display orientation and
         * hands the camera, the orientation and the mirroring to the renderer.
         */
        public final void openCamera(int cameraId) {
            if (camera == null) {
                try {
                    // Camera.open throws a RuntimeException when the camera is in use, missing or
                    // not permitted. The exception is logged and camera stays null.
                    camera = Camera.open(cameraId);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            // If Camera.open failed, camera is still null and this dereference throws. The catch
            // below then lets go of any camera, hands nothing to the renderer and tells the user.
            try {
                Camera.Parameters params = cameraHolder.camera.getParameters();
                Camera.Size size = null;
                Camera.Size previewSize = null;
                // previewSize is null when the list is empty, so setPreviewSize below throws into the
                // NullPointerException handler.
                previewSize = findOptimalPreviewSize(Act_Camera.this, params.getSupportedPreviewSizes(), 640, 480);
                // Largest 4:3 picture size that is at most 1280 wide
                List<Camera.Size> supportedSizes = params.getSupportedPictureSizes();
                // Example: 1280x960 passes (320 == 320), 1280x720 fails (320 vs 240) and 1024x768
                // passes. Integer division also passes near-4:3 sizes such as 1282x961 (320 ==
                // 320). The widest passing size that is at most 1280 wins.
                int maxWidth = 1280;
                for (Camera.Size item : supportedSizes) {
                    boolean aspectOK = item.width / 4 == item.height / 3;
                    boolean currIsBigger = (size == null || item.width > size.width);
                    boolean underMaxWidth = (item.width <= maxWidth);
                    if (aspectOK && underMaxWidth && currIsBigger)
                        size = item;
                }
                // If no items match our filter criteria, use the first size in list
                if (size == null) {
                    // Falls back to the first listed size when no size is 4:3 and at most 1280
                    // wide.
                    size = supportedSizes.get(0);
                }
                params.setPreviewSize(previewSize.width, previewSize.height);
                params.setPictureSize(size.width, size.height);
                params.setJpegQuality(100);
                params.set("orientation", "portrait");
                final List<String> focusModes = params.getSupportedFocusModes();
                // CaptureRunnable reads this focus mode to skip the autofocus step before taking
                // the picture.
                if (focusModes.contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) {
                    params.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
                }
                camera.setParameters(params);

                final Activity activity = (Activity) Act_Camera.this.activityContext;
                // getRotation returns Surface.ROTATION_0 to ROTATION_270 as 0 to 3, and the switch
                // turns them into degrees.
                final int rotation = activity.getWindowManager().getDefaultDisplay().getRotation();
                int rotatedDegrees = 0;
                switch (rotation) {
                    case 0:
                        rotatedDegrees = 0;
                        break;
                    case 1:
                        rotatedDegrees = 90;
                        break;
                    case 2:
                        rotatedDegrees = 180;
                        break;
                    case 3:
                        rotatedDegrees = 270;
                        break;
                }
                final Camera.CameraInfo info = new Camera.CameraInfo();
                Camera.getCameraInfo(this.cameraId, info);
                int result;
                // Facing 1 is CAMERA_FACING_FRONT. Examples: front sensor 270 with rotation 90
                // gives (270 + 90) % 360 = 0. Back sensor 90 with rotation 90 gives (90 - 90 +
                // 360) % 360 = 0.
                if (info.facing == 1) { // front-facing
                    result = (info.orientation + rotatedDegrees) % 360;
                } else {  // back-facing
                    result = (info.orientation - rotatedDegrees + 360) % 360;
                }
                final int displayOrientation = result;
                final Camera.CameraInfo info2 = new Camera.CameraInfo();
                Camera.getCameraInfo(this.cameraId, info2);
                boolean isFrontFacing = info2.facing == 1;
                if (camera != null) {
                    // GPUImage.setUpCamera takes degrees, a horizontal flip and a vertical flip,
                    // so only the front camera's preview is mirrored horizontally.
                    effectRenderer.setUpCamera(camera, displayOrientation, isFrontFacing, false);
                }
            } catch (NullPointerException e) {
                // The partly set-up camera is released, so the next openCamera starts from null.
                releaseCamera();
                // Without the permission the open fails until the dialog is answered, and
                // onResume opens again.
                if (hasPermission(requiredPermissions[0])) {
                    showToast(Act_Camera.this, "Camera not available");
                }
            }
        }

    }

    /**
     * Listens key events
     *
     */

    @SuppressLint("WrongConstant")
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Every path returns true, so the activity consumes every key. Keys other than volume down
        // and back do nothing.
        if (keyCode == KeyEvent.KEYCODE_VOLUME_DOWN) {
            // Volume down starts the same timed capture as the capture button. A capture already
            // timed by either blocks further presses, as does the capturing flag for 10 s after
            // each press.
            if (capturing || timerActive) {
                Toast.makeText(this, "Capture photo in progress...", Toast.LENGTH_SHORT).show();
            } else {

                // Same steps as the capture button listener: the icons are reset, the controls are
                // disabled, the countdown starts and the capture is posted after countdownSeconds.
                timerActive = true;
                filterButton.setImageResource(R.drawable.arow);
                galleryButton.setImageResource(R.drawable.gallery);
                photoRectangleButton.setImageResource(R.drawable.selfie_camera_rectangle);
                photoSquareButton.setImageResource(R.drawable.selfie_camera_square);
                timerButton.setImageResource(R.drawable.timer);

                disableControls();
                seekBarLayout.setVisibility(View.GONE);
                galleryButton.setEnabled(false);

                startCountdown(countdownText, countdownSeconds);

                handler = new Handler();
                handler.postDelayed(captureRunnable, countdownSeconds * 1000);
            }

            // Set on every volume-down press, accepted or not. Each press posts its own reset 10 s
            // later.
            capturing = true;
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    capturing = false;
                }
            }, 10000);
        } else if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Routed through onBackPressed, so the back key shows the ad before leaving.
            onBackPressed();
            return true;
        }

        return true;
    }

    /**
     * Doesn't call super, so back leaves only after the ad callback. It then opens the home screen
     * and finishes every activity in this task.
     */
    @Override
    public void onBackPressed() {

        AdManager.getInstance(Act_Camera.this).showInterstitialAd(Act_Camera.this, new AdManager.AdCallback() {
            @Override
            public void onAdFinished() {
                Intent intent = new Intent(Act_Camera.this, Home_activity.class);
                startActivity(intent);
                finishAffinity();
                finish();

            }
        });
    }

    /**
     * Code 111 (CAMERA from onCreate) finishes the activity on denial. Code 110 saves
     * pendingBitmap when granted and finishes when denied. Code 100 opens the preview screen with
     * no extras when granted and does nothing when denied.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // An empty result array, which a cancelled request gives, counts as denied.
        boolean granted = grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED;
        if (requestCode == 111) {
            if (granted) {
                return;
            }
            finish();
        } else if (requestCode == 110) {
            if (granted) {
                saveCapturedPhoto(pendingBitmap);
                return;
            }
            finish();
        } else if (requestCode == 100) {
            if (granted) {
                startActivity(new Intent(activityContext, Act_Camera_Preview.class));
                finish();
            }
        }
    }

    /**
     * Seek bar that sets countdownSeconds. It is bound in onCreate and gets its listener from
     * TimerClickListener.
     */
    public SeekBar timerSeekBar;

    /**
     * On API 22 and below, permissions are granted at install time, so it returns true without a
     * check. On later versions it asks ContextCompat for a runtime grant.
     */
    public final boolean hasPermission(final String permission) {
        boolean hasPermission = Build.VERSION.SDK_INT <= Build.VERSION_CODES.LOLLIPOP_MR1;

        if (!hasPermission) {
            hasPermission = ContextCompat.checkSelfPermission(activityContext, permission) == PackageManager.PERMISSION_GRANTED;
        }

        return hasPermission;
    }

}
