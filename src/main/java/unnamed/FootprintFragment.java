/*
 * Shows one user's feed of photo and question posts as a paged list, loaded from the
 * newUserPersonalCenterList endpoint with the uid and type filter from getBaseParams. The profile
 * header is filled from the userInfo in each response. After every change to the items,
 * markDateSections sets per-row day flags or inserts a placeholder row, and FootprintAdapter reads
 * those flags to build rows. Item views call back into the fragment for taps, likes, votes,
 * emoticon purchases, nickname and topic links. They name their row through an Integer tag that
 * getView sets, and the callbacks use it to index straight into items.
 */
package unnamed;

import android.util.TypedValue;
import de.greenrobot.event.EventBus;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.handmark.pulltorefresh.library.extras.PinnedSectionListView;
import com.ralrelio.component.base.model.IModel;
import com.ralrelio.component.base.model.base.XDPModelMethod;
import com.ralrelio.component.base.model.user.User;
import com.ralrelio.component.base.widget.RoundedAvatarView;
import com.ralrelio.share.api.shareKit.analyticService.IModuleShareAnalyticService;
import com.ralrelio.xiaodupi.controller.main.chat.emoji.dialog.EmojiBuyDialog;
import com.ralrelio.xiaodupi.controller.main.chat.emoji.dialog.EmojiNoBuyDialog;
import com.ralrelio.xiaodupi.controller.main.photo.PhotoDetailActivity;
import com.ralrelio.xiaodupi.controller.main.photo.footprint.view.FootprintBaseItemView;
import com.ralrelio.xiaodupi.controller.main.photo.footprint.view.FootprintMultiItemView;
import com.ralrelio.xiaodupi.controller.main.photo.footprint.view.FootprintSingleItemView;
import com.ralrelio.xiaodupi.controller.main.school.classSchedule.HomeWorkOfferDetailActivity;
import com.ralrelio.xiaodupi.model.base.FootprintItem;
import com.ralrelio.xiaodupi.model.chat.CustomEmoticonEntity;
import com.ralrelio.xiaodupi.model.chat.CustomExpression;
import com.ralrelio.xiaodupi.model.event.PictureViewSetDataEvent;
import com.ralrelio.xiaodupi.model.photo.MessageBoardInfo;
import com.ralrelio.xiaodupi.model.photo.PhotoBoardInfo;
import com.ralrelio.xiaodupi.model.photo.PhotoBoardUpdateEvent;
import com.ralrelio.xiaodupi.model.photo.VoteDetail;
import com.ralrelio.xiaodupi.view.PhotoBrowser.PhotoBrowserDialog;
import com.ralrelio.xiaodupi.view.PhotoBrowser.pictureviewer.PictureViewerActivity;
import com.ralrelio.xiaodupi.view.widget.VipNameView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

/**
 * Acts as the list controller and also as the listener for every row view, so all row callbacks
 * share the same items list and the same activityRef.
 */
public class FootprintFragment extends PagedListController<FootprintItem> implements PhotoItemListener.OnItemClickListener, PhotoItemListener.OnScrollListener, FootprintBaseItemView.OnItemClickListener, FootprintBaseItemView.OnItemActionListener {
    private View headerView;
    /**
     * Where the tapped post lands in the filtered photo list built in onItemClick; it is kept only
     * to pass to the viewer event.
     */
    private int currentPhotoIndex;
    /**
     * Weak so the controller does not keep the activity alive; every UI action calls get() on it
     * without a null check, so it assumes the activity still exists.
     */
    public WeakReference<Activity> activityRef;
    private String userId;
    /**
     * Index at which dated rows begin in markDateSections; it is set to 0 here and this class
     * never changes it.
     */
    private int firstItemIndex;

    /**
     * Marks the controller as already loaded, and wraps the given activity unless activityRef
     * already holds a live one.
     */
    public FootprintFragment(Activity activity, RequestManager.HttpApi httpApi, PullToRefreshBase.Mode listListener, String userId) {
        super(activity, httpApi, listListener);
        if (this.activityRef == null || this.activityRef.get() == null) {
            this.activityRef = new WeakReference<>(activity);
        }
        this.userId = userId;
        this.hasLoaded = true;
        this.firstItemIndex = 0;
    }

