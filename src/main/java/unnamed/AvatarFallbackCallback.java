/*
 * Single-method callback invoked to show a default picture in place of an avatar.
 */
package unnamed;

/**
 * Shows a default picture while (or when) a themed avatar is not there.
 */
public interface AvatarFallbackCallback {
    void onFallback();
}
