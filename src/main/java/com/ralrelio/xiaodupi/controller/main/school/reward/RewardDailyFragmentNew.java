/*
 * Shows a grid of daily reward tasks under a header with a progress bar and a gift button, and
 * pages more tasks in from the server as the user scrolls. onCreateView builds the header, the
 * footer and two shared, endlessly looping wave animators. onActivityCreated asks for the first
 * page, and each response appends to the shared rewards list and updates the header and footer.
 * The adapter draws each reward and hooks that row's wave images to the shared animators. Claiming
 * a reward posts to the server, marks it received and counts it toward the header progress, while
 * onEvent advances task scores locally.
 */
package com.ralrelio.xiaodupi.controller.main.school.reward;
import unnamed.ImageUtils;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralrelio.component.base.model.base.Version;
import com.ralrelio.component.base.model.event.LevelEvent;
import com.ralrelio.component.base.widget.button.ScaleButton;
import com.ralrelio.component.base.widget.textView.XDPTextView;
import com.ralrelio.xiaodupi.controller.main.photo.PhotoLevelActivity;
import com.ralrelio.xiaodupi.model.reward.Reward;
import com.ralrelio.xiaodupi.view.widget.RoundedRelativeLayout;
import com.ralrelio.xiaodupi.view.widget.commonpulltorefresh.loadmore.GridViewWithHeaderAndFooter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONObject;

import unnamed.R;
import unnamed.AwardDialogs;
import unnamed.BadgeManager;
import unnamed.BaseFragment;
import unnamed.BitmapBlurrer;
import unnamed.DensityUtils;
import unnamed.RequestManager;
import unnamed.BitmapLoadCallback;
import unnamed.ImageLoader;
import unnamed.AppLogger;

public class RewardDailyFragmentNew extends BaseFragment implements AbsListView.OnScrollListener {
    /**
     * Page size sent as "limit" on every request; pageLimit starts at this value and no shown code
     * changes it.
     */
    private static final int DEFAULT_LOAD_PAGE_LIMIT = 9;

    /**
     * Footer label that is hidden, shows the load-more text, the loading text or the end-of-list
     * text; its click listener is a separate class given this fragment.
     */
    protected XDPTextView loadMoreText;
    @BindView(R.id.gridView)
    GridViewWithHeaderAndFooter gridView;
    private ProgressBar footerProgress;

    // 头部
    private RoundedRelativeLayout progressBg;
    private ImageView progressIcon;
    private TextView goldText;
    ScaleButton receiveButton;
    ImageView ballLight;
    ImageView giftIcon;
    private ValueAnimator waveBackAnimator;
    private ValueAnimator waveFrontAnimator;
    private RotateAnimation lightRotation;

    private RewardAdapter adapter;
    /**
     * Backing list of the adapter, owned by this fragment: each response appends to it, and rows
     * from the finished table replace an equal entry already present.
     */
    private List<Reward> rewards = new ArrayList<>();
    /**
     * Paging state copied from the last group's "pages" object in the latest response; currentPage
     * is the server's page number, and loadPage adds 1 to whatever it is given, so passing
     * currentPage requests the following page (page 2 of 3 leads to a request for page 3).
     */
    int pageCount;
    public int currentPage;
    /**
     * Latest scroll positions, cached by onScroll so that onScrollStateChanged can tell whether
     * the last item is on screen.
     */
    private int visibleItemCount;
    private int firstVisibleItem;
    private int totalItemCount;
    /**
     * Cursor echoed back to the server on the next request; both fields are cleared in
     * onActivityCreated, so the first request omits them.
     */
    private String lastTable;
    private long searchTime;
    private int pageLimit = DEFAULT_LOAD_PAGE_LIMIT;

    /**
     * Pixels by which a wave image is wider than a grid item; the animators swing wave margins
     * between -waveOverflow and 0.
     */
    private int waveOverflow;
    /**
     * Counts getView calls for the whole adapter, not per row; only the very first call skips the
     * blurred preview load.
     */
    private int renderCount = 0;

