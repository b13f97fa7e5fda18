/*
 * Connects BuyEmojiHeaderView to its inflated layout for ButterKnife. The constructor looks up
 * each required view in source by id, casts it to the field's type, assigns it to the target and
 * attaches click listeners that call the view's handler methods. The avatar and name views both
 * call clickUser, the download button calls clickDownloadEmoji and the voice button calls
 * clickPlayVoice. The four clickable views are kept so that unbind can detach their listeners;
 * unbind also clears every bound field and may run only once.
 */
package com.ralrelio.xiaodupi.controller.main.chat.emoji.view;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralrelio.component.base.widget.RoundedAvatarView;
import com.ralrelio.component.base.widget.button.ScaleButton;
import com.ralrelio.component.base.widget.textView.XDPTextView;
import com.ralrelio.xiaodupi.view.widget.VipNameView;
import com.ralrelio.xiaodupi.view.widget.mine.XdpRoundImageView;

import unnamed.R;

public class BuyEmojiHeaderView_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind; a null value marks the binding as already released.
     */
    private BuyEmojiHeaderView target;

    /**
     * Clickable views kept only so that unbind can remove their listeners.
     */
    private View view2131494905;
    private View view2131494348;
    private View view2131493440;
    private View view2131493454;

    public BuyEmojiHeaderView_ViewBinding(BuyEmojiHeaderView target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws when the id is absent or the view has another type; the
        // quoted text names the field in that error.
        target.emojiIv = Utils.findRequiredViewAsType(source, R.id.riv_emoji_buy_header, "field 'emojiIv'", XdpRoundImageView.class);
        target.nameTv = Utils.findRequiredViewAsType(source, R.id.tv_name_emoji_buy_header, "field 'nameTv'", XDPTextView.class);
        target.salesTv = Utils.findRequiredViewAsType(source, R.id.tv_sales_emoji_buy_header, "field 'salesTv'", XDPTextView.class);
        target.buyBtn = Utils.findRequiredViewAsType(source, R.id.btn_buy, "field 'buyBtn'", EmojiStoreBuyButton.class);
        // Looked up and cast in two steps because the same view also receives a click listener.
        view = Utils.findRequiredView(source, R.id.rounded_user_head_buy_emoji, "field 'userAvatar' and method 'clickUser'");
        target.userAvatar = Utils.castView(view, R.id.rounded_user_head_buy_emoji, "field 'userAvatar'", RoundedAvatarView.class);
        view2131494905 = view;
        // DebouncingOnClickListener drops repeat clicks that arrive before the previous one has
        // been handled.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickUser();
            }
        });
        // The name view shares clickUser with the avatar, so either one opens the same profile.
        view = Utils.findRequiredView(source, R.id.name_view_buy_emoji, "field 'nameView' and method 'clickUser'");
        target.nameView = Utils.castView(view, R.id.name_view_buy_emoji, "field 'nameView'", VipNameView.class);
        view2131494348 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickUser();
            }
        });
        target.buyNoDownloadRL = Utils.findRequiredViewAsType(source, R.id.buy_no_download_rl, "field 'buyNoDownloadRL'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.emoji_download_btn, "field 'emojiDownloadBtn' and method 'clickDownloadEmoji'");
        target.emojiDownloadBtn = Utils.castView(view, R.id.emoji_download_btn, "field 'emojiDownloadBtn'", ScaleButton.class);
        view2131493440 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickDownloadEmoji();
            }
        });
        target.emojiDownloadProgressRL = Utils.findRequiredViewAsType(source, R.id.emoji_download_progress_rl, "field 'emojiDownloadProgressRL'", RelativeLayout.class);
        // Bound as a plain View because the progress bar is only moved, shown or hidden.
        target.emojiDownloadProgressView = Utils.findRequiredView(source, R.id.emoji_download_progress_view, "field 'emojiDownloadProgressView'");
        target.noDataView = Utils.findRequiredViewAsType(source, R.id.no_data_view, "field 'noDataView'", RelativeLayout.class);
        target.deleteTipsTV = Utils.findRequiredViewAsType(source, R.id.delete_tips_tv, "field 'deleteTipsTV'", XDPTextView.class);
        view = Utils.findRequiredView(source, R.id.emotion_play_btn, "field 'emotionPlayBtn' and method 'clickPlayVoice'");
        target.emotionPlayBtn = Utils.castView(view, R.id.emotion_play_btn, "field 'emotionPlayBtn'", ScaleButton.class);
        view2131493454 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickPlayVoice();
            }
        });
    }

    @Override
    public void unbind() {
        BuyEmojiHeaderView target = this.target;
        // A second unbind fails here rather than touching views that were already released.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.emojiIv = null;
        target.nameTv = null;
        target.salesTv = null;
        target.buyBtn = null;
        target.userAvatar = null;
        target.nameView = null;
        target.buyNoDownloadRL = null;
        target.emojiDownloadBtn = null;
        target.emojiDownloadProgressRL = null;
        target.emojiDownloadProgressView = null;
        target.noDataView = null;
        target.deleteTipsTV = null;
        target.emotionPlayBtn = null;

        // Removing the listeners drops the anonymous listeners' references to the target view.
        view2131494905.setOnClickListener(null);
        view2131494905 = null;
        view2131494348.setOnClickListener(null);
        view2131494348 = null;
        view2131493440.setOnClickListener(null);
        view2131493440 = null;
        view2131493454.setOnClickListener(null);
        view2131493454 = null;
    }
}
