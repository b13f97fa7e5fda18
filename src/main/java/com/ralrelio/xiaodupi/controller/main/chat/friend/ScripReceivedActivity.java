/*
 * Shows a paged list of the delayed notes received from one friend, whose id arrives in the intent
 * extra "targetId". The base paged controller drives loading; ReceivedDelayAdapter supplies the
 * request to "xdpFriend/getReceiveDelayMessages" with that id as friend_uid, takes the
 * delayMessages list out of each DelayMessageListModel, and appends each note to its shared items
 * list. The count of received notes comes from the same model as noteCount. The inner ItemAdapter
 * uses that count to number the rows downwards.
 */
package com.ralrelio.xiaodupi.controller.main.chat.friend;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;

import com.ralrelio.component.base.model.IModel;
import com.ralrelio.component.base.model.base.XDPModelMethod;
import com.ralrelio.xiaodupi.controller.main.chat.friend.view.ScripReceivedItemView;
import com.ralrelio.xiaodupi.model.chat.DelayMessageInfo;

import java.util.List;
import java.util.Map;

import org.json.JSONObject;

import unnamed.DelayMessageListModel;
import unnamed.RequestManager;
import unnamed.ModelData;
import unnamed.PagedListController;
import unnamed.R;
import unnamed.TableNetworkActivity;

public class ScripReceivedActivity extends TableNetworkActivity {
    /**
     * Read from the intent after super.onCreate returns, and put into every request as friend_uid.
     */
    private String targetUid;
    @BindView(2131495225)
    ImageView imgTitle;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // imgTitle must already be bound when super.onCreate returns, or this line throws.
        imgTitle.setBackgroundResource(R.drawable.zt_image_zhihezi);
        this.targetUid = getIntent().getStringExtra("targetId");
    }

    @Override
    protected final int getLayoutId() {
        return R.layout.activity_scrip_received;
    }

    @Override
    protected final PagedListController createAdapter() {
        return new ReceivedDelayAdapter(this, this);
    }

    final class ReceivedDelayAdapter extends PagedListController<DelayMessageInfo> {
        /**
         * Holds noteCount from the last loaded DelayMessageListModel. It stays 0 until the first
         * load, so rows drawn before then get index 0 minus their position.
         */
        private int totalCount;

        final class ItemAdapter extends ItemListAdapter {

            /**
             * Exists only so the outer adapter can construct this class through a non-private
             * constructor. It delegates straight to the private one.
             */
            ItemAdapter(byte ignored) {
                this();
            }

            private ItemAdapter() {
                super();
            }

            @Override
            public final View getView(int position, View convertView, ViewGroup parent) {
                // Recycled rows are reused and only have their two texts rewritten.
                if (convertView == null) {
                    convertView = new ScripReceivedItemView(ScripReceivedActivity.this);
                }
                ScripReceivedItemView itemView = (ScripReceivedItemView) convertView;
                // Notes are numbered downwards from the total received count
                int index = ReceivedDelayAdapter.this.totalCount - position;
                String msg = ReceivedDelayAdapter.this.items.get(position).content;
                // With totalCount 5 and five items, position 0 shows 5 and position 4 shows 1.
                itemView.tvIndex.setText("收到第" + index + "张");
                itemView.tvContent.setText(msg);
                return convertView;
            }
        }

        @Override
        protected final void addItem(DelayMessageInfo item) {
            DelayMessageInfo value = item;
            this.items.add(value);
        }

        ReceivedDelayAdapter(Activity parent, RequestManager.HttpApi callback) {
            super(parent, callback);
        }

        @Override
        public final void bindViews(ViewGroup root) {
            super.bindViews(root);
            // This is assigned after super.bindViews returns, so 2 is the value in force whatever
            // the base set during binding.
            this.listType = 2;
        }

        @Override
        protected final XDPModelMethod buildRequest(Map params) {
            // The caller's params map is changed in place.
            params.put("friend_uid", ScripReceivedActivity.this.targetUid);
            return new XDPModelMethod("xdpFriend/getReceiveDelayMessages", params, JSONObject.class, DelayMessageListModel.class);
        }

        @Override
        protected final List<DelayMessageInfo> parseModel(ModelData data) {
            // The cast relies on the result class named in buildRequest.
            return ((DelayMessageListModel) data).delayMessages;
        }

        @Override
        protected final ItemListAdapter createAdapter() {
            return new ItemAdapter((byte) 0);
        }

        @Override
        protected final void onDataLoaded(ModelData data) {
            super.onDataLoaded(data);
            // Other model types leave the previous count in place.
            if (data instanceof DelayMessageListModel) {
                this.totalCount = ((DelayMessageListModel) data).noteCount;
            }
        }
    }
}
