/*
 * Shows a title and a numeric count: it inflates photo_new_message_view into itself, binds the two
 * text views, and reads the title from the message_text XML attribute when one is given.
 */
package com.ralrelio.xiaodupi.controller.main.chat.friend.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import unnamed.R;

public class NewMessageView extends RelativeLayout {

    @BindView(2131494389)
    TextView numText;
    @BindView(2131495169)
    TextView messageTitle;

    public NewMessageView(Context context) {
        this(context, null);
    }

    public NewMessageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NewMessageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater inflater = (LayoutInflater) getContext()
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.photo_new_message_view, this, true);
        ButterKnife.bind(this);

        // Views built in code pass null attrs, so the title keeps whatever the layout sets.
        if (attrs != null) {
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.NewMessageView);
            messageTitle.setText(typedArray.getString(R.styleable.NewMessageView_message_text));
            // The typed array goes back to the system once the title is read.
            typedArray.recycle();
        }
    }

    public void setNum(int num) {
        // The number is turned into a string because passing an int to setText would be taken as a
        // string resource id.
        numText.setText(String.valueOf(num));
    }
}
