/*
 * Static fields that carry pictures, paths and choices from one screen to the next. A screen must
 * set a field before the next one reads it, and a value stays until it is overwritten or the
 * process ends. Bitmaps held here stay in memory for that long.
 */
package state;

import android.graphics.Bitmap;

/**
 * What the screens hand on to the next one.
 */
public class AppState {
    /** 0 makeup, 1 editor, 2 camera: set on Home, read by the crop screen. */
    public static int sourceMode;
    /** The photo Home picked, which the crop screen replaces with its crop for the makeup screen. */
    public static Bitmap doneBitmap;
    /** Path of the crop the crop screen saved. */
    public static String savedUri;
    /** The makeup screen's result, which the photo editor edits. */
    public static Bitmap originalBitmap;
    /** What an edit screen saved, and the path of its file, for the share screen. */
    public static Bitmap savedBitmap;
    public static String savedImagePath;
    /** 0 frock, 1 saree. */
    public static int frameType;
    /** The frame picked for the frame editor. */
    public static int frameResId;
    /** The frame editor's photo, which the free crop and the eraser cut out. */
    public static Bitmap sourceBitmap;
    /** The frame editor's result, for the frock accessories screen. */
    public static Bitmap resultBitmap;
    /** The frock accessories screen's result, for the frock edit screen. */
    public static Bitmap editingBitmap;
}
