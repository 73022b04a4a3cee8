/*
 * Drives the frock and saree screens under Robolectric, passing work between them through static
 * fields of AppState and, for text, Act_TextEffect. Each test seeds those fields before building
 * an activity, because the screens read them during setup. The helper start follows the intent an
 * activity just started and builds the target, so several screens can be chained in one test.
 * Where a screen starts another for a result, the test reads the request code (20, 126, 125 or
 * 200) and replays the answer with receiveResult. touch, pinch and lasso build raw MotionEvents,
 * while shown and resId read back what an ImageView displays.
 */
package awt.beautyapp.selfiecamera.frock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ContentResolver;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PointF;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.time.Duration;

import awt.beautyapp.selfiecamera.Makeup.ShareNewActivity;
import awt.beautyapp.selfiecamera.R;
import awt.beautyapp.selfiecamera.TextAdd.Act_TextEffect;
import awt.beautyapp.selfiecamera.Touch.HorizontalListView;
import awt.beautyapp.selfiecamera.activity.Home_activity;
import app.frock.CropView;
import state.AppState;

/** The frock and saree jobs, run from Home's buttons through the frame, crop, eraser, accessories and edit screens. */
@RunWith(RobolectricTestRunner.class)
public class FrockTest {
    /**
     * Takes the next intent queued by from, which removes it, so a second call checks the one
     * after it. It asserts the target class and builds that activity from the same intent so its
     * extras arrive.
     */
    static <T extends Activity> T start(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        // Runs work the new screen posted during setup, so callers see its finished state.
        ShadowLooper.idleMainLooper();
        return activity;
    }

    /**
     * Reads, through Robolectric's drawable shadow, which resource the view's current drawable was
     * loaded from.
     */
    static int resId(ImageView view) {
        return shadowOf(view.getDrawable()).getCreatedFromResId();
    }

    /**
     * Runs the flow once per type (0 frock, 1 saree), with fresh activities each time, so no state
     * carries between the two passes beyond AppState.
     */
    @Test
    public void frockAndSareePickOpenTheEditorWithThatFrame() {
        // Parallel arrays indexed by type: the Home button pressed and the frame that grid
        // position 2 or 7 is expected to choose.
        int[] buttons = {R.id.frock_btn, R.id.saree_btn};
        int[] frames = {R.drawable.modern_3, R.drawable.saree_9};
        for (int type = 0; type < 2; type++) {
            Home_activity home = Robolectric.buildActivity(Home_activity.class).setup().get();
            home.findViewById(buttons[type]).performClick();
            FrockSelectFrame picker = start(home, FrockSelectFrame.class);
            // The Home button alone sets frameType, and it matches the loop index.
            assertEquals(type, AppState.frameType);
            GridView grid = picker.findViewById(R.id.gridview);
            // The frock grid holds 32 frames and the saree grid 28.
            assertEquals(type == 0 ? 32 : 28, grid.getAdapter().getCount());
            // position 7 of the saree grid is saree_9: there is no saree_8
            grid.performItemClick(null, type == 0 ? 2 : 7, 0);
            // The grid click stores the chosen frame before the editor is built, which is how the
            // editor learns its background.
            assertEquals(frames[type], AppState.frameResId);
            Edit_activity editor = start(picker, Edit_activity.class);
            assertEquals(frames[type], resId(editor.backgroundView));
            // Back from the picker returns to Home, and back from the editor reopens the picker;
            // each start call asserts its target.
            picker.findViewById(R.id.Iv_back).performClick();
            start(picker, Home_activity.class);
            editor.findViewById(R.id.back).performClick();
            start(editor, FrockSelectFrame.class);
        }
    }

