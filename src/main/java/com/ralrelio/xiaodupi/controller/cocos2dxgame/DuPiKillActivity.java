/*
 * Hosts the Cocos2d-x game screen and exposes static methods that game script calls by name. Those
 * methods answer by return value, through DPGameManager.sendMessage, or by evaluating JavaScript
 * on the GL thread. They take their context from the static activity field set in onCreate, so
 * they assume the activity has been created. An optional mask image covers the game until script
 * calls cocosDidLoadComplete, which fades it out and removes it. respondToMethod lets script check
 * from a JNI signature that a matching public method exists. The other methods cover screenshot
 * sharing, preferences, page tracking, navigation and gold updates.
 */
package com.ralrelio.xiaodupi.controller.cocos2dxgame;

import unnamed.ApiClient;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;

import com.chukong.cocosplay.client.CocosPlayClient;
import com.ralrelio.component.base.model.user.User;
import com.ralrelio.xiaodupi.controller.im.model.DPFriend;
import com.ralrelio.xiaodupi.controller.main.chat.ConversationShareActivity;
import com.ralrelio.xiaodupi.controller.main.chat.friend.AddFriendActivity;
import com.ralrelio.xiaodupi.controller.main.mine.UserActivity;
import com.ralrelio.xiaodupi.controller.main.photo.PhotoPublishActivity;
import com.ralrelio.xiaodupi.model.event.KickOffEvent;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import javax.microedition.khronos.opengles.GL10;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxHelper;
import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.util.MD5;

import unnamed.ActivityStateTracker;
import unnamed.SoundPlayer;
import unnamed.R;
import unnamed.BitmapUtils;
import unnamed.ClassNameUtils;
import unnamed.ConversationManager;
import unnamed.ImClient;
import unnamed.ErrorToaster;
import de.greenrobot.event.EventBus;
import unnamed.JsonConverter;

import unnamed.AppLogger;
import unnamed.PreferenceUtils;
import unnamed.ShareListener;
import unnamed.ShareManager;
import unnamed.ShareType;
import unnamed.Trackers;
import unnamed.UserManager;

public class DuPiKillActivity extends Cocos2dxActivity {
    /**
     * Set in onCreate and never cleared in this class; every static bridge method reads it.
     */
    private static Activity activity;
    /**
     * Read by getLaunchPage; no method in this class assigns it.
     */
    private static String LAUNCH_PAGE = "";
    /**
     * Static so the static cocosDidLoadComplete can reach the mask view.
     */
    private static ImageView shadeView;

    private static GL10 gl = null;
    /**
     * Set by backToXdp; this class never resets it.
     */
    public static boolean isGameFinish = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;

        String gameCocosFilePath = getIntent().getStringExtra("DuPiKillGameFilePath");
        // The game root comes from the launching Intent's DuPiKillGameFilePath extra; a missing
        // extra passes null.
        CocosPlayClient.setGameRoot(gameCocosFilePath, false);

