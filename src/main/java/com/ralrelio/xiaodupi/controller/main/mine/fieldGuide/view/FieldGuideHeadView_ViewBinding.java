/*
 * Looks up the three collection text views by id in the inflated header and assigns them to the
 * FieldGuideHeadView fields. unbind nulls the target and all three fields, so the header must not
 * touch them afterwards.
 */
package com.ralrelio.xiaodupi.controller.main.mine.fieldGuide.view;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralrelio.component.base.widget.textView.XDPTextView;

import unnamed.R;

public class FieldGuideHeadView_ViewBinding implements Unbinder {
    private FieldGuideHeadView target;

    public FieldGuideHeadView_ViewBinding(FieldGuideHeadView target, View source) {
        this.target = target;
        target.collectClothes = Utils.findRequiredViewAsType(source, R.id.collect_clothes, "field 'collectClothes'", XDPTextView.class);
        target.collectSuit = Utils.findRequiredViewAsType(source, R.id.collect_suit, "field 'collectSuit'", XDPTextView.class);
        target.collectTheme = Utils.findRequiredViewAsType(source, R.id.collect_theme, "field 'collectTheme'", XDPTextView.class);
    }

    @Override
    public void unbind() {
        FieldGuideHeadView target = this.target;
        // Throws on a second unbind because target was cleared the first time.
        if(target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;
            target.collectClothes = null;
            target.collectSuit = null;
            target.collectTheme = null;
        }
    }
}
