/*
 * Lets the user lay accessory images from the app's asset folders over AppState.doneBitmap, tint
 * or fade the chosen one, and export the result. All button and swatch taps go to the single
 * onClick switch. A category button lists one asset folder into a HorizontalListView through
 * loadStickers, and a tapped item is turned by addSticker into a StickerView inside stickerFrame.
 * addSticker and StickerClickListener keep selectedSticker pointing at the sticker that the
 * swatches, the none button and the opacity seek bar act on, while the static isStickerAdded flag
 * decides whether the color and opacity panels may open. Saving deselects every sticker, draws
 * stickerFrame into a bitmap, crops it to its non-transparent bounds into AppState.originalBitmap
 * and starts Makeup_EditSub_Activity.
 */
package awt.beautyapp.selfiecamera.Makeup;

import awt.beautyapp.selfiecamera.Beauty.Makeup_EditSub_Activity;
import android.content.Intent;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.Toast;

import awt.beautyapp.selfiecamera.R;
import awt.beautyapp.selfiecamera.Touch.HorizontalListView;

import imaging.BitmapCropper;

import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;

import adapter.StickerAdapter2;
import app.makeup.StickerTouchListener;

import model.ImageItem;

import androidx.appcompat.app.AppCompatActivity;

import state.AppState;

import util.FileNameFormatter;

import app.makeup.StickerView;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

/**
 * Registers itself as the click listener for each button and swatch looked up in onCreate, so
 * those taps all arrive at one onClick switch keyed by view id. Stickers are the exception:
 * addSticker gives each StickerView its own StickerClickListener.
 */
public class MakeupBeauty_Activity extends AppCompatActivity implements View.OnClickListener {
        /**
         * Static, so every instance of this activity shares it and it outlives any one of them. It
         * starts FALSE and is set to true by each category item listener; nothing in this class
         * sets it back. The color and opacity cases read it to choose between opening their panel
         * and showing a toast.
         */
        public static Boolean isStickerAdded = Boolean.FALSE;

        /**
         * The eight category panels below are shown and hidden as a group by onClick, and each one
         * holds the matching HorizontalListView declared after them.
         */
        public LinearLayout glassLayout;
        public LinearLayout hairLayout;
        public LinearLayout eyebrowLayout;
        public LinearLayout earringLayout;
        public LinearLayout crownLayout;
        public LinearLayout hairbandLayout;
        public LinearLayout necklaceLayout;
        public LinearLayout bindiLayout;
        /**
         * Each list gets a new StickerAdapter2 and a new item listener every time its category
         * button is pressed, replacing whatever it had before.
         */
        public HorizontalListView glassList;
        public HorizontalListView hairList;
        public HorizontalListView eyebrowList;
        public HorizontalListView earringList;
        public HorizontalListView crownList;
        public HorizontalListView necklaceList;
        public HorizontalListView hairbandList;
        public HorizontalListView bindiList;
        /**
         * Parent of every StickerView that addSticker creates; it is also the view drawn by the
         * save case, so its current size sets the size of the snapshot before cropping.
         */
        public FrameLayout stickerFrame;
        /**
         * Rebuilt on every addSticker call and handed to the StickerView created in that call.
         */
        public DisplayImageOptions displayOptions;
        /**
         * Incremented before each sticker is created and used as that sticker's view id, so the
         * first sticker gets id 1, the second id 2, and so on. clearSelection finds stickers again
         * through these ids.
         */
        public int stickerCount;
        /**
         * Panels for the 25 swatches and for the opacity seek bar; the color case shows the first
         * and hides the second, the opacity case does the reverse.
         */
        public LinearLayout colorLayout;
        public LinearLayout opacityLayout;
        /**
         * Relative asset paths in folder/name form for the category listed last by loadStickers. A
         * new list is made on every call and passed to the adapter built right after it.
         */
        public ArrayList<String> stickerPaths;
        /**
         * Set inside each item listener from listAssetPaths for the same folder that loadStickers
         * listed, so position i in the list and index i here name the same asset file.
         */
        public String[] assetPaths;
        public SeekBar opacitySeekBar;
        /**
         * Filled inside each item listener with one ImageItem per asset of the tapped category and
         * emptied again at the end of it, so get(i) lines up with the tapped position only while
         * the list starts the tap empty.
         */
        public ArrayList<ImageItem> imageItems = new ArrayList<>();
        /**
         * Swatch colors in #rrggbb form. Swatch color_k reads index k - 1, so color_1 reads index
         * 0 and color_25 index 24. Color.parseColor turns an entry such as #f44336 into the opaque
         * int 0xFFF44336. Indexes 6 and 8 hold the same string, so color_7 and color_9 apply the
         * same tint.
         */
        public String[] colors = {"#f44336", "#e91e63", "#363f45", "#9b23af", "#6639b6", "#2095f2", "#00bbd3", "#009587",
                "#00bbd3", "#4bae4f", "#8ac249", "#ccdb38", "#fec006", "#fe9700", "#aa5747", "#5f7c8a", "#03a9f4",
                "#673ab7", "#28324e", "#571c56", "#2a7980", "#382514", "#fd7400", "#be1103", "#fcae88"};
        /**
         * Target of the swatch, none and opacity actions. It stays null until the first sticker is
         * created; while it is null those actions throw inside their try blocks and show a toast
         * instead.
         */
        public StickerView selectedSticker = null;

        /**
         * Returns every entry of an asset folder prefixed with the folder name, so an entry a.png
         * in crown becomes crown/a.png; the array returned by the listing is rewritten in place.
         * An IOException yields an empty array. It lists the same folder as loadStickers but
         * returns an array instead of filling stickerPaths.
         */
        public static String[] listAssetPaths(MakeupBeauty_Activity activity, String folder) {
            String[] paths;
            try {
                paths = activity.getAssets().list(folder);
            } catch (IOException e) {
                e.printStackTrace();
                paths = new String[0];
            }
            for (int i = 0; i < paths.length; i++) {
                paths[i] = folder + "/" + paths[i];
            }
            return paths;
        }