    /**
     * Seeds frameType and a frock frame before building, since the editor reads both at setup.
     */
    @Test
    public void theStripChangesTheFrame() {
        for (int type = 0; type < 2; type++) {
            AppState.frameType = type;
            AppState.frameResId = R.drawable.modern_1;
            Edit_activity editor = Robolectric.buildActivity(Edit_activity.class).setup().get();
            editor.findViewById(R.id.selectsuit).performClick();
            HorizontalListView strip = editor.framelist;
            assertEquals(View.VISIBLE, strip.getVisibility());
            // The strip lists the same 32 or 28 frames as the picker grid.
            assertEquals(type == 0 ? 32 : 28, strip.getAdapter().getCount());
            // Position 26 gives modern_27 for frocks and saree_29 for sarees, so the two lists map
            // positions to resource names differently.
            strip.performItemClick(null, 26, 0);
            assertEquals(type == 0 ? R.drawable.modern_27 : R.drawable.saree_29, resId(editor.backgroundView));
            // Picking a frame also hides the strip.
            assertEquals(View.GONE, strip.getVisibility());
        }
        // After the loop frameType is still 1, so a fresh editor shows the saree icon on its suit
        // button.
        assertEquals(R.drawable.saree_icon, resId(Robolectric.buildActivity(Edit_activity.class).setup().get().suitButton));
    }

