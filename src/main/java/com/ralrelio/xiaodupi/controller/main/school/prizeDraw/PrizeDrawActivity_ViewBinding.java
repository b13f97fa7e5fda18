/*
 * Connects PrizeDrawActivity's fields and click handlers to views in its layout, in the form
 * ButterKnife generates for @BindView and @OnClick. The constructor looks up each id in source,
 * stores the typed view in the activity, and wires four clickable views to the matching activity
 * methods. unbind reverses all of this. References to those four views are kept here so unbind can
 * detach their listeners.
 */
package com.ralrelio.xiaodupi.controller.main.school.prizeDraw;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralrelio.xiaodupi.R;
import com.ralrelio.xiaodupi.controller.main.school.mall.view.MallGoldView;
import com.ralrelio.xiaodupi.view.XdpAutoTextView;

public class PrizeDrawActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind. A null target marks the bindings as already released.
     */
    private PrizeDrawActivity target;

    private View helpView;
    private View costMagicStoneView;
    private View costGoldView;
    private View changeLuckView;

    /**
     * Utils.findRequiredView throws when an id is missing from source, and the description string
     * names the field or method in that error. Every binding here therefore requires its view to
     * exist in the layout.
     */
    public PrizeDrawActivity_ViewBinding(PrizeDrawActivity dest, View source) {
        this.target = dest;

        View view = Utils.findRequiredView(source, R.id.mall_gold_view, "field 'mallGoldView' and method 'clickHelp'");
        dest.mallGoldView = Utils.castView(view, R.id.mall_gold_view, "field 'mallGoldView'", MallGoldView.class);
        helpView = view;
        // DebouncingOnClickListener filters out rapid repeated clicks before forwarding one to
        // doClick, which calls the activity's handler.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                dest.clickHelp();
            }
        });

        dest.rlContent = Utils.findRequiredViewAsType(source, R.id.rl_content, "field 'rlContent'", RelativeLayout.class);
        dest.ivOuter = Utils.findRequiredViewAsType(source, R.id.iv_outer, "field 'ivOuter'", ImageView.class);
        dest.ivOutCircle = Utils.findRequiredViewAsType(source, R.id.iv_out_circle, "field 'ivOutCircle'", ImageView.class);
        dest.ivInner = Utils.findRequiredViewAsType(source, R.id.iv_inner, "field 'ivInner'", ImageView.class);
        dest.ivInnerTitle = Utils.findRequiredViewAsType(source, R.id.iv_inner_title, "field 'ivInnerTitle'", ImageView.class);
        dest.tvMyMagicStone = Utils.findRequiredViewAsType(source, R.id.tv_my_magic_stone, "field 'tvMyMagicStone'", TextView.class);
        dest.ivContent = Utils.findRequiredViewAsType(source, R.id.iv_content, "field 'ivContent'", ImageView.class);
        dest.tvCostMagicStone = Utils.findRequiredViewAsType(source, R.id.tv_cost_magic_stone, "field 'tvCostMagicStone'", TextView.class);
        dest.tvOriginCostGold = Utils.findRequiredViewAsType(source, R.id.tv_origin_cost_gold, "field 'tvOriginCostGold'", TextView.class);
        dest.tvCostGold = Utils.findRequiredViewAsType(source, R.id.tv_cost_gold, "field 'tvCostGold'", TextView.class);
        dest.rlNotice = Utils.findRequiredViewAsType(source, R.id.rl_notice, "field 'rlNotice'", RelativeLayout.class);
        dest.llBottomBtn = Utils.findRequiredViewAsType(source, R.id.ll_bottom_btn, "field 'llBottomBtn'", LinearLayout.class);
        // whiteLine is bound as a plain View because the activity only changes its visibility.
        dest.whiteLine = Utils.findRequiredView(source, R.id.white_line, "field 'whiteLine'");
        // change_luck_layout is both a field and a click target, so one lookup feeds both the cast
        // and the listener.
        View viewLuck = Utils.findRequiredView(source, R.id.change_luck_layout, "field 'changeLuckLayout' and method 'clickChangeLuck'");
        dest.changeLuckLayout = Utils.castView(viewLuck, R.id.change_luck_layout, "field 'changeLuckLayout'", RelativeLayout.class);
        changeLuckView = viewLuck;
        viewLuck.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                dest.clickChangeLuck();
            }
        });
        dest.changeLuckText = Utils.findRequiredViewAsType(source, R.id.change_luck_text, "field 'changeLuckText'", XdpAutoTextView.class);
        // The two cost buttons have no fields in the activity. They are bound only as click
        // targets forwarding to the draw handlers.
        costMagicStoneView = Utils.findRequiredView(source, R.id.rl_cost_magic_stone, "method 'clickRlCostMagicStone'");
        costMagicStoneView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                dest.clickRlCostMagicStone();
            }
        });
        costGoldView = Utils.findRequiredView(source, R.id.rl_cost_gold, "method 'clickRlCostGold'");
        costGoldView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                dest.clickRlCostGold();
            }
        });
    }

    @Override
    public void unbind() {
        // A second call to unbind throws, because the first call sets target to null.
        PrizeDrawActivity dest = target;
        if (dest == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        target = null;

        // After this, the activity's view fields all read null, so any later use of them in the
        // activity sees no view.
        dest.mallGoldView = null;
        dest.rlContent = null;
        dest.ivOuter = null;
        dest.ivOutCircle = null;
        dest.ivInner = null;
        dest.ivInnerTitle = null;
        dest.tvMyMagicStone = null;
        dest.ivContent = null;
        dest.tvCostMagicStone = null;
        dest.tvOriginCostGold = null;
        dest.tvCostGold = null;
        dest.rlNotice = null;
        dest.llBottomBtn = null;
        dest.whiteLine = null;
        dest.changeLuckLayout = null;
        dest.changeLuckText = null;

        // Removing the listeners drops the anonymous classes that capture dest, so these views no
        // longer hold the activity.
        helpView.setOnClickListener(null);
        helpView = null;
        changeLuckView.setOnClickListener(null);
        changeLuckView = null;
        costMagicStoneView.setOnClickListener(null);
        costMagicStoneView = null;
        costGoldView.setOnClickListener(null);
        costGoldView = null;
    }
}
