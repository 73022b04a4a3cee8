/*
 * Exercises the text effect screen under Robolectric with native graphics. Each test opens a
 * visible activity and taps buttons by id. Assertions then read the text input's typeface, paint
 * flags, gravity, colour, shader, shadow and size, and the bitmap produced on save. Seek bar
 * listeners are called directly through their shadows, and the colour picker dialog is driven by a
 * touch on its saturation square.
 */
package awt.beautyapp.selfiecamera.TextAdd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.graphics.BitmapShader;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import awt.beautyapp.selfiecamera.R;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TextEffectTest {
    static Act_TextEffect open() {
        // visible() attaches the window so views are measured; the save test compares against
        // textFrame's size.
        Act_TextEffect screen = Robolectric.buildActivity(Act_TextEffect.class).setup().visible().get();
        // Lets work posted during creation run before the test starts.
        ShadowLooper.idleMainLooper();
        return screen;
    }

    static void tap(Activity screen, int... ids) {
        // Clicks each id in turn, so one call can stack several style toggles.
        for (int id : ids) screen.findViewById(id).performClick();
    }

    @Test
    public void styles() {
        Act_TextEffect screen = open();
        tap(screen, R.id.bold);
        // Bold and italic toggle on their own: bold, then italic gives BOLD_ITALIC, and bold again
        // leaves ITALIC.
        assertEquals(Typeface.BOLD, screen.textInput.getTypeface().getStyle());
        tap(screen, R.id.italic);
        assertEquals(Typeface.BOLD_ITALIC, screen.textInput.getTypeface().getStyle());
        tap(screen, R.id.bold);
        assertEquals(Typeface.ITALIC, screen.textInput.getTypeface().getStyle());
        tap(screen, R.id.underline, R.id.strike);
        // Mask 24 is UNDERLINE_TEXT_FLAG (8) plus STRIKE_THRU_TEXT_FLAG (16), so other paint flags
        // are ignored; a second underline tap clears only bit 8.
        assertEquals(Paint.UNDERLINE_TEXT_FLAG | Paint.STRIKE_THRU_TEXT_FLAG, screen.textInput.getPaintFlags() & 24);
        tap(screen, R.id.underline);
        assertEquals(Paint.STRIKE_THRU_TEXT_FLAG, screen.textInput.getPaintFlags() & 24);
        tap(screen, R.id.g3);
        // g3 sets right gravity, read through the horizontal mask.
        assertEquals(Gravity.RIGHT, screen.textInput.getGravity() & Gravity.HORIZONTAL_GRAVITY_MASK);
        Typeface before = screen.textInput.getTypeface();
        screen.fontSpinner.setSelection(5);
        // Spinner selection is delivered through the looper, so it is drained before the typeface
        // is compared.
        ShadowLooper.idleMainLooper();
        assertNotEquals(before, screen.textInput.getTypeface());
    }

    @Test
    public void swatchAndOpacity() {
        Act_TextEffect screen = open();
        tap(screen, R.id.la_color);
        assertEquals(View.VISIBLE, screen.colorLayout.getVisibility());
        // The gradient button installs a shader; a solid swatch after it sets the colour and
        // removes the shader.
        tap(screen, R.id.gradiend_color);
        assertTrue(screen.textInput.getPaint().getShader() != null);
        tap(screen, R.id.c1);
        assertEquals(Color.RED, screen.textInput.getCurrentTextColor());
        assertNull(screen.textInput.getPaint().getShader());
        // Opacity starts at full, 255.
        assertEquals(255, screen.opacitySeek.getProgress());
        // The listener is called with fromUser true. Progress 128 becomes the alpha of the current
        // colour, with its RGB kept: red 0xFF0000 turns into argb(128, 255, 0, 0).
        shadowOf(screen.opacitySeek).getOnSeekBarChangeListener().onProgressChanged(screen.opacitySeek, 128, true);
        assertEquals(Color.argb(128, 255, 0, 0), screen.textInput.getCurrentTextColor());
        // A second tap on la_color hides the colour panel again.
        tap(screen, R.id.la_color);
        assertEquals(View.GONE, screen.colorLayout.getVisibility());
    }

    static void pickRed(Activity screen, int button) {
        tap(screen, button);
        // The button opens an AlertDialog from the yuku.ambilwarna picker.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // Lays the dialog out so the square has a real width.
        ShadowLooper.idleMainLooper();
        View square = dialog.findViewById(yuku.ambilwarna.R.id.ambilwarna_viewSatBri);
        // An ACTION_UP at x = width and y = 0 of the saturation and brightness square.
        square.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, square.getWidth(), 0, 0));
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick(); // hue 0, full saturation and value
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void pickerColours() {
        Act_TextEffect screen = open();
        pickRed(screen, R.id.colorpicker);
        assertEquals(Color.RED, screen.textInput.getCurrentTextColor());

        tap(screen, R.id.la_shadow);
        // Shadow progress 10 gives a black shadow of radius 5, which is half the progress.
        shadowOf(screen.shadowSeekBar).getOnSeekBarChangeListener().onProgressChanged(screen.shadowSeekBar, 10, true);
        assertEquals(Color.BLACK, screen.textInput.getShadowColor());
        assertEquals(5, screen.textInput.getShadowRadius(), 0);
        // Choosing a shadow colour changes only the colour; the radius stays at 5.
        pickRed(screen, R.id.sd_color);
        assertEquals(Color.RED, screen.textInput.getShadowColor());
        assertEquals(5, screen.textInput.getShadowRadius(), 0);
    }

    @Test
    public void textureAndNone() {
        Act_TextEffect screen = open();
        tap(screen, R.id.la_shader);
        assertEquals(View.VISIBLE, screen.shaderLayout.getVisibility());
        // Texture sh7 sets a BitmapShader, and sh removes it.
        tap(screen, R.id.sh7);
        assertTrue(screen.textInput.getPaint().getShader() instanceof BitmapShader);
        tap(screen, R.id.sh);
        assertNull(screen.textInput.getPaint().getShader());
    }

    @Test
    public void size() {
        Act_TextEffect screen = open();
        tap(screen, R.id.la_size);
        assertEquals(View.VISIBLE, screen.topOptionLayout.getVisibility());
        assertEquals(View.VISIBLE, screen.opacityLayout.getVisibility());
        // Size progress is taken as sp: 50 becomes 50 times scaledDensity in pixels.
        screen.sizeSeek.setProgress(50);
        assertEquals(50 * screen.getResources().getDisplayMetrics().scaledDensity, screen.textInput.getTextSize(), 0.01);
    }

    @Test
    public void saveNeedsTextThenReturnsItsPicture() {
        Act_TextEffect screen = open();
        // With empty text, save only sets an error on the input and the screen stays open.
        tap(screen, R.id.ivSave);
        assertEquals("Please Enter Text", screen.textInput.getError().toString());
        assertFalse(screen.isFinishing());

        screen.textInput.setText("Hello");
        // The text change is drained before save, so the frame is laid out again with the word.
        ShadowLooper.idleMainLooper();
        // c6 sets the ink colour that the scan below expects to be black.
        tap(screen, R.id.c6, R.id.ivSave);
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        assertTrue(screen.isFinishing());
        // The result is smaller than textFrame on both sides, so it was trimmed to the text.
        assertTrue(Act_TextEffect.resultBitmap.getWidth() < screen.textFrame.getWidth());
        assertTrue(Act_TextEffect.resultBitmap.getHeight() < screen.textFrame.getHeight());
        boolean ink = false;
        // Scans the middle row for at least one black pixel of the word.
        for (int x = 0; x < Act_TextEffect.resultBitmap.getWidth(); x++) {
            ink |= Act_TextEffect.resultBitmap.getPixel(x, Act_TextEffect.resultBitmap.getHeight() / 2) == Color.BLACK;
        }
        assertTrue(ink);
    }

    @Test
    public void backLeavesWithoutResult() {
        Act_TextEffect screen = open();
        tap(screen, R.id.ivBack);
        assertTrue(screen.isFinishing());
        // Back finishes the screen without setting a result.
        assertEquals(Activity.RESULT_CANCELED, shadowOf(screen).getResultCode());
    }
}
