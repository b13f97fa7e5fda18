/*
 * Binds PhotoFragment's header buttons and layout views, and wires four of the buttons to its
 * click methods. The constructor looks up each required view and assigns it to the fragment field.
 * For each clickable view, it also keeps the view here so unbind can later detach the listener.
 * unbind nulls all nine fragment fields first, then clears and drops the four listener views, and
 * it may run only once per binding.
 */
package com.ralrelio.xiaodupi.controller.main.photo;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralrelio.component.base.widget.button.ScaleButton;
import com.ralrelio.xiaodupi.controller.main.photo.view.PhotoMenuView;

import unnamed.R;

public class PhotoFragment_ViewBinding
		implements Unbinder {
	private PhotoFragment target;
	/**
	 * Kept only so unbind can remove the click listeners. The other bound views get no listener,
	 * so they need no reference here.
	 */
	private View backBtnView;
	private View notificationBtnView;
	private View peditBtnView;
	private View publishBtnView;

	public PhotoFragment_ViewBinding(final PhotoFragment paramPhotoFragment, View paramView) {
		target = paramPhotoFragment;
		// findRequiredView throws if the id is absent. castView then checks the view's type
		// against ScaleButton.
		View localView1 = Utils.findRequiredView(paramView, R.id.notification_btn, "field 'notificationBtn' and method 'clickNotification'");
		paramPhotoFragment.notificationBtn = Utils.castView(localView1, R.id.notification_btn, "field 'notificationBtn'", ScaleButton.class);
		notificationBtnView = localView1;
		// DebouncingOnClickListener ignores further clicks until its posted reset runs on the main
		// thread, so a fast double tap calls clickNotification once.
		localView1.setOnClickListener(new DebouncingOnClickListener() {
			public final void doClick(View paramView) {
				paramPhotoFragment.clickNotification();
			}
		});

		View localView2 = Utils.findRequiredView(paramView, R.id.publish_btn, "field 'publishBtn' and method 'clickPublish'");
		paramPhotoFragment.publishBtn = Utils.castView(localView2, R.id.publish_btn, "field 'publishBtn'", ScaleButton.class);
		publishBtnView = localView2;
		localView2.setOnClickListener(new DebouncingOnClickListener() {
			public final void doClick(View paramView) {
				paramPhotoFragment.clickPublish();
			}
		});

		// The edit button is also routed to clickPublish, so tapping it does the same as tapping
		// the publish button.
		View localView3 = Utils.findRequiredView(paramView, R.id.edit_btn, "field 'peditBtn' and method 'clickPublish'");
		paramPhotoFragment.peditBtn = Utils.castView(localView3, R.id.edit_btn, "field 'peditBtn'", ScaleButton.class);
		peditBtnView = localView3;
		localView3.setOnClickListener(new DebouncingOnClickListener() {
			public final void doClick(View paramView) {
				paramPhotoFragment.clickPublish();
			}
		});


		View localView4 = Utils.findRequiredView(paramView, R.id.back_btn, "field 'backBtnNew' and method 'clickBackBtn'");
		paramPhotoFragment.backBtnNew = Utils.castView(localView4, R.id.back_btn, "field 'backBtnNew'", ScaleButton.class);
		backBtnView = localView4;
		localView4.setOnClickListener(new DebouncingOnClickListener() {
			public final void doClick(View paramView) {
				paramPhotoFragment.clickBackBtn();
			}
		});
		// backBtnOld (left_btn) is bound here but, unlike backBtnNew, gets no listener.
		paramPhotoFragment.backBtnOld = Utils.findRequiredViewAsType(paramView, R.id.left_btn, "field 'backBtnOld'", ScaleButton.class);
		paramPhotoFragment.rlTop = Utils.findRequiredViewAsType(paramView, R.id.rl_top, "field 'rlTop'", RelativeLayout.class);
		paramPhotoFragment.bottomView = Utils.findRequiredViewAsType(paramView, R.id.bottom_view, "field 'bottomView'", ImageView.class);
		paramPhotoFragment.photoMenuView = Utils.findRequiredViewAsType(paramView, R.id.photo_menu_view, "field 'photoMenuView'", PhotoMenuView.class);
		paramPhotoFragment.rootRl = Utils.findRequiredViewAsType(paramView, R.id.rl_bg_photo, "field 'rootRl'", RelativeLayout.class);
	}

	public void unbind() {
		PhotoFragment localPhotoFragment = target;
		if (localPhotoFragment == null)
			throw new IllegalStateException("Bindings already cleared.");
		// Clearing target first makes a repeated unbind hit the exception above rather than
		// nulling the fields again.
		target = null;
		localPhotoFragment.notificationBtn = null;
		localPhotoFragment.publishBtn = null;
		localPhotoFragment.peditBtn = null;
		localPhotoFragment.backBtnNew = null;
		localPhotoFragment.backBtnOld = null;
		localPhotoFragment.rlTop = null;
		localPhotoFragment.bottomView = null;
		localPhotoFragment.photoMenuView = null;
		localPhotoFragment.rootRl = null;
		// Listeners are detached before the references are dropped, so these views no longer call
		// into the fragment after unbind.
		notificationBtnView.setOnClickListener(null);
		notificationBtnView = null;
		publishBtnView.setOnClickListener(null);
		publishBtnView = null;
		peditBtnView.setOnClickListener(null);
		peditBtnView = null;
		backBtnView.setOnClickListener(null);
		backBtnView = null;
	}
}
