package unnamed;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.os.Environment;

import java.io.File;

/**
 * Image files of the app (and the sound file of the volume-metering recorder).
 */
public final class ImageFileUtils {
    private ImageFileUtils() {
    }

    /**
     * A new, not yet existing jpg file in the app's picture folder (its files folder when there is
     * no external storage), as a file Uri: the camera or the crop writes the image there and the
     * caller reads it back by this Uri's path.
     */
    public static Uri createImageUri(Activity activity) {
        File dir = activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        if (dir == null) {
            dir = activity.getFilesDir();
        }
        dir.mkdirs();
        return Uri.fromFile(new File(dir, "IMG_" + System.currentTimeMillis() + ".jpg"));
    }

    /** The file the voice recorder writes to, in the app's cache folder; each recording overwrites it. */
    public static File getVoiceFile(Context context) {
        return new File(context.getCacheDir(), "voice_record.amr");
    }
}
