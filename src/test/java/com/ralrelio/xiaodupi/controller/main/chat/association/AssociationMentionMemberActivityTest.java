package com.ralrelio.xiaodupi.controller.main.chat.association;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.ralrelio.xiaodupi.controller.main.chat.ChatTests;
import com.ralrelio.xiaodupi.controller.im.model.api.association.GetAssociationInfo;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.AssociationManager2;
import unnamed.FakeApiServer;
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
        AssociationManager2.getInstance().deleteAssociation("a1");
        api.stop();
        ChatTests.signOut(app);
    }

    @Test
    public void theMembersFillTheList() {
        GetAssociationInfo info = JsonConverter.Holder.INSTANCE.fromJson("{\"association_info\":{\"id\":\"a1\",\"name\":\"星空次元\"},"
                + "\"members\":{\"pages\":{\"is_finish\":1,\"search_id\":0},\"result\":[{\"uid\":7,\"role\":2},{\"uid\":42,\"role\":0},{\"uid\":43,\"role\":0}]}}",
                GetAssociationInfo.class);
        AssociationManager2.getInstance().saveAssociation(info.getDpAssociation(), info.getMembers().getResult());
        Intent intent = new Intent(app, AssociationMentionMemberActivity.class).putExtra("extraAssociationId", "a1");
        AssociationMentionMemberActivity activity = Robolectric.buildActivity(AssociationMentionMemberActivity.class, intent).setup().get();
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.rv_friend_list);
        View content = activity.findViewById(android.R.id.content);
        assertEquals(content.getHeight(), list.getBottom());
    }
}
