/*
 * Shows a store item in a dialog and lets the user buy it, report it or open the seller's shop.
 * Once the view exists, onViewCreated posts the channel id to "xdpStore/getStoreItemInfo". From
 * the answer it fills productInfo, the labels and the photo pager; until that answer arrives the
 * buy, report and store handlers return early. Buying asks for confirmation and posts to
 * "xdpStore/buyStoreItem", then closes this dialog, opens a success notice, asks ShopActivity to
 * refresh and lowers the locally cached gold. PhotoPagerAdapter reads productInfo each time it
 * builds a page, so resetting the adapter after a report redraws the photos. The caller must set
 * channelId before the view is created.
 */
package com.ralrelio.xiaodupi.controller.main.school.shop.fragment;

import android.support.v4.view.PagerAdapter;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ralrelio.component.base.model.IModel;
import com.ralrelio.component.base.widget.button.ScaleButton;
import com.ralrelio.component.base.widget.roundImageView.RoundedImageView;
import com.ralrelio.component.base.widget.textView.XDPTextView;
import com.ralrelio.xiaodupi.controller.main.school.shop.OtherShopActivity;
import com.ralrelio.xiaodupi.controller.main.school.shop.ShopActivity;
import com.ralrelio.xiaodupi.model.shop.ProductInfo;
import com.ralrelio.xiaodupi.view.dialog.BaseTipsDialog;
import com.ralrelio.xiaodupi.view.widget.DPViewPager;
import com.ralrelio.xiaodupi.view.widget.PageControl;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import unnamed.R;
import unnamed.BaseDialogFragment;
import unnamed.ProductRefreshCallback;
import unnamed.ReportHelper;
import unnamed.ToastUtils;
import unnamed.UserManager;
import unnamed.ImageLoader;
import unnamed.PreferenceUtils;
import unnamed.RequestManager;

/**
 * The caller sets channelId and, optionally, purchaseListener before showing the dialog;
 * purchaseListener runs after a report is submitted.
 */
public class BuyGoodsFragment extends BaseDialogFragment {
    @BindView(R.id.tv_commodity_name)
    TextView nameTv;
    @BindView(R.id.iv_close_buy)
    ImageView closeIv;
    @BindView(R.id.rl_viewpager_buy)
    RelativeLayout photoViewRLayout;
    @BindView(R.id.vp_photo_buy)
    DPViewPager photoViewPager;
    @BindView(R.id.pc_photo_buy)
    PageControl photoPageControl;
    @BindView(R.id.tv_num)
    TextView numTV;
    @BindView(R.id.tv_month)
    TextView monthTV;
    @BindView(R.id.tv_positive_ratio)
    TextView positiveRatioTV;
    @BindView(R.id.tv_price)
    TextView priceTV;
    @BindView(R.id.sb_buy)
    XDPTextView buyBtn;
    @BindView(R.id.tv_own_product)
    TextView ownProductTV;
    @BindView(R.id.iv_price_dp_sugar)
    ImageView priceDpSugarIV;
    @BindView(R.id.btn_store)
    ScaleButton storeBtn;
    @BindView(R.id.rl_is_my_item)
    RelativeLayout rlIsMyItem;
    @BindView(R.id.dialog_layout)
    RelativeLayout dialogLayout;
    @BindView(R.id.ll_price)
    LinearLayout llPrice;
    @BindView(R.id.btn_report)
    ImageButton btnReport;

