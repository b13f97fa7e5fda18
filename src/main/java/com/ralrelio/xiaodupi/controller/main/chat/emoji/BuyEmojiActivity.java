/*
 * Shows one emotion store item at the top and a paged grid of the same store's other items below,
 * and lets the user buy or report them. onCreate fetches the item detail by the emojiId extra
 * while BuyEmojiListController pages the list with the same id; the detailLoaded and listLoaded
 * flags hold back updateShareState until both responses are in. Purchases from the header and from
 * grid cells both go through showBuyConfirmDialog, which updates the saved emotion list, the
 * emotion manager, the cached gold and the activity result. A confirmed report sets a separate
 * result code so the caller can react.
 */
package com.ralrelio.xiaodupi.controller.main.chat.emoji;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ralrelio.component.base.model.IModel;
import com.ralrelio.component.base.widget.button.ScaleButton;
import com.ralrelio.xiaodupi.controller.main.chat.emoji.dialog.EmojiStoreBuyDialog;
import com.ralrelio.xiaodupi.controller.main.chat.emoji.model.EmojiItemDetail;
import com.ralrelio.xiaodupi.controller.main.chat.emoji.view.BuyEmojiHeaderView;
import com.ralrelio.xiaodupi.controller.main.chat.emoji.view.EmojiListItemView;
import com.ralrelio.xiaodupi.controller.main.photo.PhotoPublishActivity;
import com.ralrelio.xiaodupi.model.emoji.EmojiInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

import unnamed.CustomEmotionManager;
import unnamed.TipsDialogUtils;
import unnamed.RequestManager;
import unnamed.JsonConverter;
import unnamed.PreferenceUtils;
import unnamed.RecyclerNetworkActivity;
import unnamed.RecyclerPageLoader;
import unnamed.ReportHelper;
import unnamed.R;
import unnamed.ScreenUtils;
import unnamed.ToastUtils;
import unnamed.UserManager;
import unnamed.VoicePlayer;

/**
 * The type parameter is the row type kept in recyclerAdapter.items, which both the share check and
 * the grid adapter read.
 */
public class BuyEmojiActivity extends RecyclerNetworkActivity<EmojiInfo> {

    @BindView(R.id.title_img)
    ImageView title;

    @BindView(R.id.share_btn)
    ScaleButton shareBtn;

    @BindView(R.id.report_btn)
    ScaleButton reportBtn;

    /**
     保存购买的表情包id到数组
     */
    Intent buyResultIntent = new Intent();

    /**
     * Grows by one id per successful purchase on this screen, and the whole list is re-sent in the
     * result intent each time, so the caller gets every purchase and not just the last one.
     * Duplicate ids are not filtered.
     */
    ArrayList<String> boughtEmojiIds = new ArrayList<>();

    /**
     * Stays null until the detail response parses. Each handler here either checks it first or is
     * only reachable after it has been set.
     */
    EmojiItemDetail emojiDetail;
    /**
     * Built in BuyEmojiListController.initViews rather than in onCreate; the detail callback and
     * the no-data toggles use it without a null check.
     */
    BuyEmojiHeaderView headerView;
    /**
     * Each flag is set once, by the detail response and by the first list page. Whichever response
     * arrives second finds both flags true and recomputes the share state.
     */
    boolean detailLoaded = false;
    boolean listLoaded = false;

    private String emojiId;
    /**
     * Mirrors the selected state of shareBtn; onClickShare reads the button rather than this
     * field.
     */
    private boolean shareEnabled;
    /**
     * Cached answer from CustomEmotionManager on whether another share is allowed. It is read on
     * create and refreshed only after a successful return from the publish screen.
     */
    private boolean canPublish;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        canPublish = CustomEmotionManager.getInstance().shouldShareEmotionShop(this);

        // Sent as emotion_id both for the detail request and for every list page.
        emojiId = getIntent().getStringExtra("emojiId");

        title.setImageResource(R.drawable.bq_image_goumaibiaoqing);
        leftButton.setBackgroundResource(R.drawable.talk_btn_fabhui_normal);

        shareBtn.setBackgroundResource(R.drawable.selector_emotion_share_btn);
        // With an empty list and no detail yet, this computes false, so the button starts
        // unselected.
        updateShareState();

        Map map = new HashMap<>();
        map.put("emotion_id", emojiId);

