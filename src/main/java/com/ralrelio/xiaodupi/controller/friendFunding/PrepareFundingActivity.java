/*
 * Screen that prepares a friend funding request for one item. It shows the user's avatar, the
 * description, the total price and the item name from the PrepareGoodsItemRaiseModel passed in
 * through start. The user picks one share channel from those the model lists that this device can
 * use. Tapping share posts item, type, quantity, total price and description to
 * startUserCrowfunding, then shares the returned url through WeChat, QQ or FriendShareHelper. The
 * success callback sets fundingUrl. The next onResume sees it, opens the url, closes the screen
 * and posts a FundingCompleteEvent.
 */
package com.ralrelio.xiaodupi.controller.friendFunding;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralrelio.xiaodupi.R;
import com.ralrelio.xiaodupi.model.base.User;
import com.ralrelio.xiaodupi.model.event.FundingCompleteEvent;
import com.ralrelio.xiaodupi.model.pay.PrepareGoodsItemRaiseModel;
import com.ralrelio.xiaodupi.model.pay.UserGoodsItemRaiseModel;
import com.ralrelio.xiaodupi.utils.pay.view.DPPayDialog;
import com.ralrelio.component.base.widget.RoundedAvatarView;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

import unnamed.BaseActivity;
import unnamed.BaseNetActivity;
import unnamed.NetworkUtils;
import unnamed.JsonUtils;
import unnamed.TextColorUtils;
import unnamed.ShareManager;
import unnamed.QQAppConfig;
import unnamed.WeChatAppConfig;
import unnamed.FriendShareHelper;
import unnamed.WebPageLauncher;
import de.greenrobot.event.EventBus;

public class PrepareFundingActivity extends BaseActivity implements BaseQuickAdapter.OnItemClickListener {

