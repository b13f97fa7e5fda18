/*
 * A RelativeLayout that inflates the evidence item layout into itself and shows either an
 * add-photo placeholder with no delete icon or a loaded image with a visible delete icon. A tap on
 * the delete icon is passed to the registered listener.
 */
package com.ralrelio.xiaodupi.controller.main.independent.tribunal.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralrelio.component.base.widget.roundImageView.RoundedImageView;

import unnamed.ImageUtils;
import unnamed.R;

public class EvidenceItemView extends RelativeLayout {
    private EvidenceItemListener listener;
    @BindView(R.id.riv_evidence_item)
    RoundedImageView roundedImageView;
    @BindView(R.id.iv_delete_evidence)
    ImageView deleteIv;

    public EvidenceItemView(Context context) {
        this(context, null);
    }

    private EvidenceItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EvidenceItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Inflating with attachToRoot true must come before ButterKnife.bind, so that the bound
        // ids already exist among this view's children.
        LayoutInflater.from(getContext()).inflate(R.layout.evidence_item_view, this, true);
        ButterKnife.bind(this);
    }

    public void setData(String imagePath) {
        // "imageAdd" is a marker value, not a path. A null imagePath throws here because equals is
        // called on it.
        if (imagePath.equals("imageAdd")) {
            roundedImageView.setImageResource(R.drawable.ft_btn_tianjiazhaopian);
            deleteIv.setVisibility(GONE);
        } else {
            ImageUtils.with(getContext()).load(imagePath).into(roundedImageView);
            deleteIv.setVisibility(VISIBLE);
        }
    }

    public void setEvidenceItemListener(EvidenceItemListener listener) {
        this.listener = listener;
    }

    @OnClick(R.id.iv_delete_evidence)
    void clickDelete() {
        // The listener is not null-checked, so setEvidenceItemListener must be called before the
        // delete icon can be tapped.
        listener.onDeleteClick();
    }

    public interface EvidenceItemListener {
        void onDeleteClick();
    }
}
