/*
 * Wires an EmojiBuyDialog to its layout. The constructor looks up the image, name, buy button,
 * content, play button and root views by id and stores them in the dialog's fields. It also
 * attaches click listeners that call clickAdd, clickPlayVoice and close. unbind undoes this by
 * nulling those fields and detaching the listeners, and it may run only once.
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

public class EmojiBuyDialog_ViewBinding implements Unbinder {
    private EmojiBuyDialog target;
    /**
     * The three clickable views are kept here only so that unbind can remove their listeners.
     */
    private View buyView;
    private View closeView;
    private View emotionPlayView;

    public EmojiBuyDialog_ViewBinding(final EmojiBuyDialog emojiBuyDialog, View view) {
        this.target = emojiBuyDialog;
        emojiBuyDialog.xdpRoundImageView = Utils.findRequiredViewAsType(view, R.id.riv_emoji_buy_dialog, "field 'xdpRoundImageView'", XdpRoundImageView.class);
        emojiBuyDialog.nameTv = Utils.findRequiredViewAsType(view, R.id.tv_name_emoji_buy_dialog, "field 'nameTv'", XDPTextView.class);
        // The buy view serves as both a field and a click target. findRequiredView throws with
        // this description if the id is absent, and castView then checks that the view is an
        // EmojiStoreBuyButton.
        View findRequiredView = Utils.findRequiredView(view, R.id.btn_buy_dialog, "field 'buyBtn' and method 'clickAdd'");
        emojiBuyDialog.buyBtn = Utils.castView(findRequiredView, R.id.btn_buy_dialog, "field 'buyBtn'", EmojiStoreBuyButton.class);
        this.buyView = findRequiredView;
        // DebouncingOnClickListener ignores clicks that arrive before the previous one has been
        // handled, so a fast double tap does not run clickAdd twice.
        findRequiredView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public final void doClick(View view) {
                emojiBuyDialog.clickAdd();
            }
        });
        emojiBuyDialog.mainView = Utils.findRequiredViewAsType(view, R.id.main_view, "field 'mainView'", RelativeLayout.class);
        View findRequiredView2 = Utils.findRequiredView(view, R.id.emotion_play_btn, "field 'emotionPlayBtn' and method 'clickPlayVoice'");
        emojiBuyDialog.emotionPlayBtn = Utils.castView(findRequiredView2, R.id.emotion_play_btn, "field 'emotionPlayBtn'", ScaleButton.class);
        this.emotionPlayView = findRequiredView2;
        findRequiredView2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public final void doClick(View view) {
                emojiBuyDialog.clickPlayVoice();
            }
        });
        emojiBuyDialog.rootView = Utils.findRequiredViewAsType(view, R.id.root_view, "field 'rootView'", RelativeLayout.class);
        // The close button has no field in the dialog. Only its listener is set, and the view is
        // kept so that unbind can detach it.
        View findRequiredView3 = Utils.findRequiredView(view, R.id.btn_close_emoji_buy_dialog, "method 'close'");
        this.closeView = findRequiredView3;
        findRequiredView3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public final void doClick(View view) {
                emojiBuyDialog.close();
            }
        });
    }

    @Override
    public void unbind() {
        EmojiBuyDialog emojiBuyDialog = this.target;
        if (emojiBuyDialog == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Nulling target first turns a second unbind call into the exception above.
        this.target = null;
        emojiBuyDialog.xdpRoundImageView = null;
        emojiBuyDialog.nameTv = null;
        emojiBuyDialog.buyBtn = null;
        emojiBuyDialog.mainView = null;
        emojiBuyDialog.emotionPlayBtn = null;
        emojiBuyDialog.rootView = null;
        // Listeners are removed before the references are dropped, so the views no longer hold the
        // dialog through them.
        this.buyView.setOnClickListener(null);
        this.buyView = null;
        this.emotionPlayView.setOnClickListener(null);
        this.emotionPlayView = null;
        this.closeView.setOnClickListener(null);
        this.closeView = null;
    }
}
