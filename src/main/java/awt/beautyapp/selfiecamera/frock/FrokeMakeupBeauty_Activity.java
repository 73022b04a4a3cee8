/*
 * Runs an accessory-sticker editor. onCreate wires the buttons to onClick, and each category case
 * passes one asset folder through loadAssetPaths into a StickerAdapter2 strip. A pick in a strip
 * rebuilds that folder's ImageItem list, puts the chosen item's uri in an Intent extra and hands
 * it to addSticker, which adds a numbered StickerView to frameView. Swacth_click points
 * currentSelectedIntellectStickerView at the newest or last tapped sticker, and the color
 * swatches, the none_color button and the opacity seek bar all act on that one field. Save passes
 * the cropped capture on through AppState.editingBitmap, and back goes through an interstitial
 * before Edit_activity opens.
 */
package awt.beautyapp.selfiecamera.frock;

import android.content.Intent;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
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

import model.ImageItem;

import androidx.appcompat.app.AppCompatActivity;

import listener.CanvasTouchListener;

import state.AppState;

import util.FileNameFormatter;

import ads.AdManager;

import app.makeup.StickerView;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

/**
 * Screen for placing accessory stickers over AppState.resultBitmap. Each category button toggles
 * its own picker strip and hides the others. A picked item becomes a StickerView in frameView, and
 * saving crops the composed frame to its opaque area.
 */
public class FrokeMakeupBeauty_Activity extends AppCompatActivity implements View.OnClickListener {
    /**
     * Paths for the strip that was opened last, each written as folder + "/" + file name.
     * loadAssetPaths replaces the list on every category tap, so an earlier adapter keeps its own
     * older list.
     */
    public ArrayList<String> assetPathList;
    /**
     * Image options rebuilt by each addSticker call and handed to every new StickerView. The field
     * holds only the most recent build.
     */
    public DisplayImageOptions options;
    /**
     * Counter used as the view id of each sticker. It is pre-incremented in addSticker, so the
     * first sticker gets id 1 and ids never repeat within one activity instance.
     */
    public int stickerId = 0;
    /**
     * Target of the color swatches, none_color and the opacity seek bar. It stays null until the
     * first sticker is added, and the color and opacity handlers catch the resulting exception and
     * show a toast instead.
     */
    public StickerView currentSelectedIntellectStickerView = null;
    /**
     * Containers for the eight category strips. onClick shows at most one of them and hides the
     * rest, together with the color and opacity panels.
     */
    public LinearLayout glass_lin;
    public LinearLayout hair_lin;
    public LinearLayout eyebrow_lin;
    public LinearLayout earing_lin;
    public LinearLayout crown_lin;
    public LinearLayout bindi_lin;
    public LinearLayout nekless_lin;
    public LinearLayout hairband_lin;
    /**
     * List views inside those containers. Each one gets a new StickerAdapter2 and item listener
     * every time its category button is tapped.
     */
    public HorizontalListView glass_horiz;
    public HorizontalListView hair_horiz;
    public HorizontalListView eyebrow_horiz;
    public HorizontalListView ear_horiz;
    public HorizontalListView crown_horiz;
    public HorizontalListView bindi_horiz;
    public HorizontalListView hairband_horiz;
    public HorizontalListView nekless_horiz;
    /**
     * Scratch list rebuilt by each item click from the whole folder listing. The picked position
     * indexes into it, so it must be empty before the loop fills it. The clear() calls around each
     * pick keep it empty.
     */
    public ArrayList<ImageItem> image = new ArrayList<>();
    /**
     * Listing of the folder whose item was picked last, as prefixed paths from listAssets. The
     * same index that selects from image opens the asset from this array.
     */
    public String[] asstt;
    public FrameLayout frameView;
    /**
     * Panel holding the swatches. It is shown only through the color case, and only after
     * stickerAdded is true.
     */
    public LinearLayout l1_color;
    public LinearLayout l1_opacity;
    /**
     * Swatch palette of 25 entries: color_N uses index N - 1, so color_1 reads index 0 and
     * color_25 reads index 24. Indices 6 and 8 hold the same value, so color_7 and color_9 apply
     * the same color.
     */
    public String[] hexaColors = {"#f44336", "#e91e63", "#363f45", "#9b23af", "#6639b6", "#2095f2", "#00bbd3", "#009587",
            "#00bbd3", "#4bae4f", "#8ac249", "#ccdb38", "#fec006", "#fe9700", "#aa5747", "#5f7c8a", "#03a9f4", "#673ab7",
            "#28324e", "#571c56", "#2a7980", "#382514", "#fd7400", "#be1103", "#fcae88"};
    /**
     * Static, so it belongs to the class rather than to one screen. Once any pick sets it to true,
     * it stays true for later instances in the same process. It gates the color and opacity
     * panels.
     */
    public static Boolean stickerAdded = Boolean.valueOf(false);
    /**
     * Its range is set to 0..100 in onCreate, which the listener divides by 100 into 0.0..1.0.
     */
    public SeekBar opacity_seekBar;

    /**
     * Lists a folder under assets and prefixes each name with the folder. For example, path
     * "crown" and entry "c1.png" give "crown/c1.png". The result is therefore a path that
     * AssetManager.open accepts directly.
     */
    public static String[] listAssets(FrokeMakeupBeauty_Activity activity, String path) {
        String[] asset = null;
        try {
            asset = activity.getAssets().list(path);
        } catch (IOException e) {
            e.printStackTrace();
        }
        // The array is rewritten in place, so the returned array is the one the asset manager
        // produced, with its entries replaced.
        for (int i = 0; i < asset.length; i++) {
            asset[i] = path + "/" + asset[i];
        }
        return asset;
    }

