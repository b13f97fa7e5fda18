/*
 * Adapter for a RecyclerView board list that mixes header rows and user rows. getDefItemViewType
 * maps the row model's class to view type 1 (header) or 2 (item), onCreateDefViewHolder turns that
 * number into the matching holder, and convert fills the row according to the holder's class. The
 * isDualBoard flag chooses between a single-board header and a two-board header. It is read on
 * every header bind, so a change shows only on rows bound after it.
 */
package com.ralrelio.xiaodupi.controller.main.photo.board;

import android.support.constraint.Group;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralrelio.xiaodupi.model.photo.PhotoBoardListHeader;
import com.ralrelio.xiaodupi.model.photo.PhotoBoardListItem;

import unnamed.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public final class PhotoBoardAdapter extends BaseQuickAdapter<PhotoBoardAdapter.BoardListModel, BaseViewHolder> {
    boolean isDualBoard;
    PhotoBoardAdapter() {
        // Passing null starts the adapter without a data list, so rows come from data supplied
        // later.
        super(null);
        isDualBoard = false;
    }
    @Override
    protected final void convert(BaseViewHolder holder, BoardListModel data) {
        BoardListModel model = data;
        // The holder's class comes from the view type of this same row, so an ItemViewHolder
        // always carries a PhotoBoardListItem and a header holder a PhotoBoardListHeader, and the
        // casts below rely on that.
        if (holder instanceof ItemViewHolder) {
            ItemViewHolder itemHolder = (ItemViewHolder) holder;
            PhotoBoardListItem item = (PhotoBoardListItem) model;
            // A missing user sets empty text rather than leaving the cell alone, so a recycled row
            // never shows the previous row's name.
            itemHolder.tvLeft.setText(item.getBoard1User() == null ? "" : item.getBoard1User().nickName);
            itemHolder.tvRight.setText(item.getBoard2User() == null ? "" : item.getBoard2User().nickName);
        } else if (holder instanceof HeaderViewHolder) {
            HeaderViewHolder headerHolder = (HeaderViewHolder) holder;
            PhotoBoardListHeader header = (PhotoBoardListHeader) model;
            // Dual mode reads both board contents; single mode reads only the first.
            if (isDualBoard) {
                headerHolder.groupSingleTitle.setVisibility(View.GONE);
                headerHolder.groupBoard1Title.setVisibility(View.VISIBLE);
                headerHolder.groupBoard2Title.setVisibility(View.VISIBLE);
                headerHolder.tvBoard1Title.setText(header.getBoardContent1().getContent());
                // String.valueOf is needed because setText with an int would be read as a resource
                // id, not shown as a number.
                headerHolder.tvBoard1Num.setText(String.valueOf(header.getBoardContent1().getUserNum()));
                headerHolder.tvBoard2Title.setText(header.getBoardContent2().getContent());
                headerHolder.tvBoard2Num.setText(String.valueOf(header.getBoardContent2().getUserNum()));
            } else {
                headerHolder.groupSingleTitle.setVisibility(View.VISIBLE);
                headerHolder.groupBoard1Title.setVisibility(View.GONE);
                headerHolder.groupBoard2Title.setVisibility(View.GONE);
                headerHolder.tvTitle.setText(header.getBoardContent1().getContent());
                headerHolder.tvNum.setText(String.valueOf(header.getBoardContent1().getUserNum()));
            }
        }
    }

    @Override
    protected final BaseViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        BaseViewHolder holder;
        // These numbers must match getDefItemViewType: 1 makes a header holder, 2 an item holder,
        // and any other type throws.
        switch (viewType) {
            case 1:
                holder = new HeaderViewHolder(parent);
                break;
            case 2:
                holder = new ItemViewHolder(parent);
                break;
            default:
                throw new RuntimeException("wrong item view type!");
        }
        return holder;
    }

    @Override
    public final int getDefItemViewType(int position) {
        // For example, a PhotoBoardListHeader at position 0 gives 1, which leads to a
        // HeaderViewHolder and the header branch of convert.
        Object data = getItem(position);
        BoardListModel model = (BoardListModel) data;
        int res;
        if (model instanceof PhotoBoardListHeader) {
            res = 1;
        } else if (model instanceof PhotoBoardListItem) {
            res = 2;
        } else {
            throw new RuntimeException("wrong list model!");
        }
        return res;
    }

    /**
     * Inflated with attachToRoot false because the RecyclerView attaches the row itself; the
     * layout parent is still given for its layout params.
     */
    class HeaderViewHolder extends BaseViewHolder {
        @BindView(R.id.group_single_title)
        Group groupSingleTitle;
        @BindView(R.id.group_board1_title)
        Group groupBoard1Title;
        @BindView(R.id.group_board2_title)
        Group groupBoard2Title;
        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.tv_num)
        TextView tvNum;
        @BindView(R.id.tv_board1_title)
        TextView tvBoard1Title;
        @BindView(R.id.tv_board1_num)
        TextView tvBoard1Num;
        @BindView(R.id.tv_board2_title)
        TextView tvBoard2Title;
        @BindView(R.id.tv_board2_num)
        TextView tvBoard2Num;

        public HeaderViewHolder(ViewGroup parent) {
            super(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_board_header, parent, false));
            ButterKnife.bind(this, itemView);
        }
    }

    class ItemViewHolder extends BaseViewHolder {
        @BindView(R.id.tv_left)
        TextView tvLeft;
        @BindView(R.id.tv_right)
        TextView tvRight;

        public ItemViewHolder(ViewGroup parent) {
            super(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_board_list, parent, false));
            ButterKnife.bind(this, itemView);
            // Registering these children lets BaseQuickAdapter report taps on the left or right
            // name to its item-child click listener, so a tap can be told apart by side.
            addOnClickListener(R.id.tv_left);
            addOnClickListener(R.id.tv_right);
        }
    }

    /**
     * Marker interface with no methods, used as the row type; rows are told apart only by their
     * concrete class.
     */
    public interface BoardListModel {}
}
