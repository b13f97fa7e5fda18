/*
 * Shows a payment-success dialog whose content comes from whichever of three public models is set
 * before the view is created: payModel, then themePayModel, then friendPayModel, with only the
 * first non-null one used. onViewCreated sizes the background, fills the image, name and tip views
 * for that model, and starts two endlessly repeating light animations. The dialog closes by the
 * sure button, by a tap on the root when payModel hides that button, or through a countdown for
 * local-image pay models. onDestroyView cancels both animators.
 */
package com.ralrelio.xiaodupi.view.dpPay;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.graphics.Color;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.airbnb.lottie.LottieAnimationView;
import com.ralrelio.component.base.model.user.IDPPaySuccessModel;
import com.ralrelio.component.base.model.user.IDPPaySuccessUrlModel;
import com.ralrelio.component.base.model.user.User;
import com.ralrelio.component.base.widget.RoundedAvatarView;
import com.ralrelio.component.base.widget.button.ScaleButton;
import com.ralrelio.xiaodupi.controller.SampleApplicationLike;

import unnamed.AutoSizeDialogFragment;
import unnamed.CountdownManager;
import unnamed.ImageUtils;
import unnamed.LottieBinder;
import unnamed.LottieLoadListener;
import unnamed.LottieLoader;
import unnamed.PayImageProvider;
import unnamed.R;
import unnamed.ScreenUtils;
import unnamed.ThemePayModel;
import unnamed.UserManager;
import unnamed.UserMessage;

public class DPPaySuccessDialog extends AutoSizeDialogFragment implements CountdownManager.Listener {

