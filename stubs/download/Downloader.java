package download;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.webkit.MimeTypeMap;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Small working replacement for the image-chooser library's manager (not served): start() asks the
 * system for an image, completeDownload() copies the picked content to a file on a worker thread
 * and reports the file's path, or the reason it failed, to the listener.
 */
public class Downloader {
    public final Activity activity;
    public final int requestCode;
    public DownloadListener listener;
    /** Set by the screens (the path start() gave, a fresh request); this replacement needs neither. */
    public String filePath;
    public boolean newRequest;

    public Downloader(Activity activity, int requestCode, boolean createThumbnails) {
        this.activity = activity;
        this.requestCode = requestCode;
    }

    /** Opens the system's image picker for result requestCode; a pick has no path yet, so null. */
    public String start() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        activity.startActivityForResult(intent, requestCode);
        return null;
    }

    public void completeDownload(int requestCode, final Intent data) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                if (data == null || data.getData() == null) {
                    listener.onDownloadFailed("No image was picked");
                    return;
                }
                Uri uri = data.getData();
                File file = new File(activity.getCacheDir(), "picked_" + System.currentTimeMillis() + "." + extensionOf(uri));
                try {
                    InputStream in = activity.getContentResolver().openInputStream(uri);
                    OutputStream out = new FileOutputStream(file);
                    byte[] buffer = new byte[8192];
                    for (int n; (n = in.read(buffer)) > 0; ) {
                        out.write(buffer, 0, n);
                    }
                    in.close();
                    out.close();
                } catch (Exception e) {
                    listener.onDownloadFailed("The picked image cannot be read: " + e);
                    return;
                }
                DownloadResult result = new DownloadResult();
                result.path = file.getPath();
                listener.onDownloadComplete(result);
            }
        }).start();
    }

    /** The copy keeps the picked file's extension: from its name, else from its type, else jpg. */
    public String extensionOf(Uri uri) {
        String name = uri.getLastPathSegment() == null ? "" : uri.getLastPathSegment();
        if (name.lastIndexOf('.') >= 0) {
            return name.substring(name.lastIndexOf('.') + 1);
        }
        try {
            String ext = MimeTypeMap.getSingleton().getExtensionFromMimeType(activity.getContentResolver().getType(uri));
            return ext == null ? "jpg" : ext;
        } catch (RuntimeException e) {
            // A provider that does not know the uri's type
            return "jpg";
        }
    }
}
