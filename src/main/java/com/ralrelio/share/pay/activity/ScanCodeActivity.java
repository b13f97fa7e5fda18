/*
 * Shows a QR code for a scan-to-pay payment. onCreate reads the code contents, the payment type
 * and the expiry in seconds from the launching intent. It renders the code into the image view at
 * the view's layout size and sets the prompt and expiry texts. The screen stays registered with
 * the default EventBus from creation to destruction. It closes itself when a payment-success event
 * arrives, or when a code-check event arrives, which it first answers by posting a
 * CheckCodeBackEvent carrying the same JSON object.
 */
package com.ralrelio.share.pay.activity;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ralrelio.share.pay.model.ShopContent;
import com.ralrelio.share.pay.model.event.CheckCodeBackEvent;
import com.ralrelio.share.pay.model.event.CheckCodeEvent;
import com.ralrelio.share.pay.model.event.DPPaySuccessEvent;

import unnamed.AutoSizeActivity;
import de.greenrobot.event.EventBus;
import unnamed.R;

//扫码界面

public class ScanCodeActivity extends AutoSizeActivity {

    @BindView(R.id.code_content)
    ImageView codeContentImg;
    @BindView(R.id.pay_text)
    TextView payTextView;
    @BindView(R.id.expire_text)
    TextView expireText;

    @Override
    protected final int getLayoutId() {
        return R.layout.activity_scan_code;
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Paired with unregister in onDestroy. Without this registration neither event handler at
        // the bottom would ever be called.
        EventBus.getDefault().register(this);
        String qrCodeId = getIntent().getStringExtra("ScanCode");
        String chargeType = getIntent().getStringExtra("ScanCodeType");
        // The expiry is in seconds and defaults to 0 when the extra is absent, which shows a
        // validity of 0 minutes.
        int expireTime = getIntent().getIntExtra("ScanExpireTime", 0);
        // Without a code id the image stays empty, but the prompt and expiry texts below are still
        // set.
        if (qrCodeId != null) {
            // Uses the pixel size declared in the layout. A size such as MATCH_PARENT (-1) or
            // WRAP_CONTENT (-2) is negative, so generateQrBitmap returns null and no QR image is
            // shown.
            ViewGroup.LayoutParams layoutParams = codeContentImg.getLayoutParams();
            int width = layoutParams.width;
            int height = layoutParams.height;
            try {
                Bitmap content1 = generateQrBitmap(qrCodeId, width, height);
                codeContentImg.setImageBitmap(content1);
            } catch (WriterException e) {
                e.printStackTrace();
            }
        }
        // The matching payment type decides which scanner app the prompt names. Any other type, or
        // none, leaves the layout's default text.
        if (TextUtils.equals(chargeType, ShopContent.PAY_TYPE_WEIXIN_QUICK_RESPONSE)) {
            payTextView.setText("请使用微信扫一扫\n扫描二维码支付");
        } else if (TextUtils.equals(chargeType, ShopContent.PAY_TYPE_QQ_QUICK_RESPONSE)) {
            payTextView.setText("请使用QQ扫一扫\n扫描二维码支付");
        } else if (TextUtils.equals(chargeType, "alipayQuickResponse")) {
            payTextView.setText("请使用支付宝扫一扫\n扫描二维码支付");
        }
        // Integer division truncates: 300 seconds shows 5 minutes, 90 shows 1, and 59 shows 0.
        expireText.setText("～二维码有效时长为" + expireTime / 60 + "分钟，请尽快支付哦～");
    }

    /**
     * Returns null instead of throwing for empty contents or negative sizes. A WriterException
     * from the encoder still propagates to onCreate, which logs it and leaves the image empty.
     */
    private static Bitmap generateQrBitmap(String contents, int desiredWidth, int desiredHeight) throws WriterException {
        Bitmap bitmap = null;
        BitMatrix bitMatrix;
        try {
            QRCodeWriter writer = new QRCodeWriter();
            BarcodeFormat format = BarcodeFormat.QR_CODE;
            if (contents.isEmpty()) {
                throw new IllegalArgumentException("Found empty contents");
            }
            if (format != BarcodeFormat.QR_CODE) {
                throw new IllegalArgumentException("Can only encode QR_CODE, but got " + format);
            }
            if (desiredWidth < 0 || desiredHeight < 0) {
                throw new IllegalArgumentException(
                        "Requested dimensions are too small: " + desiredWidth + 'x' + desiredHeight);
            }

            // Encodes at the lowest error correction level (the writer's default), then scales the
            // matrix to the requested size.
            bitMatrix = writer.encode(contents, format, desiredWidth, desiredHeight);
        } catch (IllegalArgumentException iae) {
            // Invalid contents or size: no bitmap
            return bitmap;
        }

        // Sizes the pixel array from the matrix itself, which the writer may make larger than
        // requested.
        int width = bitMatrix.getWidth();
        int height = bitMatrix.getHeight();
        int[] pixels = new int[width * height];
        for (int y = 0; y < height; y++) {
            int offset = y * width;
            for (int x = 0; x < width; x++) {
                // Set modules become fully opaque pixels (alpha ff) and unset ones fully
                // transparent (alpha 00), so the view's background shows between the dark modules.
                pixels[offset + x] = bitMatrix.get(x, y) ? 0xff393b5f : 0x00ffffff;
            }
        }
        bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.setPixels(pixels, 0, desiredWidth, 0, 0, width, height);
        return bitmap;
    }

    @OnClick(R.id.left_btn)
    void clickBack() {
        onBackPressed();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Named onEventMainThread, so EventBus delivers it on the UI thread, where finish is called.
     */
    public void onEventMainThread(DPPaySuccessEvent event) {
        finish();
    }

    /**
     * Named onEvent, so EventBus delivers it on the posting thread. It relays the event's JSON
     * back as a CheckCodeBackEvent before closing the screen.
     */
    public void onEvent(CheckCodeEvent event) {
        EventBus.getDefault().post(new CheckCodeBackEvent(event.jsonObject));
        finish();
    }
}
