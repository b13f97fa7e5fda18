/*
 * Styles chat message bubbles. One method loads a remote bubble image and sets it as a view's
 * background. Another lays out up to four small frame animations around an anchor view. Both pick
 * mirrored assets and placement from the right flag, and on tablets both switch to enlarged assets
 * or sizes. Image URLs are formed by inserting suffixes before the extension, and animation frames
 * come from GiftAnimationCache, checked in memory, then on disk, then loaded.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.ralrelio.component.base.model.user.BubbleAnimation;
import com.ralrelio.component.base.model.user.BubbleInfo;
import com.ralrelio.xiaodupi.controller.im.model.messageContent.Bubble;

import java.io.File;
import java.util.HashMap;
import java.util.List;

public final class BubbleUtils {

    /**
     * Inserts "_pad" before the last dot, so "b/bg.png" becomes "b/bg_pad.png". The URL must
     * contain a dot, since an insert at index -1 throws.
     */
    public static String toPaddedUrl(String url) {
        int dotIndex = url.lastIndexOf(".");
        StringBuilder sb = new StringBuilder(url);
        sb.insert(dotIndex, "_pad");
        return sb.toString();
    }

    public static void applyBubbleBackground(final Context context, final View view, final Bubble bubbleModel, final boolean right) {
        // The bundled default bubble for the side is used whenever there is no bubble info or no
        // URL.
        int drawable = right ? R.drawable.talk_qp_right_default : R.drawable.talk_qp_left_default;
        if (bubbleModel == null || bubbleModel.getBubbleInfo() == null) {
            view.setBackgroundResource(drawable);
            return;
        }
        String url = bubbleModel.getUrl();
        if (TextUtils.isEmpty(url)) {
            view.setBackgroundResource(drawable);
            return;
        }
        final int fallbackBackground = drawable;
        // On tablets the padded variant is formed first, so the side suffix lands after it:
        // "bg.png" becomes "bg_pad_right.png".
        if (DeviceUtils.isTablet(context)) {
            url = toPaddedUrl(url);
        }
        int dotIndex = url.lastIndexOf(".");
        StringBuilder sb = new StringBuilder(url);
        sb.insert(dotIndex, right ? "_right" : "_left");
        url = sb.toString();

        ImageLoader.with(context).load(url).asBitmap().listener(new BitmapLoadCallback() {
            @Override
            public final void onLoaded(Object resource, String url) {
                Bitmap backgroundBitmap = (Bitmap) resource;
                BubbleInfo bubbleInfo = bubbleModel.getBubbleInfo();
                Bitmap bitmap = BitmapBlurrer.scaleByDensity(context, backgroundBitmap);
                float leftPadding = context.getResources().getDimension(R.dimen.accurate_22dp);
                float rightPadding = context.getResources().getDimension(R.dimen.accurate_14dp);
                float topPadding = context.getResources().getDimension(R.dimen.accurate_19dp);

                // For a right-side bubble the horizontal insets are mirrored: left 0.3 and right
                // 0.6 give leftInset 0.4 and rightInset 0.7. A left bubble uses them unchanged.
                float leftInset = right ? 1.0f - Float.valueOf(bubbleInfo.getRight()) : Float.valueOf(bubbleInfo.getLeft());
                float rightInset = right ? 1.0f - Float.valueOf(bubbleInfo.getLeft()) : Float.valueOf(bubbleInfo.getRight());
                // A right bubble gets the 22dp padding on its left and a left bubble gets it on
                // its right. The other side gets 14dp, and top and bottom both get 19dp.
                BubbleDrawableBuilder builder = new BubbleDrawableBuilder(context.getResources())
                        .setHorizontalInsets(leftInset, rightInset)
                        .setVerticalInsets(Float.valueOf(bubbleInfo.getTop()), Float.valueOf(bubbleInfo.getBottom()))
                        .setPadding(right ? leftPadding : rightPadding, topPadding, right ? rightPadding : leftPadding, topPadding)
                        .setBitmap(bitmap);

                Drawable drawable = builder.build();
                view.setBackground(drawable);
            }

            @Override
            public final void onStart() {
            }
        }).onFinish(new SimpleCallback() {
            // The finish callback's onReady puts the default bubble resource back on the view.
            @Override
            public final void onReady() {
                view.setBackgroundResource(fallbackBackground);
            }
        }).start();
    }

    /**
     * Expects at least four image views in list. The first four are hidden before anything else,
     * so views shown for an earlier bubble disappear even when this bubble has no animations.
     */
    public static void applyBubbleAnimations(final Context context, int anchorViewId, List<ImageView> list, Bubble bubble, final boolean isRight) {
        int index;
        ImageView imageView;
        for (index = 0; index < 4; index++) {
            imageView = list.get(index);
            imageView.setVisibility(View.GONE);
        }
        if (bubble == null || bubble.getBubbleAnimations() == null) {
            return;
        }
        List<BubbleAnimation> animations = bubble.getBubbleAnimations();
        if (animations != null && animations.size() != 0) {
            double scale = 1.0;
            if (DeviceUtils.isTablet(context)) {
                // Tablets enlarge every size and offset by 1.6, so a 40dp width becomes 64dp
                // before conversion to pixels.
                scale = 1.6;
            }

            for (int i = 0; i < animations.size(); i++) {
                final BubbleAnimation bubbleAnimation = animations.get(i);
                // Once the animations outnumber the views, the return below ends the whole method.
                if (i < list.size()) {
                    imageView = list.get(i);
                    final String imageZip = bubbleAnimation.getImageZip();
                    if (!TextUtils.isEmpty(imageZip)) {
                        int imageCount = bubbleAnimation.getImageCount();
                        final int imageCountFinal = imageCount;
                        int duration = bubbleAnimation.getDuration();
                        final int durationFinal = duration;

                        final ImageView imageViewFinal = imageView;
                        GiftAnimationCache.AnimationLoadCallback callback = new GiftAnimationCache.AnimationLoadCallback() {
                            @Override
                            public final void onLoaded(List<Drawable> drawables, String zipName, boolean right) {
                                // Only a result matching this zip and this side is applied to the
                                // view.
                                if (!TextUtils.equals(imageZip, zipName) || right != isRight) {
                                    return;
                                }

                                // The total duration is spread over imageCount, or over the
                                // decoded frame count when imageCount is 0, and never over fewer
                                // than one frame. For example, 1000 ms with imageCount 0 and 5
                                // drawables gives 200 ms per frame.
                                int frameCount = Math.max(1, imageCountFinal == 0 ? drawables.size() : imageCountFinal);
                                int frameDuration = durationFinal / frameCount;
                                AnimationDrawable animationDrawable = new AnimationDrawable();
                                for (int i = 0; i < drawables.size(); i++) {
                                    Drawable drawable = drawables.get(i);
                                    animationDrawable.addFrame(drawable, frameDuration);
                                }
                                animationDrawable.setOneShot(false);

                                // The image drawable is cleared so only the looping animated
                                // background shows.
                                imageViewFinal.setImageDrawable(null);
                                imageViewFinal.setBackground(animationDrawable);
                                animationDrawable.start();
                                imageViewFinal.setVisibility(View.VISIBLE);
                            }
                        };

                        GiftAnimationCache animationCache = GiftAnimationCache.getInstance();
                        String framesDir = GiftAnimationCache.getFramesDir(imageZip);
                        File framesDirFile = new File(framesDir);
                        // Cache entries are keyed by the frames folder name plus the side, so left
                        // and right frames are stored apart.
                        String cacheKey = framesDirFile.getName() + (isRight ? "_right" : "_left");
                        List<Drawable> cachedDrawables;
                        // Lookup order: an in-memory entry whose "images" list is non-empty is
                        // used at once. Otherwise frames are decoded from disk, and loadBubble is
                        // called only when neither yields any frames.
                        if (animationCache.frameCache.get(cacheKey) != null
                                && (cachedDrawables = (List<Drawable>) ((HashMap<String, Object>) animationCache.frameCache.get(cacheKey)).get("images")).size() > 0) {
                            callback.onLoaded(cachedDrawables, imageZip, isRight);
                        } else if (framesDirFile.exists()) {
                            List<Drawable> loadedDrawables = animationCache.decodeFrames(context, framesDir, isRight);
                            if (loadedDrawables.size() > 0) {
                                callback.onLoaded(loadedDrawables, imageZip, isRight);
                            } else {
                                animationCache.loadBubble(context, imageZip, imageCountFinal, isRight, callback);
                            }
                        } else {
                            animationCache.loadBubble(context, imageZip, imageCountFinal, isRight, callback);
                        }
                    }
                    // Size and position are applied even when imageZip is empty. The view's layout
                    // params must be RelativeLayout params, or the cast fails.
                    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) imageView.getLayoutParams();
                    layoutParams.width = DensityUtils.dpToPx(context, (int) (((double) bubbleAnimation.getWidth()) * scale));
                    layoutParams.height = DensityUtils.dpToPx(context, (int) (((double) bubbleAnimation.getHeight()) * scale));
                    int side = bubbleAnimation.getEnchor();
                    int x = (int) (((double) bubbleAnimation.getOffsetX()) * scale);
                    int y = (int) (((double) bubbleAnimation.getOffsetY()) * scale);

                    // Alignment rules from an earlier call are removed first. removeRule exists
                    // only from API 17, so older devices keep any earlier rules.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                        layoutParams.removeRule(RelativeLayout.ALIGN_RIGHT);
                        layoutParams.removeRule(RelativeLayout.ALIGN_BOTTOM);
                    }

                    // Sides 0 and 1 place the view by top margin, while 2 and 3 align it to the
                    // anchor's bottom with a bottom margin. Sides 0 and 2 measure x from the left
                    // on right bubbles and from the anchor's right edge on left bubbles; 1 and 3
                    // do the reverse. Any other value leaves only the size set.
                    if (side == 0) {
                        if (isRight) {
                            layoutParams.leftMargin = DensityUtils.dpToPx(context, x);
                        } else {
                            layoutParams.addRule(RelativeLayout.ALIGN_RIGHT, anchorViewId);
                            layoutParams.rightMargin = DensityUtils.dpToPx(context, x);
                        }
                        layoutParams.topMargin = DensityUtils.dpToPx(context, y);
                    } else if (side == 1) {
                        if (isRight) {
                            layoutParams.addRule(RelativeLayout.ALIGN_RIGHT, anchorViewId);
                            layoutParams.rightMargin = DensityUtils.dpToPx(context, x);
                        } else {
                            layoutParams.leftMargin = DensityUtils.dpToPx(context, x);
                        }
                        layoutParams.topMargin = DensityUtils.dpToPx(context, y);
                    } else if (side == 2) {
                        if (isRight) {
                            layoutParams.leftMargin = DensityUtils.dpToPx(context, x);
                        } else {
                            layoutParams.addRule(RelativeLayout.ALIGN_RIGHT, anchorViewId);
                            layoutParams.rightMargin = DensityUtils.dpToPx(context, x);
                        }
                        layoutParams.addRule(RelativeLayout.ALIGN_BOTTOM, anchorViewId);
                        layoutParams.bottomMargin = DensityUtils.dpToPx(context, y);
                    } else if (side == 3) {
                        if (isRight) {
                            layoutParams.addRule(RelativeLayout.ALIGN_RIGHT, anchorViewId);
                            layoutParams.rightMargin = DensityUtils.dpToPx(context, x);
                        } else {
                            layoutParams.leftMargin = DensityUtils.dpToPx(context, x);
                        }
                        layoutParams.addRule(RelativeLayout.ALIGN_BOTTOM, anchorViewId);
                        layoutParams.bottomMargin = DensityUtils.dpToPx(context, y);
                    }
                    imageView.setLayoutParams(layoutParams);
                } else {
                    return;
                }
            }
        }
    }
}
