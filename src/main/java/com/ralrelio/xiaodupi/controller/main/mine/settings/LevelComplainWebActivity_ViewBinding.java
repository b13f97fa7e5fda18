/*
 * Binds the complain button and its badge image into LevelComplainWebActivity and routes the
 * button's clicks to clickComplain, after the parent binding has bound the inherited views. unbind
 * reverses this: it clears the fields and the listener here, then calls the parent's unbind.
 */
package com.ralrelio.xiaodupi.controller.main.mine.settings;

import android.view.View;
import android.widget.ImageView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralrelio.component.base.widget.button.ScaleButton;
import com.ralrelio.xiaodupi.controller.main.school.LevelWebActivity_ViewBinding;

import unnamed.R;

public class LevelComplainWebActivity_ViewBinding extends LevelWebActivity_ViewBinding {
    private LevelComplainWebActivity target;
    private View complainView;

    public LevelComplainWebActivity_ViewBinding(final LevelComplainWebActivity target, View source) {
        super(target, source);
        this.target = target;
        // findRequiredView throws if the id is absent from source; the description string only
        // names the field and method in that error.
        View view = Utils.findRequiredView(source, R.id.complain, "field 'complain' and method 'clickComplain'");
        target.complain = Utils.castView(view, R.id.complain, "field 'complain'", ScaleButton.class);
        this.complainView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public final void doClick(View p0) {
                target.clickComplain();
            }
        });
        target.complainBadgeImg = Utils.findRequiredViewAsType(source, R.id.complain_badge_img, "field 'complainBadgeImg'", ImageView.class);
    }

    @Override
    public void unbind() {
        LevelComplainWebActivity target = this.target;
        // target is nulled on the first unbind, so a second call throws.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.complain = null;
        target.complainBadgeImg = null;
        this.complainView.setOnClickListener(null);
        this.complainView = null;
        super.unbind();
    }
}
