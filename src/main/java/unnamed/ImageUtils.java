/*
 * Static entry points for image work: with creates a request factory, loadImage builds a URL
 * request and starts it into a view, and clear and clearMemory forward to Glide.
 */
package unnamed;

import com.bumptech.glide.Glide;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

/**
 * glide 工具类
 */
public class ImageUtils {

    public static ImageRequestFactory with(Context context) {
        return new ImageRequestFactory(context);
    }

    /**
     * Loads url into imageView, showing placeholderRes (0 for none) until it arrives.
     */
    public static void loadImage(String url, ImageView imageView, int placeholderRes) {
        // Uses the view's own context, so the request is tied to that view's context.
        ImageRequestBuilder builder = with(imageView.getContext()).create(url);
        if (placeholderRes != 0) {
            builder.placeholder(placeholderRes);
        }
        builder.into(imageView);
    }

    public static void load(String url, ImageView imageView, int placeholderRes) {
        loadImage(url, imageView, placeholderRes);
    }

    public static void clear(View view) {
        // Cancels any Glide request on the view and frees its resources.
        Glide.with(view.getContext()).clear(view);
    }

    public static void clearMemory() {
        // Posted to the main thread, since Glide's memory cache must be cleared there; this method
        // returns before the clearing happens.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                Glide.get(AppStartup.appContext).clearMemory();
            }
        });
    }
}
