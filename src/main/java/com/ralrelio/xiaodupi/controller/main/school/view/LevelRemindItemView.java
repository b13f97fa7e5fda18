/*
 * A list row that shows one LevelRemind's title and time. Its layout is inflated and its views are
 * bound in init. Clicks on the look and delete buttons go to a public RemindItemListener, and the
 * delete callback carries the remind passed to the last setRemindItem call.
 */
package com.ralrelio.xiaodupi.controller.main.school.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralrelio.xiaodupi.model.level.LevelRemind;

import unnamed.R;

public class LevelRemindItemView extends RelativeLayout {
    @BindView(R.id.remind_title)
    TextView remindTitle;
    @BindView(R.id.remind_time_title)
    TextView remindTimeString;

    public RemindItemListener listener;
    private LevelRemind remind;

    public LevelRemindItemView(Context context) {
        super(context);
        init();
    }

    public LevelRemindItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Both constructors route here. ButterKnife.bind must run after inflate because it finds
     * remindTitle and remindTimeString by id among the children that were just inflated.
     */
    private void init() {
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.list_item_level_remind, this, true);
        ButterKnife.bind(this);
    }

    /**
     * The remind is stored so deleteClicked can hand back this exact object. The adapter calls
     * this on every reuse of the row, which overwrites both texts and the stored remind.
     */
    public void setRemindItem(LevelRemind remind) {
        this.remind = remind;
        remindTitle.setText(remind.title);
        remindTimeString.setText(remind.getTime());
    }

    @OnClick(R.id.look_btn)
    void lookClicked() {
        // With no listener set, clicks are silently ignored.
        if (listener != null) {
            listener.onLookClicked();
        }
    }

    @OnClick(R.id.delete_btn)
    void deleteClicked() {
        if (listener != null) {
            listener.onDeleteClicked(remind);
        }
    }

    public interface RemindItemListener {
        void onLookClicked();

        void onDeleteClicked(LevelRemind remind);
    }
}
