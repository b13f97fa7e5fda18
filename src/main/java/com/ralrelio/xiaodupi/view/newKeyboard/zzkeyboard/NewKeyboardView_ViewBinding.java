/*
 * Binds a NewKeyboardView to the views inside source. The constructor looks up each required view
 * by id, casts it to its field type and stores it on the target. It also hooks the speech button,
 * both face buttons and the multimedia button to the target's click methods, and the chat input to
 * its touch method. Those five views are kept in this object as well, because unbind nulls the
 * target's fields and still needs them to detach the listeners. unbind may run once, and it clears
 * every field set here.
 */
package com.ralrelio.xiaodupi.view.newKeyboard.zzkeyboard;

import android.annotation.SuppressLint;
import android.support.constraint.ConstraintLayout;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralrelio.xiaodupi.view.newKeyboard.keyboard.widget.EmoticonsEditText;
import com.ralrelio.xiaodupi.view.newKeyboard.zzkeyboard.sticklayout.NRStickyLayout;
import com.ralrelio.xiaodupi.view.newKeyboard.zzkeyboard.sticklayout.NonScrollViewPager;

import unnamed.R;

public class NewKeyboardView_ViewBinding implements Unbinder {
    private NewKeyboardView target;
    private View viewBtnSpeech;
    private View viewBtnLeftFace;
    private View viewEtChat;
    private View viewBtnFace;
    private View viewBtnMultiMedia;

    /**
     * Suppresses the lint check for the setOnTouchListener call below, whose listener does not
     * call performClick itself.
     */
    @SuppressLint("ClickableViewAccessibility")
    public NewKeyboardView_ViewBinding(final NewKeyboardView target, View source) {
        this.target = target;
        // findRequiredViewAsType throws if the id is absent or the view has another type; the
        // quoted text names the field in that error message.
        target.viewSticky = Utils.findRequiredViewAsType(source, R.id.sticky_view_layout, "field 'viewSticky'", NRStickyLayout.class);
        target.rlTopView = Utils.findRequiredViewAsType(source, R.id.rl_top_view, "field 'rlTopView'", RelativeLayout.class);
        target.clStickView = Utils.findRequiredViewAsType(source, R.id.cl_stick_view, "field 'clStickView'", ConstraintLayout.class);
        target.viewInputTheme = Utils.findRequiredView(source, R.id.view_input_theme, "field 'viewInputTheme'");
        // The lookup text names both the field and the handler, so a missing view reports both;
        // castView then checks the type separately from the lookup.
        View view = Utils.findRequiredView(source, R.id.btn_speech, "field 'btnSpeech' and method 'clickVoice'");
        target.btnSpeech = Utils.castView(view, R.id.btn_speech, "field 'btnSpeech'", ImageView.class);
        this.viewBtnSpeech = view;
        // DebouncingOnClickListener collapses rapid repeated taps, so a quick burst on the button
        // runs clickVoice once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public final void doClick(View view) {
                target.clickVoice();
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_left_face, "field 'btnLeftFace' and method 'clickFace'");
        target.btnLeftFace = Utils.castView(view, R.id.btn_left_face, "field 'btnLeftFace'", ImageButton.class);
        this.viewBtnLeftFace = view;
        // This button and btnFace below both call clickFace, so either one triggers the same
        // handler.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public final void doClick(View view) {
                target.clickFace();
            }
        });
        view = Utils.findRequiredView(source, R.id.et_chat, "field 'etChat' and method 'touchEtChat'");
        target.etChat = Utils.castView(view, R.id.et_chat, "field 'etChat'", EmoticonsEditText.class);
        this.viewEtChat = view;
        // The result of touchEtChat is returned unchanged: true consumes the event, and the
        // EditText's own touch handling does not run for it.
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public final boolean onTouch(View view, MotionEvent motionEvent) {
                return target.touchEtChat(view, motionEvent);
            }
        });
        target.rlInput = Utils.findRequiredViewAsType(source, R.id.rl_input, "field 'rlInput'", RelativeLayout.class);
        target.btnVoice = Utils.findRequiredViewAsType(source, R.id.btn_voice, "field 'btnVoice'", TextView.class);
        view = Utils.findRequiredView(source, R.id.btn_face, "field 'btnFace' and method 'clickFace'");
        target.btnFace = Utils.castView(view, R.id.btn_face, "field 'btnFace'", ImageButton.class);
        this.viewBtnFace = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public final void doClick(View view) {
                target.clickFace();
            }
        });
        target.rightBtnLayout = Utils.findRequiredViewAsType(source, R.id.right_btn_layout, "field 'rightBtnLayout'", RelativeLayout.class);
        target.tvSend = Utils.findRequiredViewAsType(source, R.id.tv_send, "field 'tvSend'", TextView.class);
        view = Utils.findRequiredView(source, R.id.btn_multimedia, "field 'btnMultiMedia' and method 'clickMultiMedia'");
        target.btnMultiMedia = Utils.castView(view, R.id.btn_multimedia, "field 'btnMultiMedia'", ImageButton.class);
        this.viewBtnMultiMedia = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public final void doClick(View view) {
                target.clickMultiMedia();
            }
        });
        target.viewPagerStick = Utils.findRequiredViewAsType(source, R.id.viewpage_stick, "field 'viewPagerStick'", NonScrollViewPager.class);
    }

    @Override
    public void unbind() {
        // The target is read into a local and this.target is cleared first, so a second unbind
        // finds null and throws instead of touching the views twice.
        NewKeyboardView target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.viewSticky = null;
        target.rlTopView = null;
        target.clStickView = null;
        target.viewInputTheme = null;
        target.btnSpeech = null;
        target.btnLeftFace = null;
        target.etChat = null;
        target.rlInput = null;
        target.btnVoice = null;
        target.btnFace = null;
        target.rightBtnLayout = null;
        target.tvSend = null;
        target.btnMultiMedia = null;
        target.viewPagerStick = null;
        // Removing the listeners drops the anonymous classes that hold the target, so these views
        // no longer refer to the keyboard view through them.
        this.viewBtnSpeech.setOnClickListener(null);
        this.viewBtnSpeech = null;
        this.viewBtnLeftFace.setOnClickListener(null);
        this.viewBtnLeftFace = null;
        this.viewEtChat.setOnTouchListener(null);
        this.viewEtChat = null;
        this.viewBtnFace.setOnClickListener(null);
        this.viewBtnFace = null;
        this.viewBtnMultiMedia.setOnClickListener(null);
        this.viewBtnMultiMedia = null;
    }
}
