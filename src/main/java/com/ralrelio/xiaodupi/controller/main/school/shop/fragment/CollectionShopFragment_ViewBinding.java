/*
 * Finds the three views a CollectionShopFragment needs inside its root view and writes them into
 * the fragment's fields, then clears them again on unbind. Each lookup uses
 * findRequiredViewAsType, so a missing id or a view of the wrong class fails in the constructor
 * rather than later. unbind drops its own target reference first, so it can run only once per
 * binding.
 */
package com.ralrelio.xiaodupi.controller.main.school.shop.fragment;

import android.support.percent.PercentRelativeLayout;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralrelio.xiaodupi.controller.main.school.shop.view.CollectionShopItemView;

import unnamed.R;

public class CollectionShopFragment_ViewBinding implements Unbinder {
    private CollectionShopFragment target;

    public CollectionShopFragment_ViewBinding(CollectionShopFragment target, View source) {
        this.target = target;

        target.rlCollectedStore = Utils.findRequiredViewAsType(source, R.id.rl_collected_store, "field 'rlCollectedStore'", PercentRelativeLayout.class);
        target.rlCollection = Utils.findRequiredViewAsType(source, R.id.rl_collection, "field 'rlCollection'", RelativeLayout.class);
        target.collectionShopItemView = Utils.findRequiredViewAsType(source, R.id.collectionShopItemView, "field 'collectionShopItemView'", CollectionShopItemView.class);
    }

    @Override
    public void unbind() {
        CollectionShopFragment target = this.target;
        // A second unbind finds the target already null and throws here instead of silently
        // clearing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rlCollectedStore = null;
        target.rlCollection = null;
        target.collectionShopItemView = null;
    }
}
