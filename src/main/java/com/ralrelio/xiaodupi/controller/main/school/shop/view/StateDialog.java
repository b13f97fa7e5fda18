/*
 * Shows a dialog for one shop order, loaded by channel id, and lets the viewer act on it according
 * to the order status and whether they are the buyer. onViewCreated posts a request, and its
 * callback stores the order, counterpart, role, reputation and rating models, then picks which
 * buttons and rating rows to show and how to style them. clickLeft and clickRight switch on the
 * same status and role to cancel, ship, report, confirm receipt or send a -1/1 rating through
 * saveComment. Each successful request posts an OrderUpdateEvent, shows a toast, dismisses the
 * dialog and flags the shop screens for refresh. channelId must be set before the view is created,
 * and the click handlers depend on the order having loaded.
 */
package com.ralrelio.xiaodupi.controller.main.school.shop.view;

import android.support.v4.app.FragmentTransaction;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ralrelio.component.base.model.IModel;
import com.ralrelio.component.base.model.base.UserInfo;
import com.ralrelio.component.base.widget.RoundedAvatarView;
import com.ralrelio.component.base.widget.button.DPImgButton;
import com.ralrelio.xiaodupi.controller.main.school.shop.MyShopActivity;
import com.ralrelio.xiaodupi.controller.main.school.shop.OtherShopActivity;
import com.ralrelio.xiaodupi.controller.main.school.shop.ShopActivity;
import com.ralrelio.xiaodupi.model.event.OrderUpdateEvent;
import com.ralrelio.xiaodupi.model.shop.Order;
import com.ralrelio.xiaodupi.model.shop.OrderComments;
import com.ralrelio.xiaodupi.model.shop.ShopInfo;
import com.ralrelio.xiaodupi.view.dialog.BaseTipsDialog;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import unnamed.BaseDialogFragment;
import unnamed.RequestManager;
import unnamed.DateFormatter;
import unnamed.ScreenUtils;
import unnamed.ToastUtils;
import unnamed.R;
import unnamed.ContactNameUtils;
import unnamed.ViewSizeUtils;
import unnamed.UserNavigator;
import de.greenrobot.event.EventBus;

/**
 * Dialog fragment whose state comes entirely from one server response; the host only supplies
 * channelId and optionally dismissCallback2.
 */
public class StateDialog extends BaseDialogFragment {

    @BindView(R.id.text_order_state)
    TextView orderStateText;
    @BindView(R.id.text_product_num)
    TextView productCountText;
    @BindView(R.id.text_status_title)
    TextView statusTitle;
    @BindView(R.id.text_status_time)
    TextView statusTimeText;
    @BindView(R.id.layout_avatar)
    RoundedAvatarView avatarView;
    @BindView(R.id.view_grade)
    GradeView gradeView;
    @BindView(R.id.text_order_time)
    TextView orderTimeText;
    @BindView(R.id.linear_layout_comment_order)
    LinearLayout orderCommentLayout;
    @BindView(R.id.image_comment_order)
    ImageView orderCommentImg;
    @BindView(R.id.linear_layout_comment_user)
    LinearLayout userCommentLayout;
    @BindView(R.id.image_comment_user)
    ImageView useCommentImg;
    @BindView(R.id.text_user_name)
    TextView userNameText;
    @BindView(R.id.text_price)
    TextView priceText;
    @BindView(R.id.text_reputation_info)
    TextView reputationInfo;
    @BindView(R.id.image_reputation) ImageView reputationImg;
    @BindView(R.id.btn_left)
    DPImgButton leftBtn;
    @BindView(R.id.btn_right)
    DPImgButton rightBtn;
    @BindView(R.id.linear_layout_status_time)
    LinearLayout sendTimeLayout;
    @BindView(R.id.text_product_name) TextView productNameText;
    @BindView(R.id.layout_content)
    RelativeLayout contentLayout;

