/*
 * Shows one coin-priced product and, when an order number is passed in, the bargain order for it:
 * prices, a progress bar, an exchange code and a list of the people who cut the price. onCreate
 * reads the intent extras and calls loadDetail. When that request succeeds, loadDetail parses
 * either an order or a bare product and builds ReduceDetailList, whose bindViews inflates the
 * header and assigns every header view field. It then either resumes the list controller (orders
 * with bargain info) or calls refreshViews directly. In the list case, refreshViews is only
 * reached from parseModel on the first parsed page. Paying, sharing and sending gifts from list
 * rows each post their own request and patch the header views in place.
 */
package com.ralrelio.xiaodupi.controller.main.school.XdpCoin;
import unnamed.UserNavigator;
import unnamed.UrlRouter;

import unnamed.ToastUtils;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.percent.PercentRelativeLayout;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralrelio.xiaodupi.R;
import com.ralrelio.xiaodupi.controller.main.mine.view.mineGift.ChatGiftSentActivity;
import com.ralrelio.xiaodupi.controller.main.mine.view.mineGift.ChatSentDialog;
import com.ralrelio.component.base.model.IModel;
import com.ralrelio.xiaodupi.model.event.XdpCoinProductNewEvent;
import com.ralrelio.xiaodupi.model.event.XdpCoinProductUpdateEvent;
import com.ralrelio.xiaodupi.model.event.XdpCoinUpdateEvent;
import com.ralrelio.component.base.model.user.Gift;
import com.ralrelio.xiaodupi.model.xdpcoin.XdpCoinCodeInfo;
import com.ralrelio.xiaodupi.model.xdpcoin.XdpCoinOrderInfo;
import com.ralrelio.xiaodupi.model.xdpcoin.XdpCoinProductDescribe;
import com.ralrelio.xiaodupi.model.xdpcoin.XdpCoinProductInfo;
import com.ralrelio.xiaodupi.model.xdpcoin.XdpCoinReduceDetail;
import com.ralrelio.xiaodupi.model.xdpcoin.XdpCoinReduceDetailListResp;
import com.ralrelio.xiaodupi.view.largeimage.LargeImageView;
import com.ralrelio.component.base.widget.button.ScaleButton;
import com.ralrelio.component.base.widget.textView.XDPTextView;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

import unnamed.PagedListController;
import com.ralrelio.component.base.activity.BaseActivity;
import unnamed.RequestManager;
import unnamed.ModelData;
import com.ralrelio.component.base.model.base.XDPModelMethod;
import unnamed.UserPageHelper;
import unnamed.TipsDialogUtils;
import unnamed.JsonConverter;
import unnamed.ScreenUtils;
import unnamed.BitmapLoadCallback;
import unnamed.ImageLoadHelper;
import unnamed.ShareManager;
import unnamed.WebPageHelper;
import unnamed.KeyboardUtil;
import unnamed.CenterImageSpan;
import unnamed.ShareType;
import unnamed.ShareStyle;
import unnamed.StreamImageSource;
import de.greenrobot.event.EventBus;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

/**
 * Header view fields are null until ReduceDetailList.bindViews runs, so any code that touches them
 * must run after loadDetail succeeds; only the four ButterKnife fields below exist from onCreate
 * on.
 */
public class XdpCoinProductDetailActivity extends BaseActivity {
    @BindView(R.id.pay_btn)
    ScaleButton payBtn;
    @BindView(R.id.btn_share_small)
    ScaleButton shareSmallBtn;
    @BindView(R.id.btn_share_big)
    ScaleButton shareBigBtn;
    @BindView(R.id.tv_tips)
    XDPTextView tipsShareTV;

    /**
     * Product id from the intent; it is sent as item_id both when loading details and when
     * generating an order for sharing.
     */
    private String productId;
    private XdpCoinProductInfo productInfo;
    /**
     * Optional order number; when empty the page treats the product as not yet ordered, and the
     * response is parsed as a bare product.
     */
    private String orderNum;
    private XdpCoinOrderInfo orderInfo;
    /**
     * Coin balance kept as a string; refreshViews parses it with Float.valueOf to decide whether
     * the pay button appears, and a successful payment replaces it with the server's user_coin.
     */
    private String myCoin;
    /**
     * When false, the coin label shows a smaller "purchase record" caption instead of the balance.
     */
    private boolean myCoinOpen;
    private String exchangeCode;

