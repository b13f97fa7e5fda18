/*
 * Shows one card of the coin mall: either a plain product or an order being bargained down, held
 * in info as an XdpCoinProductInfo or an XdpCoinOrderInfo. refreshProductInfo reads whichever type
 * info holds and fills the bound views, and each later change of info (a paid order, an update
 * event or a new-flag event) goes back through it. The share/pay button either asks the server for
 * a bargain order and opens the share sheet with the returned link, or, for an order already at 0,
 * pays it and turns the card back into a product card. Tapping the card passes itemId, orderNum
 * and the coin values to the detail screen.
 */
package com.ralrelio.xiaodupi.controller.main.school.XdpCoin;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.percent.PercentLayoutHelper;
import android.support.percent.PercentRelativeLayout;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralrelio.component.base.widget.button.ScaleButton;
import com.ralrelio.component.base.widget.textView.XDPTextView;
import com.ralrelio.xiaodupi.controller.main.school.LevelWebActivity;
import com.ralrelio.xiaodupi.model.event.XdpCoinProductNewEvent;
import com.ralrelio.xiaodupi.model.event.XdpCoinProductUpdateEvent;
import com.ralrelio.xiaodupi.model.xdpcoin.XdpCoinOrderInfo;
import com.ralrelio.xiaodupi.model.xdpcoin.XdpCoinProductInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

import unnamed.R;
import unnamed.BaseFragment;
import unnamed.CoinSpan;
import unnamed.ConfirmDialog;
import unnamed.DeviceUtils;
import unnamed.ErrorToaster;
import de.greenrobot.event.EventBus;
import unnamed.RequestManager;
import unnamed.ImageLoader;
import unnamed.ImageRequestBuilder;
import unnamed.JsonConverter;
import unnamed.ShareStyle;
import unnamed.ShareManager;
import unnamed.ShareType;
import unnamed.KeyboardUtil;

public class XdpCoinMallProductFragment extends BaseFragment {
    @BindView(2131494361)
    RelativeLayout newProductView;
    @BindView(2131494510)
    TextView productNowPriceTV;
    @BindView(2131494512)
    TextView productOriginPriceTV;
    @BindView(2131494511)
    RelativeLayout productOriginPriceLineView;
    @BindView(2131494495)
    RelativeLayout priceProgressView;
    @BindView(2131494416)
    TextView originPriceProgressTV;
    @BindView(2131494639)
    TextView reducePriceProgressTV;
    @BindView(2131493513)
    TextView finalPriceProgressTV;
    @BindView(2131494509)
    TextView productNameTV;
    @BindView(2131494910)
    ScaleButton ruleBtn;
    @BindView(2131494504)
    ImageView productImageIV;

    @BindView(2131495015)
    ScaleButton sharePayBtn;
    @BindView(2131495218)
    XDPTextView tipsShareTV;

    /**
     * Set by refreshProductInfo from whichever type info holds, so it always matches the card
     * being shown.
     */
    private String itemId;//itemID
    /**
     * Stays null for a product card, so the detail screen then gets a null order number.
     */
    private String orderNum;//订单号
    /**
     * Not shown on this card; it is only passed on to the detail screen and saved for recreation.
     */
    private String myCoin;
    private boolean myCoinOpen;

    /**
     * Either an XdpCoinOrderInfo or an XdpCoinProductInfo; any other value leaves
     * refreshProductInfo with nothing to draw. A successful payment swaps the order for its
     * product.
     */
    Object info;

    public XdpCoinMallProductFragment() {
    }

