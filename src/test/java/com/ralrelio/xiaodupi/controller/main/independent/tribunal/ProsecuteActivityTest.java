/*
 * Drives ProsecuteActivity under Robolectric against a FakeApiServer. setUp starts the server,
 * signs in user 7 and registers the test on the default EventBus so onEvent can capture the jump
 * url, and tearDown undoes the registration and stops the server. The single test fills the form,
 * verifies the target through the search endpoint, and feeds a real JPEG back as the picker's
 * result. It then confirms the filing dialog and checks the posted form fields, the captured url
 * and that the activity finishes. The filing button is expected to stay disabled until both
 * verification and evidence are in place.
 */
package com.ralrelio.xiaodupi.controller.main.independent.tribunal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;

import com.ralrelio.component.base.model.user.User;
import com.ralrelio.xiaodupi.model.event.ProsecuteJumpEvent;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import unnamed.FakeApiServer;
import unnamed.FingerTap;
import unnamed.R;
import unnamed.UserManager;

/**
 * The court: a case is filed only with a checked target user, a title, a text and evidence; the
 * evidence images go with it, and the case page's url is handed on.
 */
@RunWith(RobolectricTestRunner.class)
public class ProsecuteActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final FakeApiServer server = new FakeApiServer();
    /**
     * Stays null until the first ProsecuteJumpEvent is received; the wait at the end of the test
     * polls it.
     */
    private String casePage;

    /**
     * The de.greenrobot EventBus finds subscriber methods by the onEvent name, so this method
     * receives ProsecuteJumpEvent only while setUp's registration is in force.
     */
    public void onEvent(ProsecuteJumpEvent event) {
        casePage = event.getUrl();
    }

    @Before
    public void setUp() throws Exception {
        server.start();
        User user = new User();
        user.userId = "7";
        UserManager.INSTANCE.setUser(user, app);
        // Registering here and unregistering in tearDown keeps one test instance from receiving
        // another test's events on the shared default bus.
        EventBus.getDefault().register(this);
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(this);
        server.stop();
    }

    @Test
    public void caseWithCheckedUserAndEvidenceGoesToCourt() throws Exception {
        server.reply("xdpFriend/searchUserByUid", "{\"user\":{\"uid\":\"9\",\"nickname\":\"bob\"}}");
        server.reply("xdpCourt/insertCourtEvidence", "{\"url\":\"http://court/case/1\"}");
        ProsecuteActivity activity = Robolectric.buildActivity(ProsecuteActivity.class).setup().get();
        activity.titleEt.setText("my cake");
        activity.describeEt.setText("he ate it");
        activity.inputIdEt.setText("9");
        activity.findViewById(R.id.btn_input_id_affirm).performClick();
        assertEquals("9", server.form("xdpFriend/searchUserByUid").get("search_uid"));
        // The search reply arrives asynchronously, so the test waits for userVerified before
        // checking the button; with a verified user but no evidence yet, filing must still be
        // disabled.
        FakeApiServer.waitFor(() -> activity.userVerified);
        assertFalse(activity.prosecuteBtn.isEnabled());

        // The add slot opens the picker; its result is the evidence.
        RecyclerView.Adapter adapter = activity.evidenceRv.getAdapter();
        // Binding position 0 while the evidence list is empty yields the add slot; clicking it
        // should start the picker with a limit of six images.
        RecyclerView.ViewHolder slot = adapter.onCreateViewHolder(activity.evidenceRv, 0);
        adapter.onBindViewHolder(slot, 0);
        slot.itemView.performClick();
        Intent picker = shadowOf(activity).getNextStartedActivity();
        assertEquals(6, picker.getIntExtra("MAX_NUM", 0));
        // A real 20x10 JPEG is written to the cache dir, so the path handed back through
        // PHOTO_PATH_LIST names a file that can be decoded.
        File image = new File(app.getCacheDir(), "evidence.jpg");
        try (FileOutputStream out = new FileOutputStream(image)) {
            Bitmap.createBitmap(20, 10, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        ArrayList<String> picked = new ArrayList<>();
        picked.add(image.getPath());
        // receiveResult routes the picker intent back through onActivityResult as if that one
        // image had been picked; only after this is the button expected to enable.
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK, new Intent().putStringArrayListExtra("PHOTO_PATH_LIST", picked));
        assertTrue(activity.prosecuteBtn.isEnabled());

        activity.prosecuteBtn.performClick();
        // Filing goes through a confirm dialog, and tapping its "确定" word is what sends the
        // insertCourtEvidence request.
        FingerTap.tapWord(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        Map<String, String> form = server.form("xdpCourt/insertCourtEvidence");
        // The form is expected to carry type 1, the verified uid 9, the typed title and
        // description, and the single picked image under image1.
        assertEquals("1", form.get("type"));
        assertEquals("9", form.get("to_uid"));
        assertEquals("my cake", form.get("title"));
        assertEquals("he ate it", form.get("evidence"));
        assertNotNull(form.get("image1"));
        // The url comes from the fake's insertCourtEvidence reply and reaches the test only
        // through the posted event.
        FakeApiServer.waitFor(() -> casePage != null);
        assertEquals("http://court/case/1", casePage);
        assertTrue(activity.isFinishing());
    }
}
