/*
 * A gift icon view that stacks a Lottie animation over a static image from the inflated layout and
 * shows one of them at a time. showGift first loads the static image by URL with a placeholder and
 * hides the animation. If a Lottie URL is given, LottieGiftCache resolves it to a local JSON path
 * asynchronously, and the callback swaps to the animation. setBitmap switches straight back to the
 * static image. The child views are reached through ButterKnife-bound fields, so they are usable
 * only after the constructor has inflated and bound.
 */
package com.ralrelio.xiaodupi.view.DPGiftView;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.airbnb.lottie.LottieAnimationView;

import unnamed.ImageRequestBuilder;
import unnamed.ImageUtils;
import unnamed.LottieGiftCache;
import unnamed.R;

public class DPGiftView extends RelativeLayout {

    @BindView(R.id.la_gift)
    LottieAnimationView giftLottie;

    @BindView(R.id.iv_gift)
    ImageView giftImage;

    private Context context;

    public DPGiftView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // attachToRoot is true, so the layout's children become direct children of this view.
        inflater.inflate(R.layout.view_dp_gift, this, true);
        // Binding must come after inflation, because the generated binding looks up R.id.iv_gift
        // and R.id.la_gift among the children just added.
        ButterKnife.bind(this);
    }

    public DPGiftView(Context context) {
        // The constructors chain down to the three-argument one with a null attribute set and a
        // default style of 0, so every path inflates and binds.
        this(context, null);
    }

    public DPGiftView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public final void showGift(final String url, final String lottieUrl, int futuresIconImage) {
        ImageRequestBuilder request = ImageUtils.with(getContext()).load(url);
        // futuresIconImage is used as the placeholder resource shown while the URL loads.
        request.placeholderRes = futuresIconImage;
        request.into(giftImage);
        giftImage.setVisibility(View.VISIBLE);
        // The animation is made INVISIBLE rather than GONE, so it keeps its space while the image
        // shows.
        giftLottie.setVisibility(View.INVISIBLE);

        if (!TextUtils.isEmpty(lottieUrl)) {
            LottieGiftCache.getInstance().loadJsonPath(lottieUrl, new LottieGiftCache.LoadCallback() {
                @Override
                public final void onLoaded(String cbUrl, String path) {
                    // The swap happens only when the cache reports the same URL it was asked for
                    // and a non-empty file path. Otherwise the static image set above stays
                    // visible.
                    if (!TextUtils.isEmpty(path) && TextUtils.equals(cbUrl, lottieUrl)) {
                        LottieGiftCache.getInstance().playAnimation(giftLottie, path);
                        giftLottie.setVisibility(View.VISIBLE);
                        giftImage.setVisibility(View.INVISIBLE);
                    }
                }
            });
        } else {
            giftLottie.setVisibility(View.INVISIBLE);
        }
    }

    public void setBitmap(Bitmap bitmap) {
        // The bitmap replaces whatever image is shown and forces the static image in front of the
        // animation.
        giftImage.setImageBitmap(bitmap);
        giftImage.setVisibility(VISIBLE);
        giftLottie.setVisibility(INVISIBLE);
    }

    public ImageView getContentImage() {
        return giftImage;
    }
}
