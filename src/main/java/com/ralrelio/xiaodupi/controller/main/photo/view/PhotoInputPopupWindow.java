/*
 * A full-screen popup for typing a comment, which switches the area at its foot between the soft
 * keyboard and an emoticon panel and hands the typed text to an OnInputListener on send. The
 * constructor inflates popup_photo_input, binds its views, sets the hint and sets the starting
 * panel. The face button moves currentPanel between states and resizes the foot area to match, a
 * touch on the root view dismisses the popup, and the send button calls the listener.
 * setInputListener must be called first for send to have any effect.
 */
package com.ralrelio.xiaodupi.controller.main.photo.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTouch;

import com.ralrelio.xiaodupi.view.keyboard.view.EmoticonsEditText;
import com.ralrelio.xiaodupi.view.keyboard.view.EmoticonsIndicatorView;
import com.ralrelio.xiaodupi.view.keyboard.view.EmoticonsPageView;
import com.ralrelio.xiaodupi.view.keyboard.view.EmoticonsToolBarView;

import java.lang.ref.WeakReference;

import android.support.v4.app.FragmentActivity;
import unnamed.ErrorToaster;
import unnamed.R;

public class PhotoInputPopupWindow extends PopupWindow implements View.OnClickListener, EmoticonsToolBarView.OnToolBarItemChangedListener {

    /**
     * The activity is held weakly; get() returns null once it has been collected.
     */
    private WeakReference<FragmentActivity> contextRef;
    private OnInputListener listener;

    /**
     * Fetched lazily on first use, either by hideKeyboard or by the keyboard branch, and reused
     * afterwards.
     */
    private InputMethodManager inputMethodManager;
    /**
     * 表情面板
     */
    @BindView(R.id.view_epv)
    EmoticonsPageView mEmoticonsPageView;
    /**
     * 表情页切换图标
     */
    @BindView(R.id.view_eiv)
    EmoticonsIndicatorView mEmoticonsIndicatorView;
    /**
     * 表情分类工具栏
     */
    @BindView(R.id.view_etv)
    EmoticonsToolBarView mEmoticonsToolBarView;
    /**
     * 聊天消息文本
     */
    @BindView(R.id.et_chat)
    EmoticonsEditText et_chat;
    /**
     * 底部布局
     */
    @BindView(R.id.ly_foot_func)
    LinearLayout ly_foot_func;
    /**
     * 表情按钮
     */
    @BindView(R.id.btn_face)
    ImageView btn_face;
    /**
     * 发送按钮
     */
    @BindView(R.id.btn_send)
    ImageButton btn_send;
    @BindView(R.id.keyboard_root)
    RelativeLayout keyBoardRoot;

    /**
     * 底部功能布局高度
     */
    private int footHeight;
    private boolean isEmoticonShown;
    /**
     * 当前面板ID
     */
    private int currentPanel = 0x000000;
    private boolean faceBtnPressed;

    /**
     * 输入监听
     */
    public interface OnInputListener {
        void onInputLayoutChanged(int keyboardHeight, int animTime);

        void onInputSubmit(String text);
    }

    /**
     * index is the panel to open with (1002 emoticons, 1003 keyboard); hint is the input's hint.
     */
    public PhotoInputPopupWindow(FragmentActivity activity, int index, String hint) {
        // The popup is filled with the activity's context, and the content view is inflated
        // without a parent.
        super(activity);
        contextRef = new WeakReference<>(activity);
        View view = LayoutInflater.from(activity).inflate(R.layout.popup_photo_input, null, false);
        setContentView(view);
        // MATCH_PARENT in both directions makes root_view cover the screen, so a touch anywhere
        // outside the input reaches clickRootView.
        setWidth(LinearLayout.LayoutParams.MATCH_PARENT);
        setHeight(LinearLayout.LayoutParams.MATCH_PARENT);
        // The popup must be focusable for et_chat to receive keyboard input.
        setFocusable(true);
        // PopupWindow is not a View, so ButterKnife is given the inflated content view as its
        // source.
        ButterKnife.bind(this, view);
        btn_face.setOnClickListener(this);
        btn_send.setOnClickListener(this);
        et_chat.setHint(hint);
        // Replaces the initial 0. onClick recognizes only 1000, 1002 and 1003, so any other value
        // leaves the panel unchanged when the face button is pressed.
        currentPanel = index;
    }

