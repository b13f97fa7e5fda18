/*
 * Backs the location grid: each item is one string shown in a label cell, and tapping a label
 * passes its current text to a LocationClickListener. The item list is package-visible.
 * LocationDialog swaps it in directly and then calls notifyDataSetChanged.
 */
package com.ralrelio.xiaodupi.controller.main.photo.location;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralrelio.xiaodupi.R;

import java.util.ArrayList;
import java.util.List;


public final class LocationListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener {
    List<String> items = new ArrayList<>();
    private LocationClickListener listener;

    public interface LocationClickListener {
        void onLocationClick(String str);
    }

    /**
     * The cast holds because onCreateViewHolder only ever creates LocationListHolder instances.
     */
    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewholder, int i) {
        ((LocationListHolder) viewholder).tvLocationLabel.setText(items.get(i));
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewgroup, int i) {
        return new LocationListHolder(LayoutInflater
                .from(viewgroup.getContext())
                .inflate(R.layout.item_location_label, viewgroup, false));
    }

    public LocationListAdapter(LocationClickListener locationclicklistener) {
        listener = locationclicklistener;
    }

    @Override
    public final int getItemCount() {
        return items.size();
    }

    /**
     * One adapter instance is the click listener for every label, so the tapped item is identified
     * by the view's own text, not by its position.
     */
    @Override
    public final void onClick(View view) {
        if (view.getId() == R.id.tv_location_label && listener != null) {
            listener.onLocationClick(((TextView) view).getText().toString());
        }
    }

    /**
     * Non-static so its constructor can register the enclosing adapter as the label's click
     * listener.
     */
    public class LocationListHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_location_label)
        TextView tvLocationLabel;

        public LocationListHolder(View view) {
            super(view);
            ButterKnife.bind(LocationListHolder.this, view);
            tvLocationLabel.setOnClickListener(LocationListAdapter.this);
        }
    }
}
