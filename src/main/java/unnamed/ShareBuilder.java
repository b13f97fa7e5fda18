/*
 * A fluent share setup: each setter returns the builder for chaining, and share(activity) runs the
 * configured share.
 */
package unnamed;
import android.support.v4.app.FragmentActivity;

public interface ShareBuilder {
    ShareBuilder setResponseCallback(ShareResponseCallback callback);

    ShareBuilder setChannel(String channel);

    ShareBuilder setShareParams(ShareParams params);

    void share(FragmentActivity activity);

    ShareBuilder setResultCallback(ShareResultCallback callback);

}
