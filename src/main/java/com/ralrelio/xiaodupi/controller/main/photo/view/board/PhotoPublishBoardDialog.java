package com.ralrelio.xiaodupi.controller.main.photo.view.board;

import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ralrelio.component.base.widget.button.ScaleButton;
import com.ralrelio.xiaodupi.model.photo.GetRecommendMessageBoard;
import com.ralrelio.xiaodupi.model.photo.PhotoBoardDetail;
import com.ralrelio.xiaodupi.model.photo.PhotoPublishBoard;
import com.ralrelio.xiaodupi.model.photo.RecommendBoardModel;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

import unnamed.BaseDialogFragment;
import unnamed.RequestManager.DataCallback;
import unnamed.JsonConverter;
import unnamed.KeyboardUtil;
import unnamed.R;

public class PhotoPublishBoardDialog extends BaseDialogFragment {
    /**
     * Receives the result on confirm; while it is null, the confirm button does nothing and the
     * dialog stays open.
     */
    public PublishListener listener;
    @BindView(R.id.et_board_title)
    EditText etBoardTitle;
    @BindView(R.id.et_board1)
    EditText etBoard1;
    @BindView(R.id.et_board2)
    EditText etBoard2;
    @BindView(R.id.cl_root)
    ConstraintLayout clRoot;
    @BindView(R.id.btn_delete_board2)
    ScaleButton btnDeleteBoard2;
    @BindView(R.id.view_board1_bg)
    View viewBoard1Bg;
    @BindView(R.id.view_board2_bg)
    View viewBoard2Bg;
    @BindView(R.id.btn_confirm)
    ScaleButton btnConfirm;
    @BindView(R.id.tv_recommend_title1)
    TextView tvRecommendTitle1;
    @BindView(R.id.tv_recommend_title2)
    TextView tvRecommendTitle2;
    @BindView(R.id.tv_recommend_title3)
    TextView tvRecommendTitle3;
    /**
     * Starts empty and is replaced by the server's list when the recommendation request returns;
     * until then, tapping a recommendation title fills nothing.
     */
    List<RecommendBoardModel> recommendBoards = new ArrayList<>();
    /**
     * Read only once, in onViewCreated, so it must be assigned before the view is created to
     * prefill the fields.
     */
    public PhotoPublishBoard editingBoard;

