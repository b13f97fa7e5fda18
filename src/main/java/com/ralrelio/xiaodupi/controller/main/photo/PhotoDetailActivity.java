/*
 * Shows one photo post in full and keeps its comment and vote lists in a single paged list.
 * onStart loads the photo from the server once. The static helpers replacePhotoItem and
 * buildDetailHeader take the activity as a parameter and build the header views from photoItem.
 * CommentVoteListController then loads both lists, and showCommentTab and showVoteTab swap the
 * list rows between the cached commentList and voteComments. Likes, votes, tips, comments,
 * sharing, deleting and pinning change the shared photoItem in place. finishWithResult returns the
 * changed item, a preview of up to two comments and the report flag to the caller, and posts sync
 * events.
 */
package com.ralrelio.xiaodupi.controller.main.photo;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.ralrelio.component.base.model.IModel;
import com.ralrelio.component.base.model.base.XDPModelMethod;
import com.ralrelio.component.base.model.event.LevelEvent;
import com.ralrelio.component.base.model.user.User;
import com.ralrelio.component.base.widget.LoadMoreView;
import com.ralrelio.share.api.shareKit.analyticService.IModuleShareAnalyticService;
import com.ralrelio.xiaodupi.controller.main.chat.emoji.dialog.EmojiBuyDialog;
import com.ralrelio.xiaodupi.controller.main.chat.emoji.dialog.EmojiNoBuyDialog;
import com.ralrelio.xiaodupi.controller.main.chat.friend.utils.ChatEmojiUtils;
import com.ralrelio.xiaodupi.controller.main.chat.view.ChatReceiveGoldView;
import com.ralrelio.xiaodupi.controller.main.photo.photoItemView.PhotoBaseItemView;
import com.ralrelio.xiaodupi.controller.main.photo.photoItemView.PhotoCommonItemView;
import com.ralrelio.xiaodupi.controller.main.photo.photoItemView.PhotoTextItemView;
import com.ralrelio.xiaodupi.controller.main.photo.view.PhotoCommentTopView;
import com.ralrelio.xiaodupi.controller.main.photo.view.PhotoTipView;
import com.ralrelio.xiaodupi.controller.main.photo.view.redEnvelope.PhotoRedEnvelopeView;
import com.ralrelio.xiaodupi.model.base.Comment;
import com.ralrelio.xiaodupi.model.base.FootprintItem;
import com.ralrelio.xiaodupi.model.base.VoteComment;
import com.ralrelio.xiaodupi.model.chat.CustomEmoticonEntity;
import com.ralrelio.xiaodupi.model.chat.CustomExpression;
import com.ralrelio.xiaodupi.model.event.PhotoDeleteEvent;
import com.ralrelio.xiaodupi.model.event.PhotoSycEvent;
import com.ralrelio.xiaodupi.model.event.PictureViewSycEvent;
import com.ralrelio.xiaodupi.model.event.PictureViewerDeleteEvent;
import com.ralrelio.xiaodupi.model.event.SetPhotoTopEvent;
import com.ralrelio.xiaodupi.model.photo.PhotoComment;
import com.ralrelio.xiaodupi.model.photo.PhotoItem;
import com.ralrelio.xiaodupi.model.photo.PhotoItemType;
import com.ralrelio.xiaodupi.model.photo.PhotoUserInfo;
import com.ralrelio.xiaodupi.model.photo.VoteDetail;
import com.ralrelio.xiaodupi.model.reward.Reward;
import com.ralrelio.xiaodupi.view.PhotoBrowser.PhotoBrowserDialog;
import com.ralrelio.xiaodupi.view.widget.comment.CommentItemView;
import com.ralrelio.xiaodupi.view.widget.comment.PhotoCommentItemView;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

import unnamed.BaseDetailActivity;
import unnamed.BaseHttpClient;
import unnamed.RequestManager;
import unnamed.ModelData;
import unnamed.PagedListController;
import unnamed.DateFormatter;
import unnamed.DensityUtil;
import unnamed.SoundPlayer;
import unnamed.UserManager;
import unnamed.GuideUtils;
import unnamed.ScreenUtils;
import unnamed.ClassNameUtils;
import unnamed.ToastUtils;
import unnamed.JsonConverter;
import unnamed.ShareListener;
import unnamed.ShareManager;
import unnamed.ShareType;
import unnamed.ShareStyle;
import unnamed.R;
import unnamed.ContactNameUtils;
import unnamed.CommentListModel;
import unnamed.PhotoItemModel;
import unnamed.UserNavigator;
import unnamed.TipsDialogUtils;
import unnamed.ImageSizeUtil;
import unnamed.PhotoItemListener;
import unnamed.VoicePlayer;
import unnamed.ConversationShareHelper;
import unnamed.UrlRouter;
import unnamed.AudioPlayer;
import unnamed.PhotoInfo;
import de.greenrobot.event.EventBus;

/**
 * One list holds both tabs. currentTab decides which cache is shown and which request a refresh or
 * load-more sends. The listener interfaces route every header, comment-row, tip and share action
 * back to this activity.
 */
public class PhotoDetailActivity extends BaseDetailActivity implements View.OnTouchListener, ShareListener, PhotoItemListener.OnItemClickListener, PhotoItemListener.OnScrollListener, PhotoBaseItemView.OnItemClickListener, PhotoBaseItemView.OnLongClickTipListener, PhotoBaseItemView.ActionListener, PhotoTipView.TipClickListener {
    /*  UI declarations */
    @BindView(R.id.detail_rl)
    RelativeLayout detailRL;

    /*  Variable */
    public PhotoBaseItemView photoItemView;
    /**
     * Current photo data, shared by the header views, the list controller and the result intent.
     * It is replaced when fresh data arrives, but its text-expand state, invite and friend flags
     * and user are kept.
     */
    PhotoItem photoItem;
    /**
     * Created the first time buildDetailHeader runs. The null check there keeps a second call from
     * adding another copy to the header.
     */
    ChatReceiveGoldView goldView;
    /**
     * Also returned by createListController as a CommentVoteListController, so this field and the
     * base class share one controller.
     */
    BaseDetailActivity.BaseListController listController;
    PhotoTipView tipView;
    /**
     * Holds the comment and vote tab buttons and their count labels. It is added to the list
     * header only for photos with a vote.
     */
    PhotoCommentTopView commentTopView;

    /**
     * 1 when the comment tab is shown and 2 when the vote tab is shown. Every tab check compares
     * it with tabStyle or tabStyle + 1.
     */
    private int currentTab;
    private final int tabStyle = 1;
    /**
     * Number of newest comments copied into photoItem.photoComments when the screen returns its
     * result.
     */
    private final int previewCount = 2;
    /**
     * Preview comments longer than this many characters are cut to it, and "..." is added.
     */
    private final int maxTextLength = 25;