    /**
     * Clearing sourceBitmap first makes flip take its no-photo branch.
     */
    @Test
    public void flipMirrorsAndDragMovesThePhoto() {
        AppState.frameType = 0;
        AppState.sourceBitmap = null;
        Edit_activity editor = Robolectric.buildActivity(Edit_activity.class).setup().get();
        editor.findViewById(R.id.flip_layout).performClick();
        assertEquals("Please Select Gallery Photo!!!", ShadowToast.getTextOfLatestToast());
        AppState.sourceBitmap = Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888);
        editor.findViewById(R.id.flip_layout).performClick();
        // Each flip adds 180 degrees to rotationY instead of toggling, so two flips reach 360
        // rather than 0.
        assertEquals(180f, editor.img.getRotationY(), 0);
        editor.findViewById(R.id.flip_layout).performClick();
        assertEquals(360f, editor.img.getRotationY(), 0);
        touch(editor.img, MotionEvent.ACTION_DOWN, 10, 10);
        touch(editor.img, MotionEvent.ACTION_MOVE, 30, 50);
        // Dragging from 10,10 to 30,50 moves the photo by the finger's delta, 20 across and 40
        // down.
        assertEquals(20f, editor.img.getTranslationX(), 0);
        assertEquals(40f, editor.img.getTranslationY(), 0);
    }

    /**
     * One pointer, with down and event times of 0 and no meta state.
     */
    static void touch(View view, int action, float x, float y) {
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0));
    }

    /** Two fingers spread apart by 2 * spread around 160,200. */
    static void pinch(View view, int action, float spread) {
        // Gives the second pointer id 1; the first keeps the default id 0.
        MotionEvent.PointerProperties[] ids = {new MotionEvent.PointerProperties(), new MotionEvent.PointerProperties()};
        ids[1].id = 1;
        MotionEvent.PointerCoords[] at = {new MotionEvent.PointerCoords(), new MotionEvent.PointerCoords()};
        at[0].x = 160 - spread;
        at[1].x = 160 + spread;
        at[0].y = at[1].y = 200;
        // Two pointers, x and y precision 1, and zero for device, edge flags, source and flags.
        // Callers put pointer index 1 into the action with 1 << 8 to make the second finger the
        // one going down or up.
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 2, ids, at, 0, 0, 1, 1, 0, 0, 0, 0));
    }

    /** A picked image whose file is gone: reading it throws. */
    @Implements(MediaStore.Images.Media.class)
    public static class UnreadableImages {
        /**
         * Under this shadow every MediaStore bitmap read throws, whatever uri was picked.
         */
        @Implementation
        protected static Bitmap getBitmap(ContentResolver resolver, Uri uri) throws IOException {
            throw new FileNotFoundException(uri.toString());
        }
    }

    /**
     * The picked uri's read fails, and the test checks that the editor then starts nothing more
     * for a result.
     */
    @Test
    @Config(shadows = UnreadableImages.class)
    public void aPickedImageThatCannotBeReadOpensNoCropScreen() {
        AppState.frameType = 0;
        Edit_activity editor = Robolectric.buildActivity(Edit_activity.class).setup().get();
        // The storage permission is granted up front, so the gallery click yields the pick intent
        // the next lines read.
        shadowOf(editor.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        editor.findViewById(R.id.leftgallery).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(editor).getNextStartedActivityForResult();
        shadowOf(editor).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/external/images/media/8")));
        assertNull(shadowOf(editor).getNextStartedActivityForResult());
    }

    /**
     * Casts to BitmapDrawable and returns its Bitmap object, so callers can use == to prove a
     * screen shows the very bitmap another screen handed over.
     */
    static Bitmap shown(ImageView view) {
        return ((BitmapDrawable) view.getDrawable()).getBitmap();
    }

    /**
     * Native graphics gives real pixels to assert on. w360dp-h640dp at xhdpi means a 720 by 1280
     * pixel screen, which fixes the coordinates used below.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void galleryPhotoThroughFreeCropAndEraserBackToTheEditor() {
        AppState.frameType = 0;
        Edit_activity editor = Robolectric.buildActivity(Edit_activity.class).setup().get();
        shadowOf(editor.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        editor.findViewById(R.id.leftgallery).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(editor).getNextStartedActivityForResult();
        // Request code 20 is the gallery pick; after the result, the editor starts the crop screen
        // with 126.
        assertEquals(20, pick.requestCode);
        Uri uri = Uri.parse("content://media/external/images/media/7");
        shadowOf(editor).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(uri));
        // Robolectric serves any picked image as a blank 100x100 bitmap: paint the photo red
        AppState.sourceBitmap.eraseColor(Color.RED);
        ShadowActivity.IntentForResult toCrop = shadowOf(editor).getNextStartedActivityForResult();
        assertEquals(126, toCrop.requestCode);
        FreeCropActivity crop = Robolectric.buildActivity(FreeCropActivity.class, toCrop.intent).setup().get();

        // Done without a trace: the Snackbar asks for one
        crop.findViewById(R.id.done).performClick();
        // Lets the Snackbar that Done posted appear before its text is read.
        ShadowLooper.idleMainLooper();
        TextView snack = crop.getWindow().getDecorView().findViewById(R.id.snackbar_text);
        assertEquals("Please Crop it", snack.getText().toString());
        // Reset starts a new trace
        touch(crop.cropContainer.getChildAt(0), MotionEvent.ACTION_DOWN, 100, 100);
        // After a touch has begun a trace, reset empties the static point list on CropView.
        crop.findViewById(R.id.reset).performClick();
        assertEquals(0, CropView.points.size());

        // A traced square: the cut-out keeps the photo inside it and is clear outside, also in the
        // corner the path would run to if it began at 0,0
        View cropView = crop.cropContainer.getChildAt(crop.cropContainer.getChildCount() - 1);
        // The last child of the container is used, the view on top after reset, and the trace goes
        // to its corners. The cut is checked at the same coordinates: 540,540 is the centre of the
        // 400..680 square, while 250,340 lies left of it, 540,250 above it and 10,10 near the
        // origin.
        touch(cropView, MotionEvent.ACTION_DOWN, 400, 400);
        touch(cropView, MotionEvent.ACTION_MOVE, 680, 400);
        touch(cropView, MotionEvent.ACTION_MOVE, 680, 680);
        touch(cropView, MotionEvent.ACTION_MOVE, 400, 680);
        crop.findViewById(R.id.done).performClick();
        Bitmap cut = shown(crop.imageView);
        assertEquals(Color.RED, cut.getPixel(540, 540));
        assertEquals(0, Color.alpha(cut.getPixel(250, 340)));
        assertEquals(0, Color.alpha(cut.getPixel(10, 10)));
        assertEquals(0, Color.alpha(cut.getPixel(540, 250)));
        // Waits 200 ms of main looper time so the progress dialog's timed dismissal and the eraser
        // launch both run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertTrue(!crop.progressDialog.isShowing());
        // Crop leaves the cut in AppState as the same object, not a copy.
        assertTrue(AppState.sourceBitmap == cut);
        ShadowActivity.IntentForResult toEraser = shadowOf(crop).getNextStartedActivityForResult();
        assertEquals(125, toEraser.requestCode);
        Erase_Lasso_Activity eraser = Robolectric.buildActivity(Erase_Lasso_Activity.class, toEraser.intent).setup().get();
        ShadowLooper.idleMainLooper();

        // An erase stroke across the middle of the square (the brush draws brushOffset above the
        // finger), then undo and redo
        float zoom = eraser.imageView.getCurrentZoom();
        // Image pixel p sits on screen at translation + p * zoom. The y value adds brushOffset
        // because the brush paints that far above the finger, so the stroke lands on row 540.
        PointF at = eraser.imageView.getTransForm();
        float y = at.y + 540 * zoom + eraser.brushOffset;
        touch(eraser.imageView, MotionEvent.ACTION_DOWN, at.x + 500 * zoom, y);
        // Nine moves from column 500 to 580 in steps of 10 cover column 540.
        for (int x = 500; x <= 580; x += 10) {
            touch(eraser.imageView, MotionEvent.ACTION_MOVE, at.x + x * zoom, y);
        }
        touch(eraser.imageView, MotionEvent.ACTION_UP, at.x + 580 * zoom, y);
        // A pixel of 0 is fully transparent.
        assertEquals(0, eraser.previewBitmap.getPixel(540, 540));
        eraser.findViewById(R.id.undoBtn).performClick();
        assertEquals(Color.RED, eraser.previewBitmap.getPixel(540, 540));
        eraser.findViewById(R.id.redoBtn).performClick();
        assertEquals(0, eraser.previewBitmap.getPixel(540, 540));
        // Row 480, 60 pixels above the stroke, stays red, so the stroke is narrower than that.
        assertEquals(Color.RED, eraser.previewBitmap.getPixel(540, 480));

        // Flip mirrors the shown image and the saved result
        eraser.findViewById(R.id.flip_relative).performClick();
        // Flip shows as a horizontal scale of -1 on the image view.
        assertEquals(-1f, eraser.imageView.getScaleX(), 0);
        // Makes AsyncTask work run inline on the calling thread, so saving has finished by the
        // time the looper is idled.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        eraser.findViewById(R.id.shareBtn).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(eraser.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(eraser).getResultCode());
        Bitmap result = AppState.sourceBitmap;
        // Mirroring moves column x to w - 1 - x: the erased pixel now sits at w - 1 - 540, and the
        // red pixel above it sits in the same mirrored column.
        int w = result.getWidth();
        assertEquals(0, Color.alpha(result.getPixel(w - 1 - 540, 540)));
        assertEquals(Color.RED, result.getPixel(w - 1 - 540, 480));
        // Column 540 now holds the mirror of column w - 1 - 540 of the cut, which this check needs
        // to be clear.
        assertEquals(0, Color.alpha(result.getPixel(540, 480)));

        // The eraser's result ends the crop screen, and the editor shows it
        shadowOf(crop).receiveResult(toEraser.intent, Activity.RESULT_OK, null);
        // An OK result from the eraser makes the crop screen finish. The editor then takes the
        // crop result and shows AppState.sourceBitmap itself.
        assertTrue(crop.isFinishing());
        shadowOf(editor).receiveResult(toCrop.intent, Activity.RESULT_OK, null);
        assertTrue(shown(editor.img) == result);
        // Back from the crop screen opens the frame picker
        FreeCropActivity again = Robolectric.buildActivity(FreeCropActivity.class).setup().get();
        // A crop screen built without an intent still goes to the frame picker on back.
        again.onBackPressed();
        start(again, FrockSelectFrame.class);
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void theNoTraceSnackbarLeavesTheButtonRowTouchable() {
        // No intent is given, so the crop screen uses the seeded 100 by 100 red bitmap.
        AppState.sourceBitmap = red(100);
        FreeCropActivity crop = Robolectric.buildActivity(FreeCropActivity.class).setup().get();
        crop.findViewById(R.id.done).performClick();
        ShadowLooper.idleMainLooper();
        View decor = crop.getWindow().getDecorView();
        assertEquals("Please Crop it", ((TextView) decor.findViewById(R.id.snackbar_text)).getText().toString());
        View cropView = crop.cropContainer.getChildAt(0);
        // A down and a single move from 100,100 to 300,300 are enough of a trace for Done to go
        // ahead.
        touch(cropView, MotionEvent.ACTION_DOWN, 100, 100);
        touch(cropView, MotionEvent.ACTION_MOVE, 300, 300);
        // a tap on Done sent through the window, as a finger would
        View done = crop.findViewById(R.id.done);
        // The tap goes to the decor view at Done's centre in window coordinates, so it must pass
        // hit-testing through the window. If the Snackbar caught it, no 125 request would be
        // started.
        int[] at = new int[2];
        done.getLocationInWindow(at);
        touch(decor, MotionEvent.ACTION_DOWN, at[0] + done.getWidth() / 2f, at[1] + done.getHeight() / 2f);
        touch(decor, MotionEvent.ACTION_UP, at[0] + done.getWidth() / 2f, at[1] + done.getHeight() / 2f);
        // Waits out the same 200 ms delay as the full flow before the eraser request can be read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertEquals(125, shadowOf(crop).getNextStartedActivityForResult().requestCode);
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void rotatingATallPhotoKeepsItOnTheScreen() {
        // A 100 by 300 photo becomes 300 wide after a quarter turn; rotate must still keep both
        // sides within the screen fields.
        AppState.sourceBitmap = Bitmap.createBitmap(100, 300, Bitmap.Config.ARGB_8888);
        FreeCropActivity crop = Robolectric.buildActivity(FreeCropActivity.class).setup().get();
        crop.findViewById(R.id.rotate).performClick();
        assertTrue(crop.bitmap.getWidth() <= crop.screenWidth);
        assertTrue(crop.bitmap.getHeight() <= crop.screenHeight);
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void targetAreaFillClearsTheTappedColourUpToTheEdges() {
        // The loop runs i from 3000 to 6999, that is rows 30..69, with x = i % 100 and y = i /
        // 100. It paints columns 30..69 blue, so a 40 by 40 blue square sits inside a red border.
        Bitmap photo = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.RED);
        for (int i = 30 * 100; i < 70 * 100; i++) {
            photo.setPixel(i % 100, i / 100, i % 100 >= 30 && i % 100 < 70 ? Color.BLUE : Color.RED);
        }
        AppState.sourceBitmap = photo;
        Erase_Lasso_Activity eraser = Robolectric.buildActivity(Erase_Lasso_Activity.class).setup().get();
        // Lets the eraser finish the work it posted during setup before zoom and transform are
        // read.
        ShadowLooper.idleMainLooper();
        // two fingers spreading zoom in
        float before = eraser.imageView.getCurrentZoom();
        // One finger down, then a second at index 1, 40 apart (spread 20). The move spreads them
        // to 80 apart (spread 40), so the zoom doubles.
        touch(eraser.imageView, MotionEvent.ACTION_DOWN, 140, 200);
        pinch(eraser.imageView, MotionEvent.ACTION_POINTER_DOWN | 1 << 8, 20);
        pinch(eraser.imageView, MotionEvent.ACTION_MOVE, 40);
        pinch(eraser.imageView, MotionEvent.ACTION_POINTER_UP | 1 << 8, 40);
        touch(eraser.imageView, MotionEvent.ACTION_UP, 120, 200);
        assertEquals(2 * before, eraser.imageView.getCurrentZoom(), 0.001);
        eraser.findViewById(R.id.targetAreaBtn).performClick();
        float zoom = eraser.imageView.getCurrentZoom();
        PointF at = eraser.imageView.getTransForm();
        // a tap in this mode maps toolbarHeight above the finger
        touch(eraser.imageView, MotionEvent.ACTION_DOWN, at.x + 10 * zoom, at.y + 10 * zoom + eraser.toolbarHeight);
        // The tap lands on pixel 10,10, which is red. In target mode the finger maps toolbarHeight
        // above itself, so that offset is added to y.
        touch(eraser.imageView, MotionEvent.ACTION_UP, at.x + 10 * zoom, at.y + 10 * zoom + eraser.toolbarHeight);
        // Lets the fill, which runs after a delay, complete.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        Bitmap shown = eraser.previewBitmap;
        // The red border is cleared across to columns 0 and 99, while the blue square at 50,50 is
        // untouched.
        assertEquals(0, shown.getPixel(0, 50));
        assertEquals(0, shown.getPixel(99, 50));
        assertEquals(Color.BLUE, shown.getPixel(50, 50));
        eraser.findViewById(R.id.undoBtn).performClick();
        // The same previewBitmap object turns red again, so undo writes into it in place.
        assertEquals(Color.RED, shown.getPixel(0, 50));
        // Back returns without a result
        eraser.onBackPressed();
        // Back finishes with RESULT_CANCELED, unlike the OK result from the share button.
        assertTrue(eraser.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(eraser).getResultCode());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(qualifiers = "ldpi")
    public void eraserShowsItsCursorAtLowDensityAndLeavesNoStaleTintOrLasso() {
        // ldpi is the lowest density, where the cursor is drawn smallest.
        Bitmap photo = red(100);
        // the cut-out's clear left strip
        photo.setPixels(new int[20 * 100], 0, 20, 0, 0, 20, 100);
        // The zero array is 20 by 100 (offset 0, stride 20), so columns 0..19 become fully
        // transparent.
        AppState.sourceBitmap = photo;
        Erase_Lasso_Activity eraser = Robolectric.buildActivity(Erase_Lasso_Activity.class).setup().get();
        ShadowLooper.idleMainLooper();
        BrushView brush = eraser.brushView;
        Bitmap cursor = Bitmap.createBitmap(brush.getWidth(), brush.getHeight(), Bitmap.Config.ARGB_8888);
        // Draws the brush view into a bitmap of its own size and checks that its centre is painted
        // red.
        brush.draw(new Canvas(cursor));
        assertEquals(Color.RED, cursor.getPixel((int) brush.centerX, (int) brush.centerY));
        // restore tints the clear strip; erase with no strokes takes the tint away again
        eraser.findViewById(R.id.restoreBtn).performClick();
        eraser.findViewById(R.id.eraseBtn).performClick();
        // After restore and then erase with no strokes, the strip's pixel at 10,50 is transparent
        // again.
        assertEquals(0, eraser.previewBitmap.getPixel(10, 50));
        // a lasso dropped for a second finger leaves no part in the next lasso
        eraser.editMode = 7;
        // The first lasso is cut short when a second finger comes down. The second lasso traces
        // the square 60..90. Then 75,75 inside it stays red while 45,45, inside only the first
        // square, is cleared, so nothing from the first trace joins the second.
        lasso(eraser, 30, 3);
        pinch(eraser.imageView, MotionEvent.ACTION_POINTER_DOWN | 1 << 8, 20);
        pinch(eraser.imageView, MotionEvent.ACTION_POINTER_UP | 1 << 8, 20);
        touch(eraser.imageView, MotionEvent.ACTION_UP, 0, 0);
        lasso(eraser, 60, 8);
        touch(eraser.imageView, MotionEvent.ACTION_UP, 0, 0);
        assertEquals(Color.RED, eraser.previewBitmap.getPixel(75, 75));
        assertEquals(0, eraser.previewBitmap.getPixel(45, 45));
    }

    /** A finger tracing the square from at,at to at+30,at+30 of the eraser's image, steps moves a side. */
    static void lasso(Erase_Lasso_Activity eraser, int at, int steps) {
        // Corners repeat the first point to close the square. Each side is split into steps linear
        // moves: at 30 with 3 steps, side 0 visits x = 40, 50 and 60. The y value adds brushOffset
        // as in the stroke test. No up event is sent here; callers send it.
        float zoom = eraser.imageView.getCurrentZoom();
        PointF t = eraser.imageView.getTransForm();
        float[][] corners = {{at, at}, {at + 30, at}, {at + 30, at + 30}, {at, at + 30}, {at, at}};
        touch(eraser.imageView, MotionEvent.ACTION_DOWN, t.x + at * zoom, t.y + at * zoom + eraser.brushOffset);
        for (int side = 0; side < 4; side++) {
            for (int i = 1; i <= steps; i++) {
                float x = corners[side][0] + (corners[side + 1][0] - corners[side][0]) * i / steps;
                float y = corners[side][1] + (corners[side + 1][1] - corners[side][1]) * i / steps;
                touch(eraser.imageView, MotionEvent.ACTION_MOVE, t.x + x * zoom, t.y + y * zoom + eraser.brushOffset);
            }
        }
    }

    /**
     * A fully red square bitmap of size by size pixels.
     */
    static Bitmap red(int size) {
        Bitmap bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.RED);
        return bitmap;
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void doneTrimsTheFramedPhotoForTheAccessoriesScreen() {
        AppState.frameType = 0;
        AppState.frameResId = R.drawable.modern_1;
        // With no photo, Done shows a toast and does nothing else.
        AppState.sourceBitmap = null;
        Edit_activity editor = Robolectric.buildActivity(Edit_activity.class).setup().get();
        editor.findViewById(R.id.done_img).performClick();
        assertEquals("Please Select Gallery Photo!!!", ShadowToast.getTextOfLatestToast());
        AppState.sourceBitmap = red(40);
        // Calling onActivityResult directly with the crop code 126 stands in for a return from the
        // crop screen, so the editor picks up the red bitmap.
        editor.onActivityResult(126, Activity.RESULT_OK, null);
        ShadowLooper.idleMainLooper();
        editor.findViewById(R.id.done_img).performClick();
        Bitmap result = AppState.resultBitmap;
        // the frame's box, narrower than the frame layout, with the photo in its middle
        assertTrue(result.getWidth() < editor.FLmain.getWidth());
        // The result is cut to the frame's box: the same height as FLmain but narrower, with the
        // photo at its centre.
        assertEquals(editor.FLmain.getHeight(), result.getHeight());
        assertEquals(Color.RED, result.getPixel(result.getWidth() / 2, result.getHeight() / 2));
        FrokeMakeupBeauty_Activity accessories = start(editor, FrokeMakeupBeauty_Activity.class);
        // The accessories screen shows the exact resultBitmap object.
        assertTrue(shown((ImageView) accessories.findViewById(R.id.imgMakeUpBitmap)) == result);
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aStickerAndSaveOpenTheEditScreen() {
        // The accessories screen reads AppState.resultBitmap during setup.
        AppState.resultBitmap = red(60);
        FrokeMakeupBeauty_Activity screen = Robolectric.buildActivity(FrokeMakeupBeauty_Activity.class).setup().get();
        ShadowLooper.idleMainLooper();
        // only one strip is open at a time
        screen.findViewById(R.id.crown_btn).performClick();
        screen.findViewById(R.id.Earning_btn).performClick();
        // Opening the earring strip hides the crown strip.
        assertEquals(View.GONE, screen.crown_lin.getVisibility());
        assertEquals(View.VISIBLE, screen.earing_lin.getVisibility());
        // no sticker selected on a new screen: the none colour shows the toast
        FrokeMakeupBeauty_Activity.stickerAdded = true;
        // stickerAdded is static and set by hand here; with it true and no sticker selected, the
        // none colour takes the toast branch.
        screen.findViewById(R.id.color).performClick();
        screen.findViewById(R.id.none_color).performClick();
        assertEquals("Please Select Stricker First", ShadowToast.getTextOfLatestToast());

        screen.findViewById(R.id.Bindi_btn).performClick();
        assertEquals(3, screen.bindi_horiz.getAdapter().getCount());
        // The click adds the chosen bindi as the top child of frameView and makes it the selected
        // sticker.
        screen.bindi_horiz.getOnItemClickListener().onItemClick(screen.bindi_horiz, null, 1, 1);
        View sticker = screen.frameView.getChildAt(screen.frameView.getChildCount() - 1);
        assertTrue(sticker == screen.currentSelectedIntellectStickerView);
        screen.findViewById(R.id.save).performClick();
        // trimmed to the photo, fitted to the frame's width
        assertTrue(AppState.editingBitmap.getHeight() < screen.frameView.getHeight());
        // Save trims editingBitmap to the photo, leaving it shorter than frameView but as wide.
        assertEquals(screen.frameView.getWidth(), AppState.editingBitmap.getWidth());
        Froke_Makeup_Edit_Activity edit = start(screen, Froke_Makeup_Edit_Activity.class);
        assertTrue(shown(edit.displayImage) == AppState.editingBitmap);
        // Back from accessories goes to the frame editor.
        screen.findViewById(R.id.iv_back).performClick();
        start(screen, Edit_activity.class);
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void editScreenBackgroundStickerAndSaveToTheShareScreen() {
        // The edit screen reads AppState.editingBitmap during setup.
        AppState.editingBitmap = red(60);
        Froke_Makeup_Edit_Activity edit = Robolectric.buildActivity(Froke_Makeup_Edit_Activity.class).setup().get();
        ShadowLooper.idleMainLooper();
        edit.findViewById(R.id.background_btn).performClick();
        assertEquals(View.VISIBLE, edit.borderList.getVisibility());
        assertEquals(27, edit.borderList.getAdapter().getCount());
        // 27 backgrounds; position 3 maps to bag4.
        edit.borderList.performItemClick(null, 3, 3);
        assertEquals(R.drawable.bag4, resId(edit.backgroundView));

        edit.findViewById(R.id.sticker_btn).performClick();
        assertEquals(28, edit.stickerList.getAdapter().getCount());
        edit.stickerList.performItemClick(null, 0, 0);
        // A picked sticker becomes the top child of mainFrame and the current sticker.
        assertTrue(edit.currentSticker == edit.mainFrame.getChildAt(edit.mainFrame.getChildCount() - 1));

        // The text screen's static result is set before the text button is clicked. When the edit
        // screen gets an OK for request 200, it adds that bitmap as a second sticker and selects
        // it.
        Act_TextEffect.resultBitmap = red(20);
        edit.findViewById(R.id.text_btn).performClick();
        ShadowActivity.IntentForResult text = shadowOf(edit).getNextStartedActivityForResult();
        assertEquals(200, text.requestCode);
        shadowOf(edit).receiveResult(text.intent, Activity.RESULT_OK, null);
        assertEquals(2, edit.stickerViews.size());
        assertTrue(edit.currentSticker == edit.mainFrame.getChildAt(edit.mainFrame.getChildCount() - 1));

        edit.findViewById(R.id.save).performClick();
        // Save writes a real file at savedImagePath. The first broadcast it sends carries that
        // file's uri.
        File file = new File(AppState.savedImagePath);
        assertTrue(file.isFile());
        Intent scan = shadowOf(edit.getApplication()).getBroadcastIntents().get(0);
        assertEquals(Uri.fromFile(file), scan.getData());
        ShareNewActivity share = start(edit, ShareNewActivity.class);
        // The share screen shows savedBitmap itself, and back from the edit screen returns to
        // accessories.
        assertTrue(shown((ImageView) share.findViewById(R.id.saved_image)) == AppState.savedBitmap);
        edit.findViewById(R.id.iv_back).performClick();
        start(edit, FrokeMakeupBeauty_Activity.class);
    }
}
