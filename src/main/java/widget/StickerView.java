package widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

/**
 * An edit sticker: a bitmap that moves by drag and shows an edit frame with a delete handle while
 * in edit.
 */
public class StickerView extends ImageView {
    public interface OperationListener {
        void onDeleteClick();

        void onEdit(StickerView stickerView);

        void onTop(StickerView stickerView);
    }

    public OperationListener operationListener;
    public boolean inEdit;

    public StickerView(Context context) {
        super(context);
    }

    public void setBitmap(Bitmap bitmap) {
        setImageBitmap(bitmap);
    }

    public void setInEdit(boolean inEdit) {
        this.inEdit = inEdit;
        invalidate();
    }

    public void setOperationListener(OperationListener operationListener) {
        this.operationListener = operationListener;
    }
}
