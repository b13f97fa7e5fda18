/*
 * Connects a CreateShopActivity to its layout. The constructor finds each required view under
 * source and stores it in the activity's fields. For the five clickable views it also attaches
 * click listeners that call the activity's handlers, and keeps each view in this object so unbind
 * can detach it later. unbind nulls the activity's view fields and this object's references, and a
 * second call throws.
 */
package com.ralrelio.xiaodupi.controller.main.school.shop;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralrelio.component.base.widget.button.ScaleButton;

import unnamed.R;

public class CreateShopActivity_ViewBinding implements Unbinder {
   /**
    * Cleared by unbind. A null here means the bindings have already been released.
    */
   private CreateShopActivity target;
   private View viewProtocolBtn;
   private View viewConfirmBtn;
   private View viewNameClear;
   private View viewIntroClear;
   private View viewShopAgreement;

   /**
    * Each lookup throws if source has no view with that id or the view has the wrong type, and the
    * quoted description names the field and method in the message.
    */
   public CreateShopActivity_ViewBinding(final CreateShopActivity target, View source) {
      this.target = target;
      target.titleImg = Utils.findRequiredViewAsType(source,
          R.id.title_img, "field 'titleImg'", ImageView.class);
      target.nameText = Utils.findRequiredViewAsType(source,
          R.id.shop_name_content, "field 'nameText'", EditText.class);
      target.infoContent = Utils.findRequiredViewAsType(source,
          R.id.shop_info_content, "field 'infoContent'", EditText.class);
      // This view is both a field and a click target. It is found once untyped, cast for the
      // field, and kept untyped in viewProtocolBtn so its listener can be removed later.
      View view = Utils.findRequiredView(source, R.id.protocol_btn, "field 'protocolBtn' and method 'clickProtocol'");
      target.protocolBtn = Utils.castView(view, R.id.protocol_btn, "field 'protocolBtn'", ScaleButton.class);
      viewProtocolBtn = view;
      // DebouncingOnClickListener drops rapid repeat clicks, so a double tap reaches clickProtocol
      // once rather than twice.
      view.setOnClickListener(new DebouncingOnClickListener() {
         @Override
         public final void doClick(View p0) {
            target.clickProtocol();
         }
      });
      view = Utils.findRequiredView(source, R.id.real_open_btn, "field 'confirmBtn' and method 'createShopClick'");
      target.confirmBtn = Utils.castView(view, R.id.real_open_btn, "field 'confirmBtn'", ScaleButton.class);
      viewConfirmBtn = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
         @Override
         public final void doClick(View p0) {
            target.createShopClick();
         }
      });
      // outlookList gets no listener, so unbind only nulls it and keeps no separate reference.
      target.outlookList = Utils.findRequiredViewAsType(source,
          R.id.shop_outlook_list, "field 'outlookList'", RecyclerView.class);
      view = Utils.findRequiredView(source, R.id.iv_clear_shop_name, "field 'nameClearIV' and method 'clearShopName'");
      target.nameClearIV = Utils.castView(view, R.id.iv_clear_shop_name, "field 'nameClearIV'", ImageView.class);
      viewNameClear = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
         @Override
         public final void doClick(View p0) {
            target.clearShopName();
         }
      });
      view = Utils.findRequiredView(source, R.id.iv_clear_shop_intro, "field 'introClearIV' and method 'clearShopIntro'");
      target.introClearIV = Utils.castView(view, R.id.iv_clear_shop_intro, "field 'introClearIV'", ImageView.class);
      viewIntroClear = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
         @Override
         public final void doClick(View p0) {
            target.clearShopIntro();
         }
      });
      view = Utils.findRequiredView(source, R.id.tv_shop_agreement, "field 'shopAgreementTV' and method 'clickAgreement'");
      target.shopAgreementTV = Utils.castView(view, R.id.tv_shop_agreement, "field 'shopAgreementTV'", TextView.class);
      viewShopAgreement = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
         @Override
         public final void doClick(View p0) {
            target.clickAgreement();
         }
      });
   }

   @Override
   public void unbind() {
      // The local copy keeps access to the activity's fields after this.target is cleared just
      // below.
      CreateShopActivity target = this.target;
      if(this.target != null) {
         this.target = null;
         target.titleImg = null;
         target.nameText = null;
         target.infoContent = null;
         target.protocolBtn = null;
         target.confirmBtn = null;
         target.outlookList = null;
         target.nameClearIV = null;
         target.introClearIV = null;
         target.shopAgreementTV = null;
         // Removing each listener drops the anonymous class's reference to target, so the views
         // stop holding on to the activity.
         viewProtocolBtn.setOnClickListener(null);
         viewProtocolBtn = null;
         viewConfirmBtn.setOnClickListener(null);
         viewConfirmBtn = null;
         viewNameClear.setOnClickListener(null);
         viewNameClear = null;
         viewIntroClear.setOnClickListener(null);
         viewIntroClear = null;
         viewShopAgreement.setOnClickListener(null);
         viewShopAgreement = null;
      } else {
         // Reached on any unbind after the first, because the first call set target to null.
         throw new IllegalStateException("Bindings already cleared.");
      }
   }
}
