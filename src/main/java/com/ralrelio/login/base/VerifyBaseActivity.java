/*
 * Adds a login entry to verification screens. The login_btn view is hidden when UserManager
 * already holds a user. A tap on it opens LoginActivity with CLEAR_TOP, so an existing
 * LoginActivity below is brought back instead of a new one being stacked.
 */
package com.ralrelio.login.base;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.ralrelio.login.activity.LoginActivity;

import unnamed.R;
import unnamed.UserManager;

public class VerifyBaseActivity extends LoginBaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (UserManager.INSTANCE.getUser(this) != null) {
            View loginBtn = findViewById(R.id.login_btn);
            if (loginBtn != null) {
                loginBtn.setVisibility(View.GONE);
            }
        }
        View loginEntry = findViewById(R.id.login_btn);
        if (loginEntry != null) {
            loginEntry.setOnClickListener(this);
        }
    }

    @Override
    public void onClick(View v) {
        // The super call keeps the third-party login buttons handled by LoginBaseActivity.
        super.onClick(v);
        if (v.getId() == R.id.login_btn) {
            Intent intent = new Intent(this, LoginActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
        }
    }
}
