/*
 * Downloads zipped Lottie gift animations, unpacks them under the app's data directory and plays
 * them. loadJsonPath finds an animation's JSON file by checking the in-memory map, then the
 * unpacked folder on disk, then downloading the zip. Callers receive the path through LoadCallback
 * and pass it to playAnimation. The singleton's two maps are shared state: one remembers found
 * JSON paths per URL, and the other marks URLs with a download in flight.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.text.TextUtils;

import com.airbnb.lottie.ImageAssetDelegate;
import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.LottieCompositionFactory;
import com.airbnb.lottie.LottieImageAsset;
import com.airbnb.lottie.LottieListener;
import com.ralrelio.xiaodupi.controller.SampleApplicationLike;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.util.HashMap;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;

public final class LottieGiftCache {
    private static LottieGiftCache instance = null;
    /**
     * Each zip is unpacked into its own folder under this directory, named by getCachePath.
     */
    private static String cacheDir = "data/data/" + SampleApplicationLike.getAppContext().getPackageName() + "/lottie/gift/";
    private HashMap<String, String> cachedJsonPaths = new HashMap<>();
    /**
     * Holds a URL from the start of its download until success or failure. A second request for
     * that URL in the meantime gets an empty path back.
     */
    private HashMap<String, String> downloadingUrls = new HashMap<>();

    public interface LoadCallback {
        void onLoaded(String url, String jsonPath);
    }

    private LottieGiftCache() {
        File dir = new File(cacheDir);
        if (!dir.exists()) {
            dir.mkdirs();
        }
    }

    public static synchronized LottieGiftCache getInstance() {
        if (instance == null) {
            instance = new LottieGiftCache();
        }
        return instance;
    }

    /**
     * Callbacks receive an empty path when the URL is already downloading or has no ".zip" after
     * its first character.
     */
    private void downloadAndCache(final String url, final LoadCallback callback) {
        if (downloadingUrls.get(url) != null) {
            if (callback != null) callback.onLoaded(url, "");
            return;
        }
        if (url.indexOf(".zip") <= 0) {
            if (callback != null) callback.onLoaded(url, "");
            return;
        }

        final String cachePath = getCachePath(url);
        File cacheDirFile = new File(cachePath);
        // A non-empty cached folder is reused only when a callback exists and the folder holds a
        // .json file. Otherwise the zip is downloaded again.
        if (cacheDirFile.exists() && cacheDirFile.listFiles().length > 0) {
            if (callback != null) {
                File[] files = cacheDirFile.listFiles();
                for (int i = 0; i < files.length; i++) {
                    File jsonFile = files[i];
                    if (jsonFile.getName().contains(".json")) {
                        String jsonPath = jsonFile.getAbsolutePath();
                        cachedJsonPaths.put(url, jsonPath);
                        callback.onLoaded(url, jsonPath);
                        return;
                    }
                }
            }
        }

        // The zip itself is saved directly under cacheDir, named after the URL's last path
        // segment.
        String savePath = cacheDir + url.substring(url.lastIndexOf("/") +1);
        RequestParams params = new RequestParams(url);
        params.setAutoRename(true);
        params.setSaveFilePath(savePath);
        // The URL is marked before the request starts, so overlapping calls see it as in flight.
        downloadingUrls.put(url, "1");
        org.xutils.x.http().get(params, new Callback.CommonCallback<File>() {
            @Override
            public void onSuccess(File result) {
                downloadingUrls.remove(url);
                // The zip is unpacked into the per-URL folder and then deleted, whether extraction
                // completes or fails.
                FileUtils.extract(result, cachePath, "", new FileUtils.FileCallback() {
                    @Override
                    public void onComplete() {
                        result.delete();
                        if (callback != null) {
                            File[] files = new File(cachePath).listFiles();
                            // Here every .json file in the folder is cached and reported, so the
                            // callback can fire more than once and the map keeps the last path.
                            for (int i = 0; i < files.length; i++) {
                                File jsonFile = files[i];
                                if (jsonFile.getName().contains(".json")) {
                                    String jsonPath = jsonFile.getAbsolutePath();
                                    cachedJsonPaths.put(url, jsonPath);
                                    callback.onLoaded(url, jsonPath);
                                }
                            }
                        }
                    }

                    @Override
                    public void onProgress(int current) {}

                    @Override
                    public void onError(String err) {
                        result.delete();
                    }

                    @Override
                    public void onCancelled() {}
                });
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                downloadingUrls.remove(url);
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {
                AppLogger.log("onCancelled");
            }

            @Override
            public void onFinished() {
                AppLogger.log("onFinished");
            }
        });

    }

    /**
     * Returns without calling back when url is empty. Otherwise callback must not be null, since
     * it is called without a check.
     */
    public final void loadJsonPath(String url, final LoadCallback callback) {
        if (TextUtils.isEmpty(url)) return;

        if (cachedJsonPaths.get(url) != null && !TextUtils.isEmpty(cachedJsonPaths.get(url))) {
            callback.onLoaded(url, cachedJsonPaths.get(url));
            return;
        }

        final String cachePath = getCachePath(url);
        File cacheDirFile = new File(cachePath);
        if (cacheDirFile.exists()) {
            File[] files = cacheDirFile.listFiles();
            for (int i = 0; i < files.length; i++) {
                File jsonFile = files[i];
                if (jsonFile.getName().contains(".json")) {
                    String jsonPath = jsonFile.getAbsolutePath();
                    cachedJsonPaths.put(url, jsonPath);
                    callback.onLoaded(url, jsonPath);
                    return;
                }
            }
        }

        downloadAndCache(url, callback);
    }

    /**
     * Names the folder after the last path segment cut at its first dot, so ".../rose.v2.zip" maps
     * to cacheDir + "rose".
     */
    private static String getCachePath(String url) {
        String fileName = url.substring(url.lastIndexOf("/") +1);
        if (fileName.indexOf(".") > 0) {
            return cacheDir + fileName.substring(0, fileName.indexOf("."));
        } else {
            return cacheDir + fileName;
        }
    }

    public final void playAnimation(final LottieAnimationView view, String jsonPath) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            view.useHardwareAcceleration();
        }

        final File json = new File(jsonPath);

        final String dir = jsonPath.substring(0, jsonPath.lastIndexOf("/"));
        // Image assets are read relative to the JSON file's folder, as folder/dirName+fileName. An
        // unreadable image yields a null bitmap.
        view.setImageAssetDelegate(new ImageAssetDelegate() {
            @Override
            public Bitmap fetchBitmap(LottieImageAsset asset) {
                Bitmap bitmap = null;
                try {
                    File file = new File(dir + "/" + asset.getDirName() + asset.getFileName());
                    bitmap = BitmapFactory.decodeStream(new FileInputStream(file));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return bitmap;
            }
        });

        // A missing JSON file is only logged.
        FileInputStream is = null;
        try {
            is = new FileInputStream(json);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        // The folder path also serves as the cache key for the parsed composition. Once parsed,
        // the animation plays and repeats without end (-1).
        LottieCompositionFactory.fromJsonInputStream(is, dir).addListener(new LottieListener<LottieComposition>() {
            @Override
            public void onResult(LottieComposition composition) {
                view.setComposition(composition);
                view.playAnimation();
                view.setRepeatCount(-1);
            }
        });
    }
}
