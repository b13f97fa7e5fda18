/*
 * Spaces the rows of the price list: every row gets 24dp above it, and the last row, found from
 * the dialog adapter's item count, also gets 24dp below it. With three tiers, position 2 is the
 * last row and receives both offsets.
 */
package com.ralrelio.xiaodupi.controller.main.school.prizeDraw.view;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import unnamed.R;

final class PrizeDrawItemDecoration extends RecyclerView.ItemDecoration {

    final PrizeDrawBuyDialog dialog;

    PrizeDrawItemDecoration(PrizeDrawBuyDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        outRect.top = view.getResources().getDimensionPixelSize(R.dimen.normal_24dp);
        if (position == dialog.adapter.getItemCount() - 1) {
            outRect.bottom = view.getResources().getDimensionPixelSize(R.dimen.normal_24dp);
        }
    }
}
