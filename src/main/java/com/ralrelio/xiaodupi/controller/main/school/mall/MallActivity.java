/*
 * Shows the mall as a pull-to-refresh list, loaded page by page from xdpShop/getMallList using the
 * search_id cursor that each page returns. Responses fill two shared lists: mallItems, one entry
 * per list row, which MallItemAdapter renders in two row types; and wardrobes, a flat list of
 * clothes that the detail dialog and purchases index into. A pull-down or a retry after an error
 * goes through reloadMallList, which clears both lists and the cursor before requesting the first
 * page again. Reaching the last row requests the next page until the server reports the end. A row
 * tap opens MallClothesDetailDialog, which calls back into onBuy to post xdpShop/buyFromMall and
 * update gold and the bought entry.
 */
package com.ralrelio.xiaodupi.controller.main.school.mall;

import unnamed.BaseHttpClient;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.ralrelio.component.base.widget.LoadMoreView;
import com.ralrelio.component.base.widget.LoadMoreView.LoadingType;
import com.ralrelio.component.base.widget.NetworkErrorView;
import com.ralrelio.xiaodupi.controller.main.school.LevelWebActivity;
import com.ralrelio.xiaodupi.controller.main.school.mall.view.MallBaseView;
import com.ralrelio.xiaodupi.controller.main.school.mall.view.MallClothesDetailDialog;
import com.ralrelio.xiaodupi.controller.main.school.mall.view.MallCommonView;
import com.ralrelio.xiaodupi.controller.main.school.mall.view.MallFooterView;
import com.ralrelio.xiaodupi.controller.main.school.mall.view.MallGoldView;
import com.ralrelio.xiaodupi.controller.main.school.mall.view.MallHeaderView;
import com.ralrelio.xiaodupi.controller.main.school.sign.view.GetAwardDialog;
import com.ralrelio.xiaodupi.model.event.BuyNewClothesEvent;
import com.ralrelio.xiaodupi.model.event.UpDateMallItem;
import com.ralrelio.xiaodupi.model.mall.MallItemModel;
import com.ralrelio.xiaodupi.model.mall.MallModel;
import com.ralrelio.xiaodupi.model.mine.Clothes;
import com.ralrelio.xiaodupi.model.sign.SignAward;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONObject;

import unnamed.R;
import unnamed.BackActivity;
import unnamed.BadgeManager;
import unnamed.Analytics;
import unnamed.ClothesCache;
import unnamed.ClothesClickListener;
import unnamed.RequestManager;
import unnamed.PreferenceUtils;
import unnamed.ToastUtils;
import unnamed.UserManager;
import de.greenrobot.event.EventBus;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

public class MallActivity extends BackActivity implements PullToRefreshBase.OnRefreshListener, PullToRefreshBase.OnLastItemVisibleListener, ClothesClickListener, MallClothesDetailDialog.OnBuyListener {

    @BindView(R.id.network_error_view)
    NetworkErrorView networkErrorView;
    /**
     * Paging cursor sent as search_id: 0 asks for the first page, and each response replaces it.
     */
    private long searchId;

    private MallModel mallModel;
    private MallItemAdapter adapter;
    private LoadMoreView loadMoreView;
    /**
     * firstPage decides whether a response fills the list start (with banner, gold and the end of
     * the refresh) or merges into the last row. finished stops further page requests.
     */
    private boolean firstPage = true;
    private boolean finished = false;
    /**
     * Flat list of clothes; positions in it are the indices passed to the detail dialog and to
     * onBuy.
     */
    private List<MallItemModel.WardrobesEntity> wardrobes;
    private List<MallItemModel> mallItems;
    private MallClothesDetailDialog clothesDetailDialog;
    @BindView(R.id.mall_gold_view)
    MallGoldView mallGoldView;
    @BindView(R.id.listview_refresh)
    PullToRefreshListView pullToRefreshListView;
    private MallFooterView footerView;
    private ListView listView;
    private MallHeaderView headerView;
    /**
     * Current state of loadMoreView, kept separately so it can still be read after that footer has
     * been removed and nulled.
     */
    public LoadingType loadMoreState;
    /**
     * Set once the end-of-list footer is added, so repeated last-row callbacks add it only once
     * per load cycle.
     */
    private boolean mFooterAdded = false;