    @BindView(R.id.rav_user_head)
    RoundedAvatarView ravUserHead;
    @BindView(R.id.tv_raise_describe)
    TextView tvRaiseDescribe;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.tv_good_name)
    TextView tvGoodName;
    @BindView(R.id.tv_explain)
    TextView tvExplain;
    @BindView(R.id.rv_share_source)
    RecyclerView rvShareSource;

    private String itemId;
    private String itemType;
    private SourceItemListAdapter sourceAdapter;
    private PrepareGoodsItemRaiseModel fundingInfo;
    /**
     * Falls back to 1 when the starting intent carries no quantity.
     */
    private int itemCount;
    private String raiseDescribe;
    /**
     * Null until the funding request succeeds; onResume uses a non-empty value as the signal that
     * sharing has happened.
     */
    private String fundingUrl;

    /**
     * goodsRaise is stored as a Serializable extra and read back the same way in initData.
     */
    public static void start(Context context, DPPayDialog.PayParams itemPayParams, PrepareGoodsItemRaiseModel goodsRaise) {
        Intent intent = new Intent(context, PrepareFundingActivity.class);
        intent.putExtra("extraItemId", itemPayParams.itemId);
        intent.putExtra("extraItemType", itemPayParams.itemType);
        intent.putExtra("extraItemCount", itemPayParams.quantity);
        intent.putExtra("extraItemFundingInfo", goodsRaise);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutResId() {
        return 2130968682;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initData must run first because initView reads fundingInfo and itemCount.
        initData();
        initView();
    }

    private void initData() {
        this.itemId = getIntent().getStringExtra("extraItemId");
        this.itemType = getIntent().getStringExtra("extraItemType");
        this.itemCount = getIntent().getIntExtra("extraItemCount", 1);
        fundingInfo = (PrepareGoodsItemRaiseModel) getIntent().getSerializableExtra("extraItemFundingInfo");
    }

    private void initView() {
        // With no funding or goods info nothing is bound and sourceAdapter stays null, so a later
        // share tap only shows the "no channel chosen" toast.
        if (fundingInfo == null || fundingInfo.getGoodsInfo() == null)
            return;
        User user = NetworkUtils.getInstance().getCurrentUser(this);
        ravUserHead.setWidthRatio(1.0f);
        ravUserHead.loadAvatar(user.avatarUrl);
        raiseDescribe = fundingInfo.getRaiseDescribe();
        tvRaiseDescribe.setText(raiseDescribe);
        BigDecimal bg = new BigDecimal(fundingInfo.getGoodsInfo().getPrice());
        BigDecimal mul = bg.multiply(new BigDecimal(itemCount));
        // The total is rounded half up to two places and then turned into a float. For example, 3
        // × 9.99 shows as 29.97, while 2 × 5 shows as 10.0, because the float drops the trailing
        // zero.
        float finalPrice = mul.setScale(2, BigDecimal.ROUND_HALF_UP).floatValue();
        tvPrice.setText(String.format(getString(2131493051), String.valueOf(finalPrice)));
        String name = String.format(getResources().getString(2131493050), fundingInfo.getGoodsInfo().getName());
        tvGoodName.setText(name);
        TextColorUtils.setColoredText(tvExplain, Color.parseColor("#FF7D2C"), fundingInfo.getExplain());
        // Spacing between share channels: halved for two items, none for a single item
        rvShareSource.addItemDecoration(new RecyclerView.ItemDecoration() {

            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                // sourceAdapter is assigned further down, but offsets are only asked for during
                // layout, after the adapter is attached.
                int i = sourceAdapter.getItemCount();
                int margin = getResources().getDimensionPixelSize(2131297037);
                int dx = parent.getChildAdapterPosition(view);
                // With two channels each side gives half the margin, so the gap between them is
                // one full margin.
                if (i == 2) {
                    if (dx == 0)
                        outRect.right = margin / 2;
                    else
                        outRect.left = margin / 2;
                } else if (i == 1) {

                } else {
                    // With three or more channels, only the first and last get a margin on their
                    // inner side. For three items, position 0 gets right = margin, position 2 gets
                    // left = margin, and the middle item gets none.
                    if (dx == 0)
                        outRect.right = margin;
                    else if (dx == i - 1) {
                        outRect.left = margin;
                    }
                }
            }
        });
        LinearLayoutManager manager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        rvShareSource.setLayoutManager(manager);
        sourceAdapter = new SourceItemListAdapter();
        sourceAdapter.setOnItemClickListener(this);
        rvShareSource.setAdapter(sourceAdapter);
        // Setting the adapter and binding it to the RecyclerView both come before the data is
        // loaded, so the list shows the filtered channels.
        sourceAdapter.bindToRecyclerView(rvShareSource);
        sourceAdapter.setNewData(loadSources());
        // A server default is used only if it survived filtering. For example, a default of "qq"
        // on a device without QQ falls back to pickDefaultSource.
        if (TextUtils.isEmpty(fundingInfo.getDefaultSource())) {
            sourceAdapter.setSelectedSource(pickDefaultSource(sourceAdapter.getData()));
        } else {
            if (sourceAdapter.getData().contains(fundingInfo.getDefaultSource())) {
                sourceAdapter.setSelectedSource(fundingInfo.getDefaultSource());
            } else {
                sourceAdapter.setSelectedSource(pickDefaultSource(sourceAdapter.getData()));
            }
        }
    }

    /**
     * Prefers wechat, then qq; otherwise returns xdp without checking that the list holds it.
     */
    private String pickDefaultSource(List<String> sources) {
        if (sources.contains("wechat"))
            return "wechat";
        else if (sources.contains("qq"))
            return "qq";
        else
            return "xdp";
    }

    /**
     * Keeps the server's order; wechat and qq are kept only when their app is installed, unknown
     * names are skipped, and a repeated entry is added again.
     */
    private List<String> loadSources() {
        List<String> sources = new ArrayList<>();
        for (String source : fundingInfo.getSource()) {
            switch (source) {
                case "wechat":
                    WeChatAppConfig wechatConfig = new WeChatAppConfig(this);
                    if (wechatConfig.isAppInstalled())
                        sources.add("wechat");
                    break;
                case "qq":
                    QQAppConfig qqConfig = new QQAppConfig(this);
                    qqConfig.attach(this);
                    if (qqConfig.isAppInstalled())
                        sources.add("qq");
                    break;
                case "xdp":
                    sources.add("xdp");
                    break;
                default:
                    break;
            }
        }
        return sources;
    }

    @OnClick(R.id.image_btn_back)
    void clickBack() {
        finish();
    }

    @OnClick(R.id.tv_share)
    void clickSure() {
        // Also covers the case where initView returned early and no adapter exists.
        if (sourceAdapter == null || TextUtils.isEmpty(sourceAdapter.getSelectedSource())) {
            NetworkUtils.getInstance().showToast("还没选择分享渠道");
            return;
        }
        // Recomputes the same rounded total that initView displayed, so the server gets the value
        // the user saw.
        BigDecimal bg = new BigDecimal(fundingInfo.getGoodsInfo().getPrice());
        BigDecimal mul = bg.multiply(new BigDecimal(itemCount));
        float finalPrice = mul.setScale(2, BigDecimal.ROUND_HALF_UP).floatValue();
        Map<String,Object> params = new HashMap<>();
        params.put("item_type_id", itemId);
        params.put("item_type", itemType);
        params.put("price", finalPrice);
        params.put("num", itemCount);
        // Sends the text currently shown, not the raiseDescribe value read at start.
        params.put("describe", tvRaiseDescribe.getText().toString());
        postHTTPData("xdpPayment/startUserCrowfunding", params, JSONObject.class, new BaseNetActivity.OnSuccessListener() {
            @Override
            public void onSuccess(Object data) {
                UserGoodsItemRaiseModel raiseModel = JsonUtils.getInstance().fromJson(data.toString(), UserGoodsItemRaiseModel.class);
                // Set before sharing starts, so that when the user comes back from the share app,
                // onResume completes the funding.
                fundingUrl = raiseModel.getUrl();
                ShareManager.SharePlatform pf = null;
                // xdp shares immediately through FriendShareHelper and leaves pf null, so only
                // wechat and qq reach ShareManager below.
                switch (sourceAdapter.getSelectedSource()) {
                    case "wechat":
                        pf = ShareManager.SharePlatform.WECHAT;
                        break;
                    case "qq":
                        pf = ShareManager.SharePlatform.QQ;
                        break;
                    case "xdp":
                        FriendShareHelper.shareToFriends(PrepareFundingActivity.this, getResources().getString(2131493049), raiseModel.getImage(), raiseModel.getUrl(), "已分享～等待好友帮忙～");
                        break;
                }
                if(pf != null){
                    ShareManager.getInstance().share(PrepareFundingActivity.this,getResources().getString(2131493049),
                            getResources().getString(2131493048),
                            "", 2130838234, raiseModel.getUrl(), null, null, pf, "share_type_prepare_raise", "");
                }
            }
        });
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // After a new selection every row is rebound, so the old channel loses its highlight and
        // the new one gains it.
        if(adapter instanceof SourceItemListAdapter&&adapter.getItem(position) instanceof String){
            String source = (String) ((SourceItemListAdapter)adapter).getItem(position);
            if(!TextUtils.isEmpty(source)){
                sourceAdapter.setSelectedSource(source);
                sourceAdapter.notifyDataSetChanged();
            }
        }
    }

    // The funding url is set once the funding was created, so returning here means the share step is done
    @Override
    protected void onResume() {
        super.onResume();
        if(!TextUtils.isEmpty(fundingUrl)) {
            onFundingComplete();
        }
    }

    /**
     * Opens the funding page, closes this screen, then broadcasts count, url and item id on the
     * default EventBus.
     */
    private void onFundingComplete(){
        WebPageLauncher.open(this,fundingUrl);
        finish();
        FundingCompleteEvent event = new FundingCompleteEvent(itemCount,fundingUrl, itemId);
        EventBus.getDefault().post(event);
    }

    /**
     * Adapter holding the available channel names plus the one selected channel; convert delegates
     * to bindItem for every row.
     */
    public class SourceItemListAdapter extends BaseQuickAdapter<String, SourceItemListAdapter.SourceItemItemViewHolder> {

        private String selectedSource;

        public SourceItemListAdapter() {
            super(2130969264);
        }

        @Override
        protected void convert(SourceItemItemViewHolder helper, String item) {
            bindItem(helper, item);
        }

        public String getSelectedSource() {
            return selectedSource;
        }

        /**
         * Does not refresh the rows by itself. onItemClick calls notifyDataSetChanged afterwards.
         * In initView the rows have not been bound yet, so the first bind already sees the
         * selection.
         */
        public void setSelectedSource(String selectedSource) {
            this.selectedSource = selectedSource;
        }

        protected void bindItem(SourceItemItemViewHolder helper, String item) {
            switch (item) {
                case "wechat":
                    helper.tvName.setText("微信");
                    helper.ivBg.setBackgroundResource(2130839267);
                    break;
                case "qq":
                    helper.tvName.setText("QQ");
                    helper.ivBg.setBackgroundResource(2130839266);
                    break;
                case "xdp":
                    helper.tvName.setText("肚皮好友");
                    helper.ivBg.setBackgroundResource(2130839265);
                    break;
                default:
                    break;
            }
            // The selected state on the background image is what marks the chosen channel.
            helper.ivBg.setSelected(TextUtils.equals(item, selectedSource));
        }

        public class SourceItemItemViewHolder extends BaseViewHolder {
            @BindView(R.id.iv_bg)
            ImageView ivBg;
            @BindView(R.id.tv_name)
            TextView tvName;

            public SourceItemItemViewHolder(View view) {
                super(view);
                // ButterKnife.bind fills ivBg and tvName through the holder's generated binder.
                ButterKnife.bind(this, view);
            }
        }
    }
}
