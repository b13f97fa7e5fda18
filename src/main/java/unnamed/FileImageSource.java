/*
 * Decodes in two passes: the first reads only the size, from which BitmapSizeUtil picks a sample
 * size for maxSide, and the second decodes the reduced bitmap.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;

/**
 * A large image in a file.
 */
public class FileImageSource implements ImageSource {

    private final File file;

    public FileImageSource(File file) {
        this.file = file;
    }

    @Override
    public Bitmap decode(int maxSide) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(file.getAbsolutePath(), options);
        options.inSampleSize = BitmapSizeUtil.sampleSize(options.outWidth, options.outHeight, maxSide);
        // Turned off again; otherwise the second pass would also return no bitmap.
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(file.getAbsolutePath(), options);
    }
}
