/*
 * Shows one owner's avatar, name, collected gold total and pending gold, and lets a tap either
 * collect the pending gold or open a details dialog. setData must run before any tap, because
 * clickContent reads the stored owner entry. Collecting changes the entry and the labels at once,
 * sends a game.ReceiveOwnerAward request through the IM client, shrinks the pending label and
 * notifies the listener. A failed request is rolled back on the UI thread. With nothing pending,
 * one reused ChatGameInfoDialog is shown, and a removed relation hides this view and notifies the
 * listener.
 */
package com.ralrelio.xiaodupi.controller.main.chat.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.ScaleAnimation;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralrelio.component.base.widget.RoundedAvatarView;
import com.ralrelio.component.base.widget.textView.XDPTextView;
import com.ralrelio.xiaodupi.model.chat.ChatCardsOwnerInfo;

import org.json.JSONObject;

import android.support.v4.app.FragmentActivity;
import unnamed.ImCallbacks;
import unnamed.ImClient;
import unnamed.AppLogger;
import unnamed.R;

public class ChatGameAvatarView extends RelativeLayout {
    @BindView(R.id.tv_gold_today)
    XDPTextView tvGoldToday;
    @BindView(R.id.tv_gold_sum)
    XDPTextView tvGoldSum;
    @BindView(R.id.rounded_user_head)
    RoundedAvatarView roundedUserHead;
    @BindView(R.id.tv_name)
    XDPTextView tvName;
    @BindView(R.id.view_receive)
    ChatReceiveGoldView viewReceive;
    /**
     * Owner entry from the last setData call. clickContent changes its gold fields in place, so
     * any other holder of the same object sees the new totals.
     */
    private ChatCardsOwnerInfo.DataEntity.OwnerInfoArrayEntity ownerInfo;
    /**
     * Created on the first tap that has no pending gold, then kept for later taps.
     */
    private ChatGameInfoDialog infoDialog;
    /**
     * Optional; each use is null-checked.
     */
    public OnAvatarActionListener listener;

    public ChatGameAvatarView(Context context) {
        this(context, null);
    }

