/*
 * Both entry forms end in fetch, which asks the LottieGiftCache singleton for the unpacked json
 * path. Builder wraps that path in a LottieResource for its LottieLoadCallback, and Request wraps
 * it in a LottieBinder for its LottieLoadListener. Callers fill the public fields and then call
 * load or start. url must be set before that call, because it is read there.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

/**
 * Loads a Lottie animation from a zip url (downloaded and unpacked once by LottieGiftCache) and
 * hands the unpacked animation to a callback. Two forms: with(ctx) gives a Builder (cacheKey, url,
 * callback, load()), load(ctx) a Request (key, url, listener, start()). The key names the cache
 * the caller means; all animations share LottieGiftCache's folder.
 */
public final class LottieLoader {
    private LottieLoader() {
    }

    public static Builder with(Context context) {
        return new Builder();
    }

    public static Request load(Context context) {
        return new Request();
    }

    /** Calls back with the unpacked animation's json path; a failed download gives an empty path. */
    static void fetch(String url, final LottieGiftCache.LoadCallback callback) {
        LottieGiftCache.getInstance().loadJsonPath(url, new LottieGiftCache.LoadCallback() {
            @Override
            public void onLoaded(String loadedUrl, String jsonPath) {
                // TextUtils.isEmpty also covers null, and on that path neither Builder nor Request
                // hears anything, so callers get no failure call.
                if (!TextUtils.isEmpty(jsonPath)) {
                    callback.onLoaded(loadedUrl, jsonPath);
                }
            }
        });
    }

    public static final class Builder {
        public String cacheKey;
        public String url;
        public LottieLoadCallback callback;

        public void load() {
            fetch(url, new LottieGiftCache.LoadCallback() {
                @Override
                public void onLoaded(String loadedUrl, String jsonPath) {
                    // callback is read when the cache answers, not when load runs, so setting it
                    // to null before then drops the result.
                    if (callback != null) {
                        callback.onLoaded(new LottieResource(jsonPath));
                    }
                }
            });
        }
    }

    public static final class Request {
        public String key;
        public String url;
        public LottieLoadListener listener;

        public void start() {
            fetch(url, new LottieGiftCache.LoadCallback() {
                @Override
                public void onLoaded(String loadedUrl, String jsonPath) {
                    // As in Builder, listener is checked only when the path arrives, so it can
                    // still be set or cleared after start.
                    if (listener != null) {
                        listener.onLottieLoaded(new LottieBinder(jsonPath));
                    }
                }
            });
        }
    }
}
