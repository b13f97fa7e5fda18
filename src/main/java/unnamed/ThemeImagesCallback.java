package unnamed;

/**
 * Told with the theme's images once the theme is on the device.
 */
public interface ThemeImagesCallback {
    /**
     * Receives the loaded theme's image set once it is available.
     */
    void onLoaded(ThemeImageSet images);
}
