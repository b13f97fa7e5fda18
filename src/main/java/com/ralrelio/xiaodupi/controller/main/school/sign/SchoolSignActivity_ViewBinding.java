/*
 * Looks up the sign-in screen's views in the given root view and stores them in the
 * SchoolSignActivity's fields. It also routes taps on three buttons to the activity's retrocative,
 * giftBagClick and signHistoryClick methods. The binding keeps the activity and the three clicked
 * views so that unbind can later null every field and detach the listeners. The constructor must
 * run first, and unbind may be called only once.
 */
package com.ralrelio.xiaodupi.controller.main.school.sign;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralrelio.component.base.widget.button.ScaleButton;
import com.ralrelio.xiaodupi.controller.main.school.sign.view.MyScrollView;
import com.ralrelio.xiaodupi.controller.main.school.sign.view.SignProgressView;
import com.ralrelio.xiaodupi.controller.main.school.view.SchoolMonthView;

import unnamed.R;

public class SchoolSignActivity_ViewBinding
    implements Unbinder
{

    /**
     * Activity whose fields are filled; unbind sets it to null, which marks the binding as
     * cleared.
     */
    private SchoolSignActivity target;
    /**
     * The clicked views are held here as well as in the activity's fields, because unbind nulls
     * those fields before removing the listeners.
     */
    private View retroactiveView;
    private View giftBagView;
    /**
     * The history button has no activity field, so this is the only reference that lets unbind
     * remove its listener.
     */
    private View signHistoryView;

    /**
     * Each lookup throws if the id is missing from the view tree or the view has the wrong type.
     * The quoted description names the field in that error, so a layout change fails fast here
     * instead of later as a null field.
     */
    public SchoolSignActivity_ViewBinding(final SchoolSignActivity target, View view)
    {
        this.target = target;
        target.ballLight1 = Utils.findRequiredViewAsType(view, R.id.ball_light_1, "field 'ballLight1'", ImageView.class);
        target.ballLight2 = Utils.findRequiredViewAsType(view, R.id.ball_light_2, "field 'ballLight2'", ImageView.class);
        target.ballLight3 = Utils.findRequiredViewAsType(view, R.id.ball_light_3, "field 'ballLight3'", ImageView.class);
        target.ballLight4 = Utils.findRequiredViewAsType(view, R.id.ball_light_4, "field 'ballLight4'", ImageView.class);
        target.ballLight5 = Utils.findRequiredViewAsType(view, R.id.ball_light_5, "field 'ballLight5'", ImageView.class);
        target.ballLight6 = Utils.findRequiredViewAsType(view, R.id.ball_light_6, "field 'ballLight6'", ImageView.class);
        target.progressView1 = Utils.findRequiredViewAsType(view, R.id.round_1, "field 'progressView1'", SignProgressView.class);
        target.progressView2 = Utils.findRequiredViewAsType(view, R.id.round_2, "field 'progressView2'", SignProgressView.class);
        target.progressView3 = Utils.findRequiredViewAsType(view, R.id.round_3, "field 'progressView3'", SignProgressView.class);
        target.progressView4 = Utils.findRequiredViewAsType(view, R.id.round_4, "field 'progressView4'", SignProgressView.class);
        target.progressView5 = Utils.findRequiredViewAsType(view, R.id.round_5, "field 'progressView5'", SignProgressView.class);
        target.progressView6 = Utils.findRequiredViewAsType(view, R.id.round_6, "field 'progressView6'", SignProgressView.class);
        target.monthView = Utils.findRequiredViewAsType(view, R.id.current_month_view, "field 'monthView'", SchoolMonthView.class);
        target.textTitleMedium = Utils.findRequiredViewAsType(view, R.id.text_title_medium, "field 'textTitleMedium'", TextView.class);
        target.ivSignLight = Utils.findRequiredViewAsType(view, R.id.iv_sign_light, "field 'ivSignLight'", ImageView.class);
        target.scrollViewCurrentMonth = Utils.findRequiredViewAsType(view, R.id.scroll_view_current_month, "field 'scrollViewCurrentMonth'", MyScrollView.class);
        target.signAwardLayout = Utils.findRequiredViewAsType(view, R.id.sign_award_layout, "field 'signAwardLayout'", RelativeLayout.class);
        target.itemImg = Utils.findRequiredViewAsType(view, R.id.item_img, "field 'itemImg'", ImageView.class);
        target.itemName = Utils.findRequiredViewAsType(view, R.id.item_name, "field 'itemName'", TextView.class);
        target.summaryText = Utils.findRequiredViewAsType(view, R.id.summary_layout, "field 'summaryText'", TextView.class);
        target.awardArrow = Utils.findRequiredViewAsType(view, R.id.award_arrow, "field 'awardArrow'", ImageView.class);
        // One lookup serves both the field and the click handler. Its description names both uses,
        // so an error for a missing view covers each of them.
        View view1 = Utils.findRequiredView(view, R.id.retroactive_btn, "field 'retrocativeBtn' and method 'retrocative'");
        target.retrocativeBtn = Utils.castView(view1, R.id.retroactive_btn, "field 'retrocativeBtn'", ScaleButton.class);
        retroactiveView = view1;
        // The ButterKnife debouncing listener drops further clicks until its re-enable post has
        // run on the main thread, so a quick double tap reaches retrocative only once.
        view1.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public final void doClick(View clicked)
            {
                target.retrocative();
            }

        });
        target.lockImg = Utils.findRequiredViewAsType(view, R.id.lock_img, "field 'lockImg'", ImageView.class);
        target.signFreeTimes = Utils.findRequiredViewAsType(view, R.id.sign_free_times, "field 'signFreeTimes'", TextView.class);
        View view2 = Utils.findRequiredView(view, R.id.btn_sign_in_gift_bag, "field 'giftBagBtn' and method 'giftBagClick'");
        target.giftBagBtn = Utils.castView(view2, R.id.btn_sign_in_gift_bag, "field 'giftBagBtn'", ScaleButton.class);
        giftBagView = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public final void doClick(View clicked)
            {
                target.giftBagClick();
            }

        });
        target.giftBagNewIV = Utils.findRequiredViewAsType(view, R.id.iv_sign_in_gift_bag_new, "field 'giftBagNewIV'", ImageView.class);
        // This view gets only a click handler and is not stored in any activity field.
        View view3 = Utils.findRequiredView(view, R.id.btn_sign_history, "method 'signHistoryClick'");
        signHistoryView = view3;
        view3.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public final void doClick(View clicked)
            {
                target.signHistoryClick();
            }

        });
    }

    /**
     * Reverses the constructor so the activity no longer holds views after its layout is gone.
     */
    @Override
    public void unbind()
    {
        SchoolSignActivity activity = target;
        // A second call finds target null and throws instead of silently doing nothing.
        if(activity == null)
        {
            throw new IllegalStateException("Bindings already cleared.");
        } else
        {
            // Clearing target first means any later unbind call fails at the check above.
            target = null;
            activity.ballLight1 = null;
            activity.ballLight2 = null;
            activity.ballLight3 = null;
            activity.ballLight4 = null;
            activity.ballLight5 = null;
            activity.ballLight6 = null;
            activity.progressView1 = null;
            activity.progressView2 = null;
            activity.progressView3 = null;
            activity.progressView4 = null;
            activity.progressView5 = null;
            activity.progressView6 = null;
            activity.monthView = null;
            activity.textTitleMedium = null;
            activity.ivSignLight = null;
            activity.scrollViewCurrentMonth = null;
            activity.signAwardLayout = null;
            activity.itemImg = null;
            activity.itemName = null;
            activity.summaryText = null;
            activity.awardArrow = null;
            activity.retrocativeBtn = null;
            activity.lockImg = null;
            activity.signFreeTimes = null;
            activity.giftBagBtn = null;
            activity.giftBagNewIV = null;
            // Listeners are removed before the view references are dropped, so a detached view
            // cannot call back into the activity.
            retroactiveView.setOnClickListener(null);
            retroactiveView = null;
            giftBagView.setOnClickListener(null);
            giftBagView = null;
            signHistoryView.setOnClickListener(null);
            signHistoryView = null;
            return;
        }
    }
}
