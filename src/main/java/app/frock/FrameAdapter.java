/*
 * Adapter over FrameItems that shows only each one's thumbId image, while getItem returns the
 * FrameItem itself.
 */
package app.frock;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import java.util.ArrayList;

/**
 * Shows each frame's thumbnail.
 */
public class FrameAdapter extends BaseAdapter {
    public Context context;
    public ArrayList<FrameItem> items;

    public FrameAdapter(Context context, ArrayList<FrameItem> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Recycled ImageViews are reused, and adjustViewBounds makes each one keep its thumbnail's
        // aspect ratio.
        ImageView view = convertView instanceof ImageView ? (ImageView) convertView : new ImageView(context);
        view.setAdjustViewBounds(true);
        view.setImageResource(items.get(position).thumbId);
        return view;
    }
}
