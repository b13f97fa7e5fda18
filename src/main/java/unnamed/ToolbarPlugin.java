/*
 * Grid of chat input tools driven by two parallel string arrays, labels and drawable names matched
 * by index. The constructor loads the default arrays and installs an inner adapter that reads the
 * current arrays on every call. setData swaps in the arrays for the conversation's type and
 * refreshes the grid. A tap looks up the label at its position and passes it to the one listener
 * given at construction. The two sub-interfaces let callers receive the click under their own
 * method name.
 */
package unnamed;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.TextView;

import com.ralrelio.xiaodupi.model.chat.IMConversationTarget;

/**
 * The tool panel of a chat input (photo, camera, ...): a grid of the tools named in the string
 * arrays apps_func (labels) and apps_func_icon (drawable names), or for a chat's conversation the
 * arrays of its type (friend, discussion, association); a click hands the tool's label to the
 * listener.
 */
public class ToolbarPlugin extends GridView implements AdapterView.OnItemClickListener {

    /**
     * Replaced, not edited, by setData; the labels decide the item count, and the icons only
     * decorate.
     */
    private String[] labels;
    private String[] icons;
    private final OnAppClickListener listener;
    /** The conversation the panel serves, when it is a chat's. */
    public Object conversation;

    public ToolbarPlugin(Context context, OnAppClickListener listener) {
        super(context);
        // The listener may be null, in which case taps do nothing.
        this.listener = listener;
        labels = context.getResources().getStringArray(R.array.apps_func);
        icons = context.getResources().getStringArray(R.array.apps_func_icon);
        // Five to a row, so a friend's nine tools lie in two rows that the keyboard-high panel shows.
        setNumColumns(5);
        setGravity(Gravity.CENTER);
        // One 12dp value, converted to pixels, serves as the padding on all sides and as the gap
        // between rows.
        int padding = KeyboardUtil.dipToPx(context, 12);
        setPadding(padding, padding, padding, padding);
        setVerticalSpacing(padding);
        setAdapter(new ToolAdapter());
        setOnItemClickListener(this);
    }

    public void setData(Object conversation) {
        this.conversation = conversation;
        // Any other object is stored, but it keeps the current arrays and triggers no refresh.
        if (conversation instanceof IMConversationTarget) {
            int type = ((IMConversationTarget) conversation).getConvType();
            // Conversation type 2 picks the association arrays, 1 the discussion arrays, and any
            // other value the friend arrays; the icon arrays follow the same choice.
            labels = getResources().getStringArray(type == 2 ? R.array.apps_func_association : type == 1 ? R.array.apps_func_discussion : R.array.apps_func_friend);
            icons = getResources().getStringArray(type == 2 ? R.array.apps_func_association_icon : type == 1 ? R.array.apps_func_discussion_icon : R.array.apps_func_friend_icon);
            ((BaseAdapter) getAdapter()).notifyDataSetChanged();
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (listener != null) {
            listener.onAppClick(labels[position]);
        }
    }

    private final class ToolAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            // Counts labels only, so a label with no matching icon entry still gets a cell.
            return labels.length;
        }

        @Override
        public Object getItem(int position) {
            return labels[position];
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Reuses a recycled cell only when it is a TextView, and sets every property again so
            // nothing is left over from the cell's previous position.
            TextView item = convertView instanceof TextView ? (TextView) convertView : new TextView(getContext());
            item.setGravity(Gravity.CENTER);
            item.setText(labels[position]);
            // An index past the end of the icon array, or a name with no drawable of that name,
            // gives 0, which clears the top drawable.
            int resId = position < icons.length
                    ? getResources().getIdentifier(icons[position], "drawable", getContext().getPackageName()) : 0;
            item.setCompoundDrawablesWithIntrinsicBounds(0, resId, 0, 0);
            return item;
        }
    }

    public interface OnAppClickListener {
        void onAppClick(String name);
    }

    /** The click listener under the name FeedbackActivity uses. */
    public interface ToolbarListener extends OnAppClickListener {
        void onToolbarItemClick(String name);

        @Override
        default void onAppClick(String name) {
            onToolbarItemClick(name);
        }
    }

    /** The click listener under the name ChatKeyboardController uses. */
    public interface OnToolSelectedListener extends OnAppClickListener {
        void onToolSelected(String name);

        @Override
        default void onAppClick(String name) {
            onToolSelected(name);
        }
    }
}
