/*
 * decode reads the stream into a byte array on first use and keeps it. It then decodes twice: once
 * for the bounds only, and once with a sample size that BitmapSizeUtil picks for maxSide. Later
 * calls reuse the bytes, so other sizes can be decoded without reading the stream again.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * A large image read from a stream, which is read once and kept as bytes.
 */
public class StreamImageSource implements ImageSource {

    private final InputStream stream;
    private byte[] bytes;

    public StreamImageSource(InputStream stream) {
        this.stream = stream;
    }

    @Override
    public Bitmap decode(int maxSide) {
        if (bytes == null) {
            try {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buffer = new byte[8192];
                for (int n; (n = stream.read(buffer)) > 0; ) {
                    out.write(buffer, 0, n);
                }
                bytes = out.toByteArray();
            } catch (IOException e) {
                // A read error returns null and keeps no bytes.
                return null;
            }
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeByteArray(bytes, 0, bytes.length, options);
        // The bounds pass fills outWidth and outHeight without creating pixels; the sample size
        // chosen from them shrinks the real decode.
        options.inSampleSize = BitmapSizeUtil.sampleSize(options.outWidth, options.outHeight, maxSide);
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.length, options);
    }
}
