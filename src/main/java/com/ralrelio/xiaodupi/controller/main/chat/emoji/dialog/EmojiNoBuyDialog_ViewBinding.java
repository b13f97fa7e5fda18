/*
 * Wires an EmojiNoBuyDialog to its layout. The constructor finds the image, name, sales, add
 * button, content, play button and root views by id and fills the dialog's fields. It also hooks
 * the add, play and close buttons to clickAdd, clickPlayVoice and close. Several ids match those
 * used for EmojiBuyDialog. unbind clears these fields and listeners and can run only once.
 */
package com.ralrelio.xiaodupi.controller.main.chat.emoji.dialog;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralrelio.component.base.widget.button.ScaleButton;
import com.ralrelio.component.base.widget.textView.XDPTextView;
import com.ralrelio.xiaodupi.view.widget.mine.XdpRoundImageView;

import unnamed.R;

public class EmojiNoBuyDialog_ViewBinding implements Unbinder {
    private EmojiNoBuyDialog target;
    /**
     * These clickable views are held only so that unbind can detach their listeners.
     */
    private View addEmotionView;
    private View closeView;
    private View emotionPlayView;

    public EmojiNoBuyDialog_ViewBinding(final EmojiNoBuyDialog emojiNoBuyDialog, View view) {
        this.target = emojiNoBuyDialog;
        emojiNoBuyDialog.xdpRoundImageView = Utils.findRequiredViewAsType(view, R.id.riv_emoji_buy_dialog, "field 'xdpRoundImageView'", XdpRoundImageView.class);
        emojiNoBuyDialog.nameTv = Utils.findRequiredViewAsType(view, R.id.tv_name_emoji_buy_dialog, "field 'nameTv'", XDPTextView.class);
        // Required like every view here: a layout without the sales label makes
        // findRequiredViewAsType throw when the dialog binds.
        emojiNoBuyDialog.salesTv = Utils.findRequiredViewAsType(view, R.id.tv_sales_emoji_buy_dialog, "field 'salesTv'", XDPTextView.class);
        View findRequiredView = Utils.findRequiredView(view, R.id.add_emotion_btn, "field 'addEmotionBtn' and method 'clickAdd'");
        emojiNoBuyDialog.addEmotionBtn = Utils.castView(findRequiredView, R.id.add_emotion_btn, "field 'addEmotionBtn'", ScaleButton.class);
        this.addEmotionView = findRequiredView;
        // Debounced: clicks that arrive before the previous one is handled are ignored, which cuts
        // duplicate clickAdd calls from a fast double tap.
        findRequiredView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public final void doClick(View view) {
                emojiNoBuyDialog.clickAdd();
            }
        });
        emojiNoBuyDialog.mainView = Utils.findRequiredViewAsType(view, R.id.main_view, "field 'mainView'", RelativeLayout.class);
        View findRequiredView2 = Utils.findRequiredView(view, R.id.emotion_play_btn, "field 'emotionPlayBtn' and method 'clickPlayVoice'");
        emojiNoBuyDialog.emotionPlayBtn = Utils.castView(findRequiredView2, R.id.emotion_play_btn, "field 'emotionPlayBtn'", ScaleButton.class);
        this.emotionPlayView = findRequiredView2;
        findRequiredView2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public final void doClick(View view) {
                emojiNoBuyDialog.clickPlayVoice();
            }
        });
        emojiNoBuyDialog.rootView = Utils.findRequiredViewAsType(view, R.id.root_view, "field 'rootView'", RelativeLayout.class);
        // Only a method is bound for the close button; the dialog keeps no field for it.
        View findRequiredView3 = Utils.findRequiredView(view, R.id.btn_close_emoji_buy_dialog, "method 'close'");
        this.closeView = findRequiredView3;
        findRequiredView3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public final void doClick(View view) {
                emojiNoBuyDialog.close();
            }
        });
    }

    @Override
    public void unbind() {
        EmojiNoBuyDialog emojiNoBuyDialog = this.target;
        if (emojiNoBuyDialog == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Nulling target first makes a repeated unbind throw above instead of touching views that
        // are already cleared.
        this.target = null;
        emojiNoBuyDialog.xdpRoundImageView = null;
        emojiNoBuyDialog.nameTv = null;
        emojiNoBuyDialog.salesTv = null;
        emojiNoBuyDialog.addEmotionBtn = null;
        emojiNoBuyDialog.mainView = null;
        emojiNoBuyDialog.emotionPlayBtn = null;
        emojiNoBuyDialog.rootView = null;
        // Listeners are detached so that the views stop referencing the dialog after unbind.
        this.addEmotionView.setOnClickListener(null);
        this.addEmotionView = null;
        this.emotionPlayView.setOnClickListener(null);
        this.emotionPlayView = null;
        this.closeView.setOnClickListener(null);
        this.closeView = null;
    }
}
