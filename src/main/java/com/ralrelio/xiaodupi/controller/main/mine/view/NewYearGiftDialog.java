/*
 * Dialog that shows a visit's event text and a gift box, opened or closed according to the visit
 * info it is given. One second after the view is created, if the visit has no small image, it
 * posts a claim request keyed by visit id. The response opens the box, shows the image and
 * notifies listener. It then either shows a toast or, one second later, an award dialog. Callbacks
 * queued on handler are removed in onDestroy.
 */
package com.ralrelio.xiaodupi.controller.main.mine.view;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.ralrelio.component.base.model.IModel;
import com.ralrelio.component.base.model.user.VisitInfo;
import com.ralrelio.component.base.widget.button.ScaleButton;
import com.ralrelio.component.base.widget.textView.XDPTextView;
import com.ralrelio.xiaodupi.model.mission.CommonAward;

import org.json.JSONObject;

import java.util.HashMap;

import unnamed.R;
import unnamed.AwardDialogs;
import unnamed.BaseDialogFragment;
import unnamed.ErrorToaster;
import unnamed.EventTextBuilder;
import unnamed.RequestManager;
import unnamed.ImageLoader;
import unnamed.ListViewHolder;

public class NewYearGiftDialog extends BaseDialogFragment {
    /**
     * Optional; it is notified with the claimed image URL after a successful claim.
     */
    public ImageListener listener;
    /**
     * Read in onViewCreated and in the delayed claim without a null check, so the caller sets it
     * before the view is created.
     */
    VisitInfo visitInfo;
    @BindView(R.id.tv_content)
    XDPTextView tvContent;
    @BindView(R.id.iv_gift)
    ImageView ivGift;
    @BindView(R.id.rl_content)
    RelativeLayout rlContent;
    @BindView(R.id.iv_emoji)
    ImageView ivEmoji;
    @BindView(R.id.cancel_backpack)
    ScaleButton cancelBackpack;
    @BindView(R.id.iv_bg)
    ImageView ivBg;
    @BindView(R.id.iv_gift_box)
    ImageView ivGiftBox;
    @BindView(R.id.rl_gift)
    RelativeLayout rlGift;
    /**
     * Created when the dialog is constructed. It runs the delayed award dialog and is emptied in
     * onDestroy.
     */
    Handler handler = new Handler();

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_new_year_gift_dialog;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        //模板替换和内容替换
        EventTextBuilder builder = EventTextBuilder.create(getContext(), visitInfo.event);
        getContext();
        CharSequence charSequence = builder.setOnItemClickListener(ListViewHolder.createItemListener(null, null)).build();
        // When build returns null, the raw event string is shown instead.
        tvContent.setText(charSequence == null ? visitInfo.event : charSequence);

        // The box stays closed and the gift hidden only when received parses to 0. An empty
        // received, or any other number such as 1, opens the box and loads smallImage. A
        // non-numeric received makes Integer.valueOf throw NumberFormatException.
        if (!TextUtils.isEmpty(visitInfo.received) && Integer.valueOf(visitInfo.received) == 0) {
            ivGiftBox.setBackgroundResource(R.drawable.xz_image_liwuhe);
            rlGift.setVisibility(View.GONE);
        } else {
            ivGiftBox.setBackgroundResource(R.drawable.xz_image_liwudakai);
            rlGift.setVisibility(View.VISIBLE);
            ImageLoader.with(getContext()).load(visitInfo.smallImage).into(ivGift);
        }

        // Runs one second after the view is created. It is posted on tvContent, so the handler
        // cleanup in onDestroy does not cover it.
        tvContent.postDelayed(new Runnable() {
            @Override
            public void run() {
                // A claim is sent only when no small image is known yet. Otherwise the image
                // loaded above stays.
                if (TextUtils.isEmpty(visitInfo.smallImage)) {
                    HashMap<String, String> showDressMap = new HashMap<>();
                    showDressMap.put("visit_id", visitInfo.visitId);
                    // The data handed to onData is cast to JSONObject, and that one object feeds
                    // the gift image, the listener and the CommonAward.
                    postHTTPData("xdp/receiveVisitAward", showDressMap, null, true, true, new RequestManager.DataCallback() {
                        @Override
                        public void onData(Object data) {
                            rlGift.setVisibility(View.VISIBLE);
                            ImageLoader.with(getContext()).load(IModel.optString((JSONObject) data, "small_image")).into(ivGift);
                            ivGiftBox.setBackgroundResource(R.drawable.xz_image_liwudakai);
                            if (listener != null) {
                                listener.onImageReceived(IModel.optString((JSONObject) data, "small_image"));
                            }
                            JSONObject rewardData = (JSONObject) data;
                            CommonAward commonAward = new CommonAward(getContext(), rewardData);
                            // Both branches follow the box already opened above, so the gift image
                            // stays visible even when only the toast appears.
                            if (commonAward.displayType.equals(CommonAward.DISPLAY_TYPE_NONE)) {
                                getContext();
                                ErrorToaster.INSTANCE.show("礼物已经被领走了哦～");
                            } else {
                                // The award dialog waits one more second on handler, so destroying
                                // the dialog before then drops it.
                                handler.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        AwardDialogs.showAwardDialog(getContext(), rewardData, -100, false);
                                    }
                                }, 1000);
                            }
                        }
                    });
                }
            }
        }, 1000);
    }

    /**
     * Binding a listener makes the content area clickable, so taps there are consumed by this
     * empty handler instead of falling through.
     */
    @OnClick(R.id.rl_content)
    void clickContent() {

    }

    @OnClick(R.id.cancel_backpack)
    void clickDismiss() {
        dismiss();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Passing null removes every callback and message on handler, including a queued award
        // dialog.
        handler.removeCallbacksAndMessages(null);
    }


    /**
     * Lets a caller learn the image URL returned by a successful claim.
     */
    public interface ImageListener {
        void onImageReceived(String imageUrl);
    }

}
