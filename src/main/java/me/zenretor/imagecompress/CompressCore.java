/*
 * Loads two native libraries when the class loads. It passes a bitmap's width, height, quality,
 * output path bytes and optimize flag to a native compressor, then returns the string that the
 * native call gives back.
 */
package me.zenretor.imagecompress;

import android.graphics.Bitmap;

public class CompressCore {

    static {
        try {
            System.loadLibrary("jpegbither");
            System.loadLibrary("bitherjni");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static String compress(Bitmap bit, int quality, String path, boolean optimize) {
        // getBytes uses the platform's default charset to encode the path for the native side.
        return CompressCore.compressBitmap(bit, bit.getWidth(), bit.getHeight(), quality,
                path.getBytes(), optimize);
    }

    private static native String compressBitmap(Bitmap bit, int w, int h, int quality,
            byte[] fileNameBytes, boolean optimize);

}
