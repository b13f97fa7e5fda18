/*
 * Shows a bottom dialog that lists the purchase tiers of a DrawInfo, and starts either a payment
 * or a friend-help page when a tier is tapped. drawInfo must be set before the view is created,
 * because onViewCreated uses it to fill the list through DrawItemListAdapter. The adapter draws
 * each DrawPrice in one of three states: price, friend-help, or bought. A tap records
 * selectedPrice and then either opens the crowd-funding url or hands a payment request to the
 * routed pay service, with this dialog as its callbacks. A JSON reply is parsed and passed to
 * purchaseListener before the dialog dismisses itself, and a crowd-funding result updates the
 * selected tier and redraws the list.
 */
package com.ralrelio.xiaodupi.controller.main.school.prizeDraw.view;
import unnamed.DeviceUtils;
import unnamed.NavBarUtils;

import android.graphics.Color;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.ralrelio.component.base.widget.button.ScaleButton;
import com.ralrelio.xiaodupi.controller.SampleApplicationLike;
import com.ralrelio.xiaodupi.model.prizeDraw.DrawInfo;

import org.json.JSONObject;

import unnamed.R;
import unnamed.CallbackDialogFragment;
import unnamed.ScreenUtils;
import unnamed.ImageLoader;
import unnamed.JsonConverter;
import unnamed.ShareBuilder;
import unnamed.ShareParams;
import unnamed.CrowdFundingResult;
import unnamed.ShareResultCallback;
import unnamed.ShareResponseCallback;
import com.ralrelio.xiaodupi.model.pay.PirzeDrawPayModel;
import unnamed.TopicNavigator;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

/**
 * 付款
 */
public class PrizeDrawBuyDialog extends CallbackDialogFragment implements BaseQuickAdapter.OnItemClickListener, ShareResultCallback, ShareResponseCallback {

    @BindView(R.id.rv_draw_price_list) // 付款item
            RecyclerView rvDrawPriceList;
    @BindView(R.id.tv_tips) // 每档限购
            TextView tvTips;
    /**
     * Set by the caller to receive the parsed payment result together with the tier that was paid
     * for; when it is null, the result is dropped.
     */
    public PurchaseListener purchaseListener;
    /**
     * Must be assigned before onViewCreated; if it is null there, the list and the tips text stay
     * empty.
     */
    public DrawInfo drawInfo;
    /**
     * Created in onViewCreated and read by PrizeDrawItemDecoration to find the last row.
     */
    DrawItemListAdapter adapter;
    /**
     * The tier that was tapped last; onJsonResponse and onResult both act on it, which ties each
     * pay or crowd-funding callback to the row that started it.
     */
    private DrawInfo.DrawPrice selectedPrice;


    @Override
    public float getSizeInDp() {
        // Dialog width in dp: 500 on tablets and 375 otherwise.
        return DeviceUtils.isTablet(SampleApplicationLike.getAppContext()) ? 500: 375;
    }

    @Override
    protected final int getLayoutId() {
        return R.layout.dialog_prize_draw_buy;
    }

    /**
     * True between onPause and onResume, so a payment reply that arrives while the dialog is in
     * the background does not dismiss it at that moment.
     */
    private boolean paused;

