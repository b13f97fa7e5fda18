/*
 * Feeds a PhotoVideoActivity's list of posts to full-screen item views, with the activity as each
 * view's context and listener. Binding tags the view with its adapter position, so a recycled
 * view's tag always names the post it now shows.
 */
package unnamed;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.ralrelio.component.base.model.user.User;
import com.ralrelio.xiaodupi.controller.main.photo.PhotoVideoActivity;
import com.ralrelio.xiaodupi.controller.main.photo.view.PhotoVideoItemView;
import com.ralrelio.xiaodupi.model.photo.PhotoItem;

import java.util.List;

/**
 * One full-screen PhotoVideoItemView for each post, tagged with its position. commentUser, when
 * set, is the user that the first post's comment box answers.
 */
public class PhotoVideoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public User commentUser;
    private final PhotoVideoActivity activity;
    private final List<PhotoItem> items;

    public PhotoVideoAdapter(PhotoVideoActivity activity, List<PhotoItem> items) {
        this.activity = activity;
        this.items = items;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        PhotoVideoItemView itemView = new PhotoVideoItemView(activity);
        itemView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        itemView.listener = activity;
        return new RecyclerView.ViewHolder(itemView) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        PhotoVideoItemView itemView = (PhotoVideoItemView) holder.itemView;
        itemView.setTag(position);
        itemView.setData(items.get(position));
        // commentUser is used once: it is cleared after the first bind of position 0, so rebinding
        // that page later does not reopen the reply. If it is set after position 0 is bound, it
        // waits for the next bind of that page.
        if (position == 0 && commentUser != null) {
            itemView.setCommentToUser(commentUser);
            commentUser = null;
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
