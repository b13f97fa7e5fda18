/*
 * Lets the user choose a gender and submit the change to the server, paid for with a free switch
 * or with gold. onCreate fetches the free switch count and gold cost, fills the price label and
 * preselects the stored gender. Every boy or girl tap goes through selectGender, which keeps the
 * choice in isBoySelected. clickChangeGender compares that choice with the stored user and either
 * returns to TabActivity or opens a confirm dialog. The dialog's confirm posts the new gender,
 * then updates the local user, a preference flag, the event bus and gold. freeSwitchNum and
 * costGold are shared by the fetch callback and the dialog.
 */
package com.ralrelio.xiaodupi.controller.main.mine.settings;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralrelio.component.base.model.IModel;
import com.ralrelio.component.base.widget.button.ScaleButton;
import com.ralrelio.component.base.model.user.User;
import com.ralrelio.xiaodupi.controller.main.TabActivity;
import com.ralrelio.xiaodupi.model.event.ChangeGenderEvent;
import com.ralrelio.xiaodupi.view.dialog.BaseTipsDialog;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import unnamed.BackActivity;
import unnamed.BaseHttpClient;
import de.greenrobot.event.EventBus;
import unnamed.PreferenceUtils;
import unnamed.RequestManager;
import unnamed.R;
import unnamed.UrlRouter;
import unnamed.UserManager;

public class SelectGenderActivity extends BackActivity {

