/*
 * Lets the user compose a picture from their own dressed figure, one optional boy figure, panel
 * stickers, picked photos, typed text and doodles, then save or share a capture of it. Each item
 * is a TakePictureView inside rlIvContent, and at most one is held in selectedView, which the tool
 * buttons act on and which drag, rotate and scale touches move. Dragging goes through onViewTouch
 * and moveViewWithinScreen, and the corner handle goes through rotateAndScaleView. Both rely on
 * the centerX, centerY and radius that centerView, placeSticker and addStickerView compute after
 * layout. Panel items are kept in stickerBoys by view tag, so removing a view also clears its
 * panel check, and sharing or doodling hides the controls, waits briefly and captures rlRoot.
 */
package com.ralrelio.xiaodupi.controller.main.mine;
import unnamed.DeviceUtils;
import unnamed.NavBarUtils;

import unnamed.ApiClient;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralrelio.component.base.model.IModel;
import com.ralrelio.component.base.model.user.User;
import com.ralrelio.component.base.widget.RoundedAvatarView;
import com.ralrelio.component.base.widget.button.ScaleButton;
import com.ralrelio.xiaodupi.controller.main.chat.friend.ShareToFriendListActivity;
import com.ralrelio.xiaodupi.controller.main.mine.view.GirlView.Design.GirlView;
import com.ralrelio.xiaodupi.controller.main.mine.view.TakePictureView;
import com.ralrelio.xiaodupi.controller.main.mine.view.TextDoodleDialog;
import com.ralrelio.xiaodupi.controller.main.photo.PhotoPublishActivity;
import com.ralrelio.xiaodupi.model.mine.Boy;
import com.ralrelio.xiaodupi.model.mine.HpInfo;
import com.ralrelio.xiaodupi.utils.photopick.PhotoPickerActivity;
import com.ralrelio.xiaodupi.view.widget.VipNameView;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.R;
import unnamed.Analytics;
import unnamed.BackActivity;
import unnamed.BitmapBlurrer;
import unnamed.BoyPanelAdapter;
import unnamed.DensityUtils;
import unnamed.ScreenUtils;
import unnamed.FileUtil;
import unnamed.GroupPhotoPicker;
import unnamed.HealthPointManager;
import unnamed.RequestManager;

import unnamed.ImageSizeUtil;
import unnamed.JsonConverter;
import unnamed.PreferenceUtils;
import unnamed.ShareStyle;
import unnamed.ShareListener;
import unnamed.ShareManager;
import unnamed.ShareType;
import unnamed.UserManager;

/**
 * Screen that builds the picture. The screen size fields must be set in onCreate before any
 * placement, because every margin and clamp below is computed from them.
 */
public class TakePictureActivity extends BackActivity {

    @BindView(2131495130)
    RecyclerView stickerRecyclerView;
    @BindView(2131493038)
    RecyclerView boyRecyclerView;
    @BindView(2131494290)
    ImageView shotBottomBg;
    @BindView(2131494662)
    ScaleButton reverseBtn;
    @BindView(2131495604)
    ScaleButton upBtn;
    @BindView(2131494654)
    ScaleButton removeBtn;
    @BindView(2131494715)
    RelativeLayout rlBottom;
    @BindView(2131494849)
    RelativeLayout rlSticker;
    @BindView(2131494717)
    RelativeLayout rlBoy;
    @BindView(2131494211)
    LinearLayout llUpDownBtn;
    @BindView(2131493419)
    ScaleButton doodleBtn;
    @BindView(2131493890)
    TakePictureView ivFriend;
    @BindView(2131492963)
    RoundedAvatarView avatarFriend;
    @BindView(2131494285)
    GirlView girlView;
    @BindView(2131493912)
    TakePictureView ivMine;
    @BindView(2131492966)
    RoundedAvatarView avatarMine;
    @BindView(2131495572)
    TextView tvUserId;
    @BindView(2131494365)
    VipNameView nickNameText;
    @BindView(2131494363)
    TextView nickNameFriend;
    @BindView(2131494364)
    TextView nickNameMine;
    @BindView(2131494785)
    RelativeLayout rlIvContent;
    @BindView(2131494765)
    RelativeLayout rlGirlView;
    @BindView(2131494965)
    ScaleButton screenShotBtn;
    @BindView(2131494904)
    RoundedAvatarView roundedAvatarView;
    @BindView(2131494802)
    RelativeLayout rlMineTitle;
    @BindView(2131494860)
    RelativeLayout rlTitle;
    @BindView(2131494833)
    RelativeLayout rlRoot;

    /**
     * The one item the up, reverse and remove buttons act on. Its tag ("girl", "boy", "sticker"
     * plus id, or a generated name) decides whether it can be removed and which panel is
     * refreshed; null means nothing is selected.
     */
    private TakePictureView selectedView;
    private BoyPanelAdapter boyPanelAdapter;
    private GroupPhotoPicker stickerPanelAdapter;

    private boolean isStickerPanelShown;
    private boolean isBoyPanelShown;

    protected User user;
    /**
     * The single shared view for the boy figure. toggleBoy adds it once and swaps its image, so
     * choosing a second boy replaces the first instead of adding another view.
     */
    TakePictureView boyView;

    /**
     * Usable area in pixels. The height excludes the status bar and navigation bar, and every
     * centering and clamping calculation uses these values.
     */
    protected int screenWidth;
    protected int screenHeight;
    /**
     * Activity-wide, not per view: it is true only until the first flip. From then on each flip
     * recycles the bitmap it replaces.
     */
    private boolean isOriginalBitmap = true;
    /**
     * Last capture made by the share button. It is kept so the share callbacks can save it later,
     * and it is recycled in onDestroy.
     */
    private Bitmap screenShot;
    private TextDoodleDialog textDoodleDialog;
    /**
     * Read from the launching intent; it adds the CHAT target to the share sheet only when the
     * caller allowed it.
     */
    private boolean canShareToChat;
    /**
     * Cached path of the JPEG written for chat sharing. It is reused while the file still exists,
     * so repeated chat shares do not write a new file each time.
     */
    private String shareImagePath;

    /**
     * Maps a view tag to the panel item it shows: "boy" for the boy figure and "sticker" plus id
     * for stickers. Photos, text and doodles are never put here, so a lookup for them returns
     * null.
     */
    private HashMap<String, Boy> stickerBoys = new HashMap<>();

