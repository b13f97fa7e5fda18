/*
 * Runs an illustrated intro screen. A pager shows one full-screen image for each entry in
 * splashImages, a PageControl indicator follows the pager, and the last page leads on to
 * TabActivity. The inner adapter inflates each page and starts a looping pulse animation on it. On
 * the last page only, it shows the bottom bar, navigates when the page is tapped, and posts a 1.5
 * s delayed navigation on the activity's handler. The canNavigate flag lets only the first of
 * these triggers act. Between onCreate and onDestroy the activity is registered with EventBus and
 * answers an InviteAwardGold event that carries positive gold with a reward dialog.
 */
package com.ralrelio.xiaodupi.controller.start;

import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.PagerAdapter;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralrelio.xiaodupi.R;
import com.ralrelio.component.base.activity.BaseActivity;
import com.ralrelio.xiaodupi.controller.main.TabActivity;
import com.ralrelio.xiaodupi.controller.main.mine.settings.view.ShareGetGoldDialog;
import com.ralrelio.xiaodupi.model.event.InviteAwardGold;
import com.ralrelio.xiaodupi.view.widget.DPViewPager;
import com.ralrelio.xiaodupi.view.widget.PageControl;

import java.util.ArrayList;

import de.greenrobot.event.EventBus;
import unnamed.PreferenceUtils;

public class CartoonSplashActivity extends BaseActivity implements ViewPager.OnPageChangeListener {
    /**
     * The adapter holds this same list object, so getCount and the indicator's page count both
     * read its size.
     */
    private ArrayList<java.lang.Integer> splashImages;
    private int currentPage = 0;
    private boolean isNewUser;
    @BindView(R.id.vp)
    DPViewPager viewPager;
    @BindView(R.id.pc)
    PageControl pageControl;

    /**
     * The adapter posts its delayed navigation here, so onDestroy can cancel it through this one
     * handler.
     */
    private android.os.Handler handler = new Handler();
    // Prevents navigating twice (tap and delayed timer)
    private boolean canNavigate = true;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cartoon_splash);
        // Binding must happen before viewPager and pageControl are touched below, or they are
        // still null.
        ButterKnife.bind(this);
        // Needed for onEvent to be called; it is paired with unregister in onDestroy.
        EventBus.getDefault().register(this);

        splashImages = new ArrayList<>();

        CartoonPagerAdapter pagerAdapter = new CartoonPagerAdapter(this, splashImages);
        viewPager.setAdapter(pagerAdapter);

        viewPager.setCurrentItem(currentPage);
        viewPager.setOnPageChangeListener(this);
        // The number of dots is taken once, from the list size at creation.
        pageControl.setNumberOfPages(splashImages.size());
        pageControl.setCurrentPage(currentPage);
        isNewUser = PreferenceUtils.get(getApplicationContext(), "isNewUser", false);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Drops the pending 1500 ms navigation so it cannot start TabActivity after this activity
        // is gone.
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onPageScrolled(int i, float v, int i1) {

    }

    @Override
    public void onPageSelected(int i) {

    }

    @Override
    public void onPageScrollStateChanged(int i) {
        // The indicator is refreshed on every scroll state change (dragging, settling, idle) from
        // the pager's current item, so it settles on the final page once scrolling stops.
        pageControl.setCurrentPage(viewPager.getCurrentItem());
    }

    /**
     * This is an inner class so it can reach the activity's handler and canNavigate flag and can
     * start TabActivity.
     */
    class CartoonPagerAdapter extends PagerAdapter {
        private Context context;
        private ArrayList<java.lang.Integer> images;

        public CartoonPagerAdapter(Context context, ArrayList<Integer> splashImages) {
            this.context = context;
            images = splashImages;
        }

        @Override
        public int getCount() {
            return images.size();
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            // The page is inflated without attaching and then added by hand, so the returned view
            // is the same object that isViewFromObject compares against.
            RelativeLayout view = (RelativeLayout) LayoutInflater.from(context).inflate(R.layout.view_cartoon_splash, container, false);
            ImageView imageView = (ImageView)view.findViewById(R.id.iv_image);
            ImageView pulseView = (ImageView)view.findViewById(R.id.iv_pulse);
            LinearLayout bottomLayout = (LinearLayout)view.findViewById(R.id.ll_bottom);
            container.addView(view);
            imageView.setTag(position);

            startPulseAnimation(pulseView);
            imageView.setImageResource(images.get(position));
            // This is true only for the final page; for example, with 4 images it is position 3.
            if (position == images.size() - 1) {
                bottomLayout.setVisibility(View.VISIBLE);
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        navigateToTab();
                    }
                });

                // If the last page is instantiated again, another runnable is posted; canNavigate
                // keeps the later ones from launching a second time.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        navigateToTab();
                    }
                }, 1500);
            }
            return view;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the page view itself as its key, so an identity check is
            // enough.
            return view == object;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        private void navigateToTab() {
            // The flag is cleared before starting the activity, so a tap followed by the timer, or
            // two taps, open TabActivity once. finish removes the intro from the back stack.
            if (canNavigate) {
                canNavigate = false;
                Intent intent = new Intent(CartoonSplashActivity.this, TabActivity.class);
                CartoonSplashActivity.this.startActivity(intent);

                CartoonSplashActivity.this.finish();
            }

        }

        private void startPulseAnimation(View pulseView) {
            // Each axis scales 1.0 → 1.1 → 1.0 over 2 s and repeats without end (a repeat count of
            // -1). The X and Y animators start together so they stay in step.
            ObjectAnimator animatorY = ObjectAnimator.ofFloat(pulseView, "scaleY", 1.0f, 1.1f, 1.0f);
            ObjectAnimator animatorX = ObjectAnimator.ofFloat(pulseView, "scaleX", 1.0f, 1.1f, 1.0f);

            animatorY.setDuration(2000);
            animatorY.setRepeatMode(ValueAnimator.RESTART);
            animatorY.setRepeatCount(-1);

            animatorX.setDuration(2000);
            animatorX.setRepeatMode(ValueAnimator.RESTART);
            animatorX.setRepeatCount(-1);

            animatorY.start();
            animatorX.start();
        }
    }

    /**
     * Called by EventBus for InviteAwardGold posts. Zero or negative gold shows nothing.
     */
    public void onEvent(final InviteAwardGold event) {
        if (event.gold > 0) {
            // The dialog is shown 500 ms later on a new Handler, not on the field handler, so
            // onDestroy does not cancel it.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    ShareGetGoldDialog shareGetGoldDialog = new ShareGetGoldDialog();
                    shareGetGoldDialog.setGoldInfo(R.mipmap.friend_bee_glad_img,
                            "恭喜小主获得" + event.gold + "肚皮糖", "知道了", event.gold);
                    // The tag lookup keeps a second dialog from stacking if several events arrive.
                    // commitAllowingStateLoss lets the commit go through even after the activity's
                    // state has been saved.
                    if (getSupportFragmentManager().findFragmentByTag("ShareGetGoldDialog") == null) {
                        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
                        fragmentTransaction.add(shareGetGoldDialog, "ShareGetGoldDialog");
                        fragmentTransaction.commitAllowingStateLoss();
                    }
                }
            }, 500);

        }
    }

}
