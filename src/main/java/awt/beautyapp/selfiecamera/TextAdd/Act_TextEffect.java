/*
 * Lets the user style text typed into one EditText and hands the finished text back as a cropped
 * bitmap. onCreate looks up the views, fills a font spinner from bundled font assets, and attaches
 * separate listener objects to the seek bars, the spinner and the back button; most other controls
 * go to the single onClick switch keyed by view id. Those clicks toggle which option panel is
 * visible, or change the field's typeface style, paint flags, gravity, color, shader or shadow
 * color. Color and shader actions first call refreshSelection, which normalizes the selection
 * range and hides the keyboard. Saving draws the surrounding frame into a bitmap, crops it to its
 * non-transparent pixels through captureCroppedBitmap, stores it in the static resultBitmap and
 * finishes with RESULT_OK.
 */
package awt.beautyapp.selfiecamera.TextAdd;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.Spinner;

import awt.beautyapp.selfiecamera.R;

import app.textedit.BackClickListener;
import app.textedit.FontAdapter;
import app.textedit.FontLoader;
import app.textedit.FontSelectListener;
import app.textedit.GradientFactory;
import app.textedit.ShadowSeekListener;
import app.textedit.TextAlphaListener;
import app.textedit.TextSizeListener;

import imaging.BitmapCropper;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;
import java.util.Random;

import yuku.ambilwarna.AmbilWarnaDialog;

/**
 * Most controls found in onCreate get this activity as their click listener, so their behavior
 * lives in one switch on the clicked view's id. The back button, both seek bars, the shadow bar
 * and the font spinner get their own listener objects, each built with a reference to this
 * activity. The fields are public, so code outside the class, such as those listeners, can reach
 * them.
 */
public class Act_TextEffect extends AppCompatActivity implements View.OnClickListener {

    /**
     * The container that saving captures. Its whole drawing becomes the result, so every visible
     * child inside it ends up in the output bitmap, not only the EditText.
     */
    public FrameLayout textFrame;
    /**
     * The single text field that every style action in this class changes. Its tag is compared
     * with fixed strings in the helper methods.
     */
    public EditText textInput;

    /**
     * Used only by the gradient button, to pick one of three gradient kinds per click.
     */
    public Random random = new Random();

    /**
     * Filled in onCreate in a fixed order. That order becomes the adapter's item order, so a
     * spinner position maps to the typeface loaded at that place in the sequence.
     */
    public ArrayList<Typeface> fontList;
    public FontAdapter fontAdapter;

    /**
     * Rebuilt on every gradient click from the field's size at that moment, so a gradient always
     * matches the current text bounds rather than the size at creation.
     */
    public GradientFactory gradientHelper;
    /**
     * Keeps the gradient picked by the last gradient click. The same object is also installed on
     * the field's paint.
     */
    public Shader gradientShader;

    /**
     * Static so the bitmap outlives this activity instance and can be read after finish(). The
     * save action writes it. Nothing in this class clears it, so it keeps the last saved bitmap
     * until the next save.
     */
    public static Bitmap resultBitmap;

    /**
     * Option panels. Each of the la_size, la_color, la_shader and la_shadow clicks hides the other
     * groups before toggling its own, so at most one group is on screen after any of those clicks.
     * la_size shows topOptionLayout and opacityLayout together.
     */
    public RelativeLayout topOptionLayout, colorLayout, opacityLayout;
    public LinearLayout shaderLayout;
    public RelativeLayout shadowLayout;

    public boolean enabled = true;

    /**
     * Character range computed by refreshSelection. After it runs, start is at most end and both
     * are at least 0. When the field is unfocused, the range is the whole text.
     */
    public int selectionStart=0,selectionEnd=0;

    /**
     * sizeSeek is given a range of 0 to 70 in onCreate. opacitySeek is set to 255 by every color
     * action.
     */
    public SeekBar sizeSeek,opacitySeek;

    public Spinner fontSpinner;

    /**
     * Modes that decide whether color, shader and shadow actions style the whole field. Each is
     * compared with its initial value. Every assignment in this class is the initializer, so these
     * branches take the whole-field path unless other code changes the fields.
     */
    public String colorMode = "textclr",shaderMode="textshader",shadowMode="textshadow";

    public SeekBar shadowSeekBar;
    /**
     * Starting color of the shadow picker. It defaults to black, is re-read from the field before
     * the dialog opens, and is updated when the user confirms a color.
     */
    public int shadowColor = Color.BLACK;
    /**
     * Field width and height captured at the last gradient click and passed to GradientFactory as
     * a Point.
     */
    public int viewWidth;
    public int viewHeight;

