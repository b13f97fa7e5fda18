/*
 * Connects EmojiMineItemView's fields to views in its inflated layout and sends clicks on the add
 * button to clickAdd. The constructor resolves each id and casts it; unbind nulls the fields,
 * removes the listener and throws if called a second time.
 */
package com.ralrelio.xiaodupi.controller.main.chat.emoji.view;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralrelio.component.base.widget.button.ScaleButton;
import com.ralrelio.component.base.widget.textView.XDPTextView;

import unnamed.R;

public class EmojiMineItemView_ViewBinding implements Unbinder {
    private EmojiMineItemView target;

    /**
     * The add button, kept so unbind can remove its listener.
     */
    private View clickableView;

    public EmojiMineItemView_ViewBinding(EmojiMineItemView target, View view) {
        this.target = target;

        target.emojiContentIV = Utils.findRequiredViewAsType(view, R.id.emoji_content_iv, "field 'emojiContentIV'", ImageView.class);
        View addBtnView = Utils.findRequiredView(view, R.id.add_emotion_btn, "field 'addEmotionBtn' and method 'clickAdd'");
        target.addEmotionBtn = Utils.castView(addBtnView, R.id.add_emotion_btn, "field 'addEmotionBtn'", ScaleButton.class);
        clickableView = addBtnView;
        // Debounced, so a quick double tap calls clickAdd once.
        addBtnView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.clickAdd();
            }
        });
        target.emojiGifView = Utils.findRequiredView(view, R.id.emoji_gif_view, "field 'emojiGifView'");
        target.emotionPlayBtn = Utils.findRequiredViewAsType(view, R.id.emotion_play_btn, "field 'emotionPlayBtn'", ScaleButton.class);
        target.emojiEditBtn = Utils.findRequiredViewAsType(view, R.id.emoji_edit_btn, "field 'emojiEditBtn'", ScaleButton.class);
        target.salesTV = Utils.findRequiredViewAsType(view, R.id.tv_sales, "field 'salesTV'", XDPTextView.class);
    }

    @Override
    public void unbind() {
        EmojiMineItemView target = this.target;
        // A null target means unbind already ran.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.emojiContentIV = null;
        target.addEmotionBtn = null;
        target.emojiGifView = null;
        target.emotionPlayBtn = null;
        target.emojiEditBtn = null;
        target.salesTV = null;

        // Drops the button's reference to the target.
        clickableView.setOnClickListener(null);
        clickableView = null;
    }
}
