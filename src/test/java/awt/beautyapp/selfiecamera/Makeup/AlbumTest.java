/*
 * Checks MyCreationActivity's album over the folder the edit screens save into. Saved JPEGs are
 * listed newest first, and tapping one loads it into AppState and opens ShareNewActivity. An empty
 * folder shows the no_creation message instead.
 */
package awt.beautyapp.selfiecamera.Makeup;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import awt.beautyapp.selfiecamera.R;
import state.AppState;

@RunWith(RobolectricTestRunner.class)
public class AlbumTest {
    /** A JPEG in the folder the edit screens save into, as they write it. */
    private static File save(String name, int colour, long time) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        File dir = new File(app.getDataDir(), "Selfie Camera/Beauty Plus Selfie Camera");
        dir.mkdirs();
        File file = new File(dir, name);
        // A 40x30 image keeps the files small; the point (20, 15) read later is its centre.
        Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(colour);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        }
        // The two files get clearly different modification times, so they have a definite order.
        file.setLastModified(time);
        return file;
    }

    @Test
    public void listsTheSavedImagesNewestFirstAndOpensOne() throws Exception {
        save("20240101_100000.jpeg", Color.RED, 1_000_000L);
        File newer = save("20240102_100000.jpeg", Color.BLUE, 2_000_000L);
        MyCreationActivity album = Robolectric.buildActivity(MyCreationActivity.class).setup().get();
        // The looper is idled first so work posted during setup has run before the grid is
        // counted.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        GridView grid = album.findViewById(R.id.creation_grid);
        assertEquals(View.GONE, album.findViewById(R.id.no_creation).getVisibility());
        assertEquals(2, grid.getChildCount());
        // Position 0 holds the newer, blue image.
        grid.performItemClick(grid.getChildAt(0), 0, 0);
        assertEquals(newer.getPath(), AppState.savedImagePath);
        int pixel = AppState.savedBitmap.getPixel(20, 15);
        // JPEG is lossy, so each channel is allowed to differ from pure blue or zero red by up to
        // 8.
        assertEquals(255, Color.blue(pixel), 8);
        assertEquals(0, Color.red(pixel), 8);
        Intent next = shadowOf(album).getNextStartedActivity();
        assertEquals(ShareNewActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void emptyAlbumSaysSo() {
        MyCreationActivity album = Robolectric.buildActivity(MyCreationActivity.class).setup().get();
        assertEquals(View.VISIBLE, album.findViewById(R.id.no_creation).getVisibility());
        // With no files the adapter is empty, and the empty message is visible instead of hidden.
        assertEquals(0, ((GridView) album.findViewById(R.id.creation_grid)).getAdapter().getCount());
    }
}
