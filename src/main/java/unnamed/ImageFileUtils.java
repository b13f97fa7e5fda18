/*
 * Gives the file locations that the app's camera, crop and recorder code write to, and reads the
 * device's image library into albums. The two path helpers only build File or Uri objects, and
 * createImageUri also makes sure its folder exists. loadAlbums walks one MediaStore query in date
 * order and groups its rows into albums by folder name, so the albums keep the order of their
 * newest photo.
 */
package unnamed;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import com.ralrelio.xiaodupi.model.picker.Album;
import com.ralrelio.xiaodupi.model.picker.Photo;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;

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
        // The name is IMG_ followed by the current time in ms; for example, a call at time 123
        // gives IMG_123.jpg.
        return Uri.fromFile(new File(dir, "IMG_" + System.currentTimeMillis() + ".jpg"));
    }

    /** The file the voice recorder writes to, in the app's cache folder; each recording overwrites it. */
    public static File getVoiceFile(Context context) {
        return new File(context.getCacheDir(), "voice_record.amr");
    }

    /**
     * The device's images from the MediaStore, one album per folder (bucket), newest first, each
     * path a file Uri; gif images only when withGif is set.
     */
    public static ArrayList<Album> loadAlbums(ContentResolver resolver, boolean withGif) {
        // A LinkedHashMap keeps albums in first-seen order; since rows come newest first, the
        // album holding the most recent photo comes first.
        LinkedHashMap<String, Album> albums = new LinkedHashMap<>();
        Cursor cursor = resolver.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new String[]{MediaStore.Images.Media._ID,
                        MediaStore.Images.Media.DATA, MediaStore.Images.Media.BUCKET_DISPLAY_NAME, MediaStore.Images.Media.DATE_ADDED},
                withGif ? null : MediaStore.Images.Media.MIME_TYPE + "!=?", withGif ? null : new String[]{"image/gif"},
                MediaStore.Images.Media.DATE_ADDED + " DESC");
        // query may return null; an empty list is returned then instead of an exception.
        if (cursor == null) {
            return new ArrayList<>();
        }
        while (cursor.moveToNext()) {
            Photo photo = new Photo();
            // Column indexes follow the projection: 0 is _ID, 1 DATA, 2 BUCKET_DISPLAY_NAME and 3
            // DATE_ADDED.
            photo.id = cursor.getInt(0);
            photo.path = Uri.fromFile(new File(cursor.getString(1))).toString();
            // DATE_ADDED is in seconds, so it is multiplied by 1000 for Date; 1500 s becomes
            // 1500000 ms.
            photo.date = new Date(cursor.getLong(3) * 1000);
            String name = cursor.getString(2);
            // Photos with the same bucket name share one album, even if they sit in different
            // folders of that name.
            Album album = albums.get(name);
            if (album == null) {
                album = new Album();
                album.name = name;
                albums.put(name, album);
            }
            album.photos.add(photo);
        }
        cursor.close();
        return new ArrayList<>(albums.values());
    }
}
