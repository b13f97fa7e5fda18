/*
 * Shows one video page of a pager: a cover image over a TextureVideoView, like and comment counts,
 * a tip summary and buttons for liking, tipping and commenting. setData stores the PhotoItem that
 * later steps read. While attached, the view receives VideoPageChangeEvent from EventBus and
 * compares the event's page with its own Integer tag to start, pause or resume its video, or else
 * stop it. Player callbacks decide when the cover fades to reveal the video, when the video loops
 * and when the cover comes back after an error. Like and tip taps go to ItemActionListener, while
 * comment taps open PhotoCommentDialog through the hosting BaseActivity.
 */
package com.ralrelio.xiaodupi.controller.main.photo.view;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Rect;
import android.media.MediaPlayer;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnLongClick;

import com.ralrelio.xiaodupi.R;
import com.ralrelio.component.base.activity.BaseActivity;
import com.ralrelio.xiaodupi.controller.main.photo.PhotoVideo.videolist.widget.TextureVideoView;
import com.ralrelio.component.base.model.user.User;
import com.ralrelio.xiaodupi.model.event.VideoPageChangeEvent;
import com.ralrelio.xiaodupi.model.photo.PhotoItem;
import com.ralrelio.xiaodupi.utils.DPParticleSystem;
import com.ralrelio.component.base.widget.button.ScaleButton;
import com.ralrelio.component.base.widget.textView.XDPTextView;

import java.lang.ref.WeakReference;

import unnamed.ContactNameUtils;
import unnamed.VideoCacheHelper;
import unnamed.JsonConverter;
import unnamed.AppLogger;
import unnamed.ViewRectUtils;
import unnamed.ImageLoadUtils;
import de.greenrobot.event.EventBus;

/**
 * The view is its own video's MediaPlayerCallback; setupVideoView registers this instance, so the
 * player's prepare, info, completion and error events land in the overrides below.
 */
