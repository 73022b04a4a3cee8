package download;

/**
 * Stand-in for the image-chooser library's listener (not served): the three results of a pick.
 * They are called on the chooser's worker thread.
 */
public interface DownloadListener {
    void onDownloadComplete(DownloadResult result);

    void onDownloadFailed(String reason);

    void onDownloadError(DownloadError error);
}
