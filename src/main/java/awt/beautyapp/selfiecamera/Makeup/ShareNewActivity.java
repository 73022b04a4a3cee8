/*
 * Shows AppState.savedBitmap, which the caller must set before starting this screen. The share
 * button inserts that bitmap into the media store and sends the returned content uri with
 * ACTION_SEND through a chooser.
 */
package awt.beautyapp.selfiecamera.Makeup;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import awt.beautyapp.selfiecamera.R;

import state.AppState;

/**
 * Shows the image an edit screen saved (AppState.savedBitmap, its file AppState.savedImagePath)
 * and offers it to other apps.
 */
public class ShareNewActivity extends AppCompatActivity {
    public ImageView savedImage;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.share_new_activity);
        savedImage = findViewById(R.id.saved_image);
        savedImage.setImageBitmap(AppState.savedBitmap);
        findViewById(R.id.share_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareImage();
            }
        });
    }

    /** Puts the image in the media store and sends it through a chooser, as the banner is shared. */
    public void shareImage() {
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("image/*");
        // Each tap inserts a new copy into the shared image collection, and the returned string is
        // the new entry's content uri.
        String path = MediaStore.Images.Media.insertImage(getContentResolver(), AppState.savedBitmap, null, null);
        shareIntent.putExtra(Intent.EXTRA_STREAM, Uri.parse(path));
        // The chooser makes the user pick a target app every time, even if one is set as the
        // default.
        startActivity(Intent.createChooser(shareIntent, "Share Image using"));
    }
}
