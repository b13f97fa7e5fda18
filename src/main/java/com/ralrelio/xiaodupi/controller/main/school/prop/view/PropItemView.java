/*
 * Shows one prop as a tile: name, count, an icon that turns gray when the prop is spent, and, for
 * a running timed prop, a countdown with a shrinking progress bar. setData fills the tile from a
 * Prop and runs again whenever the prop's state changes. Tapping opens a PropInfoDialog whose
 * onUsed callback comes back here to spend one unit, start the timer, save the user's prop status
 * and post events. Each instance listens on the default EventBus from construction until it is
 * detached, so using a timed prop in one tile stops the timer in the other tiles of the same prop
 * type. startTime is the clock origin from which both the countdown and the bar measure elapsed
 * seconds.
 */
package com.ralrelio.xiaodupi.controller.main.school.prop.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralrelio.component.base.activity.BaseActivity;
import com.ralrelio.component.base.model.event.LevelEvent;
import com.ralrelio.component.base.model.prop.Prop;
import com.ralrelio.component.base.model.prop.PropInfo;
import com.ralrelio.component.base.model.prop.PropStatusInfo;
import com.ralrelio.component.base.model.user.User;
import com.ralrelio.xiaodupi.controller.main.school.prop.PropActivity;
import com.ralrelio.xiaodupi.model.prop.PropUseEvent;
import com.ralrelio.xiaodupi.view.widget.TimerTextView;

import unnamed.R;
import unnamed.BitmapBlurrer;
import unnamed.DateFormatter;
import unnamed.DensityUtils;
import de.greenrobot.event.EventBus;
import unnamed.BitmapLoadCallback;
import unnamed.ImageLoader;
import unnamed.UserManager;

public class PropItemView extends RelativeLayout implements PropInfoDialog.OnPropUsedListener
{
	/**
	 * InjectViews
	 */
	@BindView(R.id.prop_title)
	TextView propTitle;
	@BindView(R.id.prop_count_text)
	TextView propCountText;
	@BindView(R.id.prop_time)
	TimerTextView timerTextView;
	@BindView(R.id.progress_view)
	RelativeLayout progressView;
	@BindView(R.id.prop_img)
	ImageView propImg;
	@BindView(R.id.progress_bg)
	ImageView progressBg;
	@BindView(R.id.prop_layout)
	RelativeLayout propLayout;

	/**
	 * fields
	 */
	public long startTime;
	private Context context;
	/**
	 * Prop last passed to setData; the click, use and event handlers all act on it, so they
	 * require setData to have run first.
	 */
	private Prop currentProp;

	public PropItemView(Context context)
	{
		this(context, null);
	}

	public PropItemView(Context context, AttributeSet attrs)
	{
		this(context, attrs, 0);
	}

