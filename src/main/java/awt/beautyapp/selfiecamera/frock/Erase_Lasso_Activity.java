/*
 * Lets the user cut a subject out of the image in AppState.sourceBitmap. The tools are brush
 * erase, brush restore of original pixels, a flood fill that clears a tapped color region, a
 * whole-image color replace, and a lasso that keeps only what lies inside a drawn outline. Each
 * finished stroke is a Path or a list of cleared pixels, and addCurrentStroke appends it to four
 * parallel history lists. redrawStrokes rebuilds the displayed previewBitmap from editedBitmap by
 * replaying those lists in order, which is also how undo and redo take effect. After onCreate,
 * editedBitmap changes only when the history is full and its oldest entry is baked into it. On
 * share, prepareResult writes the result back to AppState.sourceBitmap, at full size when the
 * input was shrunk, and SaveTask then finishes the activity with RESULT_OK.
 */
package awt.beautyapp.selfiecamera.frock;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.Shader;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import awt.beautyapp.selfiecamera.R;
import awt.beautyapp.selfiecamera.Touch.TouchImageView;

import androidx.appcompat.app.AppCompatActivity;

import listener.FlipClickListener;

import state.AppState;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.Vector;

public class Erase_Lasso_Activity extends AppCompatActivity implements View.OnClickListener {
    public ImageView eraseButton;
    public ImageView restoreButton;
    public ImageView targetAreaButton;
    public SeekBar offsetSeekBar;
    public SeekBar widthSeekBar;
    public SeekBar thresholdSeekBar;
    /**
     * Filled in onCreate from the display size; its center is where the brush circle starts.
     */
    public Point screenSize;
    /**
     * Set in onCreate as the display density truncated to an int, then times 66; a density of 2.75
     * gives 2 × 66 = 132. Fill and replace taps subtract it from the touch y in place of
     * brushOffset.
     */
    public float toolbarHeight;
    public int screenWidth;
    public int screenHeight;
    /**
     * Draws into previewBitmap; live strokes, replays and the restore overlay all go through this
     * canvas.
     */
    public Canvas workCanvas;
    /**
     * The image at working size and never drawn on. Restore strokes sample it through a shader,
     * and refills copy pixels back from it.
     */
    public Bitmap sourceBitmap;
    /**
     * Base that every replay starts from. It holds the saved edit read from disk, plus any strokes
     * baked out of a full history.
     */
    public Bitmap editedBitmap;
    /**
     * The bitmap the image view shows. It is rebuilt by redrawStrokes, drawn on live during
     * strokes, and read by prepareResult.
     */
    public Bitmap previewBitmap;
    /**
     * Set when a fill or replace tap landed on the image. The threshold bar reruns only while it
     * holds, and undo, redo and switching into fill mode clear it.
     */
    public boolean hasSelection;
    /**
     * Set when onCreate shrank the input; tells prepareResult to map the erased area back onto
     * originalBitmap.
     */
    public boolean wasScaled;
    public boolean useSavedEdit;
    /**
     * Move events counted for the current stroke, capped at touchThreshold; zero means the stroke
     * drew nothing yet.
     */
    public int moveCount;
    /**
     * Once set, a second finger no longer cancels the stroke for a pinch.
     */
    public boolean strokeStarted;
    /**
     * A brush or lasso stroke is recorded only if at least one of its points fell strictly inside
     * the bitmap.
     */
    public boolean strokeInsideImage;
    /**
     * Width in bitmap pixels, fixed at touch down as brushSize divided by the current zoom.
     */
    public int strokeWidth;
    /**
     * Bitmap pixel of the last fill or replace tap, reused when the threshold bar reruns the
     * operation.
     */
    public int seedX;
    public int seedY;
    /**
     * Tells the fill to take back the previous fill entry before filling again.
     */
    public boolean refillSelection;
    /**
     * The full-size input, used for the final result when the working copy was shrunk.
     */
    public Bitmap originalBitmap;
    public ImageView btnShare;
    public ProgressBar progressBar;
    public Path currentPath;
    /**
     * Pixels cleared by the current fill or replace; moved into pointHistory by addCurrentStroke.
     */
    public Vector<Point> currentPoints;
    public LinearLayout widthContainer;
    public LinearLayout thresholdContainer;
    public TouchImageView imageView;
    public BrushView brushView;
    public ImageView undoButton;
    public ImageView redoButton;
    /**
     * 0 when idle, 1 during a single-finger stroke, 5 once a pinch takes over. Undo, redo and
     * share act only at 0, and moves and ups draw only at 1.
     */
    public int gestureState = 0;
    /**
     * Together with pathHistory, strokeWidths and strokeModes, one entry per recorded stroke sits
     * at the same index, oldest first. Undo moves the last entry of all four onto the undone
     * lists, which act as stacks for redo.
     */
    public ArrayList<Vector<Point>> pointHistory = new ArrayList<>();
    public ArrayList<Vector<Point>> undonePointHistory = new ArrayList<>();
    public ArrayList<Path> pathHistory = new ArrayList<>();
    public ArrayList<Path> undonePathHistory = new ArrayList<>();
    public Vector<Integer> undoneStrokeWidths = new Vector<>();
    public Vector<Integer> strokeWidths = new Vector<>();
    public Vector<Integer> strokeModes = new Vector<>();
    public Vector<Integer> undoneStrokeModes = new Vector<>();
    /**
     * 1 erase, 2 restore, 4 target-area fill, 7 lasso; 3 clears a tapped color across the whole
     * image. Both 3 and 4 are stored as stroke mode 6.
     */
    public int editMode = 1;
    public int saveCount = 0;
    /**
     * Screen pixels between the finger and the point actually drawn, so the stroke lies above the
     * finger; the offset bar gives 0 to 350.
     */
    public int brushOffset = 250;
    /**
     * On-screen brush diameter; the width bar gives 20 to 170.
     */
    public float brushSize = 70.0F;
    public float touchX = 0.0F;
    public float touchY = 0.0F;
    /**
     * Largest per-channel RGB difference isColorMatch accepts. The threshold bar gives 0 to 50,
     * and each new fill tap resets it to 25.
     */
    public int tolerance = 50;
    /**
     * Number of move events after which a stroke is locked in against pinch cancellation.
     */
    public int touchThreshold = 20;
    /**
     * Undo depth; reaching it bakes the oldest entry into editedBitmap.
     */
    public int maxHistorySize = 10;
    public boolean defaultEnabled = true;
    /**
     * When true, prepareResult mirrors the result horizontally.
     */
    public boolean isFlipped = false;

