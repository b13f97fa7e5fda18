/*
 * Connects a MineItemBaseView's fields to child views found by id under a source view, and sends
 * clicks on eleven of those views to the target's handler methods through debouncing listeners.
 * The constructor does every lookup, cast and listener hookup in one pass, and keeps each
 * clickable view in a private field of its own. unbind later uses those fields to detach the
 * listeners after nulling every bound field on the target. The two methods must run in that order,
 * and unbind works only once: a second call throws IllegalStateException.
 */
package com.ralrelio.xiaodupi.controller.main.mine.view;

import android.support.percent.PercentRelativeLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralrelio.component.base.widget.RoundedAvatarView;
import com.ralrelio.component.base.widget.button.ScaleButton;
import com.ralrelio.component.base.widget.textView.XDPTextView;
import com.ralrelio.xiaodupi.controller.main.mine.view.GirlView.Design.GirlView;
import com.ralrelio.xiaodupi.view.widget.VipNameView;

import pl.droidsonroids.gif.GifImageView;

import unnamed.R;

/**
 * Implements ButterKnife's Unbinder, so the owner can hold this object and call unbind when its
 * views must be released.
 */
public class MineItemBaseView_ViewBinding implements Unbinder {
  /**
   * Holds the bound view until unbind sets it to null, which is how unbind later tells a repeated
   * call apart from the first.
   */
  private MineItemBaseView target;

  /**
   * Each of these View fields keeps the raw view that got a click listener, so unbind can clear
   * that listener without reading the target's typed field, which by then is already null.
   */
  private View viewIvDisableBg;

  private View viewMineBackBtn;

  private View viewHealthView;

  private View viewIvGirlFat;

  private View viewIvBtnSleep;

  private View viewRoundedAvatar;

  private View viewIvSweepFloor;

  private View viewMineChangeBgBtn;

  private View viewAddFriendBtn;

  private View viewOptionFriendBtn;

  private View viewGifIvIsVisit;

