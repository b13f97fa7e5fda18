/*
 * Shows a full-screen guide overlay that highlights one on-screen area, chosen by the
 * "GuideLineType" and "GuideIndex" intent extras. onCreate fits a frame image around a passed-in
 * Rect and sizes the ivLeft and ivTop strips so the frame lands on that Rect. It then places a
 * bouncing pointer, an optional rotating glow and the guide text. The "mine_boy" line instead
 * swaps in a MineBoyGuideView that is sized from two Rects, and it returns before the shared glow
 * rotation. A tap on the root view or a confirmed back press closes the overlay; the tap also
 * posts a GuideClickEvent carrying guideIndex.
 */
package com.ralrelio.xiaodupi.controller.guide;

import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralrelio.component.base.activity.BaseActivity;
import com.ralrelio.xiaodupi.controller.main.school.view.MineBoyGuideView;
import com.ralrelio.xiaodupi.model.event.GuideClickEvent;

import unnamed.DensityUtils;
import unnamed.DeviceUtils;
import unnamed.ErrorToaster;
import de.greenrobot.event.EventBus;
import unnamed.GuideManager;
import unnamed.ImageSizeUtil;
import unnamed.PreferenceUtils;
import unnamed.R;
import unnamed.UserManager;

public class BaseGuideActivityNew extends BaseActivity {

    //@photo frame top left parent view
    @BindView(R.id.root_view)
    RelativeLayout rootView;

    //@photoFrame imageView
    @BindView(R.id.iv_frame)
    ImageView ivFrame;
    /**
     * Strip along the left side whose width each branch sets to the frame Rect's left minus half
     * the frame image's extra width, so the image's left edge lands at that x.
     */
    @BindView(R.id.iv_left)
    ImageView ivLeft;
    /**
     * Strip along the top whose height each branch sets from the frame Rect's top, shifting the
     * frame image up by part or all of its extra height.
     */
    @BindView(R.id.iv_top)
    ImageView ivTop;

    //@clickGuideImageText
    @BindView(R.id.guide_direction)
    ImageView guideDirection;
    /**
     * Glow image that some branches size and centre over the frame image; every path except
     * "mine_boy" spins it without end at the end of onCreate.
     */
    @BindView(R.id.iv_circle)
    ImageView ivCircle;
    @BindView(R.id.tv_guide_title)
    TextView tvGuideTitle;
    @BindView(R.id.iv_guide_text)
    ImageView ivGuideText;
    /**
     * Text caption shown only by the "teach_building" steps, which set its string directly instead
     * of using the ivGuideText image.
     */
    @BindView(R.id.tv_guide_text)
    TextView tvGuideText;

    /**
     * Step within the guide line, read from the "GuideIndex" extra with 0 as default; it chooses
     * the layout branch, goes out with GuideClickEvent and controls back-press handling.
     */
    private int guideIndex;
    /**
     * True during the 2000 ms window after a first back press; a second press inside that window
     * leaves the guide.
     */
    private boolean backPressPending = false;

