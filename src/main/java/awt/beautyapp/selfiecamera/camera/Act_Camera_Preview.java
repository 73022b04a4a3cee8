/*
 * Shows a photo right after capture, or takes an image chosen through a Downloader flow, and hands
 * it on for cropping. When the intent carries a captured file path, onCreate decodes it and
 * ImageProcessTask turns it upright from the sensor angle, optionally crops it square, mirrors it
 * for camera 1 and applies Act_Camera's last filter. The result is shown and written by saveBitmap
 * as one JPEG named by fileName. Without a captured path, the Downloader result arrives through
 * onActivityResult and onDownloadComplete, which opens CropActivity for a readable non-GIF file.
 * Rotate rewrites the saved JPEG, Edit opens it in CropActivity, and Delete or Back erase files
 * and return to Act_Camera.
 */
package awt.beautyapp.selfiecamera.camera;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import awt.beautyapp.selfiecamera.Makeup.CropActivity;
import awt.beautyapp.selfiecamera.R;

import image.BitmapLoader;
import utils.MediaHelper;
import util.AppPaths;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.Buffer;
import java.nio.MappedByteBuffer;
import java.nio.channels.FileChannel;
import java.util.UUID;

import download.DownloadResult;
import download.DownloadError;
import download.DownloadListener;
import download.Downloader;

import jp.co.cyberagent.android.gpuimage.GPUImage;

import ads.AdManager;

public class Act_Camera_Preview extends Activity implements DownloadListener, View.OnClickListener {
    public ImageView previewImage;
    public LinearLayout deleteLayout;
    public LinearLayout rotateLayout;
    public LinearLayout editLayout;
    public Context context;
    public DisplayMetrics displayMetrics;
    public Intent intent;
    public String imagePath;
    /**
     * Static, so it outlives any single instance; showToast cancels it before showing a new toast.
     */
    public static Toast lastToast;
    /**
     * Output of the orientation step in ImageProcessTask, before cropping and mirroring.
     */
    public Bitmap rotatedImage = null;
    /**
     * The filtered bitmap on screen; each Rotate click replaces it and saves the new version.
     */
    public Bitmap rotatedBitmap;
    public Downloader downloader;
    public String downloadPath;
    public ProgressDialog progressDialog;
    public int requestCode;
    public LinearLayout bottomLayout;
    /**
     * Debounce for the Edit and Delete buttons; set on click and cleared 2000 ms later by
     * ResetEditFlag or ResetDeleteFlag.
     */
    public boolean clickBusy = false;
    public Bitmap processedBitmap = null;
    public Bitmap flippedBitmap = null;
    public int cameraId = 0;
    public Bitmap croppedBitmap = null;
    /**
     * Chosen once per instance, so every saveBitmap call overwrites the same captureDir file, and
     * Edit opens that file.
     */
    public String fileName = UUID.randomUUID().toString();
    public Bitmap originalBitmap = null;
    /**
     * Degrees from the "rotation" extra; ImageProcessTask maps it onto quarter turns.
     */
    public int rotation = 0;
    /**
     * From the "flag" extra: 1 crops to a centred square, 0 keeps the full frame.
     */
    public int cropMode = 0;
    public int sdkVersion;
    /**
     * Non-null only when the activity was opened with a "file_cap" extra; it picks the capture
     * path over the Downloader path.
     */
    public String capturedFilePath = null;

    public class ResetDeleteFlag implements Runnable {
        @Override
        public void run() {
            Act_Camera_Preview.this.clickBusy = false;
        }
    }

    public class ResetEditFlag implements Runnable {
        @Override
        public void run() {
            Act_Camera_Preview.this.clickBusy = false;
        }
    }

