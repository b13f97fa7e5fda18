/*
 * Shows floating gift and HP markers inside hpLayout. Each ReceivedGift gets a view placed at a
 * random point within this view's bounds, animated up or down while it fades, and removed from
 * hpLayout when its animation set ends. sendGiftMessages feeds a list into messageHandler from a
 * background thread, one gift every 300 ms, and the handler calls showGift on its own thread.
 * showGift picks an image or Lottie view and a size from type, level and zipUrl. The bounds come
 * from a runnable posted in the constructor, and each gift overwrites the shared animator fields.
 */
package com.ralrelio.xiaodupi.controller.main.mine.view;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.airbnb.lottie.LottieAnimationView;
import com.ralrelio.xiaodupi.model.mine.ReceivedGift;

import java.util.ArrayList;

import unnamed.DensityUtils;
import unnamed.DrawableLoadCallback;
import unnamed.ImageLoader;
import unnamed.LottieLoadCallback;
import unnamed.LottieLoader;
import unnamed.LottieResource;
import unnamed.R;

public class ShowHpView extends RelativeLayout {
    public static int shownCount = 0;
    @BindView(R.id.hp_layout)
    RelativeLayout hpLayout;
    /**
     * Bounds of this view within its parent, set once by the runnable posted from the constructor.
     * They are 0 until it runs, so gifts shown earlier start at (0, 0). Only the differences
     * right-left and bottom-top are used, as the random range.
     */
    int left, right, bottom, top;
    /**
     * Latest move, fade and set animators of the 95dp gifts and of dropAndFadeOut. Each new gift
     * replaces them, while every started AnimatorSet keeps its own children, so earlier gifts
     * still finish.
     */
    ObjectAnimator moveAnimator;
    ObjectAnimator fadeAnimator;
    AnimatorSet animatorSet;

    public ShowHpView(Context context) {
        this(context, null);
    }

