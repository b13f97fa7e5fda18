/*
 * A ProgressDialog that displays a loading image, animated either as a frame animation or as a
 * continuous rotation. showLoading creates the dialog, shows it, swaps in a custom layout and
 * starts the chosen animation. dismiss() acts only while the host activity is alive.
 */
package unnamed;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;

public final class LoadingDialog extends ProgressDialog {
    /**
     * Static, so it is shared by every instance. Each showLoading call overwrites it with its own
     * useAnimation value, and enableAnimation sets it to true for all.
     */
    private static boolean animationEnabled = false;
    /**
     * Set only when the context is an Activity. Otherwise it stays null and dismiss() never closes
     * the dialog.
     */
    private Activity activity = null;

    public LoadingDialog(Context context, int theme) {
        super(context, theme);
        if (context instanceof Activity) {
            activity = (Activity) context;
        }
    }

    public static void enableAnimation() {
        animationEnabled = true;
    }

    @Override
    public final void dismiss() {
        try {
            // Dismisses only when the activity exists, is not finishing and the dialog is showing.
            // An IllegalStateException from the window is printed instead of thrown.
            if ((activity != null) && !activity.isFinishing() && isShowing()) {
                super.dismiss();
            }
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }

    }

    public static LoadingDialog showLoading(Context context, CharSequence title, CharSequence message, boolean useAnimation) {
        // Defaults canCancel to false, so back presses cannot cancel the dialog.
        return showLoading(context, title, message, useAnimation, false);
    }

    public static LoadingDialog showLoading(Context context, CharSequence title, CharSequence message,
                                     boolean useAnimation, boolean canCancel) {

         LoadingDialog dialog = new LoadingDialog(context, R.style.base_CustomDialog);
         animationEnabled = useAnimation;

         dialog.setTitle(title);
         dialog.setMessage(message);


         dialog.setIndeterminate(true);
         dialog.setCancelable(canCancel);
         dialog.setOnCancelListener((OnCancelListener) null);

        // show() must come before setContentView, because the dialog content is created on show.
        // The custom layout then replaces ProgressDialog's default one, and findViewById below
        // depends on it.
        dialog.show();
         dialog.setContentView(R.layout.base_my_customer_progress_dialog);

         ImageView imageView = (ImageView) dialog.findViewById(R.id.loading_image_view);
         if (animationEnabled) {
             imageView.setBackgroundResource(R.drawable.animation_loading_view);
             AnimationDrawable animationDrawable = (AnimationDrawable) imageView.getBackground();

             animationDrawable.start();
         } else {
             imageView.setBackgroundResource(R.drawable.common_loading_img);
             // Rotates 0 to 360 degrees about the image centre over 1000 ms with linear timing and
             // a repeat count of -1, which means infinite: one full turn per second without end.
             RotateAnimation rotateAnimation = new RotateAnimation(0.0F, 360.0F,
                     Animation.RELATIVE_TO_SELF, 0.5F, Animation.RELATIVE_TO_SELF, 0.5F);

             rotateAnimation.setDuration(1000L);
             rotateAnimation.setInterpolator(new LinearInterpolator());
             rotateAnimation.setRepeatCount(-1);
             imageView.startAnimation(rotateAnimation);
         }

         return dialog;

     }
}
