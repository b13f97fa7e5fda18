/*
 * Builds the shop screen header: a RelativeLayout that inflates its own layout, binds its child
 * views through ButterKnife, and sets up a grid of recommended mall items whose column count and
 * spacing depend on screen size. The constructor does all the sizing once. The host then calls
 * updateView with the shop state to switch between the owner and no-shop layouts, refresh the grid
 * and set the badges. Most click handlers start activities; the collection button and the first
 * bound grid item report back through the ShopHeaderListener registered with
 * setShopHeaderListener, and grid item clicks go to the ClothesClickListener.
 */
package com.ralrelio.xiaodupi.controller.main.school.shop.view;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralrelio.component.base.model.user.User;
import com.ralrelio.component.base.widget.RoundedAvatarView;
import com.ralrelio.component.base.widget.button.ScaleButton;
import com.ralrelio.xiaodupi.controller.main.chat.emoji.EmojiMineActivity;
import com.ralrelio.xiaodupi.controller.main.chat.emoji.EmojiShopActivity;
import com.ralrelio.xiaodupi.controller.main.school.XdpCoin.XdpCoinMallActivity;
import com.ralrelio.xiaodupi.controller.main.school.mall.MallActivity;
import com.ralrelio.xiaodupi.controller.main.school.shop.BuyListActivity;
import com.ralrelio.xiaodupi.controller.main.school.shop.MyShopActivity;
import com.ralrelio.xiaodupi.controller.main.school.shop.OrderListActivity;
import com.ralrelio.xiaodupi.controller.main.school.shop.commodityManagement.CommodityAddActivity;
import com.ralrelio.xiaodupi.model.mall.MallItemModel;
import com.ralrelio.xiaodupi.model.shop.ShopFriendInfo;

import java.util.ArrayList;
import java.util.List;

import unnamed.R;
import unnamed.BadgeManager;
import unnamed.ClothesClickListener;
import unnamed.DeviceUtils;
import unnamed.ErrorToaster;
import unnamed.PreferenceUtils;
import unnamed.UserManager;
import unnamed.ViewSizeUtils;

public class ShopHeaderView extends RelativeLayout {
    private static float shortRatio = 0.25f;
    private static float longRatio = 0.66f;
    @BindView(2131494411)
    ScaleButton orderRecordBtn;
    @BindView(2131492961)
    RoundedAvatarView avatarView;
    @BindView(2131495028)
    TextView shopNameText;
    @BindView(2131494345)
    public ImageView myShopEnterBtn;
    @BindView(2131495248)
    LinearLayout topRightLayout;
    @BindView(2131493732)
    RelativeLayout infoLayout;
    @BindView(2131494810)
    RelativeLayout rlNoShopBuy;
    @BindView(2131494406)
    ImageView orderBadge;
    @BindView(2131493184)
    ScaleButton buyOrderBtn;
    @BindView(2131493179)
    ImageView buyBadge;
    @BindView(2131494266)
    RelativeLayout mapLayout;
    @BindView(2131493455)
    ScaleButton emotionBtn;
    @BindView(2131494797)
    RelativeLayout rlMallBg;
    @BindView(2131494937)
    RecyclerView rvMall;
    @BindView(2131493965)
    View middleShadeBg;

    @BindView(2131494380)
    RelativeLayout noShopBuyLayout;
    @BindView(2131494382)
    ImageView noShopOrderBadge;
    @BindView(2131492928)
    ScaleButton addShopBtn;
    @BindView(2131494381)
    ScaleButton noShopBuyRecordBtn;
    @BindView(2131493309)
    ScaleButton collectionBtn;
    @BindView(2131494063)
    public ImageView ivTopMallEntance;
    @BindView(2131493810)
    ImageView ivBottomMallEntrance;
    @BindView(2131495030)
    RelativeLayout shopNameLayout;
    @BindView(2131493425)
    ImageView dpcoinBadge;
    /**
     * Created once in the constructor; updateView replaces its wardrobes list and refreshes it.
     */
    private MallItemAdapter mallAdapter;

    /**
     * Kept from the constructor and handed to each new grid item view and to the friend views
     * filled in updateView.
     */
    private Context context;

    /**
     * updateView fills these by position from infoList, and shows or hides each one.
     */
    private ArrayList<ShopFriendView> friendViews = new ArrayList<>();
    private ArrayList<ObjectAnimator> animators = new ArrayList<>();
    private ShopHeaderListener shopHeaderListener;
    /**
     * Holds the first item view the adapter binds and is not replaced while non-null; it is public
     * so a host can read it once onFirstItemReady fires.
     */
    public ShopRecommendMallItemView firstMallItemView = null;
    private ClothesClickListener clothesDetailListener;

