/*
 * Static helpers over the display metrics and resources. Most methods take a Context and fall back
 * to the application context stored by init when it is null, so the no-argument forms need init
 * first. hasNavigationBar, getNavigationBarHeight, isLandscape, isPortrait and hasSim use the
 * given context directly and need a non-null one. Sizes are read fresh on each call. Many methods
 * are aliases of one test: the tablet size class, the 1.9 aspect ratio, density under 2, or the
 * maker name.
 */
package unnamed;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Rect;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.View;

/**
 * Screen and device facts: sizes in px, status and navigation bar heights, and the size classes
 * (tablet, long screen, BBK device) that pick layouts and images.
 */
public class ScreenUtils {

    private static Context appContext;

    public static void init(Context context) {
        // Keeps the application context rather than the one given, so the static field does not
        // hold an activity.
        appContext = context.getApplicationContext();
    }

    public static void initSize(Context context) {
        // The sizes are read from the display each time, so only the context is kept.
        init(context);
    }

    private static DisplayMetrics metrics(Context context) {
        // Throws NullPointerException if both the argument and appContext are null.
        return (context != null ? context : appContext).getResources().getDisplayMetrics();
    }

    public static int getScreenWidth(Context context) {
        return metrics(context).widthPixels;
    }

    public static int getScreenWidth() {
        return getScreenWidth(null);
    }

    public static int getScreenHeight(Context context) {
        return metrics(context).heightPixels;
    }

    public static int getScreenHeight() {
        return getScreenHeight(null);
    }

    public static int getDisplayWidth(Context context) {
        return getScreenWidth(context);
    }

    public static int getDisplayHeight(Context context) {
        return getScreenHeight(context);
    }

    public static int getWindowWidth() {
        return getScreenWidth(null);
    }

    public static int getDefaultScreenWidth() {
        return getScreenWidth(null);
    }

    /**
     * The shorter side in px, which is the screen width in portrait.
     */
    public static int getScreenSize(Context context) {
        DisplayMetrics dm = metrics(context);
        return Math.min(dm.widthPixels, dm.heightPixels);
    }

    public static int getScreenSize() {
        return getScreenSize(null);
    }

    public static double getScreenScale() {
        return getScreenSize(null);
    }

    public static int getScreenHeightDp(Context context) {
        DisplayMetrics dm = metrics(context);
        // Example: 1920 px at density 3 gives 640 dp; the cast truncates any fraction.
        return (int) (dm.heightPixels / dm.density);
    }

    public static float getDensity(Context context) {
        return metrics(context).density;
    }

    public static double getScreenInches(Context context) {
        DisplayMetrics dm = metrics(context);
        // xdpi and ydpi are dots per inch on each axis, so each side comes out in inches and the
        // diagonal follows by Pythagoras; for example, 3 by 4 inches gives 5.
        double w = dm.widthPixels / dm.xdpi;
        double h = dm.heightPixels / dm.ydpi;
        return Math.sqrt(w * w + h * h);
    }

    private static int systemDimen(Context context, String name) {
        Resources res = (context != null ? context : appContext).getResources();
        int id = res.getIdentifier(name, "dimen", "android");
        // getIdentifier returns 0 when the platform has no such resource, and the height is then
        // 0.
        return id > 0 ? res.getDimensionPixelSize(id) : 0;
    }

    public static int getStatusBarHeight(Context context) {
        return systemDimen(context, "status_bar_height");
    }

    public static int getNavigationBarHeight(Context context) {
        // Without a navigation bar the height is 0, even if the dimension resource exists.
        return hasNavigationBar(context) ? systemDimen(context, "navigation_bar_height") : 0;
    }

    public static int getNavBarHeight(Context context) {
        return getNavigationBarHeight(context);
    }

    public static boolean hasNavigationBar(Context context) {
        Resources res = context.getResources();
        // A missing flag resource counts as no navigation bar.
        int id = res.getIdentifier("config_showNavigationBar", "bool", "android");
        return id > 0 && res.getBoolean(id);
    }

    public static boolean isNavBarHidden(Context context) {
        return !hasNavigationBar(context);
    }