    public MallActivity()
    {
        this.firstPage = true;
        this.finished = false;
        this.mallItems = new ArrayList<MallItemModel>();
        this.wardrobes = new ArrayList<MallItemModel.WardrobesEntity>();
        this.mFooterAdded = false;
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        this.setContentView(R.layout.activity_mall);
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        this.pullToRefreshListView.setOnRefreshListener(this);
        this.pullToRefreshListView.setOnLastItemVisibleListener(this);
        this.pullToRefreshListView.setPullToRefreshOverScrollEnabled(false);
        this.pullToRefreshListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        // The load-more footer and the header are added before setAdapter, so the ListView wraps
        // the adapter with them.
        this.listView = this.pullToRefreshListView.getRefreshableView();
        this.loadMoreView = new LoadMoreView(this);
        this.setLoadMoreState(LoadingType.NONE);
        this.listView.addFooterView((View)this.loadMoreView);
        this.listView.addHeaderView((View)(this.headerView = new MallHeaderView(this)));
        this.adapter = new MallItemAdapter();
        this.listView.setAdapter(this.adapter);
        // Initial load: searchId is still 0 here, so the first page is requested.
        this.requestMallList(true);
    }

    private void setLoadMoreState(final LoadingType loadMoreState) {
        LoadMoreView loadMoreView = null;
        this.loadMoreState = loadMoreState;
        loadMoreView = this.loadMoreView;
        loadMoreView.setLoadingType(loadMoreState);
    }

