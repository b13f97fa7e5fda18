/*
 * Connects MissionAwardProgressView's annotated fields to the views with matching ids under the
 * given source view, and clears them again on unbind.
 */
package com.ralrelio.xiaodupi.controller.main.school.mission.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralrelio.component.base.widget.textView.XDPTextView;
import com.ralrelio.xiaodupi.view.widget.TimerTextView;

import unnamed.R;

public class MissionAwardProgressView_ViewBinding implements Unbinder {
  private MissionAwardProgressView target;

  /**
   * Each lookup is required. Utils.findRequiredViewAsType throws an IllegalStateException naming
   * the field if the id is absent or the view has another type, so the layout must contain all
   * nine ids.
   */
  public MissionAwardProgressView_ViewBinding(MissionAwardProgressView target, View source) {
    this.target = target;

    target.missionProgressLayout = Utils.findRequiredViewAsType(source, R.id.mission_progress_layout, "field 'missionProgressLayout'", RelativeLayout.class);
    target.missionGiftIV = Utils.findRequiredViewAsType(source, R.id.mission_gift_iv, "field 'missionGiftIV'", ImageView.class);
    target.giftNowView = Utils.findRequiredViewAsType(source, R.id.gift_now_view, "field 'giftNowView'", RelativeLayout.class);
    target.giftProgressView = Utils.findRequiredViewAsType(source, R.id.gift_progress_view, "field 'giftProgressView'", RelativeLayout.class);
    target.awardTimeTV = Utils.findRequiredViewAsType(source, R.id.award_time_tv, "field 'awardTimeTV'", TimerTextView.class);
    target.awardTipsTV = Utils.findRequiredViewAsType(source, R.id.award_tips_tv, "field 'awardTipsTV'", XDPTextView.class);
    target.awardTypeOne = Utils.findRequiredViewAsType(source, R.id.award_type_one, "field 'awardTypeOne'", XDPTextView.class);
    target.awardTypeTwo = Utils.findRequiredViewAsType(source, R.id.award_type_two, "field 'awardTypeTwo'", XDPTextView.class);
    target.awardTypeThree = Utils.findRequiredViewAsType(source, R.id.award_type_three, "field 'awardTypeThree'", XDPTextView.class);
  }

  @Override
  public void unbind() {
    MissionAwardProgressView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.missionProgressLayout = null;
    target.missionGiftIV = null;
    target.giftNowView = null;
    target.giftProgressView = null;
    target.awardTimeTV = null;
    target.awardTipsTV = null;
    target.awardTypeOne = null;
    target.awardTypeTwo = null;
    target.awardTypeThree = null;
  }
}
