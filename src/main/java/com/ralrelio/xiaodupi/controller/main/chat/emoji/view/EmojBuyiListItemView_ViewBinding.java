/*
 * Connects EmojBuyiListItemView's fields and download click to the views in its layout. The
 * constructor looks up each id in source, assigns the matching field and wires the download button
 * to clickDownloadEmoji. unbind reverses this by clearing every field and removing the click
 * listener.
 */
package com.ralrelio.xiaodupi.controller.main.chat.emoji.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralrelio.component.base.widget.button.ScaleButton;

import unnamed.R;

public class EmojBuyiListItemView_ViewBinding implements Unbinder {
    private EmojBuyiListItemView target;

    /**
     * Kept so unbind can remove the listener it sets.
     */
    private View viewEmojiDownloadBtn;

    public EmojBuyiListItemView_ViewBinding(final EmojBuyiListItemView target, View source) {
        this.target = target;

        View view;
        // Throws if the id is missing or the view is not of the given type, and names the field in
        // the message.
        target.emojiContentIV = Utils.findRequiredViewAsType(source, R.id.emoji_content_iv, "field 'emojiContentIV'", ImageView.class);
        target.myProductRL = Utils.findRequiredViewAsType(source, R.id.my_product_rl, "field 'myProductRL'", RelativeLayout.class);
        target.otherProductRL = Utils.findRequiredViewAsType(source, R.id.other_product_ll, "field 'otherProductRL'", LinearLayout.class);
        target.hasBuyRL = Utils.findRequiredViewAsType(source, R.id.has_buy_rl, "field 'hasBuyRL'", RelativeLayout.class);
        target.buyNoDownloadRL = Utils.findRequiredViewAsType(source, R.id.buy_no_download_rl, "field 'buyNoDownloadRL'", RelativeLayout.class);
        // The download button is found and cast in two steps, because it serves as both a field
        // and the click target.
        view = Utils.findRequiredView(source, R.id.emoji_download_btn, "field 'emojiDownloadBtn' and method 'clickDownloadEmoji'");
        target.emojiDownloadBtn = Utils.castView(view, R.id.emoji_download_btn, "field 'emojiDownloadBtn'", ScaleButton.class);
        viewEmojiDownloadBtn = view;
        // ButterKnife's debouncing listener ignores further clicks until the current one has been
        // dispatched, so rapid taps do not start two uploads.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickDownloadEmoji();
            }
        });
        target.emojiDownloadProgressRL = Utils.findRequiredViewAsType(source, R.id.emoji_download_progress_rl, "field 'emojiDownloadProgressRL'", RelativeLayout.class);
        target.emojiDownloadProgressView = Utils.findRequiredView(source, R.id.emoji_download_progress_view, "field 'emojiDownloadProgressView'");
        target.emojiGifView = Utils.findRequiredView(source, R.id.emoji_gif_view, "field 'emojiGifView'");
        target.emotionPlayBtn = Utils.findRequiredViewAsType(source, R.id.emotion_play_btn, "field 'emotionPlayBtn'", ScaleButton.class);
        target.emojiEditBtn = Utils.findRequiredViewAsType(source, R.id.emoji_edit_btn, "field 'emojiEditBtn'", ScaleButton.class);
    }

    @Override
    public void unbind() {
        EmojBuyiListItemView target = this.target;
        // A second unbind throws instead of clearing the fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The binding drops its target first, so any later call reaches the check above.
        this.target = null;

        target.emojiContentIV = null;
        target.myProductRL = null;
        target.otherProductRL = null;
        target.hasBuyRL = null;
        target.buyNoDownloadRL = null;
        target.emojiDownloadBtn = null;
        target.emojiDownloadProgressRL = null;
        target.emojiDownloadProgressView = null;
        target.emojiGifView = null;
        target.emotionPlayBtn = null;
        target.emojiEditBtn = null;

        // Removing the listener stops further clicks from calling back into the view.
        viewEmojiDownloadBtn.setOnClickListener(null);
        viewEmojiDownloadBtn = null;
    }
}