    /**
     * Header counters: finishCount is set from each response and then raised by one for each local
     * claim, while totalCount comes only from the server.
     */
    private int finishCount;
    private int totalCount;
    private boolean giftReceived;
    /**
     * Set before loadNextPage and cleared when a page response arrives, so scrolling does not
     * start a second request while one is in flight.
     */
    private boolean loadingNextPage;

    @Override
    public View onCreateView(LayoutInflater inflater,
                                ViewGroup container,
                                Bundle savedInstanceState) {

        View view = inflater.inflate(
                R.layout.fragment_reward_daily, container, false);
        // Keeps the binding in the inherited unbinder field; gridView is usable only after this
        // call.
        unbinder = ButterKnife.bind(this, view);
        gridView.setOnScrollListener(this);

        // The header is inflated with no parent and later attached as the grid's header view, so
        // it scrolls together with the items.
        View header = View.inflate(getContext(),R.layout.header_reward_daily_fragment, null);
        progressBg = (RoundedRelativeLayout) header.findViewById(R.id.reward_daily_progressbar_bg);
        progressBg.setCornersRadius(DensityUtils.dipToPx(getContext(), 10.0F));
        progressIcon = (ImageView) header.findViewById(R.id.iv_progress);
        goldText = (TextView) header.findViewById(R.id.tv_reward_gold);
        receiveButton = (ScaleButton) header.findViewById(R.id.head_receive_btn);
        ballLight = (ImageView) header.findViewById(R.id.ball_divergency_light);
        giftIcon = (ImageView) header.findViewById(R.id.iv_gift_received);

        receiveButton.setGrayOnDisabled(false);
        receiveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Claims the day's gift. The button is enabled only by updateProgress, when every
                // task is finished and the gift is not yet received. On success the button is
                // locked, the rotating light is stopped and hidden, and the received icon is
                // shown.
                postHTTPData("xdpAchievement/getUserAchievementDailyGift", null, JSONObject.class, true, true, new RequestManager.DataCallback() {
                    @Override
                    public void onData(Object data) {
                        JSONObject result = (JSONObject) data;

                        AwardDialogs.showAwardDialog(getActivity(), result, -100, false);
                        giftReceived = true;
                        receiveButton.setEnabled(false);
                        receiveButton.setDrawable(R.drawable.jl_btn_lihekai);
                        ballLight.clearAnimation();
                        ballLight.setVisibility(View.INVISIBLE);
                        giftIcon.setVisibility(View.VISIBLE);
                    }
                });
            }
        });

        gridView.addHeaderView(header);

        // 底部
        LayoutInflater inflater2 = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated against the grid so the footer gets the grid's layout params, without being
        // attached until addFooterView.
        View footer = inflater2.inflate(R.layout.view_mall_clothes_fragment_footer_view, gridView, false);

        loadMoreText = (XDPTextView) footer.findViewById(R.id.load_more_text);
        loadMoreText.setOnClickListener(new RewardDailyLoadMoreClickListener(this));
        footerProgress = (ProgressBar) footer.findViewById(R.id.progress_bar);


        gridView.addFooterView(footer);
        // Hidden until the first response decides between the load-more and end-of-list text.
        loadMoreText.setVisibility(View.INVISIBLE);

        // Derived from two dimensions. For example, a 360 px wave over a 300 px item gives an
        // overflow of 60.
        waveOverflow = (int) ((getResources().getDimension(R.dimen.reward_daily_item_wave_width) -
                getResources().getDimension(R.dimen.reward_daily_item_width)));

        // With an overflow of 60 the back wave runs -30, -60, 0, -30 every 1500 ms and the front
        // wave runs -30, 0, -60, -30, so the two layers move against each other. Both start here
        // before any row is bound, and rows attach listeners in getView.
        waveBackAnimator = ValueAnimator.ofInt(-waveOverflow/2, -waveOverflow, 0, -waveOverflow/2);
        waveBackAnimator.setDuration(1500);
        waveBackAnimator.setRepeatCount(ValueAnimator.INFINITE);
        waveBackAnimator.start();

        waveFrontAnimator = ValueAnimator.ofInt(-waveOverflow/2, 0, -waveOverflow, -waveOverflow/2);
        waveFrontAnimator.setDuration(1500);
        waveFrontAnimator.setRepeatCount(ValueAnimator.INFINITE);
        waveFrontAnimator.start();

        adapter = new RewardAdapter();
        gridView.setAdapter(adapter);

        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Clears the paging cursor so the first request carries neither table nor search_time.
        lastTable = null;
        searchTime = 0;

        // Page 0 becomes "page" 1 in the request, with the progress UI shown.
        loadPage(0, true);
    }

    /**
     * Requests the page after the given one, using page + 1, and passes the cursor from the
     * previous response when it has one. isShowProgress is used for both display flags of
     * postHTTPData.
     */
    private void loadPage(final int page, boolean isShowProgress) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("page", page + 1);
        params.put("limit", pageLimit);
        if (lastTable != null) {
            params.put("table", lastTable);
        }
        if (searchTime != 0) {
            params.put("search_time", searchTime);
        }

        postHTTPData("xdpAchievement/getNewUserAchievementDailyList", params, JSONObject.class, isShowProgress, isShowProgress, new RequestManager.DataCallback() {
            @Override
            public void onData(Object data) {
                JSONObject result = (JSONObject) data;
                // Cleared in the success callback, which lets the scroll listener request again.
                loadingNextPage = false;
                // The response holds "list", an array of groups, where each group has a "result"
                // array of rewards and a "pages" object that names its table.
                JSONArray list = result.optJSONArray("list");

                finishCount = result.optInt("finish_count");
                totalCount = result.optInt("total_count");
                // An explicit JSON null counts as not received; otherwise optBoolean is used,
                // which also yields false for a missing key.
                if (result.isNull("is_gift_received")) {
                    giftReceived = false;
                } else {
                    giftReceived = result.optBoolean("is_gift_received");
                }
                // Runs before the new rows are added, using the giftReceived value set just above.
                updateProgress(finishCount, totalCount);

                for (int i = 0; i < list.length(); i++) {
                    JSONObject json = list.optJSONObject(i);
                    JSONArray results = json.optJSONArray("result");
                    JSONObject pages = json.optJSONObject("pages");

                    for (int j = 0; j < results.length(); j++) {
                        JSONObject innerJson = results.optJSONObject(j);
                        // The table comes from the group's pages object, so every reward in a
                        // group gets the same status override.
                        String table = pages.optString("table");
                        final Reward reward = new Reward(innerJson);

                        // 给tableAward（可领取）的fake一个状态
                        if (table.equals("tableAward")) {
                            reward.status = "receive";
                        }

                        // Finished rewards are forced to "received", and an equal entry already in
                        // the list (by Reward's equals) is removed first. The reward then moves to
                        // the end of the list rather than appearing twice.
                        if (table.equals("tableFinish")) {
                            reward.status = "received";

                            if (rewards.contains(reward)) {
                                rewards.remove(reward);
                                adapter.notifyDataSetChanged();
                            }
                        }

                        rewards.add(reward);
                    }
                }
                // Paging state comes only from the last group. An empty list leaves the paging
                // state and the footer unchanged but still refreshes the grid.
                if (list.length() > 0) {
                    JSONObject pages = list.optJSONObject(list.length() - 1).optJSONObject("pages");
                    pageCount = pages.optInt("pageCount");
                    currentPage = pages.optInt("page");
                    lastTable = pages.optString("table");
                    // Read with optInt and widened to long; a non-zero value is sent back as
                    // search_time.
                    searchTime = pages.optInt("datetime");

                    // On the last page the end-of-list text appears only when there are more than
                    // 5 rewards, matching the threshold in onScrollStateChanged; otherwise the
                    // footer offers to load more.
                    if (pageCount <= currentPage) {
                        if (rewards.size() > 5) {
                            loadMoreText.setVisibility(View.VISIBLE);
                            loadMoreText.setText(getContext().getResources().getString(R.string.list_footer_end));
                            footerProgress.setVisibility(View.GONE);
                        } else {
                            loadMoreText.setVisibility(View.INVISIBLE);
                        }
                    } else {
                        loadMoreText.setVisibility(View.VISIBLE);
                        loadMoreText.setText("加载更多");
                        footerProgress.setVisibility(View.GONE);
                    }
                }

                // A single refresh after all rows are appended.
                adapter.notifyDataSetChanged();
            }
        });

    }

    /**
     * Asks for the next page when the last item (footer included) is visible and scrolling has
     * come to rest. This needs more than 5 rewards, a page still to fetch and no request already
     * in flight.
     */
    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // scroll to end
        if(firstVisibleItem + visibleItemCount==totalItemCount && scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
            if(rewards.size() > 5 && currentPage < pageCount && !loadingNextPage) {
                loadingNextPage = true;
                loadNextPage();
            }
        }
    }

    /**
     * Places the header progress icon by giving it a negative left margin. With 3 of 4 done and a
     * 200 px bar, progress is 0.75, the margin is -50 and a quarter of the icon is pushed out of
     * view. The ratio is capped at 1. When totalCount is 0, a positive finishCount gives Infinity,
     * which is capped to 1, and 0/0 gives NaN, which casts to a margin of 0.
     */
    private void updateProgress(int finishCount, int totalCount) {
        float progress = (float)finishCount/totalCount;
        if (progress > 1) {
            progress = 1;
        }

        int width = (int) getResources().getDimension(R.dimen.reward_daily_progress_width);

        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) progressIcon.getLayoutParams();
        params.setMargins((int) ((progress-1) * width), 0, 0, 0);

        progressIcon.setLayoutParams(params);
        progressIcon.setVisibility(View.VISIBLE);

        goldText.setText(finishCount + "/" + totalCount);

        // Three states. All done and unclaimed enables the button and spins the light. A received
        // gift shows the gift icon with the button locked. Otherwise the closed-box drawable is
        // shown with the button disabled. A totalCount of 0 counts as all done.
        if (!giftReceived && finishCount >= totalCount) {
            receiveButton.setEnabled(true);
            receiveButton.setDrawable(R.drawable.jl_btn_lihekai);

            // Built once and reused on later calls; onDestroy cancels it.
            if (lightRotation == null) {
                lightRotation = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                lightRotation.setDuration(3000);
                lightRotation.setRepeatCount(Animation.INFINITE);
                lightRotation.setInterpolator(new LinearInterpolator());
            }

            ballLight.setVisibility(View.VISIBLE);
            ballLight.startAnimation(lightRotation);
        } else if (giftReceived){
            giftIcon.setVisibility(View.VISIBLE);
            receiveButton.setEnabled(false);
            receiveButton.setDrawable(R.drawable.jl_btn_lihekai);
        } else {
            receiveButton.setEnabled(false);
            receiveButton.setDrawable(R.drawable.jl_btn_liheguan);
        }
    }

    /**
     * Shows the footer spinner and loading text, then requests the page after currentPage without
     * the blocking progress UI.
     */
    final void loadNextPage() {
        footerProgress.setVisibility(View.VISIBLE);
        loadMoreText.setText("肚皮玩命加载中…");
        loadPage(currentPage, false);
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // Only caches the numbers; the decision to load is made when the scroll state changes.
        this.firstVisibleItem = firstVisibleItem;
        this.visibleItemCount = visibleItemCount;
        this.totalItemCount = totalItemCount;
    }

    /**
     * Reads the fragment's rewards list directly, so every change to that list must be followed by
     * notifyDataSetChanged.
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
            // The position is used as the id, so ids are not stable when rewards are removed and
            // added again.
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            final RewardViewHolder holder;
            final Reward reward = rewards.get(position);
            // Counted on every bind, including re-binds of recycled views.
            renderCount += 1;

            // View-holder pattern: a recycled view keeps its holder in the tag, so every field set
            // below has to be set in each branch, or the previous row's state remains.
            if (convertView == null) {
                holder = new RewardViewHolder();
                convertView = View.inflate(getContext(), R.layout.grid_item_reward_daily, null);

                holder.nameText = (TextView)convertView.findViewById(R.id.tv_name);
                holder.titleText = (TextView)convertView.findViewById(R.id.tv_title);
                holder.actionButton = (ScaleButton)convertView.findViewById(R.id.btn);
                holder.waveBack = (ImageView)convertView.findViewById(R.id.iv_wave_back);
                holder.waveFront = (ImageView)convertView.findViewById(R.id.iv_wave_front);
                holder.waveLayout = (RelativeLayout)convertView.findViewById(R.id.rl_wave);
                holder.waveFlower = (ImageView)convertView.findViewById(R.id.iv_wave_flower);
                holder.contentImage = (ImageView)convertView.findViewById(R.id.iv_content);
                holder.contentLayout = (RelativeLayout)convertView.findViewById(R.id.rl_content);
                holder.receiveFlower = (ImageView)convertView.findViewById(R.id.iv_receive_flower);
                holder.imageIcon = (ImageView)convertView.findViewById(R.id.imageView);
                holder.backgroundImage = (ImageView)convertView.findViewById(R.id.imageView_bg);

                convertView.setTag(holder);
            } else {
                holder = (RewardViewHolder) convertView.getTag();
            }

            // A name with "(" is split at the first "(". For example, "Post photos(3/5)" gives the
            // name "Post photos" and the title "(3/5)". Either case is shown only when the
            // installed version is at least reward.version; otherwise an upgrade message replaces
            // the name and the button and title are hidden. If the package lookup fails, the views
            // keep their recycled content.
            if (reward.name.contains("(")) {
                PackageInfo pInfo= null;
                try {
                    pInfo = getContext().getPackageManager().getPackageInfo(getContext().getPackageName(), 0);
                    String currentVersionString = pInfo.versionName;
                    String versionString = reward.version;
                    Version version = new Version(versionString);
                    Version currentVersion = new Version(currentVersionString);
                    if (currentVersion.compareTo(version) >= 0) {
                        holder.nameText.setText(reward.name.substring(0, reward.name.indexOf("(")));
                        holder.titleText.setText(reward.name.substring(reward.name.indexOf("(")));
                        holder.titleText.setVisibility(View.VISIBLE);
                        holder.actionButton.setVisibility(View.VISIBLE);
                    } else {
                        holder.nameText.setText("请升级到最新版本查看！");
                        holder.actionButton.setVisibility(View.INVISIBLE);
                        holder.titleText.setVisibility(View.INVISIBLE);
                    }
                } catch (PackageManager.NameNotFoundException e) {
                    e.printStackTrace();
                }
            } else {
                // Without "(" the title text is cleared; this branch leaves the title's visibility
                // as the recycled view had it.
                PackageInfo pInfo= null;
                try {
                    pInfo = getContext().getPackageManager().getPackageInfo(getContext().getPackageName(), 0);
                    String currentVersionString = pInfo.versionName;
                    String versionString = reward.version;
                    Version version = new Version(versionString);
                    Version currentVersion = new Version(currentVersionString);
                    if (currentVersion.compareTo(version) >= 0) {
                        holder.nameText.setText(reward.name);
                        holder.titleText.setText("");
                        holder.actionButton.setVisibility(View.VISIBLE);
                    } else {
                        holder.nameText.setText("请升级到最新版本查看！");
                        holder.actionButton.setVisibility(View.INVISIBLE);
                        holder.titleText.setVisibility(View.INVISIBLE);
                    }
                } catch (PackageManager.NameNotFoundException e) {
                    e.printStackTrace();
                }
            }

            // A received reward shows its image directly. Otherwise the image is hidden and, when
            // a URL is present, a blurred copy is loaded asynchronously into this holder, except
            // on the adapter's first bind.
            if (reward.status.equals("received")) {
                holder.contentImage.setVisibility(View.VISIBLE);
                ImageLoader.with(getContext()).load(reward.image).into(holder.contentImage);
            } else {
                holder.contentImage.setVisibility(View.INVISIBLE);

                if (!reward.image.equals("")) {
                    if (renderCount != 1) {

                        AppLogger.debug("rewardDisplayImage", "position: " + position + " name: " + reward.name);

                        ImageUtils.with(getContext()).load(reward.image).asBitmap().into(new BitmapLoadCallback() {
                            @Override
                            public void onStart() {}

                            @Override
                            public void onLoaded(Object object, String url) {
                                Bitmap srcBitmap = (Bitmap) object;
                                holder.contentImage.setImageBitmap(BitmapBlurrer.blur(srcBitmap));
                                holder.contentImage.setVisibility(View.VISIBLE);
                            }
                        }).start();
                    }
                }
            }

            holder.waveLayout.setVisibility(View.VISIBLE);
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) holder.waveLayout.getLayoutParams();
            // The wave is lowered by a negative bottom margin of itemWidth × (1 − progress). With
            // a 300 px item and 1 of 4 done, progress is 0.25 and the margin is -225. Progress is
            // capped at 1.
            float progress = (float) reward.nowScore / (float)reward.score;
            if (progress > 1) {
                progress = 1;
            }

            params.setMargins(0, 0, 0,
                    -(int)(getResources().getDimension(R.dimen.reward_daily_item_width) * (1F - progress)));
            holder.waveLayout.setLayoutParams(params);

            // Both wave images start centred, with half the overflow hanging past each side.
            final RelativeLayout.LayoutParams paramsBack = (RelativeLayout.LayoutParams) holder.waveBack.getLayoutParams();
            paramsBack.setMargins(-waveOverflow/2, 0, -waveOverflow/2, 0);
            holder.waveBack.setLayoutParams(paramsBack);

            final RelativeLayout.LayoutParams paramsFront = (RelativeLayout.LayoutParams) holder.waveFront.getLayoutParams();
            paramsFront.setMargins(-waveOverflow/2, 0, -waveOverflow/2, 0);
            holder.waveFront.setLayoutParams(paramsFront);

            // A recycled holder still has its previous listener registered on the shared animator,
            // so it is removed before a new one is added. Without this, each re-bind would add
            // another listener. Each listener sets left = value and right = -overflow - value, so
            // the width stays constant: with overflow 60 and value -20, the margins are -20 and
            // -40.
            waveBackAnimator.removeUpdateListener(holder.waveBackListener);
            holder.waveBackListener = new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    int evaluate = (int) animation.getAnimatedValue();
                    paramsBack.setMargins(evaluate, 0,
                            -waveOverflow - evaluate, 0);

                    holder.waveBack.setLayoutParams(paramsBack);
                }
            };
            waveBackAnimator.addUpdateListener(holder.waveBackListener);

            waveFrontAnimator.removeUpdateListener(holder.waveFrontListener);
            holder.waveFrontListener = new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    int evaluate = (int) animation.getAnimatedValue();
                    paramsFront.setMargins(evaluate, 0,
                            -waveOverflow - evaluate, 0);

                    holder.waveFront.setLayoutParams(paramsFront);
                }
            };
            waveFrontAnimator.addUpdateListener(holder.waveFrontListener);

            // Visibility from progress first; the status branches below may override it.
            if (progress > 0) {
                holder.waveLayout.setVisibility(View.VISIBLE);
            } else {
                holder.waveLayout.setVisibility(View.INVISIBLE);
            }

            holder.actionButton.setGrayOnDisabled(false);
            // Status decides the row's look. "receive" shows the claim button and flower,
            // "received" hides the button and wave, and any other status shows the go button, the
            // icon and the wave.
            if (reward.status.equals("receive")) {
                holder.actionButton.setEnabled(true);
                holder.waveLayout.setVisibility(View.INVISIBLE);
                holder.actionButton.setDrawable(R.drawable.reward_daily_receive_btn);
                holder.receiveFlower.setVisibility(View.VISIBLE);
                holder.imageIcon.setVisibility(View.GONE);
                holder.backgroundImage.setVisibility(View.GONE);
            } else if (reward.status.equals("received")) {
                holder.actionButton.setVisibility(View.INVISIBLE);
                holder.waveLayout.setVisibility(View.INVISIBLE);
                holder.receiveFlower.setVisibility(View.VISIBLE);
                holder.imageIcon.setVisibility(View.GONE);
                holder.backgroundImage.setVisibility(View.GONE);
            } else {
                holder.receiveFlower.setVisibility(View.INVISIBLE);
                holder.imageIcon.setVisibility(View.VISIBLE);
                holder.backgroundImage.setVisibility(View.VISIBLE);
                holder.actionButton.setEnabled(true);
                holder.actionButton.setDrawable(R.drawable.reward_daily_go_btn);
                holder.waveLayout.setVisibility(View.VISIBLE);

                // Without a URL the go button is hidden, since it would have nowhere to go.
                if (reward.url.equals("")) {
                    holder.actionButton.setVisibility(View.INVISIBLE);
                }
            }

            // A claimable reward posts a claim with its type; any other reward opens its URL if it
            // has one. The claim callback writes to the list entry at the position captured at
            // bind time, updates this holder, raises finishCount and refreshes the header. When no
            // reward in the list is still "receive", it resets the badges, sets DAILY_AWARD to 0
            // and pushes that badge update.
            holder.actionButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (reward.status.equals("receive")) {
                        HashMap<String, Object> params = new HashMap<String, Object>(){{
                            put("type", reward.type);
                        }};
                        postHTTPData("xdpAchievement/getUserAchievementDailyAward", params, JSONObject.class, true, true, new RequestManager.DataCallback() {
                            @Override
                            public void onData(Object data) {
                                JSONObject result = (JSONObject) data;
                                rewards.get(position).status = "received";
                                holder.actionButton.setVisibility(View.INVISIBLE);
                                holder.waveLayout.setVisibility(View.INVISIBLE);
                                holder.receiveFlower.setVisibility(View.VISIBLE);
                                ImageLoader.with(getContext()).load(reward.image).into(holder.contentImage);
                                finishCount += 1;
                                updateProgress(finishCount, totalCount);
                                AwardDialogs.showAwardDialog(getContext(), result, -100, false);

                                boolean isDailyExist = false;
                                for (Reward reward : rewards) {
                                    if (reward.status.equals("receive")) {
                                        isDailyExist = true;
                                    }
                                }
                                if (!isDailyExist) {
                                    Set<BadgeManager.BadgeType> badgeTypeSet = new HashSet<>();
                                    badgeTypeSet.add(BadgeManager.BadgeType.DAILY_AWARD);
                                    BadgeManager.resetBadges();
                                    BadgeManager.setBadgeCount(BadgeManager.BadgeType.DAILY_AWARD, 0);
                                    BadgeManager.resetBadges();
                                    getContext();
                                    BadgeManager.updateBadges(badgeTypeSet);
                                }
                            }
                        });
                    } else {
                        if (!reward.url.equals("")) {
                            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(reward.url));
                            startActivity(intent);
                        }
                    }
                }
            });

            // Same claim flow as the action button. For other rewards it opens the URL only when
            // the reward is not already received.
            holder.contentLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (reward.status.equals("receive")) {
                        HashMap<String, Object> params = new HashMap<String, Object>(){{
                            put("type", reward.type);
                        }};
                        postHTTPData("xdpAchievement/getUserAchievementDailyAward", params, JSONObject.class, true, true, new RequestManager.DataCallback() {
                            @Override
                            public void onData(Object data) {
                                JSONObject result = (JSONObject) data;
                                rewards.get(position).status = "received";
                                holder.actionButton.setVisibility(View.INVISIBLE);
                                holder.waveLayout.setVisibility(View.INVISIBLE);
                                holder.receiveFlower.setVisibility(View.VISIBLE);
                                ImageLoader.with(getContext()).load(reward.image).into(holder.contentImage);
                                finishCount += 1;
                                updateProgress(finishCount, totalCount);
                                AwardDialogs.showAwardDialog(getContext(), result, -100, false);
                                boolean isDailyExist = false;
                                for (Reward reward : rewards) {
                                    if (reward.status.equals("receive")) {
                                        isDailyExist = true;
                                    }
                                }
                                if (!isDailyExist) {
                                    Set<BadgeManager.BadgeType> badgeTypeSet = new HashSet<>();
                                    badgeTypeSet.add(BadgeManager.BadgeType.DAILY_AWARD);
                                    BadgeManager.resetBadges();
                                    BadgeManager.setBadgeCount(BadgeManager.BadgeType.DAILY_AWARD, 0);
                                    BadgeManager.resetBadges();
                                    getContext();
                                    BadgeManager.updateBadges(badgeTypeSet);
                                }
                            }
                        });
                    } else {
                        if (!reward.status.equals("received")) {
                            if (!reward.url.equals("")) {
                                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(reward.url));
                                startActivity(intent);
                            }
                        }
                    }
                }
            });

            return convertView;
        }
    }

    /**
     * Views for one grid cell, plus the two listeners this cell currently has on the shared wave
     * animators, kept so getView can remove them on re-bind.
     */
    static final class RewardViewHolder {
        TextView nameText;
        TextView titleText;
        ScaleButton actionButton;
        ImageView waveBack;
        ImageView waveFront;
        RelativeLayout waveLayout;
        ImageView waveFlower;
        ImageView contentImage;
        RelativeLayout contentLayout;
        ImageView receiveFlower;
        ImageView imageIcon;
        ImageView backgroundImage;
        ValueAnimator.AnimatorUpdateListener waveBackListener;
        ValueAnimator.AnimatorUpdateListener waveFrontListener;
    }

    /**
     * A "PhotoPublish" event opens PhotoLevelActivity. Each reward whose eventType matches gains
     * one point; for the photo support and comment types the point counts only if event.id is not
     * in Reward.getOthersId. A reward not yet received becomes "receive" when nowScore reaches
     * score: with a score of 3, a reward at 2 moves to 3 and becomes claimable.
     */
    public void onEvent(LevelEvent event) {
        if (event.eventType.equals("PhotoPublish")) {
            Intent i = new Intent(getContext(), PhotoLevelActivity.class);
            startActivity(i);
        }
        // 更新可领取和进度
        for (Reward reward : rewards) {
            if (reward.eventType != null) {
                if (reward.eventType.equals(event.eventType)) {
                    if (reward.eventType.equals("PhotoSupportOthers") || reward.eventType.equals("PhotoComment") || reward.eventType.endsWith("PhotoCommentNew")) {
                        List<String> userIds = Reward.getOthersId(getContext(), reward.eventType);
                        if (!userIds.contains(event.id)) {
                            reward.nowScore += 1;
                            if (!reward.status.equals("received")) {
                                if (reward.nowScore >= reward.score) {
                                    reward.status = "receive";
                                }
                            }
                        }
                    } else {
                        reward.nowScore += 1;
                        if (!reward.status.equals("received")) {
                            if (reward.nowScore >= reward.score) {
                                reward.status = "receive";
                            }
                        }
                    }
                }
            }
        }

        // Redraws every row so the new scores and claim buttons appear.
        adapter.notifyDataSetChanged();
    }

    /**
     * Stops the light rotation, then detaches every row listener from both wave animators before
     * cancelling them, so the animators no longer point to grid rows, and sets both fields to
     * null.
     */
    @Override
    public void onDestroy() {
        if (lightRotation != null) {
            lightRotation.cancel();
        }

        if (waveBackAnimator != null) {
            waveBackAnimator.removeAllUpdateListeners();
            waveBackAnimator.cancel();
            waveBackAnimator = null;
        }

        if (waveFrontAnimator != null) {
            waveFrontAnimator.removeAllUpdateListeners();
            waveFrontAnimator.cancel();
            waveFrontAnimator = null;
        }

        super.onDestroy();
    }
}
