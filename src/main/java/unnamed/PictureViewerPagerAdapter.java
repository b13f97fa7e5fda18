/*
 * Inflates one page per position for a ViewPager. Subclasses supply each PhotoInfo, the cache
 * lookups, the conversion of oversized bitmaps and the reaction to a finished load. Animated items
 * only start the page's animation drawable. Other items load a bitmap asynchronously, and
 * callbacks switch between the progress bar, the failure image and the LargeImageView. The adapter
 * itself listens for clicks on the large image and the failure image.
 */
package unnamed;

import android.support.v4.util.ArrayMap;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.AnimationDrawable;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.ralrelio.xiaodupi.view.largeimage.LargeImageView;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.Map;

/**
 * Pager adapter for full-size images; animated items only play their drawable and load nothing.
 */
public abstract class PictureViewerPagerAdapter extends PagerAdapter implements View.OnClickListener {
    /**
     * This map holds only pages that the pager has instantiated and not yet destroyed, so a lookup
     * for an off-screen position gives null.
     */
    public Map<Integer, LargeImageView> largeImages = new ArrayMap<>();
    /**
     * The reference is weak so the adapter does not keep the context alive; instantiateItem
     * assumes the context is still there.
     */
    protected WeakReference<Context> contextRef;
    private boolean useFallbackUrl;

    protected abstract File getCachedFile(String str);

    protected abstract PhotoInfo getPhotoInfo(int i);

    protected PictureViewerPagerAdapter(Context context) {
        this.contextRef = new WeakReference<>(context);
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        // The string is the layout inflater's system service name. Inflating with attachToRoot
        // false and then calling addView attaches the page exactly once.
        final RelativeLayout view = (RelativeLayout) ((LayoutInflater) this.contextRef.get().getSystemService("layout_inflater")).inflate(R.layout.item_picture_viewer, container, false);
        container.addView(view);
        final LargeImageView largeImageView = (LargeImageView) view.findViewById(R.id.iv_large);
        // The position Integer occupies the tag slot that onStart checks below.
        largeImageView.setTag(R.id.image_tag_glide, Integer.valueOf(position));
        largeImageView.setOnClickListener(this);
        final ProgressBar progressBar = (ProgressBar) view.findViewById(R.id.progress_bar);
        final ImageView failImageView = (ImageView) view.findViewById(R.id.iv_failed);
        ImageView gifImageView = (ImageView) view.findViewById(R.id.iv_animation);
        PhotoInfo photoInfo = getPhotoInfo(position);
        this.largeImages.put(Integer.valueOf(position), largeImageView);
        // setVisibility takes raw View constants here: 0 is VISIBLE, 4 is INVISIBLE and 8 is GONE.
        // The background of iv_animation must be an AnimationDrawable, or the cast fails.
        if (photoInfo.animated) {
            gifImageView.setVisibility(0);
            ((AnimationDrawable) gifImageView.getBackground()).start();
            progressBar.setVisibility(8);
        } else {
            // The medium url is used when cached, otherwise the fallback url; useFallbackUrl
            // finally records whether that fallback is uncached too.
            this.useFallbackUrl = getCachedFile(photoInfo.mediumUrl) == null;
            // Example: if the medium url is not cached and the fallback is, the fallback url is
            // loaded and useFallbackUrl ends false. If neither is cached, the fallback url is
            // loaded and the flag ends true. The flag is a single field for the whole adapter, so
            // each new page overwrites it.
            String str = photoInfo.mediumUrl;
            if (this.useFallbackUrl) {
                this.useFallbackUrl = getCachedFile(photoInfo.fallbackUrl) == null;
                str = photoInfo.fallbackUrl;
            }
            ImageUtils.with(largeImageView.getContext()).load(str).asBitmap().setLoadCallback(new BitmapLoadCallback() {
                @Override
                public final void onLoaded(Object data, String path) {
                    Bitmap bitmap = (Bitmap) data;
                    progressBar.setVisibility(4);
                    failImageView.setVisibility(4);
                    largeImageView.setVisibility(0);
                    // A bitmap with either side over BitmapSizeUtil's limit goes through the
                    // subclass's getItemData to become an ImageSource; smaller bitmaps are set
                    // directly.
                    if (BitmapSizeUtil.exceedsMaxSize(bitmap.getWidth()) || BitmapSizeUtil.exceedsMaxSize(bitmap.getHeight())) {
                        largeImageView.setImage(getItemData(bitmap));
                    } else {
                        largeImageView.setImage(bitmap);
                    }
                    PictureViewerPagerAdapter.this.onImageLoaded(position, true);
                }

                @Override
                public final void onStart() {
                    // A true Boolean in this tag slot suppresses the failure UI. instantiateItem
                    // puts the position Integer here, so the check passes only if something else
                    // replaced the tag.
                    Object tag = largeImageView.getTag(R.id.image_tag_glide);
                    if (tag instanceof Boolean) {
                        if (((Boolean) tag).booleanValue()) {
                            return;
                        }
                    }
                    if (!NetworkState.isPingSuccessful()) {
                        AppLogger.log("fail reason is no network connection");
                    }
                    progressBar.setVisibility(8);
                    failImageView.setOnClickListener(PictureViewerPagerAdapter.this);
                    failImageView.setVisibility(0);
                    largeImageView.setVisibility(4);
                    PictureViewerPagerAdapter.this.onImageLoaded(position, false);
                }
            }).setCallback(new SimpleCallback() {
                @Override
                public final void onReady() {
                    // The progress bar is shown only once the request reports ready.
                    progressBar.setVisibility(0);
                }
            }).load();
        }
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
        if (this.largeImages.containsKey(Integer.valueOf(position))) {
            this.largeImages.remove(Integer.valueOf(position));
        }
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the page view itself as the key object, so object identity is
        // the test.
        return view == object;
    }

    protected abstract void onImageLoaded(int position, boolean success);

    protected abstract ImageSource getItemData(Object object);
}
