// Stand-in for android-gif-drawable, whose GIF decoder is native code that does not run here: where a GIF is read from.
package pl.droidsonroids.gif;

import java.io.File;
import java.io.IOException;

public abstract class InputSource {
    abstract GifDrawable createGifDrawable() throws IOException;

    public static final class FileSource extends InputSource {
        private final String path;

        public FileSource(File file) {
            path = file.getPath();
        }

        @Override
        GifDrawable createGifDrawable() throws IOException {
            return new GifDrawable(path);
        }
    }
}
