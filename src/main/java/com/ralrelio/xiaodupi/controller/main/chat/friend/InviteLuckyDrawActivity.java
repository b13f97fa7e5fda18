/*
 * Shows an eight-slot prize dial filled from the invite task in the launching intent, and runs one
 * draw per tap. The draw response's award_id is matched against the task's award list to pick a
 * slot, and the dial spins so that slot ends under the pointer. After the spin has time to finish,
 * the award JSON becomes a list of award entries, and gold and VIP level are updated on the
 * locally stored user. A reward dialog then opens, and closing it opens the invite mission screen
 * and closes this one. A receive event is posted on EventBus as soon as the response arrives.
 */
package com.ralrelio.xiaodupi.controller.main.chat.friend;

import unnamed.RequestManager;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralrelio.component.base.model.IModel;
import com.ralrelio.component.base.widget.button.ScaleButton;
import com.ralrelio.xiaodupi.controller.main.chat.friend.view.InviteAwardDialItemView;
import com.ralrelio.xiaodupi.controller.main.school.sign.view.GetAwardDialog;
import com.ralrelio.xiaodupi.model.chat.InviteTask;
import com.ralrelio.xiaodupi.model.event.InviteReceiveAwardEvent;
import com.ralrelio.xiaodupi.model.mission.Award;
import com.ralrelio.xiaodupi.model.mission.CommonAward;
import com.ralrelio.xiaodupi.model.sign.SignAward;

import org.json.JSONObject;

import unnamed.AwardDialogs;
import unnamed.BackActivity;
import unnamed.AwardDialogDismissAdapter;
import unnamed.DateFormatter;

import unnamed.R;
import unnamed.UserManager;
import de.greenrobot.event.EventBus;

public class InviteLuckyDrawActivity extends BackActivity {

    @BindView(R.id.title_img)
    ImageView title;
    @BindView(R.id.rl_dial)
    RelativeLayout dialRl;
    @BindView(R.id.rl_dial_bg)
    RelativeLayout dialBgRl;
    @BindView(R.id.btn_draw)
    ScaleButton drawBtn;

    /**
     * The eight slots map in order to award list indices 0 to 7, the same order the spin angle is
     * computed from.
     */
    @BindView(R.id.item_one)
    InviteAwardDialItemView AwardOne;
    @BindView(R.id.item_two)
    InviteAwardDialItemView AwardTwo;
    @BindView(R.id.item_three)
    InviteAwardDialItemView AwardThree;
    @BindView(R.id.item_four)
    InviteAwardDialItemView AwardFour;
    @BindView(R.id.item_five)
    InviteAwardDialItemView AwardFive;
    @BindView(R.id.item_six)
    InviteAwardDialItemView AwardSix;
    @BindView(R.id.item_seven)
    InviteAwardDialItemView AwardSeven;
    @BindView(R.id.item_eight)
    InviteAwardDialItemView AwardEight;

