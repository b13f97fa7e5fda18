/*
 * Lists received gift items, each row showing the sender's avatar, name, time and gift, under a
 * header of up to six gift icons, and offers a paged gift box dialog. The inner
 * FlowerListPresenter loads rows from "xdp/getNewHomepageLikeList". From the same response's
 * "gift_list" it fills haveGifts and notHaveGifts, which feed the header. Clicking the header box
 * calls onBoxClick, which fetches "xdp/getHomepageGiftList" and opens MineGiftBoxDialog. Later
 * onLoadMore calls append pages using the searchId, table and finished cursor that each response
 * overwrites. The right button and each row's arrow open ChatGiftSentActivity with a
 * ChatSentDialog.
 */
package com.ralrelio.xiaodupi.controller.main.mine;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralrelio.component.base.model.IModel;
import com.ralrelio.component.base.model.base.XDPModelMethod;
import com.ralrelio.component.base.model.user.Gift;
import com.ralrelio.component.base.widget.LoadMoreView;
import com.ralrelio.component.base.widget.RoundedAvatarView;
import com.ralrelio.component.base.widget.textView.XDPTextView;
import com.ralrelio.xiaodupi.controller.main.mine.view.mineGift.ChatGiftSentActivity;
import com.ralrelio.xiaodupi.controller.main.mine.view.mineGift.ChatSentDialog;
import com.ralrelio.xiaodupi.controller.main.mine.view.mineGift.MineGiftBoxDialog;
import com.ralrelio.xiaodupi.controller.main.mine.view.mineGift.MineGiftHeadView;
import com.ralrelio.xiaodupi.model.mine.FlowerItem;
import com.ralrelio.xiaodupi.view.DPGiftView.DPGiftView;
import com.ralrelio.xiaodupi.view.widget.VipNameView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.ModelData;
import unnamed.PagedListController;
import unnamed.RequestManager;
import unnamed.R;
import unnamed.TableNetworkActivity;
import unnamed.ClickThrottle;
import unnamed.ContactNameUtils;
import unnamed.DateFormatter;
import unnamed.FlowerListModel;
import unnamed.PreferenceUtils;
import unnamed.UserManager;
import unnamed.UserNavigator;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

/**
 * Acts as the listener for three widgets: the header's box click, the box dialog's dismiss, and
 * gift-sent reports from the dialog opened by a row's arrow.
 */
