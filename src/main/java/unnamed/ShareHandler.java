/*
 * Base for platform share handlers. The constructor holds the context weakly and registers the
 * handler with ActivityObserverRegistry as a DestroyObserver; subclasses implement share,
 * onShareStart and isInstalled. onShareParamsReady records the share type, and onShareFinished
 * later reports it to the complete listener on success and notifies the close listener once.
 * parseGender maps gender values to "male" or "female".
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;

import java.lang.ref.WeakReference;
import java.util.Map;

public abstract class ShareHandler implements DestroyObserver {
    /**
     * Weak references let the handler outlive the activity and context without keeping them in
     * memory.
     */
    protected WeakReference<Activity> activityRef;
    protected WeakReference<Context> contextRef;
    protected ShareType shareType;
    public ShareEventListener eventListener;
    public ShareCompleteListener completeListener;
    public ShareCloseListener closeListener;

    public abstract void share();

    public abstract void onShareStart();

    public abstract boolean isInstalled();


    public interface ShareEventListener {
        void onEvent(LoginPlatform loginPlatform, String s, Map map);

        void onDismiss();
    }

    public interface ShareCompleteListener {
        void onComplete(ShareType shareType);
    }

    public interface ShareCloseListener {
        void onClose(boolean z);
    }

    public static final class ShareTypes {
        public static final int TYPE_1 = 1;
        public static final int TYPE_2 = 2;
        public static final int TYPE_3 = 3;
        public static final int TYPE_4 = 4;
        public static final int TYPE_5 = 5;
        private static final int[] TYPES = {TYPE_1, TYPE_2, TYPE_3, TYPE_4, TYPE_5};
        /**
         * FAILED and NETWORK_ERROR share the values of TYPE_1 and TYPE_2, so they cannot be told
         * apart by number.
         */
        public static final int FAILED = TYPE_1;
        public static final int NETWORK_ERROR = TYPE_2;

        protected ShareTypes() {
        }
    }

    public ShareHandler(Context context) {
        this.contextRef = new WeakReference<>(context);
        ActivityObserverRegistry.getInstance().registerObserver(context, this);
    }

    public void setActivity(Activity activity) {
        this.activityRef = new WeakReference<>(activity);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
    }

    public void onShareParamsReady(String str, String str2, String str3, int i, String str4, ShareType shareType2,
                                   Bitmap bitmap) {
        // onShareFinished calls toString on shareType, so this must run before it or finishing
        // throws a NullPointerException.
        this.shareType = shareType2;
    }

    protected static String parseGender(Object obj) {
        String str = "";
        if (obj instanceof String) {
            if (obj.equals("m") || obj.equals("男")) {
                str = "male";
            } else if (obj.equals("f") || obj.equals("女")) {
                str = "female";
            }
        } else if (obj instanceof Number) {
            // Only 1 maps to male; any other number, such as 0 or 2, gives female, while unmatched
            // strings and other types give an empty string.
            str = ((Number) obj).intValue() == 1 ? "male" : "female";
        }
        return str;
    }

    protected final void notifyDismiss() {
        if (this.eventListener != null) {
            this.eventListener.onDismiss();
        }
    }

    public void onShareFinished(boolean z) {
        AppLogger.info("分享结束回调~~~~~~ shareType is " + this.shareType.toString());
        if (z && this.completeListener != null) {
            this.completeListener.onComplete(this.shareType);
        }
        if (this.closeListener != null) {
            this.closeListener.onClose(z);
            // Cleared after firing so the close listener runs at most once per assignment.
            this.closeListener = null;
        }
    }

    public final void onShareUnavailable(LoginPlatform loginPlatform) {
        ToastUtils toastUtils = ToastUtils.INSTANCE;
        this.contextRef.get();
        toastUtils.show("未安装" + loginPlatform.getDisplayName() + "客户端或不支持授权登陆，请使用其他登陆方式吧~");
    }
}
