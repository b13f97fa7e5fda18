/*
 * Dialog that previews a chosen shop cover image and offers to cancel or pick another photo. The
 * caller sets imagePath before the view is created, and onViewCreated loads it into coverIV.
 */
package com.ralrelio.xiaodupi.controller.main.school.shop.fragment;

import android.os.Bundle;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.ralrelio.component.base.widget.button.ScaleButton;
import com.ralrelio.component.base.widget.roundImageView.RoundedImageView;
import com.ralrelio.xiaodupi.controller.main.school.shop.CreateShopActivity;

import java.io.File;

import unnamed.R;
import unnamed.BaseDialogFragment;
import unnamed.ImageLoader;
import unnamed.ResourceType;

public class ChooseCoverDialogFragment extends BaseDialogFragment {

    @BindView(R.id.iv_cover) RoundedImageView coverIV;
    @BindView(R.id.btn_cancel) ScaleButton cancelBtn;
    @BindView(R.id.btn_change_photo) ScaleButton changePhotoBtn;

    public String imagePath;

    @Override protected int getLayoutId() {
        return R.layout.dialog_choose_cover;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A path to an existing local file is converted by ResourceType.Kind.FILE.resolve before
        // loading; any other string goes to the loader unchanged.
        if(new File(imagePath).exists()){
            imagePath = ResourceType.Kind.FILE.resolve(imagePath);
        }
        ImageLoader.with(getContext()).load(imagePath).into(coverIV);
    }

    @OnClick(R.id.btn_cancel)
    void cancel(){
        dismiss();
    }

    @OnClick(R.id.btn_change_photo)
    void changePhoto(){
        // This works only when the host is CreateShopActivity; any other host makes the cast
        // throw.
        dismiss();
        ((CreateShopActivity)getActivity()).openPhotoPicker();
    }
}
