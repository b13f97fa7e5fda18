/*
 * Builds one topic card by inflating its layout into this RelativeLayout, binding the child views
 * with ButterKnife and sizing the card from the screen width. The public constructors chain down
 * to the three-argument one, which does all the work. The bound views are public so that a
 * RecyclerView holder can copy them and fill them in.
 */
package com.ralrelio.xiaodupi.controller.main.photo.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralrelio.xiaodupi.view.widget.mine.RoundImageView;

import unnamed.ScreenUtils;
import unnamed.R;

public class PhotoTopicColorItem extends RelativeLayout {
    @BindView(R.id.root_view)
    RelativeLayout rootView;
    @BindView(R.id.color_bg)
    public RoundImageView colorBg;
    @BindView(R.id.cubic_bg)
    public RoundImageView cubicBg;
    @BindView(R.id.text_content)
    public TextView textContent;
    @BindView(R.id.class_name)
    public TextView classNameText;
    @BindView(R.id.window_bg)
    public ImageView windowBg;


    public PhotoTopicColorItem(Context context) {
        // Goes through the private byte overload, which passes null attributes and a zero default
        // style to the full constructor.
        this(context, (byte) 0);
    }

    private PhotoTopicColorItem(final Context context, byte ignored) {
        this(context, null, 0);
    }

    public PhotoTopicColorItem(final Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.photo_topic_color_item, this, true);
        // Binding has to follow the inflate call, because every bound id lives in the inflated
        // layout.
        ButterKnife.bind(this);
        // Card size follows the screen width
        int w = ScreenUtils.getScreenWidth(context);
        // The cast expects RelativeLayout.LayoutParams on rootView and throws ClassCastException
        // for any other kind.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) rootView.getLayoutParams();
        // Height is about 34% of the screen width and width is 82% of that height. For example, a
        // 1080 px screen gives a height of (int)372.41 = 372 and a width of (int)305.04 = 305.
        layoutParams.height = (int) (w / 2.9f);
        layoutParams.width = (int) (layoutParams.height * 0.82f);
        rootView.setLayoutParams(layoutParams);

    }
}
