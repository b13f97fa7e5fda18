/*
 * Connects PropItemView's @BindView fields to the views of its inflated layout and wires the
 * prop_layout click to onPropClick; unbind reverses both. The constructor runs when
 * ButterKnife.bind is called with the view and its root. Each lookup requires a view with that id
 * and type, and the quoted field text names the field in the error if the view is missing or has
 * another type.
 */
package com.ralrelio.xiaodupi.controller.main.school.prop.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralrelio.xiaodupi.view.widget.TimerTextView;

import unnamed.R;

public class PropItemView_ViewBinding implements Unbinder
{
	private PropItemView target;
	/**
	 * Kept so unbind can remove the click listener from the same view it was set on.
	 */
	private View propLayoutView;

	public PropItemView_ViewBinding(final PropItemView target, View source)
	{
		this.target = target;

		View view;
		target.propTitle = Utils.findRequiredViewAsType(source, R.id.prop_title, "field 'propTitle'", TextView.class);
		target.propCountText = Utils.findRequiredViewAsType(source, R.id.prop_count_text, "field 'propCountText'", TextView.class);
		target.timerTextView = Utils.findRequiredViewAsType(source, R.id.prop_time, "field 'timerTextView'", TimerTextView.class);
		target.progressView = Utils.findRequiredViewAsType(source, R.id.progress_view, "field 'progressView'", RelativeLayout.class);
		target.propImg = Utils.findRequiredViewAsType(source, R.id.prop_img, "field 'propImg'", ImageView.class);
		view = Utils.findRequiredView(source, R.id.prop_layout, "field 'propLayout' and method 'onPropClick'");
		target.propLayout = Utils.castView(view, R.id.prop_layout, "field 'propLayout'", RelativeLayout.class);
		propLayoutView = view;
		// The debouncing listener drops a repeat tap that arrives before the first has been
		// handled, so a rapid double tap does not call onPropClick twice.
		view.setOnClickListener(new DebouncingOnClickListener()
		{
			@Override
			public void doClick(View v)
			{
				target.onPropClick();
			}
		});
		target.progressBg = Utils.findRequiredViewAsType(source, R.id.progress_bg, "field 'progressBg'", ImageView.class);
	}

	@Override
	public void unbind()
	{
		PropItemView target = this.target;
		// A second unbind throws, since target was set to null by the first.
		if (target == null)
		{
			throw new IllegalStateException("Bindings already cleared.");
		}
		this.target = null;

		// Once the fields are null, setData and the click and event handlers would find no views,
		// so the tile must not be used after this.
		target.propTitle = null;
		target.propCountText = null;
		target.timerTextView = null;
		target.progressView = null;
		target.propImg = null;
		target.propLayout = null;
		target.progressBg = null;

		propLayoutView.setOnClickListener(null);
		propLayoutView = null;
	}
}
