/*
 * Base for image chat messages. On each status refresh it chooses a local file or a remote URL,
 * sizes the image box by aspect ratio, and loads the image into it. The local file is used only
 * when it exists and the flagged-content check does not block it; its real bounds and rotation
 * decide the box. Remote images are sized from the message's stored width and height, and overdue
 * ones show a separate placeholder view and are never requested. Sent status then sets the opacity
 * and the progress text, and taps go to an optional message-click listener.
 */
package com.ralrelio.xiaodupi.controller.main.chat.view;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.ralrelio.xiaodupi.controller.im.model.DPMessage;
import com.ralrelio.xiaodupi.controller.im.model.messageContent.ImageMessage;
import com.ralrelio.xiaodupi.controller.im.model.messageContent.MessageContent;
import com.ralrelio.xiaodupi.model.chat.FriendChatItem;
import com.ralrelio.xiaodupi.view.widget.VipNameView;

import java.io.File;

import unnamed.R;
import unnamed.BitmapRotateUtils;
import unnamed.GuideUtils;
import unnamed.ImageRequestBuilder;
import unnamed.ImageSize;
import unnamed.ImageUtils;
import unnamed.AppLogger;
import unnamed.DrawableLoadCallback;
import unnamed.NetworkState;
import unnamed.ResourceType;
import unnamed.UserManager;

public abstract class ChatImageBaseView extends ChatMessageBaseView implements View.OnClickListener {
    @Override
    protected abstract int getResId();

    @BindView(R.id.image_content_layout)
    protected RelativeLayout imageLayout;
    @BindView(R.id.upload_pregress_text)
    public TextView progressText;
    @BindView(R.id.image_content)
    public ImageView imageContent;
    @BindView(R.id.overdue_img)
    protected ImageView overdueImg;

    @BindView(R.id.tv_group_member_name)
    VipNameView groupMemberName;
    @BindView(R.id.tv_role)
    TextView tvRole;

    public ChatImageBaseView(Context context) {
        this(context, null, 0);
    }

