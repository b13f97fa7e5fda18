/*
 * Shows one prop in a dialog and lets the user spend it. The caller sets prop, and optionally
 * listener, before the view is created. onViewCreated then fills in the image, name, summary and
 * use button from the prop's use type, count and in-use flag. A click on the button checks
 * PropActivity.propsByType and asks for confirmation when a prop of the same type is cached there;
 * useProp then posts xdpShop/useItem. On success the dialog updates hit-point counts for hp props
 * and plays a shrinking progress bar for realtime props. It then spins a background light,
 * dismisses itself five seconds later and calls listener.onUsed.
 */
package com.ralrelio.xiaodupi.controller.main.school.prop.view;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ralrelio.component.base.model.IModel;
import com.ralrelio.component.base.model.prop.Prop;
import com.ralrelio.component.base.model.user.User;
import com.ralrelio.component.base.widget.button.ScaleButton;
import com.ralrelio.xiaodupi.controller.main.school.prop.PropActivity;
import com.ralrelio.xiaodupi.view.widget.RoundedRelativeLayout;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import unnamed.BaseDialogFragment;
import unnamed.DensityUtil;
import unnamed.HealthPointManager;
import unnamed.HpPropListModel;
import unnamed.ImageUtils;
import unnamed.RequestManager;
import unnamed.R;
import unnamed.UserManager;

public class PropInfoDialog extends BaseDialogFragment {
    @BindView(R.id.prop_img)
    ImageView propImg;
    @BindView(R.id.round_layout)
    RoundedRelativeLayout roundedRelativeLayout;

    @BindView(R.id.use_btn)
    ScaleButton useBtn;

