/*
 * Lets the user decorate the shared original bitmap from AppState. Picture stickers and text from
 * a second screen go into the main frame as layers, while flips and colour effects change the base
 * ImageView directly. One switch in onClick routes every tap, and each non-effect button first
 * ends sticker editing and hides the strip it does not use. Text goes out to Act_TextEffect under
 * request code 200 and comes back through onActivityResult, which reads that activity's static
 * resultBitmap. Saving waits for an interstitial ad, then renders the frame, crops it to its
 * visible pixels, writes a JPEG into app data, publishes the bitmap and path through AppState and
 * opens the share screen.
 */
package awt.beautyapp.selfiecamera.Beauty;

import awt.beautyapp.selfiecamera.Makeup.MakeupBeauty_Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import awt.beautyapp.selfiecamera.Makeup.ShareNewActivity;
import awt.beautyapp.selfiecamera.R;
import awt.beautyapp.selfiecamera.TextAdd.Act_TextEffect;
import awt.beautyapp.selfiecamera.Touch.HorizontalListView;

import imaging.BitmapCropper;
import app.edit.FilePathBuilder;
import app.edit.NoneClickListener;
import app.edit.StickerItemClickListener;
import app.edit.StickerOperationListener;
import app.edit.TouchListener;

import effects.EffectFilters;
import effects.StickerAdapter;

import sticker.EditCallback;
import widget.StickerView;

import androidx.appcompat.app.AppCompatActivity;

import state.AppState;

import util.FileNameFormatter;

import ads.AdManager;

import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

/**
 * Registered in onCreate as the click listener for the back, save, text, sticker, flip, effect and
 * ef buttons, so each of those taps lands in the single switch of onClick.
 */
