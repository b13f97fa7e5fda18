/*
 * Shows a fixed-width grid of share buttons built from item names. setData supplies the names and
 * the listener and refreshes the adapter. Each row resolves its name to a ShareManager.ShareItem,
 * stores it in the button's tag and shows the icon mapped to it. onClick sends that item to the
 * listener.
 */
package com.ralrelio.xiaodupi.utils.share.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralrelio.xiaodupi.R;
import com.ralrelio.component.base.widget.button.ScaleButton;

import java.util.ArrayList;
import java.util.List;

import unnamed.DeviceUtils;
import unnamed.ShareListener;
import unnamed.ShareManager;

public class ShareView extends RelativeLayout implements View.OnClickListener {
    @BindView(R.id.gridview)
    GridView gridView;

    /**
     * Replaced by reference in setData. getCount calls size() on it, so it must not be null.
     */
    public List<String> shareIcons = new ArrayList<>();
    public ShareListener listener;
    private float itemWidth, itemHeight;

    private ShareViewAdapter adapter;


    public ShareView(Context context) {
        this(context, null);
    }

    public ShareView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ShareView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.view_share, this, true);
        ButterKnife.bind(this);

        // Holds the screen height, despite its name. On a 1920 px screen (not a tablet), the item
        // height is 249.6, the item width is about 185.45, and the grid width is (int) 927.26 =
        // 927.
        float scaleRatio = DeviceUtils.getScreenHeight(getContext());
        itemHeight = scaleRatio * (DeviceUtils.isTablet(getContext())? 0.08f : 0.13f);
        itemWidth = itemHeight * 0.743f;

        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams)gridView.getLayoutParams();
        // Fixes the grid width at five item widths.
        params.width = (int)(itemWidth * 5);
        gridView.setLayoutParams(params);

        adapter = new ShareViewAdapter(inflater);
        gridView.setAdapter(adapter);
        // Swallows ACTION_MOVE so the grid never scrolls; taps still reach the buttons.
        gridView.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                //gridvies no scroll
                return event.getAction() == MotionEvent.ACTION_MOVE;
            }
        });
    }

    public void setData(List<String> shareIcons, ShareListener listener) {
        this.shareIcons = shareIcons;
        this.listener = listener;
        // Rebuilds the grid rows from the new list.
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onClick(View view) {
        if (view.getTag() instanceof ShareManager.ShareItem) {
            if (listener != null) {
                ShareManager.ShareItem shareItem = (ShareManager.ShareItem)view.getTag();
                listener.onItemClick(shareItem);
            }
        }
    }

    class ShareViewHolder{
        ScaleButton button;
    }

    class ShareViewAdapter extends BaseAdapter {
        private LayoutInflater inflater;

        private ShareViewAdapter(LayoutInflater inflater) {
            this.inflater = inflater;
        }

        @Override
        public int getCount() {
            return shareIcons.size();
        }

        @Override
        public Object getItem(int i) {
            return getShareItem(i);
        }

        public String getShareItem(int i) {
            return shareIcons.get(i);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            ShareViewHolder holder;
            if(view == null) {
                view = inflater.inflate(R.layout.view_share_item, null);
                // Every row is exactly one item height tall.
                view.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, (int) itemHeight));

                holder = new ShareViewHolder();
                holder.button = (ScaleButton)view.findViewById(R.id.button);
                holder.button.setOnClickListener(ShareView.this);
                view.setTag(holder);
            }
            else {
                holder = (ShareViewHolder) view.getTag();
            }

            // The button's tag holds the resolved ShareItem that onClick reads; the row view's tag
            // holds the holder.
            holder.button.setTag(ShareManager.ShareItem.fromName(getShareItem(i)));
            holder.button.setBackgroundResource(ShareManager.iconResources.get(ShareManager.ShareItem.fromName(getShareItem(i))));

            return view;
        }
    }
}