    /**
     * Set by the caller before the dialog is shown; if it is null no request is sent and every
     * view keeps its layout defaults. Events and saveComment send this value, while cancel, ship
     * and receive send order.id as channel_id.
     */
    public String channelId = null;
    /**
     * Stays null until the request callback runs, so the click handlers, which switch on
     * order.status, rely on the load having finished.
     */
    Order order;
    private UserInfo userInfo;
    /**
     * Read from "is_buy_user"; it chooses endpoints, button labels, which party's name and
     * reputation are shown, and where a tap on the content leads.
     */
    boolean isBuyer;
    /**
     * Built from "user_rate_info"; it supplies the counterpart's uid and name, the shop id opened
     * by clickLayout, and the score that drives the grade view and level text.
     */
    private ShopInfo shopInfo;
    /**
     * Its user_rate and order values of -1 or 1 select the rating images; any other value leaves
     * the image from the layout.
     */
    private OrderComments orderComments;

    @Override
    protected final int getLayoutId() {
        return R.layout.dialog_state;
    }

    @Override
    protected final boolean isDismissOnTouchOutside() {
        return true;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The fraction is of the screen width, so a 1000-pixel-wide screen gives an 800-pixel
        // dialog normally and a 500-pixel one on a wide screen.
        if (!ScreenUtils.isWideScreen(getActivity())) {
            ViewSizeUtils.setSizeByScreenWidth(contentLayout,0.8f,-1);
        }else {
            ViewSizeUtils.setSizeByScreenWidth(contentLayout,0.5f,-1);
        }
        if (channelId != null) {
            Map<String, Object> paramMap = new HashMap<>();
            paramMap.put("channel_id", channelId);
            postHTTPData("xdpStore/getStoreOrderInfo", paramMap, JSONObject.class, true, true, new RequestManager.DataCallback() {
                @Override
                public void onData(Object resultObject) {
                    JSONObject jsonObject = (JSONObject) resultObject;

                    JSONObject orderJson = IModel.optJSONObject(jsonObject, "order_info");
                    order = new Order(orderJson);

                    JSONObject userAvaterJson = IModel.optJSONObject(jsonObject, "user_info");
                    userInfo = new UserInfo(userAvaterJson);

                    isBuyer = IModel.optBoolean(jsonObject, "is_buy_user");

                    JSONObject userArrangeJson = IModel.optJSONObject(jsonObject, "user_rate_info");
                    shopInfo = new ShopInfo(userArrangeJson);

                    JSONObject orderCommentsJson = IModel.optJSONObject(jsonObject, "order_comment");
                    orderComments = new OrderComments(orderCommentsJson);
                    // All models are stored before this check, but views are only touched while
                    // the fragment is attached; a response that arrives after dismissal would
                    // otherwise update detached views and call getContext with no host.
                    if (!isAdded()) {
                        return;
                    }
                    productNameText.setText(order.productInfo.name);
                    productCountText.setText(order.num + "");
                    priceText.setText(String.valueOf(order.productInfo.price));
                    orderStateText.setText(StateButton.getStatusText(order,getContext()));
                    orderStateText.setTextColor(Color.parseColor(StateButton.getStatusColor(order.status)));
                    statusTitle.setText(StateButton.getTimeLabel(order));
                    orderTimeText.setText(DateFormatter.format(order.orderDate, false));
                    statusTimeText.setText(DateFormatter.format(order.statusDate, false));
                    avatarView.setUserInfo(userInfo);
                    // A buyer sees the seller's name, preferring a remark through
                    // ContactNameUtils; a seller sees the buyer's nickname.
                    userNameText.setText(isBuyer ? ContactNameUtils.getRemarkOrDefault(shopInfo.uid, shopInfo.name) : userInfo.nickName);
                    reputationImg.setImageResource(isBuyer ? R.drawable.shop_reputation : R.drawable.buyer_reputation);

                    // whether the buttons are shown as the rating (poop / star / flower) buttons
                    boolean starComment = false;

                    // INVISIBLE rather than GONE keeps the row's space, so the layout does not
                    // shift in the "paid" state.
                    sendTimeLayout.setVisibility(order.status.equals("paid") ? View.INVISIBLE : View.VISIBLE);
                    // Sets visibility per status; button texts are set here only for "paid" and
                    // "sent", and otherwise come from the starComment styling below or the layout.
                    // "reported", "resolved" and "canceled" leave the rating rows as the layout
                    // has them, and an unlisted status changes nothing.
                    switch (order.status) {
                        // A buyer may only cancel; a seller may cancel or confirm shipment, and
                        // clickRight also ignores the buyer here.
                        case "paid":
                            leftBtn.setVisibility(View.VISIBLE);
                            rightBtn.setVisibility(isBuyer ? View.GONE : View.VISIBLE);
                            orderCommentLayout.setVisibility(View.GONE);
                            userCommentLayout.setVisibility(View.GONE);
                            leftBtn.setText("取消订单");
                            rightBtn.setText("确认发货");
                            break;
                        // The buyer has already rated, so only the seller gets rating buttons and
                        // the buyer's buttons stay invisible; the buyer's order rating is shown.
                        case "buy_commented":
                            leftBtn.setVisibility(isBuyer ? View.INVISIBLE : View.VISIBLE);
                            rightBtn.setVisibility(isBuyer ? View.INVISIBLE : View.VISIBLE);
                            orderCommentLayout.setVisibility(View.VISIBLE);
                            userCommentLayout.setVisibility(View.GONE);
                            starComment = !isBuyer;
                            break;
                        // Mirror of "buy_commented": the seller has rated the buyer, so only the
                        // buyer gets rating buttons and the seller's rating row is shown.
                        case "sell_commented":
                            leftBtn.setVisibility(isBuyer ? View.VISIBLE : View.INVISIBLE);
                            rightBtn.setVisibility(isBuyer ? View.VISIBLE : View.INVISIBLE);
                            orderCommentLayout.setVisibility(View.GONE);
                            userCommentLayout.setVisibility(View.VISIBLE);
                            starComment = isBuyer;
                            break;
                        // Only the buyer can act, by reporting or confirming receipt; the seller
                        // waits.
                        case "sent":
                            leftBtn.setVisibility(isBuyer ? View.VISIBLE : View.INVISIBLE);
                            rightBtn.setVisibility(isBuyer ? View.VISIBLE : View.INVISIBLE);
                            orderCommentLayout.setVisibility(View.GONE);
                            userCommentLayout.setVisibility(View.GONE);
                            leftBtn.setText("举报");
                            rightBtn.setText("确认收货");
                            break;
                        // Both sides may still rate, so both buttons become rating buttons.
                        case "received":
                            leftBtn.setVisibility(View.VISIBLE);
                            rightBtn.setVisibility(View.VISIBLE);
                            orderCommentLayout.setVisibility(View.GONE);
                            userCommentLayout.setVisibility(View.GONE);
                            starComment = true;
                            break;
                        case "finished":
                            leftBtn.setVisibility(View.INVISIBLE);
                            rightBtn.setVisibility(View.INVISIBLE);
                            orderCommentLayout.setVisibility(View.VISIBLE);
                            userCommentLayout.setVisibility(View.VISIBLE);
                            break;
                        case "reported":
                            leftBtn.setVisibility(View.INVISIBLE);
                            rightBtn.setVisibility(View.INVISIBLE);
                            break;
                        case "resolved":
                            leftBtn.setVisibility(View.INVISIBLE);
                            rightBtn.setVisibility(View.INVISIBLE);
                            break;
                        case "canceled":
                            leftBtn.setVisibility(View.INVISIBLE);
                            rightBtn.setVisibility(View.INVISIBLE);
                            break;
                    }
                    // user_rate of -1 shows the poop image and 1 shows the flower image;
                    // useTempImages chooses the alternate drawable set.
                    if (userCommentLayout.getVisibility() == View.VISIBLE) {
                        if (orderComments.user_rate == -1) {
                            useCommentImg.setImageResource(ScreenUtils.useTempImages(getContext()) ? R.drawable.xd_image_diubianbian_temp :R.drawable.xd_image_diubianbian);
                        } else if (orderComments.user_rate == 1) {
                            useCommentImg.setImageResource(ScreenUtils.useTempImages(getContext()) ?  R.drawable.xd_imgae_songhuahua_temp:R.drawable.xd_imgae_songhuahua);
                        }
                    }
                    // order of -1 shows the poop image and 1 shows the star image, matching the
                    // images offered on the rating buttons.
                    if (orderCommentLayout.getVisibility() == View.VISIBLE) {
                        if (orderComments.order == -1) {
                            orderCommentImg.setImageResource(ScreenUtils.useTempImages(getContext()) ? R.drawable.xd_image_diubianbian_temp :R.drawable.xd_image_diubianbian);
                        } else if (orderComments.order == 1) {
                            orderCommentImg.setImageResource(ScreenUtils.useTempImages(getContext()) ?R.drawable.xd_mage_songxingxing_temp :R.drawable.xd_mage_songxingxing);
                        }
                    }
                    // In rating mode the left button always sends -1 and the right sends 1 through
                    // saveComment, so these labels match the toast texts there: a buyer gives a
                    // star, a seller gives a flower. In action mode the side images are hidden and
                    // the texts set by the switch stay.
                    if (starComment) {
                        leftBtn.setRightImgResId(R.drawable.shop_egg);
                        rightBtn.setRightImgResId(isBuyer ? R.drawable.shop_good_comment_logo : R.drawable.shop_flower);
                        leftBtn.setBackgroundResource(R.drawable.order_commen_left_button_img);
                        rightBtn.setBackgroundResource(R.drawable.order_commen_right_button_img);
                        leftBtn.setText("丢便便");
                        rightBtn.setText(isBuyer ? "送星星" : "送花花");
                        leftBtn.setTextColor(Color.parseColor("#fdaa68"));
                        rightBtn.setTextColor(Color.parseColor("#f77fad"));
                    }else{
                        leftBtn.hideRightImage();rightBtn.hideRightImage();
                        leftBtn.setBackgroundResource(R.drawable.btn_dahao_xiaoji);
                        rightBtn.setBackgroundResource(R.drawable.btn_dahao_jiji);
                        leftBtn.setTextColor(Color.parseColor("#ffffff"));
                        rightBtn.setTextColor(Color.parseColor("#f57e22"));
                    }

                    // The score is shown as the counterpart's level: seller levels when the viewer
                    // is the buyer, buyer levels when the viewer is the seller.
                    gradeView.setGoodAndBadComment(shopInfo.score);
                    reputationInfo.setText(isBuyer ? StateButton.getSellerLevel(shopInfo.score) : StateButton.getBuyerLevel(shopInfo.score));
                    // getResources requires the fragment to be attached.
                    if (isAdded()) {
                        reputationInfo.setTextColor(isBuyer ? getResources().getColor(R.color.order_state_dialog_text_blue) : getResources().getColor(R.color.order_state_dialog_text_yellow));
                    }
                }
            });
        }
    }

