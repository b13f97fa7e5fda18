/*
 * Animation listener that removes one view from its RelativeLayout when the animation ends.
 * slideLabelOut attaches it, so a notice label leaves the layout once it has slid out.
 */
package unnamed;

import android.view.View;
import android.view.animation.Animation;
import android.widget.RelativeLayout;

final class NoticeAnimationListener implements Animation.AnimationListener {

    PrizeDrawNotices owner;
    RelativeLayout container;
    View view;

    NoticeAnimationListener(PrizeDrawNotices owner, RelativeLayout container, View view) {
        this.owner = owner;
        this.container = container;
        this.view = view;
    }

    @Override
    public final void onAnimationStart(Animation animation) {
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        container.removeView(view);
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
    }

}
