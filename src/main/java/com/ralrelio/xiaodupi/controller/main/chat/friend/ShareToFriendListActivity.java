/*
 * Turns the discussion-group friend picker into a list for sharing one item with a single friend.
 * The share content comes from intent extras: a screenshot path, or else a link title, image and
 * URL. The parent's list chrome is hidden, and a search box is added to the header. Tapping a
 * friend opens a confirm dialog. Confirming builds an image or link message, checks the send limit
 * and sends it. If the dialog returned a non-empty applyId, that text is sent to the same friend
 * as a second message, and only then does the activity finish with RESULT_OK.
 */
package com.ralrelio.xiaodupi.controller.main.chat.friend;

import unnamed.ToastUtils;
import unnamed.UserManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.ralrelio.xiaodupi.R;
import com.ralrelio.xiaodupi.controller.im.model.DPFriend;
import com.ralrelio.xiaodupi.controller.im.model.DPMessage;
import com.ralrelio.xiaodupi.controller.im.model.messageContent.ImageMessage;
import com.ralrelio.xiaodupi.controller.im.model.messageContent.LinkMessage;
import com.ralrelio.xiaodupi.controller.im.model.messageContent.TextMessage;
import com.ralrelio.xiaodupi.controller.main.chat.group.CreateDiscussionGroupActivity;
import com.ralrelio.xiaodupi.controller.main.chat.group.view.SearchBoxView;
import com.ralrelio.xiaodupi.model.chat.IMFriend;

import java.util.List;

import unnamed.SelectableFriendItemView;
import unnamed.MessageSender;
import unnamed.SendLimitHelper;
import unnamed.ShareConfirmDialog;

/**
 * 分享到朋友的列表页
 */
public class ShareToFriendListActivity extends CreateDiscussionGroupActivity {
    /**
     * Link-share fields, used only when screenShotPath is empty; each may be null and is passed to
     * LinkMessage.obtain as it is.
     */
    private String shareTitleType, shareImageType, shareUrlType;
    /**
     * When non-empty, the friend gets an image message instead of a link.
     */
    private String screenShotPath;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        shareTitleType = getIntent().getStringExtra("ExtraShareTitleType");
        shareImageType = getIntent().getStringExtra("ExtraTShareImgType");
        shareUrlType = getIntent().getStringExtra("ExtraTShareURLType");

        screenShotPath = getIntent().getStringExtra("ExtraScreenShoot");

        // Hides the parent's header row, title image and right button, which have no use in
        // single-tap sharing.
        rlListHead.setVisibility(View.GONE);
        titleIV.setVisibility(View.INVISIBLE);
        rightButton.setVisibility(View.GONE);