    /**
     * These arguments live only in fields, so onSaveInstanceState must write them out for a
     * recreated card to get them back.
     */
    public XdpCoinMallProductFragment(Object info, String myCoin, boolean xdpCoinOpen) {
        this.info = info;
        this.myCoin = myCoin;
        this.myCoinOpen = xdpCoinOpen;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A card the system makes anew (after a turn or a process restore) comes through the
        // no-arg constructor; it takes back what onSaveInstanceState kept.
        if (savedInstanceState != null) {
            info = JsonConverter.Holder.INSTANCE.fromJson(savedInstanceState.getString("XdpCoinInfo"),
                    savedInstanceState.getBoolean("XdpCoinIsOrder") ? XdpCoinOrderInfo.class : XdpCoinProductInfo.class);
            myCoin = savedInstanceState.getString("XdpCoinMyCoin");
            myCoinOpen = savedInstanceState.getBoolean("XdpCoinMyCoinOpen");
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("XdpCoinInfo", JsonConverter.Holder.INSTANCE.toJson(info));
        // Without this flag onCreate could not tell which class to parse the saved JSON into,
        // since info is typed only as Object.
        outState.putBoolean("XdpCoinIsOrder", info instanceof XdpCoinOrderInfo);
        outState.putString("XdpCoinMyCoin", myCoin);
        outState.putBoolean("XdpCoinMyCoinOpen", myCoinOpen);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View mainView = inflater.inflate(R.layout.fragment_xdp_coin_product, container, false);
        ButterKnife.bind(this, mainView);
        // Narrow phones that are not tablets get name and price text shrunk to 55%. getTextSize
        // returns pixels, so the new size is set in pixels too.
        if (DeviceUtils.getScreenWidth() < 900 && !DeviceUtils.isPad(getContext())) {
            productNameTV.setTextSize(TypedValue.COMPLEX_UNIT_PX, productNameTV.getTextSize() * 0.55f);
            productNowPriceTV.setTextSize(TypedValue.COMPLEX_UNIT_PX, productNowPriceTV.getTextSize() * 0.55f);
        }
        // Runs after bind because it writes into the bound views.
        refreshProductInfo();

        // A tap on the card itself opens the same detail screen that a successful payment opens.
        mainView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openProductDetail();
            }
        });

        return mainView;
    }

    //刷新商品信息
    public final void refreshProductInfo() {
        // The two type checks are separate ifs, but since info is one object, at most one branch
        // runs.
        if (info instanceof XdpCoinOrderInfo) {
            XdpCoinOrderInfo orderInfo = (XdpCoinOrderInfo) info;
            orderNum = orderInfo.getOrderNum();
            itemId = orderInfo.getItemId();

            ImageRequestBuilder requestBuilder = ImageLoader.with(getContext()).load(orderInfo.getProductInfo().getImage());
            requestBuilder.placeholderRes = R.drawable.default_image;
            requestBuilder.into(productImageIV);

            //没有new标识
            newProductView.setVisibility(View.GONE);
            //商品名称
            productNameTV.setText(orderInfo.getProductInfo().getName());
            //原价
            if (orderInfo.getBargainInfo().getNowPrice() != orderInfo.getBargainInfo().getOriginPrice()) {
                // Only a price already cut below the original shows the amount cut and the
                // original price with its line view. The coin image replaces the 'a' at index 2 of
                // "原价a…".
                reducePriceProgressTV.setVisibility(View.VISIBLE);
                reducePriceProgressTV.setText("已砍" + orderInfo.getBargainInfo().getReducePrice() + "元");
                setPriceWithCoin(productOriginPriceTV, "原价a" + orderInfo.getBargainInfo().getOriginPrice(), 0.9f, 2);
                productOriginPriceLineView.setVisibility(View.VISIBLE);
            } else {
                productOriginPriceTV.setVisibility(View.GONE);
                productOriginPriceLineView.setVisibility(View.GONE);
                reducePriceProgressTV.setVisibility(View.GONE);
            }
            originPriceProgressTV.setText(orderInfo.getBargainInfo().getOriginPrice() + "元");
            // A current price of exactly 0 means the bargain is finished. The button switches to
            // the pay image and the share tip is hidden, and clickShareOrPay makes the same test
            // to choose paying.
            if (orderInfo.getBargainInfo().getNowPrice() == 0) {
                sharePayBtn.setBackgroundResource(R.drawable.dpb_btn_zhifu);
                tipsShareTV.setVisibility(View.GONE);
            } else {
                sharePayBtn.setBackgroundResource(R.drawable.dpb_btn_fenxiang);
                tipsShareTV.setVisibility(View.VISIBLE);
            }
            //现价
            setPriceWithCoin(productNowPriceTV, "a" + orderInfo.getBargainInfo().getNowPrice(), 0.75f, 0);
            // The bar's end label is fixed at 0 yuan, while its start shows the original price.
            finalPriceProgressTV.setText("0元");
            //进度条
            setPriceProgress(orderInfo.getBargainInfo().getOriginPrice(), orderInfo.getBargainInfo().getReducePrice());

        }
        // A product card has no bargain yet, so it shows the original price as the current one.
        // The cut label stays hidden, and setPriceProgress hides the bar because the cut is 0.
        if (info instanceof XdpCoinProductInfo) {
            XdpCoinProductInfo productInfo = (XdpCoinProductInfo) info;

            itemId = productInfo.getId();
            // Cleared so that a card which showed an order before payment no longer sends that
            // order's number.
            orderNum = null;

            ImageRequestBuilder requestBuilder = ImageLoader.with(getContext()).load(productInfo.getImage());
            requestBuilder.placeholderRes = R.drawable.default_image;
            requestBuilder.into(productImageIV);

            if (productInfo.getIsNew()) {
                newProductView.setVisibility(View.VISIBLE);
            } else {
                newProductView.setVisibility(View.GONE);
            }

            productNameTV.setText(productInfo.getName());

            sharePayBtn.setBackgroundResource(R.drawable.dpb_btn_fenxiang);
            tipsShareTV.setVisibility(View.VISIBLE);


            productOriginPriceTV.setVisibility(View.GONE);
            productOriginPriceLineView.setVisibility(View.GONE);
            originPriceProgressTV.setText(productInfo.getOriginPrice() + "元");
            setPriceWithCoin(productNowPriceTV, "a" + productInfo.getOriginPrice(), 0.75f, 0);

            reducePriceProgressTV.setVisibility(View.GONE);
            finalPriceProgressTV.setText("0元");
            setPriceProgress(productInfo.getOriginPrice(), 0);
        }
    }

    /**
     * Turns the single character at coinPos into the coin image, sized to the text's line height
     * times coinScale, then shows the view. Example: for "a25" with coinPos 0 and a 40 px line
     * height at scale 0.75, the 'a' is drawn as a 30×30 coin before "25". The text must have a
     * character at coinPos.
     */
    private void setPriceWithCoin(TextView textView, String text, float coinScale, int coinPos) {
        SpannableStringBuilder ssb = new SpannableStringBuilder(text);

        int height = KeyboardUtil.getTextLineHeight(textView);

        Drawable gb = getResources().getDrawable(R.drawable.dpb_item_coin);
        gb.setBounds(0, 0, (int) (height * coinScale), (int) (height * coinScale));

        ssb.setSpan(new CoinSpan(gb, DeviceUtils.isPad(getContext())), coinPos, coinPos + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        textView.setText(ssb);
        textView.setVisibility(View.VISIBLE);
    }

    /**
     * Sizes the bar to the share of the price already cut by setting its right margin to the rest
     * of the parent's width. Example: origin 100 and a cut of 30 give progress 0.3 and a
     * rightMarginPercent of 0.7, so the bar covers the left 30%. A cut of 0 or less hides the bar
     * but keeps its space.
     */
    private void setPriceProgress(float originPrice, float reducePrice) {
        float progress = reducePrice / (originPrice - 0);
        if (progress <= 0) {
            priceProgressView.setVisibility(View.INVISIBLE);
        } else {
            PercentRelativeLayout.LayoutParams lp = (PercentRelativeLayout.LayoutParams) priceProgressView.getLayoutParams();
            PercentLayoutHelper.PercentLayoutInfo info = lp.getPercentLayoutInfo();
            info.rightMarginPercent = 1.0f - progress;
            // Changing the percent info alone does not move the view; requestLayout makes the
            // PercentRelativeLayout measure it again.
            priceProgressView.requestLayout();
            priceProgressView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onResume() {
        // Checks the flag again each time the card resumes, so the badge stays hidden for a
        // product no longer marked new.
        if (info instanceof XdpCoinProductInfo && !((XdpCoinProductInfo) info).getIsNew()) {
            newProductView.setVisibility(View.GONE);
        }
        super.onResume();
    }

    /**
     * 点击规则
     */
    @OnClick(2131494910)
    void clickRule() {
        // The rule page opens in LevelWebActivity, which reads the address from the "WebUrl"
        // extra.
        Intent intent = new Intent(getActivity(), LevelWebActivity.class);
        intent.putExtra("WebUrl", "http://www.app-host.example/act/activity/artical?id=928");
        startActivity(intent);
    }

    /**
     * Called both from a tap on the card and after a successful payment. orderNum is null for
     * product cards, so only orders send an order number.
     */
    final void openProductDetail() {
        Intent intent = new Intent(getActivity(), XdpCoinProductDetailActivity.class);
        intent.putExtra("XdpCoinOrderNum", orderNum);
        intent.putExtra("XdpCoinProductID", itemId);
        intent.putExtra("XdpCoinMyCoin", myCoin);
        intent.putExtra("XdpCoinMyCoinOpen", myCoinOpen);
        startActivity(intent);
    }

    @OnClick(2131495015)
    void clickShareOrPay() {
        // An order already cut to 0 is paid with coins once the user confirms. Every other case,
        // products and orders still above 0, creates a bargain order and shares it.
        if ((info instanceof XdpCoinOrderInfo) && ((XdpCoinOrderInfo) info).getBargainInfo().getNowPrice() == 0) {
            ConfirmDialog.showConfirmDialog(getContext(), "确定花费" + ((XdpCoinOrderInfo) info).getBargainInfo().getNowPrice() + "肚皮币支付吗？", new ConfirmDialog.ConfirmCallback() {
                @Override
                public void onConfirm() {
                    //商品
                    Map<String, String> para = new HashMap();
                    // The payment names the order and the coin amount, both read from the current
                    // order info.
                    para.put("order_num", ((XdpCoinOrderInfo) info).getOrderNum());
                    para.put("coin", String.valueOf(((XdpCoinOrderInfo) info).getBargainInfo().getNowPrice()));
                    postHTTPData("xdpCoin/payCoinItem", para, JSONObject.class, false, false, new RequestManager.DataCallback() {
                        @Override
                        public void onData(Object data) {
                            // Runs before info is replaced, so the detail screen still gets this
                            // order's number and item id.
                            openProductDetail();
                            ErrorToaster.INSTANCE.show("支付成功！");
                            // From here the card shows the plain product, and the event lets other
                            // cards showing an order for the same product switch too. This card no
                            // longer holds an order, so its own handler ignores the event.
                            info = ((XdpCoinOrderInfo) info).getProductInfo();
                            refreshProductInfo();
                            EventBus.getDefault().post(new XdpCoinProductUpdateEvent((XdpCoinProductInfo) info));
                        }
                    });
                }
            });
        } else {
            //商品
            Map<String, String> para = new HashMap();
            // For an order, the id comes from its product rather than from itemId.
            para.put("item_id", info instanceof XdpCoinProductInfo ? ((XdpCoinProductInfo) info).getId() : ((XdpCoinOrderInfo) info).getProductInfo().getId());
            postHTTPData("xdpCoin/generateCoinOrder", para, JSONObject.class, false, false, new RequestManager.DataCallback() {
                @Override
                public void onData(Object data) {
                    //分享
                    List<ShareType> shareTypes = new ArrayList<>();
                    shareTypes.add(ShareType.QQ);
                    shareTypes.add(ShareType.QQ_ZONE);
                    shareTypes.add(ShareType.WECHAT);
                    shareTypes.add(ShareType.WECHAT_GROUP);
                    // The link shared is the share_url from the server's reply to the order
                    // request.
                    ShareManager.getInstance().share(getActivity(), "没时间解释了！快帮我砍价啊！", "超好玩的小肚皮App出商品啦！不用求爸妈，砍到0元就能免费拿！", "", R.drawable.icon_rect, ((JSONObject) data).optString("share_url"), null, null, shareTypes, false, "share_type_xdp_coin", false, ShareStyle.DEFAULT);
                }
            });
        }
    }

    /**
     * Only a card showing an order whose product id matches the event's product takes the new
     * product info and redraws as a product card; product cards are left as they are.
     */
    public void onEvent(XdpCoinProductUpdateEvent eventData) {
        if (eventData.getProductInfo() != null && info instanceof XdpCoinOrderInfo && ((XdpCoinOrderInfo) info).getProductInfo().getId().equals(eventData.getProductInfo().getId())) {
            info = eventData.getProductInfo();
            refreshProductInfo();
        }
    }

    /**
     * Clears the new flag on the matching product card, both in its data and on the badge, so a
     * later refreshProductInfo or onResume keeps the badge hidden. Order cards are not touched,
     * since their badge is already hidden.
     */
    public void onEvent(XdpCoinProductNewEvent eventData) {
        if (eventData.getProductId().equals(itemId)) {
            if (info instanceof XdpCoinProductInfo) {
                ((XdpCoinProductInfo) info).setIsNew(0);
                newProductView.setVisibility(View.GONE);
            }
        }
    }
}
