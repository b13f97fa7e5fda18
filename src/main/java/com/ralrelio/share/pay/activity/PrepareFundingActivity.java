/*
 * Screen where the user starts a funding request for an item and picks a channel to share it on.
 * launch packs the item id, type, count and a serializable funding model into the intent. onCreate
 * shows the avatar, description, total price, name and explanation, fills a horizontal list with
 * the share channels that the server allows and that are usable on the device, and preselects one.
 * clickSure posts the request, and the returned URL goes either to ShareManager for WeChat or QQ
 * or to an in-app conversation share screen. Once fundingUrl is set, onResume opens that URL,
 * finishes and posts a CrowdFundingResult event.
 */
package com.ralrelio.share.pay.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.ralrelio.component.base.model.user.User;
import com.ralrelio.component.base.widget.RoundedAvatarView;
import com.ralrelio.share.pay.model.PrepareGoodsItemRaiseModel;
import com.ralrelio.share.pay.model.UserGoodsItemRaiseModel;
import com.ralrelio.xiaodupi.api.xdpUrl.IModuleXdpUrlService;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

import unnamed.AutoSizeActivity;
import unnamed.BracketHighlighter;
import unnamed.CrowdFundingResult;
import unnamed.ErrorToaster;
import de.greenrobot.event.EventBus;
import unnamed.RequestManager;
import unnamed.JsonConverter;
import unnamed.QqShareHandler;
import unnamed.R;
import unnamed.ShareManager;
import unnamed.ShareParams;
import unnamed.ShareType;
import unnamed.UserManager;
import unnamed.WechatShareHandler;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

/**
 * 发起凑单并选择分享渠道的界面
 */
