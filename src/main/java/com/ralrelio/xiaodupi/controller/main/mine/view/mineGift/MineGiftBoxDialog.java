/*
 * Lists received gifts in rows of three, with a LoadMoreView footer. showGifts replaces the list
 * and the title, and refresh redraws after the caller changes the list. The adapter works out each
 * row from position times three. The footer's loading type, set through setLoadMoreState, gates
 * paging: only LOAD_MORE lets a footer tap or an idle scroll to the bottom reach onLoadMore.
 * dismiss reports to the listener after every close.
 */
package com.ralrelio.xiaodupi.controller.main.mine.view.mineGift;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.ralrelio.component.base.model.user.Gift;
import com.ralrelio.component.base.widget.LoadMoreView;
import com.ralrelio.component.base.widget.textView.XDPTextView;

import java.util.ArrayList;
import java.util.List;

import unnamed.BaseDialog;
import unnamed.R;

/**
 * The gift box: the gifts a user has received, three to a row, under a title. Its footer shows the
 * paging state that the owner sets; scrolling to the end or tapping the footer while more can be
 * loaded asks the listener for the next page, and closing the box tells the listener.
 */
public class MineGiftBoxDialog extends BaseDialog implements AbsListView.OnScrollListener, View.OnClickListener {
    public interface GiftBoxListener {
        void onLoadMore();

        void onGiftBoxDismiss();
    }

    XDPTextView titleText;
    ListView listView;
    ImageView dialogFlowerBg;
    /**
     * showGifts stores the caller's list itself, so refresh can show changes the caller later
     * makes to that list.
     */
    private List<Gift> gifts = new ArrayList<>();
    private GiftBoxListener listener;
    private final LoadMoreView loadMoreView;
    private final BaseAdapter adapter = new BaseAdapter() {
        @Override
        public int getCount() {
            // Rounds up to whole rows: 7 gifts give (7 + 2) / 3 = 3 rows, and 0 gifts give 0 rows.
            return (gifts.size() + 2) / 3;
        }

        @Override
        public Object getItem(int position) {
            // Returns the first gift of the row.
            return gifts.get(position * 3);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            MineGiftBoxItemView row = convertView != null ? (MineGiftBoxItemView) convertView : new MineGiftBoxItemView(getContext());
            MineHeadItemView[] cells = {row.oneGift, row.twoGift, row.threeGift};
            for (int i = 0; i < 3; i++) {
                int index = position * 3 + i;
                // INVISIBLE rather than GONE keeps the space of empty trailing cells, so the last
                // row lines up with the columns above. For example, with 7 gifts row 2 shows index
                // 6 and hides 7 and 8.
                cells[i].setVisibility(index < gifts.size() ? View.VISIBLE : View.INVISIBLE);
                if (index < gifts.size()) {
                    cells[i].setData(gifts.get(index));
                }
            }
            return row;
        }
    };

    public MineGiftBoxDialog(Context context) {
        super(context, R.style.DialogTheme);
        setContentView(R.layout.dialog_mine_gift_box);
        // Must run after setContentView, so that the bound views exist before listView is used
        // below.
        ButterKnife.bind(this);
        loadMoreView = new LoadMoreView(context);
        loadMoreView.setOnClickListener(this);
        // The footer is added before setAdapter, which older platform versions require.
        listView.addFooterView(loadMoreView);
        listView.setAdapter(adapter);
        listView.setOnScrollListener(this);
    }

    public void showGifts(ArrayList<Gift> gifts, String title) {
        this.gifts = gifts;
        titleText.setText(title);
        adapter.notifyDataSetChanged();
    }

    public void setGiftBoxListener(GiftBoxListener listener) {
        this.listener = listener;
    }

    public void setLoadMoreState(LoadMoreView.LoadingType type) {
        loadMoreView.setLoadingType(type);
    }

    public void refresh() {
        adapter.notifyDataSetChanged();
    }

    /**
     * Goes through dismiss, so the listener is told about this close as well.
     */
    void cancleBackpack() {
        dismiss();
    }

    @Override
    public void dismiss() {
        super.dismiss();
        if (listener != null) {
            listener.onGiftBoxDismiss();
        }
    }

    private void loadMore() {
        // Any other loading type makes taps and scrolls do nothing here.
        if (listener != null && loadMoreView.getLoadingType() == LoadMoreView.LoadingType.LOAD_MORE) {
            listener.onLoadMore();
        }
    }

    @Override
    public void onClick(View v) {
        loadMore();
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // The view's count includes the footer, so the last position is the footer. For example, 3
        // rows plus the footer give a count of 4, and scrolling stops with position 3 visible.
        if (scrollState == SCROLL_STATE_IDLE && view.getLastVisiblePosition() == view.getCount() - 1) {
            loadMore();
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }
}
