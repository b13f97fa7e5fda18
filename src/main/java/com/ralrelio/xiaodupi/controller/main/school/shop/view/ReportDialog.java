/*
 * Lets the user report an order with one of two reasons. onCreate reads the order id from the
 * arguments. onViewCreated gathers the two check images into a list and keeps OK disabled until
 * one is picked, and each check click stores the chosen index and redraws both checks. OK posts
 * the order id and the reason at that index; on data it posts an OrderUpdateEvent, shows a toast,
 * removes this dialog and "StateDialog", and asks both shop screens to refresh. Dismissal shows
 * "StateDialog" again while a fragment manager is still reachable.
 */
package com.ralrelio.xiaodupi.controller.main.school.shop.view;

import android.support.v4.app.FragmentTransaction;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ralrelio.component.base.widget.button.ScaleButton;
import com.ralrelio.xiaodupi.controller.main.school.shop.MyShopActivity;
import com.ralrelio.xiaodupi.controller.main.school.shop.ShopActivity;
import com.ralrelio.xiaodupi.model.event.OrderUpdateEvent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.BaseDialogFragment;
import de.greenrobot.event.EventBus;
import unnamed.RequestManager;
import unnamed.R;
import unnamed.ToastUtils;

public class ReportDialog extends BaseDialogFragment {
    @BindView(R.id.check_one)
    ImageView checkOneImg;
    @BindView(R.id.check_two)
    ImageView checkTwoImg;
    @BindView(R.id.cancel_btn)
    ScaleButton cancelBtn;
    @BindView(R.id.ok_btn)
    ScaleButton okBtn;

    private String orderId;
    /**
     * The order matches the check images: index 0 belongs to check_one and index 1 to check_two,
     * and clickOk sends the string at the selected index as the report type.
     */
    private static List<String> reasonTypes = new ArrayList<>();
    static {
        reasonTypes.add("false_delivery");
        reasonTypes.add("false_item");
    }
    /**
     * -1 means that nothing is picked yet, and updateOkButton keeps OK disabled for it, so clickOk
     * only runs with a valid index.
     */
    private int selectedIndex = -1;
    private List<ImageView> checkImgs = new ArrayList<>();
    @Override
    protected final int getLayoutId() {
        return R.layout.order_report_dialog;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getArguments() != null) {
            orderId = getArguments().getString("orderId");
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The list is filled only when it is empty, so a second onViewCreated on the same instance
        // does not grow it beyond two entries.
        if (checkImgs.size() == 0) {
            checkImgs.add(checkOneImg);
            checkImgs.add(checkTwoImg);
        }
        updateOkButton();
    }

    @OnClick(R.id.check_one)
    void clickOne() {
        selectCheck(0);
    }

    @OnClick(R.id.check_two)
    void clickTwo() {
        selectCheck(1);
    }
    private void selectCheck(int index) {
        // Clicking the option that is already selected, or passing an out-of-range index, changes
        // nothing. Example: with selectedIndex 0, clicking check_two gives index 1; check_two gets
        // order_check_yes, check_one gets order_check_no, and OK becomes enabled.
        if (selectedIndex != index && index >= 0 && index < checkImgs.size()) {
            selectedIndex = index;
            for (int i = 0; i < checkImgs.size(); i++) {
                checkImgs.get(i).setBackgroundResource(i == selectedIndex ?  R.drawable.order_check_yes : R.drawable.order_check_no);
            }
            updateOkButton();
        }
    }
    private void updateOkButton() {
        // With two images, only 0 or 1 enables the button.
        okBtn.setEnabled(selectedIndex < checkImgs.size() && selectedIndex >= 0);
    }

    @Override
    protected final boolean isDismissOnTouchOutside() {
        return false;
    }

    @OnClick(R.id.cancel_btn)
    void clickCancel() {
        dismiss();
    }
    @OnClick(R.id.ok_btn)
    void clickOk() {
        Map<String, Object> param = new HashMap<>();
        // The server receives the order id under the channel_id key.
        param.put("channel_id", orderId);
        param.put("type", reasonTypes.get(selectedIndex));

        postHTTPData("xdpStore/storeOrderReport", param, null, true, true, new RequestManager.DataCallback() {
            @Override
            public void onData(Object data) {
                EventBus.getDefault().post(new OrderUpdateEvent(orderId, "reported"));
                ToastUtils toastUtils = ToastUtils.INSTANCE;
                getActivity();
                toastUtils.show("举报成功");
                // Both dialogs are removed in one transaction. commitAllowingStateLoss keeps the
                // commit from throwing when the response arrives after the activity has saved its
                // state.
                FragmentTransaction transaction = getFragmentManager().beginTransaction();
                transaction.remove(ReportDialog.this);
                transaction.remove(getFragmentManager().findFragmentByTag("StateDialog"));
                transaction.commitAllowingStateLoss();
                MyShopActivity.markNeedRefresh();
                ShopActivity.requestRefresh();
            }
        });
    }

    /**
     * Any dismissal shows "StateDialog" again, since it sits behind this dialog while the report
     * is open. After a sent report both have been removed, and the dismissal arrives once this
     * fragment has left its manager.
     */
    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        if (getFragmentManager() == null) {
            return;
        }
        FragmentTransaction transaction = getFragmentManager().beginTransaction();
        transaction.show(getFragmentManager().findFragmentByTag("StateDialog"));
        transaction.commit();
    }
}
