/*
 * The sharing activity passes its onActivityResult calls on to the listener set here.
 */
package unnamed;

/**
 * An activity that hands its activity results to a share listener.
 */
public interface ShareResultHost {
    void setOnActivityTencentShareResultListener(ShareResultListener listener);
}
