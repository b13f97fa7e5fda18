/*
 * Shows a purchase dialog built from the content field: one meal row per shop item and one pay row
 * per payment type, plus the user's name, avatar and VIP state. Rows report taps by index through
 * the two chooser interfaces. The dialog toggles the chosen meal and pay indices and repaints
 * every row and the open button in refreshSelection. Tapping the open button runs a QQ check when
 * that pay type is chosen, then passes the chosen item's id and sell price and the pay type name
 * to the PayListener. content must be set before onCreate, because initViews reads it there.
 */
package com.ralrelio.xiaodupi.controller.main.mine.view;

import unnamed.ToastUtils;
import unnamed.UserManager;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralrelio.xiaodupi.R;
import com.ralrelio.component.base.model.user.User;
import com.ralrelio.share.pay.model.PayMeal;
import com.ralrelio.share.pay.model.PayType;
import com.ralrelio.share.pay.model.ShopContent;
import com.ralrelio.share.pay.model.ShopItem;
import com.ralrelio.component.base.widget.RoundedAvatarView;
import com.ralrelio.component.base.widget.button.ScaleButton;

import java.util.ArrayList;
import java.util.List;

import unnamed.BaseDialog;
import unnamed.PayManager;
import unnamed.PriceUtils;

public class PayOptionDialog
        extends BaseDialog
        implements
        PayTypeItemView.PayTypeChooseListener,
        VipMealItemView.MealChooseListener {

    /**
     * Rows are added in content order, so a list index equals both the content index and the
     * position the row reports on tap.
     */
    private List<PayTypeItemView> payTypeItems = new ArrayList<>();
    private List<VipMealItemView> vipMealItems = new ArrayList<>();

    private int selectedMealIndex;
    private int selectedPayTypeIndex;

    public ShopContent content;

    @BindView(R.id.avatar)
    RoundedAvatarView avatarView;

    @BindView(R.id.user_name)
    TextView nickName;

    @BindView(R.id.vip_img)
    ImageView vipImg;

    @BindView(R.id.vip_info)
    TextView vipInfo;

    @BindView(R.id.vip_layout)
    LinearLayout vipMealLayout;

    @BindView(R.id.pay_type_layout)
    LinearLayout payTypeLayout;

    @BindView(R.id.open_layout)
    ScaleButton openBtn;

    @BindView(R.id.title_text)
    TextView titleText;

    @BindView(R.id.detail_text)
    TextView detailText;

    private PayListener payListener;

    private StartListener startListener;

    protected PayOptionDialog(){
        super(null);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_pay);
        // Binding must follow setContentView so the bound views exist in the inflated layout
        // before initViews uses them.
        ButterKnife.bind(this);

        initViews();
    }

    private void initViews(){
        titleText.setText(content.title);
        detailText.setText(content.detailTitle);

        int i = 0;
        for (ShopItem shopItem : content.shopItems) {
            PayMeal meal = new PayMeal(shopItem.name, PriceUtils.formatPrice(shopItem.sellPrice), PriceUtils.formatPrice(shopItem.purchasePrice));
            VipMealItemView vipItem = new VipMealItemView(getContext());
            vipItem.setData(meal,this, i);
            vipMealItems.add(vipItem);
            vipMealLayout.addView(vipItem);
            i++;
        }

        // Reset so pay rows number from 0, matching their index in content.payTypes.
        i = 0;
        for (PayType payType : content.payTypes) {
            PayTypeItemView payTypeItem = new PayTypeItemView(getContext());
            payTypeItem.setData(payType,this, i);
            payTypeItems.add(payTypeItem);
            payTypeLayout.addView(payTypeItem);
            i++;
        }

        // The first meal and pay type start chosen; refreshSelection then overrides the check
        // state each pay row took from payType.select.
        selectedMealIndex = 0;
        selectedPayTypeIndex = 0;

        refreshSelection();

        User user = UserManager.INSTANCE.getUser(getContext());
        // A vipLevel of 0 or below counts as non-VIP and shows the vip info text; any positive
        // level hides it and uses the other name color and image.
        if (user.vipLevel <= 0) {
            nickName.setTextColor(Color.parseColor("#9fa0a1"));
            vipInfo.setVisibility(View.VISIBLE);
            vipImg.setBackgroundResource(R.drawable.no_vip_img);
        } else {
            nickName.setTextColor(Color.parseColor("#f66d72"));
            vipInfo.setVisibility(View.INVISIBLE);
            vipImg.setBackgroundResource((R.drawable.vip_open_img));
        }
        nickName.setText(user.username);
        avatarView.setAvatar(user.avatarBorder, user.avatarUrl, user.vipLevel, "");
    }

    @Override
    protected void onStart() {
        super.onStart();
        if (startListener != null) {
            startListener.onDialogStart();
        }
    }

    @Override
    public void onPayTypeChosen(int index) {
        // Tapping the chosen row clears it to -1. With pay type 1 chosen, a tap on 1 gives -1 and
        // disables the button, while a tap on 0 moves the choice to 0.
        if (selectedPayTypeIndex == index) {
            selectedPayTypeIndex = -1;
        } else {
            selectedPayTypeIndex = index;
        }
        refreshSelection();
    }

    @Override
    public void onVipMealChosen(int index) {
        if (selectedMealIndex == index) {
            selectedMealIndex = -1;
        } else {
            selectedMealIndex = index;
        }
        refreshSelection();
    }

    /**
     * Shows the check only on the row whose index matches. With three meals and selectedMealIndex
     * 1, rows 0 and 2 hide it; -1 matches no row.
     */
    private void refreshSelection() {
        for (int i = 0; i < vipMealItems.size(); i++) {
            vipMealItems.get(i).setCheckState(i == selectedMealIndex);
        }

        for (int i = 0; i < payTypeItems.size(); i++) {
            payTypeItems.get(i).setPayChooseImg(i == selectedPayTypeIndex);
        }

        if (selectedMealIndex == -1 || selectedPayTypeIndex == -1) {
            openBtn.setEnabled(false);
        } else {
            openBtn.setEnabled(true);
        }
    }

    @OnClick(R.id.open_layout)
    void openVip() {
        if (payListener != null) {

            //这里添加未安装QQ或QQ版本不支持QQ支付时的提示
            if (content.payTypes.get(selectedPayTypeIndex).payDataName.equals("QQApp")) {
                PayManager.init(getContext().getApplicationContext(), "QQ_APP_ID");
                if (!PayManager.getInstance().isQQInstalled()) {
                    ToastUtils.INSTANCE.show("未安装QQ");
                    return;
                }
                if (!PayManager.getInstance().isQQPaySupported()) {
                    ToastUtils.INSTANCE.show("您的QQ版本不支持支付");
                    return;
                }
            }

            payListener.onPayRequested(
                    content.shopItems.get(selectedMealIndex).id,
                    content.shopItems.get(selectedMealIndex).sellPrice,
                    content.payTypes.get(selectedPayTypeIndex).payDataName
            );
        }
    }

    public interface PayListener {
        void onPayRequested(String goodsId, double goodsPrice, String payType);
    }

    public interface StartListener {
        void onDialogStart();
    }

}