	public PropItemView(Context context, AttributeSet attrs, int defStyleAttr)
	{
		super(context, attrs, defStyleAttr);
		this.context = context;
		// Inflating with attachToRoot true makes the layout's views children of this view, and
		// bind then fills the @BindView fields from them.
		View rootView = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.view_prop_item, this, true);
		ButterKnife.bind(this, rootView);
		// Registration here pairs with the unregister in onDetachedFromWindow; onEvent below is
		// the handler EventBus calls.
		EventBus.getDefault()
				.register(this);
		startTime = System.currentTimeMillis();
	}

	public void setData(final Prop prop)
	{
		currentProp = prop;

		// A prop without data keeps its slot in the row but draws nothing, because INVISIBLE,
		// unlike GONE, preserves the tile's layout space.
		if (!prop.isHasData())
		{
			setVisibility(View.INVISIBLE);
			return;
		}
		else
		{
			setVisibility(View.VISIBLE);
		}

		// The countdown runs only for a delay prop whose expireTime is set and no longer than its
		// full lastTime; expireTime 0 means no timer, as set by onTimeFinish and onEvent.
		if (prop.getUseType()
				.equals("delay") && prop.getExpireTime() != 0 && prop.getExpireTime() <= prop.getLastTime())
		{
			timerTextView.setVisibility(View.VISIBLE);
			progressBg.setVisibility(View.VISIBLE);
			progressView.setVisibility(View.VISIBLE);

			// Stopping first keeps a repeated call to setData from leaving an earlier countdown
			// running alongside the new one.
			if (timerTextView.running)
			{
				timerTextView.stop();
			}

			// Remaining seconds are expireTime minus whole seconds since startTime: with
			// expireTime 600 and 90 s elapsed, the timer starts from 510.
			int currentTimes = (int) ((System.currentTimeMillis() - startTime) / 1000L);
			timerTextView.setTimes(DateFormatter.splitSeconds(prop.getExpireTime() - currentTimes));
			timerTextView.setPrefixStr("");
			timerTextView.start();
			timerTextView.setOnTimeReduceListener(new TimerTextView.OnTimeReduceListener()
			{
				@Override
				public void onTimeReduce()
				{
					int currentTimes = (int) ((System.currentTimeMillis() - startTime) / 1000L);
					RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) progressView.getLayoutParams();
					// Width scales the remaining share of lastTime over the item width minus a 1.5
					// dp base, then adds the base back: with lastTime 600 and 300 s left, the bar
					// is half the usable width plus 1.5 dp, falling to 1.5 dp at zero.
					params.width = (int) (((float) (prop.getExpireTime() - currentTimes) / (float) prop
							.getLastTime()) * (PropActivity.itemWidth - DensityUtils.dpToPx(getContext(), 1.5f)) + DensityUtils.dpToPx(getContext(), 1.5f));
					progressView.setLayoutParams(params);
				}

				@Override
				public void onTimeFinish()
				{
					// Clearing expireTime sends the repeated setData call down the no-timer
					// branch, which hides the countdown and bar; the prop is also dropped from
					// PropActivity's delay list.
					prop.setExpireTime(0);
					setData(prop);
					PropActivity.removeDelayProp(prop);
				}
			});

		}
		else
		{
			if (timerTextView.running)
			{
				timerTextView.stop();
			}

			timerTextView.setVisibility(View.INVISIBLE);
			progressBg.setVisibility(View.INVISIBLE);
			progressView.setVisibility(View.INVISIBLE);
		}

		propTitle.setText(prop.getName());
		propCountText.setText(prop.getCount() + "");
		// The icon stays hidden until its image is in place, so the grayscale branch does not show
		// the previous bitmap while it loads.
		propImg.setVisibility(View.INVISIBLE);
		// With a count of 0 the icon is grayed, except for a non-realtime prop that is still in
		// use.
		if (prop.getCount() == 0 && (prop.getUseType()
				.equals("realtime") || !prop.isUsing()))
		{
			ImageLoader.with(getContext())
					.load(prop.getImageSmall())
					.asBitmap()
					.listener(new BitmapLoadCallback()
					{
						@Override
						public void onLoaded(Object resource, String url)
						{
							Bitmap bitmap = (Bitmap) resource;
							propImg.setImageBitmap(BitmapBlurrer.toGrayscale(bitmap));
							propImg.setVisibility(View.VISIBLE);
						}

						@Override
						public void onStart()
						{
						}
					})
					.submit();
		}
		else
		{
			ImageLoader.with(getContext())
					.load(prop.getImageSmall())
					.into(propImg);
			propImg.setVisibility(View.VISIBLE);
		}

	}

	@OnClick(R.id.prop_layout)
	void onPropClick()
	{
		// The dialog is kept in PropActivity's static currentDialog, and setting listener to this
		// routes onUsed back to this tile; the cast requires the view's context to be a
		// BaseActivity.
		PropActivity.currentDialog = new PropInfoDialog();
		PropActivity.currentDialog.prop = currentProp;
		PropActivity.currentDialog.listener = PropItemView.this;
		PropActivity.currentDialog.show(((BaseActivity) context).getSupportFragmentManager(), "propDialog");

	}

	@Override
	public void onUsed()
	{
		// Runs only when at least one unit is left; with a count of 0 the use does nothing.
		if (currentProp.getCount() - 1 >= 0)
		{
			currentProp.setCount(currentProp.getCount() - 1);
			startTime = System.currentTimeMillis();
			// A fresh startTime and an expireTime equal to lastTime make setData start a delay
			// prop's countdown from the top, e.g. 600 s for a 600 s prop.
			currentProp.setExpireTime(currentProp.getLastTime());
			PropActivity.cacheDelayProp(currentProp);
			setData(currentProp);
			// Every registered tile, this one included, receives this event in onEvent, but only
			// tiles of the same delay type with a different id react.
			EventBus.getDefault()
					.post(new PropUseEvent(currentProp.getId(), currentProp.getPropType(), currentProp.getUseType()));
			UserManager userManager = UserManager.INSTANCE;
			Prop prop = this.currentProp;
			Context context = this.getContext();
			User user = userManager.getUser(context);
			// Only timed props update the stored user. An exp or gold prop records its
			// useTypeValue and lastTime, and any other type leaves PropInfo as it is but still
			// saves the user.
			if (user != null && prop.getUseType()
					.equals("delay"))
			{
				if (user.propInfo == null)
				{
					user.propInfo = new PropInfo();
				}

				PropInfo propInfo = user.propInfo;
				if (prop.getPropType()
						.equals("exp"))
				{
					propInfo.setExpInfo(new PropStatusInfo(prop.getUseTypeValue(), prop.getLastTime()));
				}
				else if (prop.getPropType()
						.equals("gold"))
				{
					propInfo.setGoldInfo(new PropStatusInfo(prop.getUseTypeValue(), prop.getLastTime()));
				}

				userManager.setUser(user, context);
			}

			// Posted on every successful use, whatever the prop type.
			EventBus.getDefault()
					.post(new LevelEvent("UseProp"));
		}
	}

	/**
	 * EventBus delivers PropUseEvent here by the onEvent method name. Using another prop of the
	 * same delay type clears this tile's expireTime, removes it from the delay list and redraws it
	 * without a countdown, so each delay type runs one timer at a time.
	 */
	public void onEvent(PropUseEvent event)
	{
		if (event.getUseType()
				.equals("delay") && currentProp.getUseType()
				.equals("delay") && event.getPropType()
				.equals(currentProp.getPropType()))
		{
			if (event.getPropId() != currentProp.getId())
			{
				currentProp.setExpireTime(0);
				PropActivity.removeDelayProp(currentProp);
				setData(currentProp);
			}
		}
	}

	@Override
	protected void onDetachedFromWindow()
	{
		super.onDetachedFromWindow();
		// Ends event delivery to this view once it leaves the window.
		EventBus.getDefault()
				.unregister(this);
	}
}
