/*
 * Opens app screens from in-app links: onCreate parses the launch data URI, and for the "XiaoDuPi"
 * scheme turns the host into a handler name such as "handleWardrobe" with the query pairs as a
 * map, while for "XdpRN" it first checks the host and rewrites the link into a bundle download URL
 * for handleXdpRN. dispatchHandler finds the private handler by reflection, calls it, and then
 * always finishes this activity, so each handler only builds an Intent or shows a message and
 * returns. The showTips and taskTipsText fields are read from the launching intent before
 * dispatch, and many handlers forward them. A link with an unknown scheme, an unknown host, a
 * rejected XdpRN host or a failing handler posts an UnKnowUrl or UnKnowProfessionUrl event on
 * EventBus instead of opening a screen.
 */
package com.ralrelio.xiaodupi.utils.url;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.content.res.TypedArray;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;

import com.alibaba.android.arouter.launcher.ARouter;
import com.ralrelio.component.base.activity.BaseActivity;
import com.ralrelio.share.api.shareKit.analyticService.IModuleShareAnalyticService;
import com.ralrelio.xiaodupi.controller.im.manager.AssociationManager;
import com.ralrelio.xiaodupi.controller.im.model.DPAssociation;
import com.ralrelio.xiaodupi.controller.main.chat.association.AssociationConveneActivity;
import com.ralrelio.xiaodupi.controller.main.chat.association.OtherAssociationActivity;
import com.ralrelio.xiaodupi.controller.main.chat.friend.AddFriendActivity;
import com.ralrelio.xiaodupi.controller.main.chat.friend.IMChatActivity;
import com.ralrelio.xiaodupi.controller.main.chat.friend.InviteMissionActivity;
import com.ralrelio.xiaodupi.controller.main.independent.tribunal.ContradictActivity;
import com.ralrelio.xiaodupi.controller.main.independent.tribunal.ProsecuteActivity;
import com.ralrelio.xiaodupi.controller.main.level.game.GameFerrisWheelActivity;
import com.ralrelio.xiaodupi.controller.main.level.game.GameLoadingActivity;
import com.ralrelio.xiaodupi.controller.main.mine.SummaryDialogActivity;
import com.ralrelio.xiaodupi.controller.main.mine.TakePictureActivity;
import com.ralrelio.xiaodupi.controller.main.mine.UserActivity;
import com.ralrelio.xiaodupi.controller.main.mine.chest.MineChestActivity;
import com.ralrelio.xiaodupi.controller.main.mine.settings.CustomDecorationActivity;
import com.ralrelio.xiaodupi.controller.main.mine.settings.FeedbackActivity;
import com.ralrelio.xiaodupi.controller.main.mine.settings.SettingsActivity;
import com.ralrelio.xiaodupi.controller.main.mine.settings.profile.AddressDetailActivity;
import com.ralrelio.xiaodupi.controller.main.mine.vip.VipActivity;
import com.ralrelio.xiaodupi.controller.main.photo.PhotoDetailActivity;
import com.ralrelio.xiaodupi.controller.main.photo.PhotoDivinationActivity;
import com.ralrelio.xiaodupi.controller.main.photo.PhotoLevelActivity;
import com.ralrelio.xiaodupi.controller.main.photo.PhotoNewTopicListActivity;
import com.ralrelio.xiaodupi.controller.main.photo.PhotoPublishActivity;
import com.ralrelio.xiaodupi.controller.main.photo.PhotoSquareActicity;
import com.ralrelio.xiaodupi.controller.main.photo.PhotoWowActicity;
import com.ralrelio.xiaodupi.controller.main.photo.board.PhotoBoardActivity;
import com.ralrelio.xiaodupi.controller.main.photo.footprint.FootprintActivity;
import com.ralrelio.xiaodupi.controller.main.school.LevelWebActivity;
import com.ralrelio.xiaodupi.controller.main.school.XdpCoin.XdpCoinMallActivity;
import com.ralrelio.xiaodupi.controller.main.school.cosPlayPk.CosplayNewActivity;
import com.ralrelio.xiaodupi.controller.main.school.cosPlayPk.CosplayRateActivity;
import com.ralrelio.xiaodupi.controller.main.school.cosPlayPk.PKRankActivity;
import com.ralrelio.xiaodupi.controller.main.school.mall.MallActivity;
import com.ralrelio.xiaodupi.controller.main.school.mission.MissionMapActivity;
import com.ralrelio.xiaodupi.controller.main.school.moreOptions.message.MessageCenterActivity;
import com.ralrelio.xiaodupi.controller.main.school.prizeDraw.PrizeDrawNewActivity;
import com.ralrelio.xiaodupi.controller.main.school.prop.PropActivity;
import com.ralrelio.xiaodupi.controller.main.school.shop.MyShopActivity;
import com.ralrelio.xiaodupi.controller.main.school.shop.OtherShopActivity;
import com.ralrelio.xiaodupi.controller.main.school.shop.ShopActivity;
import com.ralrelio.xiaodupi.controller.main.school.sign.SchoolSignActivity;
import com.ralrelio.xiaodupi.model.event.UnKnowProfessionUrl;
import com.ralrelio.xiaodupi.model.event.UnKnowUrl;
import com.ralrelio.xiaodupi.reactnative.ReactNativeLoadingActivity;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONObject;

