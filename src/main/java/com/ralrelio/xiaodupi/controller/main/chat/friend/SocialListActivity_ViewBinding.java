/*
 * Binds eleven view fields of SocialListActivity from the source view. It also wires three click
 * targets through debouncing listeners: the pull button calls showOrHideListView, and both the
 * avatar and the nickname call jumpUser. unbind nulls every bound field and detaches the three
 * listeners, and it may run only once.
 */
package com.ralrelio.xiaodupi.controller.main.chat.friend;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralrelio.component.base.widget.RoundedAvatarView;
import com.ralrelio.component.base.widget.textView.XDPTextView;
import com.ralrelio.xiaodupi.view.widget.TimerTextView;
import com.ralrelio.xiaodupi.view.widget.VipNameView;

import unnamed.R;

public class SocialListActivity_ViewBinding implements Unbinder {
    private SocialListActivity target;
    /**
     * Together with userHeadView and pullBtnView, this holds one of the three clickable views, so
     * unbind can remove their listeners.
     */
    private View userNameView;
    private View userHeadView;
    private View pullBtnView;

    public SocialListActivity_ViewBinding(final SocialListActivity target, View source) {
        this.target = target;
        target.listViewLayout = Utils.findRequiredViewAsType(source, R.id.listview_layout, "field 'listViewLayout'", RelativeLayout.class);
        target.noDataLayout = Utils.findRequiredViewAsType(source, R.id.no_data_layout, "field 'noDataLayout'", RelativeLayout.class);
        // The pull button is looked up once and then cast. The same instance serves as the field
        // and as the click target.
        View view = Utils.findRequiredView(source, R.id.pull_btn, "field 'pullBtn' and method 'showOrHideListView'");
        target.pullBtn = Utils.castView(view, R.id.pull_btn, "field 'pullBtn'", RelativeLayout.class);
        this.pullBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.showOrHideListView();
            }
        });
        target.rootLayout = Utils.findRequiredViewAsType(source, R.id.root_layout, "field 'rootLayout'", RelativeLayout.class);
        // This field keeps the plain View type, so no cast is applied to it.
        target.recommandCharmView = Utils.findRequiredView(source, R.id.recommand_charm_view, "field 'recommandCharmView'");
        target.recommendCountTimeTV = Utils.findRequiredViewAsType(source, R.id.recommend_count_time_tv, "field 'recommendCountTimeTV'", TimerTextView.class);
        target.recommendSocialRL = Utils.findRequiredViewAsType(source, R.id.recommend_social_rl, "field 'recommendSocialRL'", RelativeLayout.class);
        target.recommendSocialContentTV = Utils.findRequiredViewAsType(source, R.id.recommend_social_content_tv, "field 'recommendSocialContentTV'", XDPTextView.class);
        // The view variable is reused for each clickable view. The per-view fields keep the
        // references that unbind needs.
        view = Utils.findRequiredView(source, R.id.user_head_iv, "field 'userHeadIV' and method 'jumpUser'");
        target.userHeadIV = Utils.castView(view, R.id.user_head_iv, "field 'userHeadIV'", RoundedAvatarView.class);
        this.userHeadView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.jumpUser();
            }
        });
        // The nickname and the avatar call the same jumpUser method, so tapping either one does
        // the same thing.
        view = Utils.findRequiredView(source, R.id.nick_name_tv, "field 'userNameTV' and method 'jumpUser'");
        target.userNameTV = Utils.castView(view, R.id.nick_name_tv, "field 'userNameTV'", VipNameView.class);
        this.userNameView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.jumpUser();
            }
        });
        target.recommendSocialBtn = Utils.findRequiredViewAsType(source, R.id.recommend_social_btn, "field 'recommendSocialBtn'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        SocialListActivity target = this.target;
        if (target == null) {
            // A second unbind call fails, because the first call set target to null.
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.listViewLayout = null;
        target.noDataLayout = null;
        target.pullBtn = null;
        target.rootLayout = null;
        target.recommandCharmView = null;
        target.recommendCountTimeTV = null;
        target.recommendSocialRL = null;
        target.recommendSocialContentTV = null;
        target.userHeadIV = null;
        target.userNameTV = null;
        target.recommendSocialBtn = null;
        // The listeners are detached so that the views no longer hold the activity through the
        // anonymous classes.
        this.pullBtnView.setOnClickListener(null);
        this.pullBtnView = null;
        this.userHeadView.setOnClickListener(null);
        this.userHeadView = null;
        this.userNameView.setOnClickListener(null);
        this.userNameView = null;
    }
}