    InviteTask missionTask;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_invite_lucky_draw);
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        // Null when the launching intent carries no "missionData" parcel.
        missionTask = getIntent().getParcelableExtra("missionData");
        title.setBackgroundResource(R.drawable.jl_image_jianglibiaoti);
        leftButton.setBackgroundResource(R.drawable.common_btn_fanhui);
        // Slots are filled only when the task has exactly eight awards; any other count leaves
        // every slot as the layout draws it.
        if (missionTask != null && missionTask.getAwardList() != null && missionTask.getAwardList().size() == 8){
            AwardOne.setData(missionTask.getAwardList().get(0));
            AwardTwo.setData(missionTask.getAwardList().get(1));
            AwardThree.setData(missionTask.getAwardList().get(2));
            AwardFour.setData(missionTask.getAwardList().get(3));
            AwardFive.setData(missionTask.getAwardList().get(4));
            AwardSix.setData(missionTask.getAwardList().get(5));
            AwardSeven.setData(missionTask.getAwardList().get(6));
            AwardEight.setData(missionTask.getAwardList().get(7));
        }
    }

    @OnClick(R.id.btn_draw)
    void clickDraw(){
        postHTTPData("xdp/getInviteUserAward", null, JSONObject.class, new RequestManager.DataCallback() {
            @Override
            public void onData(Object data) {
                JSONObject obj = (JSONObject) data;
                String awardId;
                // Without award_id no slot is matched and nothing spins, but the delayed dialog
                // below is still scheduled.
                if (!obj.isNull("award_id")){
                    awardId = IModel.optString(obj,"award_id");
                    int rotate = -1;
                    // Finds the first award whose id equals award_id; rotate stays -1 when none
                    // does.
                    for (int i = 0; i < missionTask.getAwardList().size() ; i++){
                        if (TextUtils.equals(awardId,missionTask.getAwardList().get(i).getId())){
                            rotate = i;
                            break;
                        }
                    }
                    if (rotate >= 0){
                        //转动盘
                        Animation rotateAnimation = new RotateAnimation(0, (float) (3600 + 360 - (rotate * 45) - 22.5),
                                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                        rotateAnimation.setDuration(3000);
                        // Keeps the dial at its final angle after the 3000 ms spin instead of
                        // snapping back.
                        rotateAnimation.setFillAfter(true);
                        dialRl.startAnimation(rotateAnimation);

                        // Nothing here re-enables the button, so each visit allows one spin.
                        drawBtn.setEnabled(false);
                    }
                }

                // 3500 ms is 500 ms longer than the spin, so the dialog appears after the dial
                // stops.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        CommonAward commonAward = new CommonAward(InviteLuckyDrawActivity.this, IModel.optJSONObject(obj, "award"));
                        SignAward signAward = new SignAward();
                        // The list holds clothes, then consumables, then common awards, then gold,
                        // experience and health entries for each one above zero.
                        signAward.awards.addAll(commonAward.clothesAwards);
                        signAward.awards.addAll(commonAward.consumableAwards);
                        signAward.awards.addAll(commonAward.getCommonAwards());
                        if (commonAward.gold > 0) {
                            Award goldReward = new Award("drawable://" + R.drawable.award_pic_gold, "肚皮糖X" + commonAward.gold);
                            signAward.awards.add(goldReward);
                            int gold = UserManager.INSTANCE.getUser(InviteLuckyDrawActivity.this).gold;
                            // Only gold is added to the locally stored user; experience and health
                            // are only displayed.
                            UserManager.INSTANCE.setGold(gold + commonAward.gold, InviteLuckyDrawActivity.this);
                        }
                        if (commonAward.exp > 0) {
                            Award goldReward = new Award("drawable://" + R.drawable.award_pic_exp, "经验X" + commonAward.exp);
                            signAward.awards.add(goldReward);
                        }

                        if (commonAward.hp > 0) {
                            Award goldReward = new Award("drawable://" + R.drawable.award_pic_hp, "健康值X" + commonAward.hp);
                            signAward.awards.add(goldReward);
                        }
                        if (commonAward.getCommonAwards() != null && commonAward.getCommonAwards().size()>0) {
                            for (Award award : commonAward.getCommonAwards()) {
                                // Sets VIP level 1 when a common award carries vip update info,
                                // the user's level is 0 or below, and the expiry in seconds is
                                // later than now; current milliseconds are divided by 1000 to
                                // match.
                                if (award.getUpdateInfo() != null && TextUtils.equals(award.getUpdateInfo().getType(), "vip") && UserManager.INSTANCE.getUser(InviteLuckyDrawActivity.this).getLevel() <= 0 && award.getUpdateInfo().getMemberExpireDatetime() > DateFormatter.currentTimeMillis() / 1000L) {
                                    UserManager.INSTANCE.setVipLevel(1,InviteLuckyDrawActivity.this);
                                }
                            }
                        }
                        GetAwardDialog dialog = new GetAwardDialog();
                        dialog.signAward = signAward;
                        dialog.enabledFlag = true;
                        dialog.showVipButton = true;
                        dialog.dismissListener = new AwardDialogDismissAdapter(new AwardDialogs.AwardDismissListener() {
                            @Override
                            public void onDismiss() {
                                startActivity(new Intent(InviteLuckyDrawActivity.this,InviteMissionActivity.class));
                                finish();
                            }
                        });
                        dialog.show(InviteLuckyDrawActivity.this.getSupportFragmentManager(), "award");
                        dialog.dismissAfter(-100);
                    }
                }, 3500);

                // Posted right after the delay is scheduled, so listeners hear of the award before
                // the dialog appears.
                EventBus.getDefault().post(new InviteReceiveAwardEvent());
            }
        });
    }

    /**
     * Created on the thread that builds the activity, so the delayed runnable runs there;
     * onDestroy drops any pending runnable so no dialog opens for a destroyed activity.
     */
    Handler handler = new Handler();

    @Override
    protected void onDestroy() {
        super.onDestroy();
        handler.removeCallbacksAndMessages(null);
    }
}
