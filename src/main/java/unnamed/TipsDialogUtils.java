/*
 * Builds the app's tip dialogs in one pattern: create the dialog with the dialog theme and attach
 * a listener that turns the button names "rightButton" and "leftButton" into the caller's confirm
 * or cancel callback. Then show it, and only after that fill in the message, button texts, colours
 * and drawables. The small interfaces at the end are the only way results leave these helpers.
 * Only showMiddleDialog and showShareDialog hand the dialog back, and the share dialog is returned
 * before it is shown.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.Drawable;

import com.ralrelio.xiaodupi.view.dialog.BaseNewTipsDialog;
import com.ralrelio.xiaodupi.view.dialog.MiddleBaseNewTipsDialog;
import com.ralrelio.xiaodupi.view.dialog.MiddleNewTipsDialog;
import com.ralrelio.xiaodupi.view.dialog.ShareAndLeaveMessageDialog;
import com.ralrelio.xiaodupi.view.dialog.SmallBaseNewTipsDialog;

public class TipsDialogUtils {
    
    /**
     * One-button notice; any click is ignored.
     */
    public static void showTipsDialog(Context context, String message) {
        SmallBaseNewTipsDialog dialog = new SmallBaseNewTipsDialog(context, R.style.DialogTheme);
        // A no-op listener is still attached, so a click reaches a handler but nothing reaches the
        // caller.
        dialog.listener = new BaseNewTipsDialog.ButtonClickListener() {
            @Override
            public void onButtonClick(String button) {}
        };
        // Buttons are set after show(), so the dialog is already created when setButtons runs.
        dialog.show();
        // The first argument is the button count.
        dialog.configureButtons(1, message, "取消", context.getResources().getColor(R.color.dialog_cancel_color), context.getResources().getDrawable(R.drawable.btn_dahao_xiaoji), "确定", context.getResources().getColor(R.color.dialog_sure_color), context.getResources().getDrawable(R.drawable.btn_dahao_jiji));
    }

    /**
     * Two-button dialog; only the right button runs the listener, and a null listener is allowed.
     */
    public static void showConfirmDialog(Context context, String message, final ConfirmListener listener) {
        // Uses the same dialog class and resources as showTipsDialog; it differs only in the
        // button count of 2 passed below and in a listener that forwards the right button.
        SmallBaseNewTipsDialog dialog = new SmallBaseNewTipsDialog(context, R.style.DialogTheme);
        dialog.listener = new BaseNewTipsDialog.ButtonClickListener() {
            @Override
            public void onButtonClick(String button) {
                // Button identity comes from the strings "rightButton" and "leftButton" sent by
                // the dialog.
                if (button.equals("rightButton") && listener != null) {
                    // The left button has no branch here, so the caller hears nothing when it is
                    // pressed.
                    listener.onConfirm();
                }
            }
        };
        dialog.show();
        // Called after show(), as in the one-button form, with the same texts, colours and
        // drawables.
        dialog.configureButtons(2, message, "取消", context.getResources().getColor(R.color.dialog_cancel_color), context.getResources().getDrawable(R.drawable.btn_dahao_xiaoji), "确定", context.getResources().getColor(R.color.dialog_sure_color), context.getResources().getDrawable(R.drawable.btn_dahao_jiji));
    }

    /**
     * Returns the dialog so the caller can dismiss it; the left button calls the cancel listener
     * and the right button the confirm listener, either may be null.
     */
    public static Dialog showMiddleDialog(Context context, String message, final ConfirmListener confirmListener, final CancelListener cancelListener) {
        // The middle dialog variant, which takes both callbacks and an extra background drawable.
        MiddleBaseNewTipsDialog dialog = new MiddleBaseNewTipsDialog(context, R.style.DialogTheme);
        dialog.listener = new BaseNewTipsDialog.ButtonClickListener() {
            @Override
            public void onButtonClick(String button) {
                if (button.equals("rightButton") && confirmListener != null) {
                    confirmListener.onConfirm();
                }

                // These are two separate ifs, but a name matches at most one of them, so each
                // click runs at most one callback.
                if (button.equals("leftButton") && cancelListener != null) {
                    cancelListener.onCancel();
                }

            }
        };
        dialog.show();
        // The first argument here is a drawable resource rather than a button count.
        dialog.configure(R.drawable.common_putongxiaodupi, message, "取消", context.getResources().getColor(R.color.dialog_cancel_color), context.getResources().getDrawable(R.drawable.btn_dahao_xiaoji), "确定", context.getResources().getColor(R.color.dialog_sure_color), context.getResources().getDrawable(R.drawable.btn_dahao_jiji), context.getResources().getDrawable(R.drawable.common_nvtankuang));
        // Returned already showing, so the caller can dismiss it later; the listener stays
        // attached either way.
        return dialog;
    }

    /**
     * Shows an image with a message; only the right button reaches the listener.
     */
    public static void showImageDialog(Context context, String message, int imageRes, final ConfirmListener listener) {
        // Unlike the other helpers, this one sets the dialog's views directly rather than through
        // a configure method.
        MiddleNewTipsDialog dialog = new MiddleNewTipsDialog(context, R.style.DialogTheme);
        dialog.listener = new BaseNewTipsDialog.ButtonClickListener() {
            @Override
            public void onButtonClick(String button) {
                if (button.equals("rightButton") && listener != null) {
                    listener.onConfirm();
                }

            }
        };
        // Shown before its view fields are touched, the same order the other helpers keep for
        // their configure calls.
        dialog.show();
        Drawable background = context.getResources().getDrawable(R.drawable.common_tankuang);
        // 0 is View.VISIBLE, making the left button and its spacing show.
        dialog.leftBtn.setVisibility(0);
        dialog.middleSpace.setVisibility(0);
        // imageRes is a drawable resource id that goes straight into the image view.
        dialog.imageView.setImageResource(imageRes);
        dialog.messegeText.setText(message);
        // Nothing is returned, so the caller keeps no handle on this dialog.
        dialog.dialogLayout.setBackground(background);
    }

    /**
     * Not shown here; the caller receives the dialog and must show it. Entered text is forwarded
     * when a listener is given.
     */
    public static ShareAndLeaveMessageDialog showShareDialog(Context context, final TextListener listener) {
        // The share dialog is only built and wired here.
        ShareAndLeaveMessageDialog dialog = new ShareAndLeaveMessageDialog(context, R.style.DialogTheme);
        dialog.submitListener = new ShareAndLeaveMessageDialog.SubmitListener() {
            @Override
            public void onSubmit(String text) {
                // Submitted text is dropped when no listener was given.
                if (listener != null) {
                    listener.onTextEntered(text);
                }
            }
        };
        // An empty cancel listener is set, so a cancel does nothing beyond what the dialog itself
        // does.
        dialog.cancelListener = new ShareAndLeaveMessageDialog.CancelListener() {
            @Override
            public void onCancel() {}
        };
        return dialog;
    }

    /**
     * Called for the left button, and only by showMiddleDialog.
     */
    public interface CancelListener {
        void onCancel();
    }

    /**
     * Called for the right button by every helper that takes one.
     */
    public interface ConfirmListener {
        void onConfirm();
    }

    /**
     * Receives the text submitted in the share dialog.
     */
    public interface TextListener {
        void onTextEntered(String text);
    }
}
