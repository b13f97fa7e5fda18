/*
 * Connects the guide view's three callbacks to the activity that owns the guide. The reward and
 * mall taps hand off to other screens through EventBus events; the empty-area tap only closes the
 * guide and records it.
 */
package com.ralrelio.xiaodupi.controller.guide;

import com.ralrelio.xiaodupi.controller.main.school.view.MineBoyGuideView;
import com.ralrelio.xiaodupi.model.event.SkipToGitBoxEvent;
import com.ralrelio.xiaodupi.model.event.SkipToMineChestEvent;

import de.greenrobot.event.EventBus;
import unnamed.GuideManager;

/**
 * Guide click handler. Every action leaves the guide first, then posts its event or marks its
 * step.
 */
final class MineBoyGuideExitListener implements MineBoyGuideView.GuideListener {
    /**
     * The guide screen whose exitGuide each callback calls; it is also the context used for
     * marking the step.
     */
    final BaseGuideActivityNew activity;

    MineBoyGuideExitListener(BaseGuideActivityNew activity) {
        this.activity = activity;
    }

    @Override
    public final void onRewardClicked() {
        activity.exitGuide();
        EventBus.getDefault().post(new SkipToMineChestEvent());
    }

    @Override
    public final void onMallClicked() {
        activity.exitGuide();
        EventBus.getDefault().post(new SkipToGitBoxEvent());
    }

    @Override
    public final void onEmptyClicked() {
        activity.exitGuide();
        // Records guide step "mine_boy" with value 1 for this activity, so the same step is not
        // shown again.
        GuideManager.markStepDone(activity, "mine_boy", 1);
    }
}
