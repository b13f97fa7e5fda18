/*
 * Extends the banner with school, shortcut and publish views, and fetches its banner list from the
 * server as soon as it is built. The constructor calls getBannerList, whose callback fills banners
 * and calls setupBannerPager to attach or refresh the adapter and the page indicator. The
 * page-scroll callback keeps the indicator in step with the looping pager. release, which callers
 * run when they are done, unregisters child views from EventBus and stops the school view's
 * animators.
 */
package com.ralrelio.xiaodupi.controller.main.chat.friend.view;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

import butterknife.BindView;
import butterknife.OnClick;

import com.ralrelio.component.base.model.IModel;
import com.ralrelio.component.base.widget.button.ScaleButton;
import com.ralrelio.xiaodupi.controller.main.photo.view.BannerShortcutsView;
import com.ralrelio.xiaodupi.controller.main.school.moreOptions.message.MessageCenterActivity;
import com.ralrelio.xiaodupi.model.event.ClickToPublishEvent;
import com.ralrelio.xiaodupi.model.photo.Banner;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import de.greenrobot.event.EventBus;
import unnamed.BaseHttpClient;
import unnamed.BannerPagerAdapter;
import unnamed.RequestManager;
import unnamed.PreferenceUtils;
import unnamed.R;
import unnamed.UrlRouter;

public class BannerViewWithSchool extends BannerView implements ViewPager.OnPageChangeListener {
    /**
     * Created on the first setupBannerPager call and reused after that, always wrapping the same
     * banners list.
     */
    protected BannerPagerAdapter bannerAdapter;

    @BindView(R.id.school_view)
    public SchoolView schoolView;
    @BindView(R.id.banner_short_cuts_view)
    public BannerShortcutsView bannerShortcutsView;

    @BindView(R.id.btn_publish_banner)
    public ScaleButton btnPublish;

    private BannerViewListener bannerViewListener;
    
    /**
     * Posts an empty parameter map to the banner endpoint. Errors are ignored, so a failed request
     * leaves the pager as it was.
     */
    private void getBannerList() {
        Map<String, Object> params = new HashMap<>();
        new RequestManager(getContext()).postHTTPData("xdpInfo/getNewActivityBanner", params,
                null, false, false, new RequestManager.DataCallback() {
                    @Override
                    public void onData(Object object) {
                        // The list is cleared on every response, before it is known whether the
                        // result is usable.
                        if (banners != null) {
                            banners.clear();
                        }

                        if (object instanceof JSONObject) {
                            JSONObject responseObject = (JSONObject) object;
                            JSONArray resArray = IModel.optJSONArray(responseObject, "result");
                            // Entries that fail to parse are skipped. The pager is set up only
                            // when the result array has at least one entry.
                            if (resArray.length() > 0) {
                                for (int i = 0; i < resArray.length(); ++i) {
                                    try {
                                        JSONObject obj = (JSONObject) resArray.get(i);
                                        Banner banner = new Banner(getContext(), obj);
                                        banners.add(banner);
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                }
                                setupBannerPager();
                            }

                            // photo_texts is stored as a JSON string under photoPublishDefaultText
                            // only when it is non-empty, so an earlier value survives an empty
                            // reply.
                            JSONArray jsonArray = IModel.optJSONArray(responseObject, "photo_texts");
                            if (jsonArray.length() > 0) {
                                PreferenceUtils.put("photoPublishDefaultText", jsonArray.toString());
                            }
                        }
                    }
                },
                new RequestManager.ErrorCallback() {
                    @Override
                    public void onError(BaseHttpClient.RequestError requestError) {
                    }
                });
    }

    public BannerViewWithSchool(Context context) {
        this(context, null);
    }

    public BannerViewWithSchool(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * super inflates the layout and binds the views first. By the time getBannerList runs, field
     * initializers such as banners have also run, so the callback has a list to fill.
     */
    public BannerViewWithSchool(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        getBannerList();
    }

    @Override
    protected int getResource() {
        return R.layout.view_photo_banner_with_school;
    }

    /**
     * Although it is declared below the constructors, this initializer runs right after super
     * returns and before getBannerList.
     */
    protected ArrayList<Banner> banners = new ArrayList<Banner>();

    public interface BannerViewListener{
    }

    public void setBannerViewListener(BannerViewListener bannerViewListener) {
        this.bannerViewListener = bannerViewListener;
    }

    @OnClick(R.id.btn_notification_banner)
    void clickNotification() {
        Intent intent = new Intent(getContext(), MessageCenterActivity.class);
        getContext().startActivity(intent);
    }

    @OnClick(R.id.btn_publish_banner)
    void clickPublish() {
        // Publishing is handled by whichever EventBus subscriber listens for ClickToPublishEvent;
        // this view only posts the event.
        EventBus.getDefault().post(new ClickToPublishEvent());
    }

    @Override
    public final void release() {
        super.release();

        // release school view
        EventBus.getDefault().unregister(schoolView);
        for (ObjectAnimator animator : schoolView.animators) {
            if (animator != null) {
                animator.cancel();
                animator.removeAllListeners();
                animator.removeAllUpdateListeners();
            }
        }
        schoolView.animators.clear();
        schoolView.animators = null;

        // release banner view
        EventBus.getDefault().unregister(bannerShortcutsView);
    }

    protected final void setupBannerPager() {
        this.pageControl = this.getPageControl();
        // Sets a 5000 ms interval, so once startAutoScroll runs the pager moves to a new banner
        // every five seconds.
        this.dpViewPager.setInterval(5000l);
        this.dpViewPager.setOnPageChangeListener(this);

        if (this.bannerAdapter == null) {
            this.bannerAdapter = new BannerPagerAdapter(this.getContext(), banners);
            this.bannerAdapter.clickListener = new BannerPagerAdapter.BannerClickListener() {
                @Override
                public void onBannerClick(Banner banner) {
                    UrlRouter.openUrl(BannerViewWithSchool.this.getContext(), banner.url, null);
                }
            };
            this.dpViewPager.setAdapter(this.bannerAdapter);
        } else {
            // An existing adapter is reattached and told that banners changed, since the same list
            // object was refilled in place.
            this.dpViewPager.setAdapter(this.bannerAdapter);
            this.bannerAdapter.notifyDataSetChanged();
        }
        this.dpViewPager.setCurrentItem(0);
        this.pageControl.setNumberOfPages(this.banners.size());
        this.pageControl.setCurrentPage(0);

        // A single banner is shown without auto-scrolling. getBannerList never reaches this method
        // with zero banners.
        if (this.banners.size() > 1) {
            this.dpViewPager.startAutoScroll();
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {
        // The pager index can run past the real count, so it is reduced modulo banners.size():
        // with 3 banners, item 7 shows page 1. The size check avoids an ArithmeticException from a
        // modulo by zero.
        if (this.banners.size() > 0) {
            this.pageControl.setCurrentPage(this.dpViewPager.getCurrentItem() % this.banners.size());
        }
    }
}
