/*
 * Adapts a list of photo feed posts to a RecyclerView and turns every row action into a server
 * request or a screen change. convert binds each row and tags its view with the adapter position,
 * and each callback reads that tag back to find its PhotoItem. Likes change the item before the
 * request is sent and are undone in the error callback. Votes change the counts only after the
 * server accepts them. onShare stores the post's shareKey and itemId, and onShareTypeClicked later
 * uses them to delete, report or forward that post, so the two must be called in that order.
 */
package unnamed;

import de.greenrobot.event.EventBus;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.android.arouter.launcher.ARouter;
import com.ralrelio.component.base.model.IModel;
import com.ralrelio.component.base.model.event.LevelEvent;
import com.ralrelio.share.api.shareKit.analyticService.IModuleShareAnalyticService;
import com.ralrelio.xiaodupi.controller.SampleApplicationLike;
import com.ralrelio.xiaodupi.controller.main.chat.emoji.dialog.EmojiBuyDialog;
import com.ralrelio.xiaodupi.controller.main.chat.emoji.dialog.EmojiNoBuyDialog;
import com.ralrelio.xiaodupi.controller.main.photo.PhotoFragment;
import com.ralrelio.xiaodupi.controller.main.photo.PhotoPublishActivity;
import com.ralrelio.xiaodupi.controller.main.photo.photoItemView.PhotoBaseItemView;
import com.ralrelio.xiaodupi.controller.main.photo.photoItemView.PhotoCommonItemView;
import com.ralrelio.xiaodupi.model.chat.CustomEmoticonEntity;
import com.ralrelio.xiaodupi.model.chat.CustomExpression;
import com.ralrelio.xiaodupi.model.event.PhotoDeleteEvent;
import com.ralrelio.xiaodupi.model.event.PhotoShowGuideEvent;
import com.ralrelio.xiaodupi.model.mission.CommonAward;
import com.ralrelio.xiaodupi.model.photo.PhotoItem;
import com.ralrelio.xiaodupi.model.photo.PhotoItemType;
import com.ralrelio.xiaodupi.model.photo.VoteDetail;
import com.ralrelio.xiaodupi.model.reward.Reward;
import com.ralrelio.xiaodupi.utils.ExplodAnimation.ExplosionField;
import com.ralrelio.xiaodupi.view.PhotoBrowser.PhotoBrowserDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public final class PhotoFeedAdapter extends BaseQuickAdapter implements ShareListener, PhotoItemListeners.OnItemClickListener, PhotoItemListeners.OnScrollListener, PhotoBaseItemView.OnItemClickListener, PhotoBaseItemView.ActionListener {
    /**
     * Id of the post whose share panel was opened last. onShare sets it, onShareTypeClicked uses
     * it to find the post for report and chat, and a successful delete clears it.
     */
    protected String currentItemId;
    private Activity activity;
    /**
     * When true, the next egg award dialog gets 2000 instead of -100, and the flag is reset after
     * that dialog is shown.
     */
    public boolean bonusPending = false;
    private ExplosionField explosionField;
    private RequestManager httpClient;
    /**
     * Decided once in the constructor and cleared on the first bind of position 0, so
     * PhotoShowGuideEvent is posted at most once per adapter.
     */
    private boolean showGuide = false;
    /**
     * shareKey of the post in the open share panel. It is sent as channel_id on delete and posted
     * in PhotoDeleteEvent.
     */
    protected String shareKey;

    /**
     * Runs after the server accepts a delete. It announces which post went away and resets the
     * share state so a later DELETE click cannot send the same key again.
     */
    class DeletePhotoCallback implements RequestManager.DataCallback {
        DeletePhotoCallback() {
        }

        @Override
        public final void onData(Object data) {
            EventBus.getDefault().post(new PhotoDeleteEvent(PhotoFeedAdapter.this.shareKey));
            PhotoFeedAdapter.this.shareKey = null;
            PhotoFeedAdapter.this.currentItemId = null;
        }
    }

    class DeletePhotoErrorCallback implements RequestManager.ErrorCallback {
        DeletePhotoErrorCallback() {
        }

        @Override
        public final void onError(BaseHttpClient.RequestError apiError) {
        }
    }

    /**
     * Holds the row view, the chosen option (1 or 2) and the item, so the result can be applied
     * after the vote request returns.
     */
    class VoteCallback implements RequestManager.DataCallback {
        final int choice;
        final PhotoCommonItemView view;
        final PhotoItem item;

        VoteCallback(PhotoCommonItemView photoCommonItemView, int i, PhotoItem photoItem) {
            this.view = photoCommonItemView;
            this.choice = i;
            this.item = photoItem;
        }

        @Override
        public final void onData(Object data) {
            // The view gets the counts as they were before this vote, and the local count is
            // raised only after this call.
            this.view.voteView.updateVoteResult(this.choice, item.voteDetails.get(0).getNum(), item.voteDetails.get(1).getNum(), true);
            // Mark the chosen option as this user's vote and count it locally
            item.isHaveVote = true;
            // Option numbers start at 1 and list indexes at 0. Choice 2 stores voteDetails[1]'s id
            // as mineVote. The loop then adds one to the first detail with that id, so a count of
            // 7 becomes 8.
            item.mineVote = item.voteDetails.get(this.choice - 1).getId();
            for (int i = 0; i < item.voteDetails.size(); i++) {
                VoteDetail voteDetail = item.voteDetails.get(i);
                if (voteDetail.getId().equals(item.mineVote)) {
                    voteDetail.setNum(voteDetail.getNum() + 1);
                    item.voteDetails.set(i, voteDetail);
                    return;
                }
            }
        }
    }

    class VoteErrorCallback implements RequestManager.ErrorCallback {
        VoteErrorCallback() {
        }

        @Override
        public final void onError(BaseHttpClient.RequestError apiError) {
        }
    }

    /**
     * Reached through onEmoticonShare. A click on the buy dialog opens a price confirmation, the
     * confirmation posts the purchase, and a successful reply adds the emoticon locally.
     */
    class BuyClickListener implements View.OnClickListener {

        class ConfirmBuyListener implements TipsDialogUtils.ConfirmListener {
            final CustomEmoticonEntity entity;

            class BuyEmotionCallback implements RequestManager.DataCallback {
                BuyEmotionCallback() {
                }

                @Override
                public final void onData(Object data) {
                    JSONObject jSONObject = (JSONObject) data;
                    String optString = IModel.optString(jSONObject, "weight");
                    long optLargeLong = IModel.optLargeLong(jSONObject, "emotion_id");
                    // The server sends weight as a string, and Long.valueOf parses it, so it must
                    // be a decimal number.
                    ConfirmBuyListener.this.entity.setWeight(Long.valueOf(Long.valueOf(optString).longValue()));
                    ConfirmBuyListener.this.entity.setId(optLargeLong);
                    // The icon URI is host, path and file name joined with no separator added
                    // between them.
                    ConfirmBuyListener.this.entity.setIconUri(ConfirmBuyListener.this.entity.getHost() + ConfirmBuyListener.this.entity.getPath() + ConfirmBuyListener.this.entity.getFileName());
                    CustomExpression.addEmotion(PhotoFeedAdapter.this.activity, ConfirmBuyListener.this.entity);
                    ToastUtils.INSTANCE.showToast("购买成功 快去斗图吧～");
                    // Gold is reduced locally by the price parsed from a string. For example, 100
                    // gold and price "30" leave 70.
                    UserManager.INSTANCE.setGold(UserManager.INSTANCE.getUser(PhotoFeedAdapter.this.activity).gold - Integer.valueOf(ConfirmBuyListener.this.entity.getPrice()).intValue(), PhotoFeedAdapter.this.activity);
                }
            }

            class BuyEmotionErrorCallback implements RequestManager.ErrorCallback {
                BuyEmotionErrorCallback() {
                }

                @Override
                public final void onError(BaseHttpClient.RequestError apiError) {
                }
            }

            ConfirmBuyListener(CustomEmoticonEntity customEmoticonEntity) {
                this.entity = customEmoticonEntity;
            }

            @Override
            public final void onConfirm() {
                Map hashMap = new HashMap();
                hashMap.put("emotion_id", String.valueOf(this.entity.getStoreId()));
                // Only the store id is sent. The server's reply supplies the real emotion_id and
                // weight that onData writes back into the entity.
                PhotoFeedAdapter.this.httpClient.postHTTPData("xdpEmotion/buyEmotionItem", hashMap, JSONObject.class, Boolean.valueOf(true), Boolean.valueOf(true), new BuyEmotionCallback(), new BuyEmotionErrorCallback());
            }
        }

        final CustomEmoticonEntity entity;

        BuyClickListener(CustomEmoticonEntity customEmoticonEntity) {
            this.entity = customEmoticonEntity;
        }

        @Override
        public final void onClick(View view) {
            TipsDialogUtils.showConfirmDialog(PhotoFeedAdapter.this.activity, "确定花费" + entity.getPrice() + "肚皮糖吗？", new ConfirmBuyListener(entity));
        }
    }

    /**
     * Creates its own request manager and attaches the explosion effect to the activity. This must
     * be done before any egg animation starts.
     */
    public PhotoFeedAdapter(Activity activity) {
        super(null);
        this.activity = activity;
        this.httpClient = new RequestManager(activity);
        this.explosionField = ExplosionField.attachToActivity(this.activity);
        // The guide shows only when the step for PhotoFragment is step 1 of boyForceGuideEnd,
        // select_gender or yifa_friend. Without a stored step, showGuide stays false.
        GuideStep guideStep = GuideManager.getGuideStep(activity, PhotoFragment.class);
        if (guideStep != null) {
            boolean z;
            if (guideStep.groupName.equals("boyForceGuideEnd") && guideStep.stepId == 1) {
                z = true;
            } else if (guideStep.groupName.equals("select_gender") && guideStep.stepId == 1) {
                z = true;
            } else {
                z = guideStep.groupName.equals("yifa_friend") && guideStep.stepId == 1;
            }
            this.showGuide = z;
        }
    }

    /**
     * Narrows the base adapter's untyped list to PhotoItem. Code that removes items from it
     * changes what the adapter displays.
     */
    @SuppressWarnings("unchecked")
    @Override
    public final List<PhotoItem> getData() {
        return super.getData();
    }

    final List<PhotoItem> getItems() {
        return getData();
    }

    /**
     * The view type is the ordinal of the item's PhotoItemType. onCreateDefViewHolder turns that
     * ordinal back into a view, so both methods depend on the same enum order.
     */
    @Override
    protected final int getDefItemViewType(int i) {
        return PhotoItemType.getItemType((PhotoItem) getItem(i)).ordinal();
    }

    @Override
    protected final BaseViewHolder onCreateDefViewHolder(ViewGroup viewGroup, int viewType) {
        return new BaseViewHolder(PhotoItemType.getItemViewForR(viewType, viewGroup.getContext()));
    }

    /**
     * Rebinds a recycled row. The position tag set here is the only way the callbacks below find
     * their PhotoItem, so the tag must be refreshed on every bind.
     */
    @Override
    protected final void convert(BaseViewHolder baseViewHolder, Object model) {
        PhotoItem photoItem = (PhotoItem) model;
        // Time display is turned off for each item shown in this feed.
        photoItem.setIsShowTime(false);
        View view = baseViewHolder.itemView;
        if (view instanceof PhotoBaseItemView) {
            PhotoBaseItemView photoBaseItemView = (PhotoBaseItemView) view;
            photoBaseItemView.setDescendantFocusability(393216);
            photoBaseItemView.actionListener = this;
            photoBaseItemView.itemClickListener = this;
            // The adapter passes itself as both listeners and uses "circle" as the source label.
            photoBaseItemView.bindData(photoItem, baseViewHolder.getAdapterPosition(), this, this, "circle");
            photoBaseItemView.setTag(R.id.image_tag_glide, Integer.valueOf(baseViewHolder.getAdapterPosition()));
        }
        // The guide event is tied to the first row being bound, so it fires when the top post is
        // on screen.
        if (this.showGuide && baseViewHolder.getAdapterPosition() == 0) {
            this.showGuide = false;
            EventBus.getDefault().post(new PhotoShowGuideEvent());
        }
    }

    /**
     * Updates the item before the request is sent. With isLike false and agreeNum 5, the count
     * becomes 6 and isLike becomes z. The success path only reports support for another user's
     * post, and the error path undoes both fields.
     */
    @Override
    public final void onLike(PhotoBaseItemView photoBaseItemView, boolean z) {
        final PhotoBaseItemView photoBaseItemView2 = photoBaseItemView;
        boolean z2 = z;
        SoundPlayer.getInstance().playSound(SampleApplicationLike.getAppContext(), R.raw.button);
        // The row's position tag, set in convert, picks the item from the current list.
        final PhotoItem photoItem = (PhotoItem) getItem(((Integer) photoBaseItemView2.getTag(R.id.image_tag_glide)).intValue());
        if (photoItem.isLike) {
            photoItem.agreeNum--;
        } else {
            photoItem.agreeNum++;
        }
        photoItem.isLike = z2;
        photoBaseItemView2.updateLikeNumber(photoItem);
        Map hashMap = new HashMap();
        hashMap.put("user_photo_id", photoItem.itemId);
        this.httpClient.postHTTPData("xdp/agreeUserPhoto", hashMap, null, Boolean.valueOf(false), Boolean.valueOf(false), new RequestManager.DataCallback() {
            @Override
            public final void onData(Object data) {
                if (photoItem.isLike && !photoItem.user.userId.equals(UserManager.INSTANCE.getUser(photoBaseItemView2.getContext()).userId)) {
                    LevelEvent levelEvent = new LevelEvent("PhotoSupportOthers");
                    levelEvent.id = photoItem.user.userId;
                    EventBus.getDefault().post(levelEvent);
                    Reward.saveOthersId(photoBaseItemView2.getContext(), "PhotoSupportOthers", photoItem.user.userId);
                }
            }
        }, new RequestManager.ErrorCallback() {
            @Override
            public final void onError(BaseHttpClient.RequestError apiError) {
                // Roll back the optimistic like state
                if (photoItem.isLike) {
                    photoItem.agreeNum--;
                } else {
                    photoItem.agreeNum++;
                }
                photoItem.isLike = !photoItem.isLike;
                photoBaseItemView2.updateLikeNumber(photoItem);
            }
        });
        ((IModuleShareAnalyticService) ARouter.getInstance().build("/moduleShare/AnalyticService").navigation()).trackEvent("photo_like_click");
    }

    /**
     * Records which post the panel is for, so onShareTypeClicked knows it. It also registers this
     * adapter as the share listener after the panel is shown.
     */
    @Override
    public final void onShare(PhotoBaseItemView photoBaseItemView) {
        PhotoBaseItemView photoBaseItemView2 = photoBaseItemView;
        PhotoItem photoItem = (PhotoItem) getItem(((Integer) photoBaseItemView2.getTag(R.id.image_tag_glide)).intValue());
        this.shareKey = photoItem.shareKey;
        this.currentItemId = photoItem.itemId;
        List arrayList = new ArrayList();
        arrayList.add(ShareType.QQ);
        arrayList.add(ShareType.QQ_ZONE);
        arrayList.add(ShareType.WECHAT);
        arrayList.add(ShareType.WECHAT_GROUP);
        arrayList.add(ShareType.WEIBO);
        arrayList.add(ShareType.CHAT);
        // A post can be deleted only by its owner. For anyone else, REPORT takes the place of
        // DELETE in the same slot.
        if (photoItem.isMine) {
            arrayList.add(ShareType.DELETE);
        } else {
            arrayList.add(ShareType.REPORT);
        }
        arrayList.add(ShareType.COPY_TEXT);
        ShareManager.getInstance().share(this.activity, "我们00后的小秘密，想知道就快进来吧", photoItem.content, "", R.drawable.share_photo_icon, photoItem.shareUrl, photoItem, null, arrayList, false, "photo_share_click", true, photoBaseItemView2.photoItem.content, ShareStyle.NORMAL);
        ShareManager.getInstance().setShareListener(this);
    }

    /**
     * Acts on the post remembered by onShare. DELETE needs both the key and the id. REPORT and
     * CHAT look the post up by id in the current list and do nothing if it is no longer there.
     */
    @Override
    public final void onShareTypeClicked(ShareType shareType) {
        if (shareType == ShareType.DELETE && this.shareKey != null && this.currentItemId != null) {
            Map hashMap = new HashMap();
            hashMap.put("channel_id", this.shareKey);
            this.httpClient.postHTTPData("xdp/deleteUserPhoto", hashMap, null, Boolean.valueOf(true), Boolean.valueOf(true), new DeletePhotoCallback(), new DeletePhotoErrorCallback());
        } else if (shareType == ShareType.REPORT && !TextUtils.isEmpty(this.currentItemId)) {
            PhotoItem reportItem = null;
            for (PhotoItem photoItem : getItems()) {
                if (this.currentItemId.equals(photoItem.itemId)) {
                    reportItem = photoItem;
                    break;
                }
            }
            if (reportItem != null) {
                // Reporting hides the post only on this device, by removing it from the list and
                // redrawing the whole list.
                getItems().remove(reportItem);
                notifyDataSetChanged();
            }
        } else if (shareType == ShareType.CHAT && !TextUtils.isEmpty(this.currentItemId)) {
            PhotoItem chatItem = null;
            for (PhotoItem photoItem3 : getItems()) {
                if (this.currentItemId.equals(photoItem3.itemId)) {
                    chatItem = photoItem3;
                    break;
                }
            }
            if (chatItem != null) {
                ConversationShareHelper.sharePhoto(this.activity, chatItem);
            }
        }
    }

    @Override
    public final void onShareEnd(ShareType shareType) {
    }

    /**
     * Opens the profile of the post's author, found through the row's position tag.
     */
    @Override
    public final void onHeadClick(PhotoBaseItemView photoBaseItemView) {
        final PhotoItem photoItem = (PhotoItem) getItem(((Integer) photoBaseItemView.getTag(R.id.image_tag_glide)).intValue());
        UserNavigator.openUserProfile(this.activity, photoItem.user.userId, false);
    }

    /**
     * Asks the server for the egg award. On success it clears isEgg on the row's item and picks a
     * toast or a dialog based on displayType.
     */
    @Override
    public final void onEggAnimationEnd(final PhotoBaseItemView photoBaseItemView) {
        this.httpClient.postHTTPData("xdp/getEggAward", null, JSONObject.class, Boolean.valueOf(true), Boolean.valueOf(true), new RequestManager.DataCallback() {
            @Override
            public final void onData(Object data) {
                int intValue = ((Integer) photoBaseItemView.getTag(R.id.image_tag_glide)).intValue();
                PhotoItem photoItem = (PhotoItem) PhotoFeedAdapter.this.getItem(intValue);
                photoItem.isEgg = false;
                JSONObject jSONObject = (JSONObject) data;
                CommonAward commonAward = new CommonAward(PhotoFeedAdapter.this.activity, jSONObject);
                // DISPLAY_TYPE_NONE means nothing is left to claim, so a toast is shown instead of
                // a dialog.
                if (commonAward.displayType.equals(CommonAward.DISPLAY_TYPE_NONE)) {
                    ToastUtils.INSTANCE.showToast("彩蛋已经被领走了哦～");
                } else if (PhotoFeedAdapter.this.bonusPending) {
                    AwardDialogs.showAwardDialog(PhotoFeedAdapter.this.activity, jSONObject, 2000, false);
                    PhotoFeedAdapter.this.bonusPending = false;
                } else {
                    AwardDialogs.showAwardDialog(PhotoFeedAdapter.this.activity, jSONObject, -100, false);
                }
            }
        }, new RequestManager.ErrorCallback() {
            @Override
            public final void onError(BaseHttpClient.RequestError apiError) {
            }
        });
    }

    /**
     * Runs the explosion on the egg image. It needs the field attached in the constructor.
     */
    @Override
    public final void onEggAnimationStart(PhotoBaseItemView photoBaseItemView) {
        this.explosionField.explode(photoBaseItemView.ivEgg);
    }

    /**
     * The common item view uses its head action for option 2 and its share action for option 1.
     */
    @Override
    public final void onCommonHead(PhotoCommonItemView photoCommonItemView) {
        vote(photoCommonItemView, 2);
    }

    @Override
    public final void onCommonShare(PhotoCommonItemView photoCommonItemView) {
        vote(photoCommonItemView, 1);
    }

    /**
     * Sends the id of option choice as channel_id. If voteDetails is null or has fewer than two
     * entries, the map stays empty and the request is still posted.
     */
    private void vote(final PhotoCommonItemView photoCommonItemView, final int choice) {
        PhotoItem photoItem = (PhotoItem) getItem(((Integer) photoCommonItemView.getTag(R.id.image_tag_glide)).intValue());
        Map hashMap = new HashMap();
        if (!(photoItem.voteDetails == null || photoItem.voteDetails.size() < 2)) {
            hashMap.put("channel_id", photoItem.voteDetails.get(choice - 1).getId());
        }
        this.httpClient.postHTTPData("xdp/voteUserPhoto", hashMap, null, Boolean.valueOf(true), Boolean.valueOf(true), new VoteCallback(photoCommonItemView, choice, photoItem), new VoteErrorCallback());
    }

    /**
     * Opens the photo browser at index i. Each photo's large URL is used as the medium image, and
     * the clicked views' screen rectangles are used as thumbnails.
     */
    @Override
    public final void onPhotoClick(PhotoCommonItemView photoCommonItemView, int i, View view) {
        PhotoItem photoItem = (PhotoItem) getItem(((Integer) photoCommonItemView.getTag(R.id.image_tag_glide)).intValue());
        List arrayList = new ArrayList();
        List<Rect> rects = GuideUtils.getViewRects(view);
        for (int i2 = 0; i2 < photoItem.photos.size(); i2++) {
            PhotoInfo photoInfo = new PhotoInfo();
            photoInfo.mediumUrl = photoItem.photos.get(i2).largeImageUrl;
            // Posts with several photos fall back to the multi-image URL, and a post with one
            // photo uses the single-image URL.
            photoInfo.fallbackUrl = photoItem.photos.size() > 1 ? photoItem.photos.get(i2).multiImageUrl : photoItem.photos.get(i2).singleImageUrl;
            // Rectangles are matched to photos by index. With 3 photos and 2 rectangles, the third
            // photo gets no thumbRect.
            if (i2 < rects.size()) {
                photoInfo.thumbRect = rects.get(i2);
            }
            arrayList.add(photoInfo);
        }
        new PhotoBrowserDialog(this.activity, arrayList, i).show();
    }

    @Override
    public final void onCommentLike(PhotoBaseItemView photoBaseItemView, boolean z) {
        ((PhotoItem) getItem(((Integer) photoBaseItemView.getTag(R.id.image_tag_glide)).intValue())).isTextOpen = z;
    }

    /**
     * Marks the author of the clicked post as invited on every row by that user, so all their
     * posts update together.
     */
    @Override
    public final void onAddFriend(PhotoBaseItemView photoBaseItemView) {
        boolean z = false;
        ((PhotoItem) getItem(((Integer) photoBaseItemView.getTag(R.id.image_tag_glide)).intValue())).setInvite(true);
        String str = ((PhotoItem) getItem(((Integer) photoBaseItemView.getTag(R.id.image_tag_glide)).intValue())).user.userId;
        for (PhotoItem photoItem : getItems()) {
            if (photoItem.user != null && TextUtils.equals(photoItem.user.userId, str)) {
                z = true;
                photoItem.setInvite(true);
            }
        }
        // The whole list is redrawn because any number of rows may have changed.
        if (z) {
            notifyDataSetChanged();
        }
    }

    /**
     * Shows the emoticon with a buy button, and the BuyClickListener attached here starts the
     * purchase flow.
     */
    @Override
    public final void onEmoticonShare(CustomEmoticonEntity customEmoticonEntity) {
        EmojiBuyDialog emojiBuyDialog = new EmojiBuyDialog(this.activity);
        emojiBuyDialog.show();
        emojiBuyDialog.bindEmoji(customEmoticonEntity);
        emojiBuyDialog.addClickListener = new BuyClickListener(customEmoticonEntity);
    }

    @Override
    public final void onEmoticonHead(CustomEmoticonEntity customEmoticonEntity) {
        EmojiNoBuyDialog emojiNoBuyDialog = new EmojiNoBuyDialog(this.activity);
        emojiNoBuyDialog.show();
        emojiNoBuyDialog.bindEmoji(customEmoticonEntity);
    }

    /**
     * Turns a nickname into a user id on the server. A reply with no uid key opens nothing.
     */
    @Override
    public final void onNicknameClicked(final String str) {
        Map hashMap = new HashMap();
        hashMap.put("nickname", str);
        this.httpClient.postHTTPData("xdp/getUidByNickname", hashMap, JSONObject.class, Boolean.valueOf(true), Boolean.valueOf(true), new RequestManager.DataCallback() {
            @Override
            public final void onData(Object data) {
                JSONObject jSONObject = (JSONObject) data;
                if (jSONObject.has("uid")) {
                    UserNavigator.openUserProfile(PhotoFeedAdapter.this.activity, jSONObject.optString("uid"), false);
                }
            }
        }, new RequestManager.ErrorCallback() {
            @Override
            public final void onError(BaseHttpClient.RequestError apiError) {
            }
        });
    }

    /**
     * Looks up an activity page for the topic. A reply with a url opens it through UrlRouter, and
     * a reply without one does nothing.
     */
    @Override
    public final void onTopicClicked(String str) {
        final String str2 = str;
        Map hashMap = new HashMap();
        hashMap.put("content", str2);
        // This lookup passes an extra false showError flag to postHTTPData, unlike the other
        // requests in this adapter.
        this.httpClient.postHTTPData("xdpInfo/getActivityUrlByTopicName", hashMap, JSONObject.class, Boolean.valueOf(true), Boolean.valueOf(true), new RequestManager.DataCallback() {
            @Override
            public final void onData(Object data) {
                JSONObject jSONObject = (JSONObject) data;
                if (jSONObject.has("url")) {
                    UrlRouter.openUrl(PhotoFeedAdapter.this.activity, jSONObject.optString("url"), null);
                }
            }
        }, new RequestManager.ErrorCallback() {
            @Override
            public final void onError(BaseHttpClient.RequestError apiError) {
                // Without an activity page for the topic, open the publisher with the topic prefilled
                if (!ImageSizeUtil.isDramaTrackingTopic(str2)) {
                    Intent intent = new Intent(PhotoFeedAdapter.this.activity, PhotoPublishActivity.class);
                    intent.putExtra("ExtraTopicPublish", str2);
                    PhotoFeedAdapter.this.activity.startActivity(intent);
                }
            }
        }, Boolean.valueOf(false));
    }
}
