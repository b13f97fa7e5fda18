/*
 * Shows the shared history between the signed-in user and the friend whose uid arrives in the
 * "friendUid" extra. onCreate binds the views and wires the top bar's right button to capture the
 * whole scroll view and open a share sheet. It then posts the uid to the common-events endpoint.
 * The callback parses the reply into three event lists, the two user headers and an affinity bar.
 * The screenshot bitmap is a field shared by the share callbacks and onDestroy, which recycles it,
 * and tapping the friend's avatar opens that user's profile.
 */
package com.ralrelio.xiaodupi.controller.main.chat.friend;
import unnamed.ImageSizeUtil;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralrelio.component.base.widget.RoundedAvatarView;
import com.ralrelio.component.base.widget.textView.XDPTextView;
import com.ralrelio.xiaodupi.controller.main.chat.friend.view.CommonEventsFriendView;
import com.ralrelio.xiaodupi.controller.main.chat.friend.view.CommonEventsInteractionView;
import com.ralrelio.xiaodupi.controller.main.photo.PhotoPublishActivity;
import com.ralrelio.xiaodupi.model.chat.CommonEventsData;
import com.ralrelio.xiaodupi.view.widget.VipNameView;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

import unnamed.ApiClient;
import unnamed.BackActivity;
import unnamed.BitmapUtils;
import unnamed.RequestManager;
import unnamed.DensityUtil;
import unnamed.ImageUtils;
import unnamed.JsonConverter;
import unnamed.R;
import unnamed.ShareListener;
import unnamed.ShareManager;
import unnamed.ShareStyle;
import unnamed.ShareType;
import unnamed.SoundPlayer;
import unnamed.UserNavigator;

/**
 * 共同经历
 * 朋友的好感度
 */

public class CommonEventsActivity extends BackActivity implements  ShareListener{

    public CommonEventsActivity(){}

    /**
     * The left side shows the current user, filled from user_info, and the right side shows the
     * friend, filled from friend_user_info.
     */
    @BindView(R.id.commonevents_user_head_left) RoundedAvatarView UserHeadLeft;
    @BindView(R.id.commonevents_user_name_left) VipNameView UserNameLeft;

    @BindView(R.id.commonevents_user_head_right) RoundedAvatarView UserHeadRight;
    @BindView(R.id.commonevents_user_name_right) VipNameView UserNameRight;

    /**
     * These containers are cleared and then refilled with one child view per event in the
     * response.
     */
    @BindView(R.id.ll_commonevents_friend_events) LinearLayout llFriendEvents;
    @BindView(R.id.ll_commonevents_receive_interaction_events) LinearLayout llReceiveInteractionEvents;
    @BindView(R.id.ll_commonevents_give_interaction_events) LinearLayout llGiveInteractionEvents;

    /**
     * topBar is hidden during capture so it does not appear in the screenshot; allView is the
     * content that gets captured.
     */
    @BindView(R.id.top_bar) RelativeLayout topBar;
    @BindView(R.id.all_view) ScrollView allView;

    /**
     * LvFill is the bar whose width is scaled to the affinity percent, LvText shows that percent
     * as text, and LvImg shows the image from relation_info.
     */
    @BindView(R.id.commonevents_lv_fill) XDPTextView LvFill;
    @BindView(R.id.commonevents_lv_text) XDPTextView LvText;
    @BindView(R.id.commonevents_lv_img) ImageView LvImg;

    /**
     * These lists are filled by addAll in the request callback; they start empty, so if the
     * callback never runs the sections stay empty.
     */
    List<CommonEventsData.FriendEventsBean> friendEvents=new ArrayList<>();
    List<CommonEventsData.ReceiveInteractionEventsBean> receiveInteractionEvents = new ArrayList<>();
    List<CommonEventsData.GiveInteractionEventsBean> giveInteractionEvents = new ArrayList<>();

    /**
     * Read from the launching Intent; it is used both as the request parameter and by the avatar
     * click.
     */
    private String friendUid;

    /**
     * Holds the latest capture; each tap of the screenshot button replaces it, and the share
     * callbacks and onDestroy use whatever it holds at that moment.
     */
    Bitmap screenshot;


    @Override
    public void onCreate(Bundle savedInstanceState) {

        // The layout is set before super.onCreate and ButterKnife.bind, so the bound views exist
        // when binding runs.
        setContentView(R.layout.activity_commonevents);

        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);

