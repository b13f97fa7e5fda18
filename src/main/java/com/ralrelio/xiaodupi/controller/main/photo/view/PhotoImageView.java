/*
 * A banner image for a discovery item that opens the item's URL when tapped. The constructor
 * inflates photo_image_view and sizes the image to a fixed aspect. setData loads the picture and
 * stores the URL that skipUrl later uses.
 */
package com.ralrelio.xiaodupi.controller.main.photo.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralrelio.xiaodupi.model.photo.PhotoDiscoveryItem;

import unnamed.DeviceUtils;
import unnamed.ImageLoader;
import unnamed.R;
import unnamed.TopicNavigator;

public class PhotoImageView extends RelativeLayout {

    @BindView(R.id.content_img)
    ImageView contentImg;

    private String url;

    /**
     * Kept to pass to TopicNavigator on click.
     */
    private Context context;

    public PhotoImageView(Context context) {
        this(context, null);
    }

    private PhotoImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PhotoImageView(Context context, AttributeSet attrs,
                        int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.photo_image_view, this, true);
        ButterKnife.bind(this);

        // The image is as wide as the screen and 31% as tall. Example: a width of 1080 gives 1080
        // × 0.31 = 334.8, truncated to 334.
        int screenWidth = DeviceUtils.getScreenWidth(context);

        RelativeLayout.LayoutParams layoutParams = (LayoutParams) contentImg.getLayoutParams();
        layoutParams.width = screenWidth;
        layoutParams.height = (int) (layoutParams.width * 0.31f);
        contentImg.setLayoutParams(layoutParams);

    }

    public void setData(PhotoDiscoveryItem item) {
        // The URL is stored before the image request, so a tap works even while the picture is
        // still loading.
        this.url = item.url;
        ImageLoader.with(getContext()).loadImage(item.image).into(contentImg);
    }

    @OnClick(R.id.content_img)
    void skipUrl() {
        // With no URL, which happens before setData or with a null item.url, the tap does nothing.
        if (url != null) {
            TopicNavigator.openUrl(context, url, null);
        }
    }
}
