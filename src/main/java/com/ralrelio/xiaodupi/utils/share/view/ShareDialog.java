/*
 * Shows share targets in a dialog as a grid of buttons, one for each entry in shareTypes, and
 * reports choices to listener. The caller must set the public fields shareTypes, listener and
 * musicEnabled before the view is created, because onCreateView and the adapter read them there. A
 * button tap passes the ShareItem stored in that button's tag to onItemClick. Tapping the close
 * button or the empty area, or cancelling the dialog, calls onDismiss.
 */
package com.ralrelio.xiaodupi.utils.share.view;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralrelio.xiaodupi.R;
import com.ralrelio.component.base.widget.button.ScaleButton;

import java.util.List;

import unnamed.BaseDialogFragment;
import unnamed.ShareListener;
import unnamed.ShareManager;

public class ShareDialog extends BaseDialogFragment implements View.OnClickListener {
    @BindView(R.id.bg_img)
    ImageView bgImg;
    @BindView(R.id.content_view)
    LinearLayout contentView;
    @BindView(R.id.rl_bg)
    RelativeLayout rlBg;

    public List<ShareManager.ShareItem> shareTypes;
    public ShareListener listener;
    @BindView(R.id.close_btn)
    ScaleButton closeBtn;

    public boolean musicEnabled = true;
    @BindView(R.id.gridview)
    GridView gridView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, view);
        // isTablet is inherited from BaseDialogFragment; tablets get a separate background colour.
        if (isTablet) {
            rlBg.setBackgroundColor(getResources().getColor(R.color.dialog_tablet_bg_color));
        }

        gridView.setAdapter(new ShareDialogAdapter());
        // Returning true only for ACTION_MOVE swallows drags, so the grid cannot scroll, while
        // taps still reach the buttons.
        gridView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // 禁止滑动
                return event.getAction() == MotionEvent.ACTION_MOVE;
            }
        });

        // Runs after layout so contentView has its measured height; the background image is
        // stretched to that height.
        contentView.post(new Runnable() {
            @Override
            public void run() {
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams)bgImg.getLayoutParams();
                params.height = contentView.getHeight();
                bgImg.setLayoutParams(params);
            }
        });

        closeBtn.setMusicEnable(musicEnabled);

        return view;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_share;
    }

    @OnClick({R.id.close_btn, R.id.rl_empty})
    void closeClicked() {
        if (listener != null) {
            listener.onDismiss();
        }
        // dismiss() does not go through onCancel, so onDismiss is reported once on this path.
        dismiss();
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
        if (listener != null) {
            listener.onDismiss();
        }
    }

    @Override
    public void onClick(View view) {
        // The button's own tag holds the ShareItem, while the row view's tag holds the view
        // holder; the instanceof check keeps any other tag out.
        if (view.getTag() instanceof ShareManager.ShareItem) {
            if (listener != null) {
                ShareManager.ShareItem shareItem = (ShareManager.ShareItem)view.getTag();
                listener.onItemClick(shareItem);
            }
        }
    }

    class ShareDialogViewHolder {
        ScaleButton button;
    }

    class ShareDialogAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            // With shareTypes still null, the grid shows no buttons instead of throwing.
            return shareTypes != null ? shareTypes.size() : 0;
        }

        @Override
        public Object getItem(int i) {
            return shareTypes.get(i);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            ShareDialogViewHolder holder;
            if (view == null) {
                // Rows are inflated only when no recycled view is given; a recycled row reuses its
                // holder and its click listener.
                view = getActivity().getLayoutInflater().inflate(R.layout.view_detail_bottom_tag_item, null);
                holder = new ShareDialogViewHolder();
                holder.button = (ScaleButton)view.findViewById(R.id.button);
                holder.button.setOnClickListener(ShareDialog.this);
                view.setTag(holder);
            } else {
                holder = (ShareDialogViewHolder)view.getTag();
            }

            // The tag is reset on every call because a recycled row may be showing a different
            // item.
            holder.button.setTag(getItem(i));
            holder.button.setBackgroundResource(ShareManager.iconResources.get(getItem(i)));
            holder.button.setMusicEnable(musicEnabled);

            return view;
        }
    }
}
