/*
 * Shows the membership page and handles buying a membership plan and claiming the member gift. A
 * page request fills the header, the gift image, two grids and a horizontal list of plans, and it
 * sets the shared state vipInfo and selectedShop. The click handlers and the payment callbacks
 * read that state later, so they depend on the page load having finished. A tap on the buy button
 * either starts payment through a routed pay service or opens the selected plan's crowdfunding
 * URL. Payment and crowdfunding results come back through onJsonResponse and onResult, which
 * update the same state and views. startForResult decides whether a user reaches this screen or a
 * web purchase page.
 */
package com.ralrelio.xiaodupi.controller.main.mine.vip;

import unnamed.ApiClient;
import unnamed.ServerTime;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.ralrelio.component.base.model.user.User;
import com.ralrelio.component.base.widget.RoundedAvatarView;
import com.ralrelio.component.base.widget.button.ScaleButton;
import com.ralrelio.xiaodupi.controller.main.school.LevelWebActivity;
import com.ralrelio.xiaodupi.model.vip.GetMemberPageInfoModel;
import com.ralrelio.xiaodupi.model.vip.VipInfo;
import com.ralrelio.xiaodupi.view.dialog.BaseTipsDialog;
import com.ralrelio.xiaodupi.view.dpPay.DPPaySuccessDialog;

import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

import unnamed.AutoSizeActivity;
import unnamed.AwardDialogs;
import unnamed.Analytics;
import unnamed.DateFormatter;
import de.greenrobot.event.EventBus;
import unnamed.RequestManager;

