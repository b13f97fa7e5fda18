/*
 * Shows a payment dialog for one item. It lists the payment methods the device can use and creates
 * an order on the server for the chosen method. It then hands that order to the Alipay, WeChat or
 * QQ app, or opens a QR-code screen. Callers configure it through the ShareBuilder setters before
 * share, since onViewCreated reads payInfo and the channel list. Results come from checkOrder,
 * which a ten-second timer runs for QR payments and the pay callbacks or a PaymentOrderEvent run
 * otherwise; the outcome goes to the weak response callback and closes the dialog. Every dismiss
 * path and onDestroy unregister from the event bus and stop the timer.
 */
package com.ralrelio.share.pay.view;

import unnamed.BaseHttpClient;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.constraint.ConstraintLayout;
import android.text.TextUtils;
import android.view.ContextThemeWrapper;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.ralrelio.component.base.activity.BaseActivity;
import com.ralrelio.component.base.model.event.AppBecomeActivityEvent;
import com.ralrelio.component.base.model.event.AppEnterBackgroundEvent;
import com.ralrelio.component.base.model.event.PaymentOrderEvent;
import com.ralrelio.component.base.widget.button.ScaleButton;
import com.ralrelio.share.api.shareKit.analyticService.IModuleShareAnalyticService;
import com.ralrelio.share.pay.QQCallbackActivity;
import com.ralrelio.share.pay.WXPayCallbackActivity;
import com.ralrelio.share.pay.activity.PrepareFundingActivity;
import com.ralrelio.share.pay.activity.ScanCodeActivity;
import com.ralrelio.share.pay.model.CreateOrderModel;
import com.ralrelio.share.pay.model.PrepareGoodsItemRaiseModel;
import com.ralrelio.share.pay.model.event.DPPaySuccessEvent;
import com.ralrelio.xiaodupi.api.xdpUrl.IModuleXdpUrlService;
import com.ralrelio.zztcp.ZLog;

import java.lang.ref.WeakReference;
import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.util.DensityUtil;

import unnamed.AlipayInstallChecker;
import unnamed.AlipayPayRunnable;
import unnamed.RequestManager;
import unnamed.AutoSizeDialogFragment;
import android.support.v4.app.FragmentActivity;
import unnamed.CrowdFundingResult;
import unnamed.ErrorToaster;
import de.greenrobot.event.EventBus;
import unnamed.JsonConverter;
import unnamed.LayoutWidthCalculator;
import unnamed.LoadingDialog;
import unnamed.AppLogger;
import unnamed.PayLauncher;
import unnamed.SharePlatform;
import unnamed.PreferenceUtils;
import unnamed.QqShareHandler;
import unnamed.R;
import unnamed.ShareBuilder;
import unnamed.ShareParams;
import unnamed.ShareResponseCallback;
import unnamed.ShareResultCallback;
import unnamed.WechatShareHandler;

/**
 * Registered with ARouter under this path, so other modules can get the dialog by path and drive
 * it through the ShareBuilder setters.
 */
@Route(path = "/moduleShare/PayService")
public class DPPayDialog extends AutoSizeDialogFragment implements ShareBuilder, DPPayOptionItemView.OptionSelectListener {
    public static String logTag = "DPPAY";

    @BindView(2131493264)
    TextView tvObjectName;
    @BindView(2131493265)
    TextView tvPrice;
    @BindView(2131493076)
    LinearLayout llPayMethod;
    @BindView(2131493077)
    LinearLayout llPayMethodBottom;
    @BindView(2131493262)
    TextView tvMorePayShow;
    @BindView(2131493261)
    TextView tvMorePayHide;
    @BindView(2131493276)
    View viewMorePayMethod;
    @BindView(2131492917)
    ScaleButton btnBuy;

