/*
 * Holds one role of a chat game read from a JSON object; state is declared but not set by the
 * constructor, so it stays null.
 */
package com.ralrelio.xiaodupi.model.chat;

import com.ralrelio.component.base.model.IModel;

import org.json.JSONObject;

public class ChatGameRole {
    public String id;
    public String gameId;
    public String name;
    public String num;
    public String state;

    public ChatGameRole(JSONObject jsonObject) {
        id = IModel.optString(jsonObject, "id");
        gameId = IModel.optString(jsonObject, "game_id");
        name = IModel.optString(jsonObject, "name");
        num = IModel.optString(jsonObject, "num");
    }
}
