/*
 * Fills a grid with frame thumbnails for the kind picked in AppState.frameType. A value of 0 loads
 * the modern frames and routes taps to FrockClickListener, 1 loads the saree frames and routes
 * taps to SareeClickListener, and any other value binds no views or listeners. In both lists each
 * entry passes the same drawable id twice, and the list order is the order of the add calls. Back,
 * from the system or the on-screen arrow, shows an interstitial ad and only then opens
 * Home_activity with its session flag set.
 */
package awt.beautyapp.selfiecamera.frock;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;

import awt.beautyapp.selfiecamera.R;
import awt.beautyapp.selfiecamera.activity.Home_activity;

import androidx.appcompat.app.AppCompatActivity;

import app.frock.FrameAdapter;
import app.frock.FrameItem;
import app.frock.FrameLibrary;
import app.frock.FrockClickListener;
import app.frock.SareeClickListener;

import state.AppState;

import java.util.ArrayList;

public class FrockSelectFrame extends AppCompatActivity {

    /**
     * Null until bindViews runs, which happens only when frameType is 0 or 1.
     */
    public GridView gridView;
    /**
     * Rebuilt from scratch in each onCreate and handed to FrameAdapter as its data.
     */
    public ArrayList<FrameItem> frames;
    public ImageView backButton;

