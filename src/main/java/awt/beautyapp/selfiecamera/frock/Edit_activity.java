/*
 * Lets the user place a gallery photo under a chosen dress frame and export the combined picture.
 * Tapping the gallery button opens the picker. The picked image is loaded into
 * AppState.sourceBitmap and handed to FreeCropActivity, and its result is shown in a touch-movable
 * ImageView. The frame button toggles a strip of modern or saree frames, chosen by
 * AppState.frameType, whose click listeners receive this activity. Done renders the layout to a
 * bitmap, crops it to its visible pixels, stores that in AppState.resultBitmap and opens the
 * makeup screen. Screens share data only through static AppState fields.
 */
package awt.beautyapp.selfiecamera.frock;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Toast;

import awt.beautyapp.selfiecamera.R;
import awt.beautyapp.selfiecamera.Touch.HorizontalListView;

import imaging.BitmapCropper;
import sticker.PhotoTouchListener;
import androidx.appcompat.app.AppCompatActivity;
import app.frock.FrameAdapter;
import app.frock.FrameItem;
import app.frock.FrameLibrary;
import app.frock.SareeItemClickListener;
import app.frock.SuitItemClickListener;
import state.AppState;
import ads.AdManager;

import java.io.IOException;
import java.util.ArrayList;

public class Edit_activity extends AppCompatActivity implements View.OnClickListener {
    /**
     * Holds the URI of the last picked gallery image; it is static, so it keeps that value after
     * this activity is gone.
     */
    public static Uri selected = null;
    public ImageView leftgallery, backgroundView, suitButton;
    /**
     * Set after every gallery tap, even one that only asked for permission. onActivityResult
     * handles request 20 only while it is true and clears it once an image is loaded.
     */
    public boolean flagCamGal = false;
    // true while the photo is shown unflipped
    public boolean unflipped = true;
    /**
     * Rebuilt from scratch on each frame-button tap and passed to the strip's adapter.
     */
    public ArrayList<FrameItem> lst;
    public FrameLayout FLmain;
    public HorizontalListView framelist;
    public ImageView img;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.edit_activity);
        // 1024 is the window's fullscreen flag, so the status bar is hidden while editing.
        getWindow().setFlags(1024, 1024);
        // Only frame types 0 and 1 look up views and attach listeners; any other value leaves
        // every view field null. Type 1 also swaps the frame button's icon to the saree one.
        if (AppState.frameType == 0) {
            initViews();
        } else if (AppState.frameType == 1) {
            initViews();
            suitButton.setImageResource(R.drawable.saree_icon);
        }
    }

    /**
     * Binds the layout views and sends clicks on the frame, gallery, flip, back and done buttons
     * to onClick. The photo view gets a PhotoTouchListener so the user can move it under the
     * frame.
     */
    public final void initViews() {
        backgroundView = (ImageView) findViewById(R.id.backgroundfrm);
        backgroundView.setImageResource(AppState.frameResId);

        leftgallery = (ImageView) findViewById(R.id.leftgallery);
        leftgallery.setOnClickListener(this);

        suitButton = (ImageView) findViewById(R.id.selectsuit);
        suitButton.setOnClickListener(this);

        ((ImageView) findViewById(R.id.flip_layout)).setOnClickListener(this);
        ((ImageView) findViewById(R.id.back)).setOnClickListener(this);
        ((ImageView) findViewById(R.id.done_img)).setOnClickListener(this);
        framelist = (HorizontalListView) findViewById(R.id.framelist);

        img = (ImageView) findViewById(R.id.img1);
        img.setOnTouchListener(new PhotoTouchListener());
        FLmain = (FrameLayout) findViewById(R.id.FLmain);
        leftgallery.setVisibility(View.VISIBLE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A picker result that is cancelled or has no data is ignored; only request 20 with
        // RESULT_OK reaches the loading code.
        if (requestCode == 20 && resultCode == RESULT_OK && null != data) {
            if (flagCamGal) {
                selected = data.getData();
                try {
                    // Loads the whole image from the content URI at full size before opening the
                    // crop screen with request code 126.
                    AppState.sourceBitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), selected);
                    startActivityForResult(new Intent(this, FreeCropActivity.class), 126);
                    flagCamGal = false;
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            // Success above clears flagCamGal, so this block runs only when loading the picked
            // image threw. It then reads a bitmap from the "data" extra instead, if the result
            // has extras at all.
            if (flagCamGal && data.getExtras() != null) {
                AppState.sourceBitmap = (Bitmap) data.getExtras().get("data");
                img.setImageBitmap(AppState.sourceBitmap);
                img.setVisibility(View.VISIBLE);
                img.setOnTouchListener(new PhotoTouchListener());
                flagCamGal = false;
            }
        }
        // This runs for any result code, so img then shows whatever AppState.sourceBitmap holds
        // when the crop screen returns.
        if (requestCode == 126) {
            img.setImageBitmap(AppState.sourceBitmap);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.selectsuit:

                // Each tap flips the strip between shown and hidden, and it rebuilds the list and
                // adapter even when the tap hides the strip.
                if (AppState.frameType == 0) {
                    if (framelist.getVisibility() == View.VISIBLE) {
                        framelist.setVisibility(View.GONE);
                    } else {
                        framelist.setVisibility(View.VISIBLE);
                    }
                    lst = new ArrayList<>();
                    FrameAdapter frameAdapter;
                    FrameLibrary.addFrame(R.drawable.modern_1, R.drawable.modern_1,lst);
                    FrameLibrary.addFrame(R.drawable.modern_2,R.drawable.modern_2,lst);
                    FrameLibrary.addFrame(R.drawable.modern_3, R.drawable.modern_3,lst);
                    FrameLibrary.addFrame(R.drawable.modern_4,R.drawable.modern_4,lst);
                    FrameLibrary.addFrame(R.drawable.modern_5,R.drawable.modern_5,lst);
                    FrameLibrary.addFrame(R.drawable.modern_6,R.drawable.modern_6,lst);
                    FrameLibrary.addFrame(R.drawable.modern_7,R.drawable.modern_7,lst);
                    FrameLibrary.addFrame(R.drawable.modern_8,R.drawable.modern_8,lst);
                    FrameLibrary.addFrame(R.drawable.modern_9,R.drawable.modern_9,lst);
                    FrameLibrary.addFrame(R.drawable.modern_10,R.drawable.modern_10,lst);
                    FrameLibrary.addFrame(R.drawable.modern_11,R.drawable.modern_11,lst);
                    FrameLibrary.addFrame(R.drawable.modern_12,R.drawable.modern_12,lst);
                    FrameLibrary.addFrame(R.drawable.modern_13,R.drawable.modern_13,lst);
                    FrameLibrary.addFrame(R.drawable.modern_14,R.drawable.modern_14,lst);
                    FrameLibrary.addFrame(R.drawable.modern_15,R.drawable.modern_15,lst);
                    FrameLibrary.addFrame(R.drawable.modern_16,R.drawable.modern_16,lst);
                    FrameLibrary.addFrame(R.drawable.modern_17,R.drawable.modern_17,lst);
                    FrameLibrary.addFrame(R.drawable.modern_18,R.drawable.modern_18,lst);
                    FrameLibrary.addFrame(R.drawable.modern_19,R.drawable.modern_19,lst);
                    FrameLibrary.addFrame(R.drawable.modern_20,R.drawable.modern_20,lst);
                    FrameLibrary.addFrame(R.drawable.modern_21,R.drawable.modern_21,lst);
                    FrameLibrary.addFrame(R.drawable.modern_22,R.drawable.modern_22,lst);
                    FrameLibrary.addFrame(R.drawable.modern_23,R.drawable.modern_23,lst);
                    FrameLibrary.addFrame(R.drawable.modern_24,R.drawable.modern_24,lst);
                    FrameLibrary.addFrame(R.drawable.modern_25,R.drawable.modern_25,lst);
                    FrameLibrary.addFrame(R.drawable.modern_26,R.drawable.modern_26,lst);
                    FrameLibrary.addFrame(R.drawable.modern_27,R.drawable.modern_27,lst);
                    FrameLibrary.addFrame(R.drawable.modern_28,R.drawable.modern_28,lst);
                    FrameLibrary.addFrame(R.drawable.modern_29,R.drawable.modern_29,lst);
                    FrameLibrary.addFrame(R.drawable.modern_30,R.drawable.modern_30,lst);
                    FrameLibrary.addFrame(R.drawable.modern_31,R.drawable.modern_31,lst);
                    lst.add(new FrameItem(R.drawable.modern_32,R.drawable.modern_32));
                    frameAdapter = new FrameAdapter(this, lst);
                    framelist.setAdapter(frameAdapter);
                    // Modern frames use SuitItemClickListener; the saree branch below uses
                    // SareeItemClickListener. Each gets this activity so a pick can update it.
                    framelist.setOnItemClickListener(new SuitItemClickListener(this));
                    return;
                } else if (AppState.frameType == 1) {
                    if (framelist.getVisibility() == View.VISIBLE) {
                        framelist.setVisibility(View.GONE);
                    } else {
                        framelist.setVisibility(View.VISIBLE);
                    }
                    lst = new ArrayList<>();
                    FrameAdapter frameAdapter;
                    FrameLibrary.addFrame(R.drawable.saree_1, R.drawable.saree_1,lst);
                    FrameLibrary.addFrame(R.drawable.saree_2,R.drawable.saree_2,lst);
                    FrameLibrary.addFrame(R.drawable.saree_3,R.drawable.saree_3,lst);
                    FrameLibrary.addFrame(R.drawable.saree_4,R.drawable.saree_4,lst);
                    FrameLibrary.addFrame(R.drawable.saree_5,R.drawable.saree_5,lst);
                    FrameLibrary.addFrame(R.drawable.saree_6,R.drawable.saree_6,lst);
                    FrameLibrary.addFrame(R.drawable.saree_7,R.drawable.saree_7,lst);
                    FrameLibrary.addFrame(R.drawable.saree_9,R.drawable.saree_9,lst);
                    FrameLibrary.addFrame(R.drawable.saree_10,R.drawable.saree_10,lst);
                    FrameLibrary.addFrame(R.drawable.saree_11,R.drawable.saree_11,lst);
                    FrameLibrary.addFrame(R.drawable.saree_12,R.drawable.saree_12,lst);
                    FrameLibrary.addFrame(R.drawable.saree_13,R.drawable.saree_13,lst);
                    FrameLibrary.addFrame(R.drawable.saree_14,R.drawable.saree_14,lst);
                    FrameLibrary.addFrame(R.drawable.saree_15,R.drawable.saree_15,lst);
                    FrameLibrary.addFrame(R.drawable.saree_16,R.drawable.saree_16,lst);
                    FrameLibrary.addFrame(R.drawable.saree_17,R.drawable.saree_17,lst);
                    FrameLibrary.addFrame(R.drawable.saree_18,R.drawable.saree_18,lst);
                    FrameLibrary.addFrame(R.drawable.saree_19,R.drawable.saree_19,lst);
                    FrameLibrary.addFrame(R.drawable.saree_20,R.drawable.saree_20,lst);
                    FrameLibrary.addFrame(R.drawable.saree_21,R.drawable.saree_21,lst);
                    FrameLibrary.addFrame(R.drawable.saree_22,R.drawable.saree_22,lst);
                    FrameLibrary.addFrame(R.drawable.saree_23,R.drawable.saree_23,lst);
                    FrameLibrary.addFrame(R.drawable.saree_24,R.drawable.saree_24,lst);
                    FrameLibrary.addFrame(R.drawable.saree_25,R.drawable.saree_25,lst);
                    FrameLibrary.addFrame(R.drawable.saree_26,R.drawable.saree_26,lst);
                    FrameLibrary.addFrame(R.drawable.saree_27,R.drawable.saree_27,lst);
                    FrameLibrary.addFrame(R.drawable.saree_29,R.drawable.saree_29,lst);
                    lst.add(new FrameItem(R.drawable.saree_30,R.drawable.saree_30));


                    frameAdapter = new FrameAdapter(this, lst);
                    framelist.setAdapter(frameAdapter);
                    framelist.setOnItemClickListener(new SareeItemClickListener(this));
                    return;
                } else {
                    // Other frame types do nothing here.
                    return;
                }
            case R.id.leftgallery:
                // Each button except the frame button hides the strip first, so it never stays
                // open over other actions.
                framelist.setVisibility(View.GONE);
                Intent pickIntent;
                // On API 23 and up, 0 means the read permission is granted. Without it, this tap
                // only asks for permission with request code 3 and opens no picker.
                if (Build.VERSION.SDK_INT >= 23) {
                    if (checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) != 0) {
                        if (checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) != 0) {
                            requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 3);
                        }
                    } else {
                        pickIntent = new Intent("android.intent.action.PICK", MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                        startActivityForResult(pickIntent, 20);
                    }
                } else {
                    pickIntent = new Intent("android.intent.action.PICK", MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                    startActivityForResult(pickIntent, 20);
                }
                this.flagCamGal = true;
                return;
            case R.id.flip_layout:
                framelist.setVisibility(View.GONE);
                // Flipping and exporting both need a loaded photo; until one is picked they only
                // show a short toast (duration 0).
                if (AppState.sourceBitmap == null) {
                    Toast.makeText(this, "Please Select Gallery Photo!!!", 0).show();
                    return;
                } else if (unflipped) {
                    // Rotating 180 degrees about the vertical axis mirrors the photo left to
                    // right. Going to 360 rather than 0 gives the same unmirrored look, and the
                    // boolean keeps track of which state is showing.
                    this.img.setRotationY(180.0f);
                    this.unflipped = false;
                    return;
                } else {
                    this.img.setRotationY(360.0f);
                    this.unflipped = true;
                    return;
                }
            case R.id.back:
                framelist.setVisibility(View.GONE);
                onBackPressed();
                return;
            case R.id.done_img:
                framelist.setVisibility(View.GONE);
                if (AppState.sourceBitmap == null) {
                    Toast.makeText(this, "Please Select Gallery Photo!!!", 0).show();
                    return;
                } else {
                    int x;
                    Bitmap bitmap;
                    int y;
                    // Renders the frame layout, both photo and frame, at its current size. A
                    // layout not yet measured has width or height 0, and createBitmap throws for
                    // that.
                    bitmap = Bitmap.createBitmap(FLmain.getWidth(), FLmain.getHeight(), Bitmap.Config.ARGB_8888);
                    Canvas canvas = new Canvas(bitmap);
                    FLmain.draw(canvas);
                    // bounding box of all non-transparent pixels
                    int minX = bitmap.getWidth();
                    int minY = bitmap.getHeight();
                    // minX and minY start at the far edges and maxX and maxY at -1.
                    int maxX = -1;
                    int maxY = -1;
                    // Reads every pixel one getPixel call at a time on the main thread, e.g. about
                    // 2 million calls for a 1080 by 1920 layout.
                    for (y = 0; y < bitmap.getHeight(); y++) {
                        for (x = 0; x < bitmap.getWidth(); x++) {
                            // The top byte of each ARGB pixel is its alpha, and any value above 0
                            // counts as visible.
                            if (((bitmap.getPixel(x, y) >> 24) & 255) > 0) {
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
                    // A fully transparent capture leaves maxX at -1, below minX, so resultBitmap
                    // becomes null. Otherwise the width is maxX - minX + 1, e.g. 10 for pixels from
                    // x 10 to 19. The next screen opens in both cases.
                    AppState.resultBitmap = maxX >= minX && maxY >= minY
                            ? BitmapCropper.crop(maxY, minY, 1, bitmap, minX, minY, (maxX - minX) + 1) : null;
                    startActivity(new Intent(this, FrokeMakeupBeauty_Activity.class));
                    return;
                }
            default:
                return;
        }
    }

    /**
     * Runs for the back button and also for the back icon handled in onClick.
     */
    @Override
    public void onBackPressed() {
        // Back does not call super. The move to FrockSelectFrame and the finish happen only inside
        // onAdFinished.
        AdManager.getInstance(Edit_activity.this).showInterstitialAd(Edit_activity.this, new AdManager.AdCallback() {
            @Override
            public void onAdFinished() {
                // Opens frame selection and closes this editor, so pressing back there does not
                // return here.
                startActivity(new Intent(Edit_activity.this, FrockSelectFrame.class));
                finish();
            }
        });
    }
}
