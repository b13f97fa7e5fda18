/*
 * One instruction entry of a convene: it inflates a title and content pair and fills both from an
 * instruction bean.
 */
package com.ralrelio.xiaodupi.controller.main.chat.association.view;

import android.content.Context;
import android.support.constraint.ConstraintLayout;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralrelio.xiaodupi.model.association.ConveneInfo;

import unnamed.R;

/**
 * 召集令使用说明
 */
public class ConveneInstrucItemView extends ConstraintLayout {

    /**
     * Holds the entry title as text.
     */
    @BindView(R.id.iv_title)
    TextView ivTitle;

    @BindView(R.id.tv_content)
    TextView tvContent; //说明内容

    public ConveneInstrucItemView(Context context) {
        this(context, null);
    }

    private ConveneInstrucItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ConveneInstrucItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.view_convene_instruc_item, this);
        ButterKnife.bind(this);
    }

    /**
     * The bean must be non-null; its title and content are shown as given.
     */
    public void setInstructionBean(ConveneInfo.InstructionBean instruction) {
        ivTitle.setText(instruction.getTitle());
        tvContent.setText(instruction.getContent());
    }

}
