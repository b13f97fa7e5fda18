/*
 * A header view that inflates view_mine_gift_head and binds six gift item views and two clickable
 * layouts. The constructor puts the six item views into giftViews in order from one to six, so
 * callers can fill them by index. A tap on either layout goes through showBox to the
 * BoxClickListener, if one is set.
 */
package com.ralrelio.xiaodupi.controller.main.mine.view.mineGift;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralrelio.component.base.model.user.Gift;

import java.util.ArrayList;

import unnamed.R;

public class MineGiftHeadView extends RelativeLayout {
    public MineGiftHeadView(Context context) {
        this(context, null);
    }

    private MineGiftHeadView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MineGiftHeadView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(
                Context.LAYOUT_INFLATER_SERVICE);

        View inflate = inflater.inflate(R.layout.view_mine_gift_head, this, true);
        ButterKnife.bind(this, inflate);
        // Must come after ButterKnife.bind, or the list would hold six nulls. Index 0 is
        // oneGiftView and index 5 is sixGiftView, so the gift at index 2 goes to threeGiftView.
        giftViews.add(oneGiftView);
        giftViews.add(twoGiftView);
        giftViews.add(threeGiftView);
        giftViews.add(fourGiftView);
        giftViews.add(fiveGiftView);
        giftViews.add(sixGiftView);
    }
    @BindView(R.id.one_gift_view)
    MineHeadItemView oneGiftView;
    @BindView(R.id.two_gift_view)
    MineHeadItemView twoGiftView;
    @BindView(R.id.three_gift_view)
    MineHeadItemView threeGiftView;
    @BindView(R.id.four_gift_view)
    MineHeadItemView fourGiftView;
    @BindView(R.id.five_gift_view)
    MineHeadItemView fiveGiftView;
    @BindView(R.id.six_gift_view)
    MineHeadItemView sixGiftView;
    @BindView(R.id.one_gift_layout)
    public RelativeLayout oneGiftLayout;
    @BindView(R.id.two_gift_layout)
    public RelativeLayout twoGiftLayout;
    /**
     * Field initialisers run before the constructor body, so the list already exists when the
     * constructor adds to it.
     */
    public ArrayList<MineHeadItemView> giftViews = new ArrayList<>();
    /**
     * While this is null, taps on the layouts do nothing.
     */
    public BoxClickListener listener;

    public interface BoxClickListener{
        void onBoxClick();
    }
    /**
     * This class never reads or writes this list.
     */
    public ArrayList<Gift> gifts = new ArrayList<Gift>();
    /**
     * Both layouts share this one handler, so the listener cannot tell which layout was tapped.
     */
    @OnClick({R.id.one_gift_layout,
            R.id.two_gift_layout})
    void showBox(){
        if (listener != null){
            listener.onBoxClick();
        }
    }
}