    @Override
    public void onCreate(Bundle bundle) {
        // The layout must be set before any findViewById call below, or those lookups find
        // nothing.
        super.onCreate(bundle);
        setContentView(R.layout.activity_text_effect);
        // Applies the fullscreen window flag once, after the content view is set.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        // The field's text, paint and typeface are what onClick and the helper methods read and
        // change.
        this.textInput = findViewById(R.id.texteffect_tabtxt_demo);

        ((ImageView) findViewById(R.id.g1)).setOnClickListener(this);
        ((ImageView) findViewById(R.id.g2)).setOnClickListener(this);
        ((ImageView) findViewById(R.id.g3)).setOnClickListener(this);

        ((ImageView) findViewById(R.id.bold)).setOnClickListener(this);
        ((ImageView) findViewById(R.id.italic)).setOnClickListener(this);
        ((ImageView) findViewById(R.id.underline)).setOnClickListener(this);
        ((ImageView) findViewById(R.id.strike)).setOnClickListener(this);

        // Looked up before its listener is attached, and kept as a field because every color
        // action later sets its progress to 255.
        this.opacitySeek = findViewById(R.id.opacity_seek);


        ((ImageView) findViewById(R.id.ivBack)).setOnClickListener(new BackClickListener(this));


        // The listener gets this activity, so the alpha handling can act on the activity's views.
        opacitySeek.setOnSeekBarChangeListener(new TextAlphaListener(this));

        ((LinearLayout) findViewById(R.id.la_size)).setOnClickListener(this);
        ((LinearLayout) findViewById(R.id.la_color)).setOnClickListener(this);
        ((LinearLayout) findViewById(R.id.la_shader)).setOnClickListener(this);

        ((LinearLayout) findViewById(R.id.la_shadow)).setOnClickListener(this);

        // All five panel views are cached here so the la_* clicks can switch their visibility
        // without looking them up again.
        this.topOptionLayout = findViewById(R.id.top_option);
        this.shadowLayout = findViewById(R.id.shadow_rel);
        this.colorLayout = findViewById(R.id.color_rel);
        this.opacityLayout = findViewById(R.id.opacity_rel);
        this.shaderLayout = findViewById(R.id.shader_rel);

        // The frame that save draws and crops. Its size at save time sets the size of the capture
        // bitmap.
        this.textFrame = findViewById(R.id.FLText);

        // Created empty before the loader calls, which receive it as the list to add typefaces to.
        fontList = new ArrayList<>();

        // The asset paths mix .TTF, .ttf and .otf endings exactly as written. Asset lookups match
        // names exactly, so each path must match its file's case.
        FontLoader.loadTypeface(this, "font/f3.TTF", fontList);
        FontLoader.loadTypeface(this, "font/f4.TTF", fontList);
        FontLoader.loadTypeface(this, "font/f5.ttf", fontList);
        FontLoader.loadTypeface(this, "font/f6.ttf", fontList);
        FontLoader.loadTypeface(this, "font/f16.ttf", fontList);
        FontLoader.loadTypeface(this, "font/f18.TTF", fontList);
        FontLoader.loadTypeface(this, "font/f19.TTF", fontList);
        FontLoader.loadTypeface(this, "font/f20.otf", fontList);
        FontLoader.loadTypeface(this, "font/f24.TTF", fontList);
        FontLoader.loadTypeface(this, "font/f26.TTF", fontList);
        FontLoader.loadTypeface(this, "font/f28.TTF", fontList);
        FontLoader.loadTypeface(this, "font/f29.TTF", fontList);
        FontLoader.loadTypeface(this, "font/f30.ttf", fontList);
        FontLoader.loadTypeface(this, "font/f31.TTF", fontList);
        FontLoader.loadTypeface(this, "font/f32.ttf", fontList);
        FontLoader.loadTypeface(this, "font/f33.ttf", fontList);
        FontLoader.loadTypeface(this, "font/f34.TTF", fontList);
        FontLoader.loadTypeface(this, "font/f35.ttf", fontList);
        FontLoader.loadTypeface(this, "font/f36.TTF", fontList);
        FontLoader.loadTypeface(this, "font/f37.ttf", fontList);
        FontLoader.loadTypeface(this, "font/f38.TTF", fontList);
        FontLoader.loadTypeface(this, "font/f39.TTF", fontList);
        FontLoader.loadTypeface(this, "font/f40.TTF", fontList);
        // The last font is created directly from the asset manager instead of through FontLoader,
        // and appended at the end of the list.
        fontList.add(Typeface.createFromAsset(this.getApplicationContext().getAssets(), "font/f41.ttf"));

        this.fontSpinner = findViewById(R.id.spinnerFont);

        // The adapter wraps the same list instance. Its positions follow the load order above, and
        // "Font" is passed as a label string.
        this.fontAdapter = new FontAdapter(this, fontList, "Font");

        ((ImageView) findViewById(R.id.gradiend_color)).setOnClickListener(this);

        // The adapter must be in place before selections can arrive from the spinner.
        fontSpinner.setAdapter(fontAdapter);

        // Font changes arrive through this listener rather than onClick, so the switch below has
        // no font case.
        fontSpinner.setOnItemSelectedListener(new FontSelectListener(this));

        ((ImageView) findViewById(R.id.sh)).setOnClickListener(this);

        ((ImageView) findViewById(R.id.sh1)).setOnClickListener(this);
        ((ImageView) findViewById(R.id.sh2)).setOnClickListener(this);
        ((ImageView) findViewById(R.id.sh3)).setOnClickListener(this);
        ((ImageView) findViewById(R.id.sh4)).setOnClickListener(this);
        ((ImageView) findViewById(R.id.sh5)).setOnClickListener(this);
        ((ImageView) findViewById(R.id.sh6)).setOnClickListener(this);
        ((ImageView) findViewById(R.id.sh7)).setOnClickListener(this);
        ((ImageView) findViewById(R.id.sh8)).setOnClickListener(this);
        ((ImageView) findViewById(R.id.sh9)).setOnClickListener(this);
        ((ImageView) findViewById(R.id.sh10)).setOnClickListener(this);
        ((ImageView) findViewById(R.id.sh11)).setOnClickListener(this);
        ((ImageView) findViewById(R.id.sh12)).setOnClickListener(this);
        ((ImageView) findViewById(R.id.sh13)).setOnClickListener(this);
        ((ImageView) findViewById(R.id.sh14)).setOnClickListener(this);
        ((ImageView) findViewById(R.id.sh15)).setOnClickListener(this);
        ((ImageView) findViewById(R.id.sh16)).setOnClickListener(this);
        ((ImageView) findViewById(R.id.sh17)).setOnClickListener(this);
        ((ImageView) findViewById(R.id.sh18)).setOnClickListener(this);
        ((ImageView) findViewById(R.id.sh19)).setOnClickListener(this);
        ((ImageView) findViewById(R.id.sh20)).setOnClickListener(this);
        ((ImageView) findViewById(R.id.sh21)).setOnClickListener(this);
        ((ImageView) findViewById(R.id.sh22)).setOnClickListener(this);
        ((ImageView) findViewById(R.id.sh23)).setOnClickListener(this);
        ((ImageView) findViewById(R.id.sh24)).setOnClickListener(this);
        ((ImageView) findViewById(R.id.sh25)).setOnClickListener(this);
        ((ImageView) findViewById(R.id.sh26)).setOnClickListener(this);
        ((ImageView) findViewById(R.id.sh27)).setOnClickListener(this);
        ((ImageView) findViewById(R.id.sh28)).setOnClickListener(this);
        ((ImageView) findViewById(R.id.sh29)).setOnClickListener(this);
        ((ImageView) findViewById(R.id.sh30)).setOnClickListener(this);
        ((ImageView) findViewById(R.id.sh31)).setOnClickListener(this);
        ((ImageView) findViewById(R.id.sh32)).setOnClickListener(this);
        ((ImageView) findViewById(R.id.sh33)).setOnClickListener(this);
        ((ImageView) findViewById(R.id.sh34)).setOnClickListener(this);
        ((ImageView) findViewById(R.id.sh35)).setOnClickListener(this);
        ((ImageView) findViewById(R.id.sh36)).setOnClickListener(this);

        ((ImageView) findViewById(R.id.sd_color)).setOnClickListener(this);

        ((ImageView) findViewById(R.id.ivSave)).setOnClickListener(this);

        // The progress is set before the listener is attached, so the starting value of 1 produces
        // no listener callback.
        this.shadowSeekBar = findViewById(R.id.shadow_seekBar);
        shadowSeekBar.setProgress(1);

        // The listener gets this activity, so it can reach textInput and shadowColor.
        shadowSeekBar.setOnSeekBarChangeListener(new ShadowSeekListener(this));

        this.sizeSeek = findViewById(R.id.size_seek);

        // setMax comes before setProgress because progress is clamped to the current maximum. With
        // the order reversed, a starting value above the default maximum would be cut down.
        sizeSeek.setMax(70);
        sizeSeek.setProgress(30);
        // Attached after the starting progress of 30 is in place, so the initial value triggers no
        // size change.
        sizeSeek.setOnSeekBarChangeListener(new TextSizeListener( this));

    }


