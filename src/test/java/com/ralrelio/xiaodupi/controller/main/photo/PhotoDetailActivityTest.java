/*
 * Runs PhotoDetailActivity under Robolectric against a fake API. setUp queues default answers for
 * post p5 and its comments, and tests may override them before building the activity. Each test
 * waits on listController.items, the list's data, before acting on its ListView, where comment
 * rows begin after the header views. Tests either drive the screen the way a finger would or call
 * its listeners directly. They then check dialogs, toasts, started activities, the reply hint, the
 * forms the screen sent and the PhotoItem it hands back as a result.
 */
package com.ralrelio.xiaodupi.controller.main.photo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Parcel;
import android.view.View;
import android.widget.ListView;

import com.ralrelio.component.base.model.user.User;
import com.ralrelio.xiaodupi.model.photo.PhotoItem;
import com.ralrelio.xiaodupi.view.widget.comment.CommentItemView;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import unnamed.FakeApiServer;
import unnamed.FingerTap;
import unnamed.R;
import unnamed.UserManager;

/**
 * A post's comments: a long press on another user's comment offers its actions, and
 * blacklisting its writer posts xdpFriend/addBlacklist with the writer's id and tells so; a vote
 * on the post shows among its voters.
 */
@RunWith(RobolectricTestRunner.class)
public class PhotoDetailActivityTest {
    /**
     * A new server for each test method, since JUnit builds a new test object per test.
     */
    private final FakeApiServer api = new FakeApiServer();

    @Before
    public void setUp() throws Exception {
        api.start();
        // The post is owned by uid 8 and reports one comment.
        api.reply("xdpInfo/userPersonalCenterDetail", "{\"id\":\"p5\",\"uid\":\"8\",\"nickname\":\"小红\",\"content\":\"今天\",\"comment_num\":1,"
                + "\"total_num\":1,\"create_datetime\":\"2020-01-01 08:00:00\",\"photos\":[]}");
        // Default comment list: one comment written by uid 9. The long-press test relies on this
        // writer id.
        api.reply("xdpInfo/userPhotoCommentTimeList", "{\"result\":[{\"id\":\"c1\",\"photo_id\":\"p5\",\"from_uid\":\"9\",\"nickname\":\"小明\",\"content\":\"好看\","
                + "\"create_datetime\":\"2020-01-01 09:00:00\",\"friend_info\":{}}],\"pages\":{\"search_id\":0,\"is_finish\":1}}");
        // An empty answer, so the blacklist request completes and the success toast can follow.
        api.reply("xdpFriend/addBlacklist", "{}");
        // The signed-in user is uid 7, who wrote none of the test comments (uids 8 and 9), so
        // every comment is another user's. exp_info gives the user one level entry.
        User user = new User(RuntimeEnvironment.getApplication(), new JSONObject().put("uid", "7").put("nickname", "我")
                .put("exp_info", new JSONArray().put(new JSONObject().put("level", 1).put("endExp", 100))));
        UserManager.INSTANCE.setUser(user, RuntimeEnvironment.getApplication());
    }

    @After
    public void tearDown() throws Exception {
        // Runs main-thread work still queued by the test while the server is up, so late callbacks
        // do not hit a stopped server.
        ShadowLooper.idleMainLooper();
        api.stop();
    }