    /**
     * Resets the pending-back flag on the given instance and always returns false, whatever the
     * flag held before.
     */
    static boolean clearBackPressPending(BaseGuideActivityNew bgan) {
        bgan.backPressPending = false;
        return false;
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setSwipeBackEnable(false);
        setContentView(R.layout.activity_new_guide);
        ButterKnife.bind(this);

        // The "GuideLineType" extra must be present, because every branch below calls equals on
        // lineType.
        lineType = getIntent().getStringExtra("GuideLineType");
        guideIndex = getIntent().getIntExtra("GuideIndex", 0);

        // "mine_boy" replaces the bound layout with a MineBoyGuideView built from two Rects,
        // "GuideRect1" for the first frame and "GuideRect2" for the gift frame.
        if (lineType.equals("mine_boy")) {
            // Clearing rootView detaches ivFrame, ivCircle and the other bound views, so the
            // MineBoyGuideView added later is the only content.
            rootView.removeAllViews();

            Rect frameRect = getIntent().getParcelableExtra("GuideRect1");
            Rect frame2Rect = getIntent().getParcelableExtra("GuideRect2");
            // A zero height in either Rect would make the width/height divisions below infinite or
            // NaN, so the screen closes at once instead.
            if (0 == frameRect.height() || 0 == frame2Rect.height()) {
                finish();
                return;
            }

            MineBoyGuideView guideView = new MineBoyGuideView(this);
            guideView.setOnMineBoyGuideListener(new MineBoyGuideExitListener(this));

            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) guideView.ivFrameMine.getLayoutParams();
            // The code treats aspectRatio as width over height, since the fitted height is
            // computed as width divided by it.
            float aspectRatio = ImageSizeUtil.getResourceAspectRatio(guideView.getContext(), R.drawable.yd_image_feiqiangzhi);
            float frameAspectRatio = (float) frameRect.width() / frameRect.height();
            // The image is fitted to the frame along the frame's longer axis. For example, a
            // 300x200 frame is wider than tall, so with aspect 2 the image is 300 wide and 150
            // high. A 200x400 frame with aspect 0.5 instead gets height 400 and width 200.
            int imageWidth = frameAspectRatio > 1 ? frameRect.width() : (int) ((float) frameRect.height() * aspectRatio);
            int imageHeight = frameAspectRatio > 1 ? (int) (frameRect.width() / aspectRatio) : frameRect.height();
            // Scaling by 1 leaves the fitted size unchanged here; the gift frame below uses 2.
            params.width = (int) ((float) imageWidth * 1f);
            params.height = (int) ((float) imageHeight * 1f);
            guideView.ivFrameMine.setLayoutParams(params);

            RelativeLayout.LayoutParams leftLayoutParams = (RelativeLayout.LayoutParams) guideView.ivLeft.getLayoutParams();
            // The strip ends where the frame image, centred horizontally on the Rect, begins. For
            // example, left 100, Rect width 300 and image width 360 give 100 - 30 = 70.
            leftLayoutParams.width = frameRect.left - (params.width - frameRect.width()) / 2;
            leftLayoutParams.height = RelativeLayout.LayoutParams.MATCH_PARENT;
            guideView.ivLeft.setLayoutParams(leftLayoutParams);

            RelativeLayout.LayoutParams topLayoutParams = (RelativeLayout.LayoutParams) guideView.ivTop.getLayoutParams();
            topLayoutParams.width = RelativeLayout.LayoutParams.MATCH_PARENT;
            // Here the whole extra height is subtracted, not half, so the image's top sits the
            // full difference above the Rect's top. For example, top 500, Rect height 200 and
            // image height 260 give 440.
            topLayoutParams.height = frameRect.top - (params.height - frameRect.height());
            guideView.ivTop.setLayoutParams(topLayoutParams);


            RelativeLayout.LayoutParams params2 = (RelativeLayout.LayoutParams) guideView.ivFrameGift.getLayoutParams();
            float aspectRatio2 = ImageSizeUtil.getResourceAspectRatio(guideView.getContext(), R.drawable.yd_image_feiqiangzhi2);
            float frameAspectRatio2 = (float) frame2Rect.width() / frame2Rect.height();
            int imageWidth2 = frameAspectRatio2 > 1 ? frame2Rect.width() : (int) ((float) frame2Rect.height() * aspectRatio2);
            int imageHeight2 = frameAspectRatio2 > 1 ? (int) (frame2Rect.width() / aspectRatio2) : frame2Rect.height();
            // The gift frame image is drawn at twice the fitted size, so it extends well beyond
            // frame2Rect on every side.
            params2.width = (int) ((float) imageWidth2 * 2f);
            params2.height = (int) ((float) imageHeight2 * 2f);
            guideView.ivFrameGift.setLayoutParams(params2);

            RelativeLayout.LayoutParams centerLayoutParams = (RelativeLayout.LayoutParams) guideView.ivCenter.getLayoutParams();
            // The centre strip fills the horizontal gap between the first frame image's right edge
            // and the centred left edge of the gift image. For example, frame2 left 600, extra
            // width 100, left strip 70 and first image 360 give 600 - 50 - 70 - 360 = 120.
            centerLayoutParams.width = frame2Rect.left - (params2.width - frame2Rect.width()) / 2 - leftLayoutParams.width - params.width;
            centerLayoutParams.height = RelativeLayout.LayoutParams.MATCH_PARENT;
            guideView.ivCenter.setLayoutParams(centerLayoutParams);

            RelativeLayout.LayoutParams giftLayoutParams = (RelativeLayout.LayoutParams) guideView.ivGiftTop.getLayoutParams();
            giftLayoutParams.width = RelativeLayout.LayoutParams.MATCH_PARENT;
            // Adding half of a negative height difference moves the top edge up by half the gift
            // image's extra height, which centres the gift image vertically on frame2Rect.
            giftLayoutParams.height = frame2Rect.top + (frame2Rect.height() - params2.height) / 2;

            guideView.ivGiftTop.setLayoutParams(giftLayoutParams);

            // On small screens, drop the top margin of ivMineGuide
            if (DeviceUtils.getScreenWidth(guideView.getContext()) < 500) {
                RelativeLayout.LayoutParams mineGuideLayoutParams = (RelativeLayout.LayoutParams) guideView.ivMineGuide.getLayoutParams();
                mineGuideLayoutParams.topMargin = 0;
                guideView.ivMineGuide.setLayoutParams(mineGuideLayoutParams);
            }

            // The preference key joins "mineBiyGuideShowed" with the current user's id, so the
            // shown flag is kept per user.
            rootView.addView(guideView);
            String userId = UserManager.INSTANCE.getUser(this).userId;
            // Returning here skips the shared glow rotation at the end of onCreate; the ivCircle
            // it would spin was removed from rootView above.
            PreferenceUtils.put(guideView.getContext(), "mineBiyGuideShowed" + userId, true);
            return;
        }

        // Every remaining branch reads "GuideViewRect". Unlike "mine_boy", it gets no zero-height
        // check before its divisions.
        Rect frameRect = getIntent().getParcelableExtra("GuideViewRect");

