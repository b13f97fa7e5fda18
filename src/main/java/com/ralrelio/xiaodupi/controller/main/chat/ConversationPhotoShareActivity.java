/*
 * Lets the user pick a conversation to share a photo into. The message comes from the
 * ExtraPhotoShare intent extra, the list from ImClient's conversations, and the result level
 * decides which toast appears. The search bar opens SearchFriendActivity with the same message.
 */
package com.ralrelio.xiaodupi.controller.main.chat;

import unnamed.ToastUtils;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.ralrelio.xiaodupi.controller.im.model.DPConversation;
import com.ralrelio.xiaodupi.controller.im.model.messageContent.MessageContent;
import com.ralrelio.xiaodupi.controller.im.model.messageContent.PhotoShareMessage;

import java.util.List;

import unnamed.ConversationManager;
import unnamed.ImClient;

public class ConversationPhotoShareActivity extends BaseSelectConversationActivity {


    private PhotoShareMessage shareMessage;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // This may be null when the extra is absent, and getShareContent then returns null.
        shareMessage = getIntent().getParcelableExtra("ExtraPhotoShare");
    }

    @Override
    protected void setupSearchLayout() {
        super.setupSearchLayout();

        searchLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ConversationPhotoShareActivity.this, SearchFriendActivity.class);
                intent.putExtra("searchFriendForShare", true);
                intent.putExtra("ExtraPhotoShare", shareMessage);
                // The message is passed on so the search screen can share it too; the launch uses
                // request code 396.
                startActivityForResult(intent, 396);
            }
        });
    }

    @Override
    protected List<DPConversation> loadConversations() {
        return ImClient.InstanceHolder.instance.getConversations();
    }

    @Override
    protected MessageContent getShareContent() {
        return shareMessage;
    }

    @Override
    protected void showShareSuccessToast() {
        ToastUtils.INSTANCE.show("已分享");
    }

    @Override
    protected void onShareResult(int errLevel, String message, DPConversation conv) {
        // Any errLevel other than 4 counts as shared. At 4, a non-empty server message is shown;
        // otherwise conversation type 1 gets the no-longer-in-group text and any other type gets
        // the removed-as-friend text.
        if (errLevel != 4) {
            ToastUtils.INSTANCE.show("已分享");
        } else {
            if (!TextUtils.isEmpty(message)) {
                ToastUtils.INSTANCE.show(message);
            } else {
                if (conv.getConvType() == 1) {
                    ToastUtils.INSTANCE.show("你已经不在群里了( ..›ᴗ‹..)");
                } else {
                    ToastUtils.INSTANCE.show("TA把你删除好友了");
                }
            }
        }
    }
}
