/*
 * Entry screen for sign-in and sign-up. The user either enters a phone number, which is checked
 * against the server and routed to login or to verification, or picks nickname login or email
 * registration. An agreement checkbox gates the login buttons, and the agreement text holds two
 * tappable spans that open web pages. Guest users see a reduced set: a back button, but no
 * agreement row, no nickname login and no email button. On creation it also requests storage and
 * audio permissions, and then, whatever the result, may prompt at most once a day to re-enable
 * notifications.
 */
package com.ralrelio.xiaodupi.controller.login;

import com.yanzhenjie.permission.Action;
import com.yanzhenjie.permission.Rationale;
import com.yanzhenjie.permission.RequestExecutor;
import android.Manifest;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralrelio.xiaodupi.R;
import com.ralrelio.xiaodupi.controller.base.WebActivity;
import com.ralrelio.xiaodupi.controller.login.base.LoginBaseActivity;
import com.ralrelio.xiaodupi.model.IModel;
import com.ralrelio.xiaodupi.utils.DPParticleSystem;
import com.ralrelio.xiaodupi.view.dialog.CommonOneBtnDialog;
import com.ralrelio.component.base.widget.button.ScaleButton;

import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

import unnamed.ClickUtils;
import unnamed.GuestManager;
import unnamed.HttpCallbacks;
import unnamed.LaunchHelper;
import unnamed.PermissionHelper;
import unnamed.PreferenceUtils;
import unnamed.TimeUtils;
import unnamed.ValidateUtils;

public class StartActivity extends LoginBaseActivity {
    @BindView(R.id.rl_root) RelativeLayout rlRoot;
    @BindView(R.id.et_phone_number) EditText phoneNumberEt;
    @BindView(R.id.tv_warn) TextView warnTv;
    @BindView(R.id.btn_continue) ScaleButton continueBtn;
    @BindView(R.id.btn_nickname_login) ScaleButton nicknameLoginBtn;
    @BindView(R.id.btn_wechat) ScaleButton wechatBtn;
    @BindView(R.id.btn_qq) ScaleButton qqBtn;
    @BindView(R.id.btn_weibo) ScaleButton weiboBtn;
    @BindView(R.id.rl_agreement) RelativeLayout agreementRl;
    @BindView(R.id.ib_agreement) ImageButton agreementBtn;
    @BindView(R.id.tv_agreement_text) TextView tvAgreementText;
    @BindView(R.id.rl_rule) LinearLayout ruleLayout;
    @BindView(R.id.btn_email_register) ScaleButton emailRegistBtn;