    public ChatGameAvatarView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ChatGameAvatarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Inflates with this view as the root, so the bound children are its descendants before
        // ButterKnife.bind looks them up.
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.view_chat_game_avatar, this);
        ButterKnife.bind(this);
    }

    /**
     * Replaces the shown owner. The pending label becomes INVISIBLE rather than GONE, so the
     * layout keeps its space. For example, award.gold = 5 shows "5", while award.gold = 0 or a
     * null award hides it.
     */
    public void setData(ChatCardsOwnerInfo.DataEntity.OwnerInfoArrayEntity ownerInfo) {
        this.ownerInfo = ownerInfo;
        roundedUserHead.setAvatar(ownerInfo.userInfo.avatarBorder, ownerInfo.userInfo.image,
                null);

        tvName.setText(ownerInfo.userInfo.nickname);

        // Expects receivedAward to be non-null; it is read without a check.
        tvGoldSum.setText(String.valueOf(ownerInfo.receivedAward.gold));
        if (ownerInfo.award != null && ownerInfo.award.gold > 0) {
            tvGoldToday.setVisibility(VISIBLE);
            tvGoldToday.setText(String.valueOf(ownerInfo.award.gold));
        } else {
            tvGoldToday.setVisibility(INVISIBLE);
        }
    }

    /**
     * Uses the same pending-gold test as setData to choose between collecting and opening the
     * dialog.
     */
    @OnClick(R.id.root_view)
    void clickContent() {
        if (ownerInfo.award != null && ownerInfo.award.gold > 0) {
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("from_uid", ownerInfo.uid);
                JSONObject su = new JSONObject();
                su.put("gold", ownerInfo.award.gold);
                su.put("exp", ownerInfo.award.exp);
                jsonObject.put("owner_award", su);
            } catch (Exception e) {
                e.printStackTrace();
            }
            AppLogger.log("onSuccjsonObjectess: " + jsonObject.toString());
            // Captures the entry and the amount now. The code after the request sets award.gold to
            // zero, and setData may swap ownerInfo before the callback arrives.
            final ChatCardsOwnerInfo.DataEntity.OwnerInfoArrayEntity info = ownerInfo;
            final long collected = ownerInfo.award.gold;
            // The local totals below change at once; a failed request puts the pending gold back.
            ImClient.InstanceHolder.instance.requestData("game.ReceiveOwnerAward", jsonObject.toString(),
                    new ImCallbacks.TextResultCallback() {
                @Override
                public void onSuccess(String responseString) {
                    AppLogger.log("onSuccess: " + responseString);
                }

                @Override
                public void onFailed(int code, String responseMsg) {
                    AppLogger.log("onFailed: " + responseMsg);
                    // Posted so the rollback and label updates run on the UI thread, whatever
                    // thread the callback comes from.
                    roundedUserHead.post(new Runnable() {
                        @Override
                        public void run() {
                            // Reverses the immediate move. For example, collected = 5 turns a
                            // total of 15 back into 10 and pending 0 back into 5.
                            info.receivedAward.gold -= collected;
                            info.award.gold += collected;
                            // The entry is restored either way. The labels are refreshed only if
                            // this view still shows that same entry, so a view now showing another
                            // owner is left alone.
                            if (ownerInfo == info) {
                                tvGoldSum.setText(String.valueOf(info.receivedAward.gold));
                                // Dropped, not cleared: clearAnimation would still run the shrink's
                                // end, which hides the label.
                                tvGoldToday.setAnimation(null);
                                tvGoldToday.setVisibility(VISIBLE);
                                tvGoldToday.setText(String.valueOf(info.award.gold));
                            }
                        }
                    });
                }
            });
            // The floating "+N" text reads award.gold, so it must be shown before the amount is
            // set to zero.
            viewReceive.setVisibility(VISIBLE);
            viewReceive.showText("+" + ownerInfo.award.gold);
            // Moves pending gold into the total. For example, 10 received plus 5 pending becomes
            // 15 received and 0 pending.
            ownerInfo.receivedAward.gold += ownerInfo.award.gold;
            ownerInfo.award.gold = 0;
            tvGoldSum.setText(String.valueOf(ownerInfo.receivedAward.gold));

            // Local copy, so the end callback hides the same label that is animated.
            final View tvGoldToday = this.tvGoldToday;
            // Shrinks the label from full size to nothing around a pivot at its horizontal centre
            // and bottom edge, over one second with deceleration.
            ScaleAnimation animation = new ScaleAnimation(1.0f, 0.0f, 1.0f, 0.0f,
                    Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 1.0f);
            animation.setInterpolator(new DecelerateInterpolator());
            animation.setDuration(1000);
            animation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    // Hides the label once it has shrunk, so it does not reappear at full size
                    // when the animation finishes.
                    tvGoldToday.setVisibility(INVISIBLE);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
            tvGoldToday.startAnimation(animation);

            // Called after the local totals and labels have already changed; the avatar view is
            // passed to the host.
            if (listener != null) {
                listener.onAwardCollected(roundedUserHead);
            }
        } else {
            if (infoDialog == null) {
                infoDialog = new ChatGameInfoDialog();
            }
            // Assumes the context is a FragmentActivity. The dialog instance is reused, so ownerInfo
            // and the listener are reassigned on every show.
            infoDialog.show(((FragmentActivity) getContext()).getSupportFragmentManager(), "chatGameInfoDialog");
            // The dialog's onCreateView reads ownerInfo, so it has to be set before the dialog's
            // view is created.
            infoDialog.ownerInfo = ownerInfo;
            infoDialog.relationListener = new ChatGameInfoDialog.OnRelationRemovedListener() {
                @Override
                public void onRelationRemoved() {
                    // Posted so the hide and the listener call run on the UI thread.
                    roundedUserHead.post(new Runnable() {
                        @Override
                        public void run() {
                            // INVISIBLE keeps this view's space in its parent.
                            setVisibility(INVISIBLE);
                            if (listener != null) {
                                listener.onAvatarHidden();
                            }
                        }
                    });
                }
            };
        }
    }

    /**
     * Host callbacks. onAwardCollected fires after a local collect, and onAvatarHidden fires after
     * a removed relation hides this view.
     */
    public interface OnAvatarActionListener {
        void onAwardCollected(View avatarView);

        void onAvatarHidden();
    }
}
