/*
 * A pull-to-refresh header whose visible part is an inflated container that grows as the list is
 * dragged and moves between normal, release-to-refresh, refreshing and done states. The list
 * drives it through onMove while dragging and onRelease when the finger lifts; onRefreshing and
 * refreshComplete come from outside. mMeasuredHeight, measured once in initView, is the threshold:
 * dragging past it arms a refresh, and while refreshing the header settles at that height.
 * refreshComplete stops the frame animation, reset animates the height back to zero 200 ms later,
 * and the state returns to normal another 500 ms after that.
 */
package com.github.jdsjlzx.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import unnamed.R;
import com.github.jdsjlzx.interfaces.IRefreshHeader;

public class XdpRefreshHeader extends LinearLayout implements IRefreshHeader {

    private LinearLayout mContainer;
    private ImageView starImg;
    /**
     * Holds one of the IRefreshHeader STATE_ constants. onMove and onRelease compare it
     * numerically, treating any value below STATE_REFRESHING as not yet refreshing.
     */
    private int mState = 0;
    /**
     * Natural header height taken in initView. It is the drag distance needed to arm a refresh and
     * the height the header rests at while refreshing.
     */
    public int mMeasuredHeight;

    public XdpRefreshHeader(Context context) {
        super(context);
        initView();
    }

    public XdpRefreshHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    private void initView() {
        // 初始情况，设置下拉刷新view高度为0
        LayoutParams lp = new LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        lp.setMargins(0, 0, 0, 0);
        this.setLayoutParams(lp);
        this.setPadding(0, 0, 0, 0);

        mContainer = (LinearLayout)LayoutInflater.from(getContext()).inflate(2130969320, null);
        // The container starts at height 0, so the header is hidden; setVisibleHeight later
        // changes only this child's height.
        addView(mContainer, new LayoutParams(LayoutParams.MATCH_PARENT, 0));
        // Bottom gravity anchors the content to the bottom edge, so it is revealed from the bottom
        // up as the height grows.
        setGravity(Gravity.BOTTOM);
        starImg = (ImageView) findViewById(R.id.xdp_header_img);

        //为获取mMeasuredHeight，在完成这个包裹区域的构建后，进行测量

        this.measure(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // Stored once and never recomputed, so later layout changes do not move the threshold.
        mMeasuredHeight = getMeasuredHeight();
    }

    public void setState(int state) {
        // A repeated request for the current state is ignored, so the scroll and frame animation
        // are not restarted.
        if (state == mState) return ;

        // Entering the refreshing state first animates the header to its resting height, then the
        // switch starts the frame animation.
        if (state == STATE_REFRESHING) {	// 显示进度
            smoothScrollTo(mMeasuredHeight);
        }
        AnimationDrawable holeAnim;
        switch(state){
            case STATE_NORMAL:
                if (mState == STATE_RELEASE_TO_REFRESH) {

                }
                if (mState == STATE_REFRESHING) {

                }
                break;
            case STATE_RELEASE_TO_REFRESH:
                if (mState != STATE_RELEASE_TO_REFRESH) {

                }
                break;
            case STATE_REFRESHING:		// 显示进度
                // The image's drawable is cast to AnimationDrawable, so the layout must give
                // xdp_header_img an animation-list drawable or this cast throws.
                holeAnim = (AnimationDrawable) starImg.getDrawable();
                if (holeAnim != null) {
                    holeAnim.start();
                }
                break;
            case STATE_DONE:
                holeAnim = (AnimationDrawable) starImg.getDrawable();
                if (holeAnim != null) {
                    holeAnim.stop();
                }
                break;
            default:
        }


        // The new state is stored only after the switch, so the cases can still compare against
        // the previous state.
        mState = state;
    }

    public int getState(){
        return mState;
    }

    @Override
    public void refreshComplete(){
        setState(IRefreshHeader.STATE_DONE);
        // The 200 ms delay leaves the done state showing briefly before reset collapses the
        // header.
        new Handler().postDelayed(new Runnable(){
            public void run() {
                reset();
            }
        }, 200);
    }

    @Override
    public View getHeaderView() {
        return this;
    }

    public void setVisibleHeight(int height) {
        // Negative heights are clamped, for example -15 becomes 0, so the container never receives
        // an invalid height.
        if (height < 0) height = 0;
        LayoutParams lp = (LayoutParams)mContainer.getLayoutParams();
        lp.height = height;
        mContainer.setLayoutParams(lp);
    }

    public int getVisibleHeight() {
        LayoutParams lp = (LayoutParams)mContainer.getLayoutParams();
        return lp.height;
    }

    @Override
    public void onReset() {
        if (mState == STATE_RELEASE_TO_REFRESH) {

        }
        if (mState == STATE_REFRESHING) {

        }
        mState = STATE_NORMAL;
    }

    @Override
    public void onPrepare() {
        if(mState!=STATE_RELEASE_TO_REFRESH){

        }
        mState = STATE_RELEASE_TO_REFRESH;
    }

    @Override
    public void onRefreshing() {
        setState(STATE_REFRESHING);
    }

    @Override
    public void onMove(float offSet, float sumOffSet) {
        // The header only changes while it is already showing or the finger moves down. For
        // example, visible 80 with offSet -20 gives 60, while visible 0 with offSet -20 is
        // ignored.
        if (getVisibleHeight() > 0 || offSet > 0) {
            setVisibleHeight((int)offSet + getVisibleHeight());
            // Before refreshing, the height alone picks the state. With mMeasuredHeight 120, a
            // height of 130 calls onPrepare and a height of 100 calls onReset.
            if (mState <= STATE_RELEASE_TO_REFRESH) { // 未处于刷新状态
                if(getVisibleHeight() > mMeasuredHeight){
                    onPrepare();
                }else{
                    onReset();
                }
            }
        }
    }

    @Override
    public boolean onRelease() {
        boolean isOnRefresh = false;
        int height = getVisibleHeight();
        if (getVisibleHeight() > mMeasuredHeight && mState < STATE_REFRESHING) {
            setState(STATE_REFRESHING);
            isOnRefresh = true;
        }
        if (mState == STATE_REFRESHING && height > mMeasuredHeight) {
            smoothScrollTo(mMeasuredHeight);
        }

        if (mState != STATE_REFRESHING) {
            smoothScrollTo(0);
        }

        if (mState == STATE_REFRESHING) {
            smoothScrollTo(mMeasuredHeight);
        }
        return isOnRefresh;
    }

    public void reset() {
        // Collapses first, then returns to the normal state after 500 ms, once the 300 ms collapse
        // has finished.
        smoothScrollTo(0);
        new Handler().postDelayed(new Runnable(){
            public void run() {
                setState(STATE_NORMAL);
            }
        }, 500);
    }

    private void smoothScrollTo(int destHeight) {
        // Animates from the current container height to destHeight over 300 ms, and each frame
        // passes through setVisibleHeight.
        ValueAnimator animator = ValueAnimator.ofInt(getVisibleHeight(), destHeight);
        animator.setDuration(300).start();
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                setVisibleHeight((int) animation.getAnimatedValue());
            }
        });
        animator.start();
    }
}
