/*
 * Loads the user's coin entries from the "xdpCoin/getUserCoinList" request and lists them. Each
 * row shows the source, the formatted time and a signed amount. The fragment supplies the layout
 * and a paging controller with pull-to-refresh turned off. The controller builds the request,
 * pulls the record list out of the response model, collects the items and shows or hides an
 * empty-state view after each load. An inner list adapter inflates rows and reuses them through a
 * view holder.
 */
package com.ralrelio.xiaodupi.controller.main.school.XdpCoin;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.handmark.pulltorefresh.library.extras.PinnedSectionListView;
import com.ralrelio.component.base.fragment.BaseModelTableFragment;
import com.ralrelio.component.base.model.IModel;
import com.ralrelio.component.base.model.base.XDPModelMethod;
import com.ralrelio.component.base.widget.textView.XDPTextView;
import com.ralrelio.xiaodupi.model.xdpcoin.CoinRecord;

import java.text.ParseException;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

import unnamed.CoinRecordListModel;
import unnamed.DateFormatter;
import unnamed.RequestManager;
import unnamed.ModelData;
import unnamed.PagedListController;
import unnamed.R;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

public class XDPCoinMineBugetFragment extends BaseModelTableFragment<CoinRecord> {

    @BindView(2131494372)
    RelativeLayout noDateView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The base class inflates the layout given by getLayoutId.
        View root = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(root);
        return root;
    }

    @Override
    public final PagedListController createPresenter() {
        return new XDPCoinMineBugetFragment.BudgetAdapter(this.getActivity(), this, PullToRefreshBase.Mode.DISABLED);
    }

    @Override
    protected final int getLayoutId() {
        return R.layout.mine_dpcoin_budget;
    }

    final class BudgetAdapter extends PagedListController {
        @Override
        protected final void addItem(IModel record) {
            CoinRecord record1 = (CoinRecord) record;
            this.items.add(record1);
        }

        public BudgetAdapter(Activity target, RequestManager.HttpApi httpImpl, PullToRefreshBase.Mode listMode) {
            super(target, httpImpl, listMode);
            this.listType = 2;
        }

        @Override
        protected final int getPlaceholderHeight() {
            return 0;
        }

        @Override
        public final void bindViews(ViewGroup container) {
            super.bindViews(container);
            this.addHeaderPlaceholder(0);
            this.listView.setOnItemClickListener(this);
        }

        @Override
        protected final XDPModelMethod buildRequest(Map parameters) {
            // The response is read as JSON and turned into a CoinRecordListModel, which parseModel
            // below expects.
            return new XDPModelMethod("xdpCoin/getUserCoinList", parameters, JSONObject.class, CoinRecordListModel.class);
        }

        @Override
        protected final List<CoinRecord> parseModel(ModelData lstModel) {
            // The cast relies on buildRequest having named CoinRecordListModel as the response
            // class.
            CoinRecordListModel m = (CoinRecordListModel) lstModel;
            return m.coinRecords;
        }

        @Override
        protected final void onDataLoaded(ModelData model) {
            // The count is checked after the base class has handled the model. An empty result
            // shows the no-data view; any items hide it.
            super.onDataLoaded(model);
            if (this.items.size() == 0) {
                noDateView.setVisibility(View.VISIBLE);
            } else {
                noDateView.setVisibility(View.GONE);
            }
        }

        @Override
        protected final PagedListController<CoinRecord>.ItemListAdapter createAdapter() {
            return new BudgetListAdapter();
        }

        final class BudgetListAdapter extends PagedListController<CoinRecord>.ItemListAdapter implements PinnedSectionListView.PinnedSectionListAdapter {
            @Override
            public final View getView(final int position, View convertView, ViewGroup parent) {
                CoinRecord ele = (CoinRecord) this.getItem(position);
                XDPCoinMineBugetFragment.BudgetAdapter.ViewHolder holder = null;
                if (convertView == null) {
                    convertView = XDPCoinMineBugetFragment.this.getActivity().getLayoutInflater().inflate(R.layout.list_item_mine_coin_record, null);
                    holder = new XDPCoinMineBugetFragment.BudgetAdapter.ViewHolder();
                    holder.sourceText = (XDPTextView) convertView.findViewById(R.id.source_text);
                    holder.timeText = (XDPTextView) convertView.findViewById(R.id.time_text);
                    holder.coinText = (XDPTextView) convertView.findViewById(R.id.coin_text);
                    convertView.setTag(holder);
                } else {
                    holder = (XDPCoinMineBugetFragment.BudgetAdapter.ViewHolder) convertView.getTag();
                }
                holder.sourceText.setText(ele.sourceName);

                // If createDate cannot be parsed, the stack trace is printed and the time text
                // keeps whatever a recycled row showed before.
                try {
                    holder.timeText.setText(DateFormatter.format(DateFormatter.timeFormat.parse(ele.createDate)));
                } catch (ParseException e) {
                    e.printStackTrace();
                }

                // For example, type "out" with coin 5 shows "- 5元", and any other type with coin 5
                // shows "+ 5元". type must not be null.
                holder.coinText.setText( (ele.type.equals("out")?"- ":"+ ")+  String.valueOf(ele.coin) + "元");

                return convertView;
            }

            @Override
            public final int getCount() {
                return XDPCoinMineBugetFragment.BudgetAdapter.this.items.size();
            }

            @Override
            public final Object getItem(int position) {
                return XDPCoinMineBugetFragment.BudgetAdapter.this.items.get(position);
            }

            @Override
            public final boolean isItemViewTypePinned(int position) {
                return false;
            }

            @Override
            public final int getViewTypeCount() {
                return 2;
            }

            @Override
            public final int getItemViewType(int position) {
                return 1;
            }
        }


        /**
         * Caches a row's three text views on the row's tag.
         */
        final class ViewHolder {
            public XDPTextView sourceText;
            public XDPTextView timeText;
            public XDPTextView coinText;
        }
    }
}
