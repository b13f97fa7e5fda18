/*
 * Shows a paged grid of achievement rewards loaded from a server endpoint, with a header showing
 * the finished-achievement count and a footer for loading more. onActivityCreated clears the
 * paging cursor (currentTable, searchTime) and requests page 0. Each response appends its rewards
 * to the shared rewards list and copies page, pageCount, table and datetime from its last group.
 * loadMore, started by a footer click or by an idle scroll at the bottom, then continues from
 * there. Two endlessly repeating ValueAnimators, started in onCreateView, slide the wave images of
 * every row through listeners that rows add when first inflated; onDestroy removes them. Tapping a
 * claimable row or its button posts a claim, marks the reward received, bumps the count and may
 * swap in the next achievement.
 */
package com.ralrelio.xiaodupi.controller.main.school;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralrelio.component.base.model.IModel;
import com.ralrelio.component.base.model.base.Version;
import com.ralrelio.component.base.widget.button.ScaleButton;
import com.ralrelio.component.base.widget.textView.XDPTextView;
import com.ralrelio.xiaodupi.model.reward.Reward;
import com.ralrelio.xiaodupi.view.widget.commonpulltorefresh.loadmore.GridViewWithHeaderAndFooter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONObject;

import unnamed.RequestManager;
import unnamed.R;
import unnamed.AwardDialogs;
import unnamed.BadgeManager;
import unnamed.BaseFragment;
import unnamed.ImageLoader;
import unnamed.ImageRequestBuilder;

/**
 * Acts as its own scroll listener: onScroll records the visible window and onScrollStateChanged
 * uses it to detect that the grid rests at its end.
 */
public class RewardAchieveFragmentNew extends BaseFragment implements AbsListView.OnScrollListener {
    @BindView(R.id.grid_view)
    GridViewWithHeaderAndFooter gridView;
    /**
     * Total pages from the last group of the last non-empty response; stays 0 until then, so
     * currentPage < pageCount blocks loadMore before the first page arrives.
     */
    int pageCount;
    /**
     * Page number reported by the server. loadPage adds one before posting, so passing this value
     * back asks for the following page: after a response with page 1, loadMore posts page 2.
     */
    public int currentPage;

    private RewardAdapter adapter;
    private TextView finishCountView;
    /**
     * Extra width of the wave image over the item, in pixels; both animators move a margin between
     * -waveOffset and 0.
     */
    private int waveOffset;
    /**
     * Shared by all rows: each newly inflated row adds one update listener to each animator.
     */
    private ValueAnimator frontAnimator;
    private ValueAnimator backAnimator;
    protected XDPTextView loadMoreText;
    private ProgressBar loadProgress;

    /**
     * Backing list of the adapter; grows with each page and is changed in place by the claim
     * callbacks.
     */
    private List<Reward> rewards = new ArrayList<>();
    private int pageLimit = 9;
    /**
     * Cursor echoed back to the server; it is only sent when non-null, so the first request leaves
     * it out.
     */
    private String currentTable;
    /**
     * Second cursor value; zero means it is not sent.
     */
    private long searchTime;
    private int firstVisibleItem;
    private int visibleItemCount;
    private int totalItemCount;
    /**
     * Starts from the server's finish_count and is raised by one on each successful claim.
     */
    private int finishCount;

    @Override
    public View onCreateView(final LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_reward_daily, container, false);
        unbinder = ButterKnife.bind(this, view);

        gridView.setOnScrollListener(this);

        // 生成Header
        View headerView = View.inflate(getContext(), R.layout.header_reward_achieve_fragment, null);
        finishCountView = (TextView) headerView.findViewById(R.id.tv_finish_count);
        gridView.addHeaderView(headerView);

