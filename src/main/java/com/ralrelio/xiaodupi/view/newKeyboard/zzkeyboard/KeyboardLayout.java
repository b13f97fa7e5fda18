/*
 * Hosts a chat input bar (the keyboard view) above a content area and keeps it placed over the
 * soft keyboard or a function panel. The base class reports soft keyboard height changes into
 * onKeyboardShown and onKeyboardHidden. These set the keyboard view's bottom margin and visibility
 * and notify the registered listeners, while the keyboard view's own events come in through the
 * listeners installed in the constructor. Callers build a FuncState with createFuncState(), set
 * its flags and call apply(), which adds the function-panel child and configures the keyboard
 * view. funcState is read when the soft keyboard hides, so apply() has to run before that, and
 * only children carrying the four ids below are accepted and drawn in a fixed order.
 */
package com.ralrelio.xiaodupi.view.newKeyboard.zzkeyboard;

import android.content.Context;
import android.support.constraint.ConstraintLayout;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralrelio.xiaodupi.model.event.PickEmotionNotifyEvent;
import com.ralrelio.xiaodupi.view.newKeyboard.zzkeyboard.sticklayout.NRStickyLayout;

import java.util.ArrayList;
import java.util.List;

import me.jessyan.autosize.utils.AutoSizeUtils;

import unnamed.R;
import android.support.v4.app.FragmentActivity;
import unnamed.EmotionPickListener;
import unnamed.FuncPopListener;
import unnamed.KeyboardItemProvider;
import unnamed.KeyboardListener;
import unnamed.KeyboardUtil;
import unnamed.PreferenceUtils;
import unnamed.SoftKeyboardListener;

public class KeyboardLayout extends ListenKeyboardChangeLayout {
    //内容区域
    public static final int contentId = R.id.keyboard_id_content;
    //键盘区域
    public static final int keyboardId = R.id.keyboard_id_keyboard;
    //功能布局区域
    public static final int funcId = R.id.keyboard_id_func;
    //底部按钮布局
    public static final int bottomPanelId = R.id.keyboard_id_bottom_panel;

    //addView时校验子View的id
    private List<Integer> idList = new ArrayList<>();

    @BindView(R.id.keyboard_id_bottom_panel)
    KeyboardBottomPanel keyboardBottomPanel;

    private SoftKeyboardListener softListener;
    private EmotionPickListener pickListener;

    public KeyboardListener keyboardListener;

    private FuncPopListener funcPopListener;
    private OnKeyboardShowListener keyboardShowListener;

    /**
     * Set only by FuncState.apply() and null until then; it is read in onKeyboardHidden and in the
     * keyboard view's soft keyboard callback.
     */
    FuncState funcState;

    @BindView(R.id.keyboard_id_keyboard)
    public NewKeyboardView viewKeyboard;

    public void setOnSoftListener(SoftKeyboardListener softListener) {
        this.softListener = softListener;
    }

    public void setOnPickListener(EmotionPickListener pickListener) {
        this.pickListener = pickListener;
    }

    public void setOnFuncLayoutPoplistener(FuncPopListener funcPopListener) {
        this.funcPopListener = funcPopListener;
    }

    public void setKeyboardListener(KeyboardListener keyboardListener) {
        this.keyboardListener = keyboardListener;
    }

    public void setOnScrollDistanceListener(NRStickyLayout.OnScrollDistanceListener listener) {
        viewKeyboard.setOnScrollDistanceListener(listener);
    }

    public void setOnKeyboardShowListener(OnKeyboardShowListener keyboardShowListener) {
        this.keyboardShowListener = keyboardShowListener;
    }

    public KeyboardLayout(Context context) {
        super(context);

        // Filled before inflate() below because every inflated child passes through the addView
        // override, which checks this list.
        idList.add(contentId);
        idList.add(keyboardId);
        idList.add(funcId);
        idList.add(bottomPanelId);

        // Makes the framework call getChildDrawingOrder, so children are drawn by the slots in
        // slotOf rather than by the order they were added.
        setChildrenDrawingOrderEnabled(true);

        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.view_dp_keyboard, this, true);
        ButterKnife.bind(this);