    @Override
    public void bindViews(ViewGroup group) {
        super.bindViews(group);
        this.listType = 2;
        this.setupHeader();
        if (this.refreshView.getRefreshableView() instanceof PinnedSectionListView) {
            ((PinnedSectionListView) this.refreshView.getRefreshableView()).setShadowVisible(false);
        }

        this.listView.setOnItemClickListener(this);
        View view = this.activityRef.get().getLayoutInflater().inflate(R.layout.view_empty, this.listView, false);
        view.setLayoutParams(new AbsListView.LayoutParams(-1, DensityUtil.dpToPx(this.activityRef.get(), 30.0F)));
        this.listView.addFooterView(view);
    }

    /**
     * Adds the top placeholder, then picks the title image by whether this feed belongs to the
     * logged-in user; userId must be non-null because equals is called on it.
     */
    public void setupHeader() {
        this.addHeaderPlaceholder(this.activityRef.get().getResources().getInteger(R.integer.paddingTop_6));
        User user = UserManager.INSTANCE.getUser(this.activityRef.get());
        if (this.userId.equals(user.userId)) {
            this.bottomImage.setImageResource(R.drawable.footprint_mine_title);
        } else {
            this.bottomImage.setImageResource(R.drawable.footprint_other_title);
        }

        this.headerView = this.activityRef.get().getLayoutInflater().inflate(R.layout.footprint_list_header, this.listView, false);
        this.listView.addHeaderView(this.headerView);
    }

    @Override
    protected final void onItemClicked(AdapterView parent, View view, int position, int id) {
        super.onItemClicked(parent, view, position, id);
        FootprintItem item = (FootprintItem) this.listView.getItemAtPosition(position);
        if (item != null && item.itemId != null) {
            Class<?> clazz = PhotoDetailActivity.class;
            if (item.type.equals(FootprintItem.QUESTION)) {
                clazz = HomeWorkOfferDetailActivity.class;
            }

            Intent intent = new Intent(this.activityRef.get(), clazz);
            intent.putExtra("ItemId", item.contentId);
            this.activityRef.get().startActivity(intent);
        }

    }

    @Override
    protected final void showEmpty() {
    }

    @Override
    protected final void addItem(FootprintItem model) {
        FootprintItem item = model;
        this.items.add(item);
    }

    @Override
    protected final XDPModelMethod buildRequest(Map map) {
        return new XDPModelMethod("xdpInfo/newUserPersonalCenterList", map, JSONObject.class, FootprintListModel.class);
    }

    @Override
    protected final List<FootprintItem> parseModel(ModelData modelData) {
        return ((FootprintListModel) modelData).footprints;
    }

    @Override
    public final void onItemClick(FootprintBaseItemView itemView, int position, View view) {
        int index = (Integer) itemView.getTag();
        FootprintItem item = this.items.get(index);
        if (TextUtils.equals(item.type, FootprintItem.PHOTO)) {
            List<FootprintItem> photoList = new ArrayList<>();

            FootprintItem photoItem;
            for (int i = 0; i < this.items.size(); ++i) {
                photoItem = this.items.get(i);
                if (TextUtils.equals(photoItem.type, FootprintItem.PHOTO) && photoItem.photos.size() > 0) {
                    if (i == index) {
                        this.currentPhotoIndex = photoList.size();
                    }

                    buildPhotoBrowserModels(photoItem);
                    photoList.add(photoItem);
                }
            }

            // Posted as a sticky event so the viewer activity can pick it up after it starts
            EventBus bus = EventBus.getDefault();
            PictureViewSetDataEvent event = new PictureViewSetDataEvent(photoList, currentPhotoIndex, position, userId);
            // Posted sticky so the viewer activity started next finds the event even if it
            // registers after post.
            bus.postSticky(event);
            this.activityRef.get().startActivity(new Intent(this.activityRef.get(), PictureViewerActivity.class));
        } else {
            // Other posts open an in-place browser. Each photo gets the on-screen rect of its
            // thumbnail when GuideUtils returns one at that index, so extra photos have no rect.
            List<PhotoInfo> photos = new ArrayList<>();
            List<Rect> thumbRects = GuideUtils.getRects(view);

            for (int i = 0; i < item.photos.size(); ++i) {
                PhotoInfo ph = new PhotoInfo();
                ph.mediumUrl = item.photos.get(i).largeImageUrl;
                // A post with several photos falls back to the multi-image URL, and a post with
                // one photo falls back to the single-image URL.
                ph.fallbackUrl = item.photos.size() > 1 ? item.photos.get(i).multiImageUrl : item.photos.get(i).singleImageUrl;
                if (i < thumbRects.size()) {
                    ph.thumbRect = thumbRects.get(i);
                }

                photos.add(ph);
            }

            PhotoBrowserDialog dialog = new PhotoBrowserDialog(this.activityRef.get(), photos, position);
            dialog.show();
        }

    }

