/*
 * Guide screen where the user picks a gender before going on. A tap on either choice swaps the two
 * button backgrounds and posts the code (1 or 0) to the xdpLogin/InitXdpGender endpoint. On
 * success, onGenderSaved merges any returned avatar URLs into the cached user and stores the
 * gender. It then writes per-user preference entries, posts a ChangeGenderEvent and a
 * GuideClickEvent, and closes with a fade. On error the screen just closes.
 */
package com.ralrelio.xiaodupi.controller.guide;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralrelio.component.base.activity.BaseActivity;
import com.ralrelio.component.base.model.IModel;
import com.ralrelio.component.base.model.user.User;
import com.ralrelio.xiaodupi.model.event.ChangeGenderEvent;
import com.ralrelio.xiaodupi.model.event.GuideClickEvent;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import unnamed.BaseHttpClient;
import de.greenrobot.event.EventBus;
import unnamed.GuideConfig;
import unnamed.JsonConverter;
import unnamed.PreferenceUtils;
import unnamed.RequestManager;
import unnamed.R;
import unnamed.UserManager;

public class SelectGenderGuideActivity extends BaseActivity {

    @BindView(2131493136)
    ImageView btnSelectBoy;

    @BindView(2131493137)
    ImageView btnSelectGirl;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setSwipeBackEnable(false);
        setContentView(R.layout.activity_select_gender_guide);
        // Binding must come after setContentView because it looks the views up in the inflated
        // layout; without it both ImageView fields stay null and no click reaches selectBoy or
        // selectGirl.
        ButterKnife.bind(this);
    }

    /**
     * Setting both backgrounds on every tap keeps exactly one choice shown as selected. Each tap
     * sends its own request, and nothing here blocks a second tap while one is still pending.
     */
    @OnClick({2131493811, 2131493136})
    void selectBoy() {
        this.btnSelectBoy.setBackgroundResource(R.drawable.sz_btn_nanshengxuanzhong);
        this.btnSelectGirl.setBackgroundResource(R.drawable.sz_btn_weigxuanzhong);
        saveGender(1);
    }

    @OnClick({2131493912, 2131493137})
    void selectGirl() {
        this.btnSelectBoy.setBackgroundResource(R.drawable.sz_btn_weigxuanzhong);
        this.btnSelectGirl.setBackgroundResource(R.drawable.sz_btn_nvshengxuanzhong);
        saveGender(0);
    }

    /**
     * The captured final gender is what the success callback stores, so the saved value always
     * matches the one sent in xdp_gender.
     */
    private void saveGender(final int gender) {
        Map<String, Object> params = new HashMap<>();
        params.put("xdp_gender", Integer.valueOf(gender));
        RequestManager.DataCallback dataCallback = new RequestManager.DataCallback() {
            @Override
            public final void onData(Object obj) {
                // The response is cast to JSONObject, so any other result type throws a
                // ClassCastException here.
                SelectGenderGuideActivity.onGenderSaved(SelectGenderGuideActivity.this, gender, (JSONObject) obj);
            }
        };
        RequestManager.ErrorCallback errorCallback = new RequestManager.ErrorCallback() {
            @Override
            public final void onError(BaseHttpClient.RequestError error) {
                // On failure nothing is saved, no event is posted and the isSelectedGender flag
                // stays unset; the screen still closes.
                exitWithAnimation();
            }
        };
        postHTTPData("xdpLogin/InitXdpGender", params, null, true, true, dataCallback, errorCallback);
    }

    /**
     * Static helper that takes the activity explicitly. Example: response
     * {"user_info":{"uid":"42","image_small":"a"}} with cached user id "42" sets avatarUrl to "a",
     * leaves largeAvatarUrl unchanged and sets the gender. A missing or different uid changes only
     * the gender.
     */
    static void onGenderSaved(SelectGenderGuideActivity selectGenderGuideActivity, int gender, JSONObject jsonObject) {
        JSONObject userInfoJson = IModel.optJSONObject(jsonObject, "user_info");
        User user = UserManager.INSTANCE.getUser(selectGenderGuideActivity);
        if (userInfoJson != null) {
            String userId = IModel.optString(userInfoJson, "uid");
            // Empty or missing URLs never overwrite the cached ones, and URLs for another uid are
            // ignored.
            if (!TextUtils.isEmpty(userId) && userId.equals(user.userId)) {
                String avatarUrl = IModel.optString(userInfoJson, "image_small");
                if (!TextUtils.isEmpty(avatarUrl)) {
                    user.avatarUrl = avatarUrl;
                }
                String largeAvatarUrl = IModel.optString(userInfoJson, "image");
                if (!TextUtils.isEmpty(largeAvatarUrl)) {
                    user.largeAvatarUrl = largeAvatarUrl;
                }
            }
        }
        user.gender = gender;
        UserManager.INSTANCE.setUser(user, selectGenderGuideActivity);
        // The key carries the user id, so each account keeps its own flag, e.g.
        // "isSelectedGender42".
        PreferenceUtils.put(selectGenderGuideActivity, "isSelectedGender" + user.userId, true);
        GuideConfig config = new GuideConfig(selectGenderGuideActivity.getApplication().getBaseContext());
        String userId2 = UserManager.INSTANCE.getUser(selectGenderGuideActivity.getApplication().getBaseContext()).userId;
        // Stores the JSON of a newly built GuideConfig under "ShowNewGuide" plus the user id, read
        // back from UserManager after setUser.
        PreferenceUtils.put(selectGenderGuideActivity.getApplication().getApplicationContext(), "ShowNewGuide" + userId2, JsonConverter.Holder.INSTANCE.toJson(config));
        // Gender code 1 maps to true and 0 to false.
        EventBus.getDefault().post(new ChangeGenderEvent(gender == 1));
        selectGenderGuideActivity.exitWithAnimation();
        EventBus.getDefault().post(new GuideClickEvent(1));
    }

    // Back is ignored on this screen; it closes only after a gender request finishes.
    @Override
    public void onBackPressed() {
    }

    /**
     * overridePendingTransition has to follow finish() directly so the fade applies to this exit
     * rather than the default transition.
     */
    protected final void exitWithAnimation() {
        finish();
        overridePendingTransition(R.anim.fade_in_splash, R.anim.fade_out_splash);
    }
}