  /**
   * Each lookup searches source by resource id; the quoted string only labels the field or method
   * in the exception ButterKnife raises when the id is absent or the view has the wrong type, so
   * one missing view aborts the whole binding.
   */
  public MineItemBaseView_ViewBinding(final MineItemBaseView target, View source) {
    this.target = target;

    // Reused scratch reference for views that need both a typed field and a click listener.
    View view;
    target.mineRootRL = Utils.findRequiredViewAsType(source, R.id.rl_mine_root, "field 'mineRootRL'", RelativeLayout.class);
    target.mineMiddleRL = Utils.findRequiredViewAsType(source, R.id.rl_mine_middle, "field 'mineMiddleRL'", RelativeLayout.class);
    target.ivBg = Utils.findRequiredViewAsType(source, R.id.iv_bg, "field 'ivBg'", ImageView.class);
    // Clickable views are found untyped first and cast in a separate step, because the same
    // untyped reference is also stored for unbind and given the listener.
    view = Utils.findRequiredView(source, R.id.iv_disable_bg, "field 'ivDisableBg' and method 'clickDisableBg'");
    target.ivDisableBg = Utils.castView(view, R.id.iv_disable_bg, "field 'ivDisableBg'", ImageView.class);
    viewIvDisableBg = view;
    // ButterKnife's DebouncingOnClickListener drops further clicks that arrive in quick
    // succession, so a rapid double tap calls the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The click goes to the target captured by the constructor; the clicked view v is not
        // passed on, so the handler cannot tell which view fired.
        target.clickDisableBg();
      }
    });
    target.figureRL = Utils.findRequiredViewAsType(source, R.id.rl_figure, "field 'figureRL'", RelativeLayout.class);
    target.progressView = Utils.findRequiredViewAsType(source, R.id.progress_view, "field 'progressView'", ImageView.class);
    target.nickNameText = Utils.findRequiredViewAsType(source, R.id.nick_name_text, "field 'nickNameText'", VipNameView.class);
    // The back button's click runs clickBack on the target, with the same debouncing as the other
    // clickable views.
    view = Utils.findRequiredView(source, R.id.btn_mine_back, "field 'mineBackBtn' and method 'clickBack'");
    target.mineBackBtn = Utils.castView(view, R.id.btn_mine_back, "field 'mineBackBtn'", ScaleButton.class);
    viewMineBackBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickBack();
      }
    });
    target.progressLeftText = Utils.findRequiredViewAsType(source, R.id.progress_left_text, "field 'progressLeftText'", TextView.class);
    // HealthView, ShowHpView, MineGiftView, OtherUserDrawerView and OtherUserAssociationView are
    // named without an import, so by Java's rules they live in this same package.
    view = Utils.findRequiredView(source, R.id.health_view, "field 'healthView' and method 'clickHealthView'");
    target.healthView = Utils.castView(view, R.id.health_view, "field 'healthView'", HealthView.class);
    viewHealthView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickHealthView();
      }
    });
    // The field girlView is filled from the view with id mine_body, not from an id matching its
    // own name.
    target.girlView = Utils.findRequiredViewAsType(source, R.id.mine_body, "field 'girlView'", GirlView.class);
    // mineSummaryBtn, screenShotBtn, propBtn, vipBtn and starBtn are only bound as fields here; no
    // click handling for them is set up in this class.
    target.mineSummaryBtn = Utils.findRequiredViewAsType(source, R.id.mine_summary_btn, "field 'mineSummaryBtn'", ScaleButton.class);
    view = Utils.findRequiredView(source, R.id.iv_girl_fat, "field 'ivGirlFat' and method 'clickGirlFat'");
    target.ivGirlFat = Utils.castView(view, R.id.iv_girl_fat, "field 'ivGirlFat'", ImageView.class);
    viewIvGirlFat = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickGirlFat();
      }
    });
    target.rlGirlFat = Utils.findRequiredViewAsType(source, R.id.rl_girl_fat, "field 'rlGirlFat'", RelativeLayout.class);
    target.ivGirlFatText = Utils.findRequiredViewAsType(source, R.id.iv_girl_fat_text, "field 'ivGirlFatText'", ImageView.class);
    target.ivGirlSleep = Utils.findRequiredViewAsType(source, R.id.iv_girl_sleep, "field 'ivGirlSleep'", ImageView.class);
    // The sleep button is a separate view from ivGirlSleep bound just above, and only the button
    // gets the clickGirlSleep listener.
    view = Utils.findRequiredView(source, R.id.iv_btn_sleep, "field 'ivBtnSleep' and method 'clickGirlSleep'");
    target.ivBtnSleep = Utils.castView(view, R.id.iv_btn_sleep, "field 'ivBtnSleep'", ImageView.class);
    viewIvBtnSleep = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickGirlSleep();
      }
    });
    target.compareImg = Utils.findRequiredViewAsType(source, R.id.compare_img, "field 'compareImg'", ImageView.class);
    target.tvClothesCompare = Utils.findRequiredViewAsType(source, R.id.tv_clothes_compare, "field 'tvClothesCompare'", TextView.class);
    target.summaryBadgeImg = Utils.findRequiredViewAsType(source, R.id.summary_badge_img, "field 'summaryBadgeImg'", ImageView.class);
    target.screenShotBtn = Utils.findRequiredViewAsType(source, R.id.screen_shot_btn, "field 'screenShotBtn'", ScaleButton.class);
    target.propBtn = Utils.findRequiredViewAsType(source, R.id.prop_btn, "field 'propBtn'", ScaleButton.class);
    target.vipBtn = Utils.findRequiredViewAsType(source, R.id.vip_btn, "field 'vipBtn'", ScaleButton.class);
    target.logoExp = Utils.findRequiredViewAsType(source, R.id.prop_logo_exp, "field 'logoExp'", TextView.class);
    target.logoGold = Utils.findRequiredViewAsType(source, R.id.prop_logo_gold, "field 'logoGold'", TextView.class);
    target.professionNumTV = Utils.findRequiredViewAsType(source, R.id.tv_profession_num, "field 'professionNumTV'", TextView.class);
    target.professionIV = Utils.findRequiredViewAsType(source, R.id.iv_profession, "field 'professionIV'", ImageView.class);
    target.settingBadge = Utils.findRequiredViewAsType(source, R.id.settings_badge, "field 'settingBadge'", ImageView.class);
    target.changeBgBadge = Utils.findRequiredViewAsType(source, R.id.badge_change_bg_iv, "field 'changeBgBadge'", ImageView.class);
    // Clicks on the option-friend button call deleteFriend on the target.
    view = Utils.findRequiredView(source, R.id.option_friend_btn, "field 'optionFriendBtn' and method 'deleteFriend'");
    target.optionFriendBtn = Utils.castView(view, R.id.option_friend_btn, "field 'optionFriendBtn'", ScaleButton.class);
    viewOptionFriendBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.deleteFriend();
      }
    });
    target.showHpView = Utils.findRequiredViewAsType(source, R.id.show_hp_view, "field 'showHpView'", ShowHpView.class);
    // The rounded avatar is bound as a RoundedAvatarView, and a tap on it runs clickHead.
    view = Utils.findRequiredView(source, R.id.rounded_user_head, "field 'roundedAvatarView' and method 'clickHead'");
    target.roundedAvatarView = Utils.castView(view, R.id.rounded_user_head, "field 'roundedAvatarView'", RoundedAvatarView.class);
    viewRoundedAvatar = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickHead();
      }
    });
    target.ivConstellation = Utils.findRequiredViewAsType(source, R.id.iv_constellation, "field 'ivConstellation'", ImageView.class);
    target.expWindowIv = Utils.findRequiredViewAsType(source, R.id.iv_exp_window, "field 'expWindowIv'", ImageView.class);
    target.tvExp = Utils.findRequiredViewAsType(source, R.id.tv_exp, "field 'tvExp'", TextView.class);
    target.newLogo = Utils.findRequiredViewAsType(source, R.id.new_logo, "field 'newLogo'", ImageView.class);
    target.intimateIv = Utils.findRequiredViewAsType(source, R.id.iv_intimate, "field 'intimateIv'", ImageView.class);
    target.intimateText = Utils.findRequiredViewAsType(source, R.id.invite_intimate_count_text, "field 'intimateText'", TextView.class);
    target.starBtn = Utils.findRequiredViewAsType(source, R.id.mine_star_btn, "field 'starBtn'", ScaleButton.class);
    // The add-friend button is typed as ScaleButton, and a tap runs clickAddFriend.
    view = Utils.findRequiredView(source, R.id.add_friend_btn, "field 'addFriendBtn' and method 'clickAddFriend'");
    target.addFriendBtn = Utils.castView(view, R.id.add_friend_btn, "field 'addFriendBtn'", ScaleButton.class);
    viewAddFriendBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickAddFriend();
      }
    });
    target.dpSugarTV = Utils.findRequiredViewAsType(source, R.id.tv_dp_sugar, "field 'dpSugarTV'", TextView.class);
    target.dupiSugarIv = Utils.findRequiredViewAsType(source, R.id.iv_dupi_sugar, "field 'dupiSugarIv'", ImageView.class);
    // Both the sweep-floor image and the GIF view below call clickBesomXDP, so either view starts
    // the same action.
    view = Utils.findRequiredView(source, R.id.iv_sweep_floor, "field 'ivSweepFloor' and method 'clickBesomXDP'");
    target.ivSweepFloor = Utils.castView(view, R.id.iv_sweep_floor, "field 'ivSweepFloor'", ImageView.class);
    viewIvSweepFloor = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickBesomXDP();
      }
    });
    // The GIF view keeps its own stored reference and listener, even though its handler is the
    // same, so unbind clears each of the two views on its own.
    view = Utils.findRequiredView(source, R.id.gif_iv_is_visit, "field 'gifIvIsVisit' and method 'clickBesomXDP'");
    target.gifIvIsVisit = Utils.castView(view, R.id.gif_iv_is_visit, "field 'gifIvIsVisit'", GifImageView.class);
    viewGifIvIsVisit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickBesomXDP();
      }
    });
    target.tvNewYearTip = Utils.findRequiredViewAsType(source, R.id.tv_new_year_tip, "field 'tvNewYearTip'", TextView.class);
    target.ivNewYearGift = Utils.findRequiredViewAsType(source, R.id.iv_new_year_gift, "field 'ivNewYearGift'", ImageView.class);
    target.rlNewYearGift = Utils.findRequiredViewAsType(source, R.id.rl_new_year_gift, "field 'rlNewYearGift'", RelativeLayout.class);
    target.ivNewYearGiftTip = Utils.findRequiredViewAsType(source, R.id.iv_new_year_gift_tip, "field 'ivNewYearGiftTip'", ImageView.class);
    target.rlMusicalNote = Utils.findRequiredViewAsType(source, R.id.rl_musical_note, "field 'rlMusicalNote'", RelativeLayout.class);
    target.gameLevelTv = Utils.findRequiredViewAsType(source, R.id.tv_game_level, "field 'gameLevelTv'", XDPTextView.class);
    // This container comes from the Android percent support library, so the layout must declare
    // that exact type or the cast fails.
    target.ballsMineRl = Utils.findRequiredViewAsType(source, R.id.rl_balls_mine, "field 'ballsMineRl'", PercentRelativeLayout.class);
    target.minegiftview = Utils.findRequiredViewAsType(source, R.id.minegiftview, "field 'minegiftview'", MineGiftView.class);
    // The change-background button is wired with the same find, cast, store and listen sequence as
    // the other clickable views.
    view = Utils.findRequiredView(source, R.id.mine_change_bg_btn, "field 'mineChangeBgBtn' and method 'clickChangeBg'");
    target.mineChangeBgBtn = Utils.castView(view, R.id.mine_change_bg_btn, "field 'mineChangeBgBtn'", ScaleButton.class);
    viewMineChangeBgBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickChangeBg();
      }
    });
    target.backLaContainer = Utils.findRequiredViewAsType(source, R.id.rl_back_la_container, "field 'backLaContainer'", RelativeLayout.class);
    // The last two lookups bind the drawer and association views with no click handling.
    target.otherDrawerView = Utils.findRequiredViewAsType(source, R.id.other_drawer_view, "field 'otherDrawerView'", OtherUserDrawerView.class);
    target.otherUserAssociationView = Utils.findRequiredViewAsType(source, R.id.view_association_list, "field 'otherUserAssociationView'", OtherUserAssociationView.class);
  }

  /**
   * Undoes the constructor's work; after it returns, this object can no longer be used.
   */
  @Override
  public void unbind() {
    // Copies the target into a local so the field can be cleared first while the fields are still
    // reachable through the copy.
    MineItemBaseView target = this.target;
    // A null target means unbind has already run, so a second call fails here before anything is
    // touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the field before anything else means a later call always hits the check above.
    this.target = null;

    // Nulling every bound field stops the target from holding on to child views once the binding
    // is released.
    target.mineRootRL = null;
    target.mineMiddleRL = null;
    target.ivBg = null;
    target.ivDisableBg = null;
    target.figureRL = null;
    target.progressView = null;
    target.nickNameText = null;
    target.mineBackBtn = null;
    target.progressLeftText = null;
    target.healthView = null;
    target.girlView = null;
    target.mineSummaryBtn = null;
    target.ivGirlFat = null;
    target.rlGirlFat = null;
    target.ivGirlFatText = null;
    target.ivGirlSleep = null;
    target.ivBtnSleep = null;
    target.compareImg = null;
    target.tvClothesCompare = null;
    target.summaryBadgeImg = null;
    target.screenShotBtn = null;
    target.propBtn = null;
    target.vipBtn = null;
    target.logoExp = null;
    target.logoGold = null;
    target.professionNumTV = null;
    target.professionIV = null;
    target.settingBadge = null;
    target.changeBgBadge = null;
    target.optionFriendBtn = null;
    target.showHpView = null;
    target.roundedAvatarView = null;
    target.ivConstellation = null;
    target.expWindowIv = null;
    target.tvExp = null;
    target.newLogo = null;
    target.intimateIv = null;
    target.intimateText = null;
    target.starBtn = null;
    target.addFriendBtn = null;
    target.dpSugarTV = null;
    target.dupiSugarIv = null;
    target.ivSweepFloor = null;
    target.gifIvIsVisit = null;
    target.tvNewYearTip = null;
    target.ivNewYearGift = null;
    target.rlNewYearGift = null;
    target.ivNewYearGiftTip = null;
    target.rlMusicalNote = null;
    target.gameLevelTv = null;
    target.ballsMineRl = null;
    target.minegiftview = null;
    target.mineChangeBgBtn = null;
    target.backLaContainer = null;
    target.otherDrawerView = null;
    target.otherUserAssociationView = null;

    // Removing each listener breaks the view-to-target link created by the anonymous listener,
    // which captured the target; the stored reference is then dropped too.
    viewIvDisableBg.setOnClickListener(null);
    viewIvDisableBg = null;
    viewMineBackBtn.setOnClickListener(null);
    viewMineBackBtn = null;
    viewHealthView.setOnClickListener(null);
    viewHealthView = null;
    viewIvGirlFat.setOnClickListener(null);
    viewIvGirlFat = null;
    viewIvBtnSleep.setOnClickListener(null);
    viewIvBtnSleep = null;
    viewOptionFriendBtn.setOnClickListener(null);
    viewOptionFriendBtn = null;
    viewRoundedAvatar.setOnClickListener(null);
    viewRoundedAvatar = null;
    viewAddFriendBtn.setOnClickListener(null);
    viewAddFriendBtn = null;
    viewIvSweepFloor.setOnClickListener(null);
    viewIvSweepFloor = null;
    // The GIF view and the sweep-floor image had separate listeners, so each one is cleared here
    // on its own.
    viewGifIvIsVisit.setOnClickListener(null);
    viewGifIvIsVisit = null;
    // The change-background button is the last listener cleared, after which no view holds a
    // reference back to the target.
    viewMineChangeBgBtn.setOnClickListener(null);
    viewMineChangeBgBtn = null;
  }
}
