/*
 * Keeps the app-wide font choice in preferences as an enum ordinal, and either applies it through
 * Calligraphy as the default font or loads it as a Typeface. setFontType stores the choice, and
 * initFont and loadTypeface read it back through getFontType. When nothing is saved, getFontType
 * falls back to DFPGB_Y7.
 */
package unnamed;

import uk.co.chrisjenx.calligraphy.CalligraphyConfig;
import uk.co.chrisjenx.calligraphy.TypefaceUtils;
import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;

public class FontManager {
    private static FontManager instance;

    private FontManager() {
    }

    public static FontManager getInstance() {
        if (instance == null) {
            synchronized (FontManager.class) {
                if (instance == null) {
                    instance = new FontManager();
                }
            }
        }

        return instance;
    }

    public static void initFont(Context applicatonContext) {
        CalligraphyConfig.Builder builder = new CalligraphyConfig.Builder();
        String fontPath = getFontType(applicatonContext.getApplicationContext()).getFontPath();
        builder.setDefaultFontPath(fontPath);
        builder.setFontAttrId(R.attr.fontPath);
        CalligraphyConfig.initDefault(builder.build());
    }

    public static FontType getFontType(Context context) {
        // The stored int indexes values() directly, so reordering the enum constants changes which
        // font a saved choice means.
        int type = PreferenceUtils.get(context.getApplicationContext(), "xdpAPPFont", Integer.valueOf(FontType.DFPGB_Y7.ordinal())).intValue();
        return FontType.values()[type];
    }

    public static Typeface loadTypeface(Context applicatonContext) {
        // SYSTEM_DEFAULT has an empty path, and for it null is returned instead of a Typeface.
        return !TextUtils.isEmpty(getFontType(applicatonContext.getApplicationContext()).getFontPath()) ? TypefaceUtils.load(applicatonContext.getApplicationContext().getAssets(), getFontType(applicatonContext.getApplicationContext()).getFontPath()) : null;
    }

    public static void setFontType(Context context, FontType type) {
        PreferenceUtils.put(context.getApplicationContext(), "xdpAPPFont", type.ordinal());
    }

   public static enum FontType {
        DFPGB_Y7,
        SYSTEM_DEFAULT;

        private FontType() {
        }

        /**
         * Paths are relative to the app's assets folder, because loadTypeface reads them through
         * getAssets().
         */
        public String getFontPath() {
            String fontPath = "";
            switch (this){
                case DFPGB_Y7:
                    fontPath = "fonts/DFPGB_Y7.ttf";
                    break;
                case SYSTEM_DEFAULT:
                default:
                    fontPath = "";
                    break;
            }
            return fontPath;

        }
    }
}
