/*
 * Base pager adapter that shows one large image per page; subclasses supply the page layout and
 * each page's URL. instantiateItem inflates the layout, adds it to the container and starts a
 * bitmap request. The request's callbacks switch between the progress bar, the failure image and
 * the image view, and report each outcome to the optional listener. The page root view is itself
 * the key object, which isViewFromObject and destroyItem rely on, and setPrimaryItem keeps the
 * visible page's drawable in currentDrawable.
 */
package unnamed;

import android.support.v4.view.PagerAdapter;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.ralrelio.xiaodupi.view.largeimage.LargeImageView;

import java.lang.ref.WeakReference;

public abstract class LargeImagePagerAdapter extends PagerAdapter implements View.OnClickListener {

    public Drawable currentDrawable;
    public PageLoadListener listener;

    /**
     * The context is held weakly so the adapter does not keep it alive; instantiateItem
     * dereferences it to get the layout inflater.
     */
    protected WeakReference<Context> contextRef;

    public LargeImagePagerAdapter(Context context) {
        this.contextRef = new WeakReference<Context>(context);
    }

    @Override
    public void onClick(View view) {
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        RelativeLayout itemView = (RelativeLayout) ((LayoutInflater) this.contextRef.get().getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(getLayoutId(), container, false);
        final LargeImageView imageView = (LargeImageView) itemView.findViewById(R.id.iv_large);
        imageView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        imageView.setTag(R.id.image_tag_glide, position);
        imageView.setOnClickListener(this);

        final ProgressBar progressBar = (ProgressBar) itemView.findViewById(R.id.progress_bar);
        container.addView(itemView);

        final ImageView failedView = (ImageView) itemView.findViewById(R.id.iv_failed);
        String imageUrl = getImageUrl(position);

        ImageRequestBuilder request = ImageUtils.with(imageView.getContext())
        .url(imageUrl)
        .asBitmap()
        .setLoadCallback(new BitmapLoadCallback() {

            // On success, hides the progress and failure views, shows the decoded bitmap and
            // reports true for this position.
            @Override
            public void onLoaded(Object result, String url) {
                Bitmap image = (Bitmap) result;
                progressBar.setVisibility(View.INVISIBLE);
                failedView.setVisibility(View.INVISIBLE);
                imageView.setImage(image);
                imageView.setVisibility(View.VISIBLE);
                if (listener != null) {
                    listener.onItemLoaded(position, true);
                }
            }

            @Override
            public void onStart() {
                progressBar.setVisibility(View.INVISIBLE);
                failedView.setVisibility(View.VISIBLE);
                imageView.setVisibility(View.INVISIBLE);
                if (listener != null) {
                    listener.onItemLoaded(position, false);
                }
            }

        });
        request.dontAnimate = true;
        request.setCallback(new SimpleCallback() {

            @Override
            public void onReady() {
                // Shows the progress bar when the request signals ready; the load callbacks above
                // hide it again.
                progressBar.setVisibility(View.VISIBLE);
            }

        })
        .load();

        return itemView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        super.setPrimaryItem(container, position, object);
        // Reads the drawable of the page now in front, so currentDrawable follows the page the
        // user sees.
        this.currentDrawable = ((LargeImageView) ((View) object).findViewById(R.id.iv_large)).getDrawable();
    }

    protected abstract int getLayoutId();

    protected abstract String getImageUrl(int position);

    public interface PageLoadListener {
        void onItemLoaded(int position, boolean succeeded);
    }

}
