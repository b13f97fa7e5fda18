/*
 * Parses a fixed getConveneInfo response into ConveneInfo with JsonConverter, then calls initExtra
 * with the same JSON. initExtra works out ownership, membership and the screen rows relative to
 * the user stored in UserManager. Tests switch the stored user through load and compare the flags
 * and row types that result. The owner test also round-trips the object through a Parcel, to show
 * the derived state survives without calling initExtra again.
 */
package com.ralrelio.xiaodupi.model.association;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.os.Parcel;

import com.ralrelio.component.base.model.user.User;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.JsonConverter;
import unnamed.UserManager;

/**
 * The convene screen's answer (xdpAssociation/getConveneInfo) read into ConveneInfo: who owns it,
 * whether the user joined, and the rows of the screen.
 */
@RunWith(RobolectricTestRunner.class)
public class ConveneInfoTest {
    /**
     * Owner uid 42; members.result holds only uid 7; one instruction and two steps;
     * pages.is_finish is false; member_num 2 is below min_member_num 5.
     */
    private static final String RESPONSE = "{\"convene_id\":\"c1\",\"member_num\":2,\"min_member_num\":5,"
            + "\"user_info\":{\"uid\":\"42\",\"nickname\":\"owner\"},"
            + "\"instruction\":{\"title\":\"how\",\"content\":\"call friends\"},"
            + "\"steps\":[{\"title\":\"step1\",\"content\":\"a\"},{\"title\":\"step2\",\"content\":\"b\"}],"
            + "\"members\":{\"pages\":{\"is_finish\":false,\"search_id\":3},"
            + "\"result\":[{\"uid\":\"7\",\"user_info\":{\"uid\":\"7\"}}]}}";
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
    }

    /**
     * The user must be stored before initExtra, which compares it with the owner and member uids.
     * fromJson fills the plain fields and initExtra builds the rest from the same JSON text.
     */
    private ConveneInfo load(String myUid) throws Exception {
        User me = new User();
        me.userId = myUid;
        UserManager.INSTANCE.setUser(me, app);
        ConveneInfo info = JsonConverter.Holder.INSTANCE.fromJson(RESPONSE, ConveneInfo.class);
        info.initExtra(app, new JSONObject(RESPONSE));
        return info;
    }

    /**
     * Collects the row types in order, so the whole row sequence is compared in one assertEquals.
     */
    private static List<AssociationType> types(ConveneInfo info) {
        List<AssociationType> types = new ArrayList<>();
        for (AssociationCommonModel model : info.getDataList()) {
            types.add(model.getType());
        }
        return types;
    }

    @Test
    public void ownerSeesInstructionStepsThenMembers() throws Exception {
        ConveneInfo info = load("42");
        assertTrue(info.isOwn());
        // The owner counts as a member even though uid 42 is not in members.result.
        assertTrue(info.isMember());
        // isFinish follows members.pages.is_finish, which is false in RESPONSE.
        assertFalse(info.isFinish());
        assertFalse(info.isCanCreate());
        assertEquals("c1", info.getId());
        List<AssociationType> expected = new ArrayList<>();
        expected.add(AssociationType.AssociationTypeInstruction);
        expected.add(AssociationType.AssociationTypeStep);
        expected.add(AssociationType.AssociationTypeStep);
        expected.add(AssociationType.AssociationTypeUser);
        // Row order: the instruction, one step row per steps entry, then one user row per
        // members.result entry.
        assertEquals(expected, types(info));
        // Index 3 is the first user row, after 1 instruction and 2 steps; it carries the member
        // with uid 7.
        assertEquals("7", info.getDataList().get(3).getUser().userId);

        Parcel parcel = Parcel.obtain();
        info.writeToParcel(parcel, 0);
        // Rewinds to the start; without it createFromParcel would read from the end of the written
        // data.
        parcel.setDataPosition(0);
        ConveneInfo copy = ConveneInfo.CREATOR.createFromParcel(parcel);
        assertTrue(copy.isOwn());
        // The owner's nickname and the rows must survive parceling on their own.
        assertEquals("owner", copy.getUserInfo().nickName);
        assertEquals(expected, types(copy));
    }

    @Test
    public void memberAndStranger() throws Exception {
        ConveneInfo member = load("7");
        assertFalse(member.isOwn());
        assertTrue(member.isMember());
        // load replaces the stored user, so each object is built against a different uid. Uid 7 is
        // in members.result; uid 99 is neither owner nor member.
        ConveneInfo stranger = load("99");
        assertFalse(stranger.isOwn());
        assertFalse(stranger.isMember());
    }
}
