/*
 * Adds a new product to a shop. The user fills in name, quantity and price and picks photos, which
 * the grid caps at six shown. On confirm, the photos are shrunk and Base64-encoded on a worker
 * thread, and everything is posted to xdpStore/addStoreItemInfo. photoPaths and the adapter are
 * created in setupListeners and stay null until it runs. Both the photo grid and onActivityResult
 * edit photoPaths and then call onInputChanged, which keeps the confirm button in step with the
 * form. On success the new product is broadcast over EventBus and the shop screens are flagged to
 * reload.
 */
package com.ralrelio.xiaodupi.controller.main.school.shop.commodityManagement;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;
import android.view.ViewGroup;

import butterknife.OnClick;

import com.ralrelio.component.base.model.IModel;
import com.ralrelio.xiaodupi.controller.main.school.shop.MyShopActivity;
import com.ralrelio.xiaodupi.controller.main.school.shop.ShopActivity;
import com.ralrelio.xiaodupi.model.shop.ProductInfo;
import com.ralrelio.xiaodupi.utils.photopick.PhotoPickerActivity;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.Map;

import org.json.JSONObject;

import unnamed.AppLogger;
import unnamed.LoadingDialog;
import unnamed.PlainProductItem;
import unnamed.R;
import unnamed.ToastUtils;
import unnamed.RequestManager;
import de.greenrobot.event.EventBus;

public class CommodityAddActivity extends BaseCommodityEditActivity {
    /**
     * Read from the firstTimeAddCommodity extra, defaulting to false. When true, a successful add
     * also opens MyShopActivity after this screen finishes.
     */
    boolean firstTimeAdd;
    /**
     * Picked photo URIs in display order. A photo's list index decides the imageN key it is
     * uploaded under.
     */
    LinkedList<String> photoPaths;

