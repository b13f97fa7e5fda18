/*
 * A recommended-friends panel that inflates its layout and binds its header, list and button
 * views. Most of these views are public fields that outside code can configure. It keeps a public
 * list of RecommendInfo, empty at first, and getDataList returns that same list object, so callers
 * that change the returned list change this view's data. Clicks on the more-recommend buttons, the
 * change button and the all-friends button are routed to the handler methods declared at the end.
 */
package com.ralrelio.xiaodupi.controller.main.chat.friend.view;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralrelio.component.base.widget.button.ScaleButton;
import com.ralrelio.xiaodupi.controller.im.model.RecommendInfo;

import java.util.ArrayList;
import java.util.List;

import unnamed.R;

/**
 * 推荐好友
 */

public class RecommendFriendView extends RelativeLayout {

    /**
     * Only rootLayout is package-private; every other bound view here is public.
     */
    @BindView(R.id.root_layout)
    LinearLayout rootLayout;
    @BindView(R.id.item_space)
    public View itemSpace;
    @BindView(R.id.recommend_bottom)
    public View recommendBottom;
    @BindView(R.id.recycler_view)
    public RecyclerView recyclerView;
    @BindView(R.id.change_another_btn)
    public ScaleButton changeAnotherBtn;
    @BindView(R.id.horizontal_header)
    public RelativeLayout horizontalHeader;
    @BindView(R.id.vertical_header)
    public LinearLayout verticalHeader;
    @BindView(R.id.horizontal_more_recommend_btn)
    public LinearLayout horizontalMoreRecommendBtn;
    @BindView(R.id.vertical_more_recommend_btn)
    public ScaleButton verticalMoreRecommendBtn;


    private Context context;
    private boolean hasLoaded = false;
    /**
     * Created empty at construction, so getDataList never returns null unless outside code
     * reassigns this public field.
     */
    public List<RecommendInfo> dataList = new ArrayList<>();

    public RecommendFriendView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.recommend_friend_view, this, true);
        // Binding also wires the click handlers below, so the layout must contain every id they
        // name.
        ButterKnife.bind(this);

    }

    public List<RecommendInfo> getDataList() {
        return dataList;
    }


    /**
     * One handler serves both the horizontal and vertical more-recommend buttons and takes no
     * view, so it cannot tell which one was tapped.
     */
    @OnClick({R.id.vertical_more_recommend_btn, R.id.horizontal_more_recommend_btn})
    void clickMoreRecommend() {
    }

    /**
     * Bound to the same id as the public changeAnotherBtn field; setting another listener on that
     * field through Android's setOnClickListener replaces this handler.
     */
    @OnClick(R.id.change_another_btn)
    void clickChangeAnother(){

    }

    @OnClick(R.id.all_friend_btn)
    void clickAllFriend(){

    }

}
