/*
 * Base adapter for a pager of full-screen photos; subclasses supply the layout, each position's
 * PhotoInfo, the cache lookup, the long-image test and the load-result hook. instantiateItem
 * inflates a page, picks the url and sets the progress bar. It then starts one image load whose
 * callbacks switch the page between its loaded and failed states and report through onImageLoaded.
 * Two maps keyed by position expose each live page's views until destroyItem removes them.
 * pendingTransformPosition is shared state that lets a single load run the enter animation.
 */
package unnamed;

import android.support.v4.util.ArrayMap;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.support.v4.view.PagerAdapter;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.ralrelio.xiaodupi.view.PhotoBrowser.view.TransformImageView;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.Map;

/**
 * Pager adapter for photo viewing that picks the best cached image size per page and swaps in a
 * loading placeholder when only the fallback image is uncached.
 */
public abstract class TransformPhotoPagerAdapter extends PagerAdapter implements View.OnClickListener, TransformImageView.TransformAnimationListener {
    /**
     * Pages are looked up by position; entries are added in instantiateItem and removed in
     * destroyItem.
     */
    private Map<Integer, TransformImageView> photoViews = new ArrayMap<>();
    /**
     * Mirrors photoViews for each page's progress bar, with the same points where entries are
     * added and removed.
     */
    private Map<Integer, ProgressBar> progressBars = new ArrayMap<>();
    /**
     * Held weakly, so the adapter alone does not keep the context alive.
     */
    protected WeakReference<Context> contextRef;
    private boolean showPlaceholder;
    /**
     * Position whose image should animate in from its thumbnail; -1 means none pending, and the
     * first load callback to see it clears it.
     */
    public int pendingTransformPosition = -1;

    /**
     * Returns the local cached file for a url, or null when it is not cached; that null drives the
     * url choice in instantiateItem.
     */
    protected abstract File getCachedFile(String str);

    protected abstract int getLayoutId();

    protected abstract PhotoInfo getPhotoInfo(int i);

