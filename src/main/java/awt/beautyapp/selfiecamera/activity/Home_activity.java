/*
 * Home screen hub that sends each tile tap through an interstitial ad and acts only once AdManager
 * calls onAdFinished. The camera, frock, saree and album tiles set shared AppState fields and
 * start their screens directly. The editor and makeup tiles open the system image picker and get
 * the result back through onActivityResult. That method decodes the picked image into
 * AppState.doneBitmap and then launches CropActivity. Back also waits for an ad, then moves to
 * MainSecActivity and closes this task's stack.
 */
package awt.beautyapp.selfiecamera.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import awt.beautyapp.selfiecamera.MainSecActivity;
import awt.beautyapp.selfiecamera.Makeup.CropActivity;
import awt.beautyapp.selfiecamera.Makeup.MyCreationActivity;
import awt.beautyapp.selfiecamera.R;
import awt.beautyapp.selfiecamera.camera.Act_Camera;
import awt.beautyapp.selfiecamera.frock.FrockSelectFrame;

import androidx.appcompat.app.AppCompatActivity;
import state.AppState;
import ads.AdManager;

import java.io.IOException;
import java.util.Objects;

public class Home_activity extends AppCompatActivity {
    public static boolean sessionFlag = false;

    /**
     * A Handler built with no looper argument binds to the thread that constructs the activity;
     * its only use is delaying timeoutTask from onResume.
     */
    public Handler handler = new Handler();
    public Runnable timeoutTask = new Runnable() {
        @Override
        public void run() {
            // Scheduled from onResume; currently has no work to do.
        }
    };

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Request 100 is the makeup gallery pick and 200 is the editor
        // pick. Both go on to CropActivity with request code 777 once the picked image decodes.
        if (resultCode == RESULT_OK){
            // A makeup pick that returns RESULT_OK enters here and returns at the end, so the
            // request-200 path below never sees it.
            if (requestCode == 100){
                try {
                    // If decoding throws, doneBitmap keeps the null the button set, and no crop
                    // screen opens.
                    AppState.doneBitmap = MediaStore.Images.Media.getBitmap(this.getContentResolver(), intent.getData());
                } catch (IOException e) {
                    e.printStackTrace();
                }
                if (AppState.doneBitmap != null) {
                    startActivityForResult(new Intent(this, CropActivity.class), 777);
                }
                return;
            }
        }
        // Any cancelled pick ends here. For example, request 100 with RESULT_CANCELED skips the
        // block above and exits at this test, leaving doneBitmap as the button set it.
        if (resultCode != RESULT_OK || requestCode != 200) {
            return;
        }
        try {
            // This is the same decode as the makeup branch; intent.getData() is the content URI
            // the picker returned for the chosen image.
            AppState.doneBitmap = MediaStore.Images.Media.getBitmap(this.getContentResolver(), intent.getData());
        } catch (IOException e2) {
            e2.printStackTrace();
        }
        if (AppState.doneBitmap != null) {
            startActivityForResult(new Intent(this, CropActivity.class), 777);
        }
    }

    @Override
    public void onBackPressed() {
        // Navigation happens only inside onAdFinished, so back has no effect until AdManager
        // invokes the callback.
        AdManager.getInstance(Home_activity.this).showInterstitialAd(Home_activity.this, new AdManager.AdCallback() {
            @Override
            public void onAdFinished() {
                Intent intent = new Intent(Home_activity.this, MainSecActivity.class);
                startActivity(intent);
                // finishAffinity also closes the activities beneath this one that share its
                // affinity, so back from MainSecActivity does not return to them; finish
                // afterwards targets this activity itself.
                finishAffinity();
                finish();
            }
        });
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.start_activity);
        // The fullscreen flag is applied after setContentView and hides the status bar for this
        // window.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        LinearLayout layout = findViewById(R.id.nativ_ad_small);
        // The native ad is placed into the nativ_ad_small container as soon as the layout is
        // inflated, without waiting for any tap.
        AdManager.getInstance(Home_activity.this).showNativeAd(Home_activity.this, layout);


        ((ImageView) findViewById(R.id.camera_btn)).setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                AdManager.getInstance(Home_activity.this).showInterstitialAd(Home_activity.this, new AdManager.AdCallback() {
                    @Override
                    public void onAdFinished() {
                        // sourceMode is 2 for camera, 1 for the editor and 0 for makeup.
                        AppState.sourceMode = 2;
                        Home_activity.this.startActivity(new Intent(Home_activity.this, Act_Camera.class));
                    }
                });
            }
        });
        ((ImageView) findViewById(R.id.beauty_editor)).setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                AdManager.getInstance(Home_activity.this).showInterstitialAd(Home_activity.this, new AdManager.AdCallback() {
                    @Override
                    public void onAdFinished() {
                        AppState.sourceMode = 1;
                        // Clears the picked bitmap so only the pick result will be set.
                        AppState.doneBitmap = null;

                        Home_activity home_activity = Home_activity.this;
                        Objects.requireNonNull(home_activity);
                        // Request code 200 ties this pick to the editor branch of
                        // onActivityResult.
                        home_activity.startActivityForResult(new Intent("android.intent.action.PICK", MediaStore.Images.Media.EXTERNAL_CONTENT_URI),
                                200);
                    }
                });
            }
        });
        ((ImageView) findViewById(R.id.beauty_makeup_btn)).setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                AdManager.getInstance(Home_activity.this).showInterstitialAd(Home_activity.this, new AdManager.AdCallback() {
                    @Override
                    public void onAdFinished() {
                        AppState.sourceMode = 0;
                        // The bitmap is cleared before the pick with request code 100, whose
                        // result goes to the makeup branch of onActivityResult.
                        AppState.doneBitmap = null;
                        Home_activity home_activity = Home_activity.this;
                        Objects.requireNonNull(home_activity);
                        home_activity.startActivityForResult(new Intent("android.intent.action.PICK", MediaStore.Images.Media.EXTERNAL_CONTENT_URI),
                                100);
                    }
                });
            }
        });
        ((ImageView) findViewById(R.id.frock_btn)).setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                AdManager.getInstance(Home_activity.this).showInterstitialAd(Home_activity.this, new AdManager.AdCallback() {
                    @Override
                    public void onAdFinished() {
                        // Frock (0) and saree (1) share FrockSelectFrame, which is told apart only
                        // by frameType.
                        AppState.frameType = 0;
                        Home_activity.this.startActivity(new Intent(Home_activity.this, FrockSelectFrame.class));
                    }
                });
            }
        });
        ((ImageView) findViewById(R.id.saree_btn)).setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                AdManager.getInstance(Home_activity.this).showInterstitialAd(Home_activity.this, new AdManager.AdCallback() {
                    @Override
                    public void onAdFinished() {
                        AppState.frameType = 1;
                        Home_activity.this.startActivity(new Intent(Home_activity.this, FrockSelectFrame.class));
                    }
                });
            }
        });
        ((ImageView) findViewById(R.id.album_btn)).setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                AdManager.getInstance(Home_activity.this).showInterstitialAd(Home_activity.this, new AdManager.AdCallback() {
                    @Override
                    public void onAdFinished() {
                        // The album tile sets no AppState field before opening MyCreationActivity.
                        Home_activity.this.startActivity(new Intent(Home_activity.this, MyCreationActivity.class));
                    }
                });
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // timeoutTask is posted 4000 ms after each resume; its body is empty, so the only effect
        // is one queued callback per resume.
        handler.postDelayed(timeoutTask, 4000);
    }
}
