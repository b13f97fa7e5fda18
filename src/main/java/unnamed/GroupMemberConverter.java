/*
 * Wraps each DPDiscussionUser in an IMGroupMember, keeping order. An empty list gives an empty
 * result.
 */
package unnamed;

import com.ralrelio.xiaodupi.controller.im.model.DPDiscussionUser;
import com.ralrelio.xiaodupi.model.chat.IMGroupMember;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class GroupMemberConverter
{
    public static List<IMGroupMember> toGroupMembers(final List<DPDiscussionUser> list) {
        final ArrayList<IMGroupMember> members = new ArrayList<IMGroupMember>();
        if (list.size() > 0) {
            final Iterator iterator = list.iterator();
            // The raw Iterator needs the cast. A non-DPDiscussionUser element would throw
            // ClassCastException.
            while (iterator.hasNext()) {
                members.add(new IMGroupMember((DPDiscussionUser) iterator.next()));
            }
        }
        return members;
    }
}
