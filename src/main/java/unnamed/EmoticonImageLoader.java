/*
 * display checks the scheme first and then the gif suffix, so the order of its branches decides
 * which loader a uri reaches. Each instance holds only the application context.
 */
package unnamed;

import android.content.Context;
import android.widget.ImageView;

import java.io.IOException;

import pl.droidsonroids.gif.GifDrawable;

/**
 * Shows an emoticon icon given by its uri: "drawable://name" from the app's drawables, a gif from
 * the assets or a file as an animated GifDrawable, anything else (assets, files, urls) through
 * ImageUtils.
 */
public class EmoticonImageLoader {

    final Context context;

    EmoticonImageLoader(Context context) {
        // Keeping the application context means a loader never holds an Activity.
        this.context = context.getApplicationContext();
    }

    public static EmoticonImageLoader getInstance(Context context) {
        // Returns a new loader on every call; none is shared.
        return new EmoticonImageLoader(context);
    }

    public void display(String uri, ImageView imageView) throws IOException {
        ResourceType.Scheme scheme = ResourceType.Scheme.ofUri(uri);
        if (scheme == ResourceType.Scheme.DRAWABLE) {
            String name = scheme.stripScheme(uri);
            int resId = context.getResources().getIdentifier(name, scheme.typeName, context.getPackageName());
            // getIdentifier returns 0 for an unknown name, which is reported as an IOException.
            if (resId == 0) {
                throw new IOException("no drawable " + name);
            }
            imageView.setImageResource(resId);
        } else if (scheme == ResourceType.Scheme.ASSETS && uri.endsWith("gif")) {
            imageView.setImageDrawable(new GifDrawable(context.getAssets(), scheme.stripScheme(uri)));
        } else if (scheme == ResourceType.Scheme.FILE && uri.endsWith("gif")) {
            imageView.setImageDrawable(new GifDrawable(scheme.stripScheme(uri)));
        } else if (scheme == ResourceType.Scheme.ASSETS) {
            ImageUtils.with(imageView.getContext()).loadAsset(scheme.stripScheme(uri)).into(imageView);
        } else {
            ImageUtils.with(imageView.getContext()).load(uri).into(imageView);
        }
    }
}
