/*
 * Wraps another RecyclerView adapter and shows fixed header views before its items and footer
 * views after them. Positions and view types are mapped both ways: getItemViewType gives headers
 * and footers reserved negative types, onCreateViewHolder maps those types back to the stored
 * views, and only inner items are bound through the wrapped adapter.
 */
package unnamed;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public final class HeaderFooterAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final RecyclerView.Adapter adapter;
    private final List<View> headers = new ArrayList<>();
    private final List<View> footers = new ArrayList<>();

    public HeaderFooterAdapter(RecyclerView.Adapter adapter) {
        this.adapter = adapter;
    }

    public final void addFooter(View view) {
        if (view == null) {
            throw new IllegalArgumentException("You can\'t have a null footer!");
        } else {
            this.footers.add(view);
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        boolean flag = true;
        RecyclerView.ViewHolder holder;
        // Header type -1000 + k maps back to headers.get(k). Types from the wrapped adapter must
        // stay outside both reserved ranges, or they would be taken for a header or footer.
        if (i >= -1000 && i < this.headers.size() -1000) {
	        int	j = Math.abs(i +1000);
	        View view = this.headers.get(j);
	        holder = new RecyclerView.ViewHolder(view) {
	        };
        } else {
            boolean flag1;
            if (i >= -2000 && i < this.footers.size()-2000) {
                flag1 = flag;
            }
            else {
                flag1 = false;
            }
            if (flag1) {
                int j = Math.abs(i +2000);
                View view = this.footers.get(j);
                holder = new RecyclerView.ViewHolder(view) {
                };
            } else {
                holder = this.adapter.onCreateViewHolder(viewGroup, i);
            }
        }
        return holder;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        // Header and footer holders are not bound, so their views show just as they were added.
        if (i >= this.headers.size() && i < this.headers.size() + this.adapter.getItemCount()) {
            this.adapter.onBindViewHolder(holder, i - this.headers.size());
        }
    }

    @Override
    public final int getItemCount() {
        return this.headers.size() + this.adapter.getItemCount() + this.footers.size();
    }

    // Headers use view types starting at -1000, footers starting at -2000.
    @Override
    public final int getItemViewType(int i) {
        // With 2 headers, 3 items and 1 footer, positions 0 and 1 give -1000 and -999, positions 2
        // to 4 ask the wrapped adapter about items 0 to 2, and position 5 gives 5 - 2000 - 2 - 3 =
        // -2000.
        return i < this.headers.size() ? i -1000: (i < this.headers.size() + this.adapter.getItemCount() ? this.adapter.getItemViewType(i - this.headers.size()) : i-2000 - this.headers.size() - this.adapter.getItemCount());
    }
}