    public ChatImageBaseView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // imageLayout is used as soon as super returns, so the base constructor must already have
        // bound the views.
        imageLayout.setOnLongClickListener(this);
    }

    @Override
    protected void refreshSendStatus() {
        super.refreshSendStatus();
        // For content that is not an image, none of the views in this subclass are touched.
        if (message.getMsgContent() instanceof ImageMessage) {
            bindVipName(groupMemberName, tvRole);
            ImageMessage imageMessage = (ImageMessage) message.getMsgContent();
            imageContent.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // When hasSexy is true the local file is skipped even if it exists, so the remote
            // branch loads the image.
            boolean hasSexy = UserManager.INSTANCE.flagged && imageMessage.getIllegalStatus() == MessageContent.ILLEGAL_STATUS_SEXY;
            // A local file is shown only when it exists; otherwise the remote image is used
            boolean useLocalFile = false;
            if (!hasSexy && !TextUtils.isEmpty(imageMessage.getLocalPath())) {
                AppLogger.info(imageMessage.getLocalPath());
                File sendImg = new File(imageMessage.getLocalPath());
                useLocalFile = sendImg.exists() && sendImg.isFile();
            }
            if (useLocalFile) {
                BitmapFactory.Options options = new BitmapFactory.Options();
                // Decoding bounds only fills outWidth and outHeight and allocates no pixels, which
                // is all the sizing needs.
                options.inJustDecodeBounds = true;
                BitmapFactory.decodeFile(imageMessage.getLocalPath(), options);
                int bitmapWidth = options.outWidth;
                int bitmapHeight = options.outHeight;
                // The ratio comes from the stored pixel dimensions, before any rotation.
                float ratio = ((float) bitmapWidth) / bitmapHeight;
                ImageSize displaySize = calculateImageSize(ratio);
                this.imageUrl = ResourceType.Scheme.FILE.toUriString(imageMessage.getLocalPath());
                imageContent.setVisibility(View.VISIBLE);
                overdueImg.setVisibility(View.GONE);

                int maxWidth = displaySize.width;
                int maxHeight = displaySize.height;
                int rotation = BitmapRotateUtils.getRotation(Uri.parse(imageMessage.getLocalPath()).getPath());
                // A 90 or 270 degree rotation swaps the box. A stored 4000 by 3000 file gets a
                // landscape box for ratio 1.33, and the box is then flipped to portrait for
                // display.
                if (rotation % 180 != 0) {
                    setImageSize(maxHeight, maxWidth);
                    displaySize = new ImageSize(maxHeight, maxWidth);
                } else {
                    setImageSize(maxWidth, maxHeight);
                    displaySize = new ImageSize(maxWidth, maxHeight);
                }
                ImageUtils.with(getContext())
                        .setUrl(imageUrl)
                        .setSize(displaySize.width, displaySize.height)
                        .into(imageContent);
            } else {
                this.imageUrl = imageMessage.getSingleImageUrl();
                // The remote size comes from the width and height recorded in the message, not
                // from the downloaded image.
                float ratio = imageMessage.getWidth() / imageMessage.getHeight();
                ImageSize displaySize = calculateImageSize(ratio);
                // An overdue image is never requested; only the overdue placeholder view is shown.
                if (!imageMessage.isOverdue()) {
                    ImageRequestBuilder requestBuilder = ImageUtils.with(getContext())
                            .setUrl(this.imageUrl)
                            .setCallback(new DrawableLoadCallback() {
                                @Override
                                public void onLoaded(Object content, String url) {
                                    imageContent.setVisibility(View.VISIBLE);
                                    overdueImg.setVisibility(View.GONE);
                                }

                                @Override
                                public void onStart() {
                                    // A failed ping at load start is only logged, and the request
                                    // still goes ahead.
                                    if (!NetworkState.isPingSuccessful()) {
                                        AppLogger.error("fail reason is no network connection");
                                    }
                                }
                            });
                    requestBuilder.placeholderRes = R.drawable.default_image;
                    requestBuilder
                            .setSize(displaySize.width, displaySize.height)
                            .into(imageContent);
                    // Visibility and box size are set at once, so the placeholder fills the final
                    // box before the load callback fires.
                    imageContent.setVisibility(View.VISIBLE);
                    overdueImg.setVisibility(View.GONE);
                    setImageSize(displaySize.width, displaySize.height);
                } else {
                    imageContent.setVisibility(View.GONE);
                    overdueImg.setVisibility(View.VISIBLE);
                }
            }
            imageLayout.setOnClickListener(this);
            // Status 1 shows the progress text and dims the image to 20% opacity; 0 and 2 hide the
            // text and restore full opacity; any other value leaves both as the last bind left
            // them.
            switch (message.getSentStatus()) {
                case 0:
                    imageContent.setAlpha(1.0f);
                    progressText.setVisibility(View.GONE);
                    break;
                case 1:
                    progressText.setVisibility(View.VISIBLE);
                    imageContent.setAlpha(0.2f);
                    break;
                case 2:
                    imageContent.setAlpha(1.0f);
                    progressText.setVisibility(View.GONE);
                    break;
            }
        }
    }

    /**
     * Fits the box from dimension resources. For a ratio above 1, width is the max width and
     * height is the max height divided by the ratio, so a ratio of 2 halves it; above 2.55 the min
     * height is used. For a ratio of 1 or less, height uses the max-width dimension and width is
     * the max width times the ratio, so 0.5 halves it; below 0.39 the min width is used. A NaN
     * ratio matches neither branch and gives 0 by 0.
     */
    private ImageSize calculateImageSize(float ratio) {
        Resources r = getResources();
        int displayWidth = 0, displayHeight = 0;
        if (ratio > 1) {
            displayWidth = r.getDimensionPixelSize(R.dimen.chat_image_max_width);

            if (ratio > 2.55d) {
                // very wide images get the minimum height
                displayHeight = r.getDimensionPixelSize(R.dimen.chat_image_min_height);
            } else {
                displayHeight = (int) (r.getDimensionPixelSize(R.dimen.chat_image_max_height) / ratio);
            }
        } else if (ratio <= 1) {
            displayHeight = r.getDimensionPixelSize(R.dimen.chat_image_max_width);

            if (ratio < 0.39f) {
                displayWidth = r.getDimensionPixelSize(R.dimen.chat_image_min_width);
            } else {
                displayWidth = (int) (r.getDimensionPixelSize(R.dimen.chat_image_max_width) * ratio);
            }
        }
        return new ImageSize(displayWidth, displayHeight);
    }

    /**
     * Holds the file URI or remote URL chosen by the last refreshSendStatus.
     */
    private String imageUrl;

    /**
     * Changes the existing layout params in place, so the image view must already have params from
     * its layout.
     */
    private void setImageSize(int width, int height) {
        ViewGroup.LayoutParams params = imageContent.getLayoutParams();
        params.width = width;
        params.height = height;
        imageContent.setLayoutParams(params);
    }

    public interface ImageClickListener {
        void onClick(FriendChatItem item);
    }

    public ImageClickListener imageClickListener;

    public void setOnImageClick(ImageClickListener imageClickListener) {
        this.imageClickListener = imageClickListener;
    }

    public interface ImageMessageClickListener {
        void onMessageClick(DPMessage message);
    }


    private ImageMessageClickListener imageMessageClickListener;

    @Override
    public void onClick(View v) {
        // A tap reaches the listener only for image content and only when a listener is set; the
        // guide helper gets the image view as its target just before the callback.
        if (message.getMsgContent() instanceof ImageMessage) {
            if (imageMessageClickListener != null) {
                GuideUtils.setTargetView(imageContent);
                imageMessageClickListener.onMessageClick(message);
            }
        }
    }

    public void setOnImageMessageClickListener(ImageMessageClickListener imageMessageClickListener) {
        this.imageMessageClickListener = imageMessageClickListener;
    }
}
