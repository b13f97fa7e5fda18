/*
 * Adapts a list of suit entries for a RecyclerView and builds its own SuitViewHolder, so rows bind
 * their name text and root layout through ButterKnife. Each bind colours the name by wardrobe type
 * and selection. It picks the row background by selection and by whether the row is the last one.
 * The selection lives in selectedModel, which the owner sets before redrawing the list.
 */
package com.ralrelio.xiaodupi.controller.main.mine.chest.view;

import android.support.v4.content.ContextCompat;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.constraint.ConstraintLayout;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralrelio.xiaodupi.model.mine.SuitModel;

import unnamed.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public final class SuitListAdapter extends BaseQuickAdapter {

    /**
     * Compared by identity, so only the exact same object counts as selected; null leaves every
     * row unselected.
     */
    public SuitModel selectedModel;

    public SuitListAdapter() {
        super(R.layout.item_suit);
    }

    @NonNull @Override protected final BaseViewHolder onCreateDefViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_suit, parent, false);
        return new SuitViewHolder(view);
    }

    @Override protected final void convert(@NonNull BaseViewHolder holder, @NonNull Object item) {
        SuitViewHolder suitViewHolder = (SuitViewHolder) holder;
        SuitModel model = (SuitModel) item;
        // Used below to tell whether this row is the last one in the list.
        int position = holder.getAdapterPosition();
        suitViewHolder.model = model;
        suitViewHolder.tvSuitName.setText(suitViewHolder.model.getAlias());
        // Vip rows ignore the selection and only tell disabled from enabled; other types take the
        // selected colour when this row is selectedModel.
        if (TextUtils.equals(model.getWardrobeType(), "vip")) {
            if (suitViewHolder.model.isDisabled()) {
                suitViewHolder.tvSuitName.setTextColor(ContextCompat.getColor(suitViewHolder.tvSuitName.getContext(), R.color.chest_suit_name_text_color_vip_disabled));
            } else {
                suitViewHolder.tvSuitName.setTextColor(ContextCompat.getColor(suitViewHolder.tvSuitName.getContext(), R.color.chest_suit_name_text_color_vip));
            }
        } else {
            if (model == selectedModel) {
                suitViewHolder.tvSuitName.setTextColor(ContextCompat.getColor(suitViewHolder.tvSuitName.getContext(), R.color.chest_suit_name_text_color_normal_selected));
            } else {
                suitViewHolder.tvSuitName.setTextColor(ContextCompat.getColor(suitViewHolder.tvSuitName.getContext(), R.color.chest_suit_name_text_color_normal));
            }
        }

        // the last item uses a drawable with rounded bottom corners
        if (position == getItemCount() - 1) {
            if (model == selectedModel) {
                suitViewHolder.clRoot.setBackgroundResource(R.drawable.shape_suit_item_selected);
            } else {
                suitViewHolder.clRoot.setBackgroundResource(R.drawable.shape_suit_item_unselected);
            }
        } else {
            if (model == selectedModel) {
                // Plain fill for rows above the last one: light blue when selected, white
                // otherwise.
                suitViewHolder.clRoot.setBackgroundColor(Color.parseColor("#D0ECF9"));
            } else {
                suitViewHolder.clRoot.setBackgroundColor(Color.WHITE);
            }
        }
    }

    /**
     * Non-static holder created by onCreateDefViewHolder; model keeps the entry it was last bound
     * to.
     */
    public class SuitViewHolder extends BaseViewHolder {

        @BindView(R.id.tv_suit_name) TextView tvSuitName;
        @BindView(R.id.cl_root) ConstraintLayout clRoot;

        SuitModel model;

        public SuitViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

}