    /**
     * Reads the sticker source from the "nam" extra and places it as a new StickerView on
     * frameView. The Intent is only a carrier here: it is never started, and each item handler
     * builds it just to pass the uri in.
     */
    public void addSticker(Intent content) {
        ImageLoaderConfiguration.Builder configBuilder = new ImageLoaderConfiguration.Builder(this);
        // Sets the thread priority for the loader's worker threads. The value lies between
        // Thread.MIN_PRIORITY (1) and Thread.NORM_PRIORITY (5).
        configBuilder.threadPriority(3);
        configBuilder.denyCacheImageMultipleSizesInMemory();
        Md5FileNameGenerator fileNameGenerator = new Md5FileNameGenerator();
        configBuilder.diskCacheFileNameGenerator(fileNameGenerator);
        // Disk cache limit in bytes: 52428800 = 50 × 1024 × 1024, that is 50 MiB.
        configBuilder.diskCacheSize(52428800);
        // LIFO makes the most recently queued load run first, so the newest request wins when
        // several are pending.
        configBuilder.tasksProcessingOrder(QueueProcessingType.LIFO);
        configBuilder.writeDebugLogs();
        // Applies the configuration to the process-wide ImageLoader singleton before any
        // StickerView is built with the options below.
        ImageLoader.getInstance().init(configBuilder.build());
        DisplayImageOptions.Builder optionsBuilder = new DisplayImageOptions.Builder();
        // Bitmaps loaded with these options are cached in memory and on disk, and the launcher
        // icon shows while one is loading. EXIF orientation is honored.
        optionsBuilder.cacheInMemory(true);
        optionsBuilder.showImageOnLoading(R.mipmap.ic_launcher);
        optionsBuilder.cacheOnDisk(true);
        optionsBuilder.considerExifParams(true);
        Bitmap.Config bitmapConfig = Bitmap.Config.ARGB_8888;
        if (bitmapConfig == null) {
            throw new IllegalArgumentException("bitmapConfig can't be null");
        }
        optionsBuilder.bitmapConfig(bitmapConfig);
        this.options = optionsBuilder.build();
        String itemPath = content.getStringExtra("nam");
        // Runs before the new view exists, so only the stickers already in frameView are
        // deselected.
        deselectAll();
        // Incrementing before use means the id is never 0, and each sticker's id differs from the
        // others in frameView. deselectAll relies on this when it looks each child up by id.
        this.stickerId++;
        StickerView stickerView = new StickerView(this, this.options, itemPath);
        // New stickers start at 255.0f. The seek bar later sets values from 0.0f to 1.0f.
        stickerView.setOpacity(255.0f);
        stickerView.setId(this.stickerId);
        // Later children draw above earlier ones, so a new sticker appears on top until another is
        // brought to the front.
        this.frameView.addView(stickerView);
        // The listener's constructor already makes this sticker the current selection, so a new
        // sticker receives colors and opacity without being tapped.
        stickerView.setOnClickListener(new Swacth_click(stickerView));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Bindi category: lists the "bindi" asset folder. The same folder name is used both
            // for the strip contents and for the listing made on each pick, so the two stay in the
            // same order.
            case R.id.Bindi_btn:
                this.l1_opacity.setVisibility(View.GONE);
                this.l1_color.setVisibility(View.GONE);
                this.nekless_lin.setVisibility(View.GONE);
                this.earing_lin.setVisibility(View.GONE);
                this.hair_lin.setVisibility(View.GONE);
                this.eyebrow_lin.setVisibility(View.GONE);
                this.glass_lin.setVisibility(View.GONE);
                this.hairband_lin.setVisibility(View.GONE);
                this.crown_lin.setVisibility(View.GONE);
                // A second tap on the same button closes its panel.
                if (this.bindi_lin.getVisibility() == View.VISIBLE) {
                    this.bindi_lin.setVisibility(View.GONE);
                } else {
                    this.bindi_lin.setVisibility(View.VISIBLE);
                }
                // Empties the scratch list so the next pick's loop starts from zero and its
                // positions match the strip's.
                this.image.clear();
                // Fills assetPathList before the adapter below is created from it. The adapter
                // receives the list that exists at this moment.
                loadAssetPaths("bindi");
                // A new adapter is set on every tap, even when this tap only closes the panel.
                this.bindi_horiz.setAdapter(new StickerAdapter2(this.assetPathList, this));
                // Replaces any earlier listener on this strip. The anonymous class reaches the
                // activity's fields through FrokeMakeupBeauty_Activity.this.
                this.bindi_horiz.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    public void onItemClick(AdapterView<?> adapterView, View view, int index, long id) {
                        // Marks that a sticker has been picked at least once, which opens the
                        // color and opacity panels for use.
                        FrokeMakeupBeauty_Activity.stickerAdded = Boolean.valueOf(true);
                        // Re-reads the folder on every pick instead of reusing assetPathList, so
                        // asstt always matches the folder named in this handler.
                        FrokeMakeupBeauty_Activity.this.asstt = FrokeMakeupBeauty_Activity.listAssets(FrokeMakeupBeauty_Activity.this, "bindi");
                        String[] paths = FrokeMakeupBeauty_Activity.this.asstt;
                        int length = paths.length;
                        // Adds one ImageItem per asset, each marked with true as its second
                        // argument. The resulting positions match asstt's positions one for one.
                        for (int i = 0; i < length; i++) {
                            FrokeMakeupBeauty_Activity.this.image.add(new ImageItem(FileNameFormatter.concat("assets://", paths[i]), true));
                        }
                        // The position clicked in the strip selects the matching item. This relies
                        // on image being empty before the loop. For example, with three files, a
                        // tap on position 2 reads the third item and asstt[2].
                        ImageItem item = FrokeMakeupBeauty_Activity.this.image.get(index);
                        if (item.isAsset) {
                            try (InputStream asset = FrokeMakeupBeauty_Activity.this.getAssets().open(FrokeMakeupBeauty_Activity.this.asstt[index])) {
                                BitmapFactory.decodeStream(asset);
                            } catch (Exception e) {
                                BitmapFactory.decodeFile(item.uri.replace("file://", ""));
                            }
                            // Carries item.uri under the "nam" key that addSticker reads. The
                            // target class is this activity, but the intent is passed straight to
                            // addSticker and never started.
                            Intent intent = new Intent(FrokeMakeupBeauty_Activity.this, FrokeMakeupBeauty_Activity.class);
                            intent.putExtra("nam", item.uri);
                            // Adds the sticker and makes it the current selection through the new
                            // Swacth_click.
                            FrokeMakeupBeauty_Activity.this.addSticker(intent);
                            // Keeps the strip open after a pick, so several items of one category
                            // can be added in a row.
                            FrokeMakeupBeauty_Activity.this.bindi_lin.setVisibility(View.VISIBLE);
                            // Empties the scratch list so the next pick rebuilds it from position
                            // 0.
                            FrokeMakeupBeauty_Activity.this.image.clear();
                        }
                    }
                });
                return;
            // Earring category. It follows the bindi case step for step, with "earning" as the
            // folder name in both the strip load and the per-pick listing.
            case R.id.Earning_btn:
                this.l1_opacity.setVisibility(View.GONE);
                this.l1_color.setVisibility(View.GONE);
                this.eyebrow_lin.setVisibility(View.GONE);
                this.hair_lin.setVisibility(View.GONE);
                this.nekless_lin.setVisibility(View.GONE);
                this.bindi_lin.setVisibility(View.GONE);
                this.glass_lin.setVisibility(View.GONE);
                this.hairband_lin.setVisibility(View.GONE);
                this.crown_lin.setVisibility(View.GONE);
                if (this.earing_lin.getVisibility() == View.VISIBLE) {
                    this.earing_lin.setVisibility(View.GONE);
                } else {
                    this.earing_lin.setVisibility(View.VISIBLE);
                }
                this.image.clear();
                // The folder name must match the one inside the listener below, or the clicked
                // position and asstt would index different listings.
                loadAssetPaths("earning");
                this.ear_horiz.setAdapter(new StickerAdapter2(this.assetPathList, this));
                this.ear_horiz.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    public void onItemClick(AdapterView<?> adapterView, View view, int index, long id) {
                        FrokeMakeupBeauty_Activity.stickerAdded = Boolean.valueOf(true);
                        FrokeMakeupBeauty_Activity.this.asstt = FrokeMakeupBeauty_Activity.listAssets(FrokeMakeupBeauty_Activity.this, "earning");
                        String[] paths = FrokeMakeupBeauty_Activity.this.asstt;
                        int length = paths.length;
                        for (int i = 0; i < length; i++) {
                            FrokeMakeupBeauty_Activity.this.image.add(new ImageItem(FileNameFormatter.concat("assets://", paths[i]), true));
                        }
                        ImageItem item = FrokeMakeupBeauty_Activity.this.image.get(index);
                        if (item.isAsset) {
                            try (InputStream asset = FrokeMakeupBeauty_Activity.this.getAssets().open(FrokeMakeupBeauty_Activity.this.asstt[index])) {
                                BitmapFactory.decodeStream(asset);
                            } catch (Exception e) {
                                BitmapFactory.decodeFile(item.uri.replace("file://", ""));
                            }
                            Intent intent = new Intent(FrokeMakeupBeauty_Activity.this, FrokeMakeupBeauty_Activity.class);
                            intent.putExtra("nam", item.uri);
                            FrokeMakeupBeauty_Activity.this.addSticker(intent);
                            FrokeMakeupBeauty_Activity.this.earing_lin.setVisibility(View.VISIBLE);
                            FrokeMakeupBeauty_Activity.this.image.clear();
                        }
                    }
                });
                return;
            // Eyebrow category, backed by the "eyebrow" folder. Apart from which panels it hides
            // and shows, it runs the same steps as the bindi case.
            case R.id.Eyebro_btn:
                this.l1_opacity.setVisibility(View.GONE);
                this.l1_color.setVisibility(View.GONE);
                this.nekless_lin.setVisibility(View.GONE);
                this.bindi_lin.setVisibility(View.GONE);
                this.earing_lin.setVisibility(View.GONE);
                this.hair_lin.setVisibility(View.GONE);
                this.glass_lin.setVisibility(View.GONE);
                this.hairband_lin.setVisibility(View.GONE);
                this.crown_lin.setVisibility(View.GONE);
                if (this.eyebrow_lin.getVisibility() == View.VISIBLE) {
                    this.eyebrow_lin.setVisibility(View.GONE);
                } else {
                    this.eyebrow_lin.setVisibility(View.VISIBLE);
                }
                this.image.clear();
                loadAssetPaths("eyebrow");
                this.eyebrow_horiz.setAdapter(new StickerAdapter2(this.assetPathList, this));
                this.eyebrow_horiz.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    public void onItemClick(AdapterView<?> adapterView, View view, int index, long id) {
                        FrokeMakeupBeauty_Activity.stickerAdded = Boolean.valueOf(true);
                        FrokeMakeupBeauty_Activity.this.asstt = FrokeMakeupBeauty_Activity.listAssets(FrokeMakeupBeauty_Activity.this, "eyebrow");
                        String[] paths = FrokeMakeupBeauty_Activity.this.asstt;
                        int length = paths.length;
                        for (int i = 0; i < length; i++) {
                            FrokeMakeupBeauty_Activity.this.image.add(new ImageItem(FileNameFormatter.concat("assets://", paths[i]), true));
                        }
                        ImageItem item = FrokeMakeupBeauty_Activity.this.image.get(index);
                        if (item.isAsset) {
                            try (InputStream asset = FrokeMakeupBeauty_Activity.this.getAssets().open(FrokeMakeupBeauty_Activity.this.asstt[index])) {
                                BitmapFactory.decodeStream(asset);
                            } catch (Exception e) {
                                BitmapFactory.decodeFile(item.uri.replace("file://", ""));
                            }
                            Intent intent = new Intent(FrokeMakeupBeauty_Activity.this, FrokeMakeupBeauty_Activity.class);
                            intent.putExtra("nam", item.uri);
                            FrokeMakeupBeauty_Activity.this.addSticker(intent);
                            FrokeMakeupBeauty_Activity.this.eyebrow_lin.setVisibility(View.VISIBLE);
                            FrokeMakeupBeauty_Activity.this.image.clear();
                        }
                    }
                });
                return;
            // Glass category, backed by the "glass" folder. Unlike the other category cases, this
            // one does not clear image before loading the strip. It relies on the clear() that
            // follows each pick.
            case R.id.Glass_btn:
                this.l1_opacity.setVisibility(View.GONE);
                this.l1_color.setVisibility(View.GONE);
                this.eyebrow_lin.setVisibility(View.GONE);
                this.hairband_lin.setVisibility(View.GONE);
                this.crown_lin.setVisibility(View.GONE);
                this.earing_lin.setVisibility(View.GONE);
                this.nekless_lin.setVisibility(View.GONE);
                this.bindi_lin.setVisibility(View.GONE);
                this.hair_lin.setVisibility(View.GONE);
                if (this.glass_lin.getVisibility() == View.VISIBLE) {
                    this.glass_lin.setVisibility(View.GONE);
                } else {
                    this.glass_lin.setVisibility(View.VISIBLE);
                }
                // The adapter for glass_horiz is created from this list. glass_horiz is bound in
                // onCreate to the view with id men_hairdesigner.
                loadAssetPaths("glass");
                this.glass_horiz.setAdapter(new StickerAdapter2(this.assetPathList, this));
                this.glass_horiz.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    public void onItemClick(AdapterView<?> adapterView, View view, int index, long id) {
                        FrokeMakeupBeauty_Activity.stickerAdded = Boolean.valueOf(true);
                        FrokeMakeupBeauty_Activity.this.asstt = FrokeMakeupBeauty_Activity.listAssets(FrokeMakeupBeauty_Activity.this, "glass");
                        String[] paths = FrokeMakeupBeauty_Activity.this.asstt;
                        int length = paths.length;
                        for (int i = 0; i < length; i++) {
                            FrokeMakeupBeauty_Activity.this.image.add(new ImageItem(FileNameFormatter.concat("assets://", paths[i]), true));
                        }
                        ImageItem item = FrokeMakeupBeauty_Activity.this.image.get(index);
                        if (item.isAsset) {
                            try (InputStream asset = FrokeMakeupBeauty_Activity.this.getAssets().open(FrokeMakeupBeauty_Activity.this.asstt[index])) {
                                BitmapFactory.decodeStream(asset);
                            } catch (Exception e) {
                                BitmapFactory.decodeFile(item.uri.replace("file://", ""));
                            }
                            Intent intent = new Intent(FrokeMakeupBeauty_Activity.this, FrokeMakeupBeauty_Activity.class);
                            intent.putExtra("nam", item.uri);
                            FrokeMakeupBeauty_Activity.this.addSticker(intent);
                            FrokeMakeupBeauty_Activity.this.glass_lin.setVisibility(View.VISIBLE);
                            FrokeMakeupBeauty_Activity.this.image.clear();
                        }
                    }
                });
                return;
            // Hair category. The button and the panel are named hair, but the asset folder read
            // here and in the listener is "hairstyle".
            case R.id.Hair_btn:
                this.l1_opacity.setVisibility(View.GONE);
                this.l1_color.setVisibility(View.GONE);
                this.earing_lin.setVisibility(View.GONE);
                this.nekless_lin.setVisibility(View.GONE);
                this.bindi_lin.setVisibility(View.GONE);
                this.eyebrow_lin.setVisibility(View.GONE);
                this.glass_lin.setVisibility(View.GONE);
                this.hairband_lin.setVisibility(View.GONE);
                this.crown_lin.setVisibility(View.GONE);
                if (this.hair_lin.getVisibility() == View.VISIBLE) {
                    this.hair_lin.setVisibility(View.GONE);
                } else {
                    this.hair_lin.setVisibility(View.VISIBLE);
                }
                this.image.clear();
                loadAssetPaths("hairstyle");
                this.hair_horiz.setAdapter(new StickerAdapter2(this.assetPathList, this));
                this.hair_horiz.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    public void onItemClick(AdapterView<?> adapterView, View view, int index, long id) {
                        FrokeMakeupBeauty_Activity.stickerAdded = Boolean.valueOf(true);
                        FrokeMakeupBeauty_Activity.this.asstt = FrokeMakeupBeauty_Activity.listAssets(FrokeMakeupBeauty_Activity.this, "hairstyle");
                        String[] paths = FrokeMakeupBeauty_Activity.this.asstt;
                        int length = paths.length;
                        for (int i = 0; i < length; i++) {
                            FrokeMakeupBeauty_Activity.this.image.add(new ImageItem(FileNameFormatter.concat("assets://", paths[i]), true));
                        }
                        ImageItem item = FrokeMakeupBeauty_Activity.this.image.get(index);
                        if (item.isAsset) {
                            try (InputStream asset = FrokeMakeupBeauty_Activity.this.getAssets().open(FrokeMakeupBeauty_Activity.this.asstt[index])) {
                                BitmapFactory.decodeStream(asset);
                            } catch (Exception e) {
                                BitmapFactory.decodeFile(item.uri.replace("file://", ""));
                            }
                            Intent intent = new Intent(FrokeMakeupBeauty_Activity.this, FrokeMakeupBeauty_Activity.class);
                            intent.putExtra("nam", item.uri);
                            FrokeMakeupBeauty_Activity.this.addSticker(intent);
                            FrokeMakeupBeauty_Activity.this.hair_lin.setVisibility(View.VISIBLE);
                            FrokeMakeupBeauty_Activity.this.image.clear();
                        }
                    }
                });
                return;
            // Hairband category, backed by the "hair_band" folder in both the strip load and the
            // per-pick listing.
            case R.id.Hairband_btn:
                this.l1_opacity.setVisibility(View.GONE);
                this.l1_color.setVisibility(View.GONE);
                this.eyebrow_lin.setVisibility(View.GONE);
                this.hair_lin.setVisibility(View.GONE);
                this.glass_lin.setVisibility(View.GONE);
                this.earing_lin.setVisibility(View.GONE);
                this.nekless_lin.setVisibility(View.GONE);
                this.bindi_lin.setVisibility(View.GONE);
                this.crown_lin.setVisibility(View.GONE);
                if (this.hairband_lin.getVisibility() == View.VISIBLE) {
                    this.hairband_lin.setVisibility(View.GONE);
                } else {
                    this.hairband_lin.setVisibility(View.VISIBLE);
                }
                this.image.clear();
                loadAssetPaths("hair_band");
                this.hairband_horiz.setAdapter(new StickerAdapter2(this.assetPathList, this));
                this.hairband_horiz.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    public void onItemClick(AdapterView<?> adapterView, View view, int index, long id) {
                        FrokeMakeupBeauty_Activity.stickerAdded = Boolean.valueOf(true);
                        FrokeMakeupBeauty_Activity.this.asstt = FrokeMakeupBeauty_Activity.listAssets(FrokeMakeupBeauty_Activity.this, "hair_band");
                        String[] paths = FrokeMakeupBeauty_Activity.this.asstt;
                        int length = paths.length;
                        for (int i = 0; i < length; i++) {
                            FrokeMakeupBeauty_Activity.this.image.add(new ImageItem(FileNameFormatter.concat("assets://", paths[i]), true));
                        }
                        ImageItem item = FrokeMakeupBeauty_Activity.this.image.get(index);
                        if (item.isAsset) {
                            try (InputStream asset = FrokeMakeupBeauty_Activity.this.getAssets().open(FrokeMakeupBeauty_Activity.this.asstt[index])) {
                                BitmapFactory.decodeStream(asset);
                            } catch (Exception e) {
                                BitmapFactory.decodeFile(item.uri.replace("file://", ""));
                            }
                            Intent intent = new Intent(FrokeMakeupBeauty_Activity.this, FrokeMakeupBeauty_Activity.class);
                            intent.putExtra("nam", item.uri);
                            FrokeMakeupBeauty_Activity.this.addSticker(intent);
                            FrokeMakeupBeauty_Activity.this.hairband_lin.setVisibility(View.VISIBLE);
                            FrokeMakeupBeauty_Activity.this.image.clear();
                        }
                    }
                });
                return;
            // Necklace category, backed by the "nekless" folder. It hides the other seven strips
            // and the two tool panels before toggling its own.
            case R.id.Nekless_btn:
                this.l1_opacity.setVisibility(View.GONE);
                this.l1_color.setVisibility(View.GONE);
                this.hairband_lin.setVisibility(View.GONE);
                this.glass_lin.setVisibility(View.GONE);
                this.bindi_lin.setVisibility(View.GONE);
                this.earing_lin.setVisibility(View.GONE);
                this.hair_lin.setVisibility(View.GONE);
                this.eyebrow_lin.setVisibility(View.GONE);
                this.crown_lin.setVisibility(View.GONE);
                if (this.nekless_lin.getVisibility() == View.VISIBLE) {
                    this.nekless_lin.setVisibility(View.GONE);
                } else {
                    this.nekless_lin.setVisibility(View.VISIBLE);
                }
                this.image.clear();
                loadAssetPaths("nekless");
                this.nekless_horiz.setAdapter(new StickerAdapter2(this.assetPathList, this));
                this.nekless_horiz.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    public void onItemClick(AdapterView<?> adapterView, View view, int index, long id) {
                        FrokeMakeupBeauty_Activity.stickerAdded = Boolean.valueOf(true);
                        FrokeMakeupBeauty_Activity.this.asstt = FrokeMakeupBeauty_Activity.listAssets(FrokeMakeupBeauty_Activity.this, "nekless");
                        String[] paths = FrokeMakeupBeauty_Activity.this.asstt;
                        int length = paths.length;
                        for (int i = 0; i < length; i++) {
                            FrokeMakeupBeauty_Activity.this.image.add(new ImageItem(FileNameFormatter.concat("assets://", paths[i]), true));
                        }
                        ImageItem item = FrokeMakeupBeauty_Activity.this.image.get(index);
                        if (item.isAsset) {
                            try (InputStream asset = FrokeMakeupBeauty_Activity.this.getAssets().open(FrokeMakeupBeauty_Activity.this.asstt[index])) {
                                BitmapFactory.decodeStream(asset);
                            } catch (Exception e) {
                                BitmapFactory.decodeFile(item.uri.replace("file://", ""));
                            }
                            Intent intent = new Intent(FrokeMakeupBeauty_Activity.this, FrokeMakeupBeauty_Activity.class);
                            intent.putExtra("nam", item.uri);
                            FrokeMakeupBeauty_Activity.this.addSticker(intent);
                            FrokeMakeupBeauty_Activity.this.nekless_lin.setVisibility(View.VISIBLE);
                            FrokeMakeupBeauty_Activity.this.image.clear();
                        }
                    }
                });
                return;
            // Opens the swatch panel only after a pick has set stickerAdded. Unlike the category
            // buttons it does not toggle: a second tap leaves the panel visible.
            case R.id.color:
                if (stickerAdded.booleanValue()) {
                    this.l1_color.setVisibility(View.VISIBLE);
                    this.l1_opacity.setVisibility(View.GONE);
                    this.glass_lin.setVisibility(View.GONE);
                    this.hairband_lin.setVisibility(View.GONE);
                    this.crown_lin.setVisibility(View.GONE);
                    this.eyebrow_lin.setVisibility(View.GONE);
                    this.hair_lin.setVisibility(View.GONE);
                    this.nekless_lin.setVisibility(View.GONE);
                    this.bindi_lin.setVisibility(View.GONE);
                    this.earing_lin.setVisibility(View.GONE);
                    return;
                }
                // A duration of 0 equals Toast.LENGTH_SHORT.
                Toast.makeText(this, "Please Add Stricker First", 0).show();
                return;
            // Each swatch case applies its palette entry to the current sticker through
            // StickerView.setColor. With no sticker selected the field is null, and the catch
            // turns the exception into a toast.
            case R.id.color_1:
                try {
                    // Color.parseColor accepts the "#rrggbb" form used throughout hexaColors and
                    // yields an opaque color.
                    this.currentSelectedIntellectStickerView.setColor(Color.parseColor(this.hexaColors[0]));
                    return;
                } catch (Exception e2) {
                    Toast.makeText(this, "Please Select Stricker First", 0).show();
                    return;
                }
            // The cases are ordered by resource name rather than by number, so color_10 appears
            // before color_2. The mapping is still color_N to index N - 1.
            case R.id.color_10:
                try {
                    this.currentSelectedIntellectStickerView.setColor(Color.parseColor(this.hexaColors[9]));
                    return;
                } catch (Exception e9) {
                    Toast.makeText(this, "Please Select Stricker First", 0).show();
                    return;
                }
            case R.id.color_11:
                try {
                    this.currentSelectedIntellectStickerView.setColor(Color.parseColor(this.hexaColors[10]));
                    return;
                } catch (Exception e10) {
                    Toast.makeText(this, "Please Select Stricker First", 0).show();
                    return;
                }
            case R.id.color_12:
                try {
                    this.currentSelectedIntellectStickerView.setColor(Color.parseColor(this.hexaColors[11]));
                    return;
                } catch (Exception e11) {
                    Toast.makeText(this, "Please Select Stricker First", 0).show();
                    return;
                }
            case R.id.color_13:
                try {
                    this.currentSelectedIntellectStickerView.setColor(Color.parseColor(this.hexaColors[12]));
                    return;
                } catch (Exception e12) {
                    Toast.makeText(this, "Please Select Stricker First", 0).show();
                    return;
                }
            case R.id.color_14:
                try {
                    this.currentSelectedIntellectStickerView.setColor(Color.parseColor(this.hexaColors[13]));
                    return;
                } catch (Exception e13) {
                    Toast.makeText(this, "Please Select Stricker First", 0).show();
                    return;
                }
            case R.id.color_15:
                try {
                    this.currentSelectedIntellectStickerView.setColor(Color.parseColor(this.hexaColors[14]));
                    return;
                } catch (Exception e14) {
                    Toast.makeText(this, "Please Select Stricker First", 0).show();
                    return;
                }
            case R.id.color_16:
                try {
                    this.currentSelectedIntellectStickerView.setColor(Color.parseColor(this.hexaColors[15]));
                    return;
                } catch (Exception e15) {
                    Toast.makeText(this, "Please Select Stricker First", 0).show();
                    return;
                }
            case R.id.color_17:
                try {
                    this.currentSelectedIntellectStickerView.setColor(Color.parseColor(this.hexaColors[16]));
                    return;
                } catch (Exception e16) {
                    Toast.makeText(this, "Please Select Stricker First", 0).show();
                    return;
                }
            case R.id.color_18:
                try {
                    this.currentSelectedIntellectStickerView.setColor(Color.parseColor(this.hexaColors[17]));
                    return;
                } catch (Exception e17) {
                    Toast.makeText(this, "Please Select Stricker First", 0).show();
                    return;
                }
            case R.id.color_19:
                try {
                    this.currentSelectedIntellectStickerView.setColor(Color.parseColor(this.hexaColors[18]));
                    return;
                } catch (Exception e18) {
                    Toast.makeText(this, "Please Select Stricker First", 0).show();
                    return;
                }
            case R.id.color_2:
                try {
                    this.currentSelectedIntellectStickerView.setColor(Color.parseColor(this.hexaColors[1]));
                    return;
                } catch (Exception e19) {
                    Toast.makeText(this, "Please Select Stricker First", 0).show();
                    return;
                }
            case R.id.color_20:
                try {
                    this.currentSelectedIntellectStickerView.setColor(Color.parseColor(this.hexaColors[19]));
                    return;
                } catch (Exception e20) {
                    Toast.makeText(this, "Please Select Stricker First", 0).show();
                    return;
                }
            case R.id.color_21:
                try {
                    this.currentSelectedIntellectStickerView.setColor(Color.parseColor(this.hexaColors[20]));
                    return;
                } catch (Exception e21) {
                    Toast.makeText(this, "Please Select Stricker First", 0).show();
                    return;
                }
            case R.id.color_22:
                try {
                    this.currentSelectedIntellectStickerView.setColor(Color.parseColor(this.hexaColors[21]));
                    return;
                } catch (Exception e22) {
                    Toast.makeText(this, "Please Select Stricker First", 0).show();
                    return;
                }
            case R.id.color_23:
                try {
                    this.currentSelectedIntellectStickerView.setColor(Color.parseColor(this.hexaColors[22]));
                    return;
                } catch (Exception e23) {
                    Toast.makeText(this, "Please Select Stricker First", 0).show();
                    return;
                }
            case R.id.color_24:
                try {
                    this.currentSelectedIntellectStickerView.setColor(Color.parseColor(this.hexaColors[23]));
                    return;
                } catch (Exception e24) {
                    Toast.makeText(this, "Please Select Stricker First", 0).show();
                    return;
                }
            case R.id.color_25:
                try {
                    this.currentSelectedIntellectStickerView.setColor(Color.parseColor(this.hexaColors[24]));
                    return;
                } catch (Exception e25) {
                    Toast.makeText(this, "Please Select Stricker First", 0).show();
                    return;
                }
            case R.id.color_3:
                try {
                    this.currentSelectedIntellectStickerView.setColor(Color.parseColor(this.hexaColors[2]));
                    return;
                } catch (Exception e26) {
                    Toast.makeText(this, "Please Select Stricker First", 0).show();
                    return;
                }
            case R.id.color_4:
                try {
                    this.currentSelectedIntellectStickerView.setColor(Color.parseColor(this.hexaColors[3]));
                    return;
                } catch (Exception e27) {
                    Toast.makeText(this, "Please Select Stricker First", 0).show();
                    return;
                }
            case R.id.color_5:
                try {
                    this.currentSelectedIntellectStickerView.setColor(Color.parseColor(this.hexaColors[4]));
                    return;
                } catch (Exception e28) {
                    Toast.makeText(this, "Please Select Stricker First", 0).show();
                    return;
                }
            case R.id.color_6:
                try {
                    this.currentSelectedIntellectStickerView.setColor(Color.parseColor(this.hexaColors[5]));
                    return;
                } catch (Exception e29) {
                    Toast.makeText(this, "Please Select Stricker First", 0).show();
                    return;
                }
            // color_7 reads index 6, which holds the same string as index 8, the entry used by
            // color_9.
            case R.id.color_7:
                try {
                    this.currentSelectedIntellectStickerView.setColor(Color.parseColor(this.hexaColors[6]));
                    return;
                } catch (Exception e30) {
                    Toast.makeText(this, "Please Select Stricker First", 0).show();
                    return;
                }
            case R.id.color_8:
                try {
                    this.currentSelectedIntellectStickerView.setColor(Color.parseColor(this.hexaColors[7]));
                    return;
                } catch (Exception e31) {
                    Toast.makeText(this, "Please Select Stricker First", 0).show();
                    return;
                }
            case R.id.color_9:
                try {
                    this.currentSelectedIntellectStickerView.setColor(Color.parseColor(this.hexaColors[8]));
                    return;
                } catch (Exception e32) {
                    Toast.makeText(this, "Please Select Stricker First", 0).show();
                    return;
                }
            // Crown category, backed by the "crown" folder. It runs the same pick flow as the
            // other strips.
            case R.id.crown_btn:
                this.l1_opacity.setVisibility(View.GONE);
                this.l1_color.setVisibility(View.GONE);
                this.eyebrow_lin.setVisibility(View.GONE);
                this.glass_lin.setVisibility(View.GONE);
                this.nekless_lin.setVisibility(View.GONE);
                this.bindi_lin.setVisibility(View.GONE);
                this.earing_lin.setVisibility(View.GONE);
                this.hair_lin.setVisibility(View.GONE);
                this.hairband_lin.setVisibility(View.GONE);
                if (this.crown_lin.getVisibility() == View.VISIBLE) {
                    this.crown_lin.setVisibility(View.GONE);
                } else {
                    this.crown_lin.setVisibility(View.VISIBLE);
                }
                this.image.clear();
                loadAssetPaths("crown");
                this.crown_horiz.setAdapter(new StickerAdapter2(this.assetPathList, this));
                this.crown_horiz.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    public void onItemClick(AdapterView<?> adapterView, View view, int index, long id) {
                        FrokeMakeupBeauty_Activity.stickerAdded = Boolean.valueOf(true);
                        FrokeMakeupBeauty_Activity.this.asstt = FrokeMakeupBeauty_Activity.listAssets(FrokeMakeupBeauty_Activity.this, "crown");
                        String[] paths = FrokeMakeupBeauty_Activity.this.asstt;
                        int length = paths.length;
                        for (int i = 0; i < length; i++) {
                            FrokeMakeupBeauty_Activity.this.image.add(new ImageItem(FileNameFormatter.concat("assets://", paths[i]), true));
                        }
                        ImageItem item = FrokeMakeupBeauty_Activity.this.image.get(index);
                        if (item.isAsset) {
                            try (InputStream asset = FrokeMakeupBeauty_Activity.this.getAssets().open(FrokeMakeupBeauty_Activity.this.asstt[index])) {
                                BitmapFactory.decodeStream(asset);
                            } catch (Exception e) {
                                BitmapFactory.decodeFile(item.uri.replace("file://", ""));
                            }
                            Intent intent = new Intent(FrokeMakeupBeauty_Activity.this, FrokeMakeupBeauty_Activity.class);
                            intent.putExtra("nam", item.uri);
                            FrokeMakeupBeauty_Activity.this.addSticker(intent);
                            FrokeMakeupBeauty_Activity.this.crown_lin.setVisibility(View.VISIBLE);
                            FrokeMakeupBeauty_Activity.this.image.clear();
                        }
                    }
                });
                return;
            // Clears the sticker selection, then goes through this class's own onBackPressed,
            // which shows the interstitial before navigating.
            case R.id.iv_back:
                deselectAll();
                onBackPressed();
                return;
            // Removes the color filter from the current sticker's drawable. Without a selected
            // sticker the catch shows the toast, as in the color cases.
            case R.id.none_color:
                try {
                StickerView stickerView = this.currentSelectedIntellectStickerView;
                stickerView.stickerImage.getDrawable().setColorFilter(null);
                // Fires whatever long-click behavior the sticker's deleteButton has, right after
                // its drawable's filter is cleared.
                stickerView.deleteButton.performLongClick();
                return;
                } catch (Exception e) {
                    Toast.makeText(this, "Please Select Stricker First", 0).show();
                    return;
                }
            // Shows the opacity panel and rebinds the seek bar, but only once a sticker has been
            // picked. Each tap installs a new listener, and that new one replaces the old.
            case R.id.opacity:
                if (stickerAdded.booleanValue()) {
                    this.l1_opacity.setVisibility(View.VISIBLE);
                    this.l1_color.setVisibility(View.GONE);
                    this.glass_lin.setVisibility(View.GONE);
                    this.hairband_lin.setVisibility(View.GONE);
                    this.crown_lin.setVisibility(View.GONE);
                    this.nekless_lin.setVisibility(View.GONE);
                    this.bindi_lin.setVisibility(View.GONE);
                    this.eyebrow_lin.setVisibility(View.GONE);
                    this.earing_lin.setVisibility(View.GONE);
                    this.hair_lin.setVisibility(View.GONE);
                    // The listener reads currentSelectedIntellectStickerView at each change, not
                    // at bind time. Selecting another sticker later therefore redirects the slider
                    // without rebinding it.
                    this.opacity_seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                            try {
                                // Maps the 0..100 progress to 0.0..1.0: for example, progress 40
                                // sets 0.4f. fromUser is not checked, so changes made in code
                                // apply as well.
                                FrokeMakeupBeauty_Activity.this.currentSelectedIntellectStickerView.setOpacity(((float) progress) / 100.0f);
                            } catch (Exception e) {
                                Toast.makeText(FrokeMakeupBeauty_Activity.this, "Please Add Stricker First", 0).show();
                            }
                        }

                        public void onStartTrackingTouch(SeekBar seekBar) {
                        }

                        public void onStopTrackingTouch(SeekBar seekBar) {
                        }
                    });
                    return;
                }
                Toast.makeText(this, "Please Add Stricker First", 0).show();
                return;
            // Captures frameView with its stickers, crops the capture to the box around its
            // non-transparent pixels, and opens Froke_Makeup_Edit_Activity with the result.
            case R.id.save:
                deselectAll();
                FrameLayout view = this.frameView;
                // Uses the frame's current laid-out size. Bitmap.createBitmap throws
                // IllegalArgumentException for a zero width or height.
                Bitmap bmp = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
                // Runs after deselectAll, so the capture shows every sticker in its deselected
                // state.
                view.draw(new Canvas(bmp));
                Bitmap cropedBitmap = null;
                // These two start at the full size and are lowered to the smallest opaque row and
                // column.
                int top = bmp.getHeight();
                int left = bmp.getWidth();
                // -1 lies below any valid column or row. If no pixel is found, these stay below
                // left and top, and the check further down skips the crop.
                int largeX = -1;
                int largeY = -1;
                // bounding box of all non-transparent pixels
                int k = 0;
                while (k < bmp.getHeight()) {
                    for (int l = 0; l < bmp.getWidth(); l++) {
                        // Shifting right by 24 and masking with 255 extracts the alpha byte. Any
                        // alpha above 0, even a nearly transparent pixel, widens the box.
                        if (((bmp.getPixel(l, k) >> 24) & 255) > 0) {
                            if (l < left) {
                                left = l;
                            }
                            if (l > largeX) {
                                largeX = l;
                            }
                            if (k < top) {
                                top = k;
                            }
                            if (k > largeY) {
                                largeY = k;
                            }
                        }
                    }
                    k++;
                }
                // Fails only when no pixel has alpha above 0. cropedBitmap then stays null, and
                // null is what reaches AppState.editingBitmap.
                if (largeX >= left && largeY >= top) {
                    // Passes bmp together with the box edges: left, top, the last opaque row
                    // largeY, and the inclusive width (largeX - left) + 1. For example, opaque
                    // pixels only at (1,1) and (2,2) give left 1, top 1, largeX 2, largeY 2 and a
                    // width of 2.
                    cropedBitmap = BitmapCropper.crop(largeY, top, 1, bmp, left, top, (largeX - left) + 1);
                }
                // The next screen reads the image from this shared static field. It is not passed
                // in the Intent.
                AppState.editingBitmap = cropedBitmap;
                // This activity stays in the back stack, because it is not finished here.
                startActivity(new Intent(this, Froke_Makeup_Edit_Activity.class));
                return;
            default:
                return;
        }
    }

    /**
     * Must run before any click: every field that onClick and the listeners use is assigned here,
     * and frameView is set before deselectAll can walk it.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.frokemakeup_beauty_activity);
        // Requests full screen for this window after the layout is set.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        this.frameView = (FrameLayout) findViewById(R.id.frameMakeUpBitmap);
        // Touches on the frame go to CanvasTouchListener, which is given this activity.
        this.frameView.setOnTouchListener(new CanvasTouchListener(this));
        ((ImageView) findViewById(R.id.imgMakeUpBitmap)).setImageBitmap(AppState.resultBitmap);
        ((ImageView) findViewById(R.id.iv_back)).setOnClickListener(this);
        ((ImageView) findViewById(R.id.save)).setOnClickListener(this);
        ((LinearLayout) findViewById(R.id.color)).setOnClickListener(this);
        this.l1_color = (LinearLayout) findViewById(R.id.l1_color);
        // l1_color and l1_opacity are also routed to onClick. No case matches their ids, so taps
        // on the panels fall to default and do nothing.
        this.l1_color.setOnClickListener(this);
        ((LinearLayout) findViewById(R.id.opacity)).setOnClickListener(this);
        this.l1_opacity = (LinearLayout) findViewById(R.id.l1_opacity);
        this.l1_opacity.setOnClickListener(this);
        this.opacity_seekBar = (SeekBar) findViewById(R.id.seekBar_opacity);
        // Sets the range to 0..100, which is what the opacity listener's division by 100 assumes.
        this.opacity_seekBar.setMax(100);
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
        this.glass_lin = (LinearLayout) findViewById(R.id.glass_lin);
        // The glass strip lives under the id men_hairdesigner. The other strips use ids named
        // after their category.
        this.glass_horiz = (HorizontalListView) findViewById(R.id.men_hairdesigner);
        ((LinearLayout) findViewById(R.id.Hair_btn)).setOnClickListener(this);
        this.hair_lin = (LinearLayout) findViewById(R.id.hair_lin);
        this.hair_horiz = (HorizontalListView) findViewById(R.id.hair_horiz);
        ((LinearLayout) findViewById(R.id.Eyebro_btn)).setOnClickListener(this);
        this.eyebrow_lin = (LinearLayout) findViewById(R.id.eyebrow_lin);
        this.eyebrow_horiz = (HorizontalListView) findViewById(R.id.eyebro_horiz);
        ((LinearLayout) findViewById(R.id.Earning_btn)).setOnClickListener(this);
        this.earing_lin = (LinearLayout) findViewById(R.id.earing_lin);
        this.ear_horiz = (HorizontalListView) findViewById(R.id.ear_horiz);
        ((LinearLayout) findViewById(R.id.Hairband_btn)).setOnClickListener(this);
        this.hairband_lin = (LinearLayout) findViewById(R.id.hairband_lin);
        this.hairband_horiz = (HorizontalListView) findViewById(R.id.hairband_horiz);
        ((LinearLayout) findViewById(R.id.crown_btn)).setOnClickListener(this);
        this.crown_lin = (LinearLayout) findViewById(R.id.crown_lin);
        this.crown_horiz = (HorizontalListView) findViewById(R.id.crown_horiz);
        ((LinearLayout) findViewById(R.id.Nekless_btn)).setOnClickListener(this);
        this.nekless_lin = (LinearLayout) findViewById(R.id.nekless_lin);
        this.nekless_horiz = (HorizontalListView) findViewById(R.id.nekless_horiz);
        ((LinearLayout) findViewById(R.id.Bindi_btn)).setOnClickListener(this);
        this.bindi_lin = (LinearLayout) findViewById(R.id.bindi_lin);
        this.bindi_horiz = (HorizontalListView) findViewById(R.id.bindi_horiz);
    }

    /**
     * Calls deselect() on every StickerView child of frameView. Each child is looked up again by
     * its id through findViewById, which is why addSticker gives each sticker a distinct id.
     */
    public final void deselectAll() {
        for (int i = 0; i < this.frameView.getChildCount(); i++) {
            // Other children of the frame are skipped. Only views created by addSticker are
            // StickerView instances.
            if (this.frameView.getChildAt(i) instanceof StickerView) {
                ((StickerView) findViewById(this.frameView.getChildAt(i).getId())).deselect();
            }
        }
    }

    /**
     * Rebuilds assetPathList from one asset folder. Each entry is written as subFolder + "/" +
     * name, which StickerAdapter2 receives.
     */
    public final void loadAssetPaths(String subFolder) {
        // A new list object on each call means an adapter built earlier keeps its own old list.
        this.assetPathList = new ArrayList<>();
        this.assetPathList.clear();
        AssetManager assetManager = getResources().getAssets();
        try {
            String[] assetList = assetManager.list(subFolder);
            // A null listing leaves the list empty. An IOException is printed and also leaves
            // whatever was added so far.
            if (assetList != null) {
                for (int i = 0; i < assetList.length; i++) {
                    this.assetPathList.add(subFolder + "/" + assetList[i]);
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Does not call super, so back never simply pops this screen. Navigation happens only inside
     * the ad callback, whenever AdManager invokes onAdFinished.
     */
    @Override
    public void onBackPressed() {
        AdManager.getInstance(this).showInterstitialAd(this, new AdManager.AdCallback() {
            public void onAdFinished() {
                FrokeMakeupBeauty_Activity.this.startActivity(new Intent(FrokeMakeupBeauty_Activity.this, Edit_activity.class));
                // Opens Edit_activity first, then finishes this activity and those below it in the
                // task with the same affinity. The final finish() closes this one as well.
                FrokeMakeupBeauty_Activity.this.finishAffinity();
                FrokeMakeupBeauty_Activity.this.finish();
            }
        });
    }

    /**
     * Click handler bound to one sticker. It keeps that sticker, so a tap can make it the current
     * selection again.
     */
    public class Swacth_click implements View.OnClickListener {
        public final StickerView stickerObject;

        public Swacth_click(StickerView stickerView) {
            this.stickerObject = stickerView;
            // Setting the shared field at construction makes each newly added sticker current at
            // once, replacing whichever sticker was selected before.
            FrokeMakeupBeauty_Activity.this.currentSelectedIntellectStickerView = stickerView;
        }

        /**
         * Makes the tapped sticker the target of the color and opacity controls, and raises it
         * above its siblings in frameView.
         */
        public void onClick(View v) {
            FrokeMakeupBeauty_Activity.this.currentSelectedIntellectStickerView = this.stickerObject;
            FrokeMakeupBeauty_Activity.this.currentSelectedIntellectStickerView.bringToFront();
            // Runs after bringToFront, and deselectAll visits every StickerView child, the tapped
            // one included.
            FrokeMakeupBeauty_Activity.this.deselectAll();
        }
    }
}
