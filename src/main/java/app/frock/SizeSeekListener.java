/*
 * Runnable posted by the crop screen after Done. It stores the bitmap behind imageView in
 * AppState.sourceBitmap, dismisses the progress dialog, then starts Erase_Lasso_Activity, whose
 * result comes back to the crop screen with request code 125.
 */
package app.frock;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;

import awt.beautyapp.selfiecamera.frock.Erase_Lasso_Activity;
import awt.beautyapp.selfiecamera.frock.FreeCropActivity;

import state.AppState;

/**
 * Posted after Done: hands the cut-out shown in the crop screen to the eraser and opens it for
 * request 125.
 */
public class SizeSeekListener implements Runnable {
    public final FreeCropActivity activity;

    public SizeSeekListener(FreeCropActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // imageView must hold a BitmapDrawable at this point, or the cast fails.
        AppState.sourceBitmap = ((BitmapDrawable) activity.imageView.getDrawable()).getBitmap();
        activity.progressDialog.dismiss();
        activity.startActivityForResult(new Intent(activity, Erase_Lasso_Activity.class), 125);
    }
}
