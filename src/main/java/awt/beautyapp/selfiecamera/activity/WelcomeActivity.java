/*
 * Five-page onboarding guide that starts ad loads, then either moves straight on or builds a
 * ViewPager of guide layouts. The layouts array drives the pages: GuidePagerAdapter inflates one
 * page per entry, updateDots draws one dot per entry, and the page listener and next button
 * compare positions against its length. Skip, next past the last page, and a launch where the
 * first-run flag is already false all end in completeOnboarding. That method stores the flag as
 * false and moves to App_Second_Activity.
 */
package awt.beautyapp.selfiecamera.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import awt.beautyapp.selfiecamera.R;
import awt.beautyapp.selfiecamera.splashexit.activity.App_Second_Activity;

import androidx.appcompat.app.AppCompatActivity;
import util.PrefsHelper;
import androidx.viewpager.widget.PagerAdapter;
import ads.AdManager;

import java.util.Objects;

public class WelcomeActivity extends AppCompatActivity {

    public ViewPager viewPager;
    public LinearLayout dotsLayout;
    public TextView[] dots;
    public Button skipButton, nextButton;
    public PrefsHelper prefs;
    public int[] layouts;
    public static final int FIRST_PAGE = 0;

    public ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener(){

        @Override
        public void onPageScrolled ( int position, float positionOffset, int positionOffsetPixels){

        }

        @Override
        public void onPageSelected ( int position){
            // update the dots and the next/skip buttons for the selected page
            updateDots(position);

            // The last index is layouts.length - 1, which is 4 for the five guides, so the button
            // reads start only on guide5.
            if(position == layouts.length - 1){
                // last page: show the start text and hide skip
                nextButton.setText(getString(R.string.start));
                skipButton.setVisibility(View.GONE);
            } else {
                // still pages are left
                nextButton.setText(getString(R.string.next));
                skipButton.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public void onPageScrollStateChanged ( int state){

        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AdManager adManager = AdManager.getInstance(WelcomeActivity.this);
        Objects.requireNonNull(adManager);
        // adsStatus 0 skips only the interstitial load. The two native ad loads below run either
        // way.
        if (AdManager.adsStatus == 0) {
            Log.d("AppsPanel", "Ad is Off");
        } else {
            Log.d("AppsPanel", "Interstitial Ad-Request : " + AdManager.interstitialAdId);
            adManager.loadInterstitialAd(WelcomeActivity.this);
        }
        // These two loads run on every creation, even when the first-run check below moves the
        // user straight on.
        AdManager.getInstance(WelcomeActivity.this).loadNativeAd("LARGE", WelcomeActivity.this);
        AdManager.getInstance(WelcomeActivity.this).loadNativeAd("MEDIUM", WelcomeActivity.this);

        // Checking for first time launch - before calling setContentView()

        prefs = new PrefsHelper(this);
        // A missing key defaults to true, so a fresh install shows the guide, and once
        // completeOnboarding stores false, later launches skip it. Neither call returns from
        // onCreate, so the view setup below still runs before the activity closes.
        if(!prefs.preferences.getBoolean("IsFirstTimeLaunch", true)) {
            completeOnboarding();
            finish();
        }

        View decorView = getWindow().getDecorView();
        int uiOptions = View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
        decorView.setSystemUiVisibility(uiOptions);

        setContentView(R.layout.activity_welcome);

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        viewPager = (ViewPager)findViewById(R.id.view_pager);
        dotsLayout = (LinearLayout)findViewById(R.id.layoutDots);
        skipButton = (Button)findViewById(R.id.btn_skip);
        nextButton = (Button)findViewById(R.id.btn_next);


        layouts = new int[] {
                R.layout.guide1,
                R.layout.guide2,
                R.layout.guide3,
                R.layout.guide4,
                R.layout.guide5};

        // This must run after layouts and dotsLayout are assigned, since updateDots reads both. It
        // draws the first page's dots because the listener is only told about later page changes.
        updateDots(0);

        // making notification bar transparent

        Window window = this.getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.TRANSPARENT);

        GuidePagerAdapter gpa = new GuidePagerAdapter();

        viewPager.setAdapter(gpa);
        viewPager.addOnPageChangeListener(pageChangeListener);


        skipButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                completeOnboarding();
            }
        });

        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // For example, on guide5 getCurrentItem is 4, so current is 5; 5 is not below 5,
                // so onboarding finishes instead of paging.
                int current = viewPager.getCurrentItem() + 1;
                if(current < layouts.length) {
                    viewPager.setCurrentItem(current);
                } else {

                    completeOnboarding();
                }
            }
        });



    }

    public final void updateDots(int current){

        // The dots are rebuilt from scratch on every page change rather than recoloured, so their
        // count always follows layouts.length.
        dots = new TextView[layouts.length];

        int[] activeDots = getResources().getIntArray(R.array.array_dot_active);

        int[] inActiveDots = getResources().getIntArray(R.array.array_dot_inactive);

        dotsLayout.removeAllViews();

        for (int i = 0; i < dots.length; i++) {
            dots[i] = new TextView(this);
            dots[i].setText(Html.fromHtml("&#8226;"));
            dots[i].setTextSize(35);
            // Both color arrays are indexed by page, not by dot, so each needs at least
            // layouts.length entries. On page 2, all five dots get inActiveDots[2], then dot 2 is
            // repainted with activeDots[2].
            dots[i].setTextColor(inActiveDots[current]);
            dotsLayout.addView(dots[i]);
        }

        // The guard keeps an empty layouts array from indexing a dot that does not exist.
        if(dots.length > 0)
            dots[current].setTextColor(activeDots[current]);

    }


    // button clicks

    public final void completeOnboarding(){
        prefs.editor.putBoolean("IsFirstTimeLaunch", false);
        // commit writes synchronously, so the flag is stored before the next screen starts.
        prefs.editor.commit();
        startActivity(new Intent(WelcomeActivity.this, App_Second_Activity.class));
        finish();
    }


    /**
     * getCount() returns the guide count, so the pager has exactly one page per layout.
     */
    public class GuidePagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {

            return layouts.length;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // The page is inflated with attachToRoot false and added by hand, so the same view can
            // be returned as the page key. isViewFromObject compares that key by identity and
            // destroyItem removes it.
            View view = getLayoutInflater().inflate(layouts[position], container, false);
            container.addView(view);
            return view;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

    }

}
