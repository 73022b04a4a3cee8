/*
 * Hosts a photo editing screen that shows the bitmap from state.AppState.editingBitmap inside
 * main_frm. Taps on the toolbar open one of three panels (effect thumbnails, stickers,
 * backgrounds), flip the photo, open the text screen, or save. onCreate finds the views and routes
 * every toolbar button and effect thumbnail to onClick, which dispatches on the view id. List taps
 * and frame touches go to handler objects that are given this activity. Text stickers come back
 * through onActivityResult, are kept in stickerViews, and currentSticker tracks the one in edit
 * mode. Saving and leaving both wait for an interstitial ad callback before they render main_frm
 * to a cropped JPEG or return to FrokeMakeupBeauty_Activity.
 */
package awt.beautyapp.selfiecamera.frock;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import awt.beautyapp.selfiecamera.Makeup.ShareNewActivity;
import awt.beautyapp.selfiecamera.R;
import awt.beautyapp.selfiecamera.TextAdd.Act_TextEffect;
import awt.beautyapp.selfiecamera.Touch.HorizontalListView;

import app.edit.FilePathBuilder;

import app.frock.FrameAdapter;
import app.frock.FrameItem;
import effects.EffectFilters;
import effects.StickerAdapter;

import sticker.EditCallback;
import sticker.PhotoTouchListener;
import widget.StickerView;

import androidx.appcompat.app.AppCompatActivity;

import handlers.BackgroundItemClickListener;
import app.frock.FrameLibrary;
import handlers.FrameTouchListener;
import handlers.NoneClickListener;
import handlers.StickerItemClickListener;
import handlers.StickerOperationListener;

import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

/**
 * Acts as its own View.OnClickListener, so one onClick serves the toolbar and every effect
 * thumbnail. Each toolbar branch hides the panels it does not toggle, so at most one panel is open
 * after any toolbar tap.
 */
public class Froke_Makeup_Edit_Activity extends AppCompatActivity implements View.OnClickListener {

    /** Photo being edited. */
    public ImageView displayImage;
    /** Horizontal effect strip and its filter thumbnails. */
    public HorizontalScrollView effectScroll;
    /**
     * Thumbnails in the effect strip; numbers 3, 8 and 13 are absent. Each view's number matches
     * its R.id.ef id and the EffectFilters method called on it in onCreate and on displayImage
     * when it is tapped.
     */
    public ImageView effectView1, effectView2, effectView4, effectView5, effectView6;
    public ImageView effectView7, effectView9, effectView10, effectView11, effectView12;
    public ImageView effectView14, effectView15, effectView16, effectView17, effectView18;
    public ImageView effectView19, effectView20, effectView21, effectView22;
    // For sticker
    public HorizontalListView stickerList, borderList;
    /**
     * Drawable ids for the sticker strip, built as a fresh list of 28 on every sticker_btn tap and
     * handed to a new StickerAdapter.
     */
    public ArrayList<Integer> stickerIds;
    // All stickers currently placed on main_frm.
    public ArrayList<View> stickerViews = new ArrayList<>();
    // Sticker currently in edit mode.
    public StickerView currentSticker;
    public Integer selectedStickerId;
    /**
     * Holds the photo and every added sticker view; it is the view drawn into the bitmap on save,
     * so its size is the largest the saved image can be.
     */
    public FrameLayout mainFrame;
    /**
     * Shared way out of edit mode. Each toolbar branch of onClick calls it first, and save calls
     * it inside the ad callback; effect thumbnail taps do not. With a null currentSticker, as
     * before any sticker exists, it does nothing.
     */
    public EditCallback editListener = new EditCallback() {//it is used for close editing mode
        @Override
        public void exitEditMode() {
            if (currentSticker != null) {

                currentSticker.setInEdit(false);
            }
        }
    };

