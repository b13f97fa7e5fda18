/*
 * Abstract list-item view that shows one footprint entry: it inflates a shared layout, binds its
 * child views with ButterKnife and sizes the image area from the screen width once at
 * construction. bindItem copies a FootprintItem into the views, showing or hiding each optional
 * section (emoticon, photos, vote, board, link, voice, shared shop or friend, profile updates) so
 * a recycled view carries nothing over from its previous item. Subclasses lay out the photo grid
 * through setupPhotos, using the photos list and the sizes computed in initView. Click handlers
 * read the bound footprintItem, so bindItem must run before any click can be handled; like, vote
 * and emoticon actions go out through itemActionListener, while text expansion is stored back on
 * the item.
 */
package com.ralrelio.xiaodupi.controller.main.photo.footprint.view;

import android.support.v4.content.ContextCompat;
import unnamed.VoicePlayer;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralrelio.component.base.widget.button.ScaleButton;
import com.ralrelio.xiaodupi.R;
import com.ralrelio.xiaodupi.controller.main.chat.emoji.dialog.EmojiNoBuyDialog;
import com.ralrelio.xiaodupi.controller.main.mine.view.SignatureView;
import com.ralrelio.xiaodupi.controller.main.photo.contentView.AvatarUpdateView;
import com.ralrelio.xiaodupi.controller.main.photo.contentView.NicknameUpdateView;
import com.ralrelio.xiaodupi.controller.main.photo.contentView.SignatureUpdateView;
import com.ralrelio.xiaodupi.controller.main.photo.view.PhotoPublishLinkView;
import com.ralrelio.xiaodupi.controller.main.photo.view.PhotoRecommendFriendView;
import com.ralrelio.xiaodupi.controller.main.photo.view.PhotoShareEmojiShopView;
import com.ralrelio.xiaodupi.controller.main.photo.view.PhotoShareShopView;
import com.ralrelio.xiaodupi.controller.main.photo.view.PhotoVoteView;
import com.ralrelio.xiaodupi.controller.main.photo.view.association.PhotoAssociationView;
import com.ralrelio.xiaodupi.controller.main.photo.view.board.PhotoBoardView;
import com.ralrelio.xiaodupi.controller.main.photo.view.recording.RecordingPlayView;
import com.ralrelio.xiaodupi.controller.main.school.shop.MyShopActivity;
import com.ralrelio.xiaodupi.controller.main.school.shop.OtherShopActivity;
import com.ralrelio.xiaodupi.model.base.FootprintItem;
import com.ralrelio.xiaodupi.model.chat.CustomEmoticonEntity;
import com.ralrelio.xiaodupi.model.photo.Photo;
import com.ralrelio.xiaodupi.model.photo.PhotoPublishLink;
import com.ralrelio.xiaodupi.view.widget.TextViewEllipseEndFixed;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

import pl.droidsonroids.gif.GifImageView;

import unnamed.AudioPlayer;
import unnamed.DensityUtils;
import unnamed.DeviceUtils;
import unnamed.ImageLoader;
import unnamed.ImageRequestBuilder;
import unnamed.ListViewHolder;
import unnamed.UserManager;

public abstract class FootprintBaseItemView extends RelativeLayout {

    // Month index (0-11) to its Chinese numeral
    private static HashMap<Integer, String> chineseNumerals = new HashMap<>();

    static {
        chineseNumerals.put(0, "一");
        chineseNumerals.put(1, "二");
        chineseNumerals.put(2, "三");
        chineseNumerals.put(3, "四");
        chineseNumerals.put(4, "五");
        chineseNumerals.put(5, "六");
        chineseNumerals.put(6, "七");
        chineseNumerals.put(7, "八");
        chineseNumerals.put(8, "九");
        chineseNumerals.put(9, "十");
        chineseNumerals.put(10, "十一");
        chineseNumerals.put(11, "十二");
    }

