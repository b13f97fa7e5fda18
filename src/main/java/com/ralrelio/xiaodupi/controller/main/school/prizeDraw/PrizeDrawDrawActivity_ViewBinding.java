/*
 * Binds the views of a prize-draw screen's layout to fields of PrizeDrawDrawActivity, and later
 * releases them. The constructor looks up each view by resource id inside the given source view,
 * casts it to the field's type, and writes it straight into the activity. unbind nulls the same
 * fields and drops the stored target. The two calls pair up: construct once, after the source view
 * already holds every id, and call unbind once when the screen is torn down.
 */
package com.ralrelio.xiaodupi.controller.main.school.prizeDraw;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralrelio.component.base.widget.button.ScaleButton;
import com.ralrelio.xiaodupi.controller.main.mine.view.drawview.views.DrawView;

import unnamed.R;

public class PrizeDrawDrawActivity_ViewBinding implements Unbinder {
  /**
   * Kept so unbind can reach the same activity's fields; null here means the bindings are already
   * cleared.
   */
  private PrizeDrawDrawActivity target;

  public PrizeDrawDrawActivity_ViewBinding(PrizeDrawDrawActivity target, View source) {
    this.target = target;

    // Each lookup is required: if an id is absent or its view is not the named type, binding fails
    // with an error quoting the description string, so layout and fields must change together.
    target.ivOuter = Utils.findRequiredViewAsType(source, R.id.iv_outer, "field 'ivOuter'", ImageView.class);
    target.ivInner = Utils.findRequiredViewAsType(source, R.id.iv_inner, "field 'ivInner'", ImageView.class);
    target.ivInnerIn = Utils.findRequiredViewAsType(source, R.id.iv_inner_in, "field 'ivInnerIn'", ImageView.class);
    target.drawView = Utils.findRequiredViewAsType(source, R.id.draw_view, "field 'drawView'", DrawView.class);
    target.rlRoot = Utils.findRequiredViewAsType(source, R.id.rl_root, "field 'rlRoot'", RelativeLayout.class);
    target.audioBtn = Utils.findRequiredViewAsType(source, R.id.audio_btn, "field 'audioBtn'", ScaleButton.class);
    target.tvBottomTips = Utils.findRequiredViewAsType(source, R.id.tv_bottom_tips, "field 'tvBottomTips'", TextView.class);
    target.rlGuide = Utils.findRequiredViewAsType(source, R.id.rl_guide, "field 'rlGuide'", RelativeLayout.class);
    target.ivCentre = Utils.findRequiredViewAsType(source, R.id.iv_centre, "field 'ivCentre'", ImageView.class);
    target.ivRecordRotateLight = Utils.findRequiredViewAsType(source, R.id.iv_record_rotate_light, "field 'ivRecordRotateLight'", ImageView.class);
    target.rlRecord = Utils.findRequiredViewAsType(source, R.id.rl_record, "field 'rlRecord'", RelativeLayout.class);
    target.ivRecordScaleLight = Utils.findRequiredViewAsType(source, R.id.iv_record_scale_light, "field 'ivRecordScaleLight'", ImageView.class);
    target.rlRounded = Utils.findRequiredViewAsType(source, R.id.rl_rounded, "field 'rlRounded'", RelativeLayout.class);
    target.ivRecordBall = Utils.findRequiredViewAsType(source, R.id.iv_record_ball, "field 'ivRecordBall'", ImageView.class);
    target.ivWave1 = Utils.findRequiredViewAsType(source, R.id.iv_wave_1, "field 'ivWave1'", ImageView.class);
    target.ivWave2 = Utils.findRequiredViewAsType(source, R.id.iv_wave_2, "field 'ivWave2'", ImageView.class);
    target.ivLoadingScale = Utils.findRequiredViewAsType(source, R.id.iv_loading_scale, "field 'ivLoadingScale'", ImageView.class);
  }

  @Override
  public void unbind() {
    PrizeDrawDrawActivity target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so any later call hits the check above.
    this.target = null;

    // Nulling all 17 fields stops the activity holding on to these views after unbinding.
    target.ivOuter = null;
    target.ivInner = null;
    target.ivInnerIn = null;
    target.drawView = null;
    target.rlRoot = null;
    target.audioBtn = null;
    target.tvBottomTips = null;
    target.rlGuide = null;
    target.ivCentre = null;
    target.ivRecordRotateLight = null;
    target.rlRecord = null;
    target.ivRecordScaleLight = null;
    target.rlRounded = null;
    target.ivRecordBall = null;
    target.ivWave1 = null;
    target.ivWave2 = null;
    target.ivLoadingScale = null;
  }
}
