/*
 * Runs the whole app under Robolectric, printing each screen's texts and saving screenshots.
 * `startServers` creates the API and IM servers once and publishes their addresses as system
 * properties. `start()` then grants permissions, seeds the API replies and runs `launch` with no
 * stored user. Next it signs in through `LoginActivity`, runs `launch` again, and asserts where
 * each pass ended. `launch` follows each activity start with `settle`, which pumps the main
 * looper, and `show`, which lays out, prints and draws the screen. Both servers are stopped after
 * the class finishes.
 */
package com.ralrelio.xiaodupi;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TabHost;
import android.widget.TextView;

import com.ralrelio.login.activity.LoginActivity;
import com.ralrelio.xiaodupi.stand.ApiServer;
import com.ralrelio.xiaodupi.stand.ImServer;

import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import org.json.JSONObject;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import unnamed.R;
import unnamed.UserManager;

/**
 * The start command (README): starts the stand-ins of the API and IM servers, then the program
 * as a user would, under Robolectric: the Application that the manifest names, then the launcher
 * activity from its MAIN/LAUNCHER intent, following each activity it leads to (and each tab of a
 * tabbed screen). First without a stored user, then with one. For each screen it prints the
 * visible texts and saves a screenshot to target/start-*.png. Run: mvn -B test -Dtest=StartProgram
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartProgram {
    private static ApiServer api;
    private static ImServer im;
    /**
     * Set at the start of `start()`. `launch` and `show` both rely on it.
     */
    private Application app;

    @BeforeClass
    public static void startServers() throws IOException {
        api = new ApiServer();
        im = new ImServer(api);
        // These properties are set before any test method runs, so they are in place before the
        // test's application code reads them.
        System.setProperty("xiaodupi.host", api.host());
        System.setProperty("xiaodupi.imPort", String.valueOf(im.port()));
    }

    @AfterClass
    public static void stopServers() throws IOException {
        // The IM server was built from the API server, so it is stopped first, in the reverse
        // order of creation.
        im.stop();
        api.stop();
    }

    @Test
    public void start() throws Exception {
        app = RuntimeEnvironment.getApplication();
        System.out.println("Application: " + app.getClass().getName() + ", API stand-in " + api.host() + ", IM stand-in port " + im.port());
        // The host asks the user for each permission the app requests; this user allows them.
        String[] permissions = app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_PERMISSIONS).requestedPermissions;
        // Grants every permission the manifest requests, so the app's permission checks pass
        // during both launches.
        shadowOf(app).grantPermissions(permissions);
        // The server's answers for a new account: no custom expressions, no recommended friends.
        api.setData("xdpFriend/getCustomExpressionList", "{'custom_expression_list':{'result':[],'pages':{'search_id':0,'is_finish':1}}}");
        api.setData("xdpFriend/getCustomExpressionChange", "{'result':[],'is_finish':1,'sync_key':''}");
        api.setData("xdpFriend/recommendTagFriend", "{'result':[]}");
        // The server's start settings (xdpLogin/newInit), as the Application reads them: an
        // ordinary update (not forced), the opened features, health points, no patch to fetch,
        // the payment methods, red packets, the server's clock.
        api.setData("xdpLogin/newInit", "{'appVersion':{'latestVersion':'1.9','nowVersion':'1.8','isForce':false,'message':'1.9',"
                + "'apk':'http://" + api.host() + "/app.apk'},'splashTime':1500,'firstShowPage':'station','userGold':100,"
                + "'startModule':{'contestAward':0,'store':0,'drawAward':0,'occupation':0,'battle':0,'playground':0,'task':0},"
                + "'health_point':{'occupation':5,'contest':5,'game':5,'mission':5},'patch':{},'payment_list':['weiXinApp','alipay'],"
                + "'redPacket':{'isPhotoOpen':1,'maxSingleGold':100,'maxNum':10,'isChatOpen':1},'tip_param':[10,100],"
                + "'isEmailRegister':1,'timestamp':'" + new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()) + "'}");
        // The first pass runs while no user is stored. Its last screen is asserted below.
        List<String> noUser = launch("no-user");

        // The user signs in (StartActivity's login button opens this screen) to the account that
        // the API stand-in keeps; the app then stores the user.
        JSONObject hpInfo = new JSONObject().put("ttl", 3600).put("current_hp", 80).put("middle_hp", 60).put("max_hp", 100)
                .put("first_rate", 1).put("second_rate", 2);
        // The account's name "launcher" and password "secret" must match the text typed into the
        // form below.
        api.addUser(new JSONObject().put("uid", "10001").put("nickname", "launcher")
                .put("health_point", 80).put("hp_info", hpInfo), "launcher", "secret");
        ActivityController<LoginActivity> login = Robolectric.buildActivity(LoginActivity.class).setup();
        View form = login.get().findViewById(android.R.id.content);
        ((EditText) form.findViewById(R.id.et_username)).setText("launcher");
        ((EditText) form.findViewById(R.id.et_password)).setText("secret");
        // The click only starts the sign-in. `settle` then pumps the looper until `LoginActivity`
        // finishes or 3 s pass.
        form.findViewById(R.id.login_btn).performClick();
        settle(login.get());
        // `getNextStartedActivity` removes the intent it returns, so this print consumes the first
        // activity the sign-in started.
        System.out.println("\n=== signed in: user " + UserManager.INSTANCE.getUserId(app) + ", on to " + shadowOf(app).getNextStartedActivity());
        // Drains the remaining queued starts, so the next `launch` sees only activities started by
        // its own screens.
        while (shadowOf(app).getNextStartedActivity() != null) {
            // the screens that the sign-in opened; the launcher starts afresh below
        }
        // The login screen goes through its full teardown before the second launch, so it does not
        // linger as an open activity.
        login.pause().stop().destroy();
        List<String> user = launch("user");

        System.out.println("API stand-in was sent " + api.requests().size() + " requests, IM stand-in " + im.frames().size() + " frames");
        // Without a user the chain must end at `StartActivity`. With a stored user it must end at
        // `TabActivity`.
        assertEquals("com.ralrelio.login.activity.StartActivity", noUser.get(noUser.size() - 1));
        assertEquals("com.ralrelio.xiaodupi.controller.main.TabActivity", user.get(user.size() - 1));
        // The IM client connected to the IM stand-in once the user was stored.
        assertEquals("connect", im.frames().get(0).optString("kind"));
    }

    /** Starts the launcher and follows the activities it starts; gives their class names. */
    private List<String> launch(String name) throws Exception {
        List<String> screens = new ArrayList<>();
        List<ActivityController<? extends Activity>> started = new ArrayList<>();
        // `getLaunchIntentForPackage` resolves the manifest's MAIN/LAUNCHER activity. If there is
        // none it returns null and no screen is started.
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        System.out.println("\n=== " + name + ": " + intent);
        // The chain stops at an implicit intent, or after four screens so a screen that keeps
        // forwarding cannot loop forever.
        while (intent != null && intent.getComponent() != null && screens.size() < 4) {
            // `asSubclass` throws `ClassCastException` if the component named is not an
            // `Activity`.
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            // `setup()` drives the activity through create, start, resume and making it visible
            // before it is inspected.
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent).setup();
            started.add(controller);
            Activity activity = controller.get();
            screens.add(type.getName());
            // Delayed and posted tasks run here, which is how a screen that forwards after a delay
            // gets to start the next one.
            settle(activity);
            show(activity, name + "-" + screens.size() + "-" + type.getSimpleName());
            // Screens without a `TabHost` under that id, including when the lookup is null, get no
            // tab pass.
            TabHost tabs = activity.findViewById(android.R.id.tabhost) instanceof TabHost ? (TabHost) activity.findViewById(android.R.id.tabhost) : null;
            // Each further tab, as a tap on its indicator selects it.
            for (int i = 1; tabs != null; i++) {
                // Tab 0 was already shown by the `show` call above, so the loop starts at 1.
                tabs.setCurrentTab(i);
                // `setCurrentTab` ignores an index out of range, so the current tab stops matching
                // `i`. For example, with three tabs, `i = 3` leaves tab 2 current and ends the
                // loop.
                if (tabs.getCurrentTab() != i || tabs.getCurrentTabTag() == null) {
                    break;
                }
                settle(activity);
                show(activity, name + "-" + screens.size() + "-" + type.getSimpleName() + "-tab" + i);
            }
            // Takes the oldest queued start. If none of this screen's steps started an activity,
            // this is null and the chain ends.
            intent = shadowOf(app).getNextStartedActivity();
        }
        // An intent left here was never followed because the four-screen cap was reached. It is
        // only printed.
        if (intent != null) {
            System.out.println("--- and on to " + intent);
        }
        // The user leaves the program: its screens close.
        for (ActivityController<? extends Activity> controller : started) {
            // Tearing down every activity, in the order they were started, means the next launch
            // begins with no screen of this one still open.
            controller.pause().stop().destroy();
        }
        // With no activity to wait for, `settle` always takes the full 3 s, which lets work left
        // over from the teardown finish.
        settle(null);
        return screens;
    }

    /** Lets the main looper run (as time passes) until the activity finishes or 3 s are over. */
    private static void settle(Activity activity) throws InterruptedException {
        // Each round runs the tasks that are due, then sleeps 20 ms of real time so background
        // threads can post their results. The loop ends early only when a given activity is
        // finishing.
        for (long end = System.currentTimeMillis() + 3000; System.currentTimeMillis() < end && (activity == null || !activity.isFinishing()); ) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
        // One last idle runs anything posted during the final sleep.
        ShadowLooper.idleMainLooper();
    }

    /** Prints the visible texts of the screen, its dialogs and toasts, and saves its screenshot. */
    private void show(Activity activity, String name) throws IOException {
        View root = activity.getWindow().getDecorView();
        int width = activity.getResources().getDisplayMetrics().widthPixels;
        int height = activity.getResources().getDisplayMetrics().heightPixels;
        // The decor view is measured and laid out to the display size so that `draw` below
        // produces a full-screen image.
        root.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, width, height);
        // `LinkedHashSet` keeps the texts in the order they are first found and drops repeats.
        Set<String> texts = new LinkedHashSet<>();
        texts(root, texts);
        System.out.println("--- " + activity.getClass().getName() + (activity.isFinishing() ? " (finished)" : "") + ": " + texts);
        // `getShownDialogs` also returns dialogs that were later dismissed, hence the `isShowing`
        // check.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing()) {
                Set<String> dialogTexts = new LinkedHashSet<>();
                texts(dialog.getWindow().getDecorView(), dialogTexts);
                System.out.println("    dialog: " + dialogTexts);
            }
        }
        // Only the latest toast's text is printed, even if several were shown.
        if (!shadowOf(app).getShownToasts().isEmpty()) {
            System.out.println("    toast: " + ShadowToast.getTextOfLatestToast());
        }
        // Clearing the toasts makes the next `show` call report only toasts raised after this
        // screen.
        shadowOf(app).getShownToasts().clear();
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The path is relative to the working directory, and `FileOutputStream` throws if
        // `target/` does not exist.
        String file = "target/start-" + name + ".png";
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality value 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("    screenshot: " + file);
    }

    private static void texts(View view, Set<String> texts) {
        // `isShown` is false when this view or any ancestor is not VISIBLE, so whole hidden
        // subtrees are skipped.
        if (!view.isShown()) {
            return;
        }
        // Blank texts are dropped, and newlines become spaces so each text prints on one line.
        if (view instanceof TextView && ((TextView) view).getText().toString().trim().length() > 0) {
            texts.add(((TextView) view).getText().toString().trim().replace('\n', ' '));
        }
        // The `instanceof` test sits in the loop condition, so a plain view runs no iterations.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            texts(((ViewGroup) view).getChildAt(i), texts);
        }
    }
}
