/*
 * Callback that receives an Activity through onActivity.
 */
package app.lifecycle;

import android.app.Activity;

public interface ActivityAwareListener {
    void onActivity(Activity activity);
}
