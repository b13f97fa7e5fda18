/*
 * Writes bitmaps to files and builds transformed copies of them for the rest of the app. The save
 * methods share one cache folder under the app's storage directory. saveWebp always writes there.
 * The saveBitmap overloads default to it, and for any other folder they ask the media scanner to
 * index the new file. The save methods recycle the bitmap by default, so a caller must not draw it
 * after saving. The transform methods (grayscale, screen-width and density scaling, vertical
 * stacking) each return a newly drawn bitmap and leave the source alive, unless toGrayscale is
 * asked to recycle it.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Environment;
import android.text.TextUtils;

import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;

public class BitmapUtils {
    /**
     * Screenshot folder under the external storage root. The trailing slash lets callers append a
     * file name directly.
     */
    public static final String SCREENSHOT_DIR = Environment.getExternalStorageDirectory() + "/xiaodupi/image/screenShot/";
    /** Longest side over shortest side that a picture of a joined (collage) post may have. */
    public static final float MAX_JOINT_RATIO = 3f;
    public static float defaultScale = 4.0f;

    /**
     * The trailing slash matters: saveBitmap compares a caller's folder to this exact string, and
     * it builds the scanned path by plain concatenation.
     */
    private static String getImageCacheDir() {
        return AppStorage.getStorageDir(AppStartup.appContext).toString() + "/dpImageCache/";
    }

    /**
     * Broadcasts the media-scanner scan action with a file URI, so the system indexes the file and
     * gallery apps can show it. The path must name the file itself, not its folder.
     */
    public static void notifyMediaScanner(String filePath, Context context) {
        Intent scanIntent = new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE");
        scanIntent.setData(Uri.fromFile(new File(filePath)));
        context.sendBroadcast(scanIntent);
    }

    /**
     * Returns the absolute path of the written file, or null if any IO step fails. The bitmap is
     * recycled in every case.
     */
    public static String saveWebp(Bitmap bitmap, String fileName, int quality) {
        String path = null;
        // A quality of 0 is read as "unset" and becomes 100, so the lowest possible request is 1.
        if (quality == 0) {
            quality = 100;
        }
        File mediaDir = new File(getImageCacheDir());
        FileOutputStream os = null;
        try {
            // The result of mkdirs is not checked. If the folder can't be created, opening the
            // stream throws, and the method returns null.
            if (!mediaDir.exists()) {
                mediaDir.mkdirs();
            }
            File imageFile = new File(mediaDir, fileName);
            if (!imageFile.exists()) {
                imageFile.createNewFile();
            }
            // Opening the stream truncates an existing file, so saving under an existing name
            // overwrites it.
            os = new FileOutputStream(imageFile);
            bitmap.compress(Bitmap.CompressFormat.WEBP, quality, os);
            os.flush();
            os.close();
            path = imageFile.getAbsolutePath();
        } catch (IOException e1) {
            e1.printStackTrace();
        } finally {
            // Recycled whether writing succeeded or failed, so the caller's bitmap is unusable
            // after this call.
            bitmap.recycle();
            if (os != null) {
                try {
                    os.close();
                } catch (IOException e2) {
                    e2.printStackTrace();
                }
            }
        }
        return path;
    }

    /**
     * Shorthand for a PNG saved to the cache folder, with no toast and with the bitmap recycled
     * afterwards.
     */
    public static String saveBitmap(Bitmap bitmap, Context context, String fileName) {
        return saveBitmap(bitmap, context, fileName, null, null);
    }

    public static String saveBitmap(Bitmap bitmap, Context context, String fileName, String toastText, String dirPath) {
        return saveBitmap(bitmap, context, fileName, toastText, dirPath, true);
    }

    public static String saveBitmap(Bitmap bitmap, Context context, String fileName, String toastText, String dirPath, boolean needRecycle) {
        return saveBitmap(bitmap, context, fileName, toastText, dirPath, needRecycle, null);
    }

    /**
     * Falls back to PNG and the cache folder when those arguments are missing. It always
     * compresses at quality 100 and returns the absolute path, or null on an IO failure.
     */
    public static String saveBitmap(Bitmap bitmap, Context context, String fileName, String toastText, String dirPath, boolean needRecycle, Bitmap.CompressFormat format) {
        String path = null;
        if (format == null) {
            format = Bitmap.CompressFormat.PNG;
        }
        // TextUtils.isEmpty treats null and "" alike, so both select the cache folder.
        if (TextUtils.isEmpty(dirPath)) {
            dirPath = getImageCacheDir();
        }
        File mediaDir = new File(dirPath);
        BufferedOutputStream os = null;
        try {
            if (!mediaDir.exists()) {
                mediaDir.mkdirs();
            }
            File imageFile = new File(mediaDir, fileName);
            if (!imageFile.exists()) {
                imageFile.createNewFile();
            }
            os = new BufferedOutputStream(new FileOutputStream(imageFile));
            bitmap.compress(format, 100, os);
            os.flush();
            os.close();
            // Reached only after a successful write, so a failed save shows no toast.
            if (toastText != null) {
                ToastUtils.INSTANCE.showToast(toastText);
            }
            path = imageFile.getAbsolutePath();
        } catch (IOException e1) {
            e1.printStackTrace();
        } finally {
            if (needRecycle) {
                bitmap.recycle();
            }
            // Runs in finally, so the scan is requested even when the write failed. The scanned
            // path is plain concatenation: dirPath "/sdcard/pics" with "a.png" gives
            // "/sdcard/picsa.png", so dirPath needs a trailing separator. A cache path given
            // without its trailing slash also fails this equality check and gets scanned.
            if (!dirPath.equals(getImageCacheDir())) {
                notifyMediaScanner(dirPath + fileName, context);
            }
            if (os != null) {
                try {
                    os.close();
                } catch (IOException e2) {
                    e2.printStackTrace();
                }
            }
        }
        return path;
    }

    public static Bitmap toGrayscale(Bitmap bmpOriginal) {
        return toGrayscale(bmpOriginal, false);
    }

    /**
     * Draws the source through a colour matrix with saturation 0 onto a new ARGB_8888 bitmap of
     * the same size. The one-argument form keeps the source.
     */
    public static Bitmap toGrayscale(Bitmap bmpOriginal, boolean needRecycle) {
        int height = bmpOriginal.getHeight();
        int width = bmpOriginal.getWidth();
        Bitmap bmpGrayscale = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(bmpGrayscale);
        Paint paint = new Paint();
        ColorMatrix cm = new ColorMatrix();
        cm.setSaturation(0.0f);
        paint.setColorFilter(new ColorMatrixColorFilter(cm));
        c.drawBitmap(bmpOriginal, 0.0f, 0.0f, paint);
        if (needRecycle) {
            bmpOriginal.recycle();
        }
        return bmpGrayscale;
    }

    /**
     * Width becomes the screen width and height keeps the aspect ratio, truncated to int. For
     * example, a 500x1000 bitmap on a 1080-wide screen becomes 1080x2160, unfiltered.
     */
    public static Bitmap scaleToScreen(Bitmap bitmap, Context context) {
        float screenWidth = (float) ScreenUtils.getScreenWidth(context);
        int bitmapWidth = bitmap.getWidth();
        int bitmapHeight = bitmap.getHeight();
        return Bitmap.createScaledBitmap(bitmap, (int) screenWidth, (int) ((((float) bitmapHeight) * screenWidth) / ((float) bitmapWidth)), false);
    }

    /**
     * Stacks the bitmaps top to bottom in list order. The canvas width is the default screen width
     * whatever the bitmaps' widths, so wider ones are clipped and narrower ones leave an undrawn
     * strip. RGB_565 drops alpha. An empty list gives height 0, which Bitmap.createBitmap rejects
     * with an exception.
     */
    public static Bitmap combineVertically(List<Bitmap> list) {
        int height = 0;
        for (Bitmap bitmap : list) {
            height += bitmap.getHeight();
        }
        AppLogger.log("combineBitmapsVertical height = " + height);
        Bitmap temp = Bitmap.createBitmap(ScreenUtils.getDefaultScreenWidth(), height, Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(temp);
        int y = 0;
        for (Bitmap bitmap2 : list) {
            canvas.drawBitmap(bitmap2, 0.0f, (float) y, null);
            y += bitmap2.getHeight();
        }
        return temp;
    }

    /**
     * Deletes the cache folder's contents on a new thread and returns at once, so files may still
     * exist just after the call.
     */
    public static void clearImageCache() {
        new Thread(new Runnable() {
            @Override
            public final void run() {
                FileUtil.clearDirectory(new File(BitmapUtils.getImageCacheDir()));
            }
        }).start();
    }

    /**
     * Phones scale by density divided by 3; tablets by the full density. For example, density 3.0
     * on a phone gives 1.0 (same size), and density 2.0 gives about 0.667. The result is a new
     * filtered bitmap.
     */
    public static Bitmap scaleByDensity(Context context, Bitmap bitmap) {
        float density = context.getResources().getDisplayMetrics().density;
        int bitmapW = bitmap.getWidth();
        int bitmapH = bitmap.getHeight();
        int[] realSize = new int[]{bitmapW, bitmapH};
        if (!ScreenUtils.isTablet(context)) {
            density /= 3.0f;
        }
        Matrix matrix = new Matrix();
        matrix.postScale(density, density);
        return Bitmap.createBitmap(bitmap, 0, 0, realSize[0], realSize[1], matrix, true);
    }

    /**
     * Starts from density divided by 3 and multiplies by 1.6 on tablets. For example, density 2.0
     * on a tablet gives 0.667 × 1.6 ≈ 1.067.
     */
    public static Bitmap scaleForTablet(Context context, Bitmap bitmap) {
        float density = context.getResources().getDisplayMetrics().density;
        int bitmapW = bitmap.getWidth();
        int bitmapH = bitmap.getHeight();
        int[] realSize = new int[]{bitmapW, bitmapH};
        float f = density / 3.0f;
        if (ScreenUtils.isTablet(context)) {
            f *= 1.6f;
        }
        Matrix matrix = new Matrix();
        matrix.postScale(f, f);
        return Bitmap.createBitmap(bitmap, 0, 0, realSize[0], realSize[1], matrix, true);
    }

    /**
     * Encodes at fixed quality 80 into memory. PNG is lossless and ignores the quality value.
     */
    public static byte[] toBytes(Bitmap bitmap, Bitmap.CompressFormat format) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(format, 80, out);
        byte[] result = out.toByteArray();
        try {
            out.close();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return result;
    }
}
