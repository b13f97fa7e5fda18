/*
 * Turns an ImageRequestBuilder into one Glide request and delivers the result. load picks the
 * source (resource id, bitmap, local GIF file, asset GIF, remote GIF or plain URL), applies
 * placeholder, size, format, downsampling, progress and animation options, then either loads into
 * the ImageView or submits without a target. A RequestListener retries a first failure once by
 * calling load again on the main thread, and routes successes to deliverResult, which chooses
 * between the GIF view, the ImageView and the typed callbacks. Each instance keeps the request and
 * a retried flag, so it serves a single request.
 */
package unnamed;

import me.jessyan.progressmanager.ProgressManager;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.ImageView;

import java.io.File;
import java.io.IOException;
import pl.droidsonroids.gif.GifDrawable;
import pl.droidsonroids.gif.InputSource;

public class ImageLoadTask {

    private static final String TAG = ImageLoadTask.class.getSimpleName();
    private ImageRequestBuilder request;
    /**
     * Set before the retry runs, so a second failure of the same request goes to the callback
     * instead of retrying again.
     */
    private boolean retried;

    public final void load(final ImageRequestBuilder request) {
        this.request = request;

        RequestManager requestManager = Glide.with(request.context);

        String url = request.url;
        boolean isGif;
        // GIF detection ignores the query string: for "a/b.gif?w=10" the part before '?' is
        // "a/b.gif", so it counts as a GIF; the check is case-sensitive, so ".GIF" does not.
        if (!TextUtils.isEmpty(url)) {
            String[] splits = url.split("[?]");
            isGif = splits.length > 0 && splits[0].endsWith(".gif");
        } else {
            isGif = false;
        }

        RequestBuilder<?> requestBuilder;
        boolean skipRequest = false;
        // A resource id takes priority over every URL-based branch.
        if (request.resId != -1) {
            final Integer valueOf = request.resId;
            requestBuilder = requestManager.load(valueOf);
        } else if (request instanceof BitmapRequestBuilder) {
            requestBuilder = requestManager.asBitmap().load(url);
        } else if (isGif) {
            // Local GIF files bypass Glide entirely: the File goes straight to deliverResult, and
            // none of the options below apply, including the SimpleCallback's onReady.
            if (url.startsWith("file://")) {
                File file = new File(Uri.parse(url).getPath());
                deliverResult(file);
                return;
            }
            if (request.fromAsset) {
                // Bare asset names get the android_asset file prefix; URIs already in asset form
                // pass through unchanged.
                String realUri = ImageRequestFactory.isAssetUri(url)
                        ? url : "file:///android_asset/" + url;
                requestBuilder = requestManager.asGif().load(realUri);
            } else {
                // Without a progress listener, a remote GIF is only downloaded to a file.
                // skipRequest then forces submit, so the file reaches deliverResult and is shown
                // through the GIF library instead of by Glide into the view.
                if (request.progressListener == null) {
                    skipRequest = true;
                    requestBuilder = requestManager.downloadOnly().load(url);
                } else {
                    // With a progress listener, the GIF is loaded as an ordinary Glide request and
                    // may go straight into the ImageView.
                    requestBuilder = requestManager.load(url);
                }
            }
        } else {
            requestBuilder = requestManager.load(url);
        }

        if (request.placeholderRes != -1) {
            requestBuilder = requestBuilder.placeholder(request.placeholderRes);
        }

        // Size is applied only when both dimensions are set; a width alone is ignored.
        if (request.width != -1 && request.height != -1) {
            requestBuilder = requestBuilder.override(request.width, request.height);
        }

        requestBuilder = requestBuilder.listener(new RequestListener() {
            /**
             * Glide begins a failed request again when the screen's loads start again; its failure
             * has been handled.
             */
            private boolean failed;

            @Override
            public final boolean onLoadFailed(GlideException e, Object model, Target target, boolean isFirstResource) {
                // Repeat failure calls to the same listener return false at once, without logging,
                // retrying or notifying.
                if (failed) {
                    return false;
                }
                failed = true;
                if (model instanceof String && !TextUtils.isEmpty((String) model)) {
                    AppLogger.warn(TAG, "onLoadFailed url = " + model);
                }
                boolean intercept = false;
                // Only a failure on a first attempt is intercepted. Returning true tells Glide the
                // failure is handled, and load runs again on the main thread with retried set.
                if (isFirstResource && !retried) {
                    intercept = true;
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            retried = true;
                            load(request);
                        }
                    });
                } else {
                    // On a final failure, onStart is the only notice the load callback gets;
                    // nothing says why it failed.
                    LoadCallback loadCallback = request.getLoadCallback();
                    if (loadCallback != null) {
                        loadCallback.onStart();
                    }
                }
                return intercept;
            }

