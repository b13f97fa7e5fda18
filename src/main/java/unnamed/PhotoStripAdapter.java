/*
 * Binds the caller's list of photo paths, kept in the public field paths, to square thumbnails in
 * a RecyclerView. selectedIndex marks the framed photo. It moves only on a tap that the listener
 * does not treat as a removal, and such a tap rebinds the whole strip so the frame follows.
 */
package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.ArrayList;

/**
 * The strip of photos being edited: one thumbnail per path, the selected one framed, and an add
 * cell for the path "empty". A tap on a photo asks the listener first whether the photo is gone
 * (onPhotoRemove removes a missing file itself), else selects it and opens it (onPhotoClick).
 */
public class PhotoStripAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public interface Listener {
        void onAddPhotoClick();

        boolean onPhotoRemove(int position);

        void onPhotoClick(int position, String photoUri);
    }

    private final Context context;
    public ArrayList<String> paths;
    public int selectedIndex;
    public Listener listener;

    public PhotoStripAdapter(Context context, ArrayList<String> paths) {
        this.context = context;
        this.paths = paths;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        int size = DensityUtil.dp2px(context, 60);
        ImageView imageView = new ImageView(context);
        // Each cell is a 60dp square with 3dp padding. The padding lets the background colour show
        // around the picture, and that is how the white frame of the selected photo appears.
        imageView.setLayoutParams(new RecyclerView.LayoutParams(size, size));
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        int padding = DensityUtil.dp2px(context, 3);
        imageView.setPadding(padding, padding, padding, padding);
        return new RecyclerView.ViewHolder(imageView) {
        };
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        ImageView imageView = (ImageView) holder.itemView;
        final String path = paths.get(position);
        if ("empty".equals(path)) {
            imageView.setImageResource(R.drawable.default_image);
            imageView.setBackgroundColor(Color.TRANSPARENT);
        } else {
            ImageUtils.with(context).setFile(path).into(imageView);
            imageView.setBackgroundColor(position == selectedIndex ? Color.WHITE : Color.TRANSPARENT);
        }
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at tap time rather than taken from the bind, since items
                // may have moved since binding. A negative index, as for a cell being removed,
                // makes the tap do nothing.
                int index = holder.getAdapterPosition();
                if (index < 0 || listener == null) {
                    return;
                }
                if ("empty".equals(paths.get(index))) {
                    listener.onAddPhotoClick();
                } else if (!listener.onPhotoRemove(index)) {
                    selectedIndex = index;
                    notifyDataSetChanged();
                    listener.onPhotoClick(index, paths.get(index));
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return paths.size();
    }
}
