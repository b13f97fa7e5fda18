/*
 * Footer view that inflates its own layout into itself and binds ivContent, the single image it
 * exposes for callers to fill.
 */
package com.ralrelio.xiaodupi.controller.main.chat.friend.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralrelio.xiaodupi.R;


public class ScripPublishFooterView extends RelativeLayout {
  @BindView(R.id.iv_content) public ImageView ivContent;

  public ScripPublishFooterView(Context context) {
    // Passes a null attribute set and a zero style, so this view is built in code rather than from
    // XML attributes.
    this(context, null, 0);
  }

  public ScripPublishFooterView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    // attachToRoot true makes this RelativeLayout the parent of the inflated layout, which
    // ButterKnife.bind then searches for iv_content.
    inflater.inflate(R.layout.view_scrip_publish_footer, this, true);
    ButterKnife.bind(this);
  }
}