    /**
     * Item from the last bindItem call; null before the first bind. The ellipsize callback checks
     * for null, but the click handlers dereference it directly and rely on a prior bind.
     */
    protected FootprintItem footprintItem;
    @BindView(R.id.tv_month)
    TextView tvMonth;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.separateLine)
    View separateLine;
    @BindView(R.id.tv_common_number)
    TextView tvCommonNumer;
    @BindView(R.id.ivLike)
    ImageView ivLike;
    @BindView(R.id.tv_like_number)
    TextView tvLikeNumber;
    @BindView(R.id.ll_local)
    LinearLayout localtionLL;
    @BindView(R.id.tv_local)
    TextView locationTV;
    @BindView(R.id.ll_get_gold)
    LinearLayout llGetGold;
    @BindView(R.id.tv_get_gold_right)
    TextView tvGetGoldRight;
    @BindView(R.id.tv_get_gold_left)
    TextView tvGetGoldLeft;
    @BindView(R.id.gold_view)
    RelativeLayout goldView;
    @BindView(R.id.tv_full_text)
    TextView tvFullText;
    @BindView(R.id.sentTopPhotoLayout)
    RelativeLayout sentTopPhotoLayout;
    @BindView(R.id.viewPlayRecording)
    RecordingPlayView viewPlayRecording;
    @BindView(R.id.board_view)
    PhotoBoardView boardView;

    @BindView(R.id.tv_content)
    TextViewEllipseEndFixed tvContent;
    @BindView(R.id.rl_iv_content)
    RelativeLayout rlIvContent;

    @BindView(R.id.voteView)
    public PhotoVoteView voteView;

    @BindView(R.id.signatureView)
    public SignatureView signatureView;

    @BindView(R.id.local_linkView)
    PhotoPublishLinkView linkView;

    @BindView(R.id.photoAssociationView)
    PhotoAssociationView photoAssociationView;

    @BindView(R.id.nicknameUpdateView)
    NicknameUpdateView nicknameUpdateView;
    @BindView(R.id.signatureUpdateView)
    SignatureUpdateView signatureUpdateView;
    @BindView(R.id.avatarUpdateView)
    AvatarUpdateView avatarUpdateView;

    @BindView(R.id.recommendFriendView)
    PhotoRecommendFriendView recommendFriendView;

    @BindView(R.id.emojiShopView)
    PhotoShareEmojiShopView emojiShopView;
    @BindView(R.id.shopView)
    PhotoShareShopView shopView;
    @BindView(R.id.emotionIV)
    GifImageView emotionIV;
    @BindView(R.id.emotionPlayBtn)
    ScaleButton emotionPlayBtn;

    protected int contentWidth;
    protected int contentHeight;
    protected int photoHeight;
    protected int thumbHeight;
    /**
     * The same LayoutParams object tvCommonNumer holds, so bindItem changes its left margin in
     * place without calling setLayoutParams again.
     */
    protected RelativeLayout.LayoutParams commentParams;
    /**
     * Fresh copy of item.photos made on each bind; setupPhotos in the subclass reads this list.
     */
    protected List<Photo> photos = new ArrayList<>();
    /**
     * Set to 3 and 2 in initView; only subclasses read them.
     */
    protected float spacingLarge;
    protected float spacingSmall;
    public OnStateChangeListener stateChangeListener;
    public OnItemClickListener itemClickListener;
    /**
     * Each click handler checks this for null before calling it, so leaving it unset just drops
     * like, vote and emoticon actions.
     */
    public OnItemActionListener itemActionListener;
    public OnItemLongClickListener longClickListener;

    /**
     * Adapter position passed to the latest bindItem call.
     */
    protected int position;
    protected Context context;

    public FootprintBaseItemView(Context context) {
        this(context, null);
    }

    /**
     * Passes a default style of 0 to the three-argument constructor.
     */
    private FootprintBaseItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * initView runs inside the constructor, so a subclass override of it executes before the
     * subclass's own field initializers have run.
     */
    public FootprintBaseItemView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        // The background is set before the layout is inflated; setBgRecourse does not depend on
        // any bound child view.
        setBgRecourse(R.drawable.xz_item_tankuangzhong);
        setClipChildren(false);
        setClipToPadding(false);
        initView();
    }

    /**
     * Inflates the shared layout into this view, binds the annotated fields, then derives the
     * image sizes used by subclasses and adjusts text sizes for narrow screens.
     */
    protected void initView() {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.list_item_footprint_base_item, this, true);
        // Must come after inflate, because every @BindView field refers to a child of the layout
        // just attached.
        ButterKnife.bind(this);
        setClipChildren(false);
        commentParams = (LayoutParams) tvCommonNumer.getLayoutParams();
        // Image area sizes are scaled from an 852 x 564 design
        contentWidth = DeviceUtils.getScreenWidth(context) - DensityUtils.dpToPx(context, DeviceUtils.isTablet(context) ? 150 : 130);
        // Example: a screen 1080 px wide at density 3 subtracts 390 px, giving contentWidth 690;
        // contentHeight = 690 / 852 * 564 = 456, photoHeight = 690 / 852 * 276 = 223, and
        // thumbHeight = 456 / 564 * 207 = 167, built from the already truncated contentHeight.
        contentHeight = (int) (contentWidth / 852.0f * 564.0f);
        photoHeight = (int) (contentWidth / 852.0f * 276.0f);
        thumbHeight = (int) (contentHeight / 564.0f * 207.0f);
        spacingLarge = 3.0f;
        spacingSmall = 2.0f;

        // Screens narrower than 700 px get smaller text, a fixed 50dp day column and a wider image
        // area.
        if (DeviceUtils.getScreenWidth(context) < 700) {
            tvGetGoldRight.setTextSize(TypedValue.COMPLEX_UNIT_SP, 9);
            RelativeLayout.LayoutParams layoutParams = (LayoutParams) tvTime.getLayoutParams();
            layoutParams.width = DensityUtils.dpToPx(context, 50);
            tvTime.setLayoutParams(layoutParams);
            tvTime.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
            // Only the width is recomputed here; contentHeight, photoHeight and thumbHeight keep
            // the values derived from the first width.
            contentWidth = DeviceUtils.getScreenWidth(context) - DensityUtils.dpToPx(context, 110);
            tvLikeNumber.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
            tvCommonNumer.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
        }
        // Fires when the text is truncated at the line limit. The flag stored on the item lets
        // later binds show the full-text button at once, without waiting for the text to ellipsize
        // again.
        tvContent.setEllipsizeListeners(new TextViewEllipseEndFixed.EllipsizeListener() {
            @Override
            public void onEllipsize() {
                if (footprintItem != null) {
                    footprintItem.isTextMore = true;
                }
                tvFullText.setVisibility(VISIBLE);
            }
        });
    }

    /**
     * Rebinds every section from the item; each branch sets visibility both ways because the view
     * may be recycled. item.photos must be non-null, since it is copied with new ArrayList.
     */
    public final void bindItem(FootprintItem item, int position, ListViewHolder.OnItemClickListener itemClickListener, ListViewHolder.OnScrollListener scrollListener) {
        tvContent.setEllipsize(TextUtils.TruncateAt.END);
        // Restores the expand state saved on the item by clickFullText: unlimited lines when open,
        // six lines otherwise, with the matching button label and arrow.
        if (item.isTextOpen) {
            tvContent.setMaxLines(Integer.MAX_VALUE);
            expandText();
        } else {
            tvContent.setMaxLines(6);
            collapseText();
        }
        this.position = position;
        this.footprintItem = item;
        // Clears the selection and colour first, so setLikeInfo (which changes the colour only
        // when the selection differs) starts from the unselected blue state.
        resetLikeColor();
        SpannableString content = new SpannableString(item.content);
        // An empty content string hides the text view completely instead of leaving an empty gap.
        if (content.toString().equals("")) {
            tvContent.setVisibility(GONE);
        } else {
            tvContent.setVisibility(VISIBLE);
            ListViewHolder.setClickableContent(getContext(), tvContent, content, itemClickListener, scrollListener);
        }
        // The 5dp left margin is applied only when a comment count is shown, so an empty count
        // leaves no spacing.
        if (item.getCommentNumStr().equals("")) {
            tvCommonNumer.setText("");
            commentParams.setMargins(0, 0, 0, 0);
        } else {
            tvCommonNumer.setText(item.getCommentNumStr());
            commentParams.setMargins(DensityUtils.dpToPx(context, 5), 0, 0, 0);
        }

        setLikeInfo(item);
        if (footprintItem.getEmoticonEntity() != null) {
            emotionIV.setVisibility(VISIBLE);
            // The image URL is the host, path and file name concatenated with no separator added;
            // the requested size comes from the entity's own width and height.
            ImageRequestBuilder emotionBuilder = ImageLoader.with(getContext()).url(footprintItem.getEmoticonEntity().getHost() + footprintItem.getEmoticonEntity().getPath() + footprintItem.getEmoticonEntity().getFileName());
            emotionBuilder.placeholderRes = R.drawable.default_image;
            emotionBuilder.setSize(footprintItem.getEmoticonEntity().getWidth(),
                    footprintItem.getEmoticonEntity().getHeight()).into(emotionIV);

            // The play button shows only when the emoticon has a non-empty voice URL.
            if (!TextUtils.isEmpty(footprintItem.getEmoticonEntity().getVoiceUrl())) {
                emotionPlayBtn.setVisibility(VISIBLE);
            } else {
                emotionPlayBtn.setVisibility(GONE);
            }
        } else {
            emotionPlayBtn.setVisibility(GONE);
            emotionIV.setVisibility(GONE);
        }

        photos = new ArrayList<>(item.photos);
        // setupPhotos is called only when there is at least one photo, so subclasses never lay out
        // an empty list.
        if (photos.size() > 0) {
            rlIvContent.setVisibility(VISIBLE);
            setupPhotos();
        } else {
            rlIvContent.setVisibility(GONE);
        }
        if (!TextUtils.isEmpty(item.location)) {
            locationTV.setText(item.location);
            localtionLL.setVisibility(VISIBLE);
        } else {
            localtionLL.setVisibility(GONE);
        }
        setTime(item);

        // When type is null this whole block is skipped, and the gold views keep whatever state
        // the previous bind left on this view.
        if (item.type != null) {
            // PHOTO items show only a tip amount, and only when it is positive. Every other type
            // shows the reward, with the label text and the grey or green colours chosen by
            // isAccept.
            if (item.type.equals(FootprintItem.PHOTO)) {
                tvGetGoldLeft.setVisibility(GONE);
                goldView.setBackgroundResource(R.drawable.yf_image_dupitang);
                tvGetGoldRight.setTextColor(Color.parseColor("#fbab59"));
                if (item.tipGold > 0) {
                    llGetGold.setVisibility(VISIBLE);
                    llGetGold.setBackgroundResource(0);
                    tvGetGoldRight.setText("" + item.tipGold);
                } else {
                    llGetGold.setVisibility(GONE);
                }
            } else {
                llGetGold.setVisibility(VISIBLE);
                tvGetGoldLeft.setVisibility(VISIBLE);
                if (item.isAccept) {
                    llGetGold.setBackgroundResource(R.drawable.home_work_offer_item_already_get_gold_bg);
                    tvGetGoldLeft.setText("赏金已发");
                    tvGetGoldLeft.setTextColor(Color.parseColor("#b4b5b6"));
                    goldView.setBackgroundResource(R.drawable.mall_gold_ball);
                    tvGetGoldRight.setText("" + item.reward);
                    tvGetGoldRight.setTextColor(Color.parseColor("#b4b5b6"));
                } else {
                    llGetGold.setBackgroundResource(R.drawable.home_work_offer_item_get_gold_bg);
                    tvGetGoldLeft.setText("悬赏金额");
                    tvGetGoldLeft.setTextColor(Color.parseColor("#76c829"));
                    goldView.setBackgroundResource(R.drawable.mall_gold_ball);
                    tvGetGoldRight.setText("" + item.reward);
                    tvGetGoldRight.setTextColor(Color.parseColor("#76c829"));
                }
            }
        }
        // Keeps the full-text button visible on rebind once the text has been seen to overflow.
        if (item.isTextMore) {
            tvFullText.setVisibility(VISIBLE);
        } else {
            tvFullText.setVisibility(GONE);
        }

        // The vote view is shown only when the item has no link attached, even if isHaveVote is
        // set.
        if (item.linkInfo == null && item.isHaveVote) {
            voteView.setVisibility(VISIBLE);
            voteView.setData(item);
        } else {
            voteView.setVisibility(GONE);
        }

        if (item.messageBoardInfo != null) {
            boardView.setVisibility(VISIBLE);
            boardView.setData(item.messageBoardInfo);
        } else {
            boardView.setVisibility(GONE);
        }

        if (item.linkInfo != null) {
            // Builds the link card from the item's title, URL and image, with an empty second
            // field, and adds the extra data when present.
            PhotoPublishLink photoLink = new PhotoPublishLink(item.linkInfo.title, "", item.linkInfo.url, item.linkInfo.image);
            if (item.linkExtra != null) {
                photoLink.setPhotoLinkExtra(item.linkExtra);
            }
            linkView.bindData(photoLink, item.contentId);
            linkView.setVisibility(VISIBLE);
        } else {
            linkView.setVisibility(GONE);
        }

        if (item.chatListHeaderAssModel != null) {
            photoAssociationView.setData(item.chatListHeaderAssModel);
            photoAssociationView.setVisibility(VISIBLE);
        } else {
            photoAssociationView.setVisibility(GONE);
        }

        if (item.voiceInfo != null) {
            viewPlayRecording.setVisibility(VISIBLE);
            viewPlayRecording.showRecording(item.voiceInfo.voiceUrl, Integer.valueOf(item.voiceInfo.duration), false);
        } else {
            viewPlayRecording.setVisibility(GONE);
        }
        if (item.voiceInfo != null) {
            viewPlayRecording.setVisibility(VISIBLE);
            viewPlayRecording.showRecording(item.voiceInfo.voiceUrl, Integer.valueOf(item.voiceInfo.duration), false);
        } else {
            viewPlayRecording.setVisibility(GONE);
        }

        // Each shared card needs both its own payload and a matching type string. Since the type
        // can equal only one of "store", "emotion" or "friend", at most one of the three cards is
        // visible.
        if (item.getShareInfo() != null && item.getShareInfo().getShopInfo() != null && TextUtils.equals(item.getShareInfo().getType(), "store")) {
            shopView.setShopData(item.getShareInfo().getShopInfo());
            shopView.setVisibility(VISIBLE);
        } else {
            shopView.setVisibility(GONE);
        }
        if (item.getShareInfo() != null && item.getShareInfo().getEmojiInfo() != null && TextUtils.equals(item.getShareInfo().getType(), "emotion")) {
            emojiShopView.setEmotionData(item.getShareInfo().getEmojiInfo());
            emojiShopView.setVisibility(VISIBLE);
        } else {
            emojiShopView.setVisibility(GONE);
        }

        if (item.getShareInfo() != null && item.getShareInfo().getFriend() != null && TextUtils.equals(item.getShareInfo().getType(), "friend")) {
            recommendFriendView.setData(item.getShareInfo());
            recommendFriendView.setVisibility(VISIBLE);
        } else {
            recommendFriendView.setVisibility(GONE);
        }

        // The same single-type rule applies to profile updates: "nickname", "sign" and "image"
        // select at most one of the three update views.
        if (item.getUpdateUserInfo() != null && TextUtils.equals(item.getUpdateUserInfo().getType(), "nickname")) {
            nicknameUpdateView.setData(item.getUpdateUserInfo());
            nicknameUpdateView.setVisibility(VISIBLE);
        } else {
            nicknameUpdateView.setVisibility(GONE);
        }

        if (item.getUpdateUserInfo() != null && TextUtils.equals(item.getUpdateUserInfo().getType(), "sign")) {
            signatureUpdateView.setData(item.getUpdateUserInfo());
            signatureUpdateView.setVisibility(VISIBLE);
        } else {
            signatureUpdateView.setVisibility(GONE);
        }

        if (item.getUpdateUserInfo() != null && TextUtils.equals(item.getUpdateUserInfo().getType(), "image")) {
            avatarUpdateView.setData(item.getUpdateUserInfo());
            avatarUpdateView.setVisibility(VISIBLE);
        } else {
            avatarUpdateView.setVisibility(GONE);
        }

        // The horizontal padding is reset to 10dp on every bind and the vertical padding is forced
        // to zero.
        int padding = getContext().getResources().getDimensionPixelSize(R.dimen.standard_10dp);
        setPadding(padding, 0, padding, 0);
        // Runs last so that a pinned item's hidden date labels override what setTime just showed.
        setPhotoTop(item);
    }

    public void setBgRecourse(int recourse) {
        setBackground(ContextCompat.getDrawable(getContext(), recourse));
    }

    public void setSeparateLineVisibility(int v) {
        separateLine.setVisibility(v);
    }

    /**
     * For a pinned item, shows the pinned banner and hides the day and month while keeping their
     * space. For other items, it leaves those labels as setTime set them.
     */
    public void setPhotoTop(FootprintItem item) {
        if (item.isTop) {
            sentTopPhotoLayout.setVisibility(VISIBLE);
            tvTime.setVisibility(INVISIBLE);
            tvMonth.setVisibility(INVISIBLE);
        } else {
            sentTopPhotoLayout.setVisibility(GONE);
        }
    }

    /**
     * setCompoundDrawables draws with the drawable's existing bounds, so the bounds are set to its
     * minimum size first.
     */
    private void collapseText() {
        Drawable drawable = getContext().getResources().getDrawable(R.drawable.yf_middle_jiantou_down);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        tvFullText.setText("全文");
        tvFullText.setCompoundDrawables(null, null, drawable, null);
    }

    private void expandText() {
        Drawable drawable = getContext().getResources().getDrawable(R.drawable.yf_middle_jiantou_up);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        tvFullText.setText("收起");
        tvFullText.setCompoundDrawables(null, null, drawable, null);
    }

    /**
     * The date appears only on the first item of a day that is not today; other items hide it but
     * keep its width. Example: 5 March gives Calendar.MONTH 2, so the month reads "03月" and the
     * day "05".
     */
    private void setTime(FootprintItem item) {
        if (!item.isToday && item.isFirstDay) {
            tvTime.setVisibility(VISIBLE);
            tvMonth.setVisibility(VISIBLE);
            Calendar cal = Calendar.getInstance();
            cal.setTime(item.time);
            String m = (cal.get(Calendar.MONTH) + 1) < 10 ? "0" + (cal.get(Calendar.MONTH) + 1) + "月" : (cal.get(Calendar.MONTH) + 1) + "月";
            int dayInt = cal.get(Calendar.DATE);
            String d = dayInt < 10 ? "0" + dayInt : String.valueOf(cal.get(Calendar.DATE));
            tvTime.setText(d);
            tvMonth.setText(m);
        } else {
            tvTime.setVisibility(INVISIBLE);
            tvMonth.setVisibility(INVISIBLE);
        }
        // Overrides the branch above: a today item always shows "今日" in the day slot and hides the
        // month, whatever isFirstDay says.
        if (item.isToday) {
            tvTime.setVisibility(VISIBLE);
            tvMonth.setVisibility(INVISIBLE);
            tvTime.setText("今日");
        }
    }

    protected void resetLikeColor() {
        ivLike.setSelected(false);
        tvLikeNumber.setTextColor(getResources().getColor(R.color.photo_item_text_color_blue));
    }

    /**
     * Counts of 10000 or more are shown in thousands with integer division, so 12345 becomes
     * "12k". Counts from 1 to 9999 are shown as is, and zero or less hides the number but keeps
     * its space.
     */
    public final void setLikeInfo(FootprintItem item) {
        tvLikeNumber.setVisibility(VISIBLE);
        if (item.agreeNum >= 10000) {
            tvLikeNumber.setText((item.agreeNum / 1000) + "k");
        } else if (item.agreeNum > 0) {
            tvLikeNumber.setText("" + item.agreeNum);
        } else {
            tvLikeNumber.setVisibility(INVISIBLE);
        }
        // The like colour changes only when the selection actually changes; after resetLikeColor
        // this means only liked items turn to the like colour.
        if (ivLike.isSelected() != item.isLike) {
            ivLike.setSelected(item.isLike);
            tvLikeNumber.setTextColor(getResources().getColor(R.color.photo_item_like_text_color));
        }
    }

    /**
     * Called from bindItem after photos has been replaced, and only when it is non-empty;
     * implementations lay out the photo area with contentWidth and the derived heights.
     */
    protected abstract void setupPhotos();

    /** Lets subclasses release the images they show. */
    protected void recycle() {
    }

    /**
     * Flips the like state locally right away, then reports the new state to the listener; the
     * count text is not changed here.
     */
    @OnClick(R.id.ivLike)
    void clickLike() {
        ivLike.setSelected(!ivLike.isSelected());
        if (ivLike.isSelected()) {
            tvLikeNumber.setTextColor(getResources().getColor(R.color.photo_item_like_text_color));
        } else {
            tvLikeNumber.setTextColor(Color.rgb(102, 200, 241));
        }
        if (null != itemActionListener) {
            itemActionListener.onLike(FootprintBaseItemView.this, ivLike.isSelected());
        }
    }

    /**
     * Same toggle as clickLike, triggered from the larger like area.
     */
    @OnClick(R.id.like_view)
    void clickLikeView() {
        ivLike.setSelected(!ivLike.isSelected());
        if (ivLike.isSelected()) {
            tvLikeNumber.setTextColor(getResources().getColor(R.color.photo_item_like_text_color));
        } else {
            tvLikeNumber.setTextColor(getResources().getColor(R.color.photo_item_text_color_blue));
        }
        if (null != itemActionListener) {
            itemActionListener.onLike(FootprintBaseItemView.this, ivLike.isSelected());
        }
    }


    @OnClick(R.id.iv_vote_one)
    void clickVoteOne() {
        if (null != itemActionListener) {
            itemActionListener.onVoteOne(this);
        }
    }

    @OnClick(R.id.iv_vote_two)
    void clickVoteTwo() {
        if (null != itemActionListener) {
            itemActionListener.onVoteTwo(this);
        }
    }

    /**
     * Only reachable while the emoticon image is visible, which bindItem allows only when the
     * entity is non-null. A non-zero store id means add; otherwise the current user's own emoticon
     * opens a dialog, and anyone else's is sent to buy.
     */
    @OnClick(R.id.emotionIV)
    void clickBuyOrAddEmotion() {
        if (footprintItem.getEmoticonEntity().getStoreId() != 0) {
            if (null != itemActionListener) {
                itemActionListener.onAddEmoticon(footprintItem.getEmoticonEntity());
            }
        } else {
            if (footprintItem.getEmoticonEntity().getStoreUid() == UserManager.INSTANCE.getUserIdLong(context)) {
                EmojiNoBuyDialog emojiNoBuyDialog = new EmojiNoBuyDialog(context);
                // The dialog is shown before bindEmoji fills it with the emoticon.
                emojiNoBuyDialog.show();
                emojiNoBuyDialog.bindEmoji(footprintItem.getEmoticonEntity());
            } else {
                if (null != itemActionListener) {
                    itemActionListener.onBuyEmoticon(footprintItem.getEmoticonEntity());
                }
            }
        }
    }

    @OnClick(R.id.emotionPlayBtn)
    void clickPlayVoice() {
        // The background is reset to the animation drawable on each callback before the cast. A
        // true result starts the animation; false stops it and restores the static play icon.
        VoicePlayer.getInstance().playFromUrl(footprintItem.getEmoticonEntity().getVoiceUrl(), context, new VoicePlayer.PlaybackResultListener() {
            @Override
            public void onResult(boolean hasCompletely) {
                emotionPlayBtn.setBackgroundResource(R.drawable.animation_chat_emotion_voice);
                AnimationDrawable cursorAnimation = (AnimationDrawable) emotionPlayBtn.getBackground();
                if (hasCompletely) {
                    cursorAnimation.start();
                } else {
                    cursorAnimation.stop();
                    emotionPlayBtn.setBackgroundResource(R.drawable.talk_btn_bofangyuyinbiaoqing);
                }
            }
        });
    }

    /**
     * Toggles the item's stored expand flag, so the state survives when the view is rebound or
     * recycled.
     */
    @OnClick(R.id.tv_full_text)
    void clickFullText() {
        if (!footprintItem.isTextOpen) {
            footprintItem.isTextOpen = true;
            tvContent.setMaxLines(Integer.MAX_VALUE);
            expandText();
        } else {
            footprintItem.isTextOpen = false;
            tvContent.setMaxLines(6);
            collapseText();
        }
        tvContent.invalidate();
    }


    @OnClick(R.id.emojiShopView)
    void clickEmojiShop() {
        // Rechecks the share type so a click on the card acts only when the bound item really
        // shares an emotion.
        if (TextUtils.equals(footprintItem.getShareInfo().getType(), "emotion")) {
            emojiShopView.openEmojiStore(footprintItem.getShareInfo().getEmojiInfo());
        }
    }

    @OnClick(R.id.shopView)
    void clickShop() {
        if (TextUtils.equals(footprintItem.getShareInfo().getType(), "store")) {
            // Opens the owner's own shop screen when the current user id string equals the shop
            // uid, otherwise the other-shop screen, passing the shop id as "shopId".
            Intent intent = new Intent(context, UserManager.INSTANCE.getUserId(context).equals(footprintItem.getShareInfo().getShopInfo().getUid()) ? MyShopActivity.class : OtherShopActivity.class);
            intent.putExtra("shopId", footprintItem.getShareInfo().getShopInfo().getId());
            context.startActivity(intent);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(FootprintBaseItemView view, int pos, View clickView);
    }

    /**
     * Receives the actions the click handlers forward: the new like state, the two vote choices,
     * and add or buy requests for the shown emoticon.
     */
    public interface OnItemActionListener {
        void onLike(FootprintBaseItemView view, boolean isLike);

        void onAddEmoticon(CustomEmoticonEntity customEmotionEntitiy);

        void onBuyEmoticon(CustomEmoticonEntity customEmotionEntitiy);

        void onVoteOne(FootprintBaseItemView view);

        void onVoteTwo(FootprintBaseItemView view);
    }

    public interface OnItemLongClickListener {
        void onItemLongClick();
    }

    public interface OnStateChangeListener {
        void onStateChange();
    }

}
