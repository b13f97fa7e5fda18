/*
 * Builds the whole bar in code. A horizontal row holds the face icon, the field (which takes the
 * spare width) and the send button. Below it is a vertical panel of emoticon pager, page dots and
 * tool bar. The panel starts hidden. The pager is linked to the dots and tool bar at construction,
 * so setBuilder can fill everything from one catalog. Panel and soft keyboard are switched through
 * KeyboardUtil, and emotionEnabled decides whether the face icon can open the panel.
 */
package com.ralrelio.xiaodupi.view.keyboard;

import android.content.Context;
import android.text.Editable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.ralrelio.xiaodupi.view.keyboard.view.EmoticonsEditText;
import com.ralrelio.xiaodupi.view.keyboard.view.EmoticonsIndicatorView;
import com.ralrelio.xiaodupi.view.keyboard.view.EmoticonsPageView;
import com.ralrelio.xiaodupi.view.keyboard.view.EmoticonsToolBarView;

import unnamed.Emoticon;
import unnamed.EmoticonCatalog;
import unnamed.EmoticonClickListener;
import unnamed.KeyboardUtil;
import unnamed.R;

/**
 * The simple input bar (v1) of the barrage screens: a face button, the input field and a send
 * button; under them the emoticon panel (pager, page dots, group tabs) that the face button
 * swaps with the soft keyboard. A clicked emoticon goes into the field as its code.
 */
public class EmoticonsSimpleKeyBoard extends LinearLayout implements EmoticonClickListener {

    /**
     * Public so the owning screen can restyle or hide the whole input row.
     */
    public final LinearLayout inputLayout;
    /**
     * Public so the owner can change the face icon, for example to show a disabled state together
     * with emotionEnabled.
     */
    public final ImageView emotionDisableIv;
    /**
     * When false, togglePanel will not open the panel, but it still closes one that is already
     * open.
     */
    public boolean emotionEnabled = true;
    private final EmoticonsEditText etChat;
    private final ImageButton btnSend;
    private final LinearLayout panel;
    private final EmoticonsPageView pageView;
    private final EmoticonsIndicatorView indicatorView;
    private final EmoticonsToolBarView toolBarView;
    /**
     * Null until set; the send button does nothing without it.
     */
    private OnKeyBoardBarViewListener barViewListener;
    /**
     * Null until set; size changes are then not reported.
     */
    private OnSoftChangeListener softChangeListener;

    public EmoticonsSimpleKeyBoard(Context context) {
        this(context, null);
    }

    public EmoticonsSimpleKeyBoard(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        // Both side buttons are squares of 40 dp converted to pixels.
        int button = KeyboardUtil.dipToPx(context, 40);

        inputLayout = new LinearLayout(context);
        inputLayout.setOrientation(HORIZONTAL);
        inputLayout.setGravity(Gravity.CENTER_VERTICAL);
        emotionDisableIv = new ImageView(context);
        emotionDisableIv.setImageResource(R.drawable.talk_btn_biaoqing_normal);
        inputLayout.addView(emotionDisableIv, new LayoutParams(button, button));
        etChat = new EmoticonsEditText(context);
        // Zero width with weight 1 makes the field take all width left between the two buttons.
        inputLayout.addView(etChat, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        btnSend = new ImageButton(context);
        btnSend.setImageResource(R.drawable.talk_btn_tianjia_normal);
        inputLayout.addView(btnSend, new LayoutParams(button, button));
        addView(inputLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        panel = new LinearLayout(context);
        panel.setOrientation(VERTICAL);
        pageView = new EmoticonsPageView(context);
        // The pager is 180 dp tall, and EmoticonsPageView sizes each emoticon from that height.
        panel.addView(pageView, new LayoutParams(LayoutParams.MATCH_PARENT, KeyboardUtil.dipToPx(context, 180)));
        indicatorView = new EmoticonsIndicatorView(context);
        panel.addView(indicatorView, new LayoutParams(LayoutParams.MATCH_PARENT, KeyboardUtil.dipToPx(context, 16)));
        toolBarView = new EmoticonsToolBarView(context);
        panel.addView(toolBarView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        // The panel starts hidden, so the first face tap opens it.
        panel.setVisibility(GONE);
        addView(panel, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        // Linked here, before any setBuilder call, so the showPosition(0) run inside setPages
        // already updates dots and tabs.
        pageView.setViews(indicatorView, toolBarView);

        btnSend.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (barViewListener != null) {
                    // The text is handed over as typed, emoticon codes included; the field is not
                    // cleared here, which is left to reset.
                    barViewListener.sendBarrage(etChat.getText().toString());
                }
            }
        });
        emotionDisableIv.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                togglePanel();
            }
        });
    }

    public void setBuilder(EmoticonCatalog catalog) {
        // Pager and tool bar receive the same group list, so a tab index and a pager group index
        // always refer to the same group.
        pageView.setPages(catalog.catalog.pages, this);
        toolBarView.setPages(catalog.catalog.pages);
    }

    /** Shows the emoticon group at that index. */
    public void selectPage(int index) {
        pageView.showGroup(index);
    }

    public void showEmoticonPage(int index) {
        selectPage(index);
    }

    /**
     * An open panel is replaced by the keyboard; a closed panel opens only when emotionEnabled is
     * true, otherwise the tap does nothing.
     */
    final void togglePanel() {
        if (panel.getVisibility() == VISIBLE) {
            panel.setVisibility(GONE);
            KeyboardUtil.showKeyboard(etChat);
        } else if (emotionEnabled) {
            // The keyboard is hidden before the panel is shown so the two are not on screen
            // together.
            KeyboardUtil.hideKeyboardForView(etChat);
            panel.setVisibility(VISIBLE);
        }
    }

    public boolean isEmoticonPanelShown() {
        return panel.getVisibility() == VISIBLE;
    }

    /** Closes the soft keyboard and the emoticon panel. */
    public void hideKeyboard() {
        KeyboardUtil.hideKeyboardForView(etChat);
        panel.setVisibility(GONE);
    }

    /** Back to the closed bar with an empty field. */
    public void reset() {
        hideKeyboard();
        etChat.setText("");
    }

    @Override
    public void onEmoticonClick(Emoticon emoticon) {
        Editable text = etChat.getText();
        // With no selection the start is -1, so the code is inserted at position 0.
        int cursor = Math.max(etChat.getSelectionStart(), 0);
        // Only the code text is inserted; the edit text is responsible for drawing it as an image.
        text.insert(cursor, emoticon.code);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // oldh of 0 is the first layout, which is skipped; later height changes, such as the panel
        // opening, are reported.
        if (softChangeListener != null && oldh != 0) {
            softChangeListener.onSoftChange();
        }
    }

    /**
     * Exposes the internal field so owners can attach "@" handling or read and set text.
     */
    public EmoticonsEditText getEt_chat() {
        return etChat;
    }

    public ImageButton getBtn_send() {
        return btnSend;
    }

    public EmoticonsToolBarView getEmoticonsToolBarView() {
        return toolBarView;
    }

    public void setOnKeyBoardBarViewListener(OnKeyBoardBarViewListener listener) {
        barViewListener = listener;
    }

    public void setOnSoftChangeListener(OnSoftChangeListener listener) {
        softChangeListener = listener;
    }

    /** The screen that owns the bar: the send button hands it the field's text. */
    public interface OnKeyBoardBarViewListener {
        void sendBarrage(String text);
    }

    public interface OnSoftChangeListener {
        void onSoftChange();
    }
}
