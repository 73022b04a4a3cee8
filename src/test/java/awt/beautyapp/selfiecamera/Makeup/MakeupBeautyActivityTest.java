/*
 * Drives the makeup sticker screen under Robolectric with native graphics. Before each test a
 * solid green 300x300 photo is placed in AppState, the static sticker flag is cleared, and a fresh
 * activity is built. The helpers push gestures and clicks through the real views and then drain
 * the main looper, so the activity's handlers have run before any assertion. pick chains these
 * steps: it taps a strip item, takes the newest child of stickerFrame as the new sticker, and
 * polls until that sticker shows the expected asset. The tests then check selection, frames,
 * dragging, colour filter, opacity, the toasts shown with no sticker, and the trimmed picture that
 * save hands on.
 */
package awt.beautyapp.selfiecamera.Makeup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.BitmapDrawable;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.SeekBar;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import awt.beautyapp.selfiecamera.Beauty.Makeup_EditSub_Activity;
import awt.beautyapp.selfiecamera.R;
import awt.beautyapp.selfiecamera.Touch.HorizontalListView;
import state.AppState;
import app.makeup.StickerView;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MakeupBeautyActivityTest {
    /**
     * The activity under test, rebuilt by open before every test.
     */
    MakeupBeauty_Activity screen;

    @Before
    public void open() {
        // Set before the activity is built; the solid green lets the save test tell photo pixels
        // apart from sticker ink.
        AppState.doneBitmap = Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888);
        AppState.doneBitmap.eraseColor(Color.GREEN);
        // The flag is static and survives earlier tests, one of which sets it true, so it is
        // cleared here.
        MakeupBeauty_Activity.isStickerAdded = false;
        screen = Robolectric.buildActivity(MakeupBeauty_Activity.class).setup().get();
    }

    /** A finger on the view at (x, y), moved by dx before it lifts. */
    static void touch(View view, float x, float y, float dx) {
        // All three events share down time t; the move and up follow 50 and 100 ms later, so dx
        // gives a drag and dx 0 a plain tap.
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, x + dx, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, x + dx, y, 0));
        // Runs whatever the touch handlers posted, so callers can assert straight after.
        ShadowLooper.idleMainLooper();
    }

    void click(int id) {
        screen.findViewById(id).performClick();
        ShadowLooper.idleMainLooper();
    }

    /** Taps item i of the strip: the new sticker shows that asset once Universal Image Loader has loaded it. */
    StickerView pick(int strip, int i, String asset) throws Exception {
        HorizontalListView list = screen.findViewById(strip);
        View item = list.getChildAt(i);
        // Taps 5 px inside the item's top-left corner, in list coordinates, so the list's own
        // gesture handling resolves item i.
        touch(list, item.getLeft() + 5, item.getTop() + 5, 0);
        // The sticker just added is taken to be the last child of stickerFrame.
        StickerView sticker = (StickerView) screen.stickerFrame.getChildAt(screen.stickerFrame.getChildCount() - 1);
        Bitmap expected = BitmapFactory.decodeStream(screen.getAssets().open(asset));
        // The image arrives asynchronously: this polls up to 200 times with 10 ms sleeps (about 2
        // s), draining the looper each pass so the delivery can run.
        for (int n = 0; n < 200 && !shows(sticker, expected); n++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
        }
        assertTrue(shows(sticker, expected));
        return sticker;
    }

    static boolean shows(StickerView sticker, Bitmap expected) {
        // sameAs compares size, config and pixels, so a drawable that is not a BitmapDrawable, or
        // a bitmap not yet replaced, counts as not loaded.
        return sticker.stickerImage.getDrawable() instanceof BitmapDrawable
                && ((BitmapDrawable) sticker.stickerImage.getDrawable()).getBitmap().sameAs(expected);
    }

    @Test
    public void stripsAddStickersThatAreDraggedAndSelected() throws Exception {
        click(R.id.crown_btn);
        assertEquals(View.VISIBLE, screen.findViewById(R.id.crown_lin).getVisibility());
        // Opening the earring strip hides the crown strip; the next assertion expects three items
        // in it.
        click(R.id.Earning_btn);
        assertEquals(View.GONE, screen.findViewById(R.id.crown_lin).getVisibility());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.earing_lin).getVisibility());
        assertEquals(3, ((HorizontalListView) screen.findViewById(R.id.ear_horiz)).getChildCount());

        StickerView first = pick(R.id.ear_horiz, 1, "earning/earning2.png");
        assertSame(first, screen.selectedSticker);
        assertTrue(MakeupBeauty_Activity.isStickerAdded);

        StickerView second = pick(R.id.ear_horiz, 0, "earning/earning1.png");
        assertSame(second, screen.selectedSticker);
        // Only the selected sticker shows its frame, so adding the second one unframes the first.
        assertTrue(second.showFrame && !first.showFrame);
        // The finger lands 80 px right and 10 px down from the second sticker's corner, inside it,
        // and a 60 px drag becomes translationX 60.
        touch(screen.stickerFrame, second.getLeft() + 80, second.getTop() + 10, 60);
        assertEquals(60, second.getTranslationX(), 0);
        // Tapping the first sticker selects it again and moves it to the top of the stack, as the
        // last child.
        touch(screen.stickerFrame, first.getLeft() + 10, first.getTop() + 10, 0);
        assertSame(first, screen.selectedSticker);
        assertSame(first, screen.stickerFrame.getChildAt(screen.stickerFrame.getChildCount() - 1));
        // A tap at (5, 5) of the frame, off both stickers, clears every frame.
        touch(screen.stickerFrame, 5, 5, 0);
        assertTrue(!first.showFrame && !second.showFrame);
    }

    @Test
    public void colorAndOpacityChangeTheSelectedSticker() throws Exception {
        click(R.id.Bindi_btn);
        StickerView sticker = pick(R.id.bindi_horiz, 0, "bindi/bindi1.png");
        click(R.id.color);
        assertEquals(View.VISIBLE, screen.findViewById(R.id.l1_color).getVisibility());
        // Swatch color_1 tints the image with #f44336 in SRC_ATOP mode; none_color then removes
        // the filter.
        click(R.id.color_1);
        assertEquals(new PorterDuffColorFilter(Color.parseColor("#f44336"), PorterDuff.Mode.SRC_ATOP),
                sticker.stickerImage.getColorFilter());
        click(R.id.none_color);
        assertNull(sticker.stickerImage.getColorFilter());

        click(R.id.opacity);
        assertEquals(View.VISIBLE, screen.findViewById(R.id.l1_opacity).getVisibility());
        assertEquals(1f, sticker.getAlpha(), 0);
        ((SeekBar) screen.findViewById(R.id.seekBar_opacity)).setProgress(40);
        assertEquals(0.4f, sticker.getAlpha(), 0.001);
    }

    @Test
    public void toastsBeforeASticker() {
        // With no sticker added, color and opacity only toast and leave their panels hidden.
        click(R.id.color);
        assertEquals("Please Add Stricker First", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, screen.findViewById(R.id.l1_color).getVisibility());
        ShadowToast.reset();
        click(R.id.opacity);
        assertEquals("Please Add Stricker First", ShadowToast.getTextOfLatestToast());
        // A later screen: the flag stays set, but no sticker is selected yet.
        MakeupBeauty_Activity.isStickerAdded = true;
        // With the flag set but nothing selected, swatches and none_color give the second toast.
        click(R.id.color_3);
        assertEquals("Please Select Stricker First", ShadowToast.getTextOfLatestToast());
        ShadowToast.reset();
        click(R.id.none_color);
        assertEquals("Please Select Stricker First", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void saveSendsThePhotoWithItsStickersTrimmed() throws Exception {
        click(R.id.Glass_btn);
        // The glass strip is the view R.id.men_hairdesigner; its item 2 loads glass3.
        StickerView sticker = pick(R.id.men_hairdesigner, 2, "glass/glass3.png");
        // Pixel (48, 48) of the sticker's own bitmap, which must reappear at the centre of the
        // saved picture.
        int ink = ((BitmapDrawable) sticker.stickerImage.getDrawable()).getBitmap().getPixel(48, 48);
        click(R.id.save);
        assertEquals(Makeup_EditSub_Activity.class.getName(),
                shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        // Save leaves its picture in AppState.originalBitmap and starts Makeup_EditSub_Activity.
        Bitmap saved = AppState.originalBitmap;
        // The saved picture is square with the frame's shorter side; if the frame were 480x700 the
        // picture would be 480x480, which is smaller than the longer side.
        int side = Math.min(screen.stickerFrame.getWidth(), screen.stickerFrame.getHeight());
        assertEquals(side, saved.getWidth());
        assertEquals(side, saved.getHeight());
        assertTrue(side < Math.max(screen.stickerFrame.getWidth(), screen.stickerFrame.getHeight()));
        // Near the corner the photo's green shows, so the trimmed area is covered by the photo and
        // not by the frame background.
        assertEquals(Color.GREEN, saved.getPixel(3, 3));
        assertEquals(ink, saved.getPixel(side / 2, side / 2));

        click(R.id.iv_back);
        assertTrue(screen.isFinishing());
    }
}
