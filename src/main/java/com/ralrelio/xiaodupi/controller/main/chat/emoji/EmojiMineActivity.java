/*
 * Lists emoticon store items in a paged grid and lets the user pick some of them and remove them
 * with one request. The activity and its inner loader share the loader's items list and the
 * editing flag. setEditing rewrites every item's status and redraws, item taps change a status
 * only while editing, and clickBtnDelete collects the items whose status is 1. Outside edit mode
 * every status is 0; in edit mode unpicked items are -1 and picked ones are 1. Picked items leave
 * the list only after the delete request succeeds, and setEditing(false) then resets every status.
 */
package com.ralrelio.xiaodupi.controller.main.chat.emoji;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.ralrelio.component.base.widget.button.ScaleButton;
import com.ralrelio.xiaodupi.controller.main.chat.emoji.view.EmojiListItemView;
import com.ralrelio.xiaodupi.controller.main.chat.friend.MyExpressionActivity;
import com.ralrelio.xiaodupi.model.emoji.EmojiInfo;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import unnamed.R;
import unnamed.RecyclerNetworkActivity;
import unnamed.RecyclerPageLoader;
import unnamed.RequestManager;
import unnamed.ScreenUtils;
import unnamed.UserManager;

/**
 * The user's own emoticon store: the emoticons on sale (xdpEmotion/getEmotionStoreItemList for the
 * user's uid) with their sold counts. "添加" opens the user's expressions to put more on sale; in
 * edit mode (btnAdd turns into the cancel/delete bar) tapped items are checked and "删除" takes
 * them off the store (xdpEmotion/removeEmotionStoreItem with the item ids).
 */
public class EmojiMineActivity extends RecyclerNetworkActivity<EmojiInfo> {
    ScaleButton btnAdd;
    RelativeLayout noDataView;
    LinearLayout llCancelOrDelete;
    ScaleButton btnCancel;
    ScaleButton btnDelete;
    /**
     * Read by the item click listeners in the loader's adapter, so taps outside edit mode change
     * nothing.
     */
    boolean editing;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_emoji_mine;
    }

    @Override
    protected RecyclerPageLoader createAdapter() {
        return new MineListLoader(this, this);
    }

    /** Out of edit mode it adds; in edit mode the same button is hidden behind cancel/delete. */
    void clickAddOrDelete() {
        // The branch depends only on whether any items are loaded. With none it opens
        // MyExpressionActivity; with at least one it enters edit mode, so this button never opens
        // that screen once the list has items.
        if (recyclerAdapter.items.isEmpty()) {
            startActivity(new Intent(this, MyExpressionActivity.class));
        } else {
            setEditing(true);
        }
    }

    void clickBtnCancel() {
        setEditing(false);
    }

    void clickBtnDelete() {
        // Collects the picked items (status 1) and joins their ids with commas. For example,
        // picked ids 5 and 9 give "5,9".
        final List<EmojiInfo> picked = new ArrayList<>();
        StringBuilder ids = new StringBuilder();
        for (EmojiInfo info : recyclerAdapter.items) {
            if (info.getStatus() == 1) {
                picked.add(info);
                ids.append(ids.length() == 0 ? "" : ",").append(info.getId());
            }
        }
        // When nothing is picked, edit mode ends without sending a request.
        if (picked.isEmpty()) {
            setEditing(false);
            return;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("ids", ids.toString());
        postHTTPData("xdpEmotion/removeEmotionStoreItem", params, JSONObject.class, true, true, new RequestManager.DataCallback() {
            @Override
            public void onData(Object data) {
                // Items are removed only after the server call succeeds. The picked list is final
                // so that this callback can reach it, and setEditing then resets the statuses and
                // redraws.
                recyclerAdapter.items.removeAll(picked);
                setEditing(false);
            }
        });
    }

    /**
     * Sets every loaded item to -1 on entry and 0 on exit, so entering edit mode clears any
     * earlier picks.
     */
    final void setEditing(boolean editing) {
        this.editing = editing;
        btnAdd.setVisibility(editing ? View.GONE : View.VISIBLE);
        llCancelOrDelete.setVisibility(editing ? View.VISIBLE : View.GONE);
        for (EmojiInfo info : recyclerAdapter.items) {
            info.setStatus(editing ? -1 : 0);
        }
        recyclerAdapter.notifyDataChanged();
    }

    /**
     * Pages the user's store items into the shared items list, keyed by the user id and the search
     * id that the base loader passes in.
     */
    final class MineListLoader extends RecyclerPageLoader<EmojiInfo> {
        MineListLoader(Activity activity, RequestManager.HttpApi httpApi) {
            super(activity, httpApi);
            loadMode = 2;
        }

        @Override
        protected String getUrl() {
            return "xdpEmotion/getEmotionStoreItemList";
        }

        @Override
        protected Map<String, Object> buildParams(long searchId) {
            Map<String, Object> params = new HashMap<>();
            params.put("uid", UserManager.INSTANCE.getUserId(EmojiMineActivity.this));
            params.put("search_id", searchId);
            return params;
        }

        @Override
        protected RecyclerView.LayoutManager createLayoutManager() {
            // Three columns on large screens, two otherwise.
            return new GridLayoutManager(EmojiMineActivity.this, ScreenUtils.isLargeScreen(EmojiMineActivity.this) ? 3 : 2);
        }

        @Override
        protected void parseItem(JSONObject json, String table) {
            items.add(new EmojiInfo(json));
        }

        @Override
        protected RecyclerView.Adapter createAdapter() {
            return new RecyclerView.Adapter() {
                @Override
                public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                    return new RecyclerView.ViewHolder(new EmojiListItemView(EmojiMineActivity.this)) {
                    };
                }

                @Override
                public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                    final EmojiListItemView itemView = (EmojiListItemView) holder.itemView;
                    final EmojiInfo info = items.get(position);
                    itemView.bind(info, 3);
                    itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Outside edit mode the tap is ignored. Inside, it toggles between
                            // picked (1) and unpicked (-1) and rebinds only this view instead of
                            // notifying the whole adapter.
                            if (editing) {
                                info.setStatus(info.getStatus() == 1 ? -1 : 1);
                                itemView.bind(info, 3);
                            }
                        }
                    });
                }

                @Override
                public int getItemCount() {
                    return items.size();
                }
            };
        }

        @Override
        protected void showNoData() {
            // Called by the base loader when a load returns no items; hideNoData undoes it.
            noDataView.setVisibility(View.VISIBLE);
        }

        @Override
        protected void hideNoData() {
            noDataView.setVisibility(View.GONE);
        }
    }
}
