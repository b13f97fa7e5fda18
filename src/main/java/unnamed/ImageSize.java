package unnamed;

/**
 * Immutable pair; -1 in either field disables resizing.
 */
public final class ImageSize {
    public final int width;
    public final int height;

    public ImageSize(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
