/*
 * A FrameLayout that holds the sticker image, centred by its layout params, and moves itself by
 * changing its translation as the finger drags. Any touch turns the white selection frame on,
 * deselect turns it off, and dispatchDraw paints it over the children. setColor tints the image
 * and setOpacity sets the whole view's alpha.
 */
package app.makeup;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * An accessory sticker over the photo: its image loaded from a uri, draggable, selectable.
 */
public class StickerView extends FrameLayout {
    public ImageView stickerImage;
    /** Its long click takes the tint off the image. */
    public View deleteButton;
    /** The selection frame shows until deselect(). */
    public boolean showFrame = true;
    public boolean moved;
    public float lastX, lastY;
    public Paint framePaint = new Paint();

    public StickerView(Context context, DisplayImageOptions options, String uri) {
        super(context);
        setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        framePaint.setStyle(Paint.Style.STROKE);
        framePaint.setStrokeWidth(3);
        framePaint.setColor(Color.WHITE);
        stickerImage = new ImageView(context);
        deleteButton = new View(context);
        // This long click undoes only the tint set by setColor; the image itself stays.
        deleteButton.setOnLongClickListener(new OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                stickerImage.clearColorFilter();
                return true;
            }
        });
        addView(stickerImage);
        addView(deleteButton, 0, 0);
        ImageLoader.getInstance().displayImage(uri, stickerImage, options);
    }

    /** 0 is clear, 1 and above opaque. */
    public void setOpacity(float opacity) {
        // Capped at 1: setOpacity(1.5f) gives alpha 1.
        setAlpha(Math.min(opacity, 1f));
    }

    public void setColor(int color) {
        stickerImage.setColorFilter(color);
    }

    public void deselect() {
        showFrame = false;
        invalidate();
    }

    /** A drag moves the sticker; a touch without a move is a click. The touched sticker shows its frame. */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Raw screen coordinates are used because the translation moves the view under the finger,
        // so view-relative coordinates would shift with every step. For example, a last raw point
        // of (100, 200) and a move to (110, 195) raise translationX by 10 and lower translationY
        // by 5.
        if (event.getAction() == MotionEvent.ACTION_MOVE && (event.getRawX() != lastX || event.getRawY() != lastY)) {
            setTranslationX(getTranslationX() + event.getRawX() - lastX);
            setTranslationY(getTranslationY() + event.getRawY() - lastY);
            moved = true;
        } else if (event.getAction() == MotionEvent.ACTION_DOWN) {
            moved = false;
        } else if (event.getAction() == MotionEvent.ACTION_UP && !moved) {
            performClick();
        }
        // Stored on every event, including DOWN, so the first move is measured from where the
        // finger landed.
        lastX = event.getRawX();
        lastY = event.getRawY();
        showFrame = true;
        invalidate();
        return true;
    }

    /**
     * A FrameLayout skips onDraw by default, but dispatchDraw always runs. Drawing after super
     * puts the frame above the image, inset by one pixel.
     */
    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (showFrame) {
            canvas.drawRect(1, 1, getWidth() - 1, getHeight() - 1, framePaint);
        }
    }
}
