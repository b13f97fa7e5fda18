/*
 * Lets the seller edit an existing shop item. It reads the item id from the launching Intent,
 * fetches the item from "xdpStore/getStoreItemInfo", fills the quantity and price boxes and the
 * locked name box, and shows the photos in a three-column grid that cannot be edited. Save posts
 * the new quantity and price, and delete posts a removal after a confirmation dialog. Either one,
 * on success, posts an EventBus event carrying the cached product, flags both shop screens for
 * refresh, shows a toast and finishes. The enabled state of the save button also serves as the
 * unsaved-changes flag.
 */
package com.ralrelio.xiaodupi.controller.main.school.shop.commodityManagement;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.OnClick;

import com.ralrelio.component.base.widget.button.ScaleButton;
import com.ralrelio.xiaodupi.controller.main.school.shop.MyShopActivity;
import com.ralrelio.xiaodupi.controller.main.school.shop.ShopActivity;
import com.ralrelio.xiaodupi.model.shop.ProductInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import unnamed.DialogUtils;
import unnamed.RequestManager;
import unnamed.NewProductItem;
import unnamed.R;
import unnamed.SaleProductItem;
import unnamed.ScreenUtils;
import unnamed.ToastUtils;
import de.greenrobot.event.EventBus;

public class CommodityEditActivity extends BaseCommodityEditActivity {

    /**
     * Grid adapter that draws from imageUrls; it is created in setupListeners and notified when
     * the fetched photos arrive.
     */
    PhotoAdapter photoAdapter;

    private String productId;

    /**
     * Stays null until the item info response arrives; save, delete, onInputChanged and photo taps
     * all read it.
     */
    ProductInfo product;

    /**
     * Starts empty, so the grid has zero cells until the fetch replaces this list with the item's
     * image list.
     */
    ArrayList<String> imageUrls = new ArrayList<>();

    @BindView(R.id.sb_delete_commodity)
    ScaleButton deleteBtn;
    @BindView(R.id.sb_save_commodity)
    ScaleButton saveBtn;

    /*
    Overrides
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Assigned ahead of super.onCreate so the id is in place before any base-class setup runs;
        // setupListeners uses it to fetch the item.
        productId = getIntent().getStringExtra("productId");
        super.onCreate(savedInstanceState);
    }

    @Override
    public final void initViews() {
        super.initViews();
        // Inflated with no parent and then appended as the last child of rootView, so it is drawn
        // above the base layout's earlier children.
        View view = getLayoutInflater().inflate(R.layout.view_commodity_edit_save_dialog, null);
        ((ViewGroup)rootView).addView(view);
    }

    @Override
    public final void setupListeners() {
        super.setupListeners();

        editNoticeImg.setImageResource(R.drawable.commodity_edit_notice_not_change);

        titleImg.setBackgroundResource(R.drawable.title_commodity_edit);

        // Save starts disabled, so hasUnsavedChanges reports false until onInputChanged sees a
        // changed, valid field.
        saveBtn.setEnabled(false);

        photosRecyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        photoAdapter = new PhotoAdapter();
        photosRecyclerView.setAdapter(photoAdapter);

        nameEdtTxt.setBackgroundResource(R.drawable.shape_commodity_input_box_orange);
        // The name of a listed item cannot be changed, so the box is disabled and given the orange
        // "locked" background, and a reminder text says so.
        nameEdtTxt.setEnabled(false);
        nameRemindTv.setText("上架过的商品名称不可修改噢～");
        // The reminder becomes visible 500 ms after setup rather than at once.
        nameRemindTv.postDelayed(new Runnable() {
            @Override
            public final void run() {
                nameRemindTv.setVisibility(View.VISIBLE);
            }
        }, 500);

        // With a missing or empty id no request is made, so the form stays blank and product stays
        // null.
        if (!TextUtils.isEmpty(productId)) {
            // The server identifies the item by the "channel_id" key; the other endpoints used
            // here send the same key.
            String channelId = productId;
            Map map = new HashMap<>();
            map.put("channel_id", channelId);
            postHTTPData("xdpStore/getStoreItemInfo", map, null, true, true, new RequestManager.DataCallback() {
                @Override
                public final void onData(final Object object) {
                    // The callback object is treated as a JSONObject whose item data sits under
                    // "item_Info".
                    ProductInfo info = new ProductInfo(((JSONObject) object).optJSONObject("item_Info"));
                    product = info;

                    nameEdtTxt.setText(info.getName());
                    numberEdtTxt.setText(info.getNum());
                    priceEdtTxt.setText(info.getPrice());

                    // The whole list is replaced, so the adapter is told the full data set changed
                    // rather than single positions.
                    imageUrls = info.getImageList();
                    photoAdapter.notifyDataSetChanged();
                }
            });
        }
    }

    @Override
    protected final void applyInputBackground() {
        // Runs only on tablets; the name box keeps the orange background that marks it as locked,
        // while the editable boxes get the plain one.
        if (ScreenUtils.isTablet(this)) {
            nameEdtTxt.setBackgroundResource(R.drawable.shape_commodity_input_box_orange);
            numberEdtTxt.setBackgroundResource(R.drawable.shape_commodity_input_box);
            priceEdtTxt.setBackgroundResource(R.drawable.shape_commodity_input_box);
        }
    }
        
    
    /*
    Events
     */
    @OnClick(R.id.sb_delete_commodity)
    void toDeleteCommodity() {
        // Only the positive button sends the delete request; cancel or dismiss does nothing.
        DialogUtils.showConfirm(this, null, "确定下架该商品吗？", "确定", "取消", new DialogInterface.OnClickListener() {
            @Override
            public final void onClick(DialogInterface dialog, int which) {
                if (which == DialogInterface.BUTTON_POSITIVE) {
                    Map map = new HashMap<>();
                    map.put("channel_id", productId);
                    postHTTPData("xdpStore/deleteStoreItem", map, null, true, true, new RequestManager.DataCallback() {
                        @Override
                        public final void onData(Object object) {
                            // CommodityManagementActivity removes the list entry whose id matches
                            // this product's id.
                            EventBus.getDefault().post(new SaleProductItem(product));

                            MyShopActivity.markNeedRefresh();
                            ShopActivity.requestRefresh();

                            ToastUtils.INSTANCE.show("删除成功^O^");

                            // The screen closes only after the server accepts the removal; on
                            // failure it stays open.
                            finish();
                        }
                    });
                }
            }
        });
    }