    @Override
    public void onBackPressed() {

        // Navigation to Home_activity happens only inside onAdFinished, so this screen stays open
        // until the ad callback fires.
        ads.AdManager.getInstance(this).showInterstitialAd(this, new ads.AdManager.AdCallback() {
            @Override
            public void onAdFinished() {
                // The static flag is set before startActivity, so it is already true when
                // Home_activity is created.
                Home_activity.sessionFlag = true;
                Intent intent=new Intent(FrockSelectFrame.this, Home_activity.class);
                startActivity(intent);
                // finish removes this screen, so back from Home does not return here.
                finish();
            }
        });

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.withoutselectframe);
        getWindow().setFlags(1024, 1024);
        // frameType is read once here; changing it later does not rebuild this grid.
        if (AppState.frameType==0){

            // Must come first, since the adapter, the click listener and the back arrow below use
            // the fields it sets.
            bindViews();

            frames = new ArrayList<>();

            // Each call passes the list itself along with the drawable id, given twice.
            FrameLibrary.addFrame(R.drawable.modern_1, R.drawable.modern_1, frames);

            FrameLibrary.addFrame(R.drawable.modern_2, R.drawable.modern_2, frames);

            FrameLibrary.addFrame(R.drawable.modern_3, R.drawable.modern_3, frames);

            FrameLibrary.addFrame(R.drawable.modern_4, R.drawable.modern_4, frames);

            FrameLibrary.addFrame(R.drawable.modern_5, R.drawable.modern_5, frames);

            FrameLibrary.addFrame(R.drawable.modern_6, R.drawable.modern_6, frames);

            FrameLibrary.addFrame(R.drawable.modern_7, R.drawable.modern_7, frames);

            FrameLibrary.addFrame(R.drawable.modern_8, R.drawable.modern_8, frames);

            FrameLibrary.addFrame(R.drawable.modern_9, R.drawable.modern_9, frames);

            FrameLibrary.addFrame(R.drawable.modern_10, R.drawable.modern_10, frames);

            FrameLibrary.addFrame(R.drawable.modern_11, R.drawable.modern_11, frames);

            FrameLibrary.addFrame(R.drawable.modern_12, R.drawable.modern_12, frames);

            FrameLibrary.addFrame(R.drawable.modern_13, R.drawable.modern_13, frames);

            FrameLibrary.addFrame(R.drawable.modern_14, R.drawable.modern_14, frames);

            FrameLibrary.addFrame(R.drawable.modern_15, R.drawable.modern_15, frames);

            FrameLibrary.addFrame(R.drawable.modern_16, R.drawable.modern_16, frames);

            FrameLibrary.addFrame(R.drawable.modern_17, R.drawable.modern_17, frames);

            FrameLibrary.addFrame(R.drawable.modern_18, R.drawable.modern_18, frames);

            FrameLibrary.addFrame(R.drawable.modern_19, R.drawable.modern_19, frames);

            FrameLibrary.addFrame(R.drawable.modern_20, R.drawable.modern_20, frames);

            FrameLibrary.addFrame(R.drawable.modern_21, R.drawable.modern_21, frames);

            FrameLibrary.addFrame(R.drawable.modern_22, R.drawable.modern_22, frames);

            FrameLibrary.addFrame(R.drawable.modern_23, R.drawable.modern_23, frames);

            FrameLibrary.addFrame(R.drawable.modern_24, R.drawable.modern_24, frames);

            FrameLibrary.addFrame(R.drawable.modern_25, R.drawable.modern_25, frames);

            FrameLibrary.addFrame(R.drawable.modern_26, R.drawable.modern_26, frames);

            FrameLibrary.addFrame(R.drawable.modern_27, R.drawable.modern_27, frames);

            FrameLibrary.addFrame(R.drawable.modern_28, R.drawable.modern_28, frames);

            FrameLibrary.addFrame(R.drawable.modern_29, R.drawable.modern_29, frames);

            FrameLibrary.addFrame(R.drawable.modern_30, R.drawable.modern_30, frames);

            FrameLibrary.addFrame(R.drawable.modern_31, R.drawable.modern_31, frames);

            // The last modern frame is built as a FrameItem and added directly, after the 31
            // addFrame calls above.
            frames.add(new FrameItem(R.drawable.modern_32, R.drawable.modern_32));

            // The adapter and the click listener both get this activity; the listener type decides
            // what a tap on a modern frame does.
            FrameAdapter adapter = new FrameAdapter(this,frames);
            gridView.setAdapter(adapter);
            gridView.setOnItemClickListener(new FrockClickListener(this));
            // The arrow reuses onBackPressed, so it goes through the same ad-then-home path as
            // system back.
            backButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onBackPressed();
                }
            });
        }else if (AppState.frameType==1){
                // Same view binding as the modern branch, needed before the saree grid is wired.
                bindViews();

                frames = new ArrayList<>();

                // Saree list: ids 1 to 7, 9 to 27 and 29 go through addFrame, and 30 is added
                // directly, in that order.
                FrameLibrary.addFrame(R.drawable.saree_1,R.drawable.saree_1,frames);

                FrameLibrary.addFrame(R.drawable.saree_2,R.drawable.saree_2,frames);

                FrameLibrary.addFrame(R.drawable.saree_3,R.drawable.saree_3,frames);

                FrameLibrary.addFrame(R.drawable.saree_4,R.drawable.saree_4,frames);

                FrameLibrary.addFrame(R.drawable.saree_5,R.drawable.saree_5,frames);

                FrameLibrary.addFrame(R.drawable.saree_6,R.drawable.saree_6,frames);

                FrameLibrary.addFrame(R.drawable.saree_7,R.drawable.saree_7,frames);

                FrameLibrary.addFrame(R.drawable.saree_9,R.drawable.saree_9,frames);

                FrameLibrary.addFrame(R.drawable.saree_10,R.drawable.saree_10,frames);

                FrameLibrary.addFrame(R.drawable.saree_11,R.drawable.saree_11,frames);

                FrameLibrary.addFrame(R.drawable.saree_12,R.drawable.saree_12,frames);

                FrameLibrary.addFrame(R.drawable.saree_13,R.drawable.saree_13,frames);

                FrameLibrary.addFrame(R.drawable.saree_14,R.drawable.saree_14,frames);

                FrameLibrary.addFrame(R.drawable.saree_15,R.drawable.saree_15,frames);

                FrameLibrary.addFrame(R.drawable.saree_16,R.drawable.saree_16,frames);

                FrameLibrary.addFrame(R.drawable.saree_17,R.drawable.saree_17,frames);

                FrameLibrary.addFrame(R.drawable.saree_18,R.drawable.saree_18,frames);

                FrameLibrary.addFrame(R.drawable.saree_19,R.drawable.saree_19,frames);

                FrameLibrary.addFrame(R.drawable.saree_20,R.drawable.saree_20,frames);

                FrameLibrary.addFrame(R.drawable.saree_21,R.drawable.saree_21,frames);

                FrameLibrary.addFrame(R.drawable.saree_22,R.drawable.saree_22,frames);

                FrameLibrary.addFrame(R.drawable.saree_23,R.drawable.saree_23,frames);

                FrameLibrary.addFrame(R.drawable.saree_24,R.drawable.saree_24,frames);

                FrameLibrary.addFrame(R.drawable.saree_25,R.drawable.saree_25,frames);

                FrameLibrary.addFrame(R.drawable.saree_26,R.drawable.saree_26,frames);

                FrameLibrary.addFrame(R.drawable.saree_27,R.drawable.saree_27,frames);

                FrameLibrary.addFrame(R.drawable.saree_29,R.drawable.saree_29,frames);

                // The last saree frame is added as a FrameItem directly rather than through
                // FrameLibrary.
                frames.add(new FrameItem(R.drawable.saree_30, R.drawable.saree_30));

                FrameAdapter adapter = new FrameAdapter(this,frames);

                gridView.setAdapter(adapter);

                // Saree taps go to SareeClickListener instead of FrockClickListener; the adapter
                // class is the same for both kinds.
                gridView.setOnItemClickListener(new SareeClickListener(this));

                // Same back handling as the modern branch.
                backButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onBackPressed();
                    }
                });
            }
        }

    /**
     * Needs setContentView to have run first; otherwise both lookups return null.
     */
    public final void bindViews() {
        gridView = (GridView) findViewById(R.id.gridview);
        backButton = (ImageView) findViewById(R.id.Iv_back);
    }

}
