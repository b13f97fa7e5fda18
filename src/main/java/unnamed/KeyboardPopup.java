/*
 * Measures the soft keyboard through an invisible popup laid over the activity's decor view. After
 * each layout pass of its content, it compares the screen height with the bottom of the visible
 * display frame. It stores the result for the current orientation and passes it to
 * selectionListener. show() does nothing until the decor view has a window token. dismissPopup
 * clears the listener before closing, so no report arrives afterwards.
 */
package unnamed;

import android.app.Activity;
import android.content.res.Configuration;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.widget.PopupWindow;

public final class KeyboardPopup extends PopupWindow {
    private Activity activity;
    private View anchorView;
    /**
     * Last nonzero height measured in landscape and in portrait. Each is overwritten on every
     * layout pass in that orientation.
     */
    private int landscapeKeyboardHeight;
    private int portraitKeyboardHeight;
    public SelectionListener selectionListener;
    private View rootView;

    public KeyboardPopup(Activity activity) {
        this(activity, null);
    }

    public KeyboardPopup(Activity activity, Window anchorWindow) {
        super(activity);
        this.activity = activity;
        this.rootView = ((LayoutInflater) activity.getSystemService("layout_inflater")).inflate(R.layout.popupwindow, null, false);
        setContentView(this.rootView);
        setSoftInputMode(21);
        setInputMethodMode(1);
        if (anchorWindow == null) {
            anchorWindow = activity.getWindow();
        }
        this.anchorView = anchorWindow.getDecorView();
        // Zero width keeps the popup from covering any of the activity's content.
        setWidth(0);
        setHeight(-1);
        this.rootView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            public final void onGlobalLayout() {
                if (KeyboardPopup.this.rootView != null) {
                    int screenHeight = ScreenUtils.getScreenHeight(KeyboardPopup.this.rootView.getContext());
                    Rect rect = new Rect();
                    KeyboardPopup.this.rootView.getWindowVisibleDisplayFrame(rect);
                    int orientation = KeyboardPopup.this.activity.getResources().getConfiguration().orientation;
                    // Space hidden below the visible frame: for example, a 1920 px screen with a
                    // visible bottom of 1200 gives 720. A result of 0 is reported as is.
                    int bottom = screenHeight - rect.bottom;
                    if (bottom == 0) {
                        KeyboardPopup.this.notifyHeightChanged(0);
                    } else if (orientation == Configuration.ORIENTATION_PORTRAIT) {
                        KeyboardPopup.this.portraitKeyboardHeight = bottom;
                        KeyboardPopup.this.notifyHeightChanged(KeyboardPopup.this.portraitKeyboardHeight);
                    } else {
                        KeyboardPopup.this.landscapeKeyboardHeight = bottom;
                        KeyboardPopup.this.notifyHeightChanged(KeyboardPopup.this.landscapeKeyboardHeight);
                    }
                }
            }
        });
    }

    public final void show() {
        // Before the decor view is attached, its window token is null and the call is skipped, so
        // the caller has to call show() again later.
        if (!isShowing() && this.anchorView.getWindowToken() != null) {
            // A fully transparent background keeps the popup invisible.
            setBackgroundDrawable(new ColorDrawable(0));
            showAtLocation(this.anchorView, 0, 0, 0);
        }
    }

    public final void dismissPopup() {
        // The listener is cleared first, so layout passes during dismissal report nothing.
        this.selectionListener = null;
        dismiss();
    }

    private void notifyHeightChanged(int keyboardHeight) {
        if (this.selectionListener != null) {
            int i;
            int visibleHeight = keyboardHeight;
            // When ScreenUtils reports a navigation bar, the height passes through unchanged.
            // Otherwise NavBarUtils' height is subtracted: 720 with a 96 result gives 624.
            if (ScreenUtils.hasNavigationBar(this.activity)) {
                i = 0;
            } else {
                i = NavBarUtils.getNavBarHeight(this.activity);
            }
            this.selectionListener.onSelected(visibleHeight - i);
        }
    }
}
