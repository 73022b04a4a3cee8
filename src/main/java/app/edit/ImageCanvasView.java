/*
 * Custom view that keeps working copies of one source bitmap and draws the editable copy scaled to
 * fit and centered. The constructor makes three mutable ARGB_8888 copies, editBitmap, undoBitmap
 * and baseBitmap, with canvases on the edit and base copies, and drawing into the image goes
 * through editCanvas. onSizeChanged builds displayMatrix, which onDraw then uses to place
 * editBitmap. restoreBase paints baseBitmap back over the edit, and saveImage writes editBitmap
 * out as a PNG.
 */
package app.edit;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Bitmap.Config;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.Rect;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import util.AppPaths;

public class ImageCanvasView extends View
{
	public Bitmap tempBitmap;
	public Canvas tempCanvas;
    /**
     * Bitmap passed to the constructor; the three working copies and the fit scale are all taken
     * from it.
     */
    public Bitmap sourceImage;

    public Canvas sourceCanvas;

    /**
     * Copy of the source that restoreBase paints back over the edited image.
     */
    public Bitmap baseBitmap;

    public Bitmap undoBitmap;

    /**
     * Mutable copy that onDraw shows and saveImage writes.
     */
    public Bitmap editBitmap;

    public Canvas editCanvas;

    public Bitmap keyBitmap;

    public Bitmap maskBitmap;

    public Bitmap lipBitmap;

    public Bitmap workBitmap;

    public Bitmap previewBitmap;

    public Bitmap overlayBitmap;

    public Bitmap innerBitmap;

    public Bitmap thumbBitmap;

    public Bitmap brushBitmap;

    public Point hotPoint;

    public Point touchPoint;

    public int[] histogram;

    public int[] lutArray;

    public int[] tintArray;

    public Rect cropRect;

    public int[] colorMap;

    public Rect dirtyRect;

    public Rect trimRect;

    public Rect maskRect;

    public Rect imageRect;

    public Rect lipRect;

    public Rect keyRect;

    public Rect frameRect;

    public Rect jointRect;

    public Rect gridRect;

    public Rect sourceRect;

    public Rect destRect;

    public Rect boundsRect;

    public Rect clipRect;

    public List<CurvePoint> curvePoints;

    public List<CurvePoint> strokePoints;

    public Path underPath;

    public Path cropPath;

    public Path brushPath;

    public Path drawPath;

    public Path maskPath;

    public Path erasePath;

    public Path smoothPath;

    public Path outlinePath;

    public Path selectionPath;

    public Path eraserPath;

    public Path noisePath;

    public Path guidePath;

    public Path stencilPath;

    public Path curvePath;

    public Path strokePath;

    public Path clipPath;

	public Paint bitmapPaint;
	
	public Paint basePaint;
	
	public Paint borderPaint;
	
	public Paint outlinePaint;
	
	public Paint shadePaint;
	
	public Paint whitePaint;
	
	public Paint dotPaint;
	
	public Paint blurPaint;

    public Paint shadowPaint;

    public Paint glowPaint;
    public Canvas brushCanvas;
    public Canvas maskCanvas;
    public Canvas overlayCanvas;
    public Canvas scratchCanvas;
    public Paint highlightPaint;
    public Paint fillPaint;
    public Paint textPaint;
    public int eraserSize;
    public int brushSize;

