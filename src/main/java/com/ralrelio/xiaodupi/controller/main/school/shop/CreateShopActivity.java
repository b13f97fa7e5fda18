/*
 * Collects a shop name, an introduction and a cover choice, then posts them to
 * xdpStore/addStoreInfo. coverImages backs the cover grid. Slot 0 holds the "add" marker until a
 * photo picked through PhotoPickerActivity replaces it with a local path; the other slots are
 * preset cover URLs. OutlookAdapter renders the grid and tracks selectedIndex, which
 * createShopClick reads to decide which image to send. On success the activity deducts the
 * returned gold from the cached user, marks the shop pages for refresh and opens commodity adding.
 * Leaving with non-empty text asks for confirmation first.
 */
package com.ralrelio.xiaodupi.controller.main.school.shop;

import android.support.v4.app.FragmentManager;
import android.content.Context;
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
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralrelio.component.base.model.IModel;
import com.ralrelio.component.base.widget.button.ScaleButton;
import com.ralrelio.xiaodupi.controller.main.school.LevelWebActivity;
import com.ralrelio.xiaodupi.controller.main.school.shop.commodityManagement.CommodityAddActivity;
import com.ralrelio.xiaodupi.controller.main.school.shop.fragment.ChooseCoverDialogFragment;
import com.ralrelio.xiaodupi.controller.main.school.shop.view.OutlookView;
import com.ralrelio.xiaodupi.utils.photopick.PhotoPickerActivity;
import com.ralrelio.xiaodupi.view.dialog.BaseTipsDialog;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

import unnamed.BackActivity;
import unnamed.RequestManager;
import unnamed.DensityUtil;
import unnamed.UserManager;
import unnamed.ImageUtils;
import unnamed.ScreenUtils;
import unnamed.ToastUtils;
import unnamed.R;
import unnamed.ResourceType;

/**
 * 开店页面
 */
public class CreateShopActivity extends BackActivity {

    @BindView(R.id.title_img)
    ImageView titleImg;

    @BindView(R.id.shop_name_text)
    EditText nameText;
    @BindView(R.id.shop_name_clear_btn)
    ImageView nameClearIV;
    @BindView(R.id.info_content)
    EditText infoContent;
    @BindView(R.id.shop_intro_clear_btn)
    ImageView introClearIV;
    @BindView(R.id.protocol_btn)
    ScaleButton protocolBtn;
    @BindView(R.id.create_btn)
    ScaleButton confirmBtn;
    @BindView(R.id.outlook_list_view)
    RecyclerView outlookList;
    public OutlookAdapter adapter;
    /**
     * Each tap on the protocol button toggles this flag and swaps the button image; creation is
     * refused while it is false.
     */
    private boolean protocolAgreed = true;

    /**
     * Identifies the photo picker's result in onActivityResult.
     */
    public static final int REQUEST_CODE_CROP_IMG = 100;

