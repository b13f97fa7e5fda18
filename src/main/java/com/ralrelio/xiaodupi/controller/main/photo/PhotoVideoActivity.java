/*
 * Shows photo and video posts one page at a time in a vertical RecyclerView, starting from the
 * post id given in the ItemId extra and fetching batches of limit posts from xdp/getPhotoVideoList
 * with a search_id cursor. RecyclerPageHelper reports page changes to onPageChanged, which records
 * currentPosition, loads the next batch at the last page and posts a VideoPageChangeEvent; onPause
 * and onResume post the same event flagged as pause or resume. Item views call back here for likes
 * and tips, the share button opens a share sheet that can delete the user's own post, and leaving
 * the page hands the first post back as the result.
 */
package com.ralrelio.xiaodupi.controller.main.photo;

import unnamed.UserManager;
import unnamed.BaseHttpClient;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralrelio.xiaodupi.R;
import com.ralrelio.xiaodupi.controller.main.photo.view.PhotoTipDialog;
import com.ralrelio.xiaodupi.controller.main.photo.view.PhotoVideoItemView;
import com.ralrelio.xiaodupi.model.base.FootprintItem;
import com.ralrelio.component.base.model.user.User;
import com.ralrelio.component.base.model.event.LevelEvent;
import com.ralrelio.xiaodupi.model.event.PhotoDeleteEvent;
import com.ralrelio.xiaodupi.model.event.PhotoSycEvent;
import com.ralrelio.xiaodupi.model.event.VideoPageChangeEvent;
import com.ralrelio.xiaodupi.model.photo.PhotoItem;
import com.ralrelio.xiaodupi.model.photo.PhotoTipItem;
import com.ralrelio.xiaodupi.model.reward.Reward;
import com.ralrelio.component.base.widget.LoadMoreView;
import com.ralrelio.component.base.widget.NetworkErrorView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;


import unnamed.RequestManager;
import unnamed.PreferenceUtils;
import de.greenrobot.event.EventBus;
import unnamed.BackActivity;
import unnamed.RecyclerPageHelper;
import unnamed.PhotoVideoAdapter;
import com.jude.swipbackhelper.SwipeBackHelper;
import unnamed.TypedPhotoListModel;
import com.alibaba.android.arouter.launcher.ARouter;
import com.ralrelio.share.api.shareKit.analyticService.IModuleShareAnalyticService;
import unnamed.JsonConverter;
import unnamed.AppLogger;
import unnamed.ShareManager;
import unnamed.ShareListener;
import unnamed.ShareStyle;
import unnamed.ShareType;

