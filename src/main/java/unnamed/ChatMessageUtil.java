/*
 * Chat helpers: a 500 ms guard against repeated actions, the builder that turns messages into
 * display items with time headers and warm-up notices, and a check for whether a gift message is
 * aimed at the current user.
 */
package unnamed;

import com.ralrelio.xiaodupi.controller.im.model.DPAssociation;
import com.ralrelio.xiaodupi.controller.im.model.DPFriend;
import com.ralrelio.xiaodupi.controller.im.model.DPMessage;
import com.ralrelio.xiaodupi.controller.im.model.IConversationTarget;
import com.ralrelio.xiaodupi.controller.im.model.messageContent.WarmUpQuestionMessage;
import com.ralrelio.xiaodupi.controller.im.model.messageContent.common.MentionedInfo;
import com.ralrelio.xiaodupi.controller.im.model.messageContent.gift.GiftMessage;
import com.ralrelio.xiaodupi.model.chat.ChatNotice;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public final class ChatMessageUtil
{
    /**
     * Starts at 0, so the first canTriggerAction call returns true.
     */
    private static long lastActionTime;
    
    public static void recordActionTime() {
        ChatMessageUtil.lastActionTime = System.currentTimeMillis();
    }
    
    public static boolean canTriggerAction() {
        // canTriggerAction does not record anything; callers must call recordActionTime. After a
        // record at 10,000 ms, the result is false at 10,500 and true at 10,501.
        return System.currentTimeMillis() - ChatMessageUtil.lastActionTime > 500L;
    }
    
    /**
     * Each message is output as an optional Date header, then an optional warm-up notice, then the
     * message itself. lastMessage is the message shown just before this list, and an empty list
     * gives an empty result.
     */
    public static List<Object> buildMessageItems(final List<DPMessage> list, final DPMessage lastMessage) {
        final ArrayList<Object> items = new ArrayList<Object>();
        if (list.size() > 0) {
            final DPMessage first = list.get(0);
            final long gapSeconds = (lastMessage != null) ? ((first.getCreateTime() - lastMessage.getCreateTime()) / 1000L) : 0L;
            // The first message gets a header when there is no earlier message or the gap is
            // strictly more than 600 s. A gap of exactly 600 s gives no header here.
            if (lastMessage == null || gapSeconds > 600L) {
                items.add(new Date(first.getCreateTime()));
            }
            if (first.getMsgContent() instanceof WarmUpQuestionMessage) {
                items.add( new ChatNotice("warmUpQuestion", "来个暖场小问题吧"));
            }
            items.add(first);
        }
        // Compares neighbouring pairs. For an empty list the bound is -1, so the loop never runs.
        for (int i = 0; i < list.size() - 1; ++i) {
            final DPMessage previous = list.get(i);
            final DPMessage current = list.get(i + 1);
            // Whole seconds after truncation: a gap of 599,999 ms becomes 599 s and gets no
            // header, while 600,000 ms gets one.
            if (Long.valueOf(current.getCreateTime() - previous.getCreateTime()) / 1000L >= 600L) {
                items.add(new Date(current.getCreateTime()));
            }
            // The notice marks only the start of a run of warm-up messages, not each one.
            if (!(previous.getMsgContent() instanceof WarmUpQuestionMessage) && current.getMsgContent() instanceof WarmUpQuestionMessage) {
                items.add( new ChatNotice("warmUpQuestion", "来个暖场小问题吧"));
            }
            items.add(current);
        }
        return items;
    }
    
    public static boolean isGiftMentionMe(final IConversationTarget conversationTarget, final GiftMessage giftMessage) {
        boolean mentionMe = false;
        // Gifts in a friend chat always count as aimed at the user, gifts in an association only
        // when mentioned, and gifts for any other target never.
        if (conversationTarget instanceof DPFriend) {
            mentionMe = true;
        }
        else if (conversationTarget instanceof DPAssociation) {
            final MentionedInfo mentionedInfo = giftMessage.getMentionedInfo();
            // Only the first mentioned uid is compared with the current user's id.
            mentionMe = (mentionedInfo != null && mentionedInfo.uids != null && mentionedInfo.uids.size() > 0 && mentionedInfo.uids.get(0).longValue() == UserManager.INSTANCE.getUserIdLong(AppStartup.appContext));
        }
        return mentionMe;
    }
    
    static {
        ChatMessageUtil.lastActionTime = 0L;
    }
}
