/*
 * One numbered step of a convene: it shows a step image chosen from the step title, plus the step
 * text, above a separator line drawn in a software layer.
 */
package com.ralrelio.xiaodupi.controller.main.chat.association.view;

import android.content.Context;
import android.support.constraint.ConstraintLayout;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralrelio.xiaodupi.model.association.ConveneInfo;

import unnamed.R;

/**
 * 召集令步骤
 */
public class ConveneStepItemView extends ConstraintLayout {


    @BindView(R.id.iv_title)
    ImageView ivTitle;

    @BindView(R.id.tv_content)
    TextView tvContent; //说明内容

    @BindView(R.id.view_line)
    View viewLine; //底部线

    public ConveneStepItemView(Context context) {
        this(context, null);
    }

    private ConveneStepItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ConveneStepItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.view_convene_step_item, this);
        ButterKnife.bind(this);
        // Set after binding because viewLine is null until then; this forces software rendering
        // for the line view.
        viewLine.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
    }

    public void setStepsBean(ConveneInfo.StepsBean stepsBean) {
        // The title must be non-null. Any title containing the character 1, such as "1" or "10",
        // gets the first step image; every other title, such as "2", gets the second.
        if (stepsBean.getTitle().contains("1")) {
            // The chosen image is set as the background of ivTitle, not as its image content.
            ivTitle.setBackground(getResources().getDrawable(R.drawable.img_zhaojihaoyou_step1));
        } else {
            ivTitle.setBackground(getResources().getDrawable(R.drawable.img_zhaojihaoyou_step2));
        }
        tvContent.setText(stepsBean.getContent());
    }
}
