/*
 * Blurs a bitmap by shrinking it, averaging each pixel with its neighbours, and stretching the
 * result back to the original size.
 */
package unnamed;

import android.graphics.Bitmap;

/**
 * Another name for BitmapUtils, kept for the callers that use it; adds the blur.
 */
public class BitmapBlurrer extends BitmapUtils {

    /**
     * A blurred copy of the bitmap, of the same size: a box blur over an eighth-size copy,
     * scaled back up with filtering. The source is left as it is.
     */
    public static Bitmap blur(Bitmap src) {
        // Each side is cut to an eighth, at least 1: a 100x40 source gives a 12x5 copy, and r = 2
        // gives a 5x5 window.
        int w = Math.max(1, src.getWidth() / 8), h = Math.max(1, src.getHeight() / 8), r = 2;
        Bitmap small = Bitmap.createScaledBitmap(src, w, h, true);
        int[] in = new int[w * h], out = new int[w * h];
        small.getPixels(in, 0, w, 0, 0, w, h);
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                int a = 0, red = 0, g = 0, b = 0, n = 0;
                // The window is clipped at the edges, and n counts only the pixels inside, so a
                // corner pixel averages 3x3 = 9 pixels instead of 25.
                for (int yy = Math.max(0, y - r); yy <= Math.min(h - 1, y + r); yy++) {
                    for (int xx = Math.max(0, x - r); xx <= Math.min(w - 1, x + r); xx++) {
                        int c = in[yy * w + xx];
                        // The four channels are summed separately; alpha uses >>> so that a set
                        // top bit does not turn negative.
                        a += c >>> 24; red += (c >> 16) & 0xff; g += (c >> 8) & 0xff; b += c & 0xff; n++;
                    }
                }
                out[y * w + x] = (a / n) << 24 | (red / n) << 16 | (g / n) << 8 | (b / n);
            }
        }
        Bitmap blurred = Bitmap.createBitmap(out, w, h, Bitmap.Config.ARGB_8888);
        return Bitmap.createScaledBitmap(blurred, src.getWidth(), src.getHeight(), true);
    }
}
