/*
 * The paths are built once, when the class loads; nothing here creates the folders, so code that
 * writes into them must make them first.
 */
package util;

import android.os.Environment;

/**
 * The app's folders on external storage, each a path ending in a separator.
 */
public class AppPaths {
    public static String outputDir = Environment.getExternalStorageDirectory() + "/SelfieCamera/Output/";
    public static String captureDir = Environment.getExternalStorageDirectory() + "/SelfieCamera/Capture/";
    public static String tempDir = Environment.getExternalStorageDirectory() + "/SelfieCamera/Temp/";
    public static String imageDir = Environment.getExternalStorageDirectory() + "/SelfieCamera/Images/";
}