    @BindView(2131493136)
    Button btnSelectBoy;
    @BindView(2131493137)
    Button btnSelectGirl;
    @BindView(2131495225)
    ImageView titleImg;
    @BindView(2131495371)
    TextView tvFreeCount;
    /**
     * Stays 3 until the fetch returns, so a change tapped before the response builds its dialog
     * text from this default.
     */
    int freeSwitchNum=3;
    /**
     * Zero until the fetch returns; used both for the label and for the gold check and deduction
     * on confirm.
     */
    int costGold;
    /**
     * Written only by selectGender; true stands for gender code 1.
     */
    private boolean isBoySelected;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_gender);
        ButterKnife.bind(this);
        // A failed fetch closes the screen, so the page is never left open without a known price.
        postHTTPData("xdpLogin/getXdpGenderNum",null, JSONObject.class, false, false, new RequestManager.DataCallback() {
            @Override
            public void onData(Object data) {
                JSONObject json = (JSONObject) data;
                freeSwitchNum = IModel.optInt(json,"free_switch_num");
                costGold = IModel.optInt(json,"cost_gold");
                // A positive count shows the free changes left; zero or less shows the gold price
                // instead.
                if(freeSwitchNum >0){
                    tvFreeCount.setText("免费更换" + freeSwitchNum + "次");
                }else {
                    tvFreeCount.setText("花费"+costGold+"肚皮糖");
                }
            }
        }, new RequestManager.ErrorCallback() {
            @Override
            public void onError(BaseHttpClient.RequestError error) {
                finish();
            }
        });
        titleImg.setBackgroundResource(R.drawable.sz_image_xingbiebiaoti);
        // leftButton is inherited from BackActivity and is looked up by id here.
        leftButton = (ScaleButton) findViewById(R.id.left_btn);
        leftButton.setBackgroundResource(R.drawable.common_icon_fanhui);
        User user = UserManager.INSTANCE.getUser(this);
        // Stored gender 1 preselects boy; any other value preselects girl.
        selectGender(user.gender == 1);
    }

    /**
     * The image and the button for each gender call the same selectGender, so both taps behave
     * alike.
     */
    @OnClick(2131493811)
    void clickBoy() {
        selectGender(true);
    }

    @OnClick(2131493136)
    void clickBoyBtn() {
        selectGender(true);
    }

    @OnClick(2131493912)
    void clickGirl() {
        selectGender(false);
    }


    @OnClick(2131493137)
    void clickGirlBtn() {
        selectGender(false);
    }

    @OnClick(2131493161)
    void clickTip() {
        UrlRouter.openUrl(this, "http://www.host.example/act/activity/artical?id=811", null);
    }

    @OnClick(2131493056)
    void clickChangeGender() {
        User user = UserManager.INSTANCE.getUser(this);
        boolean gender = user.gender == 1;
        // Compares in boolean form, with stored gender 1 as boy, so an unchanged choice skips the
        // server and just goes back to TabActivity.
        if (isBoySelected == gender) {
            Toast.makeText(SelectGenderActivity.this, "性别没有变化哦~", Toast.LENGTH_SHORT).show();
            startActivity(new Intent(this, TabActivity.class));
            finish();
        }else {
            // money is the part of the message that gets highlighted
            String money ;
            String message;
            // For example, freeSwitchNum 2 gives money "1" and the free message; freeSwitchNum 0
            // with costGold 50 gives money "50" and the gold message.
            if (freeSwitchNum > 0) {
                money="1";
                message = "更换性别\n将使用"+money+"次免费次数";
            } else {
                money=String.valueOf(costGold);
                message = "确定要花费"+money+"肚皮糖\n更改性别吗";
            }
            final BaseTipsDialog dialog=new BaseTipsDialog(this,R.style.DialogTheme);
            final SpannableStringBuilder style =new SpannableStringBuilder(message);
            // Colours the first occurrence of money in message, so only the number, such as the
            // "50", is highlighted.
            style.setSpan(new ForegroundColorSpan(Color.parseColor("#fd92ad")),message.indexOf(money),message.indexOf(money)+money.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            dialog.show();
            dialog.messegeText.setTextColor(Color.parseColor("#687591"));
            dialog.setEmojiMessage(0,style);
            int btn_neutral = R.drawable.btn_dahao_xiaoji, btn_neutral_color = R.color.white, btn_negative = R.drawable.btn_dahao_jiji, btn_negative_color = R.color.white;
            dialog.cancleBtn.setVisibility(View.VISIBLE);
            dialog.cancleBtn.setText("取消");
            dialog.cancleBtn.setTextColor(dialog.getContext().getResources().getColor(btn_neutral_color));
            dialog.cancleBtn.setBackgroundResource(btn_neutral);
            // The dialog itself handles both button clicks; the listener below acts only on the
            // tag "rightButton", and any other tag does nothing here.
            dialog.cancleBtn.setOnClickListener(dialog);
            dialog.sureBtn.setVisibility(View.VISIBLE);
            dialog.sureBtn.setText("确认");
            dialog.sureBtn.setBackgroundResource(btn_negative);
            dialog.sureBtn.setOnClickListener(dialog);
            dialog.sureBtn.setTextColor(dialog.getContext().getResources().getColor(btn_negative_color));
            dialog.listener = new BaseTipsDialog.ButtonClickListener() {
                @Override
                public void onButtonClick(String buttonTag) {
                    switch (buttonTag) {
                        case "rightButton":
                            User u2 = UserManager.INSTANCE.getUser(SelectGenderActivity.this);
                            int gold = u2.gold;
                            // With less gold than costGold, a toast shows and no request is sent.
                            if (gold < costGold){
                                Toast.makeText(SelectGenderActivity.this,"肚皮糖不足",Toast.LENGTH_SHORT).show();
                                break;
                            }
                            // Server gender code is 1 for boy and 0 for girl, matching the check
                            // in onCreate.
                            final int gender = isBoySelected ? 1 : 0;
                            Map<String, Object> params = new HashMap<>();
                            params.put("xdp_gender", gender);
                            // No error callback is passed, so only a successful response changes
                            // local state.
                            postHTTPData("xdpLogin/setXdpGender", params, null, true, true, new RequestManager.DataCallback() {
                                @Override
                                public void onData(Object data) {
                                    // After the server accepts, the cached user gets the new
                                    // gender, a per-user "isSelectedGender" flag is saved, and
                                    // subscribers get a ChangeGenderEvent.
                                    User user = UserManager.INSTANCE.getUser(SelectGenderActivity.this);
                                    user.gender = gender;
                                    UserManager.INSTANCE.setUser(user, SelectGenderActivity.this);
                                    PreferenceUtils.put(SelectGenderActivity.this,"isSelectedGender" + user.userId, true);
                                    EventBus.getDefault().post(new ChangeGenderEvent(gender == 1));
                                    // Gold is read again from the cached user at response time,
                                    // not taken from the value checked in the dialog.
                                    int gold = UserManager.INSTANCE.getUser(SelectGenderActivity.this).gold;
                                    UserManager.INSTANCE.setGold(gold - costGold, SelectGenderActivity.this);
                                    startActivity(new Intent(SelectGenderActivity.this, TabActivity.class));
                                    finish();
                                }
                            });
                            break;
                        default:
                            break;
                    }
                }
            };
        }
    }

    /**
     * Sets the choice and swaps both backgrounds, so exactly one button shows its selected
     * drawable.
     */
    private void selectGender(boolean boy) {
        isBoySelected = boy;
        btnSelectBoy.setBackgroundResource(boy ? R.drawable.sz_btn_nanshengxuanzhong : R.drawable.sz_btn_weigxuanzhong);
        btnSelectGirl.setBackgroundResource(boy?R.drawable.sz_btn_weigxuanzhong : R.drawable.sz_btn_nvshengxuanzhong);
    }
}
