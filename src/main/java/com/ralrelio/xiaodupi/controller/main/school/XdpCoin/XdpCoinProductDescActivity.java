/*
 * Shows a product's description as a vertical stack of images that arrive in the intent as a list
 * of XdpCoinProductDescribe. Each entry gets a LargeImageView as wide as the screen and as tall as
 * its stated aspect ratio requires. The image is then loaded as a bitmap and handed to that view
 * as a JPEG stream.
 */
package com.ralrelio.xiaodupi.controller.main.school.XdpCoin;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralrelio.component.base.activity.BaseActivity;
import com.ralrelio.xiaodupi.model.xdpcoin.XdpCoinProductDescribe;
import com.ralrelio.xiaodupi.view.largeimage.LargeImageView;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.ArrayList;

import unnamed.R;
import unnamed.BitmapLoadCallback;
import unnamed.DeviceUtils;
import unnamed.ImageLoader;
import unnamed.ImageRequestBuilder;
import unnamed.StreamImageSource;

public class XdpCoinProductDescActivity extends BaseActivity {
    @BindView(2131494502)
    LinearLayout produceDetailLayout;

    /**
     * Replaced in onCreate by the list from the intent.
     */
    private ArrayList<XdpCoinProductDescribe> describes = new ArrayList();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_xdp_coin_product_desc);
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);

        describes = getIntent().getParcelableArrayListExtra("XdpCoinProductDesc");
        if (describes.size() > 0) {
            produceDetailLayout.setVisibility(View.VISIBLE);
        } else {
            produceDetailLayout.setVisibility(View.GONE);
        }

        for (final XdpCoinProductDescribe each : describes) {
            final LargeImageView view = new LargeImageView(this);
            // The height keeps the stated aspect ratio at full screen width, and multiplying
            // before the integer division keeps precision. Example: a 750×1500 entry on a 1080 px
            // screen gets 1500*1080/750 = 2160 px.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(DeviceUtils.getScreenWidth(), each.getHeight() * DeviceUtils.getScreenWidth() / each.getWidth());
            view.setLayoutParams(params);
            produceDetailLayout.addView(view);

            // Views are added in list order before any image loads, so the stack keeps that order
            // whatever order the loads finish in.
            final ImageRequestBuilder loader = ImageLoader.with(this).load(each.getImageUrl()).asBitmap();
            loader.setCallback(new BitmapLoadCallback() {
                @Override
                public void onLoaded(Object data, String url) {
                    Bitmap bitmap = (Bitmap) data;
                    // LargeImageView is given a stream source here, so the bitmap is re-encoded as
                    // JPEG at quality 100 into memory and read back from those bytes.
                    ByteArrayOutputStream output = new ByteArrayOutputStream();
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, output);
                    view.setImage(new StreamImageSource(new ByteArrayInputStream(output.toByteArray())));
                }

                @Override
                public void onStart() {
                }
            }).load();
        }
    }

    @OnClick(2131492993)
    void clickBack() {
        onBackPressed();
    }
}