public class PhotoVideoItemView extends RelativeLayout implements
        TextureVideoView.MediaPlayerCallback {

    @BindView(R.id.video_view)
    TextureVideoView videoView;
    /**
     * Cover image drawn over the video; it is faded out once the first frame is shown and brought
     * back on error, on resume and on detach.
     */
    @BindView(R.id.iv_tumb)
    ImageView ivTumb;

    @BindView(R.id.btn_comment)
    ScaleButton btnComment;
    @BindView(R.id.tv_comment_num)
    XDPTextView tvCommentNum;
    @BindView(R.id.tv_introduce)
    XDPTextView tvIntroduce;
    @BindView(R.id.tv_gold)
    XDPTextView tvGold;
    @BindView(R.id.iv_praise)
    ImageView ivPraise;
    @BindView(R.id.tv_praise_num)
    XDPTextView tvPraiseNum;
    @BindView(R.id.view_tip)
    public PhotoVideoTipView viewTip;
    @BindView(R.id.root_view)
    RelativeLayout rootView;
    @BindView(R.id.rl_right)
    RelativeLayout rlRight;
    @BindView(R.id.btn_reward)
    ScaleButton btnReward;

    /**
     * Hosting activity, whose support FragmentManager shows both dialogs and which the particle
     * effect is built with; the constructor casts the context, so this view must be created with a
     * BaseActivity context or it throws ClassCastException.
     */
    private WeakReference<BaseActivity> activityRef;

    /**
     * One-shot reply target: setCommentToUser sets it and showCommentDialog copies it into the
     * dialog and clears it, so only the dialog opened right after carries the reply.
     */
    private User commentToUser;

    /**
     * Set by setData and read by startVideo, the click handlers and the comment dialog, so setData
     * must run before any page event or tap reaches this view.
     */
    private PhotoItem photoItem;

    /**
     * The fade animator last started by fadeOutView; resetView cancels it so an earlier fade stops
     * writing alpha before a new fade or a cover restore.
     */
    private ValueAnimator alphaAnimator;

    /**
     * Host callback for like and tip actions; it may stay null, and each call site checks for
     * that.
     */
    public ItemActionListener listener;

    public interface ItemActionListener {
        void onTipClicked(PhotoVideoItemView itemView);

        void onLikeChanged(PhotoVideoItemView itemView, boolean like);
    }

    /**
     * Created on the first like and reused, after reset, on later ones.
     */
    private DPParticleSystem particleSystem;

    public PhotoVideoItemView(Context context) {
        this(context, null);
    }

    public PhotoVideoItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PhotoVideoItemView(Context context, AttributeSet attrs,
                              int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.activityRef = new WeakReference<>((BaseActivity) context);
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflates into this view before ButterKnife.bind, since binding looks up the children by
        // id; setupVideoView in turn needs videoView already bound.
        inflater.inflate(R.layout.view_photo_video_item, this, true);
        ButterKnife.bind(this);

        setupVideoView();
    }

    private void setupVideoView() {
        videoView.setMediaPlayerCallback(this);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Registering only while attached means detached pages receive no page events.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Restores the cover before unregistering, so a view attached again starts from the cover
        // rather than a faded-out thumbnail.
        resetView(ivTumb);
        EventBus.getDefault().unregister(this);
    }

    public void setData(PhotoItem photoItem) {
        this.photoItem = photoItem;
        updatePraiseView(photoItem);
        updateCommentView(photoItem);
        updateRewardButton(photoItem.isFinishTip);

        tvIntroduce.setText(photoItem.content);
        // videoInfo must be non-null here, since coverImg is read without the check that
        // startVideo makes.
        ImageLoadUtils.loadImage(photoItem.videoInfo.coverImg, ivTumb,
                R.drawable.cosplay_item_black_bg);

        viewTip.setData(photoItem);
        // The tag must already hold this view's page index as an Integer, or unboxing a null tag
        // throws NullPointerException.
        if ((Integer) getTag() == 0) {
            // the item of page 0 starts playing right away
            onEvent(new VideoPageChangeEvent(0));
        }
    }

    /**
     * Opens the comment dialog with animation code 1000, after which showCommentDialog has
     * consumed the stored user.
     */
    public void setCommentToUser(User chatUserItem) {
        this.commentToUser = chatUserItem;
        showCommentDialog(1000);
    }

    public void updatePraiseView(PhotoItem itemData) {
        // Zero or negative counts are hidden with INVISIBLE, keeping their space. From 10000 up
        // the count shows thousands by integer division, so 12345 becomes "12k" while 9999 stays
        // "9999".
        tvPraiseNum.setVisibility(itemData.agreeNum > 0 ? VISIBLE : INVISIBLE);
        tvPraiseNum
                .setText(itemData.agreeNum >= 10000 ? itemData.agreeNum / 1000
                        + "k" : itemData.agreeNum + "");

        // Selection and color change only when they differ from the item, so an update that
        // follows a matching clickLike leaves the heart as it is.
        if (ivPraise.isSelected() != itemData.isLike) {
            ivPraise.setSelected(itemData.isLike);
            tvPraiseNum.setTextColor(getResources().getColor(
                    itemData.isLike ? R.color.photo_item_like_text_color
                            : R.color.white));
        }
    }

    public void updateCommentView(PhotoItem itemData) {
        // Same rules as the like count: hidden at zero, and 25600 comments display as "25k".
        tvCommentNum.setVisibility(itemData.commentNum > 0 ? VISIBLE : INVISIBLE);
        tvCommentNum
                .setText(itemData.commentNum >= 10000 ? itemData.commentNum / 1000
                        + "k" : itemData.commentNum + "");
    }

    public void updateRewardButton(boolean isFinishTip) {
        // The background marks whether tipping is finished; setData applies it from
        // photoItem.isFinishTip.
        btnReward.setBackgroundResource(isFinishTip ? R.drawable.sp_btn_dashanghui : R.drawable.sp_btn_dashang);
    }

    /**
     * Every attached item gets each page event: the item whose tag matches the event's page
     * pauses, resumes or starts, tested in that order, and every other item stops. Example: for
     * page 2, the view tagged 2 starts while views tagged 1 and 3 stop.
     */
    public void onEvent(final VideoPageChangeEvent event) {
        if (event.currentPage == (Integer) getTag()) {
            if (event.isPause) {
                pauseVideo();
            } else if (event.isResume) {
                // On resume the cover is shown at full opacity again before playback continues;
                // only showVideoFrame, called from the player callbacks, fades it away.
                ivTumb.setVisibility(VISIBLE);
                ivTumb.setAlpha(1.0f);
                resumeVideo();
            } else {
                startVideo();
            }
        } else {
            stopVideo();
        }
    }

    private void startVideo() {
        AppLogger.debug("startVideo");
        // Plays only when the item has a non-empty play URL and nothing is playing yet, so a
        // repeated start event does not reload the video.
        if (photoItem.videoInfo != null && !TextUtils.isEmpty(photoItem.videoInfo.playUrl)) {
            if (!videoView.isPlaying()) {
                // The path given to the view is whatever VideoCacheHelper returns for the play
                // URL.
                String filePath = VideoCacheHelper.getInstance(getContext()).getCachedUrl(photoItem.videoInfo.playUrl);
                videoView.setVideoPath(filePath);
                videoView.play();
            }
        }
    }

    private void stopVideo() {
        AppLogger.debug("stopVideo");
        // Stop, pause and resume each check the playing state first, so a repeated event does
        // nothing.
        if (videoView.isPlaying()) {
            videoView.stop();
        }
    }

    private void pauseVideo() {
        AppLogger.debug("pause");
        if (videoView.isPlaying()) {
            videoView.pause();
        }
    }

    private void resumeVideo() {
        AppLogger.debug("resumeVideo");
        if (!videoView.isPlaying()) {
            videoView.start();
        }
    }

    /**
     * Makes the video opaque and fades the cover out over it.
     */
    private void showVideoFrame() {
        videoView.setAlpha(1.0f);
        fadeOutView(ivTumb);
    }

    private void showCover() {
        // Brings the cover back at full opacity and hides the video surface by alpha.
        resetView(ivTumb);
        videoView.setAlpha(0f);
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        // MEDIA_INFO_VIDEO_RENDERING_START is only reported from API 17 (JELLY_BEAN_MR1), so older
        // devices reveal the video once it is prepared, while newer ones wait for onInfo to reveal
        // it at the first rendered frame.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1) {
            showVideoFrame();
            AppLogger.debug("onPrepared");
        }
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        AppLogger.debug("onCompletion");
        // Restarting on completion makes the video loop until a page event stops or pauses it.
        videoView.start();
    }

    @Override
    public void onBufferingUpdate(MediaPlayer mp, int percent) {
        AppLogger.debug("onBufferingUpdate");
    }

    @Override
    public void onVideoSizeChanged(MediaPlayer mp, int width, int height) {
        AppLogger.debug("onVideoSizeChanged");
    }

    @Override
    public boolean onInfo(MediaPlayer mp, int what, int extra) {
        boolean handled = false;
        // Only the first-frame notice is claimed as handled; any other info code returns false.
        if (what == MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START) {
            handled = true;
            showVideoFrame();
            AppLogger.debug("onInfo");
        }
        return handled;
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        AppLogger.debug("onError");
        // On any error the cover replaces the video, and true is returned to report the error as
        // handled.
        showCover();
        return true;
    }

    @OnClick(R.id.view_tip)
    void clickBtnShowReward() {
        // Opens the tipper list only when the item has tips, passing the item id as the dialog's
        // channelId.
        if (photoItem.tipNum > 0) {
            PhotoTipUserDialog tipUserDialog = new PhotoTipUserDialog();
            tipUserDialog.channelId = photoItem.itemId;
            tipUserDialog.show(activityRef.get().getSupportFragmentManager(), "photoTipUserDialog");
        }
    }

    @OnClick(R.id.iv_praise)
    void clickLike() {
        // Flips the heart and recolors the count locally before telling the listener; the numbers
        // themselves are not changed here but by a later updatePraiseView.
        ivPraise.setSelected(!ivPraise.isSelected());
        tvPraiseNum.setTextColor(getResources().getColor(
                ivPraise.isSelected() ? R.color.photo_item_like_text_color
                        : R.color.white));

        if (listener != null) {
            listener.onLikeChanged(this, ivPraise.isSelected());
        }

        // Particles play only when the new state is liked, not on unlike.
        if (ivPraise.isSelected()) {
            playLikeParticles();
        }
    }

    @OnClick(R.id.btn_reward)
    void clickTip() {
        if (listener != null) {
            listener.onTipClicked(this);
        }
    }

    @OnClick(R.id.btn_comment)
    void clickBtnComment() {
        showCommentDialog(0);
    }

    @OnClick(R.id.video_view)
    void clickVideoView() {
        // Tapping the video opens comments with the same animation code as the comment button.
        showCommentDialog(0);
    }

    @OnLongClick(R.id.video_view)
    boolean longClickVideoView() {
        if (listener != null) {
            // Long-pressing the video is another way to tip; returning true consumes the press so
            // the click handler does not also open the comment dialog.
            listener.onTipClicked(this);
        }
        return true;
    }

    @OnClick(R.id.ll_edit)
    void clickEdit() {
        // The edit row opens the same dialog with animation code 1003.
        showCommentDialog(1003);
    }

    /**
     * Builds a new PhotoCommentDialog on each call. A pending reply target adds a reply hint
     * around the name from ContactNameUtils.getRemarkOrDefault and a separate User made by a JSON
     * round-trip, and the field is then cleared. The item, this view and the animation code go to
     * bindPhotoItem before the dialog is shown.
     */
    private void showCommentDialog(int amination) {
        PhotoCommentDialog commentDialog = new PhotoCommentDialog();
        if (commentToUser != null) {
            String commentHit = "回复" + ContactNameUtils.getRemarkOrDefault(commentToUser.userId, commentToUser.username) + "：";
            commentDialog.replyHint = commentHit;
            commentDialog.replyUser = JsonConverter.Holder.INSTANCE.fromJson(commentToUser.toJson(),
                    User.class);
            commentToUser = null;
        }
        commentDialog.bindPhotoItem(photoItem, this, amination);
        commentDialog.show(activityRef.get().getSupportFragmentManager(),
                "photoVideoItamCommentDialog");
    }

    private void playLikeParticles() {
        // Posted to rootView, so the heart's rectangle is read and the particles started on a
        // later pass of the UI thread rather than inside the click.
        rootView.post(new Runnable() {

            @Override
            public void run() {
                Rect buttonRect = ViewRectUtils.getViewRect(ivPraise);
                if (particleSystem == null) {
                    particleSystem = new DPParticleSystem(
                            activityRef.get(),
                            R.drawable.photo_video_tip, rootView,
                            "photo_video_tip.xml");
                } else {
                    particleSystem.reset();
                }

                // The emitter sits at the heart's horizontal center, 10 px above its top; a rect
                // with left 100, right 160 and top 500 gives (130, 490).
                particleSystem
                        .setEmitterPosition(((buttonRect.left + buttonRect.right) / 2),
                                buttonRect.top - 10);

                particleSystem.start();
            }
        });
    }

    private void fadeOutView(final View view) {
        // After any running fade is cancelled, a 100 ms animation takes alpha from 1 to 0 and sets
        // the view GONE when it ends, so the hidden cover takes no layout space and no touches.
        resetView(view);
        alphaAnimator = ValueAnimator.ofFloat(1f, 0f);
        alphaAnimator.setDuration(100);
        alphaAnimator
                .addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

                    @Override
                    public void onAnimationUpdate(
                            ValueAnimator animation) {
                        view.setAlpha((float) animation
                                .getAnimatedValue());
                    }
                });

        alphaAnimator
                .addListener(new Animator.AnimatorListener() {

                    @Override
                    public void onAnimationStart(Animator animation) {

                    }

                    @Override
                    public void onAnimationRepeat(
                            Animator animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        view.setVisibility(GONE);
                    }

                    @Override
                    public void onAnimationCancel(
                            Animator animation) {

                    }
                });

        alphaAnimator.start();
    }

    private void resetView(View view) {
        // Makes the view visible and opaque, then cancels the shared animator and drops its update
        // listeners so it stops writing alpha.
        view.setVisibility(VISIBLE);
        view.setAlpha(1f);
        if (alphaAnimator != null) {
            alphaAnimator.cancel();
            alphaAnimator.removeAllUpdateListeners();
        }
    }

}
