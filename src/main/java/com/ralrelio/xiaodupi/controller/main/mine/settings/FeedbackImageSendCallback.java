/*
 * Tied to one feedback item and the ApiClient that posted it. When the reply arrives,
 * FeedbackActivity.handleSendResult gets the body or the error together with that item, so the
 * result lands on the right entry. Only then is the same request cancelled through RequestManager.
 */
package com.ralrelio.xiaodupi.controller.main.mine.settings;

import com.ralrelio.xiaodupi.model.chat.FriendChatItem;

import unnamed.ApiClient;
import unnamed.BaseHttpClient;
import unnamed.RequestManager;

/**
 * Response callback for one sent chat item.
 */
final class FeedbackImageSendCallback implements BaseHttpClient.Callback2 {
    final FeedbackActivity activity;
    final FriendChatItem item;
    final ApiClient request;

    FeedbackImageSendCallback(FeedbackActivity activity, FriendChatItem item, ApiClient request) {
        this.activity = activity;
        this.item = item;
        this.request = request;
    }

    @Override
    public final void onResponse(Object body, BaseHttpClient.RequestError error) {
        // Runs on both success and error. The request is cancelled after the result is handled,
        // either way.
        FeedbackActivity.handleSendResult(this.activity, body, error, this.item);
        RequestManager.getInstance().cancelRequest(this.request);
    }
}
