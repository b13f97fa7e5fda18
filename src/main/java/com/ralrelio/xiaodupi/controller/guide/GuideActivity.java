/*
 * Shows a guide overlay above another screen, driven by intent extras: a list of rectangles, a
 * guide type, a step index and a force flag. onCreate picks a branch by type, and for some types
 * by index. It turns the rectangles into CropRegion holes for guideView.setGuideHole and adds hint
 * images to the root RelativeLayout, placed by margins derived from the rectangles, some looping
 * through startHintAnimation. The overlay closes on a root tap or, for non-forced guides, on a
 * quick double back press. Both paths post a GuideClickEvent with guideIndex on EventBus, and the
 * back path may also mark the group done.
 */
package com.ralrelio.xiaodupi.controller.guide;

import android.content.Context;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralrelio.component.base.activity.BaseActivity;
import com.ralrelio.xiaodupi.controller.guide.view.GuideView;
import com.ralrelio.xiaodupi.model.event.GuideClickEvent;

import java.util.ArrayList;
import java.util.List;

import unnamed.CropRegion;
import unnamed.DensityUtil;
import de.greenrobot.event.EventBus;
import unnamed.GuideManager;
import unnamed.LayoutWidthCalculator;
import unnamed.R;
import unnamed.ImageSizeUtil;
import unnamed.ScreenUtils;
import unnamed.ToastUtils;
import unnamed.UserManager;

/**
 * lineType is written in onCreate and read again in onBackPressed; it is not declared here, so it
 * is an inherited member.
 */
public class GuideActivity extends BaseActivity {

    @BindView(R.id.root_view)
    RelativeLayout rootView;
    @BindView(R.id.view_guide)
    GuideView guideView;

