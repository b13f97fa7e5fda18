/*
 * Runs runtime permission requests through AndPermission. Builder.permissions gathers unique
 * permission names and callers set callbacks on the public fields; request() freezes them into a
 * PermissionRequest, starts the request with ForceDenyHandler as the fallback rationale, and hands
 * the denied or granted name list to the matching callback. Static helpers check whether
 * notifications are enabled and show a one-button alert dialog.
 */
package unnamed;

import com.yanzhenjie.permission.Action;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.Rationale;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Build;
import android.support.v4.app.NotificationManagerCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * Immutable snapshot of a Builder's permissions and callbacks, run through AndPermission.
 */
public class PermissionRequest {
    private static final String TAG = PermissionRequest.class.getSimpleName();
    private Context context;
    private String[] permissions;
    private Rationale<List<String>> rationaleCallback;
    PermissionCallback denyCallback;
    PermissionCallback grantCallback;

    PermissionRequest(Builder builder, byte b) {
        this(builder);
    }

    private PermissionRequest(Builder builder) {
        this.context = builder.context;
        // permissionList stays null until permissions() is called, so request() needs at least one
        // permissions() call first.
        this.permissions = builder.permissionList.toArray(new String[builder.permissionList.size()]);
        this.rationaleCallback = builder.rationale;
        this.denyCallback = builder.denyCallback;
        this.grantCallback = builder.grantCallback;
        // The same two callbacks under the other names that callers set.
        if (this.grantCallback == null) {
            // Precedence is grantCallback, then grantedCallback, then onGranted; with only
            // onGranted set, it becomes the grant callback.
            this.grantCallback = builder.grantedCallback != null ? builder.grantedCallback : builder.onGranted;
        }
        if (this.denyCallback == null) {
            this.denyCallback = builder.deniedCallback != null ? builder.deniedCallback : builder.onDenied;
        }
    }

    public static Builder builder(Context context) {
        return new Builder(context);
    }

    /**
     * Reports whether the user allows this app's notifications, which is separate from the runtime
     * permissions requested here.
     */
    public static boolean isNotificationEnabled(Context context) {
        return NotificationManagerCompat.from(context).areNotificationsEnabled();
    }

    public static final class Builder {
        Context context;
        List<String> permissionList;
        public Rationale<List<String>> rationale;
        public PermissionCallback denyCallback;
        public PermissionCallback grantCallback;
        public PermissionCallback grantedCallback, onGranted;
        public PermissionCallback deniedCallback, onDenied;

        public Builder(Context context) {
            this.context = context;
        }

        /**
         * Keeps first-seen order and skips repeats across calls: permissions(A, B) then
         * permissions(B, C) gives [A, B, C].
         */
        public final Builder permissions(String... strArr) {
            if (this.permissionList == null) {
                this.permissionList = new ArrayList<>();
            }
            for (String str : strArr) {
                if (!this.permissionList.contains(str)) {
                    this.permissionList.add(str);
                }
            }
            return this;
        }

        public final void request() {
            // The snapshot is taken now, so fields changed on the Builder afterwards do not affect
            // this request.
            final PermissionRequest permissionRequest = new PermissionRequest(this, (byte) 0);
            AndPermission.with(permissionRequest.context).runtime().permission(permissionRequest.permissions).rationale(permissionRequest.rationaleCallback != null ? permissionRequest.rationaleCallback : new ForceDenyHandler()).onDenied(new Action() {
                @Override
                public final void onAction(Object obj) {
                    List list = (List) obj;
                    if (permissionRequest.denyCallback != null) {
                        permissionRequest.denyCallback.onPermissionDenied(list);
                    }
                }
            }).onGranted(new Action() {
                @Override
                public final void onAction(Object obj) {
                    List list = (List) obj;
                    if (permissionRequest.grantCallback != null) {
                        // The granted list enters through onPermissionDenied; PermissionCallback's
                        // defaults forward that to onResult and then onPermissionGranted unless
                        // the implementer overrides an earlier step.
                        permissionRequest.grantCallback.onPermissionDenied(list);
                    }
                }
            }).start();
        }
    }

    public static void showDialog(Context context, String message, DialogInterface.OnClickListener onClickListener) {
        // From Lollipop the Material light alert theme is used, otherwise the Holo light one; the
        // title and the single positive button label are fixed.
        new AlertDialog.Builder(context, Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP ? android.R.style.Theme_Material_Light_Dialog_Alert : AlertDialog.THEME_HOLO_LIGHT).setTitle("重要提示").setMessage(message).setPositiveButton("确定", onClickListener).create().show();
    }
}
