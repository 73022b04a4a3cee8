/*
 * Drives Makeup_EditSub_Activity through its real views. Stickers are added, dragged, switched and
 * deleted by touches sent to mainFrame, and a text sticker comes back from Act_TextEffect. Flips
 * and colour effects are read back from rendered pixels, and Save writes a JPEG that
 * ShareNewActivity shows and shares. Each test starts from a 200x100 photo with a red left half
 * and a blue right half, handed over in AppState.originalBitmap, so a colour read tells which side
 * of the photo is shown.
 */
package awt.beautyapp.selfiecamera.Beauty;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.time.Duration;
import java.util.HashSet;
import java.util.Set;

import awt.beautyapp.selfiecamera.Makeup.MakeupBeauty_Activity;
import awt.beautyapp.selfiecamera.Makeup.ShareNewActivity;
import awt.beautyapp.selfiecamera.R;
import awt.beautyapp.selfiecamera.TextAdd.Act_TextEffect;
import effects.EffectFilters;
import state.AppState;
import widget.StickerView;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PhotoEditorTest {
    private Makeup_EditSub_Activity editor;

    @Before
    public void open() {
        // Left half red, right half blue, as the accessories screen's Save hands it on.
        Bitmap photo = Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.BLUE);
        Paint red = new Paint();
        red.setColor(Color.RED);
        new Canvas(photo).drawRect(0, 0, 100, 100, red);
        AppState.originalBitmap = photo;
        // setup() runs create, start and resume, so originalBitmap must already be set here.
        editor = Robolectric.buildActivity(Makeup_EditSub_Activity.class).setup().get();
        idle();
    }

    /**
     * Runs work posted to the main looper over the next 100 ms, so layout is done before tests
     * read sizes or positions.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    /**
     * Sends one event through mainFrame, so the frame hands it to its children from the top down
     * as a real touch would. The event is recycled once it has been delivered.
     */
    private void touch(int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
        editor.mainFrame.dispatchTouchEvent(event);
        event.recycle();
    }

    private void tap(float x, float y) {
        touch(MotionEvent.ACTION_DOWN, x, y);
        touch(MotionEvent.ACTION_UP, x, y);
    }

    /**
     * Renders a view at its laid-out size so single pixels can be checked.
     */
    private static Bitmap draw(View view) {
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    @Test
    public void stickerAddedMovedSwitchedAndDeleted() {
        editor.findViewById(R.id.sticker_btn).performClick();
        assertEquals(View.VISIBLE, editor.stickerList.getVisibility());
        assertEquals(28, editor.stickerList.getAdapter().getCount());
        assertEquals(R.drawable.e_5, editor.stickerList.getAdapter().getItem(3));
        editor.stickerList.performItemClick(null, 0, 0);
        StickerView first = editor.activeSticker;
        // Adding a second sticker makes it the active one and takes the first out of edit.
        editor.stickerList.performItemClick(null, 1, 1);
        StickerView second = editor.activeSticker;
        idle();
        assertNotSame(first, second);
        assertTrue(second.inEdit);
        assertFalse(first.inEdit);
        // The two stickers sit above the frame's one other child.
        assertEquals(3, editor.mainFrame.getChildCount());

        // Both sit in the centre; drag the top one 100 px right.
        float cx = editor.mainFrame.getWidth() / 2f, cy = editor.mainFrame.getHeight() / 2f;
        // The down lands on both stickers, and the second, added last, is on top and gets it.
        touch(MotionEvent.ACTION_DOWN, cx, cy);
        touch(MotionEvent.ACTION_MOVE, cx + 100, cy);
        touch(MotionEvent.ACTION_UP, cx + 100, cy);
        assertEquals(100f, second.moveX, 0.01);
        // The edit frame is drawn only while in edit.
        float left = second.bitmapRect().left;
        // On the sticker's left edge, 20 px below the frame centre, the white frame stroke shows.
        assertEquals(Color.WHITE, draw(second).getPixel((int) left, (int) cy + 20));

        // A touch on the first sticker moves the edit to it and puts it on top.
        tap(cx, cy);
        assertTrue(first.inEdit);
        assertFalse(second.inEdit);
        assertSame(first, editor.stickerViews.get(1));
        // A touch on the bare frame ends editing.
        tap(5, 5);
        assertFalse(first.inEdit);

        // The delete handle sits on the top-left corner while in edit.
        tap(cx, cy);
        float handleX = first.bitmapRect().left, handleY = first.bitmapRect().top;
        tap(handleX, handleY);
        // Deleting removes the sticker from both the frame and stickerViews, leaving only the
        // second.
        assertEquals(2, editor.mainFrame.getChildCount());
        assertEquals(1, editor.stickerViews.size());
        assertSame(second, editor.stickerViews.get(0));

        editor.findViewById(R.id.iv_back).performClick();
        assertEquals(MakeupBeauty_Activity.class.getName(),
                shadowOf(editor).getNextStartedActivity().getComponent().getClassName());
        // Back opens the makeup screen and closes this one.
        assertTrue(editor.isFinishing());
    }

    @Test
    public void textStickerComesBackFromTheTextEditor() {
        editor.findViewById(R.id.text_btn).performClick();
        Intent text = shadowOf(editor).getNextStartedActivityForResult().intent;
        assertEquals(Act_TextEffect.class.getName(), text.getComponent().getClassName());
        // A cancelled result adds no sticker.
        shadowOf(editor).receiveResult(text, Activity.RESULT_CANCELED, null);
        assertNull(editor.activeSticker);

        // Act_TextEffect hands its bitmap over in this static field.
        Act_TextEffect.resultBitmap = Bitmap.createBitmap(60, 20, Bitmap.Config.ARGB_8888);
        shadowOf(editor).receiveResult(text, Activity.RESULT_OK, null);
        assertSame(Act_TextEffect.resultBitmap, editor.activeSticker.bitmap);
        assertTrue(editor.activeSticker.inEdit);
        // The new text sticker is child 1, directly above the frame's first child.
        assertSame(editor.activeSticker, editor.mainFrame.getChildAt(1));
    }

    @Test
    public void flipsMirrorAndUndo() {
        View flipH = editor.findViewById(R.id.image_flip), flipV = editor.findViewById(R.id.image_flip2);
        int y = editor.mainFrame.getHeight() / 2;
        // A quarter of the frame's width lies over the photo's red left half before any flip.
        assertEquals(Color.RED, draw(editor.mainFrame).getPixel(editor.mainFrame.getWidth() / 4, y));
        flipH.performClick();
        // Mirroring brings the blue right half to the left, and a second flip brings red back.
        assertEquals(Color.BLUE, draw(editor.mainFrame).getPixel(editor.mainFrame.getWidth() / 4, y));
        flipH.performClick();
        assertEquals(Color.RED, draw(editor.mainFrame).getPixel(editor.mainFrame.getWidth() / 4, y));
        flipV.performClick();
        assertEquals(180f, editor.displayImage.getRotationX(), 0);
        flipV.performClick();
        // Each vertical flip adds 180 to rotationX instead of toggling it, so two flips read 360.
        assertEquals(360f, editor.displayImage.getRotationX(), 0);
    }

    @Test
    public void effectsChangeThePhotoAndNoneRestoresIt() throws Exception {
        editor.findViewById(R.id.effect).performClick();
        assertEquals(View.VISIBLE, editor.effectScroll.getVisibility());
        int x = editor.displayImage.getWidth() / 4, y = editor.displayImage.getHeight() / 2;
        editor.findViewById(R.id.ef1).performClick();
        // Effect 1 gives equal red and blue channels, a grey.
        int grey = draw(editor.displayImage).getPixel(x, y);
        assertEquals(Color.red(grey), Color.blue(grey));
        editor.findViewById(R.id.ef12).performClick();
        assertNotEquals(grey, draw(editor.displayImage).getPixel(x, y));
        editor.findViewById(R.id.none).performClick();
        // Choosing none removes the colour filter instead of setting a neutral one.
        assertNull(editor.displayImage.getColorFilter());
        assertEquals(Color.RED, draw(editor.displayImage).getPixel(x, y));

        // Every effect gives its own colour, whatever came before it.
        ImageView view = new ImageView(editor);
        view.setImageBitmap(Bitmap.createBitmap(new int[]{Color.rgb(200, 120, 40)}, 1, 1, Bitmap.Config.ARGB_8888));
        // draw() uses the view's size, so the view is laid out to 1x1 before rendering.
        view.layout(0, 0, 1, 1);
        Set<Integer> colours = new HashSet<>();
        for (int n = 1; n <= 22; n++) {
            // effect1 to effect22 are static EffectFilters methods that take the ImageView, and
            // they are called by reflection on the same view in turn. Twenty-two distinct colours
            // mean no two effects give the same result on this pixel.
            EffectFilters.class.getMethod("effect" + n, ImageView.class).invoke(null, view);
            colours.add(draw(view).getPixel(0, 0));
        }
        assertEquals(22, colours.size());
    }

    @Test
    public void saveWritesAJpegThatTheShareScreenShowsAndShares() {
        editor.findViewById(R.id.sticker_btn).performClick();
        editor.stickerList.performItemClick(null, 0, 0);
        idle();
        editor.findViewById(R.id.save).performClick();
        // Saving takes the sticker out of edit, and its frame and handle are drawn only while in
        // edit.
        assertFalse(editor.activeSticker.inEdit);
        File file = new File(AppState.savedImagePath);
        assertEquals(new File(editor.getDataDir(), "Selfie Camera/Beauty Plus Selfie Camera"), file.getParentFile());
        Bitmap saved = BitmapFactory.decodeFile(file.getPath());
        // The photo is trimmed to its 200 x 100 picture; the sticker lies inside it.
        assertEquals(AppState.savedBitmap.getWidth(), saved.getWidth());
        assertEquals(AppState.savedBitmap.getHeight(), saved.getHeight());
        assertEquals(2.0, (double) saved.getWidth() / saved.getHeight(), 0.05);
        assertEquals(Uri.fromFile(file), shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().get(0).getData());

        Intent next = shadowOf(editor).getNextStartedActivity();
        assertEquals(ShareNewActivity.class.getName(), next.getComponent().getClassName());
        ShareNewActivity share = Robolectric.buildActivity(ShareNewActivity.class, next).setup().get();
        // The share screen shows the very bitmap held in AppState.savedBitmap, not a fresh decode
        // of the file.
        assertSame(AppState.savedBitmap, ((BitmapDrawable) share.savedImage.getDrawable()).getBitmap());
        share.findViewById(R.id.share_btn).performClick();
        Intent chooser = shadowOf(share).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser carries the real ACTION_SEND intent in EXTRA_INTENT.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("image/*", send.getType());
        assertNotNull(send.getParcelableExtra(Intent.EXTRA_STREAM));
    }
}
