/*
 * Shows a two-button confirmation dialog whose text and picture come from public fields the caller
 * sets before the view is built. onCreateView hides the text row when contentText is null. It
 * picks the picture from imageResId, then imageUrl, then a bundled drawable. The cancel and affirm
 * buttons forward to the caller's DialogCallback, while the two final overrides turn blur off and
 * fix the layout.
 */
package com.ralrelio.xiaodupi.controller.main.chat.group;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import unnamed.BaseDialogFragment;
import unnamed.ImageUtils;
import unnamed.R;

public class CommonDialogFragment extends BaseDialogFragment {

    public String contentText;
    public String imageUrl;
    /**
     * clickCancel and clickAffirm call this with no null check, so it must be assigned before
     * either button can be pressed.
     */
    public DialogCallback callback;
    /**
     * Zero means unset; any non-zero id is used as the image background ahead of imageUrl.
     */
    public int imageResId;
    @BindView(R.id.tv_dialog_content)
    TextView tvDialogContent;
    @BindView(R.id.iv_dialog_img)
    ImageView ivDialogImg;


    @Override
    protected final boolean isBlurEnabled() {
        return false;
    }

    @Override
    protected final int getLayoutId() {
        return R.layout.fragment_common_dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // tvDialogContent and ivDialogImg are used right after this call, so they must already be
        // bound when super.onCreateView returns.
        View view = super.onCreateView(inflater, container, savedInstanceState);

        if (contentText != null) {
            tvDialogContent.setVisibility(View.VISIBLE);
            tvDialogContent.setText(contentText);
        } else {
            tvDialogContent.setVisibility(View.GONE);
        }

        // a resource id wins over a url; without either the default picture is shown
        if (imageResId != 0) {
            ivDialogImg.setBackgroundResource(imageResId);
        } else if (imageUrl != null) {
            ImageUtils.with(getContext())
                    .load(imageUrl)
                    .into(ivDialogImg);
        } else {
            ivDialogImg.setBackgroundResource(R.drawable.ql_image_tankuanglixiaoren);
        }

        return view;
    }

    @OnClick(R.id.btn_cancel)
    void clickCancel() {
        callback.onCancel();
    }

    @OnClick(R.id.btn_affirm)
    void clickAffirm() {
        callback.onAffirm();
    }

    public interface DialogCallback {
        void onAffirm();

        void onCancel();
    }

}
