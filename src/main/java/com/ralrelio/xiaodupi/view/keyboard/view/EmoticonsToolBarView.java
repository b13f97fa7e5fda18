/*
 * Builds a horizontally scrolling row of square group icons, one per EmoticonPage, inside an inner
 * LinearLayout. setPages rebuilds the row and then selects the first icon. Clicking an icon only
 * reports its index to every registered click listener. The highlight moves only through
 * setSelected, which paints the chosen icon and notifies the single change listener. Callers that
 * want a click to switch groups must call setSelected from their click listener.
 */
package com.ralrelio.xiaodupi.view.keyboard.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import unnamed.EmoticonImageLoader;
import unnamed.EmoticonPage;
import unnamed.KeyboardUtil;

/**
 * The tab bar of the emoticon groups: one icon per group; a click tells the click listeners the
 * group's index, and selecting another group tells the change listener.
 */
public class EmoticonsToolBarView extends HorizontalScrollView {

    /**
     * Children are added in page order, so a child's position is the page index used by clicks and
     * by setSelected.
     */
    private final LinearLayout items;
    private final List<OnToolBarItemClickListener> clickListeners = new ArrayList<>();
    private OnToolBarItemChangedListener changedListener;
    /**
     * -1 means no icon is selected, which is the state after an empty page list.
     */
    private int selected = -1;

    public EmoticonsToolBarView(Context context) {
        this(context, null);
    }

    public EmoticonsToolBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        items = new LinearLayout(context);
        items.setOrientation(LinearLayout.HORIZONTAL);
        addView(items);
    }

    public void setPages(List<EmoticonPage> pages) {
        // Old icons are dropped first, so calling this twice never leaves icons from the earlier
        // list.
        items.removeAllViews();
        // Icons are 44dp squares with 8dp padding on every side, leaving a 28dp image area.
        int size = KeyboardUtil.dipToPx(getContext(), 44);
        int padding = KeyboardUtil.dipToPx(getContext(), 8);
        for (int i = 0; i < pages.size(); i++) {
            final int index = i;
            ImageView icon = new ImageView(getContext());
            icon.setPadding(padding, padding, padding, padding);
            try {
                EmoticonImageLoader.getInstance(getContext()).display(pages.get(i).iconUri, icon);
            } catch (IOException e) {
                // On a load failure the trace is printed and the icon is still added, empty, so
                // positions still match page indexes.
                e.printStackTrace();
            }
            icon.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    for (OnToolBarItemClickListener listener : clickListeners) {
                        // Each listener gets the index captured for this icon; the selection
                        // itself is left unchanged here.
                        listener.onToolBarItemClick(index);
                    }
                }
            });
            items.addView(icon, new LinearLayout.LayoutParams(size, size));
        }
        // Resetting first lets setSelected(0) pass its "already selected" guard, so the new
        // children are painted and the change listener fires even if 0 was selected before; with
        // no pages the range check stops it and -1 remains.
        selected = -1;
        setSelected(0);
    }

    public void setSelected(int index) {
        // A repeated index or one outside the current children is ignored, with no repaint and no
        // notification.
        if (index == selected || index < 0 || index >= items.getChildCount()) {
            return;
        }
        selected = index;
        for (int i = 0; i < items.getChildCount(); i++) {
            items.getChildAt(i).setBackgroundColor(i == index ? Color.LTGRAY : Color.TRANSPARENT);
        }
        if (changedListener != null) {
            changedListener.onToolBarItemChanged(index);
        }
    }

    public int getSelected() {
        return selected;
    }

    public void addOnToolBarItemClickListener(OnToolBarItemClickListener listener) {
        clickListeners.add(listener);
    }

    public void setOnToolBarItemClickListener(OnToolBarItemClickListener listener) {
        // Unlike the add method, this drops every listener registered so far.
        clickListeners.clear();
        clickListeners.add(listener);
    }

    public void setOnToolBarItemChangedListener(OnToolBarItemChangedListener listener) {
        changedListener = listener;
    }

    public interface OnToolBarItemClickListener {
        void onToolBarItemClick(int index);
    }

    public interface OnToolBarItemChangedListener {
        void onToolBarItemChanged(int index);
    }
}
