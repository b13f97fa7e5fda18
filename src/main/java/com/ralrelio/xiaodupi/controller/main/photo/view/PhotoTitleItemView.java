/*
 * Shows one title tab as an image with a cursor beneath it. setIndex picks the image's background
 * selector for tab 0 or 1. setChecked marks the image as selected and shows the cursor only while
 * the tab is checked. The constructors inflate the layout into this view and bind both images.
 */
package com.ralrelio.xiaodupi.controller.main.photo.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import unnamed.R;

public class PhotoTitleItemView extends RelativeLayout {

  @BindView(2131493379)
  ImageView cursor;
  @BindView(2131495225)
  public ImageView titleImg;

  public PhotoTitleItemView(Context context) {
    this(context, null);
  }

  public PhotoTitleItemView(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public PhotoTitleItemView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);

    LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    inflater.inflate(R.layout.view_photo_title_item, this, true);
    ButterKnife.bind(this);
  }

  public void setIndex(int index) {
    // Indexes other than 0 and 1 leave the background unchanged.
    switch (index) {
      case 0:
        titleImg.setBackgroundResource(R.drawable.square_friend_selector);
        break;
      case 1:
        titleImg.setBackgroundResource(R.drawable.square_look_selector);
        break;
      default:
        break;
    }
  }

  public void setChecked(boolean checked) {
    titleImg.setSelected(checked);
    cursor.setVisibility(checked ? VISIBLE : INVISIBLE);
  }
}
