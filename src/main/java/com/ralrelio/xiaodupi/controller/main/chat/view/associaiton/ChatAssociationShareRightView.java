/*
 * Association share drawn with the right-side layout; all rendering and tap handling come from the
 * base view.
 */
package com.ralrelio.xiaodupi.controller.main.chat.view.associaiton;

import android.content.Context;
import android.util.AttributeSet;

import unnamed.R;

public class ChatAssociationShareRightView extends ChatAssociationShareBaseView{
    public ChatAssociationShareRightView(Context context) {
        this(context, (byte) 0);
    }

    /**
     * The byte only separates this signature from the public one; it forwards null attributes and
     * style 0.
     */
    private ChatAssociationShareRightView(Context context, byte unused) {
        this(context, null, 0);
    }

    public ChatAssociationShareRightView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected int getResId() {
        return R.layout.list_item_station_chat_association_share_message_right;
    }

}
