/*
 * Binds the dialog's eight view fields by id and attaches debounced click listeners to the content
 * area and the close button, which forward to clickContent and clickDismiss. For each of the two
 * clickable views, one lookup serves both the typed field and the listener. The raw view is kept
 * so unbind can detach the listener. unbind throws if called twice; it nulls the fields first and
 * then removes both listeners.
 */
package com.ralrelio.xiaodupi.controller.main.mine.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralrelio.component.base.widget.button.ScaleButton;
import com.ralrelio.component.base.widget.textView.XDPTextView;

import unnamed.R;

public class NewYearGiftDialog_ViewBinding implements Unbinder {
    private NewYearGiftDialog target;

    /**
     * Kept apart from the typed fields because unbind nulls those fields before it removes these
     * listeners.
     */
    private View rlContentView;
    private View cancelBackpackView;

    public NewYearGiftDialog_ViewBinding(final NewYearGiftDialog target, View source) {
        this.target = target;

        View view;
        target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", XDPTextView.class);
        target.ivGift = Utils.findRequiredViewAsType(source, R.id.iv_gift, "field 'ivGift'", ImageView.class);
        // The description names both the field and the method, so a missing id reports both in the
        // exception.
        view = Utils.findRequiredView(source, R.id.rl_content, "field 'rlContent' and method 'clickContent'");
        // castView checks the found view against RelativeLayout and throws on a mismatch.
        target.rlContent = Utils.castView(view, R.id.rl_content, "field 'rlContent'", RelativeLayout.class);
        rlContentView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickContent();
            }
        });
        target.ivEmoji = Utils.findRequiredViewAsType(source, R.id.iv_emoji, "field 'ivEmoji'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.cancel_backpack, "field 'cancelBackpack' and method 'clickDismiss'");
        target.cancelBackpack = Utils.castView(view, R.id.cancel_backpack, "field 'cancelBackpack'", ScaleButton.class);
        cancelBackpackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickDismiss();
            }
        });
        target.ivBg = Utils.findRequiredViewAsType(source, R.id.iv_bg, "field 'ivBg'", ImageView.class);
        target.ivGiftBox = Utils.findRequiredViewAsType(source, R.id.iv_gift_box, "field 'ivGiftBox'", ImageView.class);
        target.rlGift = Utils.findRequiredViewAsType(source, R.id.rl_gift, "field 'rlGift'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        // The local copy lets this.target be cleared first, so a second call fails at the check
        // below.
        NewYearGiftDialog target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvContent = null;
        target.ivGift = null;
        target.rlContent = null;
        target.ivEmoji = null;
        target.cancelBackpack = null;
        target.ivBg = null;
        target.ivGiftBox = null;
        target.rlGift = null;

        // Listeners are removed through the stored views because the target's fields were just set
        // to null.
        rlContentView.setOnClickListener(null);
        rlContentView = null;
        cancelBackpackView.setOnClickListener(null);
        cancelBackpackView = null;
    }
}