    @Override
    protected final int getLayoutId() {
        return R.layout.dialog_photo_publish_board;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Resizes the window when the soft keyboard opens, so the fields and the confirm button
        // stay reachable.
        getDialog().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        postHTTPData("xdp/getRecommendMessageBoard", null, JSONObject.class, true, true, new DataCallback() {
            @Override
            public void onData(Object data) {
                // The response is converted to text and parsed into GetRecommendMessageBoard; the
                // three labels take the titles of the first three entries, and the same list backs
                // fillRecommendedBoard.
                GetRecommendMessageBoard recommendMessageBoard = JsonConverter.Holder.INSTANCE.fromJson(data.toString(), GetRecommendMessageBoard.class);
                recommendBoards = recommendMessageBoard.getRecommendBoards();
                if (recommendBoards != null) {
                    tvRecommendTitle1.setText(recommendBoards.get(0).getTitle());
                    tvRecommendTitle2.setText(recommendBoards.get(1).getTitle());
                    tvRecommendTitle3.setText(recommendBoards.get(2).getTitle());

                }
            }
        });

        // The disabled look comes from the background swap in refreshConfirmButton instead.
        btnConfirm.setGrayOnDisabled(false);

        // Caps the title at 15 characters and each board line at 6.
        etBoardTitle.setFilters(new InputFilter[]{new InputFilter.LengthFilter(15)});
        etBoard1.setFilters(new InputFilter[]{new InputFilter.LengthFilter(6)});
        etBoard2.setFilters(new InputFilter[]{new InputFilter.LengthFilter(6)});
        // Each field gets two watchers, this gravity one and the cursor and confirm one below, and
        // both run on every change.
        bindGravityWatcher(etBoardTitle);
        bindGravityWatcher(etBoard1);
        bindGravityWatcher(etBoard2);

        etBoardTitle.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Keeps the cursor at the end after any change, including the programmatic setText
                // calls used for prefilling.
                etBoardTitle.setSelection(s.toString().length());
                refreshConfirmButton();
            }
        });
        etBoard1.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                etBoard1.setSelection(s.toString().length());
                refreshConfirmButton();
            }
        });
        etBoard2.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                etBoard2.setSelection(s.toString().length());
                refreshConfirmButton();
            }
        });
        if (editingBoard != null) {
            etBoardTitle.setText(editingBoard.getBoardTitle());
            if (editingBoard.getBoardContent().size() > 1) {
                etBoard1.setText(editingBoard.getBoardContent().get(0).getContent());
                etBoard2.setText(editingBoard.getBoardContent().get(1).getContent());

            } else if (editingBoard.getBoardContent().size() == 1) {
                if (editingBoard.getBoardContent().get(0).getId() == 1L) {
                    hideBoard2();
                    etBoard1.setText(editingBoard.getBoardContent().get(0).getContent());
                } else {
                    showBoard2();
                    etBoard2.setText(editingBoard.getBoardContent().get(0).getContent());
                }
            }
        }
        // Needed when nothing was prefilled, because then no watcher has fired to set the initial
        // button state.
        refreshConfirmButton();
    }

    /**
     * Centres text once the field has content and returns to start alignment when it is emptied.
     */
    private void bindGravityWatcher(final EditText editText) {
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.length() > 0) {
                    editText.setGravity(Gravity.CENTER);
                } else {
                    editText.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
                }
            }
        });
    }

    @OnClick(R.id.btn_back)
    void clickBack() {
        dismiss();
    }

    @OnClick(R.id.btn_confirm)
    void clickConfirm() {
        if (listener != null) {
            List<PhotoBoardDetail> boardDetailList = new ArrayList<>();
            if (!TextUtils.isEmpty(getBoard1Text())) {
                boardDetailList.add(new PhotoBoardDetail(1L, getBoard1Text()));

            }
            if (etBoard2.getVisibility() == View.VISIBLE && !TextUtils.isEmpty(getBoard2Text())) {
                if (TextUtils.isEmpty(getBoard1Text())) {
                    boardDetailList.add(new PhotoBoardDetail(1L, getBoard2Text()));
                } else {
                    boardDetailList.add(new PhotoBoardDetail(2L, getBoard2Text()));
                }
            }
            // The title is passed untrimmed. Confirm can only be clicked with a non-empty title,
            // because refreshConfirmButton disables it otherwise.
            PhotoPublishBoard photoPublishBoard = new PhotoPublishBoard(etBoardTitle.getText().toString(), boardDetailList);

            listener.onPublish(photoPublishBoard);
            dismiss();
        }
    }

    private void refreshConfirmButton() {
        boolean isBoardTitleNotEmpty = !TextUtils.isEmpty(etBoardTitle.getText().toString());
        boolean isBoard1TextNotEmpty = !TextUtils.isEmpty(etBoard1.getText().toString());
        boolean isBoard2TextNotEmpty = etBoard2.getVisibility() == View.VISIBLE && !TextUtils.isEmpty(etBoard2.getText().toString());
        if (isBoardTitleNotEmpty && (isBoard1TextNotEmpty || isBoard2TextNotEmpty)) {
            btnConfirm.setEnabled(true);
            btnConfirm.setBackgroundResource(R.drawable.yf_btn_wancheng);
        } else {
            btnConfirm.setEnabled(false);
            btnConfirm.setBackgroundResource(R.drawable.yf_btn_wancheng_bukedianji);
        }
    }

    private String getBoard1Text() {
        return etBoard1.getText().toString();
    }

    private String getBoard2Text() {
        return etBoard2.getText().toString();
    }

    /**
     * The empty handler still makes the container clickable, so taps on it are consumed here
     * instead of reaching views behind it.
     */
    @OnClick(R.id.cl_container1)
    void clickContainer() {
    }

    @OnClick(R.id.view_bg)
    void clickViewBg() {
        // Tapping a field's background area focuses that field and opens the keyboard.
        KeyboardUtil.showKeyboard(etBoardTitle);
    }

    @OnClick(R.id.view_board1_bg)
    void clickViewBoard1() {
        KeyboardUtil.showKeyboard(etBoard1);
    }

    @OnClick(R.id.view_board2_bg)
    void clickViewBoard2() {
        KeyboardUtil.showKeyboard(etBoard2);
    }

    @OnClick(R.id.tv_recommend_title1)
    void clickRecommendTitle1() {
        fillRecommendedBoard(0);
    }

    @OnClick(R.id.tv_recommend_title2)
    void clickRecommendTitle2() {
        fillRecommendedBoard(1);
    }

    @OnClick(R.id.tv_recommend_title3)
    void clickRecommendTitle3() {
        fillRecommendedBoard(2);
    }

    private void fillRecommendedBoard(int index) {
        if (recommendBoards != null && index < recommendBoards.size()) {
            RecommendBoardModel recommendBoardModel = recommendBoards.get(index);
            etBoardTitle.setText(recommendBoardModel.getTitle());
            if (recommendBoardModel.getBoardDetail().size() > 0) {
                etBoard1.setText(recommendBoardModel.getBoardDetail().get(0).getContent());
            }
            if (recommendBoardModel.getBoardDetail().size() > 1) {
                etBoard2.setText(recommendBoardModel.getBoardDetail().get(1).getContent());
                showBoard2();
            } else {
                hideBoard2();
            }
        }
    }

    @OnClick(R.id.btn_delete_board2)
    void clickDeleteBoard() {
        if (etBoard2.getVisibility() == View.VISIBLE) {
            hideBoard2();
        } else {
            showBoard2();
        }
        // Required because visibility changes the enable rule without firing any text watcher.
        refreshConfirmButton();
    }

    private void showBoard2() {
        etBoard2.setVisibility(View.VISIBLE);
        viewBoard2Bg.setVisibility(View.VISIBLE);
        btnDeleteBoard2.setBackgroundResource(R.drawable.btn_liuming_shanchu);
        viewBoard1Bg.setBackgroundResource(R.drawable.shape_board1_bg_short);
    }

    private void hideBoard2() {
        etBoard2.setVisibility(View.GONE);
        viewBoard2Bg.setVisibility(View.GONE);
        btnDeleteBoard2.setBackgroundResource(R.drawable.btn_liumingtie_tianjia);
        viewBoard1Bg.setBackgroundResource(R.drawable.shape_board1_bg_long);
    }

    /**
     * An empty handler that, like clickContainer, makes the root consume its own taps.
     */
    @OnClick(R.id.cl_root)
    void clickRoot() {
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * Called once per successful confirm, just before the dialog dismisses itself.
     */
    public interface PublishListener {
        void onPublish(PhotoPublishBoard editingBoard);
    }
}
