package unnamed;

/**
 * Fluent setup for a share; setters return the builder and share() runs it.
 */
public interface ShareBuilder {
    ShareBuilder setResponseCallback(ShareResponseCallback callback);

    ShareBuilder setChannel(String channel);

    ShareBuilder setShareParams(ShareParams params);

    void share(BaseActivity2 activity);

    ShareBuilder setResultCallback(ShareResultCallback callback);

}