import unnamed.ImageRequestBuilder;
import unnamed.ImageUtils;
import unnamed.JsonConverter;
import unnamed.CrowdFundingResult;
import com.ralrelio.xiaodupi.model.vip.MemberInfo;
import unnamed.PreferenceUtils;
import unnamed.R;
import unnamed.ScreenUtils;
import unnamed.ShareBuilder;
import unnamed.ShareResponseCallback;
import unnamed.ShareResultCallback;
import unnamed.ToastUtils;
import unnamed.TopicNavigator;
import unnamed.UserManager;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class VipActivity extends AutoSizeActivity implements BaseQuickAdapter.OnItemClickListener, ShareResultCallback, ShareResponseCallback {

    /**
     * Built from the raw page JSON in onCreate's request callback, so it is null until that
     * response arrives; clickReceiveBtn and onJsonResponse read it and change its fields in place.
     */
    VipInfo vipInfo;
    /**
     * The plan the buttons act on. It stays null until the page loads with at least one plan, and
     * after that it changes on each plan tap.
     */
    GetMemberPageInfoModel.MemberShop selectedShop;

    @BindView(R.id.iv_2_content)
    ImageView iv2Content;
    @BindView(R.id.vip_1_btn)
    ScaleButton vip1Btn;
    @BindView(R.id.received_btn)
    ScaleButton receivedBtn;

    @BindView(R.id.rounded_avatar_view)
    RoundedAvatarView roundedAvatarView;
    @BindView(R.id.tv_nick_name)
    TextView tvNickName;
    @BindView(R.id.tv_vip_time)
    TextView tvVipTime;
    @BindView(R.id.rv_vip_type_list)
    RecyclerView rvVipTypeList;
    @BindView(R.id.rv_dress)
    RecyclerView rvDress;
    @BindView(R.id.rv_function)
    RecyclerView rvFunction;

    /**
     * The three adapters are created inside the page callback, so their recycler views have no
     * adapter before the response arrives.
     */
    FunctionItemListAdapter functionAdapter;
    DressItemListAdapter dressAdapter;
    VipItemListAdapter vipItemAdapter;

    /**
     * Passing -1 as the request code makes startForResult use a plain startActivity.
     */
    public static void start(Context context) {
        startForResult(context, -1);
    }

    /**
     * A per-user preference keyed by "forbiddenVip" plus the user id blocks entry: it shows a
     * toast and starts nothing. Users who have had VIP get this activity, and everyone else gets
     * LevelWebActivity loaded with the buy-vip page under ApiClient.baseUrl. A result is only
     * requested when requestCode is not -1 and the context is an Activity; any other context gets
     * a plain start and never a result.
     */
    public static void startForResult(Context context, int requestCode) {
        boolean forbidden = PreferenceUtils.get(context, "forbiddenVip" + UserManager.INSTANCE.getUser(context).userId, false);
        if (forbidden) {
            ToastUtils.INSTANCE.show("男生部正在拼命搭建中……");
        } else {
            Intent intent = null;
            if (UserManager.INSTANCE.getUser(context).isHadVip) {
                intent = new Intent(context, VipActivity.class);
            } else {

                String url = ApiClient.baseUrl + "act/activity/buy-vip";
                intent = new Intent(context, LevelWebActivity.class);
                intent.putExtra("WebUrl", url);
            }
            if (requestCode != -1 && context instanceof Activity) {
                ((Activity) context).startActivityForResult(intent, requestCode);
            } else {
                context.startActivity(intent);
            }
        }
    }

    @Override
    public float getSizeInDp() {
        // Design width in dp reported to the base class: 450 on large screens, 375 otherwise.
        return ScreenUtils.isLargeScreen() ? 450f : 375f;
    }

    @Override
    protected final int getLayoutId() {
        return R.layout.activity_vip;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The matching unregister is in onDestroy, so the two calls must stay paired.
        EventBus.getDefault().register(this);
        final User user = UserManager.INSTANCE.getUser(this);
        // The header is filled from the cached user at once, before the network response arrives.
        roundedAvatarView.loadAvatar(user.avatarBorder, user.avatarUrl, "");
        tvNickName.setText(user.username);
        // Both buttons keep their normal look when disabled; their labels show the state instead.
        vip1Btn.setGrayOnDisabled(false);
        receivedBtn.setGrayOnDisabled(false);
        // The response is parsed twice. VipInfo reads the raw JSON for level, dates, gift and grid
        // data, while JsonConverter maps the same text into GetMemberPageInfoModel, which is used
        // only for the plan list.
        postHTTPData("xdpMember/getMemberPageInfo", null, JSONObject.class, true, true, new RequestManager.DataCallback() {
            @Override
            public void onData(Object data) {
                JSONObject jsonObject = (JSONObject) data;
                GetMemberPageInfoModel model =
                        JsonConverter.Holder.INSTANCE.fromJson(data.toString(), GetMemberPageInfoModel.class);
                vipInfo = new VipInfo(jsonObject);
                // Writes the server's level into UserManager so the cached user agrees with this
                // page.
                UserManager.INSTANCE.setVipLevel(vipInfo.vipLevel, VipActivity.this);
                // A level above zero means an active member: the texts turn orange, the expiry
                // date is shown and the button offers renewal. Otherwise a null date means the
                // user never had a membership, and a non-null date means it has expired.
                if (vipInfo.vipLevel > 0) {
                    tvNickName.setTextColor(Color.parseColor("#FF8656"));
                    tvVipTime.setTextColor(Color.parseColor("#FF8656"));
                    tvVipTime.setText(String.format(getResources().getString(R.string.vip_expire_string), DateFormatter.dateFormat.format(vipInfo.date)));

                    vip1Btn.setText("续费会员");
                } else {
                    tvNickName.setTextColor(Color.parseColor("#98BCEE"));
                    if (vipInfo.date == null) {
                        tvVipTime.setText("快购买会员吧～可获得惊喜礼包喔");
                    } else {
                        tvVipTime.setText("会员已经过期了呢~");
                    }
                    tvVipTime.setTextColor(Color.parseColor("#A9AAB6"));
                    vip1Btn.setText("购买会员");
                }
                // The gift image is requested as a square of normal_343dp on each side, with a
                // default placeholder until it loads.
                int maxWidth = getResources().getDimensionPixelSize(R.dimen.normal_343dp);
                ImageRequestBuilder imageRequest = ImageUtils.with(VipActivity.this).load(vipInfo.giftImage);
                imageRequest.placeholderRes = R.drawable.default_image;
                imageRequest.setSize(maxWidth, maxWidth)
                        .into(iv2Content);
                rvDress.setNestedScrollingEnabled(false);
                rvDress.setLayoutManager(new GridLayoutManager(VipActivity.this, 2));
                // Two-column grid. Even positions sit in the left column and odd positions in the
                // right, and the outer edge of each column gets the wider margin. Phone example:
                // position 4 gets left 7dp and right 3dp, and position 5 gets left 3dp and right
                // 7dp; on tablets the values are 30dp and 10dp.
                rvDress.addItemDecoration(new RecyclerView.ItemDecoration() {
                    @Override
                    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                        int position = parent.getChildAdapterPosition(view);
                        if (ScreenUtils.isTablet(VipActivity.this)) {
                            if (position % 2 == 0) {
                                outRect.left = view.getResources().getDimensionPixelSize(R.dimen.normal_30dp);
                                outRect.right = view.getResources().getDimensionPixelSize(R.dimen.normal_10dp);
                            } else {
                                outRect.left = view.getResources().getDimensionPixelSize(R.dimen.normal_10dp);
                                outRect.right = view.getResources().getDimensionPixelSize(R.dimen.normal_30dp);
                            }
                        } else {
                            if (position % 2 == 0) {
                                outRect.left = view.getResources().getDimensionPixelSize(R.dimen.normal_7dp);
                                outRect.right = view.getResources().getDimensionPixelSize(R.dimen.normal_3dp);
                            } else {
                                outRect.right = view.getResources().getDimensionPixelSize(R.dimen.normal_7dp);
                                outRect.left = view.getResources().getDimensionPixelSize(R.dimen.normal_3dp);
                            }
                        }
                    }
                });
                dressAdapter = new DressItemListAdapter();
                rvDress.setAdapter(dressAdapter);
                dressAdapter.setNewData(vipInfo.dressList);

                rvFunction.setNestedScrollingEnabled(false);
                rvFunction.setLayoutManager(new GridLayoutManager(VipActivity.this, 3));
                // Three-column grid in which position % 3 picks the column. Position 7 gives 7 % 3
                // = 1, the middle column, so it gets 5dp on each side on a phone and 15dp left,
                // 18dp right on a tablet. Every cell also gets an 11dp top offset.
                rvFunction.addItemDecoration(new RecyclerView.ItemDecoration() {
                    @Override
                    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                        int position = parent.getChildAdapterPosition(view);
                        if (ScreenUtils.isTablet(VipActivity.this)) {
                            if (position % 3 == 0) {
                                outRect.left = view.getResources().getDimensionPixelSize(R.dimen.normal_30dp);
                                outRect.right = view.getResources().getDimensionPixelSize(R.dimen.normal_3dp);
                            } else if (position % 3 == 1) {
                                outRect.left = view.getResources().getDimensionPixelSize(R.dimen.normal_15dp);
                                outRect.right = view.getResources().getDimensionPixelSize(R.dimen.normal_18dp);
                            } else {
                                outRect.left = view.getResources().getDimensionPixelSize(R.dimen.normal_3dp);
                                outRect.right = view.getResources().getDimensionPixelSize(R.dimen.normal_30dp);
                            }
                        } else {
                            if (position % 3 == 0) {
                                outRect.left = view.getResources().getDimensionPixelSize(R.dimen.normal_7dp);
                                outRect.right = view.getResources().getDimensionPixelSize(R.dimen.normal_5dp);
                            } else if (position % 3 == 1) {
                                outRect.left = view.getResources().getDimensionPixelSize(R.dimen.normal_5dp);
                                outRect.right = view.getResources().getDimensionPixelSize(R.dimen.normal_5dp);
                            } else {
                                outRect.left = view.getResources().getDimensionPixelSize(R.dimen.normal_5dp);
                                outRect.right = view.getResources().getDimensionPixelSize(R.dimen.normal_7dp);
                            }
                        }

                        outRect.top = view.getResources().getDimensionPixelSize(R.dimen.normal_11dp);
                    }
                });
                functionAdapter = new FunctionItemListAdapter();
                rvFunction.setAdapter(functionAdapter);
                functionAdapter.setNewData(vipInfo.funcList);

                // The claim button is enabled only for an active member whose gift is still
                // unclaimed. Non-members see the plain label on a disabled button.
                if (vipInfo.vipLevel > 0) {
                    if (vipInfo.isGiftReceived) {
                        receivedBtn.setEnabled(false);
                        receivedBtn.setText("已领取");
                    } else {
                        receivedBtn.setEnabled(true);
                        receivedBtn.setText("领取");
                    }
                } else {
                    receivedBtn.setEnabled(false);
                    receivedBtn.setText("领取");
                }

                final List<GetMemberPageInfoModel.MemberShop> shopList = model.getMemberShopList();

                LinearLayoutManager layoutManager = new LinearLayoutManager(VipActivity.this, LinearLayoutManager.HORIZONTAL, false);
                // The first plan gets only a left margin. Every later plan gets a 24dp left
                // margin, and the last one also gets a right edge margin. vipItemAdapter is read
                // when items are laid out, which happens after it is assigned below. With a single
                // plan, the position 0 branch wins, so that plan gets no right margin.
                rvVipTypeList.addItemDecoration(new RecyclerView.ItemDecoration() {
                    @Override
                    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                        int position = parent.getChildAdapterPosition(view);

                        if (ScreenUtils.isTablet(VipActivity.this)) {
                            if (position == 0) {
                                outRect.left = view.getResources().getDimensionPixelSize(R.dimen.normal_37dp);
                            } else if (position == vipItemAdapter.getItemCount() - 1) {
                                outRect.left = view.getResources().getDimensionPixelSize(R.dimen.normal_24dp);
                                outRect.right = view.getResources().getDimensionPixelSize(R.dimen.normal_37dp);
                            } else {
                                outRect.left = view.getResources().getDimensionPixelSize(R.dimen.normal_24dp);
                            }
                        } else {
                            if (position == 0) {
                                outRect.left = view.getResources().getDimensionPixelSize(R.dimen.normal_8dp);
                            } else if (position == vipItemAdapter.getItemCount() - 1) {
                                outRect.left = view.getResources().getDimensionPixelSize(R.dimen.normal_24dp);
                                outRect.right = view.getResources().getDimensionPixelSize(R.dimen.normal_16dp);
                            } else {
                                outRect.left = view.getResources().getDimensionPixelSize(R.dimen.normal_24dp);
                            }
                        }
                    }
                });
                rvVipTypeList.setLayoutManager(layoutManager);
                vipItemAdapter = new VipItemListAdapter();
                vipItemAdapter.setOnItemClickListener(VipActivity.this);
                vipItemAdapter.setEnableLoadMore(false);
                rvVipTypeList.setAdapter(vipItemAdapter);
                // The payload handling in onBindViewHolder relies on this adapter being attached
                // to this same recycler view.
                vipItemAdapter.bindToRecyclerView(rvVipTypeList);
                // The first shop is the fallback selection; a shop the server marks as selected
                // overrides it, and if several are marked the last one wins. With an empty list
                // selectedShop stays null, and the buy button does nothing on click.
                if (shopList.size() > 0) {
                    selectedShop = shopList.get(0);
                    vipItemAdapter.selectedId = selectedShop.getId();
                }
                for (GetMemberPageInfoModel.MemberShop shop : shopList) {
                    if (shop.isSelected()) {
                        selectedShop = shop;
                        vipItemAdapter.selectedId = selectedShop.getId();
                    }
                }
                // A plan that already has a crowdfunding URL changes the buy button to the
                // asking-friends label.
                if (selectedShop != null && !TextUtils.isEmpty(selectedShop.getCrowdFundingUrl())) {
                    vip1Btn.setText("求助好友中");
                }
                // selectedId is set before the data, so the first bind already highlights the
                // selected plan.
                vipItemAdapter.setNewData(shopList);

            }
        });
    }

    /**
     * Only taps on the plan adapter with a MemberShop item count. The tap moves the selection and
     * then refreshes every item with the selection payload, so only the highlight changes. It also
     * switches the buy button between the buy label and the asking-friends label, depending on
     * whether the plan has a crowdfunding URL.
     */
    @Override
    public final void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        if (adapter instanceof VipItemListAdapter && adapter.getItem(position) instanceof GetMemberPageInfoModel.MemberShop) {
            GetMemberPageInfoModel.MemberShop shop = (GetMemberPageInfoModel.MemberShop) ((VipItemListAdapter) adapter).getItem(position);
            if (shop != null) {
                selectedShop = shop;
                vipItemAdapter.selectedId = selectedShop.getId();
                vipItemAdapter.notifyItemRangeChanged(0, vipItemAdapter.getItemCount(), "payLoadsUpdateSelectedStatus");
                if (TextUtils.isEmpty(selectedShop.getCrowdFundingUrl())) {
                    vip1Btn.setText("购买会员");
                } else {
                    vip1Btn.setText("求助好友中");
                }
            }
        }
    }

    @OnClick(R.id.vip_1_btn)
    void buyVip() {
        // selectedShop is only set once the page data has loaded, so a tap before then is
        // ignored.
        if (selectedShop == null) {
            return;
        }
        // Plans without a crowdfunding URL go to payment. Plans with one open that URL instead, so
        // a second payment is not started.
        if (TextUtils.isEmpty(selectedShop.getCrowdFundingUrl())) {
            pay();
        } else {
            TopicNavigator.openUrl(this, selectedShop.getCrowdFundingUrl(), null);
        }
    }

    /**
     * Looks up the pay service at its ARouter path, casts it to ShareBuilder and hands it the
     * selected plan's pay model. This activity is registered for both callbacks: onJsonResponse
     * treats the response as a completed purchase, and onResult records crowdfunding. selectedShop
     * must be non-null here; both callers reach this only once the page has loaded.
     */
    private void pay() {
        ((ShareBuilder) ARouter.getInstance().build("/moduleShare/PayService")
                .navigation())
                .setShareParams(selectedShop.generateDPPayModel())
                .setResponseCallback(this)
                .setResultCallback(this)
                .share(this);
    }

    /**
     * Reads vipInfo from the page load. A non-member gets a tip toast, and a member whose gift is
     * already claimed gets the already-claimed toast. A member with remaining claims needs a
     * non-empty giftId, which is sent as channel_id. A member with no claims left is offered a
     * renewal dialog.
     */
    @OnClick(R.id.received_btn)
    void clickReceiveBtn() {
        if (vipInfo.vipLevel > 0) {
            if (vipInfo.isGiftReceived) {
                ToastUtils.INSTANCE.show(getString(R.string.vip_gift_has_got));
            } else {
                if (vipInfo.giftNum > 0) {
                    if (TextUtils.isEmpty(vipInfo.giftId)) {
                        ToastUtils.INSTANCE.show(getString(R.string.no_package));
                        return;
                    }
                    HashMap<String, Object> params = new HashMap<>();
                    params.put("channel_id", vipInfo.giftId);
                    postHTTPData("xdpMember/getMemberGift", params, JSONObject.class, true, true, new RequestManager.DataCallback() {
                        @Override
                        public void onData(Object data) {
                            JSONObject jsonObject = (JSONObject) data;
                            // On success the award dialog is shown, and the gift is then marked
                            // claimed locally so the button and a later tap agree without
                            // reloading.
                            AwardDialogs.showAwardDialog(VipActivity.this, jsonObject, -100, false);
                            vipInfo.isGiftReceived = true;
                            receivedBtn.setEnabled(false);
                            receivedBtn.setText("已领取");
                        }
                    });
                } else {
                    BaseTipsDialog dialog = new BaseTipsDialog(VipActivity.this, R.style.DialogTheme);
                    // Only the right-hand renewal button starts payment, using the currently
                    // selected plan; the cancel button does nothing.
                    dialog.listener = new BaseTipsDialog.ButtonClickListener() {
                        @Override
                        public void onButtonClick(String which) {
                            if (which.equals("rightButton")) {
                                pay();
                            }
                        }
                    };
                    dialog.show();
                    dialog.setEmojiMessage(R.drawable.dialog_emoji_finish, "小主领取礼包的次数已用完，续费就能获取更多次数噢！");
                    dialog.setButtons(2, "取消", "续费");
                }
            }
        } else {
            ToastUtils.INSTANCE.show(getString(R.string.vip_open_vip_tips));
        }
    }

    @OnClick(R.id.header_view_back)
    void clickBack() {
        onBackPressed();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Works out the new expiry. An active member is extended from the current expiry, and anyone
     * else is extended from server time. duration is in seconds, hence the multiplication by 1000:
     * a duration of 2592000 adds 2,592,000,000 ms, which is 30 days. The old vipLevel must be read
     * before it is overwritten below. A NumberFormatException from converting the duration is
     * caught, and every later step is skipped.
     */
    @Override
    public final void onJsonResponse(JSONObject jsonObject) {
        try {
            JSONObject memberJson = jsonObject.optJSONObject("member");
            int vipLevel = jsonObject.optInt("vip_level");

            MemberInfo memberInfo = JsonConverter.Holder.INSTANCE.fromJson(memberJson.toString(), MemberInfo.class);
            Date date = new Date();
            if (VipActivity.this.vipInfo.vipLevel > 0) {
                date.setTime(vipInfo.date.getTime() + Long.valueOf(memberInfo.duration) * 1000);
            } else {
                date.setTime(ServerTime.getServerTime() + Long.valueOf(memberInfo.duration) * 1000);
            }
            vipInfo.date = date;
            vipInfo.vipLevel = vipLevel;
            int vip = vipInfo.vipLevel;
            // The claimed flag is captured before the button is updated, so a purchase does not
            // reset a gift that was already claimed.
            boolean isGift = vipInfo.isGiftReceived;
            UserManager.INSTANCE.setVipLevel(vip, VipActivity.this);
            tvNickName.setTextColor(Color.parseColor("#FF8656"));
            vip1Btn.setText("购买会员");
            tvVipTime.setTextColor(Color.parseColor("#FF8656"));
            tvVipTime.setText(String.format(getResources().getString(R.string.vip_expire_string), DateFormatter.dateFormat.format(vipInfo.date)));
            User user = UserManager.INSTANCE.getUser(VipActivity.this);
            // Marking isHadVip on the cached user makes later calls to start open this activity
            // instead of the web purchase page.
            user.isHadVip = true;
            UserManager.INSTANCE.setUser(user, VipActivity.this);
            roundedAvatarView.loadAvatar(user.avatarBorder, user.avatarUrl, "");
            // Each completed purchase allows one more gift claim in clickReceiveBtn.
            vipInfo.giftNum += 1;
            if (isGift) {
                receivedBtn.setEnabled(false);
                receivedBtn.setText("已领取");
            } else {
                receivedBtn.setEnabled(true);
                receivedBtn.setText("领取");
            }
            // The success dialog receives the plan that was just paid for.
            DPPaySuccessDialog dialog = new DPPaySuccessDialog();
            dialog.payModel = selectedShop;
            dialog.enabledFlag = true;
            dialog.show(getSupportFragmentManager(), "DPPaySuccessDialog");
            Analytics.getInstance().playSound(VipActivity.this, R.raw.recipe_encourage);

        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
    }

    /**
     * Plain-text responses from the pay service are ignored.
     */
    @Override
    public final void onTextResponse(String response) {

    }

    /**
     * Applied only when the result's item id equals the selected plan's id, compared as strings.
     * Storing the funding URL makes the next tap on the buy button open that URL instead of paying
     * again.
     */
    @Override
    public final void onResult(CrowdFundingResult crowdFundingResult) {
        if (TextUtils.equals(String.valueOf(selectedShop.getId()), crowdFundingResult.getItemId())) {
            selectedShop.setCrowdFundingUrl(crowdFundingResult.getFundingDetailUrl());
            vip1Btn.setText("求助好友中");
        }
    }

    /**
     * Lists the membership plans. selectedId is written by the activity, and convert marks the
     * item with the matching id as selected. The decoration image is shown only on the last item.
     */
    public final class VipItemListAdapter extends BaseQuickAdapter {

        String selectedId;

        public class VipItemItemViewHolder extends BaseViewHolder {

            @BindView(R.id.cl_root)
            ConstraintLayout clRoot;
            @BindView(R.id.tv_month)
            TextView tvMonth;
            @BindView(R.id.tv_price)
            TextView tvPrice;
            @BindView(R.id.tv_discount)
            TextView tvDiscount;
            @BindView(R.id.iv_decoration)
            ImageView ivDecoration;

            public VipItemItemViewHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }
        }

        public VipItemListAdapter() {
            super(R.layout.view_vip_item);
        }

        @Override
        protected final void convert(BaseViewHolder holder, Object item) {
            VipItemItemViewHolder viewHolder = (VipItemItemViewHolder) holder;
            GetMemberPageInfoModel.MemberShop shop = (GetMemberPageInfoModel.MemberShop) item;
            // TextUtils.equals also returns true when both ids are null.
            viewHolder.clRoot.setSelected(TextUtils.equals(shop.getId(), selectedId));
            viewHolder.tvMonth.setText(shop.getName());
            viewHolder.tvPrice.setText(shop.getSellPrice());
            // Shows the purchase price after a prefix label, next to the sell price.
            viewHolder.tvDiscount.setText("原价" + shop.getPurchasePrice());
            // The decoration image only shows on the last plan in the list.
            viewHolder.ivDecoration.setVisibility(viewHolder.getAdapterPosition() == getItemCount() - 1 ? View.VISIBLE : View.GONE);
        }


        @Override
        protected final BaseViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_vip_item, parent, false);
            return new VipItemItemViewHolder(view);
        }

        @Override
        public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List payloads) {
            VipItemItemViewHolder viewHolder = (VipItemItemViewHolder) holder;
            if (payloads.size() > 0) {

                // A selection payload only refreshes the selected state, not the whole item
                for (Object payload : payloads) {
                    if (payload instanceof String) {
                        if (TextUtils.equals((String) payload, "payLoadsUpdateSelectedStatus")) {

                            GetMemberPageInfoModel.MemberShop shop = (GetMemberPageInfoModel.MemberShop) getItem(position);
                            if (shop != null) {
                                viewHolder.clRoot.setSelected(TextUtils.equals(shop.getId(), selectedId));
                                continue;
                            }
                            return;
                        }
                    }
                }
            } else {
                super.onBindViewHolder(viewHolder, position, payloads);
            }
        }
    }
}