public class MineFlowerListActivity extends TableNetworkActivity<FlowerItem>
        implements ChatSentDialog.OnGiftSentListener, MineGiftBoxDialog.GiftBoxListener, MineGiftHeadView.BoxClickListener {
    /**
     * Gifts shown in the box dialog; onBoxClick clears it and onLoadMore appends to it, each gift
     * gray unless its page's table is "tableHave".
     */
    private ArrayList<Gift> allGifts = new ArrayList<>();
    /**
     * Owned gifts (isGray false) from the "have" array of the list response's gift_list, used to
     * fill the header.
     */
    private ArrayList<Gift> haveGifts = new ArrayList<>();
    /**
     * Not-owned gifts (isGray true) from "not_have", used only to top up header slots that owned
     * gifts leave empty.
     */
    private ArrayList<Gift> notHaveGifts = new ArrayList<>();
    private MineGiftHeadView giftHeadView;
    private ImageView noGiftNotice;
    /**
     * Created anew by every onBoxClick response; while it is null, onLoadMore does nothing.
     */
    private MineGiftBoxDialog giftBoxDialog;
    /**
     * Paging cursor for the box dialog: searchId, table and finished are overwritten from the
     * "pages" object of each box response and sent back by onLoadMore.
     */
    private int searchId;
    /**
     * Sent as "limit" on both box requests.
     */
    private int pageSize = 12;
    private String table;
    /**
     * True once a box response reports "is_finish" as 1; from then on onLoadMore issues no
     * request.
     */
    private boolean finished = false;

    /**
     * Sets up the top bar buttons, then runs two per-user first-visit checks, each reading the
     * current user from UserManager again.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        rightButton.setBackgroundResource(R.drawable.lw_icon_beibao_girl);
        rightButton.setText("背包");
        leftButton.setBackgroundResource(R.drawable.common_icon_fanhui);

        // The "giftRedTips" flag is only recorded here; nothing else in this method depends on it.
        if (PreferenceUtils.isFirstForUser(this, UserManager.INSTANCE.getUser(this).userId, "giftRedTips")) {
            PreferenceUtils.markDoneForUser(this, UserManager.INSTANCE.getUser(this).userId, "giftRedTips");
        }
        // Opens the send dialog on a new user's first visit; the flag is marked right after, so
        // later visits skip it.
        if (UserManager.INSTANCE.getUser(this).isNew &&
                PreferenceUtils.isFirstForUser(this, UserManager.INSTANCE.getUser(this).userId, "isFirstTimeEnterGift")) {
            showSendDialog();
            PreferenceUtils.markDoneForUser(this, UserManager.INSTANCE.getUser(this).userId, "isFirstTimeEnterGift");
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);

        // The base onClick runs first; only the right button adds behavior here.
        if (v.getId() == R.id.right_btn) {
            showSendDialog();
        }
    }

    private void showSendDialog() {
        // Unlike the row arrow's dialog, this one gets no uid and no listener, only readOnly set
        // to true.
        ChatSentDialog dialog = new ChatSentDialog();
        dialog.readOnly = true;
        ChatGiftSentActivity.launch(MineFlowerListActivity.this, dialog);
    }

    @Override
    protected final PagedListController createAdapter() {
        // Passes the activity as both the Activity and the HttpApi, with pull-to-refresh mode
        // DISABLED.
        return new FlowerListPresenter(this, this, PullToRefreshBase.Mode.DISABLED);
    }

    @Override
    public final void onLoadMore() {
        // Acts only after onBoxClick has built the dialog; before that, load-more events are
        // ignored.
        if (giftBoxDialog != null) {
            if (finished) {
                // Integer division: 14 gifts give 4, below 5, so NONE; 15 gifts give 5, so
                // NO_MORE.
                if ((allGifts.size() / 3) < 5) {
                    giftBoxDialog.setLoadMoreState(LoadMoreView.LoadingType.NONE);
                }else {
                    giftBoxDialog.setLoadMoreState(LoadMoreView.LoadingType.NO_MORE);
                }
            } else {
                giftBoxDialog.setLoadMoreState(LoadMoreView.LoadingType.LOADING);

                // Unlike onBoxClick, this request carries the table and search_id saved from the
                // last response as its cursor.
                Map params = new HashMap();
                params.put("limit", pageSize);
                params.put("is_backup", 0);
                params.put("table", table);
                params.put("search_id", searchId);

                postHTTPData("xdp/getHomepageGiftList", params, JSONArray.class, true, true,
                        new RequestManager.DataCallback() {
                            @Override
                            public final void onData(Object jsonObject) {
                                JSONArray responseArray = (JSONArray) jsonObject;
                                JSONObject object;
                                JSONObject pageObject;
                                // Each element may carry a "pages" object and a "result" array.
                                // Pages is read first, so the table it names decides the gray flag
                                // for that same element's results.
                                if (responseArray.length() > 0) {
                                    for (int i = 0; i < responseArray.length(); i++) {
                                        try {
                                            object = (JSONObject) responseArray.get(i);
                                            if (object != null) {
                                                pageObject = object.optJSONObject("pages");
                                                if (pageObject != null) {
                                                    searchId = pageObject.optInt("search_id");
                                                    finished = pageObject.optInt("is_finish") == 1;
                                                    table = pageObject.optString("table");
                                                }
                                                JSONArray resultArray = object.optJSONArray("result");
                                                // resultArray comes from optJSONArray, so it is null
                                                // when the "result" key is missing and such an
                                                // element is skipped.
                                                if (resultArray != null && resultArray.length() > 0) {
                                                    // Gifts from table "tableHave" are shown in color,
                                                    // and those from any other table are gray.
                                                    if ("tableHave".equals(table)) {
                                                        for (int j = 0; j < resultArray.length(); j++) {
                                                            Gift gift = new Gift(MineFlowerListActivity.this, (JSONObject) resultArray.get(j));
                                                            gift.isGray = false;
                                                            allGifts.add(gift);
                                                        }
                                                    } else {
                                                        for (int j = 0; j < resultArray.length(); j++) {
                                                            Gift gift = new Gift(MineFlowerListActivity.this, (JSONObject) resultArray.get(j));
                                                            gift.isGray = true;
                                                            allGifts.add(gift);
                                                        }
                                                    }
                                                }
                                            }
                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                        }

                                    }
                                }
                                // Recomputes the load state from the cursor this response just
                                // set, then redraws the dialog with the appended gifts.
                                if (giftBoxDialog != null) {
                                    if (finished) {
                                        if ((allGifts.size() / 3) < 5) {
                                            giftBoxDialog.setLoadMoreState(LoadMoreView.LoadingType.NONE);
                                        } else {
                                            giftBoxDialog.setLoadMoreState(LoadMoreView.LoadingType.NO_MORE);
                                        }
                                    } else {
                                        // When not finished, the state moves from the LOADING set
                                        // before the request to LOAD_MORE.
                                        giftBoxDialog.setLoadMoreState(LoadMoreView.LoadingType.LOAD_MORE);
                                    }
                                    giftBoxDialog.refresh();
                                }
                            }
                        });
            }
        }
    }

    @Override
    public final void onBoxClick() {
        // No table or search_id is sent, unlike onLoadMore; the response then sets the cursor
        // fields afresh.
        Map params = new HashMap();
        params.put("limit", pageSize);
        params.put("is_backup", 0);

        postHTTPData("xdp/getHomepageGiftList", params, JSONArray.class, true, true,
                new RequestManager.DataCallback() {
                    @Override
                    public final void onData(Object jsonObject) {
                        JSONArray responseArray = (JSONArray) jsonObject;
                        JSONObject object;
                        JSONObject pageObject;
                        allGifts.clear();
                        if (responseArray.length() > 0) {
                            for (int i = 0; i < responseArray.length(); i++) {
                                try {
                                    object = (JSONObject) responseArray.get(i);
                                    if (object != null) {
                                        pageObject = object.optJSONObject("pages");
                                        if (pageObject != null) {
                                            searchId = pageObject.optInt("search_id");
                                            finished = pageObject.optInt("is_finish") == 1;
                                            table = pageObject.optString("table");
                                        }
                                        JSONArray resultArray = object.optJSONArray("result");
                                        if (resultArray != null && resultArray.length() > 0) {
                                            if ("tableHave".equals(table)) {
                                                for (int j = 0; j < resultArray.length(); j++) {
                                                    Gift gift = new Gift(MineFlowerListActivity.this, (JSONObject) resultArray.get(j));
                                                    gift.isGray = false;
                                                    // Gifts are appended to allGifts, which is cleared
                                                    // when the first page arrives.
                                                    allGifts.add(gift);
                                                }
                                            } else {
                                                for (int j = 0; j < resultArray.length(); j++) {
                                                    Gift gift = new Gift(MineFlowerListActivity.this, (JSONObject) resultArray.get(j));
                                                    gift.isGray = true;
                                                    allGifts.add(gift);
                                                }
                                            }
                                        }
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }

                            }

                        }
                        // A new dialog is made for every box click and stored in the field, which
                        // lets later onLoadMore calls reach it. Setting the listener routes its
                        // dismissal to onGiftBoxDismiss.
                        giftBoxDialog = new MineGiftBoxDialog(MineFlowerListActivity.this);
                        giftBoxDialog.show();
                        giftBoxDialog.showGifts(allGifts, "我收到的礼物");
                        giftBoxDialog.setGiftBoxListener(MineFlowerListActivity.this);
                        // Same rule as in onLoadMore: once finished, fewer than 15 gifts gives
                        // NONE.
                        if (finished) {
                            if ((allGifts.size() / 3) < 5) {
                                giftBoxDialog.setLoadMoreState(LoadMoreView.LoadingType.NONE);
                            }else {
                                giftBoxDialog.setLoadMoreState(LoadMoreView.LoadingType.NO_MORE);
                            }
                        } else {
                            giftBoxDialog.setLoadMoreState(LoadMoreView.LoadingType.LOAD_MORE);
                        }
                    }
                });


    }

    @Override
    public final void onGiftSent(Gift gift, int quantity) {

    }

    @Override
    public final void onGiftBoxDismiss() {
        // Runs when the box dialog reports dismissal, through the listener set in onBoxClick, and
        // hands off to networkHelper.cancelAllAndDismiss.
        networkHelper.cancelAllAndDismiss();
    }

    /**
     * Paged list controller for the received-gift rows; it also builds the header and footer and
     * refills the header from each loaded page.
     */
    final class FlowerListPresenter extends PagedListController<FlowerItem> {

        @Override
        protected final void addItem(FlowerItem item) {
            // Appends without filtering, so duplicates from the server remain as separate rows.
            items.add(item);
        }

        public FlowerListPresenter(Activity activity, RequestManager.HttpApi httpApi, PullToRefreshBase.Mode mode) {
            super(activity, httpApi, mode);
            // Assigned after the super constructor returns, so anything that constructor reads
            // still sees the field's prior value.
            listType = 2;
        }

        @Override
        public final void bindViews(ViewGroup root) {
            // listView, bottomImage and noDataImage are inherited and are used here only after
            // super.bindViews returns.
            super.bindViews(root);
            root.setBackgroundResource(R.drawable.xdp_common_bg);
            bottomImage.setBackgroundResource(R.drawable.lw_liwuhe_biaoti_girl);
            noDataImage.setImageDrawable(getResources().getDrawable(R.drawable.lw_image_zhanweitu));
            listView.setOnItemClickListener(this);
            // The header is created here and registers the activity as its BoxClickListener, which
            // leads to onBoxClick.
            giftHeadView = new MineGiftHeadView(MineFlowerListActivity.this);
            giftHeadView.listener = MineFlowerListActivity.this;
            listView.addHeaderView(giftHeadView);
            LayoutInflater inflater = (LayoutInflater) MineFlowerListActivity.this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // The footer holds noGiftNotice, which stays as the layout defines it until
            // onDataLoaded or showEmpty makes it visible.
            View footerView = inflater.inflate(R.layout.view_gift_footer, null);
            noGiftNotice = (ImageView) footerView.findViewById(R.id.no_gift_notice);
            listView.addFooterView(footerView);
        }

        @Override
        protected final void onDataLoaded(ModelData data) {
            // data is cast to FlowerListModel, which matches the model class requested in
            // buildRequest.
            super.onDataLoaded(data);
            final FlowerListModel flowerListModel = (FlowerListModel) data;
            JSONObject dataJsonObject = (JSONObject) flowerListModel.dataObject;
            if (dataJsonObject != null) {
                JSONObject haveAndNotJsonObject = dataJsonObject.optJSONObject("gift_list");
                //没有礼物 显示无礼物提示
                if (haveAndNotJsonObject != null) {
                    JSONArray haveJsonArray = haveAndNotJsonObject.optJSONArray("have");
                    // haveGifts is cleared only when the new array is non-empty, so an empty or
                    // missing "have" array keeps the earlier gifts.
                    if (haveJsonArray != null && haveJsonArray.length() > 0) {
                        haveGifts.clear();
                        for (int i = 0; i < haveJsonArray.length(); i++) {
                            try {
                                Gift gift = new Gift(MineFlowerListActivity.this, (JSONObject) haveJsonArray.get(i));
                                gift.isGray = false;
                                haveGifts.add(gift);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                    JSONArray notHaveJsonArray = haveAndNotJsonObject.optJSONArray("not_have");
                    // The same holds for notHaveGifts, which is replaced only by a non-empty
                    // "not_have" array.
                    if (notHaveJsonArray != null && notHaveJsonArray.length() > 0) {
                        notHaveGifts.clear();
                        for (int i = 0; i < notHaveJsonArray.length(); i++) {
                            try {
                                Gift gift = new Gift(MineFlowerListActivity.this, (JSONObject) notHaveJsonArray.get(i));
                                gift.isGray = true;
                                notHaveGifts.add(gift);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }else {
                    // The notice shows only when gift_list is absent and no rows have been loaded
                    // yet.
                    if (noGiftNotice != null && listView != null && items.size() == 0) {
                        noGiftNotice.setVisibility(View.VISIBLE);
                    }
                }
                if (giftHeadView != null) {
                    // Fill one row of three, or two rows of six when more than three are owned,
                    // topping up with gifts not owned yet
                    giftHeadView.gifts.clear();
                    if (haveGifts.size() > 3) {
                        giftHeadView.gifts.addAll(haveGifts.subList(0, Math.min(6, haveGifts.size())));
                        // With more than three owned, top up to six with not-owned gifts; e.g. 4
                        // owned leaves 2 slots. With 6 or more owned the count is zero or
                        // negative, so the loop adds none and only the first six owned gifts are added.
                        int count = 6 - haveGifts.size();
                        // Capped by what is available: for example, 4 owned and 1 not owned gives
                        // count 1 and five gifts.
                        if (count > notHaveGifts.size()) {
                            count = notHaveGifts.size();
                        }
                        for (int i = 0; i < count; i++) {
                            giftHeadView.gifts.add(notHaveGifts.get(i));
                        }
                    } else if (haveGifts.size() == 3) {
                        // Exactly three owned gifts fill the first row with no top-up.
                        giftHeadView.gifts.addAll(haveGifts);
                    } else {
                        giftHeadView.gifts.addAll(haveGifts);
                        // For example, 1 owned and 5 not owned gives count 2, so there are three
                        // gifts in one row. With none of either, the header gets no gifts.
                        int count = 3 - haveGifts.size();
                        if (count > notHaveGifts.size()) {
                            count = notHaveGifts.size();
                        }
                        for (int i = 0; i < count; i++) {
                            giftHeadView.gifts.add(notHaveGifts.get(i));
                        }
                    }
                    // Relies on giftViews having at least as many entries as gifts, which is at
                    // most six here.
                    for (int i = 0; i < giftHeadView.gifts.size(); i++) {
                        giftHeadView.giftViews.get(i).setData(giftHeadView.gifts.get(i));
                    }
                    // Four or more gifts show both rows; three or fewer hide the second.
                    if (giftHeadView.gifts.size() > 3) {
                        giftHeadView.oneGiftLayout.setVisibility(View.VISIBLE);
                        giftHeadView.twoGiftLayout.setVisibility(View.VISIBLE);
                    } else {
                        giftHeadView.oneGiftLayout.setVisibility(View.VISIBLE);
                        giftHeadView.twoGiftLayout.setVisibility(View.GONE);
                    }
                }
            }
        }

        @Override
        protected final void showEmpty() {
            // Overrides the base empty handling without calling super and only shows the footer
            // notice.
            if (noGiftNotice != null) {
                noGiftNotice.setVisibility(View.VISIBLE);
            }
        }

        @Override
        protected final void onItemsChanged(List<FlowerItem> newItems) {
            super.onItemsChanged(newItems);
            // Stores the current time in whole seconds under "ClickGiftNotice"; for example,
            // 12,345,678 ms becomes 12,345.
            PreferenceUtils.put(getApplicationContext(), "ClickGiftNotice", (int) (System.currentTimeMillis()/1000));
        }

        @Override
        protected final XDPModelMethod buildRequest(Map params) {
            // The response is parsed into FlowerListModel, which parseModel and onDataLoaded then
            // cast back to.
            return new XDPModelMethod("xdp/getNewHomepageLikeList", params, JSONObject.class, FlowerListModel.class);
        }

        @Override
        protected final List<FlowerItem> parseModel(ModelData modelData) {
            // The rows of a page are the model's flowers list.
            return ((FlowerListModel) modelData).flowers;
        }

        @Override
        protected final PagedListController<FlowerItem>.ItemListAdapter createAdapter() {
            return new FlowerListAdapter();
        }

        /**
         * Caches a row's views in the row's tag so recycled rows skip findViewById.
         */
        final class ItemHolder {
            public RoundedAvatarView avatar;
            public TextView timeText;
            public VipNameView nameText;
            public XDPTextView latestMessageText;
            public ImageView arrow;
            public DPGiftView giftView;
        }

        public final class FlowerListAdapter extends ItemListAdapter {
            public FlowerListAdapter() {
                super();
            }

            @Override
            public final View getView(int position, View convertView, ViewGroup parent) {
                ItemHolder holder;
                // A new row is inflated only when there is no view to recycle.
                if (convertView == null) {
                    convertView = MineFlowerListActivity.this.getLayoutInflater().inflate(R.layout.list_item_mine_flower, null);
                    holder = new ItemHolder();
                    holder.avatar = (RoundedAvatarView) convertView.findViewById(R.id.rounded_user_head);
                    holder.timeText = (TextView) convertView.findViewById(R.id.time_text);
                    holder.nameText = (VipNameView) convertView.findViewById(R.id.name_text);
                    holder.latestMessageText = (XDPTextView) convertView.findViewById(R.id.latest_message_text);
                    holder.arrow = (ImageView) convertView.findViewById(R.id.arrow);
                    holder.giftView = (DPGiftView) convertView.findViewById(R.id.dp_gift_view);
                    convertView.setTag(holder);
                } else {
                    holder = (ItemHolder) convertView.getTag();
                }

                // The ListView's header wrapper calls getView with positions that exclude the
                // header, so position indexes items directly.
                final FlowerItem item = items.get(position);
                holder.avatar.setAvatar(item.avatarBorder, item.avatarUrl, "");
                holder.nameText.setNameWithGender(item.vipLevel, ContactNameUtils.getRemarkOrDefault(item.fromUid, item.nickName), item.getGender());
                holder.timeText.setText(DateFormatter.formatTime(item.time, getApplicationContext()));

                holder.latestMessageText.setText("赠送了你" + item.gift.name);
                // A new listener is set on every bind, so a recycled row's arrow targets the
                // current item's sender.
                holder.arrow.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public final void onClick(View v) {
                        // Rapid repeat clicks are dropped by ClickThrottle.
                        if (!ClickThrottle.isRapidClick()) {
                            MineFlowerListActivity activity = MineFlowerListActivity.this;
                            String sentUid = item.fromUid;
                            ChatSentDialog dialog = new ChatSentDialog();
                            // Unlike the right button's dialog, this one targets the sender, sets
                            // showToast and reports back through onGiftSent.
                            dialog.setUid(sentUid);
                            dialog.showToast = true;
                            dialog.setOnGiftSentListener(activity);
                            ChatGiftSentActivity.launch(activity, dialog);
                        }
                    }
                });
                holder.giftView.showGift(item.gift.smallImage, item.gift.zipUrl, R.drawable.lw_image_zhanwei);
                return convertView;
            }
        }

        @Override
        protected final void onItemClicked(AdapterView adapterView, View view, int position, int id) {
            super.onItemClicked(adapterView, view, position, id);
            // ListView click positions count the header view, so the item is read through
            // getItemAtPosition rather than items.get(position).
            FlowerItem item = (FlowerItem) listView.getItemAtPosition(position);
            UserNavigator.openUserProfile(MineFlowerListActivity.this, item.fromUid, false);
        }
    }
}