import unnamed.ApiClient;
import unnamed.RequestManager;
import unnamed.ChannelUtil;
import unnamed.UserManager;
import unnamed.AppLogger;
import unnamed.ToastUtils;
import unnamed.PreferenceUtils;
import unnamed.FeatureOpenStore;
import unnamed.UrlRouter;
import de.greenrobot.event.EventBus;

/**
 * 按链接地址打开相应的activity
 */

public class UrlActivity extends BaseActivity {

    /**
     * Parsed launch link, kept as a field because handleXdpRN reads the original XdpRN text after
     * dispatch has replaced the arguments with the rewritten zip URL.
     */
    private Uri uri;

    /**
     * Both values come from the launching intent's "ShowTips" and "TaskTipsText" extras and may be
     * null; handlers pass them unchanged to the screens they open.
     */
    private String showTips;
    private String taskTipsText;

    @Override
    public void onCreate(Bundle SavedInstanceState) {
        // On API 26 only, when the theme is translucent or floating, the activity's requested
        // orientation is cleared before super.onCreate runs, because the platform checks
        // orientation inside that call; the result is only logged.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O
                && isTranslucent()) {
            boolean result = resetScreenOrientation();
            AppLogger.log("onCreate fixOrientation when Oreo, result = " + result);
        }
        super.onCreate(SavedInstanceState);