    /**
     * One switch over the clicked view's id. Every case except bold ends in return or throws, so
     * the trailing invalidate and requestLayout run only after the bold toggle.
     */
    @Override
    @SuppressLint({"WrongConstant", "NewApi"})
    public void onClick(View view) {
        // Shared by the sh1 to sh36 cases. Each one assigns a fresh BitmapShader here before using
        // it.
        BitmapShader shader;
        switch (view.getId()) {
            // Typeface styles are the platform constants NORMAL 0, BOLD 1, ITALIC 2 and
            // BOLD_ITALIC 3. Bold is toggled by testing and setting bit 1.
            case R.id.bold:
                // From bold (style 1) the field goes back to normal. For example, style 1 becomes
                // Typeface.create(tf, 0) with style 0.
                if (textInput.getTypeface().getStyle() == 1) {
                    this.textInput.setTypeface(Typeface.create(textInput.getTypeface(), 0), 0);
                } else if (textInput.getTypeface().getStyle() == 3) {
                    // From bold italic (style 3), the field is first reset to a normal typeface,
                    // so getStyle() reads 0 on the next line.
                    this.textInput.setTypeface(Typeface.create(textInput.getTypeface(), 0), 0);
                    // 0 OR 2 gives italic, so bold italic loses only its bold bit. Without the
                    // reset above, 3 OR 2 would stay 3.
                    this.textInput.setTypeface(textInput.getTypeface(), textInput.getTypeface().getStyle() | 2);
                } else {
                    // From normal (0) or italic (2), OR with 1 adds bold: 0 becomes 1 and 2
                    // becomes 3.
                    this.textInput.setTypeface(textInput.getTypeface(), 1 | textInput.getTypeface().getStyle());
                }
                // This break, unlike the other cases, falls through to the invalidate and
                // requestLayout after the switch.
                break;
            // The selection is refreshed and the keyboard hidden before the picker opens.
            case R.id.colorpicker:
                refreshSelection();

                if (this.colorMode.equals("textclr")) {
                    // The picker opens on the field's current text color, so cancelling leaves
                    // everything as it was.
                    AmbilWarnaDialog dialog = new AmbilWarnaDialog(Act_TextEffect.this, textInput.getCurrentTextColor(), new AmbilWarnaDialog.OnAmbilWarnaListener() {
                        @Override
                        public void onCancel(AmbilWarnaDialog dialog) {
                        }

                        @Override
                        public void onOk(AmbilWarnaDialog dialog, int color) {

                            // The mode is read again when OK is pressed, not when the dialog
                            // opened, because the dialog is asynchronous and the mode field is
                            // public.
                            if (colorMode.equals("textclr")) {

                                textInput.postInvalidate();
                                textInput.requestLayout();
                                textInput.setTextColor(color);
                            } else {
                                applyShaderByName("null");
                                applyColorSpan(color);
                            }
                            // Any confirmed color sets the opacity slider's progress to 255,
                            // whichever branch applied it.
                            opacitySeek.setProgress(255);
                        }
                    });
                    // show() does not block. The choice arrives later through onOk, so this case
                    // returns right away.
                    dialog.show();
                    return;
                } else if (textInput.getTag().equals("text_tv") || textInput.getTag().equals("text_tv1") || textInput.getTag().equals("text_tv2") || textInput.getTag().equals("text_tv3") || textInput.getTag().equals("text_tv4")) {

                }
                throw new NullPointerException();
            case R.id.gradiend_color:
                // The size is read at click time. A field that has not been laid out yet reports 0
                // for both.
                viewWidth = this.textInput.getWidth();
                viewHeight = this.textInput.getHeight();
                // A new factory is built for each click, tied to the current text size.
                gradientHelper = new GradientFactory(this, new Point(viewWidth, viewHeight));
                // nextInt(3) returns 0, 1 or 2 with equal chance, selecting the linear, radial or
                // sweep factory method. For example, 2 picks sweepGradient.
                switch (random.nextInt(3)) {
                    case 0:
                        gradientShader = gradientHelper.linearGradient();
                        break;
                    case 1:
                        gradientShader = gradientHelper.radialGradient();
                        break;
                    case 2:
                        gradientShader = gradientHelper.sweepGradient();
                        break;
                }
                // The field is switched to a software layer before the shader is set, so it draws
                // through a software-rendered layer from then on.
                this.textInput.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
                // While a paint has a shader, the shader fills the glyphs in place of the plain
                // text color. Later color swatches clear it for this reason.
                this.textInput.getPaint().setShader(gradientShader);
                return;
            // Mirror image of the bold toggle, with the ITALIC bit 2 in place of BOLD bit 1.
            case R.id.italic:
                // Italic only (style 2) goes back to normal.
                if (textInput.getTypeface().getStyle() == 2) {
                    this.textInput.setTypeface(Typeface.create(textInput.getTypeface(), 0), 0);
                } else if (textInput.getTypeface().getStyle() == 3) {
                    // From bold italic (3): reset to 0, then 0 OR 1 gives bold, so only the italic
                    // bit is dropped.
                    this.textInput.setTypeface(Typeface.create(textInput.getTypeface(), 0), 0);
                    this.textInput.setTypeface(textInput.getTypeface(), 1 | textInput.getTypeface().getStyle());
                } else {
                    // From normal or bold, OR with 2 adds italic: 0 becomes 2 and 1 becomes 3.
                    this.textInput.setTypeface(textInput.getTypeface(), 2 | textInput.getTypeface().getStyle());
                }
                return;
            case R.id.ivSave:
                // Focus is cleared before capturing, because the caret is drawn only while the
                // field is focused.
                textInput.clearFocus();
                // Removes the input method's composing span from the text, so that marking is not
                // part of what is drawn.
                textInput.clearComposingText();
                // The check is on the raw string, so text made only of spaces passes and is
                // captured.
                if (textInput.getText().toString().isEmpty()) {
                    // With empty text the activity stays open and shows the error on the field. No
                    // result is set.
                    textInput.setError("Please Enter Text");
                } else {
                    // A frame with no non-transparent pixels makes captureCroppedBitmap return
                    // null, and that null is stored here while the result is still RESULT_OK.
                    resultBitmap = captureCroppedBitmap(textFrame);
                    // setResult is called without a data Intent. The bitmap travels through the
                    // static field, not the result.
                    setResult(RESULT_OK);
                    finish();
                }

                return;
            // Shadow color picker. Only the color changes; the radius and offsets come from the
            // shadow bar's listener.
            case R.id.sd_color:

        // In whole-field shadow mode the picker starts from the shadow color currently on the
        // field, not from the cached field value.
        if (shadowMode.equals("textshadow")) {
            shadowColor = this.textInput.getShadowColor();
        }
                // Declared final and named like the text color dialog variable, which is visible
                // in this switch scope.
                final AmbilWarnaDialog dialog = new AmbilWarnaDialog(Act_TextEffect.this, shadowColor, new AmbilWarnaDialog.OnAmbilWarnaListener() {
                                        @Override
                                        public void onCancel(AmbilWarnaDialog dialog) {
                                        }

                                        @Override
                                        public void onOk(AmbilWarnaDialog dialog, int color) {
                                            // The selection is refreshed and the keyboard hidden
                                            // only after the user confirms, not when the dialog
                                            // opens.
                                            refreshSelection();
                                            if (shadowMode.equals("textshadow")) {
                                                // The shadow is re-applied with the field's current
                                                // radius and offsets and only the color changed. For
                                                // example, radius 4 and offsets (2, 2) stay the
                                                // same.
                                                textInput.setShadowLayer(textInput.getShadowRadius(), textInput.getShadowDx(), textInput.getShadowDy(), color);
                                                // Cached so the value the user confirmed is kept in
                                                // the field.
                                                shadowColor = color;
                                            }
                                        }
                                    });
                                    dialog.show();
                return;
            // Paint flag 16 is the platform's strike-through flag, and -17 is its bitwise
            // complement.
            case R.id.strike:
                if ((textInput.getPaintFlags() & 16) == 16) {
                    // Clears only that bit. For example, flags 25 (1+8+16) become 25 & -17 = 9.
                    this.textInput.setPaintFlags(textInput.getPaintFlags() & -17);
                } else {
                    // Sets the bit and leaves the other paint flags as they are, so 9 becomes 25.
                    this.textInput.setPaintFlags(textInput.getPaintFlags() | 16);
                }

                return;
            // Paint flag 8 is the platform's underline flag, and -9 clears it the same way.
            case R.id.underline:
                if ((textInput.getPaintFlags() & 8) == 8) {
                    // For example, flags 9 become 9 & -9 = 1. Anti-alias and any strike-through
                    // bit are kept.
                    this.textInput.setPaintFlags(textInput.getPaintFlags() & -9);
                } else {
                    this.textInput.setPaintFlags(textInput.getPaintFlags() | 8);
                }
                return;
            // Each preset swatch follows the same steps: refresh the selection, set the opacity
            // slider to 255, then color the whole field or go through the span helpers.
            case R.id.c1:
                refreshSelection();

                // The slider is moved to 255 before the color changes, so any alpha listener
                // reaction happens first.
                opacitySeek.setProgress(255);
                if (colorMode.equals("textclr")) {
                    // The shader has to be removed first. While a paint shader is set, the shader
                    // fills the glyphs in place of the text color.
                    this.textInput.getPaint().setShader(null);
                    textInput.postInvalidate();
                    textInput.requestLayout();
                    // setTextColor runs last, after the redraw and relayout requests placed on the
                    // lines above.
                    textInput.setTextColor(Color.RED);
                } else {
                    // "null" is the string that applyShaderByName turns into no shader.
                    applyShaderByName("null");
                    applyColorSpan(Color.RED);
                }

                return;
            case R.id.c2:
                refreshSelection();

                opacitySeek.setProgress(255);
                if (colorMode.equals("textclr")) {
                    this.textInput.getPaint().setShader(null);
                    textInput.postInvalidate();
                    textInput.requestLayout();
                    textInput.setTextColor(Color.GREEN);
                } else {
                    applyShaderByName("null");
                    applyColorSpan(Color.GREEN);
                }

                return;
            case R.id.c3:
                refreshSelection();

                opacitySeek.setProgress(255);

                if (colorMode.equals("textclr")) {
                    this.textInput.getPaint().setShader(null);
                    textInput.postInvalidate();
                    textInput.requestLayout();
                    textInput.setTextColor(Color.BLUE);
                } else {
                    applyShaderByName("null");
                    applyColorSpan(Color.BLUE);
                }

                return;
            case R.id.c4:
                refreshSelection();

                opacitySeek.setProgress(255);

                if (colorMode.equals("textclr")) {
                    this.textInput.getPaint().setShader(null);
                    textInput.postInvalidate();
                    textInput.requestLayout();
                    textInput.setTextColor(Color.YELLOW);
                } else {
                    applyShaderByName("null");
                    applyColorSpan(Color.YELLOW);
                }

                return;
            case R.id.c5:
                refreshSelection();

                opacitySeek.setProgress(255);
                if (colorMode.equals("textclr")) {
                    this.textInput.getPaint().setShader(null);
                    textInput.postInvalidate();
                    textInput.requestLayout();
                    textInput.setTextColor(Color.WHITE);
                } else {
                    applyShaderByName("null");
                    applyColorSpan(Color.WHITE);
                }

                return;
            case R.id.c6:
                refreshSelection();

                opacitySeek.setProgress(255);
                if (colorMode.equals("textclr")) {
                    this.textInput.getPaint().setShader(null);
                    textInput.postInvalidate();
                    textInput.requestLayout();
                    textInput.setTextColor(Color.BLACK);
                } else {
                    applyShaderByName("null");
                    applyColorSpan(Color.BLACK);
                }

                return;
            // Same steps as the named-color swatches, using a literal ARGB integer instead of a
            // Color constant.
            case R.id.c11:
                refreshSelection();

                opacitySeek.setProgress(255);
                if (colorMode.equals("textclr")) {
                    this.textInput.getPaint().setShader(null);
                    textInput.postInvalidate();
                    textInput.requestLayout();
                    textInput.setTextColor(0xFFE6046E);
                } else {
                    applyShaderByName("null");
                    applyColorSpan(0xFFE6046E);
                }

                return;
            case R.id.c12:
                refreshSelection();

                opacitySeek.setProgress(255);
                if (colorMode.equals("textclr")) {
                    this.textInput.getPaint().setShader(null);
                    textInput.postInvalidate();
                    textInput.requestLayout();
                    textInput.setTextColor(0xFFFC9822);
                } else {
                    applyShaderByName("null");
                    applyColorSpan(0xFFFC9822);
                }

                return;
            case R.id.c13:
                refreshSelection();

                opacitySeek.setProgress(255);
                if (colorMode.equals("textclr")) {
                    this.textInput.getPaint().setShader(null);
                    textInput.postInvalidate();
                    textInput.requestLayout();
                    textInput.setTextColor(0xFFAE1B98);
                } else {
                    applyShaderByName("null");
                    applyColorSpan(0xFFAE1B98);
                }

                return;
            case R.id.c14:
                refreshSelection();

                opacitySeek.setProgress(255);
                if (colorMode.equals("textclr")) {
                    this.textInput.getPaint().setShader(null);
                    textInput.postInvalidate();
                    textInput.requestLayout();
                    textInput.setTextColor(0xFF083975);
                } else {
                    applyShaderByName("null");
                    applyColorSpan(0xFF083975);
                }

                return;
            // setGravity replaces the whole gravity value, so these three buttons set only
            // horizontal placement.
            case R.id.g1:
                textInput.setGravity(Gravity.LEFT);
                return;
            case R.id.g2:
                textInput.setGravity(Gravity.CENTER_HORIZONTAL);

                return;
            case R.id.g3:
                textInput.setGravity(Gravity.RIGHT);
                return;

            // Tapping size shows the size and opacity group or hides it, and hides the color,
            // shader and shadow groups either way.
            case R.id.la_size:
                colorLayout.setVisibility(View.GONE);
                opacityLayout.setVisibility(View.VISIBLE);

                shaderLayout.setVisibility(View.GONE);
                shadowLayout.setVisibility(View.GONE);


                // Toggle check. For example, if the top options are visible, both they and opacity
                // are hidden. If they are hidden, both are shown.
                if (topOptionLayout.getVisibility() == View.VISIBLE) {
                    topOptionLayout.setVisibility(View.GONE);
                    opacityLayout.setVisibility(View.GONE);
                    // The return keeps the code below from turning the panels back on in the same
                    // click.
                    return;
                }
                topOptionLayout.setVisibility(View.VISIBLE);
                opacityLayout.setVisibility(View.VISIBLE);
                return;
            // The color panel toggles on its own, after every other group is hidden.
            case R.id.la_color:
                topOptionLayout.setVisibility(View.GONE);
                opacityLayout.setVisibility(View.GONE);

                shaderLayout.setVisibility(View.GONE);
                shadowLayout.setVisibility(View.GONE);

                if (colorLayout.getVisibility() == View.VISIBLE) {
                    colorLayout.setVisibility(View.GONE);
                    return;
                }
                colorLayout.setVisibility(View.VISIBLE);
                return;
            // The "no pattern" button removes the paint shader so the plain text color shows
            // again.
            case R.id.sh:
                refreshSelection();

                if (shaderMode.equals("textshader")) {
                    // The software layer is set here too, matching the pattern cases.
                    this.textInput.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
                    this.textInput.getPaint().setShader(null);
                    textInput.invalidate();
                    textInput.requestLayout();
                } else {
                    applyShaderByName("null");
                }

                return;
            // Shader panel toggle. The other groups are hidden first, so only this panel can be
            // visible after the click.
            case R.id.la_shader:
                opacityLayout.setVisibility(View.GONE);
                topOptionLayout.setVisibility(View.GONE);

                colorLayout.setVisibility(View.GONE);

                shadowLayout.setVisibility(View.GONE);
                if (shaderLayout.getVisibility() == View.VISIBLE) {

                    shaderLayout.setVisibility(View.GONE);
                    return;
                }
                shaderLayout.setVisibility(View.VISIBLE);
                return;
            // Shadow panel toggle, with the same hide-others-then-toggle order.
            case R.id.la_shadow:
                opacityLayout.setVisibility(View.GONE);
                topOptionLayout.setVisibility(View.GONE);

                colorLayout.setVisibility(View.GONE);
                shaderLayout.setVisibility(View.GONE);
                if (shadowLayout.getVisibility() == View.VISIBLE) {
                    shadowLayout.setVisibility(View.GONE);
                    return;
                }
                shadowLayout.setVisibility(View.VISIBLE);
                return;
            // Pattern buttons. Each decodes its drawable into a BitmapShader, then installs it on
            // the paint or hands the name to applyShaderByName, depending on the mode.
            case R.id.sh1:
                // MIRROR on both axes repeats the bitmap by reflecting it at each edge, so text
                // larger than the pattern image is still fully covered.
                shader = new BitmapShader(BitmapFactory.decodeResource(getResources(), R.drawable.sh1), Shader.TileMode.MIRROR, Shader.TileMode.MIRROR);
                refreshSelection();

                // In whole-field mode the decoded shader goes straight onto the paint.
                if (shaderMode.equals("textshader")) {
                    this.textInput.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
                    this.textInput.getPaint().setShader(shader);
                    textInput.invalidate();
                    textInput.requestLayout();

                    return;
                }
                // The string must equal the drawable's resource name, because applyShaderByName
                // finds the drawable by name through getIdentifier.
                applyShaderByName("sh1");
                return;
            // sh2 through sh36 repeat the sh1 steps with their own drawable and matching name, so
            // a change to pattern handling has to be made in every one of these cases.
            case R.id.sh2:
                shader = new BitmapShader(BitmapFactory.decodeResource(getResources(), R.drawable.sh2), Shader.TileMode.MIRROR, Shader.TileMode.MIRROR);
                refreshSelection();

                if (shaderMode.equals("textshader")) {
                    this.textInput.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
                    this.textInput.getPaint().setShader(shader);
                    textInput.invalidate();
                    textInput.requestLayout();

                    return;
                }
                applyShaderByName("sh2");
                return;
            case R.id.sh3:
                shader = new BitmapShader(BitmapFactory.decodeResource(getResources(), R.drawable.sh3), Shader.TileMode.MIRROR, Shader.TileMode.MIRROR);
                refreshSelection();

                if (shaderMode.equals("textshader")) {
                    this.textInput.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
                    this.textInput.getPaint().setShader(shader);
                    textInput.invalidate();
                    textInput.requestLayout();

                    return;
                }
                applyShaderByName("sh3");
                return;
            case R.id.sh4:
                shader = new BitmapShader(BitmapFactory.decodeResource(getResources(), R.drawable.sh4), Shader.TileMode.MIRROR, Shader.TileMode.MIRROR);
                refreshSelection();

                if (shaderMode.equals("textshader")) {
                    this.textInput.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
                    this.textInput.getPaint().setShader(shader);
                    textInput.invalidate();
                    textInput.requestLayout();

                    return;
                }
                applyShaderByName("sh4");
                return;
            case R.id.sh5:
                shader = new BitmapShader(BitmapFactory.decodeResource(getResources(), R.drawable.sh5), Shader.TileMode.MIRROR, Shader.TileMode.MIRROR);
                refreshSelection();

                if (shaderMode.equals("textshader")) {
                    this.textInput.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
                    this.textInput.getPaint().setShader(shader);
                    textInput.invalidate();
                    textInput.requestLayout();

                    return;
                }
                applyShaderByName("sh5");
                return;
            case R.id.sh6:
                shader = new BitmapShader(BitmapFactory.decodeResource(getResources(), R.drawable.sh6), Shader.TileMode.MIRROR, Shader.TileMode.MIRROR);
                refreshSelection();

                if (shaderMode.equals("textshader")) {
                    this.textInput.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
                    this.textInput.getPaint().setShader(shader);
                    textInput.invalidate();
                    textInput.requestLayout();

                    return;
                }
                applyShaderByName("sh6");
                return;
            case R.id.sh7:
                shader = new BitmapShader(BitmapFactory.decodeResource(getResources(), R.drawable.sh7), Shader.TileMode.MIRROR, Shader.TileMode.MIRROR);
                refreshSelection();

                if (shaderMode.equals("textshader")) {
                    this.textInput.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
                    this.textInput.getPaint().setShader(shader);
                    textInput.invalidate();
                    textInput.requestLayout();

                    return;
                }
                applyShaderByName("sh7");
                return;
            case R.id.sh8:
                shader = new BitmapShader(BitmapFactory.decodeResource(getResources(), R.drawable.sh8), Shader.TileMode.MIRROR, Shader.TileMode.MIRROR);
                refreshSelection();

                if (shaderMode.equals("textshader")) {
                    this.textInput.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
                    this.textInput.getPaint().setShader(shader);
                    textInput.invalidate();
                    textInput.requestLayout();

                    return;
                }
                applyShaderByName("sh8");
                return;
            case R.id.sh9:
                shader = new BitmapShader(BitmapFactory.decodeResource(getResources(), R.drawable.sh9), Shader.TileMode.MIRROR, Shader.TileMode.MIRROR);
                refreshSelection();

                if (shaderMode.equals("textshader")) {
                    this.textInput.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
                    this.textInput.getPaint().setShader(shader);
                    textInput.invalidate();
                    textInput.requestLayout();

                    return;
                }
                applyShaderByName("sh9");
                return;
            case R.id.sh10:
                shader = new BitmapShader(BitmapFactory.decodeResource(getResources(), R.drawable.sh10), Shader.TileMode.MIRROR, Shader.TileMode.MIRROR);
                refreshSelection();

                if (shaderMode.equals("textshader")) {
                    this.textInput.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
                    this.textInput.getPaint().setShader(shader);
                    textInput.invalidate();
                    textInput.requestLayout();

                    return;
                }
                applyShaderByName("sh10");
                return;
            case R.id.sh11:
                shader = new BitmapShader(BitmapFactory.decodeResource(getResources(), R.drawable.sh11), Shader.TileMode.MIRROR, Shader.TileMode.MIRROR);
                refreshSelection();

                if (shaderMode.equals("textshader")) {
                    this.textInput.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
                    this.textInput.getPaint().setShader(shader);
                    textInput.invalidate();
                    textInput.requestLayout();

                    return;
                }
                applyShaderByName("sh11");
                return;
            case R.id.sh12:
                shader = new BitmapShader(BitmapFactory.decodeResource(getResources(), R.drawable.sh12), Shader.TileMode.MIRROR, Shader.TileMode.MIRROR);
                refreshSelection();

                if (shaderMode.equals("textshader")) {
                    this.textInput.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
                    this.textInput.getPaint().setShader(shader);
                    textInput.invalidate();
                    textInput.requestLayout();
                    return;
                }
                applyShaderByName("sh12");
                return;
            case R.id.sh13:
                shader = new BitmapShader(BitmapFactory.decodeResource(getResources(), R.drawable.sh13), Shader.TileMode.MIRROR, Shader.TileMode.MIRROR);
                refreshSelection();

                if (shaderMode.equals("textshader")) {
                    this.textInput.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
                    this.textInput.getPaint().setShader(shader);
                    textInput.invalidate();
                    textInput.requestLayout();

                    return;
                }
                applyShaderByName("sh13");
                return;
            case R.id.sh14:
                shader = new BitmapShader(BitmapFactory.decodeResource(getResources(), R.drawable.sh14), Shader.TileMode.MIRROR, Shader.TileMode.MIRROR);
                refreshSelection();

                if (shaderMode.equals("textshader")) {
                    this.textInput.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
                    this.textInput.getPaint().setShader(shader);
                    textInput.invalidate();
                    textInput.requestLayout();

                    return;
                }
                applyShaderByName("sh14");
                return;
            case R.id.sh15:
                shader = new BitmapShader(BitmapFactory.decodeResource(getResources(), R.drawable.sh15), Shader.TileMode.MIRROR, Shader.TileMode.MIRROR);
                refreshSelection();

                if (shaderMode.equals("textshader")) {
                    this.textInput.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
                    this.textInput.getPaint().setShader(shader);
                    textInput.invalidate();
                    textInput.requestLayout();
                    return;
                }
                applyShaderByName("sh15");
                return;
            case R.id.sh16:
                shader = new BitmapShader(BitmapFactory.decodeResource(getResources(), R.drawable.sh16), Shader.TileMode.MIRROR, Shader.TileMode.MIRROR);
                refreshSelection();

                if (shaderMode.equals("textshader")) {
                    this.textInput.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
                    this.textInput.getPaint().setShader(shader);
                    textInput.invalidate();
                    textInput.requestLayout();

                    return;
                }
                applyShaderByName("sh16");
                return;
            case R.id.sh17:
                shader = new BitmapShader(BitmapFactory.decodeResource(getResources(), R.drawable.sh17), Shader.TileMode.MIRROR, Shader.TileMode.MIRROR);
                refreshSelection();

                if (shaderMode.equals("textshader")) {
                    this.textInput.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
                    this.textInput.getPaint().setShader(shader);
                    textInput.invalidate();
                    textInput.requestLayout();

                    return;
                }
                applyShaderByName("sh17");
                return;
            case R.id.sh18:
                shader = new BitmapShader(BitmapFactory.decodeResource(getResources(), R.drawable.sh18), Shader.TileMode.MIRROR, Shader.TileMode.MIRROR);
                refreshSelection();

                if (shaderMode.equals("textshader")) {
                    this.textInput.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
                    this.textInput.getPaint().setShader(shader);
                    textInput.invalidate();
                    textInput.requestLayout();

                    return;
                }
                applyShaderByName("sh18");
                return;
            case R.id.sh19:
                shader = new BitmapShader(BitmapFactory.decodeResource(getResources(), R.drawable.sh19), Shader.TileMode.MIRROR, Shader.TileMode.MIRROR);
                refreshSelection();

                if (shaderMode.equals("textshader")) {
                    this.textInput.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
                    this.textInput.getPaint().setShader(shader);
                    textInput.invalidate();
                    textInput.requestLayout();
                    return;
                }
                applyShaderByName("sh19");
                return;
            case R.id.sh20:
                shader = new BitmapShader(BitmapFactory.decodeResource(getResources(), R.drawable.sh20), Shader.TileMode.MIRROR, Shader.TileMode.MIRROR);
                refreshSelection();

                if (shaderMode.equals("textshader")) {
                    this.textInput.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
                    this.textInput.getPaint().setShader(shader);
                    textInput.invalidate();
                    textInput.requestLayout();

                    return;
                }
                applyShaderByName("sh20");
                return;
            case R.id.sh21:
                shader = new BitmapShader(BitmapFactory.decodeResource(getResources(), R.drawable.sh21), Shader.TileMode.MIRROR, Shader.TileMode.MIRROR);
                refreshSelection();

                if (shaderMode.equals("textshader")) {
                    this.textInput.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
                    this.textInput.getPaint().setShader(shader);
                    textInput.invalidate();
                    textInput.requestLayout();

                    return;
                }
                applyShaderByName("sh21");
                return;
            case R.id.sh22:
                shader = new BitmapShader(BitmapFactory.decodeResource(getResources(), R.drawable.sh22), Shader.TileMode.MIRROR, Shader.TileMode.MIRROR);
                refreshSelection();

                if (shaderMode.equals("textshader")) {
                    this.textInput.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
                    this.textInput.getPaint().setShader(shader);
                    textInput.invalidate();
                    textInput.requestLayout();

                    return;
                }
                applyShaderByName("sh22");
                return;
            case R.id.sh23:
                shader = new BitmapShader(BitmapFactory.decodeResource(getResources(), R.drawable.sh23), Shader.TileMode.MIRROR, Shader.TileMode.MIRROR);
                refreshSelection();

                if (shaderMode.equals("textshader")) {
                    this.textInput.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
                    this.textInput.getPaint().setShader(shader);
                    textInput.invalidate();
                    textInput.requestLayout();

                    return;
                }
                applyShaderByName("sh23");
                return;
            case R.id.sh24:
                shader = new BitmapShader(BitmapFactory.decodeResource(getResources(), R.drawable.sh24), Shader.TileMode.MIRROR, Shader.TileMode.MIRROR);
                refreshSelection();

                if (shaderMode.equals("textshader")) {
                    this.textInput.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
                    this.textInput.getPaint().setShader(shader);
                    textInput.invalidate();
                    textInput.requestLayout();

                    return;
                }
                applyShaderByName("sh24");
                return;
            case R.id.sh25:
                shader = new BitmapShader(BitmapFactory.decodeResource(getResources(), R.drawable.sh25), Shader.TileMode.MIRROR, Shader.TileMode.MIRROR);
                refreshSelection();

                if (shaderMode.equals("textshader")) {
                    this.textInput.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
                    this.textInput.getPaint().setShader(shader);
                    textInput.invalidate();
                    textInput.requestLayout();

                    return;
                }
                applyShaderByName("sh25");
                return;
            case R.id.sh26:
                shader = new BitmapShader(BitmapFactory.decodeResource(getResources(), R.drawable.sh26), Shader.TileMode.MIRROR, Shader.TileMode.MIRROR);
                refreshSelection();

                if (shaderMode.equals("textshader")) {
                    this.textInput.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
                    this.textInput.getPaint().setShader(shader);
                    textInput.invalidate();
                    textInput.requestLayout();

                    return;
                }
                applyShaderByName("sh26");
                return;
            case R.id.sh27:
                shader = new BitmapShader(BitmapFactory.decodeResource(getResources(), R.drawable.sh27), Shader.TileMode.MIRROR, Shader.TileMode.MIRROR);
                refreshSelection();

                if (shaderMode.equals("textshader")) {
                    this.textInput.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
                    this.textInput.getPaint().setShader(shader);
                    textInput.invalidate();
                    textInput.requestLayout();

                    return;
                }
                applyShaderByName("sh27");
                return;
            case R.id.sh28:
                shader = new BitmapShader(BitmapFactory.decodeResource(getResources(), R.drawable.sh28), Shader.TileMode.MIRROR, Shader.TileMode.MIRROR);
                refreshSelection();

                if (shaderMode.equals("textshader")) {
                    this.textInput.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
                    this.textInput.getPaint().setShader(shader);
                    textInput.invalidate();
                    textInput.requestLayout();

                    return;
                }
                applyShaderByName("sh28");
                return;
            case R.id.sh29:
                shader = new BitmapShader(BitmapFactory.decodeResource(getResources(), R.drawable.sh29), Shader.TileMode.MIRROR, Shader.TileMode.MIRROR);
                refreshSelection();

                if (shaderMode.equals("textshader")) {
                    this.textInput.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
                    this.textInput.getPaint().setShader(shader);
                    textInput.invalidate();
                    textInput.requestLayout();

                    return;
                }
                applyShaderByName("sh29");
                return;
            case R.id.sh30:
                shader = new BitmapShader(BitmapFactory.decodeResource(getResources(), R.drawable.sh30), Shader.TileMode.MIRROR, Shader.TileMode.MIRROR);
                refreshSelection();

                if (shaderMode.equals("textshader")) {
                    this.textInput.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
                    this.textInput.getPaint().setShader(shader);
                    textInput.invalidate();
                    textInput.requestLayout();

                    return;
                }
                applyShaderByName("sh30");
                return;
            case R.id.sh31:
                shader = new BitmapShader(BitmapFactory.decodeResource(getResources(), R.drawable.sh31), Shader.TileMode.MIRROR, Shader.TileMode.MIRROR);
                refreshSelection();

                if (shaderMode.equals("textshader")) {
                    this.textInput.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
                    this.textInput.getPaint().setShader(shader);
                    textInput.invalidate();
                    textInput.requestLayout();

                    return;
                }
                applyShaderByName("sh31");
                return;
            case R.id.sh32:
                shader = new BitmapShader(BitmapFactory.decodeResource(getResources(), R.drawable.sh32), Shader.TileMode.MIRROR, Shader.TileMode.MIRROR);
                refreshSelection();

                if (shaderMode.equals("textshader")) {
                    this.textInput.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
                    this.textInput.getPaint().setShader(shader);
                    textInput.invalidate();
                    textInput.requestLayout();

                    return;
                }
                applyShaderByName("sh32");
                return;
            case R.id.sh33:
                shader = new BitmapShader(BitmapFactory.decodeResource(getResources(), R.drawable.sh33), Shader.TileMode.MIRROR, Shader.TileMode.MIRROR);
                refreshSelection();

                if (shaderMode.equals("textshader")) {
                    this.textInput.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
                    this.textInput.getPaint().setShader(shader);
                    textInput.invalidate();
                    textInput.requestLayout();

                    return;
                }
                applyShaderByName("sh33");
                return;
            case R.id.sh34:
                shader = new BitmapShader(BitmapFactory.decodeResource(getResources(), R.drawable.sh34), Shader.TileMode.MIRROR, Shader.TileMode.MIRROR);
                refreshSelection();

                if (shaderMode.equals("textshader")) {
                    this.textInput.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
                    this.textInput.getPaint().setShader(shader);
                    textInput.invalidate();
                    textInput.requestLayout();

                    return;
                }
                applyShaderByName("sh34");
                return;
            case R.id.sh35:
                shader = new BitmapShader(BitmapFactory.decodeResource(getResources(), R.drawable.sh35), Shader.TileMode.MIRROR, Shader.TileMode.MIRROR);
                refreshSelection();

                if (shaderMode.equals("textshader")) {
                    this.textInput.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
                    this.textInput.getPaint().setShader(shader);
                    textInput.invalidate();
                    textInput.requestLayout();

                    return;
                }
                applyShaderByName("sh35");
                return;
            case R.id.sh36:
                shader = new BitmapShader(BitmapFactory.decodeResource(getResources(), R.drawable.sh36), Shader.TileMode.MIRROR, Shader.TileMode.MIRROR);
                refreshSelection();

                if (shaderMode.equals("textshader")) {
                    this.textInput.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
                    this.textInput.getPaint().setShader(shader);
                    textInput.invalidate();
                    textInput.requestLayout();

                    return;
                }
                applyShaderByName("sh36");
                return;
            // Ids without a case, including unknown views, are ignored and skip the trailing
            // redraw.
            default:
                return;
        }
        // Reached only through the bold case's break, and forces the redraw and relayout after the
        // typeface change.
        textInput.invalidate();
        textInput.requestLayout();
    }

