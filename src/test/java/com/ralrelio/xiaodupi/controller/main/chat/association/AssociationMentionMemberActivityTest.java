/*
 * Checks the member-mention screen. The screen reads the association from the local
 * AssociationRepository, not from the server. Each test parses a reply-shaped JSON with the app's
 * JsonConverter and saves it before opening the screen with the association id extra. The first
 * test checks that the list fills the space below the title. The second saves a friend record and
 * checks that searching finds that friend, even when a member with no friend record comes before
 * them.
 */
package com.ralrelio.xiaodupi.controller.main.chat.association;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.ralrelio.xiaodupi.controller.main.chat.ChatTests;
import com.ralrelio.xiaodupi.controller.im.model.DPFriend;
import com.ralrelio.xiaodupi.controller.im.model.api.association.GetAssociationInfo;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;

import unnamed.AssociationRepository;
import unnamed.FakeApiServer;
import unnamed.FriendRepository;
import unnamed.JsonConverter;
import unnamed.R;

/**
 * @ in an association's chat opens the members to mention: the chief gets a row for everyone, then
 * the other members, in a list that takes the screen below the title bar.
 */
@RunWith(RobolectricTestRunner.class)
public class AssociationMentionMemberActivityTest {
    private final FakeApiServer api = new FakeApiServer();
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        api.start();
        ChatTests.signIn(app);
    }

    @After
    public void tearDown() {
        // The association the first test saved is removed before the server stops and the user
        // signs out.
        AssociationRepository.getInstance().deleteAssociation("a1");
        api.stop();
        ChatTests.signOut(app);
    }

    @Test
    public void theMembersFillTheList() {
        // Parsing with the app's converter gives the repository the same model objects a server
        // reply would give.
        GetAssociationInfo info = JsonConverter.Holder.INSTANCE.fromJson("{\"association_info\":{\"id\":\"a1\",\"name\":\"星空次元\"},"
                + "\"members\":{\"pages\":{\"is_finish\":1,\"search_id\":0},\"result\":[{\"uid\":7,\"role\":2},{\"uid\":42,\"role\":0},{\"uid\":43,\"role\":0}]}}",
                GetAssociationInfo.class);
        // The association and its member list are saved together; the screen opens only after
        // this, so it finds them.
        AssociationRepository.getInstance().saveAssociation(info.getDpAssociation(), info.getMembers().getResult());
        Intent intent = new Intent(app, AssociationMentionMemberActivity.class).putExtra("extraAssociationId", "a1");
        AssociationMentionMemberActivity activity = Robolectric.buildActivity(AssociationMentionMemberActivity.class, intent).setup().get();
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.rv_friend_list);
        View content = activity.findViewById(android.R.id.content);
        // The list's bottom equals the content height, so it reaches the bottom of the screen.
        assertEquals(content.getHeight(), list.getBottom());
    }

    @Test
    public void aSearchFindsAFriendListedAfterAMemberWhoIsNoFriend() {
        DPFriend friend = JsonConverter.Holder.INSTANCE.fromJson("{\"friend_uid\":\"62\",\"relation\":1,"
                + "\"user_info\":{\"uid\":\"62\",\"nickname\":\"小丽\"}}", DPFriend.class);
        // Friends are stored per uid; the list is saved under "7", the uid the screen is expected
        // to read from.
        FriendRepository.getInstance("7").saveFriends(Collections.singletonList(friend));
        // member 61 is no friend of the user's, so no friend record comes with that member
        GetAssociationInfo info = JsonConverter.Holder.INSTANCE.fromJson("{\"association_info\":{\"id\":\"a6\",\"name\":\"星空次元\"},"
                + "\"members\":{\"pages\":{\"is_finish\":1,\"search_id\":0},\"result\":[{\"uid\":7,\"role\":2},{\"uid\":61,\"role\":0},{\"uid\":62,\"role\":0}]}}",
                GetAssociationInfo.class);
        AssociationRepository.getInstance().saveAssociation(info.getDpAssociation(), info.getMembers().getResult());
        Intent intent = new Intent(app, AssociationMentionMemberActivity.class).putExtra("extraAssociationId", "a6");
        AssociationMentionMemberActivity activity = Robolectric.buildActivity(AssociationMentionMemberActivity.class, intent).setup().get();

        // The checks follow with no wait, so the filtering must happen within setText itself.
        activity.searchET.setText("小丽");
        assertEquals(View.GONE, activity.noSearchDataTV.getVisibility());
        // Only 62 matches the nickname, even though member 61 comes before it in the list and has
        // no friend record.
        assertEquals(1, activity.friendListRV.getAdapter().getItemCount());
    }
}
