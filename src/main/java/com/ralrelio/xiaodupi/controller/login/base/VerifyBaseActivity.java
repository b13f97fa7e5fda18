/*
 * Login-flow screen whose back button reopens LoginActivity with CLEAR_TOP and which hides that
 * button when a saved user already exists.
 */
package com.ralrelio.xiaodupi.controller.login.base;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.ralrelio.xiaodupi.R;
import com.ralrelio.xiaodupi.controller.login.LoginActivity;

import unnamed.NetworkUtils;

public class VerifyBaseActivity extends LoginBaseActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (NetworkUtils.getInstance().getSavedUser(this) != null) {
            View backButton = findViewById(R.id.btn_back);
            if (backButton != null) {
                backButton.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onClick(View v) {
        // The parent handler runs first, so the social login buttons keep working on these
        // screens.
        super.onClick(v);
        if (v.getId() == R.id.btn_back) {
            Intent intent = new Intent(this, LoginActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
        }
    }
}
