/*
 * Drives CropActivity through its buttons for each AppState.sourceMode. It checks the bitmap left
 * in AppState.doneBitmap and, for modes 1 and 2, the JPEG that is saved and announced by
 * broadcast. Every run that presses Done ends on MakeupBeauty_Activity, while Back without Done
 * returns to Home_activity.
 */
package awt.beautyapp.selfiecamera.Makeup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

import awt.beautyapp.selfiecamera.R;
import awt.beautyapp.selfiecamera.activity.Home_activity;
import state.AppState;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CropActivityTest {
    /** A photo w x h: left half red, right half blue. */
    static Bitmap photo(int w, int h) {
        Bitmap b = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        b.eraseColor(Color.RED);
        Canvas c = new Canvas(b);
        // Clipping to the right half makes drawColor paint only there, so the left half stays red.
        c.clipRect(w / 2, 0, w, h);
        c.drawColor(Color.BLUE);
        return b;
    }

    /**
     * Presses the given buttons in order after setup, then requires that the makeup screen was
     * started.
     */
    static CropActivity crop(Intent intent, int... buttons) {
        CropActivity crop = Robolectric.buildActivity(CropActivity.class, intent).setup().get();
        for (int b : buttons) {
            crop.findViewById(b).performClick();
        }
        assertEquals(MakeupBeauty_Activity.class.getName(),
                shadowOf(crop).getNextStartedActivity().getComponent().getClassName());
        return crop;
    }

    /** Mode 0: rotate right, 3:4, Done: the crop, scaled to the 320x470 screen, goes to the makeup screen. */
    @Test
    public void makeupModeRotatesCropsAndScales() {
        AppState.sourceMode = 0;
        AppState.doneBitmap = photo(800, 600);
        crop(new Intent(), R.id.buttonRotateRight, R.id.button3_4, R.id.buttonDone);
        // 600x800 cut to 3:4 is 600x800, fitted to the screen: 352x470, then 320x427.
        assertEquals(320, AppState.doneBitmap.getWidth());
        assertEquals(427, AppState.doneBitmap.getHeight());
        // Turned to the right, the red left half is now on top.
        assertEquals(Color.RED, AppState.doneBitmap.getPixel(160, 10));
        // 417 is 10 px above the bottom of the 427 px height.
        assertEquals(Color.BLUE, AppState.doneBitmap.getPixel(160, 417));
    }

    static Bitmap savedJpeg(CropActivity crop) {
        File saved = new File(AppState.savedUri);
        // Reads the path from AppState.savedUri and checks the last broadcast, so a later crop in
        // the same test is matched to its own file.
        assertTrue(saved.getPath().startsWith(crop.getDataDir() + "/Beauty Plus Selfie Camera/Crop/"));
        List<Intent> sent = shadowOf(crop.getApplication()).getBroadcastIntents();
        assertEquals(Uri.fromFile(saved), sent.get(sent.size() - 1).getData());
        return BitmapFactory.decodeFile(saved.getPath());
    }

    /** Modes 1 and 2 save the crop as a JPEG and open the makeup screen with it. */
    @Test
    public void editorAndCameraModesSaveTheCrop() throws Exception {
        AppState.sourceMode = 1;
        AppState.doneBitmap = photo(400, 300);
        CropActivity crop = crop(new Intent(), R.id.buttonCircle, R.id.buttonDone);
        // The circle crop takes a square on the shorter side, 300 px of the 400x300 photo.
        assertEquals(300, AppState.doneBitmap.getWidth());
        assertEquals(300, AppState.doneBitmap.getHeight());
        // Near the corner, outside the circle, the pixel is fully transparent.
        assertEquals(0, Color.alpha(AppState.doneBitmap.getPixel(2, 2)));
        assertEquals(300, savedJpeg(crop).getWidth());

        AppState.sourceMode = 2;
        // Mode 2 reads its photo from the file named in the "imagePath" extra.
        File file = new File(crop.getCacheDir(), "camera.jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            photo(1200, 300).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // Decoded at half size (600x150), turned left (150x600), cut to 9:16: 150x266, which fits the screen.
        crop = crop(new Intent().putExtra("imagePath", file.getPath()),
                R.id.buttonRotateLeft, R.id.buttonFree, R.id.button9_16, R.id.buttonDone);
        Bitmap jpeg = savedJpeg(crop);
        assertEquals(150, jpeg.getWidth());
        // A 9:16 cut of a 150 px width gives 150 × 16 / 9 = 266.7, cut down to 266.
        assertEquals(266, jpeg.getHeight());
        assertEquals(jpeg.getWidth(), AppState.doneBitmap.getWidth());
    }

    @Test
    public void backReturnsHome() {
        AppState.sourceMode = 1;
        AppState.doneBitmap = photo(40, 40);
        // No button is pressed here, so the screen is left without a crop.
        CropActivity crop = Robolectric.buildActivity(CropActivity.class).setup().get();
        crop.findViewById(R.id.Iv_back_crop).performClick();
        assertEquals(Home_activity.class.getName(), shadowOf(crop).getNextStartedActivity().getComponent().getClassName());
        assertTrue(crop.isFinishing());
    }
}
