/*
 * One shared instance drives the whole flow. loadBubble downloads the zip next to its frames
 * folder, unpacks it with ArchiveExtractor, deletes the zip and calls decodeFrames, which fills
 * frameCache before the callback runs. The callback is reached only after a successful download
 * and unpack: download failures are only logged, and unpack failures only remove the zip. A
 * frameCache lookup needs the folder name from getFramesDir plus the side suffix.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;

/**
 * Frame animations of the chat-bubble decorations: a zip of numbered frame images is downloaded
 * once, unpacked into its own folder (getFramesDir) and decoded into drawables, which are kept per
 * side in frameCache (key: folder name + "_right"/"_left", value: {"images": frames}). The right
 * side shows the frames mirrored.
 */
public final class GiftAnimationCache {
    public interface AnimationLoadCallback {
        void onLoaded(List<Drawable> drawables, String zipName, boolean right);
    }

    private static GiftAnimationCache instance;
    /**
     * Plain HashMap with no locking, written when an unpack completes; an entry is replaced
     * whenever the same folder and side are decoded again.
     */
    public final HashMap<String, Object> frameCache = new HashMap<>();

    private GiftAnimationCache() {
    }

    public static synchronized GiftAnimationCache getInstance() {
        if (instance == null) {
            instance = new GiftAnimationCache();
        }
        return instance;
    }

    /** The folder of a zip's frames: the zip's file name up to its first dot. */
    public static String getFramesDir(String zipUrl) {
        // Example: a/b/bubble7.v2.zip gives bubble7.v2.zip, then bubble7, so the frames go to the
        // files dir plus /bubble/bubble7. A name that starts with a dot or has no dot is kept
        // whole, and a string without a slash is used from its first character.
        String name = zipUrl.substring(zipUrl.lastIndexOf('/') + 1);
        if (name.indexOf('.') > 0) {
            name = name.substring(0, name.indexOf('.'));
        }
        return AppStartup.appContext.getFilesDir() + "/bubble/" + name;
    }

    /** Decodes the frame images of the folder in name order and caches them for that side. */
    public List<Drawable> decodeFrames(Context context, String framesDir, boolean isRight) {
        List<Drawable> drawables = new ArrayList<>();
        File[] files = new File(framesDir).listFiles();
        if (files != null) {
            // Files sort by path text, so frame names must sort in play order: 10.png comes before
            // 2.png unless the numbers are zero-padded.
            Arrays.sort(files);
            for (File file : files) {
                Bitmap bitmap = BitmapFactory.decodeFile(file.getAbsolutePath());
                // Files that BitmapFactory cannot decode, such as non-image files in the folder,
                // are left out instead of failing the whole set.
                if (bitmap == null) {
                    continue;
                }
                if (isRight) {
                    Matrix mirror = new Matrix();
                    // A scale of -1 on x, applied by createBitmap through the matrix, flips each
                    // frame left to right.
                    mirror.preScale(-1, 1);
                    bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), mirror, false);
                }
                drawables.add(new BitmapDrawable(context.getResources(), bitmap));
            }
        }
        // An empty result from a missing folder or no decodable files is returned but not cached,
        // so frameCache never holds an empty frame list.
        if (!drawables.isEmpty()) {
            HashMap<String, Object> entry = new HashMap<>();
            entry.put("images", drawables);
            frameCache.put(new File(framesDir).getName() + (isRight ? "_right" : "_left"), entry);
        }
        return drawables;
    }

    /**
     * Downloads and unpacks the zip, then decodes its frames for the side and hands them to the
     * callback (none for a download made ahead of use). imageCount is the number of frames the
     * zip is declared to hold.
     */
    public void loadBubble(final Context context, final String zipUrl, int imageCount, final boolean isRight, final AnimationLoadCallback callback) {
        final String framesDir = getFramesDir(zipUrl);
        RequestParams params = new RequestParams(zipUrl);
        params.setAutoRename(true);
        // The zip is saved beside the frames folder as framesDir plus .zip, for example
        // bubble/bubble7.zip under the files dir.
        params.setSaveFilePath(framesDir + ".zip");
        org.xutils.x.http().get(params, new Callback.CommonCallback<File>() {
            @Override
            public void onSuccess(final File result) {
                ArchiveExtractor.extract(result, framesDir, "", new ArchiveExtractor.ProgressListener() {
                    @Override
                    public void onComplete() {
                        // The zip is removed once it is unpacked, so only the frames folder stays
                        // on disk.
                        result.delete();
                        List<Drawable> drawables = decodeFrames(context, framesDir, isRight);
                        if (callback != null) {
                            callback.onLoaded(drawables, zipUrl, isRight);
                        }
                    }

                    @Override
                    public void onProgress(int percent) {
                    }

                    @Override
                    public void onError(String error) {
                        result.delete();
                    }

                    @Override
                    public void onCancelled() {
                    }
                });
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                AppLogger.log("bubble download failed: " + zipUrl);
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {
            }

            @Override
            public void onFinished() {
            }
        });
    }
}
