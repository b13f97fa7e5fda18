/*
 * A checkable font-option row whose own checked flag drives both its inner CheckBox and the row's
 * background drawable, so it can be used wherever a Checkable is expected. setData sets the
 * preview image from an entry.
 */
package com.ralrelio.xiaodupi.controller.main.mine.settings.view;

import android.content.Context;
import android.support.percent.PercentRelativeLayout;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.CheckBox;
import android.widget.Checkable;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import unnamed.R;
import unnamed.ItemEntry;

public class SwitchFontItemView extends RelativeLayout implements Checkable {
    @BindView(2131494056)
    ImageView ivTip;
    @BindView(2131493237)
    CheckBox checkBox;
    @BindView(2131494732)
    PercentRelativeLayout rlContent;

    /**
     * The source of truth for isChecked; the CheckBox only mirrors it.
     */
    private boolean checked;

    public SwitchFontItemView(Context context) {
        this(context, null, 0);
    }

    public SwitchFontItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(getContext()).inflate(R.layout.xdp_switch_font_item_view, this, true);
        ButterKnife.bind(this);
    }

    public void setData(ItemEntry entry) {
        // slotIndex is passed as a drawable resource id, so it must name an image resource.
        ivTip.setImageResource(entry.slotIndex);
    }

    @Override
    public void setChecked(boolean checked) {
        this.checked = checked;
        checkBox.setChecked(this.checked);
        // The selected and unselected backgrounds swap with the flag; setting the same value again
        // just reapplies them.
        rlContent.setBackgroundResource(checked ? R.drawable.sz_bg_zitiqiehuan_xuanzhong : R.drawable.sz_bg_zitiqiehuan_weixuan);
    }

    @Override
    public boolean isChecked() {
        return this.checked;
    }

    @Override
    public void toggle() {
        // Goes through setChecked so the CheckBox and the background follow the flipped flag.
        setChecked(!this.checked);
    }
}
