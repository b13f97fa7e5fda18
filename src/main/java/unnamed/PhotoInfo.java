package unnamed;

import android.graphics.Rect;

public final class PhotoInfo {
    public boolean animated;

    public Rect thumbRect;
    public String largeUrl;
    public String fallbackUrl;
    public String mediumUrl;
    public int width;
    public int height;

    public long lastModified;
    public boolean expired;
    public boolean loaded;

    public String originalUrl;
}
