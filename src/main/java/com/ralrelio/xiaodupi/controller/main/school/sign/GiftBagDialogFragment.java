/*
 * Shows a list of gift bags in a dialog, loading them from xdpGift/getBenefitList when the view is
 * created and only then installing the adapter. Tapping a row fetches its detail list, and
 * GiftDetailCallback then expands the row and records it in the adapter's selectedPositions; a
 * second tap collapses it. Gift claims arrive as GiftBagGetGiftEvent through EventBus, which the
 * fragment registers for in onViewCreated and unregisters from in onDestroy. A successful claim
 * marks the row received, refreshes it, and clears the gift bag badge once no unclaimed bag
 * remains.
 */
package com.ralrelio.xiaodupi.controller.main.school.sign;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ralrelio.component.base.widget.button.ScaleButton;
import com.ralrelio.xiaodupi.controller.main.school.sign.view.GetGiftItemView;
import com.ralrelio.xiaodupi.controller.main.school.sign.view.GiftBagItemView;
import com.ralrelio.xiaodupi.model.event.GiftBagGetGiftEvent;
import com.ralrelio.xiaodupi.model.sign.GiftBag;
import com.ralrelio.xiaodupi.model.sign.GiftDetail;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONObject;

import unnamed.AwardDialogs;
import unnamed.BadgeManager;
import unnamed.BaseDialogFragment;
import de.greenrobot.event.EventBus;
import unnamed.RequestManager;
import unnamed.ImageRequestBuilder;
import unnamed.ImageUtils;
import unnamed.JsonConverter;
import unnamed.R;

public class GiftBagDialogFragment extends BaseDialogFragment {
    @BindView(R.id.rv_gift_list)
    RecyclerView giftListRV;
    @BindView(R.id.btn_close)
    ScaleButton closeBtn;
    @BindView(R.id.iv_sheep_anim)
    ImageView sheepAnimIV;

