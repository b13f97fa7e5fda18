/*
 * Chat bubble for an image message: refreshSendStatus loads the message's image into contentImg,
 * and a tap opens the message's separate link URL. The view registers itself as contentImg's click
 * and long-click listener in the constructor. Both refreshSendStatus and onClick act only when the
 * message content is an XDPImageMessage.
 */
package com.ralrelio.xiaodupi.controller.main.chat.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.ralrelio.xiaodupi.controller.im.model.messageContent.XDPImageMessage;

import unnamed.R;
import unnamed.ImageLoader;
import unnamed.ImageRequestBuilder;
import unnamed.TopicNavigator;

public class XDPImageBaseView extends ChatMessageBaseView implements View.OnClickListener {

    @BindView(R.id.content_img)
    ImageView contentImg;

    public XDPImageBaseView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // contentImg must already be bound when the superclass constructor returns, or these calls
        // throw NullPointerException. The long-click interface comes from the superclass, since
        // this class declares only OnClickListener.
        contentImg.setOnLongClickListener(this);
        contentImg.setOnClickListener(this);
    }

    @Override
    protected final void refreshSendStatus() {
        super.refreshSendStatus();
        if (message.getMsgContent() instanceof XDPImageMessage) {
            XDPImageMessage xdpImageMessage = (XDPImageMessage) message.getMsgContent();
            ImageRequestBuilder requestBuilder = ImageLoader.with(getContext())
                    .fromUrl(xdpImageMessage.getImage());
            requestBuilder.placeholderRes = R.drawable.default_image;
            requestBuilder.into(contentImg);
        }
    }

    @Override
    public void onClick(View v) {
        if (message.getMsgContent() instanceof XDPImageMessage) {
            XDPImageMessage xdpImageMessage = (XDPImageMessage) message.getMsgContent();
            // An empty or null link makes the tap do nothing.
            if (!TextUtils.isEmpty(xdpImageMessage.getUrl())) {
                TopicNavigator.openUrl(context, xdpImageMessage.getUrl(), "Chat_XDPImage");
            }
        }
    }
}
