/*
 * Reuses the inherited wardrobe screen as an outfit picker for entering a PK contest. The contest
 * id, entry cost, experience reward and summary arrive as intent extras. Saving asks for
 * confirmation, then captures the dressed figure and draws it onto a background. The image is
 * shrunk to at most 640 pixels wide, sent as base64 JPEG with the worn clothes to the contest
 * endpoint, and on success local contest lists, health points and gold are updated and a share
 * sheet is offered. Backing out asks before discarding changes, and a result with request code 396
 * opens the ranking screen for this contest.
 */
package com.ralrelio.xiaodupi.controller.main.school.cosPlayPk;

import unnamed.ApiClient;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.support.constraint.ConstraintLayout;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.ralrelio.component.base.model.IModel;
import com.ralrelio.component.base.model.user.User;
import com.ralrelio.xiaodupi.controller.main.chat.friend.ShareToFriendListActivity;
import com.ralrelio.xiaodupi.controller.main.mine.chest.MineChestActivity;
import com.ralrelio.xiaodupi.model.cosPlay.CosplayGame;
import com.ralrelio.xiaodupi.model.cosPlay.Player;
import com.ralrelio.xiaodupi.model.event.UpdateCosplay;
import com.ralrelio.xiaodupi.model.event.UpdateJoinBtn;
import com.ralrelio.xiaodupi.model.mine.Clothes;
import com.ralrelio.xiaodupi.view.dialog.BaseTipsDialog;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

import unnamed.RequestManager;
import unnamed.BitmapBlurrer;
import unnamed.DeviceUtils;
import unnamed.ErrorToaster;
import de.greenrobot.event.EventBus;
import unnamed.HealthPointManager;

import unnamed.ImageSizeUtil;
import unnamed.R;
import unnamed.ShareStyle;
import unnamed.ShareImageBuilder;
import unnamed.ShareListener;
import unnamed.ShareManager;
import unnamed.ShareType;
import unnamed.UserManager;

/**
 * Builds on MineChestActivity's fields and hooks (girlView, suitListSpinner, llClothesCount,
 * wornClothes, hasUnsavedChanges). It overrides only the steps that differ for a contest entry.
 */
public class PKChestActivity extends MineChestActivity {
    @BindView(R.id.root_chest_layout)
    ConstraintLayout rootChestLayout;

    /**
     * Sent as channel_id when entering, and passed as PkRankId to the ranking screen.
     */
    String chestId;
    private String chestSummary;
    /**
     * Entry cost, deducted from the user's gold after a successful entry. It defaults to 0 when
     * the extra is absent, and 0 selects the free-entry message.
     */
    int chestGold;
    private int chestExp;
    /**
     * When true, the activity closes itself right after a successful entry.
     */
    boolean fromRate = false;
    /**
     * Path of the share image saved to disk, reused by later CHAT shares while the file still
     * exists.
     */
    String shareImagePath;

    @Override
    public final int getLayoutId() {
        return R.layout.activity_pk_chest;
    }

    @Override
    protected final void setupLightLayout() {
        // All contest parameters come from intent extras read here. Missing strings stay null and
        // missing ints become 0.
        chestId = getIntent().getStringExtra("PkChestId");
        chestSummary = getIntent().getStringExtra("PkChestSummary");
        chestGold = getIntent().getIntExtra("PkChestGold", 0);
        chestExp = getIntent().getIntExtra("PkChestExp", 0);
        fromRate = getIntent().getBooleanExtra("PkChestFromRate", false);

        // Only a tablet held in portrait gets this alternative background. Other devices keep the
        // layout's own background.
        if (DeviceUtils.isTablet() && DeviceUtils.isPortrait(this)) {
            rootChestLayout.setBackgroundResource(R.drawable.ttx_bg_beijing_bbk);
        }
    }

    @Override
    protected final void setupSuitSpinner() {
        // Pk-chest mode is set before super.setupSuitSpinner, so the inherited setup already runs
        // in that mode.
        suitListSpinner.setPkChestMode(true);
        super.setupSuitSpinner();
    }

    @Override
    protected final void onDataLoaded(Object data, boolean isCache) {
        // Always passes false for isCache, whatever the caller reported. The eyes are cleared
        // after super has applied the data.
        super.onDataLoaded(data, false);

        girlView.clearEyes();
    }

