/*
 * Lets the user switch teenager mode on or off, treating UserManager.INSTANCE.flagged as the
 * current state. onCreate binds the views, sets the button label and the rule text, and hides the
 * button when the stored isForceTeenager preference is 1. A tap opens a confirm dialog. Confirming
 * posts the opposite state to xdp/setUserTeenager, stores the returned is_teenager as the new
 * flag, posts a UserTeenagerStatusChangeEvent and closes the screen. A failed request only closes
 * the screen.
 */
package com.ralrelio.xiaodupi.controller.main.mine.settings;

import android.os.Bundle;
import android.text.SpannableString;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralrelio.component.base.widget.button.ScaleButton;
import com.ralrelio.component.base.widget.textView.XDPTextView;
import com.ralrelio.xiaodupi.model.event.UserTeenagerStatusChangeEvent;

import java.util.HashMap;

import org.json.JSONObject;

import unnamed.R;
import unnamed.AutoSizeActivity;
import unnamed.BaseHttpClient;
import unnamed.CommonDialogBuilder;
import unnamed.EmoticonSyncManager;
import de.greenrobot.event.EventBus;
import unnamed.RequestManager;
import unnamed.PreferenceUtils;
import unnamed.UserManager;

/**
 * 开启或关闭青少年模式
 */

public class SwitchTeenagerActivity extends AutoSizeActivity {

    @BindView(R.id.title_img)
    ImageView titleImg;
    @BindView(R.id.btn_switch_teenager)
    ScaleButton btnSwitch;
    @BindView(R.id.tv_teenager_rule)
    XDPTextView tvRule;

    @Override
    protected final int getLayoutId() {
        return R.layout.activity_switch_teenager;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The bound fields stay null until this call, so every view access below must come after
        // it.
        ButterKnife.bind(this);

        titleImg.setBackgroundResource(R.drawable.img_shezhi_qingshaonianmoshi);
        // The label names the action a tap would take: when flagged is true the button offers to
        // turn the mode off, otherwise to turn it on.
        if (UserManager.INSTANCE.flagged) {
            btnSwitch.setText("关闭青少年模式");
        } else {
            btnSwitch.setText("开启青少年模式");
        }

        SpannableString ss = new SpannableString("\n为了维护青少年用户在小肚皮的使用环境健康，" +
                "小肚皮推出了青少年模式，未成年用户可在青少年模式下使用小肚皮，" +
                "以保持在小肚皮的健康网络环境：\n" +
                "在青少年模式中：\n" +
                "· 有积极正面影响的内容优先显示；\n" +
                "· 最大限度过滤掉不良或界定不明确的信息；\n" +
                "· 发布的内容将被严格审核，如有不良或界定不明确的信息内容将被删除；\n" +
                "·可接受来自部分用户的信息，会被系统过滤不良和界定不明确的信息。\n" +
                "青少年模式还在不断完善优化中，感谢所有小可爱对小肚皮的支持和喜爱。\n");

        tvRule.setText(ss);

        // The default of 0 means a missing key leaves the button visible. Only the value 1 hides
        // it, which leaves no way to change the mode from this screen.
        Integer isForce = PreferenceUtils.get("isForceTeenager", 0);
        if (isForce == 1) {
            btnSwitch.setVisibility(View.GONE);
        }
    }

    @OnClick(R.id.btn_switch_teenager)
    void clickSwitchBtn() {

        // The state is read once, when the button is tapped, and is final so the nested callbacks
        // send and compare against the state the dialog message was built from.
        final boolean isTeenager = UserManager.INSTANCE.flagged;
        String msg = isTeenager ? "确定关闭青少年模式吗" : "确定开启青少年模式吗";
        CommonDialogBuilder builder = new CommonDialogBuilder();
        builder.context = this;
        builder.message = msg;
        builder.setConfirm("确定", new CommonDialogBuilder.ConfirmListener() {
                    @Override
                    public void onConfirm() {
                        HashMap params = new HashMap<>();
                        // The request asks for the opposite of the current state: flagged true
                        // sends is_open 0, flagged false sends 1.
                        params.put("is_open", isTeenager ? 0 : 1);
                        postHTTPData("xdp/setUserTeenager", params, JSONObject.class, false, false,
                                new RequestManager.DataCallback() {
                                    @Override
                                    public void onData(Object response) {
                                        JSONObject json = (JSONObject)response;
                                        // The new state comes from the server's reply, not from
                                        // the value that was requested. A reply without
                                        // is_teenager gives optInt 0, so the flag becomes false.
                                        UserManager.INSTANCE.flagged = json.optInt("is_teenager") == 1 ? true : false;

                                        // Expression changes are fetched only when the reply turns
                                        // the mode on.
                                        if (UserManager.INSTANCE.flagged) {
                                            EmoticonSyncManager.getInstance().fetchExpressionChanges(getApplicationContext());
                                        }
                                        // The event is posted in both directions, so subscribers
                                        // must read the flag themselves to learn the new state.
                                        EventBus.getDefault().post(new UserTeenagerStatusChangeEvent());

                                        finish();
                                    }
                                }, new RequestManager.ErrorCallback() {
                                    @Override
                                    public void onError(BaseHttpClient.RequestError error) {
                                        // On error the flag is left as it was and no event is
                                        // posted; the screen just closes.
                                        finish();
                                    }
                                });
                    }
                })
                .show();

    }
}
