/*
 * ButterKnife binding for CosplayRateItemView. The constructor looks up each annotated child in
 * the source view by id, casts it to the field's type and stores it in the target. It then wires
 * the next-player button to clickNextBtn through a debounced click listener. unbind reverses this
 * once, clearing every field and the click listener; a second call throws IllegalStateException.
 */
package com.ralrelio.xiaodupi.controller.main.school.cosPlayPk.view;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralrelio.component.base.widget.RoundedAvatarView;
import com.ralrelio.component.base.widget.button.ScaleButton;
import com.ralrelio.xiaodupi.view.widget.VipNameView;

import unnamed.R;

public class CosplayRateItemView_ViewBinding implements Unbinder {
    private CosplayRateItemView target;

    private View btnNextPlayerView;

    public CosplayRateItemView_ViewBinding(final CosplayRateItemView target, View source) {
        this.target = target;

        // findRequiredViewAsType fails with an exception naming the field if the id is absent or
        // the view has another type, so a layout mismatch shows up at bind time.
        target.topLayout = Utils.findRequiredViewAsType(source, R.id.top_layout, "field 'topLayout'", RelativeLayout.class);
        target.bgView = Utils.findRequiredViewAsType(source, R.id.bg_view, "field 'bgView'", RelativeLayout.class);
        target.userHeadView = Utils.findRequiredViewAsType(source, R.id.user_head_view, "field 'userHeadView'", RoundedAvatarView.class);
        target.userNameTV = Utils.findRequiredViewAsType(source, R.id.user_name_tv, "field 'userNameTV'", VipNameView.class);
        target.pkRankTV = Utils.findRequiredViewAsType(source, R.id.pk_rank_tv, "field 'pkRankTV'", TextView.class);
        target.averageLayout = Utils.findRequiredViewAsType(source, R.id.average_layout, "field 'averageLayout'", LinearLayout.class);
        target.averageCountTV = Utils.findRequiredViewAsType(source, R.id.average_count_tv, "field 'averageCountTV'", TextView.class);
        target.rateResultLayout = Utils.findRequiredViewAsType(source, R.id.rate_result_layout, "field 'rateResultLayout'", RelativeLayout.class);
        target.championSignLayout = Utils.findRequiredViewAsType(source, R.id.champion_sign_layout, "field 'championSignLayout'", RelativeLayout.class);
        target.mineRankLayout = Utils.findRequiredViewAsType(source, R.id.mine_rank_layout, "field 'mineRankLayout'", LinearLayout.class);
        target.mineRankTV = Utils.findRequiredViewAsType(source, R.id.mine_rank_tv, "field 'mineRankTV'", TextView.class);
        // The button is looked up once as a plain View and kept, so the same reference can get the
        // click listener and have it removed in unbind; it is then cast for the field.
        View view = Utils.findRequiredView(source, R.id.btn_next_player, "field 'btnNextPlayer' and method 'clickNextBtn'");
        target.btnNextPlayer = Utils.castView(view, R.id.btn_next_player, "field 'btnNextPlayer'", ScaleButton.class);
        this.btnNextPlayerView = view;
        // DebouncingOnClickListener ignores repeat clicks arriving in quick succession, so a fast
        // double tap reaches clickNextBtn once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public final void doClick(View v) {
                target.clickNextBtn();
            }
        });
    }

    @Override
    public void unbind() {
        CosplayRateItemView target = this.target;
        // target doubles as the bound flag: null means unbind already ran.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.topLayout = null;
        target.bgView = null;
        target.userHeadView = null;
        target.userNameTV = null;
        target.pkRankTV = null;
        target.averageLayout = null;
        target.averageCountTV = null;
        target.rateResultLayout = null;
        target.championSignLayout = null;
        target.mineRankLayout = null;
        target.mineRankTV = null;
        target.btnNextPlayer = null;

        // The listener refers to the target, so it is removed before the stored button reference
        // is dropped.
        this.btnNextPlayerView.setOnClickListener(null);
        this.btnNextPlayerView = null;
    }
}
