/*
 * Two stateless helpers: the member-name lookup is passed to ContactNameUtils, and the gender
 * colour is chosen by a nested conditional and parsed again on every call.
 */
package unnamed;

import android.graphics.Color;
import android.widget.TextView;

import com.ralrelio.xiaodupi.controller.im.model.IConversationTarget;

/**
 * Small helpers of the chat rows: a member's name in a group, and a name coloured by gender.
 */
public final class ChatViewUtils {

    /** The member's nickname in that conversation, else the given nickname. */
    public static String getMemberName(IConversationTarget conversation, String uid, String nickname) {
        return ContactNameUtils.findMemberNicknameOrDefault(conversation, uid, nickname);
    }

    /** 0 (girl) pink, 1 (boy) blue, anything else grey. */
    public static void applyGenderColor(int gender, TextView textView) {
        // Color.parseColor reads "#RRGGBB", so all three colours are opaque.
        textView.setTextColor(Color.parseColor(gender == 0 ? "#FF7BAC" : gender == 1 ? "#3D7BE0" : "#999999"));
    }
}
