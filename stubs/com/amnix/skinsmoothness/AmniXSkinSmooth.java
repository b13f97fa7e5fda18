// Stand-in for AmniXSkinSmooth, whose native skin-smoothing code is not here: a small edge-preserving blur in Java.
package com.amnix.skinsmoothness;

import android.graphics.Bitmap;

import java.nio.ByteBuffer;

/**
 * The stored data is the bitmap's width, height and ARGB pixels. Smoothing averages each pixel with
 * the neighbours within two pixels whose colour is close to it, so edges stay sharp while flat
 * areas (skin) are smoothed; a higher level lets more different neighbours in.
 */
public class AmniXSkinSmooth {
    private static final AmniXSkinSmooth INSTANCE = new AmniXSkinSmooth();
    public static ByteBuffer mByteBuffer;
    private ByteBuffer beauty;

    public static AmniXSkinSmooth getInstance() {
        return INSTANCE;
    }

    public ByteBuffer jniStoreBitmapData(Bitmap bitmap) {
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        int[] pixels = new int[w * h];
        bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
        ByteBuffer data = ByteBuffer.allocate(8 + 4 * pixels.length);
        data.putInt(w).putInt(h);
        data.asIntBuffer().put(pixels);
        return data;
    }

    public void jniInitBeauty(ByteBuffer data) {
        beauty = data;
    }

    public void jniStartSkinSmooth(float level) {
        if (beauty == null) {
            return;
        }
        int w = beauty.getInt(0);
        int h = beauty.getInt(4);
        int[] src = new int[w * h];
        ((ByteBuffer) beauty.duplicate().position(8)).asIntBuffer().get(src);
        int[] out = new int[src.length];
        int threshold = (int) Math.min(255, level / 10);
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                int c = src[y * w + x];
                int r = 0, g = 0, b = 0, n = 0;
                for (int dy = -2; dy <= 2; dy++) {
                    for (int dx = -2; dx <= 2; dx++) {
                        int xx = x + dx, yy = y + dy;
                        if (xx < 0 || yy < 0 || xx >= w || yy >= h) {
                            continue;
                        }
                        int p = src[yy * w + xx];
                        if (Math.abs(((p >> 16) & 0xff) - ((c >> 16) & 0xff)) + Math.abs(((p >> 8) & 0xff) - ((c >> 8) & 0xff))
                                + Math.abs((p & 0xff) - (c & 0xff)) <= threshold) {
                            r += (p >> 16) & 0xff;
                            g += (p >> 8) & 0xff;
                            b += p & 0xff;
                            n++;
                        }
                    }
                }
                out[y * w + x] = (c & 0xff000000) | ((r / n) << 16) | ((g / n) << 8) | (b / n);
            }
        }
        ((ByteBuffer) beauty.duplicate().position(8)).asIntBuffer().put(out);
    }

    public Bitmap jniGetBitmapFromStoredBitmapData(ByteBuffer data) {
        int w = data.getInt(0);
        int h = data.getInt(4);
        int[] pixels = new int[w * h];
        ((ByteBuffer) data.duplicate().position(8)).asIntBuffer().get(pixels);
        return Bitmap.createBitmap(pixels, w, h, Bitmap.Config.ARGB_8888);
    }

    public void jniUninitBeauty() {
        beauty = null;
    }

    /** Releases the stored data. */
    public void freeBitmap() {
        mByteBuffer = null;
    }
}
