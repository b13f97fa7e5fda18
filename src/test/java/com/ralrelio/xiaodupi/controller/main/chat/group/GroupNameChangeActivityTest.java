/*
 * Replaces the IM client's remote handler with a dynamic proxy, so GroupNameChangeActivity's
 * rename reaches code in the test and its callback answers at once. Each test opens the screen
 * with id d1 and the old name, edits the text and calls clickConfirm. The tests that expect a
 * reply then idle the main looper. Each test checks the recorded calls, the latest toast and
 * whether the screen is finishing.
 */
package com.ralrelio.xiaodupi.controller.main.chat.group;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;

import com.ralrelio.xiaodupi.controller.im.model.IGetDataCallback;
import com.ralrelio.xiaodupi.controller.im.model.IHandler;

import java.lang.reflect.Array;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import unnamed.AppStartup;
import unnamed.ImClient;

/**
 * Renaming a discussion group: the new name goes to the IM service (renameDiscussion) and
 * the screen closes once it is stored; a refusal is shown and the screen stays; an empty name is
 * not sent.
 */
@RunWith(RobolectricTestRunner.class)
public class GroupNameChangeActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /** The arguments of each renameDiscussion call the service received. */
    private final List<Object[]> renames = new ArrayList<>();
    /**
     * Null unless a test sets it. JUnit makes a new instance for each test, so one test's refusal
     * never reaches the next.
     */
    private String refusal;

    @Before
    public void setUp() {
        AppStartup.appContext = app;
        // The IM service as the bound handler: connected; it stores a rename or refuses it.
        ImClient.InstanceHolder.instance.remoteHandler = (IHandler) Proxy.newProxyInstance(IHandler.class.getClassLoader(),
                new Class<?>[]{IHandler.class}, (proxy, method, args) -> {
                    // getConnectState must answer a byte, and every test here answers 0.
                    if (method.getName().equals("getConnectState")) {
                        return (byte) 0;
                    }
                    if (method.getName().equals("renameDiscussion")) {
                        renames.add(args);
                        // The callback is the third argument and is called before the proxy
                        // returns, so success or failure is reported inside the rename call
                        // itself.
                        IGetDataCallback callback = (IGetDataCallback) args[2];
                        if (refusal == null) {
                            callback.onSuccess();
                        } else {
                            callback.onFailed(1, refusal);
                        }
                    }
                    // renameDiscussion also falls through to the return here. A one-element array
                    // of a primitive type holds that type's zero, so an int gives 0 and a boolean
                    // gives false. void and reference types give null.
                    Class<?> type = method.getReturnType();
                    // Anything else: the type's default value.
                    return type.isPrimitive() && type != void.class ? Array.get(Array.newInstance(type, 1), 0) : null;
                });
    }

    @After
    public void tearDown() {
        // Clearing the handler keeps the proxy, and the list it captured, out of later tests.
        ImClient.InstanceHolder.instance.remoteHandler = null;
    }

    private GroupNameChangeActivity open() {
        Intent intent = new Intent(app, GroupNameChangeActivity.class)
                .putExtra("discussionId", "d1").putExtra("discussionName", "旧名字");
        return Robolectric.buildActivity(GroupNameChangeActivity.class, intent).setup().get();
    }

    @Test
    public void theNewNameIsStoredAndTheScreenCloses() {
        GroupNameChangeActivity activity = open();
        assertEquals("旧名字", activity.etText.getText().toString());
        // The spaces around the name are there to show that the service must receive the name
        // trimmed, as asserted below.
        activity.etText.setText(" 新名字 ");
        activity.clickConfirm();
        ShadowLooper.idleMainLooper();
        assertEquals(1, renames.size());
        // args[0] is the discussion id and args[1] is the new name.
        assertEquals("d1", renames.get(0)[0]);
        assertEquals("新名字", renames.get(0)[1]);
        assertEquals("改好啦", ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aRefusalIsShownAndTheScreenStays() {
        refusal = "名字不能用";
        GroupNameChangeActivity activity = open();
        activity.etText.setText("新名字");
        activity.clickConfirm();
        ShadowLooper.idleMainLooper();
        assertEquals("名字不能用", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void anEmptyNameIsNotSent() {
        GroupNameChangeActivity activity = open();
        // A name of only spaces counts as empty: no call reaches the proxy and no toast is shown,
        // even without idling the looper.
        activity.etText.setText("  ");
        activity.clickConfirm();
        assertTrue(renames.isEmpty());
        assertNull(ShadowToast.getTextOfLatestToast());
    }
}
