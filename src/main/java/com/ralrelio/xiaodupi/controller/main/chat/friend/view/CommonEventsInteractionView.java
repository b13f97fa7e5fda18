/*
 * A single-line row for an interaction event, either received or given. Both setters join the
 * bean's name and value with no separator and write the result into the one bound text view, so
 * the two bean types render the same way.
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

public class CommonEventsInteractionView extends LinearLayout {

    @BindView(R.id.friendevents_value)
    XDPTextView friendeventsValue;

    public CommonEventsInteractionView(Context context) {
        this(context, null, 0);
    }

    public CommonEventsInteractionView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.commonevents_interaction_ll_item, this, true);
        ButterKnife.bind(this);
    }

    public void setReceiveData(CommonEventsData.ReceiveInteractionEventsBean data) {
        // Plain string concatenation: a name "A" and a value "3" give "A3", and a null object part
        // appears as the text "null".
        friendeventsValue.setText(data.getName() + data.getValue());
    }

    public void setGiveData(CommonEventsData.GiveInteractionEventsBean data) {
        friendeventsValue.setText(data.getName() + data.getValue());

    }
}