    private void requestMallList(final boolean b) {
        final Map hashMap = new HashMap<>();
        // searchId is boxed to a Long; it is 0 on the first request and after reloadMallList.
        hashMap.put("search_id", this.searchId);
        this.postHTTPData("xdpShop/getMallList",hashMap,JSONObject.class,b,true,new RequestManager.DataCallback() {
            @Override
            public final void onData(final Object obj) {
                MallActivity.this.mallModel = new MallModel((JSONObject) obj);
                // Without page info the list is treated as complete, so no further page is
                // requested.
                if (MallActivity.this.mallModel.pages != null) {
                    MallActivity.this.searchId = MallActivity.this.mallModel.pages.searchId;
                    MallActivity.this.finished = (MallActivity.this.mallModel.pages.isFinish == 1);
                }
                else {
                    MallActivity.this.finished = true;
                }
                // Later pages extend the last "mall_base" item with the first "mall_base" item of the new page
                appendItems: {
                    // On the first page all rows are taken, and wardrobes is filled from the
                    // model's dataList.
                    if (MallActivity.this.firstPage) {
                        MallActivity.this.mallItems.addAll(MallActivity.this.mallModel.modelList);
                        MallActivity.this.wardrobes.addAll(MallActivity.this.mallModel.dataList);
                    }
                    else if (MallActivity.this.mallItems.size() > 0 && MallActivity.this.mallItems.get(MallActivity.this.mallItems.size() - 1).type.equals("mall_base") && MallActivity.this.mallModel.modelList.size() > 0) {
                        // Only the first mall_base item of a later page is used, and only when the
                        // current last row is also mall_base; the page's other items are not
                        // appended. Its clothes go into wardrobes too, so the newly shown cells
                        // have valid indices.
                        for (final MallItemModel mallItemModel : MallActivity.this.mallModel.modelList) {
                            if (mallItemModel.type.equals("mall_base")) {
                                MallActivity.this.mallItems.get(MallActivity.this.mallItems.size() - 1).wardrobes.addAll(mallItemModel.wardrobes);
                                MallActivity.this.wardrobes.addAll(mallItemModel.wardrobes);
                                break appendItems;
                            }
                        }
                    }
                }
                // Once all pages are loaded, more than 5 clothes removes the load-more footer
                // entirely (12 clothes, for example), while 5 or fewer keeps it in the NONE state
                // (3, for example). After removal, loadMoreView stays null until reloadMallList
                // recreates it, so setLoadMoreState must not run in between.
                if (MallActivity.this.finished) {
                    if (MallActivity.this.wardrobes.size() > 5) {
                        MallActivity.this.listView.removeFooterView((View)MallActivity.this.loadMoreView);
                        MallActivity.this.loadMoreView = null;
                    }
                    else {
                        MallActivity.this.setLoadMoreState(LoadingType.NONE);
                    }
                }
                else {
                    MallActivity.this.setLoadMoreState(LoadingType.LOAD_MORE);
                }
                // Opening the mall clears its badge count and marks it read, then stores the
                // current time in seconds, cast to int, under ClickMall.
                final Set<BadgeManager.BadgeType> set = new HashSet<BadgeManager.BadgeType>();
                set.add(BadgeManager.BadgeType.MALL);
                BadgeManager.getInstance();
                BadgeManager.setCount(BadgeManager.BadgeType.MALL, 0);
                BadgeManager.getInstance();
                BadgeManager.markRead(set);
                PreferenceUtils.put(MallActivity.this.getApplicationContext(), "ClickMall", (int) (System.currentTimeMillis() / 1000L));
                // Banner and gold are set only for the first page.
                if (MallActivity.this.mallModel.bannerUrl != null && MallActivity.this.firstPage) {
                    MallActivity.this.headerView.setTopBackground(MallActivity.this.mallModel.bannerUrl);
                    MallActivity.this.mallGoldView.setGold(UserManager.INSTANCE.getUser(MallActivity.this).gold);
                }
                // Only the first page ends the refresh animation and clears firstPage, so later
                // responses merge instead of filling the list start.
                if (MallActivity.this.firstPage) {
                    MallActivity.this.firstPage = false;
                    MallActivity.this.pullToRefreshListView.onRefreshComplete();
                }
                // The list is shown again here because an earlier error may have hidden it.
                MallActivity.this.pullToRefreshListView.setVisibility(View.VISIBLE);
                MallActivity.this.adapter.notifyDataSetChanged();
            }
        }, new RequestManager.ErrorCallback() {
            @Override
            public final void onError(final BaseHttpClient.RequestError apiError) {
                // On failure the list is swapped for the error view. Tapping that view hides it
                // and restarts from the first page through reloadMallList(true).
                MallActivity.this.networkErrorView.setVisibility(View.VISIBLE);
                MallActivity.this.pullToRefreshListView.setVisibility(View.GONE);
                MallActivity.this.networkErrorView.setErrorType(apiError);
                MallActivity.this.networkErrorView.setOnClickListener((View.OnClickListener)new View.OnClickListener() {
                    public final void onClick(final View view) {
                        MallActivity.this.networkErrorView.setVisibility(View.GONE);
                        MallActivity.this.reloadMallList(true);
                    }
                });
                // A failed page load returns the footer from LOADING to LOAD_MORE, so the next
                // visit to the last row tries again.
                if (MallActivity.this.loadMoreState == LoadingType.LOADING) {
                    MallActivity.this.setLoadMoreState(LoadingType.LOAD_MORE);
                }
            }
        });
    }

    @Override
    public final void onLastItemVisible() {
        // Only a footer in LOAD_MORE switches to LOADING; other states are left unchanged.
        if (this.loadMoreState == LoadingType.LOAD_MORE) {
            this.setLoadMoreState(LoadingType.LOADING);
        }
        // While pages remain, each call asks for the next page with the stored cursor. Once
        // finished, an end-of-list footer dated with mallBaseTime is added once.
        if (!this.finished) {
            this.requestMallList(false);
        }
        else if (!this.mFooterAdded) {
            (this.footerView = new MallFooterView(this)).setDate(this.mallModel.mallBaseTime);
            this.listView.addFooterView((View)this.footerView);
            this.mFooterAdded = true;
        }
    }

    @Override
    public final void onRefresh(PullToRefreshBase refreshView) {
        // A pull-down refresh reloads with false as the request flag, while the error retry passes
        // true.
        this.reloadMallList(false);
    }