    /**
     * Null until the bag list has loaded; both the event handler and GiftDetailCallback reach into
     * it.
     */
    GiftBagAdapter adapter;
    /**
     * Replaced as a whole on load; adapter positions index directly into this list.
     */
    List<GiftBag> giftBags = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_gift_bag;
    }

    /**
     * Outside taps don't dismiss the dialog; closing goes through closeDialog.
     */
    @Override
    protected boolean isDismissOnTouchOutside() {
        return false;
    }

    @Override
    public void onViewCreated(final View view, final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Registered here and unregistered in onDestroy, so onEvent receives claim events while
        // this fragment is alive.
        EventBus.getDefault().register(this);
        postHTTPData("xdpGift/getBenefitList", null, null, true, true, new RequestManager.DataCallback() {
            @Override
            public final void onData(final Object result) {
                // Each array element is read as a string and converted to a GiftBag; an empty
                // array yields an empty list and an adapter with no rows.
                final JSONArray jsonArray = (JSONArray) result;
                final List<GiftBag> datas = new ArrayList<>();
                int i = 0;
                while (i < jsonArray.length()) {
                    datas.add(JsonConverter.Holder.INSTANCE.fromJson(jsonArray.optString(i), GiftBag.class));
                    ++i;
                }
                giftBags = datas;
                // The layout manager and adapter are set only after the data arrives, so the list
                // shows nothing until then.
                giftListRV.setLayoutManager(new LinearLayoutManager(getContext()));
                adapter = new GiftBagAdapter();
                giftListRV.setAdapter(adapter);
            }
        });
    }

    @OnClick({R.id.gift_main_layout, R.id.btn_close})
    void closeDialog() {
        dismiss();
    }

    /**
     * An empty handler still makes these views consume taps, so tapping them does nothing.
     */
    @OnClick({R.id.rl_gift_bag, R.id.iv_sheep_anim})
    void clickNoAction() {
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Posts the claim for the bag detail carried by the event; the event's position is the gift
     * bag row index used for every list update below.
     */
    public void onEvent(GiftBagGetGiftEvent event) {
        GiftDetail.DetailListInfoBean detailListInfoBean = event.getDetailListInfoBean();
        final int position = event.getPosition();
        final GetGiftItemView getGiftItemView = event.getGetGiftItemView();
        Map<String, Object> parameters = new HashMap<>();
        parameters.put("channel_id", detailListInfoBean.getId());
        postHTTPData("xdpGift/getUserBenefitAward",
                parameters, null, true, true, new RequestManager.DataCallback() {
                    @Override
                    public void onData(Object result) {
                        AwardDialogs.showAwardDialog(getContext(), (JSONObject) result, -100, false);
                        getGiftItemView.resetState();
                        // The row is recorded as received and its notHaveGet flag is zeroed, so
                        // the rebind triggered by notifyItemChanged hides its badge.
                        adapter.receivedPositions.add(position);
                        giftBags.get(position).setNotHaveGet(0);
                        adapter.notifyItemChanged(position);
                        boolean needHidden = true;
                        // Looks for any bag still flagged notHaveGet == 1 that has not been
                        // received here. For example, flags [1,0,1] with received {0} keep the
                        // badge because index 2 is still pending.
                        for (int i = 0; i < giftBags.size(); i++) {
                            if (giftBags.get(i).getNotHaveGet() == 1 && !adapter.receivedPositions.contains(i)) {
                                needHidden = false;
                                break;
                            }
                        }
                        // Every unclaimed bag has been received: clear the gift bag badge
                        if (needHidden) {
                            // The badge count is set to zero first, and then listeners are told
                            // that this badge type changed.
                            Set<BadgeManager.BadgeType> resultBadgeType = new HashSet<>();
                            resultBadgeType.add(BadgeManager.BadgeType.SIGN_GIFT_BAG);
                            BadgeManager.getInstance();
                            BadgeManager.setBadgeCount(BadgeManager.BadgeType.SIGN_GIFT_BAG, 0);
                            BadgeManager.getInstance();
                            getActivity();
                            BadgeManager.notifyBadgeChanged(resultBadgeType);
                        }
                    }
                });
    }

    final class GiftBagAdapter extends RecyclerView.Adapter {
        /**
         * Positions of expanded rows; GiftDetailCallback adds them and a collapse removes them.
         */
        List<Integer> selectedPositions = new ArrayList<>();
        /**
         * Positions claimed while this dialog is open; a position here hides the row badge
         * whatever its notHaveGet flag says.
         */
        List<Integer> receivedPositions = new ArrayList<>();

        GiftBagAdapter() {
        }

        @Override
        public final RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
            return new ItemViewHolder(new GiftBagItemView(getContext()));
        }

        @Override
        public final void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
            final int pos = position;
            final GiftBagItemView itemView = (GiftBagItemView) ((ItemViewHolder) holder).itemView;
            GiftBag giftBag = giftBags.get(position);
            boolean isExpand = selectedPositions.contains(position);
            boolean unReceived = !receivedPositions.contains(position);

            // The image is reloaded only when the bag's URL differs from the one this recycled
            // view last loaded, so rebinding the same bag skips the reload.
            if (TextUtils.isEmpty(itemView.imageUrl) || !itemView.imageUrl.equals(giftBag.getImage())) {
                itemView.imageUrl = giftBag.getImage();
                ImageRequestBuilder request = ImageUtils.with(itemView.getContext()).load(giftBag.getImage());
                request.placeholderRes = R.drawable.default_rect_wider;
                request.into(itemView.giftPreviewIV);
            }
            // The badge shows only for a bag with notHaveGet equal to 1 whose position is not in
            // receivedPositions.
            itemView.giftItemBadgeIV.setVisibility(giftBag.getNotHaveGet() == 1 && unReceived ? View.VISIBLE : View.GONE);
            if (isExpand) {
                itemView.expand();
            } else {
                itemView.collapse();
            }
            itemView.ivFinish.setVisibility(giftBag.getIsFinished() == 1 ? View.VISIBLE : View.INVISIBLE);
            itemView.position = position;
            // A row bound while expanded fetches its details again, so a recycled view is refilled
            // with this bag's detail list.
            if (selectedPositions.contains(position)) {
                Map<String, Object> parameters = new HashMap<>();
                parameters.put("channel_id", giftBags.get(position).getId());
                postHTTPData("xdpGift/getBenefitDetailList",
                        parameters, null, true, true, new GiftDetailCallback(GiftBagDialogFragment.this, itemView, position));
            }
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Expanded rows collapse at once, while collapsed rows expand only when
                    // GiftDetailCallback receives the details.
                    if (selectedPositions.contains(pos)) {
                        itemView.collapse();
                        // The Integer cast removes by value, not by index. With [5, 2] and pos 2,
                        // it removes the element 2 instead of indexing past the end.
                        selectedPositions.remove((Integer) pos);
                    } else {
                        Map<String, Object> parameters = new HashMap<>();
                        parameters.put("channel_id", giftBags.get(position).getId());
                        postHTTPData("xdpGift/getBenefitDetailList",
                                parameters, null, true, true, new GiftDetailCallback(GiftBagDialogFragment.this, itemView, position));

                    }

                }
            });
        }

        @Override
        public final int getItemCount() {
            return giftBags.size();
        }

        final class ItemViewHolder extends RecyclerView.ViewHolder {
            ItemViewHolder(final View itemView) {
                super(itemView);
            }
        }
    }


}
