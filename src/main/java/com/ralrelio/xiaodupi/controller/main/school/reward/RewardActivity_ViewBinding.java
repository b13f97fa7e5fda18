/*
 * Fills RewardActivity's title image, content frame, tab group, the three tab buttons and the
 * profession badge layout from the activity's views, and unbind clears them. Each lookup requires
 * a view with that id and type; otherwise the quoted field name labels the failure.
 */
package com.ralrelio.xiaodupi.controller.main.school.reward;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import unnamed.R;

public class RewardActivity_ViewBinding implements Unbinder
{
	private RewardActivity target;

	public RewardActivity_ViewBinding(RewardActivity target, View source)
	{
		this.target = target;

		target.ivTitle = Utils.findRequiredViewAsType(source, R.id.title_img, "field 'ivTitle'", ImageView.class);
		target.flContent = Utils.findRequiredViewAsType(source, R.id.fl_content, "field 'flContent'", FrameLayout.class);
		target.rgTab = Utils.findRequiredViewAsType(source, R.id.rg_tab, "field 'rgTab'", RadioGroup.class);
		target.rbDaily = Utils.findRequiredViewAsType(source, R.id.rb_daily, "field 'rbDaily'", RadioButton.class);
		target.rbAchieve = Utils.findRequiredViewAsType(source, R.id.rb_achieve, "field 'rbAchieve'", RadioButton.class);
		target.rbProfession = Utils.findRequiredViewAsType(source, R.id.rb_profession, "field 'rbProfession'", RadioButton.class);
		target.rlProfessionBadge = Utils.findRequiredViewAsType(source, R.id.rl_profession_badge, "field 'rlProfessionBadge'", RelativeLayout.class);
	}

	@Override
	public void unbind()
	{
		RewardActivity target = this.target;
		// A second unbind throws, because target is set to null on the first call.
		if (target == null)
		{
			throw new IllegalStateException("Bindings already cleared.");
		}
		this.target = null;

		// RewardActivity calls unbind from onDestroy; after this the bound fields are null, so
		// onCheckedChanged and other code that touches them must not run.
		target.ivTitle = null;
		target.flContent = null;
		target.rgTab = null;
		target.rbDaily = null;
		target.rbAchieve = null;
		target.rbProfession = null;
		target.rlProfessionBadge = null;
	}
}
