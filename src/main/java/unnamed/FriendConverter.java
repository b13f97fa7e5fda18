/*
 * Converts DPFriend entries into IMFriend entries of type "Friend", in the same order. An empty
 * list gives an empty result.
 */
package unnamed;

import com.ralrelio.xiaodupi.controller.im.model.DPFriend;
import com.ralrelio.xiaodupi.model.chat.IMFriend;

import java.util.ArrayList;
import java.util.List;

public final class FriendConverter
{
    public static List<IMFriend> toIMFriends(final List<DPFriend> list) {
        final ArrayList<IMFriend> result = new ArrayList<IMFriend>();
        // A null list is not accepted, because size() is called on it.
        if (list.size() != 0) {
            for (final DPFriend dpFriend : list) {
                final IMFriend imFriend = new IMFriend(dpFriend);
                result.add(imFriend);
                imFriend.setType("Friend");
            }
        }
        return result;
    }
}
