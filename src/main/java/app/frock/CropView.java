/*
 * Lasso view for free cropping. Each touch down or move adds a point to the static list and
 * redraws, and onDraw joins consecutive points with white lines over the bitmap. The points and
 * the bitmap are static, so other code reads the trace without a reference to the view, and each
 * new CropView starts a fresh trace.
 */
package app.frock;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Draws the bitmap at 0,0 and, while the finger moves, records the traced points (view pixels,
 * which are the bitmap's pixels) and draws the trace.
 */
public class CropView extends View {
    public static List<PointF> points = new ArrayList<>();
    public static Bitmap bitmap;
    public Paint paint = new Paint();

    public CropView(Context context, Bitmap bitmap) {
        super(context);
        CropView.bitmap = bitmap;
        points.clear();
        paint.setColor(Color.WHITE);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(5);
        paint.setAntiAlias(true);
    }

    @Override
    public void onDraw(Canvas canvas) {
        canvas.drawBitmap(bitmap, 0, 0, null);
        // With fewer than two points no line is drawn, and the last point is never joined back to
        // the first.
        for (int i = 1; i < points.size(); i++) {
            canvas.drawLine(points.get(i - 1).x, points.get(i - 1).y, points.get(i).x, points.get(i).y, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN || event.getAction() == MotionEvent.ACTION_MOVE) {
            points.add(new PointF(event.getX(), event.getY()));
            invalidate();
        }
        return true;
    }
}
