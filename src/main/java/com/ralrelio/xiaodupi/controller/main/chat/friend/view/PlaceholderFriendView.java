/*
 * A placeholder friend row. It only inflates its layout into itself and binds the bottom view; it
 * holds no data and has no behaviour.
 */
package com.ralrelio.xiaodupi.controller.main.chat.friend.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import unnamed.R;

/**
 * 占位好友view
 */

public class PlaceholderFriendView extends RelativeLayout {
    /**
     * Kept from construction and used only to look up the layout inflater.
     */
    private Context context;

    @BindView(R.id.placeholder_bottom)
    View placeholderBottom;

    public PlaceholderFriendView(Context context) {
        this(context, null);
    }

    /**
     * Private, so other classes reach it only through the one-argument constructor, which passes
     * null attributes and style 0.
     */
    private PlaceholderFriendView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PlaceholderFriendView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        LayoutInflater inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Attaching to this makes the inflated layout a child of this view before binding looks up
        // placeholder_bottom.
        inflater.inflate(R.layout.placeholder_friend_view, this, true);
        ButterKnife.bind(this);

    }

}
