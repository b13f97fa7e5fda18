/*
 * Routes a share request from the host app to a platform handler, or to a local action such as
 * copy, delete, report or save. The `share*` entry points first store the title, content, URL,
 * bitmap and tag in fields. They then either show a `ShareDialog` or `ShareActivity` that calls
 * back into `onShareItemClick`, or call `onShareItemClick` directly. Platform shares run through a
 * `ShareHandler` cached per platform, and the handler reports back through `onComplete`. Activity
 * results reach that same handler through `handleActivityResult`, which relies on `platform` still
 * being set. `initShareContext` must run first, because handlers, the clipboard and the activity
 * intent all use the context it stores.
 */
package unnamed;
import android.support.v4.app.FragmentActivity;

import de.greenrobot.event.EventBus;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.os.Build;
import android.text.TextUtils;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.ralrelio.component.base.model.IModel;
import com.ralrelio.component.base.model.event.LevelEvent;
import com.ralrelio.share.api.shareKit.analyticService.IModuleShareAnalyticService;
import com.ralrelio.share.api.shareKit.shareService.IModuleShareShareService;
import com.ralrelio.share.shareKit.view.ShareActivity;
import com.ralrelio.share.shareKit.view.ShareDialog;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@Route(path = "/moduleShare/ShareService")
public class ShareServiceImpl implements ShareHandler.ShareCompleteListener, ShareActionListener, IModuleShareShareService {
    /**
     * Public and mutable drawable ids per share type; nothing in this class reads it, so it is
     * filled once by the static block for other callers.
     */
    public static Map<ShareType, Integer> iconResMap = new HashMap<>();
    /**
     * Platform of the share in progress; `handleActivityResult` uses it to find the handler, and
     * `onComplete` clears it.
     */
    public LoginPlatform platform;
    public String shareTitle;
    public String shareContent;
    public String shareDescription;
    public String shareUrl;
    public int sourceId;
    private int shareMode; // ShareStyle.DIALOG 为dialog显示，ShareStyle.ACTIVITY 为activity全屏显示
    private ShareListener shareListener;
    public String contentSource;
    /**
     * Held weakly so a stored share does not keep the activity alive; `get()` can return null once
     * the activity is collected.
     */
    private WeakReference<Activity> activityRef;
    /**
     * Set only by `initShareContext`, and used for every handler built by `createDispatcher`, for
     * the clipboard and for the `ShareActivity` intent.
     */
    private Context hostContext;
    /**
     * The dialog shown by `shareWithModelAndTag`; `dismissShareDialog` and the dialog's own
     * dismiss callback both reset it to null.
     */
    private ShareDialog shareDialog;
    private Bitmap shareBitmap;
    private IModel reportModel;//举报的主体
    /**
     * Keyed by the platform's `toString()`, so each platform gets at most one handler, built with
     * whatever `hostContext` held at first use.
     */
    private HashMap<String, ShareHandler> handlerCache = new HashMap<>();
    private ApiClient dailyShareRequest = null;
    /**
     * Text for `COPY_TEXT`; it is emptied after one successful copy.
     */
    private String copyText;


    /**
     * Clears the listener and recycles the bitmap only in `DIALOG` mode, so in `ACTIVITY` mode
     * both stay in place after a share ends.
     */
    private void releaseShareResources(){
        if(shareMode == ShareStyle.DIALOG){
            shareListener = null;
            if(shareBitmap != null){
                shareBitmap.recycle();
                shareBitmap = null;
            }
        }
    }

    /**
     * Stores the listener told about item clicks, completion and cancellation; each
     * `releaseShareResources` in `DIALOG` mode drops it again.
     */
    @Override
    public final void setShareMode(ShareListener shareListener) {
        this.shareListener = shareListener;
    }

    @Override
    public final void setShareInfo(LoginPlatform platform) {
        this.platform = platform;
    }

    @Override
    public final LoginPlatform getShareInfo() {
        return platform;
    }


