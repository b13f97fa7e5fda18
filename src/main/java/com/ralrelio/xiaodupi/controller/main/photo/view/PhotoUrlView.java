/*
 * Shows one discovery card: a square content image, a title and a "more" button whose styling
 * depends on the item's type. The constructor inflates and binds the layout, sizes the image from
 * the screen width and enlarges the button on tablets. setData styles and fills the card. Two
 * click handlers, wired by the binding class, open the item's url or its "more" target. Both
 * handlers read the item stored by setData, so setData must run before any click.
 */
package com.ralrelio.xiaodupi.controller.main.photo.view;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralrelio.xiaodupi.controller.main.photo.PhotoDivinationActivity;
import com.ralrelio.xiaodupi.model.photo.PhotoDiscoveryItem;

import unnamed.ImageUtils;
import unnamed.ScreenUtils;
import unnamed.UrlRouter;
import unnamed.R;

public class PhotoUrlView extends RelativeLayout {
    @BindView(R.id.title_bg)
    ImageView titleImg;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.content_img)
    ImageView contentImg;
    @BindView(R.id.iv_bg)
    ImageView ivBg;
    @BindView(R.id.btn_more)
    Button btnMore;
    @BindView(R.id.rl_content)
    RelativeLayout rlContent;
    /**
     * Set by setData and read by both click handlers.
     */
    private PhotoDiscoveryItem discoveryItem;
    /**
     * The constructor's context, used to launch activities and open urls.
     */
    private Context context;

    public PhotoUrlView(Context context) {
        this(context, (byte) 0);
    }

    private PhotoUrlView(final Context context, byte ignored) {
        this(context, null, 0);
    }

    public PhotoUrlView(final Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        this.context = context;
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.photo_url_view, this, true);
        ButterKnife.bind(this);

        // The image is a square 40% of the screen width, so a 1080 px screen gives 432 x 432.
        int w = ScreenUtils.getScreenWidth(context);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) contentImg.getLayoutParams();
        layoutParams.width = (int) (w * 0.4f);
        layoutParams.height = layoutParams.width;
        contentImg.setLayoutParams(layoutParams);

        if (ScreenUtils.isTablet(getContext())) {
            btnMore.setScaleX(1.5f);
            btnMore.setScaleY(1.5f);
        }
    }

    public void setData(PhotoDiscoveryItem discoveryItem) {
        this.discoveryItem = discoveryItem;
        // With no image the whole method is a no-op, and the card keeps its layout defaults.
        if (this.discoveryItem.image != null) {
            // A switch on a null String throws NullPointerException. An unlisted type keeps the
            // current styling but still gets its title and image below.
            switch (discoveryItem.type) {
                case "diy_guide":
                    titleImg.setBackgroundResource(R.drawable.yf_middle_image_jiaochengbiaoti);
                    tvTitle.setTextColor(getResources().getColor(R.color.color_photo_item_novice_title));
                    btnMore.setBackgroundResource(R.drawable.yf_middle_btn_jiaocheng);
                    btnMore.setText("更多教程");
                    ivBg.setBackgroundResource(R.drawable.bitmap_photo_item_course);
                    rlContent.setBackgroundResource(R.drawable.yf_middle_image_jiaochengkuang);
                    break;
                case "test_game":
                    titleImg.setBackgroundResource(R.drawable.yf_middle_image_cecebiaoti);
                    tvTitle.setTextColor(getResources().getColor(R.color.color_photo_item_test_title));
                    btnMore.setBackgroundResource(R.drawable.yf_middle_btn_cece);
                    btnMore.setText("更多测测");
                    ivBg.setBackgroundResource(R.drawable.bitmap_photo_item_test);
                    rlContent.setBackgroundResource(R.drawable.yf_middle_image_cecekuang);
                    break;
                case "diy_exhibition":
                    titleImg.setBackgroundResource(R.drawable.yf_middle_image_zhanlanbiaoti);
                    tvTitle.setTextColor(getResources().getColor(R.color.color_photo_item_exhibition_title));
                    btnMore.setBackgroundResource(R.drawable.yf_middle_btn_zhanlan);
                    btnMore.setText("更多展览");
                    ivBg.setBackgroundResource(R.drawable.bitmap_photo_item_exhibition);
                    rlContent.setBackgroundResource(R.drawable.yf_middle_image_zhanlankuang);
                    break;
            }
            // This is the only place ivBg is made visible.
            ivBg.setVisibility(View.VISIBLE);
            tvTitle.setText(this.discoveryItem.title);
            // Passes discoveryItem.image to ImageUtils to load into contentImg.
            ImageUtils.with(getContext()).load(this.discoveryItem.image).into(contentImg);
        }
    }


    /**
     * Called through the binding's click listener on rl_content.
     */
    @OnClick(R.id.rl_content)
    void skipUrl() {
        // A null url makes the click do nothing.
        if (this.discoveryItem.url != null) {
            UrlRouter.openUrl(this.context,this.discoveryItem.url,null);
        }
    }

    @OnClick(R.id.btn_more)
    void skipMore() {
        // test_game always opens PhotoDivinationActivity, whatever moreUrl holds. Other types open
        // moreUrl only when it is non-null.
        if (discoveryItem.type.equals("test_game")) {
            Intent intent = new Intent(getContext(), PhotoDivinationActivity.class);
            context.startActivity(intent);
        } else {
            if (this.discoveryItem.moreUrl != null) {
                UrlRouter.openUrl(this.context,this.discoveryItem.moreUrl,null);
            }
        }
    }
}
