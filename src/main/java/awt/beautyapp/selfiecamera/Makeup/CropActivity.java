/*
 * Lets the user crop a picture with a CropImageView and passes the result to MakeupBeauty_Activity
 * through the shared AppState.doneBitmap field. onCreate takes the picture either from
 * AppState.doneBitmap or from the "imagePath" intent extra, depending on AppState.sourceMode, and
 * wires every button to one shared click listener. On Done the crop is shrunk to fit the screen
 * and kept in memory; in modes 1 and 2 saveCroppedImage also writes it as a JPEG under the app's
 * data directory. Back sets Home_activity.sessionFlag and reopens Home_activity.
 */
package awt.beautyapp.selfiecamera.Makeup;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;

import awt.beautyapp.selfiecamera.R;
import awt.beautyapp.selfiecamera.activity.Home_activity;

import com.isseiaoki.simplecropview.CropImageView;

import androidx.appcompat.app.AppCompatActivity;

import image.BitmapLoader;

import state.AppState;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;

public class CropActivity extends AppCompatActivity {

    /**
     * Set by bindViews, which onCreate calls only for sourceMode 0, 1 or 2; for any other mode it
     * stays null and no button gets a listener.
     */
    public CropImageView cropImageView;

    /**
     * One listener serves every button and picks the action from the clicked view's id, so any new
     * button needs both a case here and a registration in bindViews.
     */
    public final View.OnClickListener clickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            switch (v.getId()) {

                case R.id.buttonDone:
                    // Mode 0 keeps the crop only in AppState, and modes 1 and 2 also save it to a
                    // file; any other mode makes Done do nothing, so the user stays on this
                    // screen.
                    if (AppState.sourceMode == 0) {
                        AppState.doneBitmap = cropImageView.getCroppedBitmap();

                        // Scale the cropped bitmap down so it fits the screen
                        Display display = getWindowManager().getDefaultDisplay();
                        int width = display.getWidth();
                        int height = display.getHeight();
                        // For a portrait crop, height is fitted first and width is checked after
                        // that. For example, a 1000x2000 crop on a 1080x1920 display becomes
                        // 960x1920 (1000*1920/2000), and since 960 is not wider than 1080 the
                        // second step is skipped.
                        if (AppState.doneBitmap.getHeight() > AppState.doneBitmap.getWidth()) {

                            if (AppState.doneBitmap.getHeight() > height) {
                                // Integer division truncates, so the kept side can come out one
                                // pixel short; the filter flag false asks for nearest-neighbour
                                // scaling with no smoothing.
                                AppState.doneBitmap = Bitmap.createScaledBitmap(AppState.doneBitmap, (AppState.doneBitmap.getWidth() * height) / AppState.doneBitmap.getHeight(), height, false);

                            }
                            if (AppState.doneBitmap.getWidth() > width) {
                                AppState.doneBitmap = Bitmap.createScaledBitmap(AppState.doneBitmap, width, (AppState.doneBitmap.getHeight() * width) / AppState.doneBitmap.getWidth(), false);

                            }
                        } else {
                            // Landscape and square crops are fitted to width first. For example,
                            // 3000x2000 on a 1080x1920 display becomes 1080x720 (2000*1080/3000),
                            // which already fits the height.
                            if (AppState.doneBitmap.getWidth() > width) {
                                AppState.doneBitmap = Bitmap.createScaledBitmap(AppState.doneBitmap, width, (AppState.doneBitmap.getHeight() * width) / AppState.doneBitmap.getWidth(), false);

                            }
                            if (AppState.doneBitmap.getHeight() > height) {
                                AppState.doneBitmap = Bitmap.createScaledBitmap(AppState.doneBitmap, (AppState.doneBitmap.getWidth() * height) / AppState.doneBitmap.getHeight(), height, false);

                            }
                        }
                        // finish is not called, so this screen stays on the back stack under the
                        // makeup screen.
                        startActivity(new Intent(CropActivity.this, MakeupBeauty_Activity.class));
                    } else if (AppState.sourceMode == 1 || AppState.sourceMode == 2) {
                        saveCroppedImage();
                    }


                    break;
                case R.id.Iv_back_crop:
                    onBackPressed();
                    break;
                // ROTATE_M90D rotates to the left, ROTATE_90D rotates to the right
                case R.id.buttonRotateLeft:
                    cropImageView.rotateImage(CropImageView.RotateDegrees.ROTATE_M90D);
                    break;
                case R.id.buttonRotateRight:
                    cropImageView.rotateImage(CropImageView.RotateDegrees.ROTATE_90D);
                    break;
                case R.id.button3_4:
                    cropImageView.setCropMode(CropImageView.CropMode.RATIO_3_4);
                    break;
                case R.id.button4_3:
                    cropImageView.setCropMode(CropImageView.CropMode.RATIO_4_3);
                    break;
                case R.id.button1_1:
                    cropImageView.setCropMode(CropImageView.CropMode.SQUARE);
                    break;
                case R.id.button9_16:
                    cropImageView.setCropMode(CropImageView.CropMode.RATIO_9_16);
                    break;
                case R.id.button16_9:
                    cropImageView.setCropMode(CropImageView.CropMode.RATIO_16_9);
                    break;
                case R.id.buttonFree:
                    cropImageView.setCropMode(CropImageView.CropMode.FREE);
                    break;
                case R.id.buttonCustom:
                    // A fixed 7:5 ratio is set through setCustomRatio, because there is no
                    // CropMode constant for it.
                    cropImageView.setCustomRatio(7, 5);
                    break;
                case R.id.buttonCircle:
                    cropImageView.setCropMode(CropImageView.CropMode.CIRCLE);
                    break;
            }
        }
    };

    /**
     * Scales the current crop to fit the screen and stores it in AppState.doneBitmap. It then
     * writes the crop as a timestamped JPEG under the app's data directory, asks the media scanner
     * to index it, and opens MakeupBeauty_Activity.
     */
    public void saveCroppedImage() {
        // Works on a local copy of the reference and applies the same fit-to-screen rules as the
        // mode 0 branch of the Done button.
        Bitmap cropped = cropImageView.getCroppedBitmap();

        // Scale the cropped bitmap down so it fits the screen
        Display display = getWindowManager().getDefaultDisplay();
        int width = display.getWidth();
        int height = display.getHeight();
        if (cropped.getHeight() > cropped.getWidth()) {

            if (cropped.getHeight() > height) {
                cropped = Bitmap.createScaledBitmap(cropped, (cropped.getWidth() * height) / cropped.getHeight(), height, false);

            }
            if (cropped.getWidth() > width) {
                cropped = Bitmap.createScaledBitmap(cropped, width, (cropped.getHeight() * width) / cropped.getWidth(), false);

            }
        } else {
            if (cropped.getWidth() > width) {
                cropped = Bitmap.createScaledBitmap(cropped, width, (cropped.getHeight() * width) / cropped.getWidth(), false);
            }
            if (cropped.getHeight() > height) {
                cropped = Bitmap.createScaledBitmap(cropped, (cropped.getWidth() * height) / cropped.getHeight(), height, false);

            }
        }
        // Stored before the file is written, so MakeupBeauty_Activity still receives the crop when saving
        // fails.
        AppState.doneBitmap = cropped;


        String fname;
        OutputStream fOut = null;
        Log.v("TAG", "saveImageInCache is called");
        // Files go to <data dir>/Beauty Plus Selfie Camera/Crop/, inside app-private storage;
        // getDataDir needs API level 24 or higher.
        String root = getDataDir().toString();
        File file = new File(root);
        String root_sd = file + "/Beauty Plus Selfie Camera/";
        String file1 = root_sd + "Crop" + "/";
        File file3 = new File(file1);
        // The result of mkdirs is ignored; if the folder cannot be made, the FileOutputStream
        // below throws and the catch block handles it.
        file3.mkdirs();
        @SuppressLint("SimpleDateFormat") SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd_HHmmss");
        // The name has one-second resolution, so two saves in the same second get the same name
        // and the later one overwrites the earlier file.
        String currentDateandTime = sdf.format(new Date());
        fname = currentDateandTime + ".jpeg";
        File sdImageMainDirectory = new File(file3, fname);
        sdImageMainDirectory.renameTo(sdImageMainDirectory);

        // cacheURL is only written to the log.
        String cacheURL = "file://" + file + "/" + "Beauty Plus Selfie Camera" + "/"+"Crop" + "/" + fname;

        // savedUri is a plain file path without a scheme, and it is set before the write, so it
        // points to a file that will not exist if the save fails.
        AppState.savedUri = file + "/" +"Beauty Plus Selfie Camera"+ "/"+"Crop"  + "/" + fname;

        Log.e("ROBIN_a_b_c",AppState.savedUri);
        Log.d("cache uri=", cacheURL);
        // Any failure here is only printed, and the flow still continues to MakeupBeauty_Activity.
        try {
            fOut = new FileOutputStream(sdImageMainDirectory);
            // Quality 100 is the highest JPEG setting; the scaled bitmap stored in AppState is the
            // one written, so the file matches what the next screen gets.
            AppState.doneBitmap.compress(Bitmap.CompressFormat.JPEG, 100, fOut);
            fOut.flush();
            fOut.close();
            Uri uri = Uri.fromFile(sdImageMainDirectory);
            // Asks the media scanner to index the new file through a broadcast carrying its file
            // URI.
            Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri);
            sendBroadcast(mediaScanIntent);
        } catch (Exception e) {
            e.printStackTrace();
        }

        startActivity(new Intent(CropActivity.this, MakeupBeauty_Activity.class));
    }

    @Override
    public void onBackPressed() {
        // The default back handling already finishes this activity; the lines below then reopen
        // Home_activity instead of showing whatever screen lay underneath.
        super.onBackPressed();
        // Set before startActivity so that the flag already holds when Home_activity starts.
        Home_activity.sessionFlag = true;
        startActivity(new Intent(this, Home_activity.class));
        finish();
    }

    /**
     * Must run after setContentView, or findViewById returns null; the rotate buttons are
     * registered twice, and both times they get the same listener.
     */
    public final void bindViews() {
        cropImageView = (CropImageView) findViewById(R.id.cropImageView);

        findViewById(R.id.buttonDone).setOnClickListener(clickListener);
        findViewById(R.id.Iv_back_crop).setOnClickListener(clickListener);
        findViewById(R.id.buttonRotateLeft).setOnClickListener(clickListener);
        findViewById(R.id.buttonRotateRight).setOnClickListener(clickListener);

        findViewById(R.id.button1_1).setOnClickListener(clickListener);
        findViewById(R.id.button3_4).setOnClickListener(clickListener);
        findViewById(R.id.button4_3).setOnClickListener(clickListener);
        findViewById(R.id.button9_16).setOnClickListener(clickListener);
        findViewById(R.id.button16_9).setOnClickListener(clickListener);
        findViewById(R.id.buttonFree).setOnClickListener(clickListener);

        findViewById(R.id.buttonRotateLeft).setOnClickListener(clickListener);
        findViewById(R.id.buttonRotateRight).setOnClickListener(clickListener);
        findViewById(R.id.buttonCustom).setOnClickListener(clickListener);
        findViewById(R.id.buttonCircle).setOnClickListener(clickListener);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.crop_activity);
        // Hides the status bar so the crop view can use the whole screen.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // The metrics are used only in mode 2, where the screen width is passed to the bitmap
        // decoder.
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);

        // Modes 0 and 1 depend on an earlier screen having put the picture in AppState.doneBitmap
        // before this activity starts, and all three modes open with a square crop frame.
        if (AppState.sourceMode == 0) {
            bindViews();
            cropImageView.setCropMode(CropImageView.CropMode.SQUARE);
            cropImageView.setImageBitmap(AppState.doneBitmap);
        } else if (AppState.sourceMode == 1) {
            bindViews();
            cropImageView.setCropMode(CropImageView.CropMode.SQUARE);
            cropImageView.setImageBitmap(AppState.doneBitmap);
        } else if (AppState.sourceMode == 2) {
            bindViews();
            cropImageView.setCropMode(CropImageView.CropMode.SQUARE);
            // Decodes the file named by the "imagePath" extra with the screen width as an
            // argument, and replaces AppState.doneBitmap with the result, so Done reads the new
            // picture.
            AppState.doneBitmap = new BitmapLoader().decodeScaled(getIntent().getStringExtra("imagePath"), dm.widthPixels);
            cropImageView.setImageBitmap(AppState.doneBitmap);
        }
    }
}
