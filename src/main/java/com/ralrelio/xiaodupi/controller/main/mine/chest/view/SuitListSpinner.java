/*
 * Shows the current suit name as a dropdown header that opens a list of suits, lets the user pick
 * one, and lets them rename the selected one in place. Picking a row goes through onItemClick and
 * selectSuit, which update the adapter's selectedModel, selectedPosition, the header and the
 * listener. Renaming swaps the header label for an EditText and posts the new alias to the server
 * on Done. On success it moves the renamed suit within the list. The owner assigns overlayView,
 * and it must be set before the list or the editor opens, since both show it.
 */
package com.ralrelio.xiaodupi.controller.main.mine.chest.view;

import android.support.v4.content.ContextCompat;
import unnamed.BaseHttpClient;
import android.app.Activity;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.InputFilter;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralrelio.xiaodupi.controller.main.mine.vip.VipActivity;
import com.ralrelio.xiaodupi.model.mine.SuitModel;

import java.util.HashMap;
import java.util.Map;

import unnamed.RequestManager;
import unnamed.KeyboardPopup;
import unnamed.KeyboardUtil;
import unnamed.R;
import unnamed.SelectionListener;
import unnamed.UserManager;
import com.chad.library.adapter.base.BaseQuickAdapter;

public class SuitListSpinner extends ConstraintLayout implements BaseQuickAdapter.OnItemClickListener, SelectionListener {
    @BindView(R.id.rv_suit) RecyclerView rvSuit;
    @BindView(R.id.cl_suit_list) ConstraintLayout clSuitList;
    @BindView(R.id.iv_suit_edit) ImageView ivSuitEdit;

    /**
     * Supplied by the owner; shown while the list or the name editor is open, and hidden again by
     * hideSuitList and showSuitName.
     */
    public View overlayView;

    public SuitListAdapter suitAdapter;

    /**
     * Index of the selected suit in suitAdapter's data; renaming uses it to find the entry to send
     * and update.
     */
    public int selectedPosition;

    /**
     * Set through setPkChestMode, which also hides the edit icon while it is true.
     */
    public boolean pkChestMode;

    public interface OnSuitSelectedListener {
        void onSuitSelected(final int index);
    }

    private OnSuitSelectedListener onSuitSelectedListener;

    @BindView(R.id.et_suit_name) EditText etSuitName;
    @BindView(R.id.tv_suit_name) public TextView tvSuitName;

    @BindView(R.id.view_arrow) View viewArrow;

    public SuitListSpinner(@NonNull Context context) {
        this(context, null);
    }

