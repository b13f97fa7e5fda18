/*
 * Checks another user's association page. The page loads from
 * xdpAssociation/getOtherAssociationInfo using the association id extra and shows the name, the
 * member count and the members. The friend section is hidden when there are no friends. Joining
 * asks for confirmation in a dialog, then sends xdpAssociation/applyJoinAssociation. The reply's
 * apply id is stored, a toast confirms, and the waiting label shows.
 */
package com.ralrelio.xiaodupi.controller.main.chat.association;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;


import com.ralrelio.xiaodupi.controller.main.chat.ChatTests;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import unnamed.FakeApiServer;
import unnamed.FingerTap;
import unnamed.R;

/**
 * Another user's association (xdpAssociation/getOtherAssociationInfo): its name and members
 * are shown, and after the confirmation the user applies to join (xdpAssociation/applyJoinAssociation)
 * and then waits for the owner's answer.
 */
@RunWith(RobolectricTestRunner.class)
public class OtherAssociationActivityTest {
    private final FakeApiServer api = new FakeApiServer();
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        api.start();
        ChatTests.signIn(app);
    }

    @After
    public void tearDown() {
        api.stop();
        ChatTests.signOut(app);
    }

    @Test
    public void theUserAppliesToJoin() {
        // friend_num 0 with an empty friends list hides the friend section, and is_apply false
        // leaves the join button usable.
        api.reply("xdpAssociation/getOtherAssociationInfo", "{\"association_info\":{\"id\":\"a1\",\"name\":\"星空次元\","
                + "\"description\":\"hello\"},\"owner_user_info\":{\"uid\":\"42\",\"nickname\":\"owner\"},"
                + "\"friend_num\":0,\"member_num\":3,\"max_member_num\":10,\"is_apply\":false,"
                + "\"friends\":{\"result\":[]},\"members\":{\"result\":[{\"uid\":\"42\"},{\"uid\":\"43\"},{\"uid\":\"44\"}]}}");
        // The apply id p9 from this reply is expected on the stored info after joining.
        api.reply("xdpAssociation/applyJoinAssociation", "{\"apply_id\":\"p9\"}");
        Intent intent = new Intent(app, OtherAssociationActivity.class).putExtra("extraAssociationId", "a1");
        OtherAssociationActivity activity = Robolectric.buildActivity(OtherAssociationActivity.class, intent).setup().get();
        assertEquals("a1", api.form("xdpAssociation/getOtherAssociationInfo").get("association_id"));
        FakeApiServer.waitFor(() -> activity.associationInfo != null);
        assertEquals("星空次元", activity.associationTitle.getText().toString());
        // The count comes from member_num 3, and the list also holds the three members from the
        // reply.
        assertEquals("次元成员（3）", activity.tvMemberNum.getText().toString());
        assertEquals(3, activity.memberAdapter.getData().size());
        assertEquals(View.GONE, activity.clFriend.getVisibility());

        FingerTap.tap(activity.btnJoin);
        // The latest dialog is the join confirmation; its right button confirms.
        Dialog dialog = ShadowDialog.getLatestDialog();
        FingerTap.tap(dialog.findViewById(R.id.right_btn));
        assertEquals("a1", api.form("xdpAssociation/applyJoinAssociation").get("association_id"));
        // isApplied turns true only after the apply reply is handled, so the later checks wait on
        // it.
        FakeApiServer.waitFor(() -> activity.associationInfo.isApplied());
        assertEquals("成功发送申请", ShadowToast.getTextOfLatestToast());
        assertEquals("p9", activity.associationInfo.getApplyId());
        assertEquals(View.VISIBLE, activity.tvWaitAccept.getVisibility());
    }
}