    /**
     * Left button: "paid" asks to cancel, the commented and "received" states send a -1 rating,
     * and "sent" lets the buyer open a report.
     */
    @OnClick(R.id.btn_left)
    void clickLeft() {
        switch (order.status) {
            case "paid":
                // This dialog closes first; the confirmation is a separate dialog bound to the
                // activity, and its callback still calls this fragment's postHTTPData and dismiss.
                dismiss();
                final BaseTipsDialog dialog = new BaseTipsDialog(getActivity(), R.style.DialogTheme);
                dialog.listener = new BaseTipsDialog.ButtonClickListener() {
                    @Override
                    public void onButtonClick(String btnId) {
                        // Only the right button, labelled "确定", continues; the "取消" button just
                        // closes the confirmation.
                        if (btnId.equals("rightButton")) {
                            Map<String, Object> paramMap = new HashMap<>();
                            paramMap.put("channel_id", order.id);
                            // Buyer and seller cancel through different endpoints, both keyed by
                            // order.id.
                            String urlString = isBuyer ?
                                    "xdpStore/buyCanceledOrderStatus" : "xdpStore/canceledOrderStatus";

                            postHTTPData(urlString , paramMap, null, true, true, new RequestManager.DataCallback() {
                                @Override
                                public void onData(Object resultObject) {
                                    // The event carries channelId and the new status so that
                                    // listeners can update their own copy of the order without
                                    // reloading it.
                                    EventBus.getDefault().post(new OrderUpdateEvent(channelId,"canceled"));
                                    dialog.mActivity.getApplicationContext();
                                    ToastUtils.INSTANCE.show("取消成功");
                                    dismiss();
                                    MyShopActivity.markNeedRefresh();
                                    ShopActivity.requestRefresh();
                                }
                            });
                        }
                    }
                };
                dialog.show();
                dialog.setEmojiMessage(0, "小主真的要取消该订单吗?");
                dialog.setButtons(2, "取消", "确定");
                break;
            case "buy_commented":
                saveComment(-1);
                break;
            case "sell_commented":
                saveComment(-1);
                break;
            case "sent":
                // Only the buyer can report; for a seller the left button is invisible in this
                // state.
                if (isBuyer) {
                    // Hides this dialog through a fragment transaction and commits it before the
                    // report dialog is shown on the same fragment manager.
                    FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();
                    fragmentTransaction.hide(this);
                    fragmentTransaction.commit();
                    // The report dialog receives the order id under "orderId" and is shown on the
                    // same fragment manager as this dialog.
                    ReportDialog reportDialog = new ReportDialog();
                    Bundle bundle = new Bundle();
                    bundle.putString("orderId", order.id);
                    reportDialog.setArguments(bundle);
                    reportDialog.show(getFragmentManager(), "ReportDialog");
                }
                break;
            case "received":
                saveComment(-1);
                break;
        }
    }