    public SuitListSpinner(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SuitListSpinner(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.view_suit_list_spinner, this, true);
        ButterKnife.bind(this, view);

        // Caps a new name at 10 characters.
        etSuitName.setFilters(new InputFilter[]{new InputFilter.LengthFilter(10)});
        etSuitName.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                // Only the Done action is handled and consumed; any other action returns false so
                // the editor keeps its default behaviour.
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    // Empty text leaves edit mode without a request and keeps the old name.
                    if (!TextUtils.isEmpty(etSuitName.getText().toString())) {
                        final String alias = etSuitName.getText().toString();
                        RequestManager requestManager = new RequestManager(getContext());
                        Map params = new HashMap<>();
                        params.put("alias", alias);
                        // The server identifies the suit by its number, read from the entry at
                        // selectedPosition when Done is pressed.
                        params.put("number", ((SuitModel) suitAdapter.getData().get(selectedPosition)).getNumber());
                        requestManager.postHTTPData("xdpProject/saveUserWardrobeAlias", params, null, true, true, new RequestManager.DataCallback() {
                            @Override
                            public void onData(Object data) {
                                // The entry is read again from selectedPosition when the response
                                // arrives.
                                SuitModel suitModel = (SuitModel) suitAdapter.getItem(selectedPosition);
                                if (suitModel != null) {
                                    suitModel.setAlias(alias);

                                    // move the renamed suit to the first usable slot that was not renamed before
                                    int newSelectedPosition = -1;
                                    // Example: A already edited, B unedited and usable, selected C
                                    // at index 2; i=0 skips A and i=1 finds B, so C moves to index
                                    // 1, giving A, C, B with selectedPosition 1. If the loop
                                    // reaches the selected index first, the suit stays where it is
                                    // and is only marked edited.
                                    for (int i = 0; i < suitAdapter.getData().size(); i++) {
                                        SuitModel ci = (SuitModel) suitAdapter.getItem(i);
                                        if (selectedPosition == i) {
                                            ci.setEdited(true);
                                            newSelectedPosition = i;
                                            break;
                                        }

                                        if (!ci.isEdited() && ci.canUse()) {
                                            suitModel.setEdited(true);
                                            newSelectedPosition = i;
                                            break;
                                        }
                                    }

                                    // Stays -1 only when the loop meets neither the selected index
                                    // nor a free slot, which leaves the order unchanged.
                                    if (newSelectedPosition != -1) {
                                        SuitListSpinner.this.selectedPosition = newSelectedPosition;
                                        // The new index is never past the suit's old index, so
                                        // removing first and then inserting places the suit
                                        // exactly there.
                                        suitAdapter.getData().remove(suitModel);
                                        suitAdapter.getData().add(newSelectedPosition, suitModel);
                                    }

                                    // Redraws every row, since the positions of several entries
                                    // may have shifted.
                                    suitAdapter.notifyDataSetChanged();

                                    hideSuitList();
                                }

                                // Runs even when the entry lookup returned null, so the header
                                // still shows the new alias.
                                showSuitName(alias);
                                KeyboardUtil.hideKeyboardForView(etSuitName);
                            }
                        }, new RequestManager.ErrorCallback() {
                            @Override
                            public void onError(BaseHttpClient.RequestError error) {
                                // A failed request restores the header with its previous text,
                                // since null leaves the label unchanged.
                                showSuitName(null);
                                KeyboardUtil.hideKeyboardForView(etSuitName);
                            }
                        });
                    } else {
                        showSuitName(null);
                        KeyboardUtil.hideKeyboardForView(etSuitName);
                    }
                    return true;
                }
                return false;
            }
        });

        // Rows are laid out vertically, and clicks come back to this view's onItemClick.
        suitAdapter = new SuitListAdapter();
        rvSuit.setLayoutManager(new LinearLayoutManager(getContext()));
        rvSuit.setAdapter(suitAdapter);
        suitAdapter.setOnItemClickListener(this);
    }

    public void setOnSuitSelectedListener(OnSuitSelectedListener listener) {
        this.onSuitSelectedListener = listener;
    }

    public void setPkChestMode(boolean pkChestMode) {
        this.pkChestMode = pkChestMode;
        ivSuitEdit.setVisibility(pkChestMode ? GONE : VISIBLE);
    }

    /**
     * Toggles the list only when not editing; the overlay follows the list's new visibility.
     */
    @OnClick(R.id.cl_suit_spinner) void clickSuitSpinner() {
        if (etSuitName.getVisibility() != VISIBLE) {
            clSuitList.setVisibility(clSuitList.getVisibility() == VISIBLE ? GONE : VISIBLE);
            overlayView.setVisibility(clSuitList.getVisibility() == VISIBLE ? VISIBLE : GONE);
        }
    }

    /**
     * Enters edit mode only once: hides the header text and arrow, shows the editor with the
     * keyboard, and closes the list but leaves the overlay up.
     */
    @OnClick(R.id.iv_suit_edit) void clickSuitNameEdit() {
        if (etSuitName.getVisibility() != VISIBLE) {
            tvSuitName.setVisibility(INVISIBLE);
            etSuitName.setVisibility(VISIBLE);
            viewArrow.setVisibility(INVISIBLE);
            KeyboardUtil.showKeyboard(etSuitName);

            hideSuitList();
            overlayView.setVisibility(VISIBLE);
        }
    }

    /**
     * Leaves edit mode; a null or empty name keeps the current header text. The overlay is hidden
     * only while the list is closed, and the null check lets this run before overlayView is
     * assigned.
     */
    void showSuitName(String suitName) {
        etSuitName.setText("");
        etSuitName.setVisibility(INVISIBLE);
        viewArrow.setVisibility(VISIBLE);
        if (!TextUtils.isEmpty(suitName)) {
            tvSuitName.setText(suitName);
        }
        tvSuitName.setVisibility(VISIBLE);
        if (overlayView != null && clSuitList.getVisibility() != VISIBLE) {
            overlayView.setVisibility(INVISIBLE);
        }
        KeyboardUtil.hideKeyboardForView(etSuitName);
    }

    /**
     * Requires overlayView to be set by the owner.
     */
    final void hideSuitList() {
        clSuitList.setVisibility(GONE);
        overlayView.setVisibility(GONE);
    }

    @Override
    public final void onItemClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
        // Only suit list clicks are handled. The user type selects directly, while vip selects
        // only when the user's vipLevel is above zero and otherwise opens VipActivity. Other types
        // select nothing, and the list closes in every case.
        if (adapter instanceof SuitListAdapter) {
            SuitModel suitModel = (SuitModel) ((SuitListAdapter) adapter).getItem(position);
            switch (suitModel.getWardrobeType()) {
                case "user": {
                    selectSuit(suitModel, position);
                    break;
                }
                case "vip": {
                    int vipLevel = UserManager.INSTANCE.getUser(getContext()).vipLevel;
                    if (vipLevel > 0) {
                        selectSuit(suitModel, position);
                    } else {
                        VipActivity.start(getContext());
                    }
                    break;
                }
            }

            hideSuitList();
        }
    }

    /**
     * selectedModel and selectedPosition are set before the listener runs, so the listener sees
     * the new selection, and the final redraw recolours both the old and the new row.
     */
    public final void selectSuit(@NonNull SuitModel suitModel, int position) {
        suitAdapter.selectedModel = suitModel;
        selectedPosition = position;

        setSelectSuitName(suitModel);
        if (onSuitSelectedListener != null) {
            onSuitSelectedListener.onSuitSelected(position);
        }
        suitAdapter.notifyDataSetChanged();
    }

    /**
     * Unlike the list rows, a non-vip header always uses the normal colour rather than the
     * selected one.
     */
    public void setSelectSuitName(SuitModel suitModel) {
        tvSuitName.setText(suitModel.getAlias());
        if (TextUtils.equals(suitModel.getWardrobeType(), "vip")) {
            if (suitModel.isDisabled()) {
                tvSuitName.setTextColor(ContextCompat.getColor(tvSuitName.getContext(), R.color.chest_suit_name_text_color_vip_disabled));
            } else {
                tvSuitName.setTextColor(ContextCompat.getColor(tvSuitName.getContext(), R.color.chest_suit_name_text_color_vip));
            }
        } else {
            tvSuitName.setTextColor(ContextCompat.getColor(tvSuitName.getContext(), R.color.chest_suit_name_text_color_normal));
        }
    }

    /**
     * Created on each attach when the context is an Activity; its selection callbacks arrive in
     * onSelected.
     */
    private KeyboardPopup helper;

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (getContext() instanceof Activity) {
            helper = new KeyboardPopup((Activity) getContext());
            helper.selectionListener = this;
            // show is posted to the view's message queue, so it runs after this attach callback
            // returns rather than inside it.
            post(new Runnable() {
                @Override
                public void run() {
                    helper.show();
                }
            });
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // helper stays null when the view was attached with a non-Activity context.
        if (helper != null) {
            helper.dismissPopup();
        }
    }

    /**
     * Values of zero or below end edit mode and restore the header; positive values are ignored.
     */
    @Override public final void onSelected(int position) {
        if (position <= 0) {
            showSuitName(null);
        }
    }
}
