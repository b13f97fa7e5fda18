/*
 * A RelativeLayout list item for a feed post. initViews inflates the shared layout, then each
 * content layout a subclass lists, then binds all views with ButterKnife and derives the item size
 * from the screen width. bindData copies a PhotoItem into the views: author, time, add-friend
 * state, likes, tips, location, egg, red envelope and comments. It also stores the item and
 * position that the click and long-press handlers later read. Those handlers forward user actions
 * to the ActionListener and OnLongClickTipListener set by the host, so bindData must run before
 * any of them fire.
 */
package com.ralrelio.xiaodupi.controller.main.photo.photoItemView;

import android.animation.Animator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralrelio.component.base.widget.RoundedAvatarView;
import com.ralrelio.xiaodupi.controller.main.photo.view.PhotoCommentView;
import com.ralrelio.xiaodupi.model.chat.CustomEmoticonEntity;
import com.ralrelio.xiaodupi.model.photo.PhotoItem;
import com.ralrelio.xiaodupi.view.widget.VipNameView;

import java.util.ArrayList;
import java.util.List;

import unnamed.BaseHttpClient;
import unnamed.ClientStyleHelper;
import unnamed.DateFormatter;
import unnamed.DensityUtil;
import unnamed.FriendApplyHelper;
import unnamed.ImageRequestBuilder;
import unnamed.ImageUtils;
import unnamed.ParticleAnimator;
import unnamed.PhotoItemListener;
import unnamed.PreferenceUtils;
import unnamed.R;
import unnamed.ScreenUtils;
import unnamed.SoundPlayer;
import unnamed.ToastUtils;
import unnamed.UserManager;

public class PhotoBaseItemView extends RelativeLayout implements View.OnLongClickListener {
    @BindView(R.id.rl_root) public RelativeLayout rlRoot;
    @BindView(R.id.ll_content) LinearLayout llContent;
    @BindView(R.id.iv_egg) public ImageView ivEgg;
    @BindView(R.id.rl_like_layout) RelativeLayout rlLikeLayout;
    @BindView(R.id.photo_item_like_icon) public ImageView ivLike;
    @BindView(R.id.photo_item_like_number) TextView tvLikeNumber;
    @BindView(R.id.photo_item_head_img) RoundedAvatarView roundedAvatarView;
    @BindView(R.id.tv_photo_item_comment_number) public TextView tvCommonNumer;
    @BindView(R.id.tv_user_name) public VipNameView tvUserName;
    @BindView(R.id.photo_introduce_view) TextView photoIntroduceView;
    @BindView(R.id.time_tv) TextView tvTime;
    @BindView(R.id.location_tv) TextView locationTV;
    @BindView(R.id.tv_got_gold) public TextView tvGetGoldRight;
    @BindView(R.id.iv_red_envelope) public ImageView ivRedEnvelope;
    @BindView(R.id.commont_view) PhotoCommentView commentView;
    @BindView(R.id.iv_add_friend) public ImageView ivAddFriend;

    public OnTipListener tipListener;
    public OnItemClickListener itemClickListener;
    /**
     * Receives like, share, head, egg and add-friend events. When it is null those events are
     * dropped after any local view change.
     */
    public ActionListener actionListener;
    private OnLongClickTipListener longClickTipListener;
    protected Context context;
    /**
     * Set once in initViews, before initSizes runs, and not recomputed when bindData is called.
     */
    protected int itemWidth;
    protected int itemHeight;

    protected int position;
    public PhotoItem photoItem;
    protected String voiceUrlCache = "";

