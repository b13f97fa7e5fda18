/*
 * Request-side listener; like LottieLoadCallback, it is never called for an empty path.
 */
package unnamed;

/**
 * Receives the animation that LottieLoader.Request loaded.
 */
public interface LottieLoadListener {
    void onLottieLoaded(LottieBinder binder);
}