    @Override
    public final void onLike(final FootprintBaseItemView itemView, boolean isLike) {
        SoundPlayer.getInstance().playSound(this.activityRef.get(), R.raw.button);
        int index = (Integer) itemView.getTag();
        final FootprintItem item = this.items.get(index);
        if (item.isLike) {
            item.agreeNum--;
        } else {
            ++item.agreeNum;
        }

        item.isLike = isLike;
        itemView.setLikeInfo(item);
        Map params = new HashMap();
        String apiName = "xdp/agreeUserPhoto";
        if (TextUtils.equals(item.type, "question")) {
            params.put("channel_id", item.contentId);
            apiName = "xdpQuestion/supportUserQuestion";
        } else {
            params.put("user_photo_id", item.contentId);
        }

        this.dataSourceRef.get().postHTTPData(apiName, params, null, false, false, null, new RequestManager.ErrorCallback() {
            @Override
            public final void onError(BaseHttpClient.RequestError error) {
                // Roll back the optimistic like state
                if (item.isLike) {
                    // After the flip, a true isLike means the failed request was a like, so one
                    // agree is taken back before the flag is inverted again.
                    item.agreeNum--;
                } else {
                    ++item.agreeNum;
                }

                item.isLike = !item.isLike;
                itemView.setLikeInfo(item);
            }
        });
        ((IModuleShareAnalyticService) ARouter.getInstance().build("/moduleShare/AnalyticService").navigation()).trackEvent("photo_like_click");
    }

    @Override
    public final void onVoteOne(FootprintBaseItemView itemView) {
        this.vote(itemView, 1);
    }

    @Override
    public final void onVoteTwo(FootprintBaseItemView itemView) {
        this.vote(itemView, 2);
    }

    /**
     * Uses the same URL choice as onItemClick's in-place browser but without thumbnail rects, and
     * replaces photoBrowserModels on every call.
     */
    private static void buildPhotoBrowserModels(FootprintItem item) {
        List<PhotoInfo> photos = new ArrayList<>();

        for (int i = 0; i < item.photos.size(); ++i) {
            PhotoInfo ph = new PhotoInfo();
            ph.mediumUrl = item.photos.get(i).largeImageUrl;
            ph.fallbackUrl = item.photos.size() > 1 ? item.photos.get(i).multiImageUrl : item.photos.get(i).singleImageUrl;
            photos.add(ph);
        }

        item.photoBrowserModels = photos;
    }