    /**
     * True only while a red envelope view has been added to the header by the latest
     * buildDetailHeader.
     */
    boolean hasRedEnvelope = false;
    /**
     * False until buildDetailHeader finishes. While false, refresh loads both tabs and skips the
     * photo re-fetch.
     */
    boolean loaded = false;
    /**
     * Lets the first vote response switch to the vote tab once, when the photo has no comments.
     */
    private boolean firstLoad = true;
    /**
     * Set when the user picks REPORT in the share panel, and returned to the caller as "isReport".
     */
    private boolean isReported = false;
    /**
     * 1 once the vote list server reports its last page. loadMore then stops asking for more
     * votes.
     */
    private int isFinish;
    /**
     * Paging cursor for the vote list. It starts at "0" and is replaced from each vote response's
     * "pages" object.
     */
    private String searchId = "0";
    private String commentNumText;
    protected boolean enableHeader = true;
    private float[] touchPoint = new float[2];
    /**
     * Cached vote rows, newest first. They are the list rows whenever currentTab is 2.
     */
    private ArrayList<Comment> voteComments = new ArrayList<>();
    /**
     * Cached comment rows, newest first. They are the list rows whenever currentTab is 1, and the
     * source for the result preview.
     */
    private ArrayList<Comment> commentList = new ArrayList<>();

    // 用新加载的照片数据替换当前数据，保留展开状态和用户信息
    static void replacePhotoItem(PhotoDetailActivity activity, PhotoItem item) {
        // Without an earlier item, the new one is used as received. Otherwise the fields that are
        // not refetched are carried over, so an expanded caption stays open and the user object
        // stays the same.
        if (activity.photoItem != null) {
            item.isTextOpen = activity.photoItem.isTextOpen;
            item.isTextMore = activity.photoItem.isTextMore;
            item.setInvite(activity.photoItem.isInvite());
            item.setIsFriend(activity.photoItem.isFriend());
            item.user = activity.photoItem.user;
        }
        activity.photoItem = item;
    }

    // 构建详情页头部（照片、评论/投票切换、打赏、红包）
    static void buildDetailHeader(PhotoDetailActivity activity) {
        // The factory picks a view for the item's type. Any result that is not a PhotoBaseItemView
        // is replaced by a plain PhotoBaseItemView, so the casts and listener fields below always
        // have a target.
        View itemView = PhotoItemType.getItemView(activity.photoItem, null, activity);
        activity.photoItemView = (PhotoBaseItemView) (!(itemView instanceof PhotoBaseItemView) ? new PhotoBaseItemView(activity) : itemView);
        activity.photoItemView.setPadding(0, DensityUtil.dp2px(activity, 10.0F), 0, DensityUtil.dp2px(activity, 10.0F));
        activity.photoItemView.itemClickListener = activity;
        activity.photoItemView.setOnLongClickTipListener(activity);
        // commentNumView belongs to the base activity. onCommentAdded, removeComment and postVote
        // later write the total count into it.
        activity.commentNumView = (TextView) activity.photoItemView.findViewById(R.id.tv_common_number);
        activity.photoItemView.actionListener = activity;
        activity.listController.listView.addHeaderView(activity.photoItemView);
        activity.commentTopView = new PhotoCommentTopView(activity);
        // Each tab button gets a listener object that holds this activity.
        activity.commentTopView.commentTabBtn.setOnClickListener(new PhotoDetailCommentTabClickListener(activity));
        activity.commentTopView.voteTabBtn.setOnClickListener(new PhotoDetailVoteTabClickListener(activity));
        // The tab header is added only when the photo has a vote. Without it, the list shows only
        // comments under the photo.
        if (activity.photoItem.isHaveVote) {
            activity.commentTopView.commentLl.setVisibility(View.GONE);
            activity.listController.listView.addHeaderView(activity.commentTopView);
            // The tab labels are filled only when the total is above zero. A count of 0 shows the
            // bare word, and 12 shows the word followed by "(12)" after formatCount.
            if (activity.photoItem.totalNum > 0) {
                activity.commentTopView.showComments();
                String commentText = activity.photoItem.commentNum == 0 ? "评论" : "评论(" + ClassNameUtils.formatCount(activity.photoItem.commentNum) + ")";
                activity.commentTopView.commentCount.setText(commentText);
                String voteText = activity.photoItem.voteNum == 0 ? "投票" : "投票(" + ClassNameUtils.formatCount(activity.photoItem.voteNum) + ")";
                activity.commentTopView.voteCount.setText(voteText);
            }
        }
        if (activity.photoItemView instanceof PhotoTextItemView) {
            ((PhotoTextItemView) activity.photoItemView).setShowType("photoTypeDetail");
        }
        // Binding happens after the tab header is added and the text view's show type is set. The
        // egg, red envelope icon and gold text are hidden after binding, so binding cannot show
        // them again.
        activity.photoItemView.bindData(activity.photoItem, 0, activity, activity, "");
        activity.photoItemView.ivEgg.setVisibility(View.GONE);
        activity.photoItemView.ivRedEnvelope.setVisibility(View.INVISIBLE);
        // This is the first list load. loaded is still false here, so refresh asks for both
        // comments and votes and does not re-fetch the photo.
        activity.listController.refresh(true);
        // When the screen was opened to reply to a user, the hint names that user by remark or
        // username, and the input becomes focusable. Otherwise the normal placeholder is used.
        if (activity.replyUser != null) {
            activity.commentInput.setHint("回复" + ContactNameUtils.getRemarkOrDefault(activity.replyUser.userId, activity.replyUser.username) + "：");
            activity.commentInput.setFocusable(true);
            activity.commentInput.setFocusableInTouchMode(true);
        } else {
            activity.commentInput.setHint(activity.getResources().getString(R.string.input_placeholder_detail_comment));
        }
        activity.photoItemView.tvGetGoldRight.setVisibility(View.GONE);
        // The tip view is placed below item_space and gets its own id, so the red envelope view
        // can be laid out below it.
        activity.tipView = new PhotoTipView(activity);
        RelativeLayout.LayoutParams tipParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        tipParams.addRule(RelativeLayout.BELOW, R.id.item_space);
        activity.tipView.setLayoutParams(tipParams);
        activity.tipView.setId(R.id.id_photo_tip_view);
        activity.photoItemView.rlRoot.addView(activity.tipView);
        activity.tipView.setData(activity.photoItem);
        activity.tipView.setOnClickTipListener(activity);
        // The gold view sits above item_space and is centered on it. It is 30dp wide and
        // standard_50dp tall.
        if (activity.goldView == null) {
            activity.goldView = new ChatReceiveGoldView(activity);
            RelativeLayout.LayoutParams goldParams = new RelativeLayout.LayoutParams(DensityUtil.dp2px(activity, 30.0F),
                    (int) activity.getResources().getDimension(R.dimen.standard_50dp));
            goldParams.addRule(RelativeLayout.ABOVE, R.id.item_space);
            goldParams.addRule(RelativeLayout.CENTER_HORIZONTAL, R.id.item_space);
            activity.photoItemView.rlRoot.addView(activity.goldView, goldParams);
        }
        // Plays any emoji animation that matches the caption text, inside the root layout.
        ChatEmojiUtils.playEmojiForText(activity.detailRL, activity.photoItem.content);
        // A red envelope view is added below the tip view only for photos that have a packet.
        // hasRedEnvelope records the result either way.
        if (activity.photoItem.isHavePacket) {
            PhotoRedEnvelopeView envelopeView = new PhotoRedEnvelopeView(activity);
            RelativeLayout.LayoutParams envelopeParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            envelopeParams.addRule(RelativeLayout.BELOW, R.id.id_photo_tip_view);
            envelopeView.setLayoutParams(envelopeParams);
            activity.photoItemView.rlRoot.addView(envelopeView);
            envelopeView.setId(R.id.id_photo_red_envelope_view);
            envelopeView.setData(activity.photoItem.packetInfo);
            activity.hasRedEnvelope = true;
        } else {
            activity.hasRedEnvelope = false;
        }
        // Set last, so the refresh call above still takes its first-load path.
        activity.loaded = true;
    }

