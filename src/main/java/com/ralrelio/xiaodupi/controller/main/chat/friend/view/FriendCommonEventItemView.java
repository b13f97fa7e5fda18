/*
 * A row that shows one event shared between the user and a friend as an icon plus a sentence. The
 * constructor inflates the layout, binds the icon container and the text, and applies the given
 * event right away. setData can be called again later to redraw the row for another event.
 */
package com.ralrelio.xiaodupi.controller.main.chat.friend.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralrelio.component.base.widget.textView.XDPTextView;
import com.ralrelio.xiaodupi.model.photo.Friend;

import unnamed.R;

public class FriendCommonEventItemView extends LinearLayout {


    @BindView(R.id.common_img)
    RelativeLayout commomImg;
    @BindView(R.id.common_tv)
    XDPTextView commonTV;

    /**
     * The event must be non-null, because the constructor passes it straight to setData.
     */
    public FriendCommonEventItemView(Context context, Friend.CommonEvents commonEvents) {
        super(context, null, 0);

        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.view_friend_common_events, this, true);
        ButterKnife.bind(this);

        setData(commonEvents);
    }

    public void setData(Friend.CommonEvents commonEvents) {
        // The type string selects both the icon and the sentence. A null type makes the string
        // switch throw NullPointerException, and a type not listed here leaves the row showing
        // whatever it showed before.
        switch (commonEvents.getType()) {
            case "gift":
                commomImg.setBackgroundResource(R.drawable.hy_image_liwuhe);
                // Example: a gift event with num 3 shows 送你礼物3个.
                commonTV.setText("送你礼物" + commonEvents.getNum() + "个");
                break;
            case "contest":
                commomImg.setBackgroundResource(R.drawable.hy_image_dafen);
                commonTV.setText("给你99分" + commonEvents.getNum() + "次");
                break;
            // This case and the buy case ignore the count and show fixed text.
            case "dupikill":
                commomImg.setBackgroundResource(R.drawable.hy_image_xingqiu);
                commonTV.setText("申请来自小宇宙");
                break;
            case "buy":
                commomImg.setBackgroundResource(R.drawable.hy_image_goumai);
                commonTV.setText("购买了你的商品");
                break;
            // The order case shares the purchase icon with buy but adds the count.
            case "order":
                commomImg.setBackgroundResource(R.drawable.hy_image_goumai);
                commonTV.setText("买你商品" + commonEvents.getNum() + "次");
                break;
            case "comment":
                commomImg.setBackgroundResource(R.drawable.hy_image_pinglun);
                commonTV.setText("评论你" + commonEvents.getNum() + "次");
                break;
            case "friends":
                commomImg.setBackgroundResource(R.drawable.hy_image_haoyou);
                commonTV.setText("共同好友" + commonEvents.getNum() + "个");
                break;
            case "wishAdd":
                commomImg.setBackgroundResource(R.drawable.hy_image_zhizhi);
                commonTV.setText("帮你吱吱" + commonEvents.getNum() + "次");
                break;
            case "tipGod":
                commomImg.setBackgroundResource(R.drawable.hy_image_dasang);
                commonTV.setText("打赏" + commonEvents.getNum() + "糖");
                break;
        }
    }
}
