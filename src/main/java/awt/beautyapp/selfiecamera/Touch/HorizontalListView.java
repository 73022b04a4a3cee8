/*
 * An AdapterView that builds every item view at once. A change from the adapter sets dataChanged
 * and requests a layout, and onLayout then rebuilds all children and places them left to right.
 * Scrolling uses the view's own scroll offset, which onScroll moves and keeps between 0 and the
 * maxScroll that each layout recomputes. Taps are mapped to the child under the finger.
 */
package awt.beautyapp.selfiecamera.Touch;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListAdapter;

/**
 * Lays its adapter's views out in a row that scrolls sideways by drag; a tap reports the item.
 */
public class HorizontalListView extends AdapterView<ListAdapter> {
    public ListAdapter adapter;
    /** True when the adapter or its data changed: the next layout makes the item views again. */
    public boolean dataChanged;
    /** How far the row can scroll: its width past the view's own. */
    public int maxScroll;

    public DataSetObserver observer = new DataSetObserver() {
        @Override
        public void onChanged() {
            dataChanged = true;
            requestLayout();
        }

        @Override
        public void onInvalidated() {
            onChanged();
        }
    };

    public GestureDetector gestureDetector;

    public HorizontalListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                // distanceX is positive when the finger moves left, which scrolls further right.
                // For example, a scroll of 50 and a distanceX of -80 give -30, which is clamped to
                // 0.
                scrollTo(Math.max(0, Math.min(maxScroll, getScrollX() + (int) distanceX)), 0);
                return true;
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                // Children are laid out in content coordinates, so the scroll offset is added:
                // with a scroll of 120, a tap at x 30 hits the child spanning 100 to 200. Child i
                // is adapter position i because every item is built, in order.
                int x = (int) e.getX() + getScrollX();
                for (int i = 0; i < getChildCount(); i++) {
                    View child = getChildAt(i);
                    if (x >= child.getLeft() && x < child.getRight()) {
                        performItemClick(child, i, adapter.getItemId(i));
                        return true;
                    }
                }
                return false;
            }
        });
    }

    @Override
    public ListAdapter getAdapter() {
        return adapter;
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        if (this.adapter != null) {
            this.adapter.unregisterDataSetObserver(observer);
        }
        this.adapter = adapter;
        if (adapter != null) {
            adapter.registerDataSetObserver(observer);
        }
        scrollTo(0, 0);
        observer.onChanged();
    }

    @Override
    public View getSelectedView() {
        return null;
    }

    @Override
    public void setSelection(int position) {
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        if (dataChanged) {
            dataChanged = false;
            // No views are recycled: getView is always given a null convertView.
            removeAllViewsInLayout();
            for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
                View child = adapter.getView(i, null, this);
                LayoutParams params = child.getLayoutParams();
                addViewInLayout(child, -1, params != null ? params : generateDefaultLayoutParams(), true);
            }
        }
        // Each item is at most as wide and as high as the row.
        int height = bottom - top - getPaddingTop() - getPaddingBottom();
        // The row's height is used for both width and height, so a row 120 high measures each item
        // at most 120 by 120.
        int spec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.AT_MOST);
        int x = getPaddingLeft();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.measure(spec, spec);
            child.layout(x, getPaddingTop(), x + child.getMeasuredWidth(), getPaddingTop() + child.getMeasuredHeight());
            x += child.getMeasuredWidth();
        }
        // For example, five 120-wide items in a 400-wide row with no padding end at x 600, so
        // maxScroll is 200; a row whose items fit gives 0.
        maxScroll = Math.max(0, x + getPaddingRight() - (right - left));
        scrollTo(Math.min(getScrollX(), maxScroll), 0);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        boolean handled = super.dispatchTouchEvent(ev);
        // Children see the event first and the detector always sees it too, so a child that
        // consumes touches does not stop scrolling or taps.
        return gestureDetector.onTouchEvent(ev) || handled;
    }
}
