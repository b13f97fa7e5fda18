/*
 * Shows the emoji store as a paged grid of packs, with a keyword search that temporarily replaces
 * the list. EmojiShopList, the page loader, holds the shared state: mode, request URL, paging
 * cursor, keyword, and a snapshot of the list items. Pressing search snapshots the list, switches
 * the URL and cursor, and refreshes. Emptying the search field calls showCachedList to put the
 * snapshot back without a reload. EmojiShopAdapter renders the loader's items, opens the buy
 * screen or buys inline, and purchase results update the items, the snapshot, stored emotions and
 * the user's gold.
 */
package com.ralrelio.xiaodupi.controller.main.chat.emoji;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.ralrelio.component.base.model.IModel;
import com.ralrelio.component.base.widget.button.ScaleButton;
import com.ralrelio.xiaodupi.controller.main.chat.emoji.dialog.EmojiNoBuyDialog;
import com.ralrelio.xiaodupi.controller.main.chat.emoji.view.EmojiListItemView;
import com.ralrelio.xiaodupi.controller.main.chat.emoji.view.EmojiMineItemView;
import com.ralrelio.xiaodupi.model.emoji.EmojiInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

import unnamed.R;
import unnamed.AudioPlayer;
import unnamed.ConfirmDialog;
import unnamed.CustomEmotionManager;
import unnamed.DeviceUtils;
import unnamed.ErrorToaster;
import unnamed.RequestManager;
import unnamed.KeyboardUtil;
import unnamed.PreferenceUtils;
import unnamed.RecyclerNetworkActivity;
import unnamed.RecyclerPageLoader;
import com.github.jdsjlzx.view.XdpRefreshHeader;
import unnamed.UserManager;

/**
 * Acts as its own search-field listener and also as the request builder handed to the loader in
 * createAdapter.
 */
