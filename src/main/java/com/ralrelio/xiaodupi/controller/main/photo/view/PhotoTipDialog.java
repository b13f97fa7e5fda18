/*
 * A dialog that offers three tip amounts, priced by the list given to setTipGoldList. A tap on a
 * tip button calls purchaseTip with that button's position. If the user's gold is below the price,
 * it shows a toast and closes; otherwise it passes the price to the TipPurchaseListener, plays an
 * explosion effect on the button and closes 600 ms later. Taps on the root area or the close
 * button also close it, and setTipGoldList must supply at least three prices before any tip button
 * is tapped.
 */
package com.ralrelio.xiaodupi.controller.main.photo.view;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralrelio.component.base.widget.button.ScaleButton;
import com.ralrelio.xiaodupi.utils.ExplodAnimation.ExplosionField;

import java.util.List;

import unnamed.BaseDialog;
import unnamed.R;
import unnamed.UserManager;

public class PhotoTipDialog extends BaseDialog {
    public Context context;
    /**
     * Prices by button position: 0, 1 and 2 for tipBtn1, tipBtn2 and tipBtn3.
     */
    private List<Integer> goldCosts;
    private PhotoTipDialog.TipPurchaseListener listener;
    @BindView(2131494720)
    RelativeLayout rlBtn1;
    @BindView(2131494721)
    RelativeLayout rlBtn2;
    @BindView(2131494722)
    RelativeLayout rlBtn3;
    @BindView(2131495212)
    ScaleButton tipBtn1;
    @BindView(2131495213)
    ScaleButton tipBtn2;
    @BindView(2131495214)
    ScaleButton tipBtn3;
    @BindView(2131493290)
    ScaleButton closeBtn;
    @BindView(2131495560)
    TextView tvTip1;
    @BindView(2131495561)
    TextView tvTip2;
    @BindView(2131495562)
    TextView tvTip3;
    @BindView(2131494833)
    RelativeLayout rootView;
    /**
     * Attached to rootView in onCreate and used to explode a button after a purchase.
     */
    private ExplosionField explosionField;
    private ImageView girlFlowerBg;

    /**
     * Passes a null context to BaseDialog and leaves the context field unset, which purchaseTip
     * reads; callers use the (Context, int) constructor.
     */
    protected PhotoTipDialog() {
        super(null);
    }

    public PhotoTipDialog(Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
    }

    public void setTipGoldList(List<Integer> goldCosts) {
        this.goldCosts = goldCosts;
    }

    public void setTipPurchaseListener(PhotoTipDialog.TipPurchaseListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.dialog_photo_tip);
        ButterKnife.bind(this);
        // Needs the views that ButterKnife.bind binds on the line above.
        this.explosionField = ExplosionField.attachToGroup(this.rootView);
        this.girlFlowerBg = (ImageView) this.findViewById(R.id.girl_flower_bg);
        // Hides the girl flower background when gender is 1, keeping its space (INVISIBLE).
        if (UserManager.INSTANCE.getUser(this.getContext()).gender == 1) {
            this.girlFlowerBg.setVisibility(View.INVISIBLE);
        }

    }

    @OnClick({2131494833})
    void clickOutSide() {
        this.dismiss();
    }

    /**
     * An empty handler whose only effect is that taps on the box are handled there.
     */
    @OnClick({2131493407})
    void clickDialogBox() {
    }

    @OnClick({2131493290})
    void clickCloesBtn() {
        this.dismiss();
    }

    @OnClick({2131495212})
    void clickBtn1() {
        this.purchaseTip(0, this.tipBtn1);
    }

    @OnClick({2131495213})
    void clickBtn2() {
        this.purchaseTip(1, this.tipBtn2);
    }

    @OnClick({2131495214})
    void clickBtn3() {
        this.purchaseTip(2, this.tipBtn3);
    }

    private void purchaseTip(int index, final View view) {
        // Equal gold is enough. For example, 50 gold against prices [10, 30, 100] passes index 1
        // (50 ≥ 30) but fails index 2 (50 < 100).
        if (UserManager.INSTANCE.getUser(this.context).gold < this.goldCosts.get(index)) {
            Toast.makeText(this.context, this.context.getString(R.string.gold_not_enough), Toast.LENGTH_SHORT).show();
            this.dismiss();
        } else {
            // With no listener set, a tap the user can afford does nothing and the dialog stays
            // open.
            if (this.listener != null) {
                this.listener.onTipPurchased(this.goldCosts.get(index));
                this.explosionField.explode(view);
                // After 600 ms the button's scale and alpha are set back to 1, the button is
                // hidden and the dialog closes.
                view.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        view.setScaleX(1.0F);
                        view.setScaleY(1.0F);
                        view.setAlpha(1.0F);
                        view.setVisibility(View.GONE);
                        dismiss();
                    }
                }, 600L);
            }

        }
    }

    /**
     * Receives only the chosen price, after the check against the user's gold has passed.
     */
    public interface TipPurchaseListener {
        void onTipPurchased(int goldCost);
    }
}