        // detailLoaded becomes true even when the JSON parses to null or has no emoji info; in
        // that case the header, the buy listener and the share state are left untouched.
        postHTTPData("xdpEmotion/getEmotionStoreItem", map, JSONObject.class, true, true, new RequestManager.DataCallback() {
            @Override
            public void onData(Object data) {
                detailLoaded = true;
                emojiDetail = JsonConverter.Holder.INSTANCE.fromJson(data.toString(), EmojiItemDetail.class);
                if (emojiDetail != null && emojiDetail.getEmojiInfo() != null) {
                    headerView.setDetail(emojiDetail, true);

                    // The header buy ignores taps when either the item or the detail says it is
                    // already bought. Passing a null view tells showBuyConfirmDialog to refresh
                    // the header instead of a grid cell.
                    headerView.buyBtn.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (emojiDetail.getEmojiInfo().isBuy() || emojiDetail.getIsBuy()) {
                                return;
                            }

                            showBuyConfirmDialog(null, emojiDetail.getEmojiInfo());
                        }
                    });

                    // The report button only gets its image for an item that is not disabled;
                    // onClickReport repeats the same check before acting.
                    if (emojiDetail != null && emojiDetail.getEmojiInfo() != null && !emojiDetail.getEmojiInfo().isDisabled()) {
                        reportBtn.setBackgroundResource(R.drawable.bq_btn_jubao);
                    }

                    if (listLoaded && detailLoaded) {
                        updateShareState();
                    }
                }
            }
        });
    }

    @Override
    protected final int getLayoutId() {
        return R.layout.activity_buy_emoji;
    }

    @Override
    protected final RecyclerPageLoader createAdapter() {
        return new BuyEmojiListController(this, this);
    }

    /**
     * Sharing is enabled when the store lists at least one item, or when the detail item exists
     * and is not disabled. Example: zero list items and a disabled detail item give false, so
     * tapping share shows the empty-store toast.
     */
    final void updateShareState() {
        shareEnabled = recyclerAdapter.items.size() > 0 || emojiDetail != null && emojiDetail.getEmojiInfo() != null && !emojiDetail.getEmojiInfo().isDisabled();
        shareBtn.setSelected(shareEnabled);
    }

    /**
     * Asks the user to confirm the price, then posts the purchase. view picks which UI is
     * refreshed on success: the grid cell when non-null, the header when null. The returned
     * emotion_id and weight are copied onto info before it is registered with
     * CustomEmotionManager.
     */
    private void showBuyConfirmDialog(final EmojiListItemView view, final EmojiInfo info) {
        TipsDialogUtils.showConfirmDialog(this, "确定花费" + info.getPrice() + "肚皮糖吗？", new TipsDialogUtils.ConfirmListener() {
            @Override
            public void onConfirm() {
                Map map = new HashMap<>();
                map.put("emotion_id", info.getId());
                postHTTPData("xdpEmotion/buyEmotionItem", map, JSONObject.class, true, true, new RequestManager.DataCallback() {
                    @Override
                    public void onData(Object data) {
                        JSONObject object = (JSONObject)data;
                        long emotionId = IModel.optLargeLong(object, "emotion_id");
                        String weight = IModel.optString(object, "weight");

                        String host = info.getInfo().getHost();
                        String path = info.getInfo().getPath();
                        String file = info.getInfo().getFile();
                        String expression = host + path + file;

                        // The preference key ends with the user id, so each account keeps its own
                        // string. The URL is appended with a "</>" separator and no duplicate
                        // check.
                        String getEmotion = (String) PreferenceUtils.get(BuyEmojiActivity.this, "CustomEmotion" + UserManager.INSTANCE.getUserId(BuyEmojiActivity.this), "");
                        PreferenceUtils.put(BuyEmojiActivity.this, "CustomEmotion" + UserManager.INSTANCE.getUserId(BuyEmojiActivity.this), getEmotion + expression + "</>");

                        info.setWeight(weight);
                        info.setEmotionId(String.valueOf(emotionId));
                        CustomEmotionManager.getInstance().addEmojiEmotion(getApplicationContext(), info);

                        ToastUtils.INSTANCE.showToast("购买成功 快去斗图吧～");

                        // The sold count is kept as a string, so "12" becomes "13". A non-numeric
                        // value makes Integer.valueOf throw NumberFormatException.
                        info.setSoldNum(String.valueOf(Integer.valueOf(info.getSoldNum()) + 1));

                        if (view != null) {
                            info.setBuy(true);
                            // The cell is re-bound with mode 5, and its buy-area listener is
                            // cleared so the same cell cannot start a second purchase.
                            view.bind(info, 5);
                            view.otherProductRL.setOnClickListener(null);
                        } else {
                            emojiDetail.setIsBuy(true);
                            emojiDetail.getEmojiInfo().setBuy(true);
                            headerView.setDetail(emojiDetail, false);

                            // Reads the count that was just incremented, so the header shows the
                            // new total.
                            int soldNum = Integer.valueOf(info.getSoldNum());
                            headerView.salesTv.setText("已售" + soldNum);
                            headerView.salesTv.setVisibility(View.VISIBLE);
                        }

                        //购买成功之后，修改gold值
                        UserManager.INSTANCE.setGold(UserManager.INSTANCE.getUser(BuyEmojiActivity.this).gold - Integer.valueOf(info.getPrice()), BuyEmojiActivity.this);


                        // 购买成功，将id增加到list中，返回给上一页刷新
                        boughtEmojiIds.add(info.getId());
                        // Result code 396 carries every id bought so far under BuyEmojiIds; each
                        // call replaces the earlier result.
                        setResult(396, buyResultIntent.putStringArrayListExtra("BuyEmojiIds", boughtEmojiIds));
                    }
                });
            }
        });
    }

    /**
     * Relies on the selected state set by updateShareState. When the button is selected but the
     * detail is not loaded, nothing happens. Otherwise the detail item, tagged with the store
     * owner's nickname, goes to PhotoPublishActivity under request code 397 if the cached
     * allowance permits it.
     */
    @OnClick(R.id.share_btn)
    void onClickShare() {
        if (shareBtn.isSelected()) {
            if (emojiDetail == null || emojiDetail.getEmojiInfo() == null) {
                return;
            }
            if (canPublish) {
                Intent intent = new Intent(this, PhotoPublishActivity.class);
                emojiDetail.getEmojiInfo().setNickName(emojiDetail.getUserInfo().getNickname());
                intent.putExtra("PhotoEmotionInfo", emojiDetail.getEmojiInfo());
                startActivityForResult(intent, 397);
            } else {
                ToastUtils.INSTANCE.showToast("今日的表情商店宣传次数用光啦~");
            }
        } else {
            ToastUtils.INSTANCE.showToast("这家店没有表情哦~");
        }
    }

    /**
     * Acts only on a loaded, non-disabled detail item. After a confirmed report, the id is
     * recorded with ReportHelper, the header is reset and result 573 is set; this replaces any
     * earlier 396 purchase result and its intent.
     */
    @OnClick(R.id.report_btn)
    void onClickReport() {

        if (emojiDetail == null
                || emojiDetail.getEmojiInfo() == null
                || emojiDetail.getEmojiInfo().isDisabled()) {
            return;
        }

        ReportHelper.showReportDialog(this, emojiDetail.getEmojiInfo(), new ReportHelper.ReportCallback() {
            @Override
            public void onReport() {
                ReportHelper.getInstance().addReportedId(BuyEmojiActivity.this, emojiDetail.getEmojiInfo().getId());
                headerView.resetView();
                BuyEmojiActivity.this.setResult(573);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only a successful return from the publish screen refreshes the allowance; cancelling
        // keeps the old value.
        if (requestCode == 397) {
            if (resultCode == RESULT_OK) {
                canPublish = CustomEmotionManager.getInstance().shouldShareEmotionShop(this);
            }
        }
    }

    /**
     * Pages the store's items into recyclerAdapter.items, creates the header view and sends the
     * empty-state toggles to it. As an inner class, it reads emojiId and sets headerView and
     * listLoaded on the activity directly.
     */
    final class BuyEmojiListController extends RecyclerPageLoader<EmojiInfo> {

        BuyEmojiListController(Activity activity, RequestManager.HttpApi attacher) {
            super(activity, attacher);
            loadMode = 2;
        }

        @Override
        protected final RecyclerView.Adapter createAdapter() {
            return new EmojiListAdapter();
        }

        @Override
        protected final RecyclerView.LayoutManager createLayoutManager() {
            // Tablets get three columns; other devices get two.
            return new GridLayoutManager(BuyEmojiActivity.this, ScreenUtils.isTablet(BuyEmojiActivity.this) ? 3 : 2);
        }

        @Override
        protected final void parseItem(JSONObject jsonObject, String fail) {
            // Each JSON entry becomes one EmojiInfo appended to the shared item list.
            items.add(new EmojiInfo(jsonObject));
        }

        @Override
        protected final String getUrl() {
            return "xdpEmotion/getEmotionStoreItemList";
        }

        @Override
        public final void initViews(ViewGroup content) {
            super.initViews(content);
            headerView = new BuyEmojiHeaderView(BuyEmojiActivity.this);
            addHeader(headerView);
        }

        @Override
        protected final void showNoData() {
            headerView.setNoDataVisible(true);
        }

        @Override
        protected final void hideNoData() {
            headerView.setNoDataVisible(false);
        }

        @Override
        protected final void onDataChanged(List<EmojiInfo> items) {
            super.onDataChanged(items);
            // Only a completion while initialLoad is set marks the list as loaded; later pages do
            // not recompute the share state.
            if (initialLoad) {
                listLoaded = true;
                if (listLoaded && detailLoaded) {
                    updateShareState();
                }
            }
        }

        @Override
        protected final Map<String, Object> buildParams(long currentPageKey) {
            Map<String, Object> params = new HashMap<>();
            params.put("emotion_id", emojiId);
            params.put("search_id", currentPageKey);
            return params;
        }
    }

    /**
     * Grid adapter that reads straight from recyclerAdapter.items; each cell is a new
     * EmojiListItemView.
     */
    final class EmojiListAdapter extends RecyclerView.Adapter {

        final class EmojiViewHolder extends RecyclerView.ViewHolder {
            EmojiViewHolder(View itemView) {
                super(itemView);
            }
        }

        @Override
        public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new EmojiViewHolder(new EmojiListItemView(BuyEmojiActivity.this));
        }

        @Override
        public final void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
            final EmojiListItemView itemView = (EmojiListItemView)holder.itemView;

            // Mode 2 for items already bought, 1 otherwise; the purchase dialog opened below uses
            // the same choice.
            itemView.bind(recyclerAdapter.items.get(position), recyclerAdapter.items.get(position).isBuy() ? 2 : 1);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Items that ReportHelper already marks as reported ignore taps.
                    if (ReportHelper.getInstance().isReported(BuyEmojiActivity.this, recyclerAdapter.items.get(position).getId())) {
                        return;
                    }

                    final EmojiStoreBuyDialog dialog = new EmojiStoreBuyDialog();
                    dialog.show(getSupportFragmentManager(), "");

                    dialog.emojiInfo = recyclerAdapter.items.get(position);
                    dialog.mode = recyclerAdapter.items.get(position).isBuy() ? 2 : 1;
                    dialog.listItemView = itemView;
                    dialog.buyClickListener = new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // A buy from the dialog goes through the same confirm-and-purchase
                            // path, refreshing this cell.
                            showBuyConfirmDialog(itemView, recyclerAdapter.items.get(position));
                        }
                    };
                    dialog.reportClickListener = new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (recyclerAdapter.items.get(position) != null) {
                                ReportHelper.showReportDialog(BuyEmojiActivity.this, recyclerAdapter.items.get(position), new ReportHelper.ReportCallback() {
                                    @Override
                                    public void onReport() {
                                        // Mirrors the header report: the id is recorded, the cell
                                        // is reset and result 573 is set.
                                        ReportHelper.getInstance().addReportedId(BuyEmojiActivity.this, recyclerAdapter.items.get(position).getId());
                                        dialog.getPageName();
                                        itemView.resetView();
                                        BuyEmojiActivity.this.setResult(573);
                                    }
                                });
                            }
                        }
                    };
                }
            });

            // The cell's buy area skips the dialog and goes straight to the price confirmation;
            // the listener is cleared after a purchase.
            itemView.otherProductRL.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showBuyConfirmDialog(itemView, recyclerAdapter.items.get(position));
                }
            });
        }

        @Override
        public final int getItemCount() {
            return recyclerAdapter.items.size();
        }
    }

    @Override
    protected void onStop() {
        // Stops the shared VoicePlayer so playback does not continue once the screen is no longer
        // visible.
        VoicePlayer.getInstance().stop();
        super.onStop();
    }
}