    @OnClick(R.id.sb_save_commodity)
    void addCommodity() {
        // Quantity and price are sent as the raw text in the boxes, keyed by the same "channel_id"
        // used for the fetch.
        String channelId = productId;
        String nmbStr = numberEdtTxt.getText().toString();
        String priceStr = priceEdtTxt.getText().toString();

        Map map = new HashMap<>();
        map.put("channel_id", channelId);
        map.put("num", nmbStr);
        map.put("price", priceStr);
        postHTTPData("xdpStore/editStoreItemInfo", map, null, true, true, new RequestManager.DataCallback() {
            @Override
            public final void onData(final Object object) {
                // The cached product is updated from the boxes as they read when the response
                // arrives, then sent in a NewProductItem event, which moves the matching entry to
                // the top of the management list.
                product.num = numberEdtTxt.getText().toString();
                product.price = priceEdtTxt.getText().toString();

                EventBus.getDefault().post(new NewProductItem(product));

                MyShopActivity.markNeedRefresh();
                ShopActivity.requestRefresh();

                ToastUtils.INSTANCE.show("保存成功^O^");

                finish();
            }
        });
    }


    /*
    Implementations
     */
    @Override
    public final void onInputChanged() {
        // The base handling runs first, and only then are numberValid and priceValid read.
        super.onInputChanged();
        // && binds tighter than ||, so save is enabled when a valid quantity differs from the
        // fetched one or a valid price differs. Example: fetched "5"/"10"; typing quantity "6"
        // enables it; typing "5" back with price still "10" disables it again.
        if (numberValid && !numberEdtTxt.getText().toString().equals(product.getNum())
        || priceValid && !priceEdtTxt.getText().toString().equals(product.getPrice())) {
            saveBtn.setEnabled(true);
        } else {
            saveBtn.setEnabled(false);
        }
    }

    @Override
    public final boolean hasUnsavedChanges() {
        // Unsaved means that save is currently enabled, so the rule is the same as in
        // onInputChanged.
        return saveBtn.isEnabled();
    }
    
    
    /*
    Adapters & Holders
     */
    final class PhotoAdapter extends RecyclerView.Adapter {

        @Override
        public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            final CommodityPhotosView view;
            // Each cell is a fresh CommodityPhotosView that sizes itself from the screen width, so
            // the parent is not needed here.
            view = new CommodityPhotosView(CommodityEditActivity.this);
            return new PhotoViewHolder(view);
        }

        /**
         * Binds with markExtract false, so bindPhoto leaves the delete icon alone, and then hides
         * it, because photos cannot be removed on this screen. Position 0 gets the cover mark.
         */
        @Override
        public final void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
            ((CommodityPhotosView)holder.itemView).bindPhoto(imageUrls.get(position), position, false);
            ((CommodityPhotosView)holder.itemView).deleteImg.setVisibility(View.GONE);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View v) {
                    // The browser opens on the product's image list at the index of the tapped
                    // cell.
                    showPhotoBrowser(product.getImageList(), position);
                }
            });
        }

        @Override
        public final int getItemCount() {
            // Zero until the fetch completes, which keeps the grid empty before then.
            return imageUrls.size();
        }

        /**
         * Plain holder; all binding is done through holder.itemView.
         */
        final class PhotoViewHolder extends RecyclerView.ViewHolder {
            public PhotoViewHolder(View itemView) {
                super(itemView);
            }
        }
    }

}
