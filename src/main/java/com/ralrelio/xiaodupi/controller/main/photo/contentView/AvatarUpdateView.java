/*
 * Shows a user's changed avatar in a round image view and opens a photo browser dialog when the
 * avatar is tapped. setData stores the image path and loads that image at a square size worked out
 * from the screen width. The click handler reuses the stored path, so setData has to run before a
 * tap for the browser to get a URL.
 */
package com.ralrelio.xiaodupi.controller.main.photo.contentView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralrelio.xiaodupi.model.photo.PhotoUpdateUserInfo;
import com.ralrelio.xiaodupi.view.PhotoBrowser.PhotoBrowserDialog;
import com.ralrelio.xiaodupi.view.widget.mine.RoundImageView;

import java.util.ArrayList;
import java.util.List;

import unnamed.DensityUtil;
import unnamed.GuideUtils;
import unnamed.ImageRequestBuilder;
import unnamed.ImageUtils;
import unnamed.PhotoInfo;
import unnamed.R;
import unnamed.ScreenUtils;

public class AvatarUpdateView extends RelativeLayout{

	@BindView(R.id.iv_change_avatar)
	RoundImageView avatarIv;
	private String imagePath;

	public AvatarUpdateView(Context context) {
		this(context, null);
	}

	public AvatarUpdateView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

    public AvatarUpdateView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        LayoutInflater.from(getContext()).inflate(R.layout.view_avatar_update, this, true);
        ButterKnife.bind(this);
    }
    public void setData(PhotoUpdateUserInfo data){
		imagePath = data.getImageContent().getImage();
		// The side is half of the screen width left over after the left part's width, and integer
		// division drops any odd pixel; for example, a 1080 px screen with a 200 px left part
		// gives (1080 - 200) / 2 = 440 px.
		int width = (ScreenUtils.getScreenWidth() - getResources().getDimensionPixelSize(R.dimen.photo_left_part_width)) / 2;
		ImageRequestBuilder builder = ImageUtils.with(getContext())
				.load(data.getImageContent().getImage());
		builder.placeholderRes = R.drawable.default_image;
		builder.setSize(width,width).into(avatarIv);
    }
	@OnClick(R.id.iv_change_avatar)
	void clickAvatar(){
		List<PhotoInfo> photoList = new ArrayList<>();
		PhotoInfo photo = new PhotoInfo();
		// Both URLs take the same stored path; the list holds this single photo, and the dialog
		// opens at index 0.
		photo.mediumUrl = imagePath;
		photo.fallbackUrl = imagePath;
		photo.thumbRect = GuideUtils.getViewRect(avatarIv);
		photoList.add(photo);
		PhotoBrowserDialog dialog = new PhotoBrowserDialog(getContext(), photoList, 0);
		dialog.show();
	}
}