        // 生成Footer
        LayoutInflater  listContainer = (LayoutInflater) this.getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View footerView =  listContainer.inflate(R.layout.view_mall_clothes_fragment_footer_view, gridView, false);
        loadMoreText = (XDPTextView) footerView.findViewById(R.id.load_more_text);
        loadMoreText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // After the last page the footer shows the end text and clicks on it do nothing.
                if (currentPage < pageCount) {
                    loadMore();
                }
            }
        });
        loadProgress = (ProgressBar) footerView.findViewById(R.id.progress_bar);
        gridView.addFooterView(footerView);
        // Hidden until the first response decides which footer state to show.
        loadMoreText.setVisibility(View.INVISIBLE);

        // 计算水波移动偏移量
        waveOffset = (int) (getResources().getDimension(R.dimen.reward_daily_item_wave_width) - getResources().getDimension(R.dimen.reward_daily_item_width));

        // 水波移动动画
        frontAnimator = ValueAnimator.ofInt(-waveOffset / 2, -waveOffset, 0, -waveOffset / 2);
        frontAnimator.setDuration(1500);
        frontAnimator.setRepeatCount(-1);
        frontAnimator.start();

        // Same path with 0 and -offset swapped, so this layer moves opposite to the front one.
        backAnimator = ValueAnimator.ofInt(-waveOffset / 2, 0, -waveOffset, -waveOffset / 2);
        backAnimator.setDuration(1500);
        backAnimator.setRepeatCount(-1);
        backAnimator.start();
        
        // 设置Adapter
        adapter = new RewardAdapter();
        gridView.setAdapter(adapter);

        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Clearing the cursor makes the first request start from scratch; loadPage(0) posts page
        // 1.
        currentTable = null;
        searchTime = 0;
        loadPage(0);
    }

    /**
     * Takes a zero-based index and posts page + 1 with the limit and any cursor values, then on
     * the response refreshes the count, appends the rewards and updates paging state and the
     * footer.
     */
    private void loadPage(int page) {
        // 拼接请求参数
        HashMap<String, Object> postParams = new HashMap<>();
        postParams.put("page", page + 1);
        postParams.put("limit", pageLimit);
        if (currentTable != null) {
            postParams.put("table", currentTable);
        }
        if (searchTime != 0) {
            postParams.put("search_time", searchTime);
        }

        postHTTPData("xdpAchievement/getNewUserAchievementList", postParams, JSONObject.class, true, true, new RequestManager.DataCallback() {
            @Override
            public void onData(Object result) {
                JSONObject data = (JSONObject) result;
                // 刷新成就个数
                finishCount = data.optInt("finish_count");
                showFinishCount(finishCount);

                // 刷新成就列表
                JSONArray list = data.optJSONArray("list");
                // Each entry of list is a group with a result array of rewards and a pages object
                // whose table decides the local status of those rewards.
                for (int i = 0; i < list.length(); i++) {
                    JSONObject object = list.optJSONObject(i);
                    JSONArray resultArray = object.optJSONArray("result");
                    JSONObject pages = object.optJSONObject("pages");
                    for (int j = 0; j < resultArray.length(); j++) {
                        JSONObject jsonReward = resultArray.optJSONObject(j);
                        String pagesTable = pages.optString("table");
                        Reward reward = new Reward(jsonReward);
                        // 用来后续更改本地状态
                        if (pagesTable.equals("tableAward")) {
                            reward.status = "receive";
                        }
                        // 用来后续更改本地状态
                        if (pagesTable.equals("tableFinish")) {
                            reward.status = "received";
                            // contains and remove use Reward.equals; a matching finished reward is
                            // dropped and re-added below, so it moves to the end of the list.
                            if (rewards.contains(reward)) {
                                rewards.remove(reward);
                                adapter.notifyDataSetChanged();
                            }
                        }
                        // Every reward is appended, so repeated entries from other tables are not
                        // filtered out.
                        rewards.add(reward);
                    }
                }

                // Only the last group sets the paging state; an empty list leaves paging and
                // footer as they were.
                if (list.length() > 0) {
                    JSONObject lastPages = list.optJSONObject(list.length() - 1).optJSONObject("pages");
                    pageCount = lastPages.optInt("pageCount");
                    currentPage = lastPages.optInt("page");
                    currentTable = lastPages.optString("table");
                    // Stored as a long but read with optInt; a missing datetime gives 0, which
                    // leaves it out of the next request.
                    searchTime = lastPages.optInt("datetime");
                    // 底部信息
                    if (pageCount <= currentPage) {
                        if (rewards.size() > 5) {
                            loadMoreText.setVisibility(View.VISIBLE);
                            loadMoreText.setText("看到底啦( ..›ᴗ‹..)");
                            loadProgress.setVisibility(View.GONE);
                        } else {
                            loadMoreText.setVisibility(View.INVISIBLE);
                        }
                    } else {
                        loadMoreText.setVisibility(View.VISIBLE);
                        loadMoreText.setText("加载更多");
                        loadProgress.setVisibility(View.GONE);
                    }
                }

                // One refresh after all groups are appended.
                adapter.notifyDataSetChanged();
            }
        });
    }

    private void showFinishCount(int finishCount) {
        finishCountView.setText(" 已获得成就" + finishCount + "个 ");
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // True when the last visible position reaches totalItemCount, i.e. the grid is scrolled to
        // its end; loading then starts only once scrolling stops.
        if (firstVisibleItem + visibleItemCount == totalItemCount) {
            switch (scrollState) {
                case SCROLL_STATE_IDLE:
                    if (rewards.size() > 5 && currentPage < pageCount) {
                        loadMore();
                    }
                    break;
            }
        }
    }

    /**
     * Shows the spinner and the loading text, then requests the page after currentPage.
     */
    final void loadMore() {
        loadProgress.setVisibility(View.VISIBLE);
        loadMoreText.setText("肚皮玩命加载中…");
        loadPage(currentPage);
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // Kept for onScrollStateChanged, which gets no positions of its own.
        this.firstVisibleItem = firstVisibleItem;
        this.visibleItemCount = visibleItemCount;
        this.totalItemCount = totalItemCount;
    }

    @Override
    public void onDestroy() {
        // Removing the listeners drops the row views they hold; cancel stops the infinite repeat.
        if (null != frontAnimator) {
            frontAnimator.removeAllUpdateListeners();
            frontAnimator.cancel();
            frontAnimator = null;
        }
        if (null != backAnimator) {
            backAnimator.removeAllUpdateListeners();
            backAnimator.cancel();
            backAnimator = null;
        }
        super.onDestroy();
    }
    
    /**
     * RewardAchieveFragmentNew的Adapter
     */
    final class RewardAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return rewards.size();
        }

        @Override
        public Object getItem(int position) {
            return rewards.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            // Captured as final so the click handlers below act on the reward this row was bound
            // to.
            final Reward reward = rewards.get(position);
            final RewardItemHolder listenerHolder;
            View rowView;
            // A new row is inflated and its views cached in a holder kept in the tag; a recycled
            // row reuses that holder.
            if (null == convertView) {
                RewardItemHolder holder = new RewardItemHolder();
                rowView = View.inflate(getContext(), R.layout.grid_item_reward_achieve, null);
                holder.nameView = (TextView) rowView.findViewById(R.id.tv_name);
                holder.titleView = (TextView) rowView.findViewById(R.id.tv_title);
                holder.receiveButton = (ScaleButton) rowView.findViewById(R.id.receive_btn);
                holder.fullStarView = (ImageView) rowView.findViewById(R.id.iv_full_star);
                holder.awardImage = (ImageView) rowView.findViewById(R.id.iv_award);
                holder.awardNameView = (TextView) rowView.findViewById(R.id.tv_award_name);
                holder.waveBackImage = (ImageView) rowView.findViewById(R.id.iv_wave_back);
                holder.waveFrontImage = (ImageView) rowView.findViewById(R.id.iv_wave_front);
                holder.waveLayout = (RelativeLayout) rowView.findViewById(R.id.rl_wave);
                holder.waveFlowerImage = (ImageView) rowView.findViewById(R.id.iv_wave_flower);
                holder.contentLayout = (RelativeLayout) rowView.findViewById(R.id.rl_content);
                holder.progressView = (TextView) rowView.findViewById(R.id.tv_progress);
                rowView.setTag(holder);

                listenerHolder = holder;
            } else {
                rowView = convertView;
                RewardItemHolder holder = (RewardItemHolder) rowView.getTag();
                listenerHolder = holder;
            }

            try {
                // The name shows only when the installed version is at least reward.version; if
                // the package lookup fails, nameView keeps whatever text the row had before.
                String appVersionName = getContext().getPackageManager().getPackageInfo(getContext().getPackageName(), 0).versionName;
                String requiredVersionName = reward.version;
                Version requiredVersion = new Version(requiredVersionName);
                Version appVersion = new Version(appVersionName);
                if (appVersion.compareTo(requiredVersion) >= 0) {
                    listenerHolder.nameView.setText(reward.name);
                } else {
                    listenerHolder.nameView.setText("请升级到最新版本查看！");
                }
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
            listenerHolder.titleView.setText("(" + reward.title + ")");

            // Shown only for partial progress, e.g. nowScore 3 and score 10 show "3／10"; 0 or
            // complete hides it.
            if (reward.nowScore > 0 && reward.nowScore < reward.score) {
                listenerHolder.progressView.setVisibility(View.VISIBLE);
                listenerHolder.progressView.setText(reward.nowScore + "／" + reward.score);
            } else {
                listenerHolder.progressView.setVisibility(View.INVISIBLE);
            }

            listenerHolder.waveLayout.setVisibility(View.VISIBLE);
            // 水波
            RelativeLayout.LayoutParams waveParams = (RelativeLayout.LayoutParams) listenerHolder.waveLayout.getLayoutParams();
            // Fill ratio capped at 1, applied as a negative bottom margin: nowScore 3, score 10
            // and a 100px item height give percent 0.3 and margin -70. With score 0 the float
            // division gives Infinity (capped to 1) or NaN for 0/0, which then fails the percent >
            // 0 test below.
            float percent = (float) reward.nowScore / reward.score;
            percent = percent > 1 ? 1 : percent;
            int marginTop = -(int) ((1 - percent) * getResources().getDimension(R.dimen.reward_achieve_item_height));
            waveParams.setMargins(0, 0, 0, marginTop);
            listenerHolder.waveLayout.setLayoutParams(waveParams);
            final RelativeLayout.LayoutParams backParams = (RelativeLayout.LayoutParams) listenerHolder.waveBackImage.getLayoutParams();
            // Equal negative margins of half the offset center the wider image, matching the
            // animators' start value.
            backParams.setMargins(-waveOffset / 2, 0, -waveOffset / 2, 0);
            listenerHolder.waveBackImage.setLayoutParams(backParams);
            final RelativeLayout.LayoutParams frontParams = (RelativeLayout.LayoutParams) listenerHolder.waveFrontImage.getLayoutParams();
            frontParams.setMargins(-waveOffset / 2, 0, -waveOffset / 2, 0);
            listenerHolder.waveFrontImage.setLayoutParams(frontParams);
            // Listeners are added once, when the row is first created, and only cleared in
            // onDestroy. The front animator moves the back image and the back animator moves the
            // front image.
            if (null == convertView) {
                frontAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator animation) {
                        int margin = (int) animation.getAnimatedValue();
                        // Left m and right -waveOffset - m always sum to -waveOffset, so the image
                        // keeps its width while sliding: offset 20 and m -5 give right -15.
                        backParams.setMargins(margin, 0, -waveOffset - margin, 0);
                        listenerHolder.waveBackImage.setLayoutParams(backParams);
                    }
                });
                backAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator animation) {
                        int margin = (int) animation.getAnimatedValue();
                        frontParams.setMargins(margin, 0, -waveOffset - margin, 0);
                        listenerHolder.waveFrontImage.setLayoutParams(frontParams);
                    }
                });
            }
            // No progress hides the wave.
            if (percent > 0) {
                listenerHolder.waveLayout.setVisibility(View.VISIBLE);
            } else {
                listenerHolder.waveLayout.setVisibility(View.INVISIBLE);
            }

            // 是否显示领取的按钮
            if (reward.status.equals("receive")) {
                listenerHolder.receiveButton.setVisibility(View.VISIBLE);
            } else {
                listenerHolder.receiveButton.setVisibility(View.INVISIBLE);
            }

            // 是否是已领取的成就
            if (reward.status.equals("received")) {
                listenerHolder.fullStarView.setVisibility(View.VISIBLE);
                listenerHolder.waveLayout.setVisibility(View.INVISIBLE);
            } else {
                listenerHolder.fullStarView.setVisibility(View.INVISIBLE);
            }

            // 奖励
            if (reward.awardType.equals("gold")) {
                listenerHolder.awardImage.setImageResource(R.drawable.dp_sugar_with_margin);
                listenerHolder.awardNameView.setText("x " + reward.award);
            } else {
                ImageRequestBuilder requestBuilder = ImageLoader.with(getContext()).load(reward.showAwardPic);
                requestBuilder.placeholderRes = R.drawable.reward_achieve_default;
                requestBuilder.into(listenerHolder.awardImage);
                listenerHolder.awardNameView.setText(reward.showAwardName);
            }

            // 领取的按钮点击事件
            listenerHolder.receiveButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (reward.status.equals("receive")) {
                        HashMap<String, Object> postParams = new HashMap<String, Object>(){{
                            put("channel_id", reward.achievementId);
                        }};
                        postHTTPData("xdpAchievement/getUserAchievementAward", postParams, JSONObject.class, true, true, new RequestManager.DataCallback() {
                            @Override
                            public void onData(Object result) {
                                JSONObject data = (JSONObject) result;
                                // Indexes by the position captured at bind time, and updates the
                                // holder's views directly instead of rebinding.
                                rewards.get(position).status = "received";
                                // 更新View
                                listenerHolder.receiveButton.setVisibility(View.INVISIBLE);
                                listenerHolder.fullStarView.setVisibility(View.VISIBLE);
                                listenerHolder.waveLayout.setVisibility(View.INVISIBLE);

                                finishCount += 1;
                                showFinishCount(finishCount);

                                // 显示奖励
                                AwardDialogs.showAwardDialog(getContext(), data, -100, false);

                                // 刷新之后redPoint设置
                                boolean isSame = false;
                                for (Reward framentReward : rewards) {
                                    if (framentReward.status.equals("receive")) {
                                        isSame = true;
                                    }
                                }
                                if (!data.isNull("next_achievement")) {
                                    JSONObject next_achievement = IModel.optJSONObject(data, "next_achievement");
                                    Reward nextReward = new Reward(next_achievement);
                                    // The server's award status is the local claimable status.
                                    if (nextReward.status.equals("award")) {
                                        nextReward.status = "receive";
                                    }
                                    // The next achievement takes the claimed one's place at the
                                    // same position.
                                    rewards.remove(reward);
                                    rewards.add(position, nextReward);
                                    if (nextReward.status.equals("receive")) {
                                        isSame = true;
                                    }
                                    adapter.notifyDataSetChanged();
                                }
                                // With nothing left to claim, the achievement badge count is set
                                // to 0 and that badge type refreshed.
                                if (!isSame) {
                                    Set<BadgeManager.BadgeType> badgeTypeSet = new HashSet<BadgeManager.BadgeType>();
                                    badgeTypeSet.add(BadgeManager.BadgeType.ACHIEVEMENT_AWARD);
                                    BadgeManager.getInstance().setBadgeCount(BadgeManager.BadgeType.ACHIEVEMENT_AWARD, 0);
                                    BadgeManager.getInstance().refreshBadges(badgeTypeSet);
                                }

                            }
                        });
                    }
                }
            });

            // Item点击事件
            listenerHolder.contentLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (reward.status.equals("receive")) {
                        HashMap<String, Object> postParams = new HashMap<String, Object>(){{
                            put("channel_id", reward.achievementId);
                        }};
                        postHTTPData("xdpAchievement/getUserAchievementAward", postParams, JSONObject.class, true, true, new RequestManager.DataCallback() {
                            @Override
                            public void onData(Object result) {
                                JSONObject data = (JSONObject) result;
                                rewards.get(position).status = "received";
                                // 更新View
                                listenerHolder.receiveButton.setVisibility(View.INVISIBLE);
                                listenerHolder.fullStarView.setVisibility(View.VISIBLE);
                                listenerHolder.waveLayout.setVisibility(View.INVISIBLE);

                                finishCount += 1;
                                showFinishCount(finishCount);

                                // 显示奖励
                                AwardDialogs.showAwardDialog(getContext(), data, -100, false);

                                // 刷新之后redPoint设置
                                boolean isSame = false;
                                for (Reward framentReward : rewards) {
                                    if (framentReward.status.equals("receive")) {
                                        isSame = true;
                                    }
                                }
                                if (!data.isNull("next_achievement")) {
                                    JSONObject next_achievement = IModel.optJSONObject(data, "next_achievement");
                                    Reward nextReward = new Reward(next_achievement);
                                    if (nextReward.status.equals("award")) {
                                        nextReward.status = "receive";
                                    }
                                    rewards.remove(reward);
                                    rewards.add(position, nextReward);
                                    if (nextReward.status.equals("receive")) {
                                        isSame = true;
                                    }
                                    adapter.notifyDataSetChanged();
                                }
                                if (!isSame) {
                                    Set<BadgeManager.BadgeType> badgeTypeSet = new HashSet<BadgeManager.BadgeType>();
                                    badgeTypeSet.add(BadgeManager.BadgeType.ACHIEVEMENT_AWARD);
                                    BadgeManager.getInstance().setBadgeCount(BadgeManager.BadgeType.ACHIEVEMENT_AWARD, 0);
                                    BadgeManager.getInstance().refreshBadges(badgeTypeSet);
                                }

                            }
                        });
                    }
                }
            });

            return rowView;
        }
    }

    /**
     * Views of one row, looked up once at inflation and kept in the row's tag.
     */
    static final class RewardItemHolder {
        TextView nameView;
        TextView titleView;
        ScaleButton receiveButton;
        ImageView fullStarView;
        ImageView awardImage;
        TextView awardNameView;
        ImageView waveBackImage;
        ImageView waveFrontImage;
        RelativeLayout waveLayout;
        ImageView waveFlowerImage;
        RelativeLayout contentLayout;
        TextView progressView;
    }
}
