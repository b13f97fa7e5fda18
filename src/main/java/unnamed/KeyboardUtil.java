/*
 * Android view helpers for dp-to-pixel conversion, text line height, fullscreen checks and showing
 * or hiding the soft keyboard. It also keeps a keyboard height in a static field, persisted under
 * the preference key DEF_KEYBOARDHEIGHT. getKeyboardHeight starts from an estimate based on a
 * drawable, and setKeyboardHeight stores a measured value.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

public class KeyboardUtil {
    /**
     * -1 means not loaded yet; getKeyboardHeight fills it on the first call.
     */
    private static int keyboardHeight = -1;

    public static int dipToPx(Context context, float dipValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncating rounds to the nearest pixel; for example, 3dp at density
        // 1.5 is 4.5, plus 0.5 gives 5.0, which truncates to 5.
        return (int) (dipValue * scale + 0.5f);
    }

    public static int getTextLineHeight(TextView textView) {
        Paint paint = new Paint();
        paint.setTextSize(textView.getTextSize());
        Paint.FontMetrics fontMetrics = paint.getFontMetrics();
        // Height from the font's top to its bottom, rounded up, for the view's text size only,
        // without its line spacing.
        return (int) Math.ceil(fontMetrics.bottom - fontMetrics.top);
    }

    public static int getKeyboardHeight(Context context) {
        if (keyboardHeight < 0) {
            final Drawable drawable = context.getResources().getDrawable(R.drawable.talk_bg_gongnengqu);
            // Passes 1.4 times the drawable's intrinsic height as the default value when the
            // stored preference is read.
            keyboardHeight = PreferenceUtils.get(context, "DEF_KEYBOARDHEIGHT", Integer.valueOf((int) (drawable.getIntrinsicHeight() * 1.4)));
        }
        // A positive stored value replaces the cached one on every call, so a height saved
        // elsewhere is picked up even after the cache is filled.
        int securityKeyHeight = PreferenceUtils.get(context, "DEF_KEYBOARDHEIGHT", Integer.valueOf(0));
        if (securityKeyHeight > 0 && keyboardHeight != securityKeyHeight) {
            keyboardHeight = securityKeyHeight;
        }

        return keyboardHeight;
    }

    /**
     * Writes only when the height changes, which keeps the preference and the static cache equal.
     */
    public static void setKeyboardHeight(Context context, int height) {
        if (keyboardHeight != height) {
            PreferenceUtils.put(context, "DEF_KEYBOARDHEIGHT", height);
            keyboardHeight = height;
        }
    }

    public static boolean isFullScreen(Activity mActivity) {
        int fullscreen = WindowManager.LayoutParams.FLAG_FULLSCREEN;
        int flg = mActivity.getWindow().getAttributes().flags;
        return ((flg & fullscreen) != 0);
    }

    public static void showKeyboard(EditText et) {
        if (et != null) {
            et.setFocusable(true);
            et.setFocusableInTouchMode(true);
            et.requestFocus();
            InputMethodManager inputMethodManager = (InputMethodManager) et.getContext().getSystemService(Activity.INPUT_METHOD_SERVICE);
            inputMethodManager.showSoftInput(et, 0);
        }
    }

    /**
     * Acts only for an Activity that has a focused view: focus is cleared and the keyboard is
     * hidden for that view's window, and any exception is printed.
     */
    public static void hideKeyboard(Context context) {
        if(context != null) {
            if (context instanceof Activity) {
                if (((Activity) context).getCurrentFocus() != null) {
                    try {
                        View view = ((Activity) context).getCurrentFocus();
                        InputMethodManager inputMethodManager = (InputMethodManager) view.getContext().getSystemService(Activity.INPUT_METHOD_SERVICE);
                        view.clearFocus();
                        inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            }
        }
    }

    /**
     * Shows the soft keyboard for view when it is hidden and hides it when it is shown.
     */
    public static void toggleSoftInput(View view) {
        InputMethodManager inputMethodManager = (InputMethodManager) view.getContext().getSystemService(Activity.INPUT_METHOD_SERVICE);
        inputMethodManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
    }

    public static void hideKeyboardForView(View view) {
        if (view != null) {
            // A view that is not attached to a window has no token, so nothing is hidden.
            if (view.getWindowToken() != null) {
                InputMethodManager inputMethodManager = (InputMethodManager) view.getContext().getSystemService(Activity.INPUT_METHOD_SERVICE);
                inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
            }

        }
    }
}