    /**
     * Each index equals the adapter position. Slot 0 is the only slot that can hold the "add"
     * marker or a local file path.
     */
    public List<String> coverImages = new ArrayList<>();
    @BindView(R.id.shopAgreementTV)
    TextView shopAgreementTV;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_shop_create);
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);

        initTitle();

        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3);
        gridLayoutManager.setOrientation(GridLayoutManager.VERTICAL);
        outlookList.setLayoutManager(gridLayoutManager);
        adapter = new OutlookAdapter();
        // The marker must come first, because the adapter and the click handler test index 0
        // against "add". The five presets then fill slots 1 to 5, so the default selectedIndex of
        // 1 picks the first preset.
        coverImages.add("add");
        coverImages.add("http://imagesmall.app.example/xdp/store/xiangfangzi_01.png");
        coverImages.add("http://imagesmall.app.example/xdp/store/xiangfangzi_02.png");
        coverImages.add("http://imagesmall.app.example/xdp/store/xiangfangzi_03.png");
        coverImages.add("http://imagesmall.app.example/xdp/store/xiangfangzi_04.png");
        coverImages.add("http://imagesmall.app.example/xdp/store/xiangfangzi_05.png");
        outlookList.setAdapter(adapter);

        // Each clear button is visible only while its field has focus.
        nameText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                if (hasFocus) {
                    nameClearIV.setVisibility(View.VISIBLE);
                } else {
                    nameClearIV.setVisibility(View.GONE);
                }
            }
        });

        infoContent.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                if (hasFocus) {
                    introClearIV.setVisibility(View.VISIBLE);
                } else {
                    introClearIV.setVisibility(View.GONE);
                }
            }
        });

        nameText.setBackgroundResource(ScreenUtils.useFlatStyle(this) ? R.drawable.shape_commodity_input_box : R.drawable.selector_commodity_input_box);
        infoContent.setBackgroundResource(ScreenUtils.useFlatStyle(this) ? R.drawable.shape_commodity_input_box : R.drawable.selector_commodity_input_box);
    }

    public void initTitle() {
        titleImg.setBackgroundResource(R.drawable.shop_create_title);

        // If the extra is absent, string concatenation puts "null" into the button text.
        String createStoreGlod = getIntent().getStringExtra("createStoreGlod");
        confirmBtn.setText("开店费 " + createStoreGlod + "肚皮糖");
    }

    @OnClick(R.id.protocol_btn)
    void clickProtocol() {
        protocolAgreed = !protocolAgreed;
        protocolBtn.setBackgroundResource(protocolAgreed ? R.drawable.protocol_yes :
                R.drawable.protocol_no);
    }

    @OnClick(R.id.create_btn)
    void createShopClick() {
        String name = nameText.getText().toString().trim();
        String intro = infoContent.getText().toString().trim();

        // The agreement is checked first, so when both checks fail only the agreement toast
        // appears. An empty introduction is accepted.
        if (protocolAgreed && !name.isEmpty()) {

            Map<String, Object> postParams = new HashMap<>();
            postParams.put("name", name);
            postParams.put("content", intro);

            // A custom cover is sent as base64 JPEG at quality 80 when slot 0 is selected and is
            // an existing file. Otherwise the selected entry's string is sent, which is the URL of
            // a preset.
            File file = new File(coverImages.get(0));
            if(adapter.selectedIndex == 0 && file.exists()){
                Bitmap imgBitMap = BitmapFactory.decodeFile(coverImages.get(0));
                ByteArrayOutputStream baos = new ByteArrayOutputStream();
                imgBitMap.compress(Bitmap.CompressFormat.JPEG, 80, baos);
                byte[] imgBytes = baos.toByteArray();
                // NO_WRAP produces the Base64 text on a single line with no inserted line breaks.
                String base64String = Base64.encodeToString(imgBytes, Base64.NO_WRAP);
                postParams.put("image", base64String);
            }else{
                // The click handler never selects slot 0 while it still holds the "add" marker, so
                // this sends either a preset URL or the slot 0 path.
                postParams.put("image", coverImages.get(adapter.selectedIndex));
            }
            submitStore(postParams);
        } else if (!protocolAgreed) {
            ToastUtils.INSTANCE.show(getString(R.string.select_please));
        } else if (name.isEmpty()) {
            ToastUtils.INSTANCE.show("请填写名称哦～");
        }
    }

    public void submitStore(Map<String, Object> postParams) {
        // submitStore only delegates, so both entry points send the same request.
        postStore(postParams);
    }

    public void postStore(final Map<String,Object> postParams){
        String url = "xdpStore/addStoreInfo";
        postHTTPData(url, postParams, null, Boolean.valueOf(true), Boolean.valueOf(true), new RequestManager.DataCallback() {
            @Override
            public void onData(Object data) {
                ToastUtils.INSTANCE.show("店铺创建成功啦～");

                // The form is closed before commodity adding opens. The firstTimeAddCommodity flag
                // marks this as the shop's first visit there.
                finish();
                Intent intent = new Intent(CreateShopActivity.this,CommodityAddActivity.class);
                intent.putExtra("firstTimeAddCommodity",true);
                startActivity(intent);

                ShopActivity.requestRefresh();
                MyShopActivity.markNeedRefresh();
                // The local balance is reduced by the fee from the response rather than fetched
                // again. For example, cached gold of 500 and a response gold of 100 leave 400.
                int createStoreGlod = IModel.optInt((JSONObject) data, "gold");
                int gold = UserManager.INSTANCE.getUser(CreateShopActivity.this).gold;
                UserManager.INSTANCE.setGold(gold - createStoreGlod,CreateShopActivity.this);
            }
        });
    }

    @OnClick(R.id.shop_name_clear_btn)
    void clearShopName() {
        nameText.setText("");
    }

    @OnClick(R.id.shopAgreementTV)
    void clickAgreement() {
        Intent intent = new Intent(this, LevelWebActivity.class);
        intent.putExtra("WebUrl", "https://www.app.example/act/activity/artical?id=95");
        startActivity(intent);
    }

    @OnClick(R.id.shop_intro_clear_btn)
    void clearShopIntro() {
        infoContent.setText("");
    }

    public final void openPhotoPicker() {
        Intent intent = new Intent(this, PhotoPickerActivity.class);
        intent.setAction("ACTION_CROP_PICK");
        // The picked result comes back through onActivityResult under REQUEST_CODE_CROP_IMG.
        startActivityForResult(intent, REQUEST_CODE_CROP_IMG);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == REQUEST_CODE_CROP_IMG && resultCode == RESULT_OK) {
            ArrayList<String> selectImages = data.getStringArrayListExtra("PHOTO_PATH_LIST");
            String path = Uri.parse(selectImages.get(0)).getPath();
            // An empty path leaves slot 0 and the current selection unchanged.
            if (!TextUtils.isEmpty(path)) {
                coverImages.set(0, path);
                // Slot 0 is redrawn with the photo and then selected; setSelectedIndex also
                // redraws the previously selected cell.
                adapter.notifyItemChanged(0);
                adapter.setSelectedIndex(0);
            }
        }
    }


    /**
     * Used when slot 0 already holds a photo; the dialog receives that photo's path.
     */
    public static void showChooseCoverDialog(FragmentManager manager, String path){
        ChooseCoverDialogFragment chooseCoverDialog = new ChooseCoverDialogFragment();
        chooseCoverDialog.imagePath = path;
        chooseCoverDialog.show(manager, "ChooseCoverDialogFragment");
    }

    /**
     * True when either trimmed field has text. A picked cover alone does not count as unsaved
     * input.
     */
    public boolean hasUnsavedInput() {
        return !TextUtils.isEmpty(nameText.getText().toString().trim())
                || !TextUtils.isEmpty(infoContent.getText().toString().trim());
    }

    @Override
    public void onBackPressed() {
        if (hasUnsavedInput()) {
            showExitDialog();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Only left_btn and back_btn are handled; clicks from any other view do nothing here.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.left_btn || v.getId() == R.id.back_btn) {
            if (hasUnsavedInput()) {
                showExitDialog();
            } else {
                super.onClick(v);
            }
        }
    }

    private void showExitDialog() {
        BaseTipsDialog dialog = new BaseTipsDialog(this, R.style.DialogTheme);
        dialog.show();
        dialog.setEmojiMessage(R.drawable.dialog_emoji_serve, "修改内容未保存，确定要退出吗？");
        dialog.setButtons(2, "取消", "确定");
        dialog.listener = new BaseTipsDialog.ButtonClickListener() {
            @Override
            public void onButtonClick(String name) {
                // Only the right button finishes the activity; the other button leaves it open.
                if (name.equals("rightButton")) {
                    finish();
                }
            }
        };
        dialog.show();
    }

    public final class OutlookAdapter extends RecyclerView.Adapter implements View.OnClickListener {

        /**
         * Starts at 1, the first preset, because slot 0 begins as the "add" marker.
         */
        public int selectedIndex = 1;

        @Override
        public final void onBindViewHolder(RecyclerView.ViewHolder p1, int p2) {
            OutlookViewHolder holder = (OutlookViewHolder) p1;
            String imagePath = coverImages.get(p2);
            OutlookView itemView = holder.outlookView;

            // While slot 0 holds the marker it shows the add icon. A path in slot 0 is loaded with
            // the file scheme if the file exists, and presets load as URLs.
            if (p2 == 0 && imagePath.equals("add")) {
                itemView.image.setImageResource(R.drawable.shop_img_add_btn);
            } else {
                File file = new File(imagePath);
                if(p2 == 0 && file.exists()){
                    imagePath = ResourceType.Scheme.FILE.wrap(imagePath);
                }
                ImageUtils.with(itemView.getContext()).load(imagePath).into(itemView.image);
            }

            if(p2 == 0){
                itemView.storeCoverDiyImg.setVisibility(View.VISIBLE);
                itemView.outLookBacIV.setImageResource(R.color.create_shop_cover_back_pink);
                itemView.outLookBacIV.setBackgroundResource(0);
                // The corner radius is 4% of the screen width; a 1080 px wide screen gives 43.2
                // px.
                itemView.outLookBacIV.setCornerRadius((float)(0.04* ScreenUtils.getScreenWidth(itemView.getContext())));
            }else {
                itemView.storeCoverDiyImg.setVisibility(View.GONE);
                itemView.outLookBacIV.setBackgroundResource(R.drawable.bg_shop_outlook_list_item);
            }

            if (p2 == selectedIndex) {
                itemView.choosedImg.setVisibility(View.VISIBLE);
            } else {
                itemView.choosedImg.setVisibility(View.INVISIBLE);
            }

            // The position tag tells the shared click listener which cell was tapped. It is reset
            // on each bind, so recycled views always carry their current position.
            holder.outlookView.image.setTag(R.id.image_tag_glide, p2);
        }

        @Override
        public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup p1, int p2) {
            Context context = getApplicationContext();

            OutlookView itemView = new OutlookView(context);
            // The adapter itself handles clicks for every cell's image.
            itemView.image.setOnClickListener(this);
            OutlookViewHolder holder = new OutlookViewHolder(itemView);

            return holder;
        }

        @Override
        public final int getItemCount() {
            return coverImages.size();
        }

        @Override
        public void onClick(View p1) {
            // A tap on slot 0 opens the picker while it holds the marker, and otherwise offers the
            // cover dialog for the stored photo.
            int index = (int) p1.getTag(R.id.image_tag_glide);
            if (index == 0) {
                if(coverImages.get(0).equals("add")) {
                    openPhotoPicker();
                }else{
                    showChooseCoverDialog(getSupportFragmentManager(), coverImages.get(0));
                }
            }
            // For example, tapping slot 3 while 1 is selected selects 3. Tapping slot 0 while it
            // holds the marker only opens the picker. Tapping slot 0 with a photo both opens the
            // dialog and selects it.
            if(index != selectedIndex && (index != 0 || !coverImages.get(0).equals("add"))){
                setSelectedIndex(index);
            }
        }

        /**
         * Both the new and the old cell are notified so the check mark moves. If the index is
         * unchanged, the same cell is simply redrawn twice.
         */
        public final void setSelectedIndex(int index) {
            int oldIndex = selectedIndex;
            selectedIndex = index;
            adapter.notifyItemChanged(selectedIndex);
            adapter.notifyItemChanged(oldIndex);
        }

        final class OutlookViewHolder extends RecyclerView.ViewHolder {
            OutlookView outlookView;

            OutlookViewHolder(OutlookView itemView) {
                super(itemView);
                outlookView = itemView;
            }
        }
    }
}
