/*
 * Shows a paged list of home decorations of one type (avatar, face, bubble or background) and
 * handles buying and applying them. `onViewCreated` picks a grid or a linear layout from the type,
 * wires the adapter and starts `loadData`, which pages through the server with a `searchId` cursor
 * until the server reports the last page. Item taps go through `onItemClick`, which either starts
 * a money payment through the routed pay service or calls `purchaseItem`. Both paths end in
 * `applyItem`, which updates the cached `User`, marks the row bought and redraws the list.
 * `bindArgs` must run before the view is created, and the host context supplies update times and
 * refreshes.
 */
package com.ralrelio.xiaodupi.controller.main.mine.settings;

import unnamed.RequestManager;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;

import butterknife.BindView;
import butterknife.OnTouch;

import com.alibaba.android.arouter.launcher.ARouter;
import com.ralrelio.component.base.model.IModel;
import com.ralrelio.component.base.model.user.BubbleAnimation;
import com.ralrelio.component.base.model.user.HomeDecorationItem;
import com.ralrelio.component.base.model.user.User;
import com.ralrelio.xiaodupi.controller.SampleApplicationLike;
import com.ralrelio.xiaodupi.controller.main.school.sign.view.GetAwardDialog;
import com.ralrelio.xiaodupi.model.event.BuyNewClothesEvent;
import com.ralrelio.xiaodupi.model.mine.Clothes;
import com.ralrelio.xiaodupi.model.mine.DecorationListModel;
import com.ralrelio.xiaodupi.model.sign.SignAward;
import com.ralrelio.xiaodupi.view.dpPay.DPPaySuccessDialog;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

import unnamed.R;
import unnamed.AutoSizeFragment;
import unnamed.ClothesCache;
import unnamed.ConfirmDialog;
import unnamed.CrowdFundingResult;
import unnamed.DeviceUtils;
import unnamed.ErrorToaster;
import de.greenrobot.event.EventBus;
import unnamed.GiftAnimationCache;
import unnamed.HomeDecorationResponse;

import unnamed.JsonConverter;
import com.chad.library.adapter.base.loadmore.SimpleLoadMoreView;
import unnamed.ShareBuilder;
import unnamed.ShareParams;
import unnamed.ShareResponseCallback;
import unnamed.ShareResultCallback;
import unnamed.TextProvider;
import unnamed.TopicNavigator;
import unnamed.UserManager;
import com.chad.library.adapter.base.BaseQuickAdapter;

public class CustomDecorationListFragment extends AutoSizeFragment implements BaseQuickAdapter.OnItemClickListener, ShareResultCallback, ShareResponseCallback {

    @BindView(R.id.rv_decoration_list)
    RecyclerView rvDecorationList;

