/*
 * Acts as the entry screen of the login flow. It offers a phone-number field, nickname login,
 * optional email registration and three social sign-in buttons, all gated by an agreement checkbox
 * that starts ticked. onCreate wires each click to onClick, builds the agreement sentence with two
 * tappable links, asks a routed update service to check for updates, and requests storage and
 * audio permissions. After the permission request, a prompt shown at most once a day points the
 * user to app settings when notifications are off. A valid phone number is posted to the server,
 * and the answer decides whether the user goes on to password login or to phone verification.
 */
package com.ralrelio.login.activity;

import com.yanzhenjie.permission.Rationale;
import com.yanzhenjie.permission.RequestExecutor;
import android.Manifest;
import android.animation.ValueAnimator;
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

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.ralrelio.component.base.model.IModel;
import com.ralrelio.component.base.widget.button.ScaleButton;
import com.ralrelio.login.base.LoginBaseActivity;
import com.ralrelio.xiaodupi.api.update.IModuleUpdateService;

import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

import unnamed.ClickThrottle;
import unnamed.DateFormatter;
import unnamed.PermissionCallback;
import unnamed.PermissionRequest;
import unnamed.PreferenceUtils;
import unnamed.R;
import unnamed.RequestManager;
import unnamed.StringUtils;

@Route(path = "/moduleLogin/startActivity")
public class StartActivity extends LoginBaseActivity {
    @BindView(R.id.tv_agreement_text)
    TextView tvAgreementText;
    @BindView(R.id.ib_agreement_btn)
    ImageButton agreementBtn;
    @BindView(R.id.btn_qq)
    ScaleButton qqBtn;
    @BindView(R.id.btn_wechat)
    ScaleButton wechatBtn;
    @BindView(R.id.btn_weibo)
    ScaleButton weiboBtn;
    @BindView(R.id.warn_tv)
    TextView warnTv;
    @BindView(R.id.rl_agreement)
    RelativeLayout agreementRl;
    @BindView(R.id.phone_number_et)
    EditText phoneNumberEt;
    @BindView(R.id.btn_continue)
    ScaleButton continueBtn;
    @BindView(R.id.btn_email_regist)
    ScaleButton emailRegistBtn;
    @BindView(R.id.btn_nickname_login)
    ScaleButton nicknameLoginBtn;
    @BindView(R.id.rl_root)
    RelativeLayout rlRoot;
    @BindView(R.id.rule_layout)
    LinearLayout ruleLayout;

    /**
     * Holds the trimmed number from the last continue tap. The request callback reads this field
     * when the response arrives, rather than a copy taken at tap time.
     */
    String phone;

    private ValueAnimator fadeAnimator, slideAnimator, pulseAnimator;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The layout is set before super.onCreate, and the views are bound only after both have
        // run.
        setContentView(R.layout.activity_start);
        super.onCreate(savedInstanceState);
        setSwipeBackEnable(false);

        ButterKnife.bind(StartActivity.this);
        continueBtn.setOnClickListener(this);
        nicknameLoginBtn.setOnClickListener(this);
        emailRegistBtn.setOnClickListener(this);
        agreementRl.setOnClickListener(this);
        qqBtn.setOnClickListener(this);
        weiboBtn.setOnClickListener(this);
        wechatBtn.setOnClickListener(this);

        // The sentence is 16 characters long. So length-9 to length-5 (7 to 11) covers 用户协议, the
        // user agreement, and length-4 to length (12 to 16) covers 隐私政策, the privacy policy. Each
        // range gets an underline, the same fixed color and, further down, its own click span.
        SpannableString spanableInfo = new SpannableString("我已阅读并同意用户协议和隐私政策");
        spanableInfo.setSpan(new UnderlineSpan(), spanableInfo.length() - 4, spanableInfo.length(), 0);
        spanableInfo.setSpan(new UnderlineSpan(), spanableInfo.length() - 9, spanableInfo.length() - 5, 0);
        spanableInfo.setSpan(new ForegroundColorSpan(Color.parseColor("#157293")), spanableInfo.length() - 4, spanableInfo.length(), 0);
        spanableInfo.setSpan(new ForegroundColorSpan(Color.parseColor("#157293")), spanableInfo.length() - 9, spanableInfo.length() - 5, 0);
        // Gray is the highlight drawn while a link span is being pressed.
        tvAgreementText.setHighlightColor(Color.GRAY);

