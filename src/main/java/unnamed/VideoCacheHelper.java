/*
 * Lazily made, synchronized singleton whose getCachedUrl returns the address it is given; the
 * context passed to getInstance is not kept.
 */
package unnamed;

import android.content.Context;

/**
 * Where a video is played from. The video cache library is not here, so a video plays from its
 * own address.
 */
public class VideoCacheHelper {

    private static VideoCacheHelper instance;

    public static synchronized VideoCacheHelper getInstance(Context context) {
        if (instance == null) {
            instance = new VideoCacheHelper();
        }
        return instance;
    }

    /**
     * Returns the input unchanged, including null.
     */
    public String getCachedUrl(String url) {
        return url;
    }
}
