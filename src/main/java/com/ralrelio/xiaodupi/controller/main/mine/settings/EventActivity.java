/*
 * Screen with a text field and a button that opens whatever URL is typed, through
 * `TopicNavigator`.
 */
package com.ralrelio.xiaodupi.controller.main.mine.settings;

import android.os.Bundle;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import unnamed.R;
import unnamed.BackActivity;
import unnamed.TopicNavigator;

public class EventActivity extends BackActivity {

    @BindView(R.id.event_url)
    EditText eventUrl;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_event);
        super.onCreate(savedInstanceState);
        // Binding looks views up in the content view, so it must come after `setContentView`.
        ButterKnife.bind(this);
    }

    @OnClick(R.id.show_event)
    void showEvent() {
        String url = eventUrl.getText().toString();
        TopicNavigator.openUrl(this, url, null);
    }
}
