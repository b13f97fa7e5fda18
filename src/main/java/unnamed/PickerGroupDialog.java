/*
 * Shows a dialog at the top of the screen that lists photo albums, with a check mark on the album
 * at selectedIndex. A click moves the selection, redraws the rows and reports the position to
 * GroupSelectListener. Dismissing the dialog posts a DismissEvent on the default EventBus. Each
 * row shows the album's name, its photo count and a cover image loaded through ImageUtils.
 */
package unnamed;

import android.view.Gravity;
import de.greenrobot.event.EventBus;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.ralrelio.xiaodupi.model.picker.Album;
import com.ralrelio.xiaodupi.model.picker.Photo;

import java.util.List;

public final class PickerGroupDialog extends BaseDialog implements AdapterView.OnItemClickListener {
    private List<Album> albums;
    private ListView listView;
    private GroupSelectListener listener;
    /**
     * Row that shows the check mark. The list also scrolls to it on create, and each click
     * replaces it.
     */
    private int selectedIndex;
    /**
     * Applied as the container's top padding, so the list starts that many pixels below the
     * window's top.
     */
    private int topOffset;

    final class AlbumViewHolder {
        ImageView thumbView;
        ImageView checkView;
        TextView countView;
        TextView nameView;

        private AlbumViewHolder() {
        }
    }

    public interface GroupSelectListener {
        void onGroupSelected(int i);
    }

    public PickerGroupDialog(Context context, List<Album> albums, int selectedIndex, GroupSelectListener listener, int topOffset) {
        super(context, R.style.DialogTheme);
        this.albums = albums;
        this.selectedIndex = selectedIndex;
        this.listener = listener;
        this.topOffset = topOffset;
    }

    @Override
    protected final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_picker_group);
        getWindow().setLayout(-1, -2);
        // Pins the window to the top edge and gives it the top-slide animation style.
        getWindow().setGravity(Gravity.TOP);
        getWindow().getAttributes().windowAnimations = R.style.TopDialogAnimation;
        this.listView = (ListView) findViewById(R.id.listview);
        this.listView.setAdapter(new AlbumAdapter());
        this.listView.setOnItemClickListener(this);
        // Scrolls so the initially selected album is visible when the dialog opens.
        this.listView.setSelection(this.selectedIndex);
        findViewById(R.id.rl_container).setPadding(0, this.topOffset, 0, 0);
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The index must change before notifyDataSetChanged so the rebuilt rows move the check
        // mark. The dialog stays open, and closing it is left to the listener.
        this.selectedIndex = position;
        ((AlbumAdapter) this.listView.getAdapter()).notifyDataSetChanged();
        if (this.listener != null) {
            this.listener.onGroupSelected(position);
        }
    }

    @Override
    public final void dismiss() {
        super.dismiss();
        // Posted after super.dismiss, so event subscribers run once the dialog has already been
        // dismissed.
        EventBus.getDefault().post(new DismissEvent());
    }

    /**
     * Reads the enclosing dialog's albums and selectedIndex directly, so it always reflects their
     * current values.
     */
    final class AlbumAdapter extends BaseAdapter {
        private AlbumAdapter() {
        }

        public final int getCount() {
            return PickerGroupDialog.this.albums.size();
        }

        public final Object getItem(int position) {
            return PickerGroupDialog.this.albums.get(position);
        }

        public final long getItemId(int position) {
            return position;
        }

        public final View getView(int position, View convertView, ViewGroup parent) {
            AlbumViewHolder holder;
            // The album is looked up before the row view is reused, so getItem's bounds apply to
            // every call.
            Album album = (Album) getItem(position);
            if (convertView == null) {
                convertView = PickerGroupDialog.this.getLayoutInflater().inflate(R.layout.list_item_picker_group, null);
                holder = new AlbumViewHolder();
                holder.thumbView = (ImageView) convertView.findViewById(R.id.thumb_img);
                holder.nameView = (TextView) convertView.findViewById(R.id.name_text);
                holder.countView = (TextView) convertView.findViewById(R.id.num_text);
                holder.checkView = (ImageView) convertView.findViewById(R.id.check_img);
                convertView.setTag(holder);
            } else {
                holder = (AlbumViewHolder) convertView.getTag();
            }
            // INVISIBLE keeps the check mark's space so the row
            // layout does not shift.
            holder.checkView.setVisibility(position == PickerGroupDialog.this.selectedIndex ? View.VISIBLE : View.INVISIBLE);
            holder.nameView.setText(album.name);
            // Shows the number of photos followed by a fixed suffix character.
            holder.countView.setText(album.photos.size() + "张");
            // An empty album gets no image request, so a recycled row's thumb keeps the last image
            // it showed.
            if (album.photos.size() > 0) {
                Photo coverPhoto = album.photos.get(0);
                // A first photo with id -1 is skipped when another exists. For photos with ids -1
                // and 42, the cover is 42. A single photo with id -1 is still used.
                if (coverPhoto.id == -1 && album.photos.size() > 1) {
                    coverPhoto = album.photos.get(1);
                }
                ImageRequestBuilder builder = ImageUtils.with(PickerGroupDialog.this.getContext()).url(coverPhoto.path);
                // The placeholder shows until the cover image loads.
                builder.placeholderRes = R.drawable.picker_default_img;
                builder.into(holder.thumbView);
            }
            return convertView;
        }
    }
}