    /**
     * Right button: "paid" lets the seller confirm shipment, the commented and "received" states
     * send a +1 rating, and "sent" lets the buyer confirm receipt.
     */
    @OnClick(R.id.btn_right)
    void clickRight() {
        switch (order.status) {
            case "paid":
                if (!isBuyer) {
                    dismiss();
                    final BaseTipsDialog dialog = new BaseTipsDialog(getActivity(), R.style.DialogTheme);
                    dialog.listener = new BaseTipsDialog.ButtonClickListener() {
                        @Override
                        public void onButtonClick(String btnId) {
                            if (btnId.equals("rightButton")) {
                                postHTTPData("xdpStore/sentOrderStatus", createChannelMap(), null, true, true, new RequestManager.DataCallback() {
                                    @Override
                                    public void onData(Object resultObject) {
                                        EventBus.getDefault().post(new OrderUpdateEvent(channelId,"sent"));
                                        dialog.mActivity.getApplicationContext();
                                        ToastUtils.INSTANCE.show("发货成功");
                                        dismiss();
                                        MyShopActivity.markNeedRefresh();
                                        ShopActivity.requestRefresh();
                                    }
                                });
                            }
                        }
                    };
                    dialog.show();
                    dialog.setEmojiMessage(0, "小主确定发货嘛?");
                    dialog.setButtons(2, "取消", "确定");
                }
                break;
            case "buy_commented":
                saveComment(1);
                break;
            case "sell_commented":
                saveComment(1);
                break;
            // Receipt is confirmed only by the buyer, after a warning to do so only once the goods
            // have actually arrived.
            case "sent":
                if (isBuyer) {
                    dismiss();
                    final BaseTipsDialog dialog = new BaseTipsDialog(getActivity(), R.style.DialogTheme);
                    dialog.listener = new BaseTipsDialog.ButtonClickListener() {
                        @Override
                        public void onButtonClick(String btnId) {
                            if (btnId.equals("rightButton")) {
                                postHTTPData("xdpStore/receivedOrderStatus", createChannelMap(), null, true, true, new RequestManager.DataCallback() {
                                    @Override
                                    public void onData(Object resultObject) {
                                        EventBus.getDefault().post(new OrderUpdateEvent(channelId,"received"));
                                        dialog.mActivity.getApplicationContext();
                                        ToastUtils.INSTANCE.show("确认收货成功");
                                        dismiss();
                                        MyShopActivity.markNeedRefresh();
                                        ShopActivity.requestRefresh();
                                    }
                                });
                            }
                        }
                    };
                    dialog.show();
                    dialog.setEmojiMessage(0, "确定收到货了嘛？为了避免引起肚皮糖严重损失，一定要在收到卖家发的货后，再确认收货啊！");
                    dialog.setButtons(2, "取消", "确定");
                }
                break;
            case "received":
                saveComment(1);
                break;
        }
    }

