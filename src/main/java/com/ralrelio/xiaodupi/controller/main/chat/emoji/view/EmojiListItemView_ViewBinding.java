/*
 * Connects EmojiListItemView's fields to views in its inflated layout and sends clicks on the
 * download button to clickDownloadEmoji. The constructor resolves each id under the given root and
 * casts it to the field's type; unbind nulls those fields, removes the click listener and may run
 * only once per binding.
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
import com.ralrelio.component.base.widget.textView.XDPTextView;

import unnamed.R;

public class EmojiListItemView_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which is how a second unbind is detected.
     */
    private EmojiListItemView target;

    /**
     * The only view given a listener here, kept so unbind can remove it.
     */
    private View clickableView;

    /**
     * Each required lookup throws with the quoted field name when the id is missing or the view
     * has the wrong type.
     */
    public EmojiListItemView_ViewBinding(EmojiListItemView target, View view) {
        this.target = target;

        target.emojiContentIV = Utils.findRequiredViewAsType(view, R.id.emoji_content_iv, "field 'emojiContentIV'", ImageView.class);
        target.myProductRL = Utils.findRequiredViewAsType(view, R.id.my_product_rl, "field 'myProductRL'", RelativeLayout.class);
        target.otherProductRL = Utils.findRequiredViewAsType(view, R.id.other_product_ll, "field 'otherProductRL'", LinearLayout.class);
        target.hasBuyRL = Utils.findRequiredViewAsType(view, R.id.has_buy_rl, "field 'hasBuyRL'", RelativeLayout.class);
        target.buyNoDownloadRL = Utils.findRequiredViewAsType(view, R.id.buy_no_download_rl, "field 'buyNoDownloadRL'", RelativeLayout.class);
        // The description string names both the field and the click method so a lookup failure
        // names both.
        View downloadBtnView = Utils.findRequiredView(view, R.id.emoji_download_btn, "field 'emojiDownloadBtn' and method 'clickDownloadEmoji'");
        target.emojiDownloadBtn = Utils.castView(downloadBtnView, R.id.emoji_download_btn, "field 'emojiDownloadBtn'", ScaleButton.class);
        clickableView = downloadBtnView;
        // DebouncingOnClickListener ignores further clicks until it is re-enabled on the main
        // thread, so a quick double tap starts one upload.
        downloadBtnView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.clickDownloadEmoji();
            }
        });
        target.emojiDownloadProgressRL = Utils.findRequiredViewAsType(view, R.id.emoji_download_progress_rl, "field 'emojiDownloadProgressRL'", RelativeLayout.class);
        // The progress bar and gif mark are bound as plain View with no cast.
        target.emojiDownloadProgressView = Utils.findRequiredView(view, R.id.emoji_download_progress_view, "field 'emojiDownloadProgressView'");
        target.emojiGifView = Utils.findRequiredView(view, R.id.emoji_gif_view, "field 'emojiGifView'");
        target.emotionPlayBtn = Utils.findRequiredViewAsType(view, R.id.emotion_play_btn, "field 'emotionPlayBtn'", ScaleButton.class);
        target.emojiEditBtn = Utils.findRequiredViewAsType(view, R.id.emoji_edit_btn, "field 'emojiEditBtn'", ScaleButton.class);
        target.soldNumTV = Utils.findRequiredViewAsType(view, R.id.sold_num_tv, "field 'soldNumTV'", XDPTextView.class);
    }

    @Override
    public void unbind() {
        // The field is cleared before the views, so a second call throws instead of clearing
        // again.
        EmojiListItemView target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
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
        target.soldNumTV = null;

        // Removing the listener drops the button's reference to the target.
        clickableView.setOnClickListener(null);
        clickableView = null;
    }
}
