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

    /**
     * Asset requests are only treated differently when the url ends in .gif.
     */
    public final ImageRequestBuilder loadAsset(String url) {
        return new ImageRequestBuilder(context, url, true);
    }

    /**
     * A null uri throws here.
     */
    public static boolean isAssetUri(String uri) {
        return uri.startsWith("file:///android_asset/") || uri.startsWith("assets://");
    }
}
