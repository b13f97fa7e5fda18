/*
 * Shows a payment QR code built from the "ScanCode" intent extra, with a prompt chosen by
 * "ScanCodeType" and a validity line from "ScanExpireTime". onCreate registers with the default
 * EventBus before setupContent fills the views, and onDestroy unregisters, so the event handlers
 * run only between those two calls. A CheckCodeEvent is answered by posting a CheckCodeBackEvent
 * that carries the same jsonObject, then the screen closes. A DPPaySuccessEvent just closes the
 * screen.
 */
package com.ralrelio.xiaodupi.controller.main.mine.vip;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ralrelio.xiaodupi.R;
import com.ralrelio.xiaodupi.model.event.CheckCodeBackEvent;
import com.ralrelio.xiaodupi.model.event.CheckCodeEvent;
import com.ralrelio.xiaodupi.model.event.DPPaySuccessEvent;

import unnamed.BaseActivity;
import unnamed.QrEncoder;
import de.greenrobot.event.EventBus;

/**
 * 展示二维码
 */

public class ScanCodeActivity extends BaseActivity {

    @BindView(R.id.payText)
    TextView payTextView;

    @BindView(R.id.code_context)
    ImageView codeContentImg;

    @BindView(R.id.code_valid_time)
    TextView expireText;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_scan_code;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
        setupContent();
    }

    private void setupContent(){
        // Missing extras give null strings and an expire time of 0. A null code skips the image,
        // and an unknown type leaves payTextView showing its layout text.
        String scanCodeFormat = getIntent().getStringExtra("ScanCode");
        String scanCodeType = getIntent().getStringExtra("ScanCodeType");
        int expireTime = getIntent().getIntExtra("ScanExpireTime",0);

        if (scanCodeFormat != null) {
            // The bitmap is sized from the ImageView's layout params, so it takes the dimensions
            // the layout declares rather than the view's measured size.
            ViewGroup.LayoutParams linearParams = codeContentImg.getLayoutParams();
            int imageWith = linearParams.width;
            int imageHeight = linearParams.height;
            try {
                Bitmap qrCodeBitmap = createQrBitmap(scanCodeFormat, imageWith, imageHeight);
                codeContentImg.setImageBitmap(qrCodeBitmap);
            } catch (WriterException e) {
                e.printStackTrace();
            }
        }


        if (TextUtils.equals(scanCodeType, "weiXinQuickResponse")) {
            payTextView.setText("请使用微信扫一扫\n扫描二维码支付");
        } else if (TextUtils.equals(scanCodeType, "QQQuickResponse")) {
            payTextView.setText("请使用QQ扫一扫\n扫描二维码支付");
        } else if (TextUtils.equals(scanCodeType, "alipayQuickResponse")) {
            payTextView.setText("请使用支付宝扫一扫\n扫描二维码支付");
        }

        // Integer division truncates: 900 shows 15, 150 shows 2, and the default 0 shows 0.
        expireText.setText("～二维码有效时长为"+expireTime/60+"分钟，请尽快支付哦～");
    }


    @SuppressWarnings("SuspiciousNameCombination")
    Bitmap createQrBitmap(String content, int w, int h) throws WriterException {
        BitMatrix result = null;
        try {
            QrEncoder qrCodeWriter = new QrEncoder();
            result = qrCodeWriter.encode(content, BarcodeFormat.QR_CODE, w, h, null);
        } catch (IllegalArgumentException iae) {
            // Invalid size or content
            return null;
        }
        // Copies the matrix row by row into a flat array at index y * width + x, so with width 200
        // the module at (3,1) lands at index 203. Set modules become opaque 0xFF393B5F and the
        // rest become fully transparent, letting whatever is behind the view show through.
        int width = result.getWidth();
        int height = result.getHeight();
        int[] pixels = new int[width * height];
        for (int y = 0; y < height; y++) {
            int offset = y * width;
            for (int x = 0; x < width; x++) {
                pixels[offset + x] = result.get(x, y) ? 0xFF393B5F : 0x00FFFFFF;
            }
        }
        // ARGB_8888 keeps the alpha channel that the transparent background depends on.
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
        return bitmap;
    }

    /**
     * A plain onEvent method runs on whatever thread posted the event. event.jsonObject goes into
     * the reply unchanged before the activity finishes.
     */
    public void onEvent(CheckCodeEvent event) {
        CheckCodeBackEvent backEvent = new CheckCodeBackEvent(event.jsonObject);
        EventBus.getDefault().post(backEvent);
        this.finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @OnClick(R.id.btn_back)
    void clickBack() {
        onBackPressed();
    }

    /**
     * The MainThread suffix makes EventBus deliver this on the UI thread, so finish is called
     * there.
     */
    public void onEventMainThread(DPPaySuccessEvent event) {
        this.finish();
    }
}
