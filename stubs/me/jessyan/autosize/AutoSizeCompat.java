// Stand-in for AndroidAutoSize, which no registry serves: scales a Resources' density so that the screen is a given number of dp wide.
package me.jessyan.autosize;

import android.content.res.Resources;
import android.util.DisplayMetrics;

public final class AutoSizeCompat {
    private AutoSizeCompat() {
    }

    public static void autoConvertDensity(Resources resources, float sizeInDp, boolean isBaseOnWidth) {
        if (sizeInDp <= 0) {
            return;
        }
        DisplayMetrics metrics = resources.getDisplayMetrics();
        AutoSizeConfig config = AutoSizeConfig.getInstance();
        float density = (isBaseOnWidth ? Math.min(metrics.widthPixels, metrics.heightPixels)
                : Math.max(metrics.widthPixels, metrics.heightPixels)) / sizeInDp;
        float fontScale = config.excludeFontScale ? 1 : config.initScaledDensity / config.initDensity;
        metrics.density = density;
        metrics.densityDpi = (int) (density * DisplayMetrics.DENSITY_DEFAULT);
        metrics.scaledDensity = density * fontScale;
    }

    /** Scales by the design width of the manifest; without one the density stays as it is. */
    public static void autoConvertDensityOfGlobal(Resources resources) {
        autoConvertDensity(resources, AutoSizeConfig.getInstance().designWidthInDp, true);
    }

    public static void cancelAdapt(Resources resources) {
        DisplayMetrics metrics = resources.getDisplayMetrics();
        AutoSizeConfig config = AutoSizeConfig.getInstance();
        metrics.density = config.initDensity;
        metrics.densityDpi = config.initDensityDpi;
        metrics.scaledDensity = config.initScaledDensity;
    }
}
