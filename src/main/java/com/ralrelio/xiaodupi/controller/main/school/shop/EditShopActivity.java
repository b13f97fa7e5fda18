/*
 * Reuses the store creation screen to edit an existing store. initTitle fetches the current name,
 * description, icon and rename cost, then fills the inherited inputs and cover list. submitStore
 * asks for confirmation with the cost only when the trimmed name differs from the loaded one, and
 * postStore sends the edit. On success, postStore closes the screen, signals the shop screens to
 * refresh and lowers the cached user gold by the amount in the response. hasUnsavedInput compares
 * the trimmed inputs with the loaded values.
 */
package com.ralrelio.xiaodupi.controller.main.school.shop;

import com.ralrelio.component.base.model.IModel;
import com.ralrelio.xiaodupi.view.dialog.BaseTipsDialog;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import unnamed.R;
import unnamed.ErrorToaster;
import unnamed.RequestManager;
import unnamed.UserManager;

public class EditShopActivity extends CreateShopActivity {
   /**
    * Read from the "gold" key of the store info and shown both on the confirm button and in the
    * rename dialog.
    */
   int renameCost;
   String originalName;
   String originalInfo;

   @Override
   public final void initTitle() {
      this.titleImg.setBackgroundResource(R.drawable.store_edit);
      this.confirmBtn.setBackgroundResource(R.drawable.real_edit_shop_btn);
      // originalName and originalInfo stay null until this response arrives, and submitStore
      // called before then would fail on them.
      this.postHTTPData("xdpStore/getSimpleStoreInfo", new HashMap(), null, Boolean.valueOf(true), Boolean.valueOf(true), new RequestManager.DataCallback() {
         @Override
         public final void onData(Object data) {
            // The cast assumes this callback always receives a JSONObject.
            JSONObject object = (JSONObject)data;
            String name = IModel.optString(object, "name");
            String desc = IModel.optString(object, "desc");
            int gold = IModel.optInt(object, "gold");
            originalName = name;
            originalInfo = desc;
            renameCost = gold;
            nameText.setText(name);
            infoContent.setText(desc);
            confirmBtn.setText("改名费 " + gold + "肚皮糖");
            String icon = IModel.optString(object, "icon");
            // an icon not in the list replaces the first entry
            if (coverImages.contains(icon)) {
               adapter.selectedIndex = coverImages.indexOf(icon);
            } else {
               coverImages.set(0, icon);
               adapter.selectedIndex = 0;
            }

            outlookList.setAdapter(adapter);
            adapter.notifyDataSetChanged();
         }
      });
   }

   @Override
   public final boolean hasUnsavedInput() {
      // Values not yet loaded count as empty, so any non-blank input before the response arrives
      // reports unsaved input. For example, original "Cat" and typed " Cat " trim to equal strings
      // and give false.
      return !(this.originalName == null ? "" : this.originalName).equals(this.nameText.getText().toString().trim()) || !(this.originalInfo == null ? "" : this.originalInfo).equals(this.infoContent.getText().toString().trim());
   }

   @Override
   public final void submitStore(final Map params) {
      // Only a name change needs confirmation. A description-only edit goes straight to the
      // parent's submit path.
      if (!this.originalName.equals(this.nameText.getText().toString().trim())) {
         BaseTipsDialog dialog = new BaseTipsDialog(this, R.style.DialogTheme);
         dialog.show();
         dialog.setEmojiMessage(R.drawable.dialog_emoji_serve, "修改店铺名需要花费" + this.renameCost + "肚皮糖噢～");
         dialog.setButtons(2, "取消", "确定");
         dialog.listener = new BaseTipsDialog.ButtonClickListener() {
            @Override
            public final void onButtonClick(String key) {
               // Only the right-hand button posts the edit. Any other key just leaves the dialog
               // without sending anything.
               if (key.equals("rightButton")) {
                  postStore(params);
               }

            }
         };
         dialog.show();
      } else {
         super.submitStore(params);
      }

   }

   @Override
   public final void postStore(Map params) {
      this.postHTTPData("xdpStore/editStoreInfo", params, null, Boolean.valueOf(true), Boolean.valueOf(true), new RequestManager.DataCallback() {
         @Override
         public final void onData(Object data) {
            ErrorToaster.INSTANCE.show("修改成功^O^");
            // The screen finishes before the refresh signals, so the other shop screens can show
            // the edited store.
            EditShopActivity.this.finish();
            ShopActivity.requestRefresh();
            MyShopActivity.markNeedRefresh();
            // the response carries the gold spent on the rename
            if (data instanceof JSONObject) {
               // For example, cached gold 100 and a response gold of 30 leave 70. A non-JSONObject
               // response leaves the cached gold unchanged.
               int goldChange = IModel.optInt((JSONObject)data, "gold");
               int gold = UserManager.INSTANCE.getUser(EditShopActivity.this).gold;
               UserManager.INSTANCE.setGold(gold - goldChange, EditShopActivity.this);
            }

         }
      });
   }
}
