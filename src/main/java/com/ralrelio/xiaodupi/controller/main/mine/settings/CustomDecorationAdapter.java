/*
 * Shows a list of shop decorations of four types: face, avatar, bubble and background. Each row
 * has an image, a name, a price with an optional struck-through original, VIP and new flags, a
 * limited-time countdown and a buy or use button. getItemViewType picks the small layout for face
 * and avatar and the big one for bubble and background. onCreateViewHolder then builds the row,
 * convert does a full bind, and the payload path of onBindViewHolder refreshes only price, flags
 * and button. The nested holder owns a CountdownManager that the limit-buy code starts; window
 * attach and detach restart and stop it.
 */
package com.ralrelio.xiaodupi.controller.main.mine.settings;

import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.StrikethroughSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralrelio.component.base.model.user.HomeDecorationItem;
import com.ralrelio.component.base.widget.button.ScaleButton;
import unnamed.R;
import com.ralrelio.xiaodupi.view.CustomConstrainsLayout;

import java.text.ParseException;
import java.util.Date;
import java.util.List;

import unnamed.CountdownManager;
import unnamed.DateFormatter;
import unnamed.DrawableLoadCallback;
import unnamed.ImageLoader;
import unnamed.SimpleCallback;
import unnamed.ServerTime;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public final class CustomDecorationAdapter extends BaseQuickAdapter {
    /**
     * Id of the decoration currently in use. bindBubbleButtonState compares it with each item id
     * to choose state 2. TextUtils.equals treats two nulls as equal, so a null usingId matches an
     * item whose id is null.
     */
    String usingId;

    CustomDecorationAdapter() {
        super(null);
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        BaseViewHolder viewHolder;
        // View types come from getItemViewType: 1 for face and avatar (small layout), 2 for bubble
        // and background (big layout). Any other type falls back to the base adapter's holder,
        // which convert then skips.
        if (viewType == 1) {
            viewHolder = new CustomDecorationItemViewHolder(parent, R.layout.item_decoration_small);
        } else if (viewType == 2) {
            viewHolder = new CustomDecorationItemViewHolder(parent, R.layout.item_decoration_big);
        } else {
            viewHolder = super.onCreateViewHolder(parent, viewType);
        }

        // Only holders of the nested type are linked to this adapter before being returned.
        if (viewHolder instanceof CustomDecorationItemViewHolder) {
            ((CustomDecorationItemViewHolder) viewHolder).setAdapter(this);
        }
        return viewHolder;
    }

    @Override
    protected void convert(BaseViewHolder viewHolder, Object item) {
        // The cast assumes every data item is a HomeDecorationItem; any other object fails here
        // with a ClassCastException.
        final HomeDecorationItem decorationItem = (HomeDecorationItem) item;
        if (viewHolder instanceof CustomDecorationItemViewHolder) {
            String imageUrl;
            // Avatars take their image from the extra payload, and an absent extra yields an empty
            // URL. Other types prefer the new small image when one is set. A face row (view type
            // 1) overrides that choice with the plain small image.
            if (TextUtils.equals(decorationItem.getType(), "avatar")) {
                imageUrl = decorationItem.getExtra() != null ? decorationItem.getExtra().getUrl() : "";
            } else {
                imageUrl = TextUtils.isEmpty(decorationItem.getNewSmallImage()) ? decorationItem.getSmallImage() : decorationItem.getNewSmallImage();
                if (getItemViewType(viewHolder.getAdapterPosition()) == 1) {
                    imageUrl = decorationItem.getSmallImage();
                }
            }

            final CustomDecorationItemViewHolder holder = (CustomDecorationItemViewHolder) viewHolder;
            // VIP items get a prefixed name in a gold tone, and others get the plain name in dark
            // text. Both branches set the color because recycled holders would otherwise keep the
            // previous row's color.
            if (decorationItem.getIsVip() == 1) {
                holder.tvName.setText("VIP·" + decorationItem.getName());
                holder.tvName.setTextColor(Color.parseColor("#FEBC4D"));
            } else {
                holder.tvName.setText(decorationItem.getName());
                holder.tvName.setTextColor(Color.parseColor("#393B5F"));
            }

            // The image is hidden when loading starts. In onLoaded it becomes visible only when a
            // non-empty URL is reported back.
            ImageLoader.with(holder.ivImage.getContext())
                        .load(imageUrl)
                        .drawableListener(new DrawableLoadCallback() {
                            @Override
                            public void onLoaded(Object model, String imageUrl) {
                                if (TextUtils.isEmpty(imageUrl)) {
                                    holder.ivImage.setVisibility(View.INVISIBLE);
                                } else {
                                    holder.ivImage.setVisibility(View.VISIBLE);
                                }
                            }

                            @Override
                            public void onStart() {
                                holder.ivImage.setVisibility(View.INVISIBLE);
                            }
                        })
                        .finishListener(new SimpleCallback() {
                            @Override
                            public void onReady() {
                                holder.ivImage.setVisibility(View.INVISIBLE);
                            }
                        })
                        .into(holder.ivImage);

            // These are the same three steps the payload path in onBindViewHolder runs, so changes
            // to one should be mirrored in the other.
            bindPrice(holder, decorationItem);
            bindFlags(holder, decorationItem);

            // Face items use the purchase-only rules of bindButtonState. The other three types
            // also get in-use and change states through bindBubbleButtonState.
            switch (decorationItem.getType()) {
                case "face":
                    bindButtonState(holder, decorationItem);
                    break;
                case "avatar":
                case "bubble":
                case "background":
                    bindBubbleButtonState(holder, decorationItem);
                    break;
                default:
                    throw new RuntimeException("wrong HomeDecorationItem type!");
            }
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position, List payloads) {
        BaseViewHolder viewHolder = (BaseViewHolder) holder;
        // A non-empty payload list means a partial update. Only a payload equal to
        // "payLoadsUpdateStatus" refreshes price, flags and button, and it leaves image and name
        // untouched. Any other payload is ignored, and the method still returns without a full
        // bind.
        if (payloads.size() > 0) {
            for (Object payload : payloads) {
                if (payload instanceof String && TextUtils.equals((String) payload, "payLoadsUpdateStatus")
                        && viewHolder instanceof CustomDecorationItemViewHolder) {
                    final HomeDecorationItem decorationItem = (HomeDecorationItem) getItem(position);
                    // A null item ends the whole update, so any later payloads in the list are
                    // skipped.
                    if (decorationItem == null) {
                        return;
                    }
                    bindPrice((CustomDecorationItemViewHolder) viewHolder, decorationItem);
                    bindFlags((CustomDecorationItemViewHolder) viewHolder, decorationItem);

                    switch (decorationItem.getType()) {
                        case "face":
                            bindButtonState((CustomDecorationItemViewHolder) viewHolder, decorationItem);
                            break;
                        case "avatar":
                        case "bubble":
                        case "background":
                            bindBubbleButtonState((CustomDecorationItemViewHolder) viewHolder, decorationItem);
                            break;
                        default:
                            throw new RuntimeException("wrong HomeDecorationItem type!");
                    }
                }
            }
            return;
        }

        // With no payloads the base adapter does a full bind, which reaches convert.
        super.onBindViewHolder(viewHolder, position, payloads);
    }

    /**
     * Each flag is VISIBLE only for the value 1 and GONE otherwise. updateLimitBuy then sets up
     * the limit-buy badge and its countdown.
     */
    private static void bindFlags(CustomDecorationItemViewHolder holder, HomeDecorationItem item) {
        holder.ivVip.setVisibility(item.getIsVip() == 1 ? View.VISIBLE : View.GONE);
        holder.ivNew.setVisibility(item.getIsNew() == 1 ? View.VISIBLE : View.GONE);
        holder.updateLimitBuy(item);
    }

    /**
     * The branches run in order. Id "0" shows no price. A VIP item with zero price shows "免费". A
     * zero-price or not-bought item shows its price. A bought paid item shows nothing. For coin
     * pricing with price "100" and current price "80", showPrice is true: tvPrice shows "80" and
     * tvDiscount shows "100" struck through. With current price "0" the text becomes "限免" and the
     * original is hidden. With equal prices, such as "50" and "50", only "50" shows.
     */
    private static void bindPrice(CustomDecorationItemViewHolder holder, HomeDecorationItem item) {
        if (TextUtils.equals(item.getId(), "0")) {
            holder.ivGold.setVisibility(View.GONE);
            holder.tvDiscount.setVisibility(View.GONE);
            holder.tvPrice.setText("");
        } else if (item.getIsVip() == 1 && item.isZeroPrice()) {
            holder.ivGold.setVisibility(View.GONE);
            holder.tvDiscount.setVisibility(View.GONE);
            holder.tvPrice.setText("免费");
        } else if (item.isZeroPrice() || item.getIsBought() != 1) {
            String priceString;
            String originalString;
            boolean showPrice;
            // RMB items hide the gold icon and prefix "¥". Coin items show the gold icon and the
            // bare current price.
            if (item.isRmbPay()) {
                holder.ivGold.setVisibility(View.GONE);
                showPrice = !TextUtils.equals(item.getRmbPrice(), item.getRmbCurrentPrice());
                if (showPrice && TextUtils.equals(item.getRmbCurrentPrice(), "0")) {
                    priceString = "¥限免";
                    showPrice = false;
                } else {
                    priceString = "¥" + item.getRmbCurrentPrice();
                }
                originalString = item.getRmbPrice();
            } else {
                holder.ivGold.setVisibility(View.VISIBLE);
                showPrice = !TextUtils.equals(item.getPrice(), item.getCurrentPrice());
                if (showPrice && TextUtils.equals(item.getCurrentPrice(), "0")) {
                    priceString = "限免";
                    showPrice = false;
                } else {
                    priceString = item.getCurrentPrice();
                }
                originalString = item.getPrice();
            }

            holder.tvPrice.setText(priceString);

            // The strikethrough covers the whole original string. The discount view is hidden
            // whenever prices match or the sale is free, so recycled rows never keep a stale
            // original price.
            if (showPrice) {
                holder.tvDiscount.setVisibility(View.VISIBLE);
                SpannableString spannableString = new SpannableString(originalString);
                spannableString.setSpan(new StrikethroughSpan(), 0, originalString.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                holder.tvDiscount.setText(spannableString);
            } else {
                holder.tvDiscount.setVisibility(View.GONE);
            }
        } else {
            holder.ivGold.setVisibility(View.GONE);
            holder.tvDiscount.setVisibility(View.GONE);
            holder.tvPrice.setText("");
        }
    }

    /**
     * Face rules run by priority. A crowd-funding URL gives 7, then bought gives 1, then an end
     * time already past gives 4, and anything else gives 0 (buy). Faces never get the in-use or
     * change states.
     */
    private static void bindButtonState(CustomDecorationItemViewHolder holder, HomeDecorationItem item) {
        if (!TextUtils.isEmpty(item.getCrowdFundingUrl())) {
            holder.setButtonState(7);
        } else if (item.getIsBought() == 1) {
            holder.setButtonState(1);
        } else if (!TextUtils.isEmpty(item.getEndDatetime()) && ServerTime.isDateBeforeNow(item.getEndDatetime())) {
            holder.setButtonState(4);
        } else {
            holder.setButtonState(0);
        }
    }

    /**
     * Priority order matters here. A crowd-funding URL wins over everything. Next comes the in-use
     * match with usingId, then zero-price items (5 for VIP, 6 otherwise), then bought items (3),
     * then an expired end time (4). All remaining cases give 0. For example, a bought item whose
     * sale has ended still shows 3, because the bought check comes first.
     */
    private void bindBubbleButtonState(CustomDecorationItemViewHolder holder, HomeDecorationItem item) {
        if (!TextUtils.isEmpty(item.getCrowdFundingUrl())) {
            holder.setButtonState(7);
        } else if (TextUtils.equals(item.getId(), this.usingId)) {
            holder.setButtonState(2);
        } else if (item.isZeroPrice()) { //VIP和默认
            if (item.getIsVip() == 1) {
                holder.setButtonState(5);
            } else {
                holder.setButtonState(6);
            }
        } else if (item.getIsBought() == 1) {
            holder.setButtonState(3);
        } else if (!TextUtils.isEmpty(item.getEndDatetime())) {
            if (ServerTime.isDateBeforeNow(item.getEndDatetime())) {
                holder.setButtonState(4);
            } else {
                holder.setButtonState(0);
            }
        } else {
            holder.setButtonState(0);
        }
    }

    @Override
    public int getItemViewType(int position) {
        int itemViewType;
        switch (((HomeDecorationItem) getItem(position)).getType()) {
            case "face":
            case "avatar":
                itemViewType = 1;
                break;
            case "bubble":
            case "background":
                itemViewType = 2;
                break;
            default:
                throw new RuntimeException("wrong HomeDecorationItem type!");
        }
        return itemViewType;
    }

    /**
     * The holder is an inner class rather than a static one, so onWindowAttached can call the
     * outer adapter's getItem. It keeps one CountdownManager for its whole lifetime, reuses it for
     * every item it is bound to, and receives its updates as the listener.
     */
    class CustomDecorationItemViewHolder extends BaseViewHolder implements CountdownManager.Listener, CustomConstrainsLayout.WindowChangeListener {
        @BindView(R.id.iv_image)
        ImageView ivImage;
        @BindView(R.id.iv_place_holder)
        ImageView ivPlaceHolder;
        @BindView(R.id.fl_limit_buy)
        FrameLayout flLimitBuy;
        @BindView(R.id.tv_limit_buy)
        TextView tvLimitBuy;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.iv_gold)
        ImageView ivGold;
        @BindView(R.id.tv_price)
        TextView tvPrice;
        @BindView(R.id.tv_discount)
        TextView tvDiscount;
        @BindView(R.id.btn_buy)
        ScaleButton btnBuy;
        @BindView(R.id.iv_new)
        ImageView ivNew;
        @BindView(R.id.iv_vip)
        ImageView ivVip;
        @BindView(R.id.iv_limit_end)
        ImageView ivLimitEnd;

        /**
         * Last value passed to setButtonState, including the 4 that onFinish sets when a countdown
         * ends.
         */
        int buttonState;
        private CountdownManager countDownTimer;
        private boolean isBigItem;

        public CustomDecorationItemViewHolder(final ViewGroup parent, final int layoutResId) {
            super(LayoutInflater.from(parent.getContext()).inflate(layoutResId, parent, false));
            // Big vs small is fixed from the layout at creation, and onTick/onFinish pick their
            // text format from it.
            this.isBigItem = layoutResId == R.layout.item_decoration_big;
            // Fills the annotated fields from itemView, so it must run before btnBuy is used
            // below.
            ButterKnife.bind(this, this.itemView);
            // Clicks on the buy button and the click area are registered by id with the base
            // holder instead of being handled in this class.
            addOnClickListener(R.id.btn_buy);
            addOnClickListener(R.id.view_click_area);

            countDownTimer = new CountdownManager();
            // Only a CustomConstrainsLayout root reports attach and detach. With any other root,
            // window changes never restart or stop the countdown.
            if (this.itemView instanceof CustomConstrainsLayout) {
                ((CustomConstrainsLayout) this.itemView).setOnWindowChangeListener(this);
            }

            this.btnBuy.setGrayOnDisabled(false);
        }

        /**
         * Maps a state code to the button's text, text color, scaling and background. States 0, 3,
         * 5, 6 and 7 keep scaling on, while 1, 2 and 4 turn it off. Codes outside 0 to 7 clear the
         * text and the background.
         */
        final void setButtonState(int buttonState) {
            this.buttonState = buttonState;
            switch (buttonState) {
                case 0: // buy
                    this.btnBuy.setText("购买");
                    this.btnBuy.setTextColor(Color.WHITE);
                    this.btnBuy.setScaleEnabled(true);
                    this.btnBuy.setBackgroundResource(R.drawable.ge_btn_goumaianniu);
                    break;
                case 1: // bought
                    this.btnBuy.setText("已购买");
                    this.btnBuy.setTextColor(Color.parseColor("#FFD252"));
                    this.btnBuy.setScaleEnabled(false);
                    this.btnBuy.setBackgroundResource(R.drawable.shape_custom_btn_yellow_stroke_bg);
                    break;
                case 2: // in use
                    this.btnBuy.setText("正在使用");
                    this.btnBuy.setTextColor(Color.parseColor("#FFD252"));
                    this.btnBuy.setScaleEnabled(false);
                    this.btnBuy.setBackgroundResource(R.drawable.shape_custom_btn_yellow_stroke_bg);
                    break;
                case 3: // change
                    this.btnBuy.setText("更换");
                    this.btnBuy.setTextColor(Color.WHITE);
                    this.btnBuy.setScaleEnabled(true);
                    this.btnBuy.setBackgroundResource(R.drawable.shape_custom_btn_change_bg);
                    break;
                case 4: // limited sale ended
                    this.btnBuy.setText("购买");
                    this.btnBuy.setTextColor(Color.WHITE);
                    this.btnBuy.setScaleEnabled(false);
                    this.btnBuy.setBackgroundResource(R.drawable.shape_custom_decoration_can_not_buy);
                    break;
                // There is no break here, so the VIP state shares the look of state 6.
                case 5: // VIP
                    //更换
                case 6: // default
                    //更换
                    this.btnBuy.setText("更换");
                    this.btnBuy.setTextColor(Color.WHITE);
                    this.btnBuy.setScaleEnabled(true);
                    this.btnBuy.setBackgroundResource(R.drawable.shape_custom_btn_change_bg);
                    break;
                case 7: // crowd funding
                    this.btnBuy.setText("求助好友中");
                    this.btnBuy.setTextColor(Color.WHITE);
                    this.btnBuy.setScaleEnabled(true);
                    this.btnBuy.setBackgroundResource(R.drawable.ge_btn_goumaianniu);
                    break;
                default:
                    this.btnBuy.setText("");
                    this.btnBuy.setScaleEnabled(false);
                    this.btnBuy.setBackgroundResource(0);
                    break;
            }
        }

        @Override
        protected BaseViewHolder setAdapter(BaseQuickAdapter adapter) {
            return super.setAdapter(adapter);
        }

        /**
         * ivLimitEnd is reset first so a recycled row does not keep the ended badge. With no end
         * time, the frame is hidden with INVISIBLE, which keeps its space. With an end time, a
         * bought item hides the text and stops the countdown. A past end time shows the badge on
         * big items or "已结束" on small ones. A future end time shows the remaining time and starts
         * the countdown.
         */
        public void updateLimitBuy(HomeDecorationItem decorationItem) {
            this.ivLimitEnd.setVisibility(View.GONE);
            if (!TextUtils.isEmpty(decorationItem.getEndDatetime())) {
                this.flLimitBuy.setVisibility(View.VISIBLE);

                if (decorationItem.getIsBought() == 1) {
                    this.tvLimitBuy.setVisibility(View.GONE);
                    this.tvLimitBuy.setText("");
                    this.countDownTimer.stop();
                } else {
                    if (ServerTime.isDateBeforeNow(decorationItem.getEndDatetime())) {
                        if (decorationItem.isBigItem()) {
                            this.tvLimitBuy.setVisibility(View.GONE);
                            this.ivLimitEnd.setVisibility(View.VISIBLE);
                        } else {
                            this.tvLimitBuy.setVisibility(View.VISIBLE);
                            this.tvLimitBuy.setText("已结束");
                        }
                    } else {
                        Date date = null;
                        try {
                            date = DateFormatter.timeFormat.parse(decorationItem.getEndDatetime());
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                        // Remaining time is the parsed end time minus server time. For example, an
                        // end 2 h 5 min 30 s ahead gives 7530000 ms. That value goes to TimeParts,
                        // whose hours, minutes and seconds fill the chosen format string.
                        long durationMillis = date.getTime() - ServerTime.getServerTime();
                        CountdownManager.TimeParts timeParts = new CountdownManager.TimeParts();
                        timeParts.setTotalMillis(durationMillis);
                        String format = this.tvLimitBuy.getContext().getResources().getString(decorationItem.isBigItem() ? R.string.custom_decoration_limit_time_count_down_big : R.string.custom_decoration_limit_time_count_down_small);
                        this.tvLimitBuy.setText(String.format(format,
                                timeParts.getHours(), timeParts.getMinutes(), timeParts.getSeconds()));
                        this.tvLimitBuy.setVisibility(View.VISIBLE);

                        // The text is set once before starting, so the row shows the time at once.
                        // This holder then receives the updates in onTick and onFinish.
                        countDownTimer.start(durationMillis, this);
                    }
                }
            } else {
                this.tvLimitBuy.setVisibility(View.INVISIBLE);
                this.flLimitBuy.setVisibility(View.INVISIBLE);
            }
        }

        @Override
        public void onTick(CountdownManager.TimeParts timeParts) {
            // Each tick is reformatted using the holder's big or small flag, which was fixed at
            // construction from the layout.
            String format = this.tvLimitBuy.getContext().getResources().getString(isBigItem ? R.string.custom_decoration_limit_time_count_down_big : R.string.custom_decoration_limit_time_count_down_small);
            this.tvLimitBuy.setText(String.format(format,
                    timeParts.getHours(), timeParts.getMinutes(), timeParts.getSeconds()));
        }

        @Override
        public void onFinish() {
            // When the countdown ends, the row switches to the same ended display that
            // updateLimitBuy uses. The button is then forced to state 4 without re-checking the
            // bought or in-use state.
            if (isBigItem) {
                this.tvLimitBuy.setVisibility(View.GONE);
                this.ivLimitEnd.setVisibility(View.VISIBLE);
            } else {
                this.tvLimitBuy.setVisibility(View.VISIBLE);
                this.tvLimitBuy.setText("已结束");
            }

            setButtonState(4);
        }

        @Override
        public void onWindowAttached() {
            // On reattach the limit-buy state is rebound, which recomputes the remaining time from
            // server time and restarts the countdown stopped on detach. A null item is skipped.
            HomeDecorationItem item = (HomeDecorationItem) CustomDecorationAdapter.this.getItem(getAdapterPosition());
            if (item != null) {
                updateLimitBuy(item);
            }
        }

        @Override
        public void onWindowDetached() {
            // Stops the countdown while the row is detached; onWindowAttached restarts it.
            countDownTimer.stop();
        }
    }
}
