/*
 * Extends the wardrobe screen's binding to also connect the contest entry screen's root layout and
 * its save and back buttons. The super constructor binds the inherited views first. unbind clears
 * this class's bindings before handing over to the super unbind.
 */
package com.ralrelio.xiaodupi.controller.main.school.cosPlayPk;

import android.support.constraint.ConstraintLayout;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralrelio.xiaodupi.controller.main.mine.chest.MineChestActivity_ViewBinding;

import unnamed.R;

public class PKChestActivity_ViewBinding extends MineChestActivity_ViewBinding {

    /**
     * super binds all inherited MineChestActivity views first. This class keeps its own typed
     * target, because the parent's is separate.
     */
    public PKChestActivity_ViewBinding(final PKChestActivity target, View source) {
        super(target, source);
        this.target = target;
        target.rootChestLayout = Utils.findRequiredViewAsType(source, R.id.root_chest_layout, "field 'rootChestLayout'", ConstraintLayout.class);
        View viw = Utils.findRequiredView(source, R.id.save_btn, "method 'clickSaveBtn'");
        saveBtnView = viw;
        viw.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public final void doClick(View v) {
                target.clickSaveBtn();
            }

        });
        viw = Utils.findRequiredView(source, R.id.back_chest_btn, "method 'clickBack'");
        backChestBtnView = viw;
        viw.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public final void doClick(View v) {
                target.clickBack();
            }

        });
    }

    @Override
    public void unbind() {
        PKChestActivity tar = target;
        if (tar == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        target = null;
        tar.rootChestLayout = null;
        saveBtnView.setOnClickListener(null);
        saveBtnView = null;
        backChestBtnView.setOnClickListener(null);
        backChestBtnView = null;
        // The parent unbind runs last, after this class's own fields and listeners are cleared. A
        // second call throws here before reaching it.
        super.unbind();
    }

    private PKChestActivity target;
    private View saveBtnView;
    private View backChestBtnView;
}