    /**
     * Called by the color actions when the color mode is not whole-field.
     */
    public void applyColorSpan(int color) {
        // toString() drops any spans in the field's Editable, so what follows starts from plain
        // characters.
        SpannableString spannable = new SpannableString(textInput.getText().toString());

        if (textInput.getTag().equals("text_tv")) {
            throw new NullPointerException();
        } else if (textInput.getTag().equals("text_tv1")) {
            throw new NullPointerException();
        } else if (textInput.getTag().equals("text_tv2")) {
            throw new NullPointerException();
        } else if (textInput.getTag().equals("text_tv3")) {
            throw new NullPointerException();
        } else if (textInput.getTag().equals("text_tv4")) {
            throw new NullPointerException();
        }

        // The field's text is replaced from a builder holding that plain copy. setText copies the
        // characters into the field's own Editable.
        SpannableStringBuilder builder = new SpannableStringBuilder().append(spannable);
        textInput.setText(builder.subSequence(0, builder.length()));
        // A second, identical rebuild and setText leave the same plain text in the field.
        SpannableStringBuilder builder2 = new SpannableStringBuilder().append(spannable);
        textInput.setText(builder2.subSequence(0, builder2.length()));
    }

    /**
     * Resolves a drawable by its resource name. The string "null" is the sentinel for no shader.
     */
    public void applyShaderByName(String shaderName) {
        // As in applyColorSpan, the text is taken as a plain String, so existing spans are not
        // carried over.
        SpannableString spannable = new SpannableString(textInput.getText().toString());

        if (textInput.getTag().equals("text_tv")) {
            throw new NullPointerException();
        } else if (textInput.getTag().equals("text_tv1")) {
            throw new NullPointerException();
        } else if (textInput.getTag().equals("text_tv2")) {
            throw new NullPointerException();
        } else if (textInput.getTag().equals("text_tv3")) {
            throw new NullPointerException();
        } else if (textInput.getTag().equals("text_tv4")) {
            throw new NullPointerException();
        }
        // the shader is built but not applied to the text
        Shader txtShader = shaderName.equals("null") ? null : new BitmapShader(BitmapFactory.decodeResource(getResources(), getResources().getIdentifier(shaderName, "drawable", getPackageName())), Shader.TileMode.MIRROR, Shader.TileMode.MIRROR);
        // The field's text is then replaced by that plain copy.
        SpannableStringBuilder builder = new SpannableStringBuilder().append(spannable);
        textInput.setText(builder.subSequence(0, builder.length()));
    }

