/*
 * Connects a PhotoBaseItemView to the child views of its inflated layout through ButterKnife. The
 * constructor finds each required view in the source view by id, stores it in the target's
 * matching field and attaches debounced click listeners that call the target's click methods. The
 * views that carry listeners are also kept here, so that unbind() can detach those listeners
 * later. unbind() clears the target's fields and the listeners. It may run at most once per
 * binding; a second call throws.
 */
package com.ralrelio.xiaodupi.controller.main.photo.photoItemView;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralrelio.component.base.widget.RoundedAvatarView;
import com.ralrelio.xiaodupi.controller.main.photo.view.PhotoCommentView;
import com.ralrelio.xiaodupi.view.widget.VipNameView;

import unnamed.R;

/**
 * Holds the target and each clickable view so unbind() can reach them after construction; the
 * target reference doubles as the "still bound" flag.
 */
public class PhotoBaseItemView_ViewBinding implements Unbinder {
    private PhotoBaseItemView target;
    private View viewRoundedUserHead;
    private View viewIvAddFriend;
    private View viewIvEgg;
    private View viewIvLike;
    private View viewShareBtn;

    /**
     * Runs each lookup in the source tree in order. A missing id or a view of the wrong class
     * stops binding with an exception that names the field or method in the description string, so
     * layout and field types must stay in step.
     */
    public PhotoBaseItemView_ViewBinding(final PhotoBaseItemView target, View source) {
        this.target = target;

        View view;
        // findRequiredView and castView are split here, unlike the findRequiredViewAsType lines,
        // because the same view object is needed afterwards to attach the click listener and to
        // remember it for unbind().
        view = Utils.findRequiredView(source, R.id.rounded_user_head, "field 'roundedAvatarView' and method 'clickHead'");
        target.roundedAvatarView = Utils.castView(view, R.id.rounded_user_head, "field 'roundedAvatarView'", RoundedAvatarView.class);
        this.viewRoundedUserHead = view;
        // DebouncingOnClickListener drops a click that arrives right after another one, so a fast
        // double tap reaches clickHead only once; the other four listeners in this constructor
        // behave the same way.
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View v) {
                target.clickHead();
            }
        });
        target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tvUserName'", VipNameView.class);
        target.tvLikeNumber = Utils.findRequiredViewAsType(source, R.id.tv_like_number, "field 'tvLikeNumber'", TextView.class);
        target.tvCommonNumer = Utils.findRequiredViewAsType(source, R.id.tv_common_number, "field 'tvCommonNumer'", TextView.class);
        view = Utils.findRequiredView(source, R.id.iv_like, "field 'ivLike' and method 'clickLike'");
        target.ivLike = Utils.castView(view, R.id.iv_like, "field 'ivLike'", ImageView.class);
        this.viewIvLike = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View v) {
                target.clickLike();
            }
        });
        target.rlRoot = Utils.findRequiredViewAsType(source, R.id.rl_root, "field 'rlRoot'", RelativeLayout.class);
        target.tvGetGoldRight = Utils.findRequiredViewAsType(source, R.id.tv_get_gold_right, "field 'tvGetGoldRight'", TextView.class);
        view = Utils.findRequiredView(source, R.id.iv_egg, "field 'ivEgg' and method 'clickEgg'");
        target.ivEgg = Utils.castView(view, R.id.iv_egg, "field 'ivEgg'", ImageView.class);
        this.viewIvEgg = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View v) {
                target.clickEgg();
            }
        });
        target.llContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'llContent'", LinearLayout.class);
        target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
        target.ivRedEnvelope = Utils.findRequiredViewAsType(source, R.id.iv_red_envelope, "field 'ivRedEnvelope'", ImageView.class);
        target.rlLikeLayout = Utils.findRequiredViewAsType(source, R.id.rl_like, "field 'rlLikeLayout'", RelativeLayout.class);
        target.locationTV = Utils.findRequiredViewAsType(source, R.id.location_tv, "field 'locationTV'", TextView.class);
        target.commentView = Utils.findRequiredViewAsType(source, R.id.comment_view, "field 'commentView'", PhotoCommentView.class);
        target.photoIntroduceView = Utils.findRequiredViewAsType(source, R.id.view_introduce_photo, "field 'photoIntroduceView'", TextView.class);
        view = Utils.findRequiredView(source, R.id.iv_add_friend, "field 'ivAddFriend' and method 'clickAddFriend'");
        target.ivAddFriend = Utils.castView(view, R.id.iv_add_friend, "field 'ivAddFriend'", ImageView.class);
        this.viewIvAddFriend = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View v) {
                target.clickAddFriend();
            }
        });
        // The share button has no field on the target; it is looked up only to hang clickShare on
        // it, which is why unbind() detaches it but nulls no target field for it.
        view = Utils.findRequiredView(source, R.id.share_btn, "method 'clickShare'");
        this.viewShareBtn = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View v) {
                target.clickShare();
            }
        });
    }

    @Override
    public void unbind() {
        PhotoBaseItemView target = this.target;
        // A null target means unbind() already ran, so a second call fails fast instead of
        // touching views that are already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.roundedAvatarView = null;
        target.tvUserName = null;
        target.tvLikeNumber = null;
        target.tvCommonNumer = null;
        target.ivLike = null;
        target.rlRoot = null;
        target.tvGetGoldRight = null;
        target.ivEgg = null;
        target.llContent = null;
        target.tvTime = null;
        target.ivRedEnvelope = null;
        target.rlLikeLayout = null;
        target.locationTV = null;
        target.commentView = null;
        target.photoIntroduceView = null;
        target.ivAddFriend = null;

        // Removing the listeners drops the anonymous classes that hold the target, so the views no
        // longer keep the item view reachable through them.
        viewRoundedUserHead.setOnClickListener(null);
        viewRoundedUserHead = null;
        viewIvLike.setOnClickListener(null);
        viewIvLike = null;
        viewIvEgg.setOnClickListener(null);
        viewIvEgg = null;
        viewIvAddFriend.setOnClickListener(null);
        viewIvAddFriend = null;
        viewShareBtn.setOnClickListener(null);
        viewShareBtn = null;
    }
}