    @Override
    protected final void updateClothesCount() {
        super.updateClothesCount();
        // Runs after the inherited count update so the count stays hidden. INVISIBLE keeps its
        // space in the layout.
        llClothesCount.setVisibility(View.INVISIBLE);
    }

    /**
     * Entering requires a changed outfit (hasUnsavedChanges()); otherwise a toast is shown and
     * nothing is sent.
     */
    @OnClick({R.id.save_btn})
    void clickSaveBtn() {
        if (!hasUnsavedChanges()) {
            ErrorToaster.INSTANCE.show(getString(R.string.default_cloth));
            return;
        }
        // The dialog is shown first, then its message and buttons are filled in.
        BaseTipsDialog tipsDialog = new BaseTipsDialog(this, R.style.DialogTheme);
        tipsDialog.show();
        // A positive cost selects the message showing the gold price. A cost of 0 selects the one
        // showing the experience reward.
        if (chestGold > 0) {
            tipsDialog.setEmojiMessage(
                    R.drawable.dialog_emoji_scare,
                    "～参赛需要" + chestGold + "肚皮糖～\n参赛后就不能再换了\n确定要这么穿吗？");
        } else {
            tipsDialog.setEmojiMessage(
                    R.drawable.dialog_emoji_scare,
                    "确定参赛了吗？\n比赛结束后可获得" + chestExp + "经验哦");
        }
        tipsDialog.setButtons(2, "取消", "确定");
        tipsDialog.listener = new BaseTipsDialog.ButtonClickListener() {
            @Override
            public void onButtonClick(String button) {
                // Only "rightButton" (确定) starts the entry. Any other button does nothing here.
                if (button.equals("rightButton")) {
                    // Posted to girlView so the capture runs on the UI thread after the view's
                    // pending work.
                    girlView.post(new Runnable() {
                        @Override
                        public void run() {
                            Bitmap bitmap = null;
                            Bitmap viewBitmap = ImageSizeUtil.captureView(girlView);
                            int bgResId = R.drawable.yhwt_bg_zhezhao;
                            boolean isBoy = girlView.isBoy;
                            // Draw the captured outfit, scaled to the background's width, over the background
                            if (viewBitmap != null) {
                                Bitmap background = BitmapFactory.decodeResource(PKChestActivity.this.getResources(), bgResId);
                                int width = background.getWidth();
                                int height = background.getHeight();
                                // The target width is the background's width, and the height keeps
                                // the capture's aspect ratio. For example, a 720-wide background
                                // and a 360x600 capture give a 720x1200 scaled bitmap. The 1.0F
                                // factors leave the values unchanged.
                                Bitmap scaled = ShareImageBuilder.scaleBitmap(
                                        viewBitmap,
                                        (int) (width * 1.0F),
                                        (int) (width * 1.0F * ((float) viewBitmap.getHeight() / viewBitmap.getWidth())));
                                bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
                                Canvas canvas = new Canvas(bitmap);
                                canvas.drawBitmap(background, 0.0F, 0.0F, null);
                                // A boy figure is drawn shifted up by 8% of the background height.
                                // For example, a background 1280 pixels tall moves it 102.4 pixels
                                // up.
                                if (isBoy) {
                                    canvas.drawBitmap(scaled, 0.0F, -height * 0.08F, null);
                                } else {
                                    canvas.drawBitmap(scaled, 0.0F, 0.0F, null);
                                }
                                canvas.save(31);
                                canvas.restore();
                                // The sources are recycled once drawn. Only the composed bitmap is
                                // used from here on.
                                background.recycle();
                                scaled.recycle();
                            }
                            // Wider images are scaled to 640 wide, keeping the aspect ratio. For
                            // example, 720x1280 gives 640x1137, since 1280/720*640 is 1137.8,
                            // truncated by the int cast.
                            if (bitmap.getWidth() > 640) {
                                bitmap = Bitmap.createScaledBitmap(
                                        bitmap,
                                        640,
                                        (int) ((float) bitmap.getHeight() * 1.0F / (float) bitmap.getWidth() * 640.0F),
                                        false);
                            }
                            ByteArrayOutputStream stream = new ByteArrayOutputStream();
                            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream);
                            bitmap.recycle();
                            // Flag 2 is Base64.NO_WRAP, so the encoded string has no line breaks.
                            // The bitmap is already recycled; only the JPEG bytes remain.
                            String data = Base64.encodeToString(stream.toByteArray(), 2);

                            Map params = new HashMap();
                            params.put("channel_id", chestId);
                            params.put("image", data);
                            JSONArray contents = new JSONArray();
                            // Each worn item is sent as its JSON form, in the order of
                            // wornClothes.
                            for (Clothes clothes : wornClothes) {
                                contents.put(Clothes.toJSONObject(clothes));
                            }
                            params.put("content", contents);

                            postHTTPData(
                                    "xdpContest/addContestDetail",
                                    params,
                                    JSONObject.class,
                                    true,
                                    true,
                                    new RequestManager.DataCallback() {
                                        @Override
                                        public void onData(Object data) {
                                            JSONObject json = (JSONObject) data;
                                            // Builds the user's own entry locally from the stored
                                            // user and the response, so the contest lists show it
                                            // without reloading. The tip count starts at 0 and
                                            // orderNum at "0.00".
                                            Player currentPlayer = new Player();
                                            User user = UserManager.INSTANCE.getUser(PKChestActivity.this);
                                            currentPlayer.uid = user.userId;
                                            currentPlayer.nickname = user.username;
                                            currentPlayer.avatarBorder = user.avatarBorder;
                                            currentPlayer.imageSmall = user.largeAvatarUrl;
                                            currentPlayer.tipNum = 0;
                                            currentPlayer.orderNum = "0.00";
                                            currentPlayer.vipLevel = user.vipLevel;
                                            currentPlayer.xdpGender = String.valueOf(user.gender);
                                            // Screens narrower than 700 pixels use the response's
                                            // "image". Wider ones use "big_image".
                                            if (DeviceUtils.getScreenWidth(PKChestActivity.this) < 700) {
                                                currentPlayer.image = json.optString("image");
                                            } else {
                                                currentPlayer.image = json.optString("big_image");
                                            }
                                            currentPlayer.smallImage = json.optString("small_image");
                                            currentPlayer.id = json.optString("id");
                                            // Health points returned by the server are added to
                                            // the shared HealthPointManager.
                                            int hp = IModel.optInt(json, "hp");
                                            HealthPointManager.getInstance().addHp(hp);
                                            // The entry is inserted at index 0, so it heads both
                                            // today's list and the friends list. The two events
                                            // then notify other screens to refresh the cosplay
                                            // data and the join button.
                                            CosplayGame.getInstance().getTodayPlayers().add(0, currentPlayer);
                                            CosplayGame.getInstance().getFriendPlayers().add(0, currentPlayer);
                                            EventBus.getDefault().post(new UpdateCosplay(0, null));
                                            EventBus.getDefault().post(new UpdateJoinBtn());
                                            // The entry cost is subtracted from the stored gold
                                            // locally. For example, 1000 gold and a cost of 50
                                            // leave 950, and a free entry leaves gold unchanged.
                                            int gold = UserManager.INSTANCE.getUser(PKChestActivity.this).gold - chestGold;
                                            UserManager.INSTANCE.setGold(gold, PKChestActivity.this);
                                            // A second capture of the figure, combined with the
                                            // PkChestSummary extra, becomes the share image.
                                            Bitmap childBitmap = ImageSizeUtil.captureView(girlView);
                                            Bitmap shareBitmap = ShareImageBuilder.buildShareBitmap(
                                                    PKChestActivity.this,
                                                    childBitmap,
                                                    getIntent().getStringExtra("PkChestSummary"));
                                            // The share sheet is offered only when a share bitmap
                                            // was built. The success toast and the fromRate finish
                                            // happen either way.
                                            if (shareBitmap != null) {
                                                List<ShareType> shareList = new ArrayList();
                                                shareList.add(ShareType.QQ);
                                                shareList.add(ShareType.QQ_ZONE);
                                                shareList.add(ShareType.WECHAT);
                                                shareList.add(ShareType.WECHAT_GROUP);
                                                shareList.add(ShareType.WEIBO);
                                                shareList.add(ShareType.CHAT);
                                                shareList.add(ShareType.SAVE);
                                                ShareManager.getInstance().setListener(new ShareListener() {
                                                    @Override
                                                    public void onShareTypeClicked(ShareType type) {
                                                        // SAVE writes the image to the screenshot folder
                                                        // with a toast and records its path. CHAT reuses
                                                        // that file if it still exists, otherwise saves a
                                                        // new one without a toast, then opens the friend
                                                        // list with the path.
                                                        if (type == ShareType.SAVE) {
                                                            String nameStr = "screenShot" + System.currentTimeMillis() + ".jpg";
                                                            shareImagePath = BitmapBlurrer.saveBitmap(
                                                                    shareBitmap,
                                                                    PKChestActivity.this,
                                                                    nameStr,
                                                                    getString(R.string.save_image_toast),
                                                                    BitmapBlurrer.SCREENSHOT_DIR,
                                                                    false,
                                                                    Bitmap.CompressFormat.JPEG);
                                                            onShareEnd(ShareType.SAVE);
                                                        } else if (type == ShareType.CHAT) {
                                                            if (TextUtils.isEmpty(shareImagePath) || !new File(shareImagePath).exists()) {
                                                                String nameStr = "ShareImage" + System.currentTimeMillis() + ".jpg";
                                                                shareImagePath = BitmapBlurrer.saveBitmap(
                                                                        shareBitmap,
                                                                        PKChestActivity.this,
                                                                        nameStr,
                                                                        null,
                                                                        null,
                                                                        false,
                                                                        Bitmap.CompressFormat.JPEG);
                                                            }
                                                            Intent intent = new Intent(PKChestActivity.this, ShareToFriendListActivity.class);
                                                            intent.putExtra("ExtraShareTitleType", "帮戳一下99好不啦～");
                                                            intent.putExtra("ExtraTShareURLType", shareImagePath);
                                                            intent.putExtra("ExtraTShareImgType", "https://images.example/contest/pk_share_small_image.jpg");
                                                            startActivity(intent);
                                                            onShareEnd(ShareType.CHAT);
                                                        }
                                                    }

                                                    @Override
                                                    public void onShareEnd(ShareType type) {
                                                        // Each call reports a daily share to the achievement
                                                        // endpoint. The SAVE and CHAT branches above call it
                                                        // themselves.
                                                        new ApiClient().post("xdpAchievement/achievementDailyShareUpdate", null, null);
                                                    }
                                                });
                                                ShareManager.getInstance().share(
                                                        PKChestActivity.this,
                                                        "",
                                                        "",
                                                        "",
                                                        R.drawable.icon_rect,
                                                        "",
                                                        null,
                                                        shareBitmap,
                                                        shareList,
                                                        true,
                                                        "share_type_pk_chest",
                                                        true,
                                                        ShareStyle.IMAGE);
                                            }
                                            // Only the capture is recycled here. shareBitmap stays
                                            // alive because the share listener may still save it
                                            // later.
                                            childBitmap.recycle();
                                            ErrorToaster.INSTANCE.show("参赛成功^O^");
                                            if (fromRate) {
                                                finish();
                                            }
                                        }
                                    });
                        }
                    });
                }
            }
        };
    }

    /**
     * Without outfit changes the screen closes at once. Otherwise the user must confirm discarding
     * them.
     */
    @OnClick(R.id.back_chest_btn)
    void clickBack() {
        if (!hasUnsavedChanges()) {
            finish();
            return;
        }
        BaseTipsDialog tipsDialog = new BaseTipsDialog(this, R.style.DialogTheme);
        tipsDialog.show();
        tipsDialog.setEmojiMessage(
                R.drawable.dialog_emoji_scare,
                "确定要放弃搭配吗？");
        tipsDialog.setButtons(2, "取消", "确定");
        tipsDialog.listener = new BaseTipsDialog.ButtonClickListener() {
            @Override
            public void onButtonClick(String button) {
                if (button.equals("rightButton")) {
                    PKChestActivity.this.finish();
                }
            }
        };
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 396 replaces this screen with the ranking for the same contest. Other codes
        // get only the superclass handling.
        if (requestCode == 396) {
            Intent intent = new Intent(this, PKRankActivity.class);
            intent.putExtra("PkRankId", chestId);
            startActivity(intent);
            finish();
        }
    }
}