    /**
     * Assigned from the inflated list header in ReduceDetailList.bindViews, not by ButterKnife.
     */
    ScaleButton backBtn;
    XDPTextView myCoinTV;
    ImageView productImage;
    RelativeLayout myCoinLayout;
    TextView productName;
    TextView originPriceTV;
    RelativeLayout originPriceLayout;
    TextView nowPriceTV;
    RelativeLayout bargainProgressLayout;
    TextView totalPriceTV;
    TextView reducePriceTV;
    TextView zeroPriceTV;
    RelativeLayout exchangeCodeLayout;
    XDPTextView exchangeCodeTV;
    RelativeLayout bargainLayout;
    XDPTextView codeTextTV;
    RelativeLayout shareTipsLayout;
    XDPTextView describeTV;
    LinearLayout describeContainer;
    RelativeLayout convertLayout;

    /**
     * Filled only when an order is loaded; when empty, clickShare first asks the server to
     * generate an order to obtain a share link.
     */
    private String shareUrl;
    /**
     * Decides what the header shows: true lists the product's describe images, false shows share
     * tips and a describe link instead; parseModel overwrites it from each page's size.
     */
    private boolean noReduceDetails = true;
    /**
     * Created on the first successful load, so onStart and onStop must tolerate it being null.
     */
    protected ReduceDetailList detailList;
    private ChatSentDialog chatSentDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The layout is set before ButterKnife.bind so the bound ids (pay and share buttons, tips
        // text) exist when binding happens.
        setContentView(getLayoutId());
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);

        productId = getIntent().getStringExtra("XdpCoinProductID");
        orderNum = getIntent().getStringExtra("XdpCoinOrderNum");
        myCoin = getIntent().getStringExtra("XdpCoinMyCoin");
        myCoinOpen = getIntent().getBooleanExtra("XdpCoinMyCoinOpen", false);

