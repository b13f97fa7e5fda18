/*
 * Lets the user change their nickname in a single input row, with a share-to-post toggle placed
 * below it. The input starts with the cached username in light gray. The first edit switches it to
 * the normal text color, and every edit keeps the confirm and clear buttons in step with whether
 * the field is empty. On confirm, a nickname that UserManager.checkNickname accepts is posted with
 * the share flag. On success the cached user, a stored update time and EventBus events are
 * refreshed, and the screen closes.
 */
package com.ralrelio.xiaodupi.controller.main.mine.settings.profile;
import unnamed.ToastUtils;

import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.ralrelio.component.base.model.user.User;
import com.ralrelio.component.base.widget.button.ScaleButton;
import com.ralrelio.xiaodupi.controller.main.mine.settings.view.ShareToPostView;
import com.ralrelio.xiaodupi.model.event.MinePostRefreshEvent;
import com.ralrelio.xiaodupi.model.event.UserInfoChangeEvent;

import java.util.HashMap;

import unnamed.R;
import unnamed.BaseSettingsActivity;
import unnamed.DensityUtils;
import unnamed.ErrorToaster;
import de.greenrobot.event.EventBus;
import unnamed.RequestManager;
import unnamed.UserManager;

public class UsernameActivity extends BaseSettingsActivity implements TextWatcher {
    private ScaleButton confirmButton;

    private EditText nicknameInput;

    private View inputRow;

    private ImageView clearButton;
    private ShareToPostView shareView;

    @BindView(R.id.rl_bg) RelativeLayout rootRl;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setSwipeBackEnable(false);
        User user = UserManager.INSTANCE.getUser(this);
        titleImage.setImageDrawable(getResources().getDrawable(R.drawable.ql_top_image_xiugainicheng));
        confirmButton = (ScaleButton)findViewById(R.id.right_btn);
        confirmButton.setBackgroundResource(R.drawable.common_icon_queding);
        confirmButton.setEnabled(false);
        confirmButton.setVisibility(View.VISIBLE);
        listView.setAdapter(new UsernameFormAdapter());
        inputRow = getLayoutInflater().inflate(R.layout.list_item_settings_input_nickname, null);
        nicknameInput = (EditText)inputRow.findViewById(R.id.text_input);
        clearButton = (ImageView)inputRow.findViewById(R.id.iv_delete);
        clearButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                nicknameInput.setText("");
            }
        });
        // The listener is attached before the username is set, so setting it runs afterTextChanged
        // and enables the confirm and clear buttons when the name is non-empty.
        nicknameInput.addTextChangedListener(this);

        nicknameInput.setText(user.username);
        // Set after setText, because afterTextChanged has just switched to the normal color; the
        // prefilled name therefore shows light gray until the user types.
        nicknameInput.setTextColor(getResources().getColor(R.color.light_gray));

        nicknameInput.requestFocus();

        shareView = new ShareToPostView(this);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.CENTER_HORIZONTAL);
        // The toggle is centered horizontally, 180 dp from the top of rootRl, converted to pixels
        // for the screen density.
        params.topMargin = DensityUtils.dp2px(this, 180.0F);
        rootRl.addView(shareView, params);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v.getId() == R.id.right_btn) {
            final String nickname = nicknameInput.getText().toString();
            // A nickname rejected here sends no request.
            if (UserManager.checkNickname(this, nickname)) {
                HashMap postParams = new HashMap();
                postParams.put("nickname", nickname);
                // Sent as a Boolean that is true only when the share view exists and its button is
                // selected.
                postParams.put("is_share", shareView != null && shareView.shareBtn.isSelected());

                postHTTPData("xdpLogin/updateNickname", postParams, null, true, true, new RequestManager.DataCallback() {
                    @Override
                    public void onData(Object data) {
                        ToastUtils.INSTANCE.show(UsernameActivity.this.getResources().getString(R.string.success_change));
                        UserManager userManager = UserManager.INSTANCE;
                        // The cached user is updated in place and saved back. If no user is
                        // cached, only the timestamp and events below are applied.
                        User user = userManager.getUser(UsernameActivity.this);
                        if (user != null) {
                            user.username = nickname;
                            userManager.setUser(user, UsernameActivity.this);
                        }
                        // Records when the nickname last changed, in epoch milliseconds, under the
                        // key "TimeUpdateNickname".
                        PreferenceManager.getDefaultSharedPreferences(UsernameActivity.this).edit().putLong("TimeUpdateNickname", System.currentTimeMillis()).apply();
                        EventBus.getDefault().post(new UserInfoChangeEvent());
                        // MinePostRefreshEvent is posted only while the share button is selected.
                        if (shareView != null && shareView.shareBtn.isSelected()) {
                            EventBus.getDefault().post(new MinePostRefreshEvent());
                        }
                        UsernameActivity.this.finish();
                    }
                });
            }
        }
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable editable) {
        nicknameInput.setTextColor(getResources().getColor(R.color.settings_user_info_text));
        if (nicknameInput.getText().length() == 0) {
            confirmButton.setEnabled(false);
            clearButton.setVisibility(View.INVISIBLE);
        } else {
            confirmButton.setEnabled(true);
            clearButton.setVisibility(View.VISIBLE);
        }
    }

    /**
     * One section with one row, always the same inputRow instance, so each redraw shows the same
     * input with its text and listeners.
     */
    final class UsernameFormAdapter extends SettingsAdapter {
        private UsernameFormAdapter() {
        }

        @Override
        protected final int getSectionCount() {
            return 1;
        }

        @Override
        protected final int getItemCountInSection(int section) {
            return 1;
        }

        @Override
        protected final View getItemView(int section, int index, View convertView) {
            return inputRow;
        }
    }
}
