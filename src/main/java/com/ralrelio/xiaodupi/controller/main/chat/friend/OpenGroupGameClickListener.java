/*
 * Starts the group game screen from a chat with two extras: a game id read from preferences with a
 * key built from a JSON object, and the conversation's discussion target.
 */
package com.ralrelio.xiaodupi.controller.main.chat.friend;

import android.content.Intent;
import android.view.View;

import com.ralrelio.xiaodupi.controller.im.model.DPDiscussion;
import com.ralrelio.xiaodupi.controller.main.chat.group.GroupGameActivity;

import org.json.JSONObject;

import unnamed.PreferenceUtils;

/**
 * Opens the group game for this discussion. The game id is read from preferences under the key
 * object.toString() + "gameId", with a default of 0, and passed as a string.
 */
final class OpenGroupGameClickListener implements View.OnClickListener {
    final IMChatActivity activity;
    final JSONObject object;

    OpenGroupGameClickListener(IMChatActivity activity, JSONObject object) {
        this.activity = activity;
        this.object = object;
    }

    @Override
    public final void onClick(View view) {
        Intent intent = new Intent(this.activity, GroupGameActivity.class);
        // The key is the object's full string form followed by "gameId", so for {"a":1} it is
        // {"a":1}gameId. Any change to the object gives a new key, and a missing entry produces
        // the string "0".
        intent.putExtra("gameId",
                String.valueOf(PreferenceUtils.get(this.activity, this.object.toString() + "gameId", 0L)));
        // The cast assumes the chat target is a DPDiscussion.
        intent.putExtra("gameDiscussion", (DPDiscussion) this.activity.conversation.getTarget());
        this.activity.startActivity(intent);
    }
}
