/*
 * Adapts a list of emoticons to a grid of cells. getView inflates a cell or reuses one through its
 * view holder, sizes it from maxHeight and maxWidth, and asks EmoticonLoader for the image. A
 * click passes the cell's emoticon to listener. The size fields are read only when a cell is
 * inflated, so callers set them before the view first asks for cells.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import java.io.IOException;
import java.util.List;

public final class EmoticonAdapter extends BaseAdapter {
    private Context context;
    private LayoutInflater inflater;
    private List<Emoticon> emoticons;
    public EmoticonClickListener listener;
    /**
     * Recycled cells keep the sizes they were built with, so changing these later affects only
     * newly inflated cells.
     */
    public int maxHeight = 0;
    public int maxWidth = 0;

    final class EmoticonViewHolder {
        public ImageView faceIv;
        public RelativeLayout parentRl;
        public RelativeLayout rlContent;
    }

    public EmoticonAdapter(Context context, List<Emoticon> emoticons) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.emoticons = emoticons;
    }

    public final int getCount() {
        return this.emoticons.size();
    }

    public final Object getItem(int position) {
        return this.emoticons.get(position);
    }

    public final long getItemId(int position) {
        // Ids are plain positions, so they are not stable across changes to the list.
        return position;
    }

    public final View getView(int position, View convertView, ViewGroup parent) {
        EmoticonViewHolder viewHolder;
        if (convertView == null) {
            viewHolder = new EmoticonViewHolder();
            convertView = this.inflater.inflate(R.layout.station_chat_item_emoticon, null);
            // Inflating with no parent drops the layout's root params, so the cell's height is set
            // here from maxHeight.
            convertView.setLayoutParams(new AbsListView.LayoutParams(-1, this.maxHeight));
            viewHolder.faceIv = (ImageView) convertView.findViewById(R.id.item_iv_face);
            viewHolder.rlContent = (RelativeLayout) convertView.findViewById(R.id.rl_content);
            viewHolder.parentRl = (RelativeLayout) convertView.findViewById(R.id.rl_parent);
            // The inner content box is a square of maxWidth by maxWidth, centred by the rule added
            // next.
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(this.maxWidth, this.maxWidth);
            params.addRule(13);
            viewHolder.rlContent.setLayoutParams(params);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (EmoticonViewHolder) convertView.getTag();
        }
        // A null entry gets no background, image or click listener, so a recycled view keeps the
        // previous cell's.
        final Emoticon emoticon = this.emoticons.get(position);
        if (emoticon != null) {
            viewHolder.parentRl.setBackgroundResource(R.drawable.station_chat_iv_face);
            if (this.listener != null) {
                // Emoticons whose uri kind is UNKNOWN are not passed to the loader.
                if (FileSource.EmoticonKind.kindOf(emoticon.imageUri) == FileSource.EmoticonKind.UNKNOWN) {
                    if (this.listener != null) {
                    }
                } else {
                    try {
                        EmoticonLoader.with(this.context).load(emoticon.imageUri, viewHolder.faceIv);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
            convertView.setOnClickListener(new View.OnClickListener() {
                public final void onClick(View view) {
                    // The listener is read at click time, so one set after the cells exist is
                    // still used.
                    if (EmoticonAdapter.this.listener != null) {
                        EmoticonAdapter.this.listener.onEmoticonClick(emoticon);
                    }
                }
            });
        }
        return convertView;
    }
}