    /**
     * Computes a normalized selection range, hides the caret and usually the keyboard. Color,
     * shader and shadow actions call it before applying a change.
     */
    public void refreshSelection() {
        // By default the range is the whole text, which is what an unfocused field keeps.
        this.selectionStart = 0;
        this.selectionEnd = this.textInput.getText().length();
        // From here on the caret is hidden for all later drawing of the field.
        this.textInput.setCursorVisible(false);

        // getSelectionStart and getSelectionEnd return -1 when there is no selection, and start
        // can be past end after a backward drag. Hence the min/max and clamping below.
        if (textInput.isFocused()  ) {
            int start = this.textInput.getSelectionStart();
            int end = this.textInput.getSelectionEnd();
            // For example, a backward drag from 5 to 2 gives (5, 2), which becomes (2, 5). No
            // selection (-1, -1) becomes (0, 0).
            this.selectionStart = Math.max(0, Math.min(start, end));
            this.selectionEnd = Math.max(0, Math.max(start, end));
        }


        // When the range covers all of the text, the method returns here without hiding the
        // keyboard. For example, unfocused text of length 4 gives (0, 4), and an empty field gives
        // (0, 0).
        if (this.selectionStart == 0) {
            if (this.selectionEnd == this.textInput.length()) {
                return;
            }
        }
        // In the other cases the range is computed again, by the same rules as above.
        selectionStart = 0;
        selectionEnd = textInput.getText().length();
        if (textInput.isFocused()) {
            // These locals shadow the fields of the same name, and the lines below write the
            // fields through this.
            int selectionStart = textInput.getSelectionStart();
            int selectionEnd = textInput.getSelectionEnd();
            this.selectionStart = Math.max(0, Math.min(selectionStart, selectionEnd));
            this.selectionEnd = Math.max(0, Math.max(selectionStart, selectionEnd));
            if (this.selectionStart != this.selectionEnd) {
                if (textInput.getTag().equals("text_tv")) {
                    throw new NullPointerException();
                }
                if (textInput.getTag().equals("text_tv1")) {
                    throw new NullPointerException();
                }
                if (textInput.getTag().equals("text_tv2")) {
                    throw new NullPointerException();
                }
                if (textInput.getTag().equals("text_tv3")) {
                    throw new NullPointerException();
                }
                if (textInput.getTag().equals("text_tv4")) {
                    throw new NullPointerException();
                }
            }
        }


        // The keyboard is hidden from whichever view holds focus. With no focused view, nothing is
        // done.
        View view = this.getCurrentFocus();
        if(view != null){
            InputMethodManager imm = (InputMethodManager)getSystemService(INPUT_METHOD_SERVICE);
            // Flag 0 asks for the keyboard to be hidden in every case, not only when it was opened
            // implicitly.
            imm.hideSoftInputFromWindow(view.getWindowToken(),0);
        }

    }


