/*
 * Item view for a sent note that shows which note it is and when it arrives. The constructors
 * chain down to the three-argument form, which inflates and binds the layout. showItem then fills
 * the texts from a DelayMessageInfo.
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
import com.ralrelio.xiaodupi.model.chat.DelayMessageInfo;

import unnamed.DateFormatter;

public class ScripSendItemView extends RelativeLayout {
  @BindView(R.id.root_view) RelativeLayout rootView;
  @BindView(R.id.tv_index) XDPTextView tvIndex;
  @BindView(R.id.tv_arrive_date) XDPTextView tvArriveDate;

  public ScripSendItemView(Context context) {
    // Chains through the two-argument constructor, which supplies zero for defStyleAttr.
    this(context, null);
  }

  public ScripSendItemView(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public ScripSendItemView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    inflater.inflate(R.layout.view_scrip_send_item, this, true);
    ButterKnife.bind(this);
  }

  /**
   * Makes the index visible and writes index into its label. It then formats arriveDatetime and
   * picks one of two words by whether isArrived equals "1", and sets the item background. For
   * isArrived "1" the first word is used; any other value, including null, gives the second.
   */
  public final void showItem(int index, DelayMessageInfo info) {
    tvIndex.setVisibility(VISIBLE);
    tvIndex.setText("第" + index +"张小纸条");
    tvArriveDate.setText(DateFormatter.format(DateFormatter.parse(info.arriveDatetime, true)) + (("1".equals(info.isArrived))?"已":"将") + "送达");
    rootView.setBackgroundResource(R.drawable.zt_item_chuandikuang1);
  }
}
