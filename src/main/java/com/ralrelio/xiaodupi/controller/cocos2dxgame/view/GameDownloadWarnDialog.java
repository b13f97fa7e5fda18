/*
 * Shows a warning dialog before a game resource download, in one of two modes: no Wi-Fi, which
 * shows the version and download texts and a cancel button, or no network, which hides them.
 * onCreate inflates the layout and binds the views with ButterKnife, so the view fields stay null
 * until the dialog has been created. initView must run before setFileSize, because setFileSize
 * reads the type that initView stores. Either button dismisses the dialog and then reports the
 * choice to the listener: true for confirm, false for cancel.
 */
package com.ralrelio.xiaodupi.controller.cocos2dxgame.view;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralrelio.component.base.widget.button.ScaleButton;

import unnamed.BaseDialog;
import unnamed.R;

public class GameDownloadWarnDialog extends BaseDialog {
    /**
     * Mode codes passed to initView. dialogType defaults to 0, so a dialog whose initView was
     * never called is treated as no-Wi-Fi.
     */
    public static final int DIALOG_NO_WIFI = 0;
    public static final int DIALOG_NO_NETWORK = 1;

    @BindView(R.id.tv_data_size)
    TextView tvDataSize;
    @BindView(R.id.btn_cancel)
    ScaleButton btnCancel;
    @BindView(R.id.btn_confirm)
    ScaleButton btnConfirm;
    @BindView(R.id.tv_new_version)
    TextView tvNewVersion;
    @BindView(R.id.tv_download)
    TextView tvDownload;

    private OnBtnClickListener onBtnClickListener;
    private int dialogType;

    public GameDownloadWarnDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.view_dupikill_game_download_dialog);

        ButterKnife.bind(this);
    }

    public void initView(int type) {
        this.dialogType = type;
        // An unknown type changes no visibility but is still stored, so setFileSize later falls
        // into its default branch.
        switch (type){
            case DIALOG_NO_WIFI:
                tvNewVersion.setVisibility(View.VISIBLE);
                tvDownload.setVisibility(View.VISIBLE);
                btnCancel.setVisibility(View.VISIBLE);
                break;
            case DIALOG_NO_NETWORK:
                // INVISIBLE keeps the space these texts take in the layout, while GONE removes the
                // cancel button from the layout entirely.
                tvNewVersion.setVisibility(View.INVISIBLE);
                tvDownload.setVisibility(View.INVISIBLE);
                btnCancel.setVisibility(View.GONE);
                break;
        }
    }

    public void setOnBtnClickListener(OnBtnClickListener onBtnClickListener) {
        this.onBtnClickListener = onBtnClickListener;
    }

    public interface OnBtnClickListener {
        void OnBtnClick(boolean isConfirm);
    }

    @OnClick(R.id.btn_confirm)
    void clickConfirm() {
        // The dialog dismisses before the callback runs, so a listener that shows another dialog
        // does not stack it over this one. With no listener set, the click only closes the dialog.
        dismiss();
        if(onBtnClickListener != null) {
            onBtnClickListener.OnBtnClick(true);
        }
    }

    @OnClick(R.id.btn_cancel)
    void clickCancel() {
        dismiss();
        if(onBtnClickListener != null) {
            onBtnClickListener.OnBtnClick(false);
        }
    }

    public void setFileSize(String size) {
        String resourceSize;
        // The default branch matches the no-Wi-Fi branch. For example, type 5 with size "12MB"
        // shows the resource-size label followed by 12MB.
        switch (dialogType){
            case DIALOG_NO_WIFI:
                resourceSize = "资源大小：" + size;
                break;
            case DIALOG_NO_NETWORK://网络中断
                // In no-network mode the size argument is ignored, and a fixed two-line message
                // about checking the network is shown.
                resourceSize = "网络中断\n请检查网络";
                break;
            default:
                resourceSize = "资源大小：" + size;
                break;
        }
        tvDataSize.setText(resourceSize);
    }
}