        // The keyboard view needs a FragmentActivity for init, so any other host context fails fast
        // here.
        if (getContext() instanceof FragmentActivity) {
            // Seeds the height from the stored preference, 0 when none is stored, so
            // getKeyboardHeight has a value before the soft keyboard first opens.
            keyboardHeight = PreferenceUtils.get(getContext().getApplicationContext(), "DEF_KEYBOARDHEIGHT", 0);
            viewKeyboard.setUp((FragmentActivity) getContext(), keyboardBottomPanel);
            // Relays picks to whichever pick listener is set at the time of the pick, so
            // setOnPickListener may be called after construction.
            viewKeyboard.setOnPickListener(new EmotionPickListener() {
                @Override
                public void onEmotionPicked(final PickEmotionNotifyEvent pickEmotionNotifyEvent) {
                    if (KeyboardLayout.this.pickListener != null) {
                        KeyboardLayout.this.pickListener.onEmotionPicked(pickEmotionNotifyEvent);
                    }
                }
            });
            viewKeyboard.setOnFuncLayoutPoplistener(new FuncPopListener() {
                @Override
                public void onShow(int funcHeight) {
                    viewKeyboard.setExpend(false);
                    if (!keyboardShown) {
                        RelativeLayout.LayoutParams layoutParams = (LayoutParams) viewKeyboard.getLayoutParams();
                        layoutParams.bottomMargin = funcHeight;
                        viewKeyboard.setLayoutParams(layoutParams);
                    }
                    if (funcPopListener != null) {
                        funcPopListener.onShow(funcHeight);
                    }
                }

                @Override
                public void onHide() {
                    if (!viewKeyboard.emoticonMode) {
                        RelativeLayout.LayoutParams layoutParams = (LayoutParams) viewKeyboard.getLayoutParams();
                        layoutParams.bottomMargin = 0;
                        viewKeyboard.setLayoutParams(layoutParams);
                    }

                    if (funcPopListener != null) {
                        funcPopListener.onHide();
                    }
                }
            });
            viewKeyboard.setKeyboardListener(new KeyboardListener() {
                @Override
                public void onSoftKeyboardChanged(boolean isShow) {
                    if (isShow) {
                        KeyboardUtil.hideKeyboardForView(viewKeyboard.getEtChat());
                    } else {
                        if (!funcState.visible
                            && !viewKeyboard.funcLayoutShown
                            && !keyboardShown) {
                            viewKeyboard.setVisibility(GONE);

                            if (keyboardShowListener != null) {
                                keyboardShowListener.onHide();
                            }
                        }
                    }


                    if (keyboardListener != null) {
                        keyboardListener.onSoftKeyboardChanged(isShow);
                    }
                }
            });
        } else {
            throw new RuntimeException("键盘所在的Activity必须继承FragmentActivity");
        }
    }

    public interface FuncStateListener {
        void onFuncStateChanged();
    }

    public interface OnKeyboardShowListener {
        void onShow(int height);

        void onHide();
    }

    public NewKeyboardView getKeyboard() {
        return viewKeyboard;
    }

    public int getKeyboardHeight() {
        return keyboardHeight;
    }

    public final void hideKeyboard() {
        // Closes only when something is open: the expanded area, the soft keyboard or the function
        // panel.
        if(viewKeyboard.expanded || keyboardShown || viewKeyboard.funcLayoutShown) {
            viewKeyboard.closeKeyboard();
        }
    }


    /**
     * Updated only by onKeyboardShown and onKeyboardHidden from the base class's height reports.
     */
    private boolean keyboardShown;
    private int keyboardHeight;

    /** Whether the soft keyboard is up. */
    public boolean isKeyboardShown() {
        return keyboardShown;
    }

    /**
     * Called with a positive height. The show listener gets the keyboard height plus the input bar
     * height, or 50dp in pixels while the bar height is 0; e.g. keyboard 800 px and bar 120 px
     * give onShow(920). Any open function panel is hidden and the bar is pinned above the keyboard
     * by setting its bottom margin to the keyboard height.
     */
    @Override
    public final void onKeyboardShown(int keyboardHeight) {
        keyboardShown = true;
        this.keyboardHeight = keyboardHeight;
        viewKeyboard.setRecordKeyboardHeight(keyboardHeight);
        viewKeyboard.setVisibility(VISIBLE);
        if (keyboardShowListener != null) {
            int delta = viewKeyboard.getInputHeight() == 0 ? AutoSizeUtils.dp2px(getContext(), 50) : viewKeyboard.getInputHeight();
            keyboardShowListener.onShow(keyboardHeight + delta);
        }
        if (viewKeyboard.funcLayoutShown) {
            viewKeyboard.hideFuncLayout();
        }
        viewKeyboard.setExpend(false);
        RelativeLayout.LayoutParams layoutParams = (LayoutParams) viewKeyboard.getLayoutParams();
        layoutParams.bottomMargin = keyboardHeight;
        viewKeyboard.setLayoutParams(layoutParams);

        if (softListener != null) {
            softListener.onShow(keyboardHeight);
        }
    }

    /**
     * Keeps the bottom margin while the function panel is showing, since that panel holds the bar
     * up; otherwise it returns to 0. The bar is hidden, and onHide sent, only when
     * FuncState.visible is false and neither the function panel nor the expanded area is open.
     */
    @Override
    public final void onKeyboardHidden() {
        keyboardShown = false;
        if (!viewKeyboard.funcLayoutShown) {
            RelativeLayout.LayoutParams layoutParams = (LayoutParams) viewKeyboard.getLayoutParams();
            layoutParams.bottomMargin = 0;
            viewKeyboard.setLayoutParams(layoutParams);
        }
        if(!funcState.visible && !viewKeyboard.funcLayoutShown && !viewKeyboard.expanded) {
            viewKeyboard.setVisibility(GONE);

            if (keyboardShowListener != null) {
                keyboardShowListener.onHide();
            }
        }
        if (softListener != null) {
            softListener.onHide();
        }
    }

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        // Every addView overload funnels here, including inflation, so a child whose id is not one
        // of the four in idList throws.
        if (idList.contains(child.getId())) {
            super.addView(child, index, params);
        } else {
            throw new IllegalStateException("键盘布局内容区域必须要指定id：R.id.keyboard_id_content");
        }
    }

    /**
     * Maps drawing position i to the child index whose slot equals i. With four children added as
     * keyboard, bottom panel, func, content, positions 0 to 3 resolve to children 3, 2, 0, 1, so
     * content draws first and the bottom panel last. When no child holds slot i, i itself is
     * returned.
     */
    @Override
    protected int getChildDrawingOrder(int childCount, int i) {
        for (int j = 0; j < childCount; j++) {
            if (slotOf(childCount, getChildAt(j)) == i) {
                return j;
            }
        }
        return i;
    }

    /**
     * Content takes slot 0 and func, keyboard and bottom panel take the last three slots in that
     * order; any other id throws, which the addView check keeps from happening.
     */
    private int slotOf(int childCount, View childAt) {
        if (childAt.getId() == bottomPanelId) {
            return childCount - 1;
        } else if (childAt.getId() == keyboardId) {
            return childCount - 2;
        } else if (childAt.getId() == funcId) {
            return childCount - 3;
        } else if (childAt.getId() == contentId) {
            return 0;
        } else {
            throw new RuntimeException("wrong child");
        }

    }


    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        //监听返回按键事件
        int action = event.getAction();
        // A back release is consumed and closes the panel only while the bar is visible with the
        // expanded area or function panel open and the soft keyboard down; otherwise normal
        // dispatch runs, so a back press with the soft keyboard up goes to the system.
        if (action == KeyEvent.ACTION_UP && event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            if (viewKeyboard.getVisibility() == View.VISIBLE
                    && (viewKeyboard.expanded || viewKeyboard.funcLayoutShown) && !keyboardShown) {
                viewKeyboard.closeKeyboard();
                return true;
            }
        }
        return super.dispatchKeyEvent(event);
    }

    /**
     * Settings collected by the caller and pushed onto the keyboard view and this layout by
     * apply().
     */
    public final class FuncState {
        /**
         * When false, apply() hides the bar and the keyboard-hide paths hide it again; when true
         * the bar stays visible after the soft keyboard closes.
         */
        public boolean visible = true;
        public boolean chatFunc;
        public boolean showSpeech;
        public KeyboardItemProvider funcConfig;
        public FuncStateListener listener;

        /**
         * When false, apply() clears the keyboard view's saved input; true keeps it.
         */
        public boolean resetInput;

        public boolean leftFaceMode;
        public boolean moreEmotionVisible = true;
        public boolean smallFaceIcon = false;

        /**
         * Stores itself as the layout's funcState, then adds a child with funcId: a hidden
         * ChatFuncLayout pinned to the bottom and handed to the keyboard view when chatFunc is
         * set, otherwise an empty hidden View, so slotOf always has a func child to place.
         */
        public final void apply() {
            KeyboardLayout.this.funcState = this;

            if (chatFunc) {
                ChatFuncLayout chatFuncLayout = new ChatFuncLayout(getContext());
                chatFuncLayout.setId(funcId);
                LayoutParams layoutParams = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                layoutParams.addRule(ALIGN_PARENT_BOTTOM);
                chatFuncLayout.setVisibility(View.GONE);
                KeyboardLayout.this.addView(chatFuncLayout, layoutParams);
                viewKeyboard.setFuncLayout(chatFuncLayout);
            } else {
                View view = new View(getContext());
                view.setId(funcId);
                view.setVisibility(GONE);
                LayoutParams layoutParams = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                KeyboardLayout.this.addView(view, layoutParams);
            }

            //将配置应用到键盘视图
            viewKeyboard.keyboardConfig = this;
            if (showSpeech) {
                viewKeyboard.btnSpeech.setVisibility(View.VISIBLE);
            } else {
                viewKeyboard.btnSpeech.setVisibility(View.GONE);
            }
            // Chat mode swaps the send text for the multimedia button.
            if (chatFunc) {
                viewKeyboard.tvSend.setVisibility(View.GONE);
                viewKeyboard.btnMultiMedia.setVisibility(View.VISIBLE);
            } else {
                viewKeyboard.tvSend.setVisibility(View.VISIBLE);
                viewKeyboard.btnMultiMedia.setVisibility(View.GONE);
            }
            // Left face mode shows the left face button, hides the right buttons and the input
            // area and gives delete clicks to NewKeyboardFuncStateClickListener instead of
            // NewKeyboardDeleteClickListener.
            if (leftFaceMode) {
                viewKeyboard.btnLeftFace.setVisibility(View.VISIBLE);
                viewKeyboard.rightBtnLayout.setVisibility(View.GONE);
                viewKeyboard.rlInput.setVisibility(View.GONE);
                viewKeyboard.rlDelete.setOnClickListener(new NewKeyboardFuncStateClickListener(viewKeyboard, this));
            } else {
                viewKeyboard.rlDelete.setOnClickListener(new NewKeyboardDeleteClickListener(viewKeyboard));
            }
            if (!resetInput) {
                viewKeyboard.clearSavedInput();
            }
            if (!visible) {
                viewKeyboard.setVisibility(View.GONE);
            }
            // Shrinks the left face button to 28dp square with 10dp top and bottom margins; the
            // cast requires its parent to be a ConstraintLayout.
            if (smallFaceIcon) {
                ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) viewKeyboard.btnLeftFace.getLayoutParams();
                layoutParams.width = viewKeyboard.getResources().getDimensionPixelSize(R.dimen.normal_28dp);
                layoutParams.height = viewKeyboard.getResources().getDimensionPixelSize(R.dimen.normal_28dp);
                layoutParams.topMargin = viewKeyboard.getResources().getDimensionPixelSize(R.dimen.normal_10dp);
                layoutParams.bottomMargin = viewKeyboard.getResources().getDimensionPixelSize(R.dimen.normal_10dp);
                viewKeyboard.btnLeftFace.setLayoutParams(layoutParams);
            }
            KeyboardBottomPanel bottomPanel = viewKeyboard.bottomPanel;
            bottomPanel.rlMoreEmotion.setVisibility(moreEmotionVisible ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Returns a new FuncState with its defaults; nothing changes on the layout until apply() is
     * called on it.
     */
    public final FuncState createFuncState() {
        return new FuncState();
    }
}
