/*
 * Shows a dialog with an award image, its name and a tip line, plus one button that dismisses it.
 * Callers set the award through setAwardInfo before the view is created, because onViewCreated
 * reads imageUrl and name once. tipsContent can be replaced the same way before the dialog is
 * shown.
 */
package com.ralrelio.xiaodupi.controller.main.school.sign.view;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import unnamed.BaseDialogFragment;
import unnamed.ImageRequestBuilder;
import unnamed.ImageUtils;
import unnamed.R;

public class RecipeAwardEncourageDialog extends BaseDialogFragment {
    @BindView(R.id.iv_reward)
    ImageView closeImg;
    @BindView(R.id.tv_reward)
    TextView closeName;
    @BindView(R.id.root_view)
    RelativeLayout rootView;
    @BindView(R.id.tips_text)
    TextView tipsText;
    /**
     * Default tip text, shown unless a caller assigns this public field before onViewCreated runs.
     */
    public String tipsContent = "首次完成食谱可获得稀有服装";

    public String imageUrl;
    public String name;

    public RecipeAwardEncourageDialog(){
    }

    public final void setAwardInfo(String imageUrl,String name){
        this.imageUrl = imageUrl;
        this.name = name;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_award_encourage;
    }

    @Override
    protected void onViewInflated() {
        super.onViewInflated();

        // Giving the root a listener makes it clickable, so taps that land on it end there.
        rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //捕获点击事件
            }
        });
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The image is requested once per view creation, with default_image shown until it loads.
        ImageRequestBuilder requestBuilder = ImageUtils.with(getContext())
                .load(imageUrl);
        requestBuilder.placeholderRes = R.drawable.default_image;
        requestBuilder.into(closeImg);
        closeName.setText(name);
        tipsText.setText(tipsContent);
    }

    @OnClick(R.id.konw_btn)
    void getIt(){
        dismiss();
    }
}