    /**
     * Builds the body for the ship and receive requests, using order.id as channel_id.
     */
    private Map createChannelMap() {
        Map<String, Object> paramMap = new HashMap<>();
        paramMap.put("channel_id", order.id);
        return paramMap;
    }

    /**
     * Sends a rating where param is -1 or 1: a buyer rates the order through saveOrderComment and
     * a seller rates the buyer through saveUserComment. Any other param leaves the toast text
     * empty. For example, a buyer in "received" tapping the right button sends is_agree=1, sees
     * the star toast and posts the "buy_commented" event.
     */
    private void saveComment(int param) {
        String orderStr = isBuyer ?
                "xdpStore/saveOrderComment" : "xdpStore/saveUserComment";

        String text = "";
        if (param == -1) {
            text = isBuyer ? "愤怒地往店家丢了一个便便" : "愤怒地朝买家扔了一个便便";
        } else if (param == 1) {
            text = isBuyer ? "开心地为店主点亮一颗星星" : "开心地为买家送上一朵花花";
        }

        // A final copy is needed because the callback captures it.
        final String streeMoodStr = text;

        Map<String, Object> paramMap = new HashMap<>();
        paramMap.put("is_agree", param);
        // Ratings are keyed by channelId, unlike the status changes, which use order.id.
        paramMap.put("channel_id", channelId);

        postHTTPData(orderStr, paramMap, null, true, true, new RequestManager.DataCallback() {
            @Override
            public void onData(Object resultObject) {
                // The posted status depends only on the role and not on the previous status, so a
                // rating from "received" also reports "buy_commented" or "sell_commented".
                EventBus.getDefault().post(new OrderUpdateEvent(channelId,isBuyer ? "buy_commented" : "sell_commented"));
                ToastUtils.INSTANCE.show(streeMoodStr);
                dismiss();
                MyShopActivity.markNeedRefresh();
                ShopActivity.requestRefresh();
            }
        });
    }

