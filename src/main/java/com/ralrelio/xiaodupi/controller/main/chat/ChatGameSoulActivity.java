/*
 * Shows a screen where up to ten owner avatars pop in one at a time with a bounce, then drift
 * along small oval loops, under a title that counts the owners still remaining. onCreate gathers
 * the ten avatar views and requests the owner list. The response is sorted by gold, richest first,
 * and handed to showOwners. showOwners binds data and listeners, builds one PathMeasure per placed
 * avatar and starts the spinning decorations. A Timer then pops in the next avatar every 50 ms,
 * and each finished bounce starts an endless orbit animator kept in animators. The destroyed flag
 * and onDestroy stop the timer and the orbits; each avatar's tag is its index into pathMeasures.
 */
package com.ralrelio.xiaodupi.controller.main.chat;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.graphics.Color;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.BounceInterpolator;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralrelio.component.base.activity.BaseActivity;
import com.ralrelio.component.base.widget.RoundedAvatarView;
import com.ralrelio.component.base.widget.textView.XDPTextView;
import com.ralrelio.xiaodupi.controller.im.venus.VenusCall;
import com.ralrelio.xiaodupi.controller.main.chat.view.ChatGameAvatarView;
import com.ralrelio.xiaodupi.model.chat.ChatCardsOwnerInfo;
import com.ralrelio.xiaodupi.utils.DPParticleSystem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.cocos2dx.lib.Cocos2dxActivity;

import unnamed.BadgeManager;
import unnamed.ContactNameUtils;
import unnamed.GuideUtils;
import unnamed.ImApiHolder;
import unnamed.JsonConverter;
import unnamed.R;
import unnamed.ScreenUtils;
import unnamed.UrlRouter;
import unnamed.UserManager;

public class ChatGameSoulActivity extends BaseActivity {

    @BindView(R.id.root_view)
    RelativeLayout rootView;
    @BindView(R.id.rounded_user_head)
    RoundedAvatarView roundedUserHead;
    @BindView(R.id.iv_circle)
    ImageView ivCircle;
    @BindView(R.id.tv_title)
    XDPTextView tvTitle;
    @BindView(R.id.iv_tip)
    ImageView ivTip;
    @BindView(R.id.iv_star)
    ImageView ivStar;

