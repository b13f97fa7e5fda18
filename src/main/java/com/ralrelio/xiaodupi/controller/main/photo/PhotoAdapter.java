/*
 * Shows a list of image paths as grid cells with rounded photos. A path equal to "empty" becomes
 * an add slot instead of a photo. Each cell's holder is stored in the view's tag when the cell is
 * first inflated and reused after that. Taps on a photo send its position to the optional
 * listener, and taps on the add slot send an add request.
 */
package com.ralrelio.xiaodupi.controller.main.photo;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralrelio.xiaodupi.view.widget.mine.RoundImageView;

import java.util.ArrayList;

import unnamed.DensityUtil;
import unnamed.ImageUtils;
import unnamed.R;

public final class PhotoAdapter extends BaseAdapter {
    private Context context;
    private LayoutInflater inflater;
    /**
     * Optional; while it is null, taps on cells are ignored.
     */
    public PhotoActionListener listener;
    /**
     * The caller's list itself is stored, so later changes to it show up after
     * notifyDataSetChanged.
     */
    private ArrayList<String> paths;

    public interface PhotoActionListener {
        void onAddClick();

        void onPhotoClick(int i);
    }

    static class ViewHolder {

        @BindView(R.id.add_img)
        ImageView addImg;

        @BindView(R.id.add_layout)
        RelativeLayout addLayout;

        @BindView(R.id.image_view)
        RoundImageView imageView;
    }

    public PhotoAdapter(Context context, ArrayList<String> arrayList) {
        this.paths = arrayList;
        this.context = context;
        this.inflater = (LayoutInflater) context.getSystemService("layout_inflater");
    }

    @Override
    public final int getCount() {
        return this.paths.size();
    }

    @Override
    public final Object getItem(int i) {
        return this.paths.get(i);
    }

    @Override
    public final long getItemId(int i) {
        // Every item reports id 0.
        return 0L;
    }

    @Override
    public final View getView(final int i, View view, ViewGroup viewGroup) {
        ViewHolder viewHolder;
        if (view == null) {
            view = this.inflater.inflate(R.layout.view_photo_publish_image_item, null);
            viewHolder = new ViewHolder();
            ButterKnife.bind(viewHolder, view);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }
        // The corner radius is 10 dp, converted to pixels for the device density.
        viewHolder.imageView.setRectAdius(DensityUtil.dp2px(this.context, 10.0f));
        // "empty" marks the slot that shows the add button instead of a photo
        if (!this.paths.get(i).equals("empty")) {
            viewHolder.imageView.setVisibility(View.VISIBLE);
            ImageUtils.with(viewHolder.imageView.getContext()).setUrl(this.paths.get(i)).into(viewHolder.imageView);
            viewHolder.addImg.setVisibility(View.INVISIBLE);
            // The listener captures this call's position and is replaced each time the cell is
            // bound again, so a recycled cell reports its current position.
            viewHolder.imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view2) {
                    if (PhotoAdapter.this.listener != null) {
                        PhotoAdapter.this.listener.onPhotoClick(i);
                    }
                }
            });
        } else {
            viewHolder.addLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view2) {
                    if (PhotoAdapter.this.listener != null) {
                        PhotoAdapter.this.listener.onAddClick();
                    }
                }
            });
            viewHolder.addImg.setVisibility(View.VISIBLE);
            // The photo view is hidden with INVISIBLE rather than GONE, so it keeps its space in
            // the cell.
            viewHolder.imageView.setVisibility(View.INVISIBLE);
        }
        return view;
    }
}
