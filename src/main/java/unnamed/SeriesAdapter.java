/*
 * Lists series in a RecyclerView. Each row shows the series image, plus a badge when the series
 * has theme awards, and a tap on a row is passed to the listener by adapter position.
 */
package unnamed;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.ralrelio.xiaodupi.model.fieldGuide.Series;

import java.util.ArrayList;

public final class SeriesAdapter extends RecyclerView.Adapter {
    /**
     * Optional; taps are ignored while it is null.
     */
    public OnSeriesClickListener listener;
    private Context context;
    private LayoutInflater inflater;
    /**
     * Kept by reference, so changes to the caller's list show on the next bind.
     */
    private ArrayList<Series> seriesList;

    public SeriesAdapter(Context context, ArrayList<Series> seriesList) {
        this.context = context;
        this.seriesList = seriesList;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final SeriesViewHolder holder = new SeriesViewHolder(this.inflater.inflate(R.layout.view_series_item, parent, false));
        // One click listener per holder, set at creation. It reads the holder's position at tap
        // time, so a recycled holder reports the row it now shows.
        holder.contentLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                if (SeriesAdapter.this.listener != null) {
                    SeriesAdapter.this.listener.onItemClick(holder.getPosition());
                }
            }
        });
        return holder;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        SeriesViewHolder viewHolder = (SeriesViewHolder) holder;
        Series series = this.seriesList.get(position);
        // default_image is shown as the placeholder for the series image.
        ImageRequestBuilder request = ImageUtils.with(viewHolder.seriesImage.getContext()).from(series.image);
        request.placeholderRes = R.drawable.default_image;
        request.into(viewHolder.seriesImage);
        // Any positive themeAwardNumber shows the badge; zero or less hides it but keeps its
        // space.
        if (series.themeAwardNumber > 0) {
            viewHolder.badgeImage.setVisibility(View.VISIBLE);
        } else {
            viewHolder.badgeImage.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public final int getItemCount() {
        return this.seriesList.size();
    }

    public static final class SeriesViewHolder extends RecyclerView.ViewHolder {
        ImageView seriesImage;
        ImageView badgeImage;
        RelativeLayout contentLayout;

        public SeriesViewHolder(View view) {
            super(view);
            seriesImage = (ImageView) view.findViewById(R.id.series_item_img);
            badgeImage = (ImageView) view.findViewById(R.id.badge_img);
            contentLayout = (RelativeLayout) view.findViewById(R.id.rl_content);
        }
    }

    public interface OnSeriesClickListener {
        void onItemClick(int position);
    }
}
