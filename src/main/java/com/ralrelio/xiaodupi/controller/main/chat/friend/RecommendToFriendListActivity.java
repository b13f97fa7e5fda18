/*
 * Reuses the discussion-group friend picker to choose a friend to recommend to targetFriend, the
 * friend passed in the intent. onCreate hides the group-creation controls and adds a search box
 * whose text changes go to the inherited text watcher. The replacement adapter hides the selection
 * markers on each row and handles taps itself. Tapping a row asks for confirmation, then sends an
 * IM message to targetFriend. That message holds a RecommendFriendMessage built from the tapped
 * friend's profile and names the current user as sender. When sending finishes, successfully or
 * with an error, the loading indicator is hidden, RESULT_OK is set and the screen closes.
 */
package com.ralrelio.xiaodupi.controller.main.chat.friend;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;

import com.ralrelio.xiaodupi.controller.im.model.DPFriend;
import com.ralrelio.xiaodupi.controller.im.model.DPMessage;
import com.ralrelio.xiaodupi.controller.im.model.messageContent.RecommendFriendMessage;
import com.ralrelio.xiaodupi.controller.main.chat.group.CreateDiscussionGroupActivity;
import com.ralrelio.xiaodupi.controller.main.chat.group.view.SearchBoxView;
import com.ralrelio.xiaodupi.model.chat.IMFriend;

import java.util.List;

import unnamed.TipsDialogUtils;
import unnamed.SelectableFriendItemView;
import unnamed.ImMessageSender;
import unnamed.ImMessageResendQueue;
import unnamed.R;
import unnamed.ToastUtils;
import unnamed.UserManager;

// 选择要推荐给好友的人的界面
public class RecommendToFriendListActivity extends CreateDiscussionGroupActivity {
    // 接收推荐的好友
    private DPFriend targetFriend;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Read once here. Later used for the nickname in the confirm text and as the address of
        // the message.
        targetFriend = (DPFriend) getIntent().getParcelableExtra("ExtraRecommendFriend");
        // Hides the parent's list header, title icon and right button, which this picker does not
        // use.
        rlListHead.setVisibility(View.GONE);
        titleIV.setVisibility(View.INVISIBLE);
        rightButton.setVisibility(View.GONE);

        // The search box is 160dp wide, centred in the header with a 16dp bottom margin. Its text
        // changes go to this activity, which is a TextWatcher through its parent class.
        SearchBoxView searchBoxView = new SearchBoxView(this);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams((int) getResources().getDimension(R.dimen.standard_160dp), RelativeLayout.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.CENTER_IN_PARENT);
        params.bottomMargin = (int) getResources().getDimension(R.dimen.standard_16dp);
        searchBoxView.getEtSearch().addTextChangedListener(this);
        searchBoxView.setLayoutParams(params);
        rlHeader.addView(searchBoxView);
    }

    @Override
    protected final FriendListAdapter createAdapter(List<IMFriend> friends, int callBackCode) {
        // Called by the parent, so this screen's own row binding and click handling replace the
        // default ones.
        return new RecommendFriendListAdapter(friends, callBackCode);
    }

    final class RecommendFriendListAdapter extends CreateDiscussionGroupActivity.FriendListAdapter {

        RecommendFriendListAdapter(List<IMFriend> friends, int callBackCode) {
            super(friends, callBackCode);
        }

        @Override
        protected final void bindFriendItem(SelectableFriendItemView friendItemView, int position) {
            // Lets the parent fill the row first, then hides the check, star, arrow and shift-out
            // icons, since rows here are tapped, not selected.
            super.bindFriendItem(friendItemView, position);
            friendItemView.ivCheck.setVisibility(View.GONE);
            friendItemView.ivStar.setVisibility(View.GONE);
            friendItemView.arrowIV.setVisibility(View.GONE);
            friendItemView.ivShiftOut.setVisibility(View.GONE);
        }

        @Override
        public final void onClick(View v) {
            // Only whole rows react. Their tag holds the row's position in friends, read as an
            // Integer.
            if (v instanceof SelectableFriendItemView) {
                final IMFriend friend = friends.get((Integer) v.getTag());
                String content = "确定把Ta推荐给" + targetFriend.getNickname() + "嘛？";

                TipsDialogUtils.showConfirmDialog(RecommendToFriendListActivity.this, content,
                        new TipsDialogUtils.ConfirmListener() {
                            @Override
                            public final void onConfirm() {
                                // 推荐好友
                                RecommendFriendMessage message = RecommendFriendMessage.obtain(friend.getFriend().getNickname(), Long.valueOf(friend.getFriend().getUid()), friend.getFriend().getUserInfo().getGender(), friend.getFriend().getVipLevel(), friend.getFriend().getAvatarUrl(), friend.getFriend().getAvatarBorder(), friend.getFriend().getUserInfo().getBirthday(), friend.getFriend().getUserInfo().getIllegalStatus());
                                // The 0 fills the argument that ScripPublishActivity fills with
                                // its convType extra.
                                DPMessage recommendFriendMessage = DPMessage.obtain(targetFriend.getUid(), 0, message);
                                // Marks the message as coming from the current user.
                                DPFriend user = new DPFriend(UserManager.INSTANCE.getUser(RecommendToFriendListActivity.this));
                                recommendFriendMessage.setUser(user);
                                // Shown before sending. Both listener outcomes hide it again.
                                showLoading();
                                ImMessageSender messageSender = ImMessageSender.create(RecommendToFriendListActivity.this);
                                // The listener is set before sendMessage is called, so it is in
                                // place for every result of that send.
                                messageSender.listener = new ImMessageResendQueue.MessageQueueListener() {
                                    @Override
                                    public final void onSendSuccess() {
                                        hideLoading();
                                        ToastUtils.INSTANCE.showToast("推荐好友成功");
                                        setResult(Activity.RESULT_OK);
                                        finish();
                                    }

                                    @Override
                                    public final void onSendError(int errorCode, String errorContent) {
                                        hideLoading();

                                        // Error code 4 shows the server's text, or "TA把你删除好友了"
                                        // when that text is empty.
                                        if (errorCode == 4) {
                                            if (!TextUtils.isEmpty(errorContent)) {
                                                ToastUtils.INSTANCE.showToast(errorContent);
                                            } else {
                                                ToastUtils.INSTANCE.showToast("TA把你删除好友了");
                                            }
                                        } else {
                                            ToastUtils.INSTANCE.showToast("推荐好友成功");
                                        }
                                        // RESULT_OK is set on this error path as well as on
                                        // success.
                                        setResult(Activity.RESULT_OK);
                                        finish();
                                    }

                                    @Override
                                    public final void onSendProgress(DPMessage message, int percent) {

                                    }
                                };
                                messageSender.sendMessage(recommendFriendMessage);
                            }
                        });
            }
        }
    }
}