    /**
     * Called from the constructor. Subclass layouts are inflated into the content area before
     * binding, so ButterKnife can find the subclass's views as well as the base ones.
     */
    protected void initViews() {
        LayoutInflater mInflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mInflater.inflate(R.layout.list_item_photo_base_item, this, true);
        List<Integer> layoutIds = getSubViewLayoutIdArray();
        if (layoutIds.size() > 0) {
            // Looked up by hand because the ButterKnife binding only happens after every content
            // layout has been inflated.
            llContent = findViewById(R.id.ll_content);
            for (Integer id : layoutIds) {
                mInflater.inflate(id, llContent, true);
            }
        }
        ButterKnife.bind(this);
        int screenWidth = ScreenUtils.getScreenWidth(context);
        // Screens under 700 px lose 105 dp. Large screens lose 140 dp from the width, which is
        // first scaled by 0.942 in compact style. Other screens lose 100 dp. For example, a 1080
        // px screen at density 3 gives 1080 - 300 = 780.
        if (screenWidth < 700) {
            itemWidth = ScreenUtils.getScreenWidth(context) - DensityUtil.dipToPx(context, 105);
        } else if (ScreenUtils.isLargeScreen(getContext())) {
            itemWidth = (int) ((ClientStyleHelper.isCompactStyle(context) ? 0.942f : 1.0f) * ScreenUtils.getScreenWidth(context)) - DensityUtil.dipToPx(context, 140);
        } else {
            itemWidth = ScreenUtils.getScreenWidth(context) - DensityUtil.dipToPx(context, 100);
        }
        // Keeps an 852:564 aspect ratio. A width of 780 gives (780 / 852) * 564 ≈ 516.3, which is
        // truncated to 516.
        itemHeight = (int) (((float)itemWidth / (float)852) * (float)564);
        initSizes();
    }

    /** Sizes that subclasses derive from itemWidth and itemHeight. */
    protected void initSizes() {
    }

    /** Lets subclasses release the images they show. */
    protected void recycleImages() {
    }

    protected List<Integer> getSubViewLayoutIdArray() {
        return new ArrayList<Integer>();
    }

    public PhotoBaseItemView(Context context) {
        this(context, null, 0);
    }