    /**
     * Handles the return from the text screen. The new sticker view is added on top of main_frm's
     * existing children, appended to stickerViews, and takes over edit mode from the previous
     * sticker.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 200 is the request code used for the text screen below.
        // The bitmap is read from the static field on Act_TextEffect, not from the Intent.
        if (requestCode == 200 && resultCode == RESULT_OK) {

            StickerView stickerView = new StickerView(this);
            // An exception while reading or setting the bitmap is only printed, so the sticker
            // view is still added and selected below.
            try {
                Bitmap bitmap = Act_TextEffect.resultBitmap;
                stickerView.setBitmap(bitmap);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Each sticker gets its own StickerOperationListener, built with both the activity and
            // that particular view.
            stickerView.setOperationListener(new StickerOperationListener(this, stickerView));
            // -1 for width and height is MATCH_PARENT, so the sticker view spans all of main_frm.
            mainFrame.addView(stickerView, new FrameLayout.LayoutParams(-1, -1));
            stickerViews.add(stickerView);
            // Only one sticker is in edit mode at a time: the previous one is switched off before
            // the new one is switched on.
            if (currentSticker != null) {
                currentSticker.setInEdit(false);
            }
            currentSticker = stickerView;
            stickerView.setInEdit(true);
        }
    }

    @Override
    public void onClick(View view) {
        // Ids with no case here fall through with no effect.
        switch (view.getId()) {
            case R.id.iv_back:

                // Closes edit mode and the panels, then goes through onBackPressed, so this button
                // and the system back key share the same ad-then-leave path.
                editListener.exitEditMode();
                effectScroll.setVisibility(View.GONE);
                stickerList.setVisibility(View.GONE);
                borderList.setVisibility(View.GONE);
                onBackPressed();
                break;

            // Save image
            case R.id.save:
                // All of the save work runs in onAdFinished, so nothing is rendered or written
                // until the ad callback fires; the break below runs at once.
                ads.AdManager.getInstance(this).showInterstitialAd(this, new ads.AdManager.AdCallback() {
                    @Override
                    public void onAdFinished() {
                        // close editing mode
                        editListener.exitEditMode();
                        // Edit mode is cleared before the frame is drawn, so the render captures
                        // every sticker with none selected.
                        effectScroll.setVisibility(View.GONE);
                        stickerList.setVisibility(View.GONE);
                        borderList.setVisibility(View.GONE);

                        // render the frame into a bitmap
                        View viewToSave = mainFrame;
                        Bitmap croppedBitmap = null;
                        // ARGB_8888 keeps an alpha channel, so the parts of main_frm where nothing
                        // is drawn stay transparent and the scan below can trim them. A width or
                        // height of zero, as before layout, makes createBitmap throw.
                        Bitmap bitmap = Bitmap.createBitmap(viewToSave.getWidth(), viewToSave.getHeight(), Bitmap.Config.ARGB_8888);
                        Canvas canvas = new Canvas(bitmap);
                        viewToSave.draw(canvas);

                        // bounds of the non-transparent pixels
                        int left = bitmap.getWidth();
                        // The box starts empty: left and top sit past the far edges and right and
                        // bottom at -1, so the first opaque pixel sets all four. A render with no
                        // opaque pixel leaves right below left.
                        int top = bitmap.getHeight();
                        int right = -1;
                        int bottom = -1;

                        //this loops is  finds the minimum bounding rectangle containing all non-transparent pixels
                        for (int y = 0; y < bitmap.getHeight(); y++) {
                            for (int x = 0; x < bitmap.getWidth(); x++) {
                                // getPixel is called once per pixel, so the work grows with width
                                // times height; a 1080 by 1920 frame means about two million
                                // calls.
                                int pixel = bitmap.getPixel(x, y);
                                // The shift brings the alpha byte to the bottom, and & 255 clears
                                // the sign bits that >> copies in. Any alpha above zero, however
                                // faint, counts as content.
                                if ((pixel >> 24 & 255) > 0) {
                                    if (x < left) left = x;
                                    if (x > right) right = x;
                                    if (y < top) top = y;
                                    if (y > bottom) bottom = y;
                                }
                            }
                        }
                        //it check	bounding box
                        if (right >= left && bottom >= top) {
                            // Example: for a 100 by 100 render with content only in x 10..89 and y
                            // 5..94, the scan gives left=10, right=89, top=5 and bottom=94, and
                            // the width passed is 89-10+1 = 80.
                            croppedBitmap = imaging.BitmapCropper.crop(bottom, top, 1, bitmap, left, top, right - left + 1);
                        }
                        // This is stored even when it is null, which happens when the whole frame
                        // is transparent. compress below then fails inside the try, and the share
                        // screen does not open.
                        state.AppState.savedBitmap = croppedBitmap;
                        // here generate image name
                        Log.v("TAG","saveImageInCache is called");
                        // The output folder lies under the app's data directory and is named from
                        // the app_name string plus a fixed subfolder. mkdirs creates any missing
                        // levels; its result is not checked, so a failure there shows up as the
                        // stream error below.
                        File directory = new File(getDataDir().toString(), getResources().getString(R.string.app_name) + "/Beauty Plus Selfie Camera");
                        directory.mkdirs();
                        //  creating filename based on datetime
                        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
                        String extension=".jpeg";
                        String fileName =  util.FileNameFormatter.concat(timeStamp, extension);
                        File imageFile = new File(directory, fileName);
                        imageFile.renameTo(imageFile);

                        // constructing string data
                        StringBuilder sb = new StringBuilder();
                        sb.append("file://");
                        FilePathBuilder.appendPath(directory, sb, "/", "", "");
                        String cacheImagePath = sb.append(fileName).toString();

                        StringBuilder sb2 = new StringBuilder();
                        FilePathBuilder.appendPath(directory, sb2, "/", "", "");
                        state.AppState.savedImagePath = sb2.append(fileName).toString();
                        Log.d("cache uri=", cacheImagePath);
                        // Any exception in writing or broadcasting shows the toast and returns
                        // before the share screen opens. try-with-resources closes fout once more
                        // after the explicit close.
                        try (FileOutputStream fout = new FileOutputStream(imageFile)) {
                            // Quality 100 is the highest JPEG setting.
                            croppedBitmap.compress(Bitmap.CompressFormat.JPEG, 100, fout);
                            fout.flush();
                            fout.close();
                            // The broadcast asks the media scanner to index the new file, given by
                            // its file: URI.
                            sendBroadcast(new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE", Uri.fromFile(imageFile)));
                        } catch (Exception e2) {
                            e2.printStackTrace();
                            Toast.makeText(Froke_Makeup_Edit_Activity.this, "Image not saved", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        // The share screen opens only once the file is written.
                        startActivity(new Intent(Froke_Makeup_Edit_Activity.this, ShareNewActivity.class));
                    }
                });
                break;

            // for Text Add Screen 200
            case R.id.text_btn:
                // Every panel is hidden before leaving, so they are all closed when the text
                // screen comes back through onActivityResult.
                editListener.exitEditMode();
                stickerList.setVisibility(View.GONE);
                borderList.setVisibility(View.GONE);
                effectScroll.setVisibility(View.GONE);
                Intent intent = new Intent(this, Act_TextEffect.class);
                startActivityForResult(intent, 200);
                break;

            case R.id.sticker_btn:        // for sticker 
                editListener.exitEditMode();
                effectScroll.setVisibility(View.GONE);
                borderList.setVisibility(View.GONE);
                // A second tap on the sticker button hides the strip. The list, adapter and item
                // listener are rebuilt on every tap, whether the strip opens or closes.
                if (stickerList.getVisibility() == View.VISIBLE){
                    stickerList.setVisibility(View.GONE);
                }else stickerList.setVisibility(View.VISIBLE);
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

                StickerAdapter stickerAdapter = new StickerAdapter(this,stickerIds);
                stickerList.setAdapter(stickerAdapter);

                // Taps on sticker thumbnails are handled by StickerItemClickListener, which is
                // given this activity.
                stickerList.setOnItemClickListener(new StickerItemClickListener(this));

                break;

            case R.id.image_flip:
                editListener.exitEditMode();
                effectScroll.setVisibility(View.GONE);
                stickerList.setVisibility(View.GONE);
                borderList.setVisibility(View.GONE);
                // flipHorizontal starts true, so the first tap mirrors the photo with rotationY
                // 180. The next tap sets 360, which faces front just as 0 does, and the flag
                // alternates on each tap. Only displayImage turns; sticker views are separate
                // children of main_frm and stay as they are.
                if (flipHorizontal) {

                    displayImage.setRotationY(180);
                    flipHorizontal = false;
                } else {
                    displayImage.setRotationY(360);
                    flipHorizontal = true;
                }
                break;

            case R.id.image_flip2:

                editListener.exitEditMode();
                stickerList.setVisibility(View.GONE);
                effectScroll.setVisibility(View.GONE);
                borderList.setVisibility(View.GONE);

                // The same alternation about the X axis, with its own flag, so horizontal and
                // vertical flips combine independently; both applied give rotations of 180 on each
                // axis.
                if (flipVertical) {
                    displayImage.setRotationX(180);
                    flipVertical = false;
                } else {
                   displayImage.setRotationX(360);
                    flipVertical = true;
                }
                break;

            case R.id.effect:
                editListener.exitEditMode();
                stickerList.setVisibility(View.GONE);
                borderList.setVisibility(View.GONE);

                // The effect strip toggles like the sticker strip, but its thumbnails were set up
                // once in onCreate, so nothing is rebuilt here.
                if (effectScroll.getVisibility() == View.VISIBLE)
                    effectScroll.setVisibility(View.GONE);
                else
                    effectScroll.setVisibility(View.VISIBLE);
                break;
            // Select Background
            case R.id.background_btn:
                editListener.exitEditMode();
                stickerList.setVisibility(View.GONE);
                effectScroll.setVisibility(View.GONE);
                if (borderList.getVisibility() == View.VISIBLE){
                    borderList.setVisibility(View.GONE);
                }else borderList.setVisibility(View.VISIBLE);

                // The 27 (bg_thumb, bag) id pairs are rebuilt on every tap. The first 26 go
                // through FrameLibrary.addFrame, and the last is added directly as a FrameItem
                // with the same two kinds of ids.
                backgroundItems = new ArrayList<FrameItem>();
                FrameLibrary.addFrame(R.drawable.bg_thumb1, R.drawable.bag1, backgroundItems);
                FrameLibrary.addFrame(R.drawable.bg_thumb2, R.drawable.bag2, backgroundItems);
                FrameLibrary.addFrame(R.drawable.bg_thumb3, R.drawable.bag3, backgroundItems);
                FrameLibrary.addFrame(R.drawable.bg_thumb4, R.drawable.bag4, backgroundItems);
                FrameLibrary.addFrame(R.drawable.bg_thumb5, R.drawable.bag5, backgroundItems);
                FrameLibrary.addFrame(R.drawable.bg_thumb6, R.drawable.bag6, backgroundItems);
                FrameLibrary.addFrame(R.drawable.bg_thumb7, R.drawable.bag7, backgroundItems);
                FrameLibrary.addFrame(R.drawable.bg_thumb8, R.drawable.bag8, backgroundItems);
                FrameLibrary.addFrame(R.drawable.bg_thumb9, R.drawable.bag9, backgroundItems);
                FrameLibrary.addFrame(R.drawable.bg_thumb10, R.drawable.bag10, backgroundItems);
                FrameLibrary.addFrame(R.drawable.bg_thumb11, R.drawable.bag11, backgroundItems);
                FrameLibrary.addFrame(R.drawable.bg_thumb12, R.drawable.bag12, backgroundItems);
                FrameLibrary.addFrame(R.drawable.bg_thumb13, R.drawable.bag13, backgroundItems);
                FrameLibrary.addFrame(R.drawable.bg_thumb14, R.drawable.bag14, backgroundItems);
                FrameLibrary.addFrame(R.drawable.bg_thumb15, R.drawable.bag15, backgroundItems);
                FrameLibrary.addFrame(R.drawable.bg_thumb16, R.drawable.bag16, backgroundItems);
                FrameLibrary.addFrame(R.drawable.bg_thumb17, R.drawable.bag17, backgroundItems);
                FrameLibrary.addFrame(R.drawable.bg_thumb18, R.drawable.bag18, backgroundItems);
                FrameLibrary.addFrame(R.drawable.bg_thumb19, R.drawable.bag19, backgroundItems);
                FrameLibrary.addFrame(R.drawable.bg_thumb20, R.drawable.bag20, backgroundItems);
                FrameLibrary.addFrame(R.drawable.bg_thumb21, R.drawable.bag21, backgroundItems);
                FrameLibrary.addFrame(R.drawable.bg_thumb22, R.drawable.bag22, backgroundItems);
                FrameLibrary.addFrame(R.drawable.bg_thumb23, R.drawable.bag23, backgroundItems);
                FrameLibrary.addFrame(R.drawable.bg_thumb24, R.drawable.bag24, backgroundItems);
                FrameLibrary.addFrame(R.drawable.bg_thumb25, R.drawable.bag25, backgroundItems);
                FrameLibrary.addFrame(R.drawable.bg_thumb26, R.drawable.bag26, backgroundItems);
                backgroundItems.add(new FrameItem(R.drawable.bg_thumb27, R.drawable.bag27));
                FrameAdapter borderAdapter = new FrameAdapter(Froke_Makeup_Edit_Activity.this, backgroundItems);
                borderList.setAdapter(borderAdapter);

                // Taps on background thumbnails are handled by BackgroundItemClickListener, which
                // is given this activity.
                borderList.setOnItemClickListener(new BackgroundItemClickListener(this));

                break;

            case R.id.ef1:
                // Effect thumbnails apply their filter straight to displayImage. They leave edit
                // mode and the open strip as they are, so several effects can be tried one after
                // another.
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

    /**
     * Looked up from iv_background in onCreate; this class sets nothing on it.
     */
    public ImageView backgroundView;
    public ArrayList<FrameItem> backgroundItems;
    /**
     * Both start true, which means the photo is not flipped; each flip tap inverts one of them.
     */
    public boolean flipHorizontal = true;
    public boolean flipVertical = true;


    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.froke_makeup_edit_activity);
        // Passing the same value as flag and as mask turns that window flag on and leaves the
        // other flags unchanged.
        getWindow().setFlags(1024, 1024);
        mainFrame = findViewById(R.id.main_frm);
        // Touches on main_frm go to FrameTouchListener, which is built with this activity.
        mainFrame.setOnTouchListener(new FrameTouchListener(this));

        ImageView imageView =  findViewById(R.id.iv_back);
        imageView.setOnClickListener(this);
        ((ImageView) findViewById(R.id.save)).setOnClickListener(this);
        ((LinearLayout) findViewById(R.id.text_btn)).setOnClickListener(this);
        ((LinearLayout) findViewById(R.id.sticker_btn)).setOnClickListener(this);

        stickerList = (HorizontalListView) findViewById(R.id.stickerlist);

        ((LinearLayout) findViewById(R.id.image_flip)).setOnClickListener(this);
        ((LinearLayout) findViewById(R.id.image_flip2)).setOnClickListener(this);
        ((LinearLayout) findViewById(R.id.effect)).setOnClickListener(this);

        ((LinearLayout) findViewById(R.id.background_btn)).setOnClickListener(this);
        backgroundView =  findViewById(R.id.iv_background);
        borderList = (HorizontalListView) findViewById(R.id.borderlist);

        effectScroll = (HorizontalScrollView) findViewById(R.id.horizontalscroll);
        effectView1 =  findViewById(R.id.ef1);
        effectView2 =  findViewById(R.id.ef2);
        effectView4 =  findViewById(R.id.ef4);
        effectView5 =  findViewById(R.id.ef5);
        effectView6 =  findViewById(R.id.ef6);
        effectView7 =  findViewById(R.id.ef7);
        effectView9 =  findViewById(R.id.ef9);
        effectView10 =  findViewById(R.id.ef10);
        effectView11 =  findViewById(R.id.ef11);
        effectView12 =  findViewById(R.id.ef12);
        effectView14 =  findViewById(R.id.ef14);
        effectView15 =  findViewById(R.id.ef15);
        effectView16 =  findViewById(R.id.ef16);
        effectView17 =  findViewById(R.id.ef17);
        effectView18 =  findViewById(R.id.ef18);
        effectView19 =  findViewById(R.id.ef19);
        effectView20 =  findViewById(R.id.ef20);
        effectView21 =  findViewById(R.id.ef21);
        effectView22 =  findViewById(R.id.ef22);
        // Every thumbnail, like every toolbar button, routes to this activity's onClick.
        effectView1.setOnClickListener(this);
        effectView2.setOnClickListener(this);
        effectView4.setOnClickListener(this);
        effectView5.setOnClickListener(this);
        effectView6.setOnClickListener(this);
        effectView7.setOnClickListener(this);
        effectView9.setOnClickListener(this);
        effectView10.setOnClickListener(this);
        effectView11.setOnClickListener(this);
        effectView12.setOnClickListener(this);
        effectView14.setOnClickListener(this);
        effectView15.setOnClickListener(this);
        effectView16.setOnClickListener(this);
        effectView17.setOnClickListener(this);
        effectView18.setOnClickListener(this);
        effectView19.setOnClickListener(this);
        effectView20.setOnClickListener(this);
        effectView21.setOnClickListener(this);
        effectView22.setOnClickListener(this);

        // Each thumbnail gets the same EffectFilters call that a tap on it later applies to
        // displayImage.
        EffectFilters.effect1(effectView1);
        EffectFilters.effect2(effectView2);
        EffectFilters.effect4(effectView4);
        EffectFilters.effect5(effectView5);
        EffectFilters.effect6(effectView6);
        EffectFilters.effect7(effectView7);
        EffectFilters.effect9(effectView9);
        EffectFilters.effect10(effectView10);
        EffectFilters.effect11(effectView11);
        EffectFilters.effect12(effectView12);
        EffectFilters.effect14(effectView14);
        EffectFilters.effect15(effectView15);
        EffectFilters.effect16(effectView16);
        EffectFilters.effect17(effectView17);
        EffectFilters.effect18(effectView18);
        EffectFilters.effect19(effectView19);
        EffectFilters.effect20(effectView20);
        EffectFilters.effect21(effectView21);
        EffectFilters.effect22(effectView22);

       ((ImageView) findViewById(R.id.none)).setOnClickListener(new NoneClickListener(this));
        displayImage = (ImageView) findViewById(R.id.display_image);
        // The bitmap is read from AppState.editingBitmap only here, so a later change to that
        // field does not reach this view.
        displayImage.setImageBitmap(state.AppState.editingBitmap);
        displayImage.setOnTouchListener(new PhotoTouchListener());
    }

    @Override
    public void onBackPressed() {
        // The system back key also waits for the ad callback, and the screen stays until it fires.
        // After that FrokeMakeupBeauty_Activity starts, and finishAffinity closes this activity
        // and the ones below it in the same task.
        ads.AdManager.getInstance(this).showInterstitialAd(this, new ads.AdManager.AdCallback() {
            @Override
            public void onAdFinished() {
                startActivity(new Intent(Froke_Makeup_Edit_Activity.this, FrokeMakeupBeauty_Activity.class));
                finishAffinity();
                finish();
            }
        });
    }
}