    /**
     * Option views in the order they were added; each view's index is its position here, which
     * onSelected relies on to clear the others.
     */
    private List<DPPayOptionItemView> optionViews = new ArrayList<>();
    /**
     * Runs checkOrder every ten seconds while a QR-code payment is open; cancelled and nulled on
     * expiry or when the dialog closes.
     */
    Timer pollTimer;
    /**
     * Held weakly, so the caller must keep the callback alive; receives CrowdFundingResult events.
     */
    private WeakReference<ShareResultCallback> eventListener;
    /**
     * Held weakly; gets the order check result as JSON, or error text, with empty text when the
     * server returned no order id.
     */
    private WeakReference<ShareResponseCallback> resultListener;
    /**
     * Payment key of the selected option; null or empty makes buyBtn do nothing.
     */
    private String selectedPayment;
    /**
     * Emptied when the dialog closes and after an app payment fails or is cancelled, which turns
     * later checkOrder calls into no-ops.
     */
    private String orderId;
    /**
     * Epoch seconds at which the current QR-code order expires.
     */
    private long orderExpireTime;
    /**
     * Expected to be a JSON array string of payment keys.
     */
    private String paymentMethodsJson;
    /**
     * Total price as String.valueOf of a float, sent when creating a plain order; a total of 30
     * gives 30.0 here while the dialog shows 30.00.
     */
    private String priceText;
    private ShareParams payInfo;
    private boolean morePayExpanded;
    // 正在调用微信或QQ扫码付款，直到订单过期
    private boolean scanCodePending;
    /**
     * Set only when the host is a BaseActivity; dismissed and nulled in both createOrder
     * callbacks.
     */
    LoadingDialog loadingDialog = null;

    @Override
    protected final int getLayoutId() {
        return R.layout.dialog_dppay_option;
    }

    @Override
    protected final boolean isDismissOnTouchOutside() {
        return false;
    }

    @Override
    protected final boolean isBlurEnabled() {
        return false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Style 0 is DialogFragment.STYLE_NORMAL, so only the theme changes the look.
        setStyle(0, R.style.DialogTheme);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // payInfo must already be set through setShareParams. An unknown item only shows a toast:
        // the dialog is not registered on the bus and gets no options, so buying does nothing.
        if (TextUtils.equals(payInfo.type, "unknown")) {
            ErrorToaster.INSTANCE.show("未知商品不能购买噢~");
            return;
        }
        // Back and outside taps cannot cancel, so the close button or an order outcome ends the
        // dialog.
        getDialog().setCanceledOnTouchOutside(false);
        getDialog().setCancelable(false);
        getDialog().getWindow().setGravity(Gravity.CENTER);
        // Undone in dismiss, dismissAllowingStateLoss and onDestroy.
        EventBus.getDefault().register(this);

        // Funding and custom items show the bare name, and a custom item may label the button with
        // its link text; other items get a purchase prefix.
        if (TextUtils.equals(payInfo.type, "funding")) {
            tvObjectName.setText(payInfo.name);
            btnBuy.setText("去支付");
        } else if (TextUtils.equals(payInfo.type, "custom")) {
            tvObjectName.setText(payInfo.name);
            if (!TextUtils.isEmpty(payInfo.link)) {
                btnBuy.setText(payInfo.link);
            } else {
                btnBuy.setText("去支付");
            }
        } else {
            tvObjectName.setText("购买" + payInfo.name);
            btnBuy.setText("购 买");
        }

        // Total is price times count, rounded half-up to two places and turned into a float: price
        // 9.99 and count 3 give 29.97. The display uses two fixed decimals, while priceText keeps
        // the float's own string.
        BigDecimal bigDecimal = new BigDecimal(payInfo.price);
        BigDecimal bigCount = new BigDecimal(payInfo.count);
        float totalPrice = bigDecimal.multiply(bigCount).setScale(2, BigDecimal.ROUND_HALF_UP).floatValue();
        priceText = String.valueOf(totalPrice);
        DecimalFormat decimalFormat = new DecimalFormat("0.00");
        tvPrice.setText(decimalFormat.format(totalPrice));
        btnBuy.setTextColor(getContext().getResources().getColor(R.color.white));
        btnBuy.setTextSize(1, 18);
        loadPaymentOptions();

    }