public class PhotoVideoActivity extends BackActivity
        implements RecyclerPageHelper.OnPageChangeListener, PhotoVideoItemView.ItemActionListener {

    @BindView(R.id.network_error_view)
    NetworkErrorView networkErrorView;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    /**
     * The adapter receives this same list; batches are appended in server order, and page
     * positions index into it.
     */
    private List<PhotoItem> photoItems = new ArrayList<>();
    private RecyclerPageHelper pageHelper = new RecyclerPageHelper();
    /**
     * Guards against overlapping page loads: it is LOADING while a next-page request is out, and
     * LOAD_MORE or NO_MORE once that request ends.
     */
    private LoadMoreView.LoadingType loadMoreState;
    private LinearLayoutManager layoutManager;
    private PhotoVideoAdapter adapter;
    /**
     * Cursor taken from each successful response and sent back with the next request; it is 0
     * until the first response arrives.
     */
    private long searchId;
    /**
     * Page size, sent as limit with every list request.
     */
    private long limit = 10;
    /**
     * Taken from the server's isFinish; once it is true, no further page is requested.
     */
    private boolean isFinish = false;
    /**
     * Index of the page on screen. onPageChanged keeps it up to date, and clickShare, onTipClicked
     * and the pause and resume events read it.
     */
    private int currentPosition = 0;
    /**
     * Post id from the ItemId extra, sent as photo_id with every list request.
     */
    private String itemId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_photo_video);

        super.onCreate(savedInstanceState);

        SwipeBackHelper.onCreate(this);
        SwipeBackHelper.getCurrentPage(this).setSwipeBackEnable(true)
                .setSwipeSensitivity(0.5f)
                .setSwipeRelateEnable(true)
                .setSwipeRelateOffset(300);

        itemId = getIntent().getStringExtra("ItemId");
        String userJson = getIntent().getStringExtra("CommentUser");
        // The commenting user must be parsed before initRecyclerView hands commentUser to the
        // adapter; without the extra it stays null.
        if (userJson != null) {
            commentUser = JsonConverter.Holder.INSTANCE.fromJson(userJson, User.class);
        }

        ButterKnife.bind(this);
        initRecyclerView();
        loadData(true);
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        SwipeBackHelper.onPostCreate(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        SwipeBackHelper.onDestroy(this);
    }

    @Override
    protected void onLeavePage() {
        super.onLeavePage();
        // Nothing is returned while no post has loaded. Both the result and the sync event carry
        // the first loaded post, not the one on screen.
        if (photoItems.size() != 0) {
            PhotoItem photoItem = photoItems.get(0);
            // Only the user's own post is broadcast as a PhotoSycEvent, carrying its like count,
            // like flag, tip and vote state.
            if (photoItem != null && photoItem.isMine) {
                PhotoSycEvent photoSycEvent = new PhotoSycEvent(photoItem.itemId, FootprintItem.PHOTO,
                        photoItem.agreeNum,
                        photoItem.totalNum, photoItem.isLike,
                        photoItem.tipGold, photoItem.isFinishTip, 0, false,
                        photoItem.isHaveVote, photoItem.voteId, photoItem.voteDetails, photoItem.mineVote);
                EventBus.getDefault().post(photoSycEvent);
            }

            // ItemIndex is passed back unchanged, or -1 when the caller supplied none.
            int imageIndex = getIntent().getIntExtra("ItemIndex", -1);
            Intent intent = new Intent();
            intent.putExtra("ItemIndex", imageIndex);
            intent.putExtra("PhotoItem", photoItem);
            setResult(RESULT_OK, intent);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Posted with the current page index; onResume posts the same event flagged as resume.
        VideoPageChangeEvent videoPageChangeEvent = new VideoPageChangeEvent(currentPosition);
        videoPageChangeEvent.setPause(true);
        EventBus.getDefault().post(videoPageChangeEvent);
    }

    @Override
    protected void onResume() {
        super.onResume();
        VideoPageChangeEvent videoPageChangeEvent = new VideoPageChangeEvent(currentPosition);
        videoPageChangeEvent.setResume(true);
        EventBus.getDefault().post(videoPageChangeEvent);
    }

    private void initRecyclerView() {
        // The list stays invisible until the first batch arrives and onSuccess makes it visible.
        recyclerView.setVisibility(View.INVISIBLE);
        setLoadMoreState(LoadMoreView.LoadingType.NONE);
        pageHelper.attach(recyclerView);
        pageHelper.setOnPageChangeListener(this);
        recyclerView.setHasFixedSize(true);
        layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);

        recyclerView.setLayoutManager(layoutManager);
        pageHelper.setup();

        adapter = new PhotoVideoAdapter(this, photoItems);
        adapter.commentUser = commentUser;
        recyclerView.setAdapter(adapter);
    }

    private void setLoadMoreState(LoadMoreView.LoadingType state) {
        loadMoreState = state;
    }

    private void loadData(final boolean isRefresh) {
        Map<String, Object> param = new HashMap<>();
        param.put("limit", limit);
        param.put("search_id", searchId);
        param.put("photo_id", itemId);

        postHTTPData("xdp/getPhotoVideoList", param,
                JSONObject.class, isRefresh, true,
                new RequestManager.DataCallback() {
                    @Override
                    public void onSuccess(Object result) {
                        TypedPhotoListModel photoInfo = new TypedPhotoListModel();
                        photoInfo.generateModelData(result, null, PhotoVideoActivity.this);
                        // Results are only appended, never replacing earlier ones, so positions of
                        // loaded posts stay the same across pages.
                        photoItems.addAll(photoInfo.photos);
                        searchId = photoInfo.searchId;
                        isFinish = photoInfo.isFinish;
                        // Leaving the LOADING state here lets onPageChanged request another page.
                        updateLoadMoreState();

                        recyclerView.setVisibility(View.VISIBLE);
                        adapter.notifyDataSetChanged();
                    }
                }, new RequestManager.ErrorCallback() {
                    @Override
                    public void onError(BaseHttpClient.RequestError errorType) {
                        // On failure the list is hidden behind the error view; tapping that view
                        // hides it and repeats the request as a refresh.
                        networkErrorView.setVisibility(View.VISIBLE);
                        recyclerView.setVisibility(View.GONE);

                        networkErrorView.setErrorType(errorType);
                        networkErrorView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                networkErrorView.setVisibility(View.GONE);
                                loadData(true);
                            }
                        });

                        // A failed next-page load returns to LOAD_MORE, so reaching the last page
                        // again retries it.
                        if (loadMoreState == LoadMoreView.LoadingType.LOADING) {
                            setLoadMoreState(LoadMoreView.LoadingType.LOAD_MORE);
                        }
                    }
                });
    }

    private void updateLoadMoreState() {
        if (isFinish) {
            setLoadMoreState(LoadMoreView.LoadingType.NO_MORE);
        } else {
            setLoadMoreState(LoadMoreView.LoadingType.LOAD_MORE);
        }
    }

    @Override
    public void onLikeChanged(final PhotoVideoItemView itemView, boolean isLike) {
        // The view's tag is read as an Integer position into photoItems.
        int position = (int) itemView.getTag();
        final PhotoItem photoItem = photoItems.get(position);
        // The count is adjusted from the old isLike before it is overwritten: with agreeNum 10 and
        // isLike false, a like makes agreeNum 11 and isLike true.
        if (photoItem.isLike) {
            photoItem.agreeNum--;
        } else {
            photoItem.agreeNum++;
        }

        photoItem.isLike = isLike;
        itemView.updatePraiseView(photoItem);

        Map<String, Object> param = new HashMap<>();
        param.put("user_photo_id", photoItem.itemId);
        // The change is shown at once and only then sent; the request carries just the post id.
        postHTTPData("xdp/agreeUserPhoto", param,
                null, false, false,
                new RequestManager.DataCallback() {
                    @Override
                    public void onSuccess(Object result) {
                        // Only a like on someone else's post sends a PhotoSupportOthers LevelEvent
                        // and records that user's id with Reward.
                        if (photoItem.isLike &&
                                !photoItem.user.userId.equals(UserManager.INSTANCE.getUser(PhotoVideoActivity.this).userId)) {
                            LevelEvent levelEvent = new LevelEvent("PhotoSupportOthers");
                            levelEvent.id = photoItem.user.userId;
                            EventBus.getDefault().post(levelEvent);
                            Reward.saveOthersId(PhotoVideoActivity.this, "PhotoSupportOthers", photoItem.user.userId);
                        }
                    }
                }, new RequestManager.ErrorCallback() {
                    @Override
                    public void onError(BaseHttpClient.RequestError errorType) {
                        // Roll back the optimistic like change
                        if (photoItem.isLike) {
                            // This works from the new isLike: in the example above it brings
                            // agreeNum back to 10 and resets isLike to false.
                            photoItem.agreeNum--;
                        } else {
                            photoItem.agreeNum++;
                        }
                        photoItem.isLike = !photoItem.isLike;
                        itemView.updatePraiseView(photoItem);
                    }
                });
        ((IModuleShareAnalyticService) ARouter.getInstance().build("/moduleShare/AnalyticService").navigation())
                .trackEvent("photo_like_click");
    }

    /**
     * Copied from the post at share time because the delete callback runs later, from the share
     * sheet; both are cleared after a successful delete.
     */
    private String shareKey;
    private String shareItemId;

    @OnClick(R.id.right_btn)
    public void clickShare() {
        // Shares the post on the current page; nothing happens until that page has loaded.
        if (currentPosition >= photoItems.size()) {
            return;
        }
        PhotoItem photoItem = photoItems.get(currentPosition);
        shareKey = photoItem.shareKey;
        shareItemId = photoItem.itemId;
        List<ShareType> types = new ArrayList<>();
        types.add(ShareType.QQ);
        types.add(ShareType.QQ_ZONE);
        types.add(ShareType.WECHAT);
        types.add(ShareType.WECHAT_GROUP);
        types.add(ShareType.WEIBO);
        types.add(ShareType.REPORT);
        // DELETE is offered only on the user's own posts.
        if (photoItem.isMine) {
            types.add(ShareType.DELETE);
        }
        ShareManager.getInstance().share(PhotoVideoActivity.this,
                "\u6211\u4eec00\u540e\u7684\u5c0f\u79d8\u5bc6\uff0c\u60f3\u77e5\u9053\u5c31\u5feb\u8fdb\u6765\u5427", photoItem.content,
                "", R.drawable.share_photo_icon, photoItem.shareUrl,
                photoItem, null, types, false, "photo_share_click", false, ShareStyle.DEFAULT);

        // The listener is set again on every share. Only DELETE does anything, and only while both
        // captured values are present.
        ShareManager.getInstance().setShareListener(new ShareListener() {
            @Override
            public void onShareTypeClicked(ShareType shareType) {
                if (shareType == ShareType.DELETE && shareKey != null && shareItemId != null) {
                    Map<String, Object> param = new HashMap<>();
                    param.put("channel_id", shareKey);
                    // The share key is sent as channel_id; on success a PhotoDeleteEvent is
                    // broadcast and the screen closes.
                    postHTTPData("xdp/deleteUserPhoto", param, null, true, true, new RequestManager.DataCallback() {
                        @Override
                        public void onSuccess(Object result) {
                            EventBus.getDefault().post(new PhotoDeleteEvent(shareKey));
                            shareKey = null;
                            shareItemId = null;
                            finish();
                        }
                    });
                }
            }

            @Override
            public void onShareEnd(ShareType shareType) {
            }
        });
    }

    private PhotoItem currentItem;
    @Override
    public void onTipClicked(final PhotoVideoItemView itemView) {
        // The post comes from currentPosition rather than from itemView, and is kept in
        // currentItem for tipPhoto.
        currentItem = photoItems.get(currentPosition);

        // A post with no tip amounts gets the default choices 1, 3 and 5.
        if (currentItem.tipGoldList.size() == 0) {
            currentItem.tipGoldList.add(1);
            currentItem.tipGoldList.add(3);
            currentItem.tipGoldList.add(5);
        }
        // Checks run in order: already tipped, own post, level lock, isTipEnough; the dialog opens
        // only if all of them pass.
        if (currentItem.isFinishTip) {
            Toast.makeText(PhotoVideoActivity.this, "小主已经打赏过该帖了~", Toast.LENGTH_SHORT).show();
        } else if (currentItem.isMine) {
            Toast.makeText(PhotoVideoActivity.this, "自己的帖子还是让朋友来打赏吧~", Toast.LENGTH_SHORT).show();
        } else {
            // The required level comes from the TipPhotoLevel preference, 0 when unset, and is
            // compared with the first entry of the user's levelExps.
            int needLevel = PreferenceUtils.get(PhotoVideoActivity.this, "TipPhotoLevel", 0);
            if (UserManager.INSTANCE.getUser(PhotoVideoActivity.this).levelMapChange.levelExps.get(0).level < needLevel) {
                Toast.makeText(PhotoVideoActivity.this, "到达" + needLevel + "级才能解锁打赏功能哦~", Toast.LENGTH_SHORT).show();
            } else {
                if (currentItem.isTipEnough) {
                    Toast.makeText(PhotoVideoActivity.this, getString(R.string.dialog_enough), Toast.LENGTH_SHORT).show();
                } else {
                    final PhotoTipDialog dialog = new PhotoTipDialog(PhotoVideoActivity.this, R.style.DialogTheme);
                    dialog.setCanceledOnTouchOutside(true);
                    dialog.show();
                    dialog.setTipGoldList(currentItem.tipGoldList);
                    dialog.setTipPurchaseListener(new PhotoTipDialog.TipPurchaseListener() {
                        @Override
                        public void onTipPurchased(final int gold) {
                            tipPhoto(itemView, gold);
                        }
                    });
                }
            }
        }
    }

    /**
     * Relies on the currentItem set by the preceding onTipClicked. The request sends the amount as
     * gold and the post id as channel_id, and nothing changes locally until the server accepts the
     * tip.
     */
    public void tipPhoto(final PhotoVideoItemView itemView, final int tipGold) {
        Map<String, Object> param = new HashMap<>();
        param.put("gold", tipGold);
        param.put("channel_id", currentItem.itemId);
        postHTTPData("xdpInteraction/tipPhoto", param,
                JSONObject.class, true, false, new RequestManager.DataCallback() {

                    @Override
                    public void onSuccess(Object result) {

                        currentItem.tipGold += tipGold;
                        currentItem.tipNum++;
                        // Marking the post as tipped makes onTipClicked refuse a second tip.
                        currentItem.isFinishTip = true;

                        User user = UserManager.INSTANCE.getUser(PhotoVideoActivity.this);
                        PhotoTipItem item = new PhotoTipItem(user.userId, tipGold, user.avatarUrl);
                        item.avatarBorder = user.avatarBorder;
                        // Keep at most three tippers, dropping the oldest one
                        if (currentItem.tipUserList.size() < 3) {
                            currentItem.tipUserList.add(item);
                        } else {
                            // With [A, B, C], the oldest tipper A is removed and the new tipper D
                            // is appended, giving [B, C, D].
                            currentItem.tipUserList.remove(0);
                            if (currentItem.tipUserList.size() == 2) {
                                currentItem.tipUserList.add(item);
                            } else {
                                currentItem.tipUserList.add(2, item);
                            }
                        }

                        itemView.viewTip.setData(currentItem);
                        itemView.updateRewardButton(currentItem.isFinishTip);

                        // The local gold balance is lowered by the tipped amount rather than read
                        // back from the server.
                        int currentGold = UserManager.INSTANCE.getUser(PhotoVideoActivity.this).gold;
                        UserManager.INSTANCE.setGold(currentGold - tipGold, PhotoVideoActivity.this);
                        // The toast is skipped if the activity is already finishing when the
                        // response arrives.
                        if (!PhotoVideoActivity.this.isFinishing()) {
                            Toast.makeText(PhotoVideoActivity.this, "打赏成功^O^", Toast.LENGTH_SHORT).show();
                        }
                        EventBus.getDefault().post(new LevelEvent("TipPhoto"));
                    }
                });
    }

    /**
     * Parsed from the CommentUser extra in onCreate and passed on to the adapter.
     */
    private User commentUser;

    @Override
    public void onPageChanged(int position) {
        currentPosition = position;
        AppLogger.debug("onWindowFocusChanged:  VideoPageChangeEvent" + currentPosition);
        // Reaching the last loaded page starts loading the next one until the server reports
        // isFinish; page changes during a pending load send no further request.
        if (!isFinish && position == photoItems.size() - 1
                && loadMoreState != LoadMoreView.LoadingType.LOADING) {
            // With 10 posts loaded and the state at LOAD_MORE, arriving at position 9 starts a
            // request for the next batch.
            setLoadMoreState(LoadMoreView.LoadingType.LOADING);
            loadData(false);
        }
        // Every page change is broadcast, whether or not a load started.
        EventBus.getDefault().post(new VideoPageChangeEvent(position));
    }
}
