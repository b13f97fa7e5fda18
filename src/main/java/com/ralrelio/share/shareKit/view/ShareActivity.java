/*
 * Shows a captured picture sliding out of a camera graphic, with a row of share buttons below. A
 * caller sets callback and the picture (through setCachedBitmap), then starts the activity with a
 * "shareIconList" string list extra. onCreate sizes the camera area, shows the bitmap and hands
 * the icons and listener to shareView. It then posts a layout pass that places the picture and
 * camera images above their parents, fits the picture to the bitmap's shape and runs a two-stage
 * animation. onDestroy clears the static state unless the screen is being rebuilt after a
 * configuration change.
 */
package com.ralrelio.share.shareKit.view;

import android.support.percent.PercentLayoutHelper;
import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.percent.PercentRelativeLayout;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import unnamed.R;

import java.util.ArrayList;

import unnamed.BackActivity;
import unnamed.ScreenUtils;
import unnamed.ShareActionListener;
import unnamed.ShareListener;
import unnamed.ShareManager;

/**
 * 分享的activity
 *
 */
public class ShareActivity extends BackActivity {

    /**
     * Static so the caller can set it before starting the activity. It is handed to shareView in
     * onCreate and cleared in onDestroy, unless the screen is made anew after a turn.
     */
    public static ShareActionListener callback;
    /**
     * Holds the picture shown in ivContent. This class owns it, so it is recycled when replaced
     * and when the activity is destroyed, unless it is made anew after a turn.
     */
    static Bitmap cachedBitmap;
    @BindView(R.id.iv_content)
    ImageView ivContent;
    @BindView(2131492936)
    PercentRelativeLayout cameraView;
    @BindView(2131493031)
    ImageView imgCamera;
    @BindView(2131493032)
    ImageView imgCamera2;
    @BindView(2131493033)
    ImageView imgShadow;
    @BindView(2131493124)
    protected PercentRelativeLayout pictureView;
    @BindView(2131493123)
    PercentRelativeLayout pictureBaseView;
    @BindView(2131493188)
    ShareView shareView;
    /**
     * Width of the picture frame as a fraction of its height. It is also the aspect cut-off that
     * decides whether a bitmap is fitted by height or by width.
     */
    float widthRatio = 0.65f;
    private ArrayList<String> shareIcons;

    /**
     * Any previous bitmap is recycled before the new one is stored, so the old one must no longer
     * be shown anywhere. Passing null just frees the current one.
     */
    public static void setCachedBitmap(Bitmap bitmap) {
        recycleCachedBitmap();
        cachedBitmap = bitmap;
    }

