/*
 * Reads an image's EXIF rotation, decodes the image with power-of-two subsampling so its longer
 * side fits MAX_SIDE, and writes it as JPEG at quality 80, either as base64 or, turned upright, to
 * a file.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Photo orientation and compression: the rotation an image's EXIF data asks for, turning a bitmap
 * by it, and JPEG copies for upload.
 */
public final class BitmapRotateUtils {
    /**
     * The longer side of an image compressed for upload.
     */
    private static final int MAX_SIDE = 1080;

    private BitmapRotateUtils() {
    }

    /**
     * Degrees (0, 90, 180, 270) that the EXIF orientation of the file asks for; 0 when it has none.
     */
    public static int readRotationDegree(String path) {
        try {
            // Orientations other than the three plain rotations, such as the mirrored ones, map to
            // 0.
            switch (new ExifInterface(path).getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    return 90;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    return 180;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    return 270;
                default:
                    return 0;
            }
        } catch (IOException e) {
            // An unreadable file gives 0, so callers leave the image unturned.
            return 0;
        }
    }

    public static int getRotation(String path) {
        return readRotationDegree(path);
    }

    public static Bitmap rotateBitmap(Bitmap bitmap, int degree) {
        Matrix matrix = new Matrix();
        matrix.postRotate(degree);
        // Returns a new bitmap whose width and height are swapped for 90 or 270; the last argument
        // filters the result.
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    /**
     * The image scaled down to at most MAX_SIDE on its longer side, as base64 JPEG; "" when it
     * cannot be decoded.
     */
    public static String compressToBase64(String path) {
        Bitmap bitmap = decodeScaled(path);
        if (bitmap == null) {
            return "";
        }
        return compressToBase64(bitmap);
    }

    /** The bitmap as base64 JPEG (the group avatar collage is sent so). */
    public static String compressToBase64(Bitmap bitmap) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Quality 80 is fixed; Base64.DEFAULT inserts line breaks into long output.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
        return Base64.encodeToString(out.toByteArray(), Base64.DEFAULT);
    }

    /**
     * Writes the scaled image, turned upright by its EXIF rotation, to dst as JPEG.
     */
    public static void rotateToFile(String src, String dst) {
        Bitmap bitmap = decodeScaled(src);
        if (bitmap == null) {
            return;
        }
        // The rotation is read from the source file, because the decoded bitmap carries no EXIF
        // data.
        bitmap = rotateBitmap(bitmap, readRotationDegree(src));
        try (FileOutputStream out = new FileOutputStream(dst)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
        } catch (IOException e) {
            // A write failure is only printed, and the method returns normally.
            e.printStackTrace();
        }
    }

    private static Bitmap decodeScaled(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The first decode only reads the size and allocates no pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int sample = 1;
        // The sample doubles until the longer side fits: for 4000x3000, 4000/2 = 2000 and 4000/4 =
        // 1000, so sample is 4 and the decode is about 1000x750. An unreadable file leaves both
        // sizes at -1, so sample stays 1 and the second decode returns null.
        while (Math.max(options.outWidth, options.outHeight) / sample > MAX_SIDE) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        return BitmapFactory.decodeFile(path, options);
    }
}
