/*
 * Item view that shows a number in a NewMessageView and reports taps on its root to an
 * ItemClickListener. The one-argument constructor chains to the three-argument one, which inflates
 * the layout into this view and binds it, so setData can be called immediately.
 */
package com.ralrelio.xiaodupi.controller.main.chat.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralrelio.xiaodupi.controller.main.chat.friend.view.NewMessageView;

import unnamed.R;

public class ChatNewMessageItemView extends RelativeLayout {
    private Context context;

    @BindView(R.id.root_view) public RelativeLayout rootView;
    @BindView(R.id.new_message_view) public NewMessageView newMessageView;

    private ItemClickListener clickListener;

    public ChatNewMessageItemView(Context context) {
        this(context, null, 0);
    }

    public ChatNewMessageItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        layoutInflater.inflate(R.layout.view_chat_new_message_item, this, true);
        ButterKnife.bind(this);
    }

    public void setData(int num) {
        // The number is passed straight to NewMessageView with no capping or checks here.
        newMessageView.setNum(num);
    }

    public void setClickListener(ItemClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @OnClick(R.id.root_view)
    void clickRootView() {
        // setClickListener must have been called first, because this call has no null check.
        clickListener.onClick();
    }

    public interface ItemClickListener {
        void onClick();
    }
}
