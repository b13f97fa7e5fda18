/*
 * Chooses which AutoSize density conversion runs on the resources of each page the library hands
 * in. The static adapt and restore let other code apply the global conversion, or undo it, on any
 * Resources.
 */
package unnamed;

import android.app.Activity;
import android.content.res.Resources;

import me.jessyan.autosize.AutoSizeCompat;
import me.jessyan.autosize.internal.CancelAdapt;
import me.jessyan.autosize.internal.CustomAdapt;

/**
 * The app's density adaptation: pages that are CancelAdapt keep the screen's density, CustomAdapt
 * pages use their own design size, all others the global design width.
 */
public class AutoAdaptStrategy implements me.jessyan.autosize.AutoAdaptStrategy {

    @Override
    public void applyAdapt(Object target, Activity activity) {
        // CancelAdapt is checked before CustomAdapt, so a page that implements both keeps the
        // unscaled density.
        if (target instanceof CancelAdapt) {
            restore(activity.getResources());
        } else if (target instanceof CustomAdapt) {
            // The page's own size in dp and its width-or-height choice replace the global design
            // size for this activity only.
            AutoSizeCompat.autoConvertDensity(activity.getResources(), ((CustomAdapt) target).getSizeInDp(),
                    ((CustomAdapt) target).isBaseOnWidth());
        } else {
            adapt(activity.getResources());
        }
    }

    public static void adapt(Resources resources) {
        AutoSizeCompat.autoConvertDensityOfGlobal(resources);
    }

    public static void restore(Resources resources) {
        AutoSizeCompat.cancelAdapt(resources);
    }
}