    /**
     * Leaves cachedBitmap null, so the null checks in onCreate and in the layout pass skip the
     * picture.
     */
    private static void recycleCachedBitmap() {
        if (cachedBitmap != null) {
            cachedBitmap.recycle();
            cachedBitmap = null;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_share);
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        shareIcons = getIntent().getStringArrayListExtra("shareIconList");

        // 相机区域
        View mCameraView = cameraView;

        // Height share of the camera area: 69% of the parent on phones and 80% on tablets, always
        // at full width.
        float ratio = 0.69f;
        if (ScreenUtils.isTablet(this)) {
            ratio = 0.8f;
        }

        // 相机区域做满屏
        PercentLayoutHelper.PercentLayoutInfo info =
                ((PercentRelativeLayout.LayoutParams) mCameraView.getLayoutParams()).getPercentLayoutInfo();
        info.heightPercent = ratio;
        info.widthPercent = 1f;
        // The percent info is changed in place, so a new layout pass has to be requested before it
        // takes effect.
        mCameraView.requestLayout();

        if (cachedBitmap != null) {
            ivContent.setImageBitmap(cachedBitmap);
        }

        // With a missing or empty list, shareView keeps its empty default list and never receives
        // the listener.
        if (shareIcons != null && shareIcons.size() > 0) {
            shareView.icons = shareIcons;
            shareView.callback = callback;
            // The adapter reads icons on each call, so notifying it is enough to show the new
            // list.
            shareView.adapter.notifyDataSetChanged();
        }

        // 穿透动画
        pictureBaseView.post(new Runnable() {
            @Override
            public void run() {
                final int h = pictureBaseView.getHeight();
                PercentRelativeLayout.LayoutParams p =
                        new PercentRelativeLayout.LayoutParams(pictureView.getLayoutParams());
                // The frame takes the full height of pictureBaseView and 0.65 of that as its
                // width. With h = 1000 it is 650 wide, and its top margin of -1000 starts it just
                // above the base view.
                p.height = h;
                p.width = (int) (h * widthRatio);
                p.setMargins(0, 0 - h, 0, 0); //减去负的照片本身的高度让它在屏幕外
                p.addRule(RelativeLayout.CENTER_HORIZONTAL);
                pictureView.setLayoutParams(p);

                PercentRelativeLayout.LayoutParams cameraP =
                        new PercentRelativeLayout.LayoutParams(imgCamera.getLayoutParams());
                cameraP.setMargins(0, 0 - imgCamera.getHeight(), 0, 0); //减去负的照片本身的高度让它在屏幕外
                imgCamera.setLayoutParams(cameraP);

                PercentRelativeLayout.LayoutParams camera2P =
                        new PercentRelativeLayout.LayoutParams(imgCamera2.getLayoutParams());
                camera2P.setMargins(0, 0 - imgCamera2.getHeight(), 0, 0); //减去负的照片本身的高度让它在屏幕外
                imgCamera2.setLayoutParams(camera2P);

                if (cachedBitmap != null) {
                    RelativeLayout.LayoutParams shadowP = (RelativeLayout.LayoutParams) imgShadow.getLayoutParams();
                    RelativeLayout.LayoutParams contentP = (RelativeLayout.LayoutParams) ivContent.getLayoutParams();

                    // Fits the bitmap inside the frame while keeping its shape. A 600x1200 bitmap
                    // gives ratio 0.5, below 0.65, so with h = 1000 it fills the height at 500
                    // wide. A 1200x800 bitmap gives 1.5, so it fills the 650 width at 433 high.
                    float ratio = (float) cachedBitmap.getWidth() / (float) cachedBitmap.getHeight();
                    if (ratio < widthRatio) {    // 长大于宽
                        contentP.width = (int) (ratio * p.height);
                        contentP.height = p.height;
                    } else {
                        contentP.width = p.width;
                        contentP.height = (int) ((p.width) / ratio);
                    }
                    shadowP.width = contentP.width;
                    // WRAP_CONTENT: the shadow keeps its own height and only matches the
                    // content width.
                    shadowP.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                    imgShadow.setLayoutParams(shadowP);
                    ivContent.setLayoutParams(contentP);
                }

                // Both camera images and the shadow slide down together over 400 ms. The shadow
                // moves by imgCamera's height, so it keeps pace with the first camera image.
                ObjectAnimator moveOut1 = ObjectAnimator.ofFloat(imgCamera, "translationY",
                        0, imgCamera.getHeight());
                moveOut1.setInterpolator(new AccelerateInterpolator());
                ObjectAnimator moveOut2 = ObjectAnimator.ofFloat(imgCamera2, "translationY",
                        0, imgCamera2.getHeight());
                moveOut2.setInterpolator(new AccelerateInterpolator());
                ObjectAnimator moveOut3 = ObjectAnimator.ofFloat(imgShadow, "translationY",
                        0, imgCamera.getHeight());
                moveOut3.setInterpolator(new AccelerateInterpolator());

                AnimatorSet cameraAnimSet = new AnimatorSet();
                cameraAnimSet.playTogether(moveOut1, moveOut2, moveOut3); //同时穿透
                cameraAnimSet.setDuration(400);
                cameraAnimSet.addListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animator) {

                    }

                    // The picture starts to drop only after the camera set has finished.
                    @Override
                    public void onAnimationEnd(Animator animator) {
                        // 穿透后缓慢移出屏幕
                        int h = pictureBaseView.getHeight();
                        // Moves the picture down by the base view's height, or by 95% of it when
                        // ScreenUtils.getScreenWidth() is under 500. With h = 1000 that is 1000 or
                        // 950, easing to a stop over one second.
                        ObjectAnimator move = ObjectAnimator.ofFloat(pictureView, "translationY",
                                0, ScreenUtils.getScreenWidth() < 500 ? (int) (h * .95) : h);
                        move.setDuration(1000);
                        move.setInterpolator(new DecelerateInterpolator());
                        move.start();
                    }

                    @Override
                    public void onAnimationCancel(Animator animator) {

                    }

                    @Override
                    public void onAnimationRepeat(Animator animator) {

                    }
                });
                cameraAnimSet.start();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Static state is cleared so a later launch does not reuse this listener or a recycled
        // bitmap. The share service's listener is reset as well. A screen made anew after a turn
        // keeps them.
        if (!isChangingConfigurations()) {
            callback = null;
            recycleCachedBitmap();
            ShareManager.getShareService().setShareMode((ShareListener) null);
        }
    }
}
