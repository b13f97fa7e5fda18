/*
 * Butter Knife binder for PrepareFundingActivity. The constructor looks up the avatar, the
 * description, price, item name and explanation labels, and the share-channel list, and stores
 * each in the activity. It also attaches debounced click listeners to the back button and the
 * share button, which call clickBack and clickSure. Each lookup throws, naming the field or
 * method, if the layout lacks the id or holds a view of another type. unbind removes both click
 * listeners, nulls every bound field and the target, so calling it twice throws.
 */
package com.ralrelio.xiaodupi.controller.friendFunding;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralrelio.xiaodupi.R;
import com.ralrelio.component.base.widget.RoundedAvatarView;

public class PrepareFundingActivity_ViewBinding implements Unbinder {
    private PrepareFundingActivity target;

    /**
     * The back and share views are kept only so unbind can detach their listeners.
     */
    private View backView;

    private View sureView;

    public PrepareFundingActivity_ViewBinding(final PrepareFundingActivity target, View source) {
        this.target = target;

        View view;
        target.ravUserHead = Utils.findRequiredViewAsType(source, R.id.rav_user_head, "field 'ravUserHead'", RoundedAvatarView.class);
        target.tvRaiseDescribe = Utils.findRequiredViewAsType(source, R.id.tv_raise_describe, "field 'tvRaiseDescribe'", TextView.class);
        target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
        target.tvGoodName = Utils.findRequiredViewAsType(source, R.id.tv_good_name, "field 'tvGoodName'", TextView.class);
        target.tvExplain = Utils.findRequiredViewAsType(source, R.id.tv_explain, "field 'tvExplain'", TextView.class);
        target.rvShareSource = Utils.findRequiredViewAsType(source, R.id.rv_share_source, "field 'rvShareSource'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.image_btn_back, "method 'clickBack'");
        backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickBack();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_share, "method 'clickSure'");
        sureView = view;
        // The debouncing listener drops rapid repeat taps, which keeps a burst of taps on share
        // from starting several funding requests.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickSure();
            }
        });
    }

    @Override
    public void unbind() {
        PrepareFundingActivity target = this.target;
        // target is nulled on the first call, so a repeated unbind fails here instead of clearing
        // twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ravUserHead = null;
        target.tvRaiseDescribe = null;
        target.tvPrice = null;
        target.tvGoodName = null;
        target.tvExplain = null;
        target.rvShareSource = null;

        backView.setOnClickListener(null);
        backView = null;
        sureView.setOnClickListener(null);
        sureView = null;
    }
}
