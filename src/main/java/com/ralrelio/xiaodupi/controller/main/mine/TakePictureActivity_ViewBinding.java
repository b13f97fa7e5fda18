/*
 * Connects TakePictureActivity to its layout: the constructor looks up each view by id in the
 * given source view, stores it in the activity's matching field, and for clickable views attaches
 * a debounced listener that calls the activity's click method. Each view that got a listener is
 * also kept in a field here, so that unbind can detach it later. The constructor must run before
 * unbind, and unbind works only once. After unbind, the activity's bound fields are null, and none
 * of these views calls back into the activity.
 */
package com.ralrelio.xiaodupi.controller.main.mine;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralrelio.component.base.widget.RoundedAvatarView;
import com.ralrelio.component.base.widget.button.ScaleButton;
import com.ralrelio.xiaodupi.controller.main.mine.view.GirlView.Design.GirlView;
import com.ralrelio.xiaodupi.controller.main.mine.view.TakePictureView;
import com.ralrelio.xiaodupi.view.widget.VipNameView;

import unnamed.R;

public class TakePictureActivity_ViewBinding implements Unbinder {
    /**
     * Activity whose fields are filled and whose click methods are called; it stays non-null until
     * unbind, which uses null as the sign that bindings were already cleared.
     */
    private TakePictureActivity target;

    /**
     * Each of these holds the view a click listener was set on, so unbind can remove it; views
     * bound only to a field, with no click method, have no holder here.
     */
    private View rlRootView;
    private View screenShotBtnView;
    private View upBtnView;
    private View reverseBtnView;
    private View ivGirlView;
    private View removeBtnView;
    private View doodleBtnView;
    private View stickerIconView;
    private View boyIconView;
    private View boyPhotoView;
    private View textBtnView;

