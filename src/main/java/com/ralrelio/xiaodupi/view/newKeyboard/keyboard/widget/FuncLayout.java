/*
 * Stacks one child view per function key and makes at most one of them visible. currentFunc
 * records the key shown, or FUNC_NONE. toggleFuncView switches between a panel and the soft
 * keyboard for a given field. showFuncView and hideAllFuncView update visibility and currentFunc,
 * then notify the single listener.
 */
package com.ralrelio.xiaodupi.view.newKeyboard.keyboard.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import unnamed.KeyboardUtil;

/**
 * The function panel under a keyboard's input row: it holds one view per function (emoticons,
 * tools), shows at most one of them in place of the soft keyboard and tells its listener each
 * time the panel opens, switches or closes.
 */
public class FuncLayout extends LinearLayout {

    /**
     * A sentinel outside the function keys used in practice.
     */
    public static final int FUNC_NONE = Integer.MIN_VALUE;

    private final SparseArray<View> funcViews = new SparseArray<>();
    private int currentFunc = FUNC_NONE;
    private OnFuncLayoutListener listener;

    public FuncLayout(Context context) {
        this(context, null);
    }

    public FuncLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void addFuncView(int key, View view) {
        // A repeated key replaces the map entry, and the new view is still added as a child.
        funcViews.put(key, view);
        // Added hidden, so adding a panel never opens it.
        view.setVisibility(GONE);
        addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public int getCurrentFunc() {
        return currentFunc;
    }

    /**
     * Opens the function of that key in place of the soft keyboard, or, when it is the one open,
     * closes it and brings the soft keyboard back to the field.
     */
    public void toggleFuncView(int key, EditText editText) {
        if (currentFunc == key) {
            hideAllFuncView();
            KeyboardUtil.showKeyboard(editText);
        } else {
            // The keyboard goes down before the panel is shown, so both are never open together.
            KeyboardUtil.hideKeyboardForView(editText);
            showFuncView(key);
        }
    }

    public void showFuncView(int key) {
        for (int i = 0; i < funcViews.size(); i++) {
            // Every other registered view is hidden in the same pass.
            funcViews.valueAt(i).setVisibility(funcViews.keyAt(i) == key ? VISIBLE : GONE);
        }
        // An unregistered key hides every panel and records FUNC_NONE, yet the listener is still
        // notified.
        currentFunc = funcViews.get(key) == null ? FUNC_NONE : key;
        notifyChanged();
    }

    public void hideAllFuncView() {
        // When nothing is open this returns without notifying, so repeated hide calls send only
        // one change.
        if (currentFunc == FUNC_NONE) {
            return;
        }
        for (int i = 0; i < funcViews.size(); i++) {
            funcViews.valueAt(i).setVisibility(GONE);
        }
        currentFunc = FUNC_NONE;
        notifyChanged();
    }

    private void notifyChanged() {
        if (listener != null) {
            listener.onFuncLayoutChanged();
        }
    }

    public void setOnFuncLayoutListener(OnFuncLayoutListener listener) {
        this.listener = listener;
    }

    public interface OnFuncLayoutListener {
        void onFuncLayoutChanged();
    }
}
