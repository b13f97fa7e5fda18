/*
 * Shows each PhotoHandleFilter as a text cell built in code and colours the one with isCheck set.
 * A tap moves the check to the tapped item and then reports its index. Since items is the caller's
 * own list, that list always holds the current choice.
 */
package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ralrelio.xiaodupi.model.photo.PhotoHandleFilter;

import java.util.List;

/** The filter choices of the photo editor by name; the checked one is marked, a tap picks one. */
public class FilterAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public interface Listener {
        void onFilterClick(int index);
    }

    private final Context context;
    public List<PhotoHandleFilter> items;
    private final Listener listener;

    public FilterAdapter(Context context, List<PhotoHandleFilter> items, Listener listener) {
        this.context = context;
        this.items = items;
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        TextView textView = new TextView(context);
        // Fixed 64 x 40 dp cells, with no layout file.
        textView.setLayoutParams(new RecyclerView.LayoutParams(DensityUtil.dp2px(context, 64), DensityUtil.dp2px(context, 40)));
        textView.setGravity(Gravity.CENTER);
        // An empty anonymous subclass, since RecyclerView.ViewHolder is abstract.
        return new RecyclerView.ViewHolder(textView) {
        };
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        TextView textView = (TextView) holder.itemView;
        PhotoHandleFilter filter = items.get(position);
        textView.setText(filter.text);
        textView.setTextColor(filter.isCheck ? Color.rgb(0xff, 0x66, 0x99) : Color.DKGRAY);
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at click time because the bound one can be stale; -1 means
                // the row is gone, and the tap is then ignored.
                int index = holder.getAdapterPosition();
                if (index < 0) {
                    return;
                }
                for (int i = 0; i < items.size(); i++) {
                    items.get(i).isCheck = i == index;
                }
                // Rebinds every row so that the previously checked one loses its colour too.
                notifyDataSetChanged();
                listener.onFilterClick(index);
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
