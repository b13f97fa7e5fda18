/*
 * Shows a dialog where the user picks a suggested check-in text from a list or types one of at
 * most 36 characters, then submits it for associationId. The caller fills checkInList and
 * associationId before the view is created. onViewCreated places the input container above the
 * list, prefills the first entry and starts a KeyboardPopup whose height reports arrive in
 * onSelected. onSelected slides the input container and commit button up with the keyboard and
 * hides the list, then reverses this when the keyboard goes down. It shares keyboardShown with the
 * text watcher that toggles the delete icon and hot tip. Row taps go through onItemClick, which
 * keeps the adapter's single highlight in step with the input text.
 */
package com.ralrelio.xiaodupi.controller.main.chat.dialog;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import unnamed.R;
import com.ralrelio.component.base.widget.button.ScaleButton;
import com.ralrelio.xiaodupi.controller.im.venus.VenusCall;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.jessyan.autosize.utils.AutoSizeUtils;

import unnamed.BaseDialogFragment;
import unnamed.ImApiHolder;
import unnamed.KeyboardPopup;
import unnamed.KeyboardUtil;
import unnamed.SelectionListener;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class AssociationCheckInDialog extends BaseDialogFragment implements BaseQuickAdapter.OnItemClickListener, SelectionListener {
    @BindView(2131493275)
    ConstraintLayout clRoot;
    @BindView(2131493261)
    ConstraintLayout clContainer1;
    @BindView(2131494919)
    RecyclerView rvCheckIn;
    @BindView(2131493474)
    EditText etCheckContent;
    @BindView(2131493851)
    ImageView ivDelete;
    @BindView(2131495396)
    TextView tvHotCheckIn;
    @BindView(2131493063)
    ScaleButton btnCommit;

    /**
     * Created anew in each onViewCreated. The text watcher reads its selectedView to drop the
     * highlight once the text no longer matches a suggestion.
     */
    CheckInAdapter adapter;
    /**
     * Set only after a keyboard rise has actually moved the container. The text watcher reads it
     * so the hot tip shows only while the keyboard is up.
     */
    boolean keyboardShown;
    /**
     * Latest positive height reported to onSelected, in pixels; the commit button moves by this
     * full amount.
     */
    private int keyboardHeight;
    /**
     * How far the container rises: keyboard height minus the container's bottom margin, because
     * the margin already covers that part of the keyboard.
     */
    private int keyboardOffset;
    /**
     * Each direction cancels the previous set and builds a fresh one;
     * onDestroyView cancels it.
     */
    private AnimatorSet animatorSet = new AnimatorSet();
    /**
     * Created only while still null, so a recreated view reuses it. This dialog is its
     * selectionListener, so keyboard changes arrive in onSelected.
     */
    private KeyboardPopup softInputHelper;

    /**
     * Must be set before the view is created, because onViewCreated reads its size for the layout
     * and hands it to the adapter. An empty list is allowed: the margin stays 0 and nothing is
     * prefilled.
     */
    public List<String> checkInList = new ArrayList<>();
    /**
     * Sent as association_id with each commit.
     */
    public String associationId;

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_association_check;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // 软键盘弹起时不调整布局
        getDialog().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);

        // 监听 软键盘
        if (softInputHelper == null) {
            // ADJUST_NOTHING above stops the window from resizing, so the keyboard height has to
            // come from this helper instead.
            softInputHelper = new KeyboardPopup(getActivity(), getDialog().getWindow());
            softInputHelper.selectionListener = this;
        }

        // Posting defers show() to a later main-thread turn, after the dialog window holding this
        // view is attached.
        clRoot.post(new Runnable() {
            @Override
            public void run() {
                softInputHelper.show();
            }
        });

        // 调整输入框位置
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) clContainer1.getLayoutParams();
        int bottomMargin = 0;
        if (checkInList.size() > 0) {
            // 输入框底边距 = 列表总高度 + 70dp - 62dp
            int itemHeight = getResources().getDimensionPixelSize(R.dimen.adjust_43dp);
            int itemMargin = AutoSizeUtils.dp2px(getContext(), 15);
            int itemTop = AutoSizeUtils.dp2px(getContext(), 20);
            // Matches the item decoration below: n rows, n-1 gaps of 15dp and 20dp after the last
            // row. Example with 3 rows, a 43px row height and dp2px at 1:1: 129 + 20 + 30 = 179.
            int listHeight = itemHeight * checkInList.size() + itemTop + (checkInList.size() - 1) * itemMargin;

            int qrCodeMargin = AutoSizeUtils.dp2px(getContext(), 70);
            int qrCodeHeight = AutoSizeUtils.dp2px(getContext(), 62);
            // Continuing the example: 179 + 70 - 62 = 187px of bottom margin for the container.
            bottomMargin = listHeight + qrCodeMargin - qrCodeHeight;
        }
        // With an empty list the margin stays 0.
        layoutParams.bottomMargin = bottomMargin;
        clContainer1.setLayoutParams(layoutParams);

        // 设置adapter
        adapter = new CheckInAdapter();
        adapter.setOnItemClickListener(this);
        // The button filling each row is the row's child; its taps are item clicks.
        adapter.setOnItemChildClickListener(this::onItemClick);
        rvCheckIn.setLayoutManager(new LinearLayoutManager(getContext()));
        rvCheckIn.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                // The item count is read at layout time, so the 20dp spacing always follows
                // whichever row is currently last.
                if (parent.getChildAdapterPosition(view) == adapter.getItemCount() - 1) {
                    outRect.bottom = AutoSizeUtils.dp2px(getContext(), 20); // 最后一项底部间距为20dp
                } else {
                    outRect.bottom = AutoSizeUtils.dp2px(getContext(), 15);
                }
            }
        });
        rvCheckIn.setAdapter(adapter);
        adapter.setNewData(checkInList);

        // The filter also applies to setText, so a suggestion longer than 36 characters is cut
        // when prefilled or tapped. The cut text no longer matches the list, so its highlight is
        // dropped.
        etCheckContent.setFilters(new InputFilter[]{new InputFilter.LengthFilter(36)});
        etCheckContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // 文字改变，判断是否要取消选中
                String content = etCheckContent.getText().toString();
                // Runs for typing and for every setText, including the prefill and row taps. A
                // tapped row's text equals a list entry, so its highlight survives, while any edit
                // that leaves no exact match clears it.
                if (adapter.selectedView != null) {
                    if (!checkInList.contains(content)) {
                        adapter.selectItem(null);
                    }
                }

                // The hot tip is shown only for empty text while the keyboard is up; onSelected
                // applies the same rule.
                if (content.length() > 0) {
                    ivDelete.setVisibility(View.VISIBLE);
                    tvHotCheckIn.setVisibility(View.INVISIBLE);
                } else {
                    ivDelete.setVisibility(View.INVISIBLE);
                    if (keyboardShown) {
                        tvHotCheckIn.setVisibility(View.VISIBLE);
                    }
                }
            }
        });

        // Prefilling runs the watcher above, so the delete icon shows at once. The highlight on
        // row 0 comes from the adapter's first bind instead.
        if (checkInList.size() > 0) {
            etCheckContent.setText(checkInList.get(0)); // 填入第一项
        }
    }

    @Override
    public void onDestroyView() {
        // Closes the keyboard popup and stops any running slide so that neither keeps acting on
        // the destroyed views.
        super.onDestroyView();
        softInputHelper.dismissPopup();
        animatorSet.cancel();
    }

    @OnClick(2131493045)
    void clickBack() {
        dismiss();
    }

    /**
     * Bound to the container and to a background view; the body is empty, so taps there change
     * nothing in the dialog.
     */
    @OnClick({2131493261, 2131495646})
    void clickContainer() {

    }

    /**
     * The tip is visible only while the keyboard is up, so tapping it lowers the keyboard.
     */
    @OnClick(2131495396)
    void clickHotCheckIn() {
        // 键盘收回来
        KeyboardUtil.hideKeyboardForView(etCheckContent);
    }

    /**
     * Clearing the text runs the watcher, which drops any row highlight and hides this icon; the
     * keyboard is then reopened for new input.
     */
    @OnClick(2131493851)
    void clickDelete() {
        // 清除输入内容
        etCheckContent.setText("");
        KeyboardUtil.showKeyboard(etCheckContent);
    }

    @OnClick(2131493063)
    void clickCommit() {
        // Empty text sends nothing. The dialog dismisses once the response callback fires.
        if (!TextUtils.isEmpty(etCheckContent.getText().toString())) {
            Map<String, Object> params = new HashMap<>();
            params.put("text", etCheckContent.getText().toString());
            params.put("association_id", associationId);
            ImApiHolder.INSTANCE.imApi.newCheckIn(params).responseListener(new VenusCall.OnResponseListener() {
                @Override
                public void onResponse(Object response) {
                    dismiss();
                }
            }).request(getContext());
        }
    }

    /**
     * KeyboardPopup calls this with the keyboard height. A positive height means the keyboard is
     * up; zero or less means it went down.
     */
    @Override
    public void onSelected(int height) {
        if (height > 0) {
            // "弹起"
            keyboardHeight = height;
            // Later positive reports while the keyboard is already shown only update
            // keyboardHeight.
            if (!keyboardShown) {
                // 第一次"弹起"
                int bottomMargin = ((ConstraintLayout.LayoutParams) clContainer1.getLayoutParams()).bottomMargin;
                // Example: a keyboard of 800px and a margin of 187px give an offset of 613px. The
                // container rises 613px while the commit button rises the full 800px.
                keyboardOffset = keyboardHeight - bottomMargin;

                // If the margin already clears the keyboard there is nothing to move.
                // keyboardShown stays false, so the matching hide is ignored as well.
                if (keyboardOffset <= 0) {
                    return;
                }

                keyboardShown = true;

                ObjectAnimator containerAnimator = ObjectAnimator.ofFloat(clContainer1, "translationY", 0, -keyboardOffset);
                containerAnimator.setDuration(200);

                ObjectAnimator commitAnimator = ObjectAnimator.ofFloat(btnCommit, "translationY", 0, -keyboardHeight);
                commitAnimator.setDuration(200);

                ObjectAnimator listAnimator = ObjectAnimator.ofFloat(rvCheckIn, "alpha", 1, 0);
                listAnimator.setDuration(200);

                // Cancelling first stops a half-finished opposite slide from fighting this one.
                animatorSet.cancel();
                animatorSet = new AnimatorSet();
                animatorSet.setInterpolator(new AccelerateDecelerateInterpolator());
                animatorSet.play(containerAnimator).with(commitAnimator).with(listAnimator);
                animatorSet.start();

                if (etCheckContent.getText().length() > 0) {
                    tvHotCheckIn.setVisibility(View.INVISIBLE);
                } else {
                    tvHotCheckIn.setVisibility(View.VISIBLE);
                }
                rvCheckIn.setVisibility(View.INVISIBLE);
            }
        } else {
            // "收回"
            if (keyboardShown) {
                keyboardShown = false;

                // Starts from the same offsets the rise used, so the views end back at 0. The
                // commit button starts from the most recently reported height.
                ObjectAnimator containerAnimator = ObjectAnimator.ofFloat(clContainer1, "translationY", -keyboardOffset, 0);
                containerAnimator.setDuration(200);

                ObjectAnimator commitAnimator = ObjectAnimator.ofFloat(btnCommit, "translationY", -keyboardHeight, 0);
                commitAnimator.setDuration(200);

                ObjectAnimator listAnimator = ObjectAnimator.ofFloat(rvCheckIn, "alpha", 0, 1);
                listAnimator.setDuration(200);

                animatorSet.cancel();
                animatorSet = new AnimatorSet();
                animatorSet.setInterpolator(new AccelerateDecelerateInterpolator());
                animatorSet.play(containerAnimator).with(commitAnimator).with(listAnimator);
                animatorSet.start();

                tvHotCheckIn.setVisibility(View.INVISIBLE);
                rvCheckIn.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter recyclerAdapter, View view, int index) {
        // Both item clicks and child clicks land here; this check ignores any other adapter.
        if (recyclerAdapter == adapter) {
            // view is the tapped button for child clicks or the row for item clicks; whichever it
            // is gets the selected state.
            adapter.selectItem(view);
            etCheckContent.setText((CharSequence) adapter.getItem(index));
            // Puts the cursor after the inserted text.
            etCheckContent.setSelection(etCheckContent.getText().length());
        }
    }

    /**
     * Keeps at most one highlighted view at a time, in selectedView.
     */
    public class CheckInAdapter extends BaseQuickAdapter {
        View selectedView;

        /**
         * Makes row 0 highlighted only on its first bind, so later rebinds don't override the
         * user's choice.
         */
        private boolean autoSelected;

        public CheckInAdapter() {
            super(R.layout.item_check_in);
        }

        @Override
        protected void convert(BaseViewHolder holder, Object item) {
            // The cast holds because onCreateDefViewHolder builds a CheckInViewHolder.
            CheckInViewHolder viewHolder = (CheckInViewHolder) holder;
            String text = (String) item;

            // 第一个自动选中
            if (!autoSelected && viewHolder.getAdapterPosition() == 0) {
                autoSelected = true;
                selectItem(viewHolder.btnCheck);
            }

            viewHolder.btnCheck.setText(text);
        }

        @Override
        protected BaseViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_check_in, parent, false);
            return new CheckInViewHolder(itemView);
        }

        /**
         * Clears the previous highlight before setting the new one. Passing null only clears, and
         * passing the view that is already selected leaves it selected.
         */
        public void selectItem(View view) {
            if (selectedView != null) {
                selectedView.setSelected(false);
            }
            if (view != null) {
                view.setSelected(true);
            }
            selectedView = view;
        }

        /**
         * addOnClickListener registers the button as a child click source, so its taps reach the
         * adapter's child-click listener and from there onItemClick.
         */
        public class CheckInViewHolder extends BaseViewHolder {
            @BindView(R.id.btn_check)
            ScaleButton btnCheck;

            public CheckInViewHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
                addOnClickListener(R.id.btn_check);
            }
        }
    }

}