        loadDetail();
    }

    /**
     * Protected so a subclass can supply another layout; that layout must still contain the four
     * ids bound above.
     */
    protected int getLayoutId() {
        return R.layout.activity_xdp_coin_product_detail;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Uses the same condition as loadDetail, so the list only resumes for orders that carry
        // bargain info, whose requests need a bargain id.
        if (detailList != null && orderInfo != null && orderInfo.getBargainInfo() != null) {
            detailList.onResume();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (detailList != null) {
            detailList.onPause();
        }
    }

    /**
     * Posts the detail request; order_num is added only when present, which also selects which
     * response shape onSuccess parses.
     */
    private void loadDetail() {
        Map<String, Object> params = new HashMap<>();
        params.put("item_id", productId);
        if (!TextUtils.isEmpty(orderNum)) {
            params.put("order_num", orderNum);
        }

        postHTTPData("xdpCoin/getUserItemDetail", params, JSONObject.class, true, true, new RequestManager.DataCallback() {
            @Override
            public void onSuccess(Object data) {
                // With an order number the whole response is the order, with product and code info
                // nested; without one, the product sits under item_info.
                if (!TextUtils.isEmpty(orderNum)) {
                    orderInfo = JsonConverter.Holder.INSTANCE.fromJson(data.toString(), XdpCoinOrderInfo.class);
                    productInfo = orderInfo.getProductInfo();
                    if (orderInfo.getCodeInfo() != null) {
                        exchangeCode = orderInfo.getCodeInfo().getCode();
                    }
                    shareUrl = IModel.optString((JSONObject) data, "share_url");
                } else {
                    productInfo = JsonConverter.Holder.INSTANCE.fromJson(((JSONObject) data).optJSONObject("item_info").toString(), XdpCoinProductInfo.class);
                }
                // Building the controller and binding it to the activity's content view assigns
                // all header fields, which refreshViews relies on.
                detailList = createReduceAdapter();
                ViewGroup contentView = (ViewGroup) getWindow().getDecorView().findViewById(android.R.id.content);
                detailList.bindViews(contentView);
                // Bargaining orders wait for the first page of reduce details to call
                // refreshViews; everything else renders right away with describe images.
                if ((orderInfo != null) && (orderInfo.getBargainInfo() != null)) {
                    detailList.onResume();
                } else {
                    noReduceDetails = true;
                    refreshViews();
                }
            }
        });
    }

    /**
     * Fills the header from productInfo and orderInfo; the coin label at the end is set even when
     * productInfo is null.
     */
    private void refreshViews() {
        if (productInfo != null) {
            describeTV.setVisibility(View.INVISIBLE);
            shareTipsLayout.setVisibility(View.GONE);

            List<XdpCoinProductDescribe> describes;
            // Describe images are added to describeContainer without clearing it first, so each
            // call appends another full set.
            if (noReduceDetails) {
                describes = productInfo.getDescribes();
                if (describes.size() > 0) {
                    describeContainer.setVisibility(View.VISIBLE);
                } else {
                    describeContainer.setVisibility(View.GONE);
                }
                for (XdpCoinProductDescribe desc : describes) {
                    final LargeImageView imageView = new LargeImageView(this);
                    // Height keeps the image's aspect ratio at full screen width; multiplying
                    // before the integer division keeps precision, e.g. width 1080 and a 750×1500
                    // image give 1080*1500/750 = 2160.
                    imageView.setLayoutParams(
                            new LinearLayout.LayoutParams(
                                    ScreenUtils.getScreenWidth(),
                                    ScreenUtils.getScreenWidth() * desc.getHeight() / desc.getWidth()));
                    describeContainer.addView(imageView);
                    ImageLoadHelper.with(this)
                            .load(desc.getImageUrl())
                            .asBitmap()
                            .listener(new BitmapLoadCallback() {
                                @Override
                                public void onLoaded(Object bitmap, String path) {
                                    // The loaded bitmap is re-encoded as JPEG at quality 100 into
                                    // memory because LargeImageView is fed a stream source, not a
                                    // bitmap.
                                    ByteArrayOutputStream baos = new ByteArrayOutputStream();
                                    ((Bitmap) bitmap).compress(Bitmap.CompressFormat.JPEG, 100, baos);
                                    imageView.setImage(new StreamImageSource(new ByteArrayInputStream(baos.toByteArray())));
                                }

                                @Override
                                public void onStart() {

                                }
                            })
                            .start();
                }
            } else {
                shareTipsLayout.setVisibility(View.VISIBLE);

                describeTV.setVisibility(View.VISIBLE);
            }

            ImageLoadHelper.with(this)
                    .load(productInfo.getImage())
                    .placeholder(R.mipmap.video_default)
                    .into(productImage);
            productName.setText(productInfo.getName());

            if (orderInfo != null) {
                // A paid order hides the coin entry and both pay and small share buttons; any
                // other status is treated as still bargaining.
                if (orderInfo.getStatus().equals("paid")) {
                    // 已购买
                    myCoinLayout.setVisibility(View.GONE);

                    payBtn.setVisibility(View.GONE);
                    shareSmallBtn.setVisibility(View.GONE);
                } else {
                    // 砍价中
                    myCoinLayout.setVisibility(View.VISIBLE);
                    // Without reduce details only the big share button and its tip are shown,
                    // inviting the first helper.
                    if (noReduceDetails) {
                        shareBigBtn.setVisibility(View.VISIBLE);
                        tipsShareTV.setVisibility(View.VISIBLE);

                        payBtn.setVisibility(View.GONE);
                        shareSmallBtn.setVisibility(View.GONE);
                    } else {
                        // Once the price reaches 0 there is nothing left to cut, so the small
                        // share button is hidden.
                        if (orderInfo.getBargainInfo().getNowPrice() == 0) {
                            shareSmallBtn.setVisibility(View.GONE);
                        } else {
                            shareSmallBtn.setVisibility(View.VISIBLE);
                        }

                        // The pay button appears only when the balance covers the current price,
                        // e.g. balance "120" and price 100 shows it; otherwise the page falls back
                        // to the big share button.
                        if (Float.valueOf(myCoin) >= orderInfo.getBargainInfo().getNowPrice()) {
                            payBtn.setBackgroundResource(R.drawable.shape_bg_xdp_btn);
                            payBtn.setVisibility(View.VISIBLE);
                        } else {
                            payBtn.setVisibility(View.GONE);
                            shareSmallBtn.setVisibility(View.GONE);

                            shareBigBtn.setVisibility(View.VISIBLE);
                            tipsShareTV.setVisibility(View.VISIBLE);
                        }
                    }
                }                // 设置兑换码
                if (!TextUtils.isEmpty(exchangeCode)) {
                    exchangeCodeLayout.setVisibility(View.VISIBLE);
                    // At most 16 characters of the code are shown here, e.g. a 20-character code
                    // shows its first 16, while the pay-success path shows the whole code.
                    exchangeCodeTV.setText("兑换码:" + exchangeCode.substring(0, Math.min(16, exchangeCode.length())));
                }

                if ((orderInfo.getCodeInfo() != null) && !TextUtils.isEmpty(orderInfo.getCodeInfo().getText())) {
                    codeTextTV.setText("(" + orderInfo.getCodeInfo().getText() + ")");
                    codeTextTV.setVisibility(View.VISIBLE);
                } else {
                    codeTextTV.setVisibility(View.GONE);
                }
                // The header row becomes clickable only when the code can be converted;
                // convertCode then opens the order's convert URL.
                if (orderInfo.getCodeInfo() != null && orderInfo.getCodeInfo().isCanConvert()) {
                    exchangeCodeLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            convertCode();
                        }
                    });
                    convertLayout.setVisibility(View.VISIBLE);
                } else {
                    convertLayout.setVisibility(View.GONE);
                }


                // 设置原价
                originPriceTV.getPaint().setAntiAlias(true);//抗锯齿
                // Setting flags replaces the paint's flags, so anti-aliasing is passed again along
                // with the strike-through.
                originPriceTV.getPaint().setFlags(Paint.ANTI_ALIAS_FLAG | Paint.STRIKE_THRU_TEXT_FLAG);
                // The original price and the amount cut appear only after at least one cut, i.e.
                // when the current price differs from the original.
                if (orderInfo.getBargainInfo() != null && orderInfo.getBargainInfo().getNowPrice() != orderInfo.getBargainInfo().getOriginPrice()) {
                    // 显示帮砍金额
                    reducePriceTV.setVisibility(View.VISIBLE);
                    reducePriceTV.setText("已砍¥" + orderInfo.getBargainInfo().getReducePrice());
                    // The "a" at index 2 of "原价a…" is the placeholder that setPriceText covers
                    // with the coin icon.
                    setPriceText(originPriceTV, "原价a" + orderInfo.getBargainInfo().getOriginPrice(), 0.9f, 2);
                    // 显示原价
                    originPriceLayout.setVisibility(View.VISIBLE);
                } else {
                    // 隐藏原价
                    originPriceTV.setVisibility(View.GONE);
                    originPriceLayout.setVisibility(View.GONE);
                    reducePriceTV.setVisibility(View.GONE);
                }

                if (orderInfo.getBargainInfo() != null) {
                    // 设置现价
                    setPriceText(nowPriceTV, "a" + orderInfo.getBargainInfo().getNowPrice(), 0.75f, 0);

                    //设置进度条
                    updateBargainProgress(orderInfo.getBargainInfo().getOriginPrice(), orderInfo.getBargainInfo().getReducePrice(), 0f);
                } else {
                    // Without bargain info the full original price is shown, with an empty
                    // progress bar (nothing cut).
                    setPriceText(nowPriceTV, "a" + productInfo.getOriginPrice(), 0.75f, 0);
                    updateBargainProgress(productInfo.getOriginPrice(), 0, 0f);
                }
            } else {
                // No order yet: only the big share button is offered, since sharing creates the
                // order through clickShare.
                shareBigBtn.setVisibility(View.VISIBLE);
                tipsShareTV.setVisibility(View.VISIBLE);

                originPriceTV.setVisibility(View.GONE);
                originPriceLayout.setVisibility(View.GONE);
                reducePriceTV.setVisibility(View.GONE);
                setPriceText(nowPriceTV, "a" + productInfo.getOriginPrice(), 0.75f, 0);
                updateBargainProgress(productInfo.getOriginPrice(), 0, 0f);
            }
            // End labels of the progress bar: full original price on one side, zero on the other.
            totalPriceTV.setText("¥" + productInfo.getOriginPrice());
            zeroPriceTV.setText("¥0");
        }

        if (myCoinOpen) {
            myCoinTV.setText(myCoin);
        } else {
            // The text size is read in pixels and set back in pixels at 75%, so the caption is
            // smaller than the balance would be.
            myCoinTV.setTextSize(TypedValue.COMPLEX_UNIT_PX, myCoinTV.getTextSize() * 0.75f);
            myCoinTV.setText("购买记录");
        }
    }

    /**
     * Protected factory so a subclass can swap the list controller; pull-to-refresh is disabled
     * for this list.
     */
    protected ReduceDetailList createReduceAdapter() {
        return new ReduceDetailList(this, this, PullToRefreshBase.Mode.DISABLED);
    }

    /**
     * Replaces the single character at replacePos with the coin drawable, sized as a square of
     * line height × widthOffset, e.g. line height 40px and 0.75 give a 30px icon; callers put an
     * "a" at that index as the placeholder.
     */
    private void setPriceText(TextView textView, String src, float widthOffset, int replacePos) {
        SpannableStringBuilder builder = new SpannableStringBuilder(src);
        int bindHeight = KeyboardUtil.getTextLineHeight(textView);
        Drawable d = getResources().getDrawable(R.drawable.new_coin);
        d.setBounds(0, 0, (int) (bindHeight * widthOffset), (int) (bindHeight * widthOffset));// 设置边界
        CenterImageSpan span = new CenterImageSpan(d, ScreenUtils.getDensity(this));
        builder.setSpan(span, replacePos, replacePos + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView.setText(builder);
        textView.setVisibility(View.VISIBLE);
    }

    /**
     * Sets the filled bar's right margin to the share not yet cut, e.g. total 100, cut 30, paid 0
     * gives 1 − 30/100 = 0.7, so the bar covers 30% of the width.
     */
    private void updateBargainProgress(float totalPrice, float bargainPrice, float payPrice) {
        bargainLayout.setVisibility(View.VISIBLE);
        PercentRelativeLayout.LayoutParams layoutParams = (PercentRelativeLayout.LayoutParams) bargainProgressLayout.getLayoutParams();
        layoutParams.getPercentLayoutInfo().rightMarginPercent = 1.0f - bargainPrice / (totalPrice - payPrice);
        // The percent layout info is changed in place, so requestLayout is needed for the new
        // margin to take effect.
        bargainProgressLayout.requestLayout();
    }

    /**
     * Posts the product id on leaving so other screens listening on EventBus can react to this
     * product.
     */
    @Override
    public void onBackPressed() {
        if (productInfo != null) {
            EventBus.getDefault().post(new XdpCoinProductNewEvent(productInfo.getId()));
        }

        super.onBackPressed();
    }

    void goBack() {
        onBackPressed();
    }

    /**
     * Passes the current balance and open flag on to the coin screen using the same extra keys
     * this activity reads.
     */
    void openMyCoin() {
        Intent i = new Intent(this, XDPCoinMineActivity.class);
        i.putExtra("XdpCoinMyCoin", myCoin);
        i.putExtra("XdpCoinMyCoinOpen", myCoinOpen);
        startActivity(i);
    }

    /**
     * Hands the product's describe entries to the description screen as a parcelable list.
     */
    private void openDescribe() {
        Intent i = new Intent(this, XdpCoinProductDescActivity.class);
        i.putParcelableArrayListExtra("XdpCoinProductDesc", productInfo.getDescribes());
        startActivity(i);
    }

    /**
     * Asks for confirmation showing the current price; on confirm it pays that price in coins for
     * this order.
     */
    @OnClick(R.id.pay_btn)
    void clickPay() {
        TipsDialogUtils.showMiddleDialog(this, "确定花费" + orderInfo.getBargainInfo().getNowPrice() + "肚皮币支付吗？", new TipsDialogUtils.ConfirmListener() {
            @Override
            public void onConfirm() {
                Map<String, Object> params = new HashMap<>();
                params.put("order_num", orderNum);
                params.put("coin", String.valueOf(orderInfo.getBargainInfo().getNowPrice()));
                postHTTPData("xdpCoin/payCoinItem", params, JSONObject.class, false, false, new RequestManager.DataCallback() {
                    @Override
                    public void onSuccess(Object data) {
                        // The response carries the new exchange code info and the updated balance;
                        // the balance is stored first so the label and the update event use the
                        // new value.
                        XdpCoinCodeInfo codeInfo = JsonConverter.Holder.INSTANCE.fromJson(((JSONObject) data).optJSONObject("code_info").toString(), XdpCoinCodeInfo.class);
                        myCoin = IModel.optString(((JSONObject) data), "user_coin");
                        if (myCoinOpen) {
                            myCoinTV.setText(myCoin);
                        }
                        exchangeCode = codeInfo.getCode();
                        // A returned code means the order is settled, so the pay and small share
                        // buttons are hidden.
                        if (!TextUtils.isEmpty(exchangeCode)) {
                            exchangeCodeLayout.setVisibility(View.VISIBLE);
                            exchangeCodeTV.setText("兑换码:" + exchangeCode);

                            payBtn.setVisibility(View.GONE);
                            shareSmallBtn.setVisibility(View.GONE);
                        }
                        if ((codeInfo != null) && !TextUtils.isEmpty(codeInfo.getText())) {
                            codeTextTV.setText("(" + codeInfo.getText() + ")");
                            codeTextTV.setVisibility(View.VISIBLE);
                        } else {
                            codeTextTV.setVisibility(View.GONE);
                        }
                        if (codeInfo != null && codeInfo.isCanConvert()) {
                            exchangeCodeLayout.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    convertCode();
                                }
                            });
                            convertLayout.setVisibility(View.VISIBLE);
                        } else {
                            convertLayout.setVisibility(View.GONE);
                        }

                        ToastUtils.INSTANCE.show("支付成功！");
                        // The two events announce the new balance and the product from this order
                        // to other listeners.
                        EventBus.getDefault().post(new XdpCoinUpdateEvent(myCoin));
                        EventBus.getDefault().post(new XdpCoinProductUpdateEvent(orderInfo.getProductInfo()));
                    }
                });
            }
        }, null);
    }

    /**
     * Both share buttons share the same link; without a stored link the server generates an order
     * and its share link is used once, not stored.
     */
    @OnClick({R.id.btn_share_small, R.id.btn_share_big})
    void clickShare() {
        if (!TextUtils.isEmpty(shareUrl)) {
            shareProduct(shareUrl);
        } else {
            Map<String, Object> params = new HashMap<>();
            params.put("item_id", productId);
            postHTTPData("xdpCoin/generateCoinOrder", params, JSONObject.class, false, false, new RequestManager.DataCallback() {
                @Override
                public void onSuccess(Object data) {
                    shareProduct(((JSONObject) data).optString("share_url"));
                }
            });
        }
    }

    /**
     * Does nothing when the order has no convert URL.
     */
    void convertCode() {
        if (!TextUtils.isEmpty(orderInfo.getConvertUrl())) {
            UrlRouter.open(this, orderInfo.getConvertUrl());
        }
    }


    /**
     * Offers four share targets in a dialog with a fixed title, text and app icon, pointing at the
     * given link.
     */
    void shareProduct(String url) {
        List<ShareType> options = new ArrayList<>();
        options.add(ShareType.QQ);
        options.add(ShareType.QQ_ZONE);
        options.add(ShareType.WECHAT);
        options.add(ShareType.WECHAT_GROUP);
        ShareManager.getInstance().showShare(this, "没时间解释了！快帮我砍价啊！",
                "超好玩的小肚皮App出商品啦！不用求爸妈，砍到0元就能免费拿！"
                , ""
                , R.mipmap.share_icon
                , url, null, null
                , options
                , false
                , "share_type_xdp_coin",
                false,
                ShareStyle.DIALOG);
    }

    /**
     * Maps a detail's source to a share target; any name other than "qq" or "wechat" falls back to
     * QQ.
     */
    void shareGiftTo(String name) {
        ShareType type = ShareType.QQ;
        switch (name) {
            case "qq":
                type = ShareType.QQ;
                break;
            case "wechat":
                type = ShareType.WECHAT;
                break;
        }
        ShareManager.getInstance().shareTo(this,
                "我在小肚皮给你送了感谢的小礼物哦，快来看看吧",
                "小肚皮App · 超好玩的00后小窝",
                ""
                , R.mipmap.share_icon
                , "http://a.app.qq.com/o/simple.jsp?pkgname=com.ralrelio.xiaodupi"
                , null, null
                , type
                , "share_type_xdp_coin"
                , "");
    }

    /**
     * Pages the reduce details for the order's bargain and owns the list header holding most of
     * the page's views.
     */
    class ReduceDetailList extends PagedListController<XdpCoinReduceDetail> {
        /**
         * Makes sure refreshViews runs only for the first parsed page, not for later pages.
         */
        private boolean dataLoaded = false;

        ReduceDetailList(Activity activity, RequestManager.HttpApi callback, PullToRefreshBase.Mode loadMode) {
            super(activity, callback, loadMode);
            // Paging starts at 0 for this endpoint.
            page = 0;
        }

        /**
         * Needs orderInfo with bargain info; the activity only resumes this controller when both
         * exist.
         */
        @Override
        protected XDPModelMethod buildRequest(Map startParams) {
            startParams.put("bargain_id", orderInfo.getBargainInfo().getBargainId());
            XDPModelMethod request = new XDPModelMethod("xdpCoin/getBargainDetailList", startParams, JSONObject.class, XdpCoinReduceDetailListResp.class);
            return request;
        }

        /**
         * Every page updates noReduceDetails from its own size, but the header is rendered once,
         * using the first page's result.
         */
        @Override
        protected List parseModel(ModelData response) {
            XdpCoinReduceDetailListResp resp = (XdpCoinReduceDetailListResp) response;
            noReduceDetails = resp.getDataList().size() == 0;
            if (!dataLoaded) {
                dataLoaded = true;
                refreshViews();
            }
            return resp.getDataList();
        }

        @Override
        protected PagedListController<XdpCoinReduceDetail>.ItemListAdapter createAdapter() {
            return new ReduceDetailAdapter();
        }

        /**
         * Appends each item in arrival order, with no duplicate check.
         */
        @Override
        protected void addItem(XdpCoinReduceDetail item) {
            items.add(item);
        }

        /**
         * The parent binding runs first so listView exists before the header is added; each header
         * view is looked up once here and kept in the activity's fields.
         */
        @Override
        public void bindViews(ViewGroup parentView) {
            super.bindViews(parentView);
            listType = 2;
            addFooterPlaceholder(80);
            View headerView = View.inflate(XdpCoinProductDetailActivity.this, R.layout.xdpcoin_product_detail_header, null);
            backBtn = (ScaleButton) headerView.findViewById(R.id.back_btn);
            backBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    goBack();
                }
            });
            myCoinTV = (XDPTextView) headerView.findViewById(R.id.tv_my_coin);
            productImage = (ImageView) headerView.findViewById(R.id.product_image);
            myCoinLayout = (RelativeLayout) headerView.findViewById(R.id.my_coin_layout);
            myCoinLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    openMyCoin();
                }
            });
            productName = (TextView) headerView.findViewById(R.id.tv_product_name);
            originPriceTV = (TextView) headerView.findViewById(R.id.tv_original_price);
            originPriceLayout = (RelativeLayout) headerView.findViewById(R.id.fl_original_price_layout);
            nowPriceTV = (TextView) headerView.findViewById(R.id.tv_now_price);
            bargainProgressLayout = (RelativeLayout) headerView.findViewById(R.id.rl_progress);
            totalPriceTV = (TextView) headerView.findViewById(R.id.tv_total_price);
            reducePriceTV = (TextView) headerView.findViewById(R.id.tv_reduce_price);
            zeroPriceTV = (TextView) headerView.findViewById(R.id.tv_zero_price);
            exchangeCodeLayout = (RelativeLayout) headerView.findViewById(R.id.exchange_code_layout);
            exchangeCodeTV = (XDPTextView) headerView.findViewById(R.id.exchange_code_text);
            bargainLayout = (RelativeLayout) headerView.findViewById(R.id.bargain_layout);
            codeTextTV = (XDPTextView) headerView.findViewById(R.id.tv_code_text);
            shareTipsLayout = (RelativeLayout) headerView.findViewById(R.id.share_tips_layout);
            describeContainer = (LinearLayout) headerView.findViewById(R.id.lv_product_describes);
            convertLayout = (RelativeLayout) headerView.findViewById(R.id.convert_layout);
            describeTV = (XDPTextView) headerView.findViewById(R.id.describe_tv);
            describeTV.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openDescribe();
                }
            });
            listView.addHeaderView(headerView);
        }

        /**
         * Only delegates to the parent; it adds no behaviour.
         */
        @Override
        protected void onItemsChanged(List<XdpCoinReduceDetail> itemList) {
            super.onItemsChanged(itemList);
        }

        class ReduceDetailAdapter extends PagedListController<XdpCoinReduceDetail>.ItemListAdapter {

            private ReduceDetailAdapter() {
                super();
            }

            /**
             * Reuses the row view when possible; the click listener is replaced on every bind so
             * it always reads the item at the current position.
             */
            @Override
            public View getView(final int position, View convertView, ViewGroup parent) {
                XdpCoinReduceDetailItemView view = (convertView == null ?
                        new XdpCoinReduceDetailItemView(XdpCoinProductDetailActivity.this) : (XdpCoinReduceDetailItemView) convertView);
                view.setData(items.get(position));
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Helpers from "xdp" open their profile when they have a source id; other
                        // sources get a thank-you gift flow.
                        if (items.get(position).getSource().equals("xdp")) {
                            if (!TextUtils.isEmpty(items.get(position).getSourceId())) {
                                UserNavigator.openUserProfile(XdpCoinProductDetailActivity.this, items.get(position).getSourceId());
                            }
                        } else {
                            // With no gift yet the gift picker is opened in select mode; once a
                            // gift was sent, tapping offers to share it instead.
                            if (items.get(position).getGift() == null) {
                                chatSentDialog = new ChatSentDialog();
                                chatSentDialog.setSelectMode(true);
                                chatSentDialog.setOnGiftSelectListener(new ChatSentDialog.OnGiftSelectListener() {
                                    @Override
                                    public void onGiftSelected(Gift gift, int giftCost) {
                                        // The row's gift image is passed along so sendGift can
                                        // show the chosen gift on success.
                                        sendGift(items.get(position), gift, view.sendGiftBtn);
                                    }
                                });
                                ChatGiftSentActivity.showDialog(XdpCoinProductDetailActivity.this, chatSentDialog);
                            } else {
                                showGiftSentDialog(items.get(position).getSource());
                            }
                        }
                    }
                });
                return view;
            }
        }

        /**
         * Posts the gift for one reduce detail; on success it closes the picker, stores the gift
         * on the detail so the next tap shows the share dialog, and shows the gift image.
         */
        private void sendGift(final XdpCoinReduceDetail detail, final Gift gift, final ImageView giftIV) {
            Map<String, Object> params = new HashMap<>();
            params.put("bargain_detail_id", detail.getId());
            params.put("gift_id", gift.id);

            postHTTPData("xdpCoin/sendGift", params, JSONObject.class, new RequestManager.DataCallback() {
                @Override
                public void onSuccess(Object data) {
                    chatSentDialog.dismiss();

                    detail.setGift(gift);
                    ImageLoadHelper.with(giftIV.getContext())
                            .load(gift.smallImage)
                            .placeholder(R.mipmap.video_default)
                            .into(giftIV);

                    showGiftSentDialog(detail.getSource());
                }
            });
        }

        /**
         * Shows a confirmation whose button shares a thank-you to the detail's source platform and
         * then closes the dialog.
         */
        private void showGiftSentDialog(final String platform) {
            final GiftSentDialog dialog = new GiftSentDialog(XdpCoinProductDetailActivity.this);
            dialog.show();
            dialog.setTip("送了礼物\n～要让TA知道哦～");
            dialog.sureBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    shareGiftTo(platform);
                    dialog.dismiss();
                }
            });
        }
    }
}
