/*
 * Adds a complain button and a feedback badge to the web page screen it extends, with most
 * behaviour keyed on fallbackText being "complain". Creation sets the button's background in that
 * mode and shows the badge from the feedback count. The button becomes visible once the page
 * loads, and a click opens FeedbackActivity and closes this screen. Orientation changes then hide
 * or show the button.
 */
package com.ralrelio.xiaodupi.controller.main.mine.settings;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ralrelio.component.base.widget.button.ScaleButton;
import com.ralrelio.xiaodupi.controller.main.school.LevelWebActivity;

import unnamed.R;
import unnamed.BadgeManager;

public class LevelComplainWebActivity extends LevelWebActivity {
    @BindView(2131493335)
    ScaleButton complain;
    @BindView(2131493336)
    ImageView complainBadgeImg;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (this.fallbackText != null && this.fallbackText.equals("complain")) {
            this.complain.setBackgroundResource(R.drawable.settings_complain);
        }
        // The refresh call comes before the count is read; any count other than 0, including a
        // negative one, shows the badge.
        BadgeManager.refresh();
        // INVISIBLE, so the badge keeps its space when hidden.
        if (BadgeManager.getCount(BadgeManager.BadgeType.FEEDBACK) != 0) {
            this.complainBadgeImg.setVisibility(View.VISIBLE);
        } else {
            this.complainBadgeImg.setVisibility(View.INVISIBLE);
        }
    }

    @OnClick({2131493335})
    void clickComplain() {
        // Clicks do nothing outside complain mode, and the badge is hidden before this screen
        // finishes.
        if (this.fallbackText != null && this.fallbackText.equals("complain")) {
            startActivity(new Intent(this, FeedbackActivity.class));
            this.complainBadgeImg.setVisibility(View.INVISIBLE);
            finish();
        }
    }

    @Override
    protected final void onPageLoaded() {
        super.onPageLoaded();
        if (this.fallbackText != null && this.fallbackText.equals("complain")) {
            this.complain.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // Neither branch checks fallbackText, so turning to portrait shows the button in any mode;
        // orientations other than these two leave it as it was.
        super.onConfigurationChanged(newConfig);
        // In landscape the button is GONE; in portrait it is shown.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            this.complain.setVisibility(View.GONE);
        } else if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            this.complain.setVisibility(View.VISIBLE);
        }
    }
}
