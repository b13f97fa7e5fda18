/*
 * Builds a button from a RelativeLayout that inflates a layout into itself and routes text, color,
 * size, gravity and background to the inner TextView with id btn_text. The constructor reads XML
 * attributes once to resolve padding and text layout. getLayoutId and bindViews are hooks that
 * subclasses override during construction, to swap the layout and find extra child views. Enabled
 * state is shared between this container and the TextView, and with grayOnDisabled set a disabled
 * container also gets a color filter on its own background.
 */
package com.ralrelio.component.base.widget.button;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.ColorFilter;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralrelio.xiaodupi.R;


public class DPButton extends RelativeLayout {

    public TextView textView;
    /**
     * When true, disabling passes the state on to the text view and tints this view's background;
     * when false the text view stays enabled.
     */
    private boolean grayOnDisabled = true;
    private int paddingLeft = 0;
    private int paddingTop = 0;
    private int paddingRight = 0;
    private int paddingBottom = 0;

    /**
     * initialization from code
     */
    public DPButton(Context context) {
        this(context, null);
    }

    /**
     * initialization from XML
     */
    public DPButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DPButton(Context context, AttributeSet attrs, int defStyleAttr) {

        super(context, attrs, defStyleAttr);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // With attachToRoot true the call returns this view itself, so the lookup below searches
        // the children just added.
        final View inflate = inflater.inflate(getLayoutId(), this, true);
        textView = (TextView) inflate.findViewById(R.id.btn_text);
        textView.setIncludeFontPadding(false);
        // Runs before any subclass field initializer, so overrides must only assign fields that
        // have no initializer of their own.
        bindViews(inflate);
        // Clears any padding set by the superclass, so a view built without attributes ends up
        // with zero padding.
        setPadding(0, 0, 0, 0);

        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.DPButton);

            // -1 marks an attribute as absent, and a per-side value overrides the all-sides one:
            // padding 8px with paddingLeft 4px yields left 4 and 8 on the other sides.
            int sp_padding = (int) a.getDimension(6, -1);
            int sp_paddingLeft = (int) a.getDimension(7, -1);
            int sp_paddingTop = (int) a.getDimension(8, -1);
            int sp_paddingRight = (int) a.getDimension(9, -1);
            int sp_paddingBottom = (int) a.getDimension(10, -1);

            if (sp_padding != -1) {
                paddingLeft = paddingTop = paddingRight = paddingBottom = sp_padding;
            }

            if (sp_paddingLeft != -1) paddingLeft = sp_paddingLeft;
            if (sp_paddingTop != -1) paddingTop = sp_paddingTop;
            if (sp_paddingRight != -1) paddingRight = sp_paddingRight;
            if (sp_paddingBottom != -1) paddingBottom = sp_paddingBottom;


            setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);

            int background = a.getResourceId(0, 0);
            if (background != 0) {
                textView.setBackgroundResource(background);
            }
            String text = a.getString(1);
            if (text != null)
                textView.setText(text);
            // Without the attribute the color falls back to 0, which is fully transparent.
            int textColor = a.getColor(2, 0);
            textView.setTextColor(textColor);
            int gravity = a.getInt(11, 0);
            if (gravity != 0) {
                textView.setGravity(gravity);
            }
            int isBold = a.getInt(12, 0);
            if (isBold != 0) {
                TextPaint tp = textView.getPaint();
                tp.setFakeBoldText(true);
            }

            boolean hasCenterVertical = a.getBoolean(5, true);
            int marginTop = (int) a.getDimension(4, 0);
            LayoutParams llp = (RelativeLayout.LayoutParams) textView.getLayoutParams();
            // Passing 0 as the subject turns centering off, so the label is centered unless the
            // attribute says false.
            llp.addRule(CENTER_VERTICAL, hasCenterVertical ? 1 : 0);
            llp.setMargins(0, marginTop, 0, 0);
            textView.setLayoutParams(llp);

            float textSize = a.getDimension(3, 0);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);

            a.recycle();
        }
    }

    /**
     * Layout to inflate; a subclass that returns its own must still include a TextView with id
     * btn_text, since the constructor looks it up and uses it at once.
     */
    protected int getLayoutId() {
        return 2130969144;
    }

    protected void bindViews(View rootView) {

    }

    /**
     * 设置背景形状
     */
    public void setDrawable(int resId) {
        textView.setBackgroundResource(resId);
    }

    /**
     * 设置背景形状
     */
    public void setDrawable(Drawable drawable) {
        textView.setBackground(drawable);
    }


    /**
     * 设置文本
     *
     * @param text 文本内容
     */
    public void setText(CharSequence text) {
        textView.setText(text);
    }

    /**
     * 设置字体颜色
     */
    public void setTextColor(int color) {
        textView.setTextColor(color);
    }

    public void setTextSize(int unit, float size) {
        textView.setTextSize(unit, size);
    }

    @Override
    public void setBackgroundResource(int resid) {
        super.setBackgroundResource(resid);
        // Tints only while disabled with graying on, so a new background set on a disabled button
        // keeps the gray look that setEnabled gives.
        if (grayOnDisabled && !isEnabled() && getBackground() != null) {
            ColorFilter cf = new PorterDuffColorFilter(0x88FFFFFF, PorterDuff.Mode.SRC_ATOP);
            // getBackground can be null for resource id 0, so there is nothing to tint then.
            getBackground().setColorFilter(cf);
        }
    }

    public void setGrayOnDisabled(boolean grayOnDisabled) {
        this.grayOnDisabled = grayOnDisabled;
        // Keeps the text view enabled whenever graying is off, so it never shows a disabled look
        // then.
        textView.setEnabled(isEnabled() || !grayOnDisabled);
        // Turning graying on re-runs setEnabled to apply the filter now; turning it off drops any
        // filter already on the background.
        if (grayOnDisabled)
            setEnabled(isEnabled());
        else if (getBackground() != null)
            getBackground().clearColorFilter();
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        // The text view carries the usual background, so it takes the state to show its
        // disabled look.
        textView.setEnabled(enabled || !grayOnDisabled);
        if (getBackground() != null && grayOnDisabled) {
            if (enabled)
                getBackground().clearColorFilter();
            else {
                ColorFilter cf = new PorterDuffColorFilter(0x88FFFFFF, PorterDuff.Mode.SRC_ATOP);
                getBackground().setColorFilter(cf);
            }
        }
    }
}
