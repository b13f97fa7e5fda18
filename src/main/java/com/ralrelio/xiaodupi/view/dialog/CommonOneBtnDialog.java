/*
 * A small dialog with one confirm button, a tip text, an optional image and an optional cancel
 * button. onCreate inflates the layout and binds the views. The setters write straight to those
 * views, so they have to be called after the dialog has been created or shown. A tap outside the
 * dialog cancels it, while taps on the dialog body are swallowed.
 */
package com.ralrelio.xiaodupi.view.dialog;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralrelio.xiaodupi.R;
import com.ralrelio.component.base.widget.textView.XDPTextView;

import unnamed.BaseDialog;

public class CommonOneBtnDialog extends BaseDialog {
    @BindView(R.id.btn_sure)
    Button sureBtn;
    @BindView(R.id.tv_tips)
    XDPTextView tipsContentTV;
    @BindView(R.id.main_view)
    RelativeLayout mainLayout;
    @BindView(R.id.cancel_btn)
    Button cancelBtn;
    @BindView(R.id.image)
    ImageView imageIV;

    public CommonOneBtnDialog(Context context) {
        super(context, 2131558632);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(2130968778);
        ButterKnife.bind(this);
        setCanceledOnTouchOutside(true);

        // 拦截主布局的点击
        mainLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });
    }

    /**
     * 设置提示内容
     *
     * @param tipsContent 提示文字
     */
    public void setTipsContent(String tipsContent) {
        // Null or empty text keeps whatever the tip view already shows.
        if (!TextUtils.isEmpty(tipsContent)) {
            tipsContentTV.setText(tipsContent);
        }
    }

    /**
     * 设置按钮文字
     *
     * @param sureText 确定文字
     */
    public void setSureText(String sureText) {
        // Unlike the tip text, any value including null or empty is applied as given.
        sureBtn.setText(sureText);
    }

    /**
     * 设置图标
     *
     * @param resourceId 图片资源
     */
    public void setImageResource(int resourceId) {
        // -123 is the value that hides the image; any other value is shown as the image view's
        // background, not its source.
        if (resourceId == -123) {
            imageIV.setVisibility(View.GONE);
        } else {
            imageIV.setVisibility(View.VISIBLE);
            imageIV.setBackgroundResource(resourceId);
        }
    }

    /**
     * 设置取消键是否显示
     *
     * @param cancelVisible 是否可见
     */
    public void setCancelVisible(boolean cancelVisible) {
        // Hiding uses INVISIBLE, so the cancel button still takes up its space in the layout;
        // showing it also makes it dismiss the dialog.
        if (cancelVisible) {
            cancelBtn.setVisibility(View.VISIBLE);
            cancelBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dismiss();
                }
            });
        } else {
            cancelBtn.setVisibility(View.INVISIBLE);
        }
    }


    /**
     * 确定按钮选定时的监听回调
     *
     * @param listener 监听回调
     */
    public void setSureListener(final OnSureClickListener listener) {
        sureBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With a listener the dialog stays open unless the listener dismisses it; with
                // null the button just closes the dialog. Until this is called, the button has no
                // click handler from this class.
                if (listener != null) {
                    listener.onConfirm();
                } else {
                    dismiss();
                }
            }
        });
    }

    public interface OnSureClickListener {
        void onConfirm();
    }

}
