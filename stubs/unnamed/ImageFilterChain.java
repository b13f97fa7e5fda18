package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;

/**
 * Stand-in for the GPU image filter library that the photo editor used (setImage, setFilter,
 * getFilteredBitmap): no OpenGL here, so the filter's colour matrix is drawn onto a copy of the
 * image with a Canvas.
 */
public class ImageFilterChain {
    private Bitmap image;
    private PresetFilter filter;

    public ImageFilterChain(Context context) {
    }

    public void setImage(Bitmap image) {
        this.image = image;
    }

    public void setFilter(PresetFilter filter) {
        this.filter = filter;
    }

    /** A new bitmap: the image with the filter's colours; the image itself when there is no filter. */
    public Bitmap getFilteredBitmap() {
        if (filter == null) {
            return image;
        }
        Bitmap result = Bitmap.createBitmap(image.getWidth(), image.getHeight(), Bitmap.Config.ARGB_8888);
        Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
        paint.setColorFilter(new ColorMatrixColorFilter(filter.colorMatrix));
        new Canvas(result).drawBitmap(image, 0, 0, paint);
        return result;
    }
}
