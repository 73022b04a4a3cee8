package download;

/**
 * Stand-in for the image-chooser library's result of a multiple pick (not served); this replacement
 * picks one image, so it never sends one.
 */
public class DownloadError {
}