        initData();
        // gameCocosMask defaults to 0. Only the value 1 lays the full-screen mask over the
        // engine's frame layout, where cocosDidLoadComplete later fades it.
        int gameCocosMask = PreferenceUtils.get(DuPiKillActivity.this, "gameCocosMask", Integer.valueOf(0));
        if (gameCocosMask == 1) {
            shadeView = new ImageView(this);
            shadeView.setBackgroundResource(R.drawable.zy_image_shoujibeijing);
            mFrameLayout.addView(shadeView);
        }
        // Lets onEvent receive KickOffEvent; onDestroy undoes it.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clearing the static reference keeps a later cocosDidLoadComplete from animating a view
        // of a destroyed activity.
        if (shadeView != null) {
            shadeView = null;
        }
        EventBus.getDefault().unregister(this);
    }

    private void initData() {
    }

    /**
     * Evaluation must run on the GL thread, so the script runs after this returns.
     */
    private static void callCocos2dxJavascriptJavaMethod(final String jsCallStr) {
        Cocos2dxHelper.runOnGLThread(new Runnable() {
            @Override
            public void run() {
                Cocos2dxJavascriptJavaBridge.evalString(jsCallStr);
            }
        });
    }

    /**
     * Escapes backslash, single quote, CR, LF and U+2028/U+2029 for a single-quoted JavaScript
     * literal; it's becomes it\'s.
     */
    private static String escapeJsString(String value) {
        StringBuilder sb = new StringBuilder(value.length());
        for (int i = 0; i < value.length(); i++) {
            char c = value.charAt(i);
            switch (c) {
                case '\\': sb.append("\\\\"); break;
                case '\'': sb.append("\\'"); break;
                case '\n': sb.append("\\n"); break;
                case '\r': sb.append("\\r"); break;
                case 0x2028: sb.append("\\u2028"); break;
                case 0x2029: sb.append("\\u2029"); break;
                default: sb.append(c);
            }
        }
        return sb.toString();
    }

    private void getFriendsInfo() {
        List <DPFriend> DPFriendList = ImClient.InstanceHolder.instance.getFriendList();
        JsonConverter jsonConverter = JsonConverter.Holder.INSTANCE;
        String totalPageJson = jsonConverter.toJson(DPFriendList);
        // Sends the whole friend list, unpaged, directly to the script function Count.jsonTest.
        callCocos2dxJavascriptJavaMethod("Count.jsonTest('" + escapeJsString(totalPageJson) + "')");
    }

    /**
     * 版本号
     */
    public static String initDataForCocos() {
        // Returned synchronously as the bridge call's result, not sent through messageCenter.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("app_version", "5.20");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject.toString();
    }

    public static String getCurrentUser() {
        // Converts the current user to the script's field names, for example username as nickname
        // and avatarUrl as image.
        User user = UserManager.INSTANCE.getUser(activity.getApplicationContext());
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("uid", user.userId);
            jsonObject.put("nickname", user.username);
            jsonObject.put("avatar_border", user.avatarBorder);
            jsonObject.put("image", user.avatarUrl);
            jsonObject.put("vip_level", user.vipLevel);
            jsonObject.put("level", user.getLevel());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject.toString();
    }

    /**
     * 标记游戏结束
     */
    public static void backToXdp() {
        isGameFinish = true;
    }

    public static String getLaunchPage() {
        AppLogger.debug("getLaunchPage LAUNCH_PAGE " + LAUNCH_PAGE);
        return LAUNCH_PAGE;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back always closes the game activity without passing the key to the engine; other keys
        // go to Cocos2dxActivity.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    public static void jumpToAddFriendPage() {
        // The Intent uses the engine's static context, but it is started from the stored activity.
        Intent intent = new Intent(getContext(), AddFriendActivity.class);
        activity.startActivity(intent);
    }

    public static void jumpToUserHomePage(String uid) {
        Intent intent = new Intent(activity, UserActivity.class);
        intent.putExtra("UserId", uid);
        // The uid string travels under the UserId extra.
        activity.startActivity(intent);
    }

    public static void toastWithMessage(final String toastMessage, final int duration) {
        // Duration is passed through unchanged to ErrorToaster.
        ErrorToaster.INSTANCE.show(activity.getApplicationContext(), toastMessage, duration);
    }

    public static void getNetworkStatus() {
        int netState;
        // Maps the active network to 2 for Wi-Fi, 1 for mobile, and 0 for no connection or any
        // other type. For example, a Wi-Fi connection sends {"status":2} to currentNetworkStatus
        // observers.
        ConnectivityManager cwjManager = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cwjManager.getActiveNetworkInfo();
        if (info != null && info.isConnected()) {
            if (info.getType() == ConnectivityManager.TYPE_WIFI) {
                netState = 2;
            } else if (info.getType() == ConnectivityManager.TYPE_MOBILE) {
                netState = 1;
            } else {
                netState = 0;
            }
        } else {
            netState = 0;
        }

        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject();
            jsonObject.put("status", netState);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        DPGameManager.sendMessage("currentNetworkStatus", jsonObject.toString());
    }

    public static void shareAlertView(String fileName) {
        AppLogger.debug("shareAlertView imagePath " + fileName);

        // The image is read from the app's private files directory plus fileName, and it is
        // decoded on the calling thread before the share sheet starts.
        String path = (activity.getFilesDir() + "/" + fileName);
        FileInputStream fis = null;
        try {
            fis = new FileInputStream(path);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        final Bitmap screenShot = BitmapFactory.decodeStream(fis);
        // The shutter sound plays as soon as decoding is done, before any target is chosen.
        SoundPlayer.getInstance().playSound(activity, R.raw.take_picture);

        // The share sheet is set up on a new thread; the listener uses the bitmap captured as a
        // final local.
        new Thread(new Runnable() {
            @Override
            public void run() {
                // These eight targets are passed to ShareManager in this order.
                List<ShareType> dataSource = new ArrayList<>();
                dataSource.add(ShareType.QQ);
                dataSource.add(ShareType.QQ_ZONE);
                dataSource.add(ShareType.WECHAT);
                dataSource.add(ShareType.WECHAT_GROUP);
                dataSource.add(ShareType.WEIBO);
                dataSource.add(ShareType.PHOTO);
                dataSource.add(ShareType.CHAT);
                dataSource.add(ShareType.SAVE);

                ShareManager.getInstance().addListener(new ShareListener() {
                    @Override
                    public void onShareTypeClicked(ShareType type) {
                        // Only SAVE, PHOTO and CHAT are handled in this listener; each writes the
                        // bitmap to a new file named screenShot<millis>.jpg.
                        if (type == ShareType.SAVE) {
                            String fileName = "screenShot" + System.currentTimeMillis() + ".jpg";
                            BitmapUtils.saveBitmap(screenShot, DuPiKillActivity.activity, fileName, Cocos2dxActivity.getContext().getString(R.string.save_image_toast), BitmapUtils.SCREENSHOT_DIR);
                            onShareEnd(ShareType.SAVE);
                        } else if (type == ShareType.PHOTO) {
                            String fileName = "screenShot" + System.currentTimeMillis() + ".jpg";
                            String imagePath = BitmapUtils.saveBitmap(screenShot, DuPiKillActivity.activity, fileName);
                            // The publish screen opens only when saving returned a path; otherwise
                            // onShareEnd is not reached on this branch.
                            if (imagePath != null) {
                                Uri uri = Uri.fromFile(new File(imagePath));
                                ArrayList<String> photoList = new ArrayList<>();
                                photoList.add(uri.toString());
                                Intent intent = new Intent(DuPiKillActivity.activity, PhotoPublishActivity.class);
                                intent.putStringArrayListExtra("PHOTO_PATH_LIST", photoList);
                                DuPiKillActivity.activity.startActivity(intent);
                                onShareEnd(ShareType.PHOTO);
                            }
                        } else if (type == ShareType.CHAT) {
                            String fileName = "screenShot" + System.currentTimeMillis() + ".jpg";
                            String path = BitmapUtils.saveBitmap(screenShot, DuPiKillActivity.activity, fileName, Cocos2dxActivity.getContext().getString(R.string.save_image_toast), BitmapUtils.SCREENSHOT_DIR);
                            Intent intent = new Intent(DuPiKillActivity.activity, ConversationShareActivity.class);
                            // The saved file path is handed to the conversation share screen under
                            // ExtraTShareURLType.
                            intent.putExtra("ExtraTShareURLType", path);
                            DuPiKillActivity.activity.startActivity(intent);
                            onShareEnd(ShareType.CHAT);
                        }
                    }

                    @Override
                    public void onShareEnd(ShareType shareType) {
                        // Recycles the bitmap, so it is unusable after any branch ends. It then
                        // posts the daily-share achievement update with no callback.
                        if (screenShot != null) screenShot.recycle();
                        new ApiClient().post("xdpAchievement/achievementDailyShareUpdate", null, null);
                    }
                });
                // The screenshot and target list go to ShareManager tagged share_type_dupikill.
                ShareManager.getInstance().share(DuPiKillActivity.activity, "", "", "", R.drawable.icon_rect, "", null, screenShot, dataSource, true, "share_type_dupikill");
            }
        }).start();
    }

    public static void putSPData(String value, String key) {
        // The value comes first and the key second, the reverse of PreferenceUtils.put.
        PreferenceUtils.put(activity, key, value);
    }

    public static String getSPData(String key) {
        // Reads strings written by putSPData, with a default when the key is absent.
        return (String) PreferenceUtils.get(activity, key, (Object) "");
    }

    @Override
    protected void onPause() {
        super.onPause();

        // Records the page as left on pause and entered on resume, under a name derived from the
        // context's class.
        ActivityStateTracker.init();
        ActivityStateTracker.recordPage(getPageName(), false);
    }

    @Override
    protected void onResume() {
        super.onResume();

        ActivityStateTracker.init();
        ActivityStateTracker.recordPage(getPageName(), true);
    }

    public void onEvent(KickOffEvent kickOffEvent) {
        // The call is posted to the GL thread, so it works from whichever thread EventBus delivers
        // the event on.
        callCocos2dxJavascriptJavaMethod("CocosBridgeUtils.backToXdp('')");
    }

    // Track item
    private long itemRecordStartTime;
    /**
     * Non-null only between a start and a stop of recordItem.
     */
    private String itemRecordKey;

    /**
     * stop=false starts a record under a fresh key; stop=true ends the record for the current key
     * and clears it.
     */
    private void recordItem(boolean stop) {
        Trackers.Tracker dpEventTracker = null;
        if (stop) {
            if (itemRecordKey != null)
                dpEventTracker.recorder.track(getPageName(), itemRecordKey, false);
            itemRecordKey = null;
        } else {
            // The start time is set before generateUniqueKey, which folds it into the key.
            itemRecordStartTime = System.currentTimeMillis();
            itemRecordKey = generateUniqueKey();
            if (itemRecordKey != null)
                dpEventTracker.recorder.track(getPageName(), itemRecordKey, true);
        }
    }

    private String generateUniqueKey() {
        User user = UserManager.INSTANCE.getUser(activity);
        // The key is the MD5 of userId, the start time and a random 0–999 value, so two starts in
        // the same millisecond usually differ. With no user or userId the key is null, and
        // recordItem tracks nothing.
        return user != null && user.userId != null ? MD5.md5(user.userId + "_" + Long.toString(itemRecordStartTime) + "_" + new Random().nextInt(1000)) : null;
    }

    private String getPageName() {
        // The name comes from the class of Cocos2dxActivity's static context.
        return ClassNameUtils.toPageName(getContext().getClass().getName());
    }

    /**
     * 根据JNI方法签名检查本类是否有对应的公开方法
     */
    public static boolean respondToMethod(String methodName, String methodSignature) {
        try {
            methodSignature = methodSignature.replace("(", "");
            methodSignature = methodSignature.replace(")V", "");
            methodSignature = methodSignature.replace(")I", "");
            methodSignature = methodSignature.replace(")Z", "");
            List<Class> paramsClassList = new ArrayList<>();
            getParamList(methodSignature, paramsClassList);
            Class[] paramsClass = paramsClassList.toArray(new Class[paramsClassList.size()]);
            // getMethod also finds inherited public methods and public instance methods.
            DuPiKillActivity.class.getMethod(methodName, paramsClass);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Consumes one type code from the front per call and recurses on the rest. Only I, F, Z and
     * java.lang.String are known. Parsing stops silently at the first other code, so the lookup
     * then uses only the parameters before it.
     */
    private static void getParamList(String paramSignature, List<Class> paramsClassList) {
        if (paramSignature.startsWith("I")) {
            paramsClassList.add(Integer.TYPE);
            paramSignature = paramSignature.replaceFirst("I", "");
            getParamList(paramSignature, paramsClassList);
        } else if (paramSignature.startsWith("F")) {
            paramsClassList.add(float.class);
            paramSignature = paramSignature.replaceFirst("F", "");
            getParamList(paramSignature, paramsClassList);
        } else if (paramSignature.startsWith("Z")) {
            paramsClassList.add(boolean.class);
            paramSignature = paramSignature.replaceFirst("Z", "");
            getParamList(paramSignature, paramsClassList);
        } else if (paramSignature.startsWith("Ljava/lang/String;")) {
            paramsClassList.add(String.class);
            paramSignature = paramSignature.replaceFirst("Ljava/lang/String;", "");
            getParamList(paramSignature, paramsClassList);
        }
    }

    public static void cocosDidLoadComplete() {
        AppLogger.debug("cocosDidLoadComplete");
        // Runs only when the mask was added. The fade is posted to the layout so that the view
        // animation runs on the UI thread.
        if (shadeView != null && mFrameLayout != null) {
            mFrameLayout.post(new Runnable() {
                @Override
                public void run() {
                    AlphaAnimation alphaAnimation = new AlphaAnimation(1, 0);
                    // A 200 ms fade from opaque to transparent; the view is removed only once the
                    // animation ends.
                    alphaAnimation.setDuration(200);
                    alphaAnimation.setAnimationListener(new Animation.AnimationListener() {
                        @Override
                        public void onAnimationStart(Animation animation) {

                        }

                        @Override
                        public void onAnimationEnd(Animation animation) {
                            mFrameLayout.removeView(shadeView); //移除单个View
                        }

                        @Override
                        public void onAnimationRepeat(Animation animation) {

                        }
                    });
                    shadeView.startAnimation(alphaAnimation);
                }
            });
        }
    }

    /**
     * 统计数
     */
    public static void dataStatistics(String pageName, boolean isIn) {
        AppLogger.debug("DuPiKillActivity dataStatistics pageName " + pageName + " isIn " + isIn);
        // Lets script record its own pages with the same tracker that onPause and onResume use;
        // isIn true marks entering.
        ActivityStateTracker.init();
        ActivityStateTracker.recordPage(pageName, isIn);
    }

    public static void updateUserGold(String gold) {
        // gold is a decimal delta added to the stored gold: 120 plus "-20" stores 100. Empty input
        // changes nothing, and a non-numeric string throws NumberFormatException.
        if (!TextUtils.isEmpty(gold)) {
            int goldFlower = UserManager.INSTANCE.getUser(activity).gold;
            UserManager.INSTANCE.setGold(goldFlower + Integer.valueOf(gold), activity);
        }
    }
}
