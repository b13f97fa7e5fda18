/*
 * Looks up each of the activity's six view fields in `source` by id and assigns it. A missing view
 * or one of the wrong type fails with a message naming the field. `unbind` nulls all six fields
 * again.
 */
package com.ralrelio.xiaodupi.controller.main.school.shop;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import unnamed.R;

public class ShopSearchActivity_ViewBinding implements Unbinder {
	private ShopSearchActivity target;

	public ShopSearchActivity_ViewBinding(ShopSearchActivity target, View source) {
		this.target = target;

		target.rlTopContainer = Utils.findRequiredViewAsType(source, R.id.rl_top_container, "field 'rlTopContainer'", RelativeLayout.class);
		target.etShopSearch = Utils.findRequiredViewAsType(source, R.id.et_shop_search, "field 'etShopSearch'", EditText.class);
		target.rgTab = Utils.findRequiredViewAsType(source, R.id.rg_tab, "field 'rgTab'", RadioGroup.class);
		target.rbProduct = Utils.findRequiredViewAsType(source, R.id.rb_product, "field 'rbProduct'", RadioButton.class);
		target.rbShop = Utils.findRequiredViewAsType(source, R.id.rb_shop, "field 'rbShop'", RadioButton.class);
		target.rvTagList = Utils.findRequiredViewAsType(source, R.id.rv_tag_list, "field 'rvTagList'", RecyclerView.class);
	}

	@Override
	public void unbind() {
		ShopSearchActivity target = this.target;
		// `target` is cleared before the fields are, so each binding can be unbound only once and
		// a second call throws.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.rlTopContainer = null;
		target.etShopSearch = null;
		target.rgTab = null;
		target.rbProduct = null;
		target.rbShop = null;
		target.rvTagList = null;
	}
}
