/*
 * Compound layout that inflates view_guide_round_img into itself and exposes a ScaleRoundView with
 * a text label on its left or right. setTextLocation chooses which label is visible and records
 * the choice. setContent writes to the matching label, so the location should be set first.
 */
package com.ralrelio.xiaodupi.controller.guide.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralrelio.xiaodupi.view.widget.ScaleRoundView;

import unnamed.R;

public class GuideRoundView extends RelativeLayout {
    /**
     * 1 means left text and 2 means right text; the default is 0.
     */
    private int textLocation;

    @BindView(R.id.left_text)
    TextView leftText;

    @BindView(R.id.right_text)
    TextView rightText;

    @BindView(R.id.scale_img)
    public ScaleRoundView scaleRoundView;

    public GuideRoundView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Inflating with attachToRoot true adds the children directly to this layout, which
        // ButterKnife.bind then searches.
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService("layout_inflater");
        inflater.inflate(R.layout.view_guide_round_img, this, true);
        ButterKnife.bind(this);
    }

    public void setTextLocation(int location) {
        this.textLocation = location;
        // Any other value is stored but leaves both visibilities untouched.
        if (location == 1) {
            this.rightText.setVisibility(View.GONE);
            this.leftText.setVisibility(View.VISIBLE);
        } else if (location == 2) {
            this.rightText.setVisibility(View.VISIBLE);
            this.leftText.setVisibility(View.GONE);
        }
    }

    public void setContent(String content) {
        // Any location other than 1, including the default 0, writes to the right text even if it
        // is hidden.
        if (this.textLocation == 1) {
            this.leftText.setText(content);
        } else {
            this.rightText.setText(content);
        }
    }

    public int getTextLocation() {
        return this.textLocation;
    }
}
