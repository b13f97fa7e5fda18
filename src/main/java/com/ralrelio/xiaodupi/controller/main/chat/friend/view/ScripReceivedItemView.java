/*
 * Item view for a received note. It inflates its layout into itself and exposes a
 * NoteStyleTextView for the content and an XDPTextView for the index, which callers fill directly.
 */
package com.ralrelio.xiaodupi.controller.main.chat.friend.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralrelio.component.base.widget.textView.XDPTextView;
import com.ralrelio.xiaodupi.R;


public class ScripReceivedItemView extends RelativeLayout {
  @BindView(R.id.tv_content) public NoteStyleTextView tvContent;
  @BindView(R.id.tv_index) public XDPTextView tvIndex;

  public ScripReceivedItemView(Context context) {
    this(context, null, 0);
  }

  public ScripReceivedItemView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    // The layout must be inflated with attachToRoot true before ButterKnife.bind, because bind
    // looks for tv_content and tv_index among this view's children.
    inflater.inflate(R.layout.view_scrip_received_item, this, true);
    ButterKnife.bind(this);
  }
}