    // Moves the view by the given margins, keeping its center inside the screen and above the bottom bar.
    static void moveViewWithinScreen(TakePictureActivity activity, int marginLeft, int marginRight, int marginTop, int marginBottom, TakePictureView view) {
        // The margins describe the view's new top-left corner, so its center is half its size
        // further in. Example: a 200-wide view with marginLeft -150 gets centerX -50, which is
        // clamped to 0 and gives marginLeft -100, so at most half the view can leave the screen.
        view.centerX = view.getWidth() / 2 + marginLeft;
        view.centerY = view.getHeight() / 2 + marginTop;
        if (view.centerX < 0) {
            view.centerX = 0;
            marginLeft = view.centerX - view.getWidth() / 2;
            marginRight = activity.screenWidth - marginLeft - view.getWidth();
        }
        if (view.centerX > activity.screenWidth) {
            view.centerX = activity.screenWidth;
            marginLeft = view.centerX - view.getWidth() / 2;
            marginRight = activity.screenWidth - marginLeft - view.getWidth();
        }
        if (view.centerY < 0) {
            view.centerY = 0;
            marginTop = view.centerY - view.getHeight() / 2;
            marginBottom = activity.screenHeight - marginTop - view.getHeight();
        }
        // The lower bound is the top of rlBottom rather than the screen edge, so a figure's center
        // cannot be dragged under the bottom toolbar.
        if (view.centerY > activity.screenHeight - activity.rlBottom.getHeight()) {
            view.centerY = activity.screenHeight - activity.rlBottom.getHeight();
            marginTop = view.centerY - view.getHeight() / 2;
            marginBottom = activity.screenHeight - marginTop - view.getHeight();
        }
        // New params are built from the current size, so any rule or margin set earlier is
        // replaced by exactly these four margins.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(view.getWidth(), view.getHeight());
        params.setMargins(marginLeft, marginTop, marginRight, marginBottom);
        view.setLayoutParams(params);
    }

    // Toggles a sticker picked from the sticker panel.
    static void toggleSticker(TakePictureActivity activity, Boy boy, Bitmap image) {
        // A checked item is already on screen, so picking it again removes it. The view is found
        // by the same "sticker"+id tag used when it was added.
        if (boy.isChecked) {
            boy.isChecked = false;
            TakePictureView view = (TakePictureView) activity.rlIvContent.findViewWithTag("sticker" + boy.id);
            activity.rlIvContent.removeView(view);
            activity.stickerBoys.remove(view.getTag());
            // Clear the selection only when it is the sticker being removed; otherwise the tool
            // buttons would act on a detached view.
            if (activity.selectedView != null && activity.selectedView.getTag().equals("sticker" + boy.id)) {
                activity.selectedView = null;
            }
            activity.updateToolButtons();
        } else {
            boy.isChecked = true;
            TakePictureView view = new TakePictureView(activity);
            view.setClipChildren(false);
            view.setClipToPadding(false);
            view.setTag("sticker" + boy.id);
            view.setClickable(true);
            // Each sticker gets its own drag, rotate-handle and click listeners bound to the view
            // and its Boy, matching what setTouchListeners gives the fixed figures.
            view.setOnTouchListener(new TakePictureStickerTouchListener(activity, view, boy));
            view.ivRotate.setOnTouchListener(new TakePictureRotateTouchListener(activity, view));
            view.setOnClickListener(new TakePictureStickerClickListener(activity, view, boy));
            activity.rlIvContent.addView(view);
            // Registering the Boy under the tag lets clickRemoveBtn find it and uncheck it in the
            // panel.
            activity.stickerBoys.put((String) view.getTag(), boy);
            // Without an image the view is added and selected but stays empty and unplaced;
            // placeSticker also sets the geometry that the rotate handle needs.
            if (image != null) {
                activity.placeSticker(boy, view, image);
            }
            activity.hidePanels();
            activity.setSelectedView(view);
        }
        // The panel is refreshed in both branches so its check marks follow isChecked.
        activity.stickerPanelAdapter.refreshList();
    }

