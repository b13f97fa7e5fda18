/*
 * The album list and the selection are public state that the picker sets directly. Every selection
 * change calls notifyDataSetChanged and then onSelectionChanged, so the grid's numbers and the
 * listener stay in step. Cells are built in code as a FrameLayout with the image at child 0 and
 * the check at child 1, an order that onBindViewHolder relies on. The selection holds Photo
 * objects found through equals, not positions, so it does not depend on albumIndex.
 */
package unnamed;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralrelio.xiaodupi.model.picker.Album;
import com.ralrelio.xiaodupi.model.picker.Photo;

import java.util.ArrayList;
import java.util.List;

/**
 * The picker's grid of the current album (albums[albumIndex]): a photo with id -1 is the camera
 * tile (asks for the camera); in multiple pick each photo has a check that selects it, up to the
 * listener's getMaxNum; a tap on a photo goes to the item listener.
 */
public class PhotoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public interface OnItemClickListener {
        void onItemClick(int position);

        void requestCameraPermission();
    }

    public interface OnSelectionChangedListener {
        void onSelectionChanged();

        int getMaxNum();
    }

    private final Context context;
    private final OnItemClickListener itemClickListener;
    private final OnSelectionChangedListener selectionListener;
    /**
     * Compared with "ACTION_MULTIPLE_PICK"; any other value hides the checks.
     */
    private final String action;
    public ArrayList<Album> albums = new ArrayList<>();
    /**
     * Must be a valid index whenever albums is non-empty, because photos() does not check it.
     */
    public int albumIndex;
    public final ArrayList<Photo> selectedPhotos = new ArrayList<>();
    public boolean jointMode;
    public boolean addEmoticons;

    public PhotoAdapter(Context context, OnItemClickListener itemClickListener, OnSelectionChangedListener selectionListener, String action) {
        this.context = context;
        this.itemClickListener = itemClickListener;
        this.selectionListener = selectionListener;
        this.action = action;
    }

    List<Photo> photos() {
        // Before albums load, this gives a fresh empty list, so the count is 0. Otherwise it
        // returns the album's own list, not a copy.
        return albums.isEmpty() ? new ArrayList<Photo>() : albums.get(albumIndex).photos;
    }

    /** Takes the photos at these grid positions out of the selection. */
    public void deselectPositions(List<Integer> positions) {
        // Positions are read against the current album, and out-of-range ones are skipped. One
        // notify and one listener call follow, however many positions were given.
        List<Photo> photos = photos();
        for (Integer position : positions) {
            if (position >= 0 && position < photos.size()) {
                selectedPhotos.remove(photos.get(position));
            }
        }
        notifyDataSetChanged();
        selectionListener.onSelectionChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Example: a parent 1080 px wide gives cells 360 px tall; before layout, when the width is
        // 0, the height falls back to 120 dp.
        int size = parent.getWidth() > 0 ? parent.getWidth() / 3 : DensityUtil.dp2px(context, 120);
        FrameLayout cell = new FrameLayout(context);
        cell.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, size));
        ImageView image = new ImageView(context);
        image.setScaleType(ImageView.ScaleType.CENTER_CROP);
        cell.addView(image, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        TextView check = new TextView(context);
        check.setGravity(Gravity.CENTER);
        int checkSize = DensityUtil.dp2px(context, 28);
        cell.addView(check, new FrameLayout.LayoutParams(checkSize, checkSize, Gravity.TOP | Gravity.RIGHT));
        // An anonymous subclass, because ViewHolder is abstract; the cell's views are reached by
        // child index, not through holder fields.
        return new RecyclerView.ViewHolder(cell) {
        };
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        FrameLayout cell = (FrameLayout) holder.itemView;
        ImageView image = (ImageView) cell.getChildAt(0);
        TextView check = (TextView) cell.getChildAt(1);
        final Photo photo = photos().get(position);
        // Camera tile: a placeholder image and no check, and the method returns before the photo
        // listeners are set.
        if (photo.id == -1) {
            image.setImageResource(R.drawable.default_image);
            check.setVisibility(View.GONE);
            cell.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    itemClickListener.requestCameraPermission();
                }
            });
            return;
        }
        ImageUtils.with(context).setFile(photo.path).into(image);
        boolean multiple = "ACTION_MULTIPLE_PICK".equals(action);
        check.setVisibility(multiple ? View.VISIBLE : View.GONE);
        int index = selectedPhotos.indexOf(photo);
        // Example: with selection [B, A], A is labelled 2 and B 1, and unselected photos get an
        // empty label.
        check.setText(index >= 0 ? String.valueOf(index + 1) : "");
        check.setBackgroundColor(index >= 0 ? Color.rgb(0xff, 0x66, 0x99) : Color.argb(0x80, 0, 0, 0));
        check.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at click time rather than captured at bind, because rows
                // may have moved since; it is -1 while the holder waits for a new layout.
                toggle(photo, holder.getAdapterPosition());
            }
        });
        cell.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                itemClickListener.onItemClick(holder.getAdapterPosition());
            }
        });
    }

    /** Selects or deselects; a full selection takes no more. */
    final void toggle(Photo photo, int position) {
        // remove returns true when the photo was already selected, so this is a deselect, and the
        // numbers of later photos shift down by one.
        if (selectedPhotos.remove(photo)) {
            notifyDataSetChanged();
            selectionListener.onSelectionChanged();
            return;
        }
        // Example: with getMaxNum 9 and nine photos selected, a tenth tap only shows a toast
        // naming the limit.
        if (selectedPhotos.size() >= selectionListener.getMaxNum()) {
            ToastUtils.INSTANCE.show("最多只能选" + selectionListener.getMaxNum() + "张哦");
            return;
        }
        // inJustDecodeBounds reads only the image bounds, not its pixels; a file that cannot be
        // decoded leaves outWidth and outHeight at -1.
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(Uri.parse(photo.path).getPath(), options);
        photo.setWidth(options.outWidth);
        photo.setHeight(options.outHeight);
        photo.setAdapterPosition(position);
        selectedPhotos.add(photo);
        // The whole set is rebound so that every selection number updates, not just this cell's.
        notifyDataSetChanged();
        selectionListener.onSelectionChanged();
    }

    @Override
    public int getItemCount() {
        return photos().size();
    }
}