public class EmojiShopActivity extends RecyclerNetworkActivity<EmojiInfo> implements TextWatcher,
        View.OnClickListener, TextView.OnEditorActionListener {
    /**
     * Shown only while the search field has text; clicking it runs clickClear.
     */
    @BindView(2131493286)
    ScaleButton clearEditBtn;
    /**
     * Toggled by the loader's showNoData and hideNoData, and hidden again when the cached list is
     * restored.
     */
    @BindView(2131494372)
    RelativeLayout noDataView;
    @BindView(2131493436)
    EditText searchET;

    /**
     * Header banner found in EmojiShopList.initViews; hidden while searching and shown again when
     * the search text becomes empty.
     */
    private RelativeLayout topBgLayout;

    //  用户是否拥有店铺
    private boolean hasStore = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Editor actions start a search; text changes toggle the clear button and restore the list
        // when the field empties.
        searchET.setOnEditorActionListener(this);
        searchET.addTextChangedListener(this);
    }

    @Override
    protected RecyclerPageLoader createAdapter() {
        // Passes this activity both as the host activity and as the request builder for the
        // loader.
        return new EmojiShopList(this, this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_emoji_shop;
    }

    @Override
    public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
        // Fires on the keyboard's search action or on an Enter key event; keyEvent is null for
        // plain IME actions, hence the check.
        if ((actionId == EditorInfo.IME_ACTION_SEARCH) || (keyEvent != null && keyEvent.getKeyCode() ==
                KeyEvent.KEYCODE_ENTER)) {
            // Empty text still consumes the key (returns true) but starts no search.
            if (!TextUtils.isEmpty(textView.getText())) {
                EmojiShopList adapter = (EmojiShopList) recyclerAdapter;
                adapter.searchKeyword = textView.getText().toString();
                // The snapshot is taken only when leaving list mode, so a second search keeps the
                // original list. Example: list shows 20 packs, search "cat" saves those 20;
                // searching "dog" next leaves the 20 in place.
                if (adapter.mode == EmojiShopList.Mode_List) {
                    adapter.searchResults.clear();
                    adapter.searchResults.addAll(recyclerAdapter.items);
                    // Keeps the list's paging cursor so showCachedList can resume list paging from
                    // the same point.
                    adapter.savedCursor = adapter.searchId;

                }
                adapter.mode = EmojiShopList.Mode_Search;
                // The search starts from cursor 0; getUrl now returns searchUrl and buildParams
                // adds the keyword.
                adapter.searchId = 0;
                adapter.requestUrl = adapter.searchUrl;

                topBgLayout.setVisibility(View.GONE);
                adapter.refresh(true);
                KeyboardUtil.hideKeyboard(this);
            }
            return true;
        }
        return false;
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        // Any non-empty text shows the clear button. Emptying the field, by backspace or by
        // clickClear, restores the header and the cached list.
        if (charSequence.length() > 0) {
            clearEditBtn.setVisibility(View.VISIBLE);
        } else {
            clearEditBtn.setVisibility(View.GONE);
            topBgLayout.setVisibility(View.VISIBLE);
            ((EmojiShopList) recyclerAdapter).showCachedList();
        }
    }

    @Override
    public void afterTextChanged(Editable editable) {

    }

    @OnClick(2131494286)
    void clickMine() {
        // hasStore stays false until a response reports has_store, so early taps open
        // EmojiMineBuyActivity.
        Intent intent = hasStore ? new Intent(this, EmojiMineActivity.class) : new Intent(this, EmojiMineBuyActivity.class);
        startActivity(intent);
    }

    @OnClick(2131493286)
    void clickClear() {
        // This guard skips the direct restore when the field is already empty. setText("") below
        // fires onTextChanged, whose restore then does nothing, as list mode is already back.
        if(searchET.getText().toString().length() != 0) {
            clearEditBtn.setVisibility(View.GONE);
            topBgLayout.setVisibility(View.VISIBLE);

            ((EmojiShopList)recyclerAdapter).showCachedList();
        }
        // Clearing the text fires onTextChanged with an empty sequence.
        searchET.setText("");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        boolean changed = false;
        // 396 is the request code used when an item opens BuyEmojiActivity; the result code must
        // match too. Each returned id marks every item with the same id as bought.
        if (requestCode == 396 && resultCode == 396) {
            ArrayList<String> boughtList = data.getStringArrayListExtra("BuyEmojiIds");
            for (String boughtId : boughtList) {
                for (EmojiInfo info : recyclerAdapter.items) {
                    if (boughtId.equals(info.getId())) {
                        info.setBuy(true);
                        changed = true;
                    }
                }
            }

            // Redraws only when at least one returned id matched a loaded item.
            if (changed) {
                recyclerAdapter.notifyDataChanged();
            }
        }
        // Checked regardless of request code; it only redraws and reads no extras.
        if(resultCode == 573) {
            recyclerAdapter.notifyDataChanged();
        }
    }

    @Override
    protected void onPause() {
        // Stops the shared AudioPlayer so audio does not keep playing after the activity pauses.
        AudioPlayer.getInstance().stop();
        super.onPause();
    }


    /**
     * One loader serves both the store list and search results; mode decides the URL, the
     * parameters, and whether the no-more state is recorded.
     */
    public final class EmojiShopList extends RecyclerPageLoader<EmojiInfo> {
        private final String defaultListUrl = "xdpEmotion/getEmotionStoreList";
        private final String searchUrl = "xdpEmotion/searchEmotion";
        public static final int Mode_List = 1;
        public static final int Mode_Search = 2;

        /**
         * Mode_List or Mode_Search; switched by onEditorAction and back by showCachedList.
         */
        public int mode = Mode_List;
        /**
         * Returned by getUrl, so changing it redirects the next refresh or page load.
         */
        String requestUrl = defaultListUrl;
        /**
         * List-mode paging cursor saved before a search and written back to searchId on restore.
         */
        long savedCursor = 0;
        /**
         * Sent as emotion_name only in search mode.
         */
        String searchKeyword;

        /**
         * Last no-more state seen in list mode; reapplied when the list is restored.
         */
        private boolean noMoreData = false;
        /**
         * Holds the list-mode items saved before a search, not the search hits; purchases made
         * while searching are also written into it.
         */
        ArrayList<EmojiInfo> searchResults = new ArrayList<>();

        EmojiShopList(Activity activity, RequestManager.HttpApi requestBuilder) {
            super(activity, requestBuilder, true);
            loadMode = 2;
            useCache = true;
        }

        /**
         * Does nothing outside search mode or when nothing was saved. Otherwise it restores list
         * mode, cursor, URL, items and no-more state together.
         */
        final void showCachedList() {
            if(mode == Mode_Search && searchResults.size() > 0) {
                mode = Mode_List;

                // Putting the saved cursor back makes the next load-more continue the list, not
                // the search.
                searchId = savedCursor;
                requestUrl = defaultListUrl;

                // A search with no hits may have shown the no-data view.
                noDataView.setVisibility(View.GONE);

                recyclerAdapter.items.clear();
                recyclerAdapter.items.addAll(searchResults);

                // Search paging may have changed the recycler's no-more flag, so the list's own
                // state is reapplied. Example: list had reached its end (true), search left it
                // false; restore sets it to true again.
                if(!noMoreData) {
                    recyclerView.setNoMore(false);
                } else {
                    recyclerView.setNoMore(true);
                }
                recyclerAdapter.notifyDataChanged();
            }
        }

        @Override
        public void setNoMore(boolean noMore) {
            // Only list-mode values are recorded, so search pages never overwrite the state
            // showCachedList restores.
            if(mode == Mode_List) {
                noMoreData = noMore;
            }
            super.setNoMore(noMore);
        }

        @Override
        protected void onDataChanged(List<EmojiInfo> data) {
            super.onDataChanged(data);
        }

        @Override
        protected void setupRecyclerView(LRecyclerView recyclerView) {
            recyclerView.setRefreshHeader(new XdpRefreshHeader(getApplicationContext()));
        }

        @Override
        public void initViews(ViewGroup rootView) {
            super.initViews(rootView);
            // The header is inflated without a parent and added above the items; topBgLayout is
            // captured here for later toggling.
            final View view = View.inflate(EmojiShopActivity.this, R.layout
                    .view_emoji_shop_header,
                    null);
            topBgLayout = (RelativeLayout) view.findViewById(R.id.emoji_top_bg_rl);
            addHeader(view);
        }

        @Override
        protected RecyclerView.Adapter createAdapter() {
            return new EmojiShopAdapter();
        }

        @Override
        protected void parseItem(JSONObject object, String itemKey) {
            // Each response object becomes one EmojiInfo appended to items in response order.
            final EmojiInfo info = new EmojiInfo(object);
            items.add(info);
        }

        @Override
        protected Map<String, Object> buildParams(long searchId) {
            // Starts from the base parameters for the cursor; search mode adds the keyword.
            final Map<String, Object> params = super.buildParams(searchId);
            if (mode == Mode_Search) {
                params.put("emotion_name", searchKeyword);
            }
            return params;
        }

        @Override
        protected void onLoaded(Object request) {
            super.onLoaded(request);
            // A missing or null has_store leaves hasStore unchanged; 1 means true and any other
            // value false. The loaded object is cast to JSONObject.
            if(!((JSONObject)request).isNull("has_store")) {
                hasStore = IModel.optInt(((JSONObject)request), "has_store") == 1;
            }
        }

        @Override
        protected void showNoData() {
            // unbind sets noDataView to null, so a callback arriving after unbinding changes
            // nothing.
            if (noDataView != null) {
                noDataView.setVisibility(View.VISIBLE);
            }
        }

        @Override
        protected void hideNoData() {
            if (noDataView != null) {
                noDataView.setVisibility(View.GONE);
            }
        }

        @Override
        protected String getUrl() {
            return requestUrl;
        }

        @Override
        protected RecyclerView.LayoutManager createLayoutManager() {
            // Three columns on tablets, two otherwise.
            return new GridLayoutManager(EmojiShopActivity.this, DeviceUtils.isTablet(EmojiShopActivity
                    .this) ? 3 : 2);
        }
    }


    /**
     * Renders the loader's items; every read goes through recyclerAdapter.items, the list that
     * both modes share.
     */
    final class EmojiShopAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @Override
        public int getItemCount() {
            return recyclerAdapter.items.size();
        }

        @Override
        public int getItemViewType(int position) {
            // Items for which isSelf is true use EmojiMineItemView (type 1); all others use
            // EmojiListItemView (type 2).
            return recyclerAdapter.items.get(position).isSelf() ?
                    1 :
                    2;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Remains null for any other type, but getItemViewType only returns 1 or 2.
            RecyclerView.ViewHolder holder = null;
            switch (viewType) {
                case 1: {
                    final View view = new EmojiMineItemView(EmojiShopActivity.this);
                    holder = new MineItemViewHolder(view);
                }
                break;
                case 2: {
                    final View view = new EmojiListItemView(EmojiShopActivity.this);
                    holder = new ListItemViewHolder(view);
                }
                break;
            }
            return holder;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
            switch (holder.getItemViewType()) {
                case 1: {
                    final EmojiMineItemView mineView = (EmojiMineItemView) holder.itemView;
                    mineView.info = recyclerAdapter.items.get(position);
                    // Sales info is turned off before refreshViews so the redraw hides it.
                    mineView.salesVisible = false;
                    mineView.refreshViews();
                    // Tapping opens EmojiNoBuyDialog for this item; a successful add switches the
                    // view's add button on.
                    mineView.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            final EmojiNoBuyDialog dialog = new EmojiNoBuyDialog(EmojiShopActivity.this);
                            dialog.show();
                            dialog.setEmojiInfo(recyclerAdapter.items.get(position));
                            dialog.listener = new EmojiNoBuyDialog.OnAddSuccessListener() {
                                @Override
                                public void onAddSuccess() {
                                    mineView.setAddEmotionBtn(true);
                                }
                            };
                        }
                    });
                }
                break;
                case 2: {
                    final EmojiListItemView listView = (EmojiListItemView) holder.itemView;
                    // Bought items bind with mode 5, the same value used after an inline purchase
                    // below; unbought items bind with mode 1.
                    listView.bind(recyclerAdapter.items.get(position),
                            recyclerAdapter.items.get
                                    (position).isBuy() ? 5 : 1);

                    listView.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            // A tap on the whole item opens BuyEmojiActivity for this id; ids it
                            // returns are handled in onActivityResult under code 396.
                            Intent intent = new Intent(EmojiShopActivity.this, BuyEmojiActivity.class);
                            intent.putExtra("emojiId", recyclerAdapter.items.get
                                    (position).getId());
                            startActivityForResult(intent, 396);
                        }
                    });

                    // Inline buy: asks for confirmation showing the price, then posts the purchase
                    // for this item's id.
                    listView.otherProductRL.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            ConfirmDialog.showConfirmDialog(EmojiShopActivity.this, "确定花费" +
                                    recyclerAdapter.items.get(position).getPrice() + "肚皮糖吗？", new ConfirmDialog.ConfirmCallback() {
                                @Override
                                public void onConfirm() {
                                    final Map<String, Object> params = new HashMap<String, Object>();
                                    params.put("emotion_id", recyclerAdapter.items.get(position).getId());

                                    postHTTPData("xdpEmotion/buyEmotionItem", params, JSONObject.class, true, true, new RequestManager
                                            .DataCallback() {
                                        @Override
                                        public void onData(Object data) {
                                            // The response supplies the new emotion id and weight,
                                            // which are copied onto the local entries below.
                                            long emotionId = IModel.optLargeLong((JSONObject) data, "emotion_id");
                                            String weight = IModel.optString((JSONObject)data, "weight");

                                            recyclerAdapter.items.get(position).setBuy(true);
                                            recyclerAdapter.items.get(position).setWeight(weight);
                                            // In search mode the entry with the same id in
                                            // searchResults is replaced by this updated item, so
                                            // the restored list shows it as bought. Example:
                                            // bought id found at snapshot index 3, so index 3 now
                                            // holds the search item.
                                            if(((EmojiShopList)recyclerAdapter).mode == EmojiShopList.Mode_Search) {
                                                int searchIndex = -1;
                                                for(int i = 0; i < ((EmojiShopList)recyclerAdapter).searchResults.size(); i ++) {
                                                    if(((EmojiShopList)recyclerAdapter).searchResults.get(i).getId().equals(recyclerAdapter.items.get(position).getId())) {
                                                        searchIndex = i;
                                                        break;
                                                    }
                                                }

                                                if(searchIndex != -1) {
                                                    ((EmojiShopList)recyclerAdapter).searchResults.remove(searchIndex);
                                                    ((EmojiShopList)recyclerAdapter).searchResults.add(searchIndex, recyclerAdapter.items.get(position));
                                                }
                                            }
                                            // Rebinds at once in the bought state without waiting
                                            // for a full list refresh.
                                            listView.bind(recyclerAdapter.items.get(position), 5);
                                            // The pack's URL is built from host, path and file and
                                            // appended, with "</>" as separator, to the per-user
                                            // CustomEmotion preference. Example: stored "a</>"
                                            // becomes "a</>" + url + "</>"; the first purchase
                                            // starts from "".
                                            final String emojiPath = recyclerAdapter.items.get(position).getInfo
                                                    ().getHost() + recyclerAdapter.items.get(position)
                                                    .getInfo().getPath()
                                                    + recyclerAdapter.items.get(position).getInfo().getFile();
                                            final String oldInfo = (String) PreferenceUtils.get(
                                                    EmojiShopActivity.this, "CustomEmotion"
                                                            + UserManager.INSTANCE.getUserId
                                                            (EmojiShopActivity.this), "");
                                            final String newInfo = oldInfo + emojiPath + "</>";
                                            PreferenceUtils.put(EmojiShopActivity.this,
                                                    "CustomEmotion" + UserManager.INSTANCE
                                                            .getUserId(EmojiShopActivity.this), newInfo);

                                            // Two entries reach CustomEmotionManager: one built
                                            // from the response's emotion_info and the list item
                                            // itself, both carrying the returned emotion id and
                                            // weight.
                                            recyclerAdapter.items.get(position).setEmotionId(String.valueOf(emotionId));
                                            final JSONObject emotionItem = ((JSONObject) data).optJSONObject("emotion_info");
                                            final EmojiInfo emojiInfo = new EmojiInfo(emotionItem);
                                            emojiInfo.setEmotionId(String.valueOf(emotionId));
                                            emojiInfo.setWeight(weight);
                                            CustomEmotionManager.getInstance();
                                            CustomEmotionManager.addEmojiEmotion(getApplicationContext(), emojiInfo);

                                            CustomEmotionManager.getInstance();
                                            CustomEmotionManager.addEmojiEmotion(getApplicationContext(), recyclerAdapter
                                                    .items.get(position));

                                            // Removing the listener stops a second inline purchase
                                            // from this bound view.
                                            listView.otherProductRL.setOnClickListener(null);
                                            ErrorToaster.INSTANCE.show("购买成功 快去斗图吧～");

                                            // Gold is deducted locally: current gold minus the
                                            // price parsed as an integer. Example: 100 gold and
                                            // price "30" saves 70. The price must be a numeric
                                            // string.
                                            int currentMoney = UserManager.INSTANCE.getUser(EmojiShopActivity.this).gold
                                                    - Integer.valueOf(recyclerAdapter.items.get(position).getPrice());
                                            UserManager.INSTANCE.setGold(currentMoney, EmojiShopActivity.this);
                                        }
                                    });
                                }
                            });
                        }
                    });
                }
                break;
            }
        }

        /**
         * Both holder types only wrap the item view; binding reads it back through itemView.
         */
        final class ListItemViewHolder extends RecyclerView.ViewHolder {

            public ListItemViewHolder(View itemView) {
                super(itemView);
            }
        }

        final class MineItemViewHolder extends RecyclerView.ViewHolder {

            public MineItemViewHolder(View itemView) {
                super(itemView);
            }
        }
    }
}
