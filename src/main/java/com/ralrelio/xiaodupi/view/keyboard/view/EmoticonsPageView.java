/*
 * Flattens emoticon groups into one run of grid pages. setPages fills four parallel lists and
 * installs an adapter. Each grid page's group and column count are indexed by page position, and
 * each group's first page by group index. showPosition uses those lists to size and select the
 * indicator and to select the tool-bar tab, on every page change, on showGroup and right after
 * setPages. The adapter builds one GridView per page from the same lists, so all four must always
 * be rebuilt together.
 */
package com.ralrelio.xiaodupi.view.keyboard.view;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import java.util.ArrayList;
import java.util.List;

import unnamed.Emoticon;
import unnamed.EmoticonAdapter;
import unnamed.EmoticonClickListener;
import unnamed.EmoticonPage;

/**
 * The pager of the emoticon panel: each group (EmoticonPage) is cut into grid pages of itemCount
 * emoticons (rows x columns); the pages of all groups follow each other. It tells the indicator
 * and the tool bar which group and page are shown.
 */
public class EmoticonsPageView extends ViewPager {

    /**
     * Indexed by pager position; each entry is a subList view of its group's list, so changes to
     * that list afterwards show through.
     */
    private final List<List<Emoticon>> gridPages = new ArrayList<>();
    /**
     * Same length as gridPages: the group index of each page.
     */
    private final List<Integer> groupOfPage = new ArrayList<>();
    /**
     * One entry per group: the pager position of its first page.
     */
    private final List<Integer> firstPageOfGroup = new ArrayList<>();
    /**
     * Same length as gridPages: the grid column count for each page.
     */
    private final List<Integer> columnsOfPage = new ArrayList<>();
    private EmoticonClickListener clickListener;
    private EmoticonsIndicatorView indicatorView;
    private EmoticonsToolBarView toolBarView;

    public EmoticonsPageView(Context context) {
        this(context, null);
    }

    public EmoticonsPageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        addOnPageChangeListener(new SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showPosition(position);
            }
        });
    }

    public void setViews(EmoticonsIndicatorView indicatorView, EmoticonsToolBarView toolBarView) {
        this.indicatorView = indicatorView;
        this.toolBarView = toolBarView;
    }

    public void setPages(List<EmoticonPage> groups, EmoticonClickListener listener) {
        clickListener = listener;
        gridPages.clear();
        groupOfPage.clear();
        firstPageOfGroup.clear();
        columnsOfPage.clear();
        for (int g = 0; g < groups.size(); g++) {
            EmoticonPage group = groups.get(g);
            List<Emoticon> emoticons = group.emoticons == null ? new ArrayList<Emoticon>() : group.emoticons;
            // With itemCount unset the page size is rows × columns, at least 1; 3 rows of 7 give
            // 21.
            int perPage = group.itemCount > 0 ? group.itemCount : Math.max(group.rows * group.columns, 1);
            firstPageOfGroup.add(gridPages.size());
            // The from == 0 test gives even an empty group one empty page, so every group has a
            // first page to jump to; 45 emoticons at 21 per page give 21, 21 and 3.
            for (int from = 0; from == 0 || from < emoticons.size(); from += perPage) {
                gridPages.add(emoticons.subList(from, Math.min(from + perPage, emoticons.size())));
                groupOfPage.add(g);
                // A group without a column count is laid out in 7 columns.
                columnsOfPage.add(group.columns > 0 ? group.columns : 7);
            }
        }
        // A fresh adapter replaces the old one, so previously built grids are dropped.
        setAdapter(new GridPagerAdapter());
        // Called directly so the dots and tabs match page 0 as soon as the pages are set.
        showPosition(0);
    }

    /** Shows the first page of the group at that index. */
    public void showGroup(int group) {
        if (group >= 0 && group < firstPageOfGroup.size()) {
            setCurrentItem(firstPageOfGroup.get(group), false);
            // Called directly as well because ViewPager does not report a selection when the item
            // is already current.
            showPosition(firstPageOfGroup.get(group));
        }
    }

    /** The group shown now, or -1 when there are none. */
    public int getCurrentGroup() {
        // Maps the current pager position to its group through groupOfPage.
        return gridPages.isEmpty() ? -1 : groupOfPage.get(getCurrentItem());
    }

    void showPosition(int position) {
        // Guards the empty case: with no pages, position 0 has no group to look up.
        if (position >= gridPages.size()) {
            return;
        }
        int group = groupOfPage.get(position);
        int first = firstPageOfGroup.get(group);
        // With first pages [0, 3, 5] and 6 pages in all, position 4 is group 1 and spans 3 to 5,
        // giving 2 dots with dot 1 selected.
        int end = group + 1 < firstPageOfGroup.size() ? firstPageOfGroup.get(group + 1) : gridPages.size();
        if (indicatorView != null) {
            indicatorView.setCount(end - first);
            indicatorView.setSelected(position - first);
        }
        if (toolBarView != null) {
            toolBarView.setSelected(group);
        }
    }

    private final class GridPagerAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return gridPages.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            GridView grid = new GridView(container.getContext());
            grid.setNumColumns(columnsOfPage.get(position));
            EmoticonAdapter adapter = new EmoticonAdapter(container.getContext(), gridPages.get(position));
            adapter.listener = clickListener;
            // Item height is a third of the pager height and width is three quarters of that; a
            // 180 px pager gives 60 × 45. Before the pager is measured, both fall back to
            // WRAP_CONTENT.
            int height = container.getHeight() > 0 ? container.getHeight() / 3 : 0;
            adapter.maxHeight = height > 0 ? height : ViewGroup.LayoutParams.WRAP_CONTENT;
            adapter.maxWidth = adapter.maxHeight > 0 ? adapter.maxHeight * 3 / 4 : ViewGroup.LayoutParams.WRAP_CONTENT;
            grid.setAdapter(adapter);
            container.addView(grid);
            return grid;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // The grid returned by instantiateItem is the key object, which is why
            // isViewFromObject compares by identity.
            container.removeView((View) object);
        }
    }
}
