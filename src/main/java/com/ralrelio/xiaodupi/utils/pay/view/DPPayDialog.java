/*
 * Bottom payment dialog that turns one purchasable item into a server order and drives that order
 * through a chosen payment channel. PayParams fixes the item, price and type. onViewCreated fills
 * in the price and builds one option view per usable method, and onOptionChosen keeps a single
 * selection among them. buyBtn either prepares a crowdfunding request or creates an order, and
 * choosePayMethod then hands the order to the WeChat, QQ or Alipay SDK or opens a QR screen with a
 * polling timer. checkOrder confirms payment with the server and reports through PayCallback and
 * DPPaySuccessEvent, while dismissDialog clears orderId, the timer and the EventBus registration.
 */
package com.ralrelio.xiaodupi.utils.pay.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.ContextThemeWrapper;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ralrelio.xiaodupi.R;
import com.ralrelio.xiaodupi.controller.base.BaseActivity;
import com.ralrelio.xiaodupi.controller.friendFunding.PrepareFundingActivity;
import com.ralrelio.xiaodupi.controller.main.mine.vip.ScanCodeActivity;
import com.ralrelio.xiaodupi.model.event.AppBecomeActivityEvent;
import com.ralrelio.xiaodupi.model.event.AppEnterBackgroundEvent;
import com.ralrelio.xiaodupi.model.event.DPPaySuccessEvent;
import com.ralrelio.xiaodupi.model.event.FundingCompleteEvent;
import com.ralrelio.xiaodupi.model.event.PaymentOrderEvent;
import com.ralrelio.xiaodupi.model.mine.HomeDecorationItem;
import com.ralrelio.xiaodupi.model.pay.CreateOrderModel;
import com.ralrelio.xiaodupi.model.pay.PrepareGoodsItemRaiseModel;
import com.ralrelio.xiaodupi.model.prizeDraw.DrawInfo;
import com.ralrelio.xiaodupi.model.vip.GetMemberPageInfoModel;
import com.ralrelio.component.base.widget.button.ScaleButton;
import com.ralrelio.zztcp.ZLog;

import java.lang.ref.WeakReference;
import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.ApiRequest;
import unnamed.HomepageGift;
import unnamed.EventTracker;
import unnamed.NetworkUtils;
import unnamed.JsonUtils;
import unnamed.LogUtils;
import unnamed.PreferenceUtils;
import unnamed.ApiResponse;
import unnamed.AlipayHelper;
import unnamed.PayManager;
import unnamed.WeChatPayHelper;
import unnamed.QQPlatform;
import unnamed.WeChatAppConfig;
import unnamed.UrlRouter;
import unnamed.LoadingDialog;
import de.greenrobot.event.EventBus;
import unnamed.BaseHttpDialogFragment;

/**
 * 支付购买通用弹窗
 */

public class DPPayDialog extends BaseHttpDialogFragment implements DPPayOptionItemView.OptionChosenListener
{
    /**
     * Holds what one purchase sends to the server; itemType picks the request path and the button
     * text, and the value "unknown" makes the dialog refuse to build its options.
     */
    public class PayParams
    {
        public int quantity;
        public float price;
        public String itemId;
        public String itemName;
        public String itemType;
        public String crowdFundingId;

