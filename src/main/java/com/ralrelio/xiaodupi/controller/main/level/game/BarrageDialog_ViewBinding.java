/*
 * Binds BarrageDialog's barrage view from the inflated layout and clears it on unbind.
 */
package com.ralrelio.xiaodupi.controller.main.level.game;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralrelio.xiaodupi.view.widget.LevelBarrageView;

import unnamed.R;

public class BarrageDialog_ViewBinding implements Unbinder {
    private BarrageDialog target;

    public BarrageDialog_ViewBinding(BarrageDialog target, View source) {
        this.target = target;
        target.barrageView = Utils.findRequiredViewAsType(source, R.id.barrage_view, "field 'barrageView'", LevelBarrageView.class);
    }

    @Override
    public void unbind() {
        BarrageDialog target = this.target;
        // A second unbind throws, because target was set to null by the first call.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.barrageView = null;
    }
}
