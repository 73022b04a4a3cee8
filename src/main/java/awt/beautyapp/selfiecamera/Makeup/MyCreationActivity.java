/*
 * Builds the list of saved images once, in onCreate. It lists the save folder, keeps names ending
 * in .jpeg and sorts them by last-modified time, newest first; an empty list shows the no_creation
 * view. The grid's adapter reads that list, and a tap puts the file's path and a full decode of it
 * into AppState before ShareNewActivity starts.
 */
package awt.beautyapp.selfiecamera.Makeup;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import awt.beautyapp.selfiecamera.R;

import image.BitmapLoader;

import state.AppState;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;

/**
 * The album: the JPEGs the edit screens saved, newest first; a tap opens one in ShareNewActivity.
 */
public class MyCreationActivity extends AppCompatActivity {
    public ArrayList<File> files = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.my_creation_activity);
        // The folder the edit screens save into.
        File[] list = new File(getDataDir().toString(), getResources().getString(R.string.app_name) + "/Beauty Plus Selfie Camera").listFiles();
        // listFiles gives null when the folder is missing or unreadable; the list then stays empty
        // and only the no_creation view shows.
        if (list != null) {
            for (File file : list) {
                // The match is case sensitive, so a file ending in .jpg or .JPEG is left out.
                if (file.getName().endsWith(".jpeg")) {
                    files.add(file);
                }
            }
        }
        // b is compared to a to reverse the order, so files modified at 100 and 200 come out as
        // 200, then 100.
        Collections.sort(files, (a, b) -> Long.compare(b.lastModified(), a.lastModified()));
        findViewById(R.id.no_creation).setVisibility(files.isEmpty() ? View.VISIBLE : View.GONE);
        GridView grid = findViewById(R.id.creation_grid);
        grid.setAdapter(new BaseAdapter() {
            @Override
            public int getCount() {
                return files.size();
            }

            @Override
            public Object getItem(int position) {
                return files.get(position);
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                ImageView view = convertView instanceof ImageView ? (ImageView) convertView : new ImageView(MyCreationActivity.this);
                view.setAdjustViewBounds(true);
                // Each call decodes the file again through BitmapLoader; nothing is kept between
                // scrolls.
                view.setImageBitmap(new BitmapLoader().decodeScaled(files.get(position).getPath(), 300));
                return view;
            }
        });
        grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // ShareNewActivity reads both values when it starts, so they are set before the
                // intent goes out.
                AppState.savedImagePath = files.get(position).getPath();
                AppState.savedBitmap = BitmapFactory.decodeFile(AppState.savedImagePath);
                startActivity(new Intent(MyCreationActivity.this, ShareNewActivity.class));
            }
        });
    }
}
