/*
 * Maps a numeric filter type to an image effect. Type 1 runs a native skin-smoothing pass, and
 * types 2 to 6 each render the image through an ImageFilterChain with one preset filter. Any other
 * value returns the input bitmap unchanged.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;

import com.amnix.skinsmoothness.AmniXSkinSmooth;

public final class ImageFilters {

    public static Bitmap applyFilter(Bitmap image, int filterType, Context context) {
        Bitmap filteredImage = image;

        if (filterType == 1) {
            AmniXSkinSmooth beautyModule = AmniXSkinSmooth.getInstance();
            // The native module keeps its stored buffer in a static field, and a buffer left by an
            // earlier call is freed before a new one replaces it.
            if (AmniXSkinSmooth.mByteBuffer != null) {
                beautyModule.freeBitmap();
            }
            AmniXSkinSmooth.mByteBuffer = beautyModule.jniStoreBitmapData(image);
            if (AmniXSkinSmooth.mByteBuffer != null) {
                beautyModule.jniInitBeauty(AmniXSkinSmooth.mByteBuffer);
            }
            // Each native step runs only if storing the bitmap produced a buffer. When it did not,
            // the method returns null rather than the input.
            if (AmniXSkinSmooth.mByteBuffer != null) {
                beautyModule.jniStartSkinSmooth(300.0f);
            }
            filteredImage = (AmniXSkinSmooth.mByteBuffer == null) ? null : beautyModule.jniGetBitmapFromStoredBitmapData(AmniXSkinSmooth.mByteBuffer);
            // Releases the stored data and uninitializes the module only after the result has been
            // read back, so the read must come first.
            beautyModule.freeBitmap();
            beautyModule.jniUninitBeauty();
        } else if (filterType == 2) {
            ImageFilterChain chain = new ImageFilterChain(context);
            chain.setImage(image);
            chain.setFilter(new SecondPresetFilter(context));
            filteredImage = chain.getFilteredBitmap();
        } else if (filterType == 3) {
            ImageFilterChain chain = new ImageFilterChain(context);
            chain.setImage(image);
            chain.setFilter(new ThirdPresetFilter(context));
            filteredImage = chain.getFilteredBitmap();
        } else if (filterType == 4) {
            ImageFilterChain chain = new ImageFilterChain(context);
            chain.setImage(image);
            chain.setFilter(new FourthPresetFilter(context));
            filteredImage = chain.getFilteredBitmap();
        } else if (filterType == 5) {
            ImageFilterChain chain = new ImageFilterChain(context);
            chain.setImage(image);
            chain.setFilter(new FifthPresetFilter(context));
            filteredImage = chain.getFilteredBitmap();
        } else if (filterType == 6) {
            ImageFilterChain chain = new ImageFilterChain(context);
            chain.setImage(image);
            chain.setFilter(new SixthPresetFilter(context));
            filteredImage = chain.getFilteredBitmap();
        }

        return filteredImage;
    }
}