        // The first "teach_building" step uses a fitted, 1.2x frame image centred on the Rect on
        // both axes.
        if (lineType.equals("teach_building") && guideIndex == 1) {
            ivFrame.setBackgroundResource(R.drawable.yd_image_jiaoxuelou);

            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) ivFrame.getLayoutParams();
            float aspectRatio = ImageSizeUtil.getResourceAspectRatio(this, R.drawable.yd_image_jiaoxuelou);
            float frameAspectRatio = (float) frameRect.width() / frameRect.height();
            int imageWidth = frameAspectRatio > 1 ? frameRect.width() : (int) ((float) frameRect.height() * aspectRatio);
            int imageHeight = frameAspectRatio > 1 ? (int) (frameRect.width() / aspectRatio) : frameRect.height();
            params.width = (int) ((float) imageWidth * 1.2f);
            params.height = (int) ((float) imageHeight * 1.2f);
            ivFrame.setLayoutParams(params);

            RelativeLayout.LayoutParams leftLayoutParams = (RelativeLayout.LayoutParams) ivLeft.getLayoutParams();
            leftLayoutParams.width = frameRect.left - (params.width - frameRect.width()) / 2;
            leftLayoutParams.height = RelativeLayout.LayoutParams.MATCH_PARENT;
            ivLeft.setLayoutParams(leftLayoutParams);

            RelativeLayout.LayoutParams topLayoutParams = (RelativeLayout.LayoutParams) ivTop.getLayoutParams();
            topLayoutParams.width = RelativeLayout.LayoutParams.MATCH_PARENT;
            // Halving the extra height centres the frame image vertically on the Rect. For
            // example, top 500, Rect height 200 and image height 240 give 480.
            topLayoutParams.height = frameRect.top - (params.height - frameRect.height()) / 2;
            ivTop.setLayoutParams(topLayoutParams);

            boolean landscape = DeviceUtils.isLandscape(this);
            guideDirection.setImageResource(R.drawable.yd_common_youshouzhi);
            RelativeLayout.LayoutParams directionLayoutParams = (RelativeLayout.LayoutParams) guideDirection.getLayoutParams();
            // The pointer is anchored to the frame's bottom-left corner. ALIGN_BOTTOM with a
            // negative bottom margin pushes it below the frame, and ALIGN_LEFT with a negative
            // left margin pushes it left.
            directionLayoutParams.addRule(RelativeLayout.ALIGN_LEFT, R.id.iv_frame);
            directionLayoutParams.addRule(RelativeLayout.ALIGN_BOTTOM, R.id.iv_frame);
            // The offset is half the frame image width in landscape and a quarter in portrait. For
            // example, a 360-wide image gives -180 in landscape and -90 in portrait on both axes.
            directionLayoutParams.setMargins(landscape ? -params.width / 2 : -params.width / 4, 0, 0, landscape ? -params.width / 2 : -params.width / 4);
            guideDirection.setLayoutParams(directionLayoutParams);

            // The pointer slides from its rest position to 0.3 of its width to the right and 0.3 ×
            // 0.779 ≈ 0.23 of its height upward, then back.
            startDirectionAnimation(0, 0.3f, 0, -0.3f);

