/*
 * Shows a full-screen pager of photos drawn from a list of posts, where each post contributes one
 * page per photo and a flat pager position is mapped to a post and photo by subtracting each
 * post's photo count in turn. The list arrives by EventBus after onCreate registers this activity,
 * and further posts are then fetched page by page using a search_id cursor. A trailing placeholder
 * post, whose single PhotoInfo is marked animated, stands for "more to load" and is removed or
 * re-added on each fetch. Like, tip, delete, report and save actions update the current post and
 * post sync events, and incoming sync or delete events update the local list and redraw the info
 * bars.
 */
package com.ralrelio.xiaodupi.view.PhotoBrowser.pictureviewer;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import android.Manifest;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.ralrelio.component.base.activity.BaseActivity;
import com.ralrelio.component.base.widget.button.ScaleButton;
import com.ralrelio.share.api.shareKit.analyticService.IModuleShareAnalyticService;
import com.ralrelio.xiaodupi.controller.main.photo.PhotoDetailActivity;
import com.ralrelio.xiaodupi.model.base.FootprintItem;
import com.ralrelio.xiaodupi.model.event.PhotoDeleteEvent;
import com.ralrelio.xiaodupi.model.event.PhotoSycEvent;
import com.ralrelio.xiaodupi.model.event.PictureViewSetDataEvent;
import com.ralrelio.xiaodupi.model.event.PictureViewSycEvent;
import com.ralrelio.xiaodupi.model.event.PictureViewerDeleteEvent;
import com.ralrelio.xiaodupi.view.PhotoBrowser.MyViewPager;
import com.ralrelio.xiaodupi.view.PhotoBrowser.PhotoBrowserViewPager;
import com.ralrelio.xiaodupi.view.largeimage.LargeImageView;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

import unnamed.BaseHttpClient;
import unnamed.BitmapLoadCallback;
import unnamed.BitmapSizeUtil;
import unnamed.DateFormatter;
import unnamed.TipsDialogUtils;
import de.greenrobot.event.EventBus;
import unnamed.EventBusAspect;
import unnamed.FileImageSource;
import unnamed.RequestManager;
import unnamed.ImageCache;
import unnamed.ImageSource;
import unnamed.ImageUtils;
import unnamed.PictureViewerPagerAdapter;
import unnamed.AppLogger;
import unnamed.ObjectArrayTask;
import unnamed.PermissionRequest;
import unnamed.PhotoInfo;
import unnamed.PhotoItemListener;
import unnamed.PreferenceUtils;
import unnamed.ReportHelper;
import unnamed.R;
import unnamed.SettingsRedirectListener;
import unnamed.SoundPlayer;
import unnamed.StreamImageSource;
import unnamed.ToastUtils;
import unnamed.UserManager;

public class PictureViewerActivity extends BaseActivity implements MyViewPager.OnPageChangeListener {
    private static final String TAG = PictureViewerActivity.class.getSimpleName();
    /**
     * Static description of the EventBus.register call, built once in the static initializer below
     * and used by onCreate to create the join point for this activity's registration.
     */
    private static final JoinPoint.StaticPart registerJoinPoint;

    static {
        Factory factory = new Factory("PictureViewerActivity.java", PictureViewerActivity.class);
        registerJoinPoint = factory.makeSJP("method-call", factory.makeMethodSig("1", "register", "de.greenrobot.event.EventBus", "java.lang.Object", "subscriber", "", "void"), 265);
    }
    /**
     * Index of the opened post and of the opened photo inside it; both are checked against the
     * list before use.
     */
    private int clickIndex, clickPosition;
    /**
     * Paging cursor sent with every fetch; it starts as the last post's weight and is replaced by
     * the server's pages.search_id after each response.
     */
    private String searchId;
    private String userId;
    /**
     * Posts in page order; the pager position of a post's first photo is the sum of
     * photoBrowserModels sizes of all posts before it.
     */
    List<FootprintItem> footprintItems = new ArrayList<>();
    /**
     * True when the logged-in user's id equals userId; it switches the menu between delete and
     * report and the tip area between a tip total and a tip button.
     */
    private boolean isOwner;
    /**
     * Flipped on each tap; after it becomes true the animation moves both bars off screen, and
     * after it becomes false they move back to rest.
     */
    private boolean isTopBarVisible = false;

