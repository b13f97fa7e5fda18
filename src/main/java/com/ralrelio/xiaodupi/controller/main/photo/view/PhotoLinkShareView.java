/*
 * A card showing a shared link's image and title that opens the link when tapped. The
 * three-argument constructor inflates view_photo_share and binds its views. setData fills the
 * title and image and stores the URL that skipShare reads.
 */
package com.ralrelio.xiaodupi.controller.main.photo.view;
import unnamed.ImageUtils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralrelio.xiaodupi.model.photo.LinkInfo;

import unnamed.ImageLoader;
import unnamed.ImageRequestBuilder;
import unnamed.R;
import unnamed.TopicNavigator;

public class PhotoLinkShareView extends RelativeLayout {

    private String url;

    @BindView(R.id.iv_share)
    ImageView imageView;
    @BindView(R.id.tv_share)
    TextView tvShare;

    public PhotoLinkShareView(Context context, AttributeSet attrs,
                        int defStyleAttr) {
        // This is the only constructor here, so the view is built in code with all three
        // arguments.
        super(context, attrs, defStyleAttr);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.view_photo_share, this, true);
        ButterKnife.bind(this);
    }

    public void setData(LinkInfo info) {
        // If info.url is null, later taps do nothing.
        this.url = info.url;
        tvShare.setText(info.title);
        // The placeholder resource is set on the request builder before into() gives it the target
        // image view.
        ImageRequestBuilder request = ImageUtils.with(getContext()).loadImage(info.image);
        request.placeholderRes = R.drawable.yf_top_image_lianjiezhanwei;
        request.into(imageView);
    }

    @OnClick(R.id.rl_share)
    void skipShare() {
        // With no URL yet, which happens before setData or with a null link, the tap is ignored.
        if (url != null) {
            TopicNavigator.openUrl(getContext(), url, null);
        }
    }
}
