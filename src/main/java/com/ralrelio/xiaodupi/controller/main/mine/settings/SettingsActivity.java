/*
 * Runs the settings screen as a sectioned list. The nested SettingsAdapter builds each row, and
 * onSectionItemClick maps the same section and row index to an action. Both switch on the 1-based
 * value from the SectionListActivity kind helpers minus one, so a row's look and its click only
 * match while the two switches keep the same case order. The rows read the user loaded in
 * onCreate, the phone number cached from preferences and per-user badge flags. EventBus events,
 * onStart and the handler redraw the list. Picking an avatar goes through onActivityResult, which
 * uploads the image and broadcasts the change; shareApp opens the share sheet and the share
 * listener callbacks report back.
 */
package com.ralrelio.xiaodupi.controller.main.mine.settings;

import android.support.v4.app.FragmentTransaction;
import com.bumptech.glide.Glide;
import com.bumptech.glide.util.Util;
import android.app.AlertDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.alibaba.android.arouter.launcher.ARouter;
import com.ralrelio.component.base.model.base.Version;
import com.ralrelio.component.base.model.event.BadgeEvent;
import com.ralrelio.component.base.model.event.LogoutEvent;
import com.ralrelio.component.base.model.user.User;
import com.ralrelio.component.base.widget.button.ScaleButton;
import com.ralrelio.xiaodupi.controller.main.level.game.test.GameListTestActivity;
import com.ralrelio.xiaodupi.controller.main.mine.chest.MineSignActivity;
import com.ralrelio.xiaodupi.controller.main.mine.settings.log.ZLogListActivity;
import com.ralrelio.xiaodupi.controller.main.mine.settings.profile.AddressDetailActivity;
import com.ralrelio.xiaodupi.controller.main.mine.settings.profile.UsernameActivity;
import com.ralrelio.xiaodupi.controller.main.mine.settings.view.SettingItemView;
import com.ralrelio.xiaodupi.controller.main.mine.settings.view.ShareGetGoldDialog;
import com.ralrelio.xiaodupi.controller.main.school.LevelWebActivity;
import com.ralrelio.xiaodupi.controller.start.view.InviteNumberDialog;
import com.ralrelio.xiaodupi.model.event.InviteAwardGold;
import com.ralrelio.xiaodupi.model.event.MinePostRefreshEvent;
import com.ralrelio.xiaodupi.model.event.UserInfoChangeEvent;
import com.ralrelio.xiaodupi.model.event.UserTeenagerStatusChangeEvent;
import com.ralrelio.xiaodupi.utils.photopick.PhotoPickerActivity;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;
import org.xutils.x;

import unnamed.AppStartup;
import unnamed.SectionListActivity;
import unnamed.ApiClient;
import unnamed.RequestManager;
import unnamed.BadgeManager;
import unnamed.DensityUtil;
import unnamed.FileUtil;
import unnamed.UserManager;
import unnamed.ToastUtils;
import unnamed.PreferenceUtils;
import unnamed.PhoneBindEvent;
import unnamed.ShareListener;
import unnamed.ShareManager;
import unnamed.ShareType;
import unnamed.R;
import unnamed.BaseSettingsActivity;
import unnamed.EnvironmentSwitchItem;
import de.greenrobot.event.EventBus;

/**
 * Implements DialogInterface.OnClickListener so the logout confirmation dialog can call back into
 * onClick, and ShareListener so the share manager can report clicks on share targets to this
 * screen.
 */