    /**
     * Analytics names for the five social targets only; any other type looks up null here, which
     * skips tracking in `onShareItemClick`.
     */
    private static final Map<ShareType, String> platformNameMap = new HashMap<ShareType, String>() {
        {
            this.put(ShareType.QQ, "QQ");
            this.put(ShareType.QQ_ZONE, "QQ空间");
            this.put(ShareType.WECHAT, "微信");
            this.put(ShareType.WEIBO, "微博");
            this.put(ShareType.WECHAT_GROUP, "朋友圈");
        }
    };

    static {
        // Ids are read at class load, so every key here must exist as a drawable resource.
        iconResMap.put(ShareType.DELETE, R.drawable.qe_btn_shanchu);
        iconResMap.put(ShareType.REPORT, R.drawable.qe_btn_jubao);
        iconResMap.put(ShareType.QQ, R.drawable.fx_btn_qq);
        iconResMap.put(ShareType.QQ_ZONE, R.drawable.fx_btn_qqkongjian);
        iconResMap.put(ShareType.WECHAT, R.drawable.fx_btn_weixin);
        iconResMap.put(ShareType.WECHAT_GROUP, R.drawable.fx_btn_pengyouquan);
        iconResMap.put(ShareType.WEIBO, R.drawable.fx_btn_xinlangweibo);
        iconResMap.put(ShareType.PHOTO, R.drawable.fx_btn_quan);
        iconResMap.put(ShareType.CHAT, R.drawable.qe_btn_liaotian);
        iconResMap.put(ShareType.SAVE, R.drawable.fx_btn_baocunbendi);
        iconResMap.put(ShareType.COPY_URL, R.drawable.fx_btn_fuzhi);
        iconResMap.put(ShareType.COPY_TEXT, R.drawable.qe_btn_fuzhi);
        iconResMap.put(ShareType.TOP, R.drawable.qe_btn_shezhifengmian);
        iconResMap.put(ShareType.CANCLE_TOP, R.drawable.qe_btn_quxiaofengmian);
        iconResMap.put(ShareType.MESSAGE, R.drawable.jl_btn_duanxinyaoqing);
    }

    /**
     * Intentionally empty; `initShareContext` is the setup that matters.
     */
    @Override
    public void init(Context context) {
    }

