/*
 * Sets up the same middle tips dialog as the base variant, but with the dialog_tips_middle layout
 * and public bound views. Callers adjust the image, spacer and backgrounds directly on those
 * views. onCreate inflates the layout, binds the views, then routes clicks on both inherited
 * buttons to this dialog.
 */
package com.ralrelio.xiaodupi.view.dialog;

import android.content.Context;
import android.os.Bundle;
import android.support.percent.PercentRelativeLayout;
import android.support.v4.widget.Space;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import unnamed.R;

public class MiddleNewTipsDialog extends BaseNewTipsDialog {

    @BindView(R.id.rl_root)
    public PercentRelativeLayout rootLayout;
    @BindView(R.id.dialog_layout)
    public PercentRelativeLayout dialogLayout;
    @BindView(R.id.image_view)
    public ImageView imageView;
    @BindView(R.id.margin_right)
    public Space middleSpace;

    public MiddleNewTipsDialog(Context context, int theme) {
        super(context, theme);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_tips_middle);
        // Binding must come after setContentView, which puts the looked-up views in place.
        ButterKnife.bind(this);
        leftBtn.setOnClickListener(this);
        rightBtn.setOnClickListener(this);
    }
}
