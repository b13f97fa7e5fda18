/*
 * Wires PhotoInputPopupWindow's emoticon panel, indicator, toolbar, text field, foot layout,
 * buttons and keyboard root from the inflated content view into the target's fields. It also
 * attaches two handlers: a debouncing click on et_chat that calls clickEtChat, and a plain touch
 * listener on root_view that calls clickRootView. unbind nulls every field, removes both
 * listeners, and throws if called twice. The face and send buttons are bound only as fields; the
 * popup itself sets their click listeners.
 */
package com.ralrelio.xiaodupi.controller.main.photo.view;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralrelio.xiaodupi.view.keyboard.view.EmoticonsEditText;
import com.ralrelio.xiaodupi.view.keyboard.view.EmoticonsIndicatorView;
import com.ralrelio.xiaodupi.view.keyboard.view.EmoticonsPageView;
import com.ralrelio.xiaodupi.view.keyboard.view.EmoticonsToolBarView;

import unnamed.R;

public class PhotoInputPopupWindow_ViewBinding implements Unbinder {
    private PhotoInputPopupWindow target;

    /**
     * The two views that carry listeners are kept so unbind can detach them.
     */
    private View viewEtChat;
    private View viewRootView;

    /**
     * Silences the lint warning raised by putting a touch listener on root_view without matching
     * click handling.
     */
    @SuppressLint("ClickableViewAccessibility")
    public PhotoInputPopupWindow_ViewBinding(final PhotoInputPopupWindow target, View source) {
        this.target = target;

        View view;
        target.mEmoticonsPageView = Utils.findRequiredViewAsType(source, R.id.view_epv, "field 'mEmoticonsPageView'", EmoticonsPageView.class);
        target.mEmoticonsIndicatorView = Utils.findRequiredViewAsType(source, R.id.view_eiv, "field 'mEmoticonsIndicatorView'", EmoticonsIndicatorView.class);
        target.mEmoticonsToolBarView = Utils.findRequiredViewAsType(source, R.id.view_etv, "field 'mEmoticonsToolBarView'", EmoticonsToolBarView.class);
        // et_chat has both a field and a click method, so it is found once as a View and then cast
        // to EmoticonsEditText.
        view = Utils.findRequiredView(source, R.id.et_chat, "field 'et_chat' and method 'clickEtChat'");
        target.et_chat = Utils.castView(view, R.id.et_chat, "field 'et_chat'", EmoticonsEditText.class);
        viewEtChat = view;
        // The debouncing listener drops repeat clicks that arrive before its re-enable runs on the
        // main thread.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickEtChat();
            }
        });
        target.ly_foot_func = Utils.findRequiredViewAsType(source, R.id.ly_foot_func, "field 'ly_foot_func'", LinearLayout.class);
        target.btn_face = Utils.findRequiredViewAsType(source, R.id.btn_face, "field 'btn_face'", ImageView.class);
        target.btn_send = Utils.findRequiredViewAsType(source, R.id.btn_send, "field 'btn_send'", ImageButton.class);
        target.keyBoardRoot = Utils.findRequiredViewAsType(source, R.id.keyboard_root, "field 'keyBoardRoot'", RelativeLayout.class);
        // root_view has no field on the target; it is looked up only for its touch handler.
        view = Utils.findRequiredView(source, R.id.root_view, "method 'clickRootView'");
        viewRootView = view;
        // This touch listener is not debounced, so every touch event calls clickRootView. The
        // first event dismisses the popup, and its true return value consumes the touch.
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return target.clickRootView();
            }
        });
    }

    @Override
    public void unbind() {
        PhotoInputPopupWindow target = this.target;
        // The first unbind nulls target, so a repeat call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mEmoticonsPageView = null;
        target.mEmoticonsIndicatorView = null;
        target.mEmoticonsToolBarView = null;
        target.et_chat = null;
        target.ly_foot_func = null;
        target.btn_face = null;
        target.btn_send = null;
        target.keyBoardRoot = null;

        // Both stored views lose their listeners before the references are dropped.
        viewEtChat.setOnClickListener(null);
        viewEtChat = null;
        viewRootView.setOnTouchListener(null);
        viewRootView = null;
    }
}
