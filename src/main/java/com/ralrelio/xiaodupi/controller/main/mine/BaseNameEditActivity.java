/*
 * Provides a name-editing screen: an EditText with a clear icon, a confirm button on the inherited
 * title bar that starts disabled, and back handling that can divert to an exit confirmation.
 * onCreate inflates the layout, binds the views, then calls setupConfirmButton, which registers
 * the activity itself as the text watcher. The system back key and the left or back title buttons
 * all go through the same allowExitConfirm and nameChanged check before leaving.
 */
package com.ralrelio.xiaodupi.controller.main.mine;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import unnamed.R;
import unnamed.BackActivity;

public class BaseNameEditActivity extends BackActivity implements TextWatcher {
    /**
     * When false, back always closes the screen, even if nameChanged is set.
     */
    protected boolean allowExitConfirm = true;

    @BindView(R.id.title_img)
    protected
    ImageView titleIV;
    @BindView(R.id.et_name)
    protected
    EditText nameET;
    @BindView(R.id.iv_clear_name)
    ImageView clearNameIV;

    protected boolean nameChanged;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        this.setContentView(R.layout.activity_base_name_edit);
        super.onCreate(savedInstanceState);
        // Binding must follow setContentView so the ids exist in the inflated layout, and
        // setupConfirmButton relies on nameET already being bound.
        ButterKnife.bind(this);
        this.setupConfirmButton();
    }

    public void setupConfirmButton() {
        this.rightButton.setBackgroundResource(R.drawable.yf_btn_wancheng);
        this.rightButton.setEnabled(false);
        nameET.addTextChangedListener(this);
    }

    @OnClick(R.id.iv_clear_name)
    void clearBtnClick() {
        nameET.setText("");
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    @Override
    public void onBackPressed() {
        if (this.allowExitConfirm && this.nameChanged) {
            this.onExitConfirm();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onClick(View v) {
        // Clicks on any other view fall through without reaching super.onClick.
        if (v.getId() == R.id.left_btn || v.getId() == R.id.back_btn) {
            if (this.allowExitConfirm && this.nameChanged) {
                this.onExitConfirm();
            } else {
                super.onClick(v);
            }
        }

    }

    protected void onExitConfirm() {
    }
}
