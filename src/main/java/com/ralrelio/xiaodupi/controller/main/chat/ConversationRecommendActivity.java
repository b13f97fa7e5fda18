/*
 * Lets the user choose a conversation to send a friend-recommendation message to, filling in the
 * hooks of BaseSelectConversationActivity. The message comes from the "ExtraRecommendFriend"
 * intent extra in onCreate. It is forwarded to the search screen and returned as the content to
 * share. loadConversations reads the current user's type-0 conversations from Realm, pinned first
 * and then most recent, and attaches cached friend info to each. Result toasts depend on the error
 * code and the conversation type.
 */
package com.ralrelio.xiaodupi.controller.main.chat;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.ralrelio.xiaodupi.controller.im.db.model.Conversation;
import com.ralrelio.xiaodupi.controller.im.model.DPConversation;
import com.ralrelio.xiaodupi.controller.im.model.DPFriend;
import com.ralrelio.xiaodupi.controller.im.model.messageContent.MessageContent;
import com.ralrelio.xiaodupi.controller.im.model.messageContent.RecommendFriendMessage;
import com.ralrelio.xiaodupi.controller.im.utils.DPFriendCache;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import unnamed.ConversationManager;
import unnamed.ImClient;
import unnamed.ToastUtils;
import io.realm.Realm;
import io.realm.RealmResults;
import io.realm.Sort;

public class ConversationRecommendActivity extends BaseSelectConversationActivity {

    private RecommendFriendMessage recommendMessage;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        recommendMessage = getIntent().getParcelableExtra("ExtraRecommendFriend");
    }


    @Override
    protected final void setupSearchLayout() {
        super.setupSearchLayout();

        // Tapping search opens SearchRecommendFriendActivity with the same message, for a result
        // with request code 396.
        searchLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ConversationRecommendActivity.this, SearchRecommendFriendActivity.class);
                intent.putExtra("ExtraRecommendFriend", recommendMessage);
                startActivityForResult(intent, 396);
            }
        });

    }

    @Override
    protected final List<DPConversation> loadConversations() {
        ImClient client = ImClient.InstanceHolder.instance;
        String uid =  ConversationManager.forUid(client.userId).uid;
        List<DPConversation> list;
        // With no uid the list stays empty and Realm is not opened; the friend lookup then gets an
        // empty id set.
        if (TextUtils.isEmpty(uid)){
            list = new ArrayList<>();

        }else {
            Realm realm = ConversationManager.getRealm();
            // Selects this owner's conversations of type 0, ordered by topStatus and then
            // lastUpdateTime, both descending.
            RealmResults<Conversation> queryResult = realm.where(Conversation.class)
                    .equalTo("ownerId", uid)
                    .equalTo("conversationType", Integer.valueOf(0))
                    .sort("topStatus", Sort.DESCENDING, "lastUpdateTime", Sort.DESCENDING).findAll();

            list = new ArrayList<>();
            for (Conversation conversation : queryResult) {
                DPConversation dpConversation = new DPConversation(conversation);
                list.add(dpConversation);
            }
            // Closed only after every result has been wrapped in a DPConversation.
            realm.close();
        }
        // The set removes duplicate target ids, so the cache is asked once per id.
        Set<String> set = new HashSet<>();
        for (DPConversation conversation : list) {
            set.add(conversation.getTargetId());
        }
        Map<String, DPFriend> map = DPFriendCache.getInstance().getUserInfoMap(client.userId,set);
        for (DPConversation conversation : list) {
            // Each conversation gets the friend entry stored under its own target id.
            conversation.setTarget(map.get(conversation.getTargetId()));
        }

        return list;
    }


    @Override
    protected final MessageContent getShareContent() {
        return recommendMessage;
    }

    @Override
    protected final void showShareSuccessToast() {
        ToastUtils.INSTANCE.show("推荐好友成功");
    }

    @Override
    protected final void onShareResult(int errorCode, String message, DPConversation targetConversation) {

        if (errorCode ==  4){
            if (! TextUtils.isEmpty(message)) {
                ToastUtils.INSTANCE.show(message);
            }else if (targetConversation.getConvType() == 1) {
                ToastUtils.INSTANCE.show("你已经不在群里了( ..›ᴗ‹..)");
            } else {
                ToastUtils.INSTANCE.show("TA把你删除好友了");
            }
        }else{
            ToastUtils.INSTANCE.show("推荐好友成功");
        }
    }
}
