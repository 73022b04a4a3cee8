/*
 * Takes the image in AppState.sourceBitmap and rescales it in onCreate to fit within the screen,
 * less 1dp of width and 60dp of height. It then hosts a CropView sized exactly to that bitmap for
 * the user to trace on. Done turns the static CropView.points list into a filled, blurred path,
 * keeps only the bitmap pixels under it, shows the result and posts a SizeSeekListener with this
 * activity 100 ms later. Reset and rotate both end in layoutCropView, which rebuilds the CropView
 * over the current bitmap, and back returns to FrockSelectFrame.
 */
package awt.beautyapp.selfiecamera.frock;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import awt.beautyapp.selfiecamera.R;

import com.google.android.material.snackbar.Snackbar;

import androidx.appcompat.app.AppCompatActivity;

import app.frock.CropView;
import app.frock.SizeSeekListener;

import state.AppState;

/**
 * Shows the image from AppState.sourceBitmap scaled to fit the screen, lets the user trace a region in a
 * CropView, and on Done masks the image to that traced shape.
 */
public class FreeCropActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * Sized to the bitmap by layoutCropView; after each call of it, the container holds exactly
     * one CropView.
     */
    public RelativeLayout cropContainer;
    /**
     * Hidden in onCreate and made visible by the first Done tap; the snackbar is anchored to it.
     */
    public RelativeLayout rootLayout;
    /**
     * The working image: replaced by the fitted copy in onCreate and by each rotation, so its
     * current size is what layoutCropView and Done use.
     */
    public Bitmap bitmap;
    public ImageView imageView;
    /**
     * Set only in onCreate to the fitted size; rotation does not update them.
     */
    public int imageWidth, imageHeight;
    public ProgressDialog progressDialog;
    /**
     * Full display size in pixels; the Done canvas and the fit limits are derived from it.
     */
    public int screenWidth,screenHeight;
    public RelativeLayout closeLayout;

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Back goes to the frame picker rather than to whatever screen opened this one.
        Intent intent=new Intent(this,FrockSelectFrame.class);
        startActivity(intent);
        finish();
    }

    @Override
    @SuppressLint("WrongConstant")
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.closeView:
                // closeLayout is the view with this id, so the tap hides the view that was tapped.
                closeLayout.setVisibility(View.GONE);
                break;
            case R.id.done:
                rootLayout.setVisibility(View.VISIBLE);
                // An empty trace leaves the image unchanged and only shows an indefinite snackbar,
                // which stays until dismissed.
                if (CropView.points.size()==0) {
                    Snackbar snackbar = Snackbar.make(rootLayout, "Please Crop it", Snackbar.LENGTH_INDEFINITE);
                    ((TextView) snackbar.getView().findViewById(R.id.snackbar_text)).setTextColor(-1);
                    snackbar.show();
                } else {
                    Bitmap croppedBitmap = CropView.bitmap;
                    System.out.println("boolean_valuetrue");
                    System.out.println("ImageCrop=-=-=-=-=-");
                    // The canvas is full-screen, with the bitmap drawn at its top-left corner, in
                    // the same coordinates as the traced points.
                    Bitmap bitmapToDraw = Bitmap.createBitmap(screenWidth,screenHeight,bitmap.getConfig());
                    Canvas newCavas = new Canvas(bitmapToDraw);//canvas class whitch is draw on image
                    Paint paint = new Paint();
                    // A normal blur of radius 40 softens the mask edge, so the cut fades out over
                    // its border instead of ending sharply.
                    BlurMaskFilter blurMaskFilter = new BlurMaskFilter(40, BlurMaskFilter.Blur.NORMAL);
                    paint.setMaskFilter(blurMaskFilter);
                    paint.setAntiAlias(true);
                    Path path = new Path();
                    // The trace starts at its first point, not at the corner 0,0.
                    path.moveTo(CropView.points.get(0).x, CropView.points.get(0).y);
                    // Starting at 0 repeats the first point as a zero-length segment, which leaves
                    // the shape unchanged.
                    for (int i = 0; i < CropView.points.size(); i++) {
                        path.lineTo(CropView.points.get(i).x, CropView.points.get(i).y);
                    }
                    System.out.println("points" + CropView.points.size());

                    // Paint's default FILL style closes the open path back to its first point, so
                    // the trace becomes a filled region, and that region is the mask.
                    newCavas.drawPath(path,paint);
                    // SRC_IN keeps the bitmap only where the mask already has alpha, so pixels
                    // outside the trace are dropped and the blurred edge fades the image.
                    paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
                    newCavas.drawBitmap(bitmap,0,0,paint);
                    imageView.setImageBitmap(bitmapToDraw);
                    progressDialog = ProgressDialog.show(this, "Please Wait", "Image is saving");
                    // SizeSeekListener runs with this activity 100 ms later on the main thread,
                    // after this click handler has returned.
                    new Handler().postDelayed(new SizeSeekListener(this), 100);
                }
                return;
            case R.id.reset:
                // Clearing the image view drops any earlier cut result before a fresh CropView is
                // laid over the current bitmap.
                imageView.setImageBitmap(null);
                layoutCropView();

                return;
            case R.id.rotate:
                Matrix matrix = new Matrix();
                matrix.postRotate(90f);
                // Rotating by 90 degrees swaps width and height, so the image is scaled to fit the
                // area onCreate fits it to again; layoutCropView then resizes the container to
                // match.
                float density = getResources().getDisplayMetrics().density;
                // Example: a 1080x1920 display at density 3 gives limits 1077 and 1740; a
                // 1000x1600 bitmap rotates to 1600x1000, fit = min(1077/1600, 1740/1000) = 0.673,
                // about 1077x673. A fit above 1 enlarges the image.
                float fit = Math.min((screenWidth - (int) density) / (float) bitmap.getHeight(),
                        (screenHeight - (int) (density * 60)) / (float) bitmap.getWidth());
                matrix.postScale(fit, fit);
                // The filter flag smooths the scaled pixels; the result replaces the working
                // bitmap, so a later Done masks the rotated image.
                bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
                imageView.setImageBitmap(null);
                layoutCropView();
                return;
            default:
                return;
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_free_crop);

        ads.AdManager.getInstance(this).showNativeAd(this, (ViewGroup) findViewById(R.id.nativ_ad_small));
        getWindow().setFlags(1024, 1024);
        bitmap = AppState.sourceBitmap;
        cropContainer = (RelativeLayout) findViewById(R.id.crop_it);
        RelativeLayout resetBtn = (RelativeLayout) findViewById(R.id.reset);
        resetBtn.setOnClickListener(this);

        RelativeLayout doneBtn = (RelativeLayout) findViewById(R.id.done);
        doneBtn.setOnClickListener(this);

        closeLayout=findViewById(R.id.closeView);
        closeLayout.setOnClickListener(this);

        ImageView close=findViewById(R.id.CloseView);
        ImageView show=findViewById(R.id.show);

        imageView = (ImageView) findViewById(R.id.our_image);

        RelativeLayout rotate = (RelativeLayout) findViewById(R.id.rotate);
        rotate.setOnClickListener(this);

        rootLayout=findViewById(R.id.rootRelative);
        rootLayout.setVisibility(View.INVISIBLE);

        ImageView reset= findViewById(R.id.iv_reset);
        ImageView done=findViewById(R.id.iv_done);
        ImageView rotating=findViewById(R.id.iv_rotate);

        // Width and height are rescaled step by step, not by one shared ratio, so the aspect ratio
        // drifts slightly with each truncation.
        imageWidth=bitmap.getWidth();
        imageHeight=bitmap.getHeight();
        DisplayMetrics dm = getResources().getDisplayMetrics();
        screenWidth = dm.widthPixels;
        screenHeight=dm.heightPixels;
        float scale = getResources().getDisplayMetrics().density;

        // For example, 1080x1920 at density 3 gives limits of 1077x1740.
        int maxWidth=screenWidth-(int)(scale*1);
        int maxHeight=screenHeight-(int)(scale*60);
        // The grow branch runs only when both sides are under their limits; if either is at or
        // over, the shrink branch runs, and it leaves a side exactly at its limit unscaled.
        if (imageWidth<maxWidth&&imageHeight<maxHeight)
        {
            // Grows by 10% per step, and by at least 1px, until the width is within 20px of the
            // limit or the height reaches it. Truncation means the last step can go slightly past
            // either limit. With the limits above, 500x800 takes 8 steps to reach 1069x1711.
            while (imageWidth<maxWidth-20&&imageHeight<maxHeight)
            {
                // The +1 keeps small images growing: a width of 5 gives (int)5.5 = 5, so the max
                // picks 6.
                imageWidth=Math.max(imageWidth+1,(int)((double)imageWidth*1.1));
                imageHeight=Math.max(imageHeight+1,(int)((double)imageHeight*1.1));
                System.out.println("mImageWidth"+imageWidth+"mImageHeight"+imageHeight);
            }
            bitmap=bitmap.createScaledBitmap(bitmap,imageWidth,imageHeight,true);
            System.out.println("mImageWidth"+imageWidth+"mImageHeight"+imageHeight);
        }
        else {
            // Each step cuts both sides by 10%, truncated, until both fit: 4000x3000 against
            // 1077x1740 takes 13 steps to reach 1013x760.
            while (imageWidth>maxWidth||imageHeight>maxHeight)
            {
                imageWidth=(int)((double)imageWidth*0.9);
                imageHeight=(int)((double)imageHeight*0.9);
                System.out.println("mImageWidth"+imageWidth+"mImageHeight"+imageHeight);
            }
            bitmap=bitmap.createScaledBitmap(bitmap,imageWidth,imageHeight,true);
            System.out.println("mImageWidth"+imageWidth+"mImageHeight"+imageHeight);
        }
        // Must follow the scaling, so the container and the CropView get the fitted size.
        layoutCropView();
    }

    public final void layoutCropView() {
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) cropContainer.getLayoutParams();
        // Matching the container to the bitmap keeps trace coordinates in bitmap pixels, which
        // Done relies on when it draws the path and the bitmap from the same 0,0 origin.
        layoutParams.height = bitmap.getHeight();
        layoutParams.width = bitmap.getWidth();
        cropContainer.setLayoutParams(layoutParams);
        // A reset or rotate replaces the earlier trace view.
        cropContainer.removeAllViews();
        CropView cropView = new CropView(this, bitmap);
        cropContainer.addView(cropView);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Only request code 125 is handled: this screen then passes a result back to whatever
        // started it and closes.
        if (requestCode == 125) {
            setResult(-1);
            finish();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
