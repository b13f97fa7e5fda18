/*
 * A dialog where the user types two vote options and confirms them. onViewCreated binds the views,
 * focuses the first field, caps both fields at 28 characters and starts with the confirm button
 * off. afterTextChanged, shared by both fields, then shows each clear button and enables confirm
 * only while both fields hold non-blank text. Confirming hands both texts to the caller's
 * listener; the dialog does not dismiss itself then, only on the back button.
 */
package com.ralrelio.xiaodupi.controller.main.photo.view;

import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralrelio.component.base.widget.button.ScaleButton;

import unnamed.BaseDialogFragment;
import unnamed.R;

public class VoteDialog extends BaseDialogFragment implements TextWatcher {

    @BindView(2131495780)
    EditText voteOneET;
    @BindView(2131495781)
    EditText voteTwoET;
    @BindView(2131495790)
    public RelativeLayout voteRL;
    @BindView(2131495774)
    ScaleButton voteBackBtn;
    @BindView(2131495795)
    ScaleButton voteSureBtn;
    @BindView(2131495775)
    ScaleButton voteClearOneBtn;
    @BindView(2131495776)
    ScaleButton voteClearTwoBtn;



    /**
     * Must be assigned before the confirm button can be pressed, because clickVoteSure calls it
     * without a null check.
     */
    public VoteSubmitListener listener;


    @Override
    protected final int getLayoutId() {
        return R.layout.dialog_vote;
    }




    @Override
    protected final boolean isBlurEnabled() {
        return false;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup group, Bundle savedInstanceState) {
        return super.onCreateView(inflater, group, savedInstanceState);

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding has to follow super.onViewCreated and come before every use of the fields below.
        ButterKnife.bind(this,view);
        voteOneET.requestFocus();
        // Makes the dialog window resize when the keyboard opens instead of being covered by it.
        getDialog().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        voteOneET.addTextChangedListener(this);
        voteTwoET.addTextChangedListener(this);

        // setFilters replaces any filters set in the layout, so 28 characters becomes the only
        // length limit.
        voteOneET.setFilters(new InputFilter[]{new InputFilter.LengthFilter(28)});
        voteTwoET.setFilters(new InputFilter[]{new InputFilter.LengthFilter(28)});
        // Stays off until afterTextChanged finds both fields filled.
        voteSureBtn.setEnabled(false);


    }

    @OnClick(2131495795)
    void clickVoteSure(){
        // The texts are passed untrimmed, even though the enable check trims them.
        listener.onSubmit(voteOneET.getText().toString(),voteTwoET.getText().toString());
    }

    @OnClick(2131495774)
    void clickVoteBack(){
        dismiss();
    }

    @OnClick(2131495775)
    public void clickVoteClearOne(){
        // Clearing fires afterTextChanged, which hides this clear button and disables confirm.
        voteOneET.setText(null);
    }

    @OnClick(2131495776)
    public void clickVoteClearTwo(){
        voteTwoET.setText(null);
    }

    @OnClick(2131495782)
    void clickVoteEditLayoutOne(){
        voteOneET.setFocusable(true);
        voteOneET.requestFocus();
    }

    @OnClick(2131495783)
    void clickVoteEditLayoutTwo(){
        voteTwoET.setFocusable(true);
        voteTwoET.requestFocus();
    }

    @OnClick(2131495790)
    void clickRoot(){
        // Does nothing; having a click listener makes the root layout clickable, so taps on its
        // empty area stop here.
        return;
    }





    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }
    @Override
    public void afterTextChanged(Editable s) {
        // Both fields are re-read on every change, because this one watcher serves both fields and
        // the Editable argument does not say which field changed.
        if(!TextUtils.isEmpty(voteOneET.getText().toString().trim())){
            voteClearOneBtn.setVisibility(View.VISIBLE);
        }else {
            voteClearOneBtn.setVisibility(View.INVISIBLE);
        }

        if(!TextUtils.isEmpty(voteTwoET.getText().toString().trim())){
            voteClearTwoBtn.setVisibility(View.VISIBLE);
        }else {
            voteClearTwoBtn.setVisibility(View.INVISIBLE);
        }

        if(!TextUtils.isEmpty(voteOneET.getText().toString().trim())&&!TextUtils.isEmpty(voteTwoET.getText().toString().trim())){
            voteSureBtn.setEnabled(true);
        }else {
            voteSureBtn.setEnabled(false);
        }
    }

    public interface VoteSubmitListener{
        void onSubmit(String optionOne, String optionTwo);
    }
}