    public PhotoBaseItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initViews();
    }

    public void bindData(PhotoItem pi, int pos, PhotoItemListener.OnItemClickListener listener,
                         PhotoItemListener.OnScrollListener onScrollListener,String from) {
        this.position = pos;
        this.photoItem = pi;
        // Clears the like selection first, so that updateLikeNumber compares the new item against
        // a known unselected state instead of one left over from a previous binding.
        resetLikeState();
        roundedAvatarView.setAvatar(pi.user.avatarBorder, pi.user.avatarUrl, pi.user.mediaName, pi.user.mediaImage);
        // A non-empty remark is shown in place of the username.
        tvUserName.updateName(pi.user.vipLevel, TextUtils.isEmpty(pi.user.remark) ? pi.user.username : pi.user.remark, pi.user.gender,pi.user.relationName);
        if (photoItem.getIsShowTime()) {
            tvTime.setText(DateFormatter.formatTime(photoItem.time, getContext().getApplicationContext()));
        } else {
            tvTime.setText("");
        }
        // The signature and the add-friend button appear only in the "circle" source and only for
        // posts by other users.
        if (TextUtils.equals(from, "circle") && !TextUtils.equals(pi.user.userId, UserManager.INSTANCE.getUserId(getContext()))) {
            photoIntroduceView.setText(pi.user != null ? pi.user.sign : "");
            photoIntroduceView.setVisibility(View.VISIBLE);
            // Friends get no button. Users who were already invited see the other drawable with
            // the button disabled, so no second request can be sent.
            if (!pi.isFriend()) {
                ivAddFriend.setVisibility(View.VISIBLE);
            } else {
                ivAddFriend.setVisibility(View.GONE);
            }

            if (pi.isInvite()) {
                ivAddFriend.setImageResource(R.drawable.qe_btn_jiawanhaoyou);
                ivAddFriend.setEnabled(false);
            } else {
                ivAddFriend.setImageResource(R.drawable.qe_btn_jiahaoyou);
                ivAddFriend.setEnabled(true);
            }
        } else {
            photoIntroduceView.setVisibility(View.GONE);
            ivAddFriend.setVisibility(View.GONE);
        }
        tvCommonNumer.setText(pi.getCommentNumStr());
        updateLikeNumber(pi);
        // The tip amount is shown only when it is positive.
        if(pi.tipGold > 0) {
            tvGetGoldRight.setVisibility(View.VISIBLE);
            tvGetGoldRight.setText("" + pi.tipGold);
        } else {
            tvGetGoldRight.setVisibility(View.GONE);
        }
        if(!TextUtils.isEmpty(pi.location)) {
            locationTV.setText(pi.location);
            locationTV.setVisibility(VISIBLE);
        } else {
            locationTV.setVisibility(GONE);
        }

        ivEgg.setVisibility(GONE);
        // The egg is shown only when isEgg is set and eggType is non-empty. Its earlier GONE state
        // covers every other item.
        if(photoItem.isEgg && photoItem.eggType != null && !photoItem.eggType.equals("")) {
            double s = ScreenUtils.getScreenScale();
            double ss = ScreenUtils.isLargeScreen(getContext()) ? 0.16 : 0.2;
            // Square size is the screen scale times 0.2, or times 0.16 on large screens. A scale
            // of 1000 gives 200 or 160.
            int size = (int) (s * ss);
            // Each known egg type anchors the egg to a different edge with its own margins. An
            // unknown type keeps whatever layout params the view already has.
            if (photoItem.eggType.equals(PhotoItem.EGG_TYPE_1)) {
                RelativeLayout.LayoutParams p = new RelativeLayout.LayoutParams(size, size);
                p.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                p.setMargins(DensityUtil.dipToPx(context, 10),0,0, DensityUtil.dipToPx(context, 10));
                ivEgg.setLayoutParams(p);
            }
            if (photoItem.eggType.equals(PhotoItem.EGG_TYPE_2)) {
                RelativeLayout.LayoutParams p = new RelativeLayout.LayoutParams(size, size);
                p.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                p.setMargins(0, DensityUtil.dipToPx(context, 30),0,0);
                ivEgg.setLayoutParams(p);
            }
            if (photoItem.eggType.equals(PhotoItem.EGG_TYPE_3)) {
                RelativeLayout.LayoutParams p = new RelativeLayout.LayoutParams(size, size);
                p.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                p.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                p.setMargins(0,0, DensityUtil.dipToPx(context, 40), DensityUtil.dipToPx(context, 5));
                ivEgg.setLayoutParams(p);
            }
            ivEgg.setVisibility(VISIBLE);
            ImageRequestBuilder eggRequest = ImageUtils.with(getContext()).fromUrl(photoItem.eggImage);
            eggRequest.placeholderRes = R.drawable.qe_imgae_bangbangtang;
            eggRequest.into(ivEgg);
        }

        if (photoItem.isHavePacket) {
            ivRedEnvelope.setVisibility(VISIBLE);
        } else {
            ivRedEnvelope.setVisibility(GONE);
        }

        // photoComments must be non-null here, since its size is read directly.
        if (photoItem.photoComments.size() > 0) {
            commentView.setVisibility(VISIBLE);
            commentView.setData(photoItem.photoComments);
        } else {
            commentView.setVisibility(GONE);
        }
    }


    protected void resetLikeState() {
        ivLike.setSelected(false);
        tvLikeNumber.setTextColor(getResources().getColor(R.color.photo_item_text_color_blue));
    }

    /**
     * 10000 or more is shown in whole thousands, so 12345 becomes "12k". Values from 1 to 9999 are
     * shown as they are. Zero or below hides the number while keeping its space. The text colour
     * is changed only when the like selection changes.
     */
    public final void updateLikeNumber(PhotoItem photoItem) {
        tvLikeNumber.setVisibility(View.VISIBLE);
        if (photoItem.agreeNum >= 10000) {
            tvLikeNumber.setText(photoItem.agreeNum / 1000 + "k");
        } else if (photoItem.agreeNum > 0) {
            tvLikeNumber.setText("" + photoItem.agreeNum);
        } else {
            tvLikeNumber.setVisibility(View.INVISIBLE);
        }
        if (ivLike.isSelected() != photoItem.isLike) {
            ivLike.setSelected(photoItem.isLike);
            tvLikeNumber.setTextColor(getResources().getColor(R.color.photo_item_like_text_color));
        }
    }

    /**
     * The root view gets the long-click handler only for a non-null listener. Passing null later
     * leaves the handler attached, but it then skips the callback.
     */
    public void setOnLongClickTipListener(OnLongClickTipListener longClickTipListener) {
        this.longClickTipListener = longClickTipListener;
        if (longClickTipListener != null) {
            this.rlRoot.setOnLongClickListener(this);
        }
    }

    @Override
    public boolean onLongClick(View v) {
        if (photoItem.tipGoldList.size() == 0) {
            photoItem.tipGoldList.add(1);
            photoItem.tipGoldList.add(3);
            photoItem.tipGoldList.add(5);
        }
        if (photoItem.isFinishTip) {
            Toast.makeText(getContext(), "小主已经打赏过该帖了~", Toast.LENGTH_SHORT).show();
            return true;
        }
        if (photoItem.isMine){
            Toast.makeText(getContext(), "自己的帖子还是让朋友来打赏吧~", Toast.LENGTH_SHORT).show();
            return true;
        }

        // With no stored preference the required level is 0, so any user whose first level entry
        // is 0 or higher passes this check.
        final int level = PreferenceUtils.get(getContext(), "TipPhotoLevel", 0);
        if (UserManager.INSTANCE.getUser(getContext()).levelMapChange.levelExps.get(0).level < level) {
            Toast.makeText(getContext(), "到达" + level + "级才能解锁打赏功能哦~", Toast.LENGTH_SHORT).show();
            return true;
        }
        if (photoItem.isTipEnough) {
            Toast.makeText(getContext(), getContext().getString(R.string.dialog_enough), Toast.LENGTH_SHORT).show();
            return true;
        }
        if (longClickTipListener != null) {
            longClickTipListener.onTipGold();
        }
        return true;
    }

    @OnClick(R.id.photo_item_like_icon)
    void clickLike() {
        ivLike.setSelected(!ivLike.isSelected());
        if (ivLike.isSelected()) {
            tvLikeNumber.setTextColor(getResources().getColor(R.color.photo_item_like_text_color));
        } else {
            tvLikeNumber.setTextColor(getResources().getColor(R.color.photo_item_text_color_blue));
        }
        if (actionListener != null) {
            actionListener.onLike(this, ivLike.isSelected());
        }
    }

    @OnClick(R.id.iv_item_share)
    void clickShare() {
        if (actionListener != null) {
            actionListener.onShare(this);
        }
    }

    @OnClick(R.id.photo_item_head_img)
    void clickHead() {
        if (actionListener != null) {
            actionListener.onHeadClick(this);
        }
    }
    @OnClick(R.id.iv_egg)
    public void clickEgg() {
        final RelativeLayout.LayoutParams lp= (RelativeLayout.LayoutParams) ivEgg.getLayoutParams();
        if (photoItem.eggType.equals(PhotoItem.EGG_TYPE_1)) {
            animateEggMargins(lp, (rlRoot.getWidth()/2 - ivEgg.getWidth()/2), lp.topMargin, lp.rightMargin, (rlRoot.getHeight()/2 - ivEgg.getHeight()/2));
        }
        if (photoItem.eggType.equals(PhotoItem.EGG_TYPE_2)) {
            animateEggMargins(lp, lp.leftMargin, (rlRoot.getHeight()/2 - ivEgg.getHeight()/2), (rlRoot.getWidth()/2 - ivEgg.getWidth()/2), lp.bottomMargin);
        }
        if (photoItem.eggType.equals(PhotoItem.EGG_TYPE_3)) {
            animateEggMargins(lp, lp.leftMargin, lp.topMargin, (rlRoot.getWidth()/2 - ivEgg.getWidth()/2), (rlRoot.getHeight()/2 - ivEgg.getHeight()/2));
        }
    }
    @OnClick(R.id.iv_add_friend)
    public void clickAddFriend() {
        if (photoItem == null || photoItem.user == null) {
            return;
        }
        final PhotoItem requestedItem = photoItem;
        FriendApplyHelper.getInstance().applyFriend(requestedItem.user.userId, new BaseHttpClient.Callback2() {
            @Override
            public void onResponse(Object obj, BaseHttpClient.RequestError error) {
                if (error == null) {
                    requestedItem.setInvite(true);
                    if (photoItem == requestedItem) {
                        ivAddFriend.setImageResource(R.drawable.qe_btn_jiawanhaoyou);
                        ivAddFriend.setEnabled(false);
                        if (actionListener != null) {
                            actionListener.onAddFriend(PhotoBaseItemView.this);
                        }
                    }
                } else {
                    // A failed request leaves the item and button unchanged and only shows the
                    // error message.
                    ToastUtils.INSTANCE.show(error.getMessage());
                }
            }
        });
    }
    public interface OnItemClickListener {
        void onPhotoClick(PhotoCommonItemView view, int clickType, View actionView);
    }

    public interface OnLongClickTipListener {
        void onTipGold();
    }
    public interface OnTipListener {
        void onPhotoLongClick();
    }

    /**
     * Only onHeadClick, onLike, onShare, onAddFriend and the two egg callbacks are invoked from
     * this class.
     */
    public interface ActionListener {
        void onCommentLike(PhotoBaseItemView baseItemView, boolean isSelected);
        void onEmoticonHead(CustomEmoticonEntity commonItemView);
        void onCommonHead(PhotoCommonItemView commonItemView);
        void onHeadClick(PhotoBaseItemView baseItemView);
        void onLike(PhotoBaseItemView baseItemView, boolean isSelected);
        void onEggAnimationStart(PhotoBaseItemView baseItemView);
        void onEggAnimationEnd(PhotoBaseItemView baseItemView);
        void onShare(PhotoBaseItemView baseItemView);
        void onCommonShare(PhotoCommonItemView commonItemView);
        void onEmoticonShare(CustomEmoticonEntity photoBaseItemView);
        void onAddFriend(PhotoBaseItemView baseItemView);
    }

    /**
     * Animates all four margins from their current values to the targets over 500 ms, reapplying
     * the layout params on every frame. The starting margins are captured first so they can be
     * restored afterwards.
     */
    private void animateEggMargins(final RelativeLayout.LayoutParams lp, int l, int t, int r, int b) {
        final int leftMargin = lp.leftMargin;
        final int topMargin = lp.topMargin;
        final int rightMargin = lp.rightMargin;
        final int bottomMargin = lp.bottomMargin;

        PropertyValuesHolder leftPVH = PropertyValuesHolder.ofInt("margin_left", leftMargin, l);
        PropertyValuesHolder topPVH = PropertyValuesHolder.ofInt("margin_top", topMargin, t);
        PropertyValuesHolder rightPVH = PropertyValuesHolder.ofInt("margin_right", rightMargin, r);
        PropertyValuesHolder bottomPVH = PropertyValuesHolder.ofInt("margin_bottom", bottomMargin, b);

        ValueAnimator animator = ValueAnimator.ofPropertyValuesHolder(leftPVH, topPVH, rightPVH, bottomPVH);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int left = (int) animation.getAnimatedValue("margin_left");
                int top = (int) animation.getAnimatedValue("margin_top");
                int right = (int) animation.getAnimatedValue("margin_right");
                int bottom = (int) animation.getAnimatedValue("margin_bottom");

                lp.setMargins(left, top, right, bottom);
                ivEgg.setLayoutParams(lp);
            }
        });
        animator.setDuration(500);
        animator.start();
        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // When the move ends, a sound plays and onEggAnimationStart is reported. After
                // ParticleAnimator.duration the egg's scale and alpha are reset to 1, it is
                // hidden, its original margins are restored and onEggAnimationEnd is reported.
                SoundPlayer.getInstance().playSound(context, R.raw.egg_bg);
                if (actionListener != null) {
                    actionListener.onEggAnimationStart(PhotoBaseItemView.this);
                }
                // Hide the egg and restore its original margins once the effect has played.
                ivEgg.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        ivEgg.setScaleX(1.0f);
                        ivEgg.setScaleY(1.0f);
                        ivEgg.setAlpha(1.0f);
                        ivEgg.setVisibility(GONE);
                        lp.setMargins(leftMargin, topMargin, rightMargin, bottomMargin);
                        ivEgg.setLayoutParams(lp);
                        if (actionListener != null) {
                            actionListener.onEggAnimationEnd(PhotoBaseItemView.this);
                        }
                    }
                }, ParticleAnimator.duration);
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
    }

    /**
     * Returns an empty string when the bound item has no emoticon entity. Like getPhotoItemId, it
     * needs bindData to have run first.
     */
    public String getVoiceUrl() {
        if (photoItem.getEmoticonEntity() != null) {
            return photoItem.getEmoticonEntity().getVoiceUrl();
        }
        return "";
    }

    public String getPhotoItemId() {
        return photoItem.getItemId();
    }
}