    public TakePictureActivity_ViewBinding(TakePictureActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType finds the id under source and casts it. The quoted text goes into
        // the error raised when the view is missing or of the wrong type, so a layout lacking any
        // of these ids fails here at construction, not later.
        target.girlView = Utils.findRequiredViewAsType(source, R.id.mine_body, "field 'girlView'", GirlView.class);
        View view;
        // Lookup and cast are split here so that the same View can be both stored in rlRootView
        // and given a listener; the description names the field and the method so an error points
        // at both.
        view = Utils.findRequiredView(source, R.id.rl_root, "field 'rlRoot' and method 'clickRoot'");
        target.rlRoot = Utils.castView(view, R.id.rl_root, "field 'rlRoot'", RelativeLayout.class);
        rlRootView = view;
        // The debouncing listener drops a click that comes before the previous one has been
        // handled, so a quick double tap reaches clickRoot once, not twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickRoot();
            }
        });
        target.llUpDownBtn = Utils.findRequiredViewAsType(source, R.id.ll_up_down_btn, "field 'llUpDownBtn'",
                LinearLayout.class);
        target.shotBottomBg = Utils.findRequiredViewAsType(source, R.id.mine_shot_bottom_bg, "field 'shotBottomBg'",
                ImageView.class);
        view = Utils.findRequiredView(source, R.id.screen_shot_btn, "field 'screenShotBtn' and method 'clickShareBtn'");
        target.screenShotBtn = Utils.castView(view, R.id.screen_shot_btn, "field 'screenShotBtn'", ScaleButton.class);
        screenShotBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickShareBtn();
            }
        });
        target.rlBottom = Utils.findRequiredViewAsType(source, R.id.rl_bottom, "field 'rlBottom'", RelativeLayout.class);
        target.boyRecyclerView = Utils.findRequiredViewAsType(source, R.id.boy_recycler_view, "field 'boyRecyclerView'", RecyclerView.class);
        target.avatarMine = Utils.findRequiredViewAsType(source, R.id.avatar_mine, "field 'avatarMine'", RoundedAvatarView.class);
        target.nickNameMine = Utils.findRequiredViewAsType(source, R.id.nick_name_mine, "field 'nickNameMine'", TextView.class);
        target.avatarFriend = Utils.findRequiredViewAsType(source, R.id.avatar_friend, "field 'avatarFriend'", RoundedAvatarView.class);
        target.nickNameFriend = Utils.findRequiredViewAsType(source, R.id.nick_name_friend, "field 'nickNameFriend'", TextView.class);
        target.rlIvContent = Utils.findRequiredViewAsType(source, R.id.rl_iv_content, "field 'rlIvContent'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.up_btn, "field 'upBtn' and method 'clickUpBtn'");
        target.upBtn = Utils.castView(view, R.id.up_btn, "field 'upBtn'", ScaleButton.class);
        upBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickUpBtn();
            }
        });
        view = Utils.findRequiredView(source, R.id.reverse_btn, "field 'reverseBtn' and method 'clickReverseBtn'");
        target.reverseBtn = Utils.castView(view, R.id.reverse_btn, "field 'reverseBtn'", ScaleButton.class);
        reverseBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickReverseBtn();
            }
        });
        target.stickerRecyclerView = Utils.findRequiredViewAsType(source, R.id.sticker_recycler_view, "field 'stickerRecyclerView'", RecyclerView.class);
        target.rlSticker = Utils.findRequiredViewAsType(source, R.id.rl_sticker, "field 'rlSticker'", RelativeLayout.class);
        target.rlBoy = Utils.findRequiredViewAsType(source, R.id.rl_boy, "field 'rlBoy'", RelativeLayout.class);
        // The id and the holder field are named after iv_girl, but the activity field is ivMine;
        // the error text uses ivMine, so search for that name when this lookup fails.
        view = Utils.findRequiredView(source, R.id.iv_girl, "field 'ivMine' and method 'clickIvGirl'");
        target.ivMine = Utils.castView(view, R.id.iv_girl, "field 'ivMine'", TakePictureView.class);
        ivGirlView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickIvGirl();
            }
        });
        // ivFriend is bound only as a field, so tapping the friend picture calls no handler from
        // this class.
        target.ivFriend = Utils.findRequiredViewAsType(source, R.id.iv_friend, "field 'ivFriend'", TakePictureView.class);
        view = Utils.findRequiredView(source, R.id.remove_btn, "field 'removeBtn' and method 'clickRemoveBtn'");
        target.removeBtn = Utils.castView(view, R.id.remove_btn, "field 'removeBtn'", ScaleButton.class);
        removeBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickRemoveBtn();
            }
        });
        target.rlGirlView = Utils.findRequiredViewAsType(source, R.id.rl_girl_view, "field 'rlGirlView'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.doodle_btn, "field 'doodleBtn' and method 'clickDoodleBtn'");
        target.doodleBtn = Utils.castView(view, R.id.doodle_btn, "field 'doodleBtn'", ScaleButton.class);
        doodleBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickDoodleBtn();
            }
        });
        target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
        target.rlMineTitle = Utils.findRequiredViewAsType(source, R.id.rl_mine_title, "field 'rlMineTitle'", RelativeLayout.class);
        target.roundedAvatarView = Utils.findRequiredViewAsType(source, R.id.rounded_user_head, "field 'roundedAvatarView'", RoundedAvatarView.class);
        target.nickNameText = Utils.findRequiredViewAsType(source, R.id.nick_name_text, "field 'nickNameText'", VipNameView.class);
        target.tvUserId = Utils.findRequiredViewAsType(source, R.id.tv_user_id, "field 'tvUserId'", TextView.class);
        // From here on, views have a click method but no activity field; the local holder is the
        // only reference kept, and it is what lets unbind clear their listeners.
        view = Utils.findRequiredView(source, R.id.iv_sticker_icon, "method 'clickStickerIcon'");
        stickerIconView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickStickerIcon();
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_boy_icon, "method 'clickBoyIcon'");
        boyIconView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickBoyIcon();
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_boy_photo, "method 'clickPhoto'");
        boyPhotoView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickPhoto();
            }
        });
        view = Utils.findRequiredView(source, R.id.text_btn, "method 'clickTextBtn'");
        textBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickTextBtn();
            }
        });
    }

    @Override
    public void unbind() {
        // A local copy is taken because the field is cleared before the activity's fields are
        // nulled.
        TakePictureActivity target = this.target;
        // A second unbind fails here with a clear message instead of a NullPointerException on the
        // already-null listener holders below.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first is what makes any later call reach the check above.
        this.target = null;

        // Nulling the activity's fields drops its references to the views; any activity code that
        // reads them after unbind gets null.
        target.girlView = null;
        target.rlRoot = null;
        target.llUpDownBtn = null;
        target.shotBottomBg = null;
        target.screenShotBtn = null;
        target.rlBottom = null;
        target.boyRecyclerView = null;
        target.avatarMine = null;
        target.nickNameMine = null;
        target.avatarFriend = null;
        target.nickNameFriend = null;
        target.rlIvContent = null;
        target.upBtn = null;
        target.reverseBtn = null;
        target.stickerRecyclerView = null;
        target.rlSticker = null;
        target.rlBoy = null;
        target.ivMine = null;
        target.ivFriend = null;
        target.removeBtn = null;
        target.rlGirlView = null;
        target.doodleBtn = null;
        target.rlTitle = null;
        target.rlMineTitle = null;
        target.roundedAvatarView = null;
        target.nickNameText = null;
        target.tvUserId = null;

        // The listeners capture the activity, so leaving them set would keep it reachable from the
        // views and let a late click call a handler after unbind; each listener is removed before
        // its holder is cleared.
        rlRootView.setOnClickListener(null);
        rlRootView = null;
        screenShotBtnView.setOnClickListener(null);
        screenShotBtnView = null;
        upBtnView.setOnClickListener(null);
        upBtnView = null;
        reverseBtnView.setOnClickListener(null);
        reverseBtnView = null;
        ivGirlView.setOnClickListener(null);
        ivGirlView = null;
        removeBtnView.setOnClickListener(null);
        removeBtnView = null;
        doodleBtnView.setOnClickListener(null);
        doodleBtnView = null;
        stickerIconView.setOnClickListener(null);
        stickerIconView = null;
        boyIconView.setOnClickListener(null);
        boyIconView = null;
        boyPhotoView.setOnClickListener(null);
        boyPhotoView = null;
        textBtnView.setOnClickListener(null);
        textBtnView = null;
    }
}
