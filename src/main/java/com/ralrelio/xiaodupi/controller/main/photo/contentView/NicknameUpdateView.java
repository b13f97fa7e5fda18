/*
 * Shows a user's previous nickname in a text view. The three-argument constructor, which the other
 * two reach with null attributes and style 0, inflates the layout into this view and binds the
 * text field. setData then writes a label built from the data's content.
 */
package com.ralrelio.xiaodupi.controller.main.photo.contentView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralrelio.component.base.widget.textView.XDPTextView;
import com.ralrelio.xiaodupi.model.photo.PhotoUpdateUserInfo;

import unnamed.R;

public class NicknameUpdateView extends RelativeLayout{
	@BindView(R.id.tv_previous_nickname)
	XDPTextView previousNicknameTv;

	public NicknameUpdateView(Context context) {
		this(context, null);
	}

	public NicknameUpdateView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

    public NicknameUpdateView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        LayoutInflater.from(getContext()).inflate(R.layout.view_nickname_update, this, true);
        ButterKnife.bind(this);
    }
    public void setData(PhotoUpdateUserInfo data){
        // The label reads "原昵称为" followed by the content in double quotes, so content Tom gives
        // 原昵称为 "Tom"; a null content shows as the text null through string concatenation.
        previousNicknameTv.setText("原昵称为 \"" +data.getContent()+"\"");
    }
}
