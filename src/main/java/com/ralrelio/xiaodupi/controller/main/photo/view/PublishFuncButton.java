/*
 * A frame holding a ScaleButton and a disabled-state overlay, set up from two optional XML
 * attributes for image and text. Taps on the inner button are forwarded as clicks of this frame,
 * so callers attach listeners to the frame itself. setEnabled keeps the overlay, the inner button
 * and the frame in step.
 */
package com.ralrelio.xiaodupi.controller.main.photo.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralrelio.component.base.widget.button.ScaleButton;

import unnamed.R;

public class PublishFuncButton  extends FrameLayout {

    @BindView(2131493089)
    ScaleButton btnFunc;

    @BindView(2131493854)
    ImageView ivDisable;

    public PublishFuncButton(Context context) {
        this(context, null);
    }

    public PublishFuncButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PublishFuncButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Inflates into this frame and binds against the returned root, which is the frame itself
        // because attachToRoot is true.
        View rootView = ((LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.view_publish_func_button, this, true);
        ButterKnife.bind(this, rootView);

        if (attrs != null) {
            TypedArray array = getContext().obtainStyledAttributes(attrs, R.styleable.PublishFuncButton);
            // 0 means the attribute is absent, in which case the ScaleButton keeps its own
            // drawable.
            int drawableId = array.getResourceId(R.styleable.PublishFuncButton_pb_func_button_image, 0);
            if (drawableId != 0) {
                btnFunc.setDrawable(drawableId);
            }
            // The word tells the buttons apart where their images are placeholders.
            String text = array.getString(R.styleable.PublishFuncButton_pb_func_button_text);
            if (text != null) {
                btnFunc.setText(text);
            }
        }

        // Forwarding to performClick makes the frame's own OnClickListener fire for taps on the
        // inner button.
        btnFunc.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                performClick();
            }
        });
    }

    @Override
    public void setEnabled(boolean enabled) {
        // The overlay shows only while the button is disabled.
        ivDisable.setVisibility(enabled ? INVISIBLE : VISIBLE);
        btnFunc.setEnabled(enabled);
        super.setEnabled(enabled);
    }
}
