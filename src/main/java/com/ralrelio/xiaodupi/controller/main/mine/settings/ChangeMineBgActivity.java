/*
 * Shows the user's decorations of three kinds, background, bubble and avatar, as a horizontal
 * thumbnail list with a large preview, and lets the user apply one. Checking a tab sets currentTab
 * and reloads the list, and the request sends that type plus the last time the tab was viewed.
 * When data arrives, the view time is stored and the tab's badge is cleared. The in-use item id is
 * read from the response and, if nothing is selected yet, that item is selected and previewed.
 * Tapping a thumbnail moves the selection, and the change button checks VIP and purchase rules
 * before saving the choice to the server and to the cached user.
 */
package com.ralrelio.xiaodupi.controller.main.mine.settings;

import unnamed.ToastUtils;
import unnamed.UserManager;
import unnamed.RequestManager;
import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralrelio.xiaodupi.R;
import com.ralrelio.xiaodupi.controller.main.mine.view.ThumbItemView;
import com.ralrelio.component.base.model.IModel;
import com.ralrelio.component.base.model.user.User;
import com.ralrelio.component.base.model.event.BadgeEvent;
import com.ralrelio.component.base.model.user.HomeDecorationItem;
import com.ralrelio.component.base.widget.RoundedAvatarView;
import com.ralrelio.component.base.widget.button.ScaleButton;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import unnamed.BaseListActivity;
import unnamed.ListLoader;

import unnamed.BadgeManager;
import unnamed.DateUtils;
import unnamed.TipsDialogUtils;
import unnamed.JsonConverter;
import unnamed.PreferenceUtils;
import unnamed.ScreenUtils;
import unnamed.ImageLoader;
import de.greenrobot.event.EventBus;

public class ChangeMineBgActivity extends BaseListActivity<HomeDecorationItem> implements RadioGroup.OnCheckedChangeListener {

    @BindView(R.id.riv_content)
    ImageView rivContent;
    @BindView(R.id.iv_avatar)
    RoundedAvatarView ivAvatar;
    @BindView(R.id.btn_change)
    ScaleButton btnChange;
    @BindView(R.id.rg_tab)
    RadioGroup rgTab;
    @BindView(R.id.rb_mine_bg)
    RadioButton rbMineBg;
    @BindView(R.id.iv_rb_bubble_tip)
    ImageView bubbleBadgeIV;
    @BindView(R.id.iv_rb_avatar_border_tip)
    ImageView avatarBadgeIV;

    /**
     * Read once in onCreate and used for preview sizing and thumbnail spacing; getImageUrl asks
     * ScreenUtils again instead.
     */
    private boolean isTablet;

    // current selected tab type
    private String currentTab = "background";
    // tag Map<tabtype, update_datetime>
    private Map<String, String> tabUpdateTimes = new HashMap<>();
    // 当前使用的装饰品ID
    private String currentItemId;
    // 选中的装饰品
    private HomeDecorationItem selectedItem;
    /**
     * User cached at creation for the VIP check and the avatar preview; saveDecoration fetches its
     * own copy when it stores results.
     */
    private User user;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        isTablet = ScreenUtils.isTablet(this);

        rgTab.setOnCheckedChangeListener(this);
        // The listener is attached first, but currentTab already starts as "background", so this
        // check does not trigger loader.load.
        rbMineBg.setChecked(true);

