/*
 * Shares an already built message, passed in as a Parcelable extra, to a conversation the user
 * picks from the IM client's list. start launches the screen, onCreate reads the message back, and
 * getShareContent hands that same object to the parent picker. The search button forwards it to
 * the friend search screen.
 */
package com.ralrelio.xiaodupi.controller.main.chat;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.ralrelio.xiaodupi.controller.im.model.DPConversation;
import com.ralrelio.xiaodupi.controller.im.model.messageContent.MessageContent;

import java.util.List;

import unnamed.ImClient;
import unnamed.ToastUtils;

public class ConversationShareMessageActivity extends BaseSelectConversationActivity {

    private MessageContent shareContent;

    /**
     * FLAG_ACTIVITY_NEW_TASK lets callers pass a non-Activity Context, such as the application.
     */
    public static void start(Context context, MessageContent shareContent) {
        Intent intent = new Intent(context, ConversationShareMessageActivity.class);
        intent.putExtra("extraMessageContent", shareContent);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without the extra, shareContent stays null and getShareContent returns null.
        shareContent = getIntent().getParcelableExtra("extraMessageContent");
    }

    @Override
    protected final void setupSearchLayout() {
        super.setupSearchLayout();
        searchLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                Intent intent = new Intent(ConversationShareMessageActivity.this, SearchFriendActivity.class);
                intent.putExtra("searchFriendForShare", true);
                intent.putExtra("extraMessageContent", shareContent);
                startActivityForResult(intent, 396);
            }
        });
    }

    @Override
    protected final List<DPConversation> loadConversations() {
        return ImClient.InstanceHolder.instance.getConversations();
    }

    @Override
    protected final MessageContent getShareContent() {
        return shareContent;
    }

    @Override
    protected final void showShareSuccessToast() {
        ToastUtils.INSTANCE.show("已分享");
    }

    @Override
    protected final void onShareResult(int resultCode, String ext, DPConversation conversation) {
        // Result code 4 picks a text by conversation type, with 1 giving the left-the-group
        // message. Unlike ConversationShareActivity, no ext text is shown here, and any other code
        // shows the default toast.
        if(resultCode != 4) {
            ToastUtils.INSTANCE.show("已分享");
        } else {
            if(conversation.getConvType() == 1) {
                ToastUtils.INSTANCE.show("你已经不在群里了( ..›ᴗ‹..)");
            } else {
                ToastUtils.INSTANCE.show("TA把你删除好友了");
            }
        }
    }
}
