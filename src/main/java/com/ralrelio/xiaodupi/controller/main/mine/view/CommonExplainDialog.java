/*
 * Dialog fragment that shows one caller-supplied drawable with a close button, and on dismissal
 * can play a one-time shrink animation before it really closes. Callers set imageDrawable before
 * the view is created, and onCreateView places it in the image. The dismiss override checks the
 * fragment tag, the current user's new flag and a per-user first-time preference. When all three
 * allow it, dismiss animates, marks the preference done and calls itself again after the
 * animation's delay.
 */
package com.ralrelio.xiaodupi.controller.main.mine.view;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.ralrelio.component.base.widget.button.ScaleButton;

import unnamed.BaseDialogFragment;
import unnamed.PreferenceUtils;
import unnamed.R;
import unnamed.UserManager;

public class CommonExplainDialog extends BaseDialogFragment {
    /**
     * Serves as both the animation length and the delay before the second dismiss call, so the
     * dialog closes as the shrink ends.
     */
    private final long delayMillis = 1000;
    @BindView(2131493717)
    ImageView imageView;
    @BindView(2131493290)
    ScaleButton closeBtn;
    @BindView(2131494746)
    RelativeLayout dialogRootRL;

    public Drawable imageDrawable;

    @Override
    protected final int getLayoutId() {
        return R.layout.dialog_health_explain;
    }

    @Override
    protected final boolean isBlurEnabled() {
        return false;
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View view = super.onCreateView(layoutInflater, viewGroup, bundle);
        // An empty listener still makes the image clickable, so taps on it are consumed there
        // instead of reaching views beneath.
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        // Read only here, so imageDrawable must be assigned before the view is created; a later
        // assignment is not shown.
        imageView.setImageDrawable(imageDrawable);
        return view;
    }

    @OnClick(2131493290)
    void clickClose() {
        dismiss();
    }

    /**
     * Built with no looper argument, so it posts to the looper of the thread that constructs the
     * fragment.
     */
    private Handler handler = new Handler();

    @Override
    public void dismiss() {
        // Only a dialog shown with exactly this tag can take the animated path; any other tag
        // closes at once.
        if (TextUtils.equals(getTag(), "commonExplainDialog")) {
            if (UserManager.INSTANCE.getUser(getContext()).isNew && PreferenceUtils
                    .isFirstForUser(getContext(), UserManager.INSTANCE.getUser(getContext()).userId,
                            "showHealthNoticeDismissAnimation")) {
                // Scales from full size to zero on both axes around a pivot at 92% of the root's
                // width and 6% of its height, so it shrinks toward a point near the top-right
                // corner.
                Animation animation = new ScaleAnimation(1.0f, 0f, 1.0f, 0f,
                        Animation.RELATIVE_TO_SELF, 0.92f, Animation.RELATIVE_TO_SELF, 0.06f);
                animation.setDuration(delayMillis);
                dialogRootRL.clearAnimation();
                dialogRootRL.startAnimation(animation);
                // The flag is marked before the delayed call so that the re-entered dismiss can
                // fail the first-time check and reach super.dismiss(), provided isFirstForUser
                // then reports false.
                PreferenceUtils.markDoneForUser(getContext(),
                        UserManager.INSTANCE.getUser(getContext()).userId,
                        "showHealthNoticeDismissAnimation");
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        CommonExplainDialog.this.dismiss();
                    }
                }, delayMillis);
            } else {
                super.dismiss();
            }
        } else {
            super.dismiss();
        }
    }
}
