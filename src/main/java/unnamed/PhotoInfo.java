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
    /** Size in bytes of the original image (offered as "查看原图(size)"). */
    public long originSize;
    /** Id of the chat message that carries the photo (a recalled message closes its page). */
    public String messageId;
}
