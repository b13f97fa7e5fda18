/*
 * Inflates view_group_game_start_header into this layout, binds the title field with ButterKnife
 * and attaches a TextWatcher that sends the trimmed title to an optional listener after each edit.
 * Callers register through setOnHeaderTextChanged, and only one listener is kept.
 */
package com.ralrelio.xiaodupi.controller.main.chat.group.view;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.widget.EditText;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import unnamed.R;

/**
 * Header of the group-game setup list: the game's title field, whose text is reported to the
 * listener on every change.
 */
public class GroupGameStartHeaderView extends RelativeLayout {
    @BindView(R.id.game_start_title_edit)
    EditText gameStartTitleET;

    private OnHeaderTextChangedListener listener;

    public GroupGameStartHeaderView(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.view_group_game_start_header, this, true);
        // Binding follows the inflate because gameStartTitleET lives in the inflated layout.
        ButterKnife.bind(this);
        gameStartTitleET.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Edits made before a listener is registered are dropped, and a newly set listener
                // is not given the current text.
                if (listener != null) {
                    listener.onHeaderTextChanged(s.toString().trim());
                }
            }
        });
    }

    public void setOnHeaderTextChanged(OnHeaderTextChangedListener listener) {
        // Replaces any earlier listener; passing null stops the reports.
        this.listener = listener;
    }

    public interface OnHeaderTextChangedListener {
        void onHeaderTextChanged(String text);
    }
}
