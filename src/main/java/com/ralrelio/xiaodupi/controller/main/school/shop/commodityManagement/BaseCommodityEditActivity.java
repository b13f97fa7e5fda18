/*
 * Base screen for editing a commodity's name, quantity and price, with a photo area. Each input
 * has a text watcher that checks the value on every change, shows or hides a warning line under
 * it, and stores the result in a public validity flag. It then calls the onInputChanged hook, so
 * subclasses react with the flags already updated. Back navigation, from the system key or the
 * title buttons, asks hasUnsavedChanges first. When that returns true, it shows a confirmation
 * dialog whose confirm button finishes the activity.
 */
package com.ralrelio.xiaodupi.controller.main.school.shop.commodityManagement;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralrelio.xiaodupi.view.dialog.BaseTipsDialog;
import com.ralrelio.xiaodupi.view.dialog.PhotoBrowserDialog;

import java.util.ArrayList;

import unnamed.BackActivity;
import unnamed.ClassNameUtils;
import unnamed.DensityUtil;
import unnamed.R;
import unnamed.ScreenUtils;

public class BaseCommodityEditActivity extends BackActivity {

    //视图
    @BindView(R.id.title_img)
    ImageView titleImg;
    @BindView(R.id.tv_commodity_remind_product_name)
    TextView nameRemindTv;
    @BindView(R.id.tv_commodity_remind_product_number)
    TextView numberRemindTv;
    @BindView(R.id.tv_commodity_remind_product_price)
    TextView priceRemindTv;
    @BindView(R.id.et_commodity_name)
    EditText nameEdtTxt;
    @BindView(R.id.et_commodity_number)
    EditText numberEdtTxt;
    @BindView(R.id.et_commodity_price)
    EditText priceEdtTxt;
    @BindView(R.id.iv_clear_commodity_name)
    ImageView nameClearImg;
    @BindView(R.id.iv_clear_commodity_number)
    ImageView numberClearImg;
    @BindView(R.id.iv_clear_commodity_price)
    ImageView priceClearImg;
    @BindView(R.id.iv_commodity_edit_notice)
    ImageView editNoticeImg;
    @BindView(R.id.rv_commodity_add_photos)
    RecyclerView photosRecyclerView;
    @BindView(R.id.iv_photos_bac)
    ImageView photosBacImg;

    /**
     * Validity of each input as last computed by its watcher. All start false, so an untouched
     * form counts as invalid until text is typed or set.
     */
    public boolean nameValid;
    public boolean numberValid;
    public boolean priceValid;

    /**
     * Root of the layout inflated in onCreate and set as content, kept in a field for use after
     * onCreate.
     */
    public View rootView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        rootView = getLayoutInflater().inflate(R.layout.activity_base_commodity_edit, null);
        setContentView(rootView);

        super.onCreate(savedInstanceState);

        // initViews runs before binding, so the annotated fields are still null inside it.
        // setupListeners touches bound views and must come after ButterKnife.bind.
        initViews();
        ButterKnife.bind(this);
        setupListeners();