        /**
         * Accepts the item only when the type string and the object's class agree, for example
         * "member" with a MemberShop; any other pairing sets itemType to "unknown". Each accepted
         * branch sets quantity to 1 and converts the price through BigDecimal to float, and the
         * draw_ticket branch leaves itemName null.
         */
        public PayParams(Object proObj, String type)
        {
            itemType = type;
            if (!TextUtils.equals(type, "draw_ticket") || !(proObj instanceof DrawInfo.DrawPrice)) {
                if (!TextUtils.equals(type, "homepage_gift") || !(proObj instanceof HomepageGift)) {
                    if (!TextUtils.equals(type, "member") || !(proObj instanceof GetMemberPageInfoModel.MemberShop)) {
                        if (TextUtils.equals(type, "home_item") && (proObj instanceof HomeDecorationItem)) {
                            HomeDecorationItem homeDecorationItem = (HomeDecorationItem)proObj;
                            itemName = homeDecorationItem.getName();
                            price = new BigDecimal(homeDecorationItem.getRmbCurrentPrice()).floatValue();
                            quantity = 1;
                            itemId = homeDecorationItem.getId();
                        }
                        else {
                            itemType = "unknown";
                        }
                    }
                    else {
                        GetMemberPageInfoModel.MemberShop memberShopItem = (GetMemberPageInfoModel.MemberShop)proObj;
                        itemName = memberShopItem.getName() + "会员";
                        price = new BigDecimal(memberShopItem.getSellPrice()).floatValue();
                        quantity = 1;
                        itemId = memberShopItem.getId();
                    }
                }
                else {
                    HomepageGift item = (HomepageGift)proObj;
                    itemName = item.getName();
                    price = new BigDecimal(item.getPrice()).floatValue();
                    quantity = 1;
                    itemId = item.getId();
                }
            }
            else {
                DrawInfo.DrawPrice priceItem = (DrawInfo.DrawPrice)proObj;
                price = new BigDecimal(priceItem.getPrice()).floatValue();
                quantity = 1;
                itemId = String.valueOf(priceItem.getId());
            }
        }

        /**
         * Builds parameters for paying into an existing crowdfunding; a price string that
         * BigDecimal cannot parse throws NumberFormatException here.
         */
        public PayParams(String title, String price, String fundingId)
        {
            itemType = "funding";
            this.price = new BigDecimal(price).floatValue();
            itemName = title;
            quantity = 1;
            crowdFundingId = fundingId;
        }
    }

