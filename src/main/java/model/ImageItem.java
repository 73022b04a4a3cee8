/*
 * A picture's uri string with an isAsset flag, both set by the constructor.
 */
package model;

public class ImageItem {
    public String uri;
    public boolean isAsset;

    public ImageItem(String uri, boolean isAsset) {
        this.uri = uri;
        this.isAsset = isAsset;
    }
}
