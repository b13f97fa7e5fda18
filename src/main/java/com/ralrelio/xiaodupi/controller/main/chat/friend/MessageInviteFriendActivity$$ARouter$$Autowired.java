/*
 * Fills a MessageInviteFriendActivity's shareUrl and shareContent fields from the string extras
 * inviteShareUrl and inviteShareContent of the intent that started it, whenever ARouter injection
 * runs on that activity.
 */
package com.ralrelio.xiaodupi.controller.main.chat.friend;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class MessageInviteFriendActivity$$ARouter$$Autowired implements ISyringe {
    private SerializationService serializationService;

    @Override
    public void inject(Object target) {
        this.serializationService = ARouter.getInstance().navigation(SerializationService.class);
        // The cast requires target to be a MessageInviteFriendActivity; any other object throws
        // ClassCastException.
        MessageInviteFriendActivity activity = (MessageInviteFriendActivity)target;
        activity.shareUrl = activity.getIntent().getStringExtra("inviteShareUrl");
        activity.shareContent = activity.getIntent().getStringExtra("inviteShareContent");
    }
}
