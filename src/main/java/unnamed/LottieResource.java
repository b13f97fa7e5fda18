/*
 * Immutable holder of one json path; each attachTo call passes that path and the view to
 * LottieGiftCache.playAnimation, which does the playing.
 */
package unnamed;

import com.airbnb.lottie.LottieAnimationView;

/**
 * An unpacked Lottie animation (its json file); attachTo plays it, repeating, in a view.
 */
public class LottieResource {
    public final String jsonPath;

    public LottieResource(String jsonPath) {
        this.jsonPath = jsonPath;
    }

    public void attachTo(LottieAnimationView view) {
        LottieGiftCache.getInstance().playAnimation(view, jsonPath);
    }
}