    public void setInputListener(OnInputListener listener) {
        this.listener = listener;
    }

    @OnClick(R.id.et_chat)
    void clickEtChat() {
        // Focus is re-enabled in touch mode before it is requested, because requestFocus has no
        // effect on a view that is not focusable.
        et_chat.setFocusable(true);
        et_chat.setFocusableInTouchMode(true);
        et_chat.requestFocus();
    }

    @OnTouch(R.id.root_view)
    boolean clickRootView() {
        // Any touch event on the root, including the first down, dismisses the popup. Returning
        // true consumes the event.
        dismiss();
        return true;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btn_face) {
            /**
             * 表情、文本切换
             */
            faceBtnPressed = true;
            // While isEmoticonShown is false, the face button only shows a toast and does not
            // switch panels.
            if (isEmoticonShown) {
                // Transitions are 1002 to 1003, 1003 to 1002, and 1000 to 1002. Example: starting
                // at 1002, the first press shows the keyboard and the second press returns to
                // emoticons.
                switch (currentPanel) {
                    case 1002:
                        currentPanel = 1003;
                        break;
                    case 1003:
                        currentPanel = 1002;
                        break;
                    case 1000:
                        currentPanel = 1002;
                        break;
                    default:
                        break;
                }

                switch (currentPanel) {
                    case 1002:
                        // emoticon panel open, soft keyboard hidden
                        btn_face.setBackgroundResource(R.drawable.station_chat_icon_face_pop);
                        // The foot area takes footHeight in both the emoticon state and the
                        // keyboard state.
                        setFootToPanelHeight();
                        hideKeyboard();
                        break;
                    case 1003:
                        // soft keyboard shown over the panel space
                        btn_face.setBackgroundResource(R.drawable.station_chat_input_expression_btn);
                        setFootToPanelHeight();
                        et_chat.setFocusable(true);
                        et_chat.setFocusableInTouchMode(true);
                        et_chat.requestFocus();
                        // Lazy lookup, the same as in hideKeyboard; the manager comes from
                        // et_chat's context.
                        if (inputMethodManager == null) {
                            inputMethodManager = (InputMethodManager) et_chat.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                        }
                        // Flag 0 asks for the keyboard with no extra show options, after et_chat
                        // has taken focus.
                        inputMethodManager.showSoftInput(et_chat, 0);
                        break;
                    case 1000:
                        // panel collapsed
                        btn_face.setBackgroundResource(R.drawable.station_chat_input_expression_btn);
                        // A height of 0 collapses the foot area entirely.
                        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0);
                        ly_foot_func.setLayoutParams(params);
                        hideKeyboard();
                        break;
                    default:
                        break;
                }
            } else {
                // get() must still return the activity here, or this line throws
                // NullPointerException.
                ErrorToaster.INSTANCE.show(contextRef.get().getString(R.string.toast_send_expression));
            }
        } else if (id == R.id.btn_send) {
            if (listener != null) {
                // Sends the text as typed, possibly empty. The field is not cleared and the popup
                // stays open.
                listener.onInputSubmit(et_chat.getText().toString());
            }
        }
    }

    @Override
    public final void onToolBarItemChanged(int position) {
    }

    /**
     * 隐藏软键盘
     */
    private void hideKeyboard() {
        if (inputMethodManager == null) {
            inputMethodManager = (InputMethodManager) et_chat.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        }
        // Hiding uses et_chat's window token, so it works only while et_chat is attached to a
        // window.
        inputMethodManager.hideSoftInputFromWindow(et_chat.getWindowToken(), 0);
    }

    /**
     * 更新表情面板高度
     */
    private void setFootToPanelHeight() {
        // New params are built on every call, so any margins or weight on the old params are
        // dropped.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, footHeight);
        ly_foot_func.setLayoutParams(params);
    }
}
