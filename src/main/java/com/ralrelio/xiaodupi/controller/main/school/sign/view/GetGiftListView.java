/*
 * Shows one page of gifts: a header image for a GiftDetail and a two-column grid of
 * GetGiftItemView cells, one per DetailListInfoBean. setData loads the header and builds a new
 * GiftItemAdapter on each call. setPosition stores an int that each cell's click handler reads at
 * click time and puts into a GiftBagGetGiftEvent posted on the default EventBus. A click acts only
 * when the bean's state is "available", and the cell's indicators are then reset.
 */
package com.ralrelio.xiaodupi.controller.main.school.sign.view;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralrelio.component.base.widget.roundImageView.RoundedImageView;
import com.ralrelio.xiaodupi.model.event.GiftBagGetGiftEvent;
import com.ralrelio.xiaodupi.model.sign.GiftDetail;

import java.util.List;

import de.greenrobot.event.EventBus;
import unnamed.ImageRequestBuilder;
import unnamed.ImageUtils;
import unnamed.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class GetGiftListView extends RelativeLayout{

    @BindView(R.id.rv_get_gift)
    RecyclerView getGiftRV;

    @BindView(R.id.riv_gift_detail)
    RoundedImageView giftDetailIV;

    private Context context;
    private GiftItemAdapter adapter;

    /**
     * Passed unchanged into every GiftBagGetGiftEvent; GiftBagItemView sets it from its own
     * position field when it builds each page.
     */
    int position = 0;

    public GetGiftListView(Context context) {
        this(context, null);
    }

    private GetGiftListView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GetGiftListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        LayoutInflater inflater = LayoutInflater.from(context);
        View inflatedView = inflater.inflate(R.layout.view_get_gift_list, this);
        ButterKnife.bind(this, inflatedView);

        this.context = context;
    }

    public void setData(GiftDetail giftDetail){

        ImageRequestBuilder requestBuilder = ImageUtils.with(getContext())
                .load(giftDetail.getImage());
        requestBuilder.placeholderRes = R.drawable.default_image;
        requestBuilder.into(giftDetailIV);

        // Two spans, so cells fill left to right in rows of two: five beans give three rows, and
        // the last row holds one cell.
        GridLayoutManager linerLayoutManager = new GridLayoutManager(context, 2);
        getGiftRV.setLayoutManager(linerLayoutManager);

        // A fresh adapter replaces any earlier one, so each setData call rebuilds the grid from
        // the new list.
        adapter = new GiftItemAdapter(giftDetail.getDetailListInfo());
        getGiftRV.setAdapter(adapter);
    }

    public void setPosition(int position) {
        this.position = position;
    }

    /**
     * A raw BaseQuickAdapter, so convert receives each item as Object and casts it back to
     * DetailListInfoBean.
     */
    final class GiftItemAdapter extends BaseQuickAdapter {

        GiftItemAdapter(List<GiftDetail.DetailListInfoBean> data) {
            super(data);
        }

        @Override
        protected BaseViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
            // Each holder wraps a newly built GetGiftItemView instead of an inflated layout id,
            // which lets convert cast convertView back to that class.
            return new BaseViewHolder(new GetGiftItemView(getContext()));
        }

        @Override
        protected void convert(BaseViewHolder holder, Object data) {
            final GiftDetail.DetailListInfoBean bean = (GiftDetail.DetailListInfoBean) data;
            final GetGiftItemView itemView = (GetGiftItemView) holder.convertView;
            itemView.setData(bean);

            // The listener is replaced on every bind and captures the final bean and itemView, so
            // a recycled cell posts the bean it currently shows.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (bean.getState().equals("available")) {
                        EventBus.getDefault().post(new GiftBagGetGiftEvent(bean, itemView, position));
                        // Only the cell's indicators change here; the bean passed in the event is
                        // not modified by this code.
                        itemView.resetState();
                    }
                }
            });
        }
    }
}