    @BindView(R.id.view_pager)
    PhotoBrowserViewPager viewPager;
    @BindView(R.id.root)
    View root;
    @BindView(R.id.ll_control_panel)
    LinearLayout llControlPanel;
    @BindView(R.id.rl_bottom)
    RelativeLayout rlBottom;
    @BindView(R.id.rl_top)
    RelativeLayout rlTop;

    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.tv_date)
    TextView tvDate;
    @BindView(R.id.tv_position)
    TextView tvPosition;
    @BindView(R.id.tv_like_count)
    TextView tvLikeCount;
    @BindView(R.id.tv_comment_count)
    TextView tvCommentCount;
    @BindView(R.id.tv_tip_count)
    TextView tvTipCount;
    @BindView(R.id.iv_tip)
    ImageView ivTip;
    @BindView(R.id.rl_tip_count)
    RelativeLayout rlTipCount;
    @BindView(R.id.btn_save)
    ScaleButton btnSave;
    @BindView(R.id.rightBtn)
    ScaleButton rightBtn;
    @BindView(R.id.iv_like)
    ImageView ivLike;

    private PictureAdapter adapter;

    /**
     * Set while a page fetch is in flight so loadMore does not start a second one.
     */
    private boolean isLoading = false;
    /**
     * Set while a like request is in flight so repeated taps cannot send another.
     */
    private boolean isLiking = false;
    /**
     * Starts true, but loadMore still runs once because isFirstLoad is also true; afterwards it
     * mirrors the server's is_finish and also tells deleteItem whether a placeholder post ends the
     * list.
     */
    boolean isFinish = true;
    private boolean isFirstLoad = true;
    PopupWindow settingsPopup;

    /**
     * Total page count, the same sum that PictureAdapter.getCount computes.
     */
    static int pageCount(PictureViewerActivity activity) {
        int count = 0;
        for (int i = 0; i < activity.footprintItems.size(); i++) {
            count += activity.footprintItems.get(i).photoBrowserModels.size();
        }
        return count;
    }

    /**
     * Posts the same PhotoSycEvent as the like callbacks so other screens can take up this post's
     * counts and flags.
     */
    static void broadcastPhotoSync(FootprintItem item) {
        EventBus.getDefault().post(new PhotoSycEvent(item.contentId, FootprintItem.PHOTO, item.agreeNum, item.commentNum, item.isLike,
                item.tipGold, item.isFinishTip, 0, false, item.isHaveVote, item.voteId, item.details, item.mineVote));
    }

    /**
     * Package-visible static path into the private deleteItem.
     */
    static void removeDeletedPost(PictureViewerActivity activity, FootprintItem item) {
        activity.deleteItem(item);
    }

    /**
     * Builds one PhotoInfo per photo: the large URL is loaded first, and the fallback is the
     * multi-image URL when the post has more than one photo and the single-image URL otherwise,
     * the same rule loadMore applies.
     */
    static void buildPhotoInfos(FootprintItem item) {
        List<PhotoInfo> photoInfos = new ArrayList<>();
        for (int i = 0; i < item.photos.size(); i++) {
            PhotoInfo photoInfo = new PhotoInfo();
            photoInfo.mediumUrl = item.photos.get(i).largeImageUrl;
            photoInfo.fallbackUrl = item.photos.size() > 1 ? item.photos.get(i).multiImageUrl : item.photos.get(i).singleImageUrl;
            photoInfos.add(photoInfo);
        }
        item.photoBrowserModels = photoInfos;
    }

    static void showDeleteConfirm(PictureViewerActivity activity) {
        TipsDialogUtils.showConfirmDialog(activity, "确定要删除此图所在帖子嘛？",
                new PictureViewerDeleteConfirmListener(activity));
    }

    static void reportCurrentItem(PictureViewerActivity activity) {
        ReportHelper.report(activity, activity.getCurItem(), new PictureViewerReportDismissCallback(activity));
    }

    /**
     * Clears the like guard and always returns false; clearFirstLoadFlag and clearLoadingFlag
     * below follow the same pattern for their flags.
     */
    static boolean clearLikingFlag(PictureViewerActivity activity) {
        activity.isLiking = false;
        return false;
    }

    static boolean clearFirstLoadFlag(PictureViewerActivity activity) {
        activity.isFirstLoad = false;
        return false;
    }

    /**
     * Appends the "more to load" placeholder; the animated flag on its one PhotoInfo is what
     * loadMore checks to find and remove it.
     */
    static void appendLoadingPlaceholder(PictureViewerActivity activity) {
        FootprintItem emptyItem = new FootprintItem();
        PhotoInfo info = new PhotoInfo();
        info.animated = true;
        emptyItem.photoBrowserModels.add(info);
        activity.footprintItems.add(emptyItem);
    }

    static boolean clearLoadingFlag(PictureViewerActivity activity) {
        activity.isLoading = false;
        return false;
    }

    /**
     * Top bar moves between 0 and minus its own height and the bottom bar between 0 and the
     * control panel's height, both over 200 ms linearly and together; example with a 120 px top
     * bar: toggling to true slides it from 0 to -120.
     */
    static void toggleBars(PictureViewerActivity activity) {
        activity.isTopBarVisible = !activity.isTopBarVisible;
        ObjectAnimator animatorTop = ObjectAnimator.ofFloat(activity.rlTop, "translationY",
                new float[]{activity.isTopBarVisible ? 0.0F : -activity.rlTop.getHeight(),
                activity.isTopBarVisible ? -activity.rlTop.getHeight() : 0.0F});
        animatorTop.setDuration(200L);
        animatorTop.setInterpolator(new LinearInterpolator());
        ObjectAnimator animatorBottom = ObjectAnimator.ofFloat(activity.rlBottom, "translationY",
                new float[]{activity.isTopBarVisible ? 0.0F : activity.llControlPanel.getHeight(),
                activity.isTopBarVisible ? activity.llControlPanel.getHeight() : 0.0F});
        animatorBottom.setDuration(200L);
        animatorBottom.setInterpolator(new LinearInterpolator());
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.play(animatorTop).with(animatorBottom);
        animatorSet.start();
    }

    /**
     * Saving runs on its own thread.
     */
    static void saveCurrentImage(PictureViewerActivity activity) {
        new PictureViewerSaveImageThread(activity).start();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Any Throwable from setup is rethrown unchecked through rethrow$, so checked exceptions
        // leave without a throws clause.
        try {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.layout_picture_viewer);
            ButterKnife.bind(this);
            // Event bus registration, routed through the aspect
            EventBus eventBus = EventBus.getDefault();
            // The register call is not made directly; the bus, this subscriber and a join point
            // built from registerJoinPoint are packed into an ObjectArrayTask closure and handed
            // to EventBusAspect's around advice.
            JoinPoint joinPoint = Factory.makeJP(registerJoinPoint, eventBus, eventBus, this);
            EventBusAspect.getInstance();
            Object[] args = {eventBus, this, joinPoint};
            EventBusAspect.aroundEventBusSkipRegistered(new ObjectArrayTask(args).linkClosureAndJoinPoint());
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    /**
     * Receives the list to show and the tapped post and photo, and sets up the pager; it finishes
     * the activity when either index lies past the end of its list.
     */
    public void onEvent(PictureViewSetDataEvent event) {
        footprintItems.clear();
        footprintItems.addAll(event.getFootprintItemList());
        if (footprintItems.size() - 1 < event.getClickIndex()) {
            AppLogger.error(TAG, "index 数组下标越界！");
            finish();
            return;
        }
        clickIndex = event.getClickIndex();
        if (event.getClickPosition() >= footprintItems.get(clickIndex).photoBrowserModels.size()) {
            AppLogger.error(TAG, "clickPosition 数组下标越界！");
            finish();
            return;
        }
        clickPosition = event.getClickPosition();
        // The last post's weight seeds the paging cursor, so the next fetch continues after the
        // posts already given.
        searchId = footprintItems.get(footprintItems.size() - 1).weight;
        userId = event.getUserId();
        isOwner = TextUtils.equals(UserManager.INSTANCE.getUser(this).userId, userId);
        viewPager.setOffscreenPageLimit(2);
        viewPager.setMinPageOffset(0.82f);
        adapter = new PictureAdapter(this);
        viewPager.setAdapter(adapter);
        viewPager.setOnPageChangeListener(this);
        // Converts the tapped post and photo into a flat position: with posts of 3, 2 and 4
        // photos, clickIndex 2 and clickPosition 1 give 3 + 2 + 1 = 6.
        int position = 0;
        int countBefore = clickIndex;
        int countMore = clickPosition;
        for (int i = 0; i < footprintItems.size(); i++) {
            if (i == countBefore) {
                position += countMore;
                break;
            }
            position += footprintItems.get(i).photoBrowserModels.size();
        }
        viewPager.setCurrentItem(position);
        // Position 0 is selected by hand here so the first page still runs onPageSelected's
        // loading and view update.
        if (position == 0) {
            onPageSelected(position);
        }
        viewPager.setSupportDamping(true);
        viewPager.setOnDragFinishListner(new PictureViewerNoMorePhotosDragListener(this));
        updateView();
        // The first fetch always runs, since isFirstLoad is still true.
        loadMore();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Unregistering and dropping the adapter keep the bus and pending callbacks from reaching
        // this finished activity.
        adapter = null;
    }

    @OnClick(R.id.leftBtn)
    void onLeftBtnClick() {
        finish();
    }

    @OnClick(R.id.rightBtn)
    void onRightBtnClick() {
        // A new popup is built on every tap; it is measured unconstrained first so its width is
        // known before placement.
        View view = LayoutInflater.from(this).inflate(R.layout.layout_picture_viewer_setings, null);
        settingsPopup = new PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        view.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        // Centres the popup under the button: a 80 px button and a 120 px popup give 40 - 60 =
        // -20.
        int xOffset = rightBtn.getWidth() / 2 - view.getMeasuredWidth() / 2;
        int yOffset = 0;
        // Giving the popup a background lets setOutsideTouchable dismiss it on a tap outside.
        settingsPopup.setBackgroundDrawable(new BitmapDrawable());
        settingsPopup.setOutsideTouchable(true);
        settingsPopup.showAsDropDown(rightBtn, xOffset, yOffset);
        ScaleButton btnDelete = (ScaleButton) view.findViewById(R.id.btn_delete);
        // Non-owners get the same button relabelled as report, and the click handler below
        // branches on isOwner the same way.
        if (!isOwner) {
            btnDelete.setText("举报");
        }
        btnDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isOwner) {
                    TipsDialogUtils.showConfirmDialog(PictureViewerActivity.this, "确定要删除此图所在帖子嘛？",
                            new PictureViewerDeleteConfirmListener(PictureViewerActivity.this));
                } else {
                    ReportHelper.report(PictureViewerActivity.this, getCurItem(),
                            new PictureViewerReportDismissCallback(PictureViewerActivity.this));
                }
            }
        });
        setupSaveButton();
    }

    /**
     * Shows the popup's save button only when the current photo's file is already in the image
     * cache; onPageSelected calls it again once a photo finishes loading. Saving first requests
     * storage read and write permission, and a refusal sends the user to a settings prompt.
     */
    private void setupSaveButton() {
        if (settingsPopup == null) return;
        ScaleButton btnSave = (ScaleButton) settingsPopup.getContentView().findViewById(R.id.btn_save);
        if (getCurrentFile() != null) {
            btnSave.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    PermissionRequest.Builder request = PermissionRequest.builder(PictureViewerActivity.this)
                            .permissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
                    request.grantedCallback = new PictureViewerSavePermissionCallback(PictureViewerActivity.this);
                    request.deniedCallback = new SettingsRedirectListener(PictureViewerActivity.this, "读写SD卡权限被拒绝,请到权限中开启");
                    request.request();
                }
            });
            btnSave.setVisibility(View.VISIBLE);
        } else {
            btnSave.setVisibility(View.GONE);
        }
    }

    /**
     * Posts the deletion to other screens, then removes the post here and picks a new page near
     * the one shown; with fewer than two posts, placeholder included, it just finishes.
     */
    private void deleteItem(FootprintItem item) {
        EventBus.getDefault().post(new PhotoDeleteEvent(item.shareKey));
        ToastUtils.INSTANCE.showToast(getString(R.string.delete_success));
        if (footprintItems.size() >= 2) {
            int items = viewPager.getCurrentItem();
            if (footprintItems.size() <= 0) {
                AppLogger.error(TAG, "数据异常");
                finish();
            }
            // Finds the post holding the current page: with posts of 2 and 3 photos and page 3, 3
            // - 2 = 1 then 1 - 3 = -2, so photos is 1.
            int photos = -1;
            for (int i = 0; i < footprintItems.size(); i++) {
                items -= footprintItems.get(i).photoBrowserModels.size();
                if (items < 0) {
                    photos = i;
                    break;
                }
            }
            footprintItems.remove(item);
            // base is 1 when a placeholder ends the list, so it is not treated as a real post when
            // testing whether photos now lies past the last real one.
            int base = isFinish ? 0 : 1;
            int pos = 0;
            // If the current post index now lies past the last real post, the last photo of the
            // post before it is shown; example with A(2), B(3) and a placeholder, on page 3 of B:
            // after removing B, photos drops to 0 and pos becomes 2 - 1 = 1, A's last photo.
            // Otherwise pos is the first page of the post that now sits at that index.
            if (photos > footprintItems.size() - 1 - base) {
                photos -= 1;
                for (int i = 0; i < footprintItems.size(); i++) {
                    pos += footprintItems.get(i).photoBrowserModels.size();
                    if (photos == i) {
                        pos -= 1;
                        break;
                    }
                }
            } else {
                for (int i = 0; i < footprintItems.size(); i++) {
                    if (photos == i) {
                        break;
                    }
                    pos += footprintItems.get(i).photoBrowserModels.size();
                }
            }
            adapter.notifyDataSetChanged();
            viewPager.setCurrentItem(pos);
            updateView();
        } else {
            finish();
        }
    }

    @OnClick(R.id.rl_like)
    void onRlLikeClick() {
        // Likes are applied at once on screen, and the error callback undoes the count and flag,
        // so the shown state flips back only if the request fails.
        if (isLiking || !hasCurrentItem()) return;
        isLiking = true;
        SoundPlayer.getInstance().playSound(this, R.raw.button);
        final FootprintItem item = getCurItem();
        if (item.isLike) {
            item.agreeNum--;
        } else {
            item.agreeNum++;
        }
        item.isLike = !item.isLike;
        updateView();
        Map<String, Object> params = new HashMap<>();
        params.put("user_photo_id", item.contentId);
        postHTTPData("xdp/agreeUserPhoto", params, null, false, false, new RequestManager.DataCallback() {
            @Override
            public void onData(Object result) {
                isLiking = false;
                EventBus.getDefault().post(new PhotoSycEvent(item.contentId, FootprintItem.PHOTO, item.agreeNum, item.commentNum, item.isLike, item.tipGold, item.isFinishTip, 0, false, item.isHaveVote, item.voteId, item.details, item.mineVote));
            }
        }, new RequestManager.ErrorCallback() {
            @Override
            public void onError(BaseHttpClient.RequestError error) {
                isLiking = false;
                if (item.isLike) {
                    item.agreeNum--;
                } else {
                    item.agreeNum++;
                }
                item.isLike = !item.isLike;
                updateView();
                EventBus.getDefault().post(new PhotoSycEvent(item.contentId, FootprintItem.PHOTO, item.agreeNum, item.commentNum, item.isLike, item.tipGold, item.isFinishTip, 0, false, item.isHaveVote, item.voteId, item.details, item.mineVote));
            }
        });
        ((IModuleShareAnalyticService) ARouter.getInstance().build("/moduleShare/AnalyticService").navigation())
                .trackEvent("photo_like_click");
    }

    @OnClick(R.id.iv_tip)
    void onIvTipClick() {
        if (!hasCurrentItem()) return;
        final FootprintItem item = getCurItem();
        if (TextUtils.equals(item.uid, UserManager.INSTANCE.getUserId(this))) {
            ToastUtils.INSTANCE.showToast("自己的帖子还是让朋友来打赏吧~");
            return;
        }
        if (item.isFinishTip) {
            Toast.makeText(this, "小主已经打赏过该帖了~", Toast.LENGTH_SHORT).show();
            return;
        }
        // The tip is refused, in order, for one's own post, an already tipped post, a first-level
        // value below the stored TipPhotoLevel (0 if unset) and a post flagged isTipEnough;
        // otherwise 5 gold are sent for this post.
        int tipPhotoLevel = PreferenceUtils.get(this, "TipPhotoLevel", 0);
        if (UserManager.INSTANCE.getUser(this).levelMapChange.levelExps.get(0).level < tipPhotoLevel) {
            Toast.makeText(this, "到达" + tipPhotoLevel + "级才能解锁打赏功能哦~", Toast.LENGTH_SHORT).show();
            return;
        }
        if (item.isTipEnough) {
            Toast.makeText(this, getString(R.string.dialog_enough), Toast.LENGTH_SHORT).show();
            return;
        }

        Map<String, Object> params = new HashMap<>();
        params.put("gold", 5);
        params.put("channel_id", item.contentId);
        postHTTPData("xdpInteraction/tipPhoto", params, JSONObject.class, true, true, new PictureViewerTipSuccessCallback(this, item));
    }

    @OnClick(R.id.rl_tip_count)
    void onRlTipCountClick() {
        // Only owners can open comments from the tip total area, which updateView makes visible
        // only to owners.
        if (isOwner) {
            openComments();
        }
    }

    @OnClick(R.id.rl_comment)
    void onRlCommentClick() {
        openComments();
    }

    private void openComments() {
        if (hasCurrentItem()) {
            Intent intent = new Intent(this, PhotoDetailActivity.class);
            intent.putExtra("ItemId", getCurItem().contentId);
            startActivity(intent);
        }
    }

    /**
     * Redraws the info bars for the current page; it returns early when the pager position maps to
     * no post.
     */
    final void updateView() {
        if (!hasCurrentItem()) return;

        int positon = viewPager.getCurrentItem();

        FootprintItem item = getCurItem();
        String indexStr = "";
        // Builds the "n/m" label: with posts of 3 and 2 photos and position 4, 4 - 3 = 1 then 1 -
        // 2 = -1, so -1 + 2 + 1 = 2 gives "2/2"; posts with one photo show no label.
        int countBefore = positon;
        for (int i = 0; i < footprintItems.size(); i++) {
            int countMore = footprintItems.get(i).photoBrowserModels.size();
            countBefore -= countMore;
            if (countBefore < 0) {
                if (countMore != 1) {
                    indexStr = (countBefore + countMore + 1) + "/" + countMore;
                }
                break;
            }
        }
        tvPosition.setText(indexStr);

        if (item.isToday()) {
            tvDate.setText("今日");
        } else {
            tvDate.setText(item.time != null ? DateFormatter.format(item.time) : "");
        }

        // Gives the text view the content, or an empty string when content is null.
        SpannableString textContent = new SpannableString(TextUtils.isEmpty(item.content) ? item.content != null ? item.content : "" : item.content);
        PhotoItemListener.setSpannableText(this, tvContent, textContent);
        tvContent.setBackgroundResource(TextUtils.isEmpty(item.content) ? R.color.transparent : R.color.picture_viewer_content);

        tvLikeCount.setText(item.agreeNum == 0 ? "" : String.valueOf(item.agreeNum));
        tvCommentCount.setText(item.commentNum == 0 ? "" : item.getCommentNumStr());
        if (TextUtils.equals(item.type, FootprintItem.PHOTO)) {
            if (isOwner) {
                ivTip.setVisibility(View.GONE);
                rlTipCount.setVisibility(View.VISIBLE);
                if (item.tipGold > 0) {
                    tvTipCount.setVisibility(View.VISIBLE);
                    tvTipCount.setText(item.tipGold + "");
                } else {
                    tvTipCount.setVisibility(View.GONE);
                }
            } else {
                ivTip.setVisibility(View.VISIBLE);
                ivTip.setBackgroundResource(item.isFinishTip ? R.drawable.yf_btn_yishang : R.drawable.yf_btn_shang);
                rlTipCount.setVisibility(View.GONE);
            }
        } else {
            ivTip.setVisibility(View.GONE);
            rlTipCount.setVisibility(View.GONE);
        }
        // Overrides the text set earlier: 10000 or more shows thousands with "k", so 12345 becomes
        // "12k", and 0 or less hides the count while keeping its space.
        tvLikeCount.setVisibility(View.VISIBLE);
        if (item.agreeNum >= 10000) {
            tvLikeCount.setText(item.agreeNum / 1000 + "k");
        } else if (item.agreeNum > 0) {
            tvLikeCount.setText(item.agreeNum + "");
        } else {
            tvLikeCount.setVisibility(View.INVISIBLE);
        }
        ivLike.setSelected(item.isLike);
        tvLikeCount.setSelected(item.isLike);
    }

    @Override
    public final void onPageSelected(final int position) {
        if (!hasCurrentItem()) return;
        // Fetches more when the page is one of the last two, or when it is page 0 of a list with
        // under two pages; with 10 pages, positions 8 and 9 trigger it, so reaching the
        // placeholder starts a fetch.
        if ((adapter.getCount() > 1 && position >= adapter.getCount() - 2
                || position == 0 && adapter.getCount() < 2)) {
            loadMore();
        }
        updateView();
        // Only photos missing from the disk cache are loaded here.
        if (ImageCache.getFile(getPhotoModel(position).mediumUrl) == null) {
            ImageUtils.with(this).load(getPhotoModel(position).mediumUrl)
                    .asBitmap().listener(new BitmapLoadCallback() {
                @Override
                public void onLoaded(Object bitmap, String localPath) {
                    // The bitmap is re-encoded as a JPEG stream at quality 100 to build a stream
                    // image source.
                    final ByteArrayOutputStream bos = new ByteArrayOutputStream();
                    ((Bitmap) bitmap).compress(Bitmap.CompressFormat.JPEG, 100, bos);
                    StreamImageSource streamImageSource = new StreamImageSource(new ByteArrayInputStream(bos.toByteArray()));
                    PictureViewerPagerAdapter pagerAdapter = adapter;
                    // The view for this position may already be gone if the user paged away, so a
                    // null view leaves the result unused.
                    LargeImageView view = pagerAdapter.largeImages.get(position);
                    if (view != null) {
                        view.setImage(streamImageSource);
                        // A bitmap whose width or height is oversized is set through the adapter's
                        // stream source; others are set directly.
                        if (BitmapSizeUtil.isOversized(((Bitmap) bitmap).getWidth()) || BitmapSizeUtil.isOversized(((Bitmap) bitmap).getHeight())) {
                            view.setImage(adapter.getItemData(bitmap));
                        } else {
                            view.setImage((Bitmap) bitmap);
                        }
                        // Tags the view as loaded so the image tag can be checked on it, then
                        // refreshes the save button now that the file may be cached.
                        view.setTag(R.id.image_tag_glide, Boolean.TRUE);
                        setupSaveButton();
                    }
                }

                @Override
                public void onStart() {
                }
            }).submit();
        }
    }

    private void loadMore() {
        // Skips the call while a fetch is running, and once the server has reported the end after
        // the first response.
        if (isLoading || (isFinish && !isFirstLoad)) return;
        isLoading = true;
        Map<String, Object> params = new HashMap<>();
        params.put("search_id", searchId);
        params.put("uid", userId);
        postHTTPData("xdpInfo/getUserPersonalPhotoImageList", params, null, false, false, new RequestManager.DataCallback() {
            @Override
            public void onData(Object result) {
                isFirstLoad = false;
                JSONObject jsonObject = (JSONObject) result;
                JSONArray jsonArray = jsonObject.optJSONArray("result");
                JSONObject page = jsonObject.optJSONObject("pages");
                // Takes the next cursor and end flag from the pages object; is_finish of 1 means
                // no more posts.
                searchId = page.optString("search_id");
                isFinish = page.optInt("is_finish") == 1;
                // With new posts, the placeholder is dropped, the posts are appended with their
                // PhotoInfo lists, and a new placeholder is added only if more remain, so at most
                // one placeholder stays at the end.
                if (jsonArray != null && jsonArray.length() > 0) {
                    FootprintItem footprintItem = footprintItems.get(footprintItems.size() - 1);
                    List<PhotoInfo> photoInfos = footprintItem.photoBrowserModels;
                    if (photoInfos.size() > 0 && photoInfos.get(0).animated) {
                        footprintItems.remove(footprintItems.size() - 1);
                    }
                    for (int i = 0; i < jsonArray.length(); i++) {
                        FootprintItem item = new FootprintItem(PictureViewerActivity.this, jsonArray.optJSONObject(i));
                        List<PhotoInfo> photoInfos2 = new ArrayList<>();
                        for (int j = 0; j < item.photos.size(); j++) {
                            PhotoInfo photoInfo = new PhotoInfo();
                            photoInfo.mediumUrl = item.photos.get(j).largeImageUrl;
                            photoInfo.fallbackUrl = (item.photos.size() > 1 ? item.photos.get(j).multiImageUrl : item.photos.get(j).singleImageUrl);
                            photoInfos2.add(photoInfo);
                        }
                        item.photoBrowserModels = photoInfos2;
                        footprintItems.add(item);
                    }
                    if (!isFinish) {
                        // Placeholder page while more photos remain to be loaded
                        FootprintItem emptyItem = new FootprintItem();
                        PhotoInfo info = new PhotoInfo();
                        info.animated = true;
                        emptyItem.photoBrowserModels.add(info);
                        footprintItems.add(emptyItem);
                    }
                    adapter.notifyDataSetChanged();
                } else if (isFinish) {
                    List<PhotoInfo> lastInfos = footprintItems.get(footprintItems.size() - 1).photoBrowserModels;
                    if (lastInfos.size() > 0 && lastInfos.get(0).animated) {
                        footprintItems.remove(footprintItems.size() - 1);
                        adapter.notifyDataSetChanged();
                    }
                }
                isLoading = false;
            }
        }, new RequestManager.ErrorCallback() {
            @Override
            public void onError(BaseHttpClient.RequestError error) {
                isLoading = false;
            }
        });
    }

    final FootprintItem getCurItem() {
        return getFootprintItem(viewPager.getCurrentItem());
    }

    /**
     * Returns the post holding flat position count: with posts of 3 and 2 photos, position 3 gives
     * 3 - 3 = 0, then 0 - 2 = -2, so the second post. It returns null past the last page.
     */
    private FootprintItem getFootprintItem(int count) {
        int countBefore = count;
        for (int i = 0; i < footprintItems.size(); i++) {
            int countMore = footprintItems.get(i).photoBrowserModels.size();
            countBefore -= countMore;
            if (countBefore < 0) {
                return footprintItems.get(i);
            }
        }
        return null;
    }

    /**
     * Same walk as getFootprintItem, but returns the photo at index countMore + countBefore:
     * position 3 gives 2 + (-2) = 0, the first photo of the second post.
     */
    private PhotoInfo getPhotoModel(int count) {
        int countBefore = count;
        for (int i = 0; i < footprintItems.size(); i++) {
            int countMore = footprintItems.get(i).photoBrowserModels.size();
            countBefore -= countMore;
            if (countBefore < 0) {
                return footprintItems.get(i).photoBrowserModels.get(countMore + countBefore);
            }
        }
        return null;
    }

    /**
     * Copies counts and flags from another screen into every post matching both content id and
     * type, and redraws once if any matched.
     */
    public void onEvent(final PictureViewSycEvent event) {
        boolean needFresh = false;
        for (FootprintItem footprintItem : footprintItems) {
            if (footprintItem.contentId != null && footprintItem.type.equals(event.contentType)
                    && footprintItem.contentId.equals(event.photoId)) {
                footprintItem.agreeNum = event.agreeNum;
                footprintItem.isLike = event.isLike;
                footprintItem.commentNum = event.commentNum;
                footprintItem.tipGold = event.tipGold;
                footprintItem.isFinishTip = event.isFinishTip;
                footprintItem.reward = event.reward;
                footprintItem.isAccept = event.isAccept;
                footprintItem.isHaveVote = event.isHaveVote;
                footprintItem.voteId = event.voteId;
                footprintItem.details = event.details;
                footprintItem.mineVote = event.mineVote;
                needFresh = true;
            }
        }
        if (needFresh) {
            updateView();
        }
    }

    /**
     * Deletes the first photo post whose share key matches; the loop stops right away because
     * deleteItem removes from the list being iterated, which would otherwise throw a
     * ConcurrentModificationException.
     */
    public void onEvent(final PictureViewerDeleteEvent event) {
        for (FootprintItem footprintItem : footprintItems) {
            if (footprintItem.type != null && footprintItem.type.equals(FootprintItem.PHOTO)
                    && event.deleteKey != null && footprintItem.shareKey != null &&
                    footprintItem.shareKey.equals(event.deleteKey)) {
                deleteItem(footprintItem);
                break;
            }
        }
    }

    private boolean hasCurrentItem() {
        return getCurItem() != null;
    }

    /**
     * Returns the cached file for the current page's main URL, or null when it is not cached yet.
     */
    final File getCurrentFile() {
        return ImageCache.getFile(getPhotoModel(viewPager.getCurrentItem()).mediumUrl);
    }

    /**
     * Throws the given Throwable unchecked by casting to a type parameter; the RuntimeException
     * return type lets callers write throw rethrow$(e).
     */
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * Bridges the base pager adapter to this activity's post list, translating each flat position
     * through getPhotoModel.
     */
    final class PictureAdapter extends PictureViewerPagerAdapter {

        PictureAdapter(Context context) {
            super(context);
        }

        @Override
        protected PhotoInfo getPhotoInfo(int position) {
            return getPhotoModel(position);
        }

        @Override
        public int getCount() {
            int count = 0;
            for (int i = 0; i < footprintItems.size(); i++) {
                count += footprintItems.get(i).photoBrowserModels.size();
            }
            return count;
        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE makes the pager rebuild every page on notifyDataSetChanged, which
            // deletion and placeholder changes need because they shift positions.
            return POSITION_NONE;
        }

        @Override
        protected void onImageLoaded(int position, boolean loaded) {
            // Records on the photo itself whether its image loaded.
            getPhotoModel(position).loaded = loaded;
        }

        @Override
        protected ImageSource getItemData(Object object) {
            // Converts a load result to a source: a Bitmap becomes a JPEG stream at quality 100,
            // an existing File becomes a file source, and anything else returns null.
            ImageSource imageSource = null;
            if (object == null) { // 加载失败
            } else if (object instanceof Bitmap) {
                final ByteArrayOutputStream bos = new ByteArrayOutputStream();
                ((Bitmap) object).compress(Bitmap.CompressFormat.JPEG, 100, bos);
                imageSource = new StreamImageSource(new ByteArrayInputStream(bos.toByteArray()));
            } else if (object instanceof File && ((File) object).exists()) {
                imageSource = new FileImageSource((File) object);
            }
            return imageSource;
        }

        @Override
        protected File getCachedFile(String url) {
            return ImageCache.getFile(url);
        }

        @Override
        public void onClick(View view) {
            // A tap on the large image shows or hides the bars with the same animation as
            // toggleBars.
            switch (view.getId()) {
                case R.id.iv_large:
                    if (isTopBarVisible) {
                        isTopBarVisible = false;
                    } else {
                        isTopBarVisible = true;
                    }
                    ObjectAnimator animatorTop = ObjectAnimator.ofFloat(rlTop, "translationY", new float[]{isTopBarVisible ? 0 : -rlTop.getHeight(), isTopBarVisible ? -rlTop.getHeight() : 0});
                    animatorTop.setDuration(200);
                    animatorTop.setInterpolator(new LinearInterpolator());

                    ObjectAnimator animatorBottom = ObjectAnimator.ofFloat(rlBottom, "translationY", new float[]{isTopBarVisible ? 0 : llControlPanel.getHeight(), isTopBarVisible ? llControlPanel.getHeight() : 0});
                    animatorBottom.setDuration(200);
                    animatorBottom.setInterpolator(new LinearInterpolator());

                    AnimatorSet animatorSet = new AnimatorSet();
                    animatorSet.play(animatorTop).with(animatorBottom);
                    animatorSet.start();
                    break;
            }
        }
    }

}