	public ImageCanvasView(Context context, Bitmap bitmap0)
	{
    	super(context);
    	new ArrayList<>();
    	new ArrayList<>();
    	new Point();
    	new ArrayList<>();
    	new ArrayList<>();
    	new Point();
    	
        scratchCanvas = new Canvas();
    	appContext=context;
    	sourceImage = bitmap0;

    	bitmapPaint = new Paint();
        bitmapPaint.setFilterBitmap(true);
        basePaint = new Paint();
        borderPaint = new Paint();
        outlinePaint = new Paint();
        outlinePaint.setAntiAlias(true);
        outlinePaint.setStyle(Paint.Style.STROKE);
        outlinePaint.setStrokeWidth(1);
        outlinePaint.setColor(0xff000000);
        shadePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        shadePaint.setColor(0x7fff7f50);
        shadePaint.setStyle(Paint.Style.FILL);
        whitePaint = new Paint();
        whitePaint.setColor(0xffffffff);
        whitePaint.setStrokeWidth(3);
        whitePaint.setStyle(Paint.Style.FILL);
        whitePaint.setAntiAlias(true);

        curvePoints = new ArrayList<CurvePoint>();
        strokePoints = new ArrayList<CurvePoint>();
        undoPoints = new ArrayList<CurvePoint>();
        redoPoints = new ArrayList<CurvePoint>();
        smoothedPoints = new ArrayList<CurvePoint>();
        snapshotPoints = new ArrayList<CurvePoint>();
        pendingPoints = new ArrayList<>();
    	hasChanged=false;
    	
    	// The copy must be mutable, because a Canvas cannot be built on an immutable bitmap.
    	editBitmap = sourceImage.copy(Config.ARGB_8888, true);
    	editCanvas = new Canvas(editBitmap);
    	
    	undoBitmap = sourceImage.copy(Config.ARGB_8888, true);
    	
    	baseBitmap = sourceImage.copy(Config.ARGB_8888, true);
    	baseCanvas = new Canvas(baseBitmap);
    }

	public boolean drawEnabled = true;

	public boolean zoomEnabled = false;

	public boolean undoEnabled = false;

	public boolean redoEnabled = false;

	public boolean smoothEnabled = false;

	public boolean fillEnabled = false;

	public boolean eraseEnabled = false;
    public Context appContext;
    public int[] pixelBuffer;
    public Canvas baseCanvas;
    public List<CurvePoint> pendingPoints;
    public boolean hasChanged;
    public Matrix displayMatrix;
    public List<CurvePoint> smoothedPoints;
    public List<CurvePoint> snapshotPoints;
    public List<CurvePoint> undoPoints;
    public List<CurvePoint> redoPoints;

    @Override
    public void setOnCreateContextMenuListener(View.OnCreateContextMenuListener l) {
        super.setOnCreateContextMenuListener(l);
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh)
    {
        super.onSizeChanged(w, h, oldw, oldh);
        // A zero or negative size returns early and leaves any earlier displayMatrix in place.
        if (w <= 0 || h <= 0)
            return;
        float bw = sourceImage.getWidth();
        float bh = sourceImage.getHeight();
        float w2 = w;
        float h2 = h;
		// The smaller ratio keeps the whole image visible. For example, a 1080x1920 view and a
		// 2000x1000 image give min(0.54, 1.92)=0.54, a 1080x540 image, tx=0 and
		// ty=(1920-540)/2=690.
		float scale = Math.min(w2 / bw, h2 / bh);
        displayMatrix = new Matrix();
        displayMatrix.reset();
        displayMatrix.postScale(scale, scale);
        float tx = (w2 - bw * scale) / 2;
        float ty = (h2 - bh * scale) / 2;
        displayMatrix.postTranslate(tx, ty);
        invalidate();
    }
    
    public void restoreBase()
	{
		// Draws at the origin with no paint; both bitmaps are copies of the same source, so they
		// line up pixel for pixel.
		editCanvas.drawBitmap(baseBitmap, 0, 0, null);
	}

	/**
	 * The file name is the current millisecond time, so saves within the same millisecond share a
	 * path. Returns null when the file could not be written.
	 */
	public String saveImage()
    {
		long currentTime = System.currentTimeMillis();
		String currentTimeStr = String.valueOf(currentTime);

		// outputDir is joined with no separator, so it has to end with one.
		String filePath =  AppPaths.outputDir + currentTimeStr + ".png";
		File imageFile=new File(filePath);
		// The result of mkdirs is not checked, so a folder that cannot be made shows up as an
		// exception from the stream below.
		imageFile.getParentFile().mkdirs();
        try (FileOutputStream stream = new FileOutputStream(filePath))
        {
			// PNG is lossless, so the quality of 100 is ignored; a false return from compress
			// falls through to null.
			if (editBitmap.compress(Bitmap.CompressFormat.PNG, 100, stream)) {
				stream.flush();
				return filePath;
			}
		}
        catch (Exception exception)
        {
            exception.printStackTrace();
        }
        return null;
    }
	
	@Override
	public void onDraw(Canvas canvas)
    {
        // Depends on displayMatrix having been built by onSizeChanged.
        canvas.drawBitmap(editBitmap, displayMatrix, bitmapPaint);
    }
}
