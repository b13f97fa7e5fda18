/*
 * A LottieResource whose bind is the same call as attachTo, giving the Request path's listener a
 * bind method.
 */
package unnamed;

import com.airbnb.lottie.LottieAnimationView;

/**
 * The LottieResource that LottieLoader.Request hands on; bind plays it in a view.
 */
public class LottieBinder extends LottieResource {
    public LottieBinder(String jsonPath) {
        super(jsonPath);
    }

    public void bind(LottieAnimationView view) {
        attachTo(view);
    }
}
