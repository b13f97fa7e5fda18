/*
 * Looks up SuitChestActivity's four views by id under the source view and assigns them to its
 * fields; a missing or mistyped view fails at once. No click handlers are attached. unbind nulls
 * the fields and drops the target, and a second call throws IllegalStateException.
 */
package com.ralrelio.xiaodupi.controller.main.mine.fieldGuide;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralrelio.xiaodupi.controller.main.mine.view.GirlView.Design.GirlView;

import unnamed.R;

public class SuitChestActivity_ViewBinding implements Unbinder {
    private SuitChestActivity target;

    public SuitChestActivity_ViewBinding(SuitChestActivity target, View source) {
        this.target = target;

        target.girlView = Utils.findRequiredViewAsType(source, R.id.mine_body, "field 'girlView'", GirlView.class);
        target.listView = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listView'", ListView.class);
        target.tvClothesCount = Utils.findRequiredViewAsType(source, R.id.tv_clothes_count, "field 'tvClothesCount'", TextView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    }

    @Override
    public void unbind() {
        SuitChestActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first makes any later unbind call fail the null check above.
        this.target = null;

        target.girlView = null;
        target.listView = null;
        target.tvClothesCount = null;
        target.tvName = null;
    }
}
