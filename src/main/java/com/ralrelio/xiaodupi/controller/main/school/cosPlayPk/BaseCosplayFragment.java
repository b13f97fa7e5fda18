/*
 * Shared base for the cosplay contest tabs. It shows the players of either the all-players tab or
 * the friend tab in a grid that starts from the fourth player, with a footer that pages more
 * players in from the server. cosplay and theme must be set before setupList(), which fills the
 * tab's list, adds the footer and attaches the adapter. loadMore() then appends pages on a footer
 * click or on scrolling to the end, and notifyDataChanged() refreshes the grid and the footer.
 * isTodayTab selects the list, finished flag and list_type that every method uses.
 */
package com.ralrelio.xiaodupi.controller.main.school.cosPlayPk;

import unnamed.RequestManager;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralrelio.component.base.widget.roundImageView.RoundedImageView;
import com.ralrelio.component.base.widget.textView.XDPTextView;
import com.ralrelio.xiaodupi.controller.main.school.cosPlayPk.view.CosplayNewItemView;
import com.ralrelio.xiaodupi.model.cosPlay.Cosplay;
import com.ralrelio.xiaodupi.model.cosPlay.CosplayGame;
import com.ralrelio.xiaodupi.model.cosPlay.CosplayTheme;
import com.ralrelio.xiaodupi.model.cosPlay.Player;
import com.ralrelio.xiaodupi.model.event.UpdateFriendCosplay;
import com.ralrelio.xiaodupi.model.event.UpdateTodayCosplay;
import com.ralrelio.xiaodupi.view.widget.commonpulltorefresh.loadmore.GridViewWithHeaderAndFooter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import unnamed.BaseFragment;
import de.greenrobot.event.EventBus;

import unnamed.R;

public abstract class BaseCosplayFragment extends BaseFragment implements View.OnClickListener, AbsListView.OnScrollListener, AdapterView.OnItemClickListener {
    /**
     * 当前cosplay比赛数据
     */
    protected Cosplay cosplay;
    /**
     * Each list holds all of a tab's players, including the first three; the adapter shows them
     * from index 3 on. todayPlayers is taken from the CosplayGame singleton in onCreateView and is
     * then refilled in place.
     */
    protected ArrayList<Player> todayPlayers;
    protected ArrayList<Player> friendPlayers;
    /**
     * 今日参赛tab标识
     */
    protected boolean isTodayTab = true;
    protected CosplayTheme theme;
    @BindView(R.id.cosplay_grid_view)
    protected GridViewWithHeaderAndFooter gridView;
    /**
     * 当前listView显示的第一条的count
     */
    private int firstVisibleItem;
    /**
     * 当前listView显示的列表项的总数
     */
    private int visibleItemCount;
    /**
     * 滚动条中的所有条目总数
     */
    private int totalItemCount;
    /**
     * 上一次刷新界面的时间
     */
    private long lastRefreshTime;
    /**
     * 数据是否全部被加载完
     */
    private boolean todayFinished = false;
    /**
     * Set from cosplay.isFinished on setup and after each page. Once it is true, loadMore() sends
     * no more requests for that tab and the footer shows the end text.
     */
    private boolean friendFinished = false;
    /**
     * 适配器
     */
    private BaseCosplayFragment.CosplayListAdapter adapter;
    /**
     * 底部loadMoreTv
     */
    private XDPTextView loadMoreTv;
    /**
     * 底部progress
     */
    private ProgressBar progressBar;