    @BindView(R.id.iv_bg)
    ImageView ivBg;
    @BindView(R.id.iv_image)
    ImageView ivImage;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_tip_1)
    TextView tvTip1;
    @BindView(R.id.tv_tip_2)
    TextView tvTip2;
    @BindView(R.id.btn_sure)
    ScaleButton btnSure;
    @BindView(R.id.lottie_gift)
    LottieAnimationView lottieAnimationView;
    @BindView(R.id.rav_mine)
    RoundedAvatarView ravMine;
    @BindView(R.id.rav_other)
    RoundedAvatarView ravOther;
    @BindView(R.id.iv_rotate_light)
    ImageView ivRotateLight;
    @BindView(R.id.iv_scale_light)
    ImageView ivScaleLight;

    public IDPPaySuccessModel payModel;
    public ThemePayModel themePayModel;
    public UserMessage friendPayModel;
    private ObjectAnimator rotateAnimator;
    private ValueAnimator scaleAnimator;



    /**
     * Returns the dialog size in dp: 450 on a pad and 375 otherwise.
     */
    @Override
    public float getSizeInDp() {
        return ScreenUtils.isPad() ? 450f : 375f;
    }

    @Override
    protected final int getLayoutId() {
        return R.layout.dialog_dp_pay_success;
    }

    /**
     * Accepts only the URL-based model, so a dialog filled through here always takes the remote
     * image and Lottie branch in onViewCreated.
     */
    public final void setPayModel(IDPPaySuccessUrlModel payModel) {
        this.payModel = payModel;
        enabledFlag = true;
    }

    /**
     * Created fresh in onViewCreated and started only in the local-image branch, so the other
     * cases never reach onFinish.
     */
    private CountdownManager countdownPresenter;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        countdownPresenter = new CountdownManager();
        // The background is stretched to full screen width with a fixed aspect ratio. For a 1080
        // px wide screen the height is (int)(1080 × 1.08) = 1166 on a notch screen and (int)(1080
        // × 1.786) = 1928 otherwise.
        int width = ScreenUtils.getScreenWidth(SampleApplicationLike.getAppContext());
        boolean isNotchScreen = ScreenUtils.isNotchScreen(SampleApplicationLike.getAppContext());
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) ivBg.getLayoutParams();
        layoutParams.width = width;
        layoutParams.height = (int) (width * (isNotchScreen ? 1.08f : 1.786f));
        ivBg.setLayoutParams(layoutParams);
        if (payModel != null) {
            if (payModel.showSureBtn()) {
                btnSure.setVisibility(View.VISIBLE);
            }
            // The static image is shown first and is replaced by the Lottie view only once the
            // animation loads. If the image URL is empty, neither the image nor the animation is
            // requested.
            if (payModel instanceof IDPPaySuccessUrlModel) {
                tvName.setTextColor(Color.parseColor("#393A62"));
                if (!TextUtils.isEmpty(((IDPPaySuccessUrlModel) payModel).getDPPayImage())) {
                    ImageUtils.with(getContext()).load(((IDPPaySuccessUrlModel) payModel).getDPPayImage()).into(ivImage);
                    String lottieUrl = ((IDPPaySuccessUrlModel) payModel).getDPPayLottie();
                    LottieLoader.Request req = LottieLoader.load(getContext());
                    req.key = "theme_lottie";
                    req.url = lottieUrl;
                    req.listener = new LottieLoadListener() {
                        @Override
                        public void onLottieLoaded(LottieBinder binder) {
                            binder.bind(lottieAnimationView);
                            lottieAnimationView.setVisibility(View.VISIBLE);
                            ivImage.setVisibility(View.INVISIBLE);
                        }
                    };
                    req.start();
                }
            } else if (payModel instanceof PayImageProvider) {
                tvName.setTextColor(Color.parseColor("#FFD252"));
                ivImage.setImageResource(((PayImageProvider) payModel).getDPPayImage());
                // Only local-resource models dismiss themselves, through onFinish, after 5000 ms.
                // Other models wait for a click.
                countdownPresenter.start(5000L, this);
            }
            tvName.setText(payModel.getDPPayName());
            // The tip text size is set whether or not the tip is shown, because the friend branch
            // uses 16 sp and the two views share the same layout.
            tvTip2.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            if (!TextUtils.isEmpty(payModel.getExtraTips())) {
                tvTip2.setVisibility(View.VISIBLE);
                tvTip2.setText(payModel.getExtraTips());
            }
        } else if (themePayModel != null) {
            tvName.setTextColor(Color.parseColor("#FFD252"));
            ImageUtils.with(getContext()).load(themePayModel.imageUrl).into(ivImage);
            tvName.setText(themePayModel.name);
            tvTip2.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            tvTip2.setVisibility(View.VISIBLE);
            if(!TextUtils.isEmpty(themePayModel.tip)) {
                tvTip2.setText(themePayModel.tip);
            }else {
                // A single space keeps the tip visible and holding its height when the theme gives
                // no tip.
                tvTip2.setText(" ");
            }
            btnSure.setVisibility(View.VISIBLE);
        } else if (friendPayModel != null) {
            btnSure.setVisibility(View.VISIBLE);
            ivImage.setVisibility(View.INVISIBLE);
            lottieAnimationView.setVisibility(View.INVISIBLE);
            ravMine.setVisibility(View.VISIBLE);
            ravOther.setVisibility(View.VISIBLE);
            User user = UserManager.INSTANCE.getUser(getContext());
            if (user != null) {
                ravMine.setAvatar(user.avatarBorder, user.avatarUrl, user.mediaName, user.mediaImage);
            }
            ravOther.bindUser(friendPayModel.user);
            tvName.setTextColor(Color.parseColor("#393B5F"));
            // This reuses the user read above, with an empty name when none is stored. The span
            // ranges below use userName.length(), so userName must be non-null.
            String userName = user != null ? user.username : "";
            // The text reads userName + "帮" + friendName + the amount. Both coloured spans are
            // computed from userName's length, and the one-character offset skips "帮". With "Ann"
            // and "Bo", the spans are [0,3) and [4,6).
            String friendName = friendPayModel.user.getNickName();
            String str = "付款" + friendPayModel.message + "元";
            SpannableString stringToRecharge = new SpannableString(userName + "帮"
                    + friendName + str);
            stringToRecharge.setSpan(new ForegroundColorSpan(Color.parseColor("#FFC557")), 0, userName.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            stringToRecharge.setSpan(new ForegroundColorSpan(Color.parseColor("#FFC557")), userName.length() + 1, userName.length() + 1 + friendName.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            tvName.setText(stringToRecharge);
            tvTip1.setVisibility(View.GONE);
            tvTip2.setVisibility(View.VISIBLE);
            tvTip2.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            tvTip2.setText("~帮助好友成功~");
        }
        // One turn of the rotating light every 4000 ms, with a linear interpolator so the speed
        // stays even, repeated until onDestroyView cancels it.
        rotateAnimator = ObjectAnimator.ofFloat(ivRotateLight,"rotation", 0.0F, 360.0F);
        rotateAnimator.setDuration(4000);
        rotateAnimator.setRepeatCount(ValueAnimator.INFINITE);
        rotateAnimator.setInterpolator(new LinearInterpolator());
        rotateAnimator.start();

        // One cycle animates a value from 0 to 2000 over 2000 ms. Up to 1000 the light stays
        // opaque and grows. From 1000 to 1500 nothing is set, so it holds at scale 1.2. From 1500
        // to 2000 it fades out. Each repeat makes it opaque again.
        scaleAnimator = ValueAnimator.ofPropertyValuesHolder(PropertyValuesHolder.ofInt("value", 0, 2000));
        scaleAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // The null check guards against an update arriving after the bound views have been
                // cleared.
                if(ivScaleLight != null) {
                    int value = (int) animation.getAnimatedValue("value");
                    if(value <= 1000) {
                        // The scale runs from 0.85 at value 0 to 1.2 at value 1000. At 500,
                        // fraction is 0.5 and the scale is 1.025.
                        float fraction = value / 1000F;
                        ivScaleLight.setAlpha(1F);
                        ivScaleLight.setScaleX(0.85F + 0.35F * fraction);
                        ivScaleLight.setScaleY(0.85F + 0.35F * fraction);
                    } else if(value >= 1500) {
                        // The alpha falls linearly: 1 at 1500, 0.5 at 1750 and 0 at 2000.
                        ivScaleLight.setAlpha((2000F - value) / 500F);
                    }

                }
            }
        });
        scaleAnimator.setDuration(2000);
        scaleAnimator.setRepeatCount(ValueAnimator.INFINITE);
        scaleAnimator.start();
    }

    @OnClick(R.id.btn_sure)
    void clickSure(){
        dismiss();
    }

    @OnClick(R.id.cl_root)
    void clickRoot(){
        if (payModel != null) {
            if(!payModel.showSureBtn()){
                dismiss();
            }
        }

    }

    @Override
    public final void onTick(CountdownManager.TimeParts t) {
        // Only the end of the countdown matters here.
    }

    /**
     * Called when the 5000 ms countdown started in the local-image branch runs out.
     */
    @Override
    public final void onFinish() {
        dismiss();
    }

    /**
     * Both infinite animators are cancelled here, however the dialog closes, so they do not keep
     * running after it.
     */
    @Override
    public void onDestroyView() {
        // The animators are null only if onViewCreated did not get as far as creating them.
        if(rotateAnimator != null) {
            rotateAnimator.cancel();
        }
        if(scaleAnimator != null) {
            scaleAnimator.cancel();
        }
        super.onDestroyView();
    }
}