    /** Opens the post with two comments, 小明's first and 小红's second, and waits for them. */
    private PhotoDetailActivity openWithComments(String first, String second) {
        // first and second are spliced into the JSON unescaped, so they must not contain a double
        // quote or a backslash. Comment c1 is by uid 9 and c2 by uid 8, both with to_uid 0.
        api.reply("xdpInfo/userPhotoCommentTimeList", "{\"result\":[{\"id\":\"c1\",\"photo_id\":\"p5\",\"from_uid\":\"9\",\"nickname\":\"小明\","
                + "\"content\":\"" + first + "\",\"to_uid\":\"0\",\"create_datetime\":\"2020-01-01 09:00:00\",\"friend_info\":{}},{\"id\":\"c2\",\"photo_id\":\"p5\","
                + "\"from_uid\":\"8\",\"nickname\":\"小红\",\"content\":\"" + second + "\",\"to_uid\":\"0\",\"create_datetime\":\"2020-01-01 10:00:00\",\"friend_info\":{}}],"
                + "\"pages\":{\"search_id\":0,\"is_finish\":1}}");
        // ItemId names the post to load.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PhotoDetailActivity.class).putExtra("ItemId", "p5");
        PhotoDetailActivity activity = Robolectric.buildActivity(PhotoDetailActivity.class, intent).setup().get();
        // waitFor returns whether the condition came true, so assertTrue fails the test if both
        // comments never arrive.
        assertTrue(FakeApiServer.waitFor(() -> activity.listController.items.size() == 2));
        return activity;
    }