            ivCircle.setVisibility(View.INVISIBLE);
            ivGuideText.setVisibility(View.GONE);
            tvGuideText.setVisibility(View.VISIBLE);
            tvGuideText.setText("~想学什么点什么~");
            // The text is placed below the pointer and flush with the frame's right edge. Its
            // margins scale with the frame image width; a 360-wide image gives a top margin of 180
            // and a right margin of 36.
            RelativeLayout.LayoutParams textLayoutParams = (RelativeLayout.LayoutParams) tvGuideText.getLayoutParams();
            textLayoutParams.addRule(RelativeLayout.BELOW, R.id.guide_direction);
            textLayoutParams.addRule(RelativeLayout.ALIGN_RIGHT, R.id.iv_frame);
            textLayoutParams.setMargins(0, (int) ((float) params.width * 0.5f), (int) ((float) params.width * 0.1f), 0);
            ivGuideText.setLayoutParams(textLayoutParams);
            tvGuideTitle.setVisibility(View.VISIBLE);
        } else if (lineType.equals("teach_building") && guideIndex == 2) {
            ivFrame.setBackgroundResource(R.drawable.yd_image_jiaoxuelou);
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) ivFrame.getLayoutParams();
            // This step scales the Rect itself by 1.4 on each axis without aspect fitting, so the
            // frame image keeps the Rect's proportions.
            params.width = (int) ((float) frameRect.width() * 1.4f);
            params.height = (int) ((float) frameRect.height() * 1.4f);
            ivFrame.setLayoutParams(params);

            RelativeLayout.LayoutParams leftLayoutParams = (RelativeLayout.LayoutParams) ivLeft.getLayoutParams();
            leftLayoutParams.width = frameRect.left - (params.width - frameRect.width()) / 2;
            leftLayoutParams.height = RelativeLayout.LayoutParams.MATCH_PARENT;
            ivLeft.setLayoutParams(leftLayoutParams);

            RelativeLayout.LayoutParams topLayoutParams = (RelativeLayout.LayoutParams) ivTop.getLayoutParams();
            topLayoutParams.width = RelativeLayout.LayoutParams.MATCH_PARENT;
            topLayoutParams.height = frameRect.top - (params.height - frameRect.height()) / 2;
            ivTop.setLayoutParams(topLayoutParams);

            guideDirection.setImageResource(R.drawable.yd_common_xiashouzhi);
            RelativeLayout.LayoutParams directionLayoutParams = (RelativeLayout.LayoutParams) guideDirection.getLayoutParams();
            // The pointer is pinned to the frame's top-left corner and pulled up and left by a
            // quarter of the frame image's width and height.
            directionLayoutParams.addRule(RelativeLayout.ALIGN_LEFT, R.id.iv_frame);
            directionLayoutParams.addRule(RelativeLayout.ALIGN_TOP, R.id.iv_frame);
            directionLayoutParams.setMargins(-params.width / 4, -params.height / 4, 0, 0);
            guideDirection.setLayoutParams(directionLayoutParams);

            // The pointer moves diagonally from -0.3 to 0.2 of its width and from -0.3 to 0.2 ×
            // 0.779 ≈ 0.16 of its height, that is, down and to the right.
            startDirectionAnimation(-0.3f, 0.2f, -0.3f, 0.2f);
            ivCircle.setVisibility(View.INVISIBLE);
            ivGuideText.setVisibility(View.GONE);
            tvGuideText.setVisibility(View.VISIBLE);
            tvGuideText.setText("~ 修炼GO GO GO ！~");
            RelativeLayout.LayoutParams textLayoutParams = (RelativeLayout.LayoutParams) tvGuideText.getLayoutParams();
            // The text sits above the pointer, right-aligned to the frame, lifted and inset by a
            // fifth of the frame image width.
            textLayoutParams.addRule(RelativeLayout.ABOVE, R.id.guide_direction);
            textLayoutParams.addRule(RelativeLayout.ALIGN_RIGHT, R.id.iv_frame);
            textLayoutParams.setMargins(0, 0, (int) ((float) params.width * 0.2f), (int) ((float) params.width * 0.2f));
            ivGuideText.setLayoutParams(textLayoutParams);
            tvGuideTitle.setVisibility(View.VISIBLE);
        } else if (lineType.equals("task") && guideIndex == 1) {
            ivFrame.setBackgroundResource(R.drawable.yd_image_nvshengyindao1);
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) ivFrame.getLayoutParams();
            float aspectRatio = ImageSizeUtil.getResourceAspectRatio(this, R.drawable.yd_image_nvshengyindao1);
            float frameAspectRatio = (float) frameRect.width() / frameRect.height();
            int imageWidth = frameAspectRatio > 1 ? frameRect.width() : (int) ((float) frameRect.height() * aspectRatio);
            int imageHeight = frameAspectRatio > 1 ? (int) (frameRect.width() / aspectRatio) : frameRect.height();
            params.width = (int) ((float) imageWidth * 1.2f);
            params.height = (int) ((float) imageHeight * 1.2f);
            ivFrame.setLayoutParams(params);

            RelativeLayout.LayoutParams leftLayoutParams = (RelativeLayout.LayoutParams) ivLeft.getLayoutParams();
            leftLayoutParams.width = frameRect.left - (params.width - frameRect.width()) / 2;
            leftLayoutParams.height = RelativeLayout.LayoutParams.MATCH_PARENT;
            ivLeft.setLayoutParams(leftLayoutParams);

            RelativeLayout.LayoutParams topLayoutParams = (RelativeLayout.LayoutParams) ivTop.getLayoutParams();
            topLayoutParams.width = RelativeLayout.LayoutParams.MATCH_PARENT;
            // As in "mine_boy", the whole extra height is subtracted here, not half, and the
            // glow's marginTop below builds on this value.
            topLayoutParams.height = frameRect.top - (params.height - frameRect.height());
            ivTop.setLayoutParams(topLayoutParams);

            guideDirection.setImageResource(R.drawable.yd_image_shouzhidianji);
            RelativeLayout.LayoutParams directionLayoutParams = (RelativeLayout.LayoutParams) guideDirection.getLayoutParams();
            // The pointer is pinned to the frame's bottom-right corner with no margins.
            directionLayoutParams.addRule(RelativeLayout.ALIGN_RIGHT, R.id.iv_frame);
            directionLayoutParams.addRule(RelativeLayout.ALIGN_BOTTOM, R.id.iv_frame);
            guideDirection.setLayoutParams(directionLayoutParams);

            // The pointer moves from 0.2 to -0.5 of its width and from 0.2 to -0.5 × 0.779 ≈ -0.39
            // of its height, toward the upper left.
            startDirectionAnimation(0.2f, -0.5f, 0.2f, -0.5f);

            ivCircle.setImageResource(R.drawable.yd_image_yindaoguang);
            RelativeLayout.LayoutParams yindaoLayoutParams = (RelativeLayout.LayoutParams) ivCircle.getLayoutParams();
            float aspectRatio2 = ImageSizeUtil.getResourceAspectRatio(this, R.drawable.yd_image_yindaoguang);
            float frameAspectRatio2 = (float) frameRect.width() / frameRect.height();
            // The glow is fitted on the opposite test to the frame. A frame taller than wide fixes
            // the glow's width to the frame image width; otherwise the glow's height is fixed to
            // the frame image height.
            int imageWidth2 = frameAspectRatio2 < 1 ? params.width : (int) ((float) params.height * aspectRatio2);
            int imageHeight2 = frameAspectRatio2 < 1 ? (int) (params.width / aspectRatio2) : params.height;
            yindaoLayoutParams.width = (int) ((float) imageWidth2 * 0.8f);
            yindaoLayoutParams.height = (int) ((float) imageHeight2 * 0.8f);
            // Adding half the size difference to the strip sizes centres the glow over the frame
            // image. For example, left strip 70, frame image 360 and glow 288 give 70 + 36 = 106.
            int marginLeft = leftLayoutParams.width + (params.width - yindaoLayoutParams.width) / 2;
            int marginTop = topLayoutParams.height + (params.height - yindaoLayoutParams.height) / 2;
            yindaoLayoutParams.setMargins(marginLeft, marginTop, 0, 0);
            ivCircle.setLayoutParams(yindaoLayoutParams);

            ivGuideText.setVisibility(View.GONE);

            // An extra image is added from code, pinned to the parent's bottom-left corner. Since
            // it is added last, it draws above the bound views.
            ImageView imageView = new ImageView(this);
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            imageView.setLayoutParams(layoutParams);
            imageView.setImageResource(R.drawable.yd_image_yindao1);
            rootView.addView(imageView);
        } else if (lineType.equals("mine") && guideIndex == 1) {
            ivFrame.setBackgroundResource(R.drawable.yd_image_nvshengyindao3);
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) ivFrame.getLayoutParams();
            float aspectRatio = ImageSizeUtil.getResourceAspectRatio(this, R.drawable.yd_image_nvshengyindao1);
            float frameAspectRatio = (float) frameRect.width() / frameRect.height();
            int imageWidth = frameAspectRatio > 1 ? frameRect.width() : (int) ((float) frameRect.height() * aspectRatio);
            int imageHeight = frameAspectRatio > 1 ? (int) (frameRect.width() / aspectRatio) : frameRect.height();
            params.width = (int) ((float) imageWidth * 1.2f);
            params.height = (int) ((float) imageHeight * 1.2f);
            ivFrame.setLayoutParams(params);

            RelativeLayout.LayoutParams leftLayoutParams = (RelativeLayout.LayoutParams) ivLeft.getLayoutParams();
            leftLayoutParams.width = frameRect.left - (params.width - frameRect.width()) / 2;
            leftLayoutParams.height = RelativeLayout.LayoutParams.MATCH_PARENT;
            ivLeft.setLayoutParams(leftLayoutParams);

            RelativeLayout.LayoutParams topLayoutParams = (RelativeLayout.LayoutParams) ivTop.getLayoutParams();
            topLayoutParams.width = RelativeLayout.LayoutParams.MATCH_PARENT;
            topLayoutParams.height = frameRect.top - (params.height - frameRect.height()) / 2;
            ivTop.setLayoutParams(topLayoutParams);

            guideDirection.setImageResource(R.drawable.yd_image_shouzhidianji3);
            RelativeLayout.LayoutParams directionLayoutParams = (RelativeLayout.LayoutParams) guideDirection.getLayoutParams();
            // The pointer gets no alignment rules, only absolute margins. Its left edge is at the
            // Rect's horizontal centre, and size[1] of the measured resource is taken off the
            // Rect's top to lift it above the frame.
            int[] size = ImageSizeUtil.getResourceImageSize(this, R.drawable.yd_image_shouzhidianji1);
            directionLayoutParams.setMargins(frameRect.centerX(), frameRect.top - size[1], 0, 0);
            guideDirection.setLayoutParams(directionLayoutParams);

            // The x range runs from 0.3 to 0, and the y range from -0.3 to -0 × 0.779 = 0. The
            // pointer therefore slides left and down to its rest position on each forward leg.
            startDirectionAnimation(0.3f, -0, -0.3f, -0);
            ivCircle.setImageResource(R.drawable.yd_image_yindaoguang);
            RelativeLayout.LayoutParams yindaoLayoutParams = (RelativeLayout.LayoutParams) ivCircle.getLayoutParams();
            float aspectRatio2 = ImageSizeUtil.getResourceAspectRatio(this, R.drawable.yd_image_yindaoguang);
            float frameAspectRatio2 = (float) frameRect.width() / frameRect.height();
            int imageWidth2 = frameAspectRatio2 < 1 ? params.width : (int) ((float) params.height * aspectRatio2);
            int imageHeight2 = frameAspectRatio2 < 1 ? (int) (params.width / aspectRatio2) : params.height;
            yindaoLayoutParams.width = (int) ((float) imageWidth2 * 0.8f);
            yindaoLayoutParams.height = (int) ((float) imageHeight2 * 0.8f);
            // The glow is centred as in the "task" step, then moved right by 5% of the frame image
            // width. For example, a 360-wide image adds 18.
            int marginLeft = leftLayoutParams.width + (params.width - yindaoLayoutParams.width) / 2 + (int) ((float) params.width * 0.05f);
            int marginTop = topLayoutParams.height + (params.height - yindaoLayoutParams.height) / 2;
            yindaoLayoutParams.setMargins(marginLeft, marginTop, 0, 0);
            ivCircle.setLayoutParams(yindaoLayoutParams);

            ivGuideText.setImageResource(R.drawable.nsyd_image_xiaowo);
            RelativeLayout.LayoutParams textLayoutParams = (RelativeLayout.LayoutParams) ivGuideText.getLayoutParams();
            // The caption image sits at the parent's bottom edge, right-aligned to the frame and
            // inset by 45% of the frame image width.
            textLayoutParams.addRule(RelativeLayout.ALIGN_RIGHT, R.id.iv_frame);
            textLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            textLayoutParams.setMargins(0, 0, (int) ((float) params.width * 0.45f), 0);
            ivGuideText.setLayoutParams(textLayoutParams);
        } else if (lineType.equals("mine") && guideIndex == 2) {
            ivFrame.setBackgroundResource(R.drawable.yd_image_nvshengyindao4);
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) ivFrame.getLayoutParams();
            float aspectRatio = ImageSizeUtil.getResourceAspectRatio(this, R.drawable.yd_image_nvshengyindao4);
            float frameAspectRatio = (float) frameRect.width() / frameRect.height();
            int imageWidth = frameAspectRatio > 1 ? frameRect.width() : (int) ((float) frameRect.height() * aspectRatio);
            int imageHeight = frameAspectRatio > 1 ? (int) (frameRect.width() / aspectRatio) : frameRect.height();
            // Width and height use different factors here, 0.6 and 1.3, so the frame image is
            // narrower and taller than the fitted shape.
            params.width = (int) ((float) imageWidth * 0.6f);
            params.height = (int) ((float) imageHeight * 1.3f);
            ivFrame.setLayoutParams(params);

            RelativeLayout.LayoutParams leftLayoutParams = (RelativeLayout.LayoutParams) ivLeft.getLayoutParams();
            leftLayoutParams.width = frameRect.left - (params.width - frameRect.width()) / 2;
            leftLayoutParams.height = RelativeLayout.LayoutParams.MATCH_PARENT;
            ivLeft.setLayoutParams(leftLayoutParams);

            RelativeLayout.LayoutParams topLayoutParams = (RelativeLayout.LayoutParams) ivTop.getLayoutParams();
            topLayoutParams.width = RelativeLayout.LayoutParams.MATCH_PARENT;
            topLayoutParams.height = frameRect.top - (params.height - frameRect.height()) / 2;
            ivTop.setLayoutParams(topLayoutParams);

            guideDirection.setImageResource(R.drawable.yd_image_shouzhidianji);
            RelativeLayout.LayoutParams directionLayoutParams = (RelativeLayout.LayoutParams) guideDirection.getLayoutParams();
            // The pointer sits just right of the frame and is aligned to its bottom edge.
            directionLayoutParams.addRule(RelativeLayout.RIGHT_OF, R.id.iv_frame);
            directionLayoutParams.addRule(RelativeLayout.ALIGN_BOTTOM, R.id.iv_frame);
            // The negative bottom margin pushes the pointer below the frame's bottom by 2.6 times
            // the top strip height. For example, a 100-high strip gives -260.
            directionLayoutParams.setMargins(0, 0, 0, (int) ((float) topLayoutParams.height * -2.6f));
            guideDirection.setLayoutParams(directionLayoutParams);

            // The pointer moves from -0.6 to -1 of its width and from -0.6 to -1 × 0.779 = -0.779
            // of its height, farther up and to the left.
            startDirectionAnimation(-0.6f, -1f, -0.6f, -1f);
            // This step does not configure ivCircle, yet the shared rotation at the end still
            // starts on it with its layout defaults.
            ivGuideText.setImageResource(R.drawable.nsyd_image_huanzhuang);
            RelativeLayout.LayoutParams textLayoutParams = (RelativeLayout.LayoutParams) ivGuideText.getLayoutParams();
            textLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            ivGuideText.setLayoutParams(textLayoutParams);
        } else if (lineType.equals("boyForceGuideEnd") && guideIndex == 1) {
            ivFrame.setBackgroundResource(R.drawable.yd_image_nanshengyindao1);
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) ivFrame.getLayoutParams();
            float aspectRatio = ImageSizeUtil.getResourceAspectRatio(this, R.drawable.yd_image_nanshengyindao1);
            float frameAspectRatio = (float) frameRect.width() / frameRect.height();
            int imageWidth = frameAspectRatio > 1 ? frameRect.width() : (int) ((float) frameRect.height() * aspectRatio);
            int imageHeight = frameAspectRatio > 1 ? (int) (frameRect.width() / aspectRatio) : frameRect.height();
            // The frame image is twice the fitted size, and with the top strip at zero height it
            // is not shifted down onto the Rect.
            params.width = (int) ((float) imageWidth * 2f);
            params.height = (int) ((float) imageHeight * 2f);
            ivFrame.setLayoutParams(params);

            RelativeLayout.LayoutParams leftLayoutParams = (RelativeLayout.LayoutParams) ivLeft.getLayoutParams();
            leftLayoutParams.width = frameRect.left - (params.width - frameRect.width()) / 2;
            leftLayoutParams.height = RelativeLayout.LayoutParams.MATCH_PARENT;
            ivLeft.setLayoutParams(leftLayoutParams);

            RelativeLayout.LayoutParams topLayoutParams = (RelativeLayout.LayoutParams) ivTop.getLayoutParams();
            topLayoutParams.width = RelativeLayout.LayoutParams.MATCH_PARENT;
            topLayoutParams.height = 0;
            ivTop.setLayoutParams(topLayoutParams);

            guideDirection.setImageResource(R.drawable.yd_image_shouzhidianji);
            RelativeLayout.LayoutParams directionLayoutParams = (RelativeLayout.LayoutParams) guideDirection.getLayoutParams();
            directionLayoutParams.addRule(RelativeLayout.ALIGN_RIGHT, R.id.iv_frame);
            directionLayoutParams.addRule(RelativeLayout.ALIGN_BOTTOM, R.id.iv_frame);
            // topLayoutParams.width holds the MATCH_PARENT constant -1, so this right margin works
            // out to (int) (-0.2) = 0.
            directionLayoutParams.setMargins(0, 0, (int) ((float) topLayoutParams.width * 0.2f), 0);
            guideDirection.setLayoutParams(directionLayoutParams);

            // The pointer moves from -0.4 to -0.8 of its width and from 0.8 to 0.5 × 0.779 ≈ 0.39
            // of its height.
            startDirectionAnimation(-0.4f, -0.8f, 0.8f, 0.5f);

            ivCircle.setImageResource(R.drawable.yd_image_dayindaoguang);
            RelativeLayout.LayoutParams yindaoLayoutParams = (RelativeLayout.LayoutParams) ivCircle.getLayoutParams();
            float aspectRatio2 = ImageSizeUtil.getResourceAspectRatio(this, R.drawable.yd_image_dayindaoguang);
            float frameAspectRatio2 = (float) frameRect.width() / frameRect.height();
            int imageWidth2 = frameAspectRatio2 < 1 ? params.width : (int) ((float) params.height * aspectRatio2);
            int imageHeight2 = frameAspectRatio2 < 1 ? (int) (params.width / aspectRatio2) : params.height;
            yindaoLayoutParams.width = (int) ((float) imageWidth2 * 1f);
            yindaoLayoutParams.height = (int) ((float) imageHeight2 * 1f);
            int marginLeft = leftLayoutParams.width + (params.width - yindaoLayoutParams.width) / 2;
            // With a zero-height top strip, the glow's top margin is only half the height
            // difference between the frame image and the glow.
            int marginTop = topLayoutParams.height + (params.height - yindaoLayoutParams.height) / 2;
            yindaoLayoutParams.setMargins(marginLeft, marginTop, 0, 0);
            ivCircle.setLayoutParams(yindaoLayoutParams);

            ivGuideText.setImageResource(R.drawable.novice_guidance_entry_game);
            RelativeLayout.LayoutParams textLayoutParams = (RelativeLayout.LayoutParams) ivGuideText.getLayoutParams();
            // The caption image sits below the frame, pushed right by 35% of the frame image width
            // and down by 30% of its height.
            textLayoutParams.addRule(RelativeLayout.BELOW, R.id.iv_frame);
            textLayoutParams.addRule(RelativeLayout.ALIGN_LEFT, R.id.iv_frame);
            textLayoutParams.setMargins((int) ((float) params.width * 0.35f), (int) ((float) params.height * 0.3f), 0, 0);
            ivGuideText.setLayoutParams(textLayoutParams);
        } else if (lineType.equals("yifa_chat") && guideIndex == 1) {
            ivFrame.setBackgroundResource(R.drawable.yd_image_nvshengyindao3);
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) ivFrame.getLayoutParams();
            float aspectRatio = ImageSizeUtil.getResourceAspectRatio(this, R.drawable.yd_image_nvshengyindao1);
            float frameAspectRatio = (float) frameRect.width() / frameRect.height();
            int imageWidth = frameAspectRatio > 1 ? frameRect.width() : (int) ((float) frameRect.height() * aspectRatio);
            int imageHeight = frameAspectRatio > 1 ? (int) (frameRect.width() / aspectRatio) : frameRect.height();
            params.width = (int) ((float) imageWidth * 1.2f);
            params.height = (int) ((float) imageHeight * 1.2f);
            ivFrame.setLayoutParams(params);

            RelativeLayout.LayoutParams leftLayoutParams = (RelativeLayout.LayoutParams) ivLeft.getLayoutParams();
            leftLayoutParams.width = frameRect.left - (params.width - frameRect.width()) / 2;
            leftLayoutParams.height = RelativeLayout.LayoutParams.MATCH_PARENT;
            ivLeft.setLayoutParams(leftLayoutParams);

            RelativeLayout.LayoutParams topLayoutParams = (RelativeLayout.LayoutParams) ivTop.getLayoutParams();
            topLayoutParams.width = RelativeLayout.LayoutParams.MATCH_PARENT;
            topLayoutParams.height = frameRect.top - (params.height - frameRect.height()) / 2;
            ivTop.setLayoutParams(topLayoutParams);

            guideDirection.setImageResource(R.drawable.yd_image_shouzhidianji3);
            RelativeLayout.LayoutParams directionLayoutParams = (RelativeLayout.LayoutParams) guideDirection.getLayoutParams();
            int[] size = ImageSizeUtil.getResourceImageSize(this, R.drawable.yd_image_shouzhidianji1);
            directionLayoutParams.setMargins(frameRect.centerX(), frameRect.top - size[1], 0, 0);
            guideDirection.setLayoutParams(directionLayoutParams);

            startDirectionAnimation(0.3f, -0, -0.3f, -0);
            ivCircle.setImageResource(R.drawable.yd_image_yindaoguang);
            RelativeLayout.LayoutParams yindaoLayoutParams = (RelativeLayout.LayoutParams) ivCircle.getLayoutParams();
            float aspectRatio2 = ImageSizeUtil.getResourceAspectRatio(this, R.drawable.yd_image_yindaoguang);
            float frameAspectRatio2 = (float) frameRect.width() / frameRect.height();
            int imageWidth2 = frameAspectRatio2 < 1 ? params.width : (int) ((float) params.height * aspectRatio2);
            int imageHeight2 = frameAspectRatio2 < 1 ? (int) (params.width / aspectRatio2) : params.height;
            yindaoLayoutParams.width = (int) ((float) imageWidth2 * 0.8f);
            yindaoLayoutParams.height = (int) ((float) imageHeight2 * 0.8f);
            int marginLeft = leftLayoutParams.width + (params.width - yindaoLayoutParams.width) / 2 + (int) ((float) params.width * 0.05f);
            int marginTop = topLayoutParams.height + (params.height - yindaoLayoutParams.height) / 2;
            yindaoLayoutParams.setMargins(marginLeft, marginTop, 0, 0);
            ivCircle.setLayoutParams(yindaoLayoutParams);

            ivGuideText.setImageResource(R.drawable.yd_image_liaotian);
            RelativeLayout.LayoutParams textLayoutParams = (RelativeLayout.LayoutParams) ivGuideText.getLayoutParams();
            textLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
            textLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            // The -50 dp left margin, converted to pixels, pulls the caption image partly past the
            // parent's left edge.
            textLayoutParams.setMargins(DensityUtils.dpToPx(this, -50), 0, 0, 0);
            ivGuideText.setLayoutParams(textLayoutParams);
        }

        // Any lineType and guideIndex pair that matches no branch still reaches this point and
        // shows the layout's default views with the spinning glow.
        RotateAnimation animation = new RotateAnimation(0, 360, RotateAnimation.RELATIVE_TO_SELF, 0.5f, RotateAnimation.RELATIVE_TO_SELF, 0.5f);
        animation.setInterpolator(new LinearInterpolator());
        // One full 360-degree turn every 3600 ms at constant speed, restarting without end, so the
        // glow spins at 100 degrees per second.
        animation.setDuration(3600);
        animation.setRepeatMode(RotateAnimation.RESTART);
        animation.setRepeatCount(RotateAnimation.INFINITE);
        ivCircle.startAnimation(animation);
    }

    /**
     * All four values are fractions of the pointer's own size. Only the final y value is scaled by
     * 0.779 before use; the starting y and both x values are used as given.
     */
    private void startDirectionAnimation(float fromXDelta, float toXDelta, float fromYDelta, float toYDelta) {
        TranslateAnimation directionAnimation = new TranslateAnimation(TranslateAnimation.RELATIVE_TO_SELF, fromXDelta,
                TranslateAnimation.RELATIVE_TO_SELF, toXDelta, TranslateAnimation.RELATIVE_TO_SELF, fromYDelta,
                TranslateAnimation.RELATIVE_TO_SELF, toYDelta * 0.779f);
        directionAnimation.setDuration(1000);
        directionAnimation.setInterpolator(new LinearInterpolator());
        // REVERSE with INFINITE repeats makes the pointer move back and forth between the two
        // points, each leg taking 1000 ms.
        directionAnimation.setRepeatMode(Animation.REVERSE);
        directionAnimation.setRepeatCount(Animation.INFINITE);
        guideDirection.startAnimation(directionAnimation);
    }

    /**
     * Tapping the root view closes the overlay and then posts a GuideClickEvent with the current
     * step. finish only schedules the close, so the post still runs.
     */
    @OnClick(R.id.root_view)
    void clickRootView() {
        exitGuide();

        EventBus.getDefault().post(new GuideClickEvent(guideIndex));
    }

    /**
     * overridePendingTransition must follow finish directly, so that the fade pair replaces the
     * default close transition.
     */
    protected final void exitGuide() {
        finish();
        overridePendingTransition(R.anim.fade_in_splash, R.anim.fade_out_splash);
    }

    /**
     * Uses the same fade pair as exitGuide, so exits through this hook match tap exits.
     */
    @Override
    public void setExitAnim() {
        overridePendingTransition(R.anim.fade_in_splash, R.anim.fade_out_splash);
    }

    @Override
    public void onBackPressed() {
        // On the first "task" step and the first "boyForceGuideEnd" step, back presses are
        // ignored, so only a tap closes the guide.
        if ((lineType.equals("task") && guideIndex == 1) || (lineType.equals("boyForceGuideEnd") && guideIndex == 1)) {
            // Back is ignored on these guide steps
        } else {
            // A second press within the 2000 ms window exits. For steps other than 1,
            // GuideManager.markGroupDone is called with the line type before the normal back
            // handling.
            if (backPressPending) {
                if (guideIndex != 1) {
                    GuideManager.markGroupDone(getApplicationContext(), lineType);
                }
                super.onBackPressed();
            } else {
                // The first press only arms the flag and shows a toast asking for a second press.
                // A Handler created here, on the UI thread, clears the flag after 2000 ms, so the
                // flag is only ever changed on that thread.
                backPressPending = true;
                ErrorToaster.INSTANCE.show("再按一次退出引导页");
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        backPressPending = false;
                    }
                }, 2000);
            }
        }
    }
}
