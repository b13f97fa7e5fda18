/*
 * Shows an image to share in a full-screen animation, with a row of share icons, and sends icon
 * taps to a static listener. The caller stores the image with setBitmap and the listener in
 * shareCallback, then starts the activity with an intent whose "shareIconList" extra holds the
 * icon names. onCreate binds the views and calls setupLayout, which waits for the first layout
 * pass to size the picture from the measured height. That layout pass starts startEnterAnimation,
 * which moves the camera images down and then calls startPictureAnimation to slide the picture
 * into view. onDestroy clears the static state unless the activity is being recreated.
 */
package com.ralrelio.xiaodupi.utils.share.view;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.percent.PercentRelativeLayout;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralrelio.xiaodupi.R;

import java.util.ArrayList;

import unnamed.BaseActivity;
import unnamed.DeviceUtils;
import unnamed.NetworkUtils;
import unnamed.ShareListener;
import unnamed.ShareManager;

public class ShareActivity extends BaseActivity {
    /**
     * Static so a caller can hand over the image with setBitmap before starting this activity.
     * onDestroy recycles and clears it (except when the screen is made anew after a turn), so
     * each launch needs a fresh setBitmap call.
     */
    private static Bitmap shareBitmap;

    @BindView(R.id.camera_view)
    PercentRelativeLayout cameraView;
    @BindView(R.id.iv_content)
    ImageView ivContent;
    @BindView(R.id.img_camera)
    ImageView imgCamera;
    @BindView(R.id.img_camera2)
    ImageView imgCamera2;
    @BindView(R.id.img_shadow)
    ImageView imgShadow;
    @BindView(R.id.picture_base_view)
    PercentRelativeLayout pictureBaseView;
    @BindView(R.id.share_view)
    ShareView shareView;
    @BindView(R.id.picture_view)
    protected PercentRelativeLayout pictureView;

