/*
 * Feeds a list widget with one ImageView per asset path, and decodes the whole asset again each
 * time a row is shown.
 */
package adapter;

import android.app.Activity;
import android.graphics.BitmapFactory;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

/**
 * Shows each asset image ("folder/name"), in list order.
 */
public class StickerAdapter2 extends BaseAdapter {
    public ArrayList<String> paths;
    public Activity activity;

    public StickerAdapter2(ArrayList<String> paths, Activity activity) {
        this.paths = paths;
        this.activity = activity;
    }

    @Override
    public int getCount() {
        return paths.size();
    }

    @Override
    public Object getItem(int position) {
        return paths.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled ImageView is reused, and any other convertView is replaced by a new one.
        ImageView view = convertView instanceof ImageView ? (ImageView) convertView : new ImageView(activity);
        try (InputStream in = activity.getAssets().open(paths.get(position))) {
            view.setImageBitmap(BitmapFactory.decodeStream(in));
        } catch (IOException e) {
            // A path that cannot be opened leaves the cell blank, so a reused view never keeps the
            // previous row's picture.
            view.setImageDrawable(null);
        }
        return view;
    }
}
