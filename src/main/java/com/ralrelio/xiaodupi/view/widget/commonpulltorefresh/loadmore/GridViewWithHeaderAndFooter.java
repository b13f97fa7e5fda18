/*
 * Lays out header and footer views as whole rows around an adapter's cells by giving GridView a
 * wrapping adapter instead of the one passed in. The wrapper maps each position to a header cell,
 * an adapter item, an invisible padding cell or a footer cell, with headers.size() * columns() as
 * the offset of the first item. The first cell of each header or footer row carries the view
 * inside a FullWidthLayout that measures it at the grid's inner width, and the rest of the row
 * holds invisible placeholders. Adding or removing headers and footers, or changing the column
 * count, only notifies the wrapper, so positions follow without a new setAdapter.
 */
package com.ralrelio.xiaodupi.view.widget.commonpulltorefresh.loadmore;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ListAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * A GridView with header and footer views: each header and footer takes a whole row, above and
 * below the adapter's cells. The adapter set is wrapped; positions count the header rows' cells
 * (numColumns per header) first.
 */
public class GridViewWithHeaderAndFooter extends GridView {

    private final List<View> headers = new ArrayList<>();
    private final List<View> footers = new ArrayList<>();
    private ListAdapter originalAdapter;
    private HeaderFooterAdapter wrapper;
    /**
     * The last value given to setNumColumns, kept for columns() while the grid has not yet laid
     * out a column count.
     */
    private int requestedColumns = AUTO_FIT;

    public GridViewWithHeaderAndFooter(Context context) {
        super(context);
    }