    /**
     * Icon names read from the intent extra; this can be null when the extra is absent, so
     * setupLayout checks it before passing it on.
     */
    private ArrayList<String> shareIcons;
    /**
     * Width-to-height ratio of the picture frame; both the frame width and the choice of how to
     * fit the bitmap depend on it.
     */
    private float contentRatio = 0.65f;
    /**
     * Static and cleared in onDestroy (except when the screen is made anew after a turn), so it
     * must be set again before every launch that should receive item clicks.
     */
    public static ShareListener shareCallback;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_share);

        // ButterKnife.bind must come after setContentView, because it looks up the views in the
        // content that call installs.
        super.onCreate(savedInstanceState);

        ButterKnife.bind(this);

        shareIcons = getIntent().getStringArrayListExtra("shareIconList");

        setupLayout();
    }

    protected void setupLayout() {
        float w = 1.0f;
        // Passes width fraction 1.0 and height fraction 0.8 on tablets or 0.69 otherwise to
        // NetworkUtils.setPercentSize for the camera area.
        float h = DeviceUtils.isTablet(this)? 0.8f:0.69f;
        NetworkUtils.setPercentSize(cameraView, w, h);

        if (shareBitmap != null) {
            ivContent.setImageBitmap(shareBitmap);
        }
        if (shareIcons != null && shareIcons.size() > 0) {
            shareView.setData(shareIcons, shareCallback);
        }

        // Posting defers this work until after layout; run directly here, getHeight would still
        // return 0 and every size below would be 0.
        pictureBaseView.post(new Runnable() {
            @Override
            public void run() {
                final int baseViewHeight = pictureBaseView.getHeight();

                PercentRelativeLayout.LayoutParams params = new PercentRelativeLayout.LayoutParams(pictureView.getLayoutParams());
                params.height = baseViewHeight;
                // The frame takes the base view's height and 0.65 of it as width; for example, a
                // height of 1000 gives a width of 650.
                params.width = (int)(baseViewHeight * contentRatio);
                // A negative top margin equal to its own height lifts the frame fully above its
                // normal spot; startPictureAnimation later moves it back down.
                params.setMargins(0, -baseViewHeight, 0, 0);
                params.addRule(RelativeLayout.CENTER_HORIZONTAL);
                pictureView.setLayoutParams(params);

                PercentRelativeLayout.LayoutParams cameraParams = new PercentRelativeLayout.LayoutParams(imgCamera.getLayoutParams());
                // Each camera image is raised by its own height in the same way, and
                // startEnterAnimation moves it back down by that height.
                cameraParams.setMargins(0, -imgCamera.getHeight(), 0, 0);
                imgCamera.setLayoutParams(cameraParams);

                PercentRelativeLayout.LayoutParams camera2Params = new PercentRelativeLayout.LayoutParams(imgCamera2.getLayoutParams());
                camera2Params.setMargins(0, -imgCamera2.getHeight(), 0, 0);
                imgCamera2.setLayoutParams(camera2Params);

                if (shareBitmap != null) {
                    RelativeLayout.LayoutParams shadowParams = (RelativeLayout.LayoutParams)imgShadow.getLayoutParams();
                    RelativeLayout.LayoutParams contentParams = (RelativeLayout.LayoutParams)ivContent.getLayoutParams();


                    float bitmapWHRatio = (float)shareBitmap.getWidth() / (float)shareBitmap.getHeight();
                    // A ratio below 0.65 means the bitmap is narrower than the frame, so it fills
                    // the height; for a 1000-high frame, a 500x1000 bitmap (ratio 0.5) becomes
                    // 500x1000. Otherwise it fills the width: a 1000x1000 bitmap (ratio 1) becomes
                    // 650x650.
                    if (bitmapWHRatio < contentRatio) {
                        contentParams.width = (int)(bitmapWHRatio * params.height);
                        contentParams.height = params.height;
                    }
                    else {
                        contentParams.width = params.width;
                        contentParams.height = (int)(params.width / bitmapWHRatio);
                    }

                    // The shadow takes the image's width and wraps its own height.
                    shadowParams.width = contentParams.width;
                    shadowParams.height = RelativeLayout.LayoutParams.WRAP_CONTENT;

                    imgShadow.setLayoutParams(shadowParams);
                    ivContent.setLayoutParams(contentParams);
                }

                startEnterAnimation();
            }
        });
    }

    private void startEnterAnimation() {
        ObjectAnimator camera1Animator = ObjectAnimator.ofFloat(imgCamera, "translationY", 0, imgCamera.getHeight());
        camera1Animator.setInterpolator(new AccelerateInterpolator());
        ObjectAnimator camera2Animator = ObjectAnimator.ofFloat(imgCamera2, "translationY", 0, imgCamera2.getHeight());
        camera2Animator.setInterpolator(new AccelerateInterpolator());
        // The shadow moves by the height of the first camera image rather than its own, so it
        // moves down together with that image.
        ObjectAnimator shadowAnimator = ObjectAnimator.ofFloat(imgShadow, "translationY", 0, imgCamera.getHeight());
        shadowAnimator.setInterpolator(new AccelerateInterpolator());

        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(camera1Animator, camera2Animator, shadowAnimator);
        animatorSet.setDuration(400);
        animatorSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // The picture slide starts only after the 400 ms camera animation finishes
                // normally; onAnimationCancel does nothing, so a cancelled set never slides the
                // picture in.
                startPictureAnimation();
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });

        animatorSet.start();
    }

    private void startPictureAnimation() {
        int baseViewHeight = pictureBaseView.getHeight();
        // Moving down by the full base height cancels the negative top margin set in setupLayout.
        float translateAmount = (float)baseViewHeight;
        // When DeviceUtils.getScreenSize returns less than 500, the picture moves only 95% of the
        // way; for example, a height of 1000 gives 950, leaving it 50 px higher.
        if (DeviceUtils.getScreenSize() < 500) {
            translateAmount = (int)(baseViewHeight * 0.95);
        }

        ObjectAnimator ani = ObjectAnimator.ofFloat(pictureView, "translationY", 0, translateAmount);
        ani.setDuration(1000);
        ani.setInterpolator(new DecelerateInterpolator());

        ani.start();
    }

    /**
     * Recycles any bitmap stored before, so the caller must not use the previous bitmap after it
     * is replaced.
     */
    public static void setBitmap(Bitmap bitmap) {
        recycleBitmap();
        shareBitmap = bitmap;
    }

    public static void recycleBitmap() {
        if (shareBitmap != null) {
            shareBitmap.recycle();
            shareBitmap = null;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Clears the static references so they do not outlive this activity; a screen made anew
        // after a turn keeps them.
        if (!isChangingConfigurations()) {
            shareCallback = null;
            recycleBitmap();
            ShareManager.getInstance().setListener(null);
        }
    }
}
