/*
 * Adapter for a grid or list of drawables: each row is an ImageView showing the resource id at
 * that position.
 */
package effects;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import java.util.ArrayList;

/**
 * Shows each sticker drawable, in list order.
 */
public class StickerAdapter extends BaseAdapter {
    public Activity activity;
    public ArrayList<Integer> ids;

    public StickerAdapter(Activity activity, ArrayList<Integer> ids) {
        this.activity = activity;
        // The list is kept, not copied, so later changes to it show once the adapter is told of
        // them.
        this.ids = ids;
    }

    @Override
    public int getCount() {
        return ids.size();
    }

    @Override
    public Object getItem(int position) {
        return ids.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled ImageView is reused and given the new image; any other convertView is
        // replaced with a fresh one.
        ImageView view = convertView instanceof ImageView ? (ImageView) convertView : new ImageView(activity);
        view.setImageResource(ids.get(position));
        return view;
    }
}
