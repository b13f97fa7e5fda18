/*
 * Lets the user pick between a new and an old client style and apply it. Style 0 means new and 1
 * means old, both for savedStyle, read from ClientStyleHelper, and for selectedStyle, set by the
 * two item clicks. The switch button calls the server only when the two differ and otherwise just
 * closes. On success it flips the stored style, posts ChangeClientTypeEvent and restarts
 * TabActivity on the Mine tab.
 */
package com.ralrelio.xiaodupi.controller.main.mine.settings;

import unnamed.ToastUtils;
import unnamed.UserManager;
import unnamed.RequestManager;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralrelio.xiaodupi.R;
import com.ralrelio.xiaodupi.controller.main.TabActivity;
import com.ralrelio.xiaodupi.controller.main.mine.settings.view.XDPLabItemView;
import com.ralrelio.component.base.model.user.User;
import com.ralrelio.xiaodupi.model.event.ChangeClientTypeEvent;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import com.ralrelio.component.base.activity.BaseActivity;

import unnamed.TabType;
import unnamed.ClientStyleHelper;
import de.greenrobot.event.EventBus;

public class XDPLabActivity extends BaseActivity {

    @BindView(R.id.view_item_xdplab_old)
    XDPLabItemView ItemOld;
    @BindView(R.id.view_item_xdplab_new)
    XDPLabItemView ItemNew;
    @BindView(R.id.title_img)
    ImageView title;

    private int savedStyle = 0;
    private int selectedStyle = 0;
    private User user;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The layout is set before super.onCreate, and ButterKnife.bind runs after it, so the
        // bound views exist by then.
        setContentView(R.layout.activity_xdplab);
        super.onCreate(savedInstanceState);

        ButterKnife.bind(this);
        initState();

    }

    private void initState() {
        user = UserManager.INSTANCE.getUser(this);
        savedStyle = ClientStyleHelper.isNewStyle(this) ? 0 : 1;

        title.setBackgroundResource(R.drawable.sz_image_shiyanshi);

        ItemNew.setbackgroundImg(R.drawable.sz_image_xinbanben);
        ItemOld.setbackgroundImg(R.drawable.sz_image_jiubanben);

        // The click handlers are called directly so that the highlighted item and selectedStyle
        // start out matching the stored style.
        if (savedStyle == 0) {
            clickNew();
        } else if (savedStyle == 1) {
            clickOld();
        }
    }

    @OnClick(R.id.view_item_xdplab_new)
    void clickNew() {
        ItemNew.setSelect(true);
        ItemOld.setSelect(false);

        selectedStyle = 0;
    }

    @OnClick(R.id.view_item_xdplab_old)
    void clickOld() {
        ItemOld.setSelect(true);
        ItemNew.setSelect(false);

        selectedStyle = 1;
    }

    @OnClick(R.id.btn_switch_version)
    void clickSwitch() {
        if (selectedStyle != savedStyle) {
            // The server value is the opposite of the local code: choosing old (1) while on new
            // (0) sends client_style 0.
            setClientStyle(selectedStyle == 0 ? 1 : 0);
        } else {
            finish();
        }
    }

    private void setClientStyle(final int style) {
        Map<String, Object> params = new HashMap<>();
        params.put("client_style", style);
        postHTTPData("xdp/setClientStyle", params, JSONObject.class, true, true, new RequestManager.DataCallback() {
            @Override
            public void onSuccess(Object data) {
                ToastUtils.INSTANCE.show("版本切换成功～");
                finishSwitch();
            }
        });
    }

    private void finishSwitch() {
        // Toggling the stored flag is enough, because this runs only after the selection differed
        // from the saved style, so the flip lands on the selected style.
        ClientStyleHelper.saveClientStyle(this, user.userId, !ClientStyleHelper.isNewStyle(this));
        EventBus.getDefault().post(new ChangeClientTypeEvent());
        Intent intent = new Intent(this, TabActivity.class);
        intent.putExtra("TabTypeName", TabType.Kind.MINE.getName());
        // NEW_TASK combined with CLEAR_TASK drops the task's current activities, so TabActivity
        // starts fresh as the root.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
    }
}
