/*
 * Custom layout that inflates a grid of share buttons, one per key in icons, and turns a tap into
 * callback.onShareItemClick with the ShareType that the key maps to. Its constructor sizes the
 * cells from the screen height and makes the grid five cells wide. The owner replaces icons and
 * callback and then calls adapter.notifyDataSetChanged(), as ShareActivity does.
 */
package com.ralrelio.share.shareKit.view;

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

import com.ralrelio.component.base.widget.button.ScaleButton;

import java.util.ArrayList;
import java.util.List;

import unnamed.ScreenUtils;
import unnamed.ShareActionListener;
import unnamed.ShareServiceImpl;
import unnamed.ShareType;
import unnamed.R;

/**
 * 分享列表view
 *
 */
public class ShareView extends RelativeLayout implements View.OnClickListener {

    public ShareActionListener callback;
    @BindView(2131493186)
    GridView gridView;
    /**
     * Starts empty, so the grid shows nothing until the owner supplies keys.
     */
    public List<String> icons = new ArrayList<>();
    ShareViewAdapter adapter;
    private float itemHeight;
    private float itemWidth;

    public ShareView(Context context) {
        this(context, null);
    }

    public ShareView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ShareView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.view_share, this, true);
        ButterKnife.bind(this);

        // Cell height is 13% of the screen height on phones and 8% on tablets, and the width is
        // 0.743 of that. With a screen height of 1920, a phone cell is 249.6 by about 185.5, and
        // the grid width becomes (int)(185.45 * 5) = 927.
        float screenHeight = ScreenUtils.getScreenHeight(getContext());

        if (ScreenUtils.isTablet(getContext())) {
            itemHeight = (screenHeight * 0.08f);
        } else {
            itemHeight = (screenHeight * 0.13f);
        }
        itemWidth = itemHeight * 0.743f;

        RelativeLayout.LayoutParams layoutParams = (LayoutParams) gridView.getLayoutParams();
        layoutParams.width = (int) (itemWidth * 5.0f);
        gridView.setLayoutParams(layoutParams);
        adapter = new ShareViewAdapter(inflater);
        gridView.setAdapter(adapter);

        // Move events are consumed so the grid does not scroll; taps still reach the buttons.
        gridView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return event.getAction() == MotionEvent.ACTION_MOVE ? true : false;
            }
        });
    }

    @Override
    public void onClick(View v) {
        if (v.getTag() instanceof ShareType && callback != null) {
            ShareType type = (ShareType) v.getTag();
            callback.onShareItemClick(type);
        }
    }

    final class ShareViewHolder {
        ScaleButton button;
    }

    final class ShareViewAdapter extends BaseAdapter {
        private LayoutInflater inflater;

        ShareViewAdapter(LayoutInflater inflater) {
            this.inflater = inflater;
        }

        @Override
        public int getCount() {
            return ShareView.this.icons.size();
        }

        @Override
        public Object getItem(int position) {
            return getItemAt(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ShareViewHolder holder = null;
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.view_share_wrapcontent_btn, null);
                // Each new cell gets the computed height. The grid reuses rows, so the button's
                // tag, background and text are reset on every call below.
                convertView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, (int) itemHeight));
                holder = new ShareViewHolder();
                holder.button = (ScaleButton) convertView.findViewById(R.id.button);
                holder.button.setOnClickListener(ShareView.this);
                convertView.setTag(holder);
            } else {
                holder = (ShareViewHolder) convertView.getTag();
            }
            // Each key is turned into a ShareType with fromKey. The icon comes from
            // ShareServiceImpl.iconResMap and the word from share_type_words by ordinal, so that
            // array must follow the enum's order.
            holder.button.setTag(ShareType.fromKey(getItemAt(position)));
            holder.button.setBackgroundResource(ShareServiceImpl.iconResMap.get(ShareType.fromKey(getItemAt(position))));
            holder.button.setText(getResources().getStringArray(R.array.share_type_words)[ShareType.fromKey(getItemAt(position)).ordinal()]);

            return convertView;
        }

        private String getItemAt(int index) {
            return ShareView.this.icons.get(index);
        }
    }
}
