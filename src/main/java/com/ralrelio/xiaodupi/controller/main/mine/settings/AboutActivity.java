/*
 * Shows the about screen. It sets a title image and a version line that joins the installed
 * package's versionName with a patch number kept in preferences. A click on the contract view
 * opens a web page in WebActivity. Clicks go to the superclass handler first, so its own handling
 * of shared views still runs.
 */
package com.ralrelio.xiaodupi.controller.main.mine.settings;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralrelio.xiaodupi.controller.base.WebActivity;

import unnamed.R;
import unnamed.BackActivity;
import unnamed.PreferenceUtils;

public class AboutActivity extends BackActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_about);
        super.onCreate(savedInstanceState);
        ImageView title_img = (ImageView) findViewById(R.id.title_img);
        title_img.setImageDrawable(getResources().getDrawable(R.drawable.sz_guanyuwomen_biaoti));

        // The patch number is stored as a string and defaults to "0"; a stored value that is not
        // an integer makes Integer.valueOf throw here.
        final int patch = Integer.valueOf((String) PreferenceUtils.get(getApplicationContext(),
                "PreferencePatchVersion", (Object) "0"));

        try {
            String pkName = getPackageName();
            String versionName = getPackageManager().getPackageInfo(pkName, 0).versionName;
            TextView versionText = (TextView) findViewById(R.id.version_text);
            versionText.setText("版本号 " + versionName + "." + patch);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        if (view.getId() == R.id.contract) {
            Intent intent = new Intent(this, WebActivity.class);
            intent.putExtra("WebUrl", "http://www.kidsapp.example/web/about");
            startActivity(intent);
        }
    }
}
