/*
 * A dialog offering QQ, WeChat and SMS as ways to send the invite link in shareUrl. When the view
 * is created, it hides the QQ or WeChat icon if that app's share handler reports it is not
 * installed. The SMS and close buttons always stay visible. Touching outside the dialog does not
 * dismiss it, so it closes only through the close button.
 */
package com.ralrelio.xiaodupi.controller.main.chat.friend;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import unnamed.BaseDialogFragment;
import unnamed.FriendInviteShare;
import unnamed.LoginPlatform;
import unnamed.R;
import unnamed.ShareHandler;
import unnamed.ShareManager;

public class InviteMoreDialog extends BaseDialogFragment {
    @BindView(R.id.iv_invite_qq)
    ImageView inviteQQIv;
    @BindView(R.id.iv_invite_wechat)
    ImageView inviteWeChatIv;
    /**
     * Must be set by the caller before show, as InviteMissionActivity.moreInvite does; all three
     * share actions pass it along unchanged.
     */
    String shareUrl;

    public InviteMoreDialog() {
    }

    @Override
    protected final int getLayoutId() {
        return R.layout.layout_invite_more_dialog;
    }

    @Override
    protected final boolean isDismissOnTouchOutside() {
        // Returning false keeps the dialog open on outside touches, leaving the close button as
        // the only way out.
        return false;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ShareHandler qqHandler = ShareManager.getInstance().getHandler(LoginPlatform.QQ);
        if (qqHandler != null) {
            // The QQ handler gets the host activity before its installed check below.
            qqHandler.setActivity(this.getActivity());
        }

        ShareHandler wechatHandler = ShareManager.getInstance().getHandler(LoginPlatform.WECHAT);
        // An icon is hidden only when its handler exists and reports the app as not installed; a
        // missing handler leaves the icon visible.
        if (qqHandler != null && !qqHandler.isInstalled()) {
            this.inviteQQIv.setVisibility(View.GONE);
        }

        if (wechatHandler != null && !wechatHandler.isInstalled()) {
            this.inviteWeChatIv.setVisibility(View.GONE);
        }

    }

    @OnClick({R.id.iv_invite_msg})
    void inviteMsg() {
        // The SMS route has no installed check, so it stays available when both apps are hidden.
        FriendInviteShare.getInstance().openInvitePage(this.getContext(), this.shareUrl);
    }

    @OnClick({R.id.iv_invite_wechat})
    void inviteWeChat() {
        FriendInviteShare.getInstance().shareToWechat(this.getContext(), this.shareUrl);
    }

    @OnClick({R.id.iv_invite_qq})
    void inviteQQ() {
        FriendInviteShare.getInstance().shareToQq(this.getContext(), this.shareUrl);
    }

    @OnClick({R.id.close_btn})
    void clickClose() {
        this.dismiss();
    }
}