    /**
     * 网络无数据图片
     */
    @BindView(R.id.network_no_data_img)
    ImageView noDataImg;
    /**
     * 无预留动图
     */
    @BindView(R.id.no_cosplay_img)
    RoundedImageView noCosplayImg;
    /**
     * 无预留Text
     */
    @BindView(R.id.no_cosplay_text)
    ImageView noCosplayText;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.view_cosplay_grid_view, container, false);
        ButterKnife.bind(this, view);
        // Starting the clock at view creation means the first automatic reload waits until the
        // fragment is shown again at least 600000 ms later.
        lastRefreshTime = System.currentTimeMillis();
        // Only the active tab's list is fetched, so the other list stays null in this fragment.
        if (isTodayTab)
            todayPlayers = CosplayGame.getInstance().getTodayPlayers();
        else
            friendPlayers = CosplayGame.getInstance().getFriendPlayers();
        trackingEnabled = true;
        return view;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // 每隔十分钟自动刷新一下比赛数据
        long nowTime = System.currentTimeMillis();
        // Posting the event only asks for a reload; this fragment's lists are not touched here.
        // lastRefreshTime moves only when an event is actually posted.
        if (!hidden && nowTime - lastRefreshTime > 600000) {
            if (isTodayTab)
                EventBus.getDefault().post(new UpdateTodayCosplay());
            else
                EventBus.getDefault().post(new UpdateFriendCosplay());
            lastRefreshTime = nowTime;
        }
        // Players changed elsewhere are applied to this tab's list through updatePlayers. The
        // returned list is then cleared so the same changes are not applied again on the next
        // show.
        ArrayList<Player> changePlayers = CosplayGame.getInstance().getChangedPlayers();
        if (changePlayers.size() > 0) {
            if (isTodayTab)
                CosplayGame.getInstance().updatePlayers(todayPlayers);
            else
                CosplayGame.getInstance().updatePlayers(friendPlayers);
            changePlayers.clear();
        }
        // Page tracking follows visibility: on when shown, off when hidden.
        trackPage(!hidden);
    }

    protected abstract String getRequestUrl();

    /**
     * 加载更多
     */
    private void loadMore() {
        // Only the current tab's finished flag gates the request.
        if ((isTodayTab && !todayFinished) || !isTodayTab && !friendFinished) {
            progressBar.setVisibility(View.VISIBLE);
            loadMoreTv.setText("肚皮玩命加载中…");
            Map<String, Object> params = new HashMap<>();
            // theme and cosplay must be non-null. search_id is read from the latest Cosplay, which
            // each response replaces, so every page request carries the id from the page before
            // it.
            params.put("channel_id", theme.id);
            params.put("search_id", cosplay.searchId);
            params.put("limit", 12);
            if (isTodayTab)
                params.put("list_type", "all");
            else
                params.put("list_type", "friend");
            postHTTPData(getRequestUrl(), params, JSONObject.class, true, true, new RequestManager.DataCallback() {
                @Override
                public void onData(Object data) {
                    // The response becomes the current cosplay. Its players are appended rather
                    // than replacing the list, and its isFinished can close paging for the tab.
                    cosplay = new Cosplay(getContext(), (JSONObject) data);
                    if (isTodayTab) {
                        todayFinished = cosplay.isFinished;
                        todayPlayers.addAll(cosplay.players);
                    } else {
                        friendPlayers.addAll(cosplay.players);
                        friendFinished = cosplay.isFinished;
                    }
                    // Redraws the grid and puts the footer back from the loading text to the text
                    // that matches the new state.
                    notifyDataChanged();
                }
            });
        }
    }

    /**
     * 配置当前列表数据及选手信息
     */
    protected final void setupList() {
        // With no theme, or no contest, nothing is set up: there is no footer and no adapter, and
        // loadMoreTv and progressBar stay null. loadMore and updateLoadMoreState depend on a setup
        // having completed.
        if (theme == null || theme.noContest)
            return;
        ArrayList<Player> tmpPlayers;
        if (isTodayTab) {
            todayFinished = cosplay.isFinished;
            tmpPlayers = todayPlayers;
        } else {
            friendFinished = cosplay.isFinished;
            // The friend list is re-read from CosplayGame on each setup, while the today list
            // keeps the reference taken in onCreateView.
            friendPlayers = CosplayGame.getInstance().getFriendPlayers();
            tmpPlayers = friendPlayers;
        }
        // Clearing and refilling in place keeps the same list object that the adapter reads.
        if (tmpPlayers != null)
            tmpPlayers.clear();
        else
            tmpPlayers = new ArrayList<>();
        tmpPlayers.addAll(cosplay.players);
        // onExtraLoad is a hook for subclasses and runs only when the theme has a non-empty image.
        if (theme != null && (theme.image.length() > 0 || !theme.image.equals(""))) {
            onExtraLoad();
        }
        // The footer count check stops a second footer from being added when setupList runs again.
        if (gridView.getFooterViewCount() <= 0) {
            View footerView = LayoutInflater.from(getContext()).inflate(R.layout.view_cosplay_footer_view, null);
            loadMoreTv = (XDPTextView) footerView.findViewById(R.id.load_more_tv);
            loadMoreTv.setOnClickListener(this);
            progressBar = (ProgressBar) footerView.findViewById(R.id.progress_bar);
            gridView.addFooterView(footerView);
        }
        updateLoadMoreState();
        // The adapter and listeners are attached only once; later setups rely on the same adapter
        // reading the refilled lists.
        if (adapter == null) {
            adapter = new BaseCosplayFragment.CosplayListAdapter();
            gridView.setAdapter(adapter);
            gridView.setOnScrollListener(this);
            gridView.setOnItemClickListener(this);
        }
    }

    /**
     * 更新加载更多状态
     */
    private void updateLoadMoreState() {
        // With fewer than 6 players the footer is hidden but keeps its space (INVISIBLE). Example:
        // 5 players hide it; 6 players on an unfinished tab show 加载更多 with the spinner off.
        if (isTodayTab ? todayPlayers.size() >= 6 : friendPlayers.size() >= 6) {
            loadMoreTv.setVisibility(View.VISIBLE);
            if ((isTodayTab && !todayFinished) || !isTodayTab && !friendFinished) {
                loadMoreTv.setText("加载更多");
                progressBar.setVisibility(View.GONE);
            } else {
                loadMoreTv.setText("看到底啦( ..›ᴗ‹..)");
                progressBar.setVisibility(View.GONE);
            }
        } else
            loadMoreTv.setVisibility(View.INVISIBLE);
    }

    /**
     * 加载额外项
     */
    protected void onExtraLoad() {
    }

    @Override
    public void onClick(View v) {
        // Every click that reaches this method requests the next page after the base handling; in
        // this class only the footer text registers this listener.
        super.onClick(v);
        loadMore();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Footer clicks fall past the list size and are ignored. Adding 3 gives the rating screen
        // the index in the full list, so grid position 0 opens player 3.
        if (position < (isTodayTab ? todayPlayers.size() : friendPlayers.size())) {
            Intent intent = new Intent(this.getContext(), CosplayRateActivity.class);
            intent.putExtra("PkRateData", isTodayTab);
            intent.putExtra("PkRateSummary", theme.summary);
            intent.putExtra("PkRatePosition", position + 3);
            intent.putExtra("PkContestId", theme.id);
            this.startActivity(intent);
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // Loads only when the last item is on screen, scrolling has stopped and more than 5
        // players are loaded, which matches the footer's 6-player threshold.
        if (firstVisibleItem + visibleItemCount == totalItemCount && scrollState == SCROLL_STATE_IDLE && (isTodayTab ? todayPlayers : friendPlayers).size() > 5)
            loadMore();
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // onScroll only records positions; onScrollStateChanged uses them once scrolling settles.
        this.firstVisibleItem = firstVisibleItem;
        this.visibleItemCount = visibleItemCount;
        this.totalItemCount = totalItemCount;
    }

    protected final void notifyDataChanged() {
        // Until setupList creates the adapter this does nothing, and the footer is left as it is.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
            updateLoadMoreState();
        }
    }

    /**
     * Presents the tab's list without its first three players, using index position + 3
     * throughout.
     */
    final class CosplayListAdapter extends BaseAdapter {
        @Override
        public Object getItem(int position) {
            return getPlayer(position);
        }

        @Override
        public int getCount() {
            // Example: 10 players give 7 cells, and 2 players give 0 through Math.max. A null
            // friend list counts as 0 cells.
            return !isTodayTab && friendPlayers == null ? 0 : Math.max(0, (isTodayTab ? todayPlayers.size() : friendPlayers.size()) - 3);
        }

        @Override
        public long getItemId(int position) {
            return position + 3;
        }

        private Player getPlayer(int position) {
            return isTodayTab ? todayPlayers.get(position + 3) : friendPlayers.get(position + 3);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Reuses a recycled item view when one is given and otherwise creates one; each cell
            // is then rebound to its player.
            CosplayNewItemView itemView = (CosplayNewItemView) convertView;
            if (itemView == null)
                itemView = new CosplayNewItemView(getContext());

            Player player = getPlayer(position);
            itemView.setData(player);


            return itemView;
        }
    }
}