        updateContentSize();
        user = UserManager.INSTANCE.getUser(this);
        updateBadges();
    }

    /**
     * Only the bubble and avatar tabs have badge views; a positive count shows the dot, and
     * otherwise the dot is hidden but keeps its space.
     */
    private void updateBadges() {
        if (BadgeManager.getInstance().getBadgeCount(BadgeManager.BadgeType.BUBBLE) > 0) {
            bubbleBadgeIV.setVisibility(View.VISIBLE);
        } else {
            bubbleBadgeIV.setVisibility(View.INVISIBLE);
        }
        if (BadgeManager.getInstance().getBadgeCount(BadgeManager.BadgeType.AVATAR) > 0) {
            avatarBadgeIV.setVisibility(View.VISIBLE);
        } else {
            avatarBadgeIV.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_change_mine_bg;
    }

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int i) {
        switch (i) {
            case R.id.rb_mine_bg:
                if (!currentTab.equals("background")) {
                    currentTab = "background";
                    loader.load(true);
                }
                break;
            case R.id.rb_bubble:
                if (!currentTab.equals("bubble")) {
                    currentTab = "bubble";
                    loader.load(true);
                }
                break;
            case R.id.rb_avatar_bg:
                if (!currentTab.equals("avatar")) {
                    currentTab = "avatar";
                    loader.load(true);
                }
                break;
        }
    }


    /**
     * Tablets get the widest box whose height is 0.732 of its width within both limits, and phones
     * get a square of the smaller limit. For a 1600x2560 tablet, w=1476, h=1267 and rH=1080 fits,
     * giving 1476x1080. For a 1080x1920 phone, w=996 and h=921, giving 921x921.
     */
    private void updateContentSize() {
        ViewGroup.LayoutParams lp = rivContent.getLayoutParams();

        if (isTablet) {
            int w = (int) (ScreenUtils.getScreenWidth((Context) this) * 0.923f);
            int h = (int) (ScreenUtils.getScreenHeight((Context) this) * 0.495f);
            int rH = (int) (w * 0.732f);
            if (rH < h) {
                lp.width = w;
                lp.height = (int) (w * 0.732f);
            } else {
                lp.width = (int) (h / 0.732f);
                lp.height = h;
            }
        } else {
            int w = (int) (ScreenUtils.getScreenWidth((Context) this) * 0.923f);
            int h = (int) (ScreenUtils.getScreenHeight((Context) this) * 0.480f);
            lp.width = Math.min(w, h);
            lp.height = Math.min(w, h);
        }
        rivContent.setLayoutParams(lp);
    }

    private void refreshSelection() {
        selectCurrentItem();
    }

    /**
     * True when any loaded item already has its selected flag, which stops onDataLoaded from
     * re-selecting the in-use item over it.
     */
    private boolean hasSelectedItem() {
        for (HomeDecorationItem item : loader.getItems()) {
            if (item.selected) {
                return true;
            }
        }
        return false;
    }

    /**
     * Marks and previews the first item whose id equals currentItemId; with no match nothing
     * changes, and selectedItem keeps its earlier value.
     */
    private void selectCurrentItem() {
        for (HomeDecorationItem item : loader.getItems()) {
            if (item.getId().equals(currentItemId)) {
                selectedItem = item;
                item.selected = true;
                showItemPreview(item);
                break;
            }
        }
    }

    private void showItemPreview(HomeDecorationItem item) {
        // Id "0" is the default item: for background and bubble it shows a bundled image instead
        // of loading a URL.
        boolean defaultItem = TextUtils.equals(item.getId(), "0");
        String imageUrl = getImageUrl(item);
        switch (item.getType()) {
            case "background":
                if (defaultItem) {
                    rivContent.setImageResource(R.drawable.xz_middle_image_beijing);
                } else {
                    ImageLoader.load(imageUrl, rivContent, R.drawable.xz_middle_image_zhanweitu);
                }
                ivAvatar.setVisibility(View.GONE);
                break;
            case "bubble":
                if (defaultItem) {
                    rivContent.setImageResource(R.drawable.talk_qp_yulan_default);
                } else {
                    ImageLoader.load(imageUrl, rivContent, R.drawable.xz_middle_image_zhanweitu);
                }
                ivAvatar.setVisibility(View.GONE);
                break;
            // Avatar previews always load the item image and also show the avatar view, built from
            // the item's extra URL and the user's own avatar, VIP level and name; an unknown type
            // changes nothing.
            case "avatar":
                ImageLoader.load(imageUrl, rivContent, R.drawable.xz_middle_image_zhanweitu);
                ivAvatar.setAvatar(item.getExtra().getUrl(), user.avatarUrl, user.vipLevel, user.mediaName);
                ivAvatar.setVisibility(View.VISIBLE);
                break;
        }
    }

    @Override
    protected ListLoader createPresenter() {
        // Stores the loader in the inherited field too, since the tabs, the adapter and the
        // selection code all read items through loader.
        loader = new DecorationListLoader(this, this);
        return loader;
    }

    class DecorationListLoader extends ListLoader<HomeDecorationItem> {

        public DecorationListLoader(Activity activity, RequestManager.DataCallback resultListener) {
            super(activity, resultListener);
            setSpanCount(2);
        }

        @Override
        public void setupRecycler(ViewGroup recyclerLayout) {
            super.setupRecycler(recyclerLayout);
            setPageSize(5);
            recyclerView.setFooterViewHint("肚皮玩命加载中", "看到底啦", "点击重新加载");
            recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
                @Override
                public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                    int pos = parent.getChildAdapterPosition(view);
                    if (pos != 0) {
                        outRect.left = view.getResources().getDimensionPixelSize(isTablet ? R.dimen.accurate_6dp : R.dimen.accurate_2dp);
                    }
                }
            });
        }

        @Override
        protected RecyclerView.Adapter createAdapter() {
            return new ThumbAdapter();
        }

        @Override
        protected void parseItem(JSONObject itemObject, String sectionName) {
            HomeDecorationItem item = JsonConverter.Holder.INSTANCE.fromJson(itemObject.toString(), HomeDecorationItem.class);
            getItems().add(item);
        }

        @Override
        protected String getRequestPath() {
            return "xdpHome/getDecorationList";
        }

        @Override
        protected Map<String, Object> buildParams(long page) {
            Map<String, Object> params = new HashMap<>();
            // 栏目
            params.put("type", currentTab);
            String datetime = getUpdateDatetime();
            if (!TextUtils.isEmpty(datetime)) {
                params.put("decoration_update_datetime", datetime);
            }
            return params;
        }

        private String getUpdateDatetime() {
            // Prefers the time kept in memory after a load in this session, then the per-tab
            // preference written by recordClick. An unknown tab or a stored 0 gives an empty
            // string, which buildParams leaves out. For example, a bubble tab with no load yet and
            // ClickBUBBLE stored as 1234 returns "1234".
            String datetime;
            if (tabUpdateTimes.get(currentTab) != null) {
                datetime = tabUpdateTimes.get(currentTab);
            } else {
                String key = "";
                switch (currentTab) {
                    case "background":
                        key = "ClickBackground";
                        break;
                    case "bubble":
                        key = "ClickBUBBLE";
                        break;
                    case "avatar":
                        key = "ClickAvatar";
                        break;
                }
                if (TextUtils.isEmpty(key)) {
                    datetime = "";
                } else {
                    long dt = PreferenceUtils.get(ChangeMineBgActivity.this, key, 0);
                    if (dt == 0) {
                        datetime = "";
                    } else {
                        datetime = String.valueOf(dt);
                    }
                }
            }
            return datetime;
        }

        @Override
        protected RecyclerView.LayoutManager createLayoutManager() {
            return new LinearLayoutManager(ChangeMineBgActivity.this, LinearLayoutManager.HORIZONTAL, false);
        }

        @Override
        protected void onDataLoaded(Object models) {
            super.onDataLoaded(models);

            // Server time is converted to seconds, so 1234567 ms becomes 1234, and the same value
            // goes to memory and to preferences.
            long now = DateUtils.getServerTime(ChangeMineBgActivity.this) / 1000;
            tabUpdateTimes.put(currentTab, String.valueOf(now));

            // 记录点击时间
            recordClick(currentTab, now);

            // The in-use decoration id comes from the response's mine_item object and is later
            // compared in selectCurrentItem and submit.
            JSONObject dict = IModel.optJSONObject((JSONObject) models, "mine_item");
            currentItemId = IModel.optString(dict, "decoration_id");

            if (getItems().size() > 0 && !hasSelectedItem()) {
                // 更新选中状态
                refreshSelection();
            }

            refreshList();
        }
    }

    /**
     * The preference keys here must match those read in getUpdateDatetime. Each known type stores
     * the time and zeroes its badge count; bubble and avatar also hide their dots, while
     * background has no dot on this screen. A BadgeEvent is posted on every call, even for an
     * unknown type that stores nothing.
     */
    private void recordClick(String type, long datetime) {
        String key = null;
        switch (type) {
            case "background":
                key = "ClickBackground";
                PreferenceUtils.put(this, key, datetime);
                BadgeManager.getInstance().setBadgeCount(BadgeManager.BadgeType.BACKGROUND, 0);
                break;
            case "bubble":
                key = "ClickBUBBLE";
                PreferenceUtils.put(this, key, datetime);
                BadgeManager.getInstance().setBadgeCount(BadgeManager.BadgeType.BUBBLE, 0);
                // 隐藏红点
                bubbleBadgeIV.setVisibility(View.INVISIBLE);
                break;
            case "avatar":
                key = "ClickAvatar";
                PreferenceUtils.put(this, key, datetime);
                BadgeManager.getInstance().setBadgeCount(BadgeManager.BadgeType.AVATAR, 0);
                // 隐藏红点
                avatarBadgeIV.setVisibility(View.INVISIBLE);
                break;
        }
        EventBus.getDefault().post(new BadgeEvent(null));
    }

    class ThumbAdapter extends RecyclerView.Adapter {

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            bindItemHolder((ThumbHolder) holder, position);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return createItemHolder(parent, viewType);
        }

        public ThumbHolder createItemHolder(ViewGroup parent, int viewType) {
            return new ThumbHolder(new ThumbItemView(ChangeMineBgActivity.this));
        }

        /**
         * The click handler captures the bound position; because notifyDataSetChanged rebinds
         * every row, each handler is replaced with the row's current position.
         */
        public void bindItemHolder(ThumbHolder holder, final int position) {
            ThumbItemView itemView = (ThumbItemView) holder.itemView;
            itemView.setData(loader.getItems().get(position));
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Exactly one item ends up selected, the tapped one, and its new flag is
                    // cleared before the preview and redraw.
                    for (int i = 0; i < loader.getItems().size(); i++) {
                        loader.getItems().get(i).selected = (i == position);
                    }
                    loader.getItems().get(position).setIsNew(0);
                    selectedItem = loader.getItems().get(position);
                    showItemPreview(selectedItem);
                    notifyDataSetChanged();
                }
            });
        }

        @Override
        public int getItemCount() {
            return loader.getItems().size();
        }

        class ThumbHolder extends RecyclerView.ViewHolder {

            public ThumbHolder(View itemView) {
                super(itemView);
            }
        }
    }

    @OnClick(R.id.btn_change)
    void submit() {
        if (selectedItem == null) {
            return;
        }

        if (selectedItem.getIsVip() == 1 && user.vipLevel < 1) {
            // 小主还不是VIP哦~
            ToastUtils.INSTANCE.show("小主还不是VIP哦~");
            return;
        }
        // 非默认项目，没有购买后续操作
        if (!TextUtils.equals(selectedItem.getId(), "0") && selectedItem.getIsBought() != 1) {
            if (TextUtils.equals(selectedItem.getId(), currentItemId)) {
                // 选中的是已经装饰的项目
                ToastUtils.INSTANCE.show("更换成功");
                return;
            } else if (TextUtils.equals(selectedItem.getCurrentPrice(), "0")) {
                saveDecoration();
                return;
            }

            TipsDialogUtils.showMiddleDialog(this, String.format("确定花费%s肚皮糖购买吗？", selectedItem.getCurrentPrice()), new TipsDialogUtils.ConfirmListener() {
                @Override
                public void onConfirm() {
                    saveDecoration();
                }
            }, null);
            return;
        }

        saveDecoration();
    }

    private void saveDecoration() {
        Map<String, Object> params = new HashMap<>();
        params.put("type", selectedItem.getType());
        params.put("id", selectedItem.getId());
        params.put("gold", selectedItem.getCurrentPrice());
        postHTTPData("xdpHome/setUserDecorationItem", params, JSONObject.class, true, true, new RequestManager.DataCallback() {
            @Override
            public void onSuccess(Object data) {
                User user = UserManager.INSTANCE.getUser(ChangeMineBgActivity.this);
                if (!TextUtils.equals(selectedItem.getType(), "avatar")) {
                    boolean exist = false;
                    for (HomeDecorationItem item : user.decorationItems) {
                        if (!TextUtils.equals(item.getType(), selectedItem.getType())) {
                            continue;
                        }
                        item.setId(selectedItem.getId());
                        item.setExtra(selectedItem.getExtra());
                        exist = true;
                        break;
                    }
                    if (!exist) {
                        user.decorationItems.add(selectedItem);
                    }
                } else {
                    user.avatarBorder = selectedItem.getExtra().getUrl();
                }

                currentItemId = selectedItem.getId();

                // Gold is reduced by the "gold" value in the response, not by the price that was
                // sent; the item is then marked bought, the list redrawn and the user saved.
                int price = IModel.optInt((JSONObject) data, "gold");
                UserManager.INSTANCE.setGold(UserManager.INSTANCE.getUser(ChangeMineBgActivity.this).gold - Integer.valueOf(price), ChangeMineBgActivity.this);
                selectedItem.setIsBought(1);
                loader.refreshList();
                UserManager.INSTANCE.setUser(user, ChangeMineBgActivity.this);
                ToastUtils.INSTANCE.show("更换成功");
            }
        });
    }

    private String getImageUrl(HomeDecorationItem item) {
        // Tablets use the pad image as it is. On phones with density below 3, the suffix "@!66p"
        // is added unless the URL already has "@!", so "a.png" becomes "a.png@!66p".
        String url;
        if (ScreenUtils.isTablet(this)) {
            url = item.getImagePad();
        } else {
            url = item.getImage();
            if (ScreenUtils.getDensity(this) < 3 && !url.contains("@!")) {
                url += "@!66p";
            }
        }
        return url;
    }
}
