/*
 * A two-method key-value contract that the app implements for the log module.
 */
package unnamed;

/**
 * Where the log-upload module keeps its state (the pending and the last finished upload).
 */
public interface LogCallback {
    void save(String key, Object value);

    <T> T load(String key, T defaultValue);
}