        SearchBoxView searchBoxView = new SearchBoxView(this);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                (int)getResources().getDimension(R.dimen.create_group_search_box_width),
                ViewGroup.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.CENTER_IN_PARENT);
        params.bottomMargin = (int)getResources().getDimension(R.dimen.create_group_search_box_margins_bottom);
        // The activity itself is registered as the text listener, so typing in the box reaches the
        // parent's TextWatcher callbacks.
        searchBoxView.getEtSearch().addTextChangedListener(this);
        searchBoxView.setLayoutParams(params);
        rlHeader.addView(searchBoxView);
    }

    @Override
    protected FriendListAdapter createAdapter(List<IMFriend> list, int limit) {
        // The parent builds its list through this factory, so swapping in the share adapter keeps
        // the same friends and select limit.
        return new ShareFriendListAdapter(list,limit);
    }

    class ShareFriendListAdapter extends FriendListAdapter {

        ShareFriendListAdapter(List<IMFriend> imFriendList, int friendSelectLimit) {
            super(imFriendList, friendSelectLimit);
        }

        @Override
        public void bindFriendItem(SelectableFriendItemView friendSelectItem, int position) {
            super.bindFriendItem(friendSelectItem, position);

            // Runs after the base binding so it overrides it; the selection check, star, arrow and
            // shift-out controls stay hidden on every row.
            friendSelectItem.ivCheck.setVisibility(View.GONE);
            friendSelectItem.ivStar.setVisibility(View.GONE);
            friendSelectItem.arrowIV.setVisibility(View.GONE);
            friendSelectItem.ivShiftOut.setVisibility(View.GONE);
        }

        @Override
        public void onClick(View view) {
            if (view instanceof SelectableFriendItemView) {
                // The clicked row's tag is cast to Integer and used as an index into friends, so a
                // tag of any other type would throw ClassCastException.
                final IMFriend checkFriend = friends.get((Integer) view.getTag());
                ShareConfirmDialog.show(ShareToFriendListActivity.this, checkFriend, new ShareConfirmDialog.OnConfirmListener() {

                    @Override
                    public void onConfirm(String applyId) {
                        DPMessage message;
                        // A screenshot takes precedence over the link fields when both are
                        // present.
                        if (!TextUtils.isEmpty(screenShotPath)) {
                            ImageMessage imageMessage = ImageMessage.obtain(screenShotPath);
                            message = DPMessage.obtain(checkFriend.getFriend().getUid(), 0, imageMessage);
                        } else {
                            LinkMessage linkMessage = LinkMessage.obtain(shareTitleType, shareImageType, shareUrlType);
                            message = DPMessage.obtain(checkFriend.getFriend().getUid(), 0, linkMessage);
                        }
                        message.setUser(new DPFriend(UserManager.INSTANCE.getUser(ShareToFriendListActivity.this)));
                        // The limit is checked after the message is built; if limited, only the
                        // tip is shown, nothing is sent and the activity stays open.
                        if (SendLimitHelper.getInstance().isLimited(ShareToFriendListActivity.this)) {
                            SendLimitHelper.getInstance().showLimitTip(ShareToFriendListActivity.this);
                        } else {
                            // From here, every callback path hides the loading view again, either
                            // directly or at the end of sendTextMessage.
                            ShareToFriendListActivity.this.showLoading();
                            MessageSender.getInstance().sendMessage(message, new MessageSender.SendCallback() {
                                @Override
                                public void onSuccess() {
                                    if (TextUtils.isEmpty(applyId)) {
                                        ShareToFriendListActivity.this.hideLoading();
                                        ToastUtils.INSTANCE.show("发送成功^O^");
                                        setResult(RESULT_OK);
                                        finish();
                                    } else {
                                        // Loading stays visible and the activity stays open until
                                        // the follow-up text message finishes.
                                        sendTextMessage(checkFriend, applyId);
                                    }
                                }

                                @Override
                                public void onFailure(int errorCode, String errorMessage) {
                                    ShareToFriendListActivity.this.hideLoading();
                                    // Only error code 4 gets its own text: the server message if
                                    // present, otherwise a fixed fallback; any other code shows
                                    // the same text as the success path.
                                    if (errorCode != 4) {
                                        ToastUtils.INSTANCE.show("发送成功^O^");
                                    } else if (!TextUtils.isEmpty(errorMessage)) {
                                        ToastUtils.INSTANCE.show(errorMessage);
                                    } else {
                                        ToastUtils.INSTANCE.show("TA把你删除好友了");
                                    }
                                    // The caller receives RESULT_OK whether or not the send
                                    // succeeded.
                                    setResult(RESULT_OK);
                                    finish();
                                }
                            });
                        }
                    }
                }, null);
            }
        }

        /**
         * Sends text as a plain text message to the same friend, then ends the activity with the
         * same success and failure handling as the share message.
         */
        private void sendTextMessage(IMFriend friend, String text) {
            DPMessage message = DPMessage.obtain(friend.getFriend().getUid(), 0, TextMessage.obtain(text));
            message.setUser(new DPFriend(UserManager.INSTANCE.getUser(ShareToFriendListActivity.this)));
            MessageSender.getInstance().sendMessage(message, new MessageSender.SendCallback() {
                @Override
                public void onSuccess() {
                    ShareToFriendListActivity.this.hideLoading();
                    ToastUtils.INSTANCE.show("发送成功^O^");
                    setResult(RESULT_OK);
                    finish();
                }

                @Override
                public void onFailure(int errorCode, String errorMessage) {
                    ShareToFriendListActivity.this.hideLoading();
                    if (errorCode != 4) {
                        ToastUtils.INSTANCE.show("发送成功^O^");
                    } else if (!TextUtils.isEmpty(errorMessage)) {
                        ToastUtils.INSTANCE.show(errorMessage);
                    } else {
                        ToastUtils.INSTANCE.show("TA把你删除好友了");
                    }
                    setResult(RESULT_OK);
                    finish();
                }
            });
        }
    }
}