public class Makeup_EditSub_Activity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Base photo and the one target of both flips and every EffectFilters call made from onClick;
     * sticker layers are separate views in mainFrame.
     */
    public ImageView displayImage;
    /**
     * Parent of the base image and of every text layer added in onActivityResult; save draws this
     * whole frame, so what it shows is what gets written.
     */
    public FrameLayout mainFrame;
    public HorizontalListView stickerList;
    public Integer selectedStickerId;
    /**
     * Rebuilt with 28 drawable ids on every tap of the sticker button and handed to a fresh
     * StickerAdapter.
     */
    public ArrayList<Integer> stickerIds;
    /**
     * Each text layer made in onActivityResult is appended here; nothing in this class removes
     * entries.
     */
    public ArrayList<View> stickerViews = new ArrayList<>();
    /**
     * Layer currently in edit mode; a new text layer clears the old one's flag before taking this
     * slot. It is not set back to null when editing ends.
     */
    public StickerView activeSticker;
    /**
     * Common way to leave edit mode: each panel button and the save callback call it before hiding
     * strips or rendering.
     */
    public EditCallback stickerEditCallback = new EditCallback()
    {
        @Override
        public void exitEditMode()
        {
            // Does nothing until some layer has been made active.
            if (activeSticker != null) {
                StickerView stickerView = activeSticker;
                stickerView.setInEdit(false);
            }
        }

    };
    /**
     * Both start true, meaning the next tap applies the 180 degree turn; each tap flips its flag.
     */
    public boolean flipHorizontal = true;
    public boolean flipVertical = true;
    public HorizontalScrollView effectScroll;
    /**
     * Effect strip buttons; onCreate runs on each one the same EffectFilters method its click
     * later runs on displayImage, so the button previews its own effect.
     */
    public ImageView effectButton1,effectButton2,effectButton4,effectButton5,effectButton6,effectButton7,effectButton9,effectButton10,effectButton11,effectButton12,effectButton14,effectButton15,effectButton16,
            effectButton17,effectButton18,effectButton19,effectButton20,effectButton21,effectButton22;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);


        // 200 is the request code passed when the text button starts Act_TextEffect; a cancelled
        // or other result leaves the frame unchanged.
        if ((requestCode == 200) && (resultCode == RESULT_OK))
        {

            StickerView stickerView = new StickerView(this);
            try
            {
                // The text bitmap comes through a static field of Act_TextEffect, not through the
                // result intent. If setBitmap throws, the trace is printed and the layer is still
                // added.
                stickerView.setBitmap(Act_TextEffect.resultBitmap);

            }
            catch (Exception e)
            {
                e.printStackTrace();
            }

            stickerView.setOperationListener(new StickerOperationListener(Makeup_EditSub_Activity.this,stickerView));
            // The layer matches its parent in both directions, so it covers the frame and is part
            // of the render on save.
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.FILL_PARENT,
                    FrameLayout.LayoutParams.FILL_PARENT);
            mainFrame.addView(stickerView, layoutParams);
            stickerViews.add(stickerView);
            // Clears edit mode on the previous layer before the new one takes over, so the newest
            // layer is the one shown as active.
            if (activeSticker != null) {
                StickerView stickerView2 = activeSticker;
                stickerView2.setInEdit(false);
            }
            activeSticker = stickerView;
            stickerView.setInEdit(true);

        }
    }

    @Override
    public void onClick(View v)
    {
        // Panel cases first end editing and hide strips; the ef cases only change displayImage and
        // leave both strips and edit state as they were.
        switch (v.getId())
        {
            case R.id.iv_back:
                stickerEditCallback.exitEditMode();
                effectScroll.setVisibility(View.GONE);
                stickerList.setVisibility(View.GONE);
                // Goes through the overridden onBackPressed, so leaving by this button also waits
                // for the interstitial.
                onBackPressed();
                break;
            case R.id.sticker_btn:
                stickerEditCallback.exitEditMode();
                effectScroll.setVisibility(View.GONE);

                // Toggles the strip; the id list and adapter below are rebuilt even when this tap
                // hides it.
                if (stickerList.getVisibility() == View.VISIBLE)
                {
                    stickerList.setVisibility(View.GONE);
                } else {
                    stickerList.setVisibility(View.VISIBLE);
                }

                // A new list on each tap, so a strip opened twice never holds duplicate ids.
                stickerIds = new ArrayList<>();
                stickerIds.add(R.drawable.e_1);
                stickerIds.add(R.drawable.e_2);
                stickerIds.add(R.drawable.e_3);
                stickerIds.add(R.drawable.e_5);
                stickerIds.add(R.drawable.e_6);
                stickerIds.add(R.drawable.e_7);
                stickerIds.add(R.drawable.e_8);
                stickerIds.add(R.drawable.e_9);
                stickerIds.add(R.drawable.e_10);
                stickerIds.add(R.drawable.e_11);
                stickerIds.add(R.drawable.e_12);
                stickerIds.add(R.drawable.e_13);
                stickerIds.add(R.drawable.e_14);
                stickerIds.add(R.drawable.e_15);
                stickerIds.add(R.drawable.e_16);
                stickerIds.add(R.drawable.e_17);
                stickerIds.add(R.drawable.e_18);
                stickerIds.add(R.drawable.e_19);
                stickerIds.add(R.drawable.e_20);
                stickerIds.add(R.drawable.e_21);
                stickerIds.add(R.drawable.e_22);
                stickerIds.add(R.drawable.e_23);
                stickerIds.add(R.drawable.e_24);
                stickerIds.add(R.drawable.e_25);
                stickerIds.add(R.drawable.e_26);
                stickerIds.add(R.drawable.e_28);
                stickerIds.add(R.drawable.e_29);
                stickerIds.add(R.drawable.e_30);

                StickerAdapter stickerAdapter = new StickerAdapter(this, stickerIds);
                stickerList.setAdapter(stickerAdapter);
                stickerList.setOnItemClickListener(new StickerItemClickListener(this));

                break;

            case R.id.text_btn:
                stickerEditCallback.exitEditMode();
                stickerList.setVisibility(View.GONE);
                effectScroll.setVisibility(View.GONE);

                Intent intent = new Intent(this, Act_TextEffect.class);
                // The result returns through onActivityResult, which checks for this same code
                // 200.
                startActivityForResult(intent, 200);
                break;

            case R.id.save:
                // Everything below runs inside the ad callback, so nothing is rendered or written
                // until the ad flow reports it has finished.
                AdManager.getInstance(this).showInterstitialAd(this, new AdManager.AdCallback() {
                    @Override
                    public void onAdFinished() {
                        stickerEditCallback.exitEditMode();
                        effectScroll.setVisibility(View.GONE);
                        stickerList.setVisibility(View.GONE);
                        Makeup_EditSub_Activity makeup_editSub_activity = Makeup_EditSub_Activity.this;
                        FrameLayout frameLayout = makeup_editSub_activity.mainFrame;
                        // ARGB_8888 keeps an alpha channel and a new bitmap starts fully
                        // transparent, so areas where nothing is drawn stay at alpha 0 for the
                        // scan below.
                        Bitmap createBitmap = Bitmap.createBitmap(frameLayout.getWidth(), frameLayout.getHeight(), Bitmap.Config.ARGB_8888);
                        frameLayout.draw(new Canvas(createBitmap));
                        // Bounding box of the non-transparent pixels
                        int minX = createBitmap.getWidth();
                        // Starting each minimum at the size and each maximum at -1 lets the first
                        // visible pixel set all four; if no pixel is visible, the maxima stay
                        // below the minima.
                        int minY = createBitmap.getHeight();
                        int maxX = -1;
                        int maxY = -1;
                        // Reads pixels one at a time with getPixel, so a 1080 by 1920 frame costs
                        // 2,073,600 calls.
                        for (int y = 0; y < createBitmap.getHeight(); y++) {
                            for (int x = 0; x < createBitmap.getWidth(); x++) {
                                // The right shift keeps the sign, so the mask is needed: pixel
                                // 0x80FF0000 shifts to 0xFFFFFF80 and masks to alpha 128. Example:
                                // in a 4 by 3 render whose only visible pixels are (1,0) and
                                // (2,2), the box is x 1 to 2 and y 0 to 2.
                                if (((createBitmap.getPixel(x, y) >> 24) & 255) > 0) {
                                    if (x < minX) {
                                        minX = x;
                                    }
                                    if (x > maxX) {
                                        maxX = x;
                                    }
                                    if (y < minY) {
                                        minY = y;
                                    }
                                    if (y > maxY) {
                                        maxY = y;
                                    }
                                }
                            }
                        }
                        Bitmap bitmap = null;
                        // Cropping happens only when at least one visible pixel was found; in the
                        // 4 by 3 example the width passed is (2 - 1) + 1 = 2. A fully transparent
                        // frame leaves bitmap null.
                        if (maxX >= minX && maxY >= minY) {
                            bitmap = BitmapCropper.crop(maxY, minY, 1, createBitmap, minX, minY, (maxX - minX) + 1);
                        }
                        // Set before the file write, so a failed write still leaves this value,
                        // null when nothing was visible, for other screens.
                        AppState.savedBitmap = bitmap;
                        Log.v("TAG", "saveImageInCache is called");
                        // getDataDir is app-private storage and needs API level 24 or later; the
                        // folder is the app name plus a fixed subfolder.
                        File directory = new File(makeup_editSub_activity.getDataDir().toString(), makeup_editSub_activity.getResources().getString(R.string.app_name) + "/Beauty Plus Selfie Camera");
                        directory.mkdirs();
                        // The name is the save time in yyyyMMdd_HHmmss form joined with .jpeg.
                        File imageFile = new File(directory, FileNameFormatter.concat(new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date()), ".jpeg"));
                        imageFile.renameTo(imageFile);
                        StringBuilder uriBuilder = new StringBuilder();
                        uriBuilder.append("file://");
                        FilePathBuilder.appendPath(directory.getParentFile(), uriBuilder, "/", "Beauty Plus Selfie Camera", "/");
                        String cacheUri = uriBuilder.append(imageFile.getName()).toString();
                        StringBuilder pathBuilder = new StringBuilder();
                        FilePathBuilder.appendPath(directory.getParentFile(), pathBuilder, "/", "Beauty Plus Selfie Camera", "/");
                        // Published path for other screens, built by FilePathBuilder from the
                        // folder's parent, the fixed folder name and the file name.
                        AppState.savedImagePath = pathBuilder.append(imageFile.getName()).toString();
                        String logTag = "cache uri=";
                        Log.d(logTag, cacheUri);
                        // Quality 100 is the highest JPEG setting. Any exception, including a null
                        // bitmap, is printed and told, and the share screen does not open.
                        try (FileOutputStream fileOutputStream = new FileOutputStream(imageFile)) {
                            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fileOutputStream);
                            fileOutputStream.flush();
                            // Asks the media scanner to index the new file; reached only after
                            // compress and flush return without throwing.
                            makeup_editSub_activity.sendBroadcast(new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE", Uri.fromFile(imageFile)));
                        } catch (Exception e) {
                            e.printStackTrace();
                            Toast.makeText(makeup_editSub_activity, "Image not saved", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        // Reached only on a successful write, because the catch returns early.
                        makeup_editSub_activity.startActivity(new Intent(makeup_editSub_activity, ShareNewActivity.class));
                    }
                });
                break;
            case R.id.image_flip:
                stickerEditCallback.exitEditMode();
                effectScroll.setVisibility(View.GONE);
                stickerList.setVisibility(View.GONE);
                // A 180 degree turn about the Y axis mirrors left to right; 360 looks the same as
                // 0 and so undoes it.
                if (flipHorizontal) {
                    displayImage.setRotationY(180F);
                    flipHorizontal = false;
                } else {
                    displayImage.setRotationY(360F);
                    flipHorizontal = true;
                }
                break;
            case R.id.image_flip2:
                stickerEditCallback.exitEditMode();
                stickerList.setVisibility(View.GONE);
                effectScroll.setVisibility(View.GONE);

                // Same toggle about the X axis, which mirrors top to bottom.
                if (flipVertical) {
                    displayImage.setRotationX(180F);
                    flipVertical = false;
                } else {
                    displayImage.setRotationX(360F);
                    flipVertical = true;

                }

                break;

            case R.id.effect:

                stickerEditCallback.exitEditMode();
                // Opening effects always hides the sticker strip, so at most one strip is open
                // after this tap.
                stickerList.setVisibility(View.GONE);

                if (effectScroll.getVisibility() == View.VISIBLE)
                {
                    effectScroll.setVisibility(View.GONE);
                } else {
                    effectScroll.setVisibility(View.VISIBLE);
                }

                break;
            case R.id.ef1:
                // Each ef case passes only displayImage, so stickers and text layers keep their
                // look.
                EffectFilters.effect1(displayImage);
                break;
            case R.id.ef2:
                EffectFilters.effect2(displayImage);
                break;
            case R.id.ef4:
                EffectFilters.effect4(displayImage);
                break;
            case R.id.ef5:
                EffectFilters.effect5(displayImage);
                break;
            case R.id.ef6:
                EffectFilters.effect6(displayImage);
                break;
            case R.id.ef7:
                EffectFilters.effect7(displayImage);
                break;
            case R.id.ef9:
                EffectFilters.effect9(displayImage);
                break;
            case R.id.ef10:
                EffectFilters.effect10(displayImage);
                break;
            case R.id.ef11:
                EffectFilters.effect11(displayImage);
                break;
            case R.id.ef12:
                EffectFilters.effect12(displayImage);
                break;
            case R.id.ef14:
                EffectFilters.effect14(displayImage);
                break;
            case R.id.ef15:
                EffectFilters.effect15(displayImage);
                break;
            case R.id.ef16:
                EffectFilters.effect16(displayImage);
                break;
            case R.id.ef17:
                EffectFilters.effect17(displayImage);
                break;
            case R.id.ef18:
                EffectFilters.effect18(displayImage);
                break;
            case R.id.ef19:
                EffectFilters.effect19(displayImage);
                break;
            case R.id.ef20:
                EffectFilters.effect20(displayImage);
                break;
            case R.id.ef21:
                EffectFilters.effect21(displayImage);
                break;
            case R.id.ef22:
                EffectFilters.effect22(displayImage);
                break;

        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.makeup_edit_activity);

        // The native ad goes into a container of the layout just inflated, so this call must
        // follow setContentView.
        AdManager.getInstance(this).showNativeAd(this, (LinearLayout) findViewById(R.id.nativ_ad_medium));

        // Setting FLAG_FULLSCREEN in both the flags and the mask hides the status bar for this
        // window.
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN
        );

        mainFrame = findViewById(R.id.main_frm);
        // Touches on the frame go to a TouchListener given this activity.
        mainFrame.setOnTouchListener(new TouchListener(this));
        ((ImageView) findViewById(R.id.iv_back)).setOnClickListener(this);
        ((ImageView) findViewById(R.id.save)).setOnClickListener(this);
        ((LinearLayout) findViewById(R.id.text_btn)).setOnClickListener(this);
        ((LinearLayout) findViewById(R.id.sticker_btn)).setOnClickListener(this);
        stickerList = findViewById(R.id.stickerlist);
        ((LinearLayout) findViewById(R.id.image_flip)).setOnClickListener(this);
        ((LinearLayout) findViewById(R.id.image_flip2)).setOnClickListener(this);
        ((LinearLayout) findViewById(R.id.effect)).setOnClickListener(this);
        // Effect strip that the effect button shows and hides.
        effectScroll = (HorizontalScrollView) findViewById(R.id.horizontalscroll);
        effectButton1 = (ImageView) findViewById(R.id.ef1);
        effectButton2 = (ImageView) findViewById(R.id.ef2);
        effectButton4 = (ImageView) findViewById(R.id.ef4);
        effectButton5 = (ImageView) findViewById(R.id.ef5);
        effectButton6 = (ImageView) findViewById(R.id.ef6);
        effectButton7 = (ImageView) findViewById(R.id.ef7);
        effectButton9 = (ImageView) findViewById(R.id.ef9);
        effectButton10 = (ImageView) findViewById(R.id.ef10);
        effectButton11 = (ImageView) findViewById(R.id.ef11);
        effectButton12 = (ImageView) findViewById(R.id.ef12);
        effectButton14 = (ImageView) findViewById(R.id.ef14);
        effectButton15 = (ImageView) findViewById(R.id.ef15);
        effectButton16 = (ImageView) findViewById(R.id.ef16);
        effectButton17 = (ImageView) findViewById(R.id.ef17);
        effectButton18 = (ImageView) findViewById(R.id.ef18);
        effectButton19 = (ImageView) findViewById(R.id.ef19);
        effectButton20 = (ImageView) findViewById(R.id.ef20);
        effectButton21 = (ImageView) findViewById(R.id.ef21);
        effectButton22 = (ImageView) findViewById(R.id.ef22);
        effectButton1.setOnClickListener(this);
        effectButton2.setOnClickListener(this);
        effectButton4.setOnClickListener(this);
        effectButton5.setOnClickListener(this);
        effectButton6.setOnClickListener(this);
        effectButton7.setOnClickListener(this);
        effectButton9.setOnClickListener(this);
        effectButton10.setOnClickListener(this);
        effectButton11.setOnClickListener(this);
        effectButton12.setOnClickListener(this);
        effectButton14.setOnClickListener(this);
        effectButton15.setOnClickListener(this);
        effectButton16.setOnClickListener(this);
        effectButton17.setOnClickListener(this);
        effectButton18.setOnClickListener(this);
        effectButton19.setOnClickListener(this);
        effectButton20.setOnClickListener(this);
        effectButton21.setOnClickListener(this);
        effectButton22.setOnClickListener(this);
        // Previews each effect on its own button, using the same method number that button's click
        // applies to displayImage.
        EffectFilters.effect1(effectButton1);
        EffectFilters.effect2(effectButton2);
        EffectFilters.effect4(effectButton4);
        EffectFilters.effect5(effectButton5);
        EffectFilters.effect6(effectButton6);
        EffectFilters.effect7(effectButton7);
        EffectFilters.effect9(effectButton9);
        EffectFilters.effect10(effectButton10);
        EffectFilters.effect11(effectButton11);
        EffectFilters.effect12(effectButton12);
        EffectFilters.effect14(effectButton14);
        EffectFilters.effect15(effectButton15);
        EffectFilters.effect16(effectButton16);
        EffectFilters.effect17(effectButton17);
        EffectFilters.effect18(effectButton18);
        EffectFilters.effect19(effectButton19);
        EffectFilters.effect20(effectButton20);
        EffectFilters.effect21(effectButton21);
        EffectFilters.effect22(effectButton22);
        ((ImageView) findViewById(R.id.none)).setOnClickListener(new NoneClickListener(this));
        displayImage = findViewById(R.id.display_image);
        // Shows the shared original bitmap; nothing here checks it for null.
        displayImage.setImageBitmap(AppState.originalBitmap);

    }

    @Override
    public void onBackPressed() {
        // Leaving waits for the ad; then MakeupBeauty_Activity is started and finishAffinity
        // closes this activity and the ones below it in the task with the same affinity.
        AdManager.getInstance(this).showInterstitialAd(this, new AdManager.AdCallback() {
            @Override
            public void onAdFinished() {
                startActivity(new Intent(Makeup_EditSub_Activity.this, MakeupBeauty_Activity.class));
                finishAffinity();
                finish();
            }
        });
    }
}
