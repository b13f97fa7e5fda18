package com.ralrelio.xiaodupi.controller.main.chat.group;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;

import com.ralrelio.xiaodupi.controller.im.model.DPDiscussion;
import com.ralrelio.xiaodupi.controller.main.chat.ChatTests;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import unnamed.DiscussionRepository;
import unnamed.FingerTap;
import unnamed.JsonConverter;

/**
 * Issue 52 item 1, group info: the owner of a group of four reaches the add and the delete cell,
 * which follow the members in the grid, by finger, and each opens its page.
 */
@RunWith(RobolectricTestRunner.class)
public class DiscussionGroupInfoActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private ActivityController<FragmentActivity> chat;
    private ActivityController<DiscussionGroupInfoActivity> controller;

    @After
    public void tearDown() {
        controller.pause().stop().destroy();
        chat.pause().stop().destroy();
        ChatTests.signOut(app);
    }

    @Test
    public void theOwnerOfFourReachesTheAddAndDeleteCells() {
        ChatTests.signIn(app);
        // the group as the IM server gives it (discussion.BatchGetDiscussionInfo) and the app stores it,
        // its owner first
        DiscussionRepository.getInstance("7").saveDiscussion(JsonConverter.Holder.INSTANCE.fromJson(
                "{\"id\":\"g4\",\"name\":\"四人组\",\"members\":[{\"uid\":7},{\"uid\":46},{\"uid\":47},{\"uid\":48}]}",
                DPDiscussion.class));
        // a screen of the app already open, as the group's chat is when its info opens: its start binds
        // the IM client to user 7
        chat = Robolectric.buildActivity(FragmentActivity.class).setup();
        controller = Robolectric.buildActivity(DiscussionGroupInfoActivity.class,
                new Intent(app, DiscussionGroupInfoActivity.class).putExtra("discussionId", "g4")).setup();
        DiscussionGroupInfoActivity activity = controller.get();

        String[] pages = {GroupAddMemberActivity.class.getName(), GroupDeleteMemberActivity.class.getName()};
        for (int i = 0; i < pages.length; i++) {
            RecyclerView.ViewHolder cell = activity.groupMemberRV.findViewHolderForAdapterPosition(4 + i);
            assertNotNull("cell " + (4 + i) + " is laid out", cell);
            FingerTap.tap(cell.itemView);
            Intent next = shadowOf(activity).getNextStartedActivity();
            assertNotNull(pages[i] + " opens", next);
            assertEquals(pages[i], next.getComponent().getClassName());
            assertEquals("g4", next.getStringExtra("discussionId"));
        }
    }
}
