package com.ralrelio.xiaodupi.controller.main.chat.group;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.ralrelio.xiaodupi.controller.im.model.DPDiscussion;
import com.ralrelio.xiaodupi.controller.main.chat.ChatTests;
import com.ralrelio.xiaodupi.controller.main.mine.UserActivity;
import com.ralrelio.zztcp.TcpClient;

import java.time.Duration;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import unnamed.DiscussionRepository;
import unnamed.FakeApiServer;
import unnamed.FakeImServer;
import unnamed.FingerTap;
import unnamed.JsonConverter;
import unnamed.R;

/**
 * Group info: the owner of a group of four reaches the add and the delete cell,
 * which follow the members in the grid, by finger, and each opens its page. While the other
 * members' user info has not arrived yet, the group is quit (discussion.QuitDiscussion), or kept by
 * the quit dialog's cancel, and the owner removes a member (discussion.RemoveDiscussionMember).
 */
@RunWith(RobolectricTestRunner.class)
public class DiscussionGroupInfoActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final FakeApiServer api = new FakeApiServer();
    private FakeImServer im;
    private ActivityController<FragmentActivity> chat;
    private ActivityController<DiscussionGroupInfoActivity> controller;

    @After
    public void tearDown() throws Exception {
        controller.pause().stop().destroy();
        chat.pause().stop().destroy();
        ChatTests.signOut(app);
        if (im != null) {
            im.close();
            api.stop();
        }
    }

    /**
     * The group's info page of user 7, the owner, with the app connected to the IM server; the other
     * members' user info has not arrived yet (no friend record; user 7's stores keep one for 62 from another test).
     */
    private DiscussionGroupInfoActivity openConnected(String id) throws Exception {
        im = new FakeImServer();
        im.useAsImHost();
        api.start();
        ChatTests.signIn(app);
        DiscussionRepository.getInstance("7").saveDiscussion(JsonConverter.Holder.INSTANCE.fromJson("{\"id\":\"" + id
                + "\",\"name\":\"三人组\",\"members\":[{\"uid\":7},{\"uid\":61,\"nickname\":\"小六\"},{\"uid\":63,\"nickname\":\"小七\"}]}",
                DPDiscussion.class));
        chat = Robolectric.buildActivity(FragmentActivity.class).setup();
        FakeApiServer.waitFor(() -> TcpClient.getConnectStatus() == 2);
        controller = Robolectric.buildActivity(DiscussionGroupInfoActivity.class,
                new Intent(app, DiscussionGroupInfoActivity.class).putExtra("discussionId", id)).setup();
        // the page's opening scroll (250 ms) is over before a finger comes: a tap during it only stops it
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
        return controller.get();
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
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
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

    @Test
    public void quittingAGroupWhoseMembersInfoHasNotArrivedQuitsIt() throws Exception {
        DiscussionGroupInfoActivity activity = openConnected("g5");
        FingerTap.tap(activity.findViewById(R.id.btn_quit_group));
        FingerTap.tap(ShadowDialog.getLatestDialog().findViewById(R.id.right_btn));

        assertEquals("g5", new JSONObject(im.next("discussion.QuitDiscussion").getString("payload")).getString("discussion_id"));
        FakeApiServer.waitFor(activity::isFinishing);
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
    }

    @Test
    public void theQuitDialogsCancelButtonClosesItAndTheGroupStays() throws Exception {
        DiscussionGroupInfoActivity activity = openConnected("g7");
        FingerTap.tap(activity.findViewById(R.id.btn_quit_group));
        Dialog dialog = ShadowDialog.getLatestDialog();
        FingerTap.tap(dialog.findViewById(R.id.left_btn));

        assertFalse(dialog.isShowing());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void theOwnerRemovesAMemberWhoseInfoHasNotArrived() throws Exception {
        api.reply("xdpFriend/uploadChatGroupAvatarImage", "{\"image_1080\":\"http://a/g.png\"}");
        DiscussionGroupInfoActivity info = openConnected("g6");
        im.replies.put("discussion.RemoveDiscussionMember", "{\"status\":0,\"data\":{\"messages\":[]}}");
        FingerTap.tap(info.groupMemberRV.findViewHolderForAdapterPosition(4).itemView);
        GroupDeleteMemberActivity activity = Robolectric.buildActivity(GroupDeleteMemberActivity.class,
                shadowOf(info).getNextStartedActivity()).setup().get();

        // the rows of 小六 and 小七, the owner left out
        FingerTap.tap(activity.friendListRV.findViewHolderForAdapterPosition(0).itemView);
        FingerTap.tap(activity.findViewById(R.id.right_btn));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("确定要将小六等1位移出群聊吗？", ((TextView) dialog.findViewById(R.id.messege_text)).getText().toString());
        FingerTap.tap(dialog.findViewById(R.id.right_btn));

        JSONObject request = new JSONObject(im.next("discussion.RemoveDiscussionMember").getString("payload"));
        assertEquals("[61]", request.getJSONArray("member_uids").toString());
        FakeApiServer.waitFor(activity::isFinishing);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void theAvatarOfAMemberWhoseInfoHasNotArrivedOpensTheirPage() throws Exception {
        DiscussionGroupInfoActivity info = openConnected("g7");
        FingerTap.tap(info.groupMemberRV.findViewHolderForAdapterPosition(4).itemView);
        GroupDeleteMemberActivity activity = Robolectric.buildActivity(GroupDeleteMemberActivity.class,
                shadowOf(info).getNextStartedActivity()).setup().get();

        FingerTap.tap(activity.friendListRV.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.rounded_user_head));
        Intent profile = shadowOf(activity).getNextStartedActivity();
        assertEquals(UserActivity.class.getName(), profile.getComponent().getClassName());
        assertEquals("63", profile.getStringExtra("UserId"));
    }
}
