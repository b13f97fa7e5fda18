/*
 * Base pager adapter showing one zoomable photo per page; subclasses supply the layout and each
 * position's image URL. instantiateItem inflates the page, routes taps to onClick, and shows an
 * optional placeholder and the progress bar. It then loads the bitmap straight into the image
 * view. The load callbacks hide the progress and overdue views and pass the position to the
 * optional listener. For PhotoView pages, the maximum zoom is widened when the image's shape
 * differs strongly from the screen's.
 */
package unnamed;

import android.support.v4.view.PagerAdapter;
import uk.co.senab.photoview.PhotoViewAttacher;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import java.lang.ref.WeakReference;

import uk.co.senab.photoview.PhotoView;

public abstract class PhotoPagerAdapter extends PagerAdapter implements View.OnClickListener {

    protected WeakReference<Context> contextRef;
    public PageSelectListener listener;

    public PhotoPagerAdapter(Context context) {
        this.contextRef = new WeakReference<Context>(context);
    }

    /**
     * Subclasses may override this to show a drawable while the photo loads; null leaves the view
     * as inflated.
     */
    protected Drawable getPlaceholder() {
        return null;
    }

    @Override
    public void onClick(View view) {
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        RelativeLayout itemView = (RelativeLayout)((LayoutInflater)contextRef.get().getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(getLayoutId(), container, false);
        final ImageView imageView = (ImageView)itemView.findViewById(R.id.photo_view);
        imageView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        imageView.setTag(R.id.image_tag_glide, position);
        // For a PhotoView, taps come from its view-tap listener and are forwarded to onClick. A
        // plain image view gets this adapter as its click listener.
        if (imageView instanceof PhotoView) {
            ((PhotoView)imageView).setOnViewTapListener(new PhotoViewAttacher.OnViewTapListener() {

                @Override
                public void onViewTap(View view, float x, float y) {
                    onClick(view);
                }

            });
        }
        else {
            imageView.setOnClickListener(this);
        }
        final ProgressBar progressBar = (ProgressBar)itemView.findViewById(R.id.progress_bar);
        container.addView(itemView);

        final ImageView overdueImgView = (ImageView)itemView.findViewById(R.id.overdue_img);
        String imageUrl = getImageUrl(position);

        Drawable placeholder = getPlaceholder();
        if (placeholder != null) {
            imageView.setImageDrawable(placeholder);
        }

        progressBar.setVisibility(View.VISIBLE);
        ImageRequestBuilder request = ImageUtils.with(imageView.getContext())
        .url(imageUrl)
        .asBitmap()
        .setLoadCallback(new BitmapLoadCallback() {

            @Override
            public void onLoaded(Object result, String url) {
                Bitmap image = (Bitmap) result;
                progressBar.setVisibility(View.INVISIBLE);
                overdueImgView.setVisibility(View.INVISIBLE);
                imageView.setVisibility(View.VISIBLE);

                if (listener != null) {
                    listener.onItemLoaded(position);
                }

                if(imageView instanceof PhotoView && image != null) {
                    int w = image.getWidth();
                    int h = image.getHeight();
                    // Screen ratio is width over height, while image ratio is height over width.
                    // Max scale is raised only when one exceeds the other more than threefold.
                    // Example: a 1080x1920 screen gives 0.5625. A 1000x5000 image gives 5, a
                    // quotient of about 8.9, so max scale becomes 8.9. A 4000x400 image gives 0.1,
                    // and 0.5625 / 0.1 gives 5.625.
                    float screenRatio = (float)ScreenUtils.getScreenWidth(contextRef.get()) / ScreenUtils.getScreenHeight(contextRef.get());
                    float imageRatio = (float)h / w;
                    if(imageRatio / screenRatio > 3){
                        ((PhotoView) imageView).setMaximumScale(imageRatio / screenRatio);
                    }
                    else  if(screenRatio / imageRatio > 3){
                        ((PhotoView)imageView).setMaximumScale(screenRatio / imageRatio);
                    }
                }
            }

            @Override
            public void onStart() {
                progressBar.setVisibility(View.INVISIBLE);
                overdueImgView.setVisibility(View.INVISIBLE);
                imageView.setVisibility(View.VISIBLE);

                if (listener != null) {
                    listener.onItemLoaded(position);
                }
            }

        });
        request.dontAnimate = true;
        // The request targets the image view directly rather than going through a load callback
        // that sets the bitmap.
        request.into(imageView);

        return itemView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
       container.removeView((View)object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    protected abstract int getLayoutId();

    protected abstract String getImageUrl(int position);

    public interface PageSelectListener {
        void onItemLoaded(int position);
    }

}
