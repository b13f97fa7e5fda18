/*
 * A settings row with a title and an editable text field, inflated from list_item_settings_input
 * into itself and bound through ButterKnife in the constructor. setTitleText and setHintText fill
 * it. textInput is public, so callers read or edit the value directly.
 */
package com.ralrelio.xiaodupi.controller.main.mine.settings.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import unnamed.R;

public class SettingsUserInfoItemView extends RelativeLayout {

    @BindView(R.id.title_text)
    TextView titleText;

    @BindView(R.id.text_input)
    public EditText textInput;

    public SettingsUserInfoItemView(Context context) {
        super(context);

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.list_item_settings_input, this, true);

        // The fields stay null until this bind runs after inflation.
        ButterKnife.bind(this, view);
    }

    public void setTitleText(String title) {
        titleText.setText(title);
        titleText.setTextColor(getResources().getColor(R.color.settings_list_item_text_color));

    }

    public void setHintText(String hintText)
    {
        textInput.setHint(hintText);
    }
}
