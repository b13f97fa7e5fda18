/*
 * Remembers recently deleted message ids in one preference string joined with "_", so a later
 * arrival of the same id can be detected. addDeleteMessage loads that string into an in-memory
 * list on its first call, appends new ids, and rewrites the whole string. isDuplicateMessage reads
 * the preference afresh on every check. The singleton keeps the context from its first getInstance
 * call.
 */
package com.ralrelio.xiaodupi.controller.im.manager;

import android.content.Context;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import unnamed.PreferenceUtils;

public class DuplicateMessageManager {
    private Context context;
    private static DuplicateMessageManager instance = null;

    private final String DELETED_MESSAGE_ID = "delete_message_id";
    private List<String> deletedMessageList;
    private final int MAX_LENGTH = 20;

    public static DuplicateMessageManager getInstance(Context context) {
        if (instance == null) {
            instance = new DuplicateMessageManager(context);
        }
        return instance;
    }

    private DuplicateMessageManager(Context context) {
        this.context = context;
    }

    /**
     * Wrapping both sides in "_" matches only whole entries. For a stored value of "a_b_c", the
     * check searches "_a_b_c_", so "b" matches but "ab" does not.
     */
    public boolean isDuplicateMessage( String messageID) {
        String message_id = PreferenceUtils.get(context, DELETED_MESSAGE_ID, "");
        // Match whole "_"-delimited entries of the joined string only.
        if (("_" + message_id + "_").contains("_" + messageID + "_")) {
            return true;
        }
        return false;
    }

    public void addDeleteMessage(String messageID) {
        if (deletedMessageList == null) {
            deletedMessageList = new ArrayList<>();
            String message_id = PreferenceUtils.get(context, DELETED_MESSAGE_ID, "");
            if (!TextUtils.isEmpty(message_id)) {
                String[] messageIDArray = message_id.split("_");
                Collections.addAll(deletedMessageList, messageIDArray);
            }
        }
        if (!deletedMessageList.contains(messageID)) {
            // The size is checked before adding: at 20 entries nothing is removed and the list
            // grows to 21, and at 21 the oldest entry is dropped before adding. So at most 21 ids
            // are kept.
            if (deletedMessageList.size() > MAX_LENGTH) {
                deletedMessageList.remove(0);
            }
            deletedMessageList.add(messageID);

            // Rebuilds the full "_"-joined string from the list; the stored value is replaced, not
            // appended to.
            String result = null;
            for (String tempMessageID : deletedMessageList) {
                if (result == null) {
                    result = tempMessageID;
                } else {
                    result += "_" + tempMessageID;
                }
            }
            PreferenceUtils.put(context, DELETED_MESSAGE_ID, result);
        }
    }
}
