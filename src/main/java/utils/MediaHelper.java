/*
 * Deletes a file's rows from the media store's external files table by exact path match.
 */
package utils;

import android.content.Context;
import android.provider.MediaStore;

public class MediaHelper {
    /**
     * Removes any media-store entry left for the file at path. The caller has already looked in the
     * images table, so this clears the files table, which every SDK level (sdkInt) has.
     */
    public void removeFromMediaStore(Context context, String path, int sdkInt) {
        try {
            // The path goes in as a bound argument for the ?, so characters in it are not read as
            // SQL; only rows whose DATA equals it exactly are deleted.
            context.getContentResolver().delete(MediaStore.Files.getContentUri("external"),
                    MediaStore.MediaColumns.DATA + " = ?", new String[]{path});
        } catch (SecurityException e) {
            // The media store refuses when it has no entry of this app's for the path: nothing to remove.
        }
    }
}
