/*
 * Base for service-message chat rows. It keeps an optional FriendChatItem, and after each message
 * update it calls the refreshContent hook. A long press opens a popup 40dp above the pressed view,
 * and its button deletes the current message through ImClient and closes the popup.
 */
package com.ralrelio.xiaodupi.controller.main.chat.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.ralrelio.xiaodupi.controller.im.model.DPMessage;
import com.ralrelio.xiaodupi.model.chat.FriendChatItem;

import unnamed.R;
import unnamed.ConversationManager;
import unnamed.ImClient;
import unnamed.DensityUtils;

public class ChatServiceMessageBaseView extends ChatBaseView implements View.OnLongClickListener {

    /**
     * Set only through setData(FriendChatItem), separately from the message; it is null until that
     * call.
     */
    protected FriendChatItem chatItem;

    public ChatServiceMessageBaseView(Context context) {
        super(context);
    }

    public ChatServiceMessageBaseView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setData(FriendChatItem chatItem) {
        this.chatItem = chatItem;
    }

    @Override
    public void setData(DPMessage message) {
        super.setData(message);
        // The base class stores the message first, so refreshContent always sees the new message.
        refreshContent();
    }

    /**
     * Empty here; subclasses fill it in to redraw their content after each message update.
     */
    public void refreshContent() {

    }

    @Override
    public boolean onLongClick(View view) {
        Context context = getContext();
        final View popupView = View.inflate(context, R.layout.list_item_station_popup_view, null);
        // The final true makes the popup focusable from the start.
        final PopupWindow popupWindow = new PopupWindow(popupView, LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, true);

        //设置背景颜色
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        //设置可以触摸
        popupWindow.setTouchable(true);
        //设置可以使用焦点
        popupWindow.setFocusable(true);

        popupView.findViewById(R.id.tv_right).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Deletes whichever message the row holds when the button is tapped, and then
                // closes the popup.
                ImClient.InstanceHolder.instance.deleteMessage(message);
                popupWindow.dismiss();
            }
        });

        //显示在 view 上方 40dp 处
        int[] location = new int[2];
        // Window coordinates are used because showAtLocation with NO_GRAVITY places the popup
        // relative to the window's top-left. For example, a view at y=500px at density 3 gives a
        // popup top of 500-120=380px.
        view.getLocationInWindow(location);
        popupWindow.showAtLocation(view, Gravity.NO_GRAVITY, location[0], location[1] - DensityUtils.dp2px(context, 40));

        // Returning true consumes the long press.
        return true;
    }
}
