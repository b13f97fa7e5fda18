/*
 * Shows one tipper in a photo's tip list: setData stores the item, fills the avatar and shows the
 * tip amount, and a click on the avatar opens that user's profile.
 */
package com.ralrelio.xiaodupi.controller.main.photo.view;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralrelio.component.base.widget.RoundedAvatarView;
import com.ralrelio.xiaodupi.model.photo.PhotoTipItem;

import unnamed.R;
import unnamed.UserNavigator;

public class PeopleTipAvatarItemView extends RelativeLayout {

    @BindView(R.id.tv_num)
	public TextView textView;
    @BindView(R.id.avatar)
	RoundedAvatarView avatarView;

	/**
	 * Set by setData and read by clickAvatar.
	 */
	private PhotoTipItem tipItem;

	public PeopleTipAvatarItemView(Context context) {
		this(context, null, 0);
	}

	public PeopleTipAvatarItemView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);

		((LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.view_people_tip, this, true);

		ButterKnife.bind(this);

	}


	public void setData(PhotoTipItem photoTipItem){
		tipItem = photoTipItem;
		avatarView.setAvatar(photoTipItem.avatarBorder, photoTipItem.imageUrl, "");
		setTipNum(photoTipItem.gold);

	}

	private void setTipNum(int num){
		// Any integer, including 0 or a negative value, is shown as text.
		textView.setText(String.valueOf(num));
		// Only 1, 3 and 5 get a badge and a text color; any other amount keeps whatever styling
		// the view already had, which matters when a view is reused for a new item.
		switch (num){
			case 1:
				textView.setBackground(getContext().getResources().getDrawable(R.drawable.sp_image_1dashang));
				textView.setTextColor(Color.parseColor("#eb9574"));
                break;
			case 3:
				textView.setBackground(getContext().getResources().getDrawable(R.drawable.sp_image_3dashang));
				textView.setTextColor(Color.parseColor("#94c0b6"));
				break;
			case 5:
				textView.setBackground(getContext().getResources().getDrawable(R.drawable.sp_image_5dashang));
				textView.setTextColor(Color.parseColor("#fda41f"));
				break;
		}
	}

	@OnClick(R.id.avatar)
	void clickAvatar(){
		// Does nothing before setData has run or when the uid is empty.
		if(tipItem!=null && !TextUtils.isEmpty(tipItem.uid))
		UserNavigator.openUserProfile(getContext(), tipItem.uid, false);
	}

}