    // Toggles the boy picked from the boy panel; only one boy is shown at a time.
    static void toggleBoy(TakePictureActivity activity, Boy boy, Bitmap image) {
        // Picking the shown boy again removes boyView from the layout but keeps the view object,
        // so a later pick can add it back.
        if (boy.isChecked) {
            boy.isChecked = false;
            activity.rlIvContent.removeView(activity.boyView);
            activity.stickerBoys.remove("boy");
            if (activity.selectedView != null && activity.selectedView.getTag().equals("boy")) {
                activity.selectedView = null;
            }
            activity.updateToolButtons();
        } else {
            // Clearing every other boy's flag first keeps at most one boy checked, which matches
            // the single boyView.
            for (Boy item : activity.boyPanelAdapter.boys) {
                item.isChecked = false;
            }
            boy.isChecked = true;
            // boyView is added only when detached, because adding a view that already has a parent
            // would throw.
            if (activity.boyView.getParent() == null) {
                activity.rlIvContent.addView(activity.boyView);
            }
            activity.updateToolButtons();
            if (image != null) {
                activity.placeSticker(boy, activity.boyView, image);
            }
            // The boy is unchecked and then checked again if it is already the selection;
            // setSelectedView below checks it in any case.
            activity.boyView.setCheck(false);
            if (activity.selectedView != null && activity.selectedView.getTag().equals("boy")) {
                activity.selectedView.setCheck(true);
            }
            activity.stickerBoys.put("boy", boy);
            // The scale, handle scale and rotation are reset so a newly chosen boy does not
            // inherit the previous one's transform.
            activity.boyView.setScaleX(1.0F);
            activity.boyView.setScaleY(1.0F);
            activity.boyView.ivRotate.setScaleX(1.0F);
            activity.boyView.ivRotate.setScaleY(1.0F);
            activity.boyView.setRotation(0.0F);
            activity.hidePanels();
            activity.boyView.setTag("boy");
            activity.setSelectedView(activity.boyView);
        }
        activity.boyPanelAdapter.refreshList();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The layout is set before super.onCreate, so the base class already finds the content
        // view in place.
        setContentView(R.layout.activity_take_picture);
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        // Swipe-back is turned off because horizontal drags on this screen move items.
        setSwipeBackEnable(false);
        canShareToChat = getIntent().getBooleanExtra("canPictureShareToChat", false);

        pageName = "TakePicture";
        user = UserManager.INSTANCE.getUser(this);

        // boyView is created here but added to rlIvContent only when a boy is picked;
        // setTouchListeners below needs it to exist.
        boyView = new TakePictureView(this);

        boyView.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                TakePictureActivity.this.selectView(boyView, "boy");
            }
        });
        boyView.setClipChildren(false);
        boyView.setClipToPadding(false);

        setTouchListeners();

        screenWidth = DeviceUtils.getScreenWidth(this);
        // This height is the space below the status bar and above the navigation bar, and it is
        // the coordinate range every placement uses.
        screenHeight = DeviceUtils.getScreenHeight(this) - DeviceUtils.getStatusBarHeight(this) - NavBarUtils.getNavBarHeight(this);

        screenShotBtn.setMusicEnable(false);
        // bindUserInfo reads the cached user, which loadUserPage may later replace with fresh
        // server data.
        bindUserInfo();
        girlView.clearEyes();
        girlView.setGender(UserManager.INSTANCE.getUser(this).gender);

        long currentTime = System.currentTimeMillis();
        long lastGetHpTime = PreferenceUtils.get(getApplicationContext(), "LastGetHealth", 0L);
        // Milliseconds since the stored "LastGetHealth" time; the default 0 makes a missing entry
        // look very old.
        long DEldTime = currentTime - lastGetHpTime;
        boolean isOverHour = (DEldTime <= 60 * 60 * 1000);
        // The profile is fetched when more than an hour has passed or the cached health point is
        // 0. Otherwise the cached wardrobe is used if it is not empty, and an empty wardrobe also
        // falls back to the fetch.
        if (!isOverHour || user.healthPoint == 0) {
            loadUserPage();
        } else {
            String wardrobe = UserManager.INSTANCE.getUser(this).wardrobe;
            if (!wardrobe.equals("")) {
                loadAvatar(ivMine, user, wardrobe);
            } else {
                loadUserPage();
            }
        }

        // rlGirlView is sized to the girl's full body and centered in the screen area below the
        // status bar. It serves only as the source that loadAvatar captures into ivMine.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) rlGirlView.getLayoutParams();
        params.width = girlView.bodyWidth;
        params.height = girlView.bodyHeight;
        params.setMargins((DeviceUtils.getScreenWidth(TakePictureActivity.this) - girlView.bodyWidth) / 2, (DeviceUtils.getScreenHeight(TakePictureActivity.this) - DeviceUtils.getStatusBarHeight(TakePictureActivity.this) - girlView.bodyHeight) / 2, 0, 0);
        rlGirlView.setLayoutParams(params);

        // Nothing is selected yet, so this hides the up, reverse and remove buttons.
        updateToolButtons();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Only the share capture is held in a field; the doodle capture is recycled where it is
        // made.
        if (screenShot != null) {
            screenShot.recycle();
        }
    }

    /**
     * Both fixed figures get a body listener for dragging and a handle listener for rotating and
     * scaling. The tag passed in ("girl" or "boy") is what onViewTouch assigns when a drag selects
     * the view.
     */
    protected void setTouchListeners() {
        ivMine.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public final boolean onTouch(View v, MotionEvent event) {
                return TakePictureActivity.this.onViewTouch(event, ivMine, "girl");
            }
        });

        ivMine.ivRotate.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public final boolean onTouch(View v, MotionEvent event) {
                return TakePictureActivity.this.rotateAndScaleView(event, ivMine);
            }
        });

        boyView.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public final boolean onTouch(View v, MotionEvent event) {
                return TakePictureActivity.this.onViewTouch(event, boyView, "boy");
            }
        });

        boyView.ivRotate.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public final boolean onTouch(View v, MotionEvent event) {
                return TakePictureActivity.this.rotateAndScaleView(event, boyView);
            }
        });

        // Touches on the empty background are forwarded to the selected item, so it can be dragged
        // from anywhere. With no selection the event is not consumed, so the root's click listener
        // still runs.
        rlRoot.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public final boolean onTouch(View v, MotionEvent event) {
                return selectedView != null ? TakePictureActivity.this.onViewTouch(event, selectedView, (String) selectedView.getTag()) : false;
            }
        });
    }

    protected void bindUserInfo() {
        rlTitle.setVisibility(View.INVISIBLE);
        rlMineTitle.setVisibility(View.VISIBLE);
        // The avatar, name and ID row describe the current user and appear in captures of rlRoot.
        roundedAvatarView.setAvatar(user.avatarBorder, user.getTeenagerAvatarImage(), "");
        nickNameText.setNameWithGender(user.vipLevel, user.username, user.gender);
        tvUserId.setText("ID:" + user.userId);
        // VIP users get their ID text in a different color; everyone else keeps the layout's
        // color.
        if (user.vipLevel > 0) {
            tvUserId.setTextColor(Color.parseColor("#ff7575"));
        }
    }

    private void loadUserPage() {
        Map<String, String> params = new HashMap<>();
        params.put("uid", user.userId);
        // Posts the user id to the profile endpoint. The callback receives the parsed JSONObject.
        postHTTPData("xdp/userPersonalSuperPage", params, JSONObject.class, true, true, new RequestManager.DataCallback() {
            @Override
            public final void onData(Object datas) {
                JSONObject object = (JSONObject) datas;

                // hp_info is converted into HpInfo and stored in the shared
                // HealthPointManager.info.
                HealthPointManager.info = JsonConverter.Holder.INSTANCE.fromJson(IModel.optJSONObject(object, "hp_info").toString(), HpInfo.class);

                final String wardrobe = object.optString("wardrobe");
                // The user is rebuilt from the response, but the local userId is kept and written
                // back over whatever the response sets.
                final String userId = user.userId;
                user = new User(TakePictureActivity.this, object);
                user.userId = userId;
                // The avatar is drawn from the wardrobe string of this response, not from the
                // cached user, and then the fresh user is merged into UserManager.
                loadAvatar(ivMine, user, wardrobe);
                UserManager.INSTANCE.mergeUser(user, TakePictureActivity.this);
            }
        });
    }

    protected final void loadAvatar(final TakePictureView view, final User user, final String wardrobe) {
        // Health in 0 to 29 shows a fixed drawable chosen by gender (1 selects the other image)
        // and skips the wardrobe. A negative health value falls through to the wardrobe branches.
        if (user.healthPoint >= 0 && user.healthPoint < 30) {
            view.ivPicture.setImageResource(user.gender == 1 ? R.drawable.xz_item_weipangrenwu_boy : R.drawable.xz_item_weipangrenwu);
            // The view is centered in a posted runnable so it has been measured with the new image
            // before its size is read.
            view.post(new Runnable() {

                @Override
                public final void run() {
                    TakePictureActivity.this.centerView(view, view.getWidth(), view.getHeight());
                }
            });
        } else if (wardrobe.equals("")) {
            // With no wardrobe, the undressed girl in rlGirlView is captured. The view is made
            // visible only for the capture and hidden again right after, so it never shows on
            // screen.
            rlGirlView.post(new Runnable() {

                @Override
                public final void run() {
                    rlGirlView.setVisibility(View.VISIBLE);
                    Bitmap image = ImageSizeUtil.captureView(rlGirlView);
                    rlGirlView.setVisibility(View.GONE);
                    view.ivPicture.setImageBitmap(image);
                    view.post(new Runnable() {

                        @Override
                        public final void run() {
                            TakePictureActivity.this.centerView(view, view.getWidth(), view.getHeight());
                        }
                    });
                }
            });
        } else {
            // A wardrobe that does not parse as a JSON array is logged and treated like an empty
            // one.
            JSONArray dressArray = null;
            try {
                dressArray = new JSONArray(wardrobe);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            if (dressArray == null || dressArray.length() == 0) {
                rlGirlView.post(new Runnable() {

                    @Override
                    public final void run() {
                        rlGirlView.setVisibility(View.VISIBLE);
                        Bitmap image = ImageSizeUtil.captureView(rlGirlView);
                        rlGirlView.setVisibility(View.GONE);
                        view.ivPicture.setImageBitmap(image);
                        view.post(new Runnable() {

                            @Override
                            public final void run() {
                                TakePictureActivity.this.centerView(view, view.getWidth(), view.getHeight());
                            }
                        });
                    }
                });
            } else {
                // Clothes load asynchronously, and the capture happens only in onFinished, after
                // every piece has been applied.
                girlView.setClothesList(dressArray, new GirlView.OnFinishedListener() {

                    @Override
                    public final void onFinished() {
                        rlGirlView.post(new Runnable() {

                            @Override
                            public final void run() {
                                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) rlGirlView.getLayoutParams();
                                // Shrinks the capture area by girlView's margins on each side and
                                // offsets the margins by the same amounts. Together with the
                                // negative padding below, this trims empty space around the
                                // dressed figure while keeping it in place.
                                params.width = girlView.bodyWidth - girlView.marginLeft - girlView.marginRight;
                                params.height = girlView.bodyHeight - girlView.marginTop - girlView.marginBottom;
                                int marginLeft = rlGirlView.getLeft() + girlView.marginLeft;
                                int marginRight = screenWidth - rlGirlView.getRight() + girlView.marginRight;
                                int marginTop = rlGirlView.getTop() + girlView.marginTop;
                                int marginBottom = screenHeight - rlGirlView.getBottom() + girlView.marginBottom;
                                params.setMargins(marginLeft, marginTop, marginRight, marginBottom);
                                rlGirlView.setLayoutParams(params);
                                // Negative padding moves the content back by the trimmed margins,
                                // so the figure stays aligned inside the smaller box.
                                rlGirlView.setPadding(-girlView.marginLeft, -girlView.marginTop, -girlView.marginRight, -girlView.marginBottom);
                                // The size change is posted again so the capture sees the new
                                // layout rather than the old bounds.
                                rlGirlView.post(new Runnable() {

                                    @Override
                                    public final void run() {
                                        rlGirlView.setVisibility(View.VISIBLE);
                                        Bitmap image = ImageSizeUtil.captureView(rlGirlView);
                                        // The centering size is the image plus 11dp, or 13dp on
                                        // tablets. Example: a 400px-wide capture at 3px per dp
                                        // centers as 433 wide, which leaves room for the view's
                                        // frame around the picture.
                                        int stickerWidth = image.getWidth() + DensityUtils.dpToPx(TakePictureActivity.this, 11.0F);
                                        int stickerHeight = image.getHeight() + DensityUtils.dpToPx(TakePictureActivity.this, 11.0F);
                                        if (DeviceUtils.isTablet(TakePictureActivity.this)) {
                                            stickerWidth = image.getWidth() + DensityUtils.dpToPx(TakePictureActivity.this, 13.0F);
                                            stickerHeight = image.getHeight() + DensityUtils.dpToPx(TakePictureActivity.this, 13.0F);
                                        }
                                        rlGirlView.setVisibility(View.GONE);
                                        view.ivPicture.setImageBitmap(image);
                                        final int adjustWidth = stickerWidth;
                                        final int adjustHeight = stickerHeight;
                                        view.post(new Runnable() {

                                            @Override
                                            public final void run() {
                                                TakePictureActivity.this.centerView(view, adjustWidth, adjustHeight);
                                            }
                                        });
                                    }
                                });
                            }
                        });
                    }
                });
            }
        }
    }

    protected void centerView(TakePictureView view, int width, int height) {
        view.setVisibility(View.VISIBLE);
        // Margins are equal on opposite sides. Example: a 1080x1920 area and a 400x600 view give
        // left and right 340 and top and bottom 660.
        int marginLeft = (screenWidth - width) / 2;
        int marginTop = (screenHeight - height) / 2;
        int marginRight = marginLeft;
        int marginBottom = marginTop;
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) view.getLayoutParams();
        params.setMargins(marginLeft, marginTop, marginRight, marginBottom);
        view.setLayoutParams(params);

        // The center is read from getLeft and getTop as they are at this call, so it matches the
        // layout from the last pass.
        view.centerX = view.getLeft() + view.getWidth() / 2;
        view.centerY = view.getTop() + view.getHeight() / 2;

        // The radius is half the diagonal, for example 250 for a 300x400 view. rotateAndScaleView
        // divides the finger distance by it to get the scale.
        view.radius = (int) (Math.sqrt(view.getWidth() * view.getWidth() + view.getHeight() * view.getHeight()) / 2);
    }

    private void placeSticker(final Boy boy, final TakePictureView view, Bitmap image) {
        // Maps the item's stored center from a 1242x2208 coordinate frame onto the screen, then
        // subtracts half the item size to get the top-left. Example: centerX 621 on a 1080-wide
        // screen gives 540, and a width of 200 gives left 440.
        float xFactor = boy.centerX / (float) 1242;
        float yFactor = boy.centerY / (float) 2208;
        final int left = (int) (xFactor * screenWidth - boy.width / 2);
        final int top = (int) (yFactor * screenHeight - boy.height / 2);

        // The bitmap is resized to the item's stored width and height, so the view's size comes
        // from the Boy data rather than from the source image.
        final Bitmap boyImage = Bitmap.createScaledBitmap(image, boy.width, boy.height, false);
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) view.getLayoutParams();
        params.setMargins(left, top, 0, 0);
        view.setLayoutParams(params);
        view.ivPicture.setImageBitmap(boyImage);
        // Center and radius need the measured size, so they are set after layout. Until this runs,
        // a rotate touch sees the previous values.
        view.post(new Runnable() {

            @Override
            public final void run() {
                view.centerX = left + view.getWidth() / 2;
                view.centerY = top + view.getHeight() / 2;

                view.radius = (int) (Math.sqrt(view.getWidth() * view.getWidth() + view.getHeight() * view.getHeight()) / 2);
            }
        });
    }

    protected final boolean rotateAndScaleView(MotionEvent event, TakePictureView view) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_MOVE:
            case MotionEvent.ACTION_CANCEL:
                // Raw screen coordinates are compared with centerX and centerY, which are layout
                // coordinates. Both are used in the same frame by every placement method here.
                int clickX = (int) event.getRawX();
                int clickY = (int) event.getRawY();

                int dx = clickX - view.centerX;
                int dy = clickY - view.centerY;

                // The finger's angle from the center minus the angle of the view's own diagonal.
                // Example: for a square view the diagonal is 45 degrees, so a finger at dx 100, dy
                // 100 gives rotation 0, and the handle stays under the finger.
                float angle = (float) ((float) (Math.atan2(dy, dx) / Math.PI * 180) -
                        Math.atan2(view.getHeight(), view.getWidth()) / Math.PI * 180);
                view.setRotation(angle);

                int distance = dx * dx + dy * dy;
                float dr;
                // With radius 0 (before the first layout) only the rotation is applied, because
                // dividing would not give a usable scale.
                if (view.radius != 0) {
                    // Scale is the finger distance over the radius. Example: radius 250 and a
                    // finger 500 away doubles the size.
                    dr = (float) (Math.sqrt(distance) / view.radius);
                    selectedView.setScaleX(dr);
                    selectedView.setScaleY(dr);
                    // Below scale 1 the handle is scaled by the inverse to keep its on-screen
                    // size; for example, at 0.5 the handle gets scale 2. At scale 1 or above the
                    // handle's scale is left unchanged.
                    if (dr < 1.0F) {
                        selectedView.ivRotate.setScaleX(1.0F / dr);
                        selectedView.ivRotate.setScaleY(1.0F / dr);
                    }
                }
                break;
        }

        // Always consumes the event so the handle keeps receiving the whole gesture.
        return true;
    }

    protected final boolean onViewTouch(MotionEvent event, final TakePictureView view, final String tag) {
        switch (event.getAction()) {
            // Records the start point used for the slop test and clears moved, so a plain tap
            // returns false here and the view's click listener can still run.
            case MotionEvent.ACTION_DOWN: {
                view.lastX = (int) event.getRawX();
                view.lastY = (int) event.getRawY();
                view.startRawX = event.getRawX();
                view.startRawY = event.getRawY();
                view.moved = false;
                break;
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL: {
                view.lastX = (int) event.getRawX();
                view.lastY = (int) event.getRawY();
                break;
            }
            case MotionEvent.ACTION_MOVE: {
                // Distance is measured from the down point, not the last event. Once the finger
                // passes the slop, every later move drags even if it is small.
                float xMoved = Math.abs(view.startRawX - event.getRawX());
                float yMoved = Math.abs(view.startRawY - event.getRawY());

                int touchSlop = ViewConfiguration.get(this).getScaledTouchSlop();
                // A drag also selects the view, unchecking the previous selection and assigning
                // the tag, so dragging an item behaves like tapping it first.
                if (xMoved >= touchSlop || yMoved >= touchSlop) {
                    if (selectedView != null) {
                        selectedView.setCheck(false);
                    }
                    selectedView = view;
                    selectedView.setTag(tag);
                    selectedView.setCheck(true);
                    updateToolButtons();

                    view.moved = true;
                    final int clickX = (int) event.getRawX();
                    final int clickY = (int) event.getRawY();

                    // Only the change since the previous event is applied, which keeps the item at
                    // the same offset under the finger.
                    int dx = clickX - view.lastX;
                    int dy = clickY - view.lastY;
                    final int deltaX = dx;
                    final int deltaY = dy;
                    // The move is posted so it uses the view's left and top after any pending
                    // layout from the previous step.
                    selectedView.post(new Runnable() {

                        @Override
                        public final void run() {
                            int moveX = deltaX;
                            int moveY = deltaY;
                            int top = view.getTop();
                            int left = view.getLeft();
                            int marginLeft =  left + moveX;
                            int marginTop =  top + moveY;
                            int rightDiff = screenWidth - left - moveX - view.getWidth();
                            int bottomDiff = screenHeight - top - moveY - view.getHeight();
                            // The argument order here is left, right, top, bottom, which matches
                            // the parameter order of moveViewWithinScreen and not the order of setMargins.
                            TakePictureActivity.moveViewWithinScreen(TakePictureActivity.this, marginLeft, rightDiff, marginTop, bottomDiff, view);
                            TakePictureActivity.this.hidePanels();
                        }
                    });
                } else {
                    // Below the slop the gesture still counts as a tap. moved stays true after a
                    // drag and is cleared only by the next down or a move back within the slop.
                    view.moved = false;
                }
                view.lastX = (int) event.getRawX();
                view.lastY = (int) event.getRawY();
                break;
            }
        }

        // Returning true after a drag consumes the up event, so releasing a dragged item does not
        // also fire its click listener.
        return view.moved;
    }

    @OnClick(2131494662)
    void clickReverseBtn() {
        if (selectedView != null) {
            // Assumes the item shows a BitmapDrawable, which every path here sets through
            // setImageBitmap or setImageResource.
            Bitmap oldImage = ((BitmapDrawable) selectedView.ivPicture.getDrawable()).getBitmap();

            Matrix matrix = new Matrix();
            // A scale of -1 on x mirrors the image left to right; the filter flag smooths the
            // copy.
            matrix.postScale(-1, 1);
            Bitmap reverseImage = Bitmap.createBitmap(oldImage, 0, 0, oldImage.getWidth(), oldImage.getHeight(), matrix, true);
            // The first flip keeps the source bitmap, which may still be shared with other
            // objects. Later flips recycle the copy being replaced.
            if (!isOriginalBitmap) {
                oldImage.recycle();
            }
            selectedView.ivPicture.setImageBitmap(reverseImage);
            hidePanels();
            isOriginalBitmap = false;
        }
    }

    @OnClick(2131495604)
    void clickUpBtn() {
        if (selectedView != null) {
            // Moves the item one step up in drawing order, wrapping from the top to the bottom.
            // Example: with 3 children, index 2 goes to 0 and index 0 goes to 1.
            int count = rlIvContent.getChildCount();
            int index = rlIvContent.indexOfChild(selectedView);
            rlIvContent.removeView(selectedView);
            if (index + 1 == count) {
                index = 0;
            } else {
                index = index + 1;
            }
            // After the removal there are count minus 1 children, so index + 1 is at most the new
            // count and is a valid insertion point.
            rlIvContent.addView(selectedView, index);
            hidePanels();
        }
    }

    @OnClick(2131494965)
    void clickShareBtn() {
        // Hides the controls and the selection frame so they are not in the capture; the 50ms
        // delay gives the hidden state time to be drawn first.
        setShareMode(true);
        hidePanels();
        rightButton.postDelayed(new Runnable() {

            @Override
            public final void run() {
                screenShot = ImageSizeUtil.captureView(rlRoot);

                setShareMode(false);
                // The controls come back right after the capture, but rightButton is shown again
                // only 500ms later.
                rightButton.postDelayed(new Runnable() {

                    @Override
                    public final void run() {
                        rightButton.setVisibility(View.VISIBLE);
                    }
                }, 500);

                Analytics.getInstance().playSound(TakePictureActivity.this, R.raw.take_picture);

                // The share sheet is prepared on a new thread, and the targets are listed in
                // display order.
                new Thread(new Runnable() {

                    @Override
                    public final void run() {
                        List<ShareType> items = new ArrayList<>();
                        items.add(ShareType.QQ);
                        items.add(ShareType.QQ_ZONE);
                        items.add(ShareType.WECHAT);
                        items.add(ShareType.WECHAT_GROUP);
                        items.add(ShareType.WEIBO);
                        items.add(ShareType.PHOTO);
                        if (canShareToChat) {
                            items.add(ShareType.CHAT);
                        }
                        items.add(ShareType.SAVE);

                        ShareManager.getInstance().setListener(new ShareListener() {

                            @Override
                            public final void onShareTypeClicked(ShareType type) {
                                // A share started from a task marks the level event, whatever type
                                // is chosen.
                                if (tips != null && tips.equals("fromTask")) {
                                    TakePictureActivity.this.markNeedsLevelEvent();
                                }
                                // SAVE and PHOTO each write a new JPEG named with the current
                                // time. Types other than SAVE, PHOTO and CHAT get no handling here
                                // beyond the task mark.
                                if (type == ShareType.SAVE) {

                                    String screenShotName = "screenShot" + System.currentTimeMillis() + ".jpg";
                                    BitmapBlurrer.saveBitmap(screenShot, TakePictureActivity.this, screenShotName, getString(R.string.save_image_toast), BitmapBlurrer.SCREENSHOT_DIR, false);

                                    onShareEnd(ShareType.SAVE);
                                } else if (type == ShareType.PHOTO) {
                                    String screenShotName = "screenShot" + System.currentTimeMillis() + ".jpg";
                                    String path = BitmapBlurrer.saveBitmap(screenShot, TakePictureActivity.this, screenShotName, null, null, false);
                                    // If saving fails and returns null, the publish screen is not
                                    // opened and onShareEnd is not called.
                                    if (path != null) {
                                        Uri uri = Uri.fromFile(new File(path));
                                        ArrayList<String> photoPathList = new ArrayList<>();
                                        photoPathList.add(uri.toString());
                                        Intent photoPublishIntent = new Intent(TakePictureActivity.this, PhotoPublishActivity.class);
                                        photoPublishIntent.putStringArrayListExtra("PHOTO_PATH_LIST", photoPathList);
                                        startActivity(photoPublishIntent);

                                        onShareEnd(ShareType.PHOTO);
                                    }
                                } else if (type == ShareType.CHAT) {
                                    // The chat image is written once and reused while its file
                                    // still exists, so sharing to chat twice does not write a
                                    // second file.
                                    if (TextUtils.isEmpty(shareImagePath) || !new File(shareImagePath).exists()) {
                                        String screenShotName = "ShareImage" + System.currentTimeMillis() + ".jpg";
                                        shareImagePath = BitmapBlurrer.saveBitmap(screenShot, TakePictureActivity.this, screenShotName, null, null, false, Bitmap.CompressFormat.JPEG);
                                    }

                                    Intent friendListIntent = new Intent(TakePictureActivity.this, ShareToFriendListActivity.class);
                                    friendListIntent.putExtra("ExtraTShareURLType", shareImagePath);
                                    startActivity(friendListIntent);
                                    onShareEnd(ShareType.CHAT);
                                }
                            }

                            @Override
                            public final void onShareEnd(ShareType type) {
                                // Each finished share reports the daily share achievement, with no
                                // parameters and no callback.
                                new ApiClient().post("xdpAchievement/achievementDailyShareUpdate", null, null);
                            }
                        });

                        // The capture is passed as the share image with empty text fields and the
                        // target list built above.
                        ShareManager.getInstance().share(TakePictureActivity.this, "", "", "", R.drawable.icon_rect, "", null, screenShot, items, true, "share_type_take_picture", true, ShareStyle.DEFAULT);
                    }
                }).start();
            }
        }, 50);
    }

    protected final void setShareMode(boolean isShare) {
        // The same toggle hides and restores the controls, so the capture matches what the user
        // sees without any editing controls.
        leftButton.setVisibility(isShare ? View.INVISIBLE : View.VISIBLE);
        llUpDownBtn.setVisibility(isShare ? View.INVISIBLE : View.VISIBLE);

        shotBottomBg.setVisibility(isShare ? View.VISIBLE : View.GONE);
        screenShotBtn.setVisibility(isShare ? View.INVISIBLE : View.VISIBLE);
        rlBottom.setVisibility(isShare ? View.INVISIBLE : View.VISIBLE);

        if (selectedView != null) {
            // The selection frame is hidden during a capture and shown again after, and the
            // selection itself is kept.
            selectedView.setCheck(isShare ? false : true);
        }
    }

    @OnClick(2131493912)
    void clickIvGirl() {
        selectView(ivMine, "girl");
    }

    protected final void selectView(TakePictureView view, String tag) {
        // Tags decide identity: tapping the item that is already selected deselects it, and
        // tapping any other item moves the selection to it.
        if (selectedView != null && selectedView.getTag().equals(tag)) {
            selectedView.setCheck(false);
            selectedView = null;
            updateToolButtons();
        } else {
            if (selectedView != null) {
                selectedView.setCheck(false);
            }
            selectedView = view;
            selectedView.setTag(tag);
            selectedView.setCheck(true);
            updateToolButtons();
        }
        // Any selection change also closes the open panel.
        hidePanels();

    }

    private void updateToolButtons() {
        if (selectedView == null) {
            upBtn.setVisibility(View.GONE);
            reverseBtn.setVisibility(View.GONE);
            removeBtn.setVisibility(View.GONE);
        } else {
            upBtn.setVisibility(View.VISIBLE);
            reverseBtn.setVisibility(View.VISIBLE);
            // The user's own figure ("girl") and the "friend" figure cannot be removed. Every
            // other tag, including "boy", can be.
            if (!selectedView.getTag().equals("girl") && !selectedView.getTag().equals("friend")) {
                removeBtn.setVisibility(View.VISIBLE);
            } else {
                removeBtn.setVisibility(View.GONE);
            }
        }
    }

    @OnClick(2131494654)
    void clickRemoveBtn() {
        if (selectedView != null) {
            rlIvContent.removeView(selectedView);
            // Only panel items have a Boy. For photos, text and doodles the lookup is null and the
            // view is simply dropped.
            Boy boy = stickerBoys.get(selectedView.getTag());
            if (boy != null) {
                boy.isChecked = false;
                // The refresh is chosen by tag, so the panel that listed the item clears its check
                // mark.
                if (selectedView.getTag().equals("boy")) {
                    boyPanelAdapter.refreshList();
                } else {
                    stickerPanelAdapter.refreshList();
                }
                stickerBoys.remove(selectedView.getTag());
            }

            selectedView = null;
            updateToolButtons();
            hidePanels();
        }
    }

    @OnClick(2131494833)
    void clickRoot() {
        // A tap on the empty background clears the selection. This click fires only when the
        // forwarded touch was not a drag.
        if (selectedView != null) {
            selectedView.setCheck(false);
            selectedView = null;
            updateToolButtons();
        }
    }

    private void hidePanels() {
        // Hides both panels and clears their flags, which keeps the flags in step with visibility.
        if (rlSticker.getVisibility() == View.VISIBLE) {
            isStickerPanelShown = false;
            rlSticker.setVisibility(View.GONE);
        }
        if (rlBoy.getVisibility() == View.VISIBLE) {
            isBoyPanelShown = false;
            rlBoy.setVisibility(View.GONE);
        }
    }

    @OnClick(2131494046)
    void clickStickerIcon() {
        // The two panels are exclusive: opening one closes the other, and tapping its own icon
        // again closes it.
        if (isBoyPanelShown) {
            isBoyPanelShown = false;
            rlBoy.setVisibility(View.GONE);
        }
        if (isStickerPanelShown) {
            isStickerPanelShown = false;
            rlSticker.setVisibility(View.GONE);
        } else {
            isStickerPanelShown = true;
            rlSticker.setVisibility(View.VISIBLE);
        }

        // The panel adapter is built on first open and loads page 0. Picks from it go to
        // toggleSticker.
        if (stickerPanelAdapter == null) {
            stickerPanelAdapter = new GroupPhotoPicker(this, this, stickerRecyclerView, new GroupPhotoPicker.PhotoListener() {

                @Override
                public final void onPhotoLoaded(Boy boy, Bitmap image) {
                    TakePictureActivity.toggleSticker(TakePictureActivity.this, boy, image);
                }
            });
            stickerPanelAdapter.loadPage(0);
        }
    }

    @OnClick(2131493812)
    void clickBoyIcon() {
        if (isStickerPanelShown) {
            isStickerPanelShown = false;
            rlSticker.setVisibility(View.GONE);
        }
        if (isBoyPanelShown) {
            isBoyPanelShown = false;
            rlBoy.setVisibility(View.GONE);
        } else {
            isBoyPanelShown = true;
            rlBoy.setVisibility(View.VISIBLE);
        }

        // Built lazily like the sticker panel; picks go to toggleBoy.
        if (boyPanelAdapter == null) {
            boyPanelAdapter = new BoyPanelAdapter(this, this, boyRecyclerView, new BoyPanelAdapter.BoyListener() {

                @Override
                public final void onBoyLoaded(Boy boy, Bitmap image) {
                    TakePictureActivity.toggleBoy(TakePictureActivity.this, boy, image);
                }
            });
            boyPanelAdapter.loadPage(0);
        }
    }

    @OnClick(2131493813)
    void clickPhoto() {
        Intent intent = new Intent(this, PhotoPickerActivity.class);
        // Asks the picker for a free-aspect crop. The result comes back to onActivityResult under
        // request code 1.
        intent.setAction("ACTION_CROP_PICK");
        intent.putExtra("CropIsSquare", false);

        startActivityForResult(intent, 1);
    }

    @OnClick(2131493419)
    void clickDoodleBtn() {
        // The controls and the selection frame are hidden so the doodle background is a clean
        // capture of the picture.
        leftButton.setVisibility(View.INVISIBLE);
        llUpDownBtn.setVisibility(View.INVISIBLE);

        screenShotBtn.setVisibility(View.INVISIBLE);
        rlBottom.setVisibility(View.INVISIBLE);
        doodleBtn.setVisibility(View.INVISIBLE);
        if (selectedView != null) {
            selectedView.setCheck(false);
        }
        hidePanels();
        rightButton.postDelayed(new Runnable() {

            @Override
            public final void run() {
                Bitmap screenShot;
                screenShot = ImageSizeUtil.captureView(rlRoot);

                leftButton.setVisibility(View.VISIBLE);
                llUpDownBtn.setVisibility(View.VISIBLE);

                screenShotBtn.setVisibility(View.VISIBLE);
                rlBottom.setVisibility(View.VISIBLE);
                doodleBtn.setVisibility(View.VISIBLE);
                if (selectedView != null) {
                    selectedView.setCheck(true);
                }
                // The capture is saved as a PNG and its path is passed to DoodleActivity, and the
                // bitmap is recycled once written. The result comes back under request code 0.
                String screenShotPath = BitmapBlurrer.saveBitmap(screenShot, getApplicationContext(), System.currentTimeMillis() + ".png");
                screenShot.recycle();
                Intent doodleIntent = new Intent(TakePictureActivity.this, DoodleActivity.class);
                doodleIntent.putExtra("DoodleBg", screenShotPath);
                startActivityForResult(doodleIntent, 0);
            }
        }, 50);
    }

    @OnClick(2131495176)
    void clickTextBtn() {
        textDoodleDialog = new TextDoodleDialog();
        textDoodleDialog.textListener = new TextDoodleDialog.Listener() {

            @Override
            public final void onTextConfirmed(String path) {
                // A null path means no text image, and the dialog just closes.
                if (path != null) {
                    Bitmap image = BitmapFactory.decodeFile(path);
                    if (image != null) {
                        int width = image.getWidth();
                        int height = image.getHeight();
                        // An image taller than the screen is scaled down to the screen height,
                        // keeping its aspect ratio, and then to the screen width if still too
                        // wide. Example: 800x3000 on a 1080x1920 screen becomes 512x1920.
                        if (image.getHeight() > screenHeight) {
                            int bitmapWidth = width;
                            int bitmapHeight = height;
                            int originBitmapHeight = height;
                            width = (int) (width / (float) height * screenHeight);
                            height = screenHeight;
                            if (width > screenWidth) {
                                width = screenWidth;
                                height = (int) (originBitmapHeight / (float) bitmapWidth * width);
                            }
                            Matrix matrix = new Matrix();
                            matrix.postScale(width / (float) bitmapWidth, height / (float) bitmapHeight);
                            image = Bitmap.createBitmap(image, 0, 0, bitmapWidth, bitmapHeight, matrix, true);
                        } else if (image.getWidth() > screenWidth) {
                            int bitmapWidth = width;
                            int bitmapHeight = height;
                            int originBitmapHeight = height;
                            width = screenWidth;
                            height = (int) (originBitmapHeight / (float) bitmapWidth * screenWidth);
                            if (height > screenHeight) {
                                height = screenHeight;
                                width = (int) (bitmapWidth / (float) bitmapHeight * screenHeight);
                            }
                            Matrix matrix = new Matrix();
                            matrix.postScale(width / (float) bitmapWidth, height / (float) bitmapHeight);
                            image = Bitmap.createBitmap(image, 0, 0, bitmapWidth, bitmapHeight, matrix, true);
                        }
                        // The text image is centered on screen and gets a unique "Edit" tag so it
                        // can be removed like any sticker.
                        int marginTop = (screenHeight - image.getHeight()) / 2;
                        int marginLeft = (screenWidth - image.getWidth()) / 2;
                        addStickerView(image, marginLeft, marginTop, "Edit" + System.currentTimeMillis());
                    }
                    // The temporary file is deleted whether or not it decoded.
                    FileUtil.deleteRecursive(new File(path));
                }
                textDoodleDialog.dismiss();
            }

            @Override
            public final void onTextCancelled() {
                textDoodleDialog.dismiss();
            }
        };
        textDoodleDialog.show(getSupportFragmentManager(), "EditText");
        // Runs 200ms later on the Timer's thread, giving the dialog time to create its input
        // field, then focuses it and opens the keyboard. If the field is still null, nothing
        // happens.
        new Timer().schedule(new TimerTask() {

            @Override
            public final void run() {
                TextDoodleDialog dialog = textDoodleDialog;
                if (dialog.editContent != null) {
                    dialog.editContent.setFocusable(true);
                    dialog.editContent.setFocusableInTouchMode(true);
                    dialog.editContent.requestFocus();
                    ((InputMethodManager) dialog.editContent.getContext().getSystemService(Context.INPUT_METHOD_SERVICE))
                            .showSoftInput(dialog.editContent, 0);
                }
            }
        }, 200);
    }
    
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Request 0 is the doodle screen. It returns a file path and the offset where the drawing
        // belongs, and a missing offset defaults to 0.
        if (requestCode == 0 && resultCode == RESULT_OK) {
            String doodlePath = data.getStringExtra("DoodleResult");
            if (doodlePath != null) {
                Bitmap screenShot = BitmapFactory.decodeFile(doodlePath);
                int marginLeft = data.getIntExtra("DoodleX", 0);
                int marginTop = data.getIntExtra("DoodleY", 0);

                if (screenShot != null) {
                    addStickerView(screenShot, marginLeft, marginTop, "Doodle" + System.currentTimeMillis());
                }
                // The doodle file is temporary and is deleted after decoding, even if decoding
                // failed.
                FileUtil.deleteRecursive(new File(doodlePath));
            }
        } else if (requestCode == 1 && resultCode == RESULT_OK) {
            ArrayList<String> selectedPhotos = data.getStringArrayListExtra("PHOTO_PATH_LIST");
            Uri pathUri = Uri.parse(selectedPhotos.get(0));
            final String path = pathUri.getPath();
            Bitmap photo = BitmapFactory.decodeFile(path);
            int width = photo.getWidth();
            int height = photo.getHeight();
            // Photos wider than half the screen are scaled to half the screen width, keeping their
            // aspect ratio. Example: 2000x1500 with a 1080 screen becomes 540x405.
            if (width > screenWidth / 2) {
                int newWidth = screenWidth / 2;
                int newHeight = (int) (screenWidth / 2.0f / width * height);
                if (newHeight > screenHeight) {
                    newHeight = screenHeight;
                    newWidth *= screenHeight / newHeight;
                }
                Matrix matrix = new Matrix();
                matrix.postScale(newWidth / (float) width, newHeight / (float) height);
                photo = Bitmap.createBitmap(photo, 0, 0, width, height, matrix, true);
            } else if (height > screenHeight) {
                int newHeight = screenHeight;
                int newWidth = (int) (screenHeight / (float) newHeight * width);
                Matrix matrix = new Matrix();
                matrix.postScale(newWidth / (float) width, newHeight / (float) height);
                photo = Bitmap.createBitmap(photo, 0, 0, width, height, matrix, true);
            }
            int marginTop = (screenHeight - photo.getHeight()) / 2;
            int marginLeft = (screenWidth - photo.getWidth()) / 2;
            // Photos are centered and tagged "photo" with the current time, so each one has a
            // distinct tag.
            addStickerView(photo, marginLeft, marginTop, "photo" + System.currentTimeMillis());
        }
    }

    /**
     * Builds a free item with the same drag, rotate-handle and click wiring as the fixed figures.
     * Its tag is the caller's unique name, and it is never stored in stickerBoys.
     */
    private void addStickerView(Bitmap sticker, final int left, final int top, final String tag) {

        final TakePictureView stickerView = new TakePictureView(TakePictureActivity.this);
        stickerView.setClipChildren(false);
        stickerView.setClipToPadding(false);
        stickerView.setTag(tag);
        stickerView.setClickable(true);
        stickerView.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public final boolean onTouch(View v, MotionEvent event) {
                return TakePictureActivity.this.onViewTouch(event, stickerView, tag);
            }
        });
        stickerView.ivRotate.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public final boolean onTouch(View v, MotionEvent event) {
                return TakePictureActivity.this.rotateAndScaleView(event, stickerView);
            }
        });
        stickerView.setOnClickListener(new View.OnClickListener() {

            @Override
            public final void onClick(View v) {
                TakePictureActivity.this.selectView(stickerView, tag);
            }
        });
        // The view has to be added before its layout params are read, because RelativeLayout
        // supplies them when the view is added.
        rlIvContent.addView(stickerView);

        if (sticker != null) {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) stickerView.getLayoutParams();
            layoutParams.setMargins(left, top, 0, 0);
            stickerView.setLayoutParams(layoutParams);
            stickerView.ivPicture.setImageBitmap(sticker);
            // Center and radius are set after layout from the requested top-left margins. This is
            // what later drags and rotations start from.
            stickerView.post(new Runnable() {

                @Override
                public final void run() {
                    stickerView.centerX = left + stickerView.getWidth() / 2;
                    stickerView.centerY = top + stickerView.getHeight() / 2;

                    stickerView.radius = (int) (Math.sqrt(stickerView.getWidth() * stickerView.getWidth() + stickerView
                        .getHeight() * stickerView.getHeight()) / 2);
                }
            });
        }
        // The new item becomes the selection right away, so the tool buttons apply to it.
        setSelectedView(stickerView);
    }

    private void setSelectedView(TakePictureView stickerView) {
        // The previous item's frame is cleared before the new one is checked, so at most one item
        // shows a selection frame.
        if (selectedView != null) {
            selectedView.setCheck(false);
            selectedView = null;
            updateToolButtons();
        }
        stickerView.setCheck(true);
        selectedView = stickerView;
        updateToolButtons();
    }
}
