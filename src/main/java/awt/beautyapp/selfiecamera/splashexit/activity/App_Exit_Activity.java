/*
 * Closes the app as soon as it opens: finishAffinity finishes this activity and the ones below it
 * in its task.
 */
package awt.beautyapp.selfiecamera.splashexit.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Reached by Back on the exit grid: closes the app.
 */
public class App_Exit_Activity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finishAffinity();
    }
}
