/*
 * Handles the detail list reply for one gift bag row. It converts each array element to a
 * GiftDetail, expands the row view captured when the request was made, and adds that row's
 * position to the adapter's selectedPositions. It then gives the details to the view.
 */
package com.ralrelio.xiaodupi.controller.main.school.sign;

import com.ralrelio.xiaodupi.controller.main.school.sign.view.GiftBagItemView;
import com.ralrelio.xiaodupi.model.sign.GiftDetail;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

import unnamed.RequestManager;
import unnamed.JsonConverter;

final class GiftDetailCallback implements RequestManager.DataCallback {
    final GiftBagDialogFragment fragment;
    final GiftBagItemView view;
    final int position;

    GiftDetailCallback(final GiftBagDialogFragment fragment, final GiftBagItemView view, final int position) {
        this.fragment = fragment;
        this.view = view;
        this.position = position;
    }

    @Override
    public final void onData(final Object result) {
        // The reply must be a JSONArray or the cast throws; an empty array expands the row with an
        // empty detail list.
        final JSONArray datas = (JSONArray) result;
        final List<GiftDetail> details = new ArrayList<>();
        int i = 0;
        while (i < datas.length()) {
            details.add(JsonConverter.Holder.INSTANCE.fromJson(datas.optString(i), GiftDetail.class));
            ++i;
        }
        view.expand();
        fragment.adapter.selectedPositions.add(position);
        view.setDetailData(details);
    }
}