    /**
     * One closed oval path per placed avatar, looked up by the avatar's integer tag from the orbit
     * listeners.
     */
    List<PathMeasure> pathMeasures = new ArrayList<>();
    /**
     * Orbit animators started after each bounce; they are cancelled and cleared in onDestroy and
     * at the start of each showOwners run.
     */
    List<ValueAnimator> animators = new ArrayList<>();
    List<ChatGameAvatarView> avatarViews = new ArrayList<>();
    /**
     * Orbit anchors as fractions of screen width and height, row i for avatar i. Example: row 0 on
     * a 1080x1920 screen gives centerX (int)302.4 = 302 and centerY (int)499.2 = 499, then 499 *
     * 0.91 truncates to 454.
     */
    float[][] positionRatios = {
            {0.28f, 0.26f},
            {0.8f, 0.40f},
            {0.28f, 0.63f},
            {0.05f, 0.48f},
            {0.68f, 0.68f},
            {0.5f, 0.12f},
            {0.1f, 0.1f},
            {0.52f, 0.85f},
            {0.75f, 0.07f},
            {0.14f, 0.78f}
    };
    private List<ChatCardsOwnerInfo.DataEntity.OwnerInfoArrayEntity> ownerInfoList;
    /**
     * Index of the next avatar the timer will pop in; reset to 0 before each timer starts.
     */
    int currentIndex;
    /**
     * Starts as the full list size, which may exceed ten, and drops by one each time an avatar
     * reports it was hidden. It drives the tip, the title number and how many timer ticks run.
     */
    int remainingCount;
    DPParticleSystem particleSystem;
    /**
     * Set in onDestroy and read by the timer step and the bounce end, so no new animation starts
     * on a destroyed screen.
     */
    private boolean destroyed;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_game_card_soul);
        ButterKnife.bind(this);

        // Order matters: list index i pairs this view with positionRatios row i and with owner
        // entry i.
        avatarViews.add((ChatGameAvatarView) findViewById(R.id.game_avatar_1));
        avatarViews.add((ChatGameAvatarView) findViewById(R.id.game_avatar_2));
        avatarViews.add((ChatGameAvatarView) findViewById(R.id.game_avatar_3));
        avatarViews.add((ChatGameAvatarView) findViewById(R.id.game_avatar_4));
        avatarViews.add((ChatGameAvatarView) findViewById(R.id.game_avatar_5));
        avatarViews.add((ChatGameAvatarView) findViewById(R.id.game_avatar_6));
        avatarViews.add((ChatGameAvatarView) findViewById(R.id.game_avatar_7));
        avatarViews.add((ChatGameAvatarView) findViewById(R.id.game_avatar_8));
        avatarViews.add((ChatGameAvatarView) findViewById(R.id.game_avatar_9));
        avatarViews.add((ChatGameAvatarView) findViewById(R.id.game_avatar_10));

        HashMap params = new HashMap<>();
        // The response arrives as a JSON string. An empty string returns without calling
        // showOwners, so the screen keeps its layout state.
        ImApiHolder.INSTANCE.imApi.getCardsOwnerInfo(params)
                .responseListener(new VenusCall.OnResponseListener() {
                    @Override
                    public void onResponse(Object response) {
                        String json = (String) response;
                        if (TextUtils.isEmpty(json)) {
                            return;
                        }
                        ChatCardsOwnerInfo.DataEntity owners = JsonConverter.Holder.INSTANCE.fromJson(json, ChatCardsOwnerInfo.DataEntity.class);
                        if (owners != null) {
                            // Most gold first
                            Collections.sort(owners.ownerInfoArray, new Comparator<ChatCardsOwnerInfo.DataEntity.OwnerInfoArrayEntity>() {
                                @Override
                                public int compare(ChatCardsOwnerInfo.DataEntity.OwnerInfoArrayEntity lhs, ChatCardsOwnerInfo.DataEntity.OwnerInfoArrayEntity rhs) {
                                    return (Integer.valueOf(rhs.receivedAward.gold).compareTo(lhs.receivedAward.gold));
                                }
                            });
                            showOwners(owners.ownerInfoArray);
                        } else {
                            // A null parse result still runs showOwners with an empty list, which
                            // shows a count of 0 and the tip.
                            showOwners(new ArrayList<ChatCardsOwnerInfo.DataEntity.OwnerInfoArrayEntity>());
                        }
                    }
                }).request(this);

        // Badges are loaded and then the GAME_SOUL badge is marked with 0 whenever this screen
        // opens.
        BadgeManager.loadBadges();
        BadgeManager.markBadge(BadgeManager.BadgeType.GAME_SOUL,0);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The flag is set before the early return, so the timer stops on its next tick even when
        // no orbit has started yet.
        destroyed = true;
        if (animators == null || animators.size() == 0) {
            return;
        }

        for (ValueAnimator animator : animators) {
            animator.removeAllUpdateListeners();
            animator.cancel();
        }
        animators.clear();
    }

    /**
     * Stores the list and the starting count at once, then does all view work in a post so it runs
     * on the main thread after the views are attached.
     */
    public final void showOwners(final List<ChatCardsOwnerInfo.DataEntity.OwnerInfoArrayEntity> ownerInfoList) {
        this.ownerInfoList = ownerInfoList;
        remainingCount = ownerInfoList.size();
        rootView.post(new Runnable() {
            @Override
            public void run() {

                // Binds at most ten owners. Each nickname is overwritten in place with the contact
                // remark for that uid, with the current nickname as the fallback.
                for (int i = 0; i < Math.min(ChatGameSoulActivity.this.ownerInfoList.size(), 10); i++) {
                    ChatGameSoulActivity.this.ownerInfoList.get(i).userInfo.nickname =
                            ContactNameUtils.getRemarkOrDefault(String.valueOf(ChatGameSoulActivity.this.ownerInfoList.get(i).uid),
                                    ChatGameSoulActivity.this.ownerInfoList.get(i).userInfo.nickname);
                    avatarViews.get(i).setData(ChatGameSoulActivity.this.ownerInfoList.get(i));
                    avatarViews.get(i).listener = new ChatGameAvatarView.OnAvatarActionListener() {
                        @Override
                        public void onAvatarHidden() {
                            // Each hidden avatar lowers the count. The tip appears once it reaches
                            // 0, and the title is rebuilt with the new number.
                            remainingCount--;
                            ivTip.setVisibility(remainingCount > 0 ? View.GONE : View.VISIBLE);

                            String countStr = String.valueOf(remainingCount);
                            String str = countStr + "个契约者为你赚的糖";
                            SpannableStringBuilder style = new SpannableStringBuilder(str);
                            ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.parseColor("#fd7678"));
                            // The text always begins with the count, so indexOf returns 0 and the
                            // span covers just the digits. For "12" plus the suffix, the span runs
                            // from 0 to 2.
                            int indexStart = str.indexOf(countStr);
                            int indexEnd = str.indexOf(countStr);
                            style.setSpan(colorSpan, indexStart, indexEnd + countStr.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                            tvTitle.setText(style);
                            roundedUserHead.setAvatar(
                                    UserManager.INSTANCE.getUser(Cocos2dxActivity.getContext()).avatarBorder,
                                    UserManager.INSTANCE.getUser(Cocos2dxActivity.getContext()).avatarUrl, null);
                        }

                        @Override
                        public void onAwardCollected(final View view) {

                            rootView.post(new Runnable() {
                                @Override
                                public void run() {
                                    Rect targetRect = GuideUtils.getViewRect(view);

                                    if (particleSystem == null) {
                                        particleSystem = new DPParticleSystem(ChatGameSoulActivity.this, R.drawable.photo_video_tip, rootView, "game_soul_receive_gold.xml");
                                    } else {
                                        particleSystem.reset();
                                    }
                                    particleSystem.setPosition(targetRect.centerX(), targetRect.centerY()
                                            - ScreenUtils.getStatusBarHeight(ChatGameSoulActivity.this));
                                    particleSystem.start();
                                }
                            });
                        }
                    };
                }

                // Same title, tip and avatar setup as onAvatarHidden, using the starting count.
                ivTip.setVisibility(remainingCount > 0 ? View.GONE : View.VISIBLE);

                String countStr = String.valueOf(remainingCount);
                String str = countStr + "个契约者为你赚的糖";
                SpannableStringBuilder style = new SpannableStringBuilder(str);
                ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.parseColor("#fd7678"));
                int indexStart = str.indexOf(countStr);
                int indexEnd = str.indexOf(countStr);
                style.setSpan(colorSpan, indexStart, indexEnd + countStr.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                tvTitle.setText(style);
                roundedUserHead.setAvatar(
                        UserManager.INSTANCE.getUser(Cocos2dxActivity.getContext()).avatarBorder,
                        UserManager.INSTANCE.getUser(Cocos2dxActivity.getContext()).avatarUrl, null);

                // Cancels orbits from an earlier run so they stop moving views before the paths
                // are rebuilt.
                if (animators.size() > 0) {
                    for (ValueAnimator animator : animators) {
                        animator.removeAllUpdateListeners();
                        animator.cancel();
                    }
                    animators.clear();
                }

                // Places avatars up to the smaller of the owner count and ten, so
                // positionRatios[i] stays in range.
                for (int i = 0; i < Math.min(remainingCount, avatarViews.size()); i++) {
                    // The tag is read back as the pathMeasures index by the orbit listeners.
                    avatarViews.get(i).setTag(i);
                    View view = avatarViews.get(i);
                    int centerX = (int) (ScreenUtils.getScreenWidth(Cocos2dxActivity.getContext()) * positionRatios[i][0]) ;
                    int centerY = (int) (ScreenUtils.getScreenHeight(Cocos2dxActivity.getContext()) * positionRatios[i][1]);
                    centerY *=0.91f;
                    final float angle = 360;
                    // Oval orbit each avatar floats along
                    Path path = new Path();
                    // horizontal is 40..59 px and vertical is 20..39 px. The oval's right edge
                    // sits on centerX. Example: centerX 302, centerY 454, horizontal 50, vertical
                    // 30 gives the oval 252,439 to 302,469.
                    int horizontal = (int) (Math.random() * 20 + 40);
                    int vertical = (int) (Math.random() * 20 + 20);
                    RectF oval = new RectF(centerX - horizontal, centerY - vertical / 2, centerX, centerY + vertical / 2);
                    // A full sweep from angle 0 starts at the oval's rightmost point, (centerX,
                    // centerY).
                    path.addArc(oval, 0, angle);
                    // forceClosed makes getLength cover the whole loop, so a repeating orbit
                    // restarts where it ended.
                    PathMeasure pathMeasure = new PathMeasure(path, true);
                    pathMeasures.add(pathMeasure);

                    float[] currentPosition = new float[2];
                    // Distance 0 puts the view's top-left corner at the arc start, which is also
                    // where its orbit later begins.
                    pathMeasures.get((int) view.getTag()).getPosTan(0f, currentPosition, null);
                    view.setX(currentPosition[0]);
                    view.setY(currentPosition[1]);
                }

                // Turns 360 to 0 degrees around the view centre, linearly, once per 50 s and
                // forever. The same animation drives both the circle and the star.
                RotateAnimation ra = new RotateAnimation(360f, 0f, Animation.RELATIVE_TO_SELF, 0.5f,
                        Animation.RELATIVE_TO_SELF, 0.5f);
                ra.setInterpolator(new LinearInterpolator());
                ra.setDuration(50000);
                ra.setRepeatMode(Animation.RESTART);
                ra.setRepeatCount(Animation.INFINITE);
                ivCircle.startAnimation(ra);
                ivStar.startAnimation(ra);

                // The timer fires immediately and then every 50 ms. Each tick posts its work to
                // rootView, because the Timer thread must not touch views.
                currentIndex = 0;
                final Timer timer = new Timer();
                timer.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        rootView.post(new Runnable() {
                            @Override
                            public void run() {
                                if (destroyed) {
                                    timer.cancel();
                                    return;
                                }
                                // Both bounds are checked, so ticks for indexes of ten or more
                                // only advance the counter.
                                if (currentIndex < remainingCount && currentIndex < avatarViews.size()) {
                                    final View avatarView = avatarViews.get(currentIndex);
                                    // Scales the avatar from 0 to 1 over 800 ms with a bounce. The
                                    // view becomes visible when the animation starts.
                                    final ValueAnimator animator = ValueAnimator.ofFloat(0, 1.f);
                                    animator.setDuration(800);
                                    animator.setInterpolator(new BounceInterpolator());
                                    animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                                        @Override
                                        public void onAnimationUpdate(ValueAnimator animation) {
                                            avatarView.setScaleX((Float) animation.getAnimatedValue());
                                            avatarView.setScaleY((Float) animation.getAnimatedValue());
                                        }
                                    });
                                    animator.addListener(new Animator.AnimatorListener() {
                                        @Override
                                        public void onAnimationStart(Animator animation) {
                                            avatarView.setVisibility(View.VISIBLE);
                                        }

                                        @Override
                                        public void onAnimationEnd(Animator animation) {
                                            // The finished bounce is cancelled and stripped of its
                                            // listeners before the orbit takes over.
                                            animator.cancel();
                                            animator.removeAllUpdateListeners();
                                            if (destroyed) {
                                                return;
                                            }

                                            final float[] currentPosition = new float[2];
                                            // (int)(random*10) is 0..9. An even value orbits
                                            // forward from 0 to the path length; an odd value,
                                            // such as 3 from 0.37, runs from the length back to 0.
                                            float start = (int) (Math.random() * 10) % 2 == 0 ? 0 : pathMeasures.get((int) avatarView.getTag()).getLength();
                                            float end = start > 0 ? 0 : pathMeasures.get((int) avatarView.getTag()).getLength();
                                            ValueAnimator rotateDownAnim = ValueAnimator.ofFloat(start, end);
                                            // Each orbit lap takes 8000..11999 ms and repeats
                                            // forever.
                                            rotateDownAnim.setDuration((int) (Math.random() * 4000) + 8000);
                                            rotateDownAnim.setRepeatCount(ValueAnimator.INFINITE);
                                            rotateDownAnim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                                                @Override
                                                public void onAnimationUpdate(ValueAnimator animation) {
                                                    float value = (float) animation.getAnimatedValue();
                                                    // Maps the animated distance to a point on this
                                                    // avatar's path. The one currentPosition array is
                                                    // reused on every frame.
                                                    pathMeasures.get((int) avatarView.getTag()).getPosTan(value, currentPosition, null);
                                                    avatarView.setX(currentPosition[0]);
                                                    avatarView.setY(currentPosition[1]);
                                                }
                                            });
                                            rotateDownAnim.start();
                                            // Tracked so that onDestroy and the next showOwners
                                            // run can cancel it.
                                            animators.add(rotateDownAnim);
                                        }

                                        @Override
                                        public void onAnimationCancel(Animator animation) {

                                        }

                                        @Override
                                        public void onAnimationRepeat(Animator animation) {

                                        }
                                    });
                                    animator.start();
                                }
                                // Advances on every tick. With remainingCount 14, ticks 10 to 13
                                // do nothing and the timer stops once the counter reaches 14. With
                                // a count of 0, it stops after the first tick.
                                currentIndex++;
                                if (currentIndex >= remainingCount) {
                                    timer.cancel();
                                }
                            }
                        });
                    }
                }, 0, 50);
            }
        });
    }

    @OnClick(R.id.btn_tip)
    void clickTip() {
        // Opens a fixed help page through UrlRouter.
        UrlRouter.openUrl(this, "http://www.kids-app.example/act/activity/artical?id=773", null);
    }

    @OnClick(R.id.btn_back)
    void clickBack() {
        finish();
    }
}
