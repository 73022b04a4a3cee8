/*
 * Walks the app screen by screen under Robolectric, starting from the launcher activity or a named
 * one. After each screen is built it draws the decor view into a PNG, then advances the main
 * looper one second at a time until an activity with a component is started. That activity is
 * built next, and the walk stops once the shared seconds budget runs out.
 */
package awt.beautyapp.selfiecamera;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.TimeUnit;

/**
 * The host's part: starts the launcher activity (or the one named by -Dstart.activity), lets the clock run for
 * -Dstart.seconds, follows each activity the app starts and writes a PNG of each screen to target/screens/.
 * Run: mvn -B -q test -Dtest=StartApp -Dstart.seconds=10
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {
    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        String name = System.getProperty("start.activity");
        // Without the start.activity property the package's launcher intent is used; if there is
        // none the loop never runs.
        Intent intent = name == null ? app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())
                : new Intent().setClassName(app, name);
        File dir = new File("target/screens");
        dir.mkdirs();
        // The budget counts seconds across the whole walk, not per screen, with a default of 10.
        int seconds = Integer.getInteger("start.seconds", 10);
        // shown numbers the PNG files in the order the screens appeared; the loop goes on while a
        // next intent exists.
        for (int second = 0, shown = 0; intent != null; shown++) {
            Activity activity = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName())
                    .asSubclass(Activity.class), intent).setup().get();
            String screen = shown + "_" + activity.getClass().getSimpleName();
            System.out.println("screen " + screen);
            save(activity.getWindow().getDecorView(), new File(dir, screen + ".png"));
            intent = null;
            // An intent without a component, such as a share or a pick, is skipped over while time
            // is left.
            while ((intent == null || intent.getComponent() == null) && second++ < seconds) {
                ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
                intent = shadowOf(app).getNextStartedActivity();
            }
            // A last intent without a component cannot be built into an activity, so it ends the
            // walk.
            if (intent != null && intent.getComponent() == null) {
                intent = null;
            }
        }
    }

    static void save(View view, File file) throws Exception {
        // createBitmap refuses a zero size, so an unmeasured view still gets a 1x1 bitmap.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, view.getWidth()), Math.max(1, view.getHeight()), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
