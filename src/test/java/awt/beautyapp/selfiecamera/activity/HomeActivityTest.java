/*
 * Checks the home screen's navigation under Robolectric. Each button must start its screen and
 * write the expected AppState values. For the makeup and editor buttons the test follows the
 * gallery pick result: the picture's bytes are registered for a content Uri, the result is
 * delivered, and the test confirms the crop screen starts and shows the decoded picture. A picked
 * file that is not a picture must start no crop screen. A shadow decodes MediaStore bitmaps from
 * the registered streams so the picture's width can be traced.
 */
package awt.beautyapp.selfiecamera.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.provider.MediaStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

import awt.beautyapp.selfiecamera.MainSecActivity;
import awt.beautyapp.selfiecamera.Makeup.CropActivity;
import awt.beautyapp.selfiecamera.Makeup.MyCreationActivity;
import awt.beautyapp.selfiecamera.R;
import awt.beautyapp.selfiecamera.camera.Act_Camera;
import awt.beautyapp.selfiecamera.frock.FrockSelectFrame;
import state.AppState;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = HomeActivityTest.DecodingMedia.class)
public class HomeActivityTest {
    /** Robolectric's MediaStore answers every getBitmap with a blank 100x100; this decodes the Uri as Android does. */
    @Implements(MediaStore.Images.Media.class)
    public static class DecodingMedia {
        /**
         * Opens the registered stream, closes it afterwards, and decodes it. For bytes that are no
         * image, decodeStream returns null.
         */
        @Implementation
        protected static Bitmap getBitmap(ContentResolver resolver, Uri uri) throws IOException {
            try (InputStream in = resolver.openInputStream(uri)) {
                return BitmapFactory.decodeStream(in);
            }
        }
    }

    /**
     * getNextStartedActivity consumes the intent, so each call sees only what its own click
     * started.
     */
    static String opens(Activity home, int button) {
        home.findViewById(button).performClick();
        return shadowOf(home).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void buttonsOpenTheirScreensWithTheirValues() {
        Home_activity home = Robolectric.buildActivity(Home_activity.class).setup().get();
        // Camera sets sourceMode 2, frock sets frameType 0 and saree sets frameType 1.
        assertEquals(Act_Camera.class.getName(), opens(home, R.id.camera_btn));
        assertEquals(2, AppState.sourceMode);
        assertEquals(FrockSelectFrame.class.getName(), opens(home, R.id.frock_btn));
        assertEquals(0, AppState.frameType);
        assertEquals(FrockSelectFrame.class.getName(), opens(home, R.id.saree_btn));
        assertEquals(1, AppState.frameType);
        assertEquals(MyCreationActivity.class.getName(), opens(home, R.id.album_btn));
        // Back opens MainSecActivity and finishes home.
        home.onBackPressed();
        assertEquals(MainSecActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        assertTrue(home.isFinishing());
    }

    /** Makeup (request 100, mode 0) and editor (request 200, mode 1): the picked photo goes to the crop screen. */
    @Test
    public void galleryPickOpensCropWithThePhoto() {
        // Each row holds a button id, the expected request code, the expected sourceMode, and the
        // width of the test picture (40 or 60 px wide, 30 px high), so the picture can be followed
        // to the crop screen.
        int[][] cases = {{R.id.beauty_makeup_btn, 100, 0, 40}, {R.id.beauty_editor, 200, 1, 60}};
        for (int[] c : cases) {
            // A new activity for each case, so started intents from one case do not mix with the
            // other.
            Home_activity home = Robolectric.buildActivity(Home_activity.class).setup().get();
            home.findViewById(c[0]).performClick();
            ShadowActivity.IntentForResult pick = shadowOf(home).getNextStartedActivityForResult();
            assertEquals(c[1], pick.requestCode);
            assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
            assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, pick.intent.getData());
            assertEquals(c[2], AppState.sourceMode);

            // The Uri ends with the request code, so the two cases use different Uris.
            Uri photo = Uri.parse("content://media/external/images/media/" + c[1]);
            ByteArrayOutputStream png = new ByteArrayOutputStream();
            Bitmap.createBitmap(c[3], 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
            // The content resolver gives these PNG bytes for the Uri, and DecodingMedia decodes
            // them.
            shadowOf(home.getContentResolver()).registerInputStream(photo, new ByteArrayInputStream(png.toByteArray()));
            // Delivers the result the picker would return, with the photo's Uri as data.
            shadowOf(home).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(photo));

            ShadowActivity.IntentForResult crop = shadowOf(home).getNextStartedActivityForResult();
            assertEquals(CropActivity.class.getName(), crop.intent.getComponent().getClassName());
            // The decoded picture is kept in AppState.doneBitmap; its width of 40 or 60 shows it
            // is the same picture.
            assertEquals(c[3], AppState.doneBitmap.getWidth());
            // The crop screen is built from the started intent and must show that same width.
            CropActivity cropScreen = Robolectric.buildActivity(CropActivity.class, crop.intent).setup().get();
            assertEquals(c[3], ((BitmapDrawable) cropScreen.cropImageView.getDrawable()).getBitmap().getWidth());
        }
    }

    /** A picked file that is no picture opens no crop screen, for makeup and editor alike. */
    @Test
    public void unreadablePickOpensNoCrop() {
        for (int button : new int[] {R.id.beauty_makeup_btn, R.id.beauty_editor}) {
            Home_activity home = Robolectric.buildActivity(Home_activity.class).setup().get();
            home.findViewById(button).performClick();
            ShadowActivity.IntentForResult pick = shadowOf(home).getNextStartedActivityForResult();
            Uri text = Uri.parse("content://media/external/file/" + button);
            // The text bytes decode to null.
            shadowOf(home.getContentResolver()).registerInputStream(text, new ByteArrayInputStream("not a picture".getBytes()));
            shadowOf(home).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(text));
            // No activity is started for result after the unreadable pick.
            assertNull(shadowOf(home).getNextStartedActivityForResult());
        }
    }
}
