/*
 * A row that shows one friend-event entry as a name beside a value. The constructor inflates the
 * row layout into this LinearLayout and binds the two text views. After that, setData can be
 * called any number of times, and each call overwrites both texts.
 */
package com.ralrelio.xiaodupi.controller.main.chat.friend.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralrelio.component.base.widget.textView.XDPTextView;
import com.ralrelio.xiaodupi.model.chat.CommonEventsData;

import unnamed.R;

public class CommonEventsFriendView extends LinearLayout {

    private Context context;

    @BindView(R.id.friendevents_name)
    XDPTextView friendeventsName;
    @BindView(R.id.friendevents_value)
    XDPTextView friendeventsValue;

    public CommonEventsFriendView(Context context) {
        this(context, null, 0);
    }

    public CommonEventsFriendView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;

        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.commonevents_friendevents_ll_item, this, true);
        ButterKnife.bind(this);
    }

    /**
     * The bean must be non-null. Both texts are replaced on every call, so a reused row never
     * keeps the previous entry's values.
     */
    public void setData(CommonEventsData.FriendEventsBean friendEventsBeanList) {
        friendeventsName.setText(friendEventsBeanList.getName());
        friendeventsValue.setText(friendEventsBeanList.getValue());
    }
}
