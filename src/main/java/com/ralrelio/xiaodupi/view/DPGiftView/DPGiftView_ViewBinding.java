/*
 * ButterKnife binding for DPGiftView. The constructor looks up both child views in the source view
 * and assigns them to the target's fields. unbind clears those fields and can succeed only once.
 */
package com.ralrelio.xiaodupi.view.DPGiftView;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;

import unnamed.R;

public class DPGiftView_ViewBinding implements Unbinder {
    private DPGiftView target;

    public DPGiftView_ViewBinding(DPGiftView target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing or the view has the wrong type. The
        // quoted field name is used in that error message.
        target.giftImage = Utils.findRequiredViewAsType(source, R.id.iv_gift, "field 'giftImage'", ImageView.class);
        target.giftLottie = Utils.findRequiredViewAsType(source, R.id.la_gift, "field 'giftLottie'", LottieAnimationView.class);
    }

    @Override
    public void unbind() {
        DPGiftView target = this.target;
        // A second unbind throws, because the target reference was nulled by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.giftImage = null;
        target.giftLottie = null;
    }
}
