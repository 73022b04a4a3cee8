/*
 * Names a cache file by the decimal hashCode of the key, which can be negative; the activity
 * callback does nothing.
 */
package app.lifecycle;

import android.app.Activity;

import com.nostra13.universalimageloader.cache.disc.naming.FileNameGenerator;

public class StringKeyFactory implements ActivityAwareListener, FileNameGenerator {

    public StringKeyFactory(int i) {
    }

    @Override
    public String generate(String str) {
        return String.valueOf(str.hashCode());
    }

    @Override
    public void onActivity(Activity activity) {

    }
}
