/*
 * Dialog fragment that shows one received gift. Callers set imageUrl, giftName and giftNumber
 * before the view is created, and onViewCreated reads them to load the image and the count text.
 */
package com.ralrelio.xiaodupi.controller.main.school.sign;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import unnamed.BaseDialogFragment;
import unnamed.ImageRequestBuilder;
import unnamed.ImageUtils;
import unnamed.R;

public class GetGiftShowDialogFragment extends BaseDialogFragment {
    @BindView(R.id.iv_gift)
    ImageView giftIV;
    @BindView(R.id.tv_gift_number)
    TextView giftNumberTV;

    public String imageUrl;
    public String giftName;
    public String giftNumber;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_get_gift_show;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Without a URL the image view keeps what the layout gives it; with one, the placeholder
        // shows while the image loads.
        if (imageUrl != null) {
            ImageRequestBuilder request = ImageUtils.with(getContext()).load(imageUrl);
            request.placeholderRes = R.drawable.common_big_dp_sugar;
            request.into(giftIV);
        }
        // Count text is written only for a non-empty count other than "0"; for example, "Candy"
        // and "3" give "CandyX3".
        if (!TextUtils.isEmpty(giftNumber) && !giftNumber.equals("0")) {
            giftNumberTV.setText(giftName + "X" + giftNumber);
        }
    }
}