        /**
         * Creates a StickerView for the image uri carried in the intent's nam extra and adds it to
         * stickerFrame. The intent only carries that string from an item listener and is never
         * started. Before building the view it initializes the shared ImageLoader singleton and
         * rebuilds displayOptions, which the new StickerView receives.
         */
        public void addSticker(Intent intent) {
            ImageLoaderConfiguration.Builder configBuilder = new ImageLoaderConfiguration.Builder(this);
            // Loader worker threads run at priority 3 on Java's thread priority scale of 1 to 10.
            configBuilder.threadPriority(3);
            // Keeps only one decoded size of each image in the memory cache.
            configBuilder.denyCacheImageMultipleSizesInMemory();
            Md5FileNameGenerator fileNameGenerator = new Md5FileNameGenerator();
            configBuilder.diskCacheFileNameGenerator(fileNameGenerator);
            // Disk cache limit in bytes: 52428800 = 50 * 1024 * 1024, that is 50 MB.
            configBuilder.diskCacheSize(52428800);
            // LIFO makes the loader serve the most recently queued request first.
            configBuilder.tasksProcessingOrder(QueueProcessingType.LIFO);
            configBuilder.writeDebugLogs();
            // init is called on the shared singleton every time a sticker is added, not once per
            // activity.
            ImageLoader.getInstance().init(configBuilder.build());
            DisplayImageOptions.Builder optionsBuilder = new DisplayImageOptions.Builder();
            optionsBuilder.cacheInMemory(true);
            // The launcher icon is shown in the sticker's place until its image has loaded.
            optionsBuilder.showImageOnLoading(R.mipmap.ic_launcher);
            optionsBuilder.cacheOnDisk(true);
            // Lets the loader apply the orientation stored in an image's EXIF data.
            optionsBuilder.considerExifParams(true);
            Bitmap.Config config = Bitmap.Config.ARGB_8888;
            if (config == null) {
                throw new IllegalArgumentException("bitmapConfig can't be null");
            }
            // ARGB_8888 decodes stickers with an alpha channel, so their transparent areas stay
            // transparent over the photo and in the saved snapshot.
            optionsBuilder.bitmapConfig(config);
            this.displayOptions = optionsBuilder.build();
            String stringExtra = intent.getStringExtra("nam");
            // Every existing sticker is deselected before the new one joins the frame.
            clearSelection();
            // Pre-increment means ids start at 1 rather than at the field's default of 0.
            this.stickerCount++;
            StickerView stickerView = new StickerView(this, this.displayOptions, stringExtra);
            stickerView.setOpacity(255.0f);
            stickerView.setId(this.stickerCount);
            this.stickerFrame.addView(stickerView);
            // The listener's constructor makes this sticker selectedSticker at once, so color and
            // opacity changes reach a new sticker without a tap on it.
            stickerView.setOnClickListener(new StickerClickListener(stickerView));
        }

        /**
         * Lets the framework handle Back and then finishes this activity; the iv_back case calls
         * it after clearing the selection.
         */
        @Override
        public void onBackPressed() {
            super.onBackPressed();
            finish();
        }

