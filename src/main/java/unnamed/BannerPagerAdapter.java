/*
 * Pager adapter that builds a fresh center-cropped ImageView for each banner when the pager asks
 * for a page, and removes it when the page is destroyed. The view itself serves as the page's key
 * object.
 */
package unnamed;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.ralrelio.xiaodupi.model.photo.Banner;

import java.util.List;

/** One page per banner: its image, and a tap reports the banner to clickListener. */
public class BannerPagerAdapter extends PagerAdapter {
    public interface BannerClickListener {
        void onBannerClick(Banner banner);
    }

    private final Context context;
    private final List<Banner> banners;
    /**
     * Public and read at tap time, so it may be set or replaced after pages exist; while it is
     * null, taps do nothing.
     */
    public BannerClickListener clickListener;

    public BannerPagerAdapter(Context context, List<Banner> banners) {
        this.context = context;
        this.banners = banners;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the pager shows no pages instead of failing.
        return banners == null ? 0 : banners.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the ImageView itself, so a page matches an object only when both
        // are the same view.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        final Banner banner = banners.get(position);
        ImageView imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        ImageUtils.with(context).fromUrl(banner.image).into(imageView);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener != null) {
                    clickListener.onBannerClick(banner);
                }
            }
        });
        // Under PagerAdapter's contract, instantiateItem adds the page view to the container
        // itself.
        container.addView(imageView);
        return imageView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
