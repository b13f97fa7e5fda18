/*
 * Plain mutable holder of the three strings the pay-success dialog needs; none of the fields is
 * checked for null.
 */
package unnamed;

/**
 * What the pay-success dialog shows after a theme purchase made in a web page: an image, the
 * button's text and a tip.
 */
public final class ThemePayModel {
    public String imageUrl;
    public String name;
    public String tip;

    public ThemePayModel(String imageUrl, String name, String tip) {
        this.imageUrl = imageUrl;
        this.name = name;
        this.tip = tip;
    }
}