        // The data string is parsed without a null check, so this activity expects to be started
        // with a data URI.
        Intent intent = getIntent();
        String url = intent.getDataString();
        uri = Uri.parse(url);
        // "Profession" in this extra only changes which unknown-link event is posted:
        // UnKnowProfessionUrl instead of UnKnowUrl.
        String tipType = intent.getStringExtra("ProfessionTips");
        showTips = intent.getStringExtra("ShowTips");
        taskTipsText = intent.getStringExtra("TaskTipsText");
        String scheme = uri.getScheme();
        if (scheme.equals("XiaoDuPi")) {
            String host = uri.getHost();
            // getQueryParameter returns the first value for a repeated key, so "?id=1&id=2" puts
            // id=1 in the map.
            Set<String> parameterNames = uri.getQueryParameterNames();
            Map<String, String> params = new HashMap<>();
            for (String key : parameterNames) {
                params.put(key, uri.getQueryParameter(key));
            }
            dispatchHandler("handle" + host, params, tipType);
        } else if (scheme.equals("XdpRN")) {
            // Here the scheme is always "XdpRN", so the dispatch below resolves to handleXdpRN.
            String zip = uri.getScheme();
            // A missing host or one that fails isOwnHost posts UnKnowUrl whatever the tip type is,
            // then finishes without dispatching.
            if (!isOwnHost(uri.getHost())) {
                EventBus.getDefault().post(new UnKnowUrl());
                finish();
                return;
            }
            String[] components = uri.toString().split("\\?");
            String prefix = "https";
            // Any link containing "192.168.1." is fetched over plain http instead of https.
            if (uri.toString().contains("192.168.1.")) {
                prefix = "http";
            }
            // String.replace swaps every "XdpRN" in the part before '?', not only the scheme; the
            // bundle file name is appended before the query is re-attached.
            String zipUrl = components[0].replace("XdpRN", prefix) + "/index.android.zip";
            if (components.length > 1) {
                zipUrl += "?";
                zipUrl += components[1];
            }
            // The handler gets a single-entry map whose only key is "reactNativeUri"; the original
            // query pairs reach it only through that URL.
            Map<String, String> urlUserInfo = new HashMap<>();
            urlUserInfo.put("reactNativeUri", zipUrl);
            dispatchHandler("handle" + zip, urlUserInfo, tipType);
        } else {
            // This branch posts the event but, unlike the other paths, does not call finish.
            if (tipType != null && tipType.equals("Profession")) {
                EventBus.getDefault().post(new UnKnowProfessionUrl());
            } else {
                EventBus.getDefault().post(new UnKnowUrl());
            }
        }
    }

    /**
     * Reads the platform's internal Window styleable array by reflection, resolves it against this
     * activity's theme and passes it to ActivityInfo's hidden static isTranslucentOrFloating. Any
     * reflection failure is printed and the method returns false, so the orientation reset is
     * skipped.
     */
    private boolean isTranslucent() {
        boolean isTranslucentOrFloating = false;
        try {
            int[] styleableRes = (int[]) Class.forName("com.android.internal.R$styleable").getField("Window").get(null);
            final TypedArray ta = obtainStyledAttributes(styleableRes);
            Method m = ActivityInfo.class.getMethod("isTranslucentOrFloating", TypedArray.class);
            m.setAccessible(true);
            isTranslucentOrFloating = (boolean) m.invoke(null, ta);
            m.setAccessible(false);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return isTranslucentOrFloating;
    }

    /**
     * Sets the private mActivityInfo.screenOrientation to -1 (SCREEN_ORIENTATION_UNSPECIFIED) on
     * this instance by reflection; returns false if the field cannot be read or changed.
     */
    private boolean resetScreenOrientation() {
        boolean success = true;
        try {
            Field field = Activity.class.getDeclaredField("mActivityInfo");
            field.setAccessible(true);
            ActivityInfo o = (ActivityInfo) field.get(this);
            o.screenOrientation = -1;
            field.setAccessible(false);
        } catch (Exception e) {
            success = false;
            e.printStackTrace();
        }
        return success;
    }

    /**
     * A handler must be declared on the runtime class with exactly one Map parameter, and its name
     * must match the host exactly. A missing method, an access error or an exception thrown inside
     * the handler (wrapped by invoke) all post the unknown-link event. finish() runs on every
     * path, including after the handler started another screen or after a request in progress.
     */
    private void dispatchHandler(String method, Map<String, String> args, String tipType) {
        try {
            Method m = getClass().getDeclaredMethod(method, Map.class);
            m.invoke(this, args);
        } catch (Exception ex) {
            if (tipType != null && tipType.equals("Profession")) {
                EventBus.getDefault().post(new UnKnowProfessionUrl());
            } else {
                EventBus.getDefault().post(new UnKnowUrl());
            }
        }
        finish();
    }

    public static boolean isXdpUrl(String url) {
        return url.startsWith("XiaoDuPi://") || url.startsWith("XdpRN://");
    }

    // XiaoDuPi://Wardrobe
    private void handleWardrobe(Map<String, String> args) {
        Intent intent = new Intent(UrlActivity.this, MineChestActivity.class);
        intent.putExtra("ShowTips", showTips);
        intent.putExtra("TaskTipsText", taskTipsText);
        startActivity(intent);
    }

    // XiaoDuPi://JudgeContest?title=&channel_id=&contest_id=
    private void handleJudgeContest(Map<String, String> args) {
        Intent intent = new Intent(UrlActivity.this, CosplayRateActivity.class);
        intent.putExtra("ShowTips", showTips);
        intent.putExtra("TaskTipsText", taskTipsText);
        // The same screen opens from handleContestDetail, but only this route sends the contest id
        // and sets the join flag to true.
        intent.putExtra("PkRateSummary", args.get("title"));
        intent.putExtra("PkRateUserId", args.get("channel_id"));
        intent.putExtra("PkContestId", args.get("contest_id"));
        intent.putExtra("PkContestNeedJoinSelf", true);
        startActivity(intent);
    }

    // XiaoDuPi://PrizeDraw
    private void handlePrizeDraw(Map<String, String> args) {
        Intent intent = new Intent(UrlActivity.this, PrizeDrawNewActivity.class);
        intent.putExtra("ShowTips", showTips);
        intent.putExtra("TaskTipsText", taskTipsText);
        startActivity(intent);
    }

    // XiaoDuPi://ContestRank?id=1
    private void handleContestRank(Map<String, String> args) {
        Intent intent = new Intent(UrlActivity.this, PKRankActivity.class);
        intent.putExtra("ShowTips", showTips);
        intent.putExtra("TaskTipsText", taskTipsText);
        intent.putExtra("PkRankId", args.get("id"));
        startActivity(intent);
    }

    // XiaoDuPi://Summary
    private void handleSummary(Map<String, String> args) {
        // The screen opens only after the request returns data, which is passed on as its
        // toString() text; this handler itself returns at once and the activity is finished before
        // the reply arrives.
        postHTTPData("xdpPlan/getSuperAnalysis", args, JSONObject.class, true, true, new RequestManager.DataCallback() {
            @Override
            public final void onData(Object data) {
                Intent intent = new Intent(UrlActivity.this, SummaryDialogActivity.class);
                intent.putExtra("SummaryData", data.toString());
                intent.putExtra("ShowTips", showTips);
                intent.putExtra("TaskTipsText", taskTipsText);
                startActivity(intent);
            }
        });
    }

    // XiaoDuPi://SettingsShare
    private void handleSettingsShare(Map<String, String> args) {
        Intent intent = new Intent(UrlActivity.this, SettingsActivity.class);
        intent.putExtra("ShowShareDialog", true);
        intent.putExtra("ShowTips", showTips);
        intent.putExtra("TaskTipsText", taskTipsText);
        startActivity(intent);
    }

    // XiaoDuPi://Rate
    private void handleRate(Map<String, String> args) {
        Uri uri = Uri.parse("market://details?id=" + getPackageName());
        Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
        goToMarket.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // The market Intent is started only if at least one activity resolves it; otherwise only
        // the toast appears and no analytics event is sent.
        List<ResolveInfo> resolveInfos = getPackageManager().queryIntentActivities(goToMarket, 32);
        if (resolveInfos != null && resolveInfos.size() > 0) {
            startActivity(goToMarket);
            // The analytics service is looked up through the ARouter path and cast to
            // IModuleShareAnalyticService; the event is tracked only after the market page is
            // launched.
            IModuleShareAnalyticService analyticService = (IModuleShareAnalyticService) ARouter.getInstance().build("/moduleShare/AnalyticService").navigation();
            analyticService.trackEvent("settings_rate_click");
        } else {
            ToastUtils.INSTANCE.show("去应用市场写个好评吧~");
        }
    }

    // XiaoDuPi://XDPCoinMall?commodityId=1
    private void handleXDPCoinMall(Map<String, String> args) {
        Intent intent = new Intent(UrlActivity.this, XdpCoinMallActivity.class);
        // The commodityId value is forwarded as a String, or null when the link has none.
        intent.putExtra("XdpCoinProductID", args.get("commodityId"));
        startActivity(intent);
    }

    // XiaoDuPi://PhotoPublish?defaultText=&tip=&finish_type=&shareTitle=&shareUrl=&shareImg=
    private void handlePhotoPublish(Map<String, String> args) {
        Intent intent = new Intent(UrlActivity.this, PhotoPublishActivity.class);
        intent.putExtra("ShowTips", showTips);
        intent.putExtra("TaskTipsText", taskTipsText);

        // containsKey rather than a null check, so a present but empty parameter is still
        // forwarded: "?tip=" sends PublishHintText as "", while a missing tip sends no extra.
        if (args.containsKey("defaultText")) {
            intent.putExtra("PublishDefaultText", args.get("defaultText"));
        }
        if (args.containsKey("tip")) {
            intent.putExtra("PublishHintText", args.get("tip"));
        }

        if (args.containsKey("finish_type")) {
            intent.putExtra("PublishFinishType", args.get("finish_type"));
        }

        if (args.containsKey("shareTitle")) {
            intent.putExtra("ExtraShareTitleType", args.get("shareTitle"));
        }
        if (args.containsKey("shareUrl")) {
            intent.putExtra("ExtraTShareURLType", args.get("shareUrl"));
        }
        if (args.containsKey("shareImg")) {
            intent.putExtra("ExtraTShareImgType", args.get("shareImg"));
        }

        startActivity(intent);
    }

    // XiaoDuPi://Feedback?type=1
    private void handleFeedback(Map<String, String> args) {
        String type = args.get("type");
        Intent intent = new Intent(this, FeedbackActivity.class);
        intent.putExtra("ShowTips", showTips);
        intent.putExtra("TaskTipsText", taskTipsText);
        // Only a missing type is dropped; "?type=" still forwards an empty FeedbackType.
        if (type!=null){
            intent.putExtra("FeedbackType",type);
        }
        startActivity(intent);
    }

    // XiaoDuPi://Footprint
    private void handleFootprint(Map<String, String> args) {
        Intent intent = new Intent(UrlActivity.this, FootprintActivity.class);
        intent.putExtra("ShowTips", showTips);
        intent.putExtra("TaskTipsText", taskTipsText);
        // The id comes from the signed-in user held by UserManager, not from the link.
        intent.putExtra("UserId", UserManager.INSTANCE.getUser(this).userId);
        startActivity(intent);
    }

    // XiaoDuPi://WebView?urlPath=https://www.example.com
    private void handleWebView(Map<String, String> args) {
        Intent intent = new Intent(this, LevelWebActivity.class);
        // urlPath is forwarded as given, with no host check, and swipe-back is turned off for this
        // page.
        intent.putExtra("WebUrl", args.get("urlPath"));
        intent.putExtra("SwipeBackEnable", false);
        startActivity(intent);
    }

    // XiaoDuPi://Activity
    private void handleActivity(Map<String, String> args) {
        Intent intent = new Intent(UrlActivity.this, LevelWebActivity.class);
        // The page URL is built from ApiClient.baseUrl plus a fixed path and the current channel,
        // so this route ignores any query parameters.
        intent.putExtra("WebUrl", ApiClient.baseUrl + "/web/activity?orientation=portrait&channel_type=" + ChannelUtil.getChannel(this));
        intent.putExtra("ShowTips", showTips);
        intent.putExtra("TaskTipsText", taskTipsText);
        startActivity(intent);
    }

    // XiaoDuPi://MessageCenter
    private void handleMessageCenter(Map<String, String> args) {
        Intent intent = new Intent(UrlActivity.this, MessageCenterActivity.class);
        intent.putExtra("ShowTips", showTips);
        intent.putExtra("TaskTipsText", taskTipsText);
        startActivity(intent);
    }

    // XiaoDuPi://AddressDetail
    private void handleAddressDetail(Map<String, String> args) {
        Intent intent = new Intent(UrlActivity.this, AddressDetailActivity.class);
        intent.putExtra("ShowTips", showTips);
        intent.putExtra("TaskTipsText", taskTipsText);
        startActivity(intent);
    }

    // XiaoDuPi://PhotoDetail?id=1
    private void handlePhotoDetail(Map<String, String> args) {
        Intent intent = new Intent(UrlActivity.this, PhotoDetailActivity.class);
        intent.putExtra("ShowTips", showTips);
        intent.putExtra("TaskTipsText", taskTipsText);
        intent.putExtra("ItemId", args.get("id"));
        startActivity(intent);
    }

    // XiaoDuPi://User?id=1
    private void handleUser(Map<String, String> args) {
        Intent intent = new Intent(this, UserActivity.class);
        intent.putExtra("ShowTips", showTips);
        intent.putExtra("TaskTipsText", taskTipsText);
        intent.putExtra("UserId", args.get("id"));
        startActivity(intent);
    }

    /**
     * Bundles and game packages come from the API host or from the CDN host of the app's own pages.
     */
    private static boolean isOwnHost(String host) {
        // A null host from an unparsable link matches neither comparison, so it is rejected; both
        // comparisons ignore case.
        String trustedHost = Uri.parse(String.valueOf(ApiClient.baseUrl)).getHost();
        return "imagecdn.kidsapp.example".equalsIgnoreCase(host)
                || (trustedHost != null && trustedHost.equalsIgnoreCase(host));
    }

    // XiaoDuPi://CocosGame?zip=http://www.app.example/gameid.zip
    private void handleCocosGame(Map<String, String> args) {
        Intent intent = new Intent(UrlActivity.this, GameLoadingActivity.class);
        String zipUrl = args.get("zip");
        // String.valueOf turns a missing zip into "null", which parses to a URI with no host and
        // is rejected. A rejected URL returns without opening anything or posting an event, and
        // the activity still finishes.
        if (!isOwnHost(Uri.parse(String.valueOf(zipUrl)).getHost())) {
            return;
        }
        intent.putExtra("ZipUrl", zipUrl);
        startActivity(intent);
    }

    // XiaoDuPi://FerrisWheel
    private void handleFerrisWheel(Map<String, String> args) {
        FeatureOpenStore store = FeatureOpenStore.getInstance();
        // The ferris wheel opens only when FeatureOpenStore reports "playgroundOpen" unlocked for
        // the current user; otherwise the link does nothing visible.
        boolean playgroundOpen = store.isUnlockedAfterDays(this, UserManager.INSTANCE.getUserId(this), "playgroundOpen", true);
        if (playgroundOpen) {
            Intent intent = new Intent(UrlActivity.this, GameFerrisWheelActivity.class);
            startActivity(intent);
        }
    }

    // XiaoDuPi://Sign
    private void handleSign(Map<String, String> args) {
        Intent intent = new Intent(this, SchoolSignActivity.class);
        intent.putExtra("ShowTips", showTips);
        intent.putExtra("TaskTipsText", taskTipsText);
        startActivity(intent);
    }

    // XiaoDuPi://TakePicture
    private void handleTakePicture(Map<String, String> args) {
        Intent intent = new Intent(this, TakePictureActivity.class);
        intent.putExtra("ShowTips", showTips);
        intent.putExtra("TaskTipsText", taskTipsText);
        startActivity(intent);
    }

    // XiaoDuPi://StoreList
    private void handleStoreList(Map<String, String> args) {
        Intent intent = new Intent(this, MallActivity.class);
        startActivity(intent);
    }

    // XiaoDuPi://PhotoTopicList?type=Hot
    private void handlePhotoTopicList(Map<String, String> args) {
        Intent intent = new Intent(this, PhotoNewTopicListActivity.class);
        // The topic type extra is sent only when the link has a type value; the receiving screen
        // otherwise uses its own default.
        if (args.get("type") != null) {
            intent.putExtra("ExtraTopicType", args.get("type"));
        }
        intent.putExtra("ShowTips", showTips);
        intent.putExtra("TaskTipsText", taskTipsText);
        startActivity(intent);
    }

    // XiaoDuPi://PhotoList
    private void handlePhotoList(Map<String, String> args) {
        Intent intent = new Intent(this, PhotoLevelActivity.class);
        intent.putExtra("ShowTips", showTips);
        intent.putExtra("TaskTipsText", taskTipsText);
        // Position 0 here, while handleRecommendPhoto opens the same screen at position 1.
        intent.putExtra("SelectItemPosition", 0);
        startActivity(intent);
    }

    // XiaoDuPi://PhotoDiscoverList
    private void handlePhotoDiscoverList(Map<String, String> args) {
        Intent intent = new Intent(UrlActivity.this, PhotoWowActicity.class);
        intent.putExtra("ShowTips", showTips);
        intent.putExtra("TaskTipsText", taskTipsText);
        startActivity(intent);
    }

    // XiaoDuPi://PhotoLookList
    private void handlePhotoLookList(Map<String, String> args) {
        Intent intent = new Intent(this, PhotoSquareActicity.class);
        // The tab index goes both into the Intent and into the "DefaultTab" preference, so the 1
        // here is also saved for later openings; handleNoviceUserPhoto and handleHotPhoto do the
        // same with 0 and 2.
        intent.putExtra("position", 1);
        PreferenceUtils.put(this, "DefaultTab", 1);
        startActivity(intent);
    }

    // XiaoDuPi://NoviceUserPhoto
    private void handleNoviceUserPhoto(Map<String, String> args) {
        Intent intent = new Intent(this, PhotoSquareActicity.class);
        intent.putExtra("position", 0);
        PreferenceUtils.put(this, "DefaultTab", 0);
        startActivity(intent);
    }

    //XiaoDuPi://HotPhoto
    private void handleHotPhoto(Map<String, String> args) {
        Intent intent = new Intent(this, PhotoSquareActicity.class);
        intent.putExtra("position", 2);
        PreferenceUtils.put(this, "DefaultTab", 2);
        startActivity(intent);
    }

    // XiaoDuPi://RecommendPhoto
    private void handleRecommendPhoto(Map<String, String> args) {
        Intent intent = new Intent(this, PhotoLevelActivity.class);
        intent.putExtra("SelectItemPosition", 1);
        startActivity(intent);
    }

    // XiaoDuPi://TestGame
    private void handleTestGame(Map<String, String> args) {
        Intent intent = new Intent(UrlActivity.this, PhotoDivinationActivity.class);
        intent.putExtra("ShowTips", showTips);
        intent.putExtra("TaskTipsText", taskTipsText);
        startActivity(intent);
    }

    // XiaoDuPi://ContestList
    private void handleContestList(Map<String, String> args) {
        FeatureOpenStore store = FeatureOpenStore.getInstance();
        // Gated like handleFerrisWheel, but on the "contestAwardOpen" key; when locked, nothing
        // opens.
        boolean isOpen = store.isUnlockedAfterDays(UrlActivity.this, UserManager.INSTANCE.getUserId(UrlActivity.this), "contestAwardOpen", true);
        if (isOpen) {
            Intent intent = new Intent(this, CosplayNewActivity.class);
            intent.putExtra("ShowTips", showTips);
            intent.putExtra("TaskTipsText", taskTipsText);
            startActivity(intent);
        }

    }

    //XiaoDuPi://RecommendFriendList
    private void handleRecommendFriendList(Map<String, String> args) {
        Intent intent = new Intent(this, AddFriendActivity.class);
        intent.putExtra("FriendTabName", "inner");
        intent.putExtra("ShowTips", showTips);
        intent.putExtra("TaskTipsText", taskTipsText);
        startActivity(intent);
    }

    // XiaoDuPi://VIP
    private void handleVIP(Map<String, String> args) {
        Intent intent = new Intent(this, VipActivity.class);
        startActivity(intent);
    }

    // XiaoDuPi://ContestDetail?id=1
    private void handleContestDetail(Map<String, String> args) {
        Intent intent = new Intent(this, CosplayRateActivity.class);
        // The summary is sent as an empty string and the id goes into PkRateUserId; unlike
        // handleJudgeContest, no contest id or join flag is sent.
        intent.putExtra("PkRateSummary", "");
        intent.putExtra("PkRateUserId", args.get("id"));
        startActivity(intent);
    }

    // XiaoDuPi://Tools
    private void handleTools(Map<String, String> args) {
        Intent intent = new Intent(this, PropActivity.class);
        startActivity(intent);
    }

    // XiaoDuPi://Mission
    private void handleMission(Map<String, String> args) {
        Intent intent = new Intent(this, MissionMapActivity.class);
        startActivity(intent);
    }

    // XiaoDuPi://RootShop
    private void handleRootShop(Map<String, String> args) {
        Intent intent = new Intent(this, ShopActivity.class);
        startActivity(intent);
    }

    // XiaoDuPi://OtherShop?shopId=
    private void handleOtherShop(Map<String, String> args) {
        Intent intent = new Intent(this, OtherShopActivity.class);
        intent.putExtra("shopId", args.get("shopId"));
        startActivity(intent);
    }

    // XiaoDuPi://MyShop
    private void handleMyShop(Map<String, String> args) {
        startActivity(new Intent(this, MyShopActivity.class));
    }

    // XiaoDuPi://Conversation?convType=0&targetId=
    private void handleConversation(Map<String, String> args) {
        Intent intent = new Intent(this, IMChatActivity.class);
        String convTypeText = args.get("convType");
        // Defaults to 0 when convType is missing or not a number, because Integer.valueOf throws
        // NumberFormatException for both null and text: "convType=2" gives 2, "convType=abc" gives
        // 0.
        int convType = 0;
        try {
            convType = Integer.valueOf(convTypeText);
        } catch (NumberFormatException e) {
        }
        intent.putExtra("convType", convType);
        String uid = args.get("targetId");
        intent.putExtra("targetId", uid);
        startActivity(intent);
    }

    // XdpRN://
    private void handleXdpRN(Map<String, String> args) {
        // uriText is the https or http zip URL built in onCreate, not the XdpRN link itself.
        String uriText = args.get("reactNativeUri");
        Intent intent = new Intent(this, ReactNativeLoadingActivity.class);
        Map<String, String> urlParams = UrlRouter.parseUrlParams(uriText);
        Bundle parameters = new Bundle();
        // RNURL carries the original XdpRN link text; the query pairs parsed from the zip URL are
        // written after it, so one named RNURL would replace it.
        parameters.putString("RNURL", uri.toString());
        for (String k : urlParams.keySet()) {
            parameters.putString(k, urlParams.get(k));
        }
        intent.putExtra("ZipUrl", uriText);
        intent.putExtra("reactNativeBundle", parameters);
        startActivity(intent);
    }

    // XiaoDuPi://DPKill?tip=text
    private void handleDPKill(Map<String, String> args) {
        // Only shows the tip as a toast and opens no screen; a missing tip passes null to the
        // toast helper.
        String text = args.get("tip");
        ToastUtils.INSTANCE.show(text);
    }

    // XiaoDuPi://Prosecute
    private void handleProsecute(Map<String, String> args) {
        startActivity(new Intent(this, ProsecuteActivity.class));
    }

    // XiaoDuPi://Contradict?id=
    private void handleContradict(Map<String, String> args) {
        Intent intent = new Intent(this, ContradictActivity.class);
        intent.putExtra("tribunalCaseId", args.get("id"));
        startActivity(intent);
    }

    // XiaoDuPi://PhoneBind
    private void handlePhoneBind(Map<String, String> args) {
        // Navigation goes through ARouter's path instead of an explicit class, so the target lives
        // in another module.
        ARouter.getInstance().build("/moduleLogin/phoneBindActivity").navigation();
    }

    // XiaoDuPi://InviteMission
    private void handleInviteMission(Map<String, String> args) {
        startActivity(new Intent(this, InviteMissionActivity.class));
    }

    // XiaoDuPi://CustomDecorationPage
    private void handleCustomDecorationPage(Map<String, String> args) {
        // The tab is forwarded only when non-empty; both a missing and an empty selectTab leave
        // the page on its default tab.
        String extraSelectTab = args.get("selectTab");
        Intent intent = new Intent(this, CustomDecorationActivity.class);
        if (!TextUtils.isEmpty(extraSelectTab)) {
            intent.putExtra("extraSelectTab", extraSelectTab);
        }
        startActivity(intent);
    }

    // XiaoDuPi://AssociationConvene?id=
    private void handleAssociationConvene(Map<String, String> args) {
        String associateId = args.get("id");
        // The id is passed as given, null included, and the extras are built by
        // AssociationConveneActivity.start.
        AssociationConveneActivity.start(this, associateId);
    }

    // XiaoDuPi://OtherAssociation?id=
    private void handleOtherAssociation(Map<String, String> args) {
        String id = args.get("id");
        // A missing or empty id does nothing. Otherwise the id is compared exactly with each
        // association AssociationManager returns, stopping at the first match; a match opens the
        // chat as convType 2, and any other id opens OtherAssociationActivity.
        if (!TextUtils.isEmpty(id)) {
            boolean isOwnAssociation = false;
            for (DPAssociation association : AssociationManager.getInstance().getAllAssociation()) {
                if (association.getId().equals(id)) {
                    isOwnAssociation = true;
                    break;
                }
            }
            if (isOwnAssociation) {
                // Joined associations open as a group conversation
                Intent intent = new Intent(this, IMChatActivity.class);
                intent.putExtra("convType", 2);
                intent.putExtra("targetId", id);
                startActivity(intent);
                return;
            }
            OtherAssociationActivity.start(this, id);
        }
    }

    // XiaoDuPi://MessageBoardDetail?id=&isMultiList=
    private void handleMessageBoardDetail(Map<String, String> args) {
        String id = args.get("id");
        String isMultiList = args.get("isMultiList");
        // Both parameters must be non-empty or nothing opens, and the multi-list flag is true only
        // for the exact lowercase "true": "isMultiList=True" gives false.
        if (!TextUtils.isEmpty(id) && !TextUtils.isEmpty(isMultiList)) {
            PhotoBoardActivity.startBoard(this, id, TextUtils.equals(isMultiList, "true"));
        }
    }
}
