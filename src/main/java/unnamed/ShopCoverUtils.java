/*
 * A single substring test tells a shop's own cover from a preset one.
 */
package unnamed;

import android.text.TextUtils;

/**
 * Tells a shop's own cover photo from the preset house pictures that CreateShopActivity offers
 * (".../xdp/store/xiangfangzi_0N.png"). Custom covers are drawn with rounded corners and a frame.
 */
public class ShopCoverUtils {

    static final String PRESET_COVER = "/xdp/store/xiangfangzi_";

    public static boolean isCustomCover(String iconUrl) {
        // A null or empty url gives false, as does any url that contains the preset path anywhere
        // in it.
        return !TextUtils.isEmpty(iconUrl) && !iconUrl.contains(PRESET_COVER);
    }
}
