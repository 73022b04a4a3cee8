/*
 * Draws one bitmap as a draggable sticker and reports touches to an OperationListener. bitmapRect
 * gives the geometry for both onDraw and onTouchEvent. onDraw places the bitmap there and, while
 * in edit, adds a white frame and a red delete handle. onTouchEvent hit-tests the same rectangle,
 * so what is drawn and what is touched always agree. A down inside the bitmap starts a drag, and
 * later MOVE events add the finger's travel to moveX and moveY.
 */
package widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.widget.ImageView;

/**
 * An edit sticker: draws its bitmap centred (no larger than the view), moves by drag, and while in edit shows an
 * edit frame with a delete handle on its top-left corner. Touches outside the bitmap go on to the views below.
 */
public class StickerView extends ImageView {
    /**
     * All three callbacks fire only on ACTION_DOWN. onDeleteClick fires for a down on the handle.
     * onEdit fires for a down inside the bitmap, but only when the sticker is not already in edit.
     * onTop fires for every down inside the bitmap.
     */
    public interface OperationListener {
        void onDeleteClick();

        void onEdit(StickerView stickerView);

        void onTop(StickerView stickerView);
    }

    public OperationListener operationListener;
    public boolean inEdit;
    public Bitmap bitmap;
    /** How far the bitmap has been dragged from the view's centre. */
    public float moveX, moveY;
    /** The finger's last position while dragging. */
    public float lastX, lastY;
    public float handleRadius;
    public Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public StickerView(Context context) {
        super(context);
        // The handle radius is 12 dp in pixels. At density 2 that is 24 px, which gives a 4 px
        // stroke on the next line.
        handleRadius = 12 * context.getResources().getDisplayMetrics().density;
        paint.setStrokeWidth(handleRadius / 6);
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        invalidate();
    }

    @Override
    public void setImageResource(int resId) {
        setBitmap(BitmapFactory.decodeResource(getResources(), resId));
    }

    public void setInEdit(boolean inEdit) {
        this.inEdit = inEdit;
        invalidate();
    }

    public void setOperationListener(OperationListener operationListener) {
        this.operationListener = operationListener;
    }

    /** Where the bitmap is drawn: centred plus the drag, scaled down to fit the view. */
    public RectF bitmapRect() {
        // The scale never exceeds 1, so small bitmaps keep their size. A 640x480 bitmap in a
        // 320x470 view gets min(1, 0.5, 0.98) = 0.5 and is drawn at 320x240.
        float scale = Math.min(1f, Math.min((float) getWidth() / bitmap.getWidth(), (float) getHeight() / bitmap.getHeight()));
        float halfWidth = bitmap.getWidth() * scale / 2, halfHeight = bitmap.getHeight() * scale / 2;
        float centerX = getWidth() / 2f + moveX, centerY = getHeight() / 2f + moveY;
        return new RectF(centerX - halfWidth, centerY - halfHeight, centerX + halfWidth, centerY + halfHeight);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (bitmap == null) {
            return;
        }
        RectF rect = bitmapRect();
        canvas.drawBitmap(bitmap, null, rect, null);
        if (inEdit) {
            paint.setStyle(Paint.Style.STROKE);
            paint.setColor(Color.WHITE);
            canvas.drawRect(rect, paint);
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(Color.RED);
            canvas.drawCircle(rect.left, rect.top, handleRadius, paint);
            paint.setColor(Color.WHITE);
            float arm = handleRadius / 2;
            canvas.drawLine(rect.left - arm, rect.top - arm, rect.left + arm, rect.top + arm, paint);
            canvas.drawLine(rect.left - arm, rect.top + arm, rect.left + arm, rect.top - arm, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (bitmap == null) {
            return false;
        }
        RectF rect = bitmapRect();
        float x = event.getX(), y = event.getY();
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            // The handle is centred on the top-left corner, so part of it lies outside the bitmap.
            // It is tested before rect.contains so that outer part is not refused.
            if (inEdit && Math.hypot(x - rect.left, y - rect.top) <= handleRadius) {
                if (operationListener != null) {
                    operationListener.onDeleteClick();
                }
                return true;
            }
            if (!rect.contains(x, y)) {
                // Returning false on DOWN means this view gets no more events of the gesture, so
                // they go to the views below.
                return false;
            }
            if (operationListener != null) {
                if (!inEdit) {
                    operationListener.onEdit(this);
                }
                operationListener.onTop(this);
            }
        } else if (event.getActionMasked() == MotionEvent.ACTION_MOVE) {
            // lastX and lastY are set on every accepted event, so the first MOVE measures from the
            // down point. A down at x 100 and a move to x 200 add 100 to moveX.
            moveX += x - lastX;
            moveY += y - lastY;
            invalidate();
        }
        lastX = x;
        lastY = y;
        return true;
    }
}
