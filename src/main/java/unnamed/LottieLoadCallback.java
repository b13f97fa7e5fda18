/*
 * Builder-side callback; it runs only once a non-empty json path has come back.
 */
package unnamed;

/**
 * Receives the animation that LottieLoader.Builder loaded.
 */
public interface LottieLoadCallback {
    void onLoaded(LottieResource resource);
}