    private void loadPaymentOptions() {
        // The method last used in buyBtn becomes the default if it is still offered.
        String defaultMethod = PreferenceUtils.get("defaultPaymentMethod", "");
        String paymentListStr = PreferenceUtils.get("paymentList", "");
        try {
            // A channel list given through setChannel replaces the stored list.
            JSONArray paymentList = new JSONArray(TextUtils.isEmpty(paymentMethodsJson) ? paymentListStr : paymentMethodsJson);

            Context context = getContext();
            QqShareHandler qqHandler = new QqShareHandler(getContext());
            // QqShareHandler needs an Activity; when the context is a theme wrapper rather than an
            // Activity, its base context is cast instead.
            if (!(context instanceof Activity) && context instanceof ContextThemeWrapper) {
                qqHandler.setActivity((Activity) ((ContextThemeWrapper) context).getBaseContext());
            } else {
                qqHandler.setActivity((Activity) context);
            }

            boolean qqInstalled = qqHandler.isInstalled();
            boolean wechatInstalled = new WechatShareHandler(getContext()).isInstalled();

            // A saved default for an app that is no longer installed is dropped, so the first
            // option gets selected.
            if (!wechatInstalled && TextUtils.equals(defaultMethod, "weiXinApp")) {
                defaultMethod = "";
            }
            if (!qqInstalled && TextUtils.equals(defaultMethod, "QQApp")) {
                defaultMethod = "";
            }
            List<String> methodList = new ArrayList<>();

            boolean defaultExists = false;
            // Keeps the list's order, adding WeChat and QQ app payment only when those apps are
            // installed and any other key as is; defaultExists is tested against the raw list,
            // before filtering.
            for (int i = 0; i < paymentList.length(); i++) {
                if (TextUtils.equals(defaultMethod, paymentList.getString(i))) {
                    defaultExists = true;
                }
                final String paymentWay = paymentList.getString(i);
                if (TextUtils.equals(paymentWay, "weiXinApp")) {
                    if (wechatInstalled) {
                        methodList.add(paymentWay);
                    }
                } else if (TextUtils.equals(paymentWay, "QQApp")) {
                    if (qqInstalled) {
                        methodList.add(paymentWay);
                    }
                } else if (TextUtils.equals(paymentWay, "alipay")) {
                    Activity act = getActivity();
                    boolean installedFlag;
                    // The switch is on the Alipay constant, so Alipay is offered only when the
                    // Alipay app is reported installed.
                    switch (SharePlatform.ALIPAY) {
                        case WECHAT:
                            WechatShareHandler wechatHandler = new WechatShareHandler(act.getApplicationContext());
                            installedFlag = wechatHandler.isInstalled();
                            break;
                        case QQ:
                            QqShareHandler qqChecker = new QqShareHandler(act.getApplicationContext());
                            qqChecker.setActivity(act);
                            installedFlag = qqChecker.isInstalled();
                            break;
                        case ALIPAY:
                            installedFlag = AlipayInstallChecker.isInstalled(act.getApplicationContext());
                            break;
                        default:
                            installedFlag = false;
                            break;
                    }

                    if (installedFlag) {
                        methodList.add(paymentWay);
                    }
                } else {
                    methodList.add(paymentWay);
                }
            }
            // A default missing from the list falls back to the first option.
            if (!defaultExists) {
                defaultMethod = "";
            }

            // With no usable method the dialog closes at once.
            if (methodList.size() == 0) {
                getPageName();
                return;
            }
            for (int i = 0; i < methodList.size(); i++) {
                String paymentWay = methodList.get(i);
                DPPayOptionItemView optionView = new DPPayOptionItemView(getContext());

                // With six or more methods the last two form the bottom row, at half width and
                // without a check mark; with seven methods, indices 5 and 6 go there.
                boolean bottomRow = i >= methodList.size() - 2 && methodList.size() >= 6;
                // This is the view's future position in optionViews, since each view is appended
                // at the end of the loop.
                int optionCount = optionViews.size();
                // An empty key still gets a view and a slot but no icon, name, listener or sizing.
                if (!TextUtils.isEmpty(paymentWay)) {
                    ConstraintLayout.LayoutParams p = (ConstraintLayout.LayoutParams) optionView.space2.getLayoutParams();
                    int[] measure = LayoutWidthCalculator.measure(optionView.ivIcon);
                    // Puts space2 at half the measured icon height, less one dp.
                    p.topMargin = (measure[1] - DensityUtil.dip2px(1.0F)) / 2;
                    optionView.space2.setLayoutParams(p);
                    optionView.payType = paymentWay;
                    optionView.listener = this;
                    optionView.index = optionCount;

                    optionView.setSelcted(optionView.selected);
                    optionView.ivIcon.setBackgroundResource(DPPayOptionItemView.getPayIcon(paymentWay));
                    optionView.tvName.setText(DPPayOptionItemView.getPayName(paymentWay));

                    ConstraintLayout.LayoutParams lp = (ConstraintLayout.LayoutParams) optionView.ivBg.getLayoutParams();
                    if (bottomRow) {
                        optionView.ivCheckState.setVisibility(View.GONE);
                        lp.width = (int) ((optionView.getResources().getDimension(R.dimen.dp_pay_dialog_item_width) - optionView.getResources().getDimension(R.dimen.accurate_8dp)) / 2);
                        lp.setMargins((int) (optionView.getResources().getDimension(R.dimen.accurate_4dp)), 0, ((int) (optionView.getResources().getDimension(R.dimen.accurate_4dp))), 0);
                    } else {
                        optionView.ivCheckState.setVisibility(View.VISIBLE);
                        lp.width = ((int) optionView.getResources().getDimension(R.dimen.dp_pay_dialog_item_width));
                        lp.setMargins((int) (optionView.getResources().getDimension(R.dimen.accurate_8dp)), 0, ((int) (optionView.getResources().getDimension(R.dimen.accurate_8dp))), 0);
                    }
                    optionView.ivBg.setLayoutParams(lp);
                }

                // With no default the first view is selected, otherwise the view matching the
                // default; this sets the state directly, without going through onSelected.
                if (defaultMethod.length() == 0 && optionViews.size() == 0) {
                    optionView.setSelcted(true);
                    selectedPayment = paymentWay;

                } else if (TextUtils.equals(defaultMethod, paymentWay)) {
                    optionView.setSelcted(true);
                    selectedPayment = paymentWay;
                }

                // With exactly five methods the fifth sits alone in the bottom row at full width.
                // Top-row views are inserted before the last existing child of llPayMethod, so
                // that child stays at the end.
                if ((methodList.size() == 5 && i == 4) || bottomRow) {
                    llPayMethodBottom.addView(optionView);
                } else {
                    llPayMethod.addView(optionView, llPayMethod.getChildCount() - 1);
                }

                optionViews.add(optionView);
            }

            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) llPayMethodBottom.getLayoutParams();
            // A single bottom-row view gets no side margin; two or more get 4dp on each side.
            int margin = llPayMethodBottom.getChildCount() == 1 ? 0 : ((int) getResources().getDimension(R.dimen.accurate_4dp));
            lp.setMargins(margin, 0, margin, 0);
            llPayMethodBottom.setLayoutParams(lp);

            // Without a bottom row, the more-methods toggle and both its labels are hidden.
            if (llPayMethodBottom.getChildCount() == 0) {
                viewMorePayMethod.setVisibility(View.GONE);
                tvMorePayHide.setVisibility(View.GONE);
                tvMorePayShow.setVisibility(View.GONE);
            }
        } catch (JSONException e) {
            // A malformed list leaves the dialog with whatever options were added before the
            // failure.
            e.printStackTrace();
        }

    }

    @OnClick(2131492918)
    void closeBtn() {
        // Clears orderId while closing, so a check that is already queued finds no order.
        getPageName();
    }

    @OnClick(2131492917)
    void buyBtn() {
        if (selectedPayment == null || selectedPayment.length() == 0) {
            return;
        }
        // Remembered as the default before any request, even if the order then fails.
        PreferenceUtils.put("defaultPaymentMethod", selectedPayment);
        // Crowdfunding creates no order here. The server prepares the user's crowdfunding; an
        // unfinished one opens its page through the XdpUrl service, otherwise
        // PrepareFundingActivity starts. The dialog stays open.
        if (TextUtils.equals(selectedPayment, "crowdfunding")) {
            Map<String, Object> params = new HashMap<>();
            params.put("item_type_id", payInfo.id);
            params.put("num", payInfo.count);
            params.put("item_type", payInfo.type);
            BigDecimal bigDecimal = new BigDecimal(payInfo.price);
            BigDecimal bigCount = new BigDecimal(payInfo.count);
            float totalPrice = bigDecimal.multiply(bigCount).setScale(2, BigDecimal.ROUND_HALF_UP).floatValue();
            params.put("price", totalPrice);
            postHTTPData("xdpPayment/prepareUserCrowfunding", params, JSONObject.class, true, true, new RequestManager.DataCallback() {
                @Override
                public void onData(Object apiData) {
                    PrepareGoodsItemRaiseModel model = JsonConverter.Holder.INSTANCE.fromJson(apiData.toString(), PrepareGoodsItemRaiseModel.class);
                    if (model.getUserCrowFunding() != null && !model.getUserCrowFunding().isFinished()) {
                        ((IModuleXdpUrlService) ARouter.getInstance().build("/moduleXdpAndroid/XdpUrlService").navigation()).openUrl(DPPayDialog.this.getContext(), model.getUserCrowFunding().getUrl());
                    } else {
                        //准备好支持金额 去支持
                        PrepareFundingActivity.launch(getContext(), payInfo, model);
                    }
                }
            });
            return;
        }
        RequestManager tempRequest = new RequestManager(this.getContext());
        Map<String, Object> tempHashMap = new HashMap<>();
        tempHashMap.put("payment_type", selectedPayment);
        if (getActivity() != null && getActivity() instanceof BaseActivity) {
            loadingDialog = LoadingDialog.showLoading((BaseActivity) getActivity(), "", "", true);
        }
        String apiUrl = "xdpPayment/createOrder";
        // Endpoint and parameters depend on the item type; payment_type is put in first.
        if (TextUtils.equals(payInfo.type, "funding")) {
            // Funding orders reuse description as the crowd funding id and send the unit price as
            // money.
            apiUrl = "xdpPayment/createCrowdFundingDetailOrder";
            tempHashMap.put("crowd_funding_id", payInfo.description);
            tempHashMap.put("money", payInfo.price);
        } else if (TextUtils.equals(payInfo.type, "custom")) {
            // Custom items take the endpoint from shareTitle and extra parameters from imageUrl,
            // parsed as a JSON object whose values are all sent as strings; a parse failure leaves
            // them out.
            apiUrl = payInfo.shareTitle;
            try {
                JSONObject obj = new JSONObject(payInfo.imageUrl);
                Iterator<String> it = obj.keys();
                while (it.hasNext()) {
                    String key = String.valueOf(it.next());
                    Object value = obj.optString(key);
                    tempHashMap.put(key, value);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            if (tempHashMap.size() == 0) {
                ErrorToaster.INSTANCE.show("初始化参数失败");
                return;
            }
        } else {
            // Plain items send the rounded total from priceText plus type, id and count.
            tempHashMap.put("price", priceText);
            tempHashMap.put("item_type", payInfo.type);
            tempHashMap.put("item_type_id", payInfo.id);
            tempHashMap.put("num", "" + payInfo.count);
        }
        tempRequest.postHTTPData(apiUrl, tempHashMap, JSONObject.class, false, false, new RequestManager.DataCallback() {
            @Override
            public void onData(Object apiData) {
                if (loadingDialog != null) {
                    loadingDialog.dismiss();
                    loadingDialog = null;
                }
                JSONObject res = (JSONObject) apiData;
                CreateOrderModel model = JsonConverter.Holder.INSTANCE.fromJson(res.toString(), CreateOrderModel.class);
                // An unparsable response leaves the dialog open with nothing started.
                if (model == null) {
                    return;
                }
                orderId = model.getOrderId();
                // A response without an order id is reported as empty text, and the dialog stays
                // open.
                if (TextUtils.isEmpty(orderId)) {
                    if (resultListener != null && resultListener.get() != null) {
                        resultListener.get().onTextResponse("");
                    }
                    return;
                }

                String payChannel = selectedPayment;
                ZLog.logI(logTag, "choose payment method : " + payChannel +
                        " for order : " + (TextUtils.isEmpty(orderId) ? "" : orderId));
                // Alipay gets only ali_order_info, while the WeChat and QQ handlers get the whole
                // response JSON.
                switch (payChannel) {
                    case "alipay":
                        startPay(SharePlatform.ALIPAY, res.optString("ali_order_info"));
                        break;
                    case "alipayQuickResponse":
                    case "QQQuickResponse":
                    case "weiXinQuickResponse":
                        // QR-code methods mark the order pending and set its expiry from the
                        // expire seconds: now 1000 and expire 300 give 1300.
                        scanCodePending = true;
                        int expire = res.optInt("expire");
                        orderExpireTime = (Calendar.getInstance().getTimeInMillis() / 1000) + expire;
                        String codeUrl = res.optString("code_url");

                        Intent intent = new Intent(getContext(), ScanCodeActivity.class);
                        intent.putExtra("ScanCode", codeUrl);
                        intent.putExtra("ScanCodeType", payChannel);
                        intent.putExtra("ScanExpireTime", expire);
                        getContext().startActivity(intent);

                        // Created on the main looper, and none is created while one exists. It
                        // checks at once, then every 10000 ms on the timer's own thread.
                        new Handler(Looper.getMainLooper()).post(new Runnable() {
                            @Override
                            public void run() {
                                if (pollTimer == null) {
                                    pollTimer = new Timer();
                                    pollTimer.schedule(new TimerTask() {
                                        @Override
                                        public void run() {
                                            checkOrder(false);
                                        }
                                    }, 0, 10000);
                                }
                            }
                        });
                        break;
                    case "weiXinApp":
                        startPay(SharePlatform.WECHAT, res.toString());
                        break;
                    case "QQApp":
                        startPay(SharePlatform.QQ, res.toString());
                        break;
                    // An unrecognised key creates the order but starts no payment.
                    default:
                        break;
                }
            }
        }, new RequestManager.ErrorCallback() {
            @Override
            public void onError(BaseHttpClient.RequestError error) {
                if (loadingDialog != null) {
                    loadingDialog.dismiss();
                    loadingDialog = null;
                }
                // Error text goes to the callback only for funding items, but every request error
                // closes the dialog.
                if (resultListener != null && resultListener.get() != null && TextUtils.equals(payInfo.type, "funding"))
                    resultListener.get().onTextResponse(error.toString());
                getPageName();
            }
        }, true);
    }

    @OnClick(2131493276)
    void clickMorePayMethod() {
        // Each tap flips the bottom row between shown and gone and swaps which of the show and
        // hide labels is visible.
        morePayExpanded = !morePayExpanded;
        llPayMethodBottom.setVisibility(morePayExpanded ? View.VISIBLE : View.GONE);
        tvMorePayShow.setVisibility(morePayExpanded ? View.INVISIBLE : View.VISIBLE);
        tvMorePayHide.setVisibility(!morePayExpanded ? View.INVISIBLE : View.VISIBLE);
    }

    @Override
    public void dismiss() {
        // Unregisters, stops polling and drops the option views before the fragment goes away.
        EventBus.getDefault().unregister(this);
        optionViews.clear();
        if (pollTimer != null) {
            pollTimer.cancel();
            pollTimer = null;
        }
        super.dismiss();
    }

    @Override
    public final void dismissAfter(int millis) {
        super.dismissAfter(millis);
    }

    public final void getPageName() {
        // Clearing orderId first makes any later checkOrder call return at once.
        orderId = "";
        dismissAllowingStateLoss();
    }

    @Override
    public void dismissAllowingStateLoss() {
        // Same cleanup as dismiss, for closes that may happen after the host has saved its state.
        EventBus.getDefault().unregister(this);
        if (pollTimer != null) {
            pollTimer.cancel();
            pollTimer = null;
        }
        optionViews.clear();
        super.dismissAllowingStateLoss();
    }

    /**
     * Back (the dialog's cancel) and the host's destroy end the fragment without the dismiss
     * overrides, so the event bus and the poll timer are stopped here as well.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if (pollTimer != null) {
            pollTimer.cancel();
            pollTimer = null;
        }
    }

    @Override
    public final void onSelected(String paymentMethod, int index, boolean selected) {
        // Unselecting the chosen option leaves no payment, so buyBtn does nothing until another
        // option is picked.
        if (selected) {
            selectedPayment = paymentMethod;
        } else {
            selectedPayment = "";
        }
        // Every other option is cleared by index, so only the tapped one can stay selected.
        for (int i = 0; i < optionViews.size(); i++) {
            if (i != index) {
                DPPayOptionItemView optionView = optionViews.get(i);
                optionView.setSelcted(false);
            }
        }
    }

    private void startPay(SharePlatform payType, String payInfo) {
        // App payments are not QR codes, so the expiry test in checkOrder stops applying.
        scanCodePending = false;
        FragmentActivity activity = getActivity();
        PayLauncher launcher = new PayLauncher(activity);
        launcher.payType = payType;
        // Failure and cancel still check the order with a toast, then clear orderId; checkOrder
        // builds its parameters before that clear, so it uses the current id. No success hook
        // exists here; onEventMainThread(PaymentOrderEvent) also runs checkOrder(true).
        PayLauncher.PayCallback payCallback = new PayLauncher.PayCallback() {
            @Override
            public void onError(String error) {
                checkOrder(true);
                orderId = "";
                ZLog.logE(logTag, payType.getDisplayName() + " pay failed " +
                        "order_id : " + (TextUtils.isEmpty(orderId) ? "" : orderId) +
                        " error_message : " + error);
            }

            @Override
            public void onCancel() {
                checkOrder(true);
                orderId = "";
                ZLog.logE(logTag, payType.getDisplayName() + " pay cancel");
            }
        };
        // Nothing starts if the host activity has already been collected.
        if (launcher.activityRef.get() != null) {
            switch (launcher.payType) {
                case QQ:
                    QQCallbackActivity.startQQPay(launcher.activityRef.get(), payInfo, payCallback);
                    break;
                case WECHAT:
                    WXPayCallbackActivity.startWXPay(launcher.activityRef.get(), payInfo, payCallback);
                    break;
                case ALIPAY: {
                    AlipayInstallChecker alipayPay = new AlipayInstallChecker();
                    Activity payActivity = launcher.activityRef.get();
                    alipayPay.activityRef = new WeakReference<>(payActivity);
                    alipayPay.payCallback = payCallback;
                    // The Alipay call runs on its own new thread rather than the caller's.
                    AlipayPayRunnable payRunnable = new AlipayPayRunnable(alipayPay, payInfo);
                    new Thread(payRunnable).start();
                    break;
                }
                default:
                    break;
            }
        }
    }

    /**
     * Asks the server whether the current order is paid. Timer ticks pass false, so repeated
     * failures show no toast; the other callers pass true.
     */
    final void checkOrder(boolean showError) {
        AppLogger.debug("dppay", "checkOrder");
        if (TextUtils.isEmpty(orderId)) {
            return;
        }

        // A pending QR-code order past its expiry stops the poller instead of sending a request;
        // expiry 1300 and now 1301 stop it.
        if (Calendar.getInstance().getTimeInMillis() / 1000 > orderExpireTime && scanCodePending) {
            if (pollTimer != null) {
                pollTimer.cancel();
                pollTimer = null;
            }
            return;
        }
        RequestManager request = new RequestManager(getContext());
        Map<String, Object> hashMap = new HashMap<>();
        hashMap.put("order_id", orderId);
        String payApi = "xdpPayment/checkOrder";
        // Funding items use the crowd funding check; other items use shareContent as the endpoint
        // when it is set, else the plain check.
        if (TextUtils.equals(payInfo.type, "funding")) {
            payApi = "xdpPayment/checkCrowdFundingOrder";
        } else if (!TextUtils.isEmpty(payInfo.shareContent)) {
            payApi = payInfo.shareContent;
        }
        request.postHTTPData(payApi, hashMap, JSONObject.class, false, false,
                new RequestManager.DataCallback() {
                    @Override
                    public void onData(Object apiData) {
                        // Any successful response counts as paid: the success event is posted, the
                        // JSON goes to the response callback and the dialog closes.
                        EventBus.getDefault().post(new DPPaySuccessEvent());
                        JSONObject result = (JSONObject) apiData;
                        if (resultListener != null && resultListener.get() != null) {
                            resultListener.get().onJsonResponse(result);
                        }
                        getPageName();
                    }
                },
                new RequestManager.ErrorCallback() {
                    @Override
                    public void onError(BaseHttpClient.RequestError error) {
                        // A failure is reported every time, but the dialog and the poller keep
                        // running.
                        AppLogger.debug("dppay", "check order error:" + error.toString());
                        if (resultListener != null && resultListener.get() != null) {
                            resultListener.get().onTextResponse(error.toString());
                        }
                        if (showError)
                            ErrorToaster.INSTANCE.show("付款没有成功呢");
                    }
                },
                false
        );
    }

    /**
     * greenrobot EventBus delivers onEventMainThread handlers on the main thread while the dialog
     * is registered; each PaymentOrderEvent checks the current order.
     */
    public void onEventMainThread(PaymentOrderEvent orderEvent) {
        checkOrder(true);
    }


    /**
     * Foreground and background events are sent to the analytics service as become_activity, with
     * is_activity 1 or 0.
     */
    public void onEventMainThread(AppBecomeActivityEvent event) {
        AppLogger.info("AppBecomeActivityEvent");
        AppLogger.debug("dppay", "AppBecomeActivityEvent");
        Map<String, String> paramDic = new HashMap<>();
        paramDic.put("is_activity", "1");
        ((IModuleShareAnalyticService) ARouter.getInstance().build("/moduleShare/AnalyticService").navigation()).trackEventWithParams("become_activity", paramDic);
    }

    public void onEventMainThread(final AppEnterBackgroundEvent event) {
        Map<String, String> paramDic = new HashMap<>();
        paramDic.put("is_activity", "0");
        ((IModuleShareAnalyticService) ARouter.getInstance().build("/moduleShare/AnalyticService").navigation()).trackEventWithParams("become_activity", paramDic);
    }

    /**
     * A crowdfunding result goes to the result callback, then the dialog closes.
     */
    public void onEventMainThread(CrowdFundingResult cfResult) {
        if (eventListener != null && eventListener.get() != null)
            eventListener.get().onResult(cfResult);
        getPageName();
    }

    @Override
    public final ShareBuilder setShareParams(ShareParams info) {
        // Must be called before the view is created, since onViewCreated reads it.
        this.payInfo = info;
        return this;
    }

    @Override
    public final ShareBuilder setChannel(String channel) {
        this.paymentMethodsJson = channel;
        return this;
    }

    @Override
    public final ShareBuilder setResponseCallback(ShareResponseCallback callback) {
        // Wrapped weakly, so the caller has to keep the callback alive.
        this.resultListener = new WeakReference<>(callback);
        return this;
    }

    @Override
    public final ShareBuilder setResultCallback(ShareResultCallback callback) {
        this.eventListener = new WeakReference<>(callback);
        return this;
    }

    @Override
    public final void share(FragmentActivity activity) {
        // Shown through DPPayDialogActivity rather than attached directly to the given activity.
        DPPayDialogActivity.start(activity, this);
    }
}
