/*
 * A pageable list controller for a photo feed of PhotoItem rows, with an optional auto-looping
 * banner header and an auto-play queue for voice clips in visible rows. The adapter builds each
 * row by item type, wires this controller in as the row's listener and tags the row with its index
 * into items. The row callbacks read that tag to find their PhotoItem, change it locally and post
 * to the server. Likes are undone if the request fails. Voice playback runs when scrolling goes
 * idle, over the rows recorded by onScroll. Share actions store shareKey and selectedItemId, which
 * onShareTypeClicked later reads and clears.
 */
package unnamed;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import de.greenrobot.event.EventBus;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.graphics.drawable.AnimationDrawable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Toast;

import com.alibaba.android.arouter.launcher.ARouter;
import com.handmark.pulltorefresh.library.extras.PinnedSectionListView;
import com.ralrelio.component.base.activity.BaseActivity;
import com.ralrelio.component.base.model.IModel;
import com.ralrelio.component.base.model.event.LevelEvent;
import com.ralrelio.component.base.model.user.User;
import com.ralrelio.share.api.shareKit.analyticService.IModuleShareAnalyticService;
import com.ralrelio.xiaodupi.controller.main.TabActivity;
import com.ralrelio.xiaodupi.controller.main.chat.emoji.dialog.EmojiBuyDialog;
import com.ralrelio.xiaodupi.controller.main.chat.emoji.dialog.EmojiNoBuyDialog;
import com.ralrelio.xiaodupi.controller.main.chat.friend.view.BannerView;
import com.ralrelio.xiaodupi.controller.main.chat.friend.view.BannerViewWithSchool;
import com.ralrelio.xiaodupi.controller.main.photo.PhotoDetailActivity;
import com.ralrelio.xiaodupi.controller.main.photo.PhotoPublishActivity;
import com.ralrelio.xiaodupi.controller.main.photo.photoItemView.PhotoBaseItemView;
import com.ralrelio.xiaodupi.controller.main.photo.photoItemView.PhotoCommonItemView;
import com.ralrelio.xiaodupi.controller.main.photo.view.PhotoTipDialog;
import com.ralrelio.xiaodupi.model.chat.CustomEmoticonEntity;
import com.ralrelio.xiaodupi.model.chat.CustomExpression;
import com.ralrelio.xiaodupi.model.event.PhotoDeleteEvent;
import com.ralrelio.xiaodupi.model.mission.CommonAward;
import com.ralrelio.xiaodupi.model.photo.Banner;
import com.ralrelio.xiaodupi.model.photo.PhotoItem;
import com.ralrelio.xiaodupi.model.photo.PhotoItemType;
import com.ralrelio.xiaodupi.model.photo.PhotoTipItem;
import com.ralrelio.xiaodupi.model.photo.VoteDetail;
import com.ralrelio.xiaodupi.model.reward.Reward;
import com.ralrelio.xiaodupi.utils.ExplodAnimation.ExplosionField;
import com.ralrelio.xiaodupi.view.PhotoBrowser.PhotoBrowserDialog;
import com.ralrelio.xiaodupi.view.widget.PageControl;
import com.ralrelio.xiaodupi.view.widget.loopviewpager.AutoLoopViewPager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public abstract class PhotoFeedBase extends PagedListController<PhotoItem>
        implements ViewPager.OnPageChangeListener, AbsListView.OnScrollListener, AdapterView.OnItemLongClickListener, ShareListener, PhotoItemListener.OnItemClickListener, PhotoItemListener.OnScrollListener, PhotoBaseItemView.OnItemClickListener, PhotoBaseItemView.OnTipListener, PhotoBaseItemView.ActionListener, PhotoTipDialog.TipPurchaseListener {


    /**
     * Not read in this class.
     */
    public int viewMode;
    protected String sourceTag;
    /**
     * When true, no banner header is added and headerOffset drops from 3 to 2, so it must be set
     * before bindViews.
     */
    protected boolean compact;
    // banner
    protected AutoLoopViewPager bannerPager;
    protected PageControl bannerPageControl;
    public ArrayList<Banner> banners;
    public BannerView bannerView;
    protected BannerPagerAdapter bannerAdapter;
    /**
     * Pager position of the banner, starting at 1. It is saved on every pager scroll-state change
     * and restored by setupBanner, so a rebuilt banner reopens on the same page.
     */
    protected int bannerIndex = 1;
    protected int initialBannerIndex = 1;
    protected boolean bannerFirstLoad = true;
    protected LayoutInflater inflater;
    private ExplosionField explosionField;
    public boolean doubleEggReward = false;
    /**
     * Row views whose play button was inside the vertical band when scrolling last stopped. The
     * head of the queue is the clip now playing, and the completion listener moves on through the
     * queue.
     */
    private List<PhotoCommonItemView> voicePlayQueue = new ArrayList<PhotoCommonItemView>();
    /**
     * Voice URL plus photo id of the clip started here, or empty when none is playing. playVoice
     * compares against it so it does not restart the same clip.
     */
    private String currentVoiceKey = "";
    /**
     * Computed once at construction. For a 2000 px screen, topBound is 200 and bottomBound is
     * 1900.
     */
    private float topBound = DensityUtils.getScreenHeight() * 0.1F;
    private float bottomBound = DensityUtils.getScreenHeight() * 0.95F;
    protected long lastLoadTime;
    private int visibleItemCount;
    protected String shareKey;
    protected String selectedItemId;

    /**
     * hasLoaded is set true at once. The inflater and explosion overlay come from the parent
     * activity, so it must be alive at construction.
     */
    public PhotoFeedBase(Activity parentActivity, RequestManager.HttpApi dataSource) {
        super(parentActivity, dataSource);
        this.hasLoaded = true;
        this.inflater = ((LayoutInflater) this.activityRef.get().getSystemService("layout_inflater"));
        this.explosionField = ExplosionField.attachToActivity(parentActivity);
    }

    // Adds the item unless one with the same id is already in the list
    @Override
    public final void addItem(PhotoItem model) {
        // The remark is filled in before the duplicate check, even for an item that is then
        // dropped. The scan is linear over items. An existing item with a null itemId never counts
        // as a match, and a new item with a null itemId is always added.
        PhotoItem item = model;
        ContactNameUtils.fillRemark(item.user);
        for (PhotoItem existing : items) {
            if (existing.itemId != null && existing.itemId.equals(item.itemId)) {
                return;
            }
        }
        items.add(item);
    }

    @Override
    public void bindViews(ViewGroup parent) {
        super.bindViews(parent);
        // The placeholder header goes in first and the banner second. That order, plus one more
        // header, gives the offsets used by headerOffset.
        addHeaderPlaceholder(getPlaceholderHeight());
        parent.setBackgroundResource(R.drawable.yf_image_beijing);
        this.listView.setOnItemClickListener(this);
        // The bannerView is created lazily and reused, so calling bindViews again keeps the same
        // banner instance.
        if ((showBannerHeader()) && (!this.compact)) {
            if (this.bannerView == null) {
                this.bannerView = new BannerViewWithSchool(this.activityRef.get());
            }
            this.listView.addHeaderView(this.bannerView);
        }
        Activity parentActivity = this.activityRef.get();
        // Inside a TabActivity the load-more footer is 80 dp high and fills the width.
        if ((parentActivity != null) && ((parentActivity instanceof TabActivity))) {
            AbsListView.LayoutParams layoutParams = new AbsListView.LayoutParams(-1, DensityUtil.dp2px(parentActivity, 80.0F));
            this.loadMoreFooter.setLayoutParams(layoutParams);
        }
        this.listView.setOnItemLongClickListener(this);
        this.listView.setOnScrollListener(this);
    }

    /**
     * Voices only start once a scroll or fling settles, using the visible count last reported by
     * onScroll.
     */
    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        switch (scrollState) {
            case AbsListView.OnScrollListener.SCROLL_STATE_FLING:
            case AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL:
                break;
            case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:
                playVisibleVoices(visibleItemCount);
                break;
            default:
                break;
        }
    }

    /**
     * Stores the visible-window figures for later use, most importantly visibleItemCount for
     * playVisibleVoices.
     */
    @Override
    public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        this.firstVisibleItem = firstVisibleItem;
        this.visibleItemCount = visibleItemCount;
        this.totalItemCount = totalItemCount;
    }

    /**
     * Rebuilds the queue from scratch on every call. Nothing is queued or started while
     * AudioPlayer reports a current path, so an ongoing playback is never interrupted.
     */
    public final void playVisibleVoices(int visibleItemCount) {
        voicePlayQueue.clear();
        if (TextUtils.isEmpty(AudioPlayer.getInstance().currentPath)) {  //当前无声音在播放
            for (int i = 0; i < visibleItemCount; i++) {
                // Child index i is counted among the list's on-screen children, not among adapter
                // positions.
                View v = listView.getChildAt(i);
                if ((v instanceof PhotoCommonItemView) && !TextUtils.isEmpty((((PhotoCommonItemView) v).getVoiceUrl()))) {
                    Rect vBound = GuideUtils.getViewRect(((PhotoCommonItemView) v).getPlayVoiceBtn());
                    // A button counts if any part of it overlaps the band. With a 2000 px screen,
                    // a button spanning 150–250 qualifies because its bottom of 250 is greater
                    // than topBound 200.
                    if (vBound.bottom > topBound && vBound.top < bottomBound) {
                        voicePlayQueue.add((PhotoCommonItemView) v);
                    }
                }
            }
            // Only the first qualifying row is started. The others wait in the queue until the
            // completion listener reaches them.
            if (voicePlayQueue.size() > 0) {
                playVoice(voicePlayQueue.get(0));
            }
        }
    }

    /**
     * Does nothing when the same clip is already the current key, so repeated idle events do not
     * restart it.
     */
    private void playVoice(PhotoCommonItemView v) {
        if (!currentVoiceKey.equals(v.getVoiceUrl() + v.getPhotoItemId())) {
            VoicePlayer.getInstance().stop();
            currentVoiceKey = v.getVoiceUrl() + v.getPhotoItemId();
            // The listener is replaced on each new clip. On completion it clears the key and drops
            // the queue head only if that head is the clip that just finished. It then starts the
            // new head, which walks the queue one clip at a time.
            VoicePlayer.getInstance().completionListener = new VoicePlayer.CompletionListener() {
                @Override
                public final void onComplete() {
                    String previousKey = currentVoiceKey;
                    currentVoiceKey = "";
                    if (voicePlayQueue.size() > 0) {
                        if (previousKey.equals(voicePlayQueue.get(0).getVoiceUrl() + voicePlayQueue.get(0).getPhotoItemId())) {
                            voicePlayQueue.remove(0);
                        }
                    }
                    if (voicePlayQueue.size() > 0) {
                        playVoice(voicePlayQueue.get(0));
                    }
                }
            };
            // The result callback sets the row's button to the voice animation. It starts the
            // animation on success; on failure it stops it and restores the static play icon.
            VoicePlayer.getInstance().playFromUrl(v.getVoiceUrl(), activityRef.get(), new VoicePlayer.PlaybackResultListener() {
                @Override
                public final void onResult(boolean result) {
                    v.getPlayVoiceBtn().setBackgroundResource(R.drawable.animation_chat_emotion_voice);
                    AnimationDrawable emotAnim = (AnimationDrawable) v.getPlayVoiceBtn().getBackground();
                    if (result) {
                        emotAnim.start();
                    } else {
                        emotAnim.stop();
                        v.getPlayVoiceBtn().setBackgroundResource(R.drawable.talk_btn_bofangyuyinbiaoqing);
                    }
                }
            });
        }
    }

    public final void setCompact(boolean value) {
        this.compact = value;
    }

    /** The number of rows in view, for the voices that play when scrolling stops. */
    public final void setVisibleItemCount(int count) {
        this.visibleItemCount = count;
    }

    /** Adds the feed's own list header; the plain feed has none. */
    protected void createHeaderView() {
    }

    /** Loads the banners of the header; feeds without a banner load none. */
    protected void loadBanner() {
    }

    /** Pull-to-refresh mode of the list by its ordinal in PullToRefreshBase.Mode (0: none). */
    protected final void setHeaderMode(int mode) {
        // The argument is an index into PullToRefreshBase.Mode.values(). A value outside that
        // range throws ArrayIndexOutOfBoundsException.
        refreshView.setMode(PullToRefreshBase.Mode.values()[mode]);
    }

    @Override
    protected void onItemsChanged(List<PhotoItem> items) {
        super.onItemsChanged(items);
    }

    @Override
    protected ItemListAdapter createAdapter() {
        return new PhotoFeedAdapter();
    }

    /**
     * Subclasses return true to get the banner header, unless compact is set.
     */
    protected boolean showBannerHeader() {
        return false;
    }

    @Override
    protected int getPlaceholderHeight() {
        return activityRef.get().getResources().getInteger(R.integer.paddingTop_3);
    }

    private int totalItemCount;
    private int firstVisibleItem;

    @Override
    public final void onPhotoLongClick() {
        listView.performLongClick();
    }


    private PhotoTipDialog tipDialog;

    /**
     * List positions below this value are header rows: the placeholder header and others, plus one
     * more when the banner header is shown. Subtracting it turns a list position into an index
     * into items.
     */
    protected int headerOffset() {
        return (showBannerHeader() && !compact) ? 3 : 2;
    }

    private PhotoItem tippingItem;

    /**
     * Long-press handling for tipping a post. Returning true consumes the press.
     */
    @Override
    public boolean onItemLongClick(AdapterView<?> adapterView, View view, int position, long id) {
        boolean result;
        // While the debug flag is set, one long press only clears it and is not consumed.
        if (GlobalFlags.debugEnabled) {
            GlobalFlags.debugEnabled = false;
            result = false;
        } else if (tipDialog != null && tipDialog.isShowing()) {
            result = true;
        } else if (position < headerOffset()) {
            result = false;
        } else {
            // Example: with the banner shown, the offset is 3, so list position 5 maps to
            // items[2].
            tippingItem = items.get(position - headerOffset());
            // An item without tip choices gets the default amounts 1, 3 and 5.
            if (tippingItem.tipGoldList.size() == 0) {
                tippingItem.tipGoldList.add(1);
                tippingItem.tipGoldList.add(3);
                tippingItem.tipGoldList.add(5);
            }
            if (tippingItem.isFinishTip) {
                Toast.makeText(activityRef.get(), "小主已经打赏过该帖了~", Toast.LENGTH_SHORT).show();
                result = true;
            } else if (tippingItem.isMine) {
                Toast.makeText(activityRef.get(), "自己的帖子还是让朋友来打赏吧~", Toast.LENGTH_SHORT).show();
                result = true;
            } else {
                // The level threshold comes from preferences and defaults to 0. The first level
                // entry of the user is compared with it.
                int levelLimit = PreferenceUtils.get(activityRef.get(), "TipPhotoLevel", Integer.valueOf(0)).intValue();
                if (UserManager.INSTANCE.getUser(activityRef.get()).levelMapChange.levelExps.get(0).level < levelLimit) {
                    Toast.makeText(activityRef.get(), "到达" + levelLimit + "级才能解锁打赏功能哦~", Toast.LENGTH_SHORT).show();
                } else {
                    if (tippingItem.isTipEnough) {
                        Toast.makeText(activityRef.get(), activityRef.get().getString(R.string.dialog_enough), Toast.LENGTH_SHORT).show();
                    } else {
                        // The tip goes straight out at the fixed amount of 5, without showing the
                        // tip dialog.
                        onTipPurchased(5);
                    }
                }
                result = true;
            }
        }
        return result;
    }

    /**
     * Sends a tip of the given amount for tippingItem, which must have been set by
     * onItemLongClick. Local state changes only in the success callback, and no failure callback
     * is given here.
     */
    @Override
    public final void onTipPurchased(final int amount) {
        Map mParam = new HashMap();
        mParam.put("gold", amount);
        mParam.put("channel_id", tippingItem.itemId);
        dataSourceRef.get().postHTTPData("xdpInteraction/tipPhoto", mParam, JSONObject.class, true, true, new RequestManager.DataCallback() {
            @Override  //success
            public final void onData(Object o) {
                // The item totals are updated, the item is marked tipped and the user's own entry
                // is put first. The list is then refreshed and the local gold balance is lowered
                // by the same amount.
                tippingItem.tipGold += amount;
                tippingItem.tipNum++;
                tippingItem.isFinishTip = true;
                User me = UserManager.INSTANCE.getUser(activityRef.get());
                PhotoTipItem tipItem = new PhotoTipItem(me.userId, amount, me.avatarUrl);
                tippingItem.tipUserList.add(0, tipItem);
                notifyDataChanged();
                int currentGold = UserManager.INSTANCE.getUser(activityRef.get()).gold;
                UserManager.INSTANCE.setGold(currentGold - amount, activityRef.get());
                // The toast is skipped if the activity is finishing by the time the response
                // arrives.
                if (!activityRef.get().isFinishing()) {
                    Toast.makeText(activityRef.get(), "成功打赏" + amount + "肚皮糖", Toast.LENGTH_SHORT).show();
                }
                EventBus.getDefault().post(new LevelEvent("TipPhoto"));
                SoundPlayer.getInstance().playSound(activityRef.get(), R.raw.task_get_award);
            }
        });
    }

    /**
     * Opens the detail screen for a non-header row. It launches with request code 106, from the
     * activity or fragment that serves as data source.
     */
    @Override
    protected final void onItemClicked(AdapterView adapterView, View view, int id, int position) {
        super.onItemClicked(adapterView, view, id, position);
        // Unlike the long-click path, this uses the list's own item lookup, so header positions
        // need no offset here.
        PhotoItem photo = (PhotoItem) this.listView.getItemAtPosition(id);
        if (!photo.isHeader) {
            Intent intent = new Intent(this.activityRef.get(), PhotoDetailActivity.class);
            intent.putExtra("PhotoItem", photo);
            intent.putExtra("ItemId", photo.itemId);
            intent.putExtra("ItemIndex", position);
            if ((dataSourceRef.get() instanceof Activity)) {
                ((BaseActivity) dataSourceRef.get()).startActivityForResult(intent, 106);
            } else {
                ((Fragment) dataSourceRef.get()).startActivityForResult(intent, 106);
            }
        }
    }

    /**
     * Updates the like optimistically before the request. The count moves by one against the
     * previous like state, then isLike takes the passed value.
     */
    @Override
    public final void onLike(final PhotoBaseItemView paramView, final boolean isLike) {
        SoundPlayer.getInstance().playSound(this.activityRef.get(), R.raw.button);
        final int position = (Integer) paramView.getTag(R.id.image_tag_glide);
        final PhotoItem item = items.get(position);
        // Example: the item is liked with agreeNum 10, so the count becomes 9. On error the flip
        // is undone and it returns to 10.
        if (item.isLike) {
            item.agreeNum--;
        } else {
            item.agreeNum++;
        }
        item.isLike = isLike;
        paramView.updateLikeNumber(item);
        Map params = new HashMap();
        params.put("user_photo_id", item.itemId);

        // On success, liking another user's post posts a LevelEvent and stores that user's id as a
        // reward target. Liking your own post does neither.
        dataSourceRef.get().postHTTPData("xdp/agreeUserPhoto", params, null, false, false, new RequestManager.DataCallback() {
            @Override
            public final void onData(Object o) {
                if ((item.isLike) && (!item.user.userId.equals(UserManager.INSTANCE.getUser(activityRef.get()).userId))) {
                    LevelEvent levelEvent = new LevelEvent("PhotoSupportOthers");
                    levelEvent.id = item.user.userId;
                    EventBus.getDefault().post(levelEvent);
                    Reward.saveOthersId(activityRef.get(), "PhotoSupportOthers", item.user.userId);
                }
            }
        }, new RequestManager.ErrorCallback() {
            @Override
            public final void onError(BaseHttpClient.RequestError paramAnonymousRequestError) {
                // Undoes the optimistic change by adjusting the count against the current state
                // and flipping isLike back.
                if (item.isLike) {
                    --item.agreeNum;
                } else {
                    item.agreeNum += 1;
                }
                item.isLike = (!item.isLike);
                paramView.updateLikeNumber(item);
            }
        });


        ((IModuleShareAnalyticService) ARouter.getInstance().build("/moduleShare/AnalyticService").navigation()).trackEvent("photo_like_click");
    }

    /**
     * Stores shareKey and selectedItemId for onShareTypeClicked, then opens the share sheet with
     * this controller as its listener.
     */
    @Override
    public final void onShare(PhotoBaseItemView view) {
        int position = (Integer) view.getTag(R.id.image_tag_glide);
        PhotoItem photoData = items.get(position);
        shareKey = photoData.shareKey;
        selectedItemId = photoData.itemId;

        List shareTypes = new ArrayList();
        shareTypes.add(ShareType.QQ);
        shareTypes.add(ShareType.QQ_ZONE);
        shareTypes.add(ShareType.WECHAT);
        shareTypes.add(ShareType.WECHAT_GROUP);
        shareTypes.add(ShareType.WEIBO);
        shareTypes.add(ShareType.CHAT);
        // Own posts offer Delete and others' posts offer Report, so only one of the two ever
        // appears.
        if (photoData.isMine) {
            shareTypes.add(ShareType.DELETE);
        } else {
            shareTypes.add(ShareType.REPORT);
        }
        shareTypes.add(ShareType.COPY_TEXT);
        String title = "我们00后的小秘密，想知道就快进来吧";
        String content = photoData.content;
        String imgUrl = "";
        int img = R.drawable.share_photo_icon;
        String shareUrl = photoData.shareUrl;
        int info = ShareStyle.NORMAL;
        ShareManager.getInstance().share(activityRef.get(), title, content, imgUrl, img, shareUrl, photoData, null, shareTypes, false, "photo_share_click", true, view.photoItem.content, info);
        ShareManager.getInstance().setShareListener(this);
    }

    @Override
    public final void onHeadClick(PhotoBaseItemView view) {
        int position = (Integer) view.getTag(R.id.image_tag_glide);
        PhotoItem photoData = items.get(position);
        UserNavigator.openUserProfile(activityRef.get(), photoData.user.userId, false);
    }

    /**
     * Plays the explosion effect over the egg view. The award request is sent in
     * onEggAnimationEnd.
     */
    @Override
    public final void onEggAnimationStart(PhotoBaseItemView view) {
        explosionField.explode(view.ivEgg);
    }

    /**
     * Requests the egg award once the animation ends. It handles success only.
     */
    @Override
    public final void onEggAnimationEnd(PhotoBaseItemView view) {
        dataSourceRef.get().postHTTPData("xdp/getEggAward", null, JSONObject.class, true, true, new RequestManager.DataCallback() {
            @Override
            public final void onData(Object o) {
                // The row index is read from the view's tag when the response arrives, not when
                // the animation ended.
                int position = (Integer) view.getTag(R.id.image_tag_glide);
                (items.get(position)).isEgg = false;
                JSONObject data = (JSONObject) o;
                CommonAward commonAward = new CommonAward(activityRef.get(), data);
                if (commonAward.displayType.equals(CommonAward.DISPLAY_TYPE_NONE)) {
                    ToastUtils.INSTANCE.show("彩蛋已经被领走了哦～");
                } else if (doubleEggReward) {
                    AwardDialogs.showAwardDialog(activityRef.get(), data, 2000, false);
                    doubleEggReward = false;
                } else {
                    AwardDialogs.showAwardDialog(activityRef.get(), data, -100, false);
                }
            }
        });
    }

    /**
     * Both vote buttons go through votePhoto, which takes the button number 1 or 2.
     */
    @Override
    public final void onCommonShare(PhotoCommonItemView v) {
        votePhoto(v, 1);
    }

    @Override
    public final void onCommonHead(PhotoCommonItemView v) {
        votePhoto(v, 2);
    }

    /**
     * Opens the buy dialog. Buying needs a click and then a confirmation, and only after both is
     * the purchase request sent.
     */
    @Override
    public final void onEmoticonShare(final CustomEmoticonEntity emoticon) {
        final EmojiBuyDialog buyDialog = new EmojiBuyDialog(activityRef.get());
        buyDialog.show();
        buyDialog.bindEmoji(emoticon);
        buyDialog.addClickListener = new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                ConfirmDialogUtils.showConfirmDialog(activityRef.get(), "确定花费" + emoticon.getPrice() + "肚皮糖吗？", new ConfirmDialogUtils.ConfirmListener() {
                    @Override
                    public final void onConfirm() {
                        Map params = new HashMap();
                        params.put("emotion_id", String.valueOf(emoticon.getStoreId()));
                        dataSourceRef.get().postHTTPData("xdpEmotion/buyEmotionItem", params, JSONObject.class, true, true, new RequestManager.DataCallback() {
                            @Override
                            public final void onData(Object o) {
                                JSONObject object = (JSONObject) o;
                                String weight = IModel.optString(object, "weight");
                                long id = IModel.optLargeLong(object, "emotion_id");
                                int illegalStatus = IModel.optInt(object, "illegal_status");
                                // The stored emoticon takes its weight, id and status from the
                                // response, and its icon URI is host plus path plus file name.
                                emoticon.setWeight(Long.valueOf(weight));
                                emoticon.setId(id);
                                emoticon.setIllegalStatus(illegalStatus);
                                emoticon.setIconUri(emoticon.getHost() + emoticon.getPath() + emoticon.getFileName());
                                CustomExpression.addEmotion(activityRef.get(), emoticon);
                                ToastUtils.INSTANCE.show("购买成功 快去斗图吧～");
                                // The gold balance is lowered locally by the price parsed as an
                                // integer. It is not read again from the server.
                                UserManager.INSTANCE.setGold(UserManager.INSTANCE.getUser(activityRef.get()).gold - Integer.valueOf(emoticon.getPrice()), activityRef.get());
                            }
                        });
                    }
                });
            }
        };
    }

    @Override
    public final void onEmoticonHead(CustomEmoticonEntity emoticon) {
        final EmojiNoBuyDialog noBuyDialog = new EmojiNoBuyDialog(this.activityRef.get());
        noBuyDialog.show();
        noBuyDialog.bindEmoji(emoticon);
    }

    /**
     * Only stores the flag on the item as isTextOpen and does not refresh the list.
     */
    @Override
    public final void onCommentLike(PhotoBaseItemView view, boolean value) {
        int position = (Integer) view.getTag(R.id.image_tag_glide);
        PhotoItem photoData = items.get(position);
        photoData.isTextOpen = value;
    }


    /**
     * Marks the tapped item, then every item by the same user, so all of that user's posts show
     * the invite state.
     */
    @Override
    public final void onAddFriend(PhotoBaseItemView v) {
        items.get((Integer) v.getTag(R.id.image_tag_glide)).setInvite(true);
        markInvitedUser(items.get((Integer) v.getTag(R.id.image_tag_glide)).user.userId);
    }

    /**
     * Scans every item, including those with a null user. The list is refreshed only when at least
     * one item matched uid.
     */
    public final void markInvitedUser(String uid) {
        boolean markNeedUpdate = false;
        Iterator iter = items.iterator();
        while (iter.hasNext()) {
            PhotoItem item = (PhotoItem) iter.next();
            if (item.user != null && TextUtils.equals(item.user.userId, uid)) {
                item.setInvite(true);
                markNeedUpdate = true;
            }
        }
        if (markNeedUpdate) {
            notifyDataChanged();
        }
    }


    /**
     * Button number 1 or 2 maps to voteDetails index 0 or 1.
     */
    private void votePhoto(final PhotoCommonItemView v, final int voteBtnIndex) {
        int position = (Integer) v.getTag(R.id.image_tag_glide);
        final PhotoItem item = items.get(position);
        Map params = new HashMap();
        // channel_id is sent only when the item has at least two vote options; otherwise the
        // request goes out with no params.
        if (item.voteDetails != null && item.voteDetails.size() >= 2) {
            params.put("channel_id", item.voteDetails.get(voteBtnIndex - 1).getId());
        }
        dataSourceRef.get().postHTTPData("xdp/voteUserPhoto", params, null, true, true, new RequestManager.DataCallback() {
            @Override
            public final void onData(Object o) {
                // The view is updated with the counts read before this vote is added, before the
                // loop below increments the chosen option.
                v.voteView.updateVoteResult(voteBtnIndex, item.voteDetails.get(0).getNum(), item.voteDetails.get(1).getNum(), true);
                item.isHaveVote = true;
                item.mineVote = item.voteDetails.get(voteBtnIndex - 1).getId();
                // Only the first option whose id equals mineVote is incremented.
                for (int i = 0; i < item.voteDetails.size(); i++) {
                    VoteDetail detail = item.voteDetails.get(i);
                    if (detail.getId().equals(item.mineVote)) {
                        detail.setNum(detail.getNum() + 1);
                        item.voteDetails.set(i, detail);
                        break;
                    }
                }
            }
        });
    }

    /**
     * Handles the share-sheet choice, using the shareKey and selectedItemId stored by onShare.
     */
    @Override
    public void onShareTypeClicked(ShareType shareType) {
        PhotoItem photoData = null;
        // Delete needs both stored values. The request sends shareKey as channel_id, and removal
        // from lists is left to listeners of PhotoDeleteEvent.
        if ((shareType == ShareType.DELETE) && (this.shareKey != null) && (this.selectedItemId != null)) {
            Map params = new HashMap();
            params.put("channel_id", this.shareKey);

            dataSourceRef.get().postHTTPData("xdp/deleteUserPhoto", params, null, true, true, new RequestManager.DataCallback() {

                @Override
                public final void onData(Object o) {
                    EventBus.getDefault().post(new PhotoDeleteEvent(shareKey));
                    // Playback is stopped when AudioPlayer's current path equals the deleted
                    // item's id. Both stored values are then cleared.
                    if (TextUtils.equals(AudioPlayer.getInstance().currentPath, selectedItemId)) {
                        AudioPlayer.getInstance().stop();
                    }
                    shareKey = null;
                    selectedItemId = null;
                }
            });
        } else if ((shareType == ShareType.REPORT) && (!TextUtils.isEmpty(this.selectedItemId))) {
            // Report removes the item from this list only. The loop breaks right after removing,
            // so the iterator is not used again after the change.
            for (PhotoItem item : this.items) {
                if (this.selectedItemId.equals(item.itemId)) {
                    this.items.remove(item);
                    notifyDataChanged();
                    break;
                }
            }
        } else if ((shareType == ShareType.CHAT) && (!TextUtils.isEmpty(this.selectedItemId))) {
            // Chat shares the matching item into a conversation. Nothing happens if no item
            // matches or the activity is gone.
            for (PhotoItem item2 : this.items) {
                if (this.selectedItemId.equals(item2.itemId)) {
                    photoData = item2;
                    break;
                }
            }
            if ((photoData == null) || (this.activityRef == null) || (this.activityRef.get() == null)) {
                return;
            }
            ConversationShareHelper.sharePhoto(this.activityRef.get(), photoData);
        }
    }

    @Override
    public void onShareEnd(ShareType type) {
    }

    /**
     * Builds the photo browser list from every photo of the item, opened at the tapped index.
     */
    @Override
    public final void onPhotoClick(PhotoCommonItemView photoView, int index, View cellView) {
        int position = (Integer) photoView.getTag(R.id.image_tag_glide);
        PhotoItem photo = items.get(position);
        List photos = new ArrayList();
        List thumbRects = GuideUtils.getImageRects(cellView);
        for (int i = 0; i < photo.photos.size(); ++i) {
            PhotoInfo info = new PhotoInfo();
            info.largeUrl = photo.photos.get(i).largeImageUrl;
            // Posts with several images fall back to the multi-image URL and single-image posts to
            // the single-image URL.
            info.fallbackUrl = ((photo.photos.size() > 1) ? photo.photos.get(i).multiImageUrl : photo.photos.get(i).singleImageUrl);
            // A photo gets a thumbnail rectangle only if the cell reported one at that index; the
            // others keep none.
            if (i < thumbRects.size()) {
                info.thumbRect = ((Rect) thumbRects.get(i));
            }
            photos.add(info);
        }
        PhotoBrowserDialog dialog = new PhotoBrowserDialog(activityRef.get(), photos, index);
        dialog.show();
    }

    /**
     * Looks up the user id for a nickname and opens that profile, but only if the response has a
     * uid.
     */
    @Override
    public final void onNicknameClicked(String nickname) {
        Map params = new HashMap();
        params.put("nickname", nickname);
        dataSourceRef.get().postHTTPData("xdp/getUidByNickname", params, JSONObject.class, true, true, new RequestManager.DataCallback() {
            @Override
            public final void onData(Object data) {
                JSONObject json = (JSONObject) data;
                if (json.has("uid")) {
                    String uid = json.optString("uid");
                    UserNavigator.openUserProfile(activityRef.get(), uid, false);
                }
            }
        });
    }

    /**
     * Success opens the topic's URL if the response has one. On a request error the publish screen
     * opens with the topic filled in, unless it is a drama-tracking topic.
     */
    @Override
    public final void onTopicClicked(final String topic) {
        Map params = new HashMap();
        params.put("content", topic);
        dataSourceRef.get().postHTTPData("xdpInfo/getActivityUrlByTopicName", params, JSONObject.class, true, true, new RequestManager.DataCallback() {
            @Override
            public final void onData(Object data) {
                JSONObject json = (JSONObject) data;
                if (json.has("url")) {
                    String url = json.optString("url");
                    UrlRouter.openUrl(activityRef.get(), url, null);
                }
            }
        }, new RequestManager.ErrorCallback() {
            @Override
            public final void onError(BaseHttpClient.RequestError error) {
                if (!ImageSizeUtil.isDramaTrackingTopic(topic)) {
                    Intent intent = new Intent(activityRef.get(), PhotoPublishActivity.class);
                    intent.putExtra("ExtraTopicPublish", topic);
                    activityRef.get().startActivity(intent);
                }
            }
        }, false);
    }

    public void onHeaderReady() {
    }

    /**
     * Needs bannerView, which bindViews creates when the banner header is shown, and a non-empty
     * banners list. With an empty list the modulo below divides by zero.
     */
    protected final void setupBanner(final BannerClickListener bannerClickListener) {
        this.bannerPager = this.bannerView.getDpViewPager();
        this.bannerPageControl = this.bannerView.getPageControl();
        this.bannerPager.setInterval(5000L);
        this.bannerPager.setOnPageChangeListener(this);
        // The adapter and its click forwarding are built once. Later calls attach the same adapter
        // and only notify it, so the new listener passed in is not used then.
        if (this.bannerAdapter == null) {
            this.bannerAdapter = new BannerPagerAdapter(activityRef.get(), this.banners);
            this.bannerAdapter.clickListener = new BannerPagerAdapter.BannerClickListener() {
                @Override
                public final void onBannerClick(Banner object) {
                    bannerClickListener.onBannerClicked(object);
                }
            };
            this.bannerPager.setAdapter(this.bannerAdapter);
        } else {
            this.bannerPager.setAdapter(this.bannerAdapter);
            this.bannerAdapter.notifyDataSetChanged();
        }
        this.bannerFirstLoad = false;
        this.bannerPager.setCurrentItem(this.bannerIndex);
        this.bannerPageControl.setNumberOfPages(this.banners.size());
        // The pager position is folded onto a page dot. With 3 banners and bannerIndex 1, dot 1 is
        // lit; at position 4, dot 1 again.
        this.bannerPageControl.setCurrentPage(this.bannerIndex % this.banners.size());
    }

    @Override
    public void onPageScrolled(int position, float offset, int offsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
    }

    /**
     * Saves the pager position for setupBanner and moves the page dots, skipping both when there
     * are no banners.
     */
    @Override
    public void onPageScrollStateChanged(int state) {
        if (this.banners.size() > 0) {
            this.bannerIndex = this.bannerPager.getCurrentItem();
            this.bannerPageControl.setCurrentPage(this.bannerPager.getCurrentItem() % this.banners.size());
        }
    }

    public final BannerView getBannerView() {
        return bannerView;
    }

    /**
     * Views come by PhotoItemType, one view type per enum constant, and no row is pinned.
     */
    public class PhotoFeedAdapter extends ItemListAdapter implements PinnedSectionListView.PinnedSectionListAdapter {

        @Override
        public int getItemViewType(int position) {
            PhotoItem data = items.get(position);
            return PhotoItemType.getItemType(data).ordinal();
        }

        @Override
        public int getViewTypeCount() {
            return PhotoItemType.values().length;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // position is an index straight into items; the list offsets adapter positions past
            // its headers.
            PhotoItem data = PhotoFeedBase.this.items.get(position);
            View v = PhotoItemType.getItemView(data, convertView, activityRef.get());
            if (v instanceof PhotoBaseItemView) {
                PhotoBaseItemView photoView = (PhotoBaseItemView) v;
                // Children cannot take focus from the row, so the list still gets row clicks and
                // long presses.
                photoView.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
                photoView.actionListener = PhotoFeedBase.this;
                photoView.itemClickListener = PhotoFeedBase.this;
                photoView.bindData(data, position, PhotoFeedBase.this, PhotoFeedBase.this, sourceTag);
                // This tag is the items index that every row callback here uses to find its
                // PhotoItem.
                photoView.setTag(R.id.image_tag_glide, Integer.valueOf(position));
            }
            return v;
        }

        @Override
        public boolean isItemViewTypePinned(int viewType) {
            return false;
        }

        public PhotoFeedAdapter() {
            super();
        }
    }

    /**
     * Receives the banner clicked in the header; passed to setupBanner.
     */
    public interface BannerClickListener {
        void onBannerClicked(Banner paramBanner);
    }
}
