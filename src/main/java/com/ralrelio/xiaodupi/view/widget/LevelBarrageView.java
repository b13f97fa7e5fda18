/*
 * Runs a horizontal danmaku ticker. Items parsed from a paged JSON response are laid out in rows
 * just off the right edge, and a Timer posts updateFrame to the UI thread every 30 ms to slide
 * each item 2dp left. An item gets a view only while its extent overlaps the screen. Its view goes
 * back to a pool when it leaves on the left, so obtainItemView can reuse it. The rightmost
 * laid-out item, tailItem, drives paging: once its right edge plus 100dp is inside the screen,
 * LoadMoreListener is asked for the next page (fed back through addMoreData), or, after the last
 * page, the items that have left are laid out again to loop. setData starts the timer,
 * addSelfBarrage inserts the user's own item, and reset and onDetachedFromWindow stop ticking.
 */
package com.ralrelio.xiaodupi.view.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralrelio.xiaodupi.model.school.BarrageItem;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONArray;
import org.json.JSONObject;

import unnamed.AppUtils;
import unnamed.DensityUtil;
import unnamed.AppLogger;
import unnamed.PhotoItemListener;
import unnamed.R;
import unnamed.ScreenUtils;
import unnamed.UserManager;

public class LevelBarrageView extends RelativeLayout {
    /**
     * Pauses ticks without stopping the timer: BarrageTask skips posting updateFrame while this is
     * false.
     */
    public boolean running = true;
    /**
     * From the isTwoLine attribute; selects the two-line layouts, backgrounds and item height, and
     * caps text width at maxTextWidth.
     */
    private boolean twoLine;
    /**
     * Gap between rows; each row sits itemHeight + verticalSeparator below the previous one, e.g.
     * 40 + 10 puts rows at y = 0, 50, 100.
     */
    private int verticalSeparator;
    /**
     * Page token from the latest response, handed back through LoadMoreListener.onLoadMore.
     */
    private String searchId;
    /**
     * True while the server reports more pages; cleared as soon as a load is requested, so each
     * page is requested only once.
     */
    private boolean hasMore = false;
    /**
     * Every item received or sent since the last setData, including ones that have scrolled off;
     * replay rounds are taken from this list.
     */
    public List<BarrageItem> allItems = new ArrayList<>();
    /**
     * Items currently moving, on screen or still waiting right of it; updateFrame drops those that
     * leave on the left.
     */
    private List<BarrageItem> pendingItems = new ArrayList<>(); // 当前刚添加
    /**
     * Views of items that scrolled off the left; they stay attached as children and are only
     * repositioned when reused.
     */
    private Set<ViewGroup> recycledViews = new HashSet<>(); // 回收池

    /**
     * Text colours for ordinary items, assigned per obtained view as textColors[colorIndex % 4].
     */
    private int[] textColors = {
            R.color.barrage_text_green,
            R.color.barrage_text_blue,
            R.color.barrage_text_red,
            R.color.barrage_text_orange
    };

    /**
     * Per-character colours for VIP items; character i uses vipColors[i % 7], so the eighth
     * character starts the cycle again.
     */
    private int[] vipColors = {
            Color.parseColor("#ff994e"),
            Color.parseColor("#ff6c6d"),
            Color.parseColor("#ff649e"),
            Color.parseColor("#cc72ff"),
            Color.parseColor("#8196ff"),
            Color.parseColor("#4ac9f8"),
            Color.parseColor("#5bdf71")
    };

    /**
     * Static, so the colour cycle is shared by every instance of this view.
     */
    private static int colorIndex = 0;
    /**
     * Item with the largest starting x in the latest laid-out batch, i.e. the last to enter; its
     * right edge decides when to load more or replay.
     */
    private BarrageItem tailItem;
    private Timer timer;
    public LoadMoreListener loadMoreListener;
    /**
     * Set when the server reports the last page or a replay batch is laid out; while true,
     * updateFrame relays the departed items once tailItem is on screen.
     */
    private boolean replaying = false;
    private int itemHeight;
    /**
     * Used as the TextView max width for two-line items and as the text width cap when spacing
     * them.
     */
    private int maxTextWidth;
    private int barrageRowNum;
    private Context context;

