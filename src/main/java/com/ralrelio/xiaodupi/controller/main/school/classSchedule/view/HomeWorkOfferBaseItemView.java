/*
 * Renders one homework-offer list item whose photo area a subclass fills through bindImages. The
 * constructor inflates the layout into this view and binds the child fields, then init derives the
 * item and image sizes from the screen width. setOfferItem then fills the child views from one
 * offer: text with highlighted #topic# segments and a six-line fold, author, comment count, likes,
 * photos and reward state. The fold flags live on the offer, so a reused view rebuilt for the same
 * offer shows the same fold. Taps on like, share and the avatar go to actionListener, while a tap
 * on the fold label toggles the fold in place.
 */
package com.ralrelio.xiaodupi.controller.main.school.classSchedule.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralrelio.component.base.widget.RoundedAvatarView;
import com.ralrelio.xiaodupi.model.photo.Photo;
import com.ralrelio.xiaodupi.model.schedule.HomeWorkOffer;
import com.ralrelio.xiaodupi.view.widget.TextViewEllipseEndFixed;
import com.ralrelio.xiaodupi.view.widget.VipNameView;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.MatchResult;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import unnamed.DensityUtil;
import unnamed.PhotoItemListener;
import unnamed.R;
import unnamed.ScreenUtils;

public abstract class HomeWorkOfferBaseItemView extends RelativeLayout {
    protected Context context;

    @BindView(2131495450)
    VipNameView tvUserName;
    @BindView(2131494904)
    RoundedAvatarView roundedAvatarView;

    @BindView(2131495329)
    TextView tvCommonNumer;
    @BindView(2131494193)
    public LinearLayout llGetGold;
    @BindView(2131495379)
    TextView tvGetGoldLeft;
    @BindView(2131495380)
    TextView tvGetGoldRight;

    @BindView(2131495375)
    TextView tvFullText;

    @BindView(2131495330)
    public TextViewEllipseEndFixed tvContent;

    @BindView(2131493955)
    public ImageView ivLike;
    @BindView(2131495414)
    TextView tvLikeNumber;
    @BindView(2131494785)
    RelativeLayout rlIvContent;

    @BindView(2131494791)
    RelativeLayout rlLike;

    @BindView(2131493781)
    ImageView ivAnswerStamp;
    /**
     * Holds the comment-count view's own LayoutParams object, so setting margins on it changes
     * that view's spacing directly.
     */
    protected LayoutParams commentNumParams;


    /**
     * Replaced with a fresh copy of offer.photos on each bind; subclasses read it in bindImages to
     * decide how many image views to show.
     */
    protected List<Photo> photos = new ArrayList<>();
    /**
     * The offer last passed to setOfferItem; clickFullText and the ellipsize callback write its
     * fold flags.
     */
    protected HomeWorkOffer offer;
    protected int position;
    /**
     * Usable content width in pixels: screen width minus a fixed dp inset, with a larger inset on
     * tablets.
     */
    protected int itemWidth;
    protected int imageAreaHeight;
    protected int smallImageHeight;
    protected int photoHeight;
    protected float imageRatioX;
    protected float imageRatioY;


    public HomeWorkOfferBaseItemView(Context context) {
        this(context, null);
    }

    private HomeWorkOfferBaseItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * init is called during construction, so a subclass override runs before that subclass's own
     * field initializers execute.
     */
    public HomeWorkOfferBaseItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        init();
    }

    /**
     * The layout must be inflated with attachToRoot true before ButterKnife.bind, because binding
     * looks the child views up inside this view.
     */
    protected void init() {
        //动态的inflate这个View
        ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.list_item_home_work_offer, this, true);
        ButterKnife.bind(this);
        commentNumParams = (LayoutParams) tvCommonNumer.getLayoutParams();

        itemWidth = ScreenUtils.getScreenWidth(context) - DensityUtil.dp2px(context, 87f);
        //照片部分的高度
        imageAreaHeight = (int) ((float) itemWidth / 852f * 564f);
        // The image heights scale with itemWidth: at itemWidth 852 px, imageAreaHeight is 564,
        // this is 276, and photoHeight below is 207.
        smallImageHeight = (int) ((float) itemWidth / 852f * 276f);
        photoHeight = (int) (imageAreaHeight / 564f * 207f);

        imageRatioX = 3f;
        imageRatioY = 2f;

        // Only itemWidth is recomputed here; the heights above keep the values derived from the
        // phone inset.
        if (ScreenUtils.isTablet(getContext())) {
            itemWidth = ScreenUtils.getScreenWidth(context) - DensityUtil.dp2px(context, 281f);
        }
    }

    /**
     * setCompoundDrawables draws a drawable using its existing bounds, so the bounds are set to
     * the drawable's minimum size first or the arrow would not show.
     */
    private void showFullTextLabel() {
        Drawable drawable = getContext().getResources().getDrawable(R.drawable.yf_middle_jiantou_down);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        tvFullText.setText("全文");
        tvFullText.setCompoundDrawables(null, null, drawable, null);
    }

    private void showCollapseLabel() {
        Drawable drawable = getContext().getResources().getDrawable(R.drawable.yf_middle_jiantou_up);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        tvFullText.setText("收起");
        tvFullText.setCompoundDrawables(null, null, drawable, null);
    }

    /**
     * Views are reused across offers, so each branch below sets visibility and text in both cases
     * rather than relying on the previous offer's state.
     */
    public final void setOfferItem(final HomeWorkOffer offer) {
        tvContent.setEllipsize(TextUtils.TruncateAt.END);
        // isTextOpen is the fold state stored on the offer: an open offer shows all lines with the
        // collapse label, a closed one shows six lines with the expand label.
        if (offer.isTextOpen) {
            tvContent.setMaxLines((Integer.MAX_VALUE));
            showCollapseLabel();
        } else {
            tvContent.setMaxLines(6);
            showFullTextLabel();
        }
        this.position = 0;
        this.offer = offer;
        // Clears the like highlight from the previous bind before updateLikes applies this offer's
        // state.
        resetLikeState();

        // Highlight #topic# segments
        Pattern p = Pattern.compile("#(.+)#");
        // The pattern is greedy, so in "a #x# b #y#" a single match runs from the first '#' to the
        // last one, and only one span is added.
        Matcher m = p.matcher(offer.content);

        SpannableString spanContent = new SpannableString(offer.content);
        while (m.find()) {
            MatchResult result = m.toMatchResult();
            spanContent.setSpan(new ForegroundColorSpan(Color.rgb(30, 84, 111)), result.start(), result.end(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        }
        // Empty content hides the text view entirely, so it takes no space.
        if (spanContent.toString().equals("")) {
            tvContent.setVisibility(GONE);
        } else {
            tvContent.setVisibility(VISIBLE);
            PhotoItemListener.setSpannableText(getContext(), tvContent, spanContent);
        }

        tvUserName.setNameWithGender(offer.user.vipLevel, offer.user.username, offer.user.gender);

        roundedAvatarView.setAvatar(offer.user.avatarBorder, offer.user.avatarUrl, offer.user.mediaName);

        // An empty count string also removes the 5 dp left margin, so no gap is left beside the
        // hidden number.
        if (offer.getCommentNumStr().equals("")) {
            tvCommonNumer.setText("");
            commentNumParams.setMargins(0, 0, 0, 0);
        } else {
            tvCommonNumer.setText(offer.getCommentNumStr());
            commentNumParams.setMargins(DensityUtil.dp2px(context, 5f), 0, 0, 0);
        }
        updateLikes(offer);

        // Photo views are bound only when the offer has at least one photo; otherwise the whole
        // image container is hidden.
        photos = new ArrayList<>(offer.photos);
        if (photos.size() > 0) {
            rlIvContent.setVisibility(VISIBLE);
            bindImages();
        } else {
            rlIvContent.setVisibility(GONE);
        }
        // isTextMore is set by the ellipsize callback below, so the label appears only once the
        // text has been seen to overflow.
        if (offer.isTextMore) {
            tvFullText.setVisibility(VISIBLE);
        } else {
            tvFullText.setVisibility(GONE);
        }

        if (offer.isTextMore) {
            tvFullText.setVisibility(VISIBLE);
        } else {
            tvFullText.setVisibility(GONE);
        }

        // The ellipsize listener is installed only on the first bind of a given offer, and the
        // flag is cleared here so that later binds skip it.
        if (offer.isFirstLoad) {
            offer.isFirstLoad = false;
            tvContent.setEllipsizeListeners(new TextViewEllipseEndFixed.EllipsizeListener() {
                @Override
                public void onEllipsize() {
                    // This writes to the offer bound at callback time, not the offer captured when
                    // the listener was installed.
                    HomeWorkOfferBaseItemView.this.offer.isTextMore = true;
                    tvFullText.setVisibility(VISIBLE);
                }
            });
        }

        // An accepted offer shows its reward in grey with the answer stamp; an open offer shows it
        // in green without the stamp.
        if (offer.isAccept) {
            llGetGold.setBackgroundResource(R.drawable.home_work_offer_item_already_get_gold_bg);
            tvGetGoldLeft.setText("赏金已发");
            tvGetGoldLeft.setTextColor(Color.parseColor("#b4b5b6"));
            tvGetGoldRight.setText(offer.reward + "");
            tvGetGoldRight.setTextColor(Color.parseColor("#b4b5b6"));
            ivAnswerStamp.setVisibility(VISIBLE);
        } else {
            llGetGold.setBackgroundResource(R.drawable.home_work_offer_item_get_gold_bg);
            tvGetGoldLeft.setText("悬赏金额");
            tvGetGoldLeft.setTextColor(Color.parseColor("#76c829"));
            tvGetGoldRight.setText(offer.reward + "");
            tvGetGoldRight.setTextColor(Color.parseColor("#76c829"));

            // INVISIBLE keeps the stamp's space in the layout, so the row does not shift between
            // the two states.
            ivAnswerStamp.setVisibility(INVISIBLE);
        }
    }

    /**
     * Counts of 10000 or more are shown in thousands, truncated: 12345 shows as "12k". Counts from
     * 1 to 9999 are shown as they are, and 0 or less hides the number while keeping its space.
     */
    public final void updateLikes(HomeWorkOffer offer) {
        tvLikeNumber.setVisibility(VISIBLE);
        if (offer.agreeNum >= 10000) {
            tvLikeNumber.setText((offer.agreeNum / 1000) + "k");
        } else if (offer.agreeNum > 0) {
            tvLikeNumber.setText(offer.agreeNum + "");
        } else {
            tvLikeNumber.setVisibility(INVISIBLE);
        }

        // The like icon is touched only when its selected state differs from offer.isLike.
        if (ivLike.isSelected() != offer.isLike) {
            ivLike.setSelected(offer.isLike);
            tvLikeNumber.setTextColor(getResources().getColor(R.color.photo_item_like_text_color));
        }
    }

    /**
     * Called from setOfferItem only when photos is non-empty, after resetLikeState has run.
     */
    protected abstract void bindImages();

    /**
     * Subclasses extend this to clear per-item resources, and it runs at the start of each bind.
     */
    protected void resetLikeState() {
        ivLike.setSelected(false);
        tvLikeNumber.setTextColor(getResources().getColor(R.color.photo_item_text_color));
    }

    /**
     * This toggles only the icon and text color; the offer's isLike and agreeNum are left
     * unchanged, and the new state goes to the listener.
     */
    @OnClick(2131493955)
    void clickLike() {
        ivLike.setSelected(!ivLike.isSelected());
        if (ivLike.isSelected()) {
            tvLikeNumber.setTextColor(getResources().getColor(R.color.photo_item_like_text_color));
        } else {
            tvLikeNumber.setTextColor(getResources().getColor(R.color.photo_item_text_color));
        }
        if (actionListener != null) actionListener.onLikeChanged(this, ivLike.isSelected());
    }

    @OnClick(2131495014)
    void clickShare() {
        if (actionListener != null) actionListener.onShare();
    }

    /**
     * Flips offer.isTextOpen so that a later setOfferItem on a reused view restores the same fold.
     */
    @OnClick(2131495375)
    void clickFullText() {
        if (!offer.isTextOpen) {
            offer.isTextOpen = true;
            tvContent.setMaxLines((Integer.MAX_VALUE));
            showCollapseLabel();
        } else {
            offer.isTextOpen = false;
            tvContent.setMaxLines(6);
            showFullTextLabel();
        }
        tvContent.invalidate();
    }

    @OnClick(2131494904)
    void clickHead() {
        if (actionListener != null) actionListener.onHeadClick();
    }

    /**
     * Both listeners may be null; each click handler checks for null before calling.
     */
    public PhotoClickListener photoClickListener;

    public ItemActionListener actionListener;

    /**
     * Receives the photo's position in the offer's photo list, taken from the tapped view's tag.
     */
    public interface PhotoClickListener {
        public void onPhotoClick(int index);
    }

    public interface ItemActionListener {
        void onLikeChanged(HomeWorkOfferBaseItemView view, boolean isLike);

        void onShare();

        void onHeadClick();
    }
}
