/*
 * Shows a decrypted log file as a scrollable list of entries, each starting at a level marker such
 * as [E]. onCreate builds the list and starts a background thread. That thread decrypts the path
 * from the intent, splits the text into LabelRange entries, and hands them to the UI thread in
 * chunks of 1000 plus a final remainder. It then indexes the entries by level into logsByLevel.
 * Picking a level swaps displayedLogs for that level's list, the search field marks and scrolls to
 * the first match, and drags on LogIndicatorView scroll the list by fraction.
 */
package com.ralrelio.xiaodupi.controller.main.mine.settings.log;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.BackgroundColorSpan;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralrelio.component.base.activity.BaseActivity;
import com.ralrelio.zztcp.ZLog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import unnamed.R;
import unnamed.ErrorToaster;
import unnamed.KeyboardUtil;
import unnamed.LabelRange;
import unnamed.AppLogger;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class ZLogDetailActivity extends BaseActivity implements TextView.OnEditorActionListener, LogIndicatorView.ProgressListener {

    @BindView(R.id.recyclerView) RecyclerView recyclerView;
    @BindView(R.id.levelSelectView) LinearLayout levelSelectView;
    @BindView(R.id.tv_level) TextView tvLevel;
    @BindView(R.id.et_tag) EditText etTag;
    @BindView(R.id.view_indicatorView) LogIndicatorView indicatorView;
    /**
     * allLogs is only appended to on the UI thread, and it also serves as the VERBOSE list in
     * logsByLevel.
     */
    ArrayList<LabelRange> allLogs;
    ZLogDetailAdapter adapter;
    ArrayList<LabelRange> displayedLogs;

    TextView countView;
    /**
     * The parser thread writes batchReady for each entry after the leading one, and it only
     * decides whether a chunk is handed over.
     */
    boolean batchReady;
    /**
     * Set on the UI thread once the last chunk has been appended.
     */
    boolean loaded;

    HashMap<String, ArrayList<LabelRange>> logsByLevel;
    /**
     * Turns true only after the parser thread has filled every level list, and
     * onViewClicked(TextView) refuses to switch level before that.
     */
    boolean levelIndexed;

    public final class ZLogDetailAdapter extends BaseQuickAdapter {

        public ZLogDetailAdapter() {
            super(R.layout.item_zlog_detail);
        }

        /**
         * Text colour per level marker. A label missing from this map leaves the row in the
         * default colour set in convert.
         */
        private HashMap<String, String> levelColors = new HashMap<String, String>() {{
            put("[V]", "#BBBBBB");
            put("[D]", "#0070BB");
            put("[I]", "#48BB31");
            put("[W]", "#BBBB23");
            put("[E]", "#FF0006");
            put("[A]", "#8F0005");
        }};

        @Override
        protected final BaseViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_zlog_detail, parent, false);
            return new ZLogListItemViewHolder(itemView);
        }

        @Override
        protected final void convert(BaseViewHolder viewholder, Object data) {
            ZLogListItemViewHolder holder = (ZLogListItemViewHolder) viewholder;
            LabelRange item = (LabelRange) data;

            // Default colour, used when the entry has no label or has one that is not a key in
            // levelColors.
            String color = "#fffffb";
            if (item.label != null && levelColors.get(item.label) != null) {
                color = levelColors.get(item.label);
            }

            SpannableString builder = new SpannableString(item.summary);
            // Highlights the search match that onEditorAction stored on the item, from start up to
            // end.
            if (item.hasRange()) {
                BackgroundColorSpan colorSpan = new BackgroundColorSpan(Color.parseColor("#CDFFFFFF"));
                builder.setSpan(colorSpan, item.start, item.end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            }
            if (item.summary.length() > 0) {
                ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.parseColor(color));
                // The level colour covers the text up to, but not including, its final character.
                builder.setSpan(colorSpan, 0, item.summary.length()-1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            }
            holder.tvContent.setText(builder);
        }

        public class ZLogListItemViewHolder extends BaseViewHolder {
            @BindView(R.id.tv_content) TextView tvContent;
            public ZLogListItemViewHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_log);

        ButterKnife.bind(this);

        allLogs = new ArrayList<>();
        // displayedLogs aliases allLogs until a level is picked, so entries the parser thread
        // hands over show up on the next notify.
        displayedLogs = allLogs;
        adapter = new ZLogDetailAdapter();
        // The adapter holds the same list object, so the chunk appends below show up after
        // notifyDataSetChanged without another setNewData.
        adapter.setNewData(displayedLogs);
        recyclerView.setAdapter(adapter);
        layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        // countView is added as the adapter's footer and later shows the number of entries.
        countView = new TextView(this);
        countView.setGravity(Gravity.CENTER);
        countView.setTextColor(Color.parseColor("#a1a3a6"));
        countView.setTextSize(getResources().getDimension(R.dimen.accurate_4dp));
        RecyclerView.LayoutParams layoutParams = new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) getResources().getDimension(R.dimen.accurate_100dp));
        countView.setLayoutParams(layoutParams);
        adapter.addFooterView(countView);

        // The extra holds the path that the worker thread passes to ZLog.decryptLogPath.
        final String stringExtra = getIntent().getStringExtra("extraLogPath");
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Runs off the UI thread; entries are collected in parsed here and appended to
                // allLogs only on the UI thread, where the adapter reads it.
                String s = ZLog.decryptLogPath(stringExtra);
                // parsed collects every entry on this thread, and published counts how many of
                // them have already been copied to the UI thread.
                final ArrayList<LabelRange> parsed = new ArrayList<>();
                int published = 0;

                // split the decrypted log into entries, each starting at a level marker
                Pattern compile = Pattern.compile("\\[(V|D|I|W|E|A)\\]");
                Matcher matcher = compile.matcher(s);
                // previous holds the marker that began the currently open segment, and it becomes
                // that segment's label once the next marker closes it.
                String previous = "";
                int startIndex = 0;
                while (matcher.find()) {
                    // While startIndex is still 0, the text before the current marker becomes a
                    // leading entry, labelled with the first three characters of the whole text.
                    if (startIndex == 0) {
                        LabelRange item1 = new LabelRange();
                        item1.summary = s.substring(0, matcher.start());
                        if (s.length() > 2) {
                            item1.label = s.substring(0, 3);
                        }
                        parsed.add(item1);
                        previous = matcher.group();
                        startIndex = matcher.start();
                    } else {
                        // Closes the segment from the previous marker up to this one. For example,
                        // in "x[D]ab[E]c" the match at 6 yields "[D]ab" labelled [D].
                        LabelRange item = new LabelRange();
                        item.summary = s.substring(startIndex, matcher.start());
                        item.label = previous;
                        parsed.add(item);
                        previous = matcher.group();
                        startIndex = matcher.start();

                        // Each time parsed reaches a multiple of 1000, the entries since the last
                        // hand-over are copied and posted. For example, at 2000 the chunk holds
                        // entries 1000 to 1999 and published becomes 2000.
                        batchReady = parsed.size() % 1000 == 0;
                        if (batchReady) {
                            // A copy is posted so the UI thread gets a fixed list while parsed
                            // keeps growing here.
                            final ArrayList<LabelRange> chunk = new ArrayList<>(parsed.subList(published, parsed.size()));
                            published = parsed.size();
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    allLogs.addAll(chunk);
                                    adapter.notifyDataSetChanged();
                                    recyclerView.scrollToPosition(adapter.getItemCount() - 1);
                                }
                            });
                        }
                    }
                }

                LabelRange item = new LabelRange();
                // The last segment runs from the final marker to one character before the end of
                // the text. Math.max keeps the end index from falling below startIndex, so an
                // empty text gives an empty entry.
                item.summary = s.substring(startIndex, Math.max(startIndex, s.length() - 1));
                item.label = previous;
                parsed.add(item);
                // rest holds everything not yet published, including this final entry.
                final ArrayList<LabelRange> rest = new ArrayList<>(parsed.subList(published, parsed.size()));

                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        loaded = true;
                        allLogs.addAll(rest);
                        adapter.notifyDataSetChanged();
                        // Only this final hand-over sets the footer count, so the count shows the
                        // full total.
                        countView.setText("共有 " + allLogs.size() + " 条log");
                        recyclerView.scrollToPosition(adapter.getItemCount() - 1);
                    }
                });

                //do level index.
                final HashMap<String, String> levelDict = new HashMap<String, String>() {{
                    put("[V]", "VERBOSE");
                    put("[D]", "DEBUG");
                    put("[I]", "INFO");
                    put("[W]", "WARN");
                    put("[E]", "ERROR");
                    put("[A]", "ASSERT");
                }};
                final HashMap<String, String> levelInts = new HashMap<String, String>() {{
                    put("VERBOSE", "0");
                    put("DEBUG", "1");
                    put("INFO", "2");
                    put("WARN", "3");
                    put("ERROR", "4");
                    put("ASSERT", "5");
                }};
                logsByLevel = new HashMap<>();
                // VERBOSE maps to allLogs itself, which already holds every entry, so level-0
                // entries are skipped below.
                logsByLevel.put("VERBOSE", allLogs);
                final String[] levels = new String[] {
                        "VERBOSE", "DEBUG", "INFO", "WARN", "ERROR", "ASSERT"
                };
                for (int i = 1; i < 6; i++) {
                    String level = levels[i];
                    logsByLevel.put(level, new ArrayList<LabelRange>());
                }
                // Iterates parsed rather than allLogs, so this thread never reads the list that
                // the UI thread is appending to.
                for (int i = 0; i < parsed.size(); i++) {
                    LabelRange log = parsed.get(i);
                    if (log.label != null) {
                        String s1 = levelDict.get(log.label);
                        if (s1 == null) continue;
                        if (levelInts.get(s1) == null) continue;
                        // For example, [E] maps to ERROR and then to 4, so the loop below adds the
                        // entry to ERROR, WARN, INFO and DEBUG. Each list therefore holds its own
                        // level and every higher one.
                        int level = Integer.parseInt(levelInts.get(s1));
                        if (level == 0) continue;
                        // an entry is also listed under every lower level
                        while (level > 0) {
                            String levelName = levels[level];
                            ArrayList<LabelRange> labelRanges = logsByLevel.get(levelName);
                            if (labelRanges != null)
                                labelRanges.add(log);
                            level--;
                        }
                    }
                }
                levelIndexed = true;
            }
        }).start();

        etTag.setOnEditorActionListener(this);
        // When a fling starts settling, the indicator fade is scheduled; when a drag starts, the
        // level menu and the keyboard are closed.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public final void onScrolled(RecyclerView recyclerView, int scrollX, int scrollY) {
                super.onScrolled(recyclerView, scrollX, scrollY);
            }

            @Override
            public final void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_SETTLING) {
                    indicatorView.scheduleHide();
                } else if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    levelSelectView.setVisibility(View.GONE);
                    KeyboardUtil.hideKeyboard(ZLogDetailActivity.this);
                }
            }
        });
        indicatorView.setListener(this);
    }

    @OnClick({
            R.id.tv_level1, R.id.tv_level2, R.id.tv_level3, R.id.tv_level4, R.id.tv_level5, R.id.tv_level6
    })
    public void onViewClicked(TextView textView) {
        levelSelectView.setVisibility(View.GONE);
        tvLevel.setText(textView.getText());
        String levelName = textView.getText().toString();
        // Before indexing ends, the chosen level is already shown in tvLevel, but the list stays
        // as it was and a toast asks to retry.
        if (!levelIndexed) {
            ErrorToaster.INSTANCE.show("对Log按级别分类操作未完成，请稍后点击");
            return;
        }
        // From here on, displayedLogs no longer aliases allLogs unless VERBOSE was picked, so
        // later searches run over the chosen level's list only.
        displayedLogs = logsByLevel.get(levelName);
        adapter.setNewData(displayedLogs);
        adapter.notifyDataSetChanged();
        countView.setText("共有 " + displayedLogs.size() + "条log");
        recyclerView.scrollToPosition(adapter.getItemCount() - 1);
    }

    @OnClick(R.id.tv_level)
    public void onViewClicked() {
        levelSelectView.setVisibility(levelSelectView.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
    }

    @OnClick(R.id.btn_back)
    void clickBack() {
        onBackPressed();
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            boolean scrolled = false;
            for (int igroup = 0; igroup < displayedLogs.size(); igroup++) {
                LabelRange labelRange = displayedLogs.get(igroup);
                labelRange.start = labelRange.summary.indexOf(etTag.getText().toString());
                // A start of -1 (no occurrence) or 0 leaves end equal to start.
                labelRange.end = labelRange.start > 0 ? labelRange.start + etTag.getText().toString().length() : labelRange.start;
                if (labelRange.hasRange() && !scrolled) {
                    adapter.notifyDataSetChanged();
                    recyclerView.scrollToPosition(igroup);
                    scrolled = true;
                }
            }
            adapter.notifyDataSetChanged();
            KeyboardUtil.hideKeyboard(this);
        }
        // Returns true for every action, so the event counts as handled.
        return true;
    }

    /**
     * Kept as a field because onProgressChanged scrolls through it directly.
     */
    private LinearLayoutManager layoutManager;
    @Override
    public final void onProgressChanged(float progress) {
        AppLogger.log("progress: " + progress);
        // Maps progress onto the scrollable distance. For example, a range of 5000 and an extent
        // of 1000 at progress 0.5 give a y of 2000, and the first item is then placed with an
        // offset of -2000.
        int totalRangeY = recyclerView.computeVerticalScrollRange();
        int currentRangeY = recyclerView.computeVerticalScrollExtent();
        float y = (totalRangeY - currentRangeY) * progress;
        AppLogger.log("y: " + y);
        layoutManager.scrollToPositionWithOffset(0, -(int) y);
    }
}
