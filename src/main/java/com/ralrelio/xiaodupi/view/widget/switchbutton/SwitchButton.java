/*
 * Wraps a platform Switch so the state can be set silently; it mirrors the checked-change listener
 * in a field, because CompoundButton offers no getter for it.
 */
package com.ralrelio.xiaodupi.view.widget.switchbutton;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Switch;

/**
 * An on/off switch.
 */
public class SwitchButton extends Switch {

    public SwitchButton(Context context) {
        super(context);
    }

    public SwitchButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SwitchButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Sets the state without telling the change listener.
     */
    public void setDefaultStatus(boolean checked) {
        OnCheckedChangeListener listener = this.listener;
        // Detaching the listener around setChecked keeps it from firing; restoring it afterwards
        // lets later user toggles still reach it.
        super.setOnCheckedChangeListener(null);
        setChecked(checked);
        super.setOnCheckedChangeListener(listener);
    }

    private OnCheckedChangeListener listener;

    @Override
    public void setOnCheckedChangeListener(OnCheckedChangeListener listener) {
        this.listener = listener;
        super.setOnCheckedChangeListener(listener);
    }
}
