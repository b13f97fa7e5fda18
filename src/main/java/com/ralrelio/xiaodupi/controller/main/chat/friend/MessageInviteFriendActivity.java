/*
 * Opens a screen that hosts a ContactsFragment and hands it a share URL and an optional share text
 * taken from the launching intent. ARouter injection and a direct re-read of the same extras both
 * fill shareUrl and shareContent. The fragment is then configured with those values and, if it is
 * not already attached, added to R.id.content.
 */
package com.ralrelio.xiaodupi.controller.main.chat.friend;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;

import unnamed.R;
import unnamed.BackActivity;

@Route(path = "/moduleXdpAndroid/MessageInviteFriendActivity")
public class MessageInviteFriendActivity extends BackActivity {
    @Autowired(name = "inviteShareUrl")
    String shareUrl;
    @Autowired(name = "inviteShareContent")
    String shareContent;

    @BindView(R.id.title_img)
    ImageView title;

    @Override
    public void onCreate(Bundle bundle) {
        this.setContentView(R.layout.activity_message_invite_friend);
        super.onCreate(bundle);
        ButterKnife.bind(this);
        ARouter.getInstance().inject(this);
        // Only non-empty extras overwrite the fields, so an empty extra keeps whatever injection
        // stored.
        if (!TextUtils.isEmpty(this.getIntent().getStringExtra("inviteShareUrl"))) {
            this.shareUrl = this.getIntent().getStringExtra("inviteShareUrl");
        }

        if (!TextUtils.isEmpty(this.getIntent().getStringExtra("inviteShareContent"))) {
            this.shareContent = this.getIntent().getStringExtra("inviteShareContent");
        }

        this.leftButton.setBackgroundResource(R.drawable.common_btn_fanhui);
        this.title.setBackgroundResource(R.drawable.lt_image_duanxinyaoqing);
        // A ContactsFragment already in R.id.content, such as one restored with the activity, is
        // reused instead of creating a second one.
        ContactsFragment contactsfragment = this.getSupportFragmentManager().findFragmentById(R.id.content) instanceof ContactsFragment
                ? (ContactsFragment) this.getSupportFragmentManager().findFragmentById(R.id.content) : new ContactsFragment();
        contactsfragment.appDownloadUrl = this.shareUrl;
        // inviteText keeps the fragment's own value when no share text came in, while
        // appDownloadUrl is set even when shareUrl is null.
        if (!TextUtils.isEmpty(this.shareContent)) {
            contactsfragment.inviteText = this.shareContent;
        }

        // Adding only when not yet added keeps a restored fragment from being stacked under a
        // duplicate.
        if (!contactsfragment.isAdded()) {
            this.getSupportFragmentManager().beginTransaction().add(R.id.content, contactsfragment, "").commit();
        }
    }
}