    /**
     * Delegates with no attributes and a default style of 0.
     */
    public ShopHeaderView(Context context) {
        this(context, null, 0);
    }

    public ShopHeaderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;

        // Inflation must come before ButterKnife.bind, because binding looks up each annotated
        // view inside the inflated layout; bind throws if one is missing.
        LayoutInflater.from(getContext().getApplicationContext()).inflate(R.layout.view_shop_new_header, this);
        ButterKnife.bind(this);
        // Three columns on large screens and two otherwise. The spacing decoration added below
        // must use the same count, because it picks a cell's column from its adapter position
        // modulo that count.
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), DeviceUtils.isLargeScreen(getContext()) ? 3 : 2);
        // Every item takes one span, so items fill the cells row by row.
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public final int getSpanSize(int i) {
                return 1;
            }
        });
        rvMall.setLayoutManager(layoutManager);
        // The grid does not scroll by itself; it moves with whatever scrolling parent holds the
        // header.
        rvMall.setNestedScrollingEnabled(false);
        rvMall.addItemDecoration(DeviceUtils.isLargeScreen(getContext()) ? new TripleColumnSpacingDecoration() : new DoubleColumnSpacingDecoration());
        mallAdapter = new MallItemAdapter();
        rvMall.setAdapter(mallAdapter);
        LayoutParams layoutParams = (LayoutParams) infoLayout.getLayoutParams();
        // Negative bottom margin of 5% of the screen width; at 1080 px the cast gives -54.
        layoutParams.setMargins(0, 0, 0, (int) (DeviceUtils.getScreenWidth(getContext()) * -0.0500f));
        infoLayout.setLayoutParams(layoutParams);

        LayoutParams bgParams = (LayoutParams) rlMallBg.getLayoutParams();
        // Negative top margin of 8.5% of the screen width; at 1080 px, -91.8 truncates toward zero
        // to -91.
        bgParams.setMargins(0, (int) (DeviceUtils.getScreenWidth(getContext()) * -0.085f), 0, 0);
        rlMallBg.setLayoutParams(bgParams);

        // The three badges get the same margin ratios, so they sit in the same place on their
        // buttons.
        ViewSizeUtils.setMarginRatios(orderBadge, -1, 0.009f, 0.009f, -1);
        ViewSizeUtils.setMarginRatios(buyBadge, -1, 0.009f, 0.009f, -1);
        ViewSizeUtils.setMarginRatios(noShopOrderBadge, -1, 0.009f, 0.009f, -1);


        LayoutParams bgParams2 = (LayoutParams) middleShadeBg.getLayoutParams();
        int height;
        // Band height is the window width times 0.203 on large screens, or times 0.277 otherwise;
        // at 1080 px the small-screen case gives 299.
        if (DeviceUtils.isLargeScreen(getContext())) {
            height = (int) (DeviceUtils.getWindowWidth() * 0.203);
        } else {
            height = (int) (DeviceUtils.getWindowWidth() * 0.277);
        }
        bgParams2.height = height;
        // Bottom margin is minus half the height, using integer division: a height of 299 gives
        // -149, which offsets the band by half its own height.
        bgParams2.setMargins(0, 0, 0, 0 - (height / 2));
        middleShadeBg.setLayoutParams(bgParams2);
        middleShadeBg.setVisibility(VISIBLE);
    }

    public void setShopHeaderListener(ShopHeaderListener listener) {
        this.shopHeaderListener = listener;
    }

    @OnClick(2131492928)
    void addShop() {
        Intent intent = new Intent(getContext(), CommodityAddActivity.class);
        getContext().startActivity(intent);
    }

    @OnClick(2131493455)
    void clickEmotionStore() {
        Intent intent = new Intent(getContext(), EmojiMineActivity.class);
        getContext().startActivity(intent);
    }

    @OnClick(2131494411)
    void orderRecordBtn() {
        // The intent is built with the application context but started from the view's own
        // context.
        Intent intent = new Intent(getContext().getApplicationContext(), OrderListActivity.class);
        getContext().startActivity(intent);
    }

    @OnClick(2131493184)
    void buyRecordBtn() {
        // The owner's buy record button and the no-shop buy record button both open this same
        // list.
        openBuyList();
    }

    @OnClick(2131494381)
    void clickBuylist() {
        openBuyList();
    }

    @OnClick(2131494345)
    void clickShopBtn() {
        // The shop button and the avatar both open the owner's shop page.
        openMyShop();
    }

    @OnClick(2131492961)
    void clickAvatar() {
        openMyShop();
    }


    @OnClick(2131493309)
    void clickCollectionBtn() {
        int[] location = new int[2];
        collectionBtn.getLocationOnScreen(location);
        // Reports the button's vertical centre in screen coordinates: a top at 800 px and a height
        // of 120 give 860. The listener is called without a null check, so setShopHeaderListener
        // must run before this button can be clicked.
        shopHeaderListener.onCollectionPositionChanged(location[1] + (collectionBtn.getHeight() / 2));
    }


    @OnClick({2131494063, 2131493810})
    void clickMallEntrance() {
        String userId = UserManager.INSTANCE.getUser(getContext()).userId;
        // A per-user flag stored under "forbiddenMall" plus the user id, defaulting to false. When
        // it is set, a toast is shown and the mall is not opened.
        boolean forbiddenMall = PreferenceUtils.get(getContext(), "forbiddenMall" + userId, false);
        if (forbiddenMall) {
            ErrorToaster.INSTANCE.show("男生部正在拼命搭建中……");
        } else {
            Intent intent = new Intent(getContext(), MallActivity.class);
            getContext().startActivity(intent);
        }
    }


    @OnClick(2131493875)
    void clickIvEmojiShop() {
        Intent intent = new Intent(getContext(), EmojiShopActivity.class);
        getContext().startActivity(intent);
    }

    @OnClick(2131493864)
    void clickIvDpcoinShop() {
        // Hidden only at tap time; the next updateView sets it again from the bargain badge count.
        dpcoinBadge.setVisibility(INVISIBLE);
        Intent intent = new Intent(getContext(), XdpCoinMallActivity.class);
        getContext().startActivity(intent);
    }

    private void openMyShop() {
        Intent intent = new Intent(getContext(), MyShopActivity.class);
        getContext().startActivity(intent);
    }

    private void openBuyList() {
        Intent intent = new Intent(getContext().getApplicationContext(), BuyListActivity.class);
        getContext().startActivity(intent);
    }

    public void setOnClickClothesDetailListener(ClothesClickListener clothesDetailListener) {
        this.clothesDetailListener = clothesDetailListener;
    }

    public final void updateView(boolean hasShop, List<MallItemModel.WardrobesEntity> wardrobesList, String shopName, List<ShopFriendInfo> infoList, boolean hasOrder, boolean hasBuy) {
        // The adapter keeps the caller's list reference rather than a copy, so later edits to that
        // list show up when the grid next rebinds.
        mallAdapter.wardrobes = wardrobesList;
        mallAdapter.notifyDataSetChanged();
        User user = UserManager.INSTANCE.getUser(getContext().getApplicationContext());
        if (user != null) {
            avatarView.setAvatar(user.avatarBorder, user.getTeenagerAvatarImage(), user.mediaName);
        }
        shopNameText.setText(shopName);
        // Without a shop, the name area becomes INVISIBLE and keeps its space, while the other
        // owner-only views become GONE and the no-shop buy views appear.
        shopNameLayout.setVisibility(hasShop ? VISIBLE : INVISIBLE);
        topRightLayout.setVisibility(hasShop ? VISIBLE : GONE);
        noShopBuyLayout.setVisibility(hasShop ? GONE : VISIBLE);
        rlNoShopBuy.setVisibility(hasShop ? GONE : VISIBLE);
        emotionBtn.setVisibility(hasShop ? VISIBLE : GONE);
        // Fills as many friend slots as the smaller count allows. For example, 3 views and 2 infos
        // fill slots 0 and 1 and make slot 2 invisible, keeping its space.
        int size = friendViews.size() > infoList.size() ? infoList.size() : friendViews.size();
        for (int j = 0; j < friendViews.size(); j++) {
            ShopFriendView friendView = friendViews.get(j);
            if (j < size) {
                ShopFriendInfo friendInfo = infoList.get(j);
                Context context = this.context;
                friendView.friendInfo = friendInfo;
                friendView.context = context;
                friendView.avatar.setUserInfo(friendInfo.userInfo);
                friendView.setVisibility(VISIBLE);
            } else {
                friendView.setVisibility(INVISIBLE);
            }
        }

        orderBadge.setVisibility(hasOrder ? VISIBLE : INVISIBLE);
        buyBadge.setVisibility(hasBuy ? VISIBLE : INVISIBLE);
        // Follows hasBuy, so both buy badges always match after this call.
        noShopOrderBadge.setVisibility(hasBuy ? VISIBLE : INVISIBLE);
        BadgeManager.getInstance();
        int bargainNum = BadgeManager.getBadgeNum(BadgeManager.BadgeType.BARGAIN);
        // Shows only for a positive bargain count; zero or a negative count hides it.
        dpcoinBadge.setVisibility(bargainNum <= 0 ? INVISIBLE : VISIBLE);
    }

    /**
     * Grid adapter over the wardrobes list; each cell is a ShopRecommendMallItemView created with
     * the header's context.
     */
    final class MallItemAdapter extends RecyclerView.Adapter {
        List<MallItemModel.WardrobesEntity> wardrobes = new ArrayList<>();

        final class MallItemViewHolder extends RecyclerView.ViewHolder {
            public MallItemViewHolder(View itemView) {
                super(itemView);
            }
        }

        @Override
        public final void onBindViewHolder(RecyclerView.ViewHolder vVar, final int i) {
            ShopRecommendMallItemView itemView = (ShopRecommendMallItemView) vVar.itemView;
            itemView.setData(wardrobes.get(i));
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    if (clothesDetailListener != null) {
                        // Position i is captured at bind time, and the entry is read from the
                        // current list when the click happens.
                        clothesDetailListener.onClothesClick(wardrobes.get(i).wardrobeId, wardrobes.get(i).type);
                    }
                }
            });

            // Only the first bind records a view and fires onFirstItemReady. Later binds,
            // including those after updateView, skip this unless the field has been set back to
            // null.
            if (firstMallItemView == null) {
                firstMallItemView = itemView;
                if (shopHeaderListener != null) {
                    shopHeaderListener.onFirstItemReady();
                }
            }
        }

        @Override
        public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup newInstance, int i) {
            return new MallItemViewHolder(new ShopRecommendMallItemView(context));
        }

        @Override
        public final int getItemCount() {
            return wardrobes.size();
        }
    }

    /**
     * onFirstItemReady is fired from the adapter at most once while firstMallItemView stays set;
     * onCollectionPositionChanged receives the screen y of the collection button's centre.
     */
    public interface ShopHeaderListener {

        void onFirstItemReady();

        void onCollectionPositionChanged(int position);
    }

    /**
     * Spacing for three columns. The outer columns get the full 2.93% of screen width on their
     * outer edge and half of it on the inner edge; the middle column gets half of 4.40% on each
     * side. At 1080 px this gives left 31 and 15, middle 23 and 23, right 15 and 31, and 31 below
     * every cell.
     */
    final class TripleColumnSpacingDecoration extends RecyclerView.ItemDecoration {
        @Override
        public final void getItemOffsets(Rect rect, View view, RecyclerView recyclerView, RecyclerView.State sVar) {
            // A view with no adapter position yields -1, and in Java -1 % 3 is -1, so such a view
            // takes the last branch.
            int p = recyclerView.getChildAdapterPosition(view);

            int horiSize = DeviceUtils.getScreenWidth(getContext());
            if (p % 3 == 0) {
                rect.left = (int) ((float) horiSize * 0.0293f);
                rect.right = (int) ((float) horiSize * 0.0293f) / 2;
            } else if (p % 3 == 1) {
                rect.left = (int) ((float) horiSize * 0.0440f) / 2;
                rect.right = (int) ((float) horiSize * 0.0440f) / 2;
            } else {
                rect.left = (int) ((float) horiSize * 0.0293f) / 2;
                rect.right = (int) ((float) horiSize * 0.0293f);
            }
            rect.bottom = (int) ((float) horiSize * 0.0293f);
        }
    }

    /**
     * Two columns at 5.87% of screen width. At 1080 px, 63.396 truncates to 63 on the outer edge
     * and 31 on the inner edge, so the gap between columns is 62 px, with 63 px below each cell. A
     * position of -1 falls into the else branch, since -1 % 2 is -1.
     */
    final class DoubleColumnSpacingDecoration extends RecyclerView.ItemDecoration {
        @Override
        public final void getItemOffsets(Rect rect, View view, RecyclerView recyclerView, RecyclerView.State sVar) {
            int p = recyclerView.getChildAdapterPosition(view);
            int horiSize = DeviceUtils.getScreenWidth(getContext());
            if (p % 2 == 0) {
                rect.left = (int) ((float) horiSize * 0.0587f);
                rect.right = (int) ((float) horiSize * 0.0587f) / 2;
            } else {
                rect.left = (int) ((float) horiSize * 0.0587f) / 2;
                rect.right = (int) ((float) horiSize * 0.0587f);
            }
            rect.bottom = (int) ((float) horiSize * 0.0587f);
        }
    }
}