    /**
     * lifecycle callbacks
     */

    @Override
    public void onCreate(Bundle savedInstanceState) {// 配置PhotoDetailActivity属性
        super.onCreate(savedInstanceState);
        // Both extras are set by the caller. PhotoItem is the list item being opened, and
        // CommentUser is a JSON user that the screen should reply to.
        photoItem = this.getIntent().getParcelableExtra("PhotoItem");
        // Without this extra, replyUser keeps its base value and the input shows the plain hint.
        String replyUserSer = this.getIntent().getStringExtra("CommentUser");
        if (replyUserSer != null) {
            replyUser = JsonConverter.Holder.INSTANCE.fromJson(replyUserSer, User.class);
        }
        // The screen always opens on the comment tab. refresh may later move it to the vote tab.
        currentTab = tabStyle;
    }

    @Override
    public void onStart() {// 首次进入时加载照片详情
        super.onStart();

        // Configure photo item view
        if (photoItemView == null) {
            // photoItemView is null only until the header is built, so this request runs on the
            // first start and not on later ones.
            listController.addHeaderPlaceholder(getResources().getInteger(R.integer.list_title_top));
            Map<String, Object> params = new HashMap<>();
            params.put("type", "photo");
            params.put("channel_id", channelId);
            // Some screens ask for a smaller page, so "limit" is sent only when ScreenUtils says
            // so.
            if (ScreenUtils.shouldLimitPage(this)) {
                params.put("limit", 10);
            }
            // The list stays hidden while the photo detail loads.
            listController.listView.setVisibility(View.INVISIBLE);// setVisibility()：设置可视性
            // The response goes to PhotoDetailLoadedCallback.
            postHTTPModelData(new XDPModelMethod("xdpInfo/userPersonalCenterDetail", params, JSONObject.class, PhotoItemModel.class), true, true, new PhotoDetailLoadedCallback(this), null, true);
        }
    }


