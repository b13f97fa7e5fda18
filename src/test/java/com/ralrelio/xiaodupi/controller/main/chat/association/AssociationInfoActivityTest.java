/*
 * Each test queues a JSON reply for a server path with api.reply and opens AssociationInfoActivity
 * through Robolectric. It then waits with FakeApiServer.waitFor until the reply shows on the page,
 * and checks the views and the form fields read back with api.form. The member lists in the
 * replies give uid 7 the role each test is about: chief, admin or plain member. Screens the page
 * starts are only recorded, so the tests build AssociationOperationActivity themselves from the
 * recorded intent to check its list.
 */
package com.ralrelio.xiaodupi.controller.main.chat.association;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.ralrelio.xiaodupi.controller.main.chat.ChatTests;
import com.ralrelio.xiaodupi.controller.main.chat.association.operation.AssociationOperationActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import unnamed.FakeApiServer;
import unnamed.FingerTap;
import unnamed.R;

/**
 * An association's info page: the association comes from the server through the IM
 * service (xdpAssociation/getAssociationInfo), its chief sees the join applications and the member
 * operations, the admins and the plain members are listed apart, and "remove members" opens the
 * operation screen; a member sees all members and leaves (xdpAssociation/quitAssociation).
 */
@RunWith(RobolectricTestRunner.class)
public class AssociationInfoActivityTest {
    /**
     * A new server per test, since JUnit creates a new test instance for each test method.
     */
    private final FakeApiServer api = new FakeApiServer();
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        api.start();
        ChatTests.signIn(app);
    }

    @After
    public void tearDown() {
        // Undoes setUp in reverse order: stops the server, then signs out, so nothing carries into
        // the next test.
        api.stop();
        ChatTests.signOut(app);
    }

    @Test
    public void theChiefSeesTheAssociationAndItsMembers() {
        // Four members: uid 7 as chief (role 2), 42 as admin, and 43 and 44 as plain members.
        api.reply("xdpAssociation/getAssociationInfo", "{\"association_info\":{\"id\":\"a1\",\"name\":\"星空次元\","
                + "\"description\":\"一起看星星\",\"max_member_num\":50},\"members\":{\"pages\":{\"is_finish\":1,\"search_id\":0},"
                + "\"result\":[{\"uid\":7,\"role\":2,\"remark_name\":\"团长\"},{\"uid\":42,\"role\":1},{\"uid\":43,\"role\":0},{\"uid\":44,\"role\":0}]}}");
        // EXTRA_APPLY_NUM 3 is what the join application count shows.
        Intent intent = new Intent(app, AssociationInfoActivity.class)
                .putExtra(AssociationInfoActivity.EXTRA_ASSOCIATION_ID, "a1").putExtra(AssociationInfoActivity.EXTRA_APPLY_NUM, 3);
        AssociationInfoActivity activity = Robolectric.buildActivity(AssociationInfoActivity.class, intent).setup().get();
        // The info request carries the association id from the intent as association_id.
        assertEquals("a1", api.form("xdpAssociation/getAssociationInfo").get("association_id"));
        // Waits until the reply has set association before any view is checked.
        FakeApiServer.waitFor(() -> activity.association != null);
        assertEquals("星空次元", activity.tvAssociationName.getText().toString());
        assertEquals("一起看星星", activity.tvAssociationDesc.getText().toString());
        assertEquals("3", activity.tvApplyCount.getText().toString());
        assertEquals(View.VISIBLE, activity.clNewMemberApply.getVisibility());
        assertEquals(View.VISIBLE, activity.btnRemoveMember.getVisibility());
        // The chief and the admin both count as admins, giving 2; members 43 and 44 give 2 plain
        // members.
        assertEquals("2", activity.tvAdminNum.getText().toString());
        assertEquals("2", activity.tvMemberNum.getText().toString());
        // the two admins' heads lie side by side in their row
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, activity.rvAdmin.getChildCount());
        // The second head ends inside the row's width, so both heads fit side by side.
        assertTrue(activity.rvAdmin.getChildAt(1).getRight() <= activity.rvAdmin.getWidth());
        // tapWord taps the view showing this text; the share sheet is a fragment tagged "share".
        FingerTap.tapWord(activity.getWindow().getDecorView(), "分享");
        assertNotNull(activity.getSupportFragmentManager().findFragmentByTag("share"));

        assertEquals("移除成员", ((TextView) activity.btnRemoveMember.findViewById(R.id.btn_text)).getText().toString());
        FingerTap.tap(activity.btnRemoveMember);
        // Robolectric only records the started intent; nothing is launched.
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(AssociationOperationActivity.class.getName(), next.getComponent().getClassName());
        // The literal key is used because EXTRA_MODE is not public.
        assertEquals(AssociationOperationActivity.MODE_KICK, next.getIntExtra("extraOperationMode", -1));

        // the members below the chief fill the removal screen's list
        AssociationOperationActivity members = Robolectric.buildActivity(AssociationOperationActivity.class, next).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // listView is not public, so the test reads it by reflection.
        ListView list = ReflectionHelpers.getField(members, "listView");
        // In MODE_KICK the chief's filter keeps roles below 2, so 42, 43 and 44 make 3 rows.
        assertEquals(3, list.getChildCount());
    }

    @Test
    public void anAdminMayRemoveOnlyPlainMembers() {
        // uid 7 is an admin here (role 1), next to another admin, 43, and plain members 44 and 45.
        api.reply("xdpAssociation/getAssociationInfo", "{\"association_info\":{\"id\":\"a4\",\"name\":\"月光社\"},"
                + "\"members\":{\"pages\":{\"is_finish\":1,\"search_id\":0},\"result\":[{\"uid\":42,\"role\":2},"
                + "{\"uid\":7,\"role\":1},{\"uid\":43,\"role\":1},{\"uid\":44,\"role\":0},{\"uid\":45,\"role\":0}]}}");
        Intent intent = new Intent(app, AssociationInfoActivity.class).putExtra(AssociationInfoActivity.EXTRA_ASSOCIATION_ID, "a4");
        AssociationInfoActivity activity = Robolectric.buildActivity(AssociationInfoActivity.class, intent).setup().get();
        // waitFor returns whether the condition came true in time, so a timeout fails here.
        assertTrue(FakeApiServer.waitFor(() -> activity.btnRemoveMember.getVisibility() == View.VISIBLE));

        FingerTap.tap(activity.btnRemoveMember);
        AssociationOperationActivity members = Robolectric.buildActivity(AssociationOperationActivity.class,
                shadowOf(activity).getNextStartedActivity()).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        ListView list = ReflectionHelpers.getField(members, "listView");
        // An admin may remove only roles below 1, so 44 and 45 give 2 rows; chief 42, admin 43 and
        // the viewer drop out.
        assertEquals(2, list.getChildCount());
    }

    @Test
    public void aMemberSeesAllMembersAndLeaves() {
        // uid 7 is a plain member (role 0), so the remove button ends up hidden.
        api.reply("xdpAssociation/getAssociationInfo", "{\"association_info\":{\"id\":\"a3\",\"name\":\"月光社\","
                + "\"description\":\"一起看星星\",\"max_member_num\":50},\"members\":{\"pages\":{\"is_finish\":1,\"search_id\":0},"
                + "\"result\":[{\"uid\":42,\"role\":2},{\"uid\":7,\"role\":0},{\"uid\":43,\"role\":0}]}}");
        Intent intent = new Intent(app, AssociationInfoActivity.class).putExtra(AssociationInfoActivity.EXTRA_ASSOCIATION_ID, "a3");
        AssociationInfoActivity activity = Robolectric.buildActivity(AssociationInfoActivity.class, intent).setup().get();
        assertTrue(FakeApiServer.waitFor(() -> activity.btnRemoveMember.getVisibility() == View.GONE));

        // The more link opens the full list in MODE_LIST.
        FingerTap.tap(activity.vMoreClick);
        Intent all = shadowOf(activity).getNextStartedActivity();
        assertEquals(AssociationOperationActivity.MODE_LIST, all.getIntExtra("extraOperationMode", -1));

        // The quit reply is queued before the tap so the request finds it.
        api.reply("xdpAssociation/quitAssociation", "{}");
        assertEquals("退出公会", ((TextView) activity.btnQuitAssociation.findViewById(R.id.btn_text)).getText().toString());
        FingerTap.tap(activity.btnQuitAssociation);
        // Quitting asks for confirmation first; the positive button confirms it.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertEquals("a3", api.form("xdpAssociation/quitAssociation").get("association_id"));
        // After the quit request the page is expected to finish.
        assertTrue(FakeApiServer.waitFor(activity::isFinishing));
    }

    @Test
    public void theChiefPromotesAMemberAndDemotesAnAdminInOnePick() {
        // uid 7 is chief, 42 is an admin, and 43 and 44 are plain members.
        api.reply("xdpAssociation/getAssociationInfo", "{\"association_info\":{\"id\":\"a2\",\"name\":\"星空次元\"},"
                + "\"members\":{\"pages\":{\"is_finish\":1,\"search_id\":0},"
                + "\"result\":[{\"uid\":7,\"role\":2},{\"uid\":42,\"role\":1},{\"uid\":43,\"role\":0},{\"uid\":44,\"role\":0}]}}");
        // A reply for the role-change path; the picks below cause two such requests.
        api.reply("xdpAssociation/changeUserAssociationRole", "{}");
        Intent intent = new Intent(app, AssociationInfoActivity.class).putExtra(AssociationInfoActivity.EXTRA_ASSOCIATION_ID, "a2");
        AssociationInfoActivity activity = Robolectric.buildActivity(AssociationInfoActivity.class, intent).setup().get();
        FakeApiServer.waitFor(() -> activity.association != null);

        FingerTap.tap(activity.btnOutGoingAdmin);
        // The admin page is started for a result, so its intent comes from the for-result record.
        Intent next = shadowOf(activity).getNextStartedActivityForResult().intent;
        AssociationOperationActivity admins = Robolectric.buildActivity(AssociationOperationActivity.class, next).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        ListView list = ReflectionHelpers.getField(admins, "listView");
        // the admin (42) and a member (43)
        list.performItemClick(list.getChildAt(0), 0, 0);
        // MODE_ADMIN leaves out only the chief, so rows 0 and 1 are 42 and 43. In multiple-choice
        // mode each item click checks its row.
        list.performItemClick(list.getChildAt(1), 1, 1);
        // The content view's first child is the LinearLayout built in onCreate, and its last child
        // is the confirm button.
        ViewGroup page = (ViewGroup) ((ViewGroup) admins.findViewById(android.R.id.content)).getChildAt(0);
        // This click runs clickSubmit, which sends one request per picked role.
        page.getChildAt(page.getChildCount() - 1).performClick();

        List<String> sent = new ArrayList<>();
        // forms collects the two forms sent to the role-change path, and each becomes one line
        // such as "42 role 0".
        for (Map<String, String> form : api.forms("xdpAssociation/changeUserAssociationRole", 2)) {
            sent.add(form.get("uids") + " role " + form.get("role"));
        }
        // Sorting makes the check independent of the order in which the two requests arrive.
        Collections.sort(sent);
        // Admin 42 is sent role 0 and member 43 is sent role 1, each in its own request.
        assertEquals(Arrays.asList("42 role 0", "43 role 1"), sent);
        // Tapping the back word finishes the info page.
        FingerTap.tapWord(activity.getWindow().getDecorView(), "返回");
        assertTrue(activity.isFinishing());
    }
}