    public ShowHpView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ShowHpView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.view_show_hp, this, true);
        ButterKnife.bind(this, view);
        // Posted so it runs after the first layout pass, when getX, getY, getWidth and getHeight
        // hold real values; inside the constructor they are still 0.
        post(new Runnable() {
            @Override
            public void run() {
                int left = (int) getX();
                int top = (int) getY();
                int right = left + getWidth();
                int bottom = top + getHeight();
                ShowHpView.this.left = left;
                ShowHpView.this.right = right;
                ShowHpView.this.top = top;
                ShowHpView.this.bottom = bottom;
            }
        });
    }

    /**
     * Delivers each gift to messageHandler in list order, spaced 300 ms apart, from a new thread
     * so the sleeps do not block the caller. The loop stops early if messageHandler becomes null,
     * and an interrupt drops the rest of the list. Example: three gifts reach the handler at about
     * 0, 300 and 600 ms.
     */
    public final void sendGiftMessages(final ArrayList<ReceivedGift> gifts) {
        new Thread(new Runnable() {
            public void run() {
                if (messageHandler != null) {
                    try {
                        for (int i = 0; i < gifts.size() && messageHandler != null; i++) {
                            Message message = messageHandler.obtainMessage();
                            message.what = 1;
                            Bundle b = new Bundle();
                            // The key "addHp" must match the one read in handleMessage.
                            b.putSerializable("addHp", gifts.get(i));
                            message.setData(b);
                            messageHandler.sendMessage(message);
                            // The sleep follows each send, so the thread lives about 300 ms past
                            // the last message.
                            Thread.sleep(300);
                        }
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }
        }).start();
    }

    /**
     * Built with the no-argument Handler constructor, so it is tied to the Looper of the thread
     * that constructs this view, and showGift runs there. msg.what is not checked, so every
     * message is treated as a gift.
     */
    public Handler messageHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            Bundle b = msg.getData();
            ReceivedGift gift = (ReceivedGift) b.getSerializable("addHp");
            showGift(gift);
        }
    };

    /**
     * Chooses view and motion per gift. A type 0 gift with level above 20 rises 100dp at 95dp
     * size. Other type 0 gifts drop 100dp onto their start point at 60dp (level 11 to 20) or 38dp
     * (level 10 or less). Any other type shows a fixed HP icon that rises 30dp. A non-empty zipUrl
     * selects a Lottie animation; otherwise gift.image is loaded. Example: level 15 with an empty
     * zipUrl gives a 60dp ImageView. gift must be non-null.
     */
    public final void showGift(final ReceivedGift gift) {
        if (gift.type == 0) {
            if (gift.level > 20) {
                // Random start inside this view: Math.random() is in [0, 1), so startX runs from 0
                // to width minus 1. Example: width 1080 and random 0.5 give startX 540. Both
                // values are fixed now, before the asynchronous load, and captured by the
                // callbacks.
                final int startX = (int) (Math.random() * (right - left));
                final int startY = (int) (Math.random() * (bottom - top));
                if (!TextUtils.isEmpty(gift.zipUrl)) {
                    LottieLoader.Builder loader = LottieLoader.with(getContext());
                    // Every Lottie gift here uses this same cacheKey; only url differs between
                    // gifts.
                    loader.cacheKey = "theme_lottie";
                    loader.url = gift.zipUrl;
                    loader.callback = new LottieLoadCallback() {
                        @Override
                        public void onLoaded(LottieResource resource) {
                            final LottieAnimationView lottieAnimationView = new LottieAnimationView(getContext());
                            resource.attachTo(lottieAnimationView);
                            // The view is added before its layout params are read because addView
                            // gives it default params; before that, getLayoutParams would return
                            // null.
                            hpLayout.addView(lottieAnimationView);
                            ViewGroup.LayoutParams layoutParams = lottieAnimationView.getLayoutParams();
                            layoutParams.width = DensityUtils.dp2px(getContext(), 95);
                            layoutParams.height = DensityUtils.dp2px(getContext(), 95);
                            lottieAnimationView.setLayoutParams(layoutParams);
                            lottieAnimationView.setX(startX);
                            lottieAnimationView.setY(startY);
                            // Writes the moveAnimator field that playTogether reads below, so this
                            // call must come first.
                            setMoveAnimator(lottieAnimationView, startY, 2000);
                            // Fades from full to zero opacity starting when the 2000 ms move ends,
                            // so the view holds still while it fades and the whole set lasts 3000
                            // ms.
                            fadeAnimator = ObjectAnimator.ofFloat(lottieAnimationView, "alpha", 1F, 0F);
                            fadeAnimator.setDuration(1000);
                            fadeAnimator.setStartDelay(2000);
                            fadeAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
                            animatorSet = new AnimatorSet();
                            animatorSet.playTogether(moveAnimator, fadeAnimator);
                            animatorSet.setTarget(lottieAnimationView);
                            animatorSet.start();
                            // Removing the view at the end keeps finished gifts from piling up in
                            // hpLayout.
                            animatorSet.addListener(new Animator.AnimatorListener() {
                                @Override
                                public void onAnimationStart(Animator animator) {

                                }

                                @Override
                                public void onAnimationEnd(Animator animator) {
                                    hpLayout.removeView(lottieAnimationView);
                                }

                                @Override
                                public void onAnimationCancel(Animator animator) {

                                }

                                @Override
                                public void onAnimationRepeat(Animator animator) {

                                }
                            });
                        }
                    };
                    // Loading is asynchronous; the view is built only in onLoaded, so nothing
                    // appears unless onLoaded is called.
                    loader.load();
                } else {
                    // Created up front and captured by the callback; it joins hpLayout only once
                    // the drawable arrives.
                    final ImageView imageView = new ImageView(getContext());
                    ImageLoader.with(getContext())
                            .load(gift.image)
                            .listener(new DrawableLoadCallback() {
                                @Override
                                public void onStart() {

                                }

                                @Override
                                public void onLoaded(Object result, String uri) {
                                    // The loader's result is cast to Drawable, so this listener
                                    // assumes the image arrives as one.
                                    Drawable drawable = (Drawable) result;
                                    imageView.setImageDrawable(drawable);
                                    hpLayout.addView(imageView);
                                    ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
                                    layoutParams.width = DensityUtils.dp2px(getContext(), 95);
                                    layoutParams.height = DensityUtils.dp2px(getContext(), 95);
                                    imageView.setLayoutParams(layoutParams);
                                    imageView.setX(startX);
                                    imageView.setY(startY);
                                    setMoveAnimator(imageView, startY, 2000);
                                    fadeAnimator = ObjectAnimator.ofFloat(imageView, "alpha", 1F, 0F);
                                    fadeAnimator.setDuration(1000);
                                    fadeAnimator.setStartDelay(2000);
                                    fadeAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
                                    animatorSet = new AnimatorSet();
                                    animatorSet.playTogether(moveAnimator, fadeAnimator);
                                    animatorSet.setTarget(imageView);
                                    animatorSet.start();
                                    animatorSet.addListener(new Animator.AnimatorListener() {
                                        @Override
                                        public void onAnimationStart(Animator animator) {

                                        }

                                        @Override
                                        public void onAnimationEnd(Animator animator) {
                                            hpLayout.removeView(imageView);
                                        }

                                        @Override
                                        public void onAnimationCancel(Animator animator) {

                                        }

                                        @Override
                                        public void onAnimationRepeat(Animator animator) {

                                        }
                                    });
                                }
                            })
                            .start();
                }
            } else {
                final int startX = (int) (Math.random() * (right - left));
                // Same as the branch above: the vertical start is a random point within the
                // height.
                final int startY = (int) (Math.random() * (bottom - top));
                if (!TextUtils.isEmpty(gift.zipUrl)) {
                    LottieLoader.Builder loader = LottieLoader.with(getContext());
                    loader.cacheKey = "theme_lottie";
                    loader.url = gift.zipUrl;
                    loader.callback = new LottieLoadCallback() {
                        @Override
                        public void onLoaded(LottieResource resource) {
                            final LottieAnimationView lottieAnimationView = new LottieAnimationView(getContext());
                            resource.attachTo(lottieAnimationView);
                            hpLayout.addView(lottieAnimationView);
                            ViewGroup.LayoutParams layoutParams = lottieAnimationView.getLayoutParams();
                            // Level 11 to 20 gives 60dp and level 10 or less gives 38dp; for
                            // example, level 10 is 38dp and level 11 is 60dp.
                            if (gift.level > 10) {
                                layoutParams.width = DensityUtils.dp2px(getContext(), 60);
                                layoutParams.height = DensityUtils.dp2px(getContext(), 60);
                            } else {
                                layoutParams.width = DensityUtils.dp2px(getContext(), 38);
                                layoutParams.height = DensityUtils.dp2px(getContext(), 38);
                            }
                            lottieAnimationView.setLayoutParams(layoutParams);
                            lottieAnimationView.setX(startX);
                            lottieAnimationView.setY(startY);
                            // Starts 100dp above startY and moves down to it, so the view comes
                            // down onto the point set just above. A startY under 100dp makes it
                            // begin above the top of hpLayout.
                            setMoveDownAnimator(lottieAnimationView, startY, 2000);
                            // With only the end value 0 given, the fade starts from the view's
                            // current alpha, 1 for a new view. It runs for 1000 ms after a 2000 ms
                            // delay, so this set also lasts 3000 ms.
                            fadeInAnimator = ObjectAnimator.ofFloat(lottieAnimationView, "alpha", 0F);
                            fadeInAnimator.setDuration(1000);
                            fadeInAnimator.setStartDelay(2000);
                            fadeInAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
                            // downFadeSet and fadeInAnimator are fields, replaced by every gift
                            // that takes this path.
                            downFadeSet = new AnimatorSet();
                            downFadeSet.playTogether(moveDownAnimator, fadeInAnimator);
                            downFadeSet.setTarget(lottieAnimationView);
                            downFadeSet.start();
                            downFadeSet.addListener(new Animator.AnimatorListener() {
                                @Override
                                public void onAnimationStart(Animator animator) {

                                }

                                @Override
                                public void onAnimationEnd(Animator animator) {
                                    hpLayout.removeView(lottieAnimationView);
                                }

                                @Override
                                public void onAnimationCancel(Animator animator) {

                                }

                                @Override
                                public void onAnimationRepeat(Animator animator) {

                                }
                            });
                        }
                    };
                    loader.load();
                } else {
                    final ImageView imageView = new ImageView(getContext());
                    ImageLoader.with(getContext())
                            .load(gift.image)
                            .listener(new DrawableLoadCallback() {
                                @Override
                                public void onStart() {

                                }

                                @Override
                                public void onLoaded(Object result, String uri) {
                                    Drawable drawable = (Drawable) result;
                                    imageView.setImageDrawable(drawable);
                                    hpLayout.addView(imageView);
                                    ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
                                    if (gift.level > 10) {
                                        layoutParams.width = DensityUtils.dp2px(getContext(), 60);
                                        layoutParams.height = DensityUtils.dp2px(getContext(), 60);
                                    } else {
                                        layoutParams.width = DensityUtils.dp2px(getContext(), 38);
                                        layoutParams.height = DensityUtils.dp2px(getContext(), 38);
                                    }
                                    imageView.setLayoutParams(layoutParams);
                                    imageView.setX(startX);
                                    imageView.setY(startY);
                                    setMoveDownAnimator(imageView, startY, 2000);
                                    fadeInAnimator = ObjectAnimator.ofFloat(imageView, "alpha", 0F);
                                    fadeInAnimator.setDuration(1000);
                                    fadeInAnimator.setStartDelay(2000);
                                    fadeInAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
                                    downFadeSet = new AnimatorSet();
                                    downFadeSet.playTogether(moveDownAnimator, fadeInAnimator);
                                    downFadeSet.setTarget(imageView);
                                    downFadeSet.start();
                                    downFadeSet.addListener(new Animator.AnimatorListener() {
                                        @Override
                                        public void onAnimationStart(Animator animator) {

                                        }

                                        @Override
                                        public void onAnimationEnd(Animator animator) {
                                            hpLayout.removeView(imageView);
                                        }

                                        @Override
                                        public void onAnimationCancel(Animator animator) {

                                        }

                                        @Override
                                        public void onAnimationRepeat(Animator animator) {

                                        }
                                    });
                                }
                            })
                            .start();
                }
            }
        } else {
            // Types -1 and 1 set different HP icons as the background, with no loading, so the
            // view appears at once. Any other non-zero type adds an ImageView with no background,
            // which still animates and is removed.
            int maxLength = right - left;
            int maxHeight = bottom - top;
            int startX = (int) (Math.random() * maxLength);
            int startY = (int) (Math.random() * maxHeight);
            // Added without layout params, so hpLayout, a RelativeLayout, gives it wrap_content
            // size.
            ImageView imageView = new ImageView(getContext());
            switch (gift.type) {
                case -1:
                    imageView.setBackgroundResource(R.drawable.tr_icon_hpjian);
                    break;
                case 1:
                    imageView.setBackgroundResource(R.drawable.tr_icon_hpjia);
                    break;
                default:
                    break;
            }
            hpLayout.addView(imageView);
            imageView.setX(startX);
            imageView.setY(startY);
            animateUpAndFade(startY, imageView);
        }
    }

    /**
     * Hold the latest animators of animateUpAndFade and of the downward gifts; each new gift
     * replaces them.
     */
    private ObjectAnimator moveUpAnimator;
    private ObjectAnimator moveDownAnimator;
    private ObjectAnimator fadeOutAnimator;
    private ObjectAnimator fadeInAnimator;
    private AnimatorSet moveFadeSet;
    private AnimatorSet downFadeSet;

    /**
     * Moves the icon 30dp up over 2000 ms at constant speed, fades it out during the second half,
     * then removes it from hpLayout. The move starts from the view's current Y, which the caller
     * has set to startY, so it ends at startY minus 30dp. Example: if dp2px returns 90 for 30dp, Y
     * goes from 400 to 310.
     */
    final void animateUpAndFade(int startY, final ImageView imageView) {
        moveUpAnimator = ObjectAnimator.ofFloat(imageView, "Y", startY - DensityUtils.dp2px(getContext(), 30F));
        moveUpAnimator.setDuration(2000);
        moveUpAnimator.setInterpolator(new LinearInterpolator());

        fadeOutAnimator = ObjectAnimator.ofFloat(imageView, "alpha", 0F);
        fadeOutAnimator.setDuration(1000);
        // The 1000 ms delay plus the 1000 ms duration end the fade exactly when the move ends, so
        // this set lasts 2000 ms.
        fadeOutAnimator.setStartDelay(1000);
        fadeOutAnimator.setInterpolator(new AccelerateDecelerateInterpolator());

        moveFadeSet = new AnimatorSet();
        moveFadeSet.playTogether(moveUpAnimator, fadeOutAnimator);
        moveFadeSet.setTarget(imageView);
        moveFadeSet.start();

        moveFadeSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {

            }

            @Override
            public void onAnimationEnd(Animator animator) {
                hpLayout.removeView(imageView);
            }

            @Override
            public void onAnimationCancel(Animator animator) {

            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });
    }

    // Moves the view down from the top by 100dp while fading it out, then removes it.
    static void dropAndFadeOut(final ShowHpView view, final ImageView imageView) {
        // Starts at Y 0 whatever the view's current position. The fade runs from 2000 to 3000 ms,
        // after the move. It writes the shared moveAnimator, fadeAnimator and animatorSet fields
        // of view, the same ones the 95dp gifts use.
        view.moveAnimator = ObjectAnimator.ofFloat(imageView, "Y", 0F, DensityUtils.dp2px(view.getContext(), 100F));
        view.moveAnimator.setDuration(2000);
        view.moveAnimator.setInterpolator(new LinearInterpolator());
        view.fadeAnimator = ObjectAnimator.ofFloat(imageView, "alpha", 1F, 0F);
        view.fadeAnimator.setDuration(1000);
        view.fadeAnimator.setStartDelay(2000);
        view.fadeAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
        view.animatorSet = new AnimatorSet();
        view.animatorSet.playTogether(view.moveAnimator, view.fadeAnimator);
        view.animatorSet.setTarget(imageView);
        view.animatorSet.start();
        view.animatorSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {

            }

            @Override
            public void onAnimationEnd(Animator animator) {
                view.hpLayout.removeView(imageView);
            }

            @Override
            public void onAnimationCancel(Animator animator) {

            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });
    }

    /**
     * Builds the rising move: Y goes from startY to startY minus 100dp at constant speed over
     * duration ms. It is stored in moveAnimator for the caller to combine. Example: if dp2px
     * returns 300, startY 500 ends at 200; a startY below 300 ends above the top of hpLayout.
     */
    private void setMoveAnimator(View view, int startY, long duration) {
        moveAnimator = ObjectAnimator.ofFloat(view, "Y", startY, startY - DensityUtils.dp2px(getContext(), 100F));
        moveAnimator.setDuration(duration);
        moveAnimator.setInterpolator(new LinearInterpolator());
    }

    /**
     * Mirror of setMoveAnimator: Y goes from startY minus 100dp down to startY and is stored in
     * moveDownAnimator. Example: if dp2px returns 300, startY 500 starts at 200 and ends at 500.
     */
    private void setMoveDownAnimator(View view, int startY, long duration) {
        moveDownAnimator = ObjectAnimator.ofFloat(view, "Y", startY - DensityUtils.dp2px(getContext(), 100F), startY);
        moveDownAnimator.setDuration(duration);
        moveDownAnimator.setInterpolator(new LinearInterpolator());
    }
}