    @Override
    public final void onBuyEmoticon(final CustomEmoticonEntity emoticon) {
        EmojiBuyDialog dialog = new EmojiBuyDialog(this.activityRef.get());
        dialog.show();
        dialog.bindEmoji(emoticon);
        // The listener is set after show and bindEmoji have already run.
        dialog.addClickListener = new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                TipsDialogUtils.showConfirmDialog(FootprintFragment.this.activityRef.get(), "确定花费" + emoticon.getPrice() + "肚皮糖吗？", new TipsDialogUtils.ConfirmListener() {
                    @Override
                    public final void onConfirm() {
                        Map params = new HashMap();
                        params.put("emotion_id", String.valueOf(emoticon.getStoreId()));
                        ((RequestManager.HttpApi) FootprintFragment.this.dataSourceRef.get()).postHTTPData("xdpEmotion/buyEmotionItem", params, JSONObject.class, true, true, new RequestManager.DataCallback() {
                            @Override
                            public final void onData(Object data) {
                                JSONObject jsonObject = (JSONObject) data;
                                String weight = IModel.optString(jsonObject, "weight");
                                long emotionId = IModel.optLargeLong(jsonObject, "emotion_id");
                                int illegalStatus = IModel.optInt(jsonObject, "illegal_status");
                                emoticon.setWeight(Long.valueOf(weight));
                                emoticon.setId(emotionId);
                                emoticon.setIllegalStatus(illegalStatus);
                                emoticon.setIconUri(emoticon.getHost() + emoticon.getPath() + emoticon.getFileName());
                                CustomExpression.addEmotion(FootprintFragment.this.activityRef.get(), emoticon);
                                ToastUtils toast = ToastUtils.INSTANCE;
                                FootprintFragment.this.activityRef.get();
                                toast.showToast("购买成功 快去斗图吧～");
                                UserManager.INSTANCE.setGold(UserManager.INSTANCE.getUser(FootprintFragment.this.activityRef.get()).gold - Integer.valueOf(emoticon.getPrice()), FootprintFragment.this.activityRef.get());
                            }
                        });
                    }
                });
            }
        };
    }

    @Override
    public final void onAddEmoticon(CustomEmoticonEntity emoticon) {
        EmojiNoBuyDialog dialog = new EmojiNoBuyDialog(this.activityRef.get());
        dialog.show();
        dialog.bindEmoji(emoticon);
    }

    /**
     * channel_id is sent only when details holds at least two options; otherwise the post goes out
     * with empty params. On success the view gets the first two options' counts, read before the
     * loop below adds the new vote. The item is marked as voted and records the chosen id, and the
     * first option with a matching id gains one.
     */
    private void vote(final FootprintBaseItemView view, final int position) {
        int index = (Integer) view.getTag();
        final FootprintItem item = this.items.get(index);
        Map params = new HashMap();
        if (item.details != null && item.details.size() >= 2) {
            params.put("channel_id", item.details.get(position - 1).getId());
        }

        this.dataSourceRef.get().postHTTPData("xdp/voteUserPhoto", params, null, true, true, new RequestManager.DataCallback() {
            @Override
            public final void onData(Object data) {
                view.voteView.updateVoteResult(position, item.details.get(0).getNum(), item.details.get(1).getNum(), true);
                item.isHaveVote = true;
                item.mineVote = item.details.get(position - 1).getId();

                for (int i = 0; i < item.details.size(); ++i) {
                    VoteDetail detail = item.details.get(i);
                    if (detail.getId().equals(item.mineVote)) {
                        detail.setNum(detail.getNum() + 1);
                        item.details.set(i, detail);
                        break;
                    }
                }

            }
        });
    }

    @Override
    public final void onNicknameClicked(String nickname) {
        Map params = new HashMap();
        params.put("nickname", nickname);
        this.dataSourceRef.get().postHTTPData("xdp/getUidByNickname", params, JSONObject.class, true, true, new RequestManager.DataCallback() {
            @Override
            public final void onData(Object data) {
                JSONObject jsonObject = (JSONObject) data;
                if (jsonObject.has("uid")) {
                    String uid = jsonObject.optString("uid");
                    UserNavigator.openUserProfile(FootprintFragment.this.activityRef.get(), uid, false);
                }
            }
        });
    }

    @Override
    public final void onTopicClicked(String content) {
        Map params = new HashMap();
        params.put("content", content);
        this.dataSourceRef.get().postHTTPData("xdpInfo/getActivityUrlByTopicName", params, JSONObject.class, true, true, new RequestManager.DataCallback() {
            @Override
            public final void onData(Object data) {
                JSONObject jsonObject = (JSONObject) data;
                if (jsonObject.has("url")) {
                    String url = jsonObject.optString("url");
                    UrlRouter.openUrl(FootprintFragment.this.activityRef.get(), url, null);
                }
            }
        });
    }

    @Override
    protected PagedListController<FootprintItem>.ItemListAdapter createAdapter() {
        return new FootprintAdapter();
    }

    @Override
    protected final void onDataLoaded(ModelData modelData) {
        super.onDataLoaded(modelData);
        JSONObject userInfo = ((FootprintListModel) modelData).userInfo;
        if (userInfo != null && this.headerView != null) {
            RoundedAvatarView avatarView = (RoundedAvatarView) this.headerView.findViewById(R.id.rounded_user_head);
            VipNameView nameView = (VipNameView) this.headerView.findViewById(R.id.tv_user_name);
            TextView userIdView = (TextView) this.headerView.findViewById(R.id.tv_user_id);
            User user = UserManager.INSTANCE.getUser(this.activityRef.get());
            String avatarBorder;
            String image;
            if (user.userId.equals(userInfo.optString("uid"))) {
                avatarBorder = user.avatarBorder;
                image = user.getTeenagerAvatarImage();
                int vipLevel = user.vipLevel;
                avatarView.setAvatar(avatarBorder, image, "");
                nameView.setNameWithGender(user.vipLevel, user.username, user.gender);
                userIdView.setText("ID:" + user.userId);
            } else {
                avatarBorder = userInfo.optString("avatar_border");
                image = userInfo.optString("image");
                int vipLevel = userInfo.optInt("vip_level");
                avatarView.setAvatar(avatarBorder, image, "");
                nameView.setNameInfo(userInfo.optInt("vip_level"), userInfo.optString("nickname"));
                userIdView.setText("ID:" + userInfo.optString("uid"));
            }

            if (ScreenUtils.getScreenWidth((Context) this.activityRef.get()) < 700) {
                nameView.userName.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14.0F);
                userIdView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14.0F);
            }

        }
    }

    @Override
    protected final Map getBaseParams() {
        Map params = new HashMap();
        params.put("uid", this.userId);
        params.put("type", "photo,question");
        return params;
    }

    // Marks day boundaries and the "today" state; inserts a placeholder item when the list is empty
    public final void markDateSections() {
        Date now = new Date();
        FootprintItem topItem;
        if (this.items.size() > this.firstItemIndex) {
            // Drops an existing placeholder first so rerunning this method does not stack
            // placeholders; a lone placeholder is kept so the list never becomes empty here.
            if (this.items.get(0).itemId == null && this.items.size() > 1) {
                this.items.remove(0);
            }

            // The top real item is flagged as today when its time falls on the current day, and as
            // the first of a day otherwise.
            topItem = this.items.get(0);
            if (topItem.itemId != null) {
                if (DateFormatter.isSameDay(now, topItem.time)) {
                    topItem.isToday = true;
                } else {
                    topItem.isFirstDay = true;
                }
            }

            // A row starts a new day group when its date differs from the row above, and a row
            // above on the same day loses its separator. Example: Mon 10:00, Mon 9:00, Sun gives
            // row 0 starting a day without a separator, row 1 continuing it, and row 2 starting a
            // new day.
            for (int i = this.firstItemIndex; i < this.items.size(); ++i) {
                FootprintItem item = this.items.get(i);
                if (i == this.firstItemIndex) {
                    item.isFirstDay = true;
                } else {
                    FootprintItem topItem1 = this.items.get(i - 1);
                    if (DateFormatter.isSameDay(item.time, topItem1.time)) {
                        item.isFirstDay = false;
                        topItem1.isHaveSeparate = false;
                    } else {
                        item.isFirstDay = true;
                    }

                    // Only the top row keeps a today flag, unless the override below sets one on
                    // row 1.
                    item.isToday = false;
                    // When the top post is pinned, row 1 always opens a new group and takes its
                    // own today flag, and the pinned row loses its separator.
                    if (i == 1 && topItem.isTop) {
                        item.isToday = DateFormatter.isSameDay(now, item.time);
                        item.isFirstDay = true;
                        topItem1.isHaveSeparate = false;
                    }
                }
            }

        } else {
            // An empty list gets one placeholder with a null itemId. The adapter draws it as the
            // today view, and item clicks skip it.
            topItem = new FootprintItem();
            topItem.isToday = true;
            this.items.add(this.firstItemIndex, topItem);
        }
    }

    @Override
    protected void onItemsChanged(List<FootprintItem> newItems) {
        this.markDateSections();
    }

    /**
     * Only the first item whose board id matches is updated. Each side's user list is replaced
     * only when the event supplies it and that side is non-empty, and the list is redrawn only if
     * something changed.
     */
    public final void onPhotoBoardUpdate(PhotoBoardUpdateEvent event) {
        boolean isChanged = false;

        for (FootprintItem item : this.items) {
            if (item.messageBoardInfo != null) {
                MessageBoardInfo messageBoardInfo = item.messageBoardInfo;
                if (TextUtils.equals(messageBoardInfo.getBoardId(), event.getBoardId())) {
                    if (event.getUserList1() != null && messageBoardInfo.isNotEmpty(1)) {
                        messageBoardInfo.getPhotoBoardInfoList().get(0).setUserList(event.getUserList1());
                        isChanged = true;
                    }

                    if (event.getUserList2() != null && messageBoardInfo.isNotEmpty(2)) {
                        messageBoardInfo.getPhotoBoardInfoList().get(1).setUserList(event.getUserList2());
                        isChanged = true;
                    }
                    break;
                }
            }
        }

        if (isChanged) {
            this.notifyDataChanged();
        }
    }

    /**
     * Uses three view types: 0 for the placeholder, 1 for posts with fewer than two photos, and 2
     * for the rest. getItemViewType and getView must use the same split so that a recycled
     * convertView is always of the matching class.
     */
    public class FootprintAdapter extends PagedListController<FootprintItem>.ItemListAdapter implements PinnedSectionListView.PinnedSectionListAdapter {
        public FootprintAdapter() {
            super();
        }

        @Override
        public int getItemViewType(int index) {
            FootprintItem item = items.get(index);
            return item.itemId != null ? (item.photos.size() < 2 ? 1 : 2) : 0;
        }

        @Override
        public int getViewTypeCount() {
            return 3;
        }

        @Override
        public View getView(int index, View convertView, ViewGroup parent) {
            // Placeholder rows reuse convertView as it is. New post views are wired to this
            // fragment once, and every call rebinds the item.
            FootprintItem item = items.get(index);
            if (item.itemId == null) {
                if (convertView == null) {
                    convertView = this.createTodayView();
                }
            } else {
                FootprintBaseItemView itemView = (FootprintBaseItemView) convertView;
                if (itemView == null) {
                    if (item.photos.size() < 2) {
                        itemView = new FootprintSingleItemView(activityRef.get());
                    } else {
                        itemView = new FootprintMultiItemView(activityRef.get());
                    }

                    itemView.setDescendantFocusability(393216);
                    itemView.itemActionListener = FootprintFragment.this;
                    itemView.itemClickListener = FootprintFragment.this;
                }

                itemView.bindItem(item, index, FootprintFragment.this, FootprintFragment.this);
                int bgResource;
                // The background depends on position within items, placeholder included. Example:
                // with 3 items, index 0 gets the top frame, 1 the middle, and 2 the bottom; a
                // single item gets the full frame.
                if (items.size() == 1) {
                    bgResource = R.drawable.xz_item_tankuang;
                } else if (index == 0 && items.size() > 1) {
                    bgResource = R.drawable.xz_item_tankuangshang;
                } else if (index == items.size() - 1 && items.size() > 1) {
                    bgResource = R.drawable.xz_item_tankuangxia;
                } else {
                    bgResource = R.drawable.xz_item_tankuangzhong;
                }

                itemView.setBgRecourse(bgResource);
                // The last row hides its separator line.
                if (index == this.getCount() - 1) {
                    itemView.setSeparateLineVisibility(4);
                } else {
                    itemView.setSeparateLineVisibility(0);
                }

                // The tag is the index that the row callbacks read back to find their item.
                itemView.setTag(index);
                convertView = itemView;
            }

            return convertView;
        }

        public View createTodayView() {
            return activityRef.get().getLayoutInflater().inflate(R.layout.list_item_footprint_today, null);
        }

        @Override
        public boolean isItemViewTypePinned(int index) {
            return false;
        }
    }
}
