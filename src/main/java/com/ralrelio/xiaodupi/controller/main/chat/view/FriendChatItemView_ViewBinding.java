/*
 * Wires a FriendChatItemView to its inflated layout. The constructor looks up each required child
 * by id, casts it to the field's declared type and stores it on the target. It attaches debounced
 * click listeners that pass taps on the set-top button, delete button and root view to onSetTop,
 * onDelete and clickItem. Those three clicked views are also kept in private fields so unbind can
 * later detach their listeners, null every view field on the target, and refuse a second call.
 */
package com.ralrelio.xiaodupi.controller.main.chat.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralrelio.xiaodupi.view.widget.SwipeMenuLayout;
import com.ralrelio.component.base.widget.RoundedAvatarView;
import com.ralrelio.component.base.widget.button.ScaleButton;
import com.ralrelio.component.base.widget.textView.XDPTextView;
import com.ralrelio.xiaodupi.view.XdpAutoTextView;

import unnamed.R;

public class FriendChatItemView_ViewBinding implements Unbinder {
    private FriendChatItemView target;

    /**
     * Kept so unbind can remove the listeners. delete_btn and root_view have no field on the
     * target, so these are the only references held to them.
     */
    private View viewSetTopBtn;
    private View viewDeleteBtn;
    private View viewRootView;

    public FriendChatItemView_ViewBinding(final FriendChatItemView target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws, naming the quoted field, when the id is missing or its
        // view has a different type, so the layout must contain every id bound here.
        target.rootLayout = Utils.findRequiredViewAsType(source, R.id.root_layout, "field 'rootLayout'", SwipeMenuLayout.class);
        target.roundHead = Utils.findRequiredViewAsType(source, R.id.rounded_user_head, "field 'roundHead'", RoundedAvatarView.class);
        target.chartCount = Utils.findRequiredViewAsType(source, R.id.chart_count, "field 'chartCount'", TextView.class);
        target.friendName = Utils.findRequiredViewAsType(source, R.id.friend_name, "field 'friendName'", XdpAutoTextView.class);
        target.relationNameTV = Utils.findRequiredViewAsType(source, R.id.relation_name_tv, "field 'relationNameTV'", XDPTextView.class);
        target.genderLogo = Utils.findRequiredViewAsType(source, R.id.iv_gender_logo, "field 'genderLogo'", ImageView.class);
        target.chatFailIV = Utils.findRequiredViewAsType(source, R.id.chat_fail_img, "field 'chatFailIV'", ImageView.class);
        target.friendWord = Utils.findRequiredViewAsType(source, R.id.friend_word, "field 'friendWord'", XdpAutoTextView.class);
        target.chartTime = Utils.findRequiredViewAsType(source, R.id.chart_time, "field 'chartTime'", TextView.class);
        target.ivStick = Utils.findRequiredViewAsType(source, R.id.iv_stick, "field 'ivStick'", ImageView.class);
        target.ivRelationship = Utils.findRequiredViewAsType(source, R.id.iv_relationship, "field 'ivRelationship'", ImageView.class);
        // set_top_btn is looked up once and serves both as the setTopBtn field, after the cast to
        // ScaleButton, and as the click source.
        view = Utils.findRequiredView(source, R.id.set_top_btn, "field 'setTopBtn' and method 'onSetTop'");
        target.setTopBtn = Utils.castView(view, R.id.set_top_btn, "field 'setTopBtn'", ScaleButton.class);
        viewSetTopBtn = view;
        // DebouncingOnClickListener drops further clicks that arrive before the current one has
        // been handled, so a quick double tap calls onSetTop once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onSetTop();
            }
        });
        target.ivNotDisturb = Utils.findRequiredViewAsType(source, R.id.chat_not_disturb, "field 'ivNotDisturb'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.delete_btn, "method 'onDelete'");
        viewDeleteBtn = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onDelete();
            }
        });
        // root_view has no field on the item view; it is looked up only to route its taps to
        // clickItem.
        view = Utils.findRequiredView(source, R.id.root_view, "method 'clickItem'");
        viewRootView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickItem();
            }
        });
    }

    @Override
    public void unbind() {
        FriendChatItemView target = this.target;
        // target is cleared on the first call, so a repeated unbind throws here instead of running
        // twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rootLayout = null;
        target.roundHead = null;
        target.chartCount = null;
        target.friendName = null;
        target.relationNameTV = null;
        target.genderLogo = null;
        target.chatFailIV = null;
        target.friendWord = null;
        target.chartTime = null;
        target.ivStick = null;
        target.ivRelationship = null;
        target.setTopBtn = null;
        target.ivNotDisturb = null;

        // Listeners are removed before the references are dropped because each anonymous listener
        // holds target and would otherwise keep it reachable from these views.
        viewSetTopBtn.setOnClickListener(null);
        viewSetTopBtn = null;
        viewDeleteBtn.setOnClickListener(null);
        viewDeleteBtn = null;
        viewRootView.setOnClickListener(null);
        viewRootView = null;
    }
}