    /**
     * Does nothing until the response has filled userInfo and shopInfo. A buyer is taken to the
     * seller's shop by shop id, and a seller to the buyer's profile.
     */
    @OnClick(R.id.lay_content)
    void clickLayout() {
        if (userInfo == null || shopInfo == null) {
            return;
        }
        if (isBuyer) {
            Intent intent = new Intent(getContext(), OtherShopActivity.class);
            intent.putExtra("shopId", shopInfo.id);
            startActivity(intent);
        } else {
            UserNavigator.openUserProfile(this.getActivity(), userInfo.uid, false);
        }
    }

    /**
     * Opens the counterpart's profile for either role, once the response has been loaded.
     */
    @OnClick(R.id.layout_avatar)
    void clickAvatar() {
        if (userInfo == null) {
            return;
        }
        UserNavigator.openUserProfile(this.getActivity(), userInfo.uid, false);
    }

    @OnClick(R.id.btn_close)
    void close() {
        dismiss();
    }

    /**
     * Optional hook set by the host; it runs on every dismissal, including the ones that follow a
     * successful action.
     */
    public DismissCallback dismissCallback2;

    public interface DismissCallback {
        void onDismissed();
    }

    /**
     * Runs the base dismissal first and then notifies the host, if a callback was set.
     */
    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);

        if (dismissCallback2 != null) {
            dismissCallback2.onDismissed();
        }
    }
}