    /**
     * Records the stroke just made: currentPath, currentPoints, strokeWidth and a mode code
     * derived from editMode go onto the end of the history. The caller has already drawn the
     * stroke into previewBitmap, so nothing is redrawn here.
     */
    public final void addCurrentStroke() {
        // Once the history is full, the oldest stroke is baked into the base bitmap
        if (pathHistory.size() >= maxHistorySize) {
            Canvas canvas = new Canvas(editedBitmap);
            // Only index 0 is baked. With 10 entries, the oldest is drawn permanently into
            // editedBitmap by the same paint rules redrawStrokes uses, then removed from all four
            // lists, leaving 9 before the new entry. Undo can never reach past a baked entry.
            for (int i = 0; i < 1; i++) {
                int width = strokeWidths.get(i).intValue();
                int mode = strokeModes.get(i).intValue();
                Paint paint = new Paint();
                paint.setMaskFilter(new BlurMaskFilter(1.0F, BlurMaskFilter.Blur.NORMAL));
                // Erase: SRC transfer with a transparent color writes alpha 0 along the stroke
                // instead of blending over the pixels.
                if (mode == 1) {
                    paint.setColor(Color.TRANSPARENT);
                    paint.setStyle(Paint.Style.STROKE);
                    paint.setAntiAlias(true);
                    paint.setStrokeJoin(Paint.Join.ROUND);
                    paint.setStrokeCap(Paint.Cap.ROUND);
                    paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC));
                    paint.setStrokeWidth(width);
                } else if (mode == 2) {
                    paint.setStrokeWidth(width);
                    paint.setStyle(Paint.Style.STROKE);
                    paint.setAntiAlias(true);
                    paint.setStrokeJoin(Paint.Join.ROUND);
                    paint.setStrokeCap(Paint.Cap.ROUND);
                    // Restore: the shader supplies colors from sourceBitmap at the same
                    // coordinates, so the stroke paints the original image back.
                    BitmapShader shader = new BitmapShader(sourceBitmap, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
                    paint.setColor(Color.WHITE);
                    paint.setShader(shader);
                } else {
                    // Lasso: editedBitmap is cleared, the closed path is filled opaque with a
                    // default paint, and the saved copy is drawn with SRC_IN so only pixels inside
                    // the path survive.
                    if (mode == 7) {
                        Bitmap copy = editedBitmap.copy(editedBitmap.getConfig(), true);
                        new Canvas(copy).drawBitmap(editedBitmap, 0.0F, 0.0F, null);
                        Canvas lassoCanvas = new Canvas(editedBitmap);
                        lassoCanvas.drawColor(0, PorterDuff.Mode.CLEAR);
                        Paint lassoPaint = new Paint();
                        lassoPaint.setAntiAlias(true);
                        lassoCanvas.drawPath(pathHistory.get(i), lassoPaint);
                        lassoPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
                        lassoCanvas.drawBitmap(copy, 0.0F, 0.0F, lassoPaint);
                        continue;
                    }
                    // Fill entries have no drawable path, so each recorded pixel is set to 0,
                    // which is fully transparent.
                    if (mode == 6) {
                        Vector<Point> points = pointHistory.get(i);
                        for (int j = 0; j < points.size(); j++) {
                            Point point = points.get(j);
                            editedBitmap.setPixel(point.x, point.y, 0);
                        }
                    }
                    continue;
                }
                canvas.drawPath(pathHistory.get(i), paint);
            }
            pointHistory.remove(0);
            pathHistory.remove(0);
            strokeModes.remove(0);
            strokeWidths.remove(0);
        }
        // Enables undo and disables redo when the history was empty before this stroke.
        if (pathHistory.size() == 0) {
            undoButton.setEnabled(true);
            redoButton.setEnabled(false);
        }
        // Maps editMode to the stored code: 1 and 2 keep theirs, both fill modes 3 and 4 become 6,
        // and lasso stays 7.
        int mode = editMode;
        if (mode == 1) {
            strokeModes.add(1);
        } else if (mode == 2) {
            strokeModes.add(2);
        } else if (mode != 4 && mode != 3) {
            if (mode == 7) {
                strokeModes.add(7);
            }
        } else {
            strokeModes.add(6);
        }
        strokeWidths.add(Integer.valueOf(strokeWidth));
        // The Path and Vector objects move into history rather than being copied, so fresh ones
        // are created for the next stroke. Resetting them instead would empty the stored entries.
        pathHistory.add(currentPath);
        currentPath = new Path();
        pointHistory.add(currentPoints);
        currentPoints = new Vector<>();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    public void onClick(View view) {
        // Undo, redo and share do nothing while a touch gesture is active, meaning gestureState is
        // not 0.
        switch (view.getId()) {
            case R.id.eraseBtn:
                selectEraseMode();
                break;
            case R.id.redoBtn:
                // Pops the last entry from each of the four undone stacks onto the history, then
                // replays. Redo is disabled when the popped entry was the only one left.
                if (gestureState == 0) {
                    hasSelection = false;
                    int size = undonePathHistory.size();
                    if (size != 0) {
                        if (size == 1) {
                            redoButton.setEnabled(false);
                        }
                        size--;
                        pointHistory.add(undonePointHistory.remove(size));
                        pathHistory.add(undonePathHistory.remove(size));
                        strokeModes.add(undoneStrokeModes.remove(size));
                        strokeWidths.add(undoneStrokeWidths.remove(size));
                        if (!undoButton.isEnabled()) {
                            undoButton.setEnabled(true);
                        }
                        redrawStrokes(false);
                    }
                }
                break;
            case R.id.restoreBtn:
                if (editMode != 2) {
                    // Show the source image under a green tint behind the edited image
                    Bitmap copy = previewBitmap.copy(previewBitmap.getConfig(), false);
                    workCanvas.drawBitmap(sourceBitmap, 0.0F, 0.0F, null);
                    workCanvas.drawColor(Color.argb(150, 0, 255, 20));
                    workCanvas.drawBitmap(copy, 0.0F, 0.0F, null);
                }
                widthContainer.setVisibility(View.VISIBLE);
                thresholdContainer.setVisibility(View.GONE);
                imageView.setPan(false);
                editMode = 2;
                brushView.setMode(1);
                brushView.invalidate();
                break;
            case R.id.shareBtn:
                if (gestureState == 0) {
                    // In restore mode previewBitmap carries the green overlay. redrawStrokes(true)
                    // rebuilds it without the overlay and without invalidating, prepareResult
                    // reads that plain bitmap, and the overlay is drawn back for display while
                    // SaveTask runs.
                    if (editMode == 2) {
                        redrawStrokes(true);
                        prepareResult();
                        Bitmap copy = previewBitmap.copy(previewBitmap.getConfig(), false);
                        workCanvas.drawBitmap(sourceBitmap, 0.0F, 0.0F, null);
                        workCanvas.drawColor(Color.argb(150, 0, 255, 20));
                        workCanvas.drawBitmap(copy, 0.0F, 0.0F, null);
                    } else {
                        prepareResult();
                    }
                    new SaveTask().execute(new String[0]);
                }
                break;
            case R.id.targetAreaBtn:
                // Entering fill mode from another mode drops the old seed, so the threshold bar
                // does nothing until a new tap.
                if (editMode != 4) {
                    hasSelection = false;
                }
                widthContainer.setVisibility(View.GONE);
                thresholdContainer.setVisibility(View.VISIBLE);
                // Leaving restore mode: editMode changes first so the replay does not paint the
                // green overlay back.
                if (editMode == 2) {
                    editMode = 4;
                    redrawStrokes(false);
                }
                brushView.setMode(2);
                editMode = 4;
                imageView.setPan(false);
                brushView.invalidate();
                break;
            case R.id.undoBtn:
                // Moves the last entry of all four lists onto the undone stacks and replays. Undo
                // is disabled when that was the last entry.
                if (gestureState == 0) {
                    hasSelection = false;
                    int size = pathHistory.size();
                    if (size != 0) {
                        if (size == 1) {
                            undoButton.setEnabled(false);
                        }
                        size--;
                        undonePointHistory.add(pointHistory.remove(size));
                        undonePathHistory.add(pathHistory.remove(size));
                        undoneStrokeModes.add(strokeModes.remove(size));
                        undoneStrokeWidths.add(strokeWidths.remove(size));
                        if (!redoButton.isEnabled()) {
                            redoButton.setEnabled(true);
                        }
                        redrawStrokes(false);
                    }
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_erase__lasso_);
        getWindow().setFlags(1024, 1024);
        originalBitmap = AppState.sourceBitmap;
        progressBar = (ProgressBar) findViewById(R.id.progressBar);
        progressBar.setVisibility(View.INVISIBLE);
        currentPath = new Path();
        currentPoints = new Vector<>();
        LinearLayout mainLayout = (LinearLayout) findViewById(R.id.mainLayOut);
        widthContainer = (LinearLayout) findViewById(R.id.widthcontainer);
        thresholdContainer = (LinearLayout) findViewById(R.id.thresholdcontainer);
        thresholdContainer.setVisibility(View.INVISIBLE);
        imageView = (TouchImageView) findViewById(R.id.drawingImageView);
        brushView = (BrushView) findViewById(R.id.brushContainingView);
        RelativeLayout topBar = (RelativeLayout) findViewById(R.id.topBar);
        LinearLayout bottomBar = (LinearLayout) findViewById(R.id.bottomBar);
        RelativeLayout imageContainer = (RelativeLayout) findViewById(R.id.imageViewContainer);
        btnShare = (ImageView) findViewById(R.id.shareBtn);
        undoButton = (ImageView) findViewById(R.id.undoBtn);
        redoButton = (ImageView) findViewById(R.id.redoBtn);
        eraseButton = (ImageView) findViewById(R.id.eraseBtn);
        restoreButton = (ImageView) findViewById(R.id.restoreBtn);
        targetAreaButton = (ImageView) findViewById(R.id.targetAreaBtn);
        offsetSeekBar = (SeekBar) findViewById(R.id.offsetSeekBar);
        widthSeekBar = (SeekBar) findViewById(R.id.widthSeekBar);
        thresholdSeekBar = (SeekBar) findViewById(R.id.thresholdSeekBar);
        screenSize = new Point();
        getWindowManager().getDefaultDisplay().getSize(screenSize);
        // The int cast applies to density before the multiplication, so a density of 3.0 gives
        // 198.
        toolbarHeight = (int) getResources().getDisplayMetrics().density * 66;
        getWindow().getDecorView().getWindowVisibleDisplayFrame(new Rect());
        screenWidth = screenSize.x;
        screenHeight = screenSize.y;
        undoButton.setOnClickListener(this);
        redoButton.setOnClickListener(this);
        btnShare.setOnClickListener(this);
        eraseButton.setOnClickListener(this);
        restoreButton.setOnClickListener(this);
        targetAreaButton.setOnClickListener(this);
        useSavedEdit = true;
        wasScaled = false;
        if (sourceBitmap != null) {
            sourceBitmap = null;
        }
        if (previewBitmap != null) {
            previewBitmap.recycle();
            previewBitmap = null;
        }
        workCanvas = null;
        float originalWidth = originalBitmap.getWidth();
        float originalHeight = originalBitmap.getHeight();
        float fitWidth;
        float fitHeight;
        // The longer side is fitted: a landscape image takes the screen width, otherwise the
        // screen height. For a 4000×3000 image on a 1080×1920 screen, fitWidth is 1080 and
        // fitHeight is 1080 × 3000 / 4000 = 810.
        if (originalWidth > originalHeight) {
            fitWidth = screenWidth;
            fitHeight = fitWidth * originalHeight / originalWidth;
        } else {
            fitHeight = screenHeight;
            fitWidth = fitHeight * originalWidth / originalHeight;
        }
        Bitmap scaledBitmap;
        // Scaling happens only when both fitted sides are no larger than the image. In the example
        // the scale is 1080 / 4000 = 0.27 and the vertical shift (810 − 3000 × 0.27) / 2 is 0. An
        // 800×600 image is used unchanged, since 1080 > 800.
        if (!(fitWidth > originalWidth) && !(fitHeight > originalHeight)) {
            // Scale the image down to fit the screen
            scaledBitmap = Bitmap.createBitmap((int) fitWidth, (int) fitHeight, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(scaledBitmap);
            float scale = fitWidth / originalWidth;
            Matrix matrix = new Matrix();
            matrix.postTranslate(0.0F, (fitHeight - originalHeight * scale) / 2.0F);
            matrix.preScale(scale, scale);
            Paint paint = new Paint();
            paint.setFilterBitmap(true);
            canvas.drawBitmap(originalBitmap, matrix, paint);
            wasScaled = true;
        } else {
            scaledBitmap = originalBitmap;
        }
        sourceBitmap = scaledBitmap;
        Bitmap baseBitmap;
        // A previously saved edit in the app's private file BITMAP_EDITED becomes the base when it
        // can be opened and decoded. A missing file, a read error or a null decode all fall back
        // to a mutable copy of sourceBitmap.
        if (useSavedEdit) {
            Bitmap savedBitmap;
            try {
                FileInputStream stream = openFileInput("BITMAP_EDITED");
                savedBitmap = BitmapFactory.decodeStream(stream);
                stream.close();
            } catch (FileNotFoundException e) {
                e.printStackTrace();
                savedBitmap = null;
            } catch (IOException e) {
                e.printStackTrace();
                savedBitmap = null;
            }
            if (savedBitmap != null) {
                baseBitmap = savedBitmap.copy(Bitmap.Config.ARGB_8888, true);
            } else {
                baseBitmap = sourceBitmap.copy(Bitmap.Config.ARGB_8888, true);
            }
        } else {
            baseBitmap = scaledBitmap.copy(Bitmap.Config.ARGB_8888, true);
        }
        editedBitmap = baseBitmap;
        // previewBitmap starts as a copy of the base, drawn through workCanvas. The image view
        // shows this very bitmap, so later drawing into it appears after invalidate.
        previewBitmap = Bitmap.createBitmap(baseBitmap.getWidth(), editedBitmap.getHeight(), Bitmap.Config.ARGB_8888);
        workCanvas = new Canvas(previewBitmap);
        workCanvas.drawBitmap(editedBitmap, 0.0F, 0.0F, null);
        imageView.setImageBitmap(previewBitmap);
        undoButton.setEnabled(false);
        redoButton.setEnabled(false);
        pointHistory.clear();
        undonePointHistory.clear();
        pathHistory.clear();
        strokeWidths.clear();
        strokeModes.clear();
        undonePathHistory.clear();
        undoneStrokeWidths.clear();
        undoneStrokeModes.clear();
        // editMode is still its default 1 here, so this only sets up the erase controls and does
        // no redraw.
        selectEraseMode();
        updateBrush(screenSize.x / 2, screenSize.y / 2);
        imageView.setOnTouchListener(new ImageTouchListener());
        widthSeekBar.setMax(150);
        // Progress p means brushSize p + 20, so the default 70 sits at 50.
        widthSeekBar.setProgress((int) (brushSize - 20.0F));
        widthSeekBar.setOnSeekBarChangeListener(new WidthSeekBarListener());
        offsetSeekBar.setMax(350);
        offsetSeekBar.setProgress(brushOffset);
        offsetSeekBar.setOnSeekBarChangeListener(new OffsetSeekBarListener());
        thresholdSeekBar.setMax(50);
        // The bar starts at 25, but tolerance keeps its field value of 50 until the bar is
        // released or a fill tap resets it.
        thresholdSeekBar.setProgress(25);
        thresholdSeekBar.setOnSeekBarChangeListener(new ThresholdSeekBarListener());
        ((RelativeLayout) findViewById(R.id.flip_relative))
                .setOnClickListener(new FlipClickListener(this));
    }

    /**
     * Rebuilds previewBitmap from editedBitmap by replaying every history entry in order, so
     * erase, restore, fill and lasso entries interact as they did live. With skipOverlay true it
     * neither draws the restore-mode green overlay nor invalidates the view.
     */
    public void redrawStrokes(boolean skipOverlay) {
        workCanvas.drawColor(0, PorterDuff.Mode.CLEAR);
        workCanvas.drawBitmap(editedBitmap, 0.0F, 0.0F, null);
        for (int i = 0; i < pathHistory.size(); i++) {
            int width = strokeWidths.get(i).intValue();
            int mode = strokeModes.get(i).intValue();
            Paint paint = new Paint();
            paint.setMaskFilter(new BlurMaskFilter(1.0F, BlurMaskFilter.Blur.NORMAL));
            if (mode == 1) {
                paint.setColor(Color.TRANSPARENT);
                paint.setStyle(Paint.Style.STROKE);
                paint.setAntiAlias(true);
                paint.setStrokeJoin(Paint.Join.ROUND);
                paint.setStrokeCap(Paint.Cap.ROUND);
                paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC));
                paint.setStrokeWidth(width);
            } else if (mode == 2) {
                paint.setStrokeWidth(width);
                paint.setStyle(Paint.Style.STROKE);
                paint.setAntiAlias(true);
                paint.setStrokeJoin(Paint.Join.ROUND);
                paint.setStrokeCap(Paint.Cap.ROUND);
                BitmapShader shader = new BitmapShader(sourceBitmap, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
                paint.setColor(Color.WHITE);
                paint.setShader(shader);
            } else {
                // A lasso entry clears previewBitmap outside its path, which removes whatever
                // earlier entries left there; later entries draw on the result.
                if (mode == 7) {
                    Bitmap copy = previewBitmap.copy(previewBitmap.getConfig(), true);
                    new Canvas(copy).drawBitmap(previewBitmap, 0.0F, 0.0F, null);
                    Canvas canvas = new Canvas(previewBitmap);
                    canvas.drawColor(0, PorterDuff.Mode.CLEAR);
                    Paint lassoPaint = new Paint();
                    canvas.drawPath(pathHistory.get(i), lassoPaint);
                    lassoPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
                    canvas.drawBitmap(copy, 0.0F, 0.0F, lassoPaint);
                    continue;
                }
                // Fill entries clear their recorded pixels directly in previewBitmap.
                if (mode == 6) {
                    Vector<Point> points = pointHistory.get(i);
                    for (int j = 0; j < points.size(); j++) {
                        Point point = points.get(j);
                        previewBitmap.setPixel(point.x, point.y, 0);
                    }
                }
                continue;
            }
            workCanvas.drawPath(pathHistory.get(i), paint);
        }
        // The overlay is drawn last so it tints the finished replay, using the same three-layer
        // composition as the restore button.
        if (!skipOverlay) {
            if (editMode == 2) {
                Bitmap copy = previewBitmap.copy(previewBitmap.getConfig(), false);
                workCanvas.drawBitmap(sourceBitmap, 0.0F, 0.0F, null);
                workCanvas.drawColor(Color.argb(150, 0, 255, 20));
                workCanvas.drawBitmap(copy, 0.0F, 0.0F, null);
            }
            imageView.invalidate();
        }
    }

    /**
     * Hides the threshold bar, shows the progress bar, and blocks touches with the window flag
     * SaveTask also uses. After 100 ms it runs the fill on this thread's looper, which lets the UI
     * update before the pixel loop occupies it. The caller sets seedX, seedY, tolerance and
     * refillSelection first.
     */
    public final void startFloodFill() {
        thresholdContainer.setVisibility(View.INVISIBLE);
        progressBar.setVisibility(View.VISIBLE);
        getWindow().setFlags(16, 16);
        thresholdSeekBar.setEnabled(false);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // Undo the previous fill before filling again with the new tolerance
                if (refillSelection) {
                    // Only a fill entry at the end of the history is taken back. Its pixels are
                    // copied back from sourceBitmap, and the entry is removed from all four lists.
                    int last = pathHistory.size() - 1;
                    if (strokeModes.get(last).intValue() == 6) {
                        Vector<Point> points = pointHistory.get(last);
                        for (int i = 0; i < points.size(); i++) {
                            Point point = points.get(i);
                            int x = point.x;
                            int y = point.y;
                            previewBitmap.setPixel(x, y, sourceBitmap.getPixel(x, y));
                        }
                        pointHistory.remove(last);
                        pathHistory.remove(last);
                        strokeModes.remove(last);
                        strokeWidths.remove(last);
                    }
                }
                Bitmap bitmap = previewBitmap;
                Point seed = new Point(seedX, seedY);
                // The seed color is read from the current preview. A seed of 0 means there is
                // nothing to fill, and clearing hasSelection keeps any entry from being recorded.
                int pixel = previewBitmap.getPixel(seedX, seedY);
                if (pixel == 0) {
                    hasSelection = false;
                } else {
                    // Scanline flood fill that clears every pixel matching the seed color
                    LinkedList<Point> queue = new LinkedList<>();
                    // A polled point is checked again because another row's scan may already have
                    // cleared it. Cleared pixels become 0, which isColorMatch never matches, so
                    // each pixel is cleared at most once and the queue drains.
                    queue.add(seed);
                    while (queue.size() > 0) {
                        Point point = queue.poll();
                        if (isColorMatch(bitmap.getPixel(point.x, point.y), pixel)) {
                            // The right scan starts one column past the seed because the left scan
                            // below clears the seed pixel itself.
                            Point right = new Point(point.x + 1, point.y);
                            // Each cleared pixel is recorded in currentPoints so redrawStrokes can
                            // replay it and undo can drop it. Both scans reach the image's edge
                            // columns.
                            while (point.x >= 0 && isColorMatch(bitmap.getPixel(point.x, point.y), pixel)) {
                                bitmap.setPixel(point.x, point.y, 0);
                                currentPoints.add(new Point(point.x, point.y));
                                // Matching pixels above and below become new row seeds. A row can
                                // queue the same pixel more than once, and the check at the top of
                                // the loop discards the extras.
                                if (point.y > 0
                                        && isColorMatch(bitmap.getPixel(point.x, point.y - 1), pixel)) {
                                    queue.add(new Point(point.x, point.y - 1));
                                }
                                if (point.y < bitmap.getHeight() - 1
                                        && isColorMatch(bitmap.getPixel(point.x, point.y + 1), pixel)) {
                                    queue.add(new Point(point.x, point.y + 1));
                                }
                                point.x--;
                            }
                            while (right.x < bitmap.getWidth()
                                    && isColorMatch(bitmap.getPixel(right.x, right.y), pixel)) {
                                bitmap.setPixel(right.x, right.y, 0);
                                currentPoints.add(new Point(right.x, right.y));
                                if (right.y > 0
                                        && isColorMatch(bitmap.getPixel(right.x, right.y - 1), pixel)) {
                                    queue.add(new Point(right.x, right.y - 1));
                                }
                                if (right.y < bitmap.getHeight() - 1
                                        && isColorMatch(bitmap.getPixel(right.x, right.y + 1), pixel)) {
                                    queue.add(new Point(right.x, right.y + 1));
                                }
                                right.x++;
                            }
                        }
                    }
                }
                // A fill that cleared pixels becomes one mode 6 entry, and recording it discards
                // the redo stack.
                if (hasSelection) {
                    addCurrentStroke();
                    clearRedoHistory();
                    undoButton.setEnabled(true);
                    redoButton.setEnabled(false);
                }
                // Controls return 100 ms later; the threshold bar reappears only if the mode is
                // still fill mode 4.
                new Handler().postDelayed(new RestoreControlsRunnable(), 100L);
            }

            public class RestoreControlsRunnable implements Runnable {
                @Override
                public void run() {
                    progressBar.setVisibility(View.INVISIBLE);
                    if (editMode == 4) {
                        thresholdContainer.setVisibility(View.VISIBLE);
                    }
                    thresholdSeekBar.setEnabled(true);
                    getWindow().clearFlags(16);
                }
            }
        }, 100L);
    }

    /**
     * The int 0 never matches on either side, so cleared pixels stop fills and replaces. Otherwise
     * equal colors match, and different ones match when red, green and blue each differ by at most
     * tolerance; alpha is not compared. With tolerance 25, 0xFF808080 and 0xFF8A7A80 differ by 10,
     * 6 and 0 and match.
     */
    public boolean isColorMatch(int color, int target) {
        boolean match = false;
        if (color != 0 && target != 0) {
            if (color == target) {
                return true;
            }
            int redDiff = Math.abs(Color.red(color) - Color.red(target));
            int greenDiff = Math.abs(Color.green(color) - Color.green(target));
            int blueDiff = Math.abs(Color.blue(color) - Color.blue(target));
            int tolerance = this.tolerance;
            if (redDiff <= tolerance && greenDiff <= tolerance && blueDiff <= tolerance) {
                match = true;
            }
        }
        return match;
    }

    public final void selectEraseMode() {
        widthContainer.setVisibility(View.VISIBLE);
        thresholdContainer.setVisibility(View.GONE);
        if (editMode == 2) {
            // editMode must change before redrawStrokes runs. Otherwise the redraw would paint the
            // green restore overlay back into previewBitmap. The redraw is what removes the
            // overlay, so it runs even with an empty history.
            editMode = 1;
            redrawStrokes(false);
        }
        imageView.setPan(false);
        editMode = 1;
        brushView.setMode(1);
        brushView.invalidate();
    }

    /**
     * Touch handling maps a screen point to a bitmap pixel as (screen − transform) / zoom, using
     * this transform and getZoom.
     */
    public PointF getTransform() {
        return imageView.getTransForm();
    }

    public float getZoom() {
        return imageView.getCurrentZoom();
    }

    /**
     * Puts the result in AppState.sourceBitmap. When the image was scaled down, the erased area is
     * carried over to the full-size original rather than handing back the smaller preview.
     */
    public final void prepareResult() {
        if (wasScaled) {
            // Apply the edited mask to the full-size original image
            Bitmap mask = Bitmap.createBitmap(originalBitmap.getWidth(), originalBitmap.getHeight(), originalBitmap.getConfig());
            Canvas canvas = new Canvas(mask);
            Paint paint = new Paint();
            paint.setMaskFilter(new BlurMaskFilter(1.0F, BlurMaskFilter.Blur.NORMAL));
            paint.setColor(Color.argb(255, 255, 255, 255));
            Rect previewRect = new Rect(0, 0, previewBitmap.getWidth(), previewBitmap.getHeight());
            Rect originalRect = new Rect(0, 0, originalBitmap.getWidth(), originalBitmap.getHeight());
            canvas.drawRect(originalRect, paint);
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));
            canvas.drawBitmap(previewBitmap, previewRect, originalRect, paint);
            AppState.sourceBitmap = null;
            AppState.sourceBitmap = Bitmap.createBitmap(originalBitmap.getWidth(), originalBitmap.getHeight(), originalBitmap.getConfig());
            Canvas resultCanvas = new Canvas(AppState.sourceBitmap);
            resultCanvas.drawBitmap(originalBitmap, 0.0F, 0.0F, null);
            Paint maskPaint = new Paint();
            // DST_OUT removes the original wherever the mask is opaque. A preview pixel with alpha
            // 0 gives result alpha 0, and one with alpha 255 keeps the original pixel.
            maskPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));
            resultCanvas.drawBitmap(mask, 0.0F, 0.0F, maskPaint);
        } else {
            // The input was not shrunk, so the preview is already full size and is copied as the
            // result.
            AppState.sourceBitmap = previewBitmap.copy(previewBitmap.getConfig(), true);
        }
        Bitmap result = AppState.sourceBitmap;
        // Mirrors horizontally about the bitmap's center when isFlipped is set, scaled or not.
        if (isFlipped) {
            float centerX = result.getWidth() / 2.0F;
            float centerY = AppState.sourceBitmap.getHeight() / 2.0F;
            Matrix matrix = new Matrix();
            // postScale(-1, 1) about the horizontal center maps x to width − x, and createBitmap
            // applies the matrix with filtering.
            matrix.postScale(-1.0F, 1.0F, centerX, centerY);
            Bitmap current = AppState.sourceBitmap;
            AppState.sourceBitmap = Bitmap.createBitmap(current, 0, 0, current.getWidth(), AppState.sourceBitmap.getHeight(), matrix, true);
        }
    }

    /**
     * Unlike the fill, this replaces every matching pixel in the whole bitmap, connected or not,
     * scanning column by column. Each changed pixel goes into currentPoints so addCurrentStroke
     * can store the change as a fill entry.
     */
    public void replaceColor(Bitmap bitmap, int color, int replacement) {
        for (int x = 0; x < bitmap.getWidth(); x++) {
            for (int y = 0; y < bitmap.getHeight(); y++) {
                if (isColorMatch(bitmap.getPixel(x, y), color)) {
                    bitmap.setPixel(x, y, replacement);
                    currentPoints.add(new Point(x, y));
                }
            }
        }
        imageView.invalidate();
    }

    /**
     * Runs whenever a new entry starts a new branch, so redo cannot reapply entries on top of a
     * different history.
     */
    public void clearRedoHistory() {
        redoButton.setEnabled(false);
        undonePointHistory.clear();
        undonePathHistory.clear();
        undoneStrokeWidths.clear();
        undoneStrokeModes.clear();
    }

    /**
     * Passes the finger position, brushOffset and half of brushSize as the radius to brushView,
     * then redraws it.
     */
    public void updateBrush(float x, float y) {
        brushView.circleOffset = brushOffset;
        brushView.centerX = x;
        brushView.centerY = y;
        brushView.circleRadius = brushSize / 2.0F;
        brushView.invalidate();
    }

    public class ThresholdSeekBarListener implements SeekBar.OnSeekBarChangeListener {
        @Override
        public void onStopTrackingTouch(SeekBar bar) {
            // Acts only on release and only in the two fill modes. In mode 4 a held seed reruns
            // startFloodFill with refillSelection set, so the previous fill is taken back first.
            // In mode 3 replaceColor runs again from the seed pixel's current color.
            if (editMode == 3 || editMode == 4) {
                tolerance = bar.getProgress();
                if (!hasSelection) {
                    return;
                }
                if (editMode == 4) {
                    refillSelection = true;
                    startFloodFill();
                } else if (editMode == 3) {
                    Bitmap bitmap = previewBitmap;
                    replaceColor(bitmap, bitmap.getPixel(seedX, seedY), 0);
                }
            }
        }

        @Override
        public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {}

        @Override
        public void onStartTrackingTouch(SeekBar bar) {}
    }

    public class OffsetSeekBarListener implements SeekBar.OnSeekBarChangeListener {
        @Override
        public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
            brushOffset = progress;
            float offset = progress;
            BrushView brush = brushView;
            // The brush center moves by the change in offset; raising it from 250 to 300 moves
            // centerY down by 50.
            float delta = offset - brush.circleOffset;
            brush.centerY += delta;
            brush.circleOffset = offset;
            brush.invalidate();
        }

        @Override
        public void onStartTrackingTouch(SeekBar bar) {}

        @Override
        public void onStopTrackingTouch(SeekBar bar) {}
    }

    public class WidthSeekBarListener implements SeekBar.OnSeekBarChangeListener {
        @Override
        public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
            // Progress 50 gives brushSize 70 and radius 35.
            float size = brushSize = progress + 20.0F;
            BrushView brush = brushView;
            brush.circleRadius = size / 2.0F;
            brush.invalidate();
        }

        @Override
        public void onStartTrackingTouch(SeekBar bar) {}

        @Override
        public void onStopTrackingTouch(SeekBar bar) {}
    }

    public class ImageTouchListener implements View.OnTouchListener {
        @Override
        public boolean onTouch(View view, MotionEvent event) {
            int action = event.getAction();
            // A pinch takes over only before strokeStarted. After touchThreshold moves, extra
            // fingers fall through to the branches below.
            if (event.getPointerCount() != 1 && !strokeStarted) {
                // A second finger before the stroke settled: drop the stroke and zoom instead
                if (moveCount > 0) {
                    // Erase and restore have already drawn into previewBitmap, so the history is
                    // replayed to wipe the partial stroke. A lasso has drawn only on the brush
                    // view's path; its contour is dropped from currentPath too.
                    if (editMode != 1 && editMode != 2) {
                        if (editMode == 7) {
                            brushView.strokePath.reset();
                            brushView.invalidate();
                            currentPath.reset();
                        }
                    } else {
                        redrawStrokes(false);
                        currentPath.reset();
                    }
                    moveCount = 0;
                }
                // The image view gets the event for panning and zooming, and gestureState 5 keeps
                // later moves and ups from drawing.
                imageView.onTouchEvent(event);
                gestureState = 5;
            } else if (action == MotionEvent.ACTION_DOWN) {
                strokeInsideImage = false;
                imageView.onTouchEvent(event);
                gestureState = 1;
                moveCount = 0;
                strokeStarted = false;
                // The path starts brushOffset pixels above the finger, mapped into bitmap pixels.
                // At zoom 1.5 with transform (0, 100), a touch at (540, 900) with offset 250
                // starts the path at (360, (900 − 250 − 100) / 1.5) = (360, 366).
                if (editMode == 1 || editMode == 2 || editMode == 7) {
                    float x = event.getX();
                    float y = event.getY();
                    float zoom = getZoom();
                    float offsetY = y - brushOffset;
                    if (undonePathHistory.size() > 0) {
                        // Starting a stroke discards the redo stack.
                        clearRedoHistory();
                    }
                    PointF transform = getTransform();
                    double dx = x - transform.x;
                    double scale = zoom;
                    int pathY = (int) (float) ((offsetY - transform.y) / scale);
                    currentPath.moveTo((int) (float) (dx / scale), pathY);
                    // Fixed for the whole stroke: brushSize 70 at zoom 1.5 gives 46 bitmap pixels.
                    strokeWidth = (int) (brushSize / zoom);
                }
                if (editMode == 7) {
                    BrushView brush = brushView;
                    float x = event.getX();
                    float y = event.getY();
                    brush.strokePath.reset();
                    // The lasso outline is drawn in screen coordinates on brushView, shifted up by
                    // its circleOffset so it follows the offset point.
                    brush.strokePath.moveTo(x, y - brush.circleOffset);
                }
                updateBrush(event.getX(), event.getY());
            } else if (action == MotionEvent.ACTION_MOVE) {
                if (gestureState == 1) {
                    touchX = event.getX();
                    touchY = event.getY();
                    if (editMode == 7) {
                        BrushView brush = brushView;
                        float x = event.getX();
                        float y = event.getY();
                        brush.strokePath.lineTo(x, y - brush.circleOffset);
                    }
                    updateBrush(touchX, touchY);
                    if (editMode == 1 || editMode == 2 || editMode == 7) {
                        Bitmap bitmap = previewBitmap;
                        float x = touchX;
                        float y = touchY;
                        // The stroke is locked in after enough move events
                        if (moveCount < touchThreshold) {
                            moveCount++;
                            if (moveCount == touchThreshold) {
                                strokeStarted = true;
                            }
                        }
                        float zoom = getZoom();
                        float offsetY = y - brushOffset;
                        PointF transform = getTransform();
                        double dx = x - transform.x;
                        double scale = zoom;
                        int pathX = (int) (float) (dx / scale);
                        int pathY = (int) (float) ((offsetY - transform.y) / scale);
                        // A point with x or y of 0, or beyond the bitmap, does not count as
                        // inside.
                        if (!strokeInsideImage && pathX > 0 && pathX < bitmap.getWidth() && pathY > 0 && pathY < bitmap.getHeight()) {
                            strokeInsideImage = true;
                        }
                        currentPath.lineTo(pathX, pathY);
                        // Erase and restore draw the whole path so far on each move, not only the
                        // new segment. Lasso moves only extend the path until the finger lifts.
                        if (editMode != 7) {
                            Paint paint = new Paint();
                            paint.setMaskFilter(new BlurMaskFilter(1.0F, BlurMaskFilter.Blur.NORMAL));
                            if (editMode == 1) {
                                paint.setStrokeWidth(strokeWidth);
                                paint.setColor(Color.TRANSPARENT);
                                paint.setStyle(Paint.Style.STROKE);
                                paint.setAntiAlias(true);
                                paint.setStrokeJoin(Paint.Join.ROUND);
                                paint.setStrokeCap(Paint.Cap.ROUND);
                                paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC));
                            } else if (editMode == 2) {
                                paint.setStrokeWidth(strokeWidth);
                                paint.setStyle(Paint.Style.STROKE);
                                paint.setAntiAlias(true);
                                paint.setStrokeJoin(Paint.Join.ROUND);
                                paint.setStrokeCap(Paint.Cap.ROUND);
                                BitmapShader shader = new BitmapShader(sourceBitmap, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
                                paint.setColor(Color.WHITE);
                                paint.setShader(shader);
                            }
                            workCanvas.drawPath(currentPath, paint);
                            imageView.invalidate();
                        }
                    }
                }
            } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_POINTER_UP) {
                if (gestureState == 1) {
                    // Fill tap: resets tolerance and the bar to 25, and maps the finger point to a
                    // pixel using toolbarHeight. A fill starts only when that point lands in the
                    // bitmap, always as a new entry.
                    if (editMode == 4) {
                        tolerance = 25;
                        thresholdSeekBar.setProgress(25);
                        float x = event.getX();
                        float y = event.getY();
                        hasSelection = false;
                        float zoom = getZoom();
                        float offsetY = y - toolbarHeight;
                        PointF transform = getTransform();
                        double dx = x - transform.x;
                        double scale = zoom;
                        int pixelX = (int) (float) (dx / scale);
                        int pixelY = (int) (float) ((offsetY - transform.y) / scale);
                        if (pixelX >= 0 && pixelX < previewBitmap.getWidth() && pixelY >= 0 && pixelY < previewBitmap.getHeight()) {
                            hasSelection = true;
                            seedX = pixelX;
                            seedY = pixelY;
                            refillSelection = false;
                            startFloodFill();
                        }
                    } else if (editMode == 3) {
                        float x = event.getX();
                        float y = event.getY();
                        hasSelection = false;
                        float zoom = getZoom();
                        float offsetY = y - toolbarHeight;
                        PointF transform = getTransform();
                        double dx = x - transform.x;
                        double scale = zoom;
                        int pixelX = (int) (float) (dx / scale);
                        int pixelY = (int) (float) ((offsetY - transform.y) / scale);
                        if (pixelX >= 0 && pixelX < previewBitmap.getWidth() && pixelY >= 0 && pixelY < previewBitmap.getHeight()
                                && previewBitmap.getPixel(pixelX, pixelY) != 0) {
                            seedX = pixelX;
                            seedY = pixelY;
                            Bitmap bitmap = previewBitmap;
                            replaceColor(bitmap, bitmap.getPixel(pixelX, pixelY), 0);
                            if (currentPoints.size() != 0) {
                                hasSelection = true;
                                if (undonePathHistory.size() > 0) {
                                    clearRedoHistory();
                                }
                                addCurrentStroke();
                            }
                        }
                    } else if ((editMode == 1 || editMode == 2 || editMode == 7) && moveCount > 0) {
                        if (editMode == 7) {
                            brushView.strokePath.reset();
                            brushView.invalidate();
                            if (strokeInsideImage) {
                                // Keep only the part of the image inside the lasso
                                Bitmap copy = previewBitmap.copy(previewBitmap.getConfig(), true);
                                new Canvas(copy).drawBitmap(previewBitmap, 0.0F, 0.0F, null);
                                // previewBitmap is cleared, the closed lasso path is filled
                                // opaque, and the copy is drawn with SRC_IN so only pixels inside
                                // the path survive.
                                workCanvas.drawColor(0, PorterDuff.Mode.CLEAR);
                                Paint paint = new Paint();
                                paint.setMaskFilter(new BlurMaskFilter(1.0F, BlurMaskFilter.Blur.NORMAL));
                                paint.setAntiAlias(true);
                                workCanvas.drawPath(currentPath, paint);
                                paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
                                workCanvas.drawBitmap(copy, 0.0F, 0.0F, paint);
                                imageView.invalidate();
                            }
                        }
                        // A stroke with no point strictly inside the bitmap is not recorded.
                        if (strokeInsideImage) {
                            addCurrentStroke();
                        }
                    }
                }
                // Stroke state resets on every up handled here, whichever mode was active.
                strokeStarted = false;
                moveCount = 0;
                gestureState = 0;
            }
            // Covers up events taken by the multi-finger branch, which skips the reset above.
            if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_POINTER_UP) {
                gestureState = 0;
            }
            return true;
        }
    }

    /**
     * The background step only reports success; prepareResult has already placed the result in
     * AppState.sourceBitmap. Touches are blocked from onPreExecute until onPostExecute, which returns
     * RESULT_OK and finishes.
     */
    public class SaveTask extends AsyncTask<String, Void, Boolean> {
        @Override
        public Boolean doInBackground(String... params) {
            Boolean result;
            try {
                result = Boolean.TRUE;
            } catch (Exception e) {
                result = Boolean.FALSE;
            }
            return result;
        }

        @Override
        public void onPostExecute(Boolean result) {
            progressBar.setVisibility(View.INVISIBLE);
            // Counts completed saves.
            saveCount++;
            getWindow().clearFlags(16);
            if (result) {
                setResult(RESULT_OK);
                finish();
            }
        }

        @Override
        public void onPreExecute() {
            getWindow().setFlags(16, 16);
        }
    }
}
