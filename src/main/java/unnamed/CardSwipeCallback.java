/*
 * Drives a stack of recommended-friend cards in a RecyclerView through ItemTouchHelper. A card
 * leaves the stack either when the user swipes it left or right, or when onChangeOne or
 * onFriendRequest flings it out with an animation. Both paths end in removeTopCard, which drops
 * the first entry of the friends list and then tells the adapter to refresh or reports that the
 * cards have run out. While a card is dragged, onChildDraw tilts it and shifts the cards below it,
 * and onChildDrawOver fades in the item's buttons. The animating flag blocks a second animated
 * swipe until 200 ms after the list is refreshed.
 */
package unnamed;

import android.graphics.Canvas;
import android.os.Build;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.RotateAnimation;
import android.view.animation.TranslateAnimation;

import com.ralrelio.xiaodupi.controller.im.model.RecommendInfo;
import com.ralrelio.xiaodupi.controller.main.chat.friend.view.CardRecommendFriendItemView;
import com.ralrelio.xiaodupi.controller.main.chat.friend.view.CardRecommendFriendView;

import java.util.List;

public final class CardSwipeCallback extends ItemTouchHelper.Callback implements CardRecommendFriendView.RecommendActionListener
{
    private RecyclerView recyclerView;
    private CardRecommendFriendView.RecommendAdapter callback;
    /**
     * Card data in stack order. removeTopCard removes index 0, and onSwiped reads the entry at the
     * swiped holder's adapter position, so this list has to match what the adapter shows.
     */
    private List<RecommendInfo> friends;
    /**
     * Stack layout values set in the static block: each card further down sits offsetY pixels
     * lower and offsetZ lower in elevation, counted against visibleCount.
     */
    private static int visibleCount;
    private static int offsetY;
    private static int offsetZ;
    private boolean animating; // 是否正在动画中，防止重复点击
    
    /**
     * The list is stored by reference, so every removal made by removeTopCard also changes the
     * caller's list.
     */
    public CardSwipeCallback(final RecyclerView recyclerView, final CardRecommendFriendView.RecommendAdapter callback, final List list) {
        this.animating = false;
        this.recyclerView = recyclerView;
        this.callback = callback;
        this.friends = list;
    }
    
    @Override
    public final boolean isItemViewSwipeEnabled() {
        return true;
    }
    
    @Override
    public final boolean isLongPressDragEnabled() {
        return false;
    }
    