        applyInputBackground();
    }

    // Called in onCreate before ButterKnife binds the views.
    public void initViews() {
    }

    public void setupListeners() {
        nameEdtTxt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // A name longer than 30 by ClassNameUtils.countLength is invalid and shows the
                // limit warning. An empty name is also invalid but leaves the warning's visibility
                // as it was, so a warning shown before the text was deleted stays visible.
                if (ClassNameUtils.countLength(s) > 30) {
                    nameRemindTv.setText("商品名字不能超过30个字啊！");
                    nameRemindTv.setVisibility(View.VISIBLE);
                    nameValid = false;
                } else if (TextUtils.isEmpty(s)) {
                    nameValid = false;
                } else {
                    nameRemindTv.setVisibility(View.GONE);
                    nameValid = true;
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // afterTextChanged follows onTextChanged for the same edit, so onInputChanged
                // always sees the flag already updated for this change; the other two fields work
                // the same way.
                onInputChanged();
            }
        });

        numberEdtTxt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Quantity must parse to 1..9999. For example, "0" hits this branch, "10000" hits
                // the next one, and "25" reaches the last branch, which hides the warning and
                // marks the field valid.
                if (!TextUtils.isEmpty(s) && Long.parseLong(s.toString()) <= 0) {
                    numberRemindTv.setText("商品数量不可以少于1噢～");
                    numberRemindTv.setVisibility(View.VISIBLE);
                    numberValid = false;
                } else if (!TextUtils.isEmpty(s) && Long.parseLong(s.toString()) > 9999) {
                    numberRemindTv.setText("商品数量不可以超过9999噢~");
                    numberRemindTv.setVisibility(View.VISIBLE);
                    numberValid = false;
                } else if (TextUtils.isEmpty(s)) {
                    numberValid = false;
                } else {
                    numberRemindTv.setVisibility(View.GONE);
                    numberValid = true;
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                onInputChanged();
            }
        });

        priceEdtTxt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Price is trimmed, parsed as a whole number, and must lie in 1..500000. For
                // example, "0" fails this lower check, "500001" fails the upper one, and "500000"
                // is accepted.
                if (!TextUtils.isEmpty(s) && Long.parseLong(s.toString().trim()) < 1) {
                    priceRemindTv.setText("商品价格不可以低于1噢~");
                    priceRemindTv.setVisibility(View.VISIBLE);
                    priceValid = false;
                } else if (!TextUtils.isEmpty(s) && Long.parseLong(s.toString().trim()) > 500000) {
                    priceRemindTv.setText("商品价格不可以高于500000噢~");
                    priceRemindTv.setVisibility(View.VISIBLE);
                    priceValid = false;
                } else if (TextUtils.isEmpty(s)) {
                    priceValid = false;
                } else {
                    priceRemindTv.setVisibility(View.GONE);
                    priceValid = true;
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                onInputChanged();
            }
        });

        nameEdtTxt.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // The clear icon is visible only while its field has focus; quantity and price
                // follow the same pattern.
                if (hasFocus) {
                    nameClearImg.setVisibility(View.VISIBLE);
                } else {
                    nameClearImg.setVisibility(View.GONE);
                }
            }
        });

        numberEdtTxt.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    numberClearImg.setVisibility(View.VISIBLE);
                } else {
                    numberClearImg.setVisibility(View.GONE);
                }
            }
        });

        priceEdtTxt.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    priceClearImg.setVisibility(View.VISIBLE);
                } else {
                    priceClearImg.setVisibility(View.GONE);
                }
            }
        });

        // Photo background and list are positioned relative to the screen width
        int screenWidth = ScreenUtils.getScreenWidth((Context) this);

        RelativeLayout.LayoutParams photosBacImgParams = (RelativeLayout.LayoutParams) photosBacImg.getLayoutParams();
        // Margins scale with screen width. On a 1080-pixel screen, the background gets 43 px left
        // and right (1080 × 0.04 = 43.2, truncated) plus a 6 dp top margin. The photo list sits
        // 108 px from the left and 162 px from the top.
        photosBacImgParams.setMargins((int) (screenWidth * 0.04), DensityUtil.dpToPx(this, 6.0F), (int) (screenWidth * 0.04), 0);
        photosBacImgParams.addRule(RelativeLayout.CENTER_HORIZONTAL);

        RelativeLayout.LayoutParams photosRecyclerViewParams = (RelativeLayout.LayoutParams) photosRecyclerView.getLayoutParams();
        photosRecyclerViewParams.setMargins((int) (screenWidth * 0.1), (int) (screenWidth * 0.15), 0, 0);
    }

    // Called at the end of onCreate, after setupListeners.
    protected void applyInputBackground() {
        // The shared input-box drawable is applied to all three fields only when
        // ScreenUtils.needsInputBackground reports true; otherwise the layout's own backgrounds
        // remain.
        if (ScreenUtils.needsInputBackground(this)) {
            nameEdtTxt.setBackgroundResource(R.drawable.shape_commodity_input_box);
            numberEdtTxt.setBackgroundResource(R.drawable.shape_commodity_input_box);
            priceEdtTxt.setBackgroundResource(R.drawable.shape_commodity_input_box);
        }
    }

    // Called from afterTextChanged of each input field.
    public void onInputChanged() {
    }

    // Returning true makes back navigation ask for confirmation first.
    public boolean hasUnsavedChanges() {
        return false;
    }

    @Override
    public void onBackPressed() {
        // When unsaved changes are reported, the back key opens the confirmation instead of
        // leaving; otherwise the default back handling runs.
        if (hasUnsavedChanges()) {
            showExitConfirmDialog();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onClick(View v) {
        // Only the left and back buttons are handled here. A click on any other view that reaches
        // this override does nothing, since super.onClick is not called for it.
        if (v.getId() == R.id.left_btn || v.getId() == R.id.back_btn) {
            if (hasUnsavedChanges()) {
                showExitConfirmDialog();
            } else {
                super.onClick(v);
            }
        }
    }

    private void showExitConfirmDialog() {
        BaseTipsDialog dialog = new BaseTipsDialog(this, R.style.DialogTheme);
        dialog.show();
        dialog.setEmojiMessage(R.drawable.dialog_emoji_serve, "修改内容未保存，确定要退出吗？");
        // Two buttons, cancel on the left and confirm on the right.
        dialog.setButtons(2, "取消", "确定");
        dialog.listener = new BaseTipsDialog.ButtonClickListener() {
            @Override
            public void onButtonClick(String buttonTag) {
                // Only the right (confirm) button finishes the activity; any other tag leaves the
                // screen open.
                if (buttonTag.equals("rightButton")) {
                    finish();
                }
            }
        };
        dialog.show();
    }

    @OnClick(R.id.iv_clear_commodity_name)
    void clearCommodityName() {
        // Setting empty text fires the field's watcher, which marks the field invalid and calls
        // onInputChanged.
        nameEdtTxt.setText("");
    }

    @OnClick(R.id.iv_clear_commodity_number)
    void clearCommodityNumber() {
        numberEdtTxt.setText("");
    }

    @OnClick(R.id.iv_clear_commodity_price)
    void clearCommodityPrice() {
        priceEdtTxt.setText("");
    }

    /**
     * Opens a photo viewer over the given URL list, starting at currentPosition. It is final, so
     * subclasses cannot replace it.
     */
    public final void showPhotoBrowser(ArrayList<String> photosUrlStrArray, int currentPosition) {
        PhotoBrowserDialog dialog = new PhotoBrowserDialog(this, photosUrlStrArray, currentPosition);
        dialog.show();
    }
}
