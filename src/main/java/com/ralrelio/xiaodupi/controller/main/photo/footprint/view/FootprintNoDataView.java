/*
 * Inflates list_item_footprint_today_new into itself and binds its no-content text and signature
 * views. Outside code can create it with a Context alone or with the full three-argument
 * constructor.
 */
package com.ralrelio.xiaodupi.controller.main.photo.footprint.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralrelio.xiaodupi.controller.main.mine.view.SignatureView;

import unnamed.R;

public class FootprintNoDataView extends RelativeLayout {

    @BindView(R.id.tv_no_content)
    TextView tvNoContent;
    @BindView(R.id.signatureview)
    public SignatureView signatureView;

    public FootprintNoDataView(Context context) {
        this(context, null);
    }

    /**
     * Private, so it is reachable only through the one-argument constructor, which passes null
     * attributes.
     */
    private FootprintNoDataView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FootprintNoDataView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.list_item_footprint_today_new, this, true);
        // Binding must follow inflation, because the ids are looked up among the children that
        // inflate has just attached.
        ButterKnife.bind(this);
    }

}