public class SettingsActivity extends BaseSettingsActivity implements DialogInterface.OnClickListener, ShareListener {
    /**
     * Set from the ShowShareDialog intent extra in onCreate; when true the list scrolls to its end
     * and the share sheet opens on its own shortly after.
     */
    private boolean showShareDialog = false;
    /**
     * Current user, read in onCreate and again on UserInfoChangeEvent. The avatar, nickname and ID
     * rows and the copy action dereference it, so it must be loaded before the adapter binds its
     * first row.
     */
    private User user;
    /**
     * Phone number cached from the preference key phoneNum followed by the user id. It is re-read
     * on PhoneBindEvent and shown masked in the phone row.
     */
    private String phoneNumber;
    /**
     * Built as a field while the activity is constructed, so it is tied to the main thread's
     * looper. The cache-clearing thread sends message what 1 here so the list redraws on the UI
     * thread, and onCreate posts the delayed share through it.
     */
    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message message) {
            int i = message.what;
            // The null check covers a message sent by the still-running cache thread after
            // onDestroy has already set adapter to null.
            if (i == 1 && SettingsActivity.this.adapter != null) {
                SettingsActivity.this.adapter.notifyDataSetChanged();
            }
            // Returning false lets Handler fall through to its own handleMessage, which does
            // nothing by default.
            return false;
        }
    });
    private  boolean pendingFlag = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Setup order matters: the footer is added before setAdapter, which older ListView
        // versions require, and the user is loaded before the adapter can bind rows that read it.
        super.onCreate(savedInstanceState);
        ButterKnife.bind(SettingsActivity.this);
        pageName = "SettingsShare";
        titleImage.setImageDrawable(getResources().getDrawable(R.drawable.sz_gerenshezhi_biaoti));
        // The footer holds only the logout button; a tap asks for confirmation first and never
        // logs out directly.
        View footerView = getLayoutInflater().inflate(R.layout.view_settings_footer, null);
        ScaleButton logoutButton = (ScaleButton) footerView.findViewById(R.id.logout_btn);
        logoutButton.setText("退出登录");
        logoutButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both buttons use this activity as their listener, so the choice arrives in
                // onClick(DialogInterface, int), which acts only on the confirm button.
                AlertDialog.Builder builder = new AlertDialog.Builder(SettingsActivity.this, Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP ? android.R.style.Theme_Material_Light_Dialog_Alert : 3);
                builder.setMessage("确定要退出登录吗？");
                builder.setNegativeButton("取消", SettingsActivity.this);
                builder.setPositiveButton("确定", SettingsActivity.this);
                builder.show();
            }
        });
        listView.addFooterView(footerView);
        // Must run before the adapter is attached, because getItemView reads user for the avatar,
        // nickname and ID rows.
        loadUser();
        adapter = new SettingsAdapter();
        listView.setAdapter(adapter);
        // Registered here and unregistered in onDestroy. Between these two points adapter is
        // non-null, which the event handlers rely on.
        EventBus.getDefault().register(SettingsActivity.this);
        showShareDialog = getIntent().getBooleanExtra("ShowShareDialog", false);
        if (showShareDialog) {
            // getCount includes the footer, so this jumps to the end of the list, where the share
            // row of the last section sits.
            listView.setSelection(listView.getCount() - 1);
            // The 200 ms delay goes through handler, so removeCallbacksAndMessages in onDestroy
            // cancels the share if the screen closes first.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    shareApp();
                }
            }, 200L);
        }
        // Needs user and its userId to be non-null. The default is an empty string, which the
        // phone row renders as 未绑定.
        phoneNumber = (String) PreferenceUtils.get((Context) SettingsActivity.this, "phoneNum" + user.userId, (Object) "");
    }

    private void loadUser() {
        // Replaces the field with UserManager's current user. The adapter reads this field
        // directly and does not query UserManager on each bind.
        user = UserManager.INSTANCE.getUser(SettingsActivity.this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters first so no event reaches the adapter while it is torn down. It then drops
        // pending share runnables and refresh messages, and finally clears adapter so a late
        // message from the cache thread is skipped.
        EventBus.getDefault().unregister(SettingsActivity.this);
        handler.removeCallbacksAndMessages(null);
        adapter = null;
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Redraws each time the screen returns to the foreground, so badge flags cleared by a
        // click and edits made in child screens appear.
        adapter.notifyDataSetChanged();
    }

    /**
     * Under this EventBus, methods named onEvent run on the posting thread, unlike
     * onEventMainThread. The redraw is requested before loadUser swaps in the changed user object.
     */
    public void onEvent(UserInfoChangeEvent userInfoChangeEvent) {
        adapter.notifyDataSetChanged();
        loadUser();
    }

    public void onEvent(UserTeenagerStatusChangeEvent userTeenagerStatusChangeEvent) {
        // Only redraws; the teenager row reads its status from UserManager each time it is bound.
        adapter.notifyDataSetChanged();
    }

    public void onEvent(PhoneBindEvent phoneBindEvent) {
        // Re-reads the stored number, so both the masked text and the phone badge follow the new
        // binding after the redraw.
        phoneNumber = (String) PreferenceUtils.get((Context) SettingsActivity.this, "phoneNum" + user.userId, (Object) "");
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onEventMainThread(BadgeEvent badgeEvent) {
        adapter.notifyDataSetChanged();
    }

    public void onEvent(final InviteAwardGold invite) {
        // A reward dialog appears only for a positive amount; zero or negative gold does nothing.
        if (invite.gold > 0) {
            // new Handler() attaches to the looper of the thread that delivered the event. The
            // dialog is added 500 ms later.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    ShareGetGoldDialog dialogFragment = new ShareGetGoldDialog();
                    // The message embeds the amount, so a gold value of 20 reads 恭喜小主获得20肚皮糖.
                    dialogFragment.setGoldInfo(R.color.transparent, "恭喜小主获得" + invite.gold + "肚皮糖", "知道了", invite.gold);
                    // The tag lookup keeps a second reward dialog from stacking while one tagged
                    // ShareGetGoldDialog is still attached; the new instance is then just dropped.
                    if (SettingsActivity.this.getSupportFragmentManager().findFragmentByTag("ShareGetGoldDialog") == null) {
                        FragmentTransaction transaction = SettingsActivity.this.getSupportFragmentManager().beginTransaction();
                        transaction.add(dialogFragment, "ShareGetGoldDialog");
                        transaction.commit();
                    }
                }
            }, 500L);
        }
    }

    /**
     * Created in onCreate and set to null in onDestroy; the handler callback checks for null
     * before redrawing.
     */
    private SettingsAdapter adapter;

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // -1 is DialogInterface.BUTTON_POSITIVE, so only the confirm button posts LogoutEvent;
        // cancel just closes the dialog.
        if (which == -1) {
            EventBus.getDefault().post(new LogoutEvent());
        }
    }

    @Override
    protected final void onSectionItemClick(int section, int index) {
        // Holds the target screen for cases that only navigate. Cases that need extras, a result,
        // a dialog or no screen do their own work and leave it null.
        Class activityClass = null;
        // valueAt returns a 1-based position
        int optionKind = SectionListActivity.OptionKind.valueAt(section);
        // The same outer switch order is used in getItemView, so case N here acts on the row drawn
        // by case N there.
        switch (optionKind - 1) {
            case 0:
                int choiceKind = SectionListActivity.ChoiceKind.valueAt(index);
                switch (choiceKind - 1) {
                    case 0:
                        ARouter.getInstance().build("/moduleLogin/startActivity").navigation();
                        break;
                    case 1:
                        activityClass = WarmUpQuestionActivity.class;
                        // Clearing this per-user flag hides the badge on the warm-up question row
                        // the next time it is bound, which onStart triggers after returning.
                        PreferenceUtils.put(SettingsActivity.this, "BadgeSettingWarmQuestion" + UserManager.INSTANCE.getUserId(SettingsActivity.this), false);
                        break;
                }
                break;
            case 1:
                SectionListActivity.ProfileMenuItem profileMenuItem = SectionListActivity.ProfileMenuItem.getItemAt(index);
                // ordinal() + 1 makes the first ProfileMenuItem case 1, the avatar row. getItemAt
                // converts the row index into the item, so the cases follow the enum order rather
                // than raw row positions.
                switch (profileMenuItem.ordinal() + 1) {
                    case 1:
                        Intent intent = new Intent(SettingsActivity.this, PhotoPickerActivity.class);
                        intent.putExtra("pickAvatar", true);
                        intent.setAction("ACTION_CROP_PICK");
                        // Request code 100 is matched in onActivityResult, which uploads the
                        // chosen image. The badge flag below is cleared as soon as the picker
                        // opens, whether or not an image is chosen.
                        startActivityForResult(intent, 100);
                        PreferenceUtils.put(SettingsActivity.this, "BadgeSettingAvatar" + UserManager.INSTANCE.getUserId(SettingsActivity.this), false);
                        break;
                    case 2:
                        activityClass = UsernameActivity.class;
                        break;
                    case 3:
                        activityClass = SelectBirthdayActivity.class;
                        PreferenceUtils.put(SettingsActivity.this, "BadgeSettingBirthday" + UserManager.INSTANCE.getUserId(SettingsActivity.this), false);
                        break;
                    case 4:
                        activityClass = SelectGenderActivity.class;
                        break;
                    case 5:
                        activityClass = SwitchTeenagerActivity.class;
                        break;
                    case 6:
                        activityClass = MineSignActivity.class;
                        break;
                    case 7:
                        activityClass = SwitchFontActivity.class;
                        break;
                    case 8:
                        ClipboardManager clipboardManager = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                        // Copies the user id as plain text. The success toast shows even when no
                        // clipboard service was returned.
                        ClipData clipData = ClipData.newPlainText("text", user.userId);
                        if (clipboardManager != null) {
                            clipboardManager.setPrimaryClip(clipData);
                        }
                        ToastUtils.INSTANCE.show("复制成功");
                        break;
                    case 9:
                        ARouter.getInstance().build("/moduleLogin/phoneBindActivity").navigation();
                        break;
                    case 10:
                        // Opens the in-app web page relative to ApiClient.baseUrl, passed to
                        // LevelWebActivity through the WebUrl extra.
                        String url = ApiClient.baseUrl + "act/activity/buy-vip";
                        Intent intent1 = new Intent(SettingsActivity.this, LevelWebActivity.class);
                        intent1.putExtra("WebUrl", url);
                        startActivity(intent1);
                        break;
                    case 11:
                        // Builds the query from the level of the first levelExps entry of a fresh
                        // UserManager read, so that list must hold at least one entry when tapped.
                        String levelPrivilegeURL = ApiClient.baseUrl + "web/levelPower?level=" + UserManager.INSTANCE.getUser(SettingsActivity.this).levelMapChange.levelExps.get(0).level;
                        Intent levelIntent = new Intent(SettingsActivity.this, LevelWebActivity.class);
                        levelIntent.putExtra("WebUrl", levelPrivilegeURL);
                        startActivity(levelIntent);
                        break;
                    case 12:
                        activityClass = AddressDetailActivity.class;
                        break;
                    case 13:
                        // Shown directly as a themed dialog; nothing is launched through
                        // activityClass.
                        InviteNumberDialog inviteNumberDialog = new InviteNumberDialog(SettingsActivity.this, R.style.DialogTheme);
                        inviteNumberDialog.show();
                        break;
                }
                break;
            case 2:
                int menuStyle = SectionListActivity.MenuStyle.valueAt(index);
                switch (menuStyle - 1) {
                    case 0:
                        activityClass = AboutActivity.class;
                        break;
                    case 1:
                        Intent intent = new Intent(SettingsActivity.this, LevelComplainWebActivity.class);
                        // The WebFlag extra complain is passed alongside the guide URL, so the web
                        // screen can tell this entry apart.
                        intent.putExtra("WebUrl", ApiClient.baseUrl + "act/web/official-guide");
                        intent.putExtra("WebFlag", "complain");
                        startActivity(intent);
                        break;
                    case 2:
                        // Asks for confirmation first; only the positive button starts clearing,
                        // and the negative listener does nothing.
                        AlertDialog.Builder builder = new AlertDialog.Builder(this, Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP ? android.R.style.Theme_Material_Light_Dialog_Alert : 3);
                        builder.setMessage("确定要清理缓存吗？");
                        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // The cache is cleared on a new thread because
                                // Util.assertBackgroundThread below only allows background
                                // threads.
                                new Thread(new Runnable() {
                                    @Override
                                    public void run() {
                                        // Glide is obtained with the application context, which
                                        // holds no reference to this activity.
                                        Glide imageCacheManager = Glide.get(AppStartup.appContext);
                                        Util.assertBackgroundThread();
                                        // Glide's disk cache, the xUtils image cache files and
                                        // then everything in the app cache directory are removed
                                        // in that order.
                                        imageCacheManager.clearDiskCache();
                                        x.image().clearCacheFiles();
                                        // The directory path is built from the package name and
                                        // points at the app's cache folder under the data
                                        // directory.
                                        String cachePath = "/data/data/" + getPackageName() + "/cache/";
                                        FileUtil.clearDirectory(new File(cachePath));
                                        // refresh the list so the cache size is shown again
                                        Message message = new Message();
                                        message.what = 1;
                                        handler.sendMessage(message);
                                    }
                                }).start();
                            }
                        });
                        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                            }
                        });
                        builder.show();
                        break;
                    case 3:
                        // Fires a VIEW intent with the app's own scheme for the rating action, not
                        // a web link.
                        startActivity(new Intent("android.intent.action.VIEW", Uri.parse("XiaoDuPi://Rate")));
                        break;
                    case 4:
                        // Reads the latest known version string from preferences, defaulting to
                        // empty. UpdateActivity opens only when compareTo reports it as greater
                        // than the installed versionName; otherwise the up-to-date toast shows.
                        String latestVersionString = (String) PreferenceUtils.get(getApplicationContext(), "PreferenceLatestVersion", (Object) "");
                        try {
                            String versionName = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
                            Version latestVersion = new Version(latestVersionString);
                            Version currentVersion = new Version(versionName);
                            if (latestVersion.compareTo(currentVersion) > 0) {
                                activityClass = UpdateActivity.class;
                            } else {
                                ToastUtils.INSTANCE.show("已经是最新版本啦~");
                            }
                        } catch (PackageManager.NameNotFoundException e) {
                            // If the package lookup fails, only the stack trace is printed;
                            // activityClass stays null, so nothing opens.
                            e.printStackTrace();
                        }
                        break;
                }
                break;
            case 3:
                // The last section holds the share row followed by test and diagnostic entries,
                // matched by the same case order in getItemView.
                int weekdayKind = SectionListActivity.WeekdayKind.valueAt(index);
                switch (weekdayKind - 1) {
                    case 0:
                        shareApp();
                        break;
                    case 1:
                        activityClass = EventActivity.class;
                        break;
                    case 2:
                        // Shows a dialog from the shared EnvironmentSwitchItem instance; nothing
                        // is launched from here.
                        EnvironmentSwitchItem.instance.showEnvironmentDialog();
                        break;
                    case 3:
                        activityClass = GameListTestActivity.class;
                        break;
                    case 4:
                        // Removes the stored limited-time emotion version key, so later reads get
                        // their default instead, then confirms with a toast.
                        PreferenceUtils.remove(this, "LimitedTimeEmotionVersionNew");
                        ToastUtils.INSTANCE.show("已清除表情版本");
                        break;
                    case 5:
                        startActivity(new Intent(SettingsActivity.this, ZLogListActivity.class));
                        break;
                }
                break;
        }
        // Single launch point for every case that only set activityClass; it uses a plain intent
        // with no extras.
        if (activityClass != null) {
            startActivity(new Intent(SettingsActivity.this, activityClass));
        }
    }

    private void shareApp() {
        // Offers the five share targets in this order and passes the app title, slogan, icon and
        // download page with the tracking tag settings_share_click. The listener is set right
        // after, so onShareTypeClicked reports clicks for this screen.
        List<ShareType> shareTypeList = new ArrayList();
        shareTypeList.add(ShareType.QQ);
        shareTypeList.add(ShareType.QQ_ZONE);
        shareTypeList.add(ShareType.WECHAT);
        shareTypeList.add(ShareType.WECHAT_GROUP);
        shareTypeList.add(ShareType.WEIBO);
        ShareManager.getInstance().share(this, "小肚皮APP", "我们00后的小世界，想知道就快进来吧~", "", R.drawable.icon_rect, "http://a.app.qq.com/o/simple.jsp?pkgname=com.ralrelio.xiaodupi", null, null, shareTypeList, false, "settings_share_click");
        ShareManager.getInstance().setShareListener((ShareListener) SettingsActivity.this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Handles only request 100 with RESULT_OK, which is -1; a cancelled pick or any other
        // request is ignored.
        if (resultCode == -1 && 100 == requestCode) {
            // Only the first path is used, so the picker must return a non-empty list under
            // PHOTO_PATH_LIST.
            ArrayList<String> pathList = intent.getStringArrayListExtra("PHOTO_PATH_LIST");
            boolean isShareToPost = intent.getBooleanExtra("isShareToPost", false);
            // Each entry is parsed as a URI, and only its path part is decoded as a local file.
            Uri fileUri = Uri.parse(pathList.get(0));
            String filePath = fileUri.getPath();
            Bitmap bitmap = BitmapFactory.decodeFile(filePath);
            // A path that cannot be decoded produces a toast and no upload.
            if (bitmap == null) {
                ToastUtils.INSTANCE.show("图片获取失败");
            } else {
                ByteArrayOutputStream baos = new ByteArrayOutputStream();
                // Re-encodes as JPEG at quality 80, then Base64 with NO_WRAP so the string
                // contains no line breaks when sent as the image field.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 80, baos);
                byte[] bytes = baos.toByteArray();
                String headImage = Base64.encodeToString(bytes, Base64.NO_WRAP);
                Map<String, Object> params = new HashMap();
                params.put("image", headImage);
                params.put("is_share", isShareToPost);
                postHTTPData("xdpLogin/updateUserHeadImage", params, JSONObject.class, true, true, new RequestManager.DataCallback() {
                    @Override
                    public void onData(Object data) {
                        // The response carries image, image_640 and image_1080. optString returns
                        // an empty string for a missing key instead of throwing.
                        JSONObject jsonObject = (JSONObject) data;
                        ToastUtils.INSTANCE.show(getResources().getString(R.string.success_change_avatar));
                        UserManager userManager = UserManager.INSTANCE;
                        User user = userManager.getUser(SettingsActivity.this);
                        if (user != null) {
                            user.avatarUrl = jsonObject.optString("image");
                            float density = getResources().getDisplayMetrics().density;
                            // Screens at density 2.0 or below get the 640 variant and denser ones
                            // the 1080 variant; for example 3.0 picks image_1080 and 1.5 picks
                            // image_640.
                            if (density <= 2.0f) {
                                user.largeAvatarUrl = jsonObject.optString("image_640");
                            } else {
                                user.largeAvatarUrl = jsonObject.optString("image_1080");
                            }
                            // Writes the updated user back through UserManager, so later reads,
                            // including loadUser, see the new URLs.
                            userManager.setUser(user, SettingsActivity.this);
                        }
                        // Resets the illegal status to 0 and records the upload time in
                        // milliseconds under TimeUpdateAvatar.
                        UserManager.INSTANCE.setIllegalStatus(0, SettingsActivity.this);
                        PreferenceUtils.put(getApplicationContext(), "TimeUpdateAvatar", Long.valueOf(System.currentTimeMillis()));
                        // This event also reaches this activity's own handler, which redraws the
                        // list and reloads user so the avatar row shows the new image.
                        EventBus.getDefault().post(new UserInfoChangeEvent());
                        // Only an upload marked for sharing asks the post list to refresh as well.
                        if (isShareToPost) {
                            EventBus.getDefault().post(new MinePostRefreshEvent());
                        }
                    }
                });
            }
        }
    }

    @Override
    public void onShareTypeClicked(ShareType shareType) {
        // tips is a base-class field. A level event is marked only when it equals fromTask, and a
        // null tips is skipped by the first check.
        if (this.tips != null && this.tips.equals("fromTask")) {
            markNeedsLevelEvent();
        }
    }

    @Override
    public void onShareEnd(ShareType shareType) {
        ShareType noneType = ShareType.NONE;
    }

    /**
     * Builds the rows for the four sections. Each getItemView case reuses the passed view when
     * there is one, otherwise creates a SettingItemView, then sets the title, style flags, icon
     * and any per-row extras.
     */
    final class SettingsAdapter extends BaseSettingsActivity.SectionAdapter {
        private SettingsAdapter() {
        }

        @Override
        protected final int getSectionCount() {
            // The section count comes from OptionKind.defaultValue(); it must cover the four
            // sections the switches below handle.
            return SectionListActivity.OptionKind.defaultValue();
        }

        @Override
        protected final int getItemCountInSection(int section) {
            int opitonLength = 0;
            // Row counts come from each kind helper, mapped with the same 1-based value minus one
            // used elsewhere; any section outside the four cases gets zero rows.
            switch (SectionListActivity.OptionKind.valueAt(section) - 1) {
                case 0:
                    opitonLength = SectionListActivity.ChoiceKind.lastIndex();
                    break;
                case 1:
                    opitonLength = (SectionListActivity.ProfileMenuItem.getVisibleCount());
                    break;
                case 2:
                    opitonLength = (SectionListActivity.MenuStyle.lastIndex());
                    break;
                case 3:
                    opitonLength = (SectionListActivity.WeekdayKind.defaultValue());
                    break;
            }
            return opitonLength;
        }

        @Override
        protected final View getItemView(int section, int index, View view) {
            // getItemViewType gives section headers their own type, so ListView passes back only
            // row views here, and the cast expects every row view to be a SettingItemView.
            SettingItemView settingItemView = (SettingItemView) view;
            int optionKind = SectionListActivity.OptionKind.valueAt(section);
            switch (optionKind - 1) {
                case 0:
                    int choiceKind = SectionListActivity.ChoiceKind.valueAt(index);
                    switch (choiceKind - 1) {
                        case 0:
                            if (settingItemView == null) {
                                settingItemView = new SettingItemView(SettingsActivity.this);
                            }
                            settingItemView.setTitleText("注册登录");
                            settingItemView.setItemStyle(false, true, false, false);
                            settingItemView.setIconImage(getResources().getDrawable(R.drawable.sz_image_zhuce));
                            break;
                        case 1:
                            if (settingItemView == null) {
                                settingItemView = new SettingItemView(SettingsActivity.this);
                            }
                            settingItemView.setTitleText("暖场小问题");
                            settingItemView.setItemStyle(false, true, false, false);
                            settingItemView.setIconImage(getResources().getDrawable(R.drawable.sz_image_shezhixiaowenti));
                            // The badge shows while the per-user flag is true. The click handler
                            // sets it to false, and a missing key defaults to false, so no badge
                            // shows.
                            if (PreferenceUtils.get(SettingsActivity.this, "BadgeSettingWarmQuestion" + UserManager.INSTANCE.getUserId(SettingsActivity.this), false).booleanValue()) {
                                settingItemView.badgeImg.setVisibility(View.VISIBLE);
                            } else {
                                settingItemView.badgeImg.setVisibility(View.INVISIBLE);
                            }
                            break;
                    }
                    break;
                case 1:
                    SectionListActivity.ProfileMenuItem profileMenuItem = SectionListActivity.ProfileMenuItem.getItemAt(index);
                    switch (profileMenuItem.ordinal() + 1) {
                        case 1:
                            if (settingItemView == null) {
                                settingItemView = new SettingItemView(SettingsActivity.this);
                            }
                            settingItemView.setTitleText("头像");
                            settingItemView.setItemStyle(false, false, false, true);
                            // The avatar comes from user.getTeenagerAvatarImage(), so the row
                            // follows the cached user that loadUser refreshes.
                            settingItemView.setAvatarImg(user.getTeenagerAvatarImage());
                            settingItemView.setIconImage(getResources().getDrawable(R.drawable.sz_icon_touxiang));
                            if (PreferenceUtils.get(SettingsActivity.this, "BadgeSettingAvatar" + UserManager.INSTANCE.getUserId(SettingsActivity.this), false).booleanValue()) {
                                settingItemView.avatarBadgeIV.setVisibility(View.VISIBLE);
                            } else {
                                settingItemView.avatarBadgeIV.setVisibility(View.GONE);
                            }
                            break;
                        case 2:
                            if (settingItemView == null) {
                                settingItemView = new SettingItemView(SettingsActivity.this);
                            }
                            settingItemView.setTitleText("昵称");
                            settingItemView.setItemStyle(false, false, true, false);
                            // The nickname comes from the cached user and changes after a
                            // UserInfoChangeEvent reload.
                            settingItemView.tipsText.setText(user.username);
                            settingItemView.setIconImage(getResources().getDrawable(R.drawable.sz_icon_nicheng));
                            break;
                        case 3:
                            if (settingItemView == null) {
                                settingItemView = new SettingItemView(SettingsActivity.this);
                            }
                            settingItemView.setTitleText("生日");
                            settingItemView.setItemStyle(false, true, false, false);
                            settingItemView.setIconImage(getResources().getDrawable(R.drawable.sz_image_shengri));
                            if (PreferenceUtils.get(SettingsActivity.this, "BadgeSettingBirthday" + UserManager.INSTANCE.getUserId(SettingsActivity.this), false).booleanValue()) {
                                settingItemView.badgeImg.setVisibility(View.VISIBLE);
                            } else {
                                settingItemView.badgeImg.setVisibility(View.INVISIBLE);
                            }
                            break;
                        case 4:
                            if (settingItemView == null) {
                                settingItemView = new SettingItemView(SettingsActivity.this);
                            }
                            settingItemView.setTitleText("性别");
                            settingItemView.setItemStyle(false, true, false, false);
                            settingItemView.setIconImage(getResources().getDrawable(R.drawable.sz_image_xingbie));
                            break;
                        case 5:
                            if (settingItemView == null) {
                                settingItemView = new SettingItemView(SettingsActivity.this);
                            }
                            settingItemView.setTitleText("青少年模式");
                            settingItemView.setItemStyle(false, false, true, false);
                            // The status text follows UserManager.INSTANCE.flagged at bind time;
                            // UserTeenagerStatusChangeEvent triggers the redraw.
                            if (UserManager.INSTANCE.flagged) {
                                settingItemView.tipsText.setText("已开启");
                            } else {
                                settingItemView.tipsText.setText("未开启");
                            }
                            settingItemView.setIconImage(getResources().getDrawable(R.drawable.img_icon_qingshaonianmoshi));
                            break;
                        case 6:
                            if (settingItemView == null) {
                                settingItemView = new SettingItemView(SettingsActivity.this);
                            }
                            settingItemView.setTitleText("个性签名");
                            settingItemView.setItemStyle(false, true, false, false);
                            settingItemView.setIconImage(getResources().getDrawable(R.drawable.sz_icon_gexingqianming));
                            break;
                        case 7:
                            if (settingItemView == null) {
                                settingItemView = new SettingItemView(SettingsActivity.this);
                            }
                            settingItemView.setTitleText("字体切换");
                            settingItemView.setItemStyle(false, true, false, false);
                            settingItemView.setIconImage(getResources().getDrawable(R.drawable.sz_icon_zitiqiehuan));
                            break;
                        case 8:
                            if (settingItemView == null) {
                                settingItemView = new SettingItemView(SettingsActivity.this);
                            }
                            settingItemView.setTitleText("小肚皮ID");
                            settingItemView.setItemStyle(false, false, true, false);
                            settingItemView.tipsText.setText(user.userId);
                            settingItemView.setIconImage(getResources().getDrawable(R.drawable.sz_icon_id));
                            // The copy button is created once per item view and added to contentRl
                            // on the right edge, vertically centred with a 10 dp margin. Later
                            // binds of the same view only make it visible again.
                            if (settingItemView.copyButton == null) {
                                settingItemView.copyButton = new ScaleButton(settingItemView.getContext());
                                settingItemView.copyButton.setBackgroundResource(R.drawable.sz_btn_fuzhi);
                                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                                params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                                params.addRule(RelativeLayout.CENTER_VERTICAL);
                                params.rightMargin = DensityUtil.dp2px(settingItemView.getContext(), 10.0f);
                                settingItemView.contentRl.addView(settingItemView.copyButton, params);
                            } else {
                                settingItemView.copyButton.setVisibility(View.VISIBLE);
                            }
                            // Pushes the ID text 60 dp in from the right so it does not sit under
                            // the copy button.
                            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) settingItemView.tipsText.getLayoutParams();
                            params.rightMargin = DensityUtil.dp2px(settingItemView.getContext(), 60.0f);
                            settingItemView.tipsText.setLayoutParams(params);
                            break;
                        case 9:
                            if (settingItemView == null) {
                                settingItemView = new SettingItemView(SettingsActivity.this);
                            }
                            settingItemView.setTitleText("手机号码");
                            settingItemView.setItemStyle(false, false, true, false);
                            // Only an 11-character number is masked: the first 3 characters, four
                            // asterisks, then characters 7 to 10. For example, 12345678901 shows
                            // as 123****8901. Empty numbers and any other length show 未绑定.
                            if (!TextUtils.isEmpty(phoneNumber) && phoneNumber.length() == 11) {
                                String phoneNumber1 = phoneNumber.substring(0, 3) + "****" + phoneNumber.substring(7, phoneNumber.length());
                                settingItemView.tipsText.setText(phoneNumber1);
                            } else {
                                settingItemView.tipsText.setText("未绑定");
                            }
                            settingItemView.setIconImage(getResources().getDrawable(R.drawable.sz_image_shoujihao));
                            // The badge reads the preference again with UserManager's user id
                            // rather than the cached field; it shows whenever no number is stored.
                            if (TextUtils.isEmpty((String) PreferenceUtils.get((Context) SettingsActivity.this, "phoneNum" + UserManager.INSTANCE.getUserId(SettingsActivity.this), (Object) ""))) {
                                settingItemView.phoneBadgeIV.setVisibility(View.VISIBLE);
                            } else {
                                settingItemView.phoneBadgeIV.setVisibility(View.INVISIBLE);
                            }
                            break;
                        case 10:
                            if (settingItemView == null) {
                                settingItemView = new SettingItemView(SettingsActivity.this);
                            }
                            settingItemView.setTitleText("肚皮码");
                            settingItemView.setItemStyle(false, true, false, false);
                            settingItemView.setIconImage(getResources().getDrawable(R.drawable.sz_icon_vip));
                            break;
                        case 11:
                            if (settingItemView == null) {
                                settingItemView = new SettingItemView(SettingsActivity.this);
                            }
                            settingItemView.setTitleText("等级特权");
                            settingItemView.setItemStyle(false, true, false, false);
                            settingItemView.setIconImage(getResources().getDrawable(R.drawable.sz_icon_tequan));
                            break;
                        case 12:
                            if (settingItemView == null) {
                                settingItemView = new SettingItemView(SettingsActivity.this);
                            }
                            settingItemView.setTitleText("收货地址");
                            settingItemView.setItemStyle(false, true, false, false);
                            settingItemView.setIconImage(getResources().getDrawable(R.drawable.sz_icon_shouhuodizhi));
                            break;
                        case 13:
                            if (settingItemView == null) {
                                settingItemView = new SettingItemView(SettingsActivity.this);
                            }
                            settingItemView.setTitleText("邀请码");
                            settingItemView.setItemStyle(false, true, false, false);
                            settingItemView.setIconImage(getResources().getDrawable(R.drawable.sz_icon_yaoqingma));
                            break;
                    }
                    break;
                case 2:
                    int menuStyle = SectionListActivity.MenuStyle.valueAt(index);
                    switch (menuStyle - 1) {
                        case 0:
                            if (settingItemView == null) {
                                settingItemView = new SettingItemView(SettingsActivity.this);
                            }
                            settingItemView.setTitleText("关于我们");
                            settingItemView.setItemStyle(false, true, false, false);
                            settingItemView.setIconImage(getResources().getDrawable(R.drawable.sz_icon_guanyuwomen));
                            break;
                        case 1:
                            if (settingItemView == null) {
                                settingItemView = new SettingItemView(SettingsActivity.this);
                            }
                            settingItemView.setTitleText("吐槽专栏");
                            settingItemView.setItemStyle(false, true, false, false);
                            settingItemView.setIconImage(getResources().getDrawable(R.drawable.sz_icon_tucao));
                            // Reset to invisible before the check so a recycled view cannot keep
                            // an old badge; any non-zero FEEDBACK count shows it.
                            settingItemView.badgeImg.setVisibility(View.INVISIBLE);
                            if (BadgeManager.getInstance().getBadgeCount(BadgeManager.BadgeType.FEEDBACK) != 0) {
                                settingItemView.badgeImg.setVisibility(View.VISIBLE);
                            }
                            break;
                        case 2:
                            if (settingItemView == null) {
                                settingItemView = new SettingItemView(SettingsActivity.this);
                            }
                            settingItemView.setTitleText("清理缓存");
                            settingItemView.setItemStyle(false, false, true, false);
                            settingItemView.setIconImage(getResources().getDrawable(R.drawable.sz_icon_qingli));
                            // Captured for the worker thread below; the size text is filled in
                            // later on the UI thread.
                            final TextView sizeText = settingItemView.tipsText;
                            // Glide's disk cache folder under the app cache dir, plus the app
                            // cache directory itself when it exists, make up the shown total.
                            final File imageManagerDiskCacheFile = new File(AppStartup.appContext.getCacheDir() + "/image_manager_disk_cache");
                            String cachePath = "/data/data/" + getPackageName() + "/cache/";
                            final File appCacheFile = new File(cachePath);
                            new Thread() {
                                @Override
                                public final void run() {
                                    super.run();
                                    // Folder sizes are summed off the main thread because walking
                                    // the directories reads from disk; each bind of this row
                                    // starts a new thread.
                                    long totalSize = FileUtil.getFolderSize(imageManagerDiskCacheFile);
                                    if (appCacheFile.exists()) {
                                        totalSize += FileUtil.getFolderSize(appCacheFile);
                                    }
                                    final long finalTotalSize = totalSize;
                                    SettingsActivity.this.runOnUiThread(new Runnable() {
                                        @Override
                                        public final void run() {
                                            // Whole mebibytes by integer division, e.g. 5,767,168
                                            // bytes / 1024 / 1024 = 5, shown as 5M; anything under
                                            // 1,048,576 bytes shows 0M.
                                            int megabytes = (int) finalTotalSize / 1024 / 1024;
                                            sizeText.setText(String.valueOf(megabytes) + "M");
                                        }
                                    });
                                }
                            }.start();
                            break;
                        case 3:
                            if (settingItemView == null) {
                                settingItemView = new SettingItemView(SettingsActivity.this);
                            }
                            settingItemView.setTitleText("写个好评");
                            settingItemView.setItemStyle(false, true, false, false);
                            settingItemView.setIconImage(getResources().getDrawable(R.drawable.sz_icon_haoping));
                            break;
                        case 4:
                            if (settingItemView == null) {
                                settingItemView = new SettingItemView(SettingsActivity.this);
                            }
                            settingItemView.setTitleText("检查更新");
                            settingItemView.setItemStyle(false, true, false, false);
                            settingItemView.setIconImage(getResources().getDrawable(R.drawable.sz_icon_jiance));
                            settingItemView.badgeImg.setVisibility(View.INVISIBLE);
                            // Like the feedback row, the badge starts invisible, and any non-zero
                            // UPDATE count from BadgeManager shows it.
                            if (BadgeManager.getInstance().getBadgeCount(BadgeManager.BadgeType.UPDATE) != 0) {
                                settingItemView.badgeImg.setVisibility(View.VISIBLE);
                            }
                            break;
                        case 5:
                            if (settingItemView == null) {
                                settingItemView = new SettingItemView(SettingsActivity.this);
                            }
                            // SoundOpen is stored as a Boolean defaulting to true, while the two
                            // settings below store the text true or false.
                            boolean SoundOpen = PreferenceUtils.get(getApplicationContext(), "SoundOpen", true).booleanValue();
                            settingItemView.setTitleText("按钮音效");
                            settingItemView.setItemStyle(true, false, false, false);
                            settingItemView.setIconImage(getResources().getDrawable(R.drawable.sz_icon_anniu));
                            // The status is set before this bind's listener is attached; each
                            // toggle then writes the new value straight to preferences.
                            settingItemView.switchButton.setDefaultStatus(SoundOpen);
                            settingItemView.switchButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                                @Override
                                public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                                    PreferenceUtils.put(getApplicationContext(), "SoundOpen", isChecked);
                                }
                            });
                            break;
                        case 6:
                            if (settingItemView == null) {
                                settingItemView = new SettingItemView(SettingsActivity.this);
                            }
                            String dupiKillSoundOpenStr = (String) PreferenceUtils.get(getApplicationContext(), "DupiKillSoundOpen", (Object) "true");
                            // Boolean.parseBoolean yields true only for true, ignoring case, so
                            // any other stored text reads as off; the default text keeps the
                            // switch on.
                            boolean dupiKillSoundOpen = Boolean.parseBoolean(dupiKillSoundOpenStr);
                            settingItemView.setTitleText("小宇宙背景音乐");
                            settingItemView.setItemStyle(true, false, false, false);
                            settingItemView.setIconImage(getResources().getDrawable(R.drawable.sz_icon_yinyue));
                            settingItemView.switchButton.setDefaultStatus(dupiKillSoundOpen);
                            settingItemView.switchButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                                @Override
                                public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                                    // Stored back as text to match how the value is read above.
                                    PreferenceUtils.put(getApplicationContext(), "DupiKillSoundOpen", (Object) String.valueOf(isChecked));
                                }
                            });
                            break;
                        case 7:
                            if (settingItemView == null) {
                                settingItemView = new SettingItemView(SettingsActivity.this);
                            }
                            String dupiKillEffectOpenStr = (String) PreferenceUtils.get(getApplicationContext(), "DupiKillEffectOpen", (Object) "true");
                            boolean dupiKillEffectOpen = Boolean.parseBoolean(dupiKillEffectOpenStr);
                            settingItemView.setTitleText("小宇宙按钮音效");
                            settingItemView.setItemStyle(true, false, false, false);
                            settingItemView.setIconImage(getResources().getDrawable(R.drawable.sz_icon_anniu));
                            settingItemView.switchButton.setDefaultStatus(dupiKillEffectOpen);
                            settingItemView.switchButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                                @Override
                                public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                                    // Also stored as text, mirroring the read with the default
                                    // true above.
                                    PreferenceUtils.put(getApplicationContext(), "DupiKillEffectOpen", (Object) String.valueOf(isChecked));
                                }
                            });
                            break;
                    }
                    break;
                case 3:
                    // All rows in this section use the same icon and plain navigation style; their
                    // actions sit in the same case order in onSectionItemClick.
                    int weekdayKind = SectionListActivity.WeekdayKind.valueAt(index);
                    switch (weekdayKind - 1) {
                        case 0:
                            if (settingItemView == null) {
                                settingItemView = new SettingItemView(SettingsActivity.this);
                            }
                            settingItemView.setTitleText("推荐给小伙伴");
                            settingItemView.setItemStyle(false, true, false, false);
                            settingItemView.setIconImage(getResources().getDrawable(R.drawable.sz_icon_tuijian));
                            break;
                        case 1:
                            if (settingItemView == null) {
                                settingItemView = new SettingItemView(SettingsActivity.this);
                            }
                            settingItemView.setTitleText("活动测试");
                            settingItemView.setItemStyle(false, true, false, false);
                            settingItemView.setIconImage(getResources().getDrawable(R.drawable.sz_icon_tuijian));
                            break;
                        case 2:
                            if (settingItemView == null) {
                                settingItemView = new SettingItemView(SettingsActivity.this);
                            }
                            settingItemView.setTitleText("切换环境");
                            settingItemView.setItemStyle(false, true, false, false);
                            settingItemView.setIconImage(getResources().getDrawable(R.drawable.sz_icon_tuijian));
                            break;
                        case 3:
                            if (settingItemView == null) {
                                settingItemView = new SettingItemView(SettingsActivity.this);
                            }
                            settingItemView.setTitleText("小游戏测试");
                            settingItemView.setItemStyle(false, true, false, false);
                            settingItemView.setIconImage(getResources().getDrawable(R.drawable.sz_icon_tuijian));
                            break;
                        case 4:
                            if (settingItemView == null) {
                                settingItemView = new SettingItemView(SettingsActivity.this);
                            }
                            settingItemView.setTitleText("清除限时表情版本");
                            settingItemView.setItemStyle(false, true, false, false);
                            settingItemView.setIconImage(getResources().getDrawable(R.drawable.sz_icon_tuijian));
                            break;
                        case 5:
                            if (settingItemView == null) {
                                settingItemView = new SettingItemView(SettingsActivity.this);
                            }
                            settingItemView.setTitleText("查看日志");
                            settingItemView.setItemStyle(false, true, false, false);
                            settingItemView.setIconImage(getResources().getDrawable(R.drawable.sz_icon_tuijian));
                            break;
                    }
                    break;
                default:
                    // Any section outside the four cases yields no view.
                    settingItemView = null;
                    break;
            }
            return settingItemView;
        }

        @Override
        protected final View getSectionView(int section, View view) {
            // Section 0 keeps the base class's section view. Every other section gets a freshly
            // inflated 15 dp spacer on each call, and the passed view is not reused.
            View footer = super.getSectionView(section, view);
            switch (SectionListActivity.OptionKind.valueAt(section) - 1) {
                case 0:
                    break;
                default:
                    footer = inflater.inflate(R.layout.view_empty, null);
                    View emptyView = footer.findViewById(R.id.empty_view);
                    ViewGroup.LayoutParams layoutParams = emptyView.getLayoutParams();
                    layoutParams.height = DensityUtil.dp2px(SettingsActivity.this, 15.0f);
                    emptyView.setLayoutParams(layoutParams);
            }
            return footer;
        }

        // 0: section header (index -1), 1: items of the first section, 2: all other items
        @Override
        public final int getItemViewType(int position) {
            // getPosition comes from the base adapter and splits a flat list position into its
            // section and row index.
            Map<String, Integer> param = getPosition(position);
            int section = param.get("section");
            int item = param.get("index");
            return item == -1 ? 0 : section == 0 ? 1 : 2;
        }

        @Override
        public final int getViewTypeCount() {
            // Must cover every value getItemViewType returns, 0 to 2; ListView recycles a view
            // only into a position of the same type.
            return 3;
        }
    }
}