public class PrepareFundingActivity extends AutoSizeActivity
        implements BaseQuickAdapter.OnItemClickListener {

    /**
     * Intent extra keys shared by launch and onCreate.
     */
    private static final String EXTRA_ITEM_ID = "extraItemId";
    private static final String EXTRA_ITEM_TYPE = "extraItemType";
    private static final String EXTRA_ITEM_COUNT = "extraItemCount";
    private static final String EXTRA_ITEM_FUNDING_INFO = "extraItemFundingInfo";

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
    private int itemCount;
    private PrepareGoodsItemRaiseModel fundingInfo;
    /**
     * Stays null when the funding or goods info is missing; clickSure checks for that.
     */
    SourceItemListAdapter sourceAdapter;
    private String raiseDescribe;
    /**
     * Set from the request's response; a non-empty value makes onResume open it and close the
     * screen.
     */
    private String fundingUrl;

    public PrepareFundingActivity() {

    }

    public static void launch(Context context, ShareParams shareParams, PrepareGoodsItemRaiseModel fundingInfo) {
        Intent intent = new Intent(context, PrepareFundingActivity.class);
        intent.putExtra(EXTRA_ITEM_ID, shareParams.id);
        intent.putExtra(EXTRA_ITEM_TYPE, shareParams.type);
        intent.putExtra(EXTRA_ITEM_COUNT, shareParams.count);
        // Must be Serializable, since onCreate reads it with getSerializableExtra.
        intent.putExtra(EXTRA_ITEM_FUNDING_INFO, fundingInfo);

        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_prepare_goods_item_raise;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        itemId = getIntent().getStringExtra(EXTRA_ITEM_ID);
        itemType = getIntent().getStringExtra(EXTRA_ITEM_TYPE);
        // The count defaults to 1 when the extra is absent.
        itemCount = getIntent().getIntExtra(EXTRA_ITEM_COUNT, 1);
        fundingInfo = (PrepareGoodsItemRaiseModel) getIntent().getSerializableExtra(EXTRA_ITEM_FUNDING_INFO);

        // Without funding or goods info nothing is bound and sourceAdapter stays null, so
        // clickSure only shows the no-channel toast.
        if (fundingInfo != null && fundingInfo.getGoodsInfo() != null) {
            User user = UserManager.INSTANCE.getUser(this);
            ravUserHead.setWidthRatio(1.0f);
            ravUserHead.loadAvatarUrl(user.avatarUrl);

            raiseDescribe = fundingInfo.getRaiseDescribe();
            tvRaiseDescribe.setText(raiseDescribe);

            // BigDecimal parses the price string exactly. For example, "9.99" times 3 gives 29.97,
            // and "10" times 3 gives 30.00, which becomes float 30.0 and displays as "30.0".
            // HALF_UP rounding to 2 places happens before the float conversion.
            BigDecimal itemPrice = new BigDecimal(fundingInfo.getGoodsInfo().getPrice());
            BigDecimal itemCountBigDecimal = new BigDecimal(itemCount);
            BigDecimal totalCountBigDecimal = itemPrice.multiply(itemCountBigDecimal);
            float totalPrice = totalCountBigDecimal.setScale(2, BigDecimal.ROUND_HALF_UP).floatValue();

            tvPrice.setText(String.format(getString(R.string.prepare_raise_price), String.valueOf(totalPrice)));

            String itemName = getResources().getString(R.string.prepare_raise_good_name);
            itemName = String.format(itemName, fundingInfo.getGoodsInfo().getName());
            tvGoodName.setText(itemName);

            // Text inside brackets in the explanation is drawn in the given color.
            BracketHighlighter.highlightBrackets(tvExplain, Color.parseColor("#FF7D2C"), fundingInfo.getExplain());

            // With two items, each gets half a margin on its inner side, so the gap totals one
            // margin. With three or more, the first gets a right margin and the last a left
            // margin, and the middle ones get none. A single item gets none. sourceAdapter is read
            // at layout time and is assigned below before any layout runs.
            rvShareSource.addItemDecoration(new RecyclerView.ItemDecoration() {
                @Override
                public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                    int size = sourceAdapter.getItemCount();
                    int itemMargin = PrepareFundingActivity.this.getResources().
                            getDimensionPixelSize(R.dimen.prepare_raise_source_item_margin);
                    int position = parent.getChildAdapterPosition(view);
                    if (size == 2) {
                        if (position == 0) {
                            outRect.right = itemMargin / 2;
                        } else {
                            outRect.left = itemMargin / 2;
                        }
                    } else if (size != 1) {
                        if (position == 0) {
                            outRect.right = itemMargin;
                        } else if (position == size - 1) {
                            outRect.left = itemMargin;
                        }
                    }

                }
            });

            LinearLayoutManager manager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
            rvShareSource.setLayoutManager(manager);
            sourceAdapter = new SourceItemListAdapter();
            sourceAdapter.setOnItemClickListener(this);
            rvShareSource.setAdapter(sourceAdapter);
            sourceAdapter.bindToRecyclerView(rvShareSource);
            // Safe to call here because fundingInfo was checked non-null above.
            sourceAdapter.setNewData(getAvailableSources());

            // 设置默认选中
            if (!TextUtils.isEmpty(fundingInfo.getDefaultSource()) && sourceAdapter.getData().contains(fundingInfo.getDefaultSource())) {
                sourceAdapter.selectedSource = fundingInfo.getDefaultSource();
            } else {
                List<String> availableSources = sourceAdapter.getData();
                // 有微信就用微信
                boolean exit = availableSources.contains("wechat");
                if (exit) {
                    sourceAdapter.selectedSource = "wechat";
                } else {
                    // QQ -> xdp
                    exit = availableSources.contains("qq");
                    if (exit) {
                        sourceAdapter.selectedSource = "qq";
                    } else {
                        sourceAdapter.selectedSource = "xdp";
                    }
                }
            }
        }
    }

    // 可分享路径
    private List<String> getAvailableSources() {
        // Keeps the server's order and drops unknown names. For example, ["qq","wechat","xdp"]
        // with only WeChat installed gives ["wechat","xdp"].
        List<String> sourceBeans = new ArrayList<>();
        List<String> source = fundingInfo.getSource();

        for (String item : source) {
            switch (item) {
                case "wechat":
                    WechatShareHandler wechatShareHandler = new WechatShareHandler(this);
                    if (wechatShareHandler.isInstalled()) {
                        sourceBeans.add("wechat");
                    }
                    break;
                case "qq":
                    QqShareHandler qqShareHandler = new QqShareHandler(this);
                    qqShareHandler.setActivity(this);
                    if (qqShareHandler.isInstalled()) {
                        sourceBeans.add("qq");
                    }
                    break;
                case "xdp":
                    sourceBeans.add("xdp");
                    break;
            }
        }

        return sourceBeans;
    }

    // 返回
    @OnClick(R.id.item_exit_iv)
    void clickBack() {
        finish();
    }

    // 确定分享
    @OnClick(R.id.tv_sure)
    void clickSure() {
        // Covers both a screen that bound no data and a screen with no selection.
        if (sourceAdapter == null || TextUtils.isEmpty(sourceAdapter.selectedSource)) {
            ErrorToaster.INSTANCE.show("还没选择分享渠道");
            return;
        }

        // Same total as the one shown in onCreate.
        BigDecimal itemPrice = new BigDecimal(fundingInfo.getGoodsInfo().getPrice());
        BigDecimal itemCountBigDecimal = new BigDecimal(itemCount);
        BigDecimal totalCountBigDecimal = itemPrice.multiply(itemCountBigDecimal);
        float totalPrice = totalCountBigDecimal.setScale(2, BigDecimal.ROUND_HALF_UP).floatValue();

        Map<String, Object> map = new HashMap<>();
        map.put("item_type_id", itemId);
        map.put("item_type", itemType);
        map.put("price", totalPrice);
        map.put("num", itemCount);
        // The description sent is whatever the TextView currently shows.
        map.put("describe", tvRaiseDescribe.getText().toString());

        postHTTPData("xdpPayment/startUserCrowfunding", map, JSONObject.class, new RequestManager.DataCallback() {
            @Override
            public void onData(Object r) {
                UserGoodsItemRaiseModel model =
                        JsonConverter.Holder.INSTANCE.fromJson(r.toString(), UserGoodsItemRaiseModel.class);
                // Setting this means the next onResume, for example on returning from the share
                // app or the conversation screen, opens the URL and closes this screen.
                fundingUrl = model.getUrl();
                ShareType shareType = null;
                // The guard above ensures a non-empty selection; xdp navigates here directly and
                // leaves shareType null.
                switch (sourceAdapter.selectedSource) {
                    case "wechat":
                        shareType = ShareType.WECHAT;
                        break;
                    case "qq":
                        shareType = ShareType.QQ;
                        break;
                    case "xdp":
                        ARouter.getInstance()
                                .build("/moduleXdpAndroid/ConversationShareActivity")
                                .withString("ExtraShareTitleType",
                                        getResources().getString(R.string.prepare_funding_share_title))
                                .withString("ExtraTShareImgType", model.getImage())
                                .withString("ExtraTShareURLType", model.getUrl())
                                .withString("extraShareSuccessToast", "已分享～等待好友帮忙～")
                                .navigation();
                        break;
                    default:
                        break;
                }

                if (shareType != null) {
                    // Shares the title, description, an empty image URL, a local icon and the
                    // funding URL as the link.
                    ShareManager.getInstance().share(
                            PrepareFundingActivity.this,
                            getResources().getString(R.string.prepare_funding_share_title),
                            getResources().getString(R.string.prepare_funding_share_desc),
                            "",
                            R.drawable.icon_rect,
                            model.getUrl(),
                            shareType, "share_type_prepare_raise", "");
                }
            }
        });
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Sets the selection and redraws every item, so the previous highlight clears.
        if (adapter instanceof SourceItemListAdapter) {
            Object item = adapter.getItem(position);
            if (item instanceof String) {
                String source = (String) ((SourceItemListAdapter) adapter).getItem(position);
                if (!TextUtils.isEmpty(source)) {
                    sourceAdapter.selectedSource = source;
                    sourceAdapter.notifyDataSetChanged();
                }
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, but does nothing until a request has succeeded and set fundingUrl.
        if (!TextUtils.isEmpty(fundingUrl)) {
            IModuleXdpUrlService service =
                    (IModuleXdpUrlService) ARouter.getInstance()
                            .build("/moduleXdpAndroid/XdpUrlService").navigation();

            service.openUrl(this, fundingUrl);

            finish();
            // The event carries the count, the URL and the item id.
            EventBus.getDefault().post(new CrowdFundingResult(itemCount, fundingUrl, itemId));
        }
    }

    public final class SourceItemListAdapter extends BaseQuickAdapter {
        /**
         * Compared in convert to mark the selected item; the activity writes it directly.
         */
        String selectedSource;

        public SourceItemListAdapter() {
            super(R.layout.view_prepare_raise_source_item);
        }

        @Override
        protected BaseViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.view_prepare_raise_source_item, parent, false);

            return new SourceItemItemViewHolder(view);
        }

        @Override
        protected void convert(BaseViewHolder holder, Object item) {
            SourceItemListAdapter.SourceItemItemViewHolder sourceItemItemViewHolder =
                    (SourceItemListAdapter.SourceItemItemViewHolder) holder;

            String source = (String) item;
            switch (source) {
                case "wechat":
                    sourceItemItemViewHolder.tvName.setText("微信");
                    sourceItemItemViewHolder.ivBg.setBackgroundResource(R.drawable.shape_prepare_raise_source_item_bg_selector_weixin);
                    break;
                case "qq":
                    sourceItemItemViewHolder.tvName.setText("QQ");
                    sourceItemItemViewHolder.ivBg.setBackgroundResource(R.drawable.shape_prepare_raise_source_item_bg_selector_qq);
                    break;
                case "xdp":
                    sourceItemItemViewHolder.tvName.setText("肚皮好友");
                    sourceItemItemViewHolder.ivBg.setBackgroundResource(R.drawable.shape_prepare_raise_source_item_bg_selector_dp_friend);
                    break;
            }

            // The selected state drives the background selector drawable.
            sourceItemItemViewHolder.ivBg.setSelected(TextUtils.equals(source, selectedSource));
        }

        public class SourceItemItemViewHolder extends BaseViewHolder {

            @BindView(R.id.iv_bg)
            ImageView ivBg;
            @BindView(R.id.tv_name)
            TextView tvName;

            public SourceItemItemViewHolder(View itemView) {
                super(itemView);
                // Fills ivBg and tvName through the generated _ViewBinding class.
                ButterKnife.bind(this, itemView);
            }
        }
    }
}