    /**
     * Null until getStoreItemInfo answers. buy, clickReport and skipToStore do nothing while it
     * is null.
     */
    ProductInfo productInfo;
    public String channelId;
    public ProductRefreshCallback purchaseListener;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_buy_goods;
    }


    @Override
    protected boolean isBlurEnabled() {
        return false;
    }


    @OnClick(R.id.iv_close_buy)
    void close() {
        dismiss();
    }

    @OnClick(R.id.sb_buy)
    void buy() {
        if (productInfo == null) return;

        String name = productInfo.getName();
        String price = productInfo.getPrice();
        final BaseTipsDialog dialog = new BaseTipsDialog(getContext(), R.style.DialogTheme);
        dialog.show();
        // Long names are shortened in the prompt: "abcdefgh" (8 characters) becomes "abcdef...",
        // while a name of 6 or fewer characters is shown whole.
        String allName = name.length() > 6 ? name.substring(0, 6) + "..." : name;
        dialog.setEmojiMessage(0, "确认购买" + "\""+allName+"\"" + "\n花费" + "肚皮糖" + price + "~");
        dialog.setButtons(2, "取消", "确定");
        // Only the "rightButton" tag, the confirm button, starts the purchase; any other tag does
        // nothing here.
        dialog.listener = new BaseTipsDialog.ButtonClickListener() {
            @Override
            public void onButtonClick(String tips) {
                if (tips.equals("rightButton")) {
                    final Map params = new HashMap();
                    params.put("channel_id", channelId);
                    // The quantity is fixed at one, and the price sent is the one from the loaded
                    // productInfo.
                    params.put("num", "1");
                    params.put("price", productInfo.getPrice());
                    postHTTPData("xdpStore/buyStoreItem", params, null, true, true, new RequestManager.DataCallback() {
                        @Override
                        public void onData(Object data) {
                            JSONObject jsonObject = (JSONObject) data;
                            int gold = IModel.optInt(jsonObject, "gold");
                            // This buy dialog is dismissed before the success notice opens, and
                            // the fragment is passed as that notice's dismiss listener.
                            dismiss();
                            final BaseTipsDialog dialog = new BaseTipsDialog(getContext(), R.style.DialogTheme);
                            dialog.show();
                            dialog.setEmojiMessage(0, "购买成功，等待店主发货\n7天未发货系统自动退款");
                            dialog.setButtons(1, null, "知道了");
                            dialog.setOnDismissListener(BuyGoodsFragment.this);
                            dialog.setCanceledOnTouchOutside(true);
                            ShopActivity.requestRefresh();
                            //本地肚皮糖刷新
                            int userGold = UserManager.INSTANCE.getUser(getContext()).gold;
                            int localGold = userGold - gold;
                            UserManager.INSTANCE.setGold(localGold, getContext());
                        }
                    });
                }
            }
        };
        dialog.show();
    }

    @OnClick(R.id.btn_report)
    void clickReport() {
        if (productInfo == null) return;
        ReportHelper.report(getContext(), productInfo, new ReportHelper.ReportCallback() {
            @Override
            public void onReport() {
                ReportHelper reportHelper = ReportHelper.getInstance();
                Context context = getContext();
                String id = productInfo.getId();
                // The id is stored with a trailing "@" separator, so each product is appended to
                // the "@"-joined reportedIds only once; the preference key is the user id followed
                // by "SpReportProduct".
                if (!reportHelper.isReported(context, id + "@")) {
                    reportHelper.reportedIds = reportHelper.reportedIds + id + "@";
                    PreferenceUtils.put(context, UserManager.INSTANCE.getUserId(context) + "SpReportProduct",
                            (Object) reportHelper.reportData);
                }
                // A new adapter makes every page rebuild, and instantiateItem then shows the
                // placeholder and hides the buy button and price for a reported item.
                photoViewPager.setAdapter(new PhotoPagerAdapter());//刷新图片
                // purchaseListener is null when the caller set none, or after onDestroy has
                // cleared it.
                if (purchaseListener != null) {
                    purchaseListener.execute();
                }
            }
        });
    }

    @OnClick(R.id.btn_store)
    void skipToStore() {
        if (productInfo == null) return;
        // Without a store id there is no shop to open, so the click is ignored.
        if (!TextUtils.isEmpty(productInfo.storeId)) {
            Intent intent = new Intent(getContext(), OtherShopActivity.class);
            intent.putExtra("shopId", productInfo.storeId);
            startActivity(intent);
        }
    }

    @Override
    protected void onViewInflated() {
        super.onViewInflated();
        // Consumes clicks on the dialog body so they don't reach the views underneath it.
        dialogLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // swallow clicks on the dialog body
            }
        });
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A channel id of "0" means there is no item to look up, so only a toast is shown.
        // productInfo then stays null, which leaves every button inert.
        if (!channelId.equals("0")) {
            String channelId = BuyGoodsFragment.this.channelId;
            Map params = new HashMap();
            params.put("channel_id", channelId);
            postHTTPData("xdpStore/getStoreItemInfo", params, null, true, true, new RequestManager.DataCallback() {
                @Override
                public void onData(final Object data) {
                    long monthNum = IModel.optLong((JSONObject) data, "month_num");
                    monthTV.setText("月销 " + monthNum);
                    // INVISIBLE rather than GONE keeps the layout spacing when there are no
                    // monthly sales.
                    monthTV.setVisibility(monthNum == 0 ? View.INVISIBLE : View.VISIBLE);

                    int isMyItem = IModel.optInt((JSONObject) data, "is_my_item");
                    // When is_my_item is 1 the viewer owns the item, so the own-item label
                    // replaces the shop row and the report button; any other value shows them.
                    if (isMyItem == 1) {
                        ownProductTV.setVisibility(View.VISIBLE);
                        rlIsMyItem.setVisibility(View.GONE);
                        btnReport.setVisibility(View.GONE);
                    } else {
                        ownProductTV.setVisibility(View.GONE);
                        rlIsMyItem.setVisibility(View.VISIBLE);
                        btnReport.setVisibility(View.VISIBLE);
                    }

                    // productInfo must be assigned before the adapter is set, since getCount and
                    // instantiateItem read its image list.
                    productInfo = new ProductInfo(((JSONObject) data).optJSONObject("item_Info"));
                    photoViewPager.setAdapter(new PhotoPagerAdapter());
                    if (productInfo != null && productInfo.getImageList() != null) {
                        photoPageControl.setNumberOfPages(productInfo.getImageList().size());
                    }
                    // The page control follows the pager's current item on each page change.
                    photoViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                        @Override
                        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                        }

                        @Override
                        public void onPageSelected(int position) {
                            photoPageControl.setCurrentPage(photoViewPager.getCurrentItem());
                        }

                        @Override
                        public void onPageScrollStateChanged(int state) {

                        }
                    });

                    nameTv.setText(productInfo.getName());
                    priceTV.setText(productInfo.getPrice());
                    priceDpSugarIV.setVisibility(View.VISIBLE);
                    numTV.setText("数量" + productInfo.getNum());
                    // A score of 0 leaves the ratio label unchanged.
                    if (productInfo.score != 0)
                        positiveRatioTV.setText("好评率 " + productInfo.score + "%");
                }
            });
        } else {
            ToastUtils.INSTANCE.show("未获取到商品信息。。。");
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops the caller's callback so this fragment no longer holds it after it is destroyed.
        purchaseListener = null;
    }

    /**
     * Builds one inflated view per image in productInfo's image list; with no productInfo or no
     * list there are zero pages.
     */
    final class PhotoPagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            int count = 0;
            if (productInfo != null && productInfo.getImageList() != null) {
                count = productInfo.getImageList().size();
            }
            return count;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // The page view itself is the key that instantiateItem returns, so an identity check
            // is enough.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            // The page is inflated without a parent and then added to the container by hand;
            // destroyItem removes that same view.
            View view = getActivity().getLayoutInflater().inflate(R.layout.view_roundedimageview_buy_dialog, null);
            RoundedImageView photoImageView = (RoundedImageView) view.findViewById(R.id.riv_photo_buy);

            // reported products show a placeholder and can't be bought
            if (ReportHelper.getInstance().isReported(getContext(), productInfo.getId())) {
                photoImageView.setImageResource(R.drawable.jb_image_zhanwei);
                buyBtn.setVisibility(View.INVISIBLE);
                llPrice.setVisibility(View.INVISIBLE);
            } else {
                ImageLoader.with(getContext()).load((String) productInfo.getImageList().get(position)).into(photoImageView);
            }
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }
}