    public GridViewWithHeaderAndFooter(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GridViewWithHeaderAndFooter(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * With no wrapper yet the view only joins the list; it shows once setAdapter builds a wrapper.
     */
    public void addHeaderView(View view) {
        headers.add(view);
        refresh();
    }

    public void addFooterView(View view) {
        footers.add(view);
        refresh();
    }

    public boolean removeHeaderView(View view) {
        boolean removed = headers.remove(view);
        refresh();
        return removed;
    }

    public boolean removeFooterView(View view) {
        boolean removed = footers.remove(view);
        refresh();
        return removed;
    }

    public int getHeaderViewCount() {
        return headers.size();
    }

    public int getFooterViewCount() {
        return footers.size();
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        originalAdapter = adapter;
        // The grid gets a wrapper whenever there is an adapter or any header or footer to show; a
        // new wrapper registers its observer on the given adapter as it is built.
        wrapper = adapter == null && headers.isEmpty() && footers.isEmpty() ? null : new HeaderFooterAdapter();
        super.setAdapter(wrapper);
    }

    /** The adapter given to setAdapter (not the wrapper). */
    public ListAdapter getOriginalAdapter() {
        return originalAdapter;
    }

    private void refresh() {
        if (wrapper != null) {
            wrapper.notifyDataSetChanged();
        }
    }

    @Override
    public void setNumColumns(int numColumns) {
        // The request is kept because getNumColumns may report no count until the next layout;
        // notifying rebuilds the positions for the new row width.
        super.setNumColumns(numColumns);
        requestedColumns = numColumns;
        refresh();
    }

    /** The columns of the laid-out grid, or before layout the number asked for (1 for auto-fit). */
    private int columns() {
        // Example: after setNumColumns(3) and before layout this yields 3; with auto-fit before
        // layout neither value is positive, so 1.
        int columns = getNumColumns();
        if (columns <= 0) {
            columns = requestedColumns;
        }
        return columns > 0 ? columns : 1;
    }

    private final class HeaderFooterAdapter extends BaseAdapter {
        /**
         * Passes the original adapter's changes and invalidations on to the grid, so item changes
         * refresh the wrapped positions too.
         */
        private final DataSetObserver observer = new DataSetObserver() {
            @Override
            public void onChanged() {
                notifyDataSetChanged();
            }

            @Override
            public void onInvalidated() {
                notifyDataSetInvalidated();
            }
        };

        HeaderFooterAdapter() {
            if (originalAdapter != null) {
                originalAdapter.registerDataSetObserver(observer);
            }
        }

        private int itemCount() {
            return originalAdapter == null ? 0 : originalAdapter.getCount();
        }

        /** Cells of the adapter, padded up to a whole row when footers follow. */
        private int paddedItemCount() {
            int count = itemCount();
            int columns = columns();
            // Example: 7 items in 3 columns with a footer gives 7 % 3 = 1, so 7 + 3 - 1 = 9, two
            // invisible cells; without footers the last row stays short at 7.
            return footers.isEmpty() || count % columns == 0 ? count : count + columns - count % columns;
        }

        @Override
        public int getCount() {
            // Every header and footer takes one full row of cells. Example: one header, one
            // footer, 3 columns and 7 items give 2 * 3 + 9 = 15 positions.
            return (headers.size() + footers.size()) * columns() + paddedItemCount();
        }

        @Override
        public Object getItem(int position) {
            // Header, padding and footer positions fall outside 0..itemCount()-1 and yield null;
            // with one header in 3 columns, position 4 is item 1.
            int item = position - headers.size() * columns();
            return item >= 0 && item < itemCount() ? originalAdapter.getItem(item) : null;
        }

        @Override
        public long getItemId(int position) {
            int item = position - headers.size() * columns();
            return item >= 0 && item < itemCount() ? originalAdapter.getItemId(item) : -1;
        }

        @Override
        public int getViewTypeCount() {
            return (originalAdapter == null ? 1 : originalAdapter.getViewTypeCount()) + 1;
        }

        @Override
        public int getItemViewType(int position) {
            int item = position - headers.size() * columns();
            if (item >= 0 && item < itemCount()) {
                return originalAdapter.getItemViewType(item);
            }
            // Non-item cells are of the ignored type, so the grid does not recycle them or pass
            // them as convertView to the original adapter.
            return IGNORE_ITEM_VIEW_TYPE;
        }

        @Override
        public boolean isEnabled(int position) {
            int item = position - headers.size() * columns();
            return item >= 0 && item < itemCount() && originalAdapter.isEnabled(item);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            int columns = columns();
            int headerCells = headers.size() * columns;
            // Trace with one header, 3 columns, 7 items and one footer: positions 0-2 are the
            // header row, 3-9 the items, 10-11 padding, and 12-14 the footer, where footerCell is
            // 12 - 3 - 9 = 0.
            if (position < headerCells) {
                return rowView(headers.get(position / columns), position % columns, parent);
            }
            int item = position - headerCells;
            if (item < itemCount()) {
                return originalAdapter.getView(item, convertView, parent);
            }
            if (item < paddedItemCount()) {
                View empty = new View(parent.getContext());
                empty.setVisibility(INVISIBLE);
                return empty;
            }
            int footerCell = item - paddedItemCount();
            return rowView(footers.get(footerCell / columns), footerCell % columns, parent);
        }

        /**
         * The first cell of a header/footer row holds the view, measured at the grid's full
         * width; the other cells of the row stay empty, as high as the view.
         */
        private View rowView(final View view, int column, ViewGroup parent) {
            if (column == 0) {
                // A view already wrapped by an earlier call returns that same row, since a view
                // can have only one parent.
                if (view.getParent() instanceof FullWidthLayout) {
                    return (View) view.getParent();
                }
                FullWidthLayout row = new FullWidthLayout(parent.getContext());
                if (view.getParent() instanceof ViewGroup) {
                    ((ViewGroup) view.getParent()).removeView(view);
                }
                row.addView(view);
                return row;
            }
            View placeholder = new View(parent.getContext()) {
                @Override
                protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
                    // Takes the view's measured height at each measure, so the empty cells of the
                    // row match the cell holding the view.
                    super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(view.getMeasuredHeight(), MeasureSpec.EXACTLY));
                }
            };
            placeholder.setVisibility(INVISIBLE);
            return placeholder;
        }
    }

    private final class FullWidthLayout extends FrameLayout {
        FullWidthLayout(Context context) {
            super(context);
            setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.WRAP_CONTENT));
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            // Measured exactly at the grid's width inside its padding, whatever width the grid
            // offers a single cell, so the view spans all columns.
            int width = GridViewWithHeaderAndFooter.this.getMeasuredWidth()
                    - GridViewWithHeaderAndFooter.this.getPaddingLeft() - GridViewWithHeaderAndFooter.this.getPaddingRight();
            super.onMeasure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), heightMeasureSpec);
        }
    }
}
