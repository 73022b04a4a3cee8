package awt.beautyapp.selfiecamera.Beauty;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Reports single taps on RecyclerView items with their adapter position. It never consumes
 * touches, so scrolling is unaffected.
 */
public class RecyclerTapListener implements RecyclerView.OnItemTouchListener {
    public RecyclerTapListener(Context context, ItemClickListener listener) {
        this.clickListener = listener;
        this.gestureDetector = new GestureDetector(context, new TapGestureListener());
    }

    @Override
    public boolean onInterceptTouchEvent(RecyclerView recyclerView, MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        // Topmost child whose bounds contain the touch point
        // Scans from the highest index down and stops at the first match. Bounds include
        // translation, so moving items are hit where they are drawn. Edges count as inside.
        View childViewUnder = recyclerView.findChildViewUnder(x, y);
        // The gesture detector sees an event only when a child is under it and a listener is set,
        // because of the short-circuit order. It returns true on a tap's up event.
        if (childViewUnder != null && this.clickListener != null && this.gestureDetector.onTouchEvent(event)) {
            ItemClickListener itemClickListener = this.clickListener;
            // The position is -1 when the view has no holder.
            itemClickListener.onItemClick(childViewUnder, recyclerView.getChildAdapterPosition(childViewUnder));
        }
        // Always false, so RecyclerView keeps handling the gesture and onTouchEvent is never
        // routed here.
        return false;
    }

    @Override
    public void onTouchEvent(RecyclerView recyclerView, MotionEvent motionEvent) {
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
    }

    public class TapGestureListener extends GestureDetector.SimpleOnGestureListener {

        /**
         * Returning true makes the detector report a completed single tap on the up event.
         */
        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            return true;
        }
    }

    public interface ItemClickListener {
        void onItemClick(View view, int position);
    }

    public ItemClickListener clickListener;
    public GestureDetector gestureDetector;

}