    @Test
    public void longPressOnACommentBlacklistsItsWriter() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PhotoDetailActivity.class).putExtra("ItemId", "p5");
        PhotoDetailActivity activity = Robolectric.buildActivity(PhotoDetailActivity.class, intent).setup().get();
        // One item: the single default comment from setUp.
        assertTrue(FakeApiServer.waitFor(() -> activity.listController.items.size() == 1));

        ListView list = activity.listController.listView;
        // The first comment's adapter position equals the header count.
        int row = list.getHeaderViewsCount();
        // The listener is called directly with a null view, so no touch on a laid-out row is
        // needed.
        list.getOnItemLongClickListener().onItemLongClick(list, null, row, list.getItemIdAtPosition(row));
        AlertDialog menu = (AlertDialog) ShadowDialog.getLatestDialog();
        // The menu's first entry must be the blacklist action.
        assertEquals("加入黑名单", menu.getListView().getAdapter().getItem(0));
        // Picking entry 0 opens a second dialog, and its positive button confirms the blacklist.
        menu.getListView().performItemClick(null, 0, 0);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        // The toast appears only after the server answers, so it is waited for rather than read at
        // once.
        assertTrue(FakeApiServer.waitFor(() -> "已加入黑名单".equals(ShadowToast.getTextOfLatestToast())));
        // to_uid is the comment writer, 9, not the post owner (8) or the user (7).
        assertEquals("9", api.form("xdpFriend/addBlacklist").get("to_uid"));
    }

    @Test
    public void postWithoutCommentsStaysOnScreen() {
        // No comments at all for this post.
        api.reply("xdpInfo/userPhotoCommentTimeList", "{\"result\":[],\"pages\":{\"search_id\":0,\"is_finish\":1}}");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PhotoDetailActivity.class).putExtra("ItemId", "p5");
        PhotoDetailActivity activity = Robolectric.buildActivity(PhotoDetailActivity.class, intent).setup().get();
        ListView list = activity.listController.listView;
        // the post is the list's header; an empty comment list leaves it shown
        assertTrue(FakeApiServer.waitFor(() -> api.received("xdpInfo/userPhotoCommentTimeList")));
        // With a bound of 100, waitFor returns false only if the list never stopped being VISIBLE
        // during that time.
        assertFalse(FakeApiServer.waitFor(() -> list.getVisibility() != View.VISIBLE, 100));
    }

    @Test
    public void showsTheComments() {
        // Opens the post with the two comments "好看" and "谢谢".
        PhotoDetailActivity activity = openWithComments("好看", "谢谢");

        ListView list = activity.listController.listView;
        int row = list.getHeaderViewsCount();
        // Rows are built straight from the adapter, so they are checked without being scrolled
        // into view.
        CommentItemView first = (CommentItemView) list.getAdapter().getView(row, null, list);
        assertEquals("好看", first.contentTV.getText().toString());
        CommentItemView second = (CommentItemView) list.getAdapter().getView(row + 1, null, list);
        assertEquals("谢谢", second.contentTV.getText().toString());

        // Tapping the shown back text must finish the activity.
        FingerTap.tapWord(activity.getWindow().getDecorView(), "返回");
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aFingerOnACommentsTextRepliesToItsWriterAndOnALinkOpensItsUser() {
        // The nickname lookup answers uid 9, which the started user page must carry.
        api.reply("xdp/getUidByNickname", "{\"uid\":\"9\"}");
        // The answer to posting the reply, addressed to uid 9.
        api.reply("xdpInfo/addUserPhotoComment", "{\"id\":\"c3\",\"photo_id\":\"p5\",\"from_uid\":\"7\",\"nickname\":\"我\",\"content\":\"是吧\","
                + "\"to_uid\":\"9\",\"to_nickname\":\"小明\",\"create_datetime\":\"2020-01-01 11:00:00\",\"friend_info\":{}}");
        // The first comment mixes a mention with plain words, which leaves room to tap off the
        // link. The second is only a mention, so any tap on its text hits the link.
        PhotoDetailActivity activity = openWithComments("@小红 这张拍得真好看呀真好看", "@小明");

        // the comments lie below the post: the list is scrolled to them
        ListView list = activity.listController.listView;
        // setSelection puts the first comment at the top, and idling the looper lays the rows out
        // as children.
        list.setSelection(list.getHeaderViewsCount());
        ShadowLooper.idleMainLooper();
        // Turns the adapter position into a child index. With one header and first visible
        // position 1, the first comment is child 0.
        int first = list.getHeaderViewsCount() - list.getFirstVisiblePosition();
        // a finger on the second comment's @小明 link opens 小明's page
        FingerTap.tap(((CommentItemView) list.getChildAt(first + 1)).contentTV);
        // The user page opens only after the nickname lookup answers, so the test waits for the
        // start.
        assertTrue(FakeApiServer.waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null));
        // peek only looked at the intent; getNextStartedActivity takes it off the queue.
        assertEquals("9", shadowOf(activity).getNextStartedActivity().getStringExtra("UserId"));
        // The lookup sends the link's nickname without the @ sign.
        assertEquals("小明", api.form("xdp/getUidByNickname").get("nickname"));

        // a finger on the first comment's plain words replies to its writer
        FingerTap.tap(((CommentItemView) list.getChildAt(first)).contentTV);
        // The hint names the first comment's writer as the one being replied to.
        assertEquals("回复小明：", activity.commentInput.getHint().toString());
        activity.commentInput.setText("是吧");
        FingerTap.tap(activity.findViewById(R.id.btn_send));
        assertTrue(FakeApiServer.waitFor(() -> api.received("xdpInfo/addUserPhotoComment")));
        // The posted reply is addressed to the first comment's writer, uid 9.
        assertEquals("9", api.form("xdpInfo/addUserPhotoComment").get("to_uid"));
    }

    @Test
    public void aFingerOnACommentsTopicRepliesToItsWriter() {
        PhotoDetailActivity activity = openWithComments("#春游#", "谢谢");

        ListView list = activity.listController.listView;
        // Same scroll as the previous test, so the first comment is a laid-out child.
        list.setSelection(list.getHeaderViewsCount());
        ShadowLooper.idleMainLooper();
        // comments have no topic listener: a finger on the first comment's #春游# replies to its writer
        FingerTap.tap(((CommentItemView) list.getChildAt(list.getHeaderViewsCount() - list.getFirstVisiblePosition())).contentTV);
        assertEquals("回复小明：", activity.commentInput.getHint().toString());
    }

    @Test
    public void aPostsRedPacketComesBackWithIt() {
        // packet_info with gold 50 and num 3, and no comments.
        api.reply("xdpInfo/userPersonalCenterDetail", "{\"id\":\"p5\",\"uid\":\"8\",\"nickname\":\"小红\",\"content\":\"今天\",\"comment_num\":0,"
                + "\"create_datetime\":\"2020-01-01 08:00:00\",\"photos\":[],\"packet_info\":{\"id\":\"r1\",\"gold\":50,\"num\":3,\"expire_datetime\":\"2099-01-01 08:00:00\"}}");
        api.reply("xdpInfo/userPhotoCommentTimeList", "{\"result\":[],\"pages\":{\"search_id\":0,\"is_finish\":1}}");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PhotoDetailActivity.class).putExtra("ItemId", "p5");
        PhotoDetailActivity activity = Robolectric.buildActivity(PhotoDetailActivity.class, intent).setup().get();
        // hasRedEnvelope is set only once the detail answer with packet_info has been handled.
        assertTrue(FakeApiServer.waitFor(() -> activity.hasRedEnvelope));

        // Going back sets the result intent that carries the PhotoItem.
        FingerTap.tapWord(activity.getWindow().getDecorView(), "返回");
        // the list gets the post back across the process boundary, as a parcel
        Parcel parcel = Parcel.obtain();
        // The PhotoItem is written into a Parcel and read back, so any packet field its Parcelable
        // code skips would come back lost.
        parcel.writeParcelable(shadowOf(activity).getResultIntent().getParcelableExtra("PhotoItem"), 0);
        // Reading starts from the current data position, which sits at the end after the write, so
        // it is rewound to 0.
        parcel.setDataPosition(0);
        PhotoItem back = parcel.readParcelable(PhotoItem.class.getClassLoader());
        assertTrue(back.isHavePacket);
        assertEquals(50, back.packetInfo.gold);
    }

    @Test
    public void aVoteShowsAmongTheVoters() {
        // A vote with two options, each with one vote.
        api.reply("xdpInfo/userPersonalCenterDetail", "{\"id\":\"p5\",\"uid\":\"8\",\"nickname\":\"小红\",\"content\":\"猫还是狗\",\"comment_num\":0,"
                + "\"vote_num\":2,\"total_num\":2,\"create_datetime\":\"2020-01-01 08:00:00\",\"photos\":[],\"vote_info\":{\"id\":\"v1\","
                + "\"vote_details\":[{\"id\":\"d1\",\"title\":\"猫\",\"num\":1},{\"id\":\"d2\",\"title\":\"狗\",\"num\":1}]}}");
        api.reply("xdpInfo/userPhotoCommentTimeList", "{\"result\":[],\"pages\":{\"search_id\":0,\"is_finish\":1}}");
        // Two earlier voters: uid 9 voted for the first option and uid 10 for the second.
        api.reply("xdpInteraction/voteUserList", "{\"result\":[{\"uid\":\"9\",\"user_info\":{\"uid\":\"9\",\"nickname\":\"小明\"},"
                + "\"create_datetime\":\"2020-01-01 09:00:00\",\"vote_detail\":{\"title\":\"猫\"}},{\"uid\":\"10\",\"user_info\":{\"uid\":\"10\","
                + "\"nickname\":\"小刚\"},\"create_datetime\":\"2020-01-01 10:00:00\",\"vote_detail\":{\"title\":\"狗\"}}],"
                + "\"pages\":{\"search_id\":0,\"is_finish\":1}}");
        // An empty answer, so the user's vote request completes.
        api.reply("xdp/voteUserPhoto", "{}");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PhotoDetailActivity.class).putExtra("ItemId", "p5");
        PhotoDetailActivity activity = Robolectric.buildActivity(PhotoDetailActivity.class, intent).setup().get();
        // With no comments, the two items are the two earlier voters.
        assertTrue(FakeApiServer.waitFor(() -> activity.listController.items.size() == 2));

        // vote_support_two casts the user's vote for the second option.
        FingerTap.tap(activity.photoItemView.findViewById(R.id.vote_support_two));
        // The user's vote adds a third item once the vote request completes.
        assertTrue(FakeApiServer.waitFor(() -> activity.listController.items.size() == 3));
        ListView list = activity.listController.listView;
        int row = list.getHeaderViewsCount();
        CommentItemView mine = (CommentItemView) list.getAdapter().getView(row, null, list);
        // The new vote is row 0, ahead of the earlier voters, and quotes the chosen option's
        // title.
        assertEquals("投给了\"狗\"", mine.contentTV.getText().toString());
        CommentItemView first = (CommentItemView) list.getAdapter().getView(row + 1, null, list);
        assertEquals("投给了\"猫\"", first.contentTV.getText().toString());
    }
}
