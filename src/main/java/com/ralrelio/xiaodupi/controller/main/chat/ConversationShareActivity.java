/*
 * Lets the user pick a conversation to share either a screenshot image or a link into, with the
 * details arriving as Intent extras through ARouter. onCreate fills the five string fields. The
 * overridden hooks give the parent BaseSelectConversationActivity its conversation list from the
 * IM client, the message to send, and the toast texts. Tapping search hands the same share data to
 * the friend search screen.
 */
package com.ralrelio.xiaodupi.controller.main.chat;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.ralrelio.xiaodupi.controller.im.model.DPConversation;
import com.ralrelio.xiaodupi.controller.im.model.messageContent.ImageMessage;
import com.ralrelio.xiaodupi.controller.im.model.messageContent.LinkMessage;
import com.ralrelio.xiaodupi.controller.im.model.messageContent.MessageContent;

import java.util.List;

import unnamed.ImClient;
import unnamed.ToastUtils;

@Route(path = "/moduleXdpAndroid/ConversationShareActivity")
public class ConversationShareActivity extends BaseSelectConversationActivity {

    @Autowired(name = "ExtraShareTitleType")
    String shareTitle;
    @Autowired(name = "ExtraTShareImgType")
    String shareImage;
    @Autowired(name = "ExtraTShareURLType")
    String shareUrl;
    @Autowired(name = "ExtraScreenShoot")
    String screenShot;
    @Autowired(name = "extraShareSuccessToast")
    String shareSuccessToast;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // inject runs the generated syringe, which already sets every field from the extras. The
        // checks below reassign a field only when its extra is non-empty, so a null or empty extra
        // keeps the injected value.
        ARouter.getInstance().inject(this);
        if(!TextUtils.isEmpty(getIntent().getStringExtra("ExtraShareTitleType"))) {
            shareTitle = getIntent().getStringExtra("ExtraShareTitleType");
        }
        if(!TextUtils.isEmpty(getIntent().getStringExtra("ExtraTShareImgType"))) {
            shareImage = getIntent().getStringExtra("ExtraTShareImgType");
        }
        if(!TextUtils.isEmpty(getIntent().getStringExtra("ExtraTShareURLType"))) {
            shareUrl = getIntent().getStringExtra("ExtraTShareURLType");
        }
        if(!TextUtils.isEmpty(getIntent().getStringExtra("ExtraScreenShoot"))) {
            screenShot = getIntent().getStringExtra("ExtraScreenShoot");
        }
        if(!TextUtils.isEmpty(getIntent().getStringExtra("extraShareSuccessToast"))) {
            shareSuccessToast = getIntent().getStringExtra("extraShareSuccessToast");
        }
    }

    @Override
    protected final void setupSearchLayout() {
        super.setupSearchLayout();
        searchLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                Intent intent = new Intent(ConversationShareActivity.this, SearchFriendActivity.class);
                intent.putExtra("searchFriendForShare", true);
                // Title, image, URL and screenshot are forwarded so the search screen can share
                // the same content; the custom success toast text is not passed along.
                intent.putExtra("ExtraShareTitleType", shareTitle);
                intent.putExtra("ExtraTShareImgType", shareImage);
                intent.putExtra("ExtraTShareURLType", shareUrl);
                intent.putExtra("ExtraScreenShoot", screenShot);
                startActivityForResult(intent, 396);
            }
        });
    }

    @Override
    protected final List<DPConversation> loadConversations() {
        return ImClient.InstanceHolder.instance.getConversations();
    }

    @Override
    protected final MessageContent getShareContent() {
        MessageContent shareContent;
        // A non-empty screenshot wins: the share becomes an image message and the link fields are
        // ignored. Otherwise a link message is built from title, image and URL, any of which may
        // be null.
        if(!TextUtils.isEmpty(screenShot)) {
            shareContent = ImageMessage.obtain(screenShot);
        } else {
            shareContent = LinkMessage.obtain(shareTitle, shareImage, shareUrl);
        }
        return shareContent;
    }

    @Override
    protected final void showShareSuccessToast() {
        // A null or empty custom text falls back to the default shared message.
        String shareSuccessToastString = shareSuccessToast;
        if(TextUtils.isEmpty(shareSuccessToastString)) {
            shareSuccessToastString = "已分享";
        }
        ToastUtils.INSTANCE.show(shareSuccessToastString);
    }

    @Override
    protected final void onShareResult(int resultCode, String ext, DPConversation conversation) {
        // Any result code other than 4 shows the default shared toast. For 4, a non-empty ext text
        // is shown as is. Otherwise conversation must be non-null and its type picks the text: 1
        // gives the left-the-group message and any other type the removed-as-friend one.
        if(resultCode != 4) {
            ToastUtils.INSTANCE.show("已分享");
        } else {
            if(!TextUtils.isEmpty(ext)) {
                ToastUtils.INSTANCE.show(ext);
            } else {
                if(conversation.getConvType() == 1) {
                    ToastUtils.INSTANCE.show("你已经不在群里了( ..›ᴗ‹..)");
                } else {
                    ToastUtils.INSTANCE.show("TA把你删除好友了");
                }
            }
        }
    }
}
