/*
 * Shows the user's bought emoji packs in a paged grid. The activity supplies a BoughtListLoader,
 * which requests "xdpEmotion/getUserBoughtEmotionList" and turns each JSON item into an
 * EmojiOrderInfo. The loader also adds a header with a back button and a bought-count label, and
 * shows or hides noDataView. BoughtListAdapter draws each order's emoji info in an
 * EmojBuyiListItemView. Tapping an item opens EmojiStoreDetailDialog for it, and the header's back
 * button routes to the activity's onClick.
 */
package com.ralrelio.xiaodupi.controller.main.chat.emoji;

import android.app.Activity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.ralrelio.component.base.model.IModel;
import com.ralrelio.component.base.widget.button.ScaleButton;
import com.ralrelio.component.base.widget.textView.XDPTextView;
import com.ralrelio.xiaodupi.controller.main.chat.emoji.dialog.EmojiStoreDetailDialog;
import com.ralrelio.xiaodupi.controller.main.chat.emoji.view.EmojBuyiListItemView;
import com.ralrelio.xiaodupi.model.emoji.EmojiOrderInfo;

import java.util.List;

import org.json.JSONObject;

import unnamed.R;
import unnamed.RecyclerNetworkActivity;
import unnamed.RecyclerPageLoader;
import unnamed.RequestManager;
import unnamed.ScreenUtils;

public class EmojiMineBuyActivity extends RecyclerNetworkActivity<EmojiOrderInfo> implements View.OnClickListener {
    /**
     * Filled by EmojiMineBuyActivity_ViewBinding; showNoData and hideNoData assume it is already
     * bound.
     */
    @BindView(R.id.no_data_view)
    RelativeLayout noDataView;
    /**
     * Stays null until the loader's initViews inflates the header, and onLoaded writes to it.
     */
    private XDPTextView buyNumText;

    @Override
    protected RecyclerPageLoader createAdapter() {
        // The activity is passed twice, once as the Activity and once as the
        // RequestManager.HttpApi for the loader.
        return new BoughtListLoader(this, this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_emoji_mine_buy;
    }

    @Override
    public void onClick(View v) {
        // Only the header's back button is routed here; clicks from any other id are ignored.
        if (v.getId() == R.id.back_btn) {
            onBackPressed();
        }
    }

    class BoughtListLoader extends RecyclerPageLoader<EmojiOrderInfo> {

        BoughtListLoader(Activity activity, RequestManager.HttpApi httpApi) {
            super(activity, httpApi);
            loadMode = 2;
            useCache = true;
        }

        @Override
        protected String getUrl() {
            return "xdpEmotion/getUserBoughtEmotionList";
        }

        @Override
        public void initViews(ViewGroup controlView) {
            super.initViews(controlView);
            // The header is inflated without a parent and then handed to addHeader, so it sits
            // above the grid items.
            View view = View.inflate(EmojiMineBuyActivity.this, R.layout.view_emoji_mine_buy_header, null);

            // This fills the base activity's leftButton field from the header rather than from the
            // activity layout.
            EmojiMineBuyActivity.this.leftButton = (ScaleButton) view.findViewById(R.id.back_btn);
            EmojiMineBuyActivity.this.leftButton.setOnClickListener(EmojiMineBuyActivity.this);
            buyNumText = (XDPTextView) view.findViewById(R.id.buy_num_tv);
            addHeader(view);
        }

        @Override
        protected RecyclerView.LayoutManager createLayoutManager() {
            // Column count: 3 when ScreenUtils reports a large screen, otherwise 2.
            return new GridLayoutManager(EmojiMineBuyActivity.this, ScreenUtils.isLargeScreen(EmojiMineBuyActivity.this) ? 3 : 2);
        }

        @Override
        protected RecyclerView.Adapter createAdapter() {
            return new BoughtListAdapter();
        }

        @Override
        protected void parseItem(JSONObject json, String tag) {
            // Each JSON item appends exactly one EmojiOrderInfo to the loader's items.
            this.items.add(new EmojiOrderInfo(json));
        }

        @Override
        protected void onDataChanged(List<EmojiOrderInfo> items) {
            super.onDataChanged(items);
        }

        @Override
        protected void showNoData() {
            noDataView.setVisibility(View.VISIBLE);
        }

        @Override
        protected void hideNoData() {
            noDataView.setVisibility(View.GONE);
        }

        @Override
        protected void onLoaded(Object data) {
            super.onLoaded(data);

            // The cast assumes the response is a JSONObject; any other type throws
            // ClassCastException.
            JSONObject jsonObject = (JSONObject) data;
            // isNull is true both for a missing key and for JSON null, and in either case the
            // label keeps its old text. For example, buy_num 5 gives "已购：5个".
            if (!jsonObject.isNull("buy_num")) {
                buyNumText.setText("已购：" + IModel.optInt(jsonObject, "buy_num") + "个");
            }
        }
    }

    class BoughtListAdapter extends RecyclerView.Adapter {

        class ItemViewHolder extends RecyclerView.ViewHolder {
            ItemViewHolder(View itemView) {
                super(itemView);
            }
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
            // The cast holds only because onCreateViewHolder always builds an
            // EmojBuyiListItemView.
            final EmojBuyiListItemView itemView = (EmojBuyiListItemView) ((ItemViewHolder) holder).itemView;
            itemView.setData(recyclerAdapter.items.get(position).getEmojiInfo());
            // A new listener replaces the old one on every bind, so a recycled view never keeps a
            // stale position.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Taps are ignored while this item reports a download in progress.
                    if (itemView.downloading) {
                        return;
                    }

                    EmojiStoreDetailDialog dialog = new EmojiStoreDetailDialog();
                    dialog.show(getSupportFragmentManager(), "");
                    // The order is looked up again by the position captured at bind time, so it
                    // assumes the list has not shifted since then.
                    dialog.emojiInfo = recyclerAdapter.items.get(position).getEmojiInfo();
                    dialog.mode = 2;
                    dialog.buyListItemView = itemView;
                }
            });
        }

        @Override
        public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new ItemViewHolder(new EmojBuyiListItemView(EmojiMineBuyActivity.this));
        }

        @Override
        public int getItemCount() {
            // The count comes from the same list that onBindViewHolder indexes, so positions stay
            // in range.
            return recyclerAdapter.items.size();
        }
    }
}
