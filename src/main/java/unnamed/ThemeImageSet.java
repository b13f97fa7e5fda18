/*
 * Resolves image names against one theme folder and draws the images it finds into views, decoding
 * the file again on every call.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;

import java.io.File;

/**
 * The folder of images of one loaded theme.
 */
public class ThemeImageSet {

    public final File folder;

    public ThemeImageSet(File folder) {
        this.folder = folder;
    }

    /** The theme's file of that name, or null when the theme has none. */
    public File getFile(String name) {
        // A name that is missing, or that names a directory, gives null, since only a regular file
        // passes isFile.
        File file = new File(folder, name);
        return file.isFile() ? file : null;
    }

    /**
     * Shows the theme image of that name in the view (as the image of an ImageView, else as the
     * background); false when the theme has no such image.
     */
    public boolean loadInto(String name, View view) {
        File file = getFile(name);
        Bitmap bitmap = file == null ? null : BitmapFactory.decodeFile(file.getAbsolutePath());
        // A missing file and a file that BitmapFactory cannot decode both end here, and the view
        // is left untouched.
        if (bitmap == null) {
            return false;
        }
        if (view instanceof ImageView) {
            ((ImageView) view).setImageBitmap(bitmap);
        } else {
            view.setBackground(new BitmapDrawable(view.getResources(), bitmap));
        }
        return true;
    }
}