    public void setBarrageRowNum(int barrageRowNum) {
        this.barrageRowNum = barrageRowNum;
    }

    public void setRowHeight(int rowHeight) {
        this.verticalSeparator = rowHeight;
    }

    public LevelBarrageView(Context context) {
        this(context, null);
    }

    public LevelBarrageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LevelBarrageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.LevelBarrageView);
        twoLine = typedArray.getBoolean(R.styleable.LevelBarrageView_isTwoLine, false);
        typedArray.recycle();
        barrageRowNum = getResources().getInteger(R.integer.barrage_row_num);
        verticalSeparator = getResources().getInteger(R.integer.barrage_vertical_seperator);
        // Average width of the eight sample characters at the item text size, times eight, so
        // about eight characters fit on one line.
        maxTextWidth = (int) (AppUtils.averageCharWidth("一二三四五六七八", getContext().getResources()
                .getDimension(R.dimen.level_barrage_item_text_size)) * 8);
        if (ScreenUtils.isTablet(getContext())) {//平板
            maxTextWidth = (int) (maxTextWidth * 1.4);
        }
        if (twoLine) {
            itemHeight = (int) getContext().getResources().getDimension(R.dimen.level_barrage_two_line_item_height);
        } else {
            itemHeight = (int) getContext().getResources().getDimension(R.dimen.level_barrage_item_height);
        }
        this.context = context;
    }

    /**
     * 绑定数据，开始跑动
     * @param data
     */
    public final void setData(Object data) {
        // Both lists are emptied first, so new data drops every earlier item, including the user's
        // own sent items.
        pendingItems.clear();
        allItems.clear();
        // reset cancels the timer and removes the views, so isRunning() is false below and the new
        // data can start.
        if (getChildCount() > 0) {
            //有东西在跑
            reset();
        }
        hasMore = false;
        // A missing "result" or "pages" key makes optJSONArray/optJSONObject return null and the
        // following call throw; a non-JSONObject argument fails the cast.
        JSONArray result = ((JSONObject) data).optJSONArray("result");
        List<BarrageItem> items = new ArrayList<>();
        for (int i = 0; i < result.length(); i++) {
            JSONObject item = result.optJSONObject(i);
            //每个弹幕item的数据对象
            BarrageItem barrageItem = new BarrageItem(context, item);
            items.add(barrageItem);
        }

        JSONObject pages = ((JSONObject) data).optJSONObject("pages");
        searchId = pages.optString("search_id");
        // is_finish of 1 marks the last page: no further load is requested and replay is armed;
        // any other value arms load-more instead.
        boolean finish = pages.optInt("is_finish") == 1;
        if (finish) {
            hasMore = false;
            replaying = true;
        } else {
            hasMore = true;
            replaying = false;
        }
        // The parsed items are laid out and started only when no timer is active; otherwise they
        // are added to neither list.
        if ((items.size() > 0) && (!isRunning())) {
            // 开始跑动
            pendingItems = new ArrayList<>(items);
            // Shuffled before layout, so the row and order each item gets varies between loads.
            Collections.shuffle(pendingItems);
            layoutPending();
            if (timer != null) {
                // reset
                timer.cancel();
                timer = null;
            }
            // A 30 ms period with a 2dp step per tick sets the scroll speed; the first tick runs
            // immediately.
            timer = new Timer();
            // 开始更新位置
            timer.schedule(new BarrageTask(this),0, 30);
        }
    }

    /**
     * Stops ticking and clears views, pool and moving items, but keeps allItems.
     */
    public final void reset() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        removeAllViews();
        recycledViews.clear();
        pendingItems.clear();
    }

    /**
     * Tells only whether a timer exists, independent of the running pause flag.
     */
    public final boolean isRunning() {
        return timer != null;
    }

    /**
     * 按行计算每个弹幕项的初始位置，记录最右侧的一项
     */
    private void layoutPending() {
        // Starts one row step above zero, so the first row, entered at i = 0, lands at y = 0.
        int y = -(itemHeight + verticalSeparator);
        int width = getResources().getDisplayMetrics().widthPixels;
        int x = 0;
        int rowItemNum;
        // Items per row: with fewer items than rows they all share one row (2 items, 3 rows gives
        // one row of 2); otherwise size / rows + size % rows, so 10 items over 3 rows gives 3 + 1
        // = 4, filling rows of 4, 4 and 2.
        if (pendingItems.size() < barrageRowNum) {
            rowItemNum = pendingItems.size();
        } else {
            rowItemNum = (pendingItems.size() / barrageRowNum) + pendingItems.size() % barrageRowNum;
        }
        AppLogger.log("rowItemNum",String.valueOf(rowItemNum));
        for (int i = 0; i < pendingItems.size(); i++) {
            if (i % rowItemNum == 0) {
                // Each new row restarts at the right screen edge plus a random dp offset from
                // AppUtils.randomFrom, so rows don't enter in step.
                x = width + DensityUtil.dp2px(getContext(), AppUtils.randomFrom(-50));
                y += (itemHeight + verticalSeparator);
            }
            BarrageItem item = pendingItems.get(i);
            // Drops any view from an earlier round so updateFrame obtains one when the item
            // reaches the screen.
            item.view = null;
            item.origin = new Point(x, y);
            Paint p = new Paint();
            p.setTextSize(getContext().getResources().getDimension(R.dimen.level_barrage_item_text_size));
            // Estimated on-screen width: the measured text plus 55dp of background padding;
            // two-line items cap the text at maxTextWidth first.
            int minimumWidth = (int) p.measureText(item.contentStr);
            if (twoLine) {//两行弹幕
                if (minimumWidth >= maxTextWidth) {
                    //文字超出 最大弹幕长度
                    minimumWidth = maxTextWidth + DensityUtil.dp2px(getContext(), 55);
                } else {
                    minimumWidth += DensityUtil.dp2px(getContext(), 55);
                }
            } else {
                minimumWidth += DensityUtil.dp2px(getContext(), 55);
            }
            // The next item in the row starts after this width, a 120dp gap and a random extra
            // from AppUtils.randomFrom(0).
            x += minimumWidth + DensityUtil.dp2px(getContext(), 120 + AppUtils.randomFrom(0));
        }

        // Picks the rightmost start, the item that enters last; pendingItems is non-empty here
        // because setData calls this only with items.
        this.tailItem = pendingItems.get(0);
        for (BarrageItem item : pendingItems) {
            if (item.origin.x > tailItem.origin.x) {
                tailItem = item;
            }
        }
        allItems.addAll(pendingItems);
    }

    /**
     * 刷新弹幕每个view的位置
     */
    private void updateFrame() {
        List<BarrageItem> toRemove = new ArrayList<>(); // 已划出屏幕的项
        int width = getResources().getDisplayMetrics().widthPixels;
        for (BarrageItem item : pendingItems) {

            // An item without a view counts as zero wide, so it becomes visible once its left edge
            // passes the right screen edge.
            int itemWidth = (item.view == null)
                    ? 0
                    : item.view.getWidth();

            int leftX = item.origin.x;
            int rightX = item.origin.x + itemWidth;
            // VIP views are drawn at scale 1.2 about their centre, so 10% of the width is added on
            // each side for the visibility test.
            if (item.vipLevel > 0) {
                //vip item 最大也就是比平常item宽10%
                leftX -= 0.1 * itemWidth;
                rightX += 0.1 * itemWidth;
            }
            if ((leftX < width && rightX > 0)) {
                //弹幕在屏幕可视范围内
                if (item.view == null) {
                    //添加弹幕view
                    item.view = obtainItemView();
                    TextView textView = (TextView) item.view.findViewById(
                            R.id.content_text);
                    RelativeLayout rlBg = (RelativeLayout) item.view.findViewById(
                            R.id.rl_bg);
                    if (item.vipLevel > 0) {
                        if (twoLine) {
                            rlBg.setBackgroundResource(
                                    R.drawable.barrage_item_vip_two_line_text_bg);
                        } else {
                            rlBg.setBackgroundResource(
                                    R.drawable.barrage_item_vip_text_bg);
                        }
                        SpannableString ss = new SpannableString(item.contentStr);
                        for (int i = 0; i < ss.length(); i++) {
                            ForegroundColorSpan span = new ForegroundColorSpan(vipColors[(i) % 7]);
                            ss.setSpan(span, i, i + 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                        }
                        PhotoItemListener.bindText(context,textView, ss);
                        item.view.setScaleX(1.2f);
                        item.view.setScaleY(1.2f);
                    } else {
                        if (twoLine) {
                            rlBg.setBackgroundResource(
                                    R.drawable.barrage_two_line_item_bg);
                        } else {
                            rlBg.setBackgroundResource(
                                    R.drawable.barrage_item_text_bg);
                        }
                        PhotoItemListener.bindText(context, textView, item.contentStr);
                        item.view.setScaleX(1.0f);
                        item.view.setScaleY(1.0f);
                    }
                    // Horizontal padding is forced to 20dp each side while the layout's vertical
                    // padding is kept.
                    rlBg.setPadding(DensityUtil.dp2px(context, 20),
                                    rlBg.getPaddingTop(),
                                    DensityUtil.dp2px(context, 20),
                                    rlBg.getPaddingBottom());
                }
            } else if (rightX < 0) {
                //弹幕在屏幕可视范围外
                //需要删除
                if (! item.isSelf && item.view != null) {
                    // Only views of items fully past the left edge return to the pool; views of
                    // the user's own items are not pooled.
                    recycledViews.add(item.view);
                }
                item.view = null;
                // Removal happens after the loop to avoid changing the list while iterating; items
                // still right of the screen match neither branch and only move.
                toRemove.add(item);
            }
            //更改item属性
            item.origin.x -= DensityUtil.dp2px(getContext(), 2);
            // origin has just moved 2dp left; the view, if present, follows it.
            if (item.view != null) {
                item.view.setX(item.origin.x);
                item.view.setY(item.origin.y);
            }
        }
        if (toRemove.size() > 0) {
            pendingItems.removeAll(toRemove);
            toRemove.clear();
        }

        // 加载下一页弹幕
        if (hasMore && tailItem.view != null &&
                (tailItem.origin.x + tailItem.view.getWidth()
                        + DensityUtil.dp2px(getContext(), 100) < width )) {
            // Fires once tailItem's right edge plus 100dp is inside the screen; hasMore is cleared
            // first so later ticks don't ask again until addMoreData sets it.
            hasMore = false;
            AppLogger.log("loadMoreBarrage","加载更多弹幕");
            if (loadMoreListener != null) loadMoreListener.onLoadMore(searchId);
        }

        // 下列逻辑判断是否一次的弹幕已经跑完，如果跑完，再跑一次
        if (allItems.size() > 1) {
            if (replaying && tailItem.view != null
                    && (tailItem.origin.x
                    + tailItem.view.getWidth()
                    + DensityUtil.dp2px(getContext(), 100) < width)) {
                // Items still moving are skipped so none is laid out twice; if all are still
                // moving, replaying goes back to true and the check repeats next tick.
                replaying = false;
                List<BarrageItem> replayItems = new ArrayList<>();
                for (BarrageItem item : allItems) {
                    if (!pendingItems.contains(item)) {
                        replayItems.add(item);
                    }
                }
                if (replayItems.size() > 0) {
                    // layoutList clears views, assigns new origins, moves tailItem to this batch's
                    // rightmost item and re-arms replaying.
                    layoutList(replayItems);
                    pendingItems.addAll(replayItems);
                } else {
                    this.replaying = true;
                }
            }
        } else if (pendingItems.size() == 0) {
            // A single item loops on its own: once it has left, it is laid out again from the
            // right edge.
            if (allItems.size() > 0) {
                layoutList(allItems);
                pendingItems.addAll(allItems);
            }
        }
    }
    //FIXME 两个方法有些重复

    /**
     * 安排游动弹幕项
     * @param items
     */
    private void layoutList(List<BarrageItem> items) {
        // Same row layout as layoutPending, but it shuffles the given list in place and re-arms
        // replaying instead of adding to allItems.
        Collections.shuffle(items);
        int y = -(itemHeight + verticalSeparator);
        int width = getResources().getDisplayMetrics().widthPixels;
        int x = 0;
        int rowItemNum;
        if (items.size() < barrageRowNum) {
            rowItemNum = items.size();
        } else {
            rowItemNum = (items.size() / barrageRowNum) + items.size() % barrageRowNum;
        }
        for (int i = 0; i < items.size(); i++) {
            if (i % rowItemNum == 0) {
                x = width + DensityUtil.dp2px(getContext(), AppUtils.randomFrom(-50));
                y += (itemHeight + verticalSeparator);
            }
            BarrageItem item = items.get(i);
            item.view = null;
            item.origin = new Point(x, y);
            Paint p = new Paint();
            p.setTextSize(getContext().getResources().getDimension(R.dimen.level_barrage_item_text_size));
            int minimumWidth = (int) p.measureText(item.contentStr);
            if (twoLine) {//两行弹幕
                if (minimumWidth >= maxTextWidth) {
                    //文字超出 最大弹幕长度
                    minimumWidth = maxTextWidth + DensityUtil.dp2px(getContext(), 55);
                } else {
                    minimumWidth += DensityUtil.dp2px(getContext(), 55);
                }
            } else {
                minimumWidth += DensityUtil.dp2px(getContext(), 55);
            }
            x += minimumWidth + DensityUtil.dp2px(getContext(), 120 + AppUtils.randomFrom(0));
        }

        this.tailItem = items.get(0);
        for (BarrageItem item : items) {
            if (item.origin.x > tailItem.origin.x) {
                tailItem = item;
            }
        }
        // Re-armed so this batch triggers the next replay once its own tail is on screen.
        this.replaying = true;
    }

    /**
     * 从回收池取出弹幕view，没有则新建
     * @return
     */
    private ViewGroup obtainItemView() {
        // 回收的View
        ViewGroup view = null;
        // HashSet order decides which pooled view comes back; callers set its content, background
        // and scale afterwards.
        if (recycledViews.size() != 0) {//有回收的弹幕view
            view = recycledViews.iterator().next();
            TextView textView = (TextView) view.findViewById(R.id.content_text);
            // Each handed-out view takes the next colour in the cycle, e.g. colorIndex 5 gives
            // textColors[1].
            textView.setTextColor(getResources().getColor(textColors[colorIndex % 4]));
            colorIndex++;
        }
        //没有就新建
        if (view == null) {
            LayoutInflater inflater = (LayoutInflater) getContext()
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            if (twoLine) {
                view = (ViewGroup) inflater.inflate(R.layout.view_barrage_two_line_item, null);
            } else {
                view = (ViewGroup) inflater.inflate(R.layout.view_barrage_item, null);
            }
            view.setClipToPadding(false);
            TextView textView = (TextView) view.findViewById(R.id.content_text);
            textView.setTextColor(getResources().getColor(textColors[colorIndex % 4]));
            if (twoLine) {
                textView.setMaxWidth(maxTextWidth);
            }
            colorIndex++;
            // Fixed row height with wrap-content width; the view is added here once and the pool
            // never removes it, so pooled views remain children.
            view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, itemHeight));
            addView(view);
        } else {//view 在回收池中
            // Taken out of the pool so no second item receives the same view.
            recycledViews.remove(view);
        }
        return view;
    }

    /**
     * 请求下一页弹幕返回添加数据进行排版
     * @param data
     */
    public final void addMoreData(Object data) {
        AppLogger.log("addMoreBarragedata",data.toString());
        JSONArray result = ((JSONObject) data).optJSONArray("result");
        // Paging state is parsed as in setData; missing keys throw in the same way.
        JSONObject pages = ((JSONObject) data).optJSONObject("pages");
        searchId = pages.optString("search_id");
        boolean finish = pages.optInt("is_finish") == 1;
        if (finish) {
            hasMore = false;
            replaying = true;
        } else {
            hasMore = true;
            replaying = false;
        }

        // An empty page only updates the paging flags.
        if (result.length() > 0) {
            List<BarrageItem> items = new ArrayList<>();
            for (int i = 0; i < result.length(); i++) {
                JSONObject item = result.optJSONObject(i);
                BarrageItem barrageItem = new BarrageItem(context, item);
                items.add(barrageItem);
            }

            Collections.shuffle(items);
            // Laid out like layoutPending, starting again at the right screen edge regardless of
            // where current items are.
            int y = -(itemHeight + verticalSeparator);
            int width = getResources().getDisplayMetrics().widthPixels;
            int x = 0;
            int rowItemNum;
            if (items.size() < barrageRowNum) {
                rowItemNum = items.size();
            } else {
                rowItemNum = (items.size() / barrageRowNum) + items.size() % barrageRowNum;
            }
            for (int i = 0; i < items.size(); i++) {
                if (i % rowItemNum == 0) {
                    x = width + DensityUtil.dp2px(getContext(), AppUtils.randomFrom(-50));
                    y += (itemHeight + verticalSeparator);
                }
                BarrageItem item = items.get(i);
                item.view = null;
                item.origin = new Point(x, y);
                Paint p = new Paint();
                p.setTextSize(getContext().getResources().getDimension(R.dimen.level_barrage_item_text_size));
                int minimumWidth = (int) p.measureText(item.contentStr);
                if (twoLine) {//两行弹幕
                    if (minimumWidth >= maxTextWidth) {
                        //文字超出 最大弹幕长度
                        minimumWidth = maxTextWidth + DensityUtil.dp2px(getContext(), 55);
                    } else {
                        minimumWidth += DensityUtil.dp2px(getContext(), 55);
                    }
                } else {
                    minimumWidth += DensityUtil.dp2px(getContext(), 55);
                }
                x += minimumWidth + DensityUtil.dp2px(getContext(), 120 + AppUtils.randomFrom(0));
            }

            // tailItem moves to this page's last entrant, so the next load-more check waits for
            // this page to enter.
            this.tailItem = items.get(0);
            for (BarrageItem item : items) {
                if (item.origin.x > tailItem.origin.x) {
                    tailItem = item;
                }
            }
            pendingItems.addAll(items);
            allItems.addAll(items);
        }
    }

    /**
     * 添加自己发送的弹幕
     * @param content
     */
    public final void addSelfBarrage(String content) {
        BarrageItem item = new BarrageItem();
        // Starts just right of the screen like the first item of a row, at y = itemHeight.
        int x = getResources().getDisplayMetrics().widthPixels
                + DensityUtil.dp2px(getContext(), AppUtils.randomFrom(-50));
        int y = itemHeight;
        item.origin = new Point(x, y);
        // The view is obtained at once, unlike server items, so text and background are set before
        // the first tick.
        item.view = obtainItemView();
        // A millisecond timestamp serves as the id.
        item.id = System.currentTimeMillis() + "";
        item.contentStr = content;
        item.isSelf = true;
        // VIP level is read from the user that UserManager returns for this context.
        item.vipLevel = UserManager.INSTANCE.getUser(context).vipLevel;

        TextView textView = (TextView) item.view.findViewById(R.id.content_text);
        PhotoItemListener.bindText(context, textView, content);
        // White text replaces the colour obtainItemView assigned.
        textView.setTextColor(getResources().getColor(R.color.white));

        RelativeLayout rlBg = (RelativeLayout) item.view.findViewById(R.id.rl_bg);
        if(twoLine) {
            rlBg.setBackgroundResource(R.drawable.barrage_two_line_self_item_bg);
        } else {
            rlBg.setBackgroundResource(R.drawable.barrage_self_item_text_bg);
        }

        // For VIP users, the VIP background replaces the self background chosen above, and the
        // text gets the per-character colours and 1.2 scale.
        if (item.vipLevel > 0) {
            if(twoLine) {
                rlBg.setBackgroundResource(
                        R.drawable.barrage_item_vip_two_line_text_bg);
            } else {
                rlBg.setBackgroundResource(R.drawable.barrage_item_vip_text_bg);
            }

            SpannableString ss = new SpannableString(item.contentStr);
            for (int i = 0; i < ss.length(); i++) {
                ForegroundColorSpan span = new ForegroundColorSpan(vipColors[(i) % 7]);
                ss.setSpan(span, i, i + 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            }
            PhotoItemListener.bindText(context, textView, ss);
            item.view.setScaleX(1.2f);
            item.view.setScaleY(1.2f);
        }

        rlBg.setPadding(DensityUtil.dp2px(context, 20),
                rlBg.getPaddingTop(),
                DensityUtil.dp2px(context, 20),
                rlBg.getPaddingBottom());

        pendingItems.add(item);
        allItems.add(item);
        // Recomputed over all moving items, so tailItem becomes this item only if it starts
        // furthest right.
        tailItem = pendingItems.get(0);
        for (BarrageItem i : pendingItems) {
            if (i.origin.x > tailItem.origin.x) {
                tailItem = i;
            }
        }
        // Positions the new view immediately rather than waiting for the next tick.
        updateFrame();
        // A list of size 1 means nothing else was moving, so ticking starts here. Any previous
        // timer is cancelled first.
        if (pendingItems.size() == 1) {
            if (timer != null) {
                timer.cancel();
            }
            timer = new Timer();
            // 开始更新位置
            timer.schedule(new BarrageTask(this),0, 30);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Cancelling here makes isRunning() false, so a later setData can start a new timer.
        super.onDetachedFromWindow();
        // 停止跑动弹幕
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }
    /**
     * Receives the latest searchId once tailItem is on screen and more pages remain; the response
     * can be passed to addMoreData.
     */
    public interface LoadMoreListener {
        void onLoadMore(String searchId);
    }
    /**
     * 弹幕更新task
     * 持有view的弱引用
     */
    final static class BarrageTask extends TimerTask {

        /**
         * Weak, so a pending timer does not keep the view alive.
         */
        private final WeakReference<LevelBarrageView> viewRef;

        public BarrageTask(LevelBarrageView view) {
            this.viewRef = new WeakReference<>(view);
        }

        @Override
        public void run() {
            // If the view has been collected, this task cancels itself.
            LevelBarrageView view = viewRef.get();
            if (view == null) {
                cancel();
                return;
            }
            // Timer ticks run on the timer's own thread, so updateFrame is posted to the UI
            // thread, where views may be changed; while running is false, ticks are skipped but
            // the timer keeps going.
            if (view.running)
            view.post(new Runnable() {
                @Override
                public void run() {
                    // Looked up again because the view may be collected between posting and
                    // running.
                    LevelBarrageView v = viewRef.get();
                    if (v != null) {
                        v.updateFrame();
                    }
                }
            });
        }
    }
}