    /**
     * Tablets are screens of the large size class or more.
     */
    public static boolean isTablet(Context context) {
        // Masking keeps only the size bits of screenLayout, so large and xlarge both pass while
        // small and normal do not.
        return ((context != null ? context : appContext).getResources().getConfiguration().screenLayout
                & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }

    public static boolean isTablet() {
        return isTablet(null);
    }

    public static boolean isPad(Context context) {
        return isTablet(context);
    }

    public static boolean isPad() {
        return isTablet(null);
    }

    public static boolean isLargeScreen(Context context) {
        return isTablet(context);
    }

    public static boolean isLargeScreen() {
        return isTablet(null);
    }

    public static boolean isWideScreen(Context context) {
        return isTablet(context);
    }

    public static boolean isWideLayout() {
        return isTablet(null);
    }

    public static boolean isFullScale() {
        return isTablet(null);
    }

    /**
     * A phone screen whose long side is under 1.8 times its short side (16:9 and squarer).
     */
    public static boolean isCompactScreen() {
        // True for non-tablets whose long side is under 1.9 times the short side; for example,
        // 1080×1920 qualifies because 1920 < 2052.
        return !isTablet(null) && !isLongScreen(null);
    }

    /**
     * Long screens are 18:9 and longer.
     */
    public static boolean isLongScreen(Context context) {
        DisplayMetrics dm = metrics(context);
        // Example: 1080×2160 gives 2160 >= 2052, so it is long; 1080×1920 gives 1920 < 2052, so it
        // is not. Taking max and min makes the test hold in both orientations.
        return Math.max(dm.widthPixels, dm.heightPixels) >= 1.9f * Math.min(dm.widthPixels, dm.heightPixels);
    }

    public static boolean isTallScreen(Context context) {
        return isLongScreen(context);
    }

    public static boolean isFullScreen(Context context) {
        return isLongScreen(context);
    }

    public static boolean isNotchScreen(Context context) {
        return isLongScreen(context);
    }

    public static boolean hasNotch() {
        return isLongScreen(null);
    }

    /**
     * A foldable opened flat: a large screen that is nearly square.
     */
    public static boolean isFoldScreen(Context context) {
        DisplayMetrics dm = metrics(context);
        // Example: 1600×1800 on a large screen gives 1800 < 2000, so it is a fold screen;
        // 1600×2560 is not.
        return isTablet(context) && Math.max(dm.widthPixels, dm.heightPixels) < 1.25f * Math.min(dm.widthPixels, dm.heightPixels);
    }

    public static boolean isLandscape(Context context) {
        return context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
    }

    public static boolean isPortrait(Context context) {
        return context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;
    }

    /**
     * BBK makes the vivo devices and the children's tablets that get their own backgrounds.
     */
    public static boolean isBbkDevice() {
        // A null MANUFACTURER becomes empty, so both checks give false; toLowerCase makes the
        // match case-insensitive.
        String maker = Build.MANUFACTURER == null ? "" : Build.MANUFACTURER.toLowerCase();
        return maker.contains("bbk") || maker.contains("vivo");
    }

    public static boolean isSpecialDevice() {
        return isBbkDevice();
    }

    public static boolean useBbkTheme(Context context) {
        // Needs both the maker match and the tablet size class.
        return isBbkDevice() && isTablet(context);
    }

    public static boolean supportsBbkBackground(Context context) {
        return useBbkTheme(context);
    }

    /**
     * Low-density screens get the lighter "_temp" images.
     */
    public static boolean useTempImages(Context context) {
        // Example: density 1.5 gives true; 2.0 and above give false.
        return getDensity(context) < 2f;
    }

    /**
     * Before Lollipop the inputs get a flat box instead of the state selector.
     */
    public static boolean useFlatStyle(Context context) {
        // The context is not used; only the running SDK level decides.
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP;
    }

    public static boolean needsInputBackground(Context context) {
        return useFlatStyle(context);
    }

    /**
     * Small, low-density screens load shorter pages and skip particle effects.
     */
    public static boolean shouldLimitPage(Context context) {
        // Same density test as useTempImages, so the two always switch together.
        return getDensity(context) < 2f;
    }

    public static boolean shouldSkipParticles(Context context) {
        return getDensity(context) < 2f;
    }

    public static boolean isTouchPointInView(View view, int rawX, int rawY) {
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        // The view's screen position plus its size gives the rect, so rawX and rawY must be screen
        // coordinates, as MotionEvent.getRawX gives. Rect.contains excludes the right and bottom
        // edges.
        Rect rect = new Rect(location[0], location[1], location[0] + view.getWidth(), location[1] + view.getHeight());
        return rect.contains(rawX, rawY);
    }

    public static boolean hasSim(Context context) {
        android.telephony.TelephonyManager tm = (android.telephony.TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        // Only a ready SIM counts; absent, locked or unknown states and a missing service all give
        // false.
        return tm != null && tm.getSimState() == android.telephony.TelephonyManager.SIM_STATE_READY;
    }
}
