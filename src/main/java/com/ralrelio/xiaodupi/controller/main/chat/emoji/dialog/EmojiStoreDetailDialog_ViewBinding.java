/*
 * Connects the dialog's annotated fields and click handlers to views found in the inflated source
 * view. The constructor looks up each required view by id, casts it to the field's type, and
 * attaches debouncing listeners that forward to clickDownloadEmoji, clickPlayVoice and close. It
 * keeps the three clicked views so unbind can detach their listeners. unbind also clears every
 * bound field and may be called only once.
 */
package com.ralrelio.xiaodupi.controller.main.chat.emoji.dialog;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralrelio.component.base.widget.button.ScaleButton;
import com.ralrelio.component.base.widget.textView.XDPTextView;
import com.ralrelio.xiaodupi.controller.main.chat.emoji.view.EmojiStoreBuyButton;
import com.ralrelio.xiaodupi.view.widget.mine.XdpRoundImageView;

import unnamed.R;

public class EmojiStoreDetailDialog_ViewBinding implements Unbinder {
    /**
     * Cleared on unbind; a null target marks that the bindings are gone.
     */
    private EmojiStoreDetailDialog target;

    /**
     * Kept only so unbind can remove the listener attached to this view.
     */
    private View downloadBtnView;
    private View playBtnView;
    private View closeBtnView;

    /**
     * Runs after the dialog's layout is inflated; each findRequired call fails when the id is
     * missing or the view has the wrong type, and names the field in its message.
     */
    public EmojiStoreDetailDialog_ViewBinding(final EmojiStoreDetailDialog target, View source) {
        this.target = target;

        target.xdpRoundImageView = Utils.findRequiredViewAsType(source, R.id.riv_emoji_buy_dialog, "field 'xdpRoundImageView'", XdpRoundImageView.class);
        target.nameTv = Utils.findRequiredViewAsType(source, R.id.tv_name_emoji_buy_dialog, "field 'nameTv'", XDPTextView.class);
        target.salesTv = Utils.findRequiredViewAsType(source, R.id.tv_sales_emoji_buy_dialog, "field 'salesTv'", XDPTextView.class);
        target.buyBtn = Utils.findRequiredViewAsType(source, R.id.btn_buy_dialog, "field 'buyBtn'", EmojiStoreBuyButton.class);
        target.mainView = Utils.findRequiredViewAsType(source, R.id.main_view, "field 'mainView'", RelativeLayout.class);
        target.buyNoDownloadRL = Utils.findRequiredViewAsType(source, R.id.buy_no_download_rl, "field 'buyNoDownloadRL'", RelativeLayout.class);
        // The download button is both a field and a click target, so it is found once as a plain
        // View and then cast.
        View view = Utils.findRequiredView(source, R.id.emoji_download_btn, "field 'emojiDownloadBtn' and method 'clickDownloadEmoji'");
        target.emojiDownloadBtn = Utils.castView(view, R.id.emoji_download_btn, "field 'emojiDownloadBtn'", ScaleButton.class);
        downloadBtnView = view;
        // DebouncingOnClickListener drops rapid repeated clicks, so a double tap starts one upload
        // call rather than two.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickDownloadEmoji();
            }
        });
        target.emojiDownloadProgressRL = Utils.findRequiredViewAsType(source, R.id.emoji_download_progress_rl, "field 'emojiDownloadProgressRL'", RelativeLayout.class);
        // No cast is needed here because the field is declared as a plain View.
        target.emojiDownloadProgressView = Utils.findRequiredView(source, R.id.emoji_download_progress_view, "field 'emojiDownloadProgressView'");
        view = Utils.findRequiredView(source, R.id.emotion_play_btn, "field 'emotionPlayBtn' and method 'clickPlayVoice'");
        target.emotionPlayBtn = Utils.castView(view, R.id.emotion_play_btn, "field 'emotionPlayBtn'", ScaleButton.class);
        playBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickPlayVoice();
            }
        });
        // The close button has no field; only its listener is bound.
        view = Utils.findRequiredView(source, R.id.btn_close_emoji_buy_dialog, "method 'close'");
        closeBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.close();
            }
        });
    }

    @Override
    public void unbind() {
        EmojiStoreDetailDialog target = this.target;
        // A second unbind throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.xdpRoundImageView = null;
        target.nameTv = null;
        target.salesTv = null;
        target.buyBtn = null;
        target.mainView = null;
        target.buyNoDownloadRL = null;
        target.emojiDownloadBtn = null;
        target.emojiDownloadProgressRL = null;
        target.emojiDownloadProgressView = null;
        target.emotionPlayBtn = null;

        // Removing the listeners drops their references to the dialog through the captured target.
        downloadBtnView.setOnClickListener(null);
        downloadBtnView = null;
        playBtnView.setOnClickListener(null);
        playBtnView = null;
        closeBtnView.setOnClickListener(null);
        closeBtnView = null;
    }
}