    private CommodityPhotoAdapter photoAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setSwipeBackEnable(false);
    }

    @Override
    public final void setupListeners() {
        super.setupListeners();
        firstTimeAdd = getIntent().getBooleanExtra("firstTimeAddCommodity", false);
        titleImg.setBackgroundResource(R.drawable.title_commodity_add);
        rightButton.setBackgroundResource(R.drawable.common_icon_queding);
        // Starts disabled. Only onInputChanged turns it on, once every field is valid and a photo
        // exists.
        rightButton.setEnabled(false);
        rightButton.setVisibility(View.VISIBLE);
        editNoticeImg.setImageResource(R.drawable.commodity_edit_notice_cover);
        photoPaths = new LinkedList<>();
        photosRecyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        photoAdapter = new CommodityPhotoAdapter();
        photosRecyclerView.setAdapter(photoAdapter);
    }

    @OnClick(R.id.right_btn)
    void editCommodity() {
        // Shown on the UI thread before the worker starts, and dismissed inside the runOnUiThread
        // block once encoding is done.
        final LoadingDialog loadingDialog = LoadingDialog.showLoading(this, "", "图片处理中...", true);
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Only non-empty fields are put in the map, so a blank field leaves its key out of
                // the request entirely.
                final Map<String, Object> dataParams = new HashMap<>();
                if (!TextUtils.isEmpty(nameEdtTxt.getText().toString())) {
                    dataParams.put("name", nameEdtTxt.getText().toString());
                }
                if (!TextUtils.isEmpty(numberEdtTxt.getText().toString())) {
                    dataParams.put("num", numberEdtTxt.getText().toString());
                }
                if (!TextUtils.isEmpty(priceEdtTxt.getText().toString())) {
                    dataParams.put("price", priceEdtTxt.getText().toString());
                }

                // 压缩照片
                for (int i = 0; i < photoPaths.size(); i++) {
                    String path = photoPaths.get(i);
                    // The counter still advances for skipped entries. With paths [a, "empty", c],
                    // the keys sent are image1 and image3.
                    if (path == null || "empty".equals(path)) {
                        continue;
                    }

                    // Entries are URI strings. getPath drops the scheme so BitmapFactory can open
                    // the file.
                    String realPath = Uri.parse(path).getPath();
                    Bitmap bitmap = BitmapFactory.decodeFile(realPath);
                    // An unreadable file is skipped with no key and no error shown.
                    if (bitmap == null) {
                        continue;
                    }

                    // Images wider than 1080 px are scaled to width 1080, keeping the aspect
                    // ratio. For example, 2000x1500 gives a ratio of 0.75 and a height of 810.
                    // Narrower images keep their size.
                    if (bitmap.getWidth() > 1080) {
                        float ratio = 1.0f * bitmap.getHeight() / bitmap.getWidth();
                        int scaledHeight = (int) (ratio * 1080);
                        bitmap = Bitmap.createScaledBitmap(bitmap, 1080, scaledHeight, false);
                    }

                    ByteArrayOutputStream baos = new ByteArrayOutputStream();
                    // JPEG at quality 50. The bitmap is recycled right away because only the
                    // encoded bytes are used after this.
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 50, baos);
                    bitmap.recycle();
                    byte[] bytes = baos.toByteArray();
                    // NO_WRAP keeps the Base64 text on one line with no inserted newlines.
                    String base64val = Base64.encodeToString(bytes, Base64.NO_WRAP);

                    dataParams.put("image" + (i + 1), base64val);
                }
                AppLogger.log("dataParams " + dataParams.toString());

                // The dialog is closed and the request is sent from the UI thread, because the
                // worker thread only prepares dataParams.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        loadingDialog.dismiss();
                        postHTTPData("xdpStore/addStoreItemInfo", dataParams, null, true, true, new RequestManager.DataCallback() {
                            @Override
                            public void onData(Object response) {
                                // The response supplies only the id and the first image URL. Name,
                                // quantity and price are copied from the form, and status is fixed
                                // to "sold".
                                ProductInfo productInfo = new ProductInfo();
                                JSONObject data = (JSONObject) response;
                                productInfo.id = IModel.optString(data, "id");
                                productInfo.firstImageUrl = IModel.optString(data, "first_image_url");
                                productInfo.name = nameEdtTxt.getText().toString();
                                productInfo.num = numberEdtTxt.getText().toString();
                                productInfo.price = priceEdtTxt.getText().toString();
                                productInfo.status = "sold";

                                ToastUtils.INSTANCE.showToast("商品添加成功^O^");
                                // Screens listening on EventBus get the new item directly. The two
                                // static calls mark the shop screens for a reload.
                                EventBus.getDefault().post(new PlainProductItem(productInfo));
                                MyShopActivity.markNeedRefresh();
                                ShopActivity.requestRefresh();
                                // This screen finishes first, then MyShopActivity is started only
                                // for a first-time add.
                                finish();
                                if (firstTimeAdd) {
                                    startActivity(new Intent(CommodityAddActivity.this, MyShopActivity.class));
                                }
                            }
                        });
                    }
                });
            }
        }).start();
    }

    @Override
    public final void onInputChanged() {
        super.onInputChanged();
        // All three inherited validity flags and at least one photo are required. Removing the
        // last photo disables the button again.
        if (nameValid && numberValid && priceValid && photoPaths.size() != 0) {
            rightButton.setEnabled(true);
        } else {
            rightButton.setEnabled(false);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 matches the one the add tile starts the picker with. A cancelled pick
        // changes nothing.
        if (requestCode == 1 && resultCode == RESULT_OK) {
            ArrayList<String> pathList = data.getStringArrayListExtra("PHOTO_PATH_LIST");
            // Picked paths are appended rather than replacing the list, so photos build up across
            // several picks.
            photoPaths.addAll(pathList);
            photoAdapter.notifyDataSetChanged();
            onInputChanged();
        }
    }

    /**
     * Renders photoPaths as photo cells followed by one add tile while fewer than six photos
     * exist.
     */
    final class CommodityPhotoAdapter extends RecyclerView.Adapter {
        @Override
        public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            CommodityPhotosView commodityPhotosView = new CommodityPhotosView(CommodityAddActivity.this);
            return new PhotoViewHolder(commodityPhotosView);
        }

        @Override
        public final void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
            // The add tile is the cell just past the last photo. With 3 photos, position 3 is the
            // tile. With 6 photos there is no tile.
            if (photoPaths.size() < 6 && position == photoPaths.size()) {
                ((CommodityPhotosView) holder.itemView).bindPhoto(null, position, true);
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(CommodityAddActivity.this, PhotoPickerActivity.class);
                        intent.setAction("ACTION_CROP_PICK");
                        startActivityForResult(intent, 1);
                    }
                });
            } else {
                ((CommodityPhotosView) holder.itemView).bindPhoto(photoPaths.get(position), position, true);
                ((CommodityPhotosView) holder.itemView).deleteImg.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Uses the position captured at bind time. notifyDataSetChanged rebinds
                        // every cell, so each listener gets its new index.
                        photoPaths.remove(position);
                        notifyDataSetChanged();
                        onInputChanged();
                    }
                });
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The browser receives a copy of the list, opened at the tapped photo.
                        showPhotoBrowser(new ArrayList<>(photoPaths), position);
                    }
                });
            }
        }

        @Override
        public final int getItemCount() {
            // With 0 photos the grid shows 1 cell (the tile), 3 photos show 4 cells, and 6 or more
            // photos show 6 cells.
            return photoPaths.size() < 6 ? photoPaths.size() + 1 : 6;
        }

        final class PhotoViewHolder extends RecyclerView.ViewHolder {
            public PhotoViewHolder(View itemView) {
                super(itemView);
            }
        }
    }

    @Override
    public final boolean hasUnsavedChanges() {
        // Trimming means whitespace-only fields do not count as unsaved input. Any picked photo
        // does.
        return !TextUtils.isEmpty(nameEdtTxt.getText().toString().trim())
                || !TextUtils.isEmpty(numberEdtTxt.getText().toString().trim())
                || !TextUtils.isEmpty(priceEdtTxt.getText().toString().trim())
                || photoPaths.size() != 0;
    }
}
