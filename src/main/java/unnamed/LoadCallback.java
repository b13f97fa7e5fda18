/*
 * Typed result callback; onStart is optional and, when called from ImageLoadTask, signals a final
 * failure.
 */
package unnamed;

public interface LoadCallback<T> {
    default void onStart() {
    }

    void onLoaded(T t, String url);
}