    /**
     * Created in `onViewCreated`; the item decorations, paging callbacks and `applyItem` all read
     * it afterwards.
     */
    CustomDecorationAdapter adapter;
    private SimpleLoadMoreView loader;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_custom_decoration_list;
    }

    /**
     * Must be one of the four types that `onViewCreated` checks, or view creation throws.
     */
    private String decorationType;
    private User user;

    /**
     * Number of grid columns, also read by the grid decoration to find the first and last rows.
     */
    int spanCount;
    /**
     * Set only when the attached context implements `TextProvider`; `loadData` and the swipe
     * handler call it without a null check.
     */
    private TextProvider target;
    /**
     * The item last tapped in `onItemClick`; the payment callbacks `onJsonResponse` and `onResult`
     * act on it.
     */
    private HomeDecorationItem selectedItem;

    /**
     * Must be called before `onViewCreated`, which reads `decorationType`; `onItemClick` also
     * reads `user.vipLevel` for the VIP checks.
     */
    public void bindArgs(String decorationType, User user) {
        this.decorationType = decorationType;
        this.user = user;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            // The cast is guarded by `instanceof`, so a host that doesn't implement `TextProvider`
            // just leaves `target` unset.
            if (context instanceof TextProvider) {
                this.target = (TextProvider) context;
            }
        } catch (ClassCastException e) {
            throw new ClassCastException("Parent Activity must implement ICustomDecorationActivityTarget");
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        boolean isTable = DeviceUtils.isTablet(SampleApplicationLike.getAppContext());
        // Tablets get 3 columns and phones get 2.
        spanCount = isTable ? 3 : 2;
        RecyclerView.LayoutManager layoutManager;
        // Avatars and faces show in a grid, bubbles and backgrounds in a single column; any other
        // type, including a null type when `bindArgs` was never called, reaches the throw below.
        if(TextUtils.equals(decorationType, "avatar") || TextUtils.equals(decorationType, "face")) {
            layoutManager = new GridLayoutManager(getContext(), spanCount);
            rvDecorationList.addItemDecoration(new RecyclerView.ItemDecoration() {
                @Override
                public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                    int itemPosition = parent.getChildAdapterPosition(view);
                    // Rows are found by integer division. With 2 columns and 5 items, positions 0
                    // and 1 are row 0 and get the 16dp top gap, and position 4 is row (5-1)/2 = 2,
                    // the last row, so it also gets a 9dp bottom gap.
                    boolean isTopItem = itemPosition / spanCount == 0;
                    boolean isLastItem = itemPosition / spanCount == (adapter.getData().size() - 1) / spanCount;
                    Resources resources = view.getContext().getResources();
                    if (isTopItem) {
                        outRect.top = resources.getDimensionPixelSize(R.dimen.normal_16dp);
                    }else {
                        outRect.top = resources.getDimensionPixelSize(R.dimen.normal_9dp);
                    }
                    if (isLastItem){
                        outRect.bottom = resources.getDimensionPixelSize(R.dimen.normal_9dp);
                    }
                }
            });
        }else if(TextUtils.equals(decorationType, "bubble") || TextUtils.equals(decorationType, "background")){
            layoutManager = new LinearLayoutManager(getContext());
            rvDecorationList.addItemDecoration(new RecyclerView.ItemDecoration() {
                @Override
                public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                    int itemPosition = parent.getChildAdapterPosition(view);
                    Resources resources = view.getContext().getResources();
                    if (itemPosition == 0) {
                        outRect.top = resources.getDimensionPixelSize(R.dimen.normal_16dp);
                    }else {
                        outRect.top = resources.getDimensionPixelSize(R.dimen.normal_9dp);
                    }
                    // Compares against `getItemCount`, which also counts the load-more footer. The
                    // footer position therefore gets the bottom gap.
                    if (itemPosition == adapter.getItemCount() - 1){
                        outRect.bottom = resources.getDimensionPixelSize(R.dimen.normal_9dp);
                    }
                }
            });

        }else {
            throw new RuntimeException("wrong HomeDecorationItem type!");
        }
        rvDecorationList.setLayoutManager(layoutManager);
        adapter = new CustomDecorationAdapter();
        adapter.setOnItemClickListener(this);
        // The buy button and the click area are the items' child views; their taps are item clicks.
        adapter.setOnItemChildClickListener(this::onItemClick);
        loader = new SimpleLoadMoreView();
        adapter.setLoadMoreView(loader);

        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Once `loadData` has seen the last page, further scroll-to-end requests only
                // close the footer and send no request.
                if (finished) {
                    adapter.loadMoreEnd();
                } else {
                    loadData(true);
                }
            }
        }, rvDecorationList);
        adapter.setEnableLoadMore(true);
        rvDecorationList.setAdapter(adapter);

        loadData(false);
    }

    /**
     * Paging cursor sent as `search_id`. It starts at 0 and is replaced by the value from each
     * response.
     */
    private int searchId = 0;
    /**
     * Set when the server reports the last page. It stops paging and enables the swipe-to-refresh
     * in `touchRvDecorationList`.
     */
    private boolean finished;

    /**
     * `loadMore` false replaces the list with the first page, and true appends the next page after
     * `searchId`.
     */
    private void loadData(final boolean loadMore) {
        Map<String, Object> params = new HashMap<>();
        params.put("type", decorationType);
        params.put("limit", 10);
        params.put("search_id", searchId);

        // The host supplies a per-type update time. It is only sent when non-empty.
        String updateTime = target.translate(decorationType);
        if(!TextUtils.isEmpty(updateTime)) {
            params.put("decoration_update_datetime", updateTime);
        }

        postHTTPData("xdpHome/getDecorationList", params, null, !loadMore, true, new RequestManager.DataCallback() {
            @Override
            public void onData(Object data) {
                DecorationListModel model = JsonConverter.Holder.INSTANCE.fromJson(data.toString(), DecorationListModel.class);
                // Each response carries the decoration the user currently uses; the adapter keeps
                // its id as `usingId`.
                adapter.usingId = model.getMineItem().getDecorationId();
                searchId = model.getPages().getSearchId();
                if (loadMore) {
                    adapter.addData(model.getResult());
                } else {
                    adapter.setNewData(model.getResult());
                }
                if (model.getPages().isFinish()) {
                    finished = true;
                    if (loadMore) {
                        adapter.loadMoreEnd();
                    } else {
                        // The first page is already the last, so the load-more end view is passed
                        // `true` to hide it rather than show an end marker.
                        adapter.loadMoreEnd(true);
                    }
                } else {
                    adapter.loadMoreComplete();
                }
            }
        });
    }

    @Override
    public void onItemClick(BaseQuickAdapter sender, View view, int position) {
        if (sender instanceof CustomDecorationAdapter) {
            CustomDecorationAdapter adapter = (CustomDecorationAdapter) sender;
            Object object = adapter.getItem(position);
            if (object instanceof HomeDecorationItem) {
                // The button state lives on the bound view holder, so nothing happens when the row
                // is not currently laid out.
                RecyclerView.ViewHolder holder = rvDecorationList.findViewHolderForAdapterPosition(position);
                if (holder instanceof CustomDecorationAdapter.CustomDecorationItemViewHolder) {
                    final CustomDecorationAdapter.CustomDecorationItemViewHolder viewHolder =
                            (CustomDecorationAdapter.CustomDecorationItemViewHolder) holder;
                    if (viewHolder.buttonState == 4) {
                        ErrorToaster.INSTANCE.show("限时购买已结束");
                        return;
                    }
                    final HomeDecorationItem decorationItem = (HomeDecorationItem) object;
                    if (decorationItem != null) {
                        // Stored before branching so `onResult` and `onJsonResponse` can find the
                        // item once the pay flow returns.
                        selectedItem = decorationItem;

                        if (viewHolder.buttonState == 7) {
                            TopicNavigator.openUrl(getContext(), decorationItem.getCrowdFundingUrl(), null);
                            return;
                        }

                        // Money payment: the pay service is looked up by route, and this fragment
                        // receives both its JSON response (`onJsonResponse`) and its crowd-funding
                        // result (`onResult`).
                        if (decorationItem.isRmbPay() && decorationItem.getIsBought() == 0 && !decorationItem.isZeroPrice()) {
                            if (decorationItem.getIsVip() == 1 && user.vipLevel <= 0) {
                                ErrorToaster.INSTANCE.show("啊哦 还不是VIP呢～");
                                return;
                            }

                            ((ShareBuilder) ARouter.getInstance().build("/moduleShare/PayService")
                                    .navigation())
                                    .setShareParams(new ShareParams(decorationItem, "home_item"))
                                    .setResponseCallback(this)
                                    .setResultCallback(this)
                                    .share(getActivity());
                        } else {
                            // Distinguishes a tap on the buy button from a tap elsewhere in the
                            // row, since states 3, 5 and 6 act only on the buy button.
                            final int id = view.getId();
                            if (decorationItem != null) {
                                switch (viewHolder.buttonState) {
                                    case 3: {
                                        if (id == R.id.btn_buy) {
                                            purchaseItem(decorationItem, false);
                                        }
                                    }
                                    break;
                                    // State 0 reacts to any tap in the row. A price of exactly "0"
                                    // buys at once, and any other price asks for confirmation
                                    // first. In both cases `showToast` is true.
                                    case 0: {
                                        if (decorationItem.getIsVip() == 1 && user.vipLevel <= 0) {
                                            ErrorToaster.INSTANCE.show("啊哦 还不是VIP呢～");
                                            return;
                                        }
                                        if (TextUtils.equals(decorationItem.getCurrentPrice(), "0")) {
                                            purchaseItem(decorationItem, true);
                                        } else {
                                            String msg = String.format("确定花费%s肚皮糖购买吗？", decorationItem.getCurrentPrice());
                                            ConfirmDialog.showConfirmDialog(getContext(), msg, new ConfirmDialog.ConfirmCallback() {
                                                @Override
                                                public void onConfirm() {
                                                    purchaseItem(decorationItem, true);
                                                }
                                            });
                                        }

                                    }
                                    break;
                                    case 6: {
                                        if (id == R.id.btn_buy) {
                                            purchaseItem(decorationItem, false);
                                        }
                                    }
                                    break;
                                    case 5: {
                                        if (id == R.id.btn_buy) {
                                            if (decorationItem.getIsVip() == 1 && user.vipLevel <= 0) {
                                                ErrorToaster.INSTANCE.show("啊哦 还不是VIP呢～");
                                                return;
                                            }
                                            purchaseItem(decorationItem, false);
                                        }
                                    }
                                    break;
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Sends type, id and price to the server. The `gold` returned is subtracted from the cached
     * gold: with 100 cached and 30 returned, 70 is stored. Any `award` array is then handed to
     * `applyItem`.
     */
    private void purchaseItem(final HomeDecorationItem decorationItem, final boolean showToast) {
        HashMap params = new HashMap();
        params.put("type", decorationItem.getType());
        params.put("id", decorationItem.getId());
        params.put("gold", decorationItem.getCurrentPrice());
        postHTTPData("xdpHome/setUserDecorationItem", params, JSONObject.class, true, true, new RequestManager.DataCallback() {
            @Override
            public void onData(Object data) {
                JSONObject result = (JSONObject) data;
                final int decCurrentPrice = IModel.optInt(result, "gold");
                User user = UserManager.INSTANCE.getUser(getContext());
                int cGold = user.gold;
                UserManager.INSTANCE.setGold(cGold - Integer.valueOf(decCurrentPrice), getContext());
                JSONArray awards = result.optJSONArray("award");
                applyItem(decorationItem, awards, showToast, false);
            }
        });
    }

    /**
     * Updates the cached user for the item's type, marks every row with the same id as bought and
     * in use, redraws all rows with the status payload and saves the user. `isFromPayCallback`
     * suppresses both the award dialog and the success toast, since the pay flow shows its own
     * dialog.
     */
    private void applyItem(HomeDecorationItem decorationItem, JSONArray awards, boolean showToast, boolean isFromPayCallback) {
        User user = UserManager.INSTANCE.getUser(getContext());
        switch (decorationItem.getType()) {
            case "avatar": {//头像
                user.avatarBorder = decorationItem.getExtra().getUrl();
                break;
            }
            case "face": {//形象

                if (awards != null) {
                    Clothes clothes = null;
                    // Each award is parsed, cached and broadcast on its own; one that fails to
                    // parse is logged and skipped without stopping the rest.
                    for (int i = 0; i < awards.length(); i++) {
                        JSONObject obj = awards.optJSONObject(i);
                        try {
                            clothes = new Clothes(obj);
                            ClothesCache.saveClothes(obj, clothes.gender, clothes.showType, getContext());
                            EventBus.getDefault().post(new BuyNewClothesEvent(clothes));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    // Only one award dialog is shown, built from the last award that parsed.
                    if (clothes != null && !isFromPayCallback) {
                        SignAward signAward = new SignAward(clothes);
                        GetAwardDialog dialog = new GetAwardDialog();
                        dialog.signAward = signAward;
                        dialog.dismissBlocked = false;
                        dialog.enabledFlag = true;
                        dialog.show(getChildFragmentManager(), "buyClothes");
                    }
                }
                break;
            }
            case "bubble":
            case "background": {//背景 气泡
                boolean hasUpdated = false;
                // The user keeps at most one entry updated per type: the first existing entry of
                // the same type gets the new id and extra. A new entry is appended only when none
                // matched.
                for (HomeDecorationItem item : user.decorationItems) {
                    String type = item.getType();
                    if (TextUtils.equals(type, decorationItem.getType())) {
                        item.setId(decorationItem.getId());
                        item.setExtra(decorationItem.getExtra());
                        hasUpdated = true;
                        break;
                    }
                }
                if (TextUtils.equals(decorationItem.getType(), "bubble") && decorationItem.getExtra() != null && decorationItem.getExtra().getBubbleAnimations() != null) {
                    for (int i = 0; i < decorationItem.getExtra().getBubbleAnimations().size(); i++) {
                        BubbleAnimation bubbleAnimation = decorationItem.getExtra().getBubbleAnimations().get(i);
                        // Bubble animations with a non-empty zip are preloaded into the animation
                        // cache so the new bubble can play.
                        if (bubbleAnimation.getImageZip() != null && bubbleAnimation.getImageZip().length() > 0) {
                            GiftAnimationCache.getInstance().loadBubble(getContext(), bubbleAnimation.getImageZip(), bubbleAnimation.getImageCount(), true, null);
                        }
                    }
                }
                if (!hasUpdated) {
                    user.decorationItems.add(decorationItem);
                }
                break;
            }
        }
        adapter.usingId = decorationItem.getId();
        for (HomeDecorationItem item : (List<HomeDecorationItem>) adapter.getData()) {
            if (TextUtils.equals(item.getId(), decorationItem.getId())) {
                item.setIsBought(1);
            }
        }
        // The payload lets the adapter refresh only the button and status parts of each row.
        adapter.notifyItemRangeChanged(0, adapter.getItemCount(), "payLoadsUpdateStatus");
        UserManager.INSTANCE.setUser(user, getContext());
        if (showToast && !isFromPayCallback) {
            if (TextUtils.equals(decorationItem.getType(), "face")) {
                ErrorToaster.INSTANCE.show("购买成功！");
            } else {
                ErrorToaster.INSTANCE.show("购买成功！已经自动更换啦～");
            }
        }
    }

    @Override
    public void onJsonResponse(JSONObject json) {
        HomeDecorationResponse response = JsonConverter.Holder.INSTANCE.fromJson(json.toString(), HomeDecorationResponse.class);
        if (response.homeItem != null) {
            applyItem(response.homeItem, null, true, true);
        } else {
            JSONArray awards = json.optJSONArray("award");
            applyItem(selectedItem, awards, true, true);
        }
        DPPaySuccessDialog dialog = new DPPaySuccessDialog();
        dialog.setPayModel(selectedItem);
        dialog.show(getChildFragmentManager(), "DPPaySuccessDialog");
    }

    @Override
    public void onTextResponse(String text) {

    }

    private float touchStartY;

    // An upward swipe past the end of a fully loaded list notifies the host activity
    @OnTouch(R.id.rv_decoration_list)
    boolean touchRvDecorationList(View view, MotionEvent motionEvent) {
        // Raw screen Y is used so the comparison on release doesn't depend on list scrolling. A
        // start Y greater than the end Y means the finger moved up.
        if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
            touchStartY = motionEvent.getRawY();
        } else if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
            if (!rvDecorationList.canScrollVertically(1) && touchStartY > motionEvent.getRawY() && finished) {
                target.refresh();
            }
        }
        // Returning false leaves the event to the RecyclerView, so normal scrolling still works.
        return false;
    }

    @Override
    public void onResult(CrowdFundingResult model) {
        if (TextUtils.equals(selectedItem.getId(), model.getItemId())) {
            selectedItem.setCrowdFundingUrl(model.getFundingDetailUrl());
            adapter.notifyItemRangeChanged(0, adapter.getItemCount(), "payLoadsUpdateStatus");
        }
    }
}