    /**
     * Option views in creation order; each view's position here equals the optionIndex it later
     * reports to onOptionChosen.
     */
    private List<DPPayOptionItemView> payOptionViews = new ArrayList();
    public static String TAG = "DPPAY";
    @BindView(R.id.ll_pay_method)
    LinearLayout llPayMethod;
    @BindView(R.id.ll_pay_method_bottom)
    LinearLayout llPayMethodBottom;
    @BindView(R.id.btn_buy)
    ScaleButton btnBuy;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.tv_object_name)
    TextView tvObjectName;
    @BindView(R.id.tv_more_pay_show)
    TextView tvMorePayShow;
    @BindView(R.id.tv_more_pay_hide)
    TextView tvMorePayHide;
    @BindView(R.id.view_more_pay)
    View viewMorePayMethod;

    /**
     * Must be set before the view is created, because onViewCreated reads itemType without a null
     * check.
     */
    private PayParams payParams;
    /**
     * Set from the create-order response; an empty value makes checkOrder return at once, so
     * clearing it stops any further confirmation.
     */
    private String orderId;
    /**
     * Raw method name such as "alipay"; a null or empty value makes buyBtn ignore the tap.
     */
    private String selectedPayMethod;
    private boolean morePayExpanded;
    /**
     * Price times quantity as text, sent as "price" when a normal order is created.
     */
    private String payAmount;
    /**
     * Held weakly, so the caller must keep its own reference to the callback or results are no
     * longer delivered.
     */
    private WeakReference<PayCallback> paymentCallback;
    private WeakReference<FundingCompleteListener> fundingListener;
    private Timer orderCheckTimer;
    private String paymentMethodsJson;
    /**
     * Epoch seconds after which a QR order is no longer polled.
     */
    private long expireTime;
    private boolean isQuickPay;

    public void setPayParams(PayParams payParams)
    {
        this.payParams = payParams;
    }

    public void setPaymentCallback(PayCallback callback)
    {
        paymentCallback = new WeakReference<>(callback);
    }

    public interface PayCallback
    {
        void onPaySuccess(JSONObject object);

        void onPayFailed(String errorMessage);
    }

    public void setFundingListener(FundingCompleteListener callback)
    {
        fundingListener = new WeakReference<>(callback);
    }

    public interface FundingCompleteListener
    {
        void onFundingComplete(FundingCompleteEvent event);
    }

    @Override
    protected int getLayoutId()
    {
        return R.layout.dp_pay_dialog;
    }

    @Override
    protected boolean isFullScreen()
    {
        return false;
    }

    @Override
    protected boolean useEnterAnimation()
    {
        return false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // setStyle has to run in onCreate, before the dialog is built, for the bottomDialog style
        // to take effect.
        setStyle(STYLE_NORMAL, R.style.bottomDialog);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);
        // Unknown items return before EventBus registration and before any payment options
        // are built.
        if (TextUtils.equals(this.payParams.itemType, "unknown"))
        {
            NetworkUtils.getInstance().showToast("未知商品不能购买噢~");
            return;
        }
        // Back presses and outside taps cannot close the dialog; only the close button or a
        // payment outcome dismisses it.
        getDialog().setCanceledOnTouchOutside(false);
        getDialog().setCancelable(false);
        getDialog().getWindow().setGravity(Gravity.CENTER);
        // This registration pairs with the unregister calls in dismiss and dismissDialog.
        EventBus.getDefault().register(this);

        updatePriceView();
    }

    public void setPaymentMethodsJson(String paymentMethodsJson)
    {
        this.paymentMethodsJson = paymentMethodsJson;
    }

    private void updatePriceView()
    {
        if (TextUtils.equals(this.payParams.itemType, "funding"))
        {
            tvObjectName.setText(payParams.itemName);
            btnBuy.setText("去支付");
        } else
        {
            tvObjectName.setText("购买" + payParams.itemName);
            btnBuy.setText("购 买");
        }

        // Multiplies before rounding half up to two places. For example, price 9.9f and quantity 1
        // give the BigDecimal 9.8999996..., which rounds to 9.90, so payAmount becomes "9.9" and
        // the label shows "9.90".
        float price = new BigDecimal(payParams.price).multiply(new BigDecimal(payParams.quantity)).setScale(2, BigDecimal.ROUND_HALF_UP).floatValue();
        payAmount = "" + price;
        DecimalFormat df = new DecimalFormat("0.00");
        tvPrice.setText(df.format(price));
        btnBuy.setTextColor(getContext().getResources().getColor(R.color.white));
        btnBuy.setTextSizeWithUnit(1, 18);
        loadPaymentMethods();
    }

    /**
     * Builds the option views from a JSON array of method names. It drops app methods whose app or
     * SDK is unavailable, then preselects the remembered method or, failing that, the first
     * option.
     */
    private void loadPaymentMethods()
    {
        String paymentMethodsJson = PreferenceUtils.getString("paymentList", "");
        String defaultPayMethod = PreferenceUtils.getString("defaultPaymentMethod", "");
        try
        {
            // A list that does not parse as JSON throws here, and the catch leaves the
            // dialog with no options.
            // A list passed through setPaymentMethodsJson takes precedence over the stored one.
            JSONArray payments = new JSONArray(TextUtils.isEmpty(this.paymentMethodsJson) ? paymentMethodsJson : this.paymentMethodsJson);
            boolean qqInstalled;
            Activity activity;
            Context context = getContext();
            List<String> paymentMethods = new ArrayList();
            int defaultPaytIndex = 0;
            QQPlatform qqPlatform = new QQPlatform(getContext());
            // A dialog context may be a ContextThemeWrapper around the Activity. Its base must be
            // an Activity, or this cast throws ClassCastException, which the JSONException catch
            // does not handle.
            if (!(context instanceof Activity) && context instanceof ContextThemeWrapper)
            {
                activity = (Activity) ((ContextThemeWrapper) context).getBaseContext();
                qqPlatform.setActivity(activity);
            } else
            {
                activity = (Activity) context;
                qqPlatform.setActivity(activity);
            }
            qqInstalled = qqPlatform.isAppInstalled();
            boolean weChatInstalled = new WeChatAppConfig(getContext()).isAppInstalled();
            // A remembered app method whose app is no longer installed is forgotten, so the first
            // option gets preselected instead.
            if (!weChatInstalled && TextUtils.equals(defaultPayMethod, "weiXinApp")) {
                defaultPayMethod = "";
            }
            if (!qqInstalled && TextUtils.equals(defaultPayMethod, "QQApp")) {
                defaultPayMethod = "";
            }
            for (int i = 0; i < payments.length(); i++) {
                if (TextUtils.equals(payments.getString(i), "alipayQuickResponse") || !TextUtils.equals(payments.getString(i), "QQApp")) {}
                // Works as a found flag: it becomes 1 when the remembered method appears in the
                // server list, and stays 0 otherwise so the default is cleared below.
                if (TextUtils.equals(defaultPayMethod, payments.getString(i))) {
                    defaultPaytIndex = 1;
                }
                String paymentMethod = payments.getString(i);
                if (TextUtils.equals(paymentMethod, "weiXinApp"))
                {
                    if (weChatInstalled)
                    {
                        paymentMethods.add(paymentMethod);
                    }
                } else if (TextUtils.equals(paymentMethod, "QQApp"))
                {
                    if (qqInstalled)
                    {
                        paymentMethods.add(paymentMethod);
                    }
                } else if (TextUtils.equals(paymentMethod, "alipay"))
                {
                    // Alipay is offered only when AlipayHelper reports it available for this
                    // context.
                    AlipayHelper.init(getActivity());
                    if (AlipayHelper.getInstance().isAvailable(getContext()))
                    {
                        paymentMethods.add(paymentMethod);
                    }
                } else
                {
                    // All other names, including the QR and crowdfunding methods, are offered
                    // without any check.
                    paymentMethods.add(paymentMethod);
                }
            }

            if (defaultPaytIndex == 0)
            {
                defaultPayMethod = "";
            }

            // With no usable method left, the dialog closes at once.
            if(paymentMethods.size() == 0)
            {
                dismissDialog();
            }
            else {

                for (int i = 0; i < paymentMethods.size(); i++)
                {
                    String payMethod = paymentMethods.get(i);
                    DPPayOptionItemView view = new DPPayOptionItemView(getContext());
                    // With six or more options, the last two go to the collapsible bottom row;
                    // seven options put indices 5 and 6 there. Exactly five options put only index
                    // 4 there, and four or fewer keep every option on top.
                    boolean extraPayOptions = (i >= paymentMethods.size() - 2) && (paymentMethods.size() >= 6);
                    view.setOption(payMethod, payOptionViews.size(), this, extraPayOptions);
                    // When there is no default, the first view created is selected; otherwise only
                    // the view matching the default is selected.
                    if (defaultPayMethod.length() == 0 && payOptionViews.size() == 0)
                    {
                        view.setSelcted(true);
                        selectedPayMethod = payMethod;
                    } else if (TextUtils.equals(defaultPayMethod, payMethod))
                    {
                        view.setSelcted(true);
                        selectedPayMethod = payMethod;
                    }
                    if ((paymentMethods.size() == 5 && i == 4) || extraPayOptions)
                    {
                        llPayMethodBottom.addView(view);
                    } else
                    {
                        // Inserting at childCount - 1 keeps the layout's existing last child after
                        // every added option.
                        llPayMethod.addView(view, llPayMethod.getChildCount() - 1);
                    }
                    payOptionViews.add(view);
                }
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) llPayMethodBottom.getLayoutParams();
                // A single bottom option gets no side margin; two or more get the 16px dimension
                // on each side.
                int padding = llPayMethodBottom.getChildCount() == 1 ? 0 : (int) getResources().getDimension(R.dimen.space_16px);
                params.setMargins(padding, 0, padding, 0);
                llPayMethodBottom.setLayoutParams(params);
                // With no bottom options, the expand control and both of its labels are hidden.
                if (llPayMethodBottom.getChildCount() == 0)
                {
                    viewMorePayMethod.setVisibility(View.GONE);
                    tvMorePayHide.setVisibility(View.GONE);
                    tvMorePayShow.setVisibility(View.GONE);
                }
            }
        } catch (JSONException e)
        {
            e.printStackTrace();
        }
    }

    @OnClick({R.id.iv_close})
    void closeBtn()
    {
        dismissDialog();
    }

    @OnClick({R.id.btn_buy})
    void buyBtn()
    {
        // Nothing happens until an option is selected.
        if ((selectedPayMethod == null) || (selectedPayMethod.length() == 0))
        {
            return;
        }
        // Stored so that the next dialog preselects this method.
        PreferenceUtils.putString("defaultPaymentMethod", selectedPayMethod);
        // Crowdfunding creates no order here. If the server returns no crowdfunding or a finished
        // one, PrepareFundingActivity opens; if it returns an unfinished one, that crowdfunding's
        // URL is opened.
        if (TextUtils.equals(selectedPayMethod, "crowdfunding"))
        {
            Map params = new HashMap();
            params.put("item_type_id", payParams.itemId);
            params.put("num", payParams.quantity);
            params.put("item_type", payParams.itemType);
            // Sends the same rounded total as payAmount, but as a float.
            params.put("price", new BigDecimal(payParams.price).multiply(new BigDecimal(payParams.quantity)).setScale(2, BigDecimal.ROUND_HALF_UP).floatValue());
            postHTTPData("xdpPayment/prepareUserCrowfunding", params, JSONObject.class, true, true, new ApiRequest.SuccessListener()
            {
                @Override
                public void onSuccess(Object object)
                {
                    PrepareGoodsItemRaiseModel model = JsonUtils.getInstance().fromJson(object.toString(), PrepareGoodsItemRaiseModel.class);
                    if ((model.getUserCrowFunding() == null) || (model.getUserCrowFunding().isFinished()))
                    {
                        PrepareFundingActivity.start(getContext(), payParams, model);
                    } else
                    {
                        UrlRouter.open(getContext(), model.getUserCrowFunding().getUrl());
                    }
                }
            });
        } else
        {
            ApiRequest crowfundingService = new ApiRequest(getContext());
            Map params = new HashMap();
            params.put("payment_type", selectedPayMethod);
            // The loading dialog is shown only when the host is a BaseActivity, and both response
            // listeners close it.
            if (getActivity() != null && getActivity() instanceof BaseActivity)
            {
                loadingDialog = LoadingDialog.showLoading((BaseActivity) getActivity(), "", "", true, true);
            }
            String requestUrl;
            // Funding orders send the crowdfunding id and the unit price as money; other items
            // send the rounded total, type, id and quantity as text.
            if (TextUtils.equals(payParams.itemType, "funding"))
            {
                requestUrl = "xdpPayment/createCrowdFundingDetailOrder";
                params.put("crowd_funding_id", payParams.crowdFundingId);
                params.put("money", payParams.price);
            } else
            {
                requestUrl = "xdpPayment/createOrder";
                params.put("price", payAmount);
                params.put("item_type", payParams.itemType);
                params.put("item_type_id", payParams.itemId);
                params.put("num", payParams.quantity + "");
            }
            crowfundingService.post(requestUrl, params, JSONObject.class, false, false, new ApiRequest.SuccessListener()
            {
                @Override
                public void onSuccess(Object object)
                {
                    if (loadingDialog != null)
                    {
                        loadingDialog.dismiss();
                        loadingDialog = null;
                    }
                    JSONObject jsonObject = (JSONObject) object;
                    CreateOrderModel order = JsonUtils.getInstance().fromJson(jsonObject.toString(), CreateOrderModel.class);
                    if (order != null)
                    {
                        orderId = order.getOrderId();
                        // A response without an order id counts as a failure, reported with an
                        // empty message.
                        if (TextUtils.isEmpty(orderId))
                        {
                            if (paymentCallback != null && paymentCallback.get() != null)
                            {
                                paymentCallback.get().onPayFailed("");
                            }
                        } else
                        {
                            // The whole response is passed on because each channel reads different
                            // fields from it.
                            choosePayMethod(selectedPayMethod, object);
                        }
                    }
                }
            }, new ApiRequest.FailListener()
            {
                @Override
                public void onFail(ApiResponse.ErrorInfo error)
                {
                    if (loadingDialog != null)
                    {
                        loadingDialog.dismiss();
                        loadingDialog = null;
                    }
                    if (paymentCallback != null && paymentCallback.get() != null)
                    {
                        // Only funding orders report a creation failure to the callback, but the
                        // dialog closes for every item type.
                        if (TextUtils.equals(payParams.itemType, "funding"))
                        {
                            paymentCallback.get().onPayFailed(error.toString());
                        }
                    }
                    dismissDialog();
                }
            }, true);
        }
    }

    @OnClick({R.id.view_more_pay})
    void clickMorePayMethod()
    {
        // Toggles the bottom row. The two labels swap between VISIBLE and INVISIBLE, so their
        // space stays reserved.
        morePayExpanded = !morePayExpanded;
        llPayMethodBottom.setVisibility(morePayExpanded ? View.VISIBLE : View.GONE);
        tvMorePayShow.setVisibility(morePayExpanded ? View.INVISIBLE : View.VISIBLE);
        tvMorePayHide.setVisibility(!morePayExpanded ? View.INVISIBLE : View.VISIBLE);
    }

    /**
     * Cancels the polling timer and stops event delivery before the normal dismissal.
     */
    @Override
    public void dismiss()
    {
        EventBus.getDefault().unregister(this);
        if (orderCheckTimer != null)
        {
            orderCheckTimer.cancel();
            orderCheckTimer = null;
        }
        super.dismiss();
    }

    /**
     * Also clears orderId, so any later check returns early. It uses dismissAllowingStateLoss so
     * it can run from network or event callbacks after the host has saved its state.
     */
    public void dismissDialog()
    {
        orderId = "";
        EventBus.getDefault().unregister(this);
        if (orderCheckTimer != null)
        {
            orderCheckTimer.cancel();
            orderCheckTimer = null;
        }
        dismissAllowingStateLoss();
    }

    /**
     * Loading spinner for order creation, kept as a field so that either response listener can
     * close it.
     */
    LoadingDialog loadingDialog = null;

    /**
     * Keeps at most one option selected: every view other than the reporting one is deselected.
     * Deselecting the chosen view leaves no method, so buyBtn then does nothing.
     */
    @Override
    public void onOptionChosen(String optionName, int optionIndex, boolean selected)
    {
        if (selected)
        {
            selectedPayMethod = optionName;
        } else
        {
            selectedPayMethod = "";
        }
        for (int i = 0; i < payOptionViews.size(); i++)
        {
            if (i != optionIndex)
            {
                payOptionViews.get(i).setSelcted(false);
            }
        }
    }

    /**
     * Dispatches on the method name; names not listed here, such as crowdfunding, do nothing.
     */
    private void choosePayMethod(String payment, Object responseObject)
    {
        final JSONObject jobj = ((JSONObject) responseObject);
        ZLog.logI(TAG, "choose payment method : " + payment + " for order : " + (TextUtils.isEmpty(orderId) ? "" : orderId));
        switch (payment)
        {
            case "weiXinQuickResponse":
            case "alipayQuickResponse":
            case "QQQuickResponse":
            {
                // QR orders are polled until they expire. expire is in seconds, so with now at
                // 1,000,000 s and expire 300, expireTime becomes 1,000,300 and polling stops after
                // that.
                isQuickPay = true;
                int expire = jobj.optInt("expire");
                expireTime = Calendar.getInstance().getTimeInMillis() / 1000 + expire;
                String codeUrl = jobj.optString("code_url");
                Intent intent = new Intent(getContext(), ScanCodeActivity.class);
                intent.putExtra("ScanCode", codeUrl);
                intent.putExtra("ScanCodeType", payment);
                intent.putExtra("ScanExpireTime", expire);
                getContext().startActivity(intent);
                // The timer is started through a post to the main looper, after the scan screen
                // has been launched.
                new Handler(Looper.getMainLooper()).post(new Runnable()
                {
                    @Override
                    public void run()
                    {
                        startOrderCheckTimer();
                    }
                });
                break;
            }
            case "weiXinApp":
            {
                isQuickPay = false;
                // The SDK success callbacks are empty in every channel; a payment is confirmed
                // only through checkOrder, run by PaymentOrderEvent or the resume check.
                WeChatPayHelper.init(getContext(), "YOUR_WECHAT_APP_ID");
                WeChatPayHelper.getInstance().pay(responseObject.toString(), new WeChatPayHelper.PayListener()
                {
                    @Override
                    public void onSuccess()
                    {

                    }

                    @Override
                    public void onFailed(int wechatErrorCode)
                    {
                        // checkOrder copies orderId into its request before the next line clears
                        // it, so this last check still goes out, while any later check returns
                        // early.
                        checkOrder(true);
                        orderId = "";
                        ZLog.logE(TAG, "wecaht pay failed order_id : " + (TextUtils.isEmpty(orderId) ? "" : orderId) + " error_code : " + wechatErrorCode);
                    }

                    @Override
                    public void onCancel()
                    {
                        checkOrder(true);
                        orderId = "";
                        ZLog.logE(TAG, "wecaht pay cancle");
                    }
                });
                break;
            }
            case "QQApp":
            {
                isQuickPay = false;
                PayManager.init(getContext(), "YOUR_QQ_APP_ID");
                PayManager.getInstance().pay(responseObject.toString(), new PayManager.PayListener()
                {
                    @Override
                    public void onSuccess()
                    {

                    }

                    @Override
                    public void onFailed(String message)
                    {
                        checkOrder(true);
                        orderId = "";
                        ZLog.logE(TAG, "qq pay failed error order_id : " + (TextUtils.isEmpty(orderId) ? "" : orderId) + " message : " + message);
                    }
                });
                break;
            }
            case "alipay":
            {
                isQuickPay = false;
                // Alipay receives only the ali_order_info string, while WeChat and QQ receive the
                // whole response as text.
                AlipayHelper.init(getActivity());
                AlipayHelper.getInstance().pay(jobj.optString("ali_order_info"), new AlipayHelper.PayListener()
                {
                    @Override
                    public void onSuccess()
                    {

                    }

                    @Override
                    public void onFailed(String message)
                    {
                        checkOrder(true);
                        orderId = "";
                        ZLog.logE(TAG, "ali pay failed error order_id : " + (TextUtils.isEmpty(orderId) ? "" : orderId) + " message : " + message);
                    }
                });
                break;
            }
        }
    }

    /**
     * Keeps one timer at most; it checks at once and then every 10 seconds on the Timer's own
     * thread, so checkOrder can run off the main thread.
     */
    private void startOrderCheckTimer()
    {
        if (orderCheckTimer != null)
        {
            return;
        }
        orderCheckTimer = new Timer();
        orderCheckTimer.schedule(new TimerTask()
        {
            @Override
            public void run()
            {
                checkOrder(false);
            }
        }, 0, 10 * 1000);
    }

    /**
     * Any successful response from the check endpoint counts as paid. Each failure calls
     * onPayFailed, including on every timer tick while the order is unpaid, and the flag only
     * decides whether a toast is shown.
     */
    private void checkOrder(final boolean stopTimerOnFailed)
    {
        LogUtils.logWithTag("dppay", "checkOrder");
        if (TextUtils.isEmpty(orderId))
        {
            return;
        }
        long now = Calendar.getInstance().getTimeInMillis() / 1000;

        // Expiry applies only to QR orders; it cancels polling without calling any callback.
        if (now > expireTime && isQuickPay)
        {
            if (orderCheckTimer != null)
            {
                orderCheckTimer.cancel();
                orderCheckTimer = null;
            }
            return;
        }
        ApiRequest checker = new ApiRequest(getContext());
        Map params = new HashMap();
        params.put("order_id", orderId);
        String requestUrl;
        // Funding orders are confirmed at a separate endpoint.
        if (TextUtils.equals(payParams.itemType, "funding"))
        {
            requestUrl = "xdpPayment/checkCrowdFundingOrder";
        } else
        {
            requestUrl = "xdpPayment/checkOrder";
        }

        checker.post(requestUrl, params, JSONObject.class, false, false, new ApiRequest.SuccessListener()
        {
            @Override
            public void onSuccess(Object object)
            {
                // Other screens learn of the payment through DPPaySuccessEvent before the direct
                // callback runs and the dialog closes.
                EventBus.getDefault().post(new DPPaySuccessEvent());
                JSONObject object1 = (JSONObject) object;
                if (paymentCallback != null && paymentCallback.get() != null)
                {
                    paymentCallback.get().onPaySuccess(object1);
                }
                dismissDialog();
            }
        }, new ApiRequest.FailListener()
        {
            @Override
            public void onFail(ApiResponse.ErrorInfo error)
            {
                LogUtils.logWithTag("dppay", "check order error:" + error.toString());
                if (paymentCallback != null && paymentCallback.get() != null)
                {
                    paymentCallback.get().onPayFailed(error.toString());
                }
                if (stopTimerOnFailed)
                {
                    NetworkUtils.getInstance().showToast("付款没有成功呢");
                }
            }
        }, false);
    }

    /**
     * EventBus delivers methods named onEventMainThread on the main thread; a PaymentOrderEvent
     * triggers a check that shows a toast on failure.
     */
    public void onEventMainThread(PaymentOrderEvent event)
    {
        checkOrder(true);
    }

    /**
     * DPPayDialogActivity calls this on every resume; unlike the event-driven check, a failure
     * here shows no toast.
     */
    public void checkOrderAfterResume()
    {
        LogUtils.log("checkOrderAfterResume");
        LogUtils.logWithTag("dppay", "checkOrderAfterResume");
        checkOrder(false);
    }

    /**
     * Tracking only: reports the app returning to the foreground with is_activity "1", while the
     * background handler below sends "0".
     */
    public void onEventMainThread(AppBecomeActivityEvent event)
    {
        LogUtils.log("AppBecomeActivityEvent");
        LogUtils.logWithTag("dppay", "AppBecomeActivityEvent");
        Map map = new HashMap();
        map.put("is_activity", "1");
        EventTracker.track("become_activity", map);
    }

    public void onEventMainThread(AppEnterBackgroundEvent event)
    {
        Map map = new HashMap();
        map.put("is_activity", "0");
        EventTracker.track("become_activity", map);
    }

    /**
     * Forwards a finished crowdfunding to the listener, if it is still referenced, and closes the
     * dialog.
     */
    public void onEventMainThread(FundingCompleteEvent event)
    {
        if (fundingListener != null && fundingListener.get() != null)
        {
            fundingListener.get().onFundingComplete(event);
        }
        dismissDialog();
    }
}