    /**
     * This is set by clickContinue and read back in checkPhoneRegistered's success callback to
     * pass the number on to the next screen.
     */
    private String phoneNumber;
    private DPParticleSystem particleSystem;
    private DPParticleSystem secondParticleSystem;
    private ValueAnimator bounceAnimator;
    private ValueAnimator slideAnimator;
    private ValueAnimator fadeAnimator;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_start);

        // As in the other login screens, the layout is set before the base onCreate so that setup
        // sees this layout's views.
        super.onCreate(savedInstanceState);

        // Swipe-back is turned off, so this screen cannot be dismissed by a swipe gesture.
        setSwipeBackEnable(false);

        ButterKnife.bind(this);

        // The last four characters name the privacy policy, the four before the conjunction the user agreement
        SpannableString highLightSS = new SpannableString("我已阅读并同意用户协议和隐私政策");
        // The text is 16 characters long, so length-4 to length covers indices 12 to 15 and
        // length-9 to length-5 covers 7 to 10. Index 11, the conjunction, stays unstyled between
        // the two links.
        highLightSS.setSpan(new UnderlineSpan(), highLightSS.length() - 4, highLightSS.length(), 0);
        highLightSS.setSpan(new UnderlineSpan(), highLightSS.length() - 9, highLightSS.length() - 5, 0);
        highLightSS.setSpan(new ForegroundColorSpan(Color.parseColor("#157293")), highLightSS.length() - 4, highLightSS.length(), 0);
        highLightSS.setSpan(new ForegroundColorSpan(Color.parseColor("#157293")), highLightSS.length() - 9, highLightSS.length() - 5, 0);
        tvAgreementText.setHighlightColor(Color.GRAY);
        // LinkMovementMethod is required for a ClickableSpan to receive taps; the gray highlight
        // shows while a span is pressed.
        tvAgreementText.setMovementMethod(LinkMovementMethod.getInstance());
        highLightSS.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View view) {
                // ClickUtils.isFastClick filters out rapid repeat taps, so a quick double tap
                // opens a single web page.
                if (!ClickUtils.isFastClick()) {
                    Intent intent = new Intent(StartActivity.this, WebActivity.class);
                    intent.putExtra("WebUrl", "http://www.app.example/web/privacy");
                    startActivity(intent);
                }
            }

            // updateDrawState is left empty so the span applies no default link color or
            // underline; the explicit spans above supply the styling instead.
            @Override
            public void updateDrawState(TextPaint ds) {
            }
        }, highLightSS.length() - 4, highLightSS.length(), 0);
        highLightSS.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View view) {
                if (!ClickUtils.isFastClick()) {
                    Intent intent = new Intent(StartActivity.this, WebActivity.class);
                    intent.putExtra("WebUrl", "http://www.app.example/web/about");
                    startActivity(intent);
                }
            }

            @Override
            public void updateDrawState(TextPaint ds) {
            }
        }, highLightSS.length() - 9, highLightSS.length() - 5, 0);
        tvAgreementText.setText(highLightSS);

        // The checkbox starts checked, and the login buttons keep their layout-given enabled state
        // until the agreement row is tapped.
        agreementBtn.setSelected(true);
        // Guests get a back button but no agreement row and no nickname login; non-guests get the
        // reverse.
        backBtn.setVisibility(GuestManager.getInstance().isGuest(StartActivity.this) ? View.VISIBLE: View.INVISIBLE);
        ruleLayout.setVisibility(GuestManager.getInstance().isGuest(StartActivity.this) ? View.INVISIBLE: View.VISIBLE);
        nicknameLoginBtn.setVisibility(!GuestManager.getInstance().isGuest(StartActivity.this) ? View.VISIBLE: View.INVISIBLE);
        LaunchHelper.init(this);
        boolean showEmailBtn = (boolean) PreferenceUtils.get(getApplicationContext(), "ShowEmailRegisterBtn", false);
        // The email button is shown only when the stored flag is true and the user is not a guest;
        // nothing here hides it again.
        if (showEmailBtn == true && !GuestManager.getInstance().isGuest(StartActivity.this)) {
            emailRegistBtn.setVisibility(View.VISIBLE);
        }

        requestPermissions();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);

        // Each tap flips the checkbox and sets all five login buttons to match, so unchecking
        // disables them all at once.
        if (v.getId() == R.id.rl_agreement) {
            agreementBtn.setSelected(!agreementBtn.isSelected());
            qqBtn.setEnabled(agreementBtn.isSelected());
            weiboBtn.setEnabled(agreementBtn.isSelected());
            wechatBtn.setEnabled(agreementBtn.isSelected());
            continueBtn.setEnabled(agreementBtn.isSelected());
            nicknameLoginBtn.setEnabled(agreementBtn.isSelected());
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Each object is null-checked before use. Update listeners are removed before cancel so no
        // animation callback reaches this destroyed activity.
        if (particleSystem != null) {
            particleSystem.cancel();
        }
        if (secondParticleSystem != null) {
            secondParticleSystem.cancel();
        }

        if (bounceAnimator != null) {
            bounceAnimator.removeAllUpdateListeners();
            bounceAnimator.cancel();
        }
        if (slideAnimator != null) {
            slideAnimator.removeAllUpdateListeners();
            slideAnimator.cancel();
        }
        if (fadeAnimator != null) {
            fadeAnimator.removeAllUpdateListeners();
            fadeAnimator.cancel();
        }
    }

    @OnClick(R.id.btn_continue)
    public void clickContinue() {
        // The input is trimmed so surrounding spaces do not fail phone validation.
        phoneNumber = phoneNumberEt.getText().toString().trim();
        // An invalid number only shows the warning; a valid one hides any earlier warning before
        // the server check starts.
        if (!ValidateUtils.isPhoneNumber(phoneNumber)) {
            warnTv.setVisibility(View.VISIBLE);
        } else {
            warnTv.setVisibility(View.GONE);
            checkPhoneRegistered(phoneNumber);
        }
    }

    @OnClick(R.id.btn_nickname_login)
    public void clickNicknameLogin() {
        Intent intent = new Intent(this, LoginActivity.class);
        startActivity(intent);
    }

    @OnClick(R.id.btn_email_register)
    public void clickEmailRegist() {
        Intent intent = new Intent(this, VerifyEmailActivity.class);
        // CLEAR_TOP reuses a VerifyEmailActivity already in the back stack and closes the screens
        // above it, instead of stacking a second copy.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }

    private void checkPhoneRegistered(String phone) {
        Map<String, Object> map = new HashMap<>();
        map.put("phone", phone);
        // The server answers with is_exist: known numbers go to LoginActivity and unknown ones to
        // VerifyPhoneActivity, both carrying the number in loginPhoneNumber.
        postHTTPData("xdpLogin/newLogin", map, JSONObject.class, true, true, new HttpCallbacks.OnSuccessListener<JSONObject>() {
            @Override
            public void onSuccess(JSONObject data) {
                boolean isExist = IModel.optBoolean(data, "is_exist");
                if (isExist) {
                    // For a guest, an existing account cannot be bound, so a one-button dialog
                    // says so and the user stays on this screen.
                    if(GuestManager.getInstance().isGuest(StartActivity.this)) {
                        CommonOneBtnDialog commonOneBtnDialog = new CommonOneBtnDialog(StartActivity.this);
                        commonOneBtnDialog.show();
                        commonOneBtnDialog.setTipsContent("注册错误\n账号已存在\n～不可绑定游客噢～");
                        commonOneBtnDialog.setSureText("好的");
                        commonOneBtnDialog.setSureListener(null);
                    }else {
                        Intent intent = new Intent(StartActivity.this, LoginActivity.class);
                        intent.putExtra("loginPhoneNumber", phoneNumber);
                        startActivity(intent);
                    }
                } else {
                    Intent intent = new Intent(StartActivity.this, VerifyPhoneActivity.class);
                    intent.putExtra("loginPhoneNumber", phoneNumber);
                    startActivity(intent);
                }
            }
        }, null);
    }

    private void requestPermissions() {
        PermissionHelper.with(this)
                .permission(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
                .permission(Manifest.permission.RECORD_AUDIO)
                .rationale(new Rationale<List<String>>() {
                    @Override
                    public void showRationale(Context context, List<String> data, RequestExecutor executor) {
                        executor.proceed();
                    }
                })
                .onGranted(new Action() {
                    // Granted and denied both lead to the notification prompt, so it is reached
                    // whatever the user chooses.
                    @Override
                    public void onAction(List<String> data) {
                        promptNotificationPermission();
                    }
                })
                .onDenied(new Action() {
                    @Override
                    public void onAction(List<String> data) {
                        promptNotificationPermission();
                    }

                })
                .start();
    }

    private void promptNotificationPermission() {
        // A prompt needs API 19 or later, notifications turned off, and a last-ask date that is
        // not on the current day. The 0L default is the epoch, which never falls on today, so the
        // first check can prompt.
        if (Build.VERSION.SDK_INT >= 19 && !PermissionHelper.isNotificationEnabled(this)
                && !TimeUtils.isSameDay(TimeUtils.getCurrentDate(this),
                        new Date(PreferenceUtils.get(this, "askNotificationTime", 0L)))) {
            // The time is stored before the dialog opens, so even a dismissed dialog does not come
            // back until the next day.
            PreferenceUtils.put(this, "askNotificationTime", TimeUtils.currentTimeMillis());
            PermissionHelper.showSettingDialog(this, "通知权限已被关闭，请到权限中开启。", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // The package URI opens this app's details page in system settings, where
                    // notifications can be switched back on.
                    Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:" + getPackageName()));
                    startActivity(intent);
                }
            });
        }
    }
}
