package download;

/**
 * Stand-in for the image-chooser library's picked image (not served): the file the pick was copied to.
 */
public class DownloadResult {
    public String path;
}
