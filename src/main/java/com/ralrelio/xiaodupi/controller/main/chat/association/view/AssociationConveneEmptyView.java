/*
 * Empty-state panel for the convene list: it inflates its own layout into itself and exposes the
 * empty image so callers can change it.
 */
package com.ralrelio.xiaodupi.controller.main.chat.association.view;

import android.content.Context;
import android.support.constraint.ConstraintLayout;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import unnamed.R;

/**
 * 召集令空页面
 */
public class AssociationConveneEmptyView extends ConstraintLayout {

    @BindView(R.id.iv_empty)
    public ImageView ivEmpty;

    public AssociationConveneEmptyView(Context context) {
        this(context, null);
    }

    /**
     * Chains to the three-argument constructor with defStyleAttr 0.
     */
    private AssociationConveneEmptyView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AssociationConveneEmptyView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // These default params give full width and content height when the view is added without
        // params of its own.
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.view_association_empty, this);
        // Binding must come after inflate, because ivEmpty is looked up among the children that
        // inflate just added.
        ButterKnife.bind(this);
    }
}
