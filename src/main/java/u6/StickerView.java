package u6;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;

/**
 * An accessory sticker over the photo: its image loaded from a uri, draggable, selectable.
 */
public class StickerView extends FrameLayout {
    public ImageView stickerImage;
    public View deleteButton;

    public StickerView(Context context, DisplayImageOptions options, String uri) {
        super(context);
        stickerImage = new ImageView(context);
        deleteButton = new View(context);
        addView(stickerImage);
        addView(deleteButton);
    }

    public void setOpacity(float opacity) {
    }

    public void setColor(int color) {
    }

    public void deselect() {
    }
}