    @Override
    protected void onPause() {
        super.onPause();
        // Stops any voice clip so it does not keep playing after the screen leaves the foreground.
        VoicePlayer.getInstance().stop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /***
     * @Desc result
     */
    @Override
    protected final void finishWithResult() {// 发送数据（PhotoDetailActivity）
        super.finishWithResult();
        // Both events carry the same like, comment, tip and vote fields, so that screens listening
        // to either one can update their copy of this photo.
        if (photoItem != null) {
            EventBus.getDefault().post(new PhotoSycEvent(channelId, FootprintItem.PHOTO,
                    photoItem.agreeNum, photoItem.totalNum, photoItem.isLike, photoItem.tipGold, photoItem.isFinishTip,
                    0, false, photoItem.isHaveVote, photoItem.voteId, photoItem.voteDetails, photoItem.mineVote));
            EventBus.getDefault().post(new PictureViewSycEvent(channelId, FootprintItem.PHOTO,
                    photoItem.agreeNum, photoItem.totalNum, photoItem.isLike, photoItem.tipGold, photoItem.isFinishTip,
                    0, false, photoItem.isHaveVote, photoItem.voteId, photoItem.voteDetails, photoItem.mineVote));
        }
        // Deliver result
        int itemIndex = getIntent().getIntExtra("ItemIndex", -1);
        // When commentList is empty, photoComments keeps whatever it held before.
        if (commentList.size() > 0) {
            List<PhotoComment> comments = new ArrayList<>();

            // The loop stops at previewCount (2) or at the end of commentList, so one comment
            // gives a one-item preview.
            for (int i = 0; i < commentList.size() && i < previewCount; i++) {
                Comment comment = commentList.get(i);
                // The sender is shown by remark when it has one, and by username otherwise.
                PhotoUserInfo fromUser = new PhotoUserInfo(comment.user.userId, TextUtils.isEmpty(comment.user.remark) ? comment.user.username : comment.user.remark);
                PhotoUserInfo toUser = null;
                // A reply target is built unless toUsername equals the placeholder name in the
                // string, and then PhotoComment gets a null target.
                if (!"外星人".equals(comment.toUsername)) {
                    toUser = new PhotoUserInfo(comment.toUid, ContactNameUtils.getRemarkOrDefault(comment.toUid, comment.toUsername));
                }

                String commentContent = comment.content;
                // Emotion and gif comments have no readable content, so the emoticon name repeated
                // 30 times is used, or a fixed phrase if the name is empty. The length cut below
                // then applies.
                if (comment.type.equals("emotion") || comment.type.equals("gif")) {
                    if (!TextUtils.isEmpty(comment.entity.getName())) {
                        StringBuilder builder = new StringBuilder();
                        for (int j = 0; j < 30; j++) {
                            builder.append(comment.entity.getName());
                        }
                        commentContent = builder.toString();
                    } else {
                        commentContent = "发了一个表情";
                    }
                }
                // Limit max text length for direct use
                if (commentContent.length() > maxTextLength) {
                    // Example: a 40-character comment becomes its first 25 characters plus "...",
                    // 28 characters in all.
                    commentContent = commentContent.substring(0, Math.min(commentContent.length(), maxTextLength)) + "...";
                }

                PhotoComment photoComment = new PhotoComment(commentContent, fromUser, toUser);
                comments.add(photoComment);
            }
            // Set up comments
            photoItem.photoComments = comments;
        }

        // ItemIndex is sent back as received, or as -1 when the caller gave none. The caller can
        // use it to find the row to update.
        Intent result = new Intent();
        result.putExtra("ItemIndex", itemIndex);
        result.putExtra("PhotoItem", photoItem);
        result.putExtra("isReport", isReported);
        setResult(RESULT_OK, result);
    }

    /*
     * BaseDetailActivity abstract functions
     */
    @Override
    protected final void onCommentAdded(Comment comment) {// 修改评论数量（PhotoDetailActivity）
        // totalNum counts comments and votes together, and commentNum counts only comments. Both
        // go up, and removeComment and postVote keep the same split.
        photoItem.totalNum++;
        photoItem.commentNum++;

        // The header shows the combined count string, and the tab label shows only the comment
        // count.
        commentNumView.setText(photoItem.getCommentNumStr());

        String commentText = photoItem.commentNum == 0 ? "评论" : "评论(" + ClassNameUtils.formatCount(photoItem.commentNum) + ")";
        commentTopView.commentCount.setText(commentText);
        // The comment is tagged as a photo comment and linked to this photo's channelId before it
        // is handled further.
        comment.commentType = Comment.CommentType.Photo;
        comment.parentId = channelId;

        // Reward for commenting photos from others 评论奖励
        if (!photoItem.user.userId.equals(UserManager.INSTANCE.getUser(this).userId)) {
            // Rewards are posted only when someone comments on another user's photo. Saving the
            // item id with Reward records which photo was rewarded. A second "New" event is sent
            // when the photo belongs to a novice user.
            LevelEvent levelEvent = new LevelEvent("PhotoComment");
            levelEvent.id = photoItem.itemId;
            EventBus.getDefault().post(levelEvent);
            Reward.saveOthersId(this, "PhotoComment", photoItem.itemId);
            if (photoItem.isNoviceUser) {
                LevelEvent levelEvent1 = new LevelEvent("PhotoCommentNew");
                levelEvent1.id = photoItem.itemId;
                EventBus.getDefault().post(levelEvent1);
                Reward.saveOthersId(this, "PhotoCommentNew", photoItem.itemId);
            }
        }
    }

    @Override
    public final void addComment(Comment comment) {// 增加评论（PhotoDetailActivity，内部调用）
        // The comment is cached first, so it appears whichever tab is shown.
        commentList.add(0, comment);
        // The literal 1 here is the comment tab, the same value as tabStyle.
        if (currentTab == 1) {
            if (photoItem.isHaveVote) {
                commentTopView.showComments();
            }
            // On the comment tab the row goes straight into the list, and the load state is set to
            // NONE so an empty-list notice does not stay under it.
            listController.items.add(0, comment);
            listController.setLoadMoreStateSilently(LoadMoreView.LoadingType.NONE);
        } else {
            // From the vote tab, showCommentTab rebuilds the rows from commentList, which already
            // starts with the new comment.
            showCommentTab();//  显示评论
        }
    }

    @Override
    protected final void removeComment(String commentId) {
        // Counts go down before the cache is searched, so they change even when the id is not in
        // commentList.
        photoItem.totalNum--;
        photoItem.commentNum--;

        commentNumView.setText(photoItem.getCommentNumStr());

        String commentText = photoItem.commentNum == 0 ? "评论" : "评论(" + ClassNameUtils.formatCount(photoItem.commentNum) + ")";
        commentTopView.commentCount.setText(commentText);

        // Only the first comment with a matching itemId is removed from the cache. The loop stops
        // there.
        for (int i = 0; i < commentList.size(); i++) {
            if (TextUtils.equals(commentList.get(i).itemId, commentId)) {
                commentList.remove(i);
                break;
            }
        }
    }

    @Override
    protected final String getCommentUrl() {
        return "xdpInfo/addUserPhotoComment";
    }

    @Override
    protected final Map<String, String> getCommentParams() {
        Map<String, String> params = new HashMap<>();
        // Comments are posted against the item's itemId, while the comment list loads by
        // channelId.
        params.put("user_photo_id", photoItem.itemId);
        return params;
    }

    /*
     * View.OnTouchListener
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Only the raw screen position of a press is stored. Returning false lets the view handle
        // the touch as usual.
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            touchPoint[0] = event.getRawX();
            touchPoint[1] = event.getRawY();
        }
        return false;
    }

    @Override
    public final void onTipGold() {
        // The tip action from the header view and the one from the tip view both send the same
        // request.
        onTipClick();
    }

    @Override
    public final void onTipClick() {// 打赏照片
        // Every tip sends a fixed 5 gold for this channel. PhotoDetailTipSuccessCallback receives
        // the reply.
        Map<String, Object> params = new HashMap<>();
        params.put("gold", 5);
        params.put("channel_id", channelId);
        postHTTPData("xdpInteraction/tipPhoto", params, JSONObject.class, true, true, new PhotoDetailTipSuccessCallback(this));
    }

    /*
     * PhotoBaseItemView.OnItemClickListener
     */
    @Override
    public final void onPhotoClick(PhotoCommonItemView itemView, int idx, View imageView) {
        // Hides any loading indicator before the full-screen browser opens.
        loadingView.hide();
        // Collect photo info
        List<PhotoInfo> infos = new ArrayList<>();
        List<Rect> rects = GuideUtils.getViewRects(imageView);

        // There is one PhotoInfo per photo. Each uses the large URL, and a fallback that is the
        // multi-image URL for posts with several photos and the single-image URL for a post with
        // one.
        for (int i = 0; i < photoItem.photos.size(); i++) {
            PhotoInfo info = new PhotoInfo();
            info.mediumUrl = photoItem.photos.get(i).largeImageUrl;
            info.fallbackUrl = photoItem.photos.size() > 1 ? photoItem.photos.get(i).multiImageUrl : photoItem.photos.get(i).singleImageUrl;
            // Thumbnail rectangles are matched by index. Photos beyond the number of rectangles
            // found get none.
            if (i < rects.size()) {
                info.thumbRect = rects.get(i);
            }
            infos.add(info);
        }

        // The browser opens at the tapped index idx.
        new PhotoBrowserDialog(this, infos, idx).show();
    }

    @Override
    public final void onLike(final PhotoBaseItemView itemView, boolean checked) {
        // Example: if isLike is false and agreeNum is 4, the count becomes 5 and isLike becomes
        // checked before the server replies.
        SoundPlayer.getInstance().playSound(this, R.raw.button);
        // Optimistic checking
        if (photoItem.isLike) {
            photoItem.agreeNum--;
        } else {
            photoItem.agreeNum++;
        }
        // The count is changed from the old isLike value, before isLike takes the new checked
        // state. The view is updated at once, without waiting for the server.
        photoItem.isLike = checked;
        itemView.updateLikeNumber(photoItem);

        // Posting like action
        Map<String, Object> params = new HashMap<>();
        params.put("user_photo_id", photoItem.itemId);
        // The request has no data callback. Only a failure does anything.
        postHTTPData("xdp/agreeUserPhoto", params, null, false, false, null, new RequestManager.ErrorCallback() {
            @Override
            public final void onError(BaseHttpClient.RequestError error) {
                // On failure the count and flag are reversed with the same rule, which undoes the
                // optimistic change.
                if (photoItem.isLike) {
                    photoItem.agreeNum--;
                } else {
                    photoItem.agreeNum++;
                }
                photoItem.isLike = !photoItem.isLike;
                itemView.updateLikeNumber(photoItem);
            }
        });
        ((IModuleShareAnalyticService) ARouter.getInstance().build("/moduleShare/AnalyticService").navigation()).trackEvent("photo_detail_like_click");
    }

    @Override
    public final void onCommonShare(PhotoCommonItemView itemView) {
        // Tapping the share area of a vote item votes for option 1, and tapping the head area
        // votes for option 2.
        postVote(itemView, 1);// 投票逻辑函数
    }

    @Override
    public final void onCommonHead(PhotoCommonItemView itemView) {
        postVote(itemView, 2);
    }

    @Override
    public final void onCommentLike(PhotoBaseItemView itemView, boolean checked) {

    }

    @Override
    public final void onEggAnimationStart(PhotoBaseItemView itemView) {

    }

    @Override
    public final void onEggAnimationEnd(PhotoBaseItemView itemView) {

    }

    @Override
    public final void onShare(PhotoBaseItemView itemView) {
        // Every user sees the five social targets and in-app chat. The later lines add actions
        // that depend on ownership.
        List<ShareType> shareTypes = new ArrayList<>();
        shareTypes.add(ShareType.QQ);
        shareTypes.add(ShareType.QQ_ZONE);
        shareTypes.add(ShareType.WECHAT);
        shareTypes.add(ShareType.WECHAT_GROUP);
        shareTypes.add(ShareType.WEIBO);
        shareTypes.add(ShareType.CHAT);
        // The owner can delete the photo, and anyone else can report it.
        if (photoItem.isMine)
            shareTypes.add(ShareType.DELETE);
        else
            shareTypes.add(ShareType.REPORT);
        shareTypes.add(ShareType.COPY_TEXT);
        // Only the owner can pin the photo as cover or unpin it. The current isTop value picks
        // which action is offered.
        if (photoItem.isMine) {
            if (photoItem.isTop) {
                shareTypes.add(ShareType.CANCLE_TOP);
            } else {
                shareTypes.add(ShareType.TOP);
            }
        }
        // The photo item is passed along. Any text for copying comes from the header view's own
        // item.
        ShareManager.getInstance().share(this, "我们00后的小秘密，想知道就快进来吧",
                photoItem.content, "", R.drawable.share_photo_icon, photoItem.shareUrl, photoItem, null, shareTypes, false, "photo_share_click_detail", true, itemView.photoItem.content, ShareStyle.DEFAULT);
        // Picks from the share panel come back to onShareTypeClicked.
        ShareManager.getInstance().setShareListener(this);//  监听处理分享后事件, 见下面
    }

    @Override
    public final void onAddFriend(PhotoBaseItemView itemView) {

    }

    @Override
    public final void onNicknameClicked(String nickname) {
        // The server maps the tapped nickname to a user id. The profile opens only when the reply
        // contains "uid".
        Map<String, Object> params = new HashMap<>();
        params.put("nickname", nickname);
        postHTTPData("xdp/getUidByNickname", params, JSONObject.class, true, true, new RequestManager.DataCallback() {
            @Override
            public final void onData(Object data) {
                JSONObject object = (JSONObject) data;
                if (object.has("uid")) {
                    String uid = object.optString("uid");
                    UserNavigator.openUserProfile(PhotoDetailActivity.this, uid, false);
                }
            }
        });
    }

    @Override
    public final void onHeadClick(PhotoBaseItemView itemView) {
        // Opens the profile of the photo's author.
        UserNavigator.openUserProfile(this, photoItem.user.userId, false);
    }

    @Override
    public final void onEmoticonShare(final CustomEmoticonEntity emoticon) {
        // The dialog is shown before the emoticon is bound to it. Buying only starts after its add
        // button is tapped and the price is confirmed.
        EmojiBuyDialog emojiBuyDialog = new EmojiBuyDialog(this);
        emojiBuyDialog.show();
        emojiBuyDialog.bindEmoji(emoticon);
        // This click listener and the confirm listener inside it both capture emoticon, so the
        // entry being bought is the one that was tapped.
        emojiBuyDialog.addClickListener = new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                TipsDialogUtils.showConfirmDialog(PhotoDetailActivity.this, "确定花费" + emoticon.getPrice() + "肚皮糖吗？", new TipsDialogUtils.ConfirmListener() {
                    @Override
                    public final void onConfirm() {
                        // The purchase is sent by store id. The server returns the entry's new
                        // local id and its sort weight.
                        Map<String, Object> params = new HashMap<>();
                        params.put("emotion_id", String.valueOf(emoticon.getStoreId()));
                        postHTTPData("xdpEmotion/buyEmotionItem", params, JSONObject.class, true, true, new RequestManager.DataCallback() {
                            @Override
                            public final void onData(Object data) {
                                JSONObject resultJson = (JSONObject) data;
                                // weight is read as a string and turned into a long. emotion_id
                                // becomes the entity's id.
                                String weight = IModel.optString(resultJson, "weight");
                                long emotionId = IModel.optLargeLong(resultJson, "emotion_id");
                                emoticon.setWeight(Long.valueOf(weight));
                                emoticon.setId(emotionId);
                                // The icon URI is joined from the host, path and file name, with
                                // no separator added.
                                emoticon.setIconUri(emoticon.getHost() + emoticon.getPath() + (emoticon.getFileName()));
                                CustomExpression.addEmotion(PhotoDetailActivity.this, emoticon);
                                ToastUtils.INSTANCE.show("购买成功 快去斗图吧～");
                                // The price is taken off the cached gold balance locally, with no
                                // fresh balance read from the server.
                                UserManager.INSTANCE.setGold(UserManager.INSTANCE.getUser(PhotoDetailActivity.this).gold - Integer.valueOf(emoticon.getPrice()), PhotoDetailActivity.this);
                            }
                        });
                    }
                });
            }
        };
    }

    @Override
    public final void onEmoticonHead(final CustomEmoticonEntity emoticon) {

        // The preview dialog gives no buy action.
        EmojiNoBuyDialog emojiNoBuyDialog = new EmojiNoBuyDialog(this);
        emojiNoBuyDialog.show();
        emojiNoBuyDialog.bindEmoji(emoticon);

    }

    @Override
    public final void onTopicClicked(final String topicName) {
        // The topic name is sent, and the server may return an activity URL for it.
        Map<String, Object> params = new HashMap<>();
        params.put("content", topicName);
        postHTTPData("xdpInfo/getActivityUrlByTopicName", params, JSONObject.class, true, true, new RequestManager.DataCallback() {// 通过话题获取url
            @Override
            public final void onData(Object data) {
                JSONObject object = (JSONObject) data;
                // A URL is opened only when the reply contains one.
                if (object.has("url")) {
                    String url = object.optString("url");
                    UrlRouter.openUrl(PhotoDetailActivity.this, url, null);
                }
            }
        }, new RequestManager.ErrorCallback() {
            @Override
            public final void onError(BaseHttpClient.RequestError error) {
                // If the lookup fails, the publish screen opens with this topic filled in, unless
                // isDramaTrackingTopic excludes the topic.
                if (!ImageSizeUtil.isDramaTrackingTopic(topicName)) {
                    Intent intent = new Intent(PhotoDetailActivity.this, PhotoPublishActivity.class);
                    intent.putExtra("ExtraTopicPublish", topicName);
                    startActivity(intent);
                }
            }
        }, false);
    }

    /**
     * ShareListener
     */

    @Override
    public void onShareTypeClicked(ShareType type) {
        // Delete, report, pin and chat share are handled here. Other types only reach onShareEnd.
        if (type == ShareType.DELETE) {
            Map<String, Object> params = new HashMap<>();
            // Deleting sends shareKey as channel_id, and both delete events carry the same key.
            params.put("channel_id", photoItem.shareKey);
            postHTTPData("xdp/deleteUserPhoto", params, null, true, true, new RequestManager.DataCallback() {
                @Override
                public final void onData(Object data) {
                    EventBus.getDefault().post(new PhotoDeleteEvent(photoItem.shareKey));
                    EventBus.getDefault().post(new PictureViewerDeleteEvent(photoItem.shareKey));
                    ToastUtils.INSTANCE.show(getString(R.string.delete_success));
                    // Stop playback if it belongs to the deleted photo
                    if (TextUtils.equals(AudioPlayer.getInstance().currentPath, photoItem.itemId)) {
                        // The audio player is stopped only when its current path equals this
                        // photo's itemId.
                        AudioPlayer.getInstance().stop();
                    }
                    // The screen closes only after the server confirms the delete.
                    finish();
                }
            });
        } else if (type == ShareType.REPORT) {
            // Reporting only sets the flag here. The caller receives it through finishWithResult.
            isReported = true;
        } else if (type == ShareType.TOP || type == ShareType.CANCLE_TOP) {
            // One request shape is used for both pin and unpin, and only the endpoint differs.
            String url;
            if (type == ShareType.TOP) {
                url = "xdpInfo/stickPersonalPhoto";
            } else {
                url = "xdpInfo/cancelPersonalPhotoStick";
            }

            Map<String, Object> params = new HashMap<>();
            params.put("type_id", photoItem.itemId);
            params.put("type", "photo");
            postHTTPData(url, params, JSONObject.class, true, true, new RequestManager.DataCallback() {
                @Override
                public final void onData(Object data) {
                    // The flag is flipped only after success. Example: unpinned becomes pinned and
                    // shows the cover-set toast.
                    photoItem.isTop = !photoItem.isTop;
                    String toast = photoItem.isTop ? "封面设置成功^O^" : "已取消封面";
                    ToastUtils.INSTANCE.show(toast);
                    EventBus.getDefault().post(new SetPhotoTopEvent());
                }
            });
        } else if (type == ShareType.CHAT) {
            // Sends the photo into a chat conversation when an item is loaded.
            if (photoItem != null) {
                ConversationShareHelper.sharePhoto(this, photoItem);
            }
        }
    }

    @Override
    public void onShareEnd(ShareType type) {

    }

    /**
     * @param itemView
     * @param voteKey
     * @desc 投票逻辑
     */
    private void postVote(final PhotoCommonItemView itemView, final int voteKey) {
        // voteKey is 1 or 2 and picks option voteKey - 1.
        Map<String, Object> params = new HashMap<>();
        // The option id is sent only when there are at least two options. With fewer, the request
        // goes out without channel_id.
        if (photoItem.voteDetails != null && photoItem.voteDetails.size() >= 2) {
            params.put("channel_id", photoItem.voteDetails.get(voteKey - 1).getId());
        }
        postHTTPData("xdp/voteUserPhoto", params, null, true, true, new RequestManager.DataCallback() {
            @Override
            public final void onData(Object data) {
                // The vote view gets both option counts as they were before this vote is added
                // below.
                itemView.voteView.updateVoteResult(voteKey, photoItem.voteDetails.get(0).getNum(), photoItem.voteDetails.get(1).getNum(), true);
                photoItem.isHaveVote = true;
                // mineVote stores the chosen option id. The loop adds one to the first option with
                // that id.
                photoItem.mineVote = photoItem.voteDetails.get(voteKey - 1).getId();
                for (int j = 0; j < photoItem.voteDetails.size(); j++) {// 修改选项内容
                    VoteDetail detailTemp = photoItem.voteDetails.get(j);
                    if (detailTemp.getId().equals(photoItem.mineVote)) {
                        detailTemp.setNum(detailTemp.getNum() + 1);
                        photoItem.voteDetails.set(j, detailTemp);
                        break;
                    }
                }
                // A vote adds to voteNum and to the combined totalNum, just as a comment adds to
                // commentNum and totalNum.
                photoItem.voteNum++;
                photoItem.totalNum++;
                // A local vote row is made with the current time and the chosen option's title,
                // and it goes to the top of the vote cache.
                VoteComment voteComment = new VoteComment(PhotoDetailActivity.this, DateFormatter.format(new Date(System.currentTimeMillis()), true), photoItem.voteDetails.get(voteKey - 1).getTitle());
                voteComments.add(0, voteComment);
                commentTopView.showComments();
                listController.setLoadMoreStateSilently(LoadMoreView.LoadingType.NONE);
                // On the vote tab the row is inserted directly. On the comment tab, showVoteTab
                // switches and shows the whole cache, new row included.
                if (currentTab == 2) {// 查看时，显示投票列表
                    listController.items.add(0, voteComment);
                    listController.notifyDataChanged();
                } else {// 否则切换到投票列表
                    showVoteTab();
                }
                // The vote label and the header's combined count are refreshed after the counts
                // change.
                String voteText = photoItem.voteNum == 0 ? "投票" : "投票(" + ClassNameUtils.formatCount(photoItem.voteNum) + ")";
                commentTopView.voteCount.setText(voteText);
                commentNumView.setText(photoItem.getCommentNumStr());
            }
        });
    }

    /**
     * inner classes
     */
    final class CommentVoteListController extends BaseDetailActivity.BaseListController {
        /**
         * requester is the activity, so requests from the controller go through the activity's
         * HTTP methods.
         */
        public CommentVoteListController(Activity activity, RequestManager.HttpApi requester) {
            super(activity, requester);// 配置评论
        }

        @Override
        protected final void onInitList() {
            super.onInitList();
            // No load-more footer shows until a load sets a state.
            loadMoreFooter.setLoadingType(LoadMoreView.LoadingType.NONE);
        }

        @Override
        protected final Map getBaseParams() {
            Map params = new HashMap();
            // The comment list is keyed by channelId.
            params.put("user_photo_id", channelId);
            return params;
        }

        @Override
        protected final XDPModelMethod buildRequest(Map params) {
            // Comment pages come from the time-ordered comment endpoint and are parsed as
            // CommentListModel.
            return new XDPModelMethod("xdpInfo/userPhotoCommentTimeList", params, JSONObject.class, CommentListModel.class);
        }

        @Override
        protected final List<Comment> parseModel(ModelData modelData) {
            // The page's comment list is handed to the base controller, which passes it to
            // onItemsChanged.
            CommentListModel model = (CommentListModel)modelData;
            return model.comments;
        }

        @Override
        protected final String getDeleteUrl() {
            return "xdpInfo/deletePhotoComment";
        }

        @Override
        protected final CommentItemView createItemView() {
            PhotoCommentItemView itemView = new PhotoCommentItemView(PhotoDetailActivity.this);
            // Comment rows report clicks to the activity.
            itemView.setClickListener(PhotoDetailActivity.this);
            return itemView;
        }

        @Override
        public final LoadMoreView createLoadMoreView(Context context) {

            LoadMoreView view = new LoadMoreView(PhotoDetailActivity.this);
            view.setLoadTextColor("#57577c");
            return view;
        }


        @Override
        public final void loadMore() {
            // The comment tab uses the base paging. The vote tab uses its own cursor below.
            if (currentTab == tabStyle) {
                super.loadMore();
            }
            if (currentTab == tabStyle + 1) {
                // No request is sent once the last vote page has been reached.
                if (isFinish != 1) {
                    Map<String, Object> params = new HashMap<>();
                    params.put("channel_id", photoItem.voteId);
                    // searchId continues from where the previous vote page ended.
                    params.put("search_id", searchId);
                    postHTTPData("xdpInteraction/voteUserList", params, JSONObject.class, true, true, new RequestManager.DataCallback() {
                        @Override
                        public final void onData(Object data) {
                            JSONObject jsonObject = (JSONObject) data;

                            JSONArray result = jsonObject.optJSONArray("result");
                            // New vote rows are added to the end of the cache. The cache then
                            // holds every page loaded so far, newest page last.
                            for (int i = 0; i < result.length(); i++) {
                                Comment voteComment = new VoteComment(result.optJSONObject(i));
                                voteComments.add(voteComment);
                            }
                            JSONObject pages = jsonObject.optJSONObject("pages");
                            // The cursor and finished flag are replaced from the "pages" object on
                            // every reply.
                            searchId = pages.optString("search_id");
                            isFinish = pages.optInt("is_finish");
                            if (isFinish == 1) {
                                listController.setLoadMoreStateSilently(LoadMoreView.LoadingType.NO_MORE);
                            }
                            // The no-data state is set only when both caches are empty, which
                            // overrides the no-more state set above.
                            if (voteComments.size() == 0 && commentList.size() == 0) {
                                listController.setLoadMoreStateSilently(LoadMoreView.LoadingType.NO_DATA);
                            }
                            // The rows are rebuilt only if the vote tab is still shown when the
                            // reply arrives. If the user has switched away, only the cache is
                            // updated.
                            if (currentTab == tabStyle + 1) {
                                listController.items.clear();
                                listController.items.addAll(voteComments);
                                listController.notifyDataChanged();
                                showList();
                            }

                        }
                    }, null, true);
                }
            }
        }

        @Override
        public final void bindViews(ViewGroup header) {
            // The base header setup runs first, then the bottom image, the header background and
            // listType are set.
            super.bindViews(header);// 加载父类（BaseListController）的评论配置
            bottomImage.setImageResource(R.drawable.pl_biaoti);
            header.setBackgroundResource(R.drawable.yf_image_beijing);
            // listType is set to 2.
            listType = 2;// 更新标签类型
        }

        @Override
        protected final void onItemsChanged(List<Comment> data) {
            // The base class updates the rows first. The steps below then fix the rows and load
            // state for the current tab.
            super.onItemsChanged(data);
            // A comment page answered while the vote tab shows (the first load's vote answer came
            // first and switched tabs) is kept for the comment tab, and the votes stay shown.
            if (currentTab == tabStyle + 1) {
                commentList.addAll(data);
                listController.items.clear();
                listController.items.addAll(voteComments);
            }
            // Once there is any comment or vote, a voting photo shows its tab buttons.
            if (photoItem.totalNum > 0 && photoItem.isHaveVote) {
                commentTopView.showComments();
            }
            // An empty comment tab shows no-data, an empty vote tab shows the no-vote state, and
            // any rows clear the state.
            if (currentTab == tabStyle && listController.items.size() == 0) {
                listController.setLoadMoreStateSilently(LoadMoreView.LoadingType.NO_DATA);
            } else if (currentTab == tabStyle + 1 && listController.items.size() == 0) {// 投票页面，没有数据的加载
                listController.setLoadMoreStateSilently(LoadMoreView.LoadingType.NO_VOTE);
            } else {
                listController.setLoadMoreStateSilently(LoadMoreView.LoadingType.NONE);
            }
            // On the comment tab the page is added to the cache, so switching tabs and building
            // the result preview see it.
            if (currentTab == tabStyle) {
                commentList.addAll(data);
            }
            // The no-data state is set when both caches are empty, and it overrides the state
            // chosen above.
            if (voteComments.size() == 0 && commentList.size() == 0) {
                listController.setLoadMoreStateSilently(LoadMoreView.LoadingType.NO_DATA);
            }
        }

        /**
         * retrieve data from server
         */
        @Override
        public final void refresh(final boolean absolutePosition) {
            // Comments are fetched when the comment tab is shown, and also on the first refresh
            // whatever the tab.
            if (currentTab == tabStyle || !loaded) {
                super.refresh(absolutePosition);
            }
            // Votes are fetched on the vote tab and on the first refresh, but only if the photo
            // has a voteId.
            if ((currentTab == tabStyle + 1 || !loaded) && !TextUtils.isEmpty(photoItem.voteId)) {
                Map<String, Object> params = new HashMap<>();
                params.put("channel_id", photoItem.voteId);
                postHTTPData("xdpInteraction/voteUserList", params, JSONObject.class, true, true, new RequestManager.DataCallback() {
                    @Override
                    public final void onData(Object data) {
                        JSONObject jsonObject = (JSONObject) data;
                        JSONArray result = jsonObject.optJSONArray("result");
                        // A refresh starts the vote cache again from the first page, and the
                        // cursor and finished flag are reset from this reply.
                        voteComments.clear();
                        for (int i = 0; i < result.length(); i++) {
                            Comment voteComment = new VoteComment(result.optJSONObject(i));
                            voteComments.add(voteComment);
                        }
                        JSONObject pages = jsonObject.optJSONObject("pages");
                        searchId = pages.optString("search_id");
                        isFinish = pages.optInt("is_finish");
                        // comment_num is saved from the reply into commentNumText.
                        commentNumText = pages.optString("comment_num");
                        // No-more is shown only when votes exist. An empty first page is left to
                        // the both-empty check below.
                        if (isFinish == 1 && voteComments.size() != 0) {
                            listController.setLoadMoreStateSilently(LoadMoreView.LoadingType.NO_MORE);
                        }
                        if (voteComments.size() == 0 && commentList.size() == 0) {
                            listController.setLoadMoreStateSilently(LoadMoreView.LoadingType.NO_DATA);
                        }
                        // The vote cache is shown only if the vote tab is current. Otherwise it
                        // waits for showVoteTab.
                        if (currentTab == tabStyle + 1) {
                            listController.items.clear();
                            listController.items.addAll(voteComments);
                            listController.notifyDataChanged();
                            showList();
                        }

                        // On the first reply, a photo with zero comments and at least one vote
                        // opens on the vote tab. firstLoad is cleared only when this happens.
                        if (firstLoad && photoItem.commentNum == 0 && voteComments.size() > 0) {
                            commentTopView.showComments();
                            showVoteTab();
                            firstLoad = false;
                        }
                    }
                }, null, true);
            }


            // After the first load, each refresh also fetches the photo again, so likes, comments,
            // votes and tips shown in the header stay current.
            if (loaded) {
                Map<String, Object> params = new HashMap<>();
                params.put("type", "photo");// 获取photo
                params.put("channel_id", channelId);
                if (ScreenUtils.shouldLimitPage(PhotoDetailActivity.this)) {
                    params.put("limit", 10);
                }
                XDPModelMethod method = new XDPModelMethod("xdpInfo/userPersonalCenterDetail",
                        params, JSONObject.class, PhotoItemModel.class);
                postHTTPModelData(method, true, true, new RequestManager.ModelCallback() {
                    @Override
                    public final void onModelLoaded(ModelData modelData) {
                        // Acquire data from network
                        PhotoItemModel model = (PhotoItemModel)modelData;
                        // The same carry-over as replacePhotoItem keeps the expand state, invite
                        // and friend flags and user of the current item.
                        PhotoItem item = model.photoItem;
                        // Restore open state
                        if (photoItem != null) {
                            item.isTextOpen = photoItem.isTextOpen;
                            item.isTextMore = photoItem.isTextMore;
                            item.setInvite(photoItem.isInvite());
                            item.setIsFriend(photoItem.isFriend());
                            item.user = photoItem.user;
                        }
                        photoItem = item;

                        // Only common item views have a vote view to update.
                        if (photoItemView instanceof PhotoCommonItemView) {
                            PhotoCommonItemView view = (PhotoCommonItemView)photoItemView;
                            view.voteView.setData(photoItem);
                        }
                        // The like count and the header comment count are written only when they
                        // are above zero. A drop to zero leaves the old text showing.
                        if (photoItem.agreeNum > 0) {
                            photoItemView.updateLikeNumber(photoItem);
                        }
                        if (photoItem.commentNum > 0) {
                            photoItemView.tvCommonNumer.setText(photoItem.getCommentNumStr());
                        }
                        if (tipView != null) {
                            tipView.setData(photoItem);
                        }
                        String commentText = photoItem.commentNum == 0 ? "评论" : "评论(" + ClassNameUtils.formatCount(photoItem.commentNum) + ")";
                        commentTopView.commentCount.setText(commentText);
                        String voteNumText = photoItem.voteNum == 0 ? "投票" : "投票(" + ClassNameUtils.formatCount(photoItem.voteNum) + ")";
                        commentTopView.voteCount.setText(voteNumText);
                    }

                }, null, true);
            }
        }
    }

    @Override
    protected final PagedListController createListController() {
        // The controller is also kept in listController, so the activity's other methods can reach
        // it directly.
        this.listController = new CommentVoteListController(this, this);
        // Auto-refresh is turned off and hasLoaded is set before the controller is returned.
        // buildDetailHeader calls refresh(true) itself once the header exists.
        listController.autoRefreshOnShow = false;
        this.listController.hasLoaded = true;
        return this.listController;
    }

    /***
     * @Desc 切换到评论列表
     */
    final void showCommentTab() {
        // Nothing happens when the comment tab is already shown, so a repeat tap does not rebuild
        // the rows.
        if (currentTab != tabStyle) {
            currentTab = tabStyle;
            commentTopView.commentTabBtn.setBackgroundResource(R.drawable.pl_bottom_btn_selected);
            commentTopView.voteTabBtn.setBackgroundResource(R.drawable.pl_bottom_btn_normal);
            // An empty comment cache shows no-data, and any comments clear the load state.
            if (commentList.size() == 0) {
                listController.setLoadMoreStateSilently(LoadMoreView.LoadingType.NO_DATA);
            } else {
                listController.setLoadMoreStateSilently(LoadMoreView.LoadingType.NONE);
            }
            // The rows are replaced from commentList, not reloaded, so comments added or loaded on
            // either tab show at once.
            listController.items.clear();
            listController.items.addAll(commentList);
            listController.notifyDataChanged();
        }
    }

    final void showVoteTab() {
        // Nothing happens when the vote tab is already shown.
        if (currentTab != tabStyle + 1) {
            currentTab = tabStyle + 1;
            commentTopView.voteTabBtn.setBackgroundResource(R.drawable.pl_bottom_btn_selected);
            commentTopView.commentTabBtn.setBackgroundResource(R.drawable.pl_bottom_btn_normal);
            // The comment cache is overwritten with the rows shown at this moment, which were the
            // comment rows. Comments appended while that tab was shown are kept.
            commentList.clear();
            commentList.addAll(listController.items);
            // An empty vote cache shows the no-vote state, and the cached votes then become the
            // rows.
            if (voteComments.size() == 0) {
                listController.setLoadMoreStateSilently(LoadMoreView.LoadingType.NO_VOTE);
            } else {
                listController.setLoadMoreStateSilently(LoadMoreView.LoadingType.NONE);
            }
            listController.items.clear();
            listController.items.addAll(voteComments);
            listController.notifyDataChanged();
        }
    }

}
