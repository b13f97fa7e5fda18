/*
 * Runs the group-creation screen against three local servers: a FakeApiServer for the avatar
 * upload, a FakeImServer that takes the create request, and a JDK HttpServer that answers every
 * avatar with 404. Each test gives the user its own uid and saves friends through
 * FriendRepository. It then opens a plain FragmentActivity and waits for the IM client's connect
 * status before opening CreateDiscussionGroupActivity. The first test checks that the uploaded
 * collage URL reaches the create request; the second counts the friend rows actually laid out on
 * screen.
 */
package com.ralrelio.xiaodupi.controller.main.chat.group;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.widget.FrameLayout;

import com.ralrelio.component.base.model.user.User;
import com.ralrelio.xiaodupi.R;
import com.ralrelio.xiaodupi.controller.im.model.DPFriend;
import com.ralrelio.xiaodupi.controller.main.chat.ChatTests;
import com.ralrelio.xiaodupi.controller.main.chat.friend.view.FriendListItemView;
import com.ralrelio.zztcp.TcpClient;
import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import unnamed.FakeApiServer;
import unnamed.FakeImServer;
import unnamed.FriendRepository;
import unnamed.JsonConverter;
import unnamed.UserManager;

/**
 * Creating a group chat: the chosen friends and the user make the group; its picture is a
 * collage of their avatars (a grey default for each that does not load), uploaded
 * (xdpFriend/uploadChatGroupAvatarImage) before the group is created (discussion.NewDiscussion).
 */
@RunWith(RobolectricTestRunner.class)
public class CreateDiscussionGroupActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final FakeApiServer api = new FakeApiServer();
    private FakeImServer im;
    private HttpServer avatars;

    @Before
    public void setUp() throws Exception {
        // No avatar loads: the avatar host answers 404.
        avatars = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // Bound to port 0, so the system picks a free port, which avatar() reads back. Every path
        // answers 404 with length -1, meaning no body is sent.
        avatars.createContext("/", exchange -> {
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
        });
        avatars.start();
        im = new FakeImServer();
        im.useAsImHost();
        api.start();
    }

    @After
    public void tearDown() throws Exception {
        // Signs out before closing the IM server and stopping both HTTP servers; stop(0) returns
        // without waiting for open exchanges.
        ChatTests.signOut(app);
        im.close();
        api.stop();
        avatars.stop(0);
    }

    /**
     * Builds an avatar URL on the avatar server's bound port, so it only works after setUp has
     * started that server.
     */
    private String avatar(String name) {
        return "http://127.0.0.1:" + avatars.getAddress().getPort() + "/" + name + ".png";
    }

    /**
     * Parses a minimal friend record with relation 1, then sets the avatar URL and the friend flag
     * on the result; a null URL gives a friend with no picture.
     */
    private static DPFriend friend(String uid, String nickname, String avatarUrl) {
        DPFriend friend = JsonConverter.Holder.INSTANCE.fromJson("{\"friend_uid\":\"" + uid + "\",\"relation\":1,"
                + "\"user_info\":{\"uid\":\"" + uid + "\",\"nickname\":\"" + nickname + "\"}}", DPFriend.class);
        friend.getUserInfo().setAvatarUrl(avatarUrl);
        friend.setIsFriend(true);
        return friend;
    }

    @Test
    public void aGroupOfFriendsWhoseAvatarsDoNotLoadIsCreated() throws Exception {
        // A new user of its own (the stores keep what other tests stored for user 7) and a friend without a
        // picture; two friends whose pictures are not found.
        User user = ChatTests.signIn(app);
        // The signed-in user's id is changed to 71 and stored again, so the FriendRepository
        // lookups below use uid 71.
        user.userId = "71";
        UserManager.INSTANCE.setUser(user, app);
        List<DPFriend> friends = new ArrayList<>();
        friends.add(friend("44", "小兰", null));
        friends.add(friend("45", "小明", avatar("45")));
        friends.add(friend("46", "小红", avatar("46")));
        FriendRepository.getInstance("71").saveFriends(friends);
        // The upload's image_1080 is the URL that the create request must carry, as avatar_url,
        // per the assert below.
        api.reply("xdpFriend/uploadChatGroupAvatarImage", "{\"image_1080\":\"http://a/g.png\"}");
        im.replies.put("discussion.NewDiscussion", "{\"status\":0,\"data\":{\"conv_discussion\":"
                + "{\"id\":\"d1\",\"name\":\"g\",\"members\":[{\"uid\":71},{\"uid\":44},{\"uid\":45},{\"uid\":46}]}}}");
        // The app's first screen is up; its start connects the IM client for the user. The user taps 完成 as soon as
        // the screen shows.
        Robolectric.buildActivity(FragmentActivity.class).setup();
        // The create screen is opened only after this wait, so the done tap never comes before the
        // IM client's connect.
        FakeApiServer.waitFor(() -> TcpClient.getConnectStatus() == 2);

        CreateDiscussionGroupActivity activity = Robolectric.buildActivity(CreateDiscussionGroupActivity.class).setup().get();
        RecyclerView.Adapter rows = ((RecyclerView) activity.findViewById(R.id.rv_friend_list)).getAdapter();
        // Rows of view type 1 are skipped. Every other row is bound into a fresh holder and
        // clicked, which selects that friend, so the three friends give the three selections
        // asserted next.
        for (int i = 0; i < rows.getItemCount(); i++) {
            if (rows.getItemViewType(i) != 1) {
                // A detached FrameLayout serves only as the parent for creating the holder.
                RecyclerView.ViewHolder holder = rows.onCreateViewHolder(new FrameLayout(activity), rows.getItemViewType(i));
                rows.onBindViewHolder(holder, i);
                holder.itemView.performClick();
            }
        }
        assertEquals(3, activity.selectedFriends.size());
        activity.findViewById(R.id.right_btn).performClick();

        // im.next returns the NewDiscussion request the app sent; its payload is itself a JSON
        // string, hence the second parse.
        JSONObject request = new JSONObject(im.next("discussion.NewDiscussion").getString("payload"));
        assertEquals("http://a/g.png", request.getString("avatar_url"));
        // The activity finishing shows that the create reply was handled after the request went
        // out.
        FakeApiServer.waitFor(activity::isFinishing);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void theFriendsRowsShowOnTheScreen() {
        User user = ChatTests.signIn(app);
        user.userId = "72";
        UserManager.INSTANCE.setUser(user, app);
        List<DPFriend> friends = new ArrayList<>();
        friends.add(friend("44", "小兰", null));
        friends.add(friend("45", "小明", null));
        FriendRepository.getInstance("72").saveFriends(friends);
        Robolectric.buildActivity(FragmentActivity.class).setup();
        FakeApiServer.waitFor(() -> TcpClient.getConnectStatus() == 2);

        CreateDiscussionGroupActivity activity = Robolectric.buildActivity(CreateDiscussionGroupActivity.class).setup().get();
        // Idling the main looper runs pending main-thread work, including layout, so the
        // RecyclerView has children with real positions before they are counted.
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.rv_friend_list);
        int rowsShown = 0;
        // A child counts only if it is a FriendListItemView whose top lies above the list's
        // height, so rows laid out off screen are left out; two friends must give two visible
        // rows.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (list.getChildAt(i) instanceof FriendListItemView && list.getChildAt(i).getTop() < list.getHeight()) {
                rowsShown++;
            }
        }
        assertEquals(2, rowsShown);
    }
}