        ClickableSpan useSpan = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                // ClickThrottle drops rapid repeated taps, so one tap opens the page only once.
                // This span opens the routed web screen with the agreement page as its WebUrl.
                if (!ClickThrottle.isRapidClick()) {
                    ARouter.getInstance().build("/moduleXdpAndroid/WebActivity").withString("WebUrl", "http://www.app.example/web/about").navigation();
                }
            }

            // Left empty so that ClickableSpan doesn't apply its own link color and underline. The
            // look comes only from the spans set above.
            @Override
            public void updateDrawState(TextPaint ds) {
            }
        };

        ClickableSpan detailSpan = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                if (!ClickThrottle.isRapidClick()) {
                    ARouter.getInstance().build("/moduleXdpAndroid/WebActivity").withString("WebUrl", "http://www.app.example/web/privacy").navigation();
                }
            }

            @Override
            public void updateDrawState(TextPaint ds) {
            }
        };
        // The click spans reuse the ranges above: detailSpan opens the privacy page from the last
        // four characters, and useSpan opens the agreement page from the four characters before 和.
        spanableInfo.setSpan(detailSpan, spanableInfo.length() - 4, spanableInfo.length(), 0);
        spanableInfo.setSpan(useSpan, spanableInfo.length() - 9, spanableInfo.length() - 5, 0);
        // LinkMovementMethod makes the TextView pass taps on to the click spans; without it the
        // links would not respond.
        tvAgreementText.setMovementMethod(LinkMovementMethod.getInstance());
        tvAgreementText.setText(spanableInfo);
        // The agreement starts accepted, so the gated buttons begin enabled until the user unticks
        // it in onClick.
        agreementBtn.setSelected(true);
        leftButton.setVisibility(View.INVISIBLE);
        ruleLayout.setVisibility(View.VISIBLE);
        nicknameLoginBtn.setVisibility(View.VISIBLE);
        // The update service is looked up by route and can be null. In that case no update check
        // runs.
        IModuleUpdateService moduleUpdateService = (IModuleUpdateService) ARouter.getInstance().build("/moduleXdpAndroid/UpdateService").navigation();
        if (moduleUpdateService != null) {
            moduleUpdateService.checkUpdate(this);
        }

        // The email button is only made visible when the stored flag is true; otherwise it keeps
        // the visibility set in the layout.
        boolean show_email_register_btn = PreferenceUtils.get(getApplicationContext(), "ShowEmailRegisterBtn", false);
        if (show_email_register_btn) {
            emailRegistBtn.setVisibility(View.VISIBLE);
        }
        PermissionRequest.Builder permissionRequest = PermissionRequest.builder(this)
                .permissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
                .permissions(Manifest.permission.RECORD_AUDIO);
        // The rationale step continues the request at once, without showing any explanation.
        permissionRequest.rationale = new Rationale<List<String>>() {
            @Override
            public void showRationale(android.content.Context context, List<String> data, RequestExecutor executor) {
                executor.execute();
            }
        };
        // On Android 4.4 and later, this checks whether notifications are off and the stored ask
        // time falls on a different day from today. If so, it updates the time and shows a dialog
        // that opens the app's settings page. The default of 0 is a date long past, so the first
        // check always asks, and a second check on the same day is skipped.
        permissionRequest.denyCallback = new PermissionCallback() {
            @Override
            public void onPermissionDenied(List<String> permissions) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {  //19
                    boolean enabled = PermissionRequest.isNotificationEnabled(StartActivity.this);
                    if (!enabled && !DateFormatter.isSameDay(DateFormatter.currentDate(StartActivity.this), new Date(PreferenceUtils.get(StartActivity.this, "askNotificationTime", 0L)))) {
                        PreferenceUtils.put(StartActivity.this, "askNotificationTime", DateFormatter.currentTimeMillis());
                        PermissionRequest.showDialog(StartActivity.this, "通知权限已被关闭，请到权限中开启。", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:" + StartActivity.this.getPackageName()));
                                startActivity(intent);
                            }
                        });
                    }
                }
            }
        };
        // The grant path runs the same notification check, so the once-a-day prompt can appear
        // whether the permissions were granted or denied.
        permissionRequest.grantCallback = new PermissionCallback() {
            @Override
            public void onPermissionDenied(List<String> permissions) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {  //19
                    boolean enabled = PermissionRequest.isNotificationEnabled(StartActivity.this);
                    if (!enabled && !DateFormatter.isSameDay(DateFormatter.currentDate(StartActivity.this), new Date(PreferenceUtils.get(StartActivity.this, "askNotificationTime", 0L)))) {
                        PreferenceUtils.put(StartActivity.this, "askNotificationTime", DateFormatter.currentTimeMillis());
                        PermissionRequest.showDialog(StartActivity.this, "通知权限已被关闭，请到权限中开启。", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:" + StartActivity.this.getPackageName()));
                                startActivity(intent);
                            }
                        });
                    }
                }
            }
        };
        // Nothing above starts the request; the callbacks only take effect once request() runs.
        permissionRequest.request();

    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v.getId() == R.id.rl_agreement) {
            // Each tap flips the checkbox and sets five buttons to match, leaving email
            // registration as it is. From the ticked start, the first tap disables the social,
            // continue and nickname buttons, and a second tap enables them again.
            agreementBtn.setSelected(!agreementBtn.isSelected());
            qqBtn.setEnabled(agreementBtn.isSelected());
            weiboBtn.setEnabled(agreementBtn.isSelected());
            wechatBtn.setEnabled(agreementBtn.isSelected());
            continueBtn.setEnabled(agreementBtn.isSelected());
            nicknameLoginBtn.setEnabled(agreementBtn.isSelected());
        } else if (v.getId() == R.id.btn_continue) {
            // Spaces around the number are trimmed before the check. An invalid number only shows
            // the warning and sends nothing.
            phone = phoneNumberEt.getText().toString().trim();
            if (!StringUtils.isPhoneNumber(phone)) {
                warnTv.setVisibility(View.VISIBLE);
            } else {
                warnTv.setVisibility(View.GONE);

                String finalPhone = phone;
                Map<String, Object> params = new HashMap<>();
                params.put("phone", finalPhone);

                // No error callback is passed, so this method shows nothing when the request
                // fails.
                postHTTPData("xdpLogin/newLogin", params, JSONObject.class, true, true, new RequestManager.DataCallback() {
                    @Override
                    public void onData(Object o) {
                        JSONObject jsonObject = (JSONObject) o;
                        // is_exist decides the next screen: a known number goes to password login
                        // and any other number to phone verification. Both screens receive the
                        // number as loginPhoneNumber.
                        if (IModel.optBoolean(jsonObject, "is_exist")) {
                            Intent intent = new Intent(StartActivity.this, LoginActivity.class);
                            intent.putExtra("loginPhoneNumber", phone);
                            startActivity(intent);
                        } else {
                            Intent intent = new Intent(StartActivity.this, VerifyPhoneActivity.class);
                            intent.putExtra("loginPhoneNumber", phone);
                            startActivity(intent);
                        }
                    }
                }, null);
            }
        } else if (v.getId() == R.id.btn_nickname_login) {
            Intent intent = new Intent(StartActivity.this, LoginActivity.class);
            startActivity(intent);
        } else if (v.getId() == R.id.btn_email_regist) {
            Intent intent = new Intent(StartActivity.this, VerifyEmailActivity.class);
            // CLEAR_TOP removes any activities above an existing VerifyEmailActivity in the task
            // when it is started, instead of stacking a second copy on top.
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (fadeAnimator != null) {
            fadeAnimator.removeAllUpdateListeners();
            fadeAnimator.cancel();
        }
        if (slideAnimator != null) {
            slideAnimator.removeAllUpdateListeners();
            slideAnimator.cancel();
        }
        if (pulseAnimator != null) {
            pulseAnimator.removeAllUpdateListeners();
            pulseAnimator.cancel();
        }

    }
}
