/*
 * Shares the app invite to WeChat or QQ through ShareManager's handler for that platform. It falls
 * back to a default share address when the given one is null or empty. A successful share shows a
 * toast and posts a LevelEvent "RecommendFriendList" on EventBus. openInvitePage opens the invite
 * screen with the share address passed as the "inviteShareUrl" extra.
 */
package unnamed;

import de.greenrobot.event.EventBus;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.ralrelio.component.base.model.event.LevelEvent;
import com.ralrelio.xiaodupi.controller.main.chat.friend.MessageInviteFriendActivity;

public final class FriendInviteShare
{
    private static FriendInviteShare instance;
    
    private FriendInviteShare() {
    }
    
    public static synchronized FriendInviteShare getInstance() {
        if (FriendInviteShare.instance == null) {
            FriendInviteShare.instance = new FriendInviteShare();
        }
        return FriendInviteShare.instance;
    }
    
    public final void shareToWechat(final Context context, final String shareUrl) {
        ShareManager.getInstance().initPlatform(LoginPlatform.WECHAT);
        final ShareHandler handler = ShareManager.getInstance().getShareHandler(LoginPlatform.WECHAT);
        // With no handler for the platform, nothing happens.
        if (handler != null) {
            if (handler.isInstalled()) {
                // The listener is assigned onto the handler's field, so it replaces any listener
                // set by an earlier share.
                handler.closeListener = new ShareHandler.ShareCloseListener() {
                    @Override
                    public final void onClose(final boolean success) {
                        if (success) {
                            context.getApplicationContext();
                            ToastUtils.INSTANCE.show("微信推荐好友成功~");
                            EventBus.getDefault().post(new LevelEvent("RecommendFriendList"));
                        }
                    }
                };
                handler.onShareParamsReady("我在小肚皮等你呐", "小肚皮App·超好玩的00后小窝", "", R.drawable.icon_rect, TextUtils.isEmpty(shareUrl) ? "http://a.app.qq.com/o/simple.jsp?pkgname=com.ralrelio.xiaodupi" : shareUrl, ShareType.WECHAT,  null);
            }
            else {
                // When the app is not installed, the handler's unavailable path runs and no share
                // is started.
                handler.onShareUnavailable(LoginPlatform.WECHAT);
            }
        }
    }
    
    public final void shareToQq(final Context context, final String shareUrl) {
        ShareManager.getInstance().initPlatform(LoginPlatform.QQ);
        final ShareHandler handler = ShareManager.getInstance().getShareHandler(LoginPlatform.QQ);
        if (handler != null) {
            if (handler.isInstalled()) {
                // Same flow as shareToWechat, for the QQ platform.
                handler.closeListener = new ShareHandler.ShareCloseListener() {
                    @Override
                    public final void onClose(final boolean success) {
                        if (success) {
                            context.getApplicationContext();
                            ToastUtils.INSTANCE.show("qq推荐好友成功~");
                            EventBus.getDefault().post(new LevelEvent("RecommendFriendList"));
                        }
                    }
                };
                handler.onShareParamsReady("我在小肚皮等你呐", "小肚皮App·超好玩的00后小窝", "", R.drawable.icon_rect, TextUtils.isEmpty(shareUrl) ? "http://a.app.qq.com/o/simple.jsp?pkgname=com.ralrelio.xiaodupi" : shareUrl, ShareType.QQ,  null);
            }
            else {
                handler.onShareUnavailable(LoginPlatform.QQ);
            }
        }
    }
    
    public static void openInvitePage(final Context context, final String shareUrl) {
        // No FLAG_ACTIVITY_NEW_TASK is added, so the context passed here should be an Activity.
        final Intent intent = new Intent(context, MessageInviteFriendActivity.class);
        intent.putExtra("inviteShareUrl", shareUrl);
        context.startActivity(intent);
    }
    
    static {
        FriendInviteShare.instance = null;
    }
}