    /**
     * Resets the paging state to what a fresh activity has: both lists cleared, cursor 0,
     * firstPage true and the end footer removed. If the load-more footer was dropped after a
     * finished load, it is rebuilt in the NONE state before the request.
     */
    private void reloadMallList(final boolean b) {
        this.mallItems.clear();
        this.wardrobes.clear();
        this.firstPage = true;
        this.searchId = 0L;
        this.mFooterAdded = false;
        this.listView.removeFooterView(this.footerView);
        if (this.loadMoreView == null) {
            this.loadMoreView = new LoadMoreView(this);
            this.setLoadMoreState(LoadingType.NONE);
            this.listView.addFooterView((View)this.loadMoreView);
        }
        this.requestMallList(b);
    }

    @Override
    public final void onClothesClick(final String s, final String s2) {
        int n = 0;
        // Linear search for the clicked clothes by wardrobeId and type; if nothing matches, n
        // stays 0 and the dialog opens at the first entry. For example, with entries (5, x) and
        // (7, y), a click on (7, y) gives n = 1.
        for (int i = 0; i < this.wardrobes.size(); ++i) {
            if (this.wardrobes.get(i).wardrobeId != null && this.wardrobes.get(i).wardrobeId.equals(s) && this.wardrobes.get(i).type.equals(s2)) {
                n = i;
                break;
            }
        }
        (this.clothesDetailDialog = new MallClothesDetailDialog(this, R.style.DialogTheme)).show();
        this.clothesDetailDialog.setCanceledOnTouchOutside(true);
        // The dialog gets the whole flat list plus the start index, and calls back into onBuy
        // through buyListener.
        this.clothesDetailDialog.showClothes(this.wardrobes, n);
        this.clothesDetailDialog.buyListener = this;
    }

    @OnClick({ R.id.mall_gold_view })
    void showTips() {
        // Plays the button sound, then opens the page in LevelWebActivity through the WebUrl
        // extra.
        Analytics.getInstance().playSound(this, R.raw.button);
        final Intent intent = new Intent(this, (Class)LevelWebActivity.class);
        intent.putExtra("WebUrl", "https://www.app.example/act/activity/artical?id=40");
        this.startActivity(intent);
    }

