/*
 * A RelativeLayout that inflates the invite layout into itself, binds its children and starts them
 * hidden, with both side buttons disabled, rotateView turned to -45 degrees and shrunk, and the
 * logo unturned. Callers drive the reveal through setRotation, which turns and scales only the
 * inner rotateView and the add logo. The add button opens AddFriendActivity.
 */
package com.ralrelio.xiaodupi.controller.main.chat.friend.view;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralrelio.component.base.widget.button.ScaleButton;
import com.ralrelio.xiaodupi.controller.main.chat.friend.AddFriendActivity;

import unnamed.R;

public class InviteView extends RelativeLayout {
    public interface OutsideListener {
    }

    @BindView(2131494894)
    RelativeLayout rotateView;
    @BindView(2131492927)
    ScaleButton outBtn;
    @BindView(2131492923)
    ScaleButton inBtn;
    @BindView(2131492915)
    ScaleButton addBtn;
    @BindView(2131492926)
    ImageView addLogo;

    private int state;
    private OutsideListener outsideListener;

    public InviteView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater inflater = (LayoutInflater) getContext()
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflating with attachToRoot true must come before ButterKnife.bind, which finds the
        // bound ids among the children just attached.
        inflater.inflate(R.layout.view_invite, this, true);
        ButterKnife.bind(this);

        setBtnEnable(false);
        setViewVisible(false);
        rotateView.setRotation(-45);
        rotateView.setScaleX(0.2f);
        rotateView.setScaleY(0.2f);
        addLogo.setRotation(0);
        setState(0);
    }

    public void setViewVisible(boolean visible) {
        rotateView.setVisibility(visible ? VISIBLE : INVISIBLE);
    }


    public void setBtnEnable(boolean enable) {
        inBtn.setEnabled(enable);
        outBtn.setEnabled(enable);
    }

    /**
     * Overrides View.setRotation so the container itself never turns; the angle goes to
     * rotateView. Scale rises linearly from the -45 start: -45 gives 0, -22.5 gives 0.4 and 0
     * gives 0.8. The logo turns by the offset from -45, so at 0 it stands at 45 degrees.
     */
    @Override
    public void setRotation(float rotation) {
        rotateView.setRotation(rotation);
        float scale = (rotation - (-45)) / 45 * 0.8f;
        rotateView.setScaleX(scale);
        rotateView.setScaleY(scale);
        addLogo.setRotation(rotation - (-45));
    }

    /**
     * setState is private and is called only by the constructor, with 0.
     */
    public int getState() {
        return state;
    }

    public void setOutSideListener(OutsideListener outSideListener) {
        this.outsideListener = outSideListener;
    }

    @OnClick(2131492915)
    void addClick() {
        Intent addFriendIntent = new Intent(getContext(), AddFriendActivity.class);
        addFriendIntent.putExtra("FriendTabName", "inner");
        getContext().startActivity(addFriendIntent);
    }

    private void setState(int state) {
        this.state = state;
    }
}