    @BindView(R.id.upgrade_bg_light)
    ImageView upgradeBgLight;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.tv_tip)
    TextView tvTip;
    @BindView(R.id.prop_summary)
    TextView summaryText;
    @BindView(R.id.progress_view)
    RelativeLayout progressView;
    @BindView(R.id.use_progress)
    RelativeLayout useProgress;
    @BindView(R.id.health_logo)
    ImageView healthLogo;

    /**
     * Called after a use request succeeds, once the dialog has started its animations.
     */
    public interface OnPropUsedListener {
        void onUsed();
    }

    /**
     * Set by the caller; onViewCreated leaves the views unfilled while it is null.
     */
    Prop prop;
    OnPropUsedListener listener;
    RotateAnimation spinAnimation;
    /**
     * The progress bar's layout params, fetched on the first animation frame and then reused for
     * each width change.
     */
    private RelativeLayout.LayoutParams layoutParams;

    @Override
    protected final int getLayoutId() {
        return R.layout.dialog_prop_info;
    }

    @Override
    protected final void onViewInflated() {
        super.onViewInflated();
        // Swallow clicks on the dialog body.
        roundedRelativeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (prop != null) {
            ImageUtils.with(getContext()).load(prop.getImage()).into(propImg);
            // For delay props: in use gives a disabled button labelled "in use"; none left and not
            // in use hides the button; otherwise the button is enabled and labelled "use".
            if (prop.getUseType().equals("delay")) {
                if (prop.isUsing()) {
                    useBtn.setVisibility(View.VISIBLE);
                    useBtn.setEnabled(false);
                    useBtn.setText("使用中");
                } else if (!prop.isUsing() && prop.getCount() == 0) {
                    useBtn.setVisibility(View.INVISIBLE);
                    useBtn.setEnabled(false);
                } else {
                    useBtn.setVisibility(View.VISIBLE);
                    useBtn.setEnabled(true);
                    useBtn.setText("使用");
                }
            } else if (prop.getUseType().equals("realtime")) {
                if (prop.getCount() == 0) {
                    useBtn.setVisibility(View.INVISIBLE);
                } else {
                    useBtn.setVisibility(View.VISIBLE);
                    useBtn.setText("使用");
                }
            }
            // Despite its name, this sets the tip line: today's remaining hp count for hp props,
            // hidden for all others.
            getPageName();
            title.setText(prop.getName());
            summaryText.setText(prop.getSummary());
        }
    }

    @OnClick(R.id.use_btn)
    void useClick() {
        // The map is keyed by prop type, so any cached prop of this type, whether this one or
        // another, triggers the replace warning.
        Prop usingProp = PropActivity.propsByType.get(prop.getPropType());
        if (usingProp != null && usingProp.getPropType().equals(prop.getPropType())) {
            // Uses the Material light alert theme from Lollipop on, and Holo light before it.
            AlertDialog.Builder builder = new AlertDialog.Builder(getContext(), Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP ? android.R.style.Theme_Material_Light_Dialog_Alert : AlertDialog.THEME_HOLO_LIGHT);
            builder.setMessage(usingProp.getName() + "道具使用中，替换将被作废，是否使用新道具?");
            // Only the positive button goes on to useProp; the negative "never mind" button just
            // closes the alert.
            builder.setPositiveButton("使用", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    useProp();
                }
            });
            builder.setNegativeButton("算了", null);
            builder.show();
        } else {
            useProp();
        }
    }

    /**
     * The tip reads "remaining today: rest/daily" from HpPropListModel's static counters, for
     * example 2/5. It is called again after a use, so the new rest count shows.
     */
    private void getPageName() {
        if (prop.getPropType().equals("hp")) {
            tvTip.setVisibility(View.VISIBLE);
            tvTip.setText("今日剩余次数：" + HpPropListModel.restHpNum + "/" + HpPropListModel.dailyHpNum);
        } else {
            tvTip.setVisibility(View.INVISIBLE);
        }
    }

    private void useProp() {
        Map<String, Object> evalParams = new HashMap<>();
        // The prop's id is sent under the channel_id key.
        evalParams.put("channel_id", prop.getId());
        this.postHTTPData("xdpShop/useItem", evalParams, null, true, true, new RequestManager.DataCallback() {
            @Override
            public void onData(Object response) {
                // The button is disabled and hidden at once, so the same prop cannot be sent again
                // from this dialog.
                useBtn.setEnabled(false);
                useBtn.setVisibility(View.INVISIBLE);
                if (prop.getPropType().equals("hp")) {
                    // For hp props, the server's rest_hp_num replaces the remaining count, and
                    // HealthPointManager is credited with the prop's value as a whole number,
                    // whatever the use type.
                    HpPropListModel.restHpNum = IModel.optInt((JSONObject)response, "rest_hp_num");
                    HealthPointManager.getInstance().addHp((int) prop.getUseTypeValue());
                }
                getPageName();
                // Realtime props play the progress animation and start the light and the dismissal
                // timer only when it ends; other props start both at once in the else branch.
                if (prop.getUseType().equals("realtime")) {
                    useProgress.setVisibility(View.VISIBLE);
                    // The bar shrinks from a full cell width, PropActivity.itemWidth, down to
                    // 1.5dp over one second, speeding up as it goes.
                    ValueAnimator va = ValueAnimator.ofInt(PropActivity.itemWidth, DensityUtil.dpToPx(getContext(), 1.5f));
                    va.setDuration(1000);
                    va.setInterpolator(new AccelerateInterpolator());
                    va.setTarget(progressView);
                    va.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                        @Override
                        public void onAnimationUpdate(ValueAnimator animation) {
                            int currentValue = (Integer) animation.getAnimatedValue();
                            if (layoutParams == null) {
                                layoutParams = (RelativeLayout.LayoutParams) progressView.getLayoutParams();
                            }
                            layoutParams.width = currentValue;
                            progressView.setLayoutParams(layoutParams);
                        }
                    });
                    va.addListener(new Animator.AnimatorListener() {
                        @Override
                        public void onAnimationStart(Animator animation) {
                        }

                        @Override
                        public void onAnimationEnd(Animator animation) {
                            useProgress.setVisibility(View.INVISIBLE);
                            if (prop.getPropType().equals("hp") && prop.getUseType().equals("realtime")) {
                                int healLogo = 0;
                                // Only values of exactly 10, 20 and 30 have a matching logo; any
                                // other value leaves healLogo at 0, and no logo is shown.
                                if (prop.getUseTypeValue() == 10.0f) {
                                    healLogo = R.drawable.prop_add_ten_logo;
                                } else if (prop.getUseTypeValue() == 20.0f) {
                                    healLogo = R.drawable.prop_add_twenty;
                                } else if (prop.getUseTypeValue() == 30.0f) {
                                    healLogo = R.drawable.prop_add_thirty_logo;
                                }
                                if (healLogo != 0) {
                                    healthLogo.setBackgroundResource(healLogo);
                                    healthLogo.setVisibility(View.VISIBLE);
                                }
                            }
                            // dismissAllowingStateLoss is used because this runs five seconds
                            // later, possibly after the host has saved its state, when plain
                            // dismiss would throw.
                            healthLogo.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    dismissAllowingStateLoss();
                                }
                            }, 5000);
                            // Posted to the view, so the spin starts on a later pass of the UI
                            // thread. It turns the light about its centre once every two seconds,
                            // at even speed, with no end.
                            upgradeBgLight.post(new Runnable() {
                                @Override
                                public void run() {
                                    spinAnimation = new RotateAnimation(0.0f, 360.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                                    spinAnimation.setDuration(2000L);
                                    spinAnimation.setRepeatCount(Animation.INFINITE);
                                    spinAnimation.setInterpolator(new LinearInterpolator());
                                    spinAnimation.setFillAfter(true);
                                    upgradeBgLight.startAnimation(spinAnimation);
                                }
                            });
                        }

                        @Override
                        public void onAnimationCancel(Animator animation) {
                        }

                        @Override
                        public void onAnimationRepeat(Animator animation) {
                        }
                    });
                    va.start();
                    // Runs right after va.start, not when the animation ends. The cached user's
                    // healthPoint rises by the prop value, capped at 100 (for example, 95 + 10 =
                    // 105 becomes 100), and the user is saved back.
                    if (prop.getPropType().equals("hp")) {
                        UserManager userManager = UserManager.INSTANCE;
                        int hpValue = (int) prop.getUseTypeValue();
                        Context context = getContext();
                        User user = userManager.getUser(context);
                        if (user != null) {
                            user.healthPoint = hpValue + user.healthPoint;
                            if (user.healthPoint > 100) {
                                user.healthPoint = 100;
                            }
                            userManager.setUser(user, context);
                        }
                    }
                } else {
                    healthLogo.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            dismissAllowingStateLoss();
                        }
                    }, 5000);
                    upgradeBgLight.post(new Runnable() {
                        @Override
                        public void run() {
                            spinAnimation = new RotateAnimation(0.0f, 360.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                            spinAnimation.setDuration(2000L);
                            spinAnimation.setRepeatCount(Animation.INFINITE);
                            spinAnimation.setInterpolator(new LinearInterpolator());
                            spinAnimation.setFillAfter(true);
                            upgradeBgLight.startAnimation(spinAnimation);
                        }
                    });
                }
                // The listener hears of the use as soon as the request succeeds, before any
                // animation has finished.
                if (listener != null) {
                    listener.onUsed();
                }
            }
        });
    }

    @OnClick(R.id.close_btn)
    void close() {
        dismiss();
    }
}