        //截图按钮
        rightButton.setBackgroundResource(R.drawable.rw_btn_jietu);
        rightButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The visibility changes happen synchronously around the capture: the bar is
                // hidden, the scroll view is drawn to a bitmap over the given background, and then
                // the bar is shown again.
                topBar.setVisibility(View.INVISIBLE);//截图时把顶部设置消失
                screenshot = ImageSizeUtil.captureScrollView(allView, R.drawable.xdp_common_bg);
                SoundPlayer.getInstance().playSound(CommonEventsActivity.this, R.raw.take_picture);
                topBar.setVisibility(View.VISIBLE);

                // The share type list and listener are built on a new thread, but the bitmap they
                // use was already captured on the UI thread.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        // Seven targets are offered: five social services, posting as a photo, and
                        // saving to the device.
                        List<ShareType> shareTypes = new ArrayList<ShareType>();
                        shareTypes.add(ShareType.QQ);
                        shareTypes.add(ShareType.QQ_ZONE);
                        shareTypes.add(ShareType.WECHAT);
                        shareTypes.add(ShareType.WECHAT_GROUP);
                        shareTypes.add(ShareType.WEIBO);
                        shareTypes.add(ShareType.PHOTO);
                        shareTypes.add(ShareType.SAVE);

                        ShareListener shareListener = new ShareListener() {
                            @Override
                            public void onShareTypeClicked(ShareType shareType) {
                                // SAVE writes the bitmap under a timestamped name into the
                                // screenshot folder with a toast text. PHOTO saves it without a
                                // toast and hands the file to the publish screen.
                                if (shareType == ShareType.SAVE) {
                                    String fileName = "screenShot" + System.currentTimeMillis() + ".jpg";
                                    BitmapUtils.saveBitmap(screenshot, CommonEventsActivity.this, fileName,
                                            getString(R.string.save_image_toast), BitmapUtils.SCREENSHOT_DIR, false);
                                    onShareEnd(ShareType.SAVE);
                                } else if (shareType == ShareType.PHOTO) {
                                    String fileName = "screenShot" + System.currentTimeMillis() + ".jpg";
                                    String path = BitmapUtils.saveBitmap(screenshot, CommonEventsActivity.this, fileName, null, null, false);
                                    // If the save returns null, nothing is opened and onShareEnd
                                    // is not called for PHOTO.
                                    if (path != null) {
                                        Uri bitmapUri = Uri.fromFile(new File(path));
                                        ArrayList<String> photoPathList = new ArrayList<String>();
                                        // The publish screen receives a file URI string in the
                                        // PHOTO_PATH_LIST extra.
                                        photoPathList.add(bitmapUri.toString());
                                        Intent intent = new Intent(CommonEventsActivity.this, PhotoPublishActivity.class);
                                        intent.putStringArrayListExtra("PHOTO_PATH_LIST", photoPathList);
                                        CommonEventsActivity.this.startActivity(intent);
                                        onShareEnd(ShareType.PHOTO);
                                    }
                                }
                            }

                            @Override
                            public void onShareEnd(ShareType shareType) {
                                // Reports a finished share to the daily achievement endpoint, with
                                // no parameters and no callback.
                                new ApiClient().post("xdpAchievement/achievementDailyShareUpdate", null, null);
                            }
                        };
                        // This local listener handles the clicks, not the activity's own
                        // ShareListener methods. It is set before share is called so it is in
                        // place when the sheet opens.
                        ShareManager.getInstance().setShareListener(shareListener);
                        ShareManager.getInstance().share(CommonEventsActivity.this, "", "", "", R.drawable.icon_rect, "", null, screenshot, shareTypes, true, "share_type_common_events", true, ShareStyle.DEFAULT);
                    }
                }).start();
            }
        });

        // Null if the extra is absent; in that case it goes into the request map as null.
        friendUid = getIntent().getStringExtra("friendUid");

        // Both name views get the same 6dp padding, converted to pixels for the screen density.
        UserNameLeft.setNamePadding(DensityUtil.dpToPx(CommonEventsActivity.this,6f),DensityUtil.dpToPx(CommonEventsActivity.this,6f));
        UserNameRight.setNamePadding(DensityUtil.dpToPx(CommonEventsActivity.this,6f),DensityUtil.dpToPx(CommonEventsActivity.this,6f));

        //请求网络数据
        Map<String, String> map = new HashMap<>();
        map.put("friend_uid", friendUid);

        // Posts friend_uid; onData receives the response object, and its toString is parsed into
        // CommonEventsData.
        postHTTPData("xdpFriend/getFriendCommonEvents", map, JSONObject.class, true, true, new RequestManager.DataCallback() {
            @Override
            public void onData(Object data) {
                CommonEventsData jsonDataModel = JsonConverter.Holder.INSTANCE.fromJson(data.toString(), CommonEventsData.class);
                // addAll is called directly on the getter results, so the response is expected to
                // carry all three lists.
                friendEvents.addAll(jsonDataModel.getFriend_events());
                receiveInteractionEvents.addAll(jsonDataModel.getReceive_interaction_events());
                giveInteractionEvents.addAll(jsonDataModel.getGive_interaction_events());

                //用户个人信息
                CommonEventsData.UserInfoBean userInfo = jsonDataModel.getUser_info();
                CommonEventsData.FriendUserInfoBean friend_user_info = jsonDataModel.getFriend_user_info();
                if(userInfo!=null){
                    // The gender string must parse as an integer. The VIP image is hidden after
                    // the name is set.
                    UserNameLeft.setNameWithGender(userInfo.getVip_level(),userInfo.getNickname(),Integer.parseInt(userInfo.getXdp_gender()));
                    UserNameLeft.hideVipImg();
                    UserHeadLeft.setAvatar(userInfo.getAvatar_border(),userInfo.getImage(),userInfo.getMedia_name());
                }
                if(friend_user_info!=null){
                    UserNameRight.setNameWithGender(friend_user_info.getVip_level(),friend_user_info.getNickname(),Integer.parseInt(friend_user_info.getXdp_gender()));
                    UserNameRight.hideVipImg();
                    UserHeadRight.setAvatar(friend_user_info.getAvatar_border(),friend_user_info.getImage(),friend_user_info.getMedia_name());
                }

                //往一起的时间
                llFriendEvents.removeAllViews();
                for(int i=0;i<friendEvents.size();i++){
                    CommonEventsFriendView commonEventsFriendView=new CommonEventsFriendView(CommonEventsActivity.this);
                    commonEventsFriendView.setData(friendEvents.get(i));
                    llFriendEvents.addView(commonEventsFriendView);
                }

                //收到的互动
                llReceiveInteractionEvents.removeAllViews();
                for(int i=0;i<receiveInteractionEvents.size();i++){
                    CommonEventsInteractionView commonEventsInteractionView=new CommonEventsInteractionView(CommonEventsActivity.this);
                    commonEventsInteractionView.setReceiveData(receiveInteractionEvents.get(i));
                    llReceiveInteractionEvents.addView(commonEventsInteractionView);
                }

                //送出的互动
                llGiveInteractionEvents.removeAllViews();
                for(int i=0;i<giveInteractionEvents.size();i++){
                    CommonEventsInteractionView commonEventsInteractionView=new CommonEventsInteractionView(CommonEventsActivity.this);
                    commonEventsInteractionView.setGiveData(giveInteractionEvents.get(i));
                    llGiveInteractionEvents.addView(commonEventsInteractionView);
                }
                //好感度条
                CommonEventsData.RelationInfoBean relation_info = jsonDataModel.getRelation_info();
                // This uses the bar's current laid-out width. For example, a width of 600px and a
                // percent of 45 give 600*0.45 = 270px, while a width of 0 gives 0. relation_info
                // is read without a null check, so the response is expected to include it.
                int width = LvFill.getWidth();
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) LvFill.getLayoutParams();
                // Dividing by 100f is float division, so the fraction survives until the int cast
                // truncates it.
                params.width= (int) (width*(relation_info.getPercent()/100f));
                LvFill.setLayoutParams(params);
                LvText.setText(relation_info.getPercent()+"%");
                ImageUtils.with(CommonEventsActivity.this).load(relation_info.getImage()).into(LvImg);
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Recycling frees the last capture's pixels; the null check covers the case where no
        // screenshot was ever taken.
        if (screenshot != null){
            screenshot.recycle();
        }
    }

    /**
     * Share clicks are handled by the listener registered in the screenshot handler, so this
     * method does nothing.
     */
    @Override
    public void onShareTypeClicked(ShareType shareType) {

    }

    @Override
    public void onShareEnd(ShareType shareType) {
        // Makes the top bar's right button visible again.
        rightButton.setVisibility(View.VISIBLE);
    }

    //点击好友头像
    @OnClick(R.id.commonevents_user_head_right)
    void clickUserHeadRight() {
        // Opens the friend's profile using the uid taken from the Intent.
        UserNavigator.openUserProfile(this,friendUid, false);
    }
}