    @Override
    @SuppressLint("WrongConstant")
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.selfie_camera_activity_shown);
        // 1024 is WindowManager.LayoutParams.FLAG_FULLSCREEN, so the status bar is hidden.
        getWindow().setFlags(1024, 1024);
        this.context = this;
        this.displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(this.displayMetrics);
        BitmapLoader loader = new BitmapLoader();
        this.deleteLayout = (LinearLayout) findViewById(R.id.linCameraDelete);
        this.rotateLayout = (LinearLayout) findViewById(R.id.linCameraRotate);
        this.editLayout = (LinearLayout) findViewById(R.id.linCameraEdit);
        this.deleteLayout.setOnClickListener(this);
        this.rotateLayout.setOnClickListener(this);
        this.editLayout.setOnClickListener(this);
        this.previewImage = (ImageView) findViewById(R.id.imgCameraPreview);
        this.bottomLayout = (LinearLayout) findViewById(R.id.linCameraBottom);
        this.intent = getIntent();
        // A missing extra reads as 0, so each field keeps its default of 0 unless the caller sent
        // a non-zero value.
        if (this.intent.getIntExtra("flag", 0) != 0) {
            this.cropMode = this.intent.getIntExtra("flag", 0);
        }
        if (this.intent.getIntExtra("rotation", 0) != 0) {
            this.rotation = this.intent.getIntExtra("rotation", 0);
        }
        if (this.intent.getIntExtra("cameraId", 0) != 0) {
            this.cameraId = this.intent.getIntExtra("cameraId", 0);
        }
        if (this.intent.getStringExtra("file_cap") != null) {
            this.capturedFilePath = this.intent.getStringExtra("file_cap");
            Log.e("DEV_a", this.capturedFilePath);
        }
        if (this.capturedFilePath != null) {
            this.bottomLayout.setVisibility(View.VISIBLE);
            // Decoded through BitmapLoader with the screen width as target, so the pipeline starts
            // from a smaller copy than the file may hold.
            this.originalBitmap = loader.decodeScaled(this.capturedFilePath, this.displayMetrics.widthPixels);
            new ImageProcessTask(this, null).execute(new Void[0]);
            // Returning here skips the Downloader setup, so the two ways in never mix.
            return;
        }
        // 291 is the code onActivityResult checks before completing the download.
        this.requestCode = 291;
        this.downloader = new Downloader(this, 291, true);
        this.downloader.listener = this;
        this.downloader.newRequest = true;
        try {
            // The returned path is kept so onActivityResult can rebuild the downloader around it.
            this.downloadPath = this.downloader.start();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (Exception e2) {
            e2.printStackTrace();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The downloader is rebuilt around the path returned by start() if this field is null.
        if (resultCode == Activity.RESULT_OK && requestCode == 291) {
            if (this.downloader == null) {
                this.downloader = new Downloader(this, this.requestCode, true);
                this.downloader.listener = this;
                this.downloader.filePath = this.downloadPath;
            }
            // The dialog is dismissed in onDownloadComplete or onDownloadFailed; it cannot be
            // cancelled by the user.
            this.progressDialog = new ProgressDialog(this.context);
            this.progressDialog.setTitle("Downloading file");
            this.progressDialog.setMessage("please wait.");
            this.progressDialog.setCanceledOnTouchOutside(false);
            this.progressDialog.setIndeterminate(false);
            this.progressDialog.setCancelable(false);
            this.progressDialog.show();
            this.downloader.completeDownload(requestCode, data);
        }
        // A cancelled result for any request except 3 sends the user back to the camera screen;
        // RESULT_OK with another code does nothing.
        if (resultCode == Activity.RESULT_CANCELED && requestCode != 3) {
            startActivity(new Intent(this, Act_Camera.class));
            finish();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.linCameraEdit:
                if (!this.clickBusy) {
                    this.clickBusy = true;
                    v.postDelayed(new ResetEditFlag(), 2000);
                    try {
                        // The app's files directory and the captured source file are erased before
                        // the crop screen opens; the JPEG from saveBitmap is what CropActivity
                        // gets.
                        deleteRecursive(new File(this.context.getFilesDir().getPath()));
                        if (this.capturedFilePath != null) {
                            deleteRecursive(new File(this.capturedFilePath));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // Same path saveBitmap writes to: AppPaths.captureDir + fileName + ".jpg".
                    String imagePath = new StringBuilder().append(AppPaths.captureDir).append(this.fileName).append(".jpg").toString();
                    Intent intent = new Intent(this, CropActivity.class);
                    intent.putExtra("imagePath", imagePath);
                    Log.e("DEV_a_b", imagePath);
                    startActivity(intent);
                    System.gc();
                    return;
                }
                return;
            case R.id.linCameraDelete:
                if (!this.clickBusy) {
                    this.clickBusy = true;
                    v.postDelayed(new ResetDeleteFlag(), 2000);
                    deleteCurrentAndExit();
                    return;
                }
                return;
            case R.id.linCameraRotate:
                // Works on the bitmap onPostExecute produced, so it needs ImageProcessTask to have
                // finished first; each click adds a quarter turn clockwise.
                this.rotatedBitmap = rotateBitmap(this.rotatedBitmap, 90.0f);
                this.previewImage.setImageBitmap(this.rotatedBitmap);
                // Saving again overwrites the JPEG with the new orientation; recycleBitmap skips
                // fields already recycled by the first save.
                saveBitmap(this.rotatedBitmap);
                return;
            default:
                return;
        }
    }

    /**
     * Runs the capture pipeline with a blocking progress dialog; it reads originalBitmap,
     * rotation, cameraId and cropMode from the activity and leaves its intermediate bitmaps in
     * activity fields.
     */
    public class ImageProcessTask extends AsyncTask<Void, Void, Bitmap> {
        public ProgressDialog progressDialog;

        /**
         * Both arguments are ignored; the task works on the enclosing activity's fields directly.
         */
        public ImageProcessTask(Act_Camera_Preview act_Camera_Preview, ImageProcessTask imageProcessTask) {
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            this.progressDialog = new ProgressDialog(Act_Camera_Preview.this);
            this.progressDialog.setMessage("Please wait..");
            this.progressDialog.setCanceledOnTouchOutside(false);
            this.progressDialog.setIndeterminate(false);
            this.progressDialog.setCancelable(false);
            this.progressDialog.show();
        }

        @Override
        public Bitmap doInBackground(Void... params) {
            // Every int falls into exactly one branch: above 315 or at most 45 (negatives
            // included) turns 90, or 270 for camera 1; 46 to 135 turns 180; 136 to 225 turns 270,
            // or 90 for camera 1; 226 to 315 keeps the image upright. Example: rotation 90 on
            // camera 0 gives 180.
            if (Act_Camera_Preview.this.rotation > 315 || Act_Camera_Preview.this.rotation <= 45) {
                if (Act_Camera_Preview.this.cameraId != 1) {
                    Act_Camera_Preview.this.rotatedImage = Act_Camera_Preview.this.rotateBitmap(Act_Camera_Preview.this.originalBitmap, 90.0f);
                } else {
                    Act_Camera_Preview.this.rotatedImage = Act_Camera_Preview.this.rotateBitmap(Act_Camera_Preview.this.originalBitmap, 270.0f);
                }
            } else if (Act_Camera_Preview.this.rotation > 45 && Act_Camera_Preview.this.rotation <= 135) {
                Act_Camera_Preview.this.rotatedImage = Act_Camera_Preview.this.rotateBitmap(Act_Camera_Preview.this.originalBitmap, 180.0f);
            } else if (Act_Camera_Preview.this.rotation > 135 && Act_Camera_Preview.this.rotation <= 225) {
                Act_Camera_Preview.this.rotatedImage = Act_Camera_Preview.this.rotateBitmap(Act_Camera_Preview.this.originalBitmap, Act_Camera_Preview.this.cameraId != 1 ? 270.0f : 90.0f);
            } else if (Act_Camera_Preview.this.rotation > 225 && Act_Camera_Preview.this.rotation <= 315) {
                Act_Camera_Preview.this.rotatedImage = Act_Camera_Preview.this.rotateBitmap(Act_Camera_Preview.this.originalBitmap, 0.0f);
            }
            // Density 0 is Bitmap.DENSITY_NONE, so the bitmap is not rescaled for screen density
            // when drawn.
            Act_Camera_Preview.this.rotatedImage.setDensity(0);
            if (Act_Camera_Preview.this.cropMode == 1) {
                // Centred square crop, side equal to the shorter edge. Example: 1440x1080 gives x
                // offset (1440-1080)/2 = 180 and a 1080x1080 square; a square source takes the
                // else branch with offset 0.
                if (Act_Camera_Preview.this.rotatedImage.getWidth() > Act_Camera_Preview.this.rotatedImage.getHeight()) {
                    Act_Camera_Preview.this.croppedBitmap = Bitmap.createBitmap(Act_Camera_Preview.this.rotatedImage, (Act_Camera_Preview.this.rotatedImage.getWidth() - Act_Camera_Preview.this.rotatedImage.getHeight()) / 2, 0, Act_Camera_Preview.this.rotatedImage.getWidth() - (Act_Camera_Preview.this.rotatedImage.getWidth() - Act_Camera_Preview.this.rotatedImage.getHeight()), Act_Camera_Preview.this.rotatedImage.getHeight());
                } else {
                    Act_Camera_Preview.this.croppedBitmap = Bitmap.createBitmap(Act_Camera_Preview.this.rotatedImage, 0, (Act_Camera_Preview.this.rotatedImage.getHeight() - Act_Camera_Preview.this.rotatedImage.getWidth()) / 2, Act_Camera_Preview.this.rotatedImage.getWidth(), Act_Camera_Preview.this.rotatedImage.getHeight() - (Act_Camera_Preview.this.rotatedImage.getHeight() - Act_Camera_Preview.this.rotatedImage.getWidth()));
                }
            } else if (Act_Camera_Preview.this.cropMode == 0) {
                // Full frame: a bitmap of the same size as rotatedImage.
                Act_Camera_Preview.this.croppedBitmap = Bitmap.createBitmap(Act_Camera_Preview.this.rotatedImage, 0, 0, Act_Camera_Preview.this.rotatedImage.getWidth(), Act_Camera_Preview.this.rotatedImage.getHeight());
            }
            // Camera 1 is mirrored horizontally; otherwise flipBitmap returns the cropped bitmap
            // itself, so flippedBitmap and croppedBitmap are one object.
            if (Act_Camera_Preview.this.cameraId == 1) {
                Act_Camera_Preview.this.flippedBitmap = Act_Camera_Preview.this.flipBitmap(Act_Camera_Preview.this.croppedBitmap, 2);
            } else {
                Act_Camera_Preview.this.flippedBitmap = Act_Camera_Preview.this.flipBitmap(Act_Camera_Preview.this.croppedBitmap, 1);
            }
            Bitmap bm = Act_Camera_Preview.this.flippedBitmap;
            RandomAccessFile raf;
            // Copy the pixels into a memory-mapped temp file, free the bitmap, then rebuild it from the file
            try {
                File dir = new File(AppPaths.tempDir);
                if (!dir.exists()) {
                    dir.mkdirs();
                }
                File f = new File(new StringBuilder(String.valueOf(AppPaths.tempDir)).append("temp.tmp").toString());
                raf = new RandomAccessFile(f, "rw");
                int w = bm.getWidth();
                int h = bm.getHeight();
                Bitmap.Config config = bm.getConfig();
                FileChannel ch = raf.getChannel();
                // The mapping is sized as row bytes times height, the exact size
                // copyPixelsToBuffer writes.
                MappedByteBuffer byteBuffer = ch.map(FileChannel.MapMode.READ_WRITE, 0, bm.getRowBytes() * h);
                bm.copyPixelsToBuffer(byteBuffer);
                // This also recycles croppedBitmap when no mirroring happened, since they are the
                // same object.
                bm.recycle();
                System.gc();
                bm = Bitmap.createBitmap(w, h, config);
                ((Buffer) byteBuffer).position(0);
                bm.copyPixelsFromBuffer(byteBuffer);
                ch.close();
                raf.close();
                // The temp file only serves this round trip and is removed once the pixels are
                // back in memory.
                f.delete();
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (IOException e2) {
                e2.printStackTrace();
            }
            // If an IOException struck before recycle, bm is still the unmoved flipped bitmap and
            // is returned as is.
            Act_Camera_Preview.this.processedBitmap = bm;
            return Act_Camera_Preview.this.processedBitmap;
        }

        @Override
        public void onPostExecute(Bitmap result) {
            GPUImage editor = new GPUImage(Act_Camera_Preview.this);
            editor.setImage(result);
            // Uses the filter last chosen on the camera screen, held in a static field of
            // Act_Camera.
            editor.setFilter(Act_Camera.lastEffect);
            Act_Camera_Preview.this.rotatedBitmap = editor.getBitmapWithFilterApplied(result);
            Act_Camera_Preview.this.previewImage.setImageBitmap(Act_Camera_Preview.this.rotatedBitmap);
            // saveBitmap then recycles the intermediate fields, result among them, so only
            // rotatedBitmap should be used after this.
            Act_Camera_Preview.this.saveBitmap(Act_Camera_Preview.this.rotatedBitmap);
            if (this.progressDialog != null && this.progressDialog.isShowing()) {
                this.progressDialog.dismiss();
            }
        }
    }

    /**
     * Rotates about the origin with filtering on; for 90 or 270 degrees the output swaps width and
     * height.
     */
    public Bitmap rotateBitmap(Bitmap bitmap, float angle) {
        Matrix matrix = new Matrix();
        matrix.postRotate(angle);
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    /**
     * Writes the bitmap as JPEG at quality 100 to captureDir/fileName.jpg, creating the directory
     * if needed. Then it recycles every intermediate bitmap field, but not rotatedBitmap.
     */
    public final void saveBitmap(Bitmap bitmap) {
        String path = AppPaths.captureDir;
        new File(path).mkdirs();
        try {
            BufferedOutputStream oStream = new BufferedOutputStream(new FileOutputStream(new File(new StringBuilder(String.valueOf(path)).append(this.fileName).append(".jpg").toString())));
            try {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, oStream);
                oStream.flush();
            } catch (NullPointerException e) {
            } finally {
                oStream.close();
            }
            // Reached only when opening and closing the stream succeeded, so the media scanner
            // learns of a file that exists.
            MediaScannerConnection.scanFile(this, new String[]{path + this.fileName + ".jpg"}, null, new SaveScanListener());
        } catch (IOException e2) {
        }
        recycleBitmap(this.originalBitmap);
        recycleBitmap(this.rotatedImage);
        recycleBitmap(this.flippedBitmap);
        recycleBitmap(this.processedBitmap);
        recycleBitmap(this.croppedBitmap);
    }

    public class SaveScanListener implements MediaScannerConnection.OnScanCompletedListener {
        @Override
        public void onScanCompleted(String path, Uri uri) {
        }
    }

    public class DeleteScanListener implements MediaScannerConnection.OnScanCompletedListener {
        @Override
        public void onScanCompleted(String path, Uri uri) {
        }
    }

    /**
     * Depth-first delete: children go before their directory, since a non-empty directory cannot
     * be deleted. Each path is also removed from MediaStore and rescanned so the gallery drops it.
     */
    public void deleteRecursive(File fileOrDirectory) {
        // deleteFromMediaStore reads this field, and it is set here before any call to it.
        this.sdkVersion = Build.VERSION.SDK_INT;
        if (fileOrDirectory.isDirectory()) {
            for (File child : fileOrDirectory.listFiles()) {
                deleteRecursive(child);
                // Each child's MediaStore entry is thus removed twice, once inside the recursive
                // call and once here.
                deleteFromMediaStore(child.getPath());
            }
        }
        fileOrDirectory.delete();
        deleteFromMediaStore(fileOrDirectory.getPath());
        // Scanning a path that no longer exists lets the scanner drop any entry it still holds for
        // it.
        MediaScannerConnection.scanFile(getApplicationContext(), new String[]{fileOrDirectory.getPath()}, null, new DeleteScanListener());
    }

    /**
     * Looks up the image by its file path in the "_data" column. On a match, the content URI built
     * from its "_id" is deleted; otherwise the file is deleted directly and MediaHelper removes it
     * using the saved sdkVersion.
     */
    public final void deleteFromMediaStore(String imagePath) {
        ContentResolver resolver = getContentResolver();
        Cursor cursor = resolver.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new String[]{"_id"}, "_data = ?", new String[]{imagePath}, null);
        // Only the first matching row is deleted.
        if (cursor.moveToFirst()) {
            resolver.delete(ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, cursor.getLong(cursor.getColumnIndexOrThrow("_id"))), null, null);
        } else {
            new File(imagePath).delete();
            new MediaHelper().removeFromMediaStore(getApplicationContext(), imagePath, this.sdkVersion);
        }
        cursor.close();
    }

    /**
     * Posted when the Downloader gives no path.
     */
    public class UnsupportedFormatRunnable implements Runnable {
        @Override
        public void run() {
            Act_Camera_Preview.showToast(Act_Camera_Preview.this, "Image format not supported..");
        }
    }

    /**
     * Posted when the chosen file ends in .gif or .GIF; mixed-case extensions are not caught.
     */
    public class GifUnsupportedRunnable implements Runnable {
        @Override
        public void run() {
            Act_Camera_Preview.showToast(Act_Camera_Preview.this, "Image format not supported..");
        }
    }

    /**
     * Opens CropActivity on the given path and finishes this activity, so Back from the crop
     * screen does not return here.
     */
    public class CropLauncher implements Runnable {
        public final String imagePath;

        public CropLauncher(String imagePath) {
            this.imagePath = imagePath;
        }

        @Override
        public void run() {
            Intent intent = new Intent(Act_Camera_Preview.this.context, CropActivity.class);
            intent.putExtra("imagePath", this.imagePath);
            Act_Camera_Preview.this.startActivity(intent);
            Act_Camera_Preview.this.finish();
            System.gc();
        }
    }

    @Override
    public void onDownloadComplete(DownloadResult result) {
        try {
            // progressDialog exists only if onActivityResult showed it, so dismiss is wrapped to
            // absorb a null or detached dialog.
            this.progressDialog.dismiss();
        } catch (Exception e) {
        }
        // Stored in the field so onDownloadFailed can pick its message.
        this.imagePath = result.path;
        if (this.imagePath == null) {
            // runOnUiThread is used because a toast must be shown on the UI thread.
            runOnUiThread(new UnsupportedFormatRunnable());
            return;
        }
        boolean isGif;
        String imagePath = result.path;
        if (imagePath.endsWith(".GIF") || imagePath.endsWith(".gif")) {
            isGif = true;
        } else {
            isGif = false;
        }
        if (isGif) {
            runOnUiThread(new GifUnsupportedRunnable());
            return;
        }
        BitmapFactory.Options opt = new BitmapFactory.Options();
        // Only the dimensions are read; a width or height of 0 (not opened) or -1 (not decoded)
        // means no picture, and then no crop screen is launched.
        opt.inJustDecodeBounds = true;
        try (FileInputStream in = new FileInputStream(imagePath)) {
            BitmapFactory.decodeStream(in, null, opt);
        } catch (IOException e2) {
            e2.printStackTrace();
        }
        if (opt.outWidth > 0 && opt.outHeight > 0) {
            // Example: a readable 800x600 JPEG sets outWidth 800 and outHeight 600, so the crop
            // screen opens.
            runOnUiThread(new CropLauncher(imagePath));
        }
    }

    /**
     * Cancelling the previous toast keeps messages from queueing; the field is static, so this
     * holds across instances.
     */
    public static void showToast(Act_Camera_Preview activity, String message) {
        if (lastToast != null) {
            lastToast.cancel();
        }
        lastToast = Toast.makeText(activity.getApplicationContext(), message, Toast.LENGTH_SHORT);
        lastToast.show();
    }

    @Override
    public void onDownloadError(DownloadError error) {
    }

    @Override
    public void onDownloadFailed(String status) {
        // The dialog and toast need the UI thread, so the work is posted there.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    Act_Camera_Preview.this.progressDialog.dismiss();
                } catch (Exception e) {
                }
                // A path from onDownloadComplete means an image was chosen but rejected; none
                // means nothing was selected.
                Act_Camera_Preview.showToast(Act_Camera_Preview.this, Act_Camera_Preview.this.imagePath == null ? "Please select the image" : "Image not supported");
            }
        });
    }

    /**
     * Deletes the captured file and the app files directory, recycles all intermediate bitmaps and
     * returns to Act_Camera. Any exception still leads to the same navigation, so the user is
     * never left here.
     */
    public final void deleteCurrentAndExit() {
        try {
            if (this.capturedFilePath != null) {
                deleteRecursive(new File(this.capturedFilePath));
            }
            deleteRecursive(new File(this.context.getFilesDir().getPath()));
            recycleBitmap(this.originalBitmap);
            recycleBitmap(this.rotatedImage);
            recycleBitmap(this.flippedBitmap);
            recycleBitmap(this.processedBitmap);
            recycleBitmap(this.croppedBitmap);
            startActivity(new Intent(this, Act_Camera.class));
            finish();
        } catch (Exception e) {
            startActivity(new Intent(this, Act_Camera.class));
            finish();
        }
    }

    /**
     * Type 1 returns src itself, not a copy; type 2 mirrors horizontally; any other type yields an
     * unmirrored copy.
     */
    public Bitmap flipBitmap(Bitmap src, int type) {
        Matrix matrix = new Matrix();
        if (type == 1) {
            return src;
        }
        if (type == 2) {
            matrix.preScale(-1.0f, 1.0f);
        }
        return Bitmap.createBitmap(src, 0, 0, src.getWidth(), src.getHeight(), matrix, true);
    }

    /**
     * The isRecycled check allows repeated calls on the same field and on fields that share one
     * bitmap.
     */
    public final void recycleBitmap(Bitmap bitmap) {
        if (bitmap != null && !bitmap.isRecycled()) {
            bitmap.recycle();
        }
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed is not called, so leaving happens only when the ad callback runs
        // deleteCurrentAndExit.
        AdManager.getInstance(this).showInterstitialAd(this, new AdManager.AdCallback() {
            @Override
            public void onAdFinished() {
                deleteCurrentAndExit();
            }
        });
    }
}
