/*
 * Binds three parallel lists to grid cells. Position i takes its label from names, its icon from
 * iconUrls through the shared Universal Image Loader, and its tap target from links. The
 * constructor makes sure the loader's singleton is set up before any bind asks it to display an
 * image. A tap hands the link to whatever app can view it.
 */
package adapter;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.util.ArrayList;

import awt.beautyapp.selfiecamera.R;

/**
 * The more-apps grid: one cell per app, its icon with its name under it; a tap opens the app's link.
 */
public class MoreAppsAdapter extends RecyclerView.Adapter<MoreAppsAdapter.Holder> {
    public Context context;
    public ArrayList<String> links;
    public ArrayList<String> iconUrls;
    public ArrayList<String> names;

    /**
     * The three lists are read by the same index, and names sets the count, so links and iconUrls
     * must hold at least as many entries as names.
     */
    public MoreAppsAdapter(Context context, ArrayList<String> links, ArrayList<String> iconUrls, ArrayList<String> names) {
        this.context = context;
        this.links = links;
        this.iconUrls = iconUrls;
        this.names = names;
        // init runs only when the singleton is not yet set up, so later adapters reuse the first
        // configuration, which is built from the application context rather than this screen's.
        if (!ImageLoader.getInstance().isInited()) {
            ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(context.getApplicationContext()));
        }
    }

    public static class Holder extends RecyclerView.ViewHolder {
        public ImageView icon;
        public TextView name;

        public Holder(View view) {
            super(view);
            icon = view.findViewById(R.id.app_icon);
            name = view.findViewById(R.id.app_label);
        }
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(context).inflate(R.layout.more_apps_item, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, final int position) {
        holder.name.setText(names.get(position));
        ImageLoader.getInstance().displayImage(iconUrls.get(position), holder.icon);
        // A new listener is set on every bind, so a recycled cell always opens the link of the
        // position it now shows.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A link that no installed app handles is ignored.
                try {
                    context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(links.get(position))));
                } catch (ActivityNotFoundException e) {
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return names.size();
    }
}