        @Override
        public void onClick(View view) {
            // Cases return as soon as they finish, so none falls through to the next label; ids
            // with no case, such as the two panel backgrounds, reach default and do nothing.
            switch (view.getId()) {
                case R.id.Bindi_btn:
                    // Each category button hides the color and opacity panels and other category
                    // panels, then toggles its own panel.
                    this.opacityLayout.setVisibility(View.GONE);
                    this.colorLayout.setVisibility(View.GONE);
                    this.necklaceLayout.setVisibility(View.GONE);
                    this.earringLayout.setVisibility(View.GONE);
                    this.hairLayout.setVisibility(View.GONE);
                    this.eyebrowLayout.setVisibility(View.GONE);
                    this.glassLayout.setVisibility(View.GONE);
                    this.hairbandLayout.setVisibility(View.GONE);
                    this.crownLayout.setVisibility(View.GONE);
                    // Toggle: a second press on the same button hides the panel, but the adapter
                    // and item listener below are still rebuilt.
                    if (this.bindiLayout.getVisibility() == View.VISIBLE) {
                        this.bindiLayout.setVisibility(View.GONE);
                    } else {
                        this.bindiLayout.setVisibility(View.VISIBLE);
                    }
                    // Emptied here so the item listener, which appends a full folder listing,
                    // starts indexing at position 0.
                    this.imageItems.clear();
                    // Fills stickerPaths from the bindi asset folder; the adapter built next shows
                    // that list.
                    loadStickers("bindi");
                    final StickerAdapter2 stickerAdapter2 = new StickerAdapter2(this.stickerPaths, this);
                    this.bindiList.setAdapter(stickerAdapter2);
                    this.bindiList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> adapterView, View view, int i, long id) {
                            // Set on every tap; from here on the color and opacity buttons open
                            // their panels.
                            MakeupBeauty_Activity.isStickerAdded = true;
                            MakeupBeauty_Activity.this.assetPaths = MakeupBeauty_Activity.listAssetPaths(MakeupBeauty_Activity.this, "bindi");
                            for (String assetUri : MakeupBeauty_Activity.this.assetPaths) {
                                MakeupBeauty_Activity.this.imageItems.add(new ImageItem(FileNameFormatter.concat("assets://", assetUri), true));
                            }
                            // i must be smaller than the listing's length; an empty listing after
                            // an IOException makes get(i) throw, and nothing here catches it.
                            ImageItem item = MakeupBeauty_Activity.this.imageItems.get(i);
                            if (item.isAsset) {
                                try (InputStream asset = MakeupBeauty_Activity.this.getAssets().open(MakeupBeauty_Activity.this.assetPaths[i])) {
                                    BitmapFactory.decodeStream(asset);
                                    MakeupBeauty_Activity.isStickerAdded.booleanValue();
                                } catch (Exception unused) {
                                    BitmapFactory.decodeFile(item.uri.replace("file://", ""));
                                    MakeupBeauty_Activity.isStickerAdded.booleanValue();
                                }
                                // The intent only carries the uri under the nam key into
                                // addSticker.
                                Intent intent = new Intent(MakeupBeauty_Activity.this, MakeupBeauty_Activity.class);
                                intent.putExtra("nam", item.uri);
                                MakeupBeauty_Activity.this.addSticker(intent);
                                // Keeps the panel open after the tap, so more items can be added
                                // from the same list.
                                MakeupBeauty_Activity.this.bindiLayout.setVisibility(View.VISIBLE);
                                // Cleared so the next tap's listing starts again at index 0.
                                MakeupBeauty_Activity.this.imageItems.clear();
                            }
                        }
                    });
                    return;
                // Same flow as the bindi case for the earning asset folder and earringList.
                case R.id.Earning_btn:
                    this.opacityLayout.setVisibility(View.GONE);
                    this.colorLayout.setVisibility(View.GONE);
                    this.eyebrowLayout.setVisibility(View.GONE);
                    this.hairLayout.setVisibility(View.GONE);
                    this.necklaceLayout.setVisibility(View.GONE);
                    this.bindiLayout.setVisibility(View.GONE);
                    this.glassLayout.setVisibility(View.GONE);
                    this.hairbandLayout.setVisibility(View.GONE);
                    this.crownLayout.setVisibility(View.GONE);
                    if (this.earringLayout.getVisibility() == View.VISIBLE) {
                        this.earringLayout.setVisibility(View.GONE);
                    } else {
                        this.earringLayout.setVisibility(View.VISIBLE);
                    }
                    this.imageItems.clear();
                    // The folder name here must match the one passed to listAssetPaths in the
                    // listener below; otherwise list positions would point at different files.
                    loadStickers("earning");
                    final StickerAdapter2 stickerAdapter22 = new StickerAdapter2(this.stickerPaths, this);
                    this.earringList.setAdapter(stickerAdapter22);
                    this.earringList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> adapterView, View view, int i, long id) {
                            MakeupBeauty_Activity.isStickerAdded = true;
                            MakeupBeauty_Activity.this.assetPaths = MakeupBeauty_Activity.listAssetPaths(MakeupBeauty_Activity.this, "earning");
                            for (String assetUri : MakeupBeauty_Activity.this.assetPaths) {
                                MakeupBeauty_Activity.this.imageItems.add(new ImageItem(FileNameFormatter.concat("assets://", assetUri), true));
                            }
                            ImageItem item = MakeupBeauty_Activity.this.imageItems.get(i);
                            if (item.isAsset) {
                                try (InputStream asset = MakeupBeauty_Activity.this.getAssets().open(MakeupBeauty_Activity.this.assetPaths[i])) {
                                    BitmapFactory.decodeStream(asset);
                                    MakeupBeauty_Activity.isStickerAdded.booleanValue();
                                } catch (Exception unused) {
                                    BitmapFactory.decodeFile(item.uri.replace("file://", ""));
                                    MakeupBeauty_Activity.isStickerAdded.booleanValue();
                                }
                                Intent intent = new Intent(MakeupBeauty_Activity.this, MakeupBeauty_Activity.class);
                                intent.putExtra("nam", item.uri);
                                MakeupBeauty_Activity.this.addSticker(intent);
                                MakeupBeauty_Activity.this.earringLayout.setVisibility(View.VISIBLE);
                                MakeupBeauty_Activity.this.imageItems.clear();
                            }
                        }
                    });
                    return;
                // Same flow for the eyebrow asset folder and eyebrowList.
                case R.id.Eyebro_btn:
                    this.opacityLayout.setVisibility(View.GONE);
                    this.colorLayout.setVisibility(View.GONE);
                    this.necklaceLayout.setVisibility(View.GONE);
                    this.bindiLayout.setVisibility(View.GONE);
                    this.earringLayout.setVisibility(View.GONE);
                    this.hairLayout.setVisibility(View.GONE);
                    this.glassLayout.setVisibility(View.GONE);
                    this.hairbandLayout.setVisibility(View.GONE);
                    this.crownLayout.setVisibility(View.GONE);
                    if (this.eyebrowLayout.getVisibility() == View.VISIBLE) {
                        this.eyebrowLayout.setVisibility(View.GONE);
                    } else {
                        this.eyebrowLayout.setVisibility(View.VISIBLE);
                    }
                    this.imageItems.clear();
                    // The folder name eyebrow is used twice, here and in the listener, and the two
                    // listings must agree.
                    loadStickers("eyebrow");
                    final StickerAdapter2 stickerAdapter23 = new StickerAdapter2(this.stickerPaths, this);
                    this.eyebrowList.setAdapter(stickerAdapter23);
                    this.eyebrowList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> adapterView, View view, int i, long id) {
                            MakeupBeauty_Activity.isStickerAdded = true;
                            MakeupBeauty_Activity.this.assetPaths = MakeupBeauty_Activity.listAssetPaths(MakeupBeauty_Activity.this, "eyebrow");
                            for (String assetUri : MakeupBeauty_Activity.this.assetPaths) {
                                MakeupBeauty_Activity.this.imageItems.add(new ImageItem(FileNameFormatter.concat("assets://", assetUri), true));
                            }
                            ImageItem item = MakeupBeauty_Activity.this.imageItems.get(i);
                            if (item.isAsset) {
                                try (InputStream asset = MakeupBeauty_Activity.this.getAssets().open(MakeupBeauty_Activity.this.assetPaths[i])) {
                                    BitmapFactory.decodeStream(asset);
                                    MakeupBeauty_Activity.isStickerAdded.booleanValue();
                                } catch (Exception unused) {
                                    BitmapFactory.decodeFile(item.uri.replace("file://", ""));
                                    MakeupBeauty_Activity.isStickerAdded.booleanValue();
                                }
                                Intent intent = new Intent(MakeupBeauty_Activity.this, MakeupBeauty_Activity.class);
                                intent.putExtra("nam", item.uri);
                                MakeupBeauty_Activity.this.addSticker(intent);
                                MakeupBeauty_Activity.this.eyebrowLayout.setVisibility(View.VISIBLE);
                                MakeupBeauty_Activity.this.imageItems.clear();
                            }
                        }
                    });
                    return;
                // Same flow for the hair_band asset folder and hairbandList.
                case R.id.Hairband_btn:
                    this.opacityLayout.setVisibility(View.GONE);
                    this.colorLayout.setVisibility(View.GONE);
                    this.eyebrowLayout.setVisibility(View.GONE);
                    this.hairLayout.setVisibility(View.GONE);
                    this.glassLayout.setVisibility(View.GONE);
                    this.earringLayout.setVisibility(View.GONE);
                    this.necklaceLayout.setVisibility(View.GONE);
                    this.bindiLayout.setVisibility(View.GONE);
                    this.crownLayout.setVisibility(View.GONE);
                    if (this.hairbandLayout.getVisibility() == View.VISIBLE) {
                        this.hairbandLayout.setVisibility(View.GONE);
                    } else {
                        this.hairbandLayout.setVisibility(View.VISIBLE);
                    }
                    this.imageItems.clear();
                    // The folder name hair_band is repeated in the listener below; both places
                    // must change together.
                    loadStickers("hair_band");
                    final StickerAdapter2 stickerAdapter26 = new StickerAdapter2(this.stickerPaths, this);
                    this.hairbandList.setAdapter(stickerAdapter26);
                    this.hairbandList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> adapterView, View view, int i, long id) {
                            MakeupBeauty_Activity.isStickerAdded = true;
                            MakeupBeauty_Activity.this.assetPaths = MakeupBeauty_Activity.listAssetPaths(MakeupBeauty_Activity.this, "hair_band");
                            for (String assetUri : MakeupBeauty_Activity.this.assetPaths) {
                                MakeupBeauty_Activity.this.imageItems.add(new ImageItem(FileNameFormatter.concat("assets://", assetUri), true));
                            }
                            ImageItem item = MakeupBeauty_Activity.this.imageItems.get(i);
                            if (item.isAsset) {
                                try (InputStream asset = MakeupBeauty_Activity.this.getAssets().open(MakeupBeauty_Activity.this.assetPaths[i])) {
                                    BitmapFactory.decodeStream(asset);
                                    MakeupBeauty_Activity.isStickerAdded.booleanValue();
                                } catch (Exception unused) {
                                    BitmapFactory.decodeFile(item.uri.replace("file://", ""));
                                    MakeupBeauty_Activity.isStickerAdded.booleanValue();
                                }
                                Intent intent = new Intent(MakeupBeauty_Activity.this, MakeupBeauty_Activity.class);
                                intent.putExtra("nam", item.uri);
                                MakeupBeauty_Activity.this.addSticker(intent);
                                MakeupBeauty_Activity.this.hairbandLayout.setVisibility(View.VISIBLE);
                                MakeupBeauty_Activity.this.imageItems.clear();
                            }
                        }
                    });
                    return;
                // Same flow for the hairstyle asset folder and hairList.
                case R.id.Hair_btn:
                    this.opacityLayout.setVisibility(View.GONE);
                    this.colorLayout.setVisibility(View.GONE);
                    this.earringLayout.setVisibility(View.GONE);
                    this.necklaceLayout.setVisibility(View.GONE);
                    this.bindiLayout.setVisibility(View.GONE);
                    this.eyebrowLayout.setVisibility(View.GONE);
                    this.glassLayout.setVisibility(View.GONE);
                    this.hairbandLayout.setVisibility(View.GONE);
                    this.crownLayout.setVisibility(View.GONE);
                    if (this.hairLayout.getVisibility() == View.VISIBLE) {
                        this.hairLayout.setVisibility(View.GONE);
                    } else {
                        this.hairLayout.setVisibility(View.VISIBLE);
                    }
                    this.imageItems.clear();
                    // The folder name hairstyle is repeated in the listener below; both places
                    // must change together.
                    loadStickers("hairstyle");
                    final StickerAdapter2 stickerAdapter25 = new StickerAdapter2(this.stickerPaths, this);
                    this.hairList.setAdapter(stickerAdapter25);
                    this.hairList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> adapterView, View view, int i, long id) {
                            MakeupBeauty_Activity.isStickerAdded = true;
                            MakeupBeauty_Activity.this.assetPaths = MakeupBeauty_Activity.listAssetPaths(MakeupBeauty_Activity.this, "hairstyle");
                            for (String assetUri : MakeupBeauty_Activity.this.assetPaths) {
                                MakeupBeauty_Activity.this.imageItems.add(new ImageItem(FileNameFormatter.concat("assets://", assetUri), true));
                            }
                            ImageItem item = MakeupBeauty_Activity.this.imageItems.get(i);
                            if (item.isAsset) {
                                try (InputStream asset = MakeupBeauty_Activity.this.getAssets().open(MakeupBeauty_Activity.this.assetPaths[i])) {
                                    BitmapFactory.decodeStream(asset);
                                    MakeupBeauty_Activity.isStickerAdded.booleanValue();
                                } catch (Exception unused) {
                                    BitmapFactory.decodeFile(item.uri.replace("file://", ""));
                                    MakeupBeauty_Activity.isStickerAdded.booleanValue();
                                }
                                Intent intent = new Intent(MakeupBeauty_Activity.this, MakeupBeauty_Activity.class);
                                intent.putExtra("nam", item.uri);
                                MakeupBeauty_Activity.this.addSticker(intent);
                                MakeupBeauty_Activity.this.hairLayout.setVisibility(View.VISIBLE);
                                MakeupBeauty_Activity.this.imageItems.clear();
                            }
                        }
                    });
                    return;
                // Same flow for the glass folder and glassList. Unlike the other category cases,
                // this one does not clear imageItems before listing, so the item listener depends
                // on the list having been emptied at the end of the previous tap.
                case R.id.Glass_btn:
                    this.opacityLayout.setVisibility(View.GONE);
                    this.colorLayout.setVisibility(View.GONE);
                    this.eyebrowLayout.setVisibility(View.GONE);
                    this.hairbandLayout.setVisibility(View.GONE);
                    this.earringLayout.setVisibility(View.GONE);
                    this.necklaceLayout.setVisibility(View.GONE);
                    this.bindiLayout.setVisibility(View.GONE);
                    this.hairLayout.setVisibility(View.GONE);
                    this.crownLayout.setVisibility(View.GONE);
                    if (this.glassLayout.getVisibility() == View.VISIBLE) {
                        this.glassLayout.setVisibility(View.GONE);
                    } else {
                        this.glassLayout.setVisibility(View.VISIBLE);
                    }
                    // The folder name glass is repeated in the listener below; both places must
                    // change together.
                    loadStickers("glass");
                    final StickerAdapter2 stickerAdapter24 = new StickerAdapter2(this.stickerPaths, this);
                    this.glassList.setAdapter(stickerAdapter24);
                    this.glassList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> adapterView, View view, int i, long id) {
                            MakeupBeauty_Activity.isStickerAdded = true;
                            MakeupBeauty_Activity.this.assetPaths = MakeupBeauty_Activity.listAssetPaths(MakeupBeauty_Activity.this, "glass");
                            for (String assetUri : MakeupBeauty_Activity.this.assetPaths) {
                                MakeupBeauty_Activity.this.imageItems.add(new ImageItem(FileNameFormatter.concat("assets://", assetUri), true));
                            }
                            ImageItem item = MakeupBeauty_Activity.this.imageItems.get(i);
                            if (item.isAsset) {
                                try (InputStream asset = MakeupBeauty_Activity.this.getAssets().open(MakeupBeauty_Activity.this.assetPaths[i])) {
                                    BitmapFactory.decodeStream(asset);
                                    MakeupBeauty_Activity.isStickerAdded.booleanValue();
                                } catch (Exception unused) {
                                    BitmapFactory.decodeFile(item.uri.replace("file://", ""));
                                    MakeupBeauty_Activity.isStickerAdded.booleanValue();
                                }
                                Intent intent = new Intent(MakeupBeauty_Activity.this, MakeupBeauty_Activity.class);
                                intent.putExtra("nam", item.uri);
                                MakeupBeauty_Activity.this.addSticker(intent);
                                MakeupBeauty_Activity.this.glassLayout.setVisibility(View.VISIBLE);
                                MakeupBeauty_Activity.this.imageItems.clear();
                            }
                        }
                    });
                    return;
                // Same flow for the nekless asset folder and necklaceList.
                case R.id.Nekless_btn:
                    this.opacityLayout.setVisibility(View.GONE);
                    this.colorLayout.setVisibility(View.GONE);
                    this.eyebrowLayout.setVisibility(View.GONE);
                    this.glassLayout.setVisibility(View.GONE);
                    this.bindiLayout.setVisibility(View.GONE);
                    this.earringLayout.setVisibility(View.GONE);
                    this.hairLayout.setVisibility(View.GONE);
                    this.hairbandLayout.setVisibility(View.GONE);
                    this.crownLayout.setVisibility(View.GONE);
                    if (this.necklaceLayout.getVisibility() == View.VISIBLE) {
                        this.necklaceLayout.setVisibility(View.GONE);
                    } else {
                        this.necklaceLayout.setVisibility(View.VISIBLE);
                    }
                    this.imageItems.clear();
                    // The folder name nekless is repeated in the listener below; both places must
                    // change together.
                    loadStickers("nekless");
                    final StickerAdapter2 stickerAdapter28 = new StickerAdapter2(this.stickerPaths, this);
                    this.necklaceList.setAdapter(stickerAdapter28);
                    this.necklaceList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> adapterView, View view, int i, long id) {
                            MakeupBeauty_Activity.isStickerAdded = true;
                            MakeupBeauty_Activity.this.assetPaths = MakeupBeauty_Activity.listAssetPaths(MakeupBeauty_Activity.this, "nekless");
                            for (String assetUri : MakeupBeauty_Activity.this.assetPaths) {
                                MakeupBeauty_Activity.this.imageItems.add(new ImageItem(FileNameFormatter.concat("assets://", assetUri), true));
                            }
                            ImageItem item = MakeupBeauty_Activity.this.imageItems.get(i);
                            if (item.isAsset) {
                                try (InputStream asset = MakeupBeauty_Activity.this.getAssets().open(MakeupBeauty_Activity.this.assetPaths[i])) {
                                    BitmapFactory.decodeStream(asset);
                                    MakeupBeauty_Activity.isStickerAdded.booleanValue();
                                } catch (Exception unused) {
                                    BitmapFactory.decodeFile(item.uri.replace("file://", ""));
                                    MakeupBeauty_Activity.isStickerAdded.booleanValue();
                                }
                                Intent intent = new Intent(MakeupBeauty_Activity.this, MakeupBeauty_Activity.class);
                                intent.putExtra("nam", item.uri);
                                MakeupBeauty_Activity.this.addSticker(intent);
                                MakeupBeauty_Activity.this.necklaceLayout.setVisibility(View.VISIBLE);
                                MakeupBeauty_Activity.this.imageItems.clear();
                            }
                        }
                    });
                    return;
                // Opens the swatch panel only once a category item has been tapped. It does not
                // check selectedSticker, so a swatch tap can still hit the null case that the
                // swatch cases handle with a toast.
                case R.id.color:
                    if (isStickerAdded.booleanValue()) {
                        this.colorLayout.setVisibility(View.VISIBLE);
                        this.opacityLayout.setVisibility(View.GONE);
                        this.glassLayout.setVisibility(View.GONE);
                        this.hairbandLayout.setVisibility(View.GONE);
                        this.eyebrowLayout.setVisibility(View.GONE);
                        this.hairLayout.setVisibility(View.GONE);
                        this.necklaceLayout.setVisibility(View.GONE);
                        this.bindiLayout.setVisibility(View.GONE);
                        this.earringLayout.setVisibility(View.GONE);
                        this.crownLayout.setVisibility(View.GONE);
                        return;
                    }
                    // The 0 duration is the value of Toast.LENGTH_SHORT.
                    Toast.makeText(this, "Please Add Stricker First", 0).show();
                    return;
                // Each swatch case parses its colors entry and tints selectedSticker. A null
                // selectedSticker throws a NullPointerException, which the catch turns into a
                // toast; an unparsable color string would end in the same catch.
                case R.id.color_1:
                    try {
                        this.selectedSticker.setColor(Color.parseColor(this.colors[0]));
                        return;
                    } catch (Exception unused2) {
                        Toast.makeText(this, "Please Select Stricker First", 0).show();
                        return;
                    }
                // Case labels follow resource-name order, not color order: color_10 reads
                // colors[9], #4bae4f.
                case R.id.color_10:
                    try {
                        this.selectedSticker.setColor(Color.parseColor(this.colors[9]));
                        return;
                    } catch (Exception unused3) {
                        Toast.makeText(this, "Please Select Stricker First", 0).show();
                        return;
                    }
                case R.id.color_11:
                    try {
                        this.selectedSticker.setColor(Color.parseColor(this.colors[10]));
                        return;
                    } catch (Exception unused4) {
                        Toast.makeText(this, "Please Select Stricker First", 0).show();
                        return;
                    }
                case R.id.color_12:
                    try {
                        this.selectedSticker.setColor(Color.parseColor(this.colors[11]));
                        return;
                    } catch (Exception unused5) {
                        Toast.makeText(this, "Please Select Stricker First", 0).show();
                        return;
                    }
                case R.id.color_13:
                    try {
                        this.selectedSticker.setColor(Color.parseColor(this.colors[12]));
                        return;
                    } catch (Exception unused6) {
                        Toast.makeText(this, "Please Select Stricker First", 0).show();
                        return;
                    }
                case R.id.color_14:
                    try {
                        this.selectedSticker.setColor(Color.parseColor(this.colors[13]));
                        return;
                    } catch (Exception unused7) {
                        Toast.makeText(this, "Please Select Stricker First", 0).show();
                        return;
                    }
                case R.id.color_15:
                    try {
                        this.selectedSticker.setColor(Color.parseColor(this.colors[14]));
                        return;
                    } catch (Exception unused8) {
                        Toast.makeText(this, "Please Select Stricker First", 0).show();
                        return;
                    }
                case R.id.color_16:
                    try {
                        this.selectedSticker.setColor(Color.parseColor(this.colors[15]));
                        return;
                    } catch (Exception unused9) {
                        Toast.makeText(this, "Please Select Stricker First", 0).show();
                        return;
                    }
                case R.id.color_17:
                    try {
                        this.selectedSticker.setColor(Color.parseColor(this.colors[16]));
                        return;
                    } catch (Exception unused10) {
                        Toast.makeText(this, "Please Select Stricker First", 0).show();
                        return;
                    }
                case R.id.color_18:
                    try {
                        this.selectedSticker.setColor(Color.parseColor(this.colors[17]));
                        return;
                    } catch (Exception unused11) {
                        Toast.makeText(this, "Please Select Stricker First", 0).show();
                        return;
                    }
                case R.id.color_19:
                    try {
                        this.selectedSticker.setColor(Color.parseColor(this.colors[18]));
                        return;
                    } catch (Exception unused12) {
                        Toast.makeText(this, "Please Select Stricker First", 0).show();
                        return;
                    }
                // color_2 reads colors[1], #e91e63.
                case R.id.color_2:
                    try {
                        this.selectedSticker.setColor(Color.parseColor(this.colors[1]));
                        return;
                    } catch (Exception unused13) {
                        Toast.makeText(this, "Please Select Stricker First", 0).show();
                        return;
                    }
                case R.id.color_20:
                    try {
                        this.selectedSticker.setColor(Color.parseColor(this.colors[19]));
                        return;
                    } catch (Exception unused14) {
                        Toast.makeText(this, "Please Select Stricker First", 0).show();
                        return;
                    }
                case R.id.color_21:
                    try {
                        this.selectedSticker.setColor(Color.parseColor(this.colors[20]));
                        return;
                    } catch (Exception unused15) {
                        Toast.makeText(this, "Please Select Stricker First", 0).show();
                        return;
                    }
                case R.id.color_22:
                    try {
                        this.selectedSticker.setColor(Color.parseColor(this.colors[21]));
                        return;
                    } catch (Exception unused16) {
                        Toast.makeText(this, "Please Select Stricker First", 0).show();
                        return;
                    }
                case R.id.color_23:
                    try {
                        this.selectedSticker.setColor(Color.parseColor(this.colors[22]));
                        return;
                    } catch (Exception unused17) {
                        Toast.makeText(this, "Please Select Stricker First", 0).show();
                        return;
                    }
                case R.id.color_24:
                    try {
                        this.selectedSticker.setColor(Color.parseColor(this.colors[23]));
                        return;
                    } catch (Exception unused18) {
                        Toast.makeText(this, "Please Select Stricker First", 0).show();
                        return;
                    }
                case R.id.color_25:
                    try {
                        this.selectedSticker.setColor(Color.parseColor(this.colors[24]));
                        return;
                    } catch (Exception unused19) {
                        Toast.makeText(this, "Please Select Stricker First", 0).show();
                        return;
                    }
                case R.id.color_3:
                    try {
                        this.selectedSticker.setColor(Color.parseColor(this.colors[2]));
                        return;
                    } catch (Exception unused20) {
                        Toast.makeText(this, "Please Select Stricker First", 0).show();
                        return;
                    }
                case R.id.color_4:
                    try {
                        this.selectedSticker.setColor(Color.parseColor(this.colors[3]));
                        return;
                    } catch (Exception unused21) {
                        Toast.makeText(this, "Please Select Stricker First", 0).show();
                        return;
                    }
                case R.id.color_5:
                    try {
                        this.selectedSticker.setColor(Color.parseColor(this.colors[4]));
                        return;
                    } catch (Exception unused22) {
                        Toast.makeText(this, "Please Select Stricker First", 0).show();
                        return;
                    }
                case R.id.color_6:
                    try {
                        this.selectedSticker.setColor(Color.parseColor(this.colors[5]));
                        return;
                    } catch (Exception unused23) {
                        Toast.makeText(this, "Please Select Stricker First", 0).show();
                        return;
                    }
                case R.id.color_7:
                    try {
                        this.selectedSticker.setColor(Color.parseColor(this.colors[6]));
                        return;
                    } catch (Exception unused24) {
                        Toast.makeText(this, "Please Select Stricker First", 0).show();
                        return;
                    }
                case R.id.color_8:
                    try {
                        this.selectedSticker.setColor(Color.parseColor(this.colors[7]));
                        return;
                    } catch (Exception unused25) {
                        Toast.makeText(this, "Please Select Stricker First", 0).show();
                        return;
                    }
                // color_9 reads colors[8], the same string as colors[6] used by color_7.
                case R.id.color_9:
                    try {
                        this.selectedSticker.setColor(Color.parseColor(this.colors[8]));
                        return;
                    } catch (Exception unused26) {
                        Toast.makeText(this, "Please Select Stricker First", 0).show();
                        return;
                    }
                // Same flow for the crown asset folder and crownList.
                case R.id.crown_btn:
                    this.opacityLayout.setVisibility(View.GONE);
                    this.colorLayout.setVisibility(View.GONE);
                    this.eyebrowLayout.setVisibility(View.GONE);
                    this.glassLayout.setVisibility(View.GONE);
                    this.necklaceLayout.setVisibility(View.GONE);
                    this.bindiLayout.setVisibility(View.GONE);
                    this.earringLayout.setVisibility(View.GONE);
                    this.hairLayout.setVisibility(View.GONE);
                    this.hairbandLayout.setVisibility(View.GONE);
                    if (this.crownLayout.getVisibility() == View.VISIBLE) {
                        this.crownLayout.setVisibility(View.GONE);
                    } else {
                        this.crownLayout.setVisibility(View.VISIBLE);
                    }
                    this.imageItems.clear();
                    // The folder name crown is repeated in the listener below; both places must
                    // change together.
                    loadStickers("crown");
                    final StickerAdapter2 stickerAdapter27 = new StickerAdapter2(this.stickerPaths, this);
                    this.crownList.setAdapter(stickerAdapter27);
                    this.crownList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> adapterView, View view, int i, long id) {
                            MakeupBeauty_Activity.isStickerAdded = true;
                            MakeupBeauty_Activity.this.assetPaths = MakeupBeauty_Activity.listAssetPaths(MakeupBeauty_Activity.this, "crown");
                            for (String assetUri : MakeupBeauty_Activity.this.assetPaths) {
                                MakeupBeauty_Activity.this.imageItems.add(new ImageItem(FileNameFormatter.concat("assets://", assetUri), true));
                            }
                            ImageItem item = MakeupBeauty_Activity.this.imageItems.get(i);
                            if (item.isAsset) {
                                try (InputStream asset = MakeupBeauty_Activity.this.getAssets().open(MakeupBeauty_Activity.this.assetPaths[i])) {
                                    BitmapFactory.decodeStream(asset);
                                    MakeupBeauty_Activity.isStickerAdded.booleanValue();
                                } catch (Exception unused) {
                                    BitmapFactory.decodeFile(item.uri.replace("file://", ""));
                                    MakeupBeauty_Activity.isStickerAdded.booleanValue();
                                }
                                Intent intent = new Intent(MakeupBeauty_Activity.this, MakeupBeauty_Activity.class);
                                intent.putExtra("nam", item.uri);
                                MakeupBeauty_Activity.this.addSticker(intent);
                                MakeupBeauty_Activity.this.crownLayout.setVisibility(View.VISIBLE);
                                MakeupBeauty_Activity.this.imageItems.clear();
                            }
                        }
                    });
                    return;
                // Stickers are deselected before leaving. onBackPressed then calls super.onBackPressed
                // and finish.
                case R.id.iv_back:
                    clearSelection();
                    onBackPressed();
                    return;
                // Removes any tint by clearing the color filter on the selected sticker's image
                // drawable, then triggers the long-click handling of its deleteButton. A null
                // selectedSticker or a null drawable throws and ends in the toast, and if the
                // first step throws the long click does not run.
                case R.id.none_color:
                    StickerView stickerView = this.selectedSticker;
                    try {
                        stickerView.stickerImage.getDrawable().setColorFilter(null);
                        stickerView.deleteButton.performLongClick();
                    } catch (Exception unused) {
                        Toast.makeText(this, "Please Select Stricker First", 0).show();
                    }
                    return;
                // Opens the opacity panel under the same isStickerAdded gate as the color case,
                // and attaches a new listener to the seek bar on every press, replacing the
                // previous one.
                case R.id.opacity:
                    if (isStickerAdded.booleanValue()) {
                        this.opacityLayout.setVisibility(View.VISIBLE);
                        this.colorLayout.setVisibility(View.GONE);
                        this.glassLayout.setVisibility(View.GONE);
                        this.hairbandLayout.setVisibility(View.GONE);
                        this.necklaceLayout.setVisibility(View.GONE);
                        this.bindiLayout.setVisibility(View.GONE);
                        this.eyebrowLayout.setVisibility(View.GONE);
                        this.earringLayout.setVisibility(View.GONE);
                        this.hairLayout.setVisibility(View.GONE);
                        this.crownLayout.setVisibility(View.GONE);
                        this.opacitySeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                            @Override
                            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                                try {
                                    MakeupBeauty_Activity.this.selectedSticker.setOpacity(progress / 100.0f);
                                } catch (Exception unused) {
                                    Toast.makeText(MakeupBeauty_Activity.this, "Please Add Stricker First", 0).show();
                                }
                            }

                            @Override
                            public void onStartTrackingTouch(SeekBar seekBar) {
                            }

                            @Override
                            public void onStopTrackingTouch(SeekBar seekBar) {
                            }
                        });
                        return;
                    }
                    Toast.makeText(this, "Please Add Stricker First", 0).show();
                    return;
                case R.id.save:
                    // Deselecting first makes each StickerView draw in its deselected state in the
                    // snapshot.
                    clearSelection();
                    View frame = this.stickerFrame;
                    // The bitmap takes the frame's current size; a frame that has not been laid
                    // out yet reports zero width or height, which Bitmap.createBitmap rejects with
                    // an exception.
                    Bitmap createBitmap = Bitmap.createBitmap(frame.getWidth(), frame.getHeight(), Bitmap.Config.ARGB_8888);
                    // Drawing through a Canvas renders the frame and its children into the bitmap,
                    // which starts fully transparent, so pixels nothing covers keep alpha 0.
                    frame.draw(new Canvas(createBitmap));
                    // bounding box of the non-transparent pixels
                    int left = createBitmap.getWidth();
                    // left and top start past the last column and row, right and bottom at -1, so
                    // the first visible pixel sets all four.
                    int top = createBitmap.getHeight();
                    int right = -1;
                    int bottom = -1;
                    // Visits every pixel once through getPixel; a 1080 by 1920 frame means
                    // 2,073,600 calls on the thread that runs onClick.
                    for (int row = 0; row < createBitmap.getHeight(); row++) {
                        for (int col = 0; col < createBitmap.getWidth(); col++) {
                            // getPixel returns a packed ARGB int; shifting right by 24 brings
                            // alpha to the low byte and the mask drops the copied sign bits. For
                            // 0x80FF0000 the shift gives 0xFFFFFF80 and the mask leaves 128, so
                            // the pixel counts; any alpha above 0, even 1, counts.
                            if (((createBitmap.getPixel(col, row) >> 24) & 255) > 0) {
                                // Each visible pixel widens the box: with visible pixels only at
                                // (10, 5) and (19, 8), the loops end with left 10, right 19, top 5
                                // and bottom 8.
                                if (col < left) {
                                    left = col;
                                }
                                if (col > right) {
                                    right = col;
                                }
                                if (row < top) {
                                    top = row;
                                }
                                if (row > bottom) {
                                    bottom = row;
                                }
                            }
                        }
                    }
                    // The crop runs only when at least one pixel was found; otherwise
                    // originalBitmap is set to null. The width is inclusive: left 10 and right 19
                    // give 10 pixels. Makeup_EditSub_Activity is started in both cases.
                    AppState.originalBitmap = right >= left && bottom >= top
                            ? BitmapCropper.crop(bottom, top, 1, createBitmap, left, top, right - left + 1) : null;
                    startActivity(new Intent(this, Makeup_EditSub_Activity.class));
                    return;
                default:
                    return;
            }
        }

        /**
         * Shows AppState.doneBitmap in imgMakeUpBitmap and routes every button and swatch to
         * onClick. Category panels and lists are looked up here, so onClick must not run before
         * onCreate.
         */
        @Override
        public void onCreate(Bundle bundle) {
            // The layout must be set before any findViewById call below, or every lookup would
            // return null.
            super.onCreate(bundle);
            setContentView(R.layout.makeup_beauty_activity);
            getWindow().setFlags(1024, 1024);
            this.stickerFrame = (FrameLayout) findViewById(R.id.frameMakeUpBitmap);
            // Touches on the frame go to StickerTouchListener, which receives this activity.
            this.stickerFrame.setOnTouchListener(new StickerTouchListener(this));
            ((ImageView) findViewById(R.id.imgMakeUpBitmap)).setImageBitmap(AppState.doneBitmap);
            ((ImageView) findViewById(R.id.iv_back)).setOnClickListener(this);
            ((ImageView) findViewById(R.id.save)).setOnClickListener(this);
            ((LinearLayout) findViewById(R.id.color)).setOnClickListener(this);
            // colorLayout and opacityLayout also route to onClick; their ids match no case, so
            // taps on the panels' background do nothing.
            this.colorLayout = (LinearLayout) findViewById(R.id.l1_color);
            this.colorLayout.setOnClickListener(this);
            ((LinearLayout) findViewById(R.id.opacity)).setOnClickListener(this);
            this.opacityLayout = (LinearLayout) findViewById(R.id.l1_opacity);
            this.opacityLayout.setOnClickListener(this);
            this.opacitySeekBar = (SeekBar) findViewById(R.id.seekBar_opacity);
            // A max of 100 is the range the opacity listener divides by 100 to get 0.0 to 1.0.
            this.opacitySeekBar.setMax(100);
            ((ImageView) findViewById(R.id.none_color)).setOnClickListener(this);
            ((ImageView) findViewById(R.id.color_1)).setOnClickListener(this);
            ((ImageView) findViewById(R.id.color_2)).setOnClickListener(this);
            ((ImageView) findViewById(R.id.color_3)).setOnClickListener(this);
            ((ImageView) findViewById(R.id.color_4)).setOnClickListener(this);
            ((ImageView) findViewById(R.id.color_5)).setOnClickListener(this);
            ((ImageView) findViewById(R.id.color_6)).setOnClickListener(this);
            ((ImageView) findViewById(R.id.color_7)).setOnClickListener(this);
            ((ImageView) findViewById(R.id.color_8)).setOnClickListener(this);
            ((ImageView) findViewById(R.id.color_9)).setOnClickListener(this);
            ((ImageView) findViewById(R.id.color_10)).setOnClickListener(this);
            ((ImageView) findViewById(R.id.color_11)).setOnClickListener(this);
            ((ImageView) findViewById(R.id.color_12)).setOnClickListener(this);
            ((ImageView) findViewById(R.id.color_13)).setOnClickListener(this);
            ((ImageView) findViewById(R.id.color_14)).setOnClickListener(this);
            ((ImageView) findViewById(R.id.color_15)).setOnClickListener(this);
            ((ImageView) findViewById(R.id.color_16)).setOnClickListener(this);
            ((ImageView) findViewById(R.id.color_17)).setOnClickListener(this);
            ((ImageView) findViewById(R.id.color_18)).setOnClickListener(this);
            ((ImageView) findViewById(R.id.color_19)).setOnClickListener(this);
            ((ImageView) findViewById(R.id.color_20)).setOnClickListener(this);
            ((ImageView) findViewById(R.id.color_21)).setOnClickListener(this);
            ((ImageView) findViewById(R.id.color_22)).setOnClickListener(this);
            ((ImageView) findViewById(R.id.color_23)).setOnClickListener(this);
            ((ImageView) findViewById(R.id.color_24)).setOnClickListener(this);
            ((ImageView) findViewById(R.id.color_25)).setOnClickListener(this);
            ((LinearLayout) findViewById(R.id.Glass_btn)).setOnClickListener(this);
            // Each category button is registered with onClick, and its panel and list go into
            // fields that onClick later toggles and fills.
            this.glassLayout = (LinearLayout) findViewById(R.id.glass_lin);
            this.glassList = (HorizontalListView) findViewById(R.id.men_hairdesigner);
            ((LinearLayout) findViewById(R.id.Hair_btn)).setOnClickListener(this);
            this.hairLayout = (LinearLayout) findViewById(R.id.hair_lin);
            this.hairList = (HorizontalListView) findViewById(R.id.hair_horiz);
            ((LinearLayout) findViewById(R.id.Eyebro_btn)).setOnClickListener(this);
            this.eyebrowLayout = (LinearLayout) findViewById(R.id.eyebrow_lin);
            this.eyebrowList = (HorizontalListView) findViewById(R.id.eyebro_horiz);
            ((LinearLayout) findViewById(R.id.Earning_btn)).setOnClickListener(this);
            this.earringLayout = (LinearLayout) findViewById(R.id.earing_lin);
            this.earringList = (HorizontalListView) findViewById(R.id.ear_horiz);
            ((LinearLayout) findViewById(R.id.Hairband_btn)).setOnClickListener(this);
            this.hairbandLayout = (LinearLayout) findViewById(R.id.hairband_lin);
            this.hairbandList = (HorizontalListView) findViewById(R.id.hairband_horiz);
            ((LinearLayout) findViewById(R.id.crown_btn)).setOnClickListener(this);
            this.crownLayout = (LinearLayout) findViewById(R.id.crown_lin);
            this.crownList = (HorizontalListView) findViewById(R.id.crown_horiz);
            ((LinearLayout) findViewById(R.id.Nekless_btn)).setOnClickListener(this);
            this.necklaceLayout = (LinearLayout) findViewById(R.id.nekless_lin);
            this.necklaceList = (HorizontalListView) findViewById(R.id.nekless_horiz);
            ((LinearLayout) findViewById(R.id.Bindi_btn)).setOnClickListener(this);
            this.bindiLayout = (LinearLayout) findViewById(R.id.bindi_lin);
            this.bindiList = (HorizontalListView) findViewById(R.id.bindi_horiz);
        }

        /**
         * Calls deselect on every StickerView child of stickerFrame and skips other children. Each
         * child is fetched again with findViewById by the id addSticker set from stickerCount;
         * findViewById returns the first view in the activity's hierarchy with that id. It runs
         * before a sticker is added, before saving, on back and after a sticker tap, and it leaves
         * selectedSticker unchanged.
         */
        public final void clearSelection() {
            // getChildCount is read on every pass; the loop adds or removes no children, so the
            // count stays the same throughout.
            for (int i = 0; i < this.stickerFrame.getChildCount(); i++) {
                if (this.stickerFrame.getChildAt(i) instanceof StickerView) {
                    ((StickerView) findViewById(this.stickerFrame.getChildAt(i).getId())).deselect();
                }
            }
        }

        /**
         * Rebuilds stickerPaths as folder/name strings for every entry of the asset folder, so an
         * entry a.png in glass becomes glass/a.png. A null listing or an IOException leaves the
         * list empty, and the adapter built next shows no items. A new list object is made on each
         * call, so an adapter built earlier keeps the list it was given.
         */
        public final void loadStickers(String folder) {
            this.stickerPaths = new ArrayList<>();
            this.stickerPaths.clear();
            AssetManager assets = getResources().getAssets();
            try {
                String[] list = assets.list(folder);
                if (list != null) {
                    for (int i = 0; i < list.length; i++) {
                        this.stickerPaths.add(folder + "/" + list[i]);
                    }
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        /**
         * Bound to one StickerView by addSticker. Both creating it and tapping its sticker make
         * that sticker selectedSticker, so the sticker added or tapped last is the target of
         * color, none and opacity actions.
         */
        public class StickerClickListener implements View.OnClickListener {
            public final StickerView sticker;

            @Override
            public void onClick(View view) {
                StickerView stickerView = this.sticker;
                MakeupBeauty_Activity.this.selectedSticker = stickerView;
                // bringToFront moves the sticker to the end of stickerFrame's child order so it
                // draws over the others; this also changes the order in which clearSelection walks
                // the children.
                stickerView.bringToFront();
                // Runs after selectedSticker is set and deselects every sticker, the tapped one
                // included; selectedSticker itself keeps pointing at the tapped sticker.
                MakeupBeauty_Activity.this.clearSelection();
            }

            public StickerClickListener(StickerView stickerView) {
                this.sticker = stickerView;
                MakeupBeauty_Activity.this.selectedSticker = stickerView;
            }
        }
    }