    protected TransformPhotoPagerAdapter(Context context) {
        this.contextRef = new WeakReference<>(context);
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        // 8 is GONE; the progress bar stays hidden unless the placeholder is shown.
        int i = 8;
        // Inflated without attaching and added to the container by hand below; the root and the
        // photo view both carry the position as a tag.
        final RelativeLayout root = (RelativeLayout) ((LayoutInflater) this.contextRef.get().getSystemService("layout_inflater")).inflate(getLayoutId(), container, false);
        root.setTag(Integer.valueOf(position));
        ((RelativeLayout) root.findViewById(R.id.rl_root)).setOnClickListener(this);
        final TransformImageView photoView = (TransformImageView) root.findViewById(R.id.photo_view);
        photoView.setTag(R.id.image_tag_glide, Integer.valueOf(position));
        photoView.setOnClickListener(this);
        photoView.setOnTransformAnimationEndListener(this);
        final ProgressBar progressBar = (ProgressBar) root.findViewById(R.id.progress_bar);
        container.addView(root);
        final ImageView placeHolder = (ImageView) root.findViewById(R.id.iv_place_holder);
        final ImageView failed = (ImageView) root.findViewById(R.id.iv_failed);
        PhotoInfo photoInfo = getPhotoInfo(position);
        // The thumbnail's rect is handed to the view before any image arrives.
        photoView.setThumbRect(photoInfo.thumbRect);
        // Registered before the load starts, so getPhotoView and getProgressBar already work while
        // the page is still loading.
        this.photoViews.put(Integer.valueOf(position), photoView);
        this.progressBars.put(Integer.valueOf(position), progressBar);
        String url;
        // The large image is preferred when cached, then the medium one, and otherwise the
        // fallback url is loaded even if it is uncached.
        if (getCachedFile(photoInfo.largeUrl) != null) {
            url = photoInfo.largeUrl;
        } else if (getCachedFile(photoInfo.mediumUrl) != null) {
            url = photoInfo.mediumUrl;
        } else {
            url = photoInfo.fallbackUrl;
        }
        // showPlaceholder is a field shared by all pages, so it only holds the state of the most
        // recently created page.
        this.showPlaceholder = false;
        // With large, medium and fallback all uncached the progress bar is shown; a cached
        // fallback keeps it hidden.
        if (TextUtils.equals(url, photoInfo.fallbackUrl)) {
            this.showPlaceholder = getCachedFile(photoInfo.fallbackUrl) == null;
        }
        // An expired photo only shows a toast; nothing is loaded, and the progress bar keeps its
        // layout visibility.
        if (photoInfo.expired) {
            ToastUtils.INSTANCE.show("\u56fe\u7247\u8fc7\u671f\u8fd8\u6ca1\u5904\u7406");
        } else {
            ProgressBar progressBar2 = progressBar;
            if (this.showPlaceholder) {
                i = 0;
            }
            progressBar2.setVisibility(i);
            // Long images load the fallback url and size the placeholder to the image ratio, 140dp
            // on the long side with at least 60dp on the short side. For 1000x300, width=140dp and
            // height=max(42dp, 60dp)=60dp.
            if (isLongImage(photoInfo.width, photoInfo.height)) {
                Resources res = placeHolder.getResources();
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) placeHolder.getLayoutParams();
                // Both values are in pixels, so the sizes below are computed in pixels.
                int dp60 = res.getDimensionPixelOffset(R.dimen.accurate_60dp);
                int dp140 = res.getDimensionPixelOffset(R.dimen.accurate_140dp);
                // The integer division in these branches rounds down before the 60dp floor is
                // applied.
                if (photoInfo.width > photoInfo.height) {
                    layoutParams.width = dp140;
                    layoutParams.height = Math.max((photoInfo.height * layoutParams.width) / photoInfo.width, dp60);
                } else if (photoInfo.width < photoInfo.height) {
                    // At a density where 140dp is 420px and 60dp is 180px, a 700x1000 photo gets
                    // height 420 and width 700*420/1000 = 294, which is above the 180 floor. Equal
                    // sides give a 140dp square.
                    layoutParams.height = dp140;
                    layoutParams.width = Math.max((photoInfo.width * layoutParams.height) / photoInfo.height, dp60);
                } else {
                    layoutParams.width = dp140;
                    layoutParams.height = dp140;
                }
                placeHolder.setLayoutParams(layoutParams);
                // The long-image path always loads the fallback url, ignoring any cached larger
                // size chosen above, and sets no size or bitmap config.
                ImageUtils.with(photoView.getContext()).load(photoInfo.fallbackUrl).asBitmap().setLoadCallback(new BitmapLoadCallback() {
                    @Override
                    public final void onLoaded(Object data, String path) {
                        // z stays true only when the pending position is this page.
                        boolean z = true;
                        Bitmap bitmap = (Bitmap) data;
                        // On success the progress bar and failed icon become INVISIBLE (4) and
                        // still take space, while the failure callback makes the bar GONE.
                        progressBar.setVisibility(4);
                        failed.setVisibility(4);
                        photoView.setVisibility(0);
                        // Unlike the regular path below, a pending transform meant for another
                        // page still clears the flag and turns off the transform-in on this page.
                        if (TransformPhotoPagerAdapter.this.pendingTransformPosition != -1) {
                            TransformImageView transformImageView = photoView;
                            if (TransformPhotoPagerAdapter.this.pendingTransformPosition != position) {
                                z = false;
                            }
                            transformImageView.setIsTransformIn(z);
                            TransformPhotoPagerAdapter.this.pendingTransformPosition = -1;
                        }
                        photoView.setImage(bitmap);
                        // Long images always pass the bitmap directly, with no size check.
                        TransformPhotoPagerAdapter.this.onImageLoaded(position, true);
                    }

                    // When this callback runs, the page switches to its failed state: the progress
                    // bar goes away, the failed icon is shown and made clickable, the photo view
                    // is hidden, and onImageLoaded is told false.
                    @Override
                    public final void onStart() {
                        // The ping result only adds a log line; the failed state is shown either
                        // way.
                        if (!NetworkState.isPingSuccessful()) {
                            AppLogger.log("fail reason is no network connection");
                        }
                        progressBar.setVisibility(8);
                        // Reports the enter animation as finished so the viewer does not wait on a
                        // transform for an image that never loaded.
                        TransformPhotoPagerAdapter.this.onTransformEnd(TransformImageView.TransformStatus.STATE_ENTER, position);
                        // Taps on the failed icon go to this adapter's onClick, which a subclass
                        // provides.
                        failed.setOnClickListener(TransformPhotoPagerAdapter.this);
                        failed.setVisibility(0);
                        photoView.setVisibility(4);
                        TransformPhotoPagerAdapter.this.onImageLoaded(position, false);
                    }
                }).load();
            } else {
                ImageRequestBuilder build = ImageUtils.with(photoView.getContext()).load(url).asBitmap().setLoadCallback(new BitmapLoadCallback() {
                    @Override
                    public final void onLoaded(Object data, String path) {
                        Bitmap bitmap = (Bitmap) data;
                        progressBar.setVisibility(4);
                        failed.setVisibility(4);
                        photoView.setVisibility(0);
                        // On this path only the page whose position is pending enters with the
                        // transform; other pages leave the flag for it.
                        if (TransformPhotoPagerAdapter.this.pendingTransformPosition != -1 && TransformPhotoPagerAdapter.this.pendingTransformPosition == position) {
                            photoView.setIsTransformIn(true);
                            TransformPhotoPagerAdapter.this.pendingTransformPosition = -1;
                        }
                        // Bitmaps larger than the size limit are handed over as an ImageSource
                        // from getItemData instead of as a raw bitmap.
                        if (BitmapSizeUtil.exceedsMaxSize(bitmap.getWidth()) || BitmapSizeUtil.exceedsMaxSize(bitmap.getHeight())) {
                            photoView.setImage(getItemData(bitmap));
                        } else {
                            photoView.setImage(bitmap);
                        }
                        TransformPhotoPagerAdapter.this.onImageLoaded(position, true);
                    }

                    @Override
                    public final void onStart() {
                        if (!NetworkState.isPingSuccessful()) {
                            AppLogger.log("fail reason is no network connection");
                        }
                        progressBar.setVisibility(8);
                        TransformPhotoPagerAdapter.this.onTransformEnd(TransformImageView.TransformStatus.STATE_ENTER, position);
                        failed.setOnClickListener(TransformPhotoPagerAdapter.this);
                        failed.setVisibility(0);
                        photoView.setVisibility(4);
                        TransformPhotoPagerAdapter.this.onImageLoaded(position, false);
                    }
                });
                // RGB_565 uses half the memory of ARGB_8888 but drops alpha.
                build.bitmapConfig = Bitmap.Config.RGB_565;
                // Decoding is requested at the photo's stated width and height.
                build.setSize(photoInfo.width, photoInfo.height).load();
            }
        }
        // The root is the page's key object, and isViewFromObject matches it by identity.
        return root;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Once the pager destroys a page its map entries are gone, so getPhotoView and
        // getProgressBar return null for that position.
        this.photoViews.remove(Integer.valueOf(position));
        this.progressBars.remove(Integer.valueOf(position));
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    /**
     * Null for a position that has no live page.
     */
    public final TransformImageView getPhotoView(int i) {
        return this.photoViews.get(Integer.valueOf(i));
    }

    public final ProgressBar getProgressBar(int i) {
        return this.progressBars.get(Integer.valueOf(i));
    }

    /**
     * A true result sends the photo down the path that sizes the placeholder and loads only the
     * fallback url.
     */
    protected abstract boolean isLongImage(int width, int height);

    /**
     * Called once per load with its outcome, after the page's views have been updated.
     */
    protected abstract void onImageLoaded(int position, boolean success);

    /**
     * Converts a decoded bitmap that is over the size limit into the image source the photo view
     * takes.
     */
    protected abstract ImageSource getItemData(Object object);
}
