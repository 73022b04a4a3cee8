/*
 * Shows the hub layout, sends Start to MainSecActivity and sends Back to App_Main_Activity instead
 * of closing.
 */
package awt.beautyapp.selfiecamera.splashexit.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import awt.beautyapp.selfiecamera.MainSecActivity;
import awt.beautyapp.selfiecamera.R;

/**
 * The hub after onboarding: Start opens the start screen, Back the more-apps screen.
 */
public class App_Second_Activity extends AppCompatActivity {
    /** Set when the more-apps screen's Back opens the exit grid. */
    public static boolean backPressed = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.app_activity_second);
        // Each tap starts a new MainSecActivity on top, and this screen stays in the back stack
        // below it.
        findViewById(R.id.btn_start).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(App_Second_Activity.this, MainSecActivity.class));
            }
        });
    }

    /**
     * super.onBackPressed is not called, so this screen is not finished: it stays under
     * App_Main_Activity and shows again when that one closes.
     */
    @Override
    public void onBackPressed() {
        startActivity(new Intent(App_Second_Activity.this, App_Main_Activity.class));
    }
}
