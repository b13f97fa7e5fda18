/*
 * Shows the user's sold emoji records in a list without pull-to-refresh, fetched from the
 * getEmotionSoldList endpoint. EmojiSoldList builds the request, takes the list of records out of
 * the parsed response, and adds each one to its items. EmojiSoldAdapter renders those items with
 * reused EmojiSoldInfoItemView rows. The loader's showEmpty and showList swap between the no-data
 * layout and the list view.
 */
package com.ralrelio.xiaodupi.controller.main.chat.emoji;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.ralrelio.component.base.model.IModel;
import com.ralrelio.component.base.model.base.XDPModelMethod;
import com.ralrelio.component.base.widget.button.ScaleButton;
import com.ralrelio.xiaodupi.controller.main.chat.emoji.view.EmojiSoldInfoItemView;
import com.ralrelio.xiaodupi.model.emoji.EmojiSoldInfo;
import com.ralrelio.xiaodupi.model.emoji.EmojiSoldInfoDetailListResp;

import java.util.List;
import java.util.Map;

import org.json.JSONObject;

import unnamed.R;
import unnamed.BaseListFragment;
import unnamed.RequestManager;
import unnamed.ModelData;
import unnamed.TableNetworkActivity;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

public class EmojiSoldActivity extends TableNetworkActivity {
    @BindView(2131494200)
    LinearLayout llNoData;
    @BindView(2131492993)
    ScaleButton backBtn;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_emoji_sold_list;
    }

    @Override
    protected BaseListFragment createAdapter() {
        // DISABLED turns off both pull gestures, so the list loads without any pull-to-refresh.
        return new EmojiSoldList(this, this, PullToRefreshBase.Mode.DISABLED);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @OnClick(2131492993)
    void clickBack() {
        // The back button behaves exactly like the system back key.
        onBackPressed();
    }

    /**
     * buildRequest, parseModel and addItem must agree on model types: each cast below expects the
     * class named in the request.
     */
    final class EmojiSoldList extends BaseListFragment {

        EmojiSoldList(Activity activity, RequestManager.HttpApi requestBuilder, PullToRefreshBase.Mode
                listListener) {
            super(activity, requestBuilder, listListener);
            pageLimit = 0;
        }

        @Override
        protected ItemListAdapter createAdapter() {
            return new EmojiSoldAdapter();
        }

        @Override
        protected XDPModelMethod buildRequest(Map parameters) {
            // The response is parsed into EmojiSoldInfoDetailListResp, which parseModel casts back
            // to read its data list.
            return new XDPModelMethod("xdpEmotion/getEmotionSoldList", parameters, JSONObject
                    .class, EmojiSoldInfoDetailListResp.class);
        }

        @Override
        protected List parseModel(ModelData responseModel) {
            return ((EmojiSoldInfoDetailListResp) responseModel).getDataList();
        }

        @Override
        protected void onItemsChanged(List data) {
            super.onItemsChanged(data);
        }

        @Override
        public void bindViews(ViewGroup rootView) {
            super.bindViews(rootView);
            listType = 2;
            // Leaves empty space after the last row.
            addFooterPlaceholder(80);
        }

        @Override
        protected void addItem(IModel value) {
            // Each model is expected to be an EmojiSoldInfo; any other type fails the cast.
            EmojiSoldInfo info = (EmojiSoldInfo) value;
            items.add(info);
        }

        @Override
        protected void showEmpty() {
            // INVISIBLE, unlike GONE, keeps the hidden view's layout space, so switching states
            // does not shift the layout.
            llNoData.setVisibility(View.VISIBLE);
            refreshView.setVisibility(View.INVISIBLE);
        }

        @Override
        protected void showList() {
            llNoData.setVisibility(View.INVISIBLE);
            refreshView.setVisibility(View.VISIBLE);
        }

        final class EmojiSoldAdapter extends ItemListAdapter {

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                EmojiSoldInfoItemView view;
                // A recycled view is reused; this adapter only ever creates EmojiSoldInfoItemView,
                // so the cast holds for any convertView it receives.
                if (convertView == null) {
                    view = new EmojiSoldInfoItemView(EmojiSoldActivity.this);
                } else {
                    view = (EmojiSoldInfoItemView) convertView;
                }
                view.setData((EmojiSoldInfo) items.get(position));
                return view;
            }
        }
    }
}