    /**
     * Each call keeps the new context and registers one more `ShareResultReceiver` for
     * "ShareResult" broadcasts.
     */
    @Override
    public final void initShareContext(Context context) {
        hostContext = context;
        IntentFilter shareFilter = new IntentFilter("ShareResult");
        // From API 33 on, a receiver must declare whether it is exported; `RECEIVER_NOT_EXPORTED`
        // limits delivery to broadcasts from this app.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            context.registerReceiver(new ShareResultReceiver(), shareFilter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            context.registerReceiver(new ShareResultReceiver(), shareFilter);
        }
    }

    /**
     * Returns true only when a handler exists and its app is installed. A platform other than QQ,
     * WEIBO or WECHAT returns false with no toast.
     */
    @Override
    public final boolean tryShareWithCallback(Activity activity, LoginPlatform platform, ShareHandler.ShareEventListener eventListener) {
        ShareHandler dispatcher = createDispatcher(platform);
        boolean ret = false;
        if (dispatcher != null) {
            dispatcher.setActivity(activity);
            if (!dispatcher.isInstalled()) {
                ToastUtils.INSTANCE.show("未安装" + platform.getDisplayName() + "客户端或不支持授权登陆，请使用其他登陆方式吧~");
            } else {
                // Stored so a later `handleActivityResult` routes to this same cached handler.
                this.platform = platform;
                dispatcher.eventListener = eventListener;
                dispatcher.share();
                ret = true;
            }
        }

        return ret;
    }

    /**
     * Only signals the start to the platform's handler; no content is stored here.
     */
    @Override
    public final void saveShareInfo(LoginPlatform platform) {
        ShareHandler dispatcher = createDispatcher(platform);
        if (dispatcher != null) {
            dispatcher.onShareStart();
        }
    }

    /**
     * Offers the five social targets. By position, `url` fills the description parameter of
     * `shareToTargets` and `bitmapUrl` fills its url parameter.
     */
    @Override
    public final void shareLink(Activity activity, String title, String content, String url, int sourceId, String bitmapUrl) {
        // A fresh mutable list, because `filterInstalledPlatforms` removes entries from it in
        // place.
        List<ShareType> shareList = new ArrayList<>();
        shareList.add(ShareType.QQ);
        shareList.add(ShareType.QQ_ZONE);
        shareList.add(ShareType.WECHAT);
        shareList.add(ShareType.WECHAT_GROUP);
        shareList.add(ShareType.WEIBO);

        shareToTargets(activity, title, content, url, sourceId, bitmapUrl, shareList);
    }

    /**
     * Delegates with no model, no bitmap, no delete item and no tag; the caller's list may be
     * shortened in place.
     */
    @Override
    public final void shareToTargets(Activity activity, String title, String content, String description, int sourceId, String url, List<ShareType> shareTypes) {
        shareWithModel(activity, title, content, description, sourceId, url, null, null, shareTypes, false, null);
    }

    /**
     * Fixes `dialogFlag` to true and the mode to `DIALOG`.
     */
    @Override
    public final void shareWithModel(Activity activity, String title, String content, String description, int sourceId, String url, IModel model, Bitmap imageBitmap, List<ShareType> shareTypes, boolean hasDelete, String extraTag) {
        shareWithModelAndFlag(activity, title, content, description, sourceId, url, model, imageBitmap, shareTypes, hasDelete, extraTag, true, ShareStyle.DIALOG);
    }

    /**
     * Adds an empty `copyText`, so `COPY_TEXT` reports nothing to copy on shares started through
     * this path.
     */
    @Override
    public final void shareWithModelAndFlag(Activity activity, String title, String content, String description, int sourceId, String url, IModel model, Bitmap imageBitmap, List<ShareType> shareTypes, boolean hasDelete, String extraTag, boolean dialogFlag, int mode) {
        shareWithModelAndTag(activity, title, content, description, sourceId, url, model, imageBitmap, shareTypes, hasDelete, extraTag, dialogFlag, "", mode);
    }

    /**
     * The only method in this chain that stores state; all state must be set before the dialog or
     * activity can call back into `onShareItemClick`.
     */
    @Override
    public final void shareWithModelAndTag(Activity activity, String title, String content, String description, int sourceId, String url, IModel model, Bitmap imageBitmap, List<ShareType> shareTypes, boolean hasDelete, String extraTag, boolean dialogFlag, String copyText, int mode) {
        activityRef = new WeakReference<>(activity);
        this.shareTitle = title;
        this.shareContent = content;
        this.shareDescription = description;
        this.sourceId = sourceId;
        this.shareUrl = url;
        this.shareBitmap = imageBitmap;
        this.reportModel = model;
        this.shareMode = mode;
        this.copyText = copyText;

        // A null URL is replaced with a fixed default, so the copy and share branches always have
        // a URL.
        if(this.shareUrl == null){
            this.shareUrl = "http://share.example";
        }
        // A null tag keeps the previous `contentSource`, so an earlier tag still drives analytics
        // for later shares.
        if (extraTag != null) {
            contentSource = extraTag;
        }

        // Hides targets whose apps are missing before anything is shown.
        shareTypes = filterInstalledPlatforms(activity, shareTypes);
        switch (shareMode){
            case ShareStyle.DIALOG:
                // Closes a still-attached earlier dialog so that only one share dialog is on
                // screen.
                if (shareDialog != null && shareDialog.getFragmentManager() != null) {
                    shareDialog.dismissAllowingStateLoss();
                }
                // The final local `dialog` lets the dismiss callback compare against the field
                // below.
                final ShareDialog dialog = shareDialog = new ShareDialog();
                shareDialog.shareItems = shareTypes;
                shareDialog.callback = this;
                shareDialog.enabledFlag = hasDelete;
                shareDialog.musicEnabled = dialogFlag;
                shareDialog.dismissCallback = new CallbackDialogFragment.Callback2() {
                    @Override
                    public void onCallback() {
                        // Clears the field when the dialog reports back, so dismissShareDialog()
                        // does not act on a stale dialog; a leftover dialog dismissed above
                        // reports back after the field holds its successor, which is kept.
                        if (shareDialog == dialog) {
                            shareDialog = null;
                        }
                    }
                };
                // The activity must be a FragmentActivity, otherwise this cast throws.
                shareDialog.show(((FragmentActivity) activityRef.get()).getSupportFragmentManager(), "share");
                break;
            case ShareStyle.ACTIVITY:
                // Without a bitmap, `ACTIVITY` mode shows nothing, and any other mode value also
                // shows nothing, though the fields above stay set.
                if(shareBitmap != null){
                    ShareActivity.callback = this;
                    ShareActivity.setCachedBitmap(shareBitmap);
                    Intent intent = new Intent(hostContext, ShareActivity.class);
                    // Types are passed as their `toString()` names because the intent carries a
                    // `String` list.
                    ArrayList<String> stringArrayList = new ArrayList<>();
                    for (int i = 0; i < shareTypes.size(); i++) {
                        stringArrayList.add(shareTypes.get(i).toString());
                    }
                    intent.putStringArrayListExtra("shareIconList", stringArrayList);
                    if(activityRef != null){
                        activityRef.get().startActivityForResult(intent, 396);
                    }else {
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        hostContext.startActivity(intent);
                    }
                }
                break;
        }

    }

    /**
     * Skips the picker and acts on one type. It does not reset description, bitmap, model or
     * `copyText`, and applies no default URL.
     */
    @Override
    public final void shareWithMode(Activity activity, String shareTitle, String shareContent, int sourceId, String shareUrl, ShareListener shareListener, ShareType type) {
        activityRef = new WeakReference<>(activity);
        this.shareTitle = shareTitle;
        this.shareContent = shareContent;
        this.shareUrl = shareUrl;
        this.sourceId = sourceId;
        this.shareListener = shareListener;
        onShareItemClick(type);
    }

    /**
     * Acts on one target directly and clears the bitmap and report model. Unlike
     * `shareWithModelAndTag`, it sets `contentSource` even when `shareTag` is null.
     */
    @Override
    public final void shareToTarget(Activity activity, String shareTitle, String shareContent, String shareDescription, int sharePlayId, String shareUrl, ShareType shareTarget, String shareTag, String copyText) {
        activityRef = new WeakReference<>(activity);
        this.shareTitle = shareTitle;
        this.shareContent = shareContent;
        this.shareDescription = shareDescription;
        this.sourceId = sharePlayId;
        this.shareUrl = shareUrl;
        // Cleared so a bitmap from an earlier share is not sent again.
        shareBitmap = null;
        reportModel = null;
        this.copyText = copyText;

        if(this.shareUrl == null){
            this.shareUrl = "http://share.example";
        }

        contentSource = shareTag;

        onShareItemClick(shareTarget);
    }

    /**
     * Shortens the given list in place and returns that same list. The list must allow removal, or
     * it throws when an entry has to go.
     */
    private static List<ShareType> filterInstalledPlatforms(Activity activity, List<ShareType> shareTypes) {
        QqShareHandler qqDialog = new QqShareHandler(activity);
        qqDialog.setActivity(activity);
        // The QQ check gets the activity first; the WeChat and Weibo checks use only the
        // constructor argument.
        if (!qqDialog.isInstalled()) {
            // `remove(Object)` drops only the first match: [QQ, QQ] becomes [QQ].
            shareTypes.remove(ShareType.QQ);
            shareTypes.remove(ShareType.QQ_ZONE);
        }

        WechatShareHandler wxDialog = new WechatShareHandler(activity);
        if (!wxDialog.isInstalled()) {
            shareTypes.remove(ShareType.WECHAT);
            shareTypes.remove(ShareType.WECHAT_GROUP);
        }

        WeiboPlatform weiboDialog = new WeiboPlatform(activity);
        if (!weiboDialog.isInstalled()) {
            shareTypes.remove(ShareType.WEIBO);
        }
        return shareTypes;
    }

    /**
     * Shows a one-off dialog whose clicks go to the given listener rather than this service.
     */
    @Override
    public final void shareWithListener(final FragmentActivity parentFragment, List<ShareType> shareTypes, ShareActionListener shareListener) {
        // A local dialog, not stored in the field, so `dismissShareDialog` never closes it.
        ShareDialog shareDialog = new ShareDialog();
        shareDialog.shareItems = filterInstalledPlatforms(parentFragment, shareTypes);
        shareDialog.callback = shareListener;
        shareDialog.enabledFlag = false;
        shareDialog.musicEnabled = true;
        shareDialog.show(parentFragment.getSupportFragmentManager(), "share");
    }

    /**
     * Clearing the field keeps a later call from dismissing the same dialog twice.
     */
    private void dismissShareDialog() {
        if (shareDialog != null) {
            shareDialog.dismissAllowingStateLoss();
            shareDialog = null;
        }
    }

    /**
     * Called by a handler through `completeListener` once a platform share finishes.
     */
    @Override
    public final void onComplete(ShareType shareType) {
        // Cleared first, so a later activity result finds no handler and is ignored.
        platform = null;
        if (shareListener != null) {
            shareListener.onShareEnd(shareType);
        }

        // The listener is notified before the dialog closes, and before `releaseShareResources` at
        // the end clears the listener.
        dismissShareDialog();

        //发起每日分享请求
        dailyShareRequest = new ApiClient();
        // Posts the daily-share update with no parameters or extra arguments; the callback is
        // attached after `post` is called.
        dailyShareRequest.post("xdpAchievement/achievementDailyShareUpdate", null, null);
        dailyShareRequest.callback = new BaseHttpClient.Callback2() {
            @Override
            public final void onResponse(Object response, BaseHttpClient.RequestError error) {
                // Fires the reward event on any response, whether or not `error` is set.
                EventBus.getDefault().post(new LevelEvent("RewardSettingsShare"));
            }
        };
        releaseShareResources();
    }

    /**
     * Dispatches one chosen item. Local actions (report, delete, photo, chat, save, copy, top,
     * message) are handled here, and any other type is treated as a platform share.
     */
    @Override
    public final void onShareItemClick(final ShareType shareType) {
        // REPORT needs a model that implements IReportModel. A null model falls to the else branch
        // and is only logged there.
        if (shareType == ShareType.REPORT) {
            // Only a model that implements `Reportable` opens the report dialog; the dialog
            // callback later closes the share dialog and releases resources.
            if (reportModel instanceof Reportable) {
                ReportHelper.showReportDialog(activityRef.get(), (Reportable) reportModel, new ReportHelper.ReportCallback() {
                    @Override
                    public void onReport() {
                        dismissShareDialog();
                        if (shareListener != null) {
                            shareListener.onShareTypeClicked(shareType);
                        }
                        releaseShareResources();
                    }
                });
            } else {
                AppLogger.log("report fail, " + (reportModel == null ? "null" : reportModel.getClass().getSimpleName()) + " should implements IReportModel interface!");
            }
        } else if (shareType == ShareType.DELETE) {
            // Material alert theme from API 21 (Lollipop) on, the Holo light theme below it.
            int alertDialogStyle;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                alertDialogStyle = android.R.style.Theme_Material_Light_Dialog_Alert;
            } else {
                alertDialogStyle = AlertDialog.THEME_HOLO_LIGHT;
            }
            AlertDialog.Builder builder = new AlertDialog.Builder(activityRef.get(), alertDialogStyle);
            builder.setMessage("确定删除吗？");
            builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // Runs only on confirmation; the negative button just closes the alert,
                    // leaving the share dialog and its state as they were.
                    if (shareListener != null) {
                        shareListener.onShareTypeClicked(shareType);
                    }
                    dismissShareDialog();
                    releaseShareResources();
                }
            });
            builder.setNegativeButton("取消", null);
            builder.show();
        } else if (shareType == ShareType.PHOTO) {
            // `PHOTO`, `CHAT`, `SAVE` and the two top types all close the dialog first, then pass
            // the type to the listener, then release resources.
            dismissShareDialog();

            if (shareListener != null) {
                shareListener.onShareTypeClicked(shareType);
            }
            releaseShareResources();
        } else if (shareType == ShareType.CHAT) {
            dismissShareDialog();

            if (shareListener != null) {
                shareListener.onShareTypeClicked(shareType);
            }
            releaseShareResources();
        } else if (shareType == ShareType.SAVE) {
            dismissShareDialog();

            if (shareListener != null) {
                shareListener.onShareTypeClicked(shareType);
            }
            releaseShareResources();
        } else if (shareType == ShareType.COPY_URL) {
            // Copies the stored share URL, which is never null when it was set by
            // `shareWithModelAndTag` or `shareToTarget`.
            ClipboardManager cmb = (ClipboardManager) hostContext.getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData clipData = ClipData.newPlainText("text", this.shareUrl);
            cmb.setPrimaryClip(clipData); //将内容放入粘贴管理器,在别的地方长按选择"粘贴"即可
            ToastUtils.INSTANCE.show("文本已复制");

            dismissShareDialog();
            if (shareListener != null) {
                shareListener.onShareTypeClicked(shareType);
            }
            releaseShareResources();
        } else if (shareType == ShareType.COPY_TEXT) {
            // Whitespace-only text counts as empty. Emptying `copyText` after copying means a
            // second click shows the nothing-to-copy toast.
            if (copyText != null && !TextUtils.isEmpty(copyText.trim())) {
                ClipboardManager cmb = (ClipboardManager) hostContext.getSystemService(Context.CLIPBOARD_SERVICE);
                ClipData clipData = ClipData.newPlainText("text", copyText);
                copyText = "";
                cmb.setPrimaryClip(clipData);
                ToastUtils.INSTANCE.show("文字复制成功");
            } else {
                ToastUtils.INSTANCE.show("没有内容可以复制喔");
            }

            // This branch never notifies the listener.
            dismissShareDialog();
            releaseShareResources();
        } else if (shareType == ShareType.TOP || shareType == ShareType.CANCLE_TOP) {
            dismissShareDialog();

            if (shareListener != null) {
                shareListener.onShareTypeClicked(shareType);
            }
            releaseShareResources();
        } else if (shareType == ShareType.MESSAGE) {
            // Opens the invite screen with the URL and the three texts joined. A null part joins
            // as "null", for example "A" + "B" + null gives "ABnull". The dialog and resources are
            // left as they are.
            ARouter.getInstance().build("/moduleXdpAndroid/MessageInviteFriendActivity")
                    .withString("inviteShareUrl", shareUrl)
                    .withString("inviteShareContent", shareTitle + shareContent+shareDescription)
                    .navigation();

        } else {
            // The listener hears of the click before the install check, so it is told even when
            // the share then stops.
            if (shareListener != null) {
                shareListener.onShareTypeClicked(shareType);
            }
            // Stored so `handleActivityResult` reaches this handler later.
            platform = shareType.getPlatform();
            ShareHandler dispatcher = createDispatcher(platform);
            if (dispatcher != null) {
                dispatcher.setActivity(activityRef.get());
                // Returning here also skips the analytics below.
                if (!dispatcher.isInstalled()) {
                    ToastUtils.INSTANCE.show("本应用没有找到你的" + shareType.getPlatform().getDisplayName() + " app哦~");
                    return;
                }
                //限制文本分享长度不能超过100个字符
                if(shareContent.length() > 100){
                    // Shortens the stored field itself: 150 characters become the first 100, and
                    // later shares reuse the shortened text.
                    shareContent = shareContent.substring(0, 100);
                }
                // When `dispatcher` is null (a type whose platform has no handler), nothing is
                // shared, but tracking below still runs.
                dispatcher.onShareParamsReady(shareTitle, shareContent, shareDescription, sourceId, shareUrl, shareType, shareBitmap);
            }

//             分享埋点
            String value = platformNameMap.get(shareType);
            // Tracking needs both a platform name and a non-empty `contentSource`.
            if(value == null || contentSource==null || contentSource.equals("")){
            }else {
                Map<String, String> params = new HashMap<>();
                params.put("type",value);

                // For HTML content, the URL is reported instead of the tag.
                if(contentSource.equals("share_content_type_html")){
                    //分享网页链接
                    params.put("contentSource",shareUrl);

                }else {
                    params.put("contentSource",contentSource);
                }
                // The analytic service is looked up through the router on every tracked click.
                IModuleShareAnalyticService analyticService = (IModuleShareAnalyticService) ARouter.getInstance().build("/moduleShare/AnalyticService").navigation();
                analyticService.trackEventWithParams("share_click",params);
            }
        }
    }

    /**
     * Reports `NONE` as the end type so listeners can tell a cancellation from a finished share.
     */
    @Override
    public final void onCancel() {
        if (shareListener != null) {
            shareListener.onShareEnd(ShareType.NONE);
        }
        releaseShareResources();
    }

    /**
     * Fed both by the host and by `ShareResultReceiver`; it does nothing when `platform` is null.
     */
    @Override
    public final void handleActivityResult(int requestCode, int resultCode, Intent data) {
        ShareHandler dispatcher = createDispatcher(platform);
        if (dispatcher != null) {
            dispatcher.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Returns the cached handler or builds one. A null platform, or any platform besides QQ, WEIBO
     * and WECHAT, yields null and is never cached.
     */
    @Override
    public final ShareHandler createDispatcher(LoginPlatform platform) {

        if (platform == null) {
            return null;
        }

        // The first lookup for QQ builds a `QqShareHandler` with `hostContext`, and every later
        // lookup returns that same instance.
        ShareHandler dispatcher = handlerCache.get(platform.toString());

        if (dispatcher == null) {
            switch (platform) {
                case QQ:
                    dispatcher = new QqShareHandler(hostContext);
                    break;
                case WEIBO:
                    dispatcher = new WeiboPlatform(hostContext);
                    break;
                case WECHAT:
                    dispatcher = new WechatShareHandler(hostContext);
                    break;
            }

            // Setting `completeListener` is what routes finished shares back to `onComplete`.
            if (dispatcher != null) {
                dispatcher.completeListener = this;
                handlerCache.put(platform.toString(), dispatcher);
            }
        }

        return dispatcher;
    }

    /**
     * Checks install state with new throwaway handlers instead of the cache. Only `WECHAT`, `QQ`
     * and `ALIPAY` can return true, and switching on a null platform throws.
     */
    @Override
    public final boolean canShare(Context context, LoginPlatform platform) {
        boolean result = false;
        switch (platform) {
            case WECHAT:
                result = new WechatShareHandler(context).isInstalled();
                break;
            case QQ:
                QqShareHandler qqDialog = new QqShareHandler(context);
                // The QQ check gets an activity only when the context is one.
                if (context instanceof Activity) {
                    qqDialog.setActivity((Activity) context);
                }
                result = qqDialog.isInstalled();
                break;
            case ALIPAY:
                result = AlipayInstallChecker.isInstalled(context);
                break;
        }
        return result;
    }

    /**
     * An inner class, so each broadcast goes to the enclosing service's `handleActivityResult`.
     */
    final class ShareResultReceiver extends BroadcastReceiver {

        @Override
        public final void onReceive(Context context, Intent intent) {
            // Missing extras default to 0, and the whole intent is forwarded as the result data.
            int requestCode = intent.getIntExtra("requestCode", 0);
            int resultCode = intent.getIntExtra("resultCode", 0);
            handleActivityResult(requestCode, resultCode, intent);
        }

    }
}
