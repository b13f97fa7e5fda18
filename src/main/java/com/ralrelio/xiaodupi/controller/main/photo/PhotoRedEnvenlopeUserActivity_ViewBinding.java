/*
 * ButterKnife view binding for PhotoRedEnvenlopeUserActivity. The constructor looks up each bound
 * id in source, casts the view and assigns it to the activity's field. It also routes avatar taps
 * through a debouncing listener to clickRoundedUserHead. unbind nulls those fields and detaches
 * the listener, and it can succeed only once per binding.
 */
package com.ralrelio.xiaodupi.controller.main.photo;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralrelio.component.base.widget.RoundedAvatarView;
import com.ralrelio.xiaodupi.view.widget.commonpulltorefresh.loadmore.GridViewWithHeaderAndFooter;

import unnamed.R;

public class PhotoRedEnvenlopeUserActivity_ViewBinding implements Unbinder {
  private PhotoRedEnvenlopeUserActivity target;

  private View roundedUserHeadView;

  public PhotoRedEnvenlopeUserActivity_ViewBinding(final PhotoRedEnvenlopeUserActivity target, View source) {
    this.target = target;

    View view;
    target.titleImg = Utils.findRequiredViewAsType(source, R.id.title_img, "field 'titleImg'", ImageView.class);
    // One lookup serves both the avatar field and the click handler; the view is kept in
    // roundedUserHeadView so unbind can remove the listener.
    view = Utils.findRequiredView(source, R.id.rounded_user_head, "field 'roundedAvatarView' and method 'clickRoundedUserHead'");
    target.roundedAvatarView = Utils.castView(view, R.id.rounded_user_head, "field 'roundedAvatarView'", RoundedAvatarView.class);
    roundedUserHeadView = view;
    // The debouncing listener drops a tap that arrives right after another, so rapid taps open the
    // profile once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.clickRoundedUserHead();
      }
    });
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tvUserName'", TextView.class);
    target.tvPacketInfo = Utils.findRequiredViewAsType(source, R.id.tv_packet_info, "field 'tvPacketInfo'", TextView.class);
    target.gridView = Utils.findRequiredViewAsType(source, R.id.grid_view, "field 'gridView'", GridViewWithHeaderAndFooter.class);
  }

  @Override
  public void unbind() {
    PhotoRedEnvenlopeUserActivity target = this.target;
    // A second unbind finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleImg = null;
    target.roundedAvatarView = null;
    target.tvUserName = null;
    target.tvPacketInfo = null;
    target.gridView = null;

    // Removing the listener releases the anonymous listener, which holds the activity through its
    // captured target.
    roundedUserHeadView.setOnClickListener(null);
    roundedUserHeadView = null;
  }
}
