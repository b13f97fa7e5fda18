/*
 * Connects PrizeDrawNewActivity to its layout. The constructor looks up each required view by id
 * inside source, casts it, stores it in the activity's fields and attaches click listeners that
 * forward taps to the activity's click methods. The seven clickable views are also held in this
 * binding's own fields, because unbind needs them to remove the listeners and two of them have no
 * field on the activity. unbind then clears every activity field and listener, and it may run only
 * once per binding: a second call throws.
 */
package com.ralrelio.xiaodupi.controller.main.school.prizeDraw;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.ralrelio.component.base.widget.button.ScaleButton;

import unnamed.R;

/**
 * target stays non-null from construction until unbind, and unbind uses that null as its
 * already-cleared flag.
 */
public class PrizeDrawNewActivity_ViewBinding implements Unbinder {
    private PrizeDrawNewActivity target;
    /**
     * These seven fields keep the clickable views so unbind can still reach them, including the
     * two that the activity itself never stores.
     */
    private View viewFriendPromote;
    private View viewFriendPromoteDone;
    private View viewDraw;
    private View viewBuyMagicStone;
    private View viewExplainClick;
    private View viewDrawTicketClick;
    private View viewBack;

    /**
     * source must contain every id looked up below. Utils.findRequiredView and castView throw
     * IllegalStateException with the quoted field or method description when an id is absent or
     * the view has another type, so a layout change fails here at construction rather than later.
     */
    public PrizeDrawNewActivity_ViewBinding(final PrizeDrawNewActivity target, View source) {
        this.target = target;
        target.tvMagicStoneCount = Utils.findRequiredViewAsType(source, R.id.tv_magic_stone_count, "field 'tvMagicStoneCount'", TextView.class);
        target.ivContent = Utils.findRequiredViewAsType(source, R.id.iv_content, "field 'ivContent'", ImageView.class);
        target.rlNotice = Utils.findRequiredViewAsType(source, R.id.rl_notice, "field 'rlNotice'", RelativeLayout.class);
        // A view that is both a field and a click target is looked up once as a plain View and
        // then cast, so the same object receives the listener and fills the activity field.
        View view = Utils.findRequiredView(source, R.id.btn_fried_promote, "field 'btnFriendPromote' and method 'clickFriendPromote'");
        target.btnFriendPromote = Utils.castView(view, R.id.btn_fried_promote, "field 'btnFriendPromote'", ScaleButton.class);
        this.viewFriendPromote = view;
        // DebouncingOnClickListener shares one enabled flag across all its instances and drops
        // taps until a posted re-enable runs, so a quick double tap calls clickFriendPromote once
        // and also blocks a near-simultaneous tap on another bound button. The listener captures
        // the final target parameter, not this.target.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override // butterknife.internal.DebouncingOnClickListener
            public final void doClick(View p0) {
                target.clickFriendPromote();
            }
        });
        View view2 = Utils.findRequiredView(source, R.id.btn_fried_promote_done, "field 'btnFriendPromoteDone' and method 'clickFriendPromoteDone'");
        target.btnFriendPromoteDone = Utils.castView(view2, R.id.btn_fried_promote_done, "field 'btnFriendPromoteDone'", ScaleButton.class);
        this.viewFriendPromoteDone = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override // butterknife.internal.DebouncingOnClickListener
            public final void doClick(View p0) {
                target.clickFriendPromoteDone();
            }
        });
        target.ivAnimPlace = Utils.findRequiredViewAsType(source, R.id.iv_anim_place, "field 'ivAnimPlace'", ImageView.class);
        target.ivAnimDiguang = Utils.findRequiredViewAsType(source, R.id.iv_anim_diguang, "field 'ivAnimDiguang'", ImageView.class);
        target.ivAnimWaiquan = Utils.findRequiredViewAsType(source, R.id.iv_anim_waiquan, "field 'ivAnimWaiquan'", ImageView.class);
        target.ivAnimZhongjian = Utils.findRequiredViewAsType(source, R.id.iv_anim_zhongjian, "field 'ivAnimZhongjian'", ImageView.class);
        target.ivAnimGuang1 = Utils.findRequiredViewAsType(source, R.id.iv_anim_guang1, "field 'ivAnimGuang1'", ImageView.class);
        target.ivAnimGuang2 = Utils.findRequiredViewAsType(source, R.id.iv_anim_guang2, "field 'ivAnimGuang2'", ImageView.class);
        target.ivBall = Utils.findRequiredViewAsType(source, R.id.iv_ball, "field 'ivBall'", ImageView.class);
        // The draw button follows the same find, cast, store and listen sequence, so clickDraw
        // reaches the activity through the debounced listener.
        View view3 = Utils.findRequiredView(source, R.id.btn_draw, "field 'btnDraw' and method 'clickDraw'");
        target.btnDraw = Utils.castView(view3, R.id.btn_draw, "field 'btnDraw'", ScaleButton.class);
        this.viewDraw = view3;
        view3.setOnClickListener(new DebouncingOnClickListener() {
            @Override // butterknife.internal.DebouncingOnClickListener
            public final void doClick(View p0) {
                target.clickDraw();
            }
        });
        target.ivMagicStone = Utils.findRequiredViewAsType(source, R.id.iv_magic_stone, "field 'ivMagicStone'", ImageView.class);
        target.ivMagicStoneLightBg = Utils.findRequiredViewAsType(source, R.id.iv_magic_stone_light_bg, "field 'ivMagicStoneLightBg'", ImageView.class);
        // The quoted field name is only used in the exception message, so it should match the
        // activity field rather than the id name.
        target.ivStartAnim = Utils.findRequiredViewAsType(source, R.id.iv_star_anim, "field 'ivStartAnim'", ImageView.class);
        target.ivMagicStoneMakeDone = Utils.findRequiredViewAsType(source, R.id.iv_magic_stone_make_done, "field 'ivMagicStoneMakeDone'", ImageView.class);
        target.ivSavePower = Utils.findRequiredViewAsType(source, R.id.iv_save_power, "field 'ivSavePower'", ImageView.class);
        target.lavStar = Utils.findRequiredViewAsType(source, R.id.lav_star, "field 'lavStar'", LottieAnimationView.class);
        View view4 = Utils.findRequiredView(source, R.id.btn_buy_magic_stone, "field 'btnBuyMagicStone' and method 'clickBuy'");
        target.btnBuyMagicStone = Utils.castView(view4, R.id.btn_buy_magic_stone, "field 'btnBuyMagicStone'", ScaleButton.class);
        this.viewBuyMagicStone = view4;
        view4.setOnClickListener(new DebouncingOnClickListener() {
            @Override // butterknife.internal.DebouncingOnClickListener
            public final void doClick(View p0) {
                target.clickBuy();
            }
        });
        target.ivImageNotOpen = Utils.findRequiredViewAsType(source, R.id.iv_image_not_open, "field 'ivImageNotOpen'", ImageView.class);
        target.lavBtnStar = Utils.findRequiredViewAsType(source, R.id.lav_btn_star, "field 'lavBtnStar'", LottieAnimationView.class);
        target.lavFactory = Utils.findRequiredViewAsType(source, R.id.lav_factory, "field 'lavFactory'", LottieAnimationView.class);
        target.tvDrawTicket = Utils.findRequiredViewAsType(source, R.id.tv_draw_ticket, "field 'tvDrawTicket'", TextView.class);
        target.ivExplain = Utils.findRequiredViewAsType(source, R.id.iv_explain, "field 'ivExplain'", ImageView.class);
        target.ivMagicBg = Utils.findRequiredViewAsType(source, R.id.iv_magic_bg, "field 'ivMagicBg'", ImageView.class);
        // vExplainClick is assigned without a cast because the field takes any View. Its listener
        // calls clcikExplainView under that exact name.
        View view5 = Utils.findRequiredView(source, R.id.v_explain_click, "field 'vExplainClick' and method 'clcikExplainView'");
        target.vExplainClick = view5;
        this.viewExplainClick = view5;
        view5.setOnClickListener(new DebouncingOnClickListener() {
            @Override // butterknife.internal.DebouncingOnClickListener
            public final void doClick(View p0) {
                target.clcikExplainView();
            }
        });
        // view_click and sbtn_back bind only methods, so the description mentions only the method
        // and the view is kept solely in this binding's field.
        View view6 = Utils.findRequiredView(source, R.id.view_click, "method 'clickDrawTicket'");
        this.viewDrawTicketClick = view6;
        view6.setOnClickListener(new DebouncingOnClickListener() {
            @Override // butterknife.internal.DebouncingOnClickListener
            public final void doClick(View p0) {
                target.clickDrawTicket();
            }
        });
        View view7 = Utils.findRequiredView(source, R.id.sbtn_back, "method 'clickBack'");
        this.viewBack = view7;
        view7.setOnClickListener(new DebouncingOnClickListener() {
            @Override // butterknife.internal.DebouncingOnClickListener
            public final void doClick(View p0) {
                target.clickBack();
            }
        });
    }

    /**
     * Callers must invoke this once, after the views are no longer needed. It leaves the activity
     * with null view fields and no live click listeners.
     */
    @Override // butterknife.Unbinder
    public void unbind() {
        // The field is copied into a local so the rest of the method can clear fields through it
        // after this.target has been set to null.
        PrizeDrawNewActivity target = this.target;
        // A null target means unbind already ran. Throwing here turns a second call into a clear
        // error instead of a NullPointerException on the view fields below.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // this.target is nulled before the field clearing, so even if a later line threw, a
        // repeated call would still be rejected.
        this.target = null;
        // Clearing the activity's fields drops its references to the views. Any activity code that
        // reads them after unbind sees null.
        target.tvMagicStoneCount = null;
        target.ivContent = null;
        target.rlNotice = null;
        target.btnFriendPromote = null;
        target.btnFriendPromoteDone = null;
        target.ivAnimPlace = null;
        target.ivAnimDiguang = null;
        target.ivAnimWaiquan = null;
        target.ivAnimZhongjian = null;
        target.ivAnimGuang1 = null;
        target.ivAnimGuang2 = null;
        target.ivBall = null;
        target.btnDraw = null;
        target.ivMagicStone = null;
        target.ivMagicStoneLightBg = null;
        target.ivStartAnim = null;
        target.ivMagicStoneMakeDone = null;
        target.ivSavePower = null;
        target.lavStar = null;
        target.btnBuyMagicStone = null;
        target.ivImageNotOpen = null;
        target.lavBtnStar = null;
        target.lavFactory = null;
        target.tvDrawTicket = null;
        target.ivExplain = null;
        target.ivMagicBg = null;
        target.vExplainClick = null;
        // Each listener is removed before its field is cleared, because the listener holds the
        // activity through the captured target and would otherwise keep forwarding taps to it
        // after unbind.
        this.viewFriendPromote.setOnClickListener(null);
        this.viewFriendPromote = null;
        this.viewFriendPromoteDone.setOnClickListener(null);
        this.viewFriendPromoteDone = null;
        this.viewDraw.setOnClickListener(null);
        this.viewDraw = null;
        this.viewBuyMagicStone.setOnClickListener(null);
        this.viewBuyMagicStone = null;
        this.viewExplainClick.setOnClickListener(null);
        this.viewExplainClick = null;
        // view_click and sbtn_back are reachable only through these fields, so this is the one
        // place their listeners can be detached.
        this.viewDrawTicketClick.setOnClickListener(null);
        this.viewDrawTicketClick = null;
        this.viewBack.setOnClickListener(null);
        this.viewBack = null;
    }
}