    @Override
    public final boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
        return false;
    }
    
    // 只允许左右滑动，不允许拖动
    @Override
    public final int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        return 0xC0C;
    }
    
    @Override
    public final void onSwiped(final RecyclerView.ViewHolder viewHolder, final int direction) {
        // ItemTouchHelper calls this once a swipe passes the threshold. A right swipe reports the
        // card's uid through notifyUserClick, and a left swipe only discards the card.
        switch (direction) {
            case 8: { // 右
                // The position is read before removeTopCard runs, while the swiped entry is still
                // in the list.
                this.callback.notifyUserClick(this.friends.get(viewHolder.getAdapterPosition()).getUserInfo().uid);
                break;
            }
        }
        this.removeTopCard();
        // Clears the tilt and button alpha left over from the drag, so the view does not keep them
        // when it is reused.
        viewHolder.itemView.setRotation(0.0f);
        ((CardRecommendFriendItemView) viewHolder.itemView).setButtonsAlpha(0.0f, 0.0f);
        VoicePlayer.getInstance().stop();
    }
    
    @Override
    public final void onChildDraw(final Canvas canvas, final RecyclerView recyclerView, final RecyclerView.ViewHolder viewHolder, final float dX, final float dY, final int actionState, final boolean isCurrentlyActive) {
        super.onChildDraw(canvas, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
        // Drag distance as a fraction of half the width, capped at 1. With a width of 1000, dX 300
        // and dY 400, the distance is 500, which gives exactly 1.0.
        double progress = Math.sqrt(dX * dX + dY * dY) / (this.recyclerView.getWidth() * 0.5f);
        if (progress > 1.0) {
            progress = 1.0;
        }
        final int childCount = recyclerView.getChildCount();
        for (int i = 0; i < childCount; ++i) {
            final View child = recyclerView.getChildAt(i);
            // The last child is drawn on top, so indexFromTop 0 is the card being dragged and
            // higher values are cards further down the stack.
            final int indexFromTop = childCount - i - 1;
            if (indexFromTop > 0) {
                if (indexFromTop < CardSwipeCallback.visibleCount - 1) {
                    // As progress grows, each lower card moves up by offsetY times progress and
                    // rises in Z by offsetZ times progress, taking the place of the card above it.
                    child.setTranslationY((float)(CardSwipeCallback.offsetY * indexFromTop - CardSwipeCallback.offsetY * progress));
                    // setTranslationZ exists only from API 21, so elevation is left unchanged on
                    // older devices.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        child.setTranslationZ((float)(CardSwipeCallback.offsetZ * (CardSwipeCallback.visibleCount - 1 - indexFromTop) + CardSwipeCallback.offsetZ * progress));
                    }
                }
            }
            else {
                // Tilt follows horizontal drag only, clamped to ±15 degrees. With width 1000 and
                // dX -250, the ratio is -0.5 and the rotation is -7.5 degrees.
                float ratio = dX / (this.recyclerView.getWidth() * 0.5f);
                if (ratio > 1.0f) {
                    ratio = 1.0f;
                }
                else if (ratio < -1.0f) {
                    ratio = -1.0f;
                }
                child.setRotation(15.0f * ratio);
            }
        }
    }
    
    @Override
    public final float getSwipeThreshold(RecyclerView.ViewHolder viewHolder) {
        // ItemTouchHelper counts a swipe as done once the card has moved 30% of its width. A
        // shorter drag springs back.
        return 0.3f;
    }
    
    @Override
    public final void onChildDrawOver(final Canvas canvas, final RecyclerView recyclerView, final RecyclerView.ViewHolder viewHolder, final float dX, final float dY, final int actionState, final boolean isCurrentlyActive) {
        super.onChildDrawOver(canvas, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
        // A left drag feeds the first alpha and a right drag the second, scaled by screen width.
        // With dX -540 on a 1080-wide screen, the result is (0.5, 0).
        final float abs = Math.abs(dX);
        ((CardRecommendFriendItemView) viewHolder.itemView).setButtonsAlpha((dX < 0.0f) ? (abs / ScreenUtils.getScreenWidth()) : 0.0f, (dX > 0.0f) ? (abs / ScreenUtils.getScreenWidth()) : 0.0f);
    }
    
    /**
     * Removes the first card and refreshes the stack, or reports that no cards are left.
     */
    private void removeTopCard() {
        this.friends.remove(0);
        // Once one card or none remains after the removal, notifyNoMoreCards runs instead of a
        // refresh. animating is then not reset here, but only by onRecommendListChanged.
        if (this.friends.size() > 1) {
            this.callback.notifyDataSetChanged();
            this.callback.refreshButtons(this.friends.get(0));
            // animating is cleared 200 ms after the refresh, which keeps another animated swipe
            // from starting while the stack is rebuilding.
            this.recyclerView.postDelayed(new Runnable() {
                @Override
                public final void run() {
                    animating = false;
                }
            }, 200L);
        }
        else {
            this.callback.notifyNoMoreCards();
        }
    }
    
    @Override
    public final void onRecommendListChanged(final List<RecommendInfo> friends) {
        // The new list replaces the old one completely, and the delayed reset of animating allows
        // animated swipes again.
        this.friends = friends;
        this.callback.notifyDataSetChanged();
        if (friends.size() > 0) {
            this.callback.refreshButtons(friends.get(0));
        }
        this.recyclerView.postDelayed(new Runnable() {
            @Override
            public final void run() {
                animating = false;
            }
        }, 200L);
    }
    
    @Override
    public final void onChangeOne() {
        // Flings the top card left without notifying anyone.
        this.swipeOut(true, false, false);
    }
    
    @Override
    public final void onFriendRequest(final boolean slowly, final boolean notifyUser) {
        // Flings the top card right. notifyUser decides whether its uid is reported, and slowly
        // doubles the duration.
        this.swipeOut(false, slowly, notifyUser);
    }
    
    private void swipeOut(final boolean swipeLeft, final boolean slowly, final boolean notifyUser) {
        // Only one animated swipe runs at a time. The flag is cleared later by the delayed
        // runnables in removeTopCard or onRecommendListChanged.
        if (!this.animating) {
            this.animating = true;
            // The top card is the last child. With no children, nothing is animated.
            final View child = this.recyclerView.getChildAt(this.recyclerView.getChildCount() - 1);
            if (child != null) {
                // The end point is 1.5 RecyclerView widths to the side, far enough to carry the
                // card off screen. The card tilts 15 degrees in the same direction.
                final TranslateAnimation translateAnimation = new TranslateAnimation(child.getX(), child.getX() + (swipeLeft ? -1 : 1) * 1.5f * this.recyclerView.getWidth(), child.getY(), child.getY());
                final RotateAnimation rotateAnimation = new RotateAnimation(0.0f, (swipeLeft ? -1 : 1) * 15);
                final AnimationSet animationSet = new AnimationSet(true);
                // Animations take 1000 ms when slowly is set, and 500 ms otherwise.
                animationSet.setDuration(slowly ? 1000L : 500L);
                animationSet.addAnimation((Animation)translateAnimation);
                animationSet.addAnimation((Animation)rotateAnimation);
                // fillAfter holds the card at its end position until clearAnimation runs in
                // onAnimationEnd, so it does not flash back to the middle first.
                animationSet.setFillAfter(true);
                animationSet.setFillBefore(false);
                animationSet.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public final void onAnimationStart(final Animation animation) {
                    }
                    
                    @Override
                    public final void onAnimationEnd(final Animation animation) {
                        // The listener is detached so this end handler cannot fire a second time
                        // for the same card.
                        animationSet.setAnimationListener((Animation.AnimationListener)null);
                        child.clearAnimation();
                        // The holder and its position are taken before removeTopCard changes the
                        // list.
                        final RecyclerView.ViewHolder holder = recyclerView.getChildViewHolder(child);
                        // The direction is mapped to the same codes onSwiped receives, so both
                        // paths report a uid only for a right fling.
                        switch (swipeLeft ? 4 : 8) {
                            case 8: { // 右
                                if (notifyUser) {
                                    callback.notifyUserClick(friends.get(holder.getAdapterPosition()).getUserInfo().uid);
                                }
                                break;
                            }
                        }
                        removeTopCard();
                        holder.itemView.setRotation(0.0f);
                        VoicePlayer.getInstance().stop();
                    }
                    
                    @Override
                    public final void onAnimationRepeat(final Animation animation) {
                    }
                });
                child.startAnimation((Animation)animationSet);
            }
        }
    }
    
    static {
        // visibleCount 2 with offsets of 20 pixels each.
        CardSwipeCallback.visibleCount = 2;
        CardSwipeCallback.offsetY = 20;
        CardSwipeCallback.offsetZ = 20;
    }
}
