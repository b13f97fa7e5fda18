/*
 * Resolves the fifteen view fields declared on MyShopBaseHeader from the inflated layout and nulls
 * them all on unbind. Each id must be present. Except for editShopView, each view must also be an
 * instance of the field's declared type, including the two GradeView bars and the custom button,
 * text and image widgets. No listeners are attached, so unbind only has to clear fields.
 */
package com.ralrelio.xiaodupi.controller.main.school.shop.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralrelio.component.base.widget.button.ScaleButton;
import com.ralrelio.component.base.widget.roundImageView.RoundedImageView;
import com.ralrelio.component.base.widget.textView.XDPTextView;

import unnamed.R;

public class MyShopBaseHeader_ViewBinding implements Unbinder {
    private MyShopBaseHeader target;

    /**
     * source is the header itself after its layout has been inflated, so each lookup searches the
     * views beneath it.
     */
    public MyShopBaseHeader_ViewBinding(MyShopBaseHeader target, View source) {
        this.target = target;

        target.rlIncome = Utils.findRequiredViewAsType(source, R.id.rl_income, "field 'rlIncome'", RelativeLayout.class);
        target.llOnShopCredit = Utils.findRequiredViewAsType(source, R.id.ll_on_shop_credit, "field 'llOnShopCredit'", LinearLayout.class);
        // Both GradeView bars are cast to GradeView, so a layout that replaces either of them with
        // a plain view fails here at bind time.
        target.viewShopCreditGrade = Utils.findRequiredViewAsType(source, R.id.view_shop_credit_grade, "field 'viewShopCreditGrade'", GradeView.class);
        target.rlShopCredit = Utils.findRequiredViewAsType(source, R.id.rl_shop_credit, "field 'rlShopCredit'", RelativeLayout.class);
        target.viewMyCreditGrade = Utils.findRequiredViewAsType(source, R.id.view_my_credit_grade, "field 'viewMyCreditGrade'", GradeView.class);
        target.createShopBtn = Utils.findRequiredViewAsType(source, R.id.create_shop_btn, "field 'createShopBtn'", ScaleButton.class);
        target.tvNewShopProvision = Utils.findRequiredViewAsType(source, R.id.tv_new_shop_provision, "field 'tvNewShopProvision'", XDPTextView.class);
        target.comeInText = Utils.findRequiredViewAsType(source, R.id.come_in_text, "field 'comeInText'", TextView.class);
        target.tvCreateShopGold = Utils.findRequiredViewAsType(source, R.id.tv_create_shop_gold, "field 'tvCreateShopGold'", TextView.class);
        target.storeCoverCustomIV = Utils.findRequiredViewAsType(source, R.id.iv_store_cover_custom, "field 'storeCoverCustomIV'", ImageView.class);
        target.shopOutlookImg = Utils.findRequiredViewAsType(source, R.id.shop_outlook_img, "field 'shopOutlookImg'", RoundedImageView.class);
        target.tvShopCreditLevel = Utils.findRequiredViewAsType(source, R.id.tv_shop_credit_level, "field 'tvShopCreditLevel'", TextView.class);
        target.tvMyCreditLevel = Utils.findRequiredViewAsType(source, R.id.tv_my_credit_level, "field 'tvMyCreditLevel'", TextView.class);
        // editShopView is a plain View field, so it only needs the presence check and no cast.
        target.editShopView = Utils.findRequiredView(source, R.id.edit_shop_view, "field 'editShopView'");
        target.shopOutlookLayout = Utils.findRequiredViewAsType(source, R.id.shop_outlook_layout, "field 'shopOutlookLayout'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        MyShopBaseHeader target = this.target;
        // A second unbind throws. target is cleared before the fields so that this guard holds on
        // any later call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // The fields are nulled in declaration order. The order does not matter, because no
        // listener or view is touched here.
        target.rlIncome = null;
        target.llOnShopCredit = null;
        target.viewShopCreditGrade = null;
        target.rlShopCredit = null;
        target.viewMyCreditGrade = null;
        target.createShopBtn = null;
        target.tvNewShopProvision = null;
        target.comeInText = null;
        target.tvCreateShopGold = null;
        target.storeCoverCustomIV = null;
        target.shopOutlookImg = null;
        target.tvShopCreditLevel = null;
        target.tvMyCreditLevel = null;
        target.editShopView = null;
        target.shopOutlookLayout = null;
    }
}
