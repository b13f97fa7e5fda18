/*
 * Dialog fragment that shows the share choices from shareItems in a grid. Each button is tagged
 * with its ShareType, and a tap is reported to callback.onShareItemClick. The caller sets
 * callback, shareItems and musicEnabled before the view is created, because onCreateView and the
 * adapter read them at that point. Closing by the close button, by the background view or by
 * cancelling the dialog reports onCancel to the same listener.
 */
package com.ralrelio.share.shareKit.view;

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

import com.ralrelio.component.base.widget.button.ScaleButton;

import java.util.List;

import unnamed.BaseDialogFragment;
import unnamed.ShareActionListener;
import unnamed.ShareServiceImpl;
import unnamed.ShareType;
import unnamed.R;

/**
 * 分享弹窗
 *
 */
public class ShareDialog extends BaseDialogFragment implements View.OnClickListener {

    @BindView(2131492909)
    ImageView bgImg;
    @BindView(2131492962)
    ScaleButton closeBtn;
    @BindView(2131492971)
    LinearLayout contentView;
    @BindView(2131493186)
    GridView gridView;
    @BindView(2131493156)
    RelativeLayout rlBg;
    public ShareActionListener callback;
    public List<ShareType> shareItems;
    public boolean musicEnabled = true;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, view);
        // enabledFlag comes from BaseDialogFragment; when it is set, the background takes the
        // dialog_bg_transparent color.
        if (enabledFlag) {
            rlBg.setBackgroundColor(getResources().getColor(R.color.dialog_bg_transparent));
        }
        gridView.setAdapter(new ShareDialogAdapter());
        // Consumes move gestures so the grid cannot scroll, while down and up events still reach
        // it, so taps on the buttons keep working.
        gridView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return event.getAction() == MotionEvent.ACTION_MOVE ? true : false;
            }
        });

        // Posted to run after layout, so bgImg is stretched to the measured height of contentView
        // rather than to zero.
        contentView.post(new Runnable() {
            @Override
            public void run() {
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) bgImg.getLayoutParams();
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

    @OnClick({2131492962, 2131492910})
    void closeClicked() {
        if (callback != null) {
            callback.onCancel();
        }
        dismiss();
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
        if (callback != null) {
            callback.onCancel();
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getTag() instanceof ShareType && callback != null) {
            ShareType type = (ShareType) v.getTag();
            callback.onShareItemClick(type);
        }
    }

    final class ShareDialogAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            // A null list shows an empty grid; getItem is only asked for positions below this
            // count.
            if (shareItems != null) {
                return shareItems.size();
            }
            return 0;
        }

        @Override
        public Object getItem(int position) {
            return shareItems.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ShareDialogHolder holder = null;
            if (convertView == null) {
                convertView = ShareDialog.this.getActivity().getLayoutInflater().inflate(R.layout.view_share_btn, null);
                holder = new ShareDialogHolder();
                holder.button = (ScaleButton) convertView.findViewById(R.id.button);
                holder.button.setOnClickListener(ShareDialog.this);
                convertView.setTag(holder);
            } else {
                holder = (ShareDialogHolder) convertView.getTag();
            }
            // Tag, icon and word are set on every call, because a recycled row still carries its
            // previous item.
            holder.button.setTag(getItem(position));
            holder.button.setBackgroundResource(ShareServiceImpl.iconResMap.get(getItem(position)));
            // The words array is indexed by the enum ordinal, so its entries must follow
            // ShareType's declaration order.
            holder.button.setText(getResources().getStringArray(R.array.share_type_words)[((ShareType) getItem(position)).ordinal()]);
            holder.button.setMusicEnable(musicEnabled);
            return convertView;
        }
    }

    final class ShareDialogHolder {
        ScaleButton button;
    }
}
