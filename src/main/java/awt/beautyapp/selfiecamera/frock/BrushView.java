/*
 * Draws a guide overlay on top of the image: a red dot at (centerX, centerY) and, above it, a
 * yellow ring, a raised red cross, or a yellow path with a red cross, depending on mode. Callers
 * move the marker by writing the public centre fields and the path directly, then pick the shape
 * with setMode. onDraw reads all of them each time the view redraws, and every size is a multiple
 * of the whole-number density set in the constructor.
 */
package awt.beautyapp.selfiecamera.frock;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.widget.ImageView;

public class BrushView extends ImageView {
    /**
     * Drawn in yellow only in path mode; the view draws it as given and never adds points to it
     * itself.
     */
    public Path strokePath;
    public int modeCircle = 1; //Take Circle
    public int modePath = 3; //Take Path
    public int mode = 1,modeCross=2; //Default mode is Circle
    /**
     * Alpha, from 0 to 255, for the yellow path, the ring and the cross; the red dot uses 255.
     */
    public int strokeAlpha = 200;

    public int density;
    public final float crossOffset;
    public float circleOffset;
    public float circleRadius;
    public float dotRadius;
    public float centerX;
    public float centerY;
    public float crossHalfSize;

    public BrushView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);

        // the centre is computed before density is read, so it starts at 0
        this.centerX = 166 * this.density;
        this.centerY = this.density * 200;
        // density is truncated to an int, so a 2.75 screen scales by 2 and a 1.5 screen by 1; a
        // screen below 1 scales by 1 too, not 0. Every size below uses that whole number, e.g.
        // crossHalfSize is 66 at density 2.
        this.crossHalfSize = ((this.density = Math.max(1, (int) this.getResources().getDisplayMetrics().density)) * 33);
        this.strokePath = new Path();
        this.circleOffset = 100 * this.density;
        this.dotRadius = 3 * this.density;
        this.crossOffset = 66 * this.density;
        this.circleRadius = 33 * this.density;
    }

    /**
     * Makes new Paints on each call and draws in a fixed order: the path first, then the dot, then
     * the ring or cross on top.
     */
    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.save();

        // Mode 0 leaves only what super drew, since a transparent colour drawn over it changes
        // nothing.
        if (this.mode == 0) {
            canvas.drawColor(android.graphics.Color.TRANSPARENT);
        } else {
            if (this.mode == this.modePath) {
                final Paint paint = new Paint();
                paint.setColor(Color.argb(strokeAlpha, 255, 255, 0));
                paint.setStrokeWidth(density * 3);
                paint.setStyle(Paint.Style.STROKE);
                canvas.drawPath(this.strokePath, paint);
            }

            // The constructor sets circleOffset to 100 times density, so the dot shows in every
            // non-zero mode unless a caller sets the offset to 0 or below; cross mode shows the
            // dot even then.
            if (this.circleOffset > 0.0f || this.mode == this.modeCross) {
                final Paint paint2 = new Paint();
                paint2.setColor(Color.argb(255, 255, 0, 0));
                paint2.setAntiAlias(true);
                canvas.drawCircle(this.centerX, this.centerY, this.dotRadius, paint2);
            }

            // At density 2 the ring has radius 66 and is centred 200 px above the dot, so it sits
            // clear of the marker point.
            if (this.mode == this.modeCircle) {
                final Paint paint3 = new Paint();
                paint3.setColor(Color.argb(strokeAlpha, 255, 255, 0));
                paint3.setAntiAlias(true);
                paint3.setStrokeWidth(density * 3);
                paint3.setStyle(Paint.Style.STROKE);
                canvas.drawCircle(this.centerX, this.centerY - this.circleOffset, this.circleRadius, paint3);
            } else if (this.mode == this.modePath) {
                final Paint paint5 = new Paint();
                paint5.setColor(Color.argb(strokeAlpha, 255, 0, 0));
                paint5.setStyle(Paint.Style.STROKE);
                paint5.setStrokeWidth(density * 4);
                paint5.setAntiAlias(true);
                paint5.setStrokeWidth(1 * density);
                // Both arms meet circleOffset above the dot and reach crossHalfSize to each side,
                // e.g. a 132 px cross 200 px up at density 2.
                canvas.drawLine(this.centerX - this.crossHalfSize, this.centerY - this.circleOffset, this.centerX + this.crossHalfSize, this.centerY - this.circleOffset, paint5);
                canvas.drawLine(this.centerX, this.centerY - this.crossHalfSize - this.circleOffset, this.centerX, this.centerY + this.crossHalfSize - this.circleOffset, paint5);

            } else if (this.mode == this.modeCross) {
                final Paint paint4 = new Paint();
                paint4.setColor(Color.argb(strokeAlpha, 255, 0, 0));
                paint4.setStyle(Paint.Style.STROKE);
                paint4.setStrokeWidth(density * 4);
                paint4.setAntiAlias(true);
                paint4.setStrokeWidth(1*density);
                // The same cross, raised by crossOffset instead (132 px at density 2), so it sits
                // nearer the dot than in path mode.
                canvas.drawLine(this.centerX - this.crossHalfSize, this.centerY - this.crossOffset, this.centerX + this.crossHalfSize, this.centerY - this.crossOffset, paint4);
                canvas.drawLine(this.centerX, this.centerY - this.crossHalfSize - this.crossOffset, this.centerX, this.centerY + this.crossHalfSize - this.crossOffset, paint4);
            }
        }
    }

    /**
     * Only stores the value; the new shape appears on the next redraw, which this method does not
     * request.
     */
    public void setMode(int mode) {
        this.mode = mode;
    }

}
