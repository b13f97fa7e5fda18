/*
 * A header view with three text views for clothes, suit and theme collection counts. It inflates
 * its layout into itself and starts invisible. buildCountTitle formats the title with the count on
 * a second line.
 */
package com.ralrelio.xiaodupi.controller.main.mine.fieldGuide.view;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralrelio.component.base.widget.textView.XDPTextView;

import unnamed.R;

public class FieldGuideHeadView extends RelativeLayout {
    @BindView(2131493305)
    public XDPTextView collectClothes;
    @BindView(2131493307)
    public XDPTextView collectSuit;
    @BindView(2131493308)
    public XDPTextView collectTheme;

    public FieldGuideHeadView(Context context) {
        this(context, (AttributeSet)null);
    }

    private FieldGuideHeadView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FieldGuideHeadView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater inflater = (LayoutInflater)context.getSystemService("layout_inflater");
        View view = inflater.inflate(R.layout.view_field_guide_head_view, this, true);
        // Hidden until some other code sets it visible; the layout still takes up space while
        // invisible.
        this.setVisibility(View.INVISIBLE);
        ButterKnife.bind(this, view);
    }

    /**
     * Builds "title\ncount" and enlarges everything from index 2 to the end to 18 dip. Example:
     * title "AB" and count 12 give "AB\n12", with "\n12" enlarged. The span starts at index 2
     * whatever the title's length.
     */
    public static CharSequence buildCountTitle(String title, int count) {
        StringBuilder builder = new StringBuilder(title);
        builder.append("\n").append(count);
        SpannableString text = new SpannableString(builder.toString());
        text.setSpan(new AbsoluteSizeSpan(18, true), 2, builder.toString().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return text;
    }
}
