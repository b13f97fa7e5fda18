/*
 * Shows each clothing type string from types as an image tile in a RecyclerView, choosing the
 * drawable through Chest.getTypePicker with the current user's gender flag and toggling a badge
 * from a per-user preference value. Taps on a tile's root go to listener with the tile's position
 * and type.
 */
package unnamed;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.ralrelio.xiaodupi.model.mine.Chest;

import java.util.List;

public final class ClothTypeAdapter extends RecyclerView.Adapter {

    /**
     * Receives the adapter position captured at bind time and the type string of the tapped tile.
     */
    public interface ClothTypeClickListener {
        void onTypeSelected(int index, String type);
    }

    public ClothTypeClickListener listener;

    private Context context;
    /**
     * Has to be assigned before the adapter is attached, since getItemCount and onBindViewHolder
     * read it directly.
     */
    public List<String> types;

    public ClothTypeAdapter(Context context) {
        this.context = context;
    }

    public static final class ClothTypeViewHolder extends RecyclerView.ViewHolder {

        ImageView typeImage;

        ImageView badgeImage;
        RelativeLayout root;

        public ClothTypeViewHolder(View itemView) {
            super(itemView);
            root = (RelativeLayout) itemView.findViewById(R.id.root);
            typeImage = (ImageView) itemView.findViewById(R.id.cloth_type_image);
            badgeImage = (ImageView) itemView.findViewById(R.id.iv_badge_img);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final ClothTypeViewHolder viewHolder = (ClothTypeViewHolder) holder;
        final String type = types.get(position);
        boolean gender = UserManager.INSTANCE.getUser(context).gender == 1;
        int typePicker = Chest.getTypePicker(gender, type);
        // A result of -1 is turned into 0, so setImageResource never receives -1.
        int id = typePicker != -1 ? Chest.getTypePicker(gender, type) : 0;
        viewHolder.typeImage.setImageResource(id);
        viewHolder.root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // listener is called without a null check, so it must be set before any tile can
                // be tapped.
                listener.onTypeSelected(position, type);
            }
        });

        // The badge shows when a value is stored for this user, type and gender
        boolean isNew = ((String) PreferenceUtils.get(context, "ClothesType" + UserManager
                .INSTANCE.getUser(context).userId + type + UserManager.INSTANCE.getUser(context)
                .gender, (Object) "")).equals("");
        AppLogger.log("onBindViewHolder", String.valueOf(!isNew));
        // isNew is true when the stored value is the empty default, so the badge shows only in the
        // opposite case.
        if (!isNew) {
            viewHolder.badgeImage.setVisibility(View.VISIBLE);
        } else {
            viewHolder.badgeImage.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.cloth_type_item, parent, false);
        return new ClothTypeViewHolder(v);
    }

    @Override
    public int getItemCount() {
        return types.size();
    }
}
