/*
 * Loads the user's paid orders from the "xdpCoin/getUserPaidOrderList" request and lists them.
 * Each row shows the source, the purchase date, and the coin price drawn after a coin icon. The
 * fragment supplies the layout and a paging controller with pull-to-refresh turned off. The
 * controller builds the request, extracts the order list, shows an empty-state view when nothing
 * came back, and opens the product detail screen when a row is tapped. The coin count in myCoin is
 * forwarded with that tap.
 */
package com.ralrelio.xiaodupi.controller.main.school.XdpCoin;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.handmark.pulltorefresh.library.extras.PinnedSectionListView;
import com.ralrelio.component.base.fragment.BaseModelTableFragment;
import com.ralrelio.component.base.model.IModel;
import com.ralrelio.component.base.model.base.XDPModelMethod;
import com.ralrelio.component.base.widget.textView.XDPTextView;
import com.ralrelio.xiaodupi.model.xdpcoin.CoinOrderModel;
import com.ralrelio.xiaodupi.model.xdpcoin.CoinRecord;

import java.text.ParseException;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

import unnamed.CoinImageSpan;
import unnamed.CoinOrderListModel;
import unnamed.DateFormatter;
import unnamed.RequestManager;
import unnamed.ModelData;
import unnamed.PagedListController;
import unnamed.R;
import unnamed.ScreenUtils;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

public class XDPCoinMineOrderFragment extends BaseModelTableFragment<CoinRecord> {
    /**
     * Set by the activity when it creates this fragment, and passed on unchanged to the detail
     * screen.
     */
    String myCoin;
    @BindView(2131494372)
    RelativeLayout noDateView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(root);
        return root;
    }

    @Override
    public final PagedListController createPresenter() {
        // The fragment acts as the HTTP implementation for the controller's requests.
        return new XDPCoinMineOrderFragment.OrderAdapter(this.getActivity(), this, PullToRefreshBase.Mode.DISABLED);
    }

    @Override
    protected final int getLayoutId() {
        return R.layout.mine_dpcoin_order;
    }

    final class OrderAdapter extends PagedListController {
        public OrderAdapter(Activity target, RequestManager.HttpApi httpImpl, PullToRefreshBase.Mode listMode) {
            super(target, httpImpl, listMode);
            this.listType = 2;
        }

        @Override
        protected final void addItem(IModel order) {
            CoinOrderModel model = (CoinOrderModel) order;
            this.items.add(model);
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
            return new XDPModelMethod("xdpCoin/getUserPaidOrderList", parameters, JSONObject.class, CoinOrderListModel.class);
        }

        @Override
        protected final List<CoinOrderModel> parseModel(ModelData model) {
            CoinOrderListModel m = (CoinOrderListModel) model;
            return m.coinOrders;
        }

        @Override
        protected final void onDataLoaded(ModelData model) {
            super.onDataLoaded(model);
            if (this.items.size() == 0) {
                noDateView.setVisibility(View.VISIBLE);
            } else {
                noDateView.setVisibility(View.GONE);
            }
        }

        @Override
        protected final PagedListController<CoinOrderModel>.ItemListAdapter createAdapter() {
            return new OrderListAdapter();
        }

        @Override
        protected final void onItemClicked(AdapterView parent, View view, int position, int id) {
            super.onItemClicked(parent, view, position, id);
            CoinOrderModel order = (CoinOrderModel) this.listView.getItemAtPosition(position);
            Intent intent = new Intent(XDPCoinMineOrderFragment.this.getActivity(), XdpCoinProductDetailActivity.class);
            intent.putExtra("XdpCoinOrderNum",order.orderNum);
            intent.putExtra("XdpCoinProductID",order.itemId);
            intent.putExtra("XdpCoinMyCoin",myCoin);
            startActivity(intent);
        }

        final class OrderListAdapter extends PagedListController<CoinOrderModel>.ItemListAdapter implements PinnedSectionListView.PinnedSectionListAdapter {
            @Override
            public final View getView(final int position, View convertView, ViewGroup parent) {
                CoinOrderModel ele = (CoinOrderModel) this.getItem(position);
                XDPCoinMineOrderFragment.OrderAdapter.ViewHolder holder = null;
                if (convertView == null) {
                    convertView = XDPCoinMineOrderFragment.this.getActivity().getLayoutInflater().inflate(R.layout.list_item_mine_coin_order, null);
                    holder = new XDPCoinMineOrderFragment.OrderAdapter.ViewHolder();
                    holder.sourceText = (XDPTextView) convertView.findViewById(R.id.source_text);
                    holder.timeText = (XDPTextView) convertView.findViewById(R.id.time_text);
                    holder.payCoinText = (XDPTextView) convertView.findViewById(R.id.pay_coin_text);
                    convertView.setTag(holder);
                } else {
                    holder = (XDPCoinMineOrderFragment.OrderAdapter.ViewHolder) convertView.getTag();
                }
                holder.sourceText.setText(ele.sourceName);

                try {
                    // A parse failure prints the stack trace and leaves the previous text in place
                    // on a recycled row.
                    holder.timeText.setText("购买日期:"+DateFormatter.format(DateFormatter.timeFormat.parse(ele.payDatetime)));
                } catch (ParseException e) {
                    e.printStackTrace();
                }

                // The leading "a" is replaced by the coin icon span
                SpannableStringBuilder spannableBuilder = new SpannableStringBuilder( "a" + String.valueOf(ele.payCoin));
                // For example, a text size of 40 px gives an icon of 30 by 30 px, 75% of the font,
                // so it fits the line.
                int fontSize = (int) holder.payCoinText.getTextSize();
                Drawable iconDrawable = getResources().getDrawable(R.drawable.dpb_item_coin);
                iconDrawable.setBounds(0, 0, (int) (fontSize * 0.75f),
                        (int) (fontSize * 0.75f));
                CoinImageSpan coinImageSpan = new CoinImageSpan(iconDrawable, ScreenUtils.getScreenWidth(getContext()));
                // The span covers only index 0 up to 1, the single placeholder character. With a
                // payCoin of 50, the text is "a50" and it shows as the icon followed by 50.
                spannableBuilder.setSpan(coinImageSpan, 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                holder.payCoinText.setText(spannableBuilder);

                return convertView;
            }

            @Override
            public final int getCount() {
                return XDPCoinMineOrderFragment.OrderAdapter.this.items.size();
            }

            @Override
            public final Object getItem(int position) {
                return XDPCoinMineOrderFragment.OrderAdapter.this.items.get(position);
            }

            @Override
            public final boolean isItemViewTypePinned(int position) {
                return false;
            }

            @Override
            public final int getViewTypeCount() {
                // Two types are declared, and each row reports type 1, which must stay below this
                // count.
                return 2;
            }

            @Override
            public final int getItemViewType(int position) {
                return 1;
            }
        }


        final class ViewHolder {
            public XDPTextView sourceText;
            public XDPTextView timeText;
            public XDPTextView payCoinText;
        }
    }
}
