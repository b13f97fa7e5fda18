/*
 * Binds DiscussionGroupInfoActivity's annotated view fields and click methods to views under a
 * given root. The constructor looks up each required id, failing if a view is missing or has the
 * wrong type. It also wraps the three clickable rows in debouncing listeners that call the
 * activity's methods. unbind reverses all of this and may be called only once.
 */
package com.ralrelio.xiaodupi.controller.main.chat.group;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralrelio.xiaodupi.view.XdpAutoTextView;
import com.ralrelio.xiaodupi.view.widget.switchbutton.SwitchButton;

import unnamed.R;

public class DiscussionGroupInfoActivity_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and nulled by unbind; a null value marks the bindings as already
     * cleared.
     */
    private DiscussionGroupInfoActivity target;

    /**
     * These views are kept only so unbind can remove their click listeners.
     */
    private View groupNameView;
    private View myGroupNicknameView;
    private View quitButtonView;

    public DiscussionGroupInfoActivity_ViewBinding(final DiscussionGroupInfoActivity target, View source) {
        this.target = target;

        View view;

        target.titleIV = Utils.findRequiredViewAsType(source, R.id.title_img, "field 'titleIV'", ImageView.class);
        target.nameTV = Utils.findRequiredViewAsType(source, R.id.tv_discussion_group_info_name, "field 'nameTV'", XdpAutoTextView.class);
        target.myGroupNicknameTV = Utils.findRequiredViewAsType(source, R.id.tv_my_group_nickname, "field 'myGroupNicknameTV'", TextView.class);
        target.memberNumTV = Utils.findRequiredViewAsType(source, R.id.tv_menber_num, "field 'memberNumTV'", TextView.class);
        target.groupMemberRV = Utils.findRequiredViewAsType(source, R.id.rv_group_info_member, "field 'groupMemberRV'", RecyclerView.class);
        target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scrollView'", ScrollView.class);
        target.switchButton = Utils.findRequiredViewAsType(source, R.id.switch_btn, "field 'switchButton'", SwitchButton.class);

        view = Utils.findRequiredView(source, R.id.rl_group_info_name, "method 'groupNameClick'");
        groupNameView = view;
        // DebouncingOnClickListener drops rapid repeated taps, so one quick burst of taps runs
        // groupNameClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.groupNameClick();
            }
        });

        view = Utils.findRequiredView(source, R.id.rl_my_group_nickname, "method 'myGroupNickNameClick'");
        myGroupNicknameView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.myGroupNickNameClick();
            }
        });

        view = Utils.findRequiredView(source, R.id.btn_quit_group, "method 'quitBtnClick'");
        quitButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.quitBtnClick();
            }
        });
    }

    /**
     * Clears target first, so a second call throws. It then nulls every bound field and detaches
     * the three listeners, so the views no longer refer back to the activity.
     */
    @Override
    public void unbind() {
        DiscussionGroupInfoActivity target = this.target;
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleIV = null;
        target.nameTV = null;
        target.myGroupNicknameTV = null;
        target.memberNumTV = null;
        target.groupMemberRV = null;
        target.scrollView = null;
        target.switchButton = null;


        groupNameView.setOnClickListener(null);
        groupNameView = null;
        myGroupNicknameView.setOnClickListener(null);
        myGroupNicknameView = null;
        quitButtonView.setOnClickListener(null);
        quitButtonView = null;
    }
}