    @Override
    public final void onBuy(final String s, final String s2, final String s3, final int n) {
        // The three strings are sent as source_type, source_id and gold. n is the item's index in
        // wardrobes, used below to update it.
        final Map hashMap = new HashMap<>();
        hashMap.put("source_type", s);
        hashMap.put("source_id", s2);
        hashMap.put("gold", s3);
        this.postHTTPData("xdpShop/buyFromMall", hashMap, JSONObject.class, true, true, new RequestManager.DataCallback() {
            @Override
            public final void onData(final Object response) {
                // The confirm dialog inside the detail dialog closes on any server answer, before
                // the status is checked.
                if (MallActivity.this.clothesDetailDialog.confirmDialog != null) {
                    MallActivity.this.clothesDetailDialog.confirmDialog.dismiss();
                }
                final JSONObject jsonObject = (JSONObject) response;
                final int optInt = jsonObject.optInt("mall_status");
                final String optString = jsonObject.optString("message");
                // Gold is updated only when the response has user_gold, both on screen and in
                // UserManager.
                if (jsonObject.has("user_gold")) {
                    final int optInt2 = jsonObject.optInt("user_gold");
                    MallActivity.this.mallGoldView.setGold(optInt2);
                    UserManager.INSTANCE.setGold(optInt2, MallActivity.this);
                }
                final int mallGold = jsonObject.optInt("mall_gold");
                // mall_status picks the outcome: 0 grants the items, 1 and 3 show the server
                // message, and 2 updates the price first. Any other value does nothing.
                switch (optInt) {
                    case 0: {
                        Analytics.getInstance().playSound(MallActivity.this, R.raw.task_get_award);
                        final JSONArray optJSONArray = jsonObject.optJSONArray("award");
                        Clothes clothes = null;
                        if (optJSONArray != null) {
                            JSONObject optJSONObject;
                            for (int i = 0; i < optJSONArray.length(); ++i) {
                                optJSONObject = optJSONArray.optJSONObject(i);
                                // Each award entry is parsed, cached and announced on its own, so
                                // an exception skips only that entry.
                                try {
                                    clothes = new Clothes(optJSONObject);
                                    ClothesCache.saveClothes(optJSONObject, clothes.gender, clothes.showType, MallActivity.this);
                                    EventBus.getDefault().post(new BuyNewClothesEvent(clothes));
                                }
                                catch (Exception ex) {
                                    ex.printStackTrace();
                                }
                            }
                            // The award dialog shows the last entry that parsed, since clothes is
                            // overwritten on each success.
                            if (clothes != null) {
                                final SignAward signAward = new SignAward(clothes);
                                final GetAwardDialog mDialog = new GetAwardDialog();
                                mDialog.signAward = signAward;
                                mDialog.dismissBlocked = false;
                                mDialog.enabledFlag = true;
                                mDialog.show(MallActivity.this.getSupportFragmentManager(), "buyClothes");
                            }
                        }
                        ((MallItemModel.WardrobesEntity) MallActivity.this.wardrobes.get(n)).isBought = 1;
                        // The event carries the entry at index n, just marked bought, so
                        // subscribers can refresh it.
                        EventBus.getDefault().post(new UpDateMallItem(MallActivity.this.wardrobes.get(n)));
                        break;
                    }
                    case 1: {
                        ToastUtils.INSTANCE.showToast(optString);
                        break;
                    }
                    case 2: {
                        // Price changed: update the item, then show the message as well
                        ((MallItemModel.WardrobesEntity) MallActivity.this.wardrobes.get(n)).price = String.valueOf(mallGold);
                        // mall_gold, read above, becomes the entry's new price string.
                        EventBus.getDefault().post(new UpDateMallItem(MallActivity.this.wardrobes.get(n)));
                    }
                    case 3: {
                        ToastUtils.INSTANCE.showToast(optString);
                        break;
                    }
                }
            }
        });
    }

    /**
     * Renders mallItems: mall_base rows as MallBaseView and every other type as MallCommonView.
     */
    final class MallItemAdapter extends BaseAdapter {
        private MallItemAdapter()
        {
        }

        /**
         * Row type 0 is mall_base and any other type is 1, which is why getViewTypeCount returns
         * 2.
         */
        public final int getItemViewType(final int n) {
            int n2;
            if (MallActivity.this.mallItems.get(n).type.equals("mall_base")) {
                n2 = 0;
            }
            else {
                n2 = 1;
            }
            return n2;
        }

        public final int getViewTypeCount() {
            return 2;
        }

        public final int getCount() {
            return MallActivity.this.mallItems.size();
        }

        public final Object getItem(final int n) {
            return MallActivity.this.mallItems.get(n);
        }

        /**
         * The position is used as the id, so ids change when the list is reloaded.
         */
        public final long getItemId(final int n) {
            return n;
        }

        /**
         * A new view is created only when none is passed in. ListView hands back only views of the
         * same row type, so each cast matches.
         */
        public final View getView(final int n, View view, final ViewGroup hostView) {
            switch (this.getItemViewType(n)) {
                case 0: {
                    // Data and click listener are set on every bind, because a recycled view may
                    // have shown another row before.
                    if (view == null) {
                        view = new MallBaseView(MallActivity.this);
                    }
                    ((MallBaseView)view).setData(MallActivity.this.mallItems.get(n));
                    ((MallBaseView)view).setOnClickClothesDetailListener(MallActivity.this);
                    break;
                }
                case 1: {
                    if (view == null) {
                        view = new MallCommonView(MallActivity.this);
                    }
                    ((MallCommonView)view).setData(MallActivity.this.mallItems.get(n));
                    ((MallCommonView)view).setOnClickClothesDetailListener(MallActivity.this);
                    break;
                }
                default: {
                    view = null;
                    break;
                }
            }
            return view;
        }
    }
}
