// Stand-in for LRecyclerView (com.github.jdsjlzx), which no registry serves: wraps an adapter with the refresh header, header views, footer views and the load-more footer.
package com.github.jdsjlzx.recyclerview;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings({"rawtypes", "unchecked"})
public class LRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int TYPE_REFRESH_HEADER = 10000;
    private static final int TYPE_LOAD_MORE_FOOTER = 10001;
    private static final int TYPE_HEADER_BASE = 10002;
    private static final int TYPE_FOOTER_BASE = 20000;

    private final RecyclerView.Adapter innerAdapter;
    private final List<View> headerViews = new ArrayList<>();
    private final List<View> footerViews = new ArrayList<>();
    View refreshHeader;
    View loadMoreFooter;

    public LRecyclerViewAdapter(RecyclerView.Adapter innerAdapter) {
        this.innerAdapter = innerAdapter;
        innerAdapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                notifyDataSetChanged();
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount) {
                notifyItemRangeChanged(positionStart + innerStart(), itemCount);
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount, Object payload) {
                notifyItemRangeChanged(positionStart + innerStart(), itemCount, payload);
            }

            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                notifyItemRangeInserted(positionStart + innerStart(), itemCount);
            }

            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                notifyItemRangeRemoved(positionStart + innerStart(), itemCount);
            }

            @Override
            public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
                notifyDataSetChanged();
            }
        });
    }

    public RecyclerView.Adapter getInnerAdapter() {
        return innerAdapter;
    }

    public void addHeaderView(View view) {
        headerViews.add(view);
        notifyDataSetChanged();
    }

    public void addFooterView(View view) {
        footerViews.add(view);
        notifyDataSetChanged();
    }

    private int innerStart() {
        return (refreshHeader != null ? 1 : 0) + headerViews.size();
    }

    @Override
    public int getItemCount() {
        return innerStart() + innerAdapter.getItemCount() + footerViews.size() + (loadMoreFooter != null ? 1 : 0);
    }

    @Override
    public int getItemViewType(int position) {
        if (refreshHeader != null && position == 0) {
            return TYPE_REFRESH_HEADER;
        }
        int p = position - (refreshHeader != null ? 1 : 0);
        if (p < headerViews.size()) {
            return TYPE_HEADER_BASE + p;
        }
        p -= headerViews.size();
        if (p < innerAdapter.getItemCount()) {
            return innerAdapter.getItemViewType(p);
        }
        p -= innerAdapter.getItemCount();
        if (p < footerViews.size()) {
            return TYPE_FOOTER_BASE + p;
        }
        return TYPE_LOAD_MORE_FOOTER;
    }

    private boolean isInner(int position) {
        int p = position - innerStart();
        return p >= 0 && p < innerAdapter.getItemCount();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        if (viewType == TYPE_REFRESH_HEADER) {
            view = refreshHeader;
        } else if (viewType == TYPE_LOAD_MORE_FOOTER) {
            view = loadMoreFooter;
        } else if (viewType >= TYPE_FOOTER_BASE && viewType - TYPE_FOOTER_BASE < footerViews.size()) {
            view = footerViews.get(viewType - TYPE_FOOTER_BASE);
        } else if (viewType >= TYPE_HEADER_BASE && viewType < TYPE_FOOTER_BASE && viewType - TYPE_HEADER_BASE < headerViews.size()) {
            view = headerViews.get(viewType - TYPE_HEADER_BASE);
        } else {
            return innerAdapter.onCreateViewHolder(parent, viewType);
        }
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (isInner(position)) {
            innerAdapter.onBindViewHolder(holder, position - innerStart());
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List<Object> payloads) {
        if (isInner(position)) {
            innerAdapter.onBindViewHolder(holder, position - innerStart(), payloads);
        }
    }

    // Only GridLayoutManager gets full-width headers and footers here; the library's adapter also
    // gives them full span under StaggeredGridLayoutManager, which this stub leaves at one span.
    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        if (manager instanceof GridLayoutManager) {
            final GridLayoutManager grid = (GridLayoutManager) manager;
            final GridLayoutManager.SpanSizeLookup inner = grid.getSpanSizeLookup();
            grid.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    return isInner(position) ? inner.getSpanSize(position - innerStart()) : grid.getSpanCount();
                }
            });
        }
        innerAdapter.onAttachedToRecyclerView(recyclerView);
    }
}
