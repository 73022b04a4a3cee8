/*
 * Screen with a start button and a native ad; each of its two navigation paths first asks the
 * shared AdManager for an interstitial and only moves on inside the ad's onAdFinished callback.
 */
package awt.beautyapp.selfiecamera;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatButton;

import awt.beautyapp.selfiecamera.activity.Home_activity;
import awt.beautyapp.selfiecamera.splashexit.activity.App_Second_Activity;

import ads.AdManager;
import androidx.appcompat.app.AppCompatActivity;

public class MainSecActivity extends AppCompatActivity {

    @Override
    public void onBackPressed() {
        // Back press never calls super, so leaving depends entirely on the interstitial callback
        // running.
        AdManager.getInstance(this).showInterstitialAd(this, new AdManager.AdCallback() {
            @Override
            public void onAdFinished() {
                Intent intent = new Intent(MainSecActivity.this, App_Second_Activity.class);
                startActivity(intent);
                // finishAffinity closes this activity and those below it in the same task, leaving
                // the newly started App_Second_Activity.
                finishAffinity();
                finish();
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_sec);
        // The native ad is rendered into the layout's nativ_ad_large container.
        AdManager.getInstance(this).showNativeAd(this, (LinearLayout) findViewById(R.id.nativ_ad_large));

        AppCompatButton btn_start = (AppCompatButton) findViewById(R.id.btn_startsec);

        btn_start.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AdManager.getInstance(MainSecActivity.this).showInterstitialAd(MainSecActivity.this, new AdManager.AdCallback() {
                    @Override
                    public void onAdFinished() {
                        // This activity is not finished here, so back from Home_activity returns
                        // to it.
                        Intent intent = new Intent(MainSecActivity.this, Home_activity.class);
                        startActivity(intent);
                    }
                });
            }
        });
    }
}
