/*
 * A layout that holds a reward button. A click reads a per-user preference flag: when the flag is
 * unset or false it opens the reward screen, and when it is true it shows a toast message instead.
 */
package com.ralrelio.xiaodupi.controller.main.school.view;

import unnamed.ToastUtils;
import unnamed.UserManager;
import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralrelio.xiaodupi.R;
import com.ralrelio.xiaodupi.controller.main.school.reward.RewardActivity;

import unnamed.PreferenceUtils;

public class MoreOptionView extends RelativeLayout {
  public MoreOptionView(Context context) {
    this(context, null);
  }

  public MoreOptionView(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public MoreOptionView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    initView(context);
  }

  private void initView(Context context) {
    LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    // The view is attached to this layout, and binding uses the inflated view as its source.
    final View layout = inflater.inflate(R.layout.view_more_option, this, true);
    ButterKnife.bind(this, layout);
  }

  @OnClick({R.id.reward_btn})
  void clickReward(){
    String userId = UserManager.INSTANCE.getUser(getContext()).userId;
    // The key is per user; for example, userId "42" gives "forbiddenAchievement42".
    String key = "forbiddenAchievement"+userId;
    // A key that was never stored reads as the default false, so the reward screen opens.
    Boolean value = PreferenceUtils.get(getContext(), key, false);
    if (value == false) {
      Intent intent = new Intent(getContext(), RewardActivity.class);
      getContext().startActivity(intent);
    } else {
        ToastUtils.INSTANCE.show("男生部正在拼命搭建中……");
    }
  }
}