    /**
     * Draws the view into a bitmap and crops it to its non-transparent pixels.
     *
     * @param v the view to capture
     * @return the cropped bitmap, or null if every pixel is transparent
     */
    public final Bitmap captureCroppedBitmap(View v) {
        // Stays null unless the scan finds at least one pixel with alpha above zero.
        Bitmap result = null;

        // Draw the view into a bitmap
        Bitmap viewBmp = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888);
        // Draws the whole view tree of the frame, children included, into the ARGB_8888 bitmap.
        // createBitmap rejects a zero width or height, so the frame must already be laid out.
        v.draw(new Canvas(viewBmp));

        // Find the minimum and maximum coordinates of non-transparent pixels
        int minX = viewBmp.getWidth();
        // The starting values lie outside the bitmap (min at the size, max at -1). If no pixel
        // qualifies, max stays below min and the check further down fails.
        int maxX = -1;
        int minY = viewBmp.getHeight();
        int maxY = -1;
        // Reads every pixel with getPixel, so the work grows with width times height of the frame.
        for (int y = 0; y < viewBmp.getHeight(); y++) {
            for (int x = 0; x < viewBmp.getWidth(); x++) {
                // Shifting by 24 and masking with 0xff gives the alpha byte. Any alpha above zero
                // counts, so faint anti-aliased edges and shadow pixels widen the box.
                if (((viewBmp.getPixel(x, y) >> 24) & 0xff) > 0) {
                    // The four comparisons grow the inclusive bounding box. For example, opaque
                    // pixels spanning x 10 to 39 and y 5 to 14 in a 100x50 view give minX 10, maxX
                    // 39, minY 5 and maxY 14.
                    if (x < minX) minX = x;
                    if (x > maxX) maxX = x;
                    if (y < minY) minY = y;
                    // With those bounds the width passed to the cropper is maxX - minX + 1, which
                    // is 30 in the example, because both edges are inclusive.
                    if (y > maxY) maxY = y;
                }
            }
        }

        // return null if all pixels are transparent
        if (maxX >= minX && maxY >= minY) {
            // crop to the bounding box of the visible pixels
            result = BitmapCropper.crop(maxY, minY, 1, viewBmp, minX, minY, ((maxX - minX) + 1));
        }

        // return the cropped bitmap
        return result;
    }

    /**
     * Back finishes the activity without a result, so the caller gets no text sticker.
     */
    @Override
    public void onBackPressed() {
        // The default handling finishes the activity. resultBitmap is not changed, so it keeps any
        // bitmap left by an earlier save.
        super.onBackPressed();
    }
}
