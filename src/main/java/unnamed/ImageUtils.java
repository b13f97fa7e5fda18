package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

/**
 * glide 工具类
 */
public final class ImageUtils {

    public static ImageRequestFactory with(Context context) {
        return new ImageRequestFactory(context);
    }

    public static void clear(View view) {
        ((ImageRequestManager) Glide.with(view.getContext())).clear(new RequestManager.ClearTarget(view));
    }

    public static void clearMemory() {
        // Posted to the main looper, so it is safe to call from any thread and runs later.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                Glide.get(AppStartup.appContext).clearMemory();
            }
        });
    }
}
