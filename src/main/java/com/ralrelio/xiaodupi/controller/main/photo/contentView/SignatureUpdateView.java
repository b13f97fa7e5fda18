/*
 * Wraps a signature view, inflating its layout into itself and binding the inner view in the
 * three-argument constructor. The other two constructors reach it with null attributes and style
 * 0. setData passes the whole data object on to the inner view unchanged.
 */
package com.ralrelio.xiaodupi.controller.main.photo.contentView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralrelio.xiaodupi.controller.main.mine.view.SignatureView;
import com.ralrelio.xiaodupi.model.photo.PhotoUpdateUserInfo;

import unnamed.R;

public class SignatureUpdateView extends RelativeLayout {
	@BindView(R.id.signature_view_update)
	SignatureView signatureView;

	public SignatureUpdateView(Context context) {
		this(context, null);
	}

	public SignatureUpdateView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

    public SignatureUpdateView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        LayoutInflater.from(getContext()).inflate(R.layout.view_signature_update, this, true);
        ButterKnife.bind(this);
    }
    public void setData(PhotoUpdateUserInfo data){
        // The bound field is only set once the constructor has run ButterKnife.bind.
        signatureView.setData(data);
    }
}
