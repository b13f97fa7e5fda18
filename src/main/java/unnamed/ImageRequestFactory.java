package unnamed;

import android.content.Context;
import android.text.TextUtils;

public final class ImageRequestFactory {
    private Context context;

    public ImageRequestFactory(Context context) {
        this.context = context;
    }

    public final UriRequestBuilder create(String url) {
        UriRequestBuilder requestBuilder;
        if (!TextUtils.isEmpty(url) && url.startsWith("drawable://")) {
            String sResId = url.replaceFirst("drawable://", "");
            int resId;
            try {
                // Integer.valueOf also rejects values outside the int range, and those fall back
                // to the URL.
                resId = Integer.valueOf(sResId);
                requestBuilder = new UriRequestBuilder(context, resId);
            } catch (NumberFormatException e) {
                e.printStackTrace();
                requestBuilder = new UriRequestBuilder(context, url);
            }
        } else {
            requestBuilder = new UriRequestBuilder(context, url);
        }
        return requestBuilder;
    }

    public final UriRequestBuilder load(String url) { return create(url); }
    public final UriRequestBuilder loadUrl(String url) { return create(url); }
    public final UriRequestBuilder loadImage(String url) { return create(url); }
    public final UriRequestBuilder setUrl(String url) { return create(url); }
    public final UriRequestBuilder url(String url) { return create(url); }
    public final UriRequestBuilder fromUrl(String url) { return create(url); }
    public final UriRequestBuilder from(String url) { return create(url); }
    public final UriRequestBuilder setFile(String url) { return create(url); }

    public final ImageRequestBuilder asset(String url) { return loadAsset(url); }
    public final ImageRequestBuilder fromAsset(String url) { return loadAsset(url); }
    public final ImageRequestBuilder localAsset(String url) { return loadAsset(url); }
    public final ImageRequestBuilder loadLocal(String url) { return loadAsset(url); }

    public final ImageRequestBuilder loadAsset(String url) {
        // Returns the base builder, so toBitmap is not available on asset requests.
        return new ImageRequestBuilder(context, url, true);
    }

    public static boolean isAssetUri(String uri) {
        // Throws NullPointerException for a null uri.
        return uri.startsWith("file:///android_asset/") || uri.startsWith("assets://");
    }
}
