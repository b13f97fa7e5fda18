/*
 * Collects the options for one image load and hands itself to a fresh ImageLoadTask when load,
 * start, submit or into is called. The resource id, size and placeholder fields use -1 to mean
 * unset, the other fields use 0 or null, and ImageLoadTask reads them directly. Setters return
 * this for chaining, and many public methods are plain aliases.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import pl.droidsonroids.gif.GifTextureView;

public class ImageRequestBuilder {

    Context context;
    protected LoadCallback loadCallback;
    protected SimpleCallback callback;

    /**
     * -1 means no placeholder; ImageLoadTask then sets none.
     */
    public int placeholderRes = -1;
    public Bitmap.Config bitmapConfig;
    public ImageProgressListener progressListener;
    public boolean dontAnimate = false;

    ImageView imageView;
    GifTextureView gifView;

    /**
     * 0 means unset; any other value indexes ScaleTypeMap.INDEX_MAP at scaleType - 1.
     */
    int scaleType;
    /**
     * When this is not -1, ImageLoadTask loads the id and ignores url.
     */
    int resId = -1;
    /**
     * Width and height must both differ from -1 for the size override to apply.
     */
    int width = -1;
    int height = -1;
    String url;
    /**
     * Marks url as an asset path; ImageLoadTask only consults it for GIF URLs.
     */
    boolean fromAsset;

    /**
     * url stays null here, so GIF detection sees an empty URL and returns false.
     */
    public ImageRequestBuilder(Context context, int resId) {
        this.context = context;
        this.resId = resId;
    }

    public ImageRequestBuilder(Context context, String url, boolean fromAsset) {
        this.context = context;
        this.url = url;
        this.fromAsset = fromAsset;
    }

    public ImageRequestBuilder(Context context, String url) {
        this(context, url, false);
    }

    public final ImageRequestBuilder setSize(int width, int height) {
        this.width = width;
        this.height = height;
        return this;
    }

    /**
     * A null size leaves the current dimensions unchanged.
     */
    public final ImageRequestBuilder setSize(ImageSize size) {
        if (size != null) {
            this.width = size.width;
            this.height = size.height;
        }
        return this;
    }

    /**
     * The two setCallback overloads store separate fields, so a SimpleCallback and a LoadCallback
     * can both be set.
     */
    public final ImageRequestBuilder setCallback(SimpleCallback callback) {
        this.callback = callback;
        return this;
    }

    /** Told when the image is loaded (onStart also on a final failure). */
    public final ImageRequestBuilder setCallback(LoadCallback loadCallback) {
        this.loadCallback = loadCallback;
        return this;
    }

    public final ImageRequestBuilder resize(int width, int height) { return setSize(width, height); }
    public final ImageRequestBuilder size(int width, int height) { return setSize(width, height); }
    public final ImageRequestBuilder size(ImageSize size) { return setSize(size); }

    public final ImageRequestBuilder placeholder(int placeholderRes) {
        this.placeholderRes = placeholderRes;
        return this;
    }

    public final ImageRequestBuilder setStartCallback(SimpleCallback callback) { return setCallback(callback); }
    public final ImageRequestBuilder finishListener(SimpleCallback callback) { return setCallback(callback); }
    public final ImageRequestBuilder onFinish(SimpleCallback callback) { return setCallback(callback); }

    /**
     * The defaults (no size, no placeholder, animated) are already in place.
     */
    public final ImageRequestBuilder applyDefaults() { return this; }
    public final ImageRequestBuilder applyDefaultOptions() { return this; }

    public final void start() { load(); }
    public final void submit() { load(); }

    /**
     * Sets the target view, then loads; a call to load without into submits with no view.
     */
    public final void into(ImageView imageView) {
        this.imageView = imageView;
        load();
    }

    /**
     * Each call makes a new ImageLoadTask, so repeated calls start independent requests, each with
     * its own retry state.
     */
    public final void load() {
        new ImageLoadTask().load(this);
    }

    protected final LoadCallback getLoadCallback() {
        return loadCallback;
    }

    protected final SimpleCallback getCallback() {
        return callback;
    }
}