    /**
     * Records that a dismiss was wanted while paused, so that onResume can carry it out.
     */
    private boolean pendingDismiss;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The bottom-sheet style is set here in onCreate so that it takes effect when the dialog
        // is built.
        setStyle(STYLE_NORMAL, R.style.BottomShowDialogFragment);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        if (drawInfo != null) {
            // With a buy limit of 3, this reads as a limit of 3 purchases per tier today.
            tvTips.setText("今日每档限购" + drawInfo.getBuyLimit() + "次");
            int navBarOffset = NavBarUtils.getNavigationBarHeight(getActivity());
            // When a navigation bar is present, the list's bottom margin becomes the bar height
            // plus 12dp so the last row is not hidden under the bar; with no bar, the layout's own
            // margin stays.
            if (navBarOffset > 0) {
                ConstraintLayout.LayoutParams lp = (ConstraintLayout.LayoutParams) rvDrawPriceList.getLayoutParams();
                int margin = rvDrawPriceList.getResources().getDimensionPixelSize(R.dimen.normal_12dp);
                lp.bottomMargin = navBarOffset + margin;
                rvDrawPriceList.setLayoutParams(lp);
            }
            LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
            // The decoration reads adapter, which is assigned a few lines below; that works
            // because the decoration is only consulted at layout time.
            rvDrawPriceList.addItemDecoration(new PrizeDrawItemDecoration(this));
            rvDrawPriceList.setLayoutManager(layoutManager);

            adapter = new DrawItemListAdapter();
            // Copied before the data is set, because convert compares each tier's buy count
            // against this value.
            adapter.buyLimit = drawInfo.getBuyLimit();
            adapter.setOnItemClickListener(this);
            // Clicks on the buy button or the row background go to the same handler as a whole-row
            // click.
            adapter.setOnItemChildClickListener(this::onItemClick);
            adapter.setEnableLoadMore(false);
            rvDrawPriceList.setAdapter(adapter);
            adapter.bindToRecyclerView(rvDrawPriceList);
            adapter.setNewData(drawInfo.getDrawPriceList());
        }
    }

    @OnClick(R.id.btn_close)
        // 关闭
    void clickClose() {
        dismiss();
    }

    /**
     * Renders DrawPrice items in view_draw_item rows and always makes DrawItemViewHolder holders,
     * which lets convert cast the holder it is given.
     */
    public final class DrawItemListAdapter extends BaseQuickAdapter {

        int buyLimit;

        public DrawItemListAdapter() {
            super(R.layout.view_draw_item);
        }

        @Override
        protected final BaseViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
            View root = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_draw_item, parent, false);
            return new DrawItemViewHolder(root);
        }

        @Override
        protected final void convert(BaseViewHolder holder, Object item) {
            DrawItemViewHolder viewHolder = (DrawItemViewHolder) holder;
            DrawInfo.DrawPrice inf = (DrawInfo.DrawPrice) item;

            ImageLoader.with(viewHolder.ivImage.getContext())
                    .load(inf.getImage())
                    .into(viewHolder.ivImage);

            // A quantity of 10 is shown as "x 10".
            viewHolder.tvTitle.setText("x " + inf.getNum());

            if (!TextUtils.isEmpty(inf.getCrowdFundingUrl())) {
                viewHolder.btnBuy.setText("求助好友中");
                viewHolder.btnBuy.setTextColor(0xFFFFFFFF);
                // Size unit 2 is scaled pixels.
                viewHolder.btnBuy.setTextSize(2, 14.0F);
                viewHolder.btnBuy.setEnabled(true);
                viewHolder.itemView.setEnabled(true);
                // The first row gets a deeper yellow background than the rows below it.
                if (viewHolder.getAdapterPosition() == 0) {
                    viewHolder.viewItemBg.setBackgroundResource(R.drawable.shape_prize_draw_item_bg_deep_yellow);
                } else {
                    viewHolder.viewItemBg.setBackgroundResource(R.drawable.shape_prize_draw_item_bg_yellow);
                }
            } else if (inf.getBuyNum() < buyLimit) {
                viewHolder.btnBuy.setText("¥ " + inf.getPrice());
                viewHolder.btnBuy.setTextColor(0xFFFFFFFF);
                viewHolder.btnBuy.setTextSize(2, 19.0F);
                viewHolder.btnBuy.setEnabled(true);
                viewHolder.itemView.setEnabled(true);
                if (viewHolder.getAdapterPosition() == 0) {
                    viewHolder.viewItemBg.setBackgroundResource(R.drawable.shape_prize_draw_item_bg_deep_yellow);
                } else {
                    viewHolder.viewItemBg.setBackgroundResource(R.drawable.shape_prize_draw_item_bg_yellow);
                }
            } else {
                viewHolder.btnBuy.setText("已购买");
                viewHolder.btnBuy.setTextColor(Color.parseColor("#D1D9DE"));
                viewHolder.btnBuy.setTextSize(2, 17.0F);
                viewHolder.btnBuy.setEnabled(false);
                viewHolder.viewItemBg.setEnabled(false);
                viewHolder.viewItemBg.setBackgroundResource(R.drawable.shape_prize_draw_item_bg_gray);
            }
        }

        public class DrawItemViewHolder extends BaseViewHolder {

            @BindView(R.id.view_item_bg)
            View viewItemBg;
            @BindView(R.id.iv_image)
            ImageView ivImage;
            @BindView(R.id.tv_title)
            TextView tvTitle;
            @BindView(R.id.btn_buy)
            ScaleButton btnBuy;

            public DrawItemViewHolder(View view) {
                super(view);
                ButterKnife.bind(this, view);
                // Both the button and the background report child clicks, which the dialog routes
                // to its item click listener.
                addOnClickListener(R.id.btn_buy);
                addOnClickListener(R.id.view_item_bg);
                // Stops the widget from greying the button when it is disabled, since convert sets
                // its own grey text colour for bought tiers.
                btnBuy.setGrayOnDisabled(false);
            }
        }
    }


    /**
     * Handles both row clicks and child clicks, and ignores anything that is not a DrawPrice from
     * this adapter. A tier with a crowd-funding url opens that page. Otherwise the tier's payment
     * parameters go to the pay service found by route, with this dialog registered for both its
     * response and result callbacks.
     */
    @Override
    public final void onItemClick(BaseQuickAdapter parent, View view, int position) {
        if (parent instanceof DrawItemListAdapter) {
            Object inf = parent.getItem(position);
            if (inf instanceof DrawInfo.DrawPrice) {
                DrawInfo.DrawPrice price = (DrawInfo.DrawPrice) ((DrawItemListAdapter) parent).getItem(position);
                if (price != null) {
                    // Stored before either action so that later callbacks know which tier they
                    // belong to.
                    selectedPrice = price;
                    if (!TextUtils.isEmpty(price.getCrowdFundingUrl())) {
                        TopicNavigator.openUrl(getContext(), price.getCrowdFundingUrl(), null);
                    } else {
                        ShareParams shareParams = price.generateDPPayModel();
                        // For example, num 60 gives the payment name "60颗魔法石".
                        shareParams.name = (price.getNum() + "颗魔法石");
                        ((ShareBuilder)ARouter.getInstance().build("/moduleShare/PayService").navigation())
                                .setShareParams(shareParams)
                                .setResponseCallback(this)
                                .setResultCallback(this)
                                .share(getActivity());
                    }
                }
            }
        }
    }

    /**
     * The handler is empty, but binding it gives the container a click listener, so taps on the
     * container are consumed there.
     */
    @OnClick(R.id.cl_container)
    void clickContainer() {

    }

    @Override
    public final void onJsonResponse(JSONObject response) {
        // Converts the JSON reply into a PirzeDrawPayModel and reports it together with the
        // selected tier.
        PirzeDrawPayModel result = JsonConverter.Holder.INSTANCE.fromJson(response.toString(), PirzeDrawPayModel.class);
        if (purchaseListener != null) {
            purchaseListener.onPurchased(result, selectedPrice);
        }
        // A dismiss while paused is deferred; onResume performs it once the dialog is back in the
        // foreground.
        if (paused) {
            pendingDismiss = true;
        } else {
            dismiss();
        }
    }

    @Override
    public final void onTextResponse(String response) {

    }

    @Override
    public void onResume() {
        super.onResume();

        paused = false;
        if (pendingDismiss) {
            dismiss();
        }
    }

    @Override
    public void onPause() {
        super.onPause();

        paused = true;
    }

    @Override
    public final void onResult(CrowdFundingResult value) {
        // Applies only when the result's item id matches the selected tier's id compared as
        // strings; for example, id 7 matches item id "7". The tier then gets the new url, and the
        // redraw switches it to the friend-help state.
        if (TextUtils.equals(String.valueOf(selectedPrice.getId()), value.getItemId())) {
            selectedPrice.setCrowdFundingUrl(value.getFundingDetailUrl());
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Implemented by the caller to act on a completed payment.
     */
    public interface PurchaseListener {
        void onPurchased(PirzeDrawPayModel result, DrawInfo.DrawPrice price);
    }
}
