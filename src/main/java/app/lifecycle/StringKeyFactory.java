package app.lifecycle;

import android.app.Activity;

import cache.KeyGenerator;

public class StringKeyFactory implements ActivityAwareListener, KeyGenerator {

    public StringKeyFactory(int i) {
    }

    /**
     * The key is the decimal string of hashCode, so two different strings can share a key.
     */
    @Override
    public String buildKey(String str) {
        return String.valueOf(str.hashCode());
    }

    @Override
    public void onActivity(Activity activity) {

    }
}
