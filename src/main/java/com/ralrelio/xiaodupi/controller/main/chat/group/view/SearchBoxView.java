/*
 * Search field with an overlaid hint. It inflates its layout, sets the hint from the hintText XML
 * attribute when one is given, and registers itself as the EditText's focus listener so the hint
 * is hidden while the field has focus. getEtSearch hands the EditText to callers so they can read
 * it or listen to its text.
 */
package com.ralrelio.xiaodupi.controller.main.chat.group.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralrelio.component.base.widget.textView.XDPTextView;

import unnamed.R;

public class SearchBoxView extends RelativeLayout implements View.OnFocusChangeListener {

    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.tv_hint)
    XDPTextView tvHint;

    public SearchBoxView(Context context) {
        this(context, null);
    }

    public SearchBoxView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SearchBoxView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.view_search_box, this, true);
        ButterKnife.bind(this);

        // The one-argument constructor passes null attrs, so this styled lookup is skipped and the
        // hint keeps the layout's own text.
        if (attrs != null) {
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.SearchBoxView);
            // A missing hintText attribute yields null, which clears the hint text. recycle
            // returns the TypedArray and must come after the read.
            setHintText(typedArray.getString(R.styleable.SearchBoxView_hintText));
            typedArray.recycle();
        }

        etSearch.setOnFocusChangeListener(this);
    }

    public EditText getEtSearch() {
        return etSearch;
    }

    public void setHintText(String text) {
        tvHint.setText(text);
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Visibility follows focus alone, not whether any text has been entered.
        tvHint.setVisibility(hasFocus ? GONE : VISIBLE);
    }
}