    /**
     * Rectangles to highlight, read from the intent. Margins count from the root layout's top-left
     * corner, so rect values are used directly as root-relative pixel offsets. Some branches
     * change elements of this list in place.
     */
    List<Rect> guideRects;
    /**
     * Two-slot history of back-press uptimes, oldest first. It starts at zero, so a first press
     * normally only shows the toast.
     */
    long[] backPressTimes = new long[2];
    /**
     * When true, back presses are ignored and only a tap on the root view closes the guide. True
     * is also the default when the extra is absent.
     */
    private boolean isForce;
    /**
     * Step within a guide type. It chooses sub-branches in onCreate and is carried by every
     * GuideClickEvent. The value 1 stops onBackPressed from marking the group done.
     */
    private int guideIndex;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setSwipeBackEnable(false);
        setContentView(R.layout.activity_guide);
        // Binding must follow setContentView, because it looks up root_view and view_guide in the
        // inflated layout; every branch below uses rootView and guideView.
        ButterKnife.bind(this);
        guideRects = getIntent().getParcelableArrayListExtra("GuideViewRectList");
        lineType = getIntent().getStringExtra("GuideLineType");
        guideIndex = getIntent().getIntExtra("GuideIndex", 0);
        isForce = getIntent().getBooleanExtra("GuideLineIsForce", true);
        // With no rectangles or no type there is nothing to highlight, so the activity closes at
        // once. A type that matches no branch below sets no hole, adds no images and leaves the
        // overlay open.
        if (guideRects == null || guideRects.size() == 0 || TextUtils.isEmpty(lineType)) {
            finishWithFade();
        } else {
            // Each branch fills this list and hands it to guideView.setGuideHole. Branches with
            // several holes add them in the order of guideRects.
            List<CropRegion> regionList = new ArrayList<>();
            // Steps 1 and 3 share a layout: a bottom-left banner plus a finger at the rect's right
            // edge. They differ in banner drawable, region scale and the finger's vertical anchor.
            // Step 2 uses its own images, and any other index closes the guide.
            if (lineType.equals("boyForceGuideEnd")) {
                if (guideIndex == 1) {
                    regionList.add(new CropRegion(R.drawable.yd_image_beijing1, guideRects.get(0), true, 1.2f));
                    ImageView jiaHaoYou = new ImageView(this);
                    RelativeLayout.LayoutParams jiaHaoYouParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    jiaHaoYouParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                    jiaHaoYouParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                    jiaHaoYou.setLayoutParams(jiaHaoYouParams);
                    jiaHaoYou.setBackgroundResource(R.drawable.yd_image_jiahaoyou);
                    rootView.addView(jiaHaoYou);

                    ImageView fingerArrow = new ImageView(this);
                    RelativeLayout.LayoutParams fingerArrowParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    int[] fingerwidthHeight = ImageSizeUtil.getResourceImageSize(this, R.drawable.yd_image_shouzhidianji1);
                    // The finger's left edge sits on the rect's right edge and its bottom lines up
                    // with the rect's bottom. A rect bottom of 520 and a finger height of 90 give
                    // a top margin of 430.
                    fingerArrowParams.setMargins(guideRects.get(0).right, guideRects.get(0).bottom - fingerwidthHeight[1], 0, 0);
                    fingerArrow.setLayoutParams(fingerArrowParams);
                    fingerArrow.setBackgroundResource(R.drawable.yd_image_shouzhidianji1);
                    rootView.addView(fingerArrow);

                    // Moves the finger from its place to 0.3 of its own width to the right and 0.3
                    // × 0.779 ≈ 0.23 of its height down, then back, endlessly.
                    startHintAnimation(fingerArrow, 0, 0.3f, 0.3f);

                    guideView.setGuideHole(regionList);
                } else if (guideIndex == 2) {
                    regionList.add(new CropRegion(R.drawable.yd_image_beijing6, guideRects.get(0), false, CropRegion.defaultScale));
                    ImageView xinYongFen = new ImageView(this);
                    RelativeLayout.LayoutParams xinyongFenParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    xinyongFenParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                    xinyongFenParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                    // A negative left margin of 50dp pushes the banner partly past the root's left
                    // edge.
                    xinyongFenParams.setMargins(DensityUtil.dpToPx(this, -50), 0, 0, 0);
                    xinYongFen.setLayoutParams(xinyongFenParams);
                    xinYongFen.setBackgroundResource(R.drawable.nsyd_image_tiezi);
                    rootView.addView(xinYongFen);

                    ImageView xiangShangZhiYin = new ImageView(this);
                    RelativeLayout.LayoutParams xiangshangParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    xiangshangParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                    xiangshangParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                    // Anchored bottom-right, 30dp in from the right edge. Its bottom margin is a
                    // quarter of the rect's height, so a 400px-tall rect lifts it by 100px.
                    xiangshangParams.setMargins(0, 0, DensityUtil.dpToPx(this, 30), guideRects.get(0).height() / 4);
                    xiangShangZhiYin.setLayoutParams(xiangshangParams);
                    xiangShangZhiYin.setBackgroundResource(R.drawable.yd_image_xiangshangzhiyin);
                    rootView.addView(xiangShangZhiYin);

                    ImageView fingerArrow = new ImageView(this);
                    // Rotated 90 degrees about its centre.
                    fingerArrow.setRotation(90);
                    RelativeLayout.LayoutParams fingerArrowParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    fingerArrowParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                    fingerArrowParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                    fingerArrowParams.setMargins(0, 0, DensityUtil.dpToPx(this, 10), guideRects.get(0).height() / 5);
                    fingerArrow.setLayoutParams(fingerArrowParams);
                    fingerArrow.setBackgroundResource(R.drawable.yd_image_shouzhidianji3);
                    rootView.addView(fingerArrow);

                    // The motion is purely vertical: y runs from 0 to -3 × 0.779 ≈ -2.34 of the
                    // finger's height, so the finger travels upward.
                    startHintAnimation(fingerArrow, 0, 0, -3f);

                    guideView.setGuideHole(regionList);
                } else if (guideIndex == 3) {
                    regionList.add(new CropRegion(R.drawable.yd_image_beijing1, guideRects.get(0), true, 0.7f));
                    ImageView jiaHaoYou = new ImageView(this);
                    RelativeLayout.LayoutParams jiaHaoYouParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    jiaHaoYouParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                    jiaHaoYouParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                    jiaHaoYou.setLayoutParams(jiaHaoYouParams);
                    jiaHaoYou.setBackgroundResource(R.drawable.nsyd_image_youxi);
                    rootView.addView(jiaHaoYou);

                    ImageView fingerArrow = new ImageView(this);
                    RelativeLayout.LayoutParams fingerArrowParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    int[] fingerwidthHeight = ImageSizeUtil.getResourceImageSize(this, R.drawable.yd_image_shouzhidianji1);
                    // Unlike step 1, the finger's top is placed one finger height below the rect's
                    // top. A rect top of 400 and a finger height of 90 give 490.
                    fingerArrowParams.setMargins(guideRects.get(0).right, guideRects.get(0).top + fingerwidthHeight[1], 0, 0);
                    fingerArrow.setLayoutParams(fingerArrowParams);
                    fingerArrow.setBackgroundResource(R.drawable.yd_image_shouzhidianji1);
                    rootView.addView(fingerArrow);

                    startHintAnimation(fingerArrow, 0, 0.3f, 0.3f);

                    guideView.setGuideHole(regionList);
                } else {
                    finishWithFade();
                }
            } else if (lineType.equals("guide_duPiKill")) {
                regionList.add(new CropRegion(R.drawable.yd_image_beijing1, guideRects.get(0)));
                ImageView feiqijianNiZhi = new ImageView(this);
                RelativeLayout.LayoutParams feiqijianNiZhiParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                int[] arrowimageSize = ImageSizeUtil.getResourceImageSize(this, R.drawable.yd_image_feiqjanngzhi1);
                // The arrow's right edge ends at the rect's horizontal centre. Its top starts 20%
                // of the arrow's height above the rect's top, clamped at 0. With top 100 and a
                // 300px arrow the margin is 40; with top 40 it would be -20, so it is clamped to
                // 0.
                feiqijianNiZhiParams.setMargins(guideRects.get(0).centerX() - arrowimageSize[0], (int) (guideRects.get(0).top - arrowimageSize[1] * 0.2) < 0 ? 0 : (int) (guideRects.get(0).top - arrowimageSize[1] * 0.2), 0, 0);
                feiqijianNiZhi.setLayoutParams(feiqijianNiZhiParams);
                feiqijianNiZhi.setBackgroundResource(R.drawable.yd_image_feiqjanngzhi1);
                rootView.addView(feiqijianNiZhi);

                guideView.setGuideHole(regionList);


            } else if (lineType.equals("non_force_guide_new_friend")) {
                regionList.add(new CropRegion(R.drawable.yd_image_beijing7, guideRects.get(0)));
                ImageView feiqijianNiZhi3 = new ImageView(this);
                RelativeLayout.LayoutParams params3 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                // Right-aligned, with the standard_20dp dimension as right margin. Its top sits on
                // the rect's bottom, so the image hangs just under the highlighted area.
                params3.setMargins(0, guideRects.get(0).bottom, (int) getResources().getDimension(R.dimen.standard_20dp), 0);
                params3.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                feiqijianNiZhi3.setLayoutParams(params3);
                feiqijianNiZhi3.setBackgroundResource(R.drawable.yd_image_feiqjanngzhi3);
                rootView.addView(feiqijianNiZhi3);
                guideView.setGuideHole(regionList);
            } else if (lineType.equals("non_force_guide_add_friend")) {
                regionList.add(new CropRegion(R.drawable.yd_image_beijing6, guideRects.get(0), CropRegion.defaultScale));
                // Here the hole is set before the hint image is added. The image's margins are set
                // afterwards, on the same params object the view already holds.
                guideView.setGuideHole(regionList);
                ImageView feiqijianNiZhi2 = new ImageView(this);
                RelativeLayout.LayoutParams params2 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                feiqijianNiZhi2.setLayoutParams(params2);
                // The drawable is picked from the gender field of the user returned by
                // UserManager: 1 selects one image and any other value selects the other.
                feiqijianNiZhi2.setBackgroundResource(UserManager.INSTANCE.getUser(this).gender == 1 ? R.drawable.yd_image_feiqjanngzhi2nan : R.drawable.yd_image_feiqjanngzhi2nv);
                rootView.addView(feiqijianNiZhi2);
                // The image is measured after it is added so that its size can centre it. The
                // later setMargins takes effect because the view keeps this same params instance.
                int[] size = LayoutWidthCalculator.measure(feiqijianNiZhi2);
                // Centres the image over the rect, with its bottom on the rect's top. centerX 540,
                // a 300×200 image and top 800 give margins of 390 and 600.
                params2.setMargins(guideRects.get(0).centerX() - size[0] / 2, guideRects.get(0).top - size[1], 0, 0);
            } else if (lineType.equals("non_force_guide_im_chat")) {
                // This type needs exactly two rects. Any other count closes the guide before
                // anything is drawn.
                if (guideRects.size() != 2) {
                    finishWithFade();
                    return;
                }
                regionList.add(new CropRegion(R.drawable.yd_image_beijing8, guideRects.get(0), 1.5f));
                regionList.add(new CropRegion(R.drawable.yd_image_beijing1, guideRects.get(1), 1.2f));
                guideView.setGuideHole(regionList);
                ImageView feiqijianNiZhi4 = new ImageView(this);
                RelativeLayout.LayoutParams params4 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                feiqijianNiZhi4.setLayoutParams(params4);
                feiqijianNiZhi4.setBackgroundResource(R.drawable.yd_image_feiqjanngzhi4);
                rootView.addView(feiqijianNiZhi4);
                int[] size = LayoutWidthCalculator.measure(feiqijianNiZhi4);
                // The image sits under rect 0, shifted left by two thirds of its width. The
                // multiply runs before the integer divide, so a 301px width gives 602 / 3 = 200.
                params4.setMargins(guideRects.get(0).centerX() - (size[0]) * 2 / 3, guideRects.get(0).bottom, 0, 0);

                ImageView feiqijianNiZhi5 = new ImageView(this);
                RelativeLayout.LayoutParams params5 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                params5.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                feiqijianNiZhi5.setLayoutParams(params5);
                feiqijianNiZhi5.setBackgroundResource(R.drawable.yd_image_feiqjanngzhi5);
                rootView.addView(feiqijianNiZhi5);
                int[] size2 = LayoutWidthCalculator.measure(feiqijianNiZhi5);
                // Right-aligned, with its bottom resting on the top of rect 1.
                params5.setMargins(0, guideRects.get(1).top - size2[1], (int) getResources().getDimension(R.dimen.standard_20dp), 0);
            } else if (lineType.equals("mallGuideShowed")) {
                regionList.add(new CropRegion(R.drawable.yd_image_yindaobeijing, guideRects.get(0), 0.8f));
                guideView.setGuideHole(regionList);
                ImageView shangYeJie = new ImageView(this);
                RelativeLayout.LayoutParams params6 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                shangYeJie.setBackgroundResource(R.drawable.nsyd_image_shangyejie);
                shangYeJie.setLayoutParams(params6);
                rootView.addView(shangYeJie);
                int[] size = LayoutWidthCalculator.measure(shangYeJie);
                // x starts three quarters of the image width to the left of the rect: left 600
                // with a 400px-wide image gives 300. y puts the image's bottom at the rect's
                // bottom, then raises it further by the status bar height.
                params6.setMargins((int) (guideRects.get(0).left - size[0] * 0.75), guideRects.get(0).bottom - ScreenUtils.getStatusBarHeight((Context) this) - size[1], 0, 0);

            } else if (lineType.equals("task")) {
                // Only indices 1 and 2 are handled. Other values set no hole and add no images,
                // leaving a bare overlay.
                switch (guideIndex) {
                    case 1:
                        regionList.add(new CropRegion(R.drawable.yd_image_beijing1, guideRects.get(0), true, CropRegion.defaultScale));
                        guideView.setGuideHole(regionList);
                        ImageView yindaoImageView = new ImageView(this);
                        RelativeLayout.LayoutParams yindaoImageViewParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                        yindaoImageViewParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                        yindaoImageViewParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                        yindaoImageView.setLayoutParams(yindaoImageViewParams);
                        yindaoImageView.setImageResource(R.drawable.yd_image_yindao1);
                        rootView.addView(yindaoImageView);

                        ImageView fingerArrowTask1 = new ImageView(this);
                        RelativeLayout.LayoutParams fingerArrowTaskparams1 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                        int[] fingerArrowTaskIconSize1 = ImageSizeUtil.getResourceImageSize(this, R.drawable.yd_image_shouzhidianji1);
                        // The finger overlaps the rect's right edge by a tenth of its own width,
                        // and its bottom is aligned with the rect's bottom.
                        fingerArrowTaskparams1.setMargins((int) (guideRects.get(0).right - fingerArrowTaskIconSize1[0] * 0.1f), guideRects.get(0).bottom - fingerArrowTaskIconSize1[1], 0, 0);
                        fingerArrowTask1.setLayoutParams(fingerArrowTaskparams1);
                        fingerArrowTask1.setBackgroundResource(R.drawable.yd_image_shouzhidianji1);
                        rootView.addView(fingerArrowTask1);

                        // Moves from -0.2 to -0.5 of its width, so leftward, and up to -0.2 ×
                        // 0.779 ≈ -0.16 of its height.
                        startHintAnimation(fingerArrowTask1, -0.2f, -0.5f, -0.2f);

                        break;
                    case 2:
                        // This region uses drawable id 0, and the mask view is hidden right after
                        // the hole is set, so this step shows no dimmed backdrop. scaleTaggedView
                        // runs only after setGuideHole has received the region list.
                        regionList.add(new CropRegion(0, guideRects.get(0), true, CropRegion.defaultScale));
                        guideView.setGuideHole(regionList);
                        guideView.maskView.setVisibility(View.GONE);
                        guideView.scaleTaggedView(GuideView.circleTagPrefix + "0");
                        ImageView yindaoImageView1 = new ImageView(this);
                        RelativeLayout.LayoutParams padParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                        padParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                        padParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                        yindaoImageView1.setLayoutParams(padParams);
                        yindaoImageView1.setImageResource(R.drawable.yd_image_yindao3);
                        rootView.addView(yindaoImageView1);

                        ImageView fingerArrowTask = new ImageView(this);
                        RelativeLayout.LayoutParams fingerArrowTaskparams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                        int[] fingerArrowTaskIconSize = ImageSizeUtil.getResourceImageSize(this, R.drawable.yd_image_shouzhidianji1);
                        // x is the rect's right edge plus a fifth of the finger width. y comes
                        // from the navigation bar height minus the finger height, not from the
                        // rect.
                        fingerArrowTaskparams.setMargins((int) (guideRects.get(0).right + fingerArrowTaskIconSize[0] * 0.2), ScreenUtils.getNavigationBarHeight((Context) this) - fingerArrowTaskIconSize[1], 0, 0);
                        fingerArrowTask.setLayoutParams(fingerArrowTaskparams);
                        fingerArrowTask.setImageResource(R.drawable.yd_image_shouzhidianji1);
                        rootView.addView(fingerArrowTask);

                        startHintAnimation(fingerArrowTask, -0.2f, -0.5f, -0.2f);

                        break;
                }
            } else if (lineType.equals("yifa_friend")) {
                // Same layout as boyForceGuideEnd step 1. Any other index sets nothing and leaves
                // the overlay open.
                if (guideIndex == 1) {
                    regionList.add(new CropRegion(R.drawable.yd_image_beijing1, guideRects.get(0), true, 1.2f));
                    ImageView jiaHaoYou = new ImageView(this);
                    RelativeLayout.LayoutParams jiaHaoYouParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    jiaHaoYouParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                    jiaHaoYouParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                    jiaHaoYou.setLayoutParams(jiaHaoYouParams);
                    jiaHaoYou.setBackgroundResource(R.drawable.yd_image_jiahaoyou);
                    rootView.addView(jiaHaoYou);

                    ImageView fingerArrow = new ImageView(this);
                    RelativeLayout.LayoutParams fingerArrowParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    int[] fingerwidthHeight = ImageSizeUtil.getResourceImageSize(this, R.drawable.yd_image_shouzhidianji1);
                    fingerArrowParams.setMargins(guideRects.get(0).right, guideRects.get(0).bottom - fingerwidthHeight[1], 0, 0);
                    fingerArrow.setLayoutParams(fingerArrowParams);
                    fingerArrow.setBackgroundResource(R.drawable.yd_image_shouzhidianji1);
                    rootView.addView(fingerArrow);

                    startHintAnimation(fingerArrow, 0, 0.3f, 0.3f);

                    guideView.setGuideHole(regionList);
                }
            } else if (lineType.equals("non_force_task")) {
                CropRegion cropRegion = new CropRegion(R.drawable.yd_image_beijing1, guideRects.get(0), 1.5f);
                // targetRegion is the list's own Rect, not a copy. Scaling its top to 60% enlarges
                // the hole built on the next line and also changes the margins computed from
                // guideRects.get(1) below: a top of 500 becomes 300. This branch needs at least
                // two rects.
                Rect targetRegion = guideRects.get(1);
                targetRegion.top = (int) (targetRegion.top * 0.6f);
                CropRegion cropRegion1 = new CropRegion(R.drawable.fqzyd_image_beijing, guideRects.get(1), 1f);
                cropRegion1.targetScale = 0.7f;
                regionList.add(cropRegion);
                regionList.add(cropRegion1);
                guideView.setGuideHole(regionList);
                ImageView lingJiangYin1 = new ImageView(this);
                RelativeLayout.LayoutParams params1 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                lingJiangYin1.setBackgroundResource(R.drawable.fqzyd_imgae_libao);
                lingJiangYin1.setLayoutParams(params1);
                rootView.addView(lingJiangYin1);
                // The image starts three rect widths to the left of rect 0. bottom - height equals
                // the rect's top, so the image's top aligns with it. A 100px-wide rect at left 800
                // gives x = 500.
                params1.setMargins((int) (guideRects.get(0).left - guideRects.get(0).width() * 3f), guideRects.get(0).bottom - guideRects.get(0).height(), 0, 0);
                ImageView lingJiangYin2 = new ImageView(this);
                RelativeLayout.LayoutParams params2 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                lingJiangYin2.setLayoutParams(params2);
                lingJiangYin2.setBackgroundResource(R.drawable.fqzyd_imgae_daka);
                rootView.addView(lingJiangYin2);
                // Uses rect 1 with its already raised top: x is left plus a seventh of the width,
                // and y is the rect's vertical middle.
                params2.setMargins(guideRects.get(1).left + guideRects.get(1).width() / 7, guideRects.get(1).bottom - guideRects.get(1).height() / 2, 0, 0);
            } else if (lineType.equals("non_force_pk")) {
                // Needs at least three rects. Rects 1 and 2 are edited in place before their
                // regions are built: top × 0.9 moves rect 1's top up and top × 1.05 moves rect 2's
                // top down. A top of 1000 becomes 900 or 1050.
                CropRegion cropRegion1 = new CropRegion(R.drawable.yd_image_beijing1, guideRects.get(0), 1.3f);
                Rect targetRegion = guideRects.get(1);
                targetRegion.top = (int) (targetRegion.top * 0.9f);
                CropRegion cropRegion2 = new CropRegion(R.drawable.fqzyd_image_beijing, guideRects.get(1), 1f);
                cropRegion2.currentScale = 0.16f;
                targetRegion = guideRects.get(2);
                targetRegion.top = (int) (targetRegion.top * 1.05f);
                CropRegion cropRegion3 = new CropRegion(R.drawable.fqzyd_image_beijing, guideRects.get(2), 1f);
                regionList.add(cropRegion1);
                regionList.add(cropRegion2);
                regionList.add(cropRegion3);
                guideView.setGuideHole(regionList);
                ImageView lingJiangYin1 = new ImageView(this);
                RelativeLayout.LayoutParams params1 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                lingJiangYin1.setBackgroundResource(R.drawable.fqzyd_imgae_lingjiang);
                lingJiangYin1.setLayoutParams(params1);
                rootView.addView(lingJiangYin1);
                // x is a quarter width to the left of rect 0's right edge, and y is 80% of its
                // height above its bottom.
                params1.setMargins((int) (guideRects.get(0).right - guideRects.get(0).width() * 0.25f), (int) (guideRects.get(0).bottom - guideRects.get(0).height() * 0.8f), 0, 0);
                ImageView lingJiangYin2 = new ImageView(this);
                RelativeLayout.LayoutParams params2 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                lingJiangYin2.setLayoutParams(params2);
                lingJiangYin2.setBackgroundResource(R.drawable.fqzyd_imgae_99fen);
                rootView.addView(lingJiangYin2);
                params2.setMargins((int) (guideRects.get(1).left - guideRects.get(1).width() * 2.1f), (int) (guideRects.get(1).top - guideRects.get(1).height() * 0.3f), 0, 0);
                ImageView lingJiangYin3 = new ImageView(this);
                RelativeLayout.LayoutParams params3 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                lingJiangYin3.setLayoutParams(params3);
                lingJiangYin3.setBackgroundResource(R.drawable.fqzyd_imgae_cansai);
                rootView.addView(lingJiangYin3);
                // Places the image above rect 2 by twice its adjusted height. With top 1050 and
                // height 60 the top margin is 930.
                params3.setMargins(guideRects.get(2).left, guideRects.get(2).top - guideRects.get(2).height() * 2, 0, 0);

            } else if (lineType.equals("non_force_photo")) {
                regionList.add(new CropRegion(R.drawable.yd_image_beijing1, guideRects.get(0), 1.5f));
                guideView.setGuideHole(regionList);
                ImageView lingJiangYin3 = new ImageView(this);
                RelativeLayout.LayoutParams params3 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                lingJiangYin3.setBackgroundResource(R.drawable.nsyd_image_fatie);
                lingJiangYin3.setLayoutParams(params3);
                rootView.addView(lingJiangYin3);
                // Places the image well up and to the left of the rect: four widths left and two
                // heights above its top. A 50×50 rect at (900, 1200) gives x = 700 and y = 1100.
                params3.setMargins((int) (guideRects.get(0).left - guideRects.get(0).width() * 4.0f), (int) (guideRects.get(0).top - guideRects.get(0).height() * 2.0f), 0, 0);
            } else if (lineType.equals("picker_photo")) {
                regionList.add(new CropRegion(R.drawable.fqzyd_image_beijing, guideRects.get(0), 1.1f));
                guideView.setGuideHole(regionList);
                ImageView lingJiangYin3 = new ImageView(this);
                RelativeLayout.LayoutParams params3 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                lingJiangYin3.setBackgroundResource(R.drawable.fqzyd_image_bufazhaopian);
                lingJiangYin3.setLayoutParams(params3);
                rootView.addView(lingJiangYin3);
                params3.setMargins((int) (guideRects.get(0).left - guideRects.get(0).width() * 1.3f), (int) (guideRects.get(0).top - guideRects.get(0).height() * 3.5f), 0, 0);
            } else if (lineType.equals("non_force_mall")) {
                CropRegion cropRegion1 = new CropRegion(R.drawable.fqzyd_image_beijing, guideRects.get(0), 1f);
                // dirty is set only in this branch, non_force_photo_edit and non_force_mine, each
                // time before the list reaches setGuideHole.
                cropRegion1.dirty = true;
                CropRegion cropRegion2 = new CropRegion(R.drawable.fqzyd_image_beijing, guideRects.get(1), 1f);
                cropRegion2.dirty = true;
                regionList.add(cropRegion1);
                regionList.add(cropRegion2);
                guideView.setGuideHole(regionList);

                ImageView lingJiangYin1 = new ImageView(this);
                RelativeLayout.LayoutParams params1 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                lingJiangYin1.setBackgroundResource(R.drawable.fqzyd_imgae_chaoduofushi);
                lingJiangYin1.setLayoutParams(params1);
                rootView.addView(lingJiangYin1);
                params1.setMargins((int) (guideRects.get(0).left - guideRects.get(0).width() * 0.8f), (int) (guideRects.get(0).top - guideRects.get(0).height() * 2.5f), 0, 0);

                ImageView lingJiangYin2 = new ImageView(this);
                RelativeLayout.LayoutParams params2 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                lingJiangYin2.setLayoutParams(params2);
                lingJiangYin2.setBackgroundResource(R.drawable.fqzyd_imgae_goumai);
                rootView.addView(lingJiangYin2);
                // bottom - height equals rect 1's top, so the image's top aligns with it. Its left
                // edge starts a fifth of the width in from the right edge.
                params2.setMargins((int) (guideRects.get(1).right - guideRects.get(1).width() * 0.2f), guideRects.get(1).bottom - guideRects.get(1).height(), 0, 0);
            } else if (lineType.equals("non_force_photo_edit")) {
                CropRegion cropRegion1 = new CropRegion(R.drawable.yd_image_beijing1, guideRects.get(0), 1.5f);
                CropRegion cropRegion2 = new CropRegion(R.drawable.fqzyd_image_beijing, guideRects.get(1), 1.2f);
                cropRegion2.dirty = true;
                regionList.add(cropRegion1);
                regionList.add(cropRegion2);
                guideView.setGuideHole(regionList);

                ImageView lingJiangYin1 = new ImageView(this);
                RelativeLayout.LayoutParams params1 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                lingJiangYin1.setBackgroundResource(R.drawable.fqzyd_imgae_toupiao);
                lingJiangYin1.setLayoutParams(params1);
                rootView.addView(lingJiangYin1);
                // Same shape as the other far-left hints: three widths to the left and two and a
                // half heights above rect 0's top.
                params1.setMargins((int) (guideRects.get(0).left - guideRects.get(0).width() * 3f), (int) (guideRects.get(0).top - guideRects.get(0).height() * 2.5f), 0, 0);
            } else if (lineType.equals("non_force_mine")) {
                CropRegion cropRegion1 = new CropRegion(R.drawable.fqzyd_image_beijing, guideRects.get(0), 1f);
                cropRegion1.dirty = true;
                regionList.add(cropRegion1);
                guideView.setGuideHole(regionList);

                ImageView lingJiangYin1 = new ImageView(this);
                RelativeLayout.LayoutParams params1 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                lingJiangYin1.setBackgroundResource(R.drawable.fqzyd_imgae_qianming);
                lingJiangYin1.setLayoutParams(params1);
                rootView.addView(lingJiangYin1);
                // right - 0.8 × width equals left + 0.2 × width, so x starts a fifth of the width
                // in from the left edge. y is three and a half heights above the top.
                params1.setMargins((int) (guideRects.get(0).right - guideRects.get(0).width() * 0.8f), (int) (guideRects.get(0).top - guideRects.get(0).height() * 3.5f), 0, 0);
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Forced guides cannot be left with back; they close only on a tap of the root view.
        if (isForce) {
            return;
        }
        // Shifts the history one slot to the left so that slot 0 holds the previous press, then
        // stores the current uptime last.
        System.arraycopy(backPressTimes, 1, backPressTimes, 0, backPressTimes.length - 1);
        // The check below compares slot 0 with a fresh uptime. Presses at 10000 and 10300 ms give
        // 10000 >= 9800, so the guide exits. Presses at 10000 and 10600 give 10000 >= 10100, which
        // is false, so only the toast shows.
        backPressTimes[backPressTimes.length - 1] = SystemClock.uptimeMillis();

        // 两次返回间隔在 500ms 内才退出
        if (backPressTimes[0] >= (SystemClock.uptimeMillis() - 500)) {
            // Step 1 never marks the group done through back. Other steps record lineType as
            // finished via GuideManager before closing.
            if (guideIndex != 1) {
                GuideManager.markGroupDone(getApplicationContext(), lineType);
            }
            if (!isForce) {
                EventBus.getDefault().post(new GuideClickEvent(guideIndex));
            }
            // This path closes through the superclass back handling rather than finishWithFade.
            super.onBackPressed();
        } else {
            ToastUtils.INSTANCE.show("再按一次退出引导页");
        }
    }

    /**
     * Builds a self-relative translation. x runs from xFrom to xTo times the view's width, and y
     * from 0 to 0.779 × yOffset times its height. It lasts one second with linear timing, then
     * reverses and repeats without end. Being static, it touches only the view passed in.
     */
    private static void startHintAnimation(View hintView, float xFrom, float xTo, float yOffset) {
        final TranslateAnimation hintAnim = new TranslateAnimation(Animation.RELATIVE_TO_SELF, xFrom, Animation.RELATIVE_TO_SELF, xTo, Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0.779f * yOffset);
        hintAnim.setDuration(1000L);
        hintAnim.setInterpolator(new LinearInterpolator());
        hintAnim.setRepeatMode(Animation.REVERSE);
        hintAnim.setRepeatCount(Animation.INFINITE);
        hintView.startAnimation(hintAnim);
    }

    /**
     * finish() is called first, with the transition override right after it; that is the point at
     * which Android applies a custom exit animation for the closing activity.
     */
    private void finishWithFade() {
        finish();
        overridePendingTransition(R.anim.fade_in_splash, R.anim.fade_out_splash);
    }

    /**
     * Overrides the base class hook with the same fade pair that finishWithFade uses.
     */
    @Override
    public void setExitAnim() {
        this.overridePendingTransition(R.anim.fade_in_splash, R.anim.fade_out_splash);
    }


    /**
     * Any tap on the root view closes the guide, even when isForce is set. The event is posted
     * after finish() has been requested, and unlike the back path this never marks the group done.
     */
    @OnClick(R.id.root_view)
    void clickRootView() {
        finishWithFade();
        EventBus.getDefault().post(new GuideClickEvent(guideIndex));
    }

}
