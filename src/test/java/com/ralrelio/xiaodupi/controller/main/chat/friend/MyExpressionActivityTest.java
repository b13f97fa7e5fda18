/*
 * Seeds the stored custom expressions in default shared preferences under the key the sync uses
 * for user 7, then drives the expressions screen against a fake API server. The move test enters
 * edit mode through the title button, selects the second grid cell and moves it. It then checks
 * the ids sent, the new order, and that the server's weight is written onto the same entity
 * object. The preview test opens the preview screen alone with a picture path, checks the picture
 * is laid out large, and checks that tapping the add word returns the path as the result.
 */
package com.ralrelio.xiaodupi.controller.main.chat.friend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.view.View;

import com.ralrelio.xiaodupi.R;
import com.ralrelio.xiaodupi.controller.main.chat.ChatTests;
import com.ralrelio.xiaodupi.model.chat.CustomEmoticonEntity;
import com.ralrelio.xiaodupi.model.chat.CustomExpression;

import java.util.ArrayList;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.FakeApiServer;
import unnamed.FingerTap;
import unnamed.JsonConverter;

/**
 * My custom expressions: the stored ones are listed (highest weight first); in edit mode a
 * selected one moves to the front and the server's new weight is kept (xdpFriend/topCustomExpression);
 * a picked picture is previewed and added.
 */
@RunWith(RobolectricTestRunner.class)
public class MyExpressionActivityTest {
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

    /**
     * Builds a stored expression whose icon URI is derived from its id, so id 11 gives e11.png.
     * Its weight decides its place in the grid.
     */
    private static CustomEmoticonEntity expression(long id, long weight) {
        CustomEmoticonEntity entity = new CustomEmoticonEntity();
        entity.setId(id);
        entity.setWeight(weight);
        entity.setIconUri("http://127.0.0.1/e" + id + ".png");
        return entity;
    }

    @Test
    public void aSelectedExpressionMovesToTheFront() {
        ArrayList<CustomEmoticonEntity> stored = new ArrayList<>();
        // Weights 2 and 1 put id 11 first and id 12 second, so the test can move the second one to
        // the front.
        stored.add(expression(11, 2));
        stored.add(expression(12, 1));
        // As the expression sync leaves them for user 7.
        PreferenceManager.getDefaultSharedPreferences(app).edit()
                .putString("CustomData7", JsonConverter.Holder.INSTANCE.toJson(new CustomExpression(stored))).commit();
        // The server sends the new weight as the string "3", and the test expects it to end up as
        // the number 3 on the entity.
        api.reply("xdpFriend/topCustomExpression", "{\"emotion_list\":[{\"id\":12,\"weight\":\"3\"}]}");
        MyExpressionActivity activity = Robolectric.buildActivity(MyExpressionActivity.class).setup().get();
        // The title counts the stored expressions, which is two here.
        assertEquals("我添加的表情(2)", activity.titleText.getText().toString());

        FingerTap.tap(activity.rightButton);
        // The entity is taken before the move. The later weight check reads this same object, so
        // it passes only when the screen updates the entity it holds.
        CustomEmoticonEntity second = (CustomEmoticonEntity) activity.gridView.getAdapter().getItem(1);
        FingerTap.tap(activity.gridView.getChildAt(1));
        FingerTap.tap(activity.findViewById(R.id.move_btn));
        // The selected ids go as one field in bracketed array form, so selecting only id 12 sends
        // [12].
        assertEquals("[12]", api.form("xdpFriend/topCustomExpression").get("ids"));
        // The new weight comes with the async reply, so the test polls before checking the order.
        FakeApiServer.waitFor(() -> second.getWeight() == 3);
        assertEquals(12, ((CustomEmoticonEntity) activity.gridView.getAdapter().getItem(0)).getId());
        assertEquals(3, second.getWeight());
    }

    @Test
    public void thePreviewShowsThePictureAndAddsIt() {
        // As the expressions screen opens it with the picked picture.
        Intent intent = new Intent(app, ExpressionPreviewActivity.class).putExtra("ExpressionPreview", "/sdcard/e1.png");
        ExpressionPreviewActivity preview = Robolectric.buildActivity(ExpressionPreviewActivity.class, intent).setup().get();
        View page = preview.getWindow().getDecorView();
        // The picture must be taller than a third of the window, which shows it is laid out large
        // rather than collapsed.
        assertTrue(preview.imageContent.getHeight() > page.getHeight() / 3);
        FingerTap.tapWord(page, "添加");
        // The result intent carries the path back under the same extra key it came in with.
        assertEquals("/sdcard/e1.png", shadowOf(preview).getResultIntent().getStringExtra("ExpressionPreview"));
    }
}