            @Override
            public final boolean onResourceReady(Object resource, Object model, Target target, DataSource dataSource, boolean isFirstResource) {
                // A request without a view (submit) is answered on Glide's own thread; the result
                // goes to the main thread, where the callbacks touch their views.
                if (Looper.myLooper() == Looper.getMainLooper()) {
                    deliverResult(resource);
                } else {
                    new Handler(Looper.getMainLooper()).post(() -> deliverResult(resource));
                }
                // Returning false lets Glide also place the resource into its target when there is
                // one.
                return false;
            }
        });

        if (request.bitmapConfig != null) {
            // Any config other than ARGB_8888, e.g. ALPHA_8, is mapped to PREFER_RGB_565.
            if (request.bitmapConfig == Bitmap.Config.ARGB_8888) {
                requestBuilder = requestBuilder.format(DecodeFormat.PREFER_ARGB_8888);
            } else {
                requestBuilder = requestBuilder.format(DecodeFormat.PREFER_RGB_565);
            }
        }

        // A scaleType of 0 means no choice. Values from 1 up read INDEX_MAP at scaleType - 1, so
        // scaleType 1 reads slot 0, and a slot holding 0 falls to CENTER_INSIDE.
        if (request.scaleType != 0) {
            switch (ScaleTypeMap.INDEX_MAP[request.scaleType - 1]) {
                case 1:
                    requestBuilder = requestBuilder.downsample(DownsampleStrategy.FIT_CENTER);
                    break;
                case 2:
                    requestBuilder = requestBuilder.downsample(DownsampleStrategy.CENTER_OUTSIDE);
                    break;
                case 3:
                    requestBuilder = requestBuilder.downsample(DownsampleStrategy.AT_LEAST);
                    break;
                case 4:
                    requestBuilder = requestBuilder.downsample(DownsampleStrategy.AT_MOST);
                    break;
                default:
                    requestBuilder = requestBuilder.downsample(DownsampleStrategy.CENTER_INSIDE);
                    break;
            }
        }
        if (request.progressListener != null) {
            // A progress listener overrides any downsample strategy chosen above with
            // CENTER_OUTSIDE, since the later call replaces the earlier one.
            requestBuilder = requestBuilder.downsample(DownsampleStrategy.CENTER_OUTSIDE);

            // Registered under the request URL, so the listener follows responses for that URL.
            ProgressManager.getInstance().addResponseListener(request.url, request.progressListener);
        }
        if (request.dontAnimate) {
            requestBuilder = requestBuilder.dontAnimate();
        }

        // onReady fires after the request is fully configured but before it is started.
        if (request.getCallback() != null) {
            request.getCallback().onReady();
        }

        // A download-only GIF request is never put into the view; it is submitted and shown
        // through deliverResult.
        if (request.imageView != null && !skipRequest) {
            requestBuilder.into(request.imageView);
        } else {
            requestBuilder.submit();
        }
    }

    private void deliverResult(Object object) {

        LoadCallback loadCallback = request.getLoadCallback();
        if (object instanceof File) {
            try {
                // A GifTextureView gets the file directly, and the load callback is not called on
                // this branch.
                if (request.gifView != null) {
                    request.gifView.setInputSource(new InputSource.FileSource((File) object));
                } else {
                    GifDrawable gifFromFile = new GifDrawable(((File) object).getAbsolutePath());
                    // A loop count of 0 makes the GIF repeat without end.
                    gifFromFile.setLoopCount(0);
                    if (request.imageView != null) {
                        // GIFs shown in an ImageView are always center-cropped, whatever scaleType
                        // the request asked for.
                        request.imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                        request.imageView.setImageDrawable(gifFromFile);
                    }
                    if (loadCallback instanceof DrawableLoadCallback) {
                        loadCallback.onLoaded(gifFromFile, request.url);
                    }
                }
            } catch (IOException e) {
                // An unreadable GIF file is only printed, and no callback learns of it.
                e.printStackTrace();
            }
        } else {
            // A Bitmap reaches a BitmapLoadCallback here. A DrawableLoadCallback receives any
            // other resource, and also a Bitmap when the callback is not bitmap-typed.
            if (object instanceof Bitmap && loadCallback instanceof BitmapLoadCallback) {
                loadCallback.onLoaded(object, request.url);
            } else if (loadCallback instanceof DrawableLoadCallback) {
                loadCallback.onLoaded(object, request.url);
            }
        }
    }
}
