/*
 * Looks up each RecordWaveBallView field by id in the given root view and assigns it, and unbind
 * clears them again. ButterKnife.bind(this) in the view's constructor finds this class by its name
 * and passes the view itself as the root. The target field also records the state: it is non-null
 * after construction and null after unbind.
 */
package com.ralrelio.xiaodupi.controller.main.chat.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralrelio.xiaodupi.view.widget.RoundedRelativeLayout;

import unnamed.R;

public class RecordWaveBallView_ViewBinding implements Unbinder {
  private RecordWaveBallView target;

  public RecordWaveBallView_ViewBinding(RecordWaveBallView recordWaveBallView, View view) {
    this.target = recordWaveBallView;
    // findRequiredViewAsType throws if the id is absent or the view has a different type, so a
    // layout missing any of these ten ids fails during construction instead of leaving a null
    // field. The quoted string is used only in that error message.
    recordWaveBallView.recordBallIV = Utils.findRequiredViewAsType(view, R.id.iv_record_ball, "field 'recordBallIV'", ImageView.class);
    recordWaveBallView.rotateLightIv = Utils.findRequiredViewAsType(view, R.id.iv_record_rotate_light, "field 'rotateLightIv'", ImageView.class);
    recordWaveBallView.scaleLightIv = Utils.findRequiredViewAsType(view, R.id.iv_record_scale_light, "field 'scaleLightIv'", ImageView.class);
    recordWaveBallView.roundedRl = Utils.findRequiredViewAsType(view, R.id.rl_rounded, "field 'roundedRl'", RoundedRelativeLayout.class);
    recordWaveBallView.waveOneIv = Utils.findRequiredViewAsType(view, R.id.iv_wave_1, "field 'waveOneIv'", ImageView.class);
    recordWaveBallView.waveTwoIv = Utils.findRequiredViewAsType(view, R.id.iv_wave_2, "field 'waveTwoIv'", ImageView.class);
    recordWaveBallView.cancelArrowIv = Utils.findRequiredViewAsType(view, R.id.iv_cancel_arrow, "field 'cancelArrowIv'", ImageView.class);
    recordWaveBallView.recordNoticeIv = Utils.findRequiredViewAsType(view, R.id.iv_record_notice, "field 'recordNoticeIv'", ImageView.class);
    recordWaveBallView.countDownLL = Utils.findRequiredViewAsType(view, R.id.ll_count_down, "field 'countDownLL'", LinearLayout.class);
    recordWaveBallView.countDownTv = Utils.findRequiredViewAsType(view, R.id.tv_count_down, "field 'countDownTv'", TextView.class);
  }

  @Override
  public void unbind() {
    RecordWaveBallView recordWaveBallView = this.target;
    // A second unbind throws, because target is already null by then.
    if(recordWaveBallView == null) {
      throw new IllegalStateException("Bindings already cleared.");
    } else {
      this.target = null;
      // Nulling the fields drops the references to the child views; the view's context field and
      // isAnimating flag are left as they are.
      recordWaveBallView.recordBallIV = null;
      recordWaveBallView.rotateLightIv = null;
      recordWaveBallView.scaleLightIv = null;
      recordWaveBallView.roundedRl = null;
      recordWaveBallView.waveOneIv = null;
      recordWaveBallView.waveTwoIv = null;
      recordWaveBallView.cancelArrowIv = null;
      recordWaveBallView.recordNoticeIv = null;
      recordWaveBallView.countDownLL = null;
      recordWaveBallView.countDownTv = null;
    }
  }
}
