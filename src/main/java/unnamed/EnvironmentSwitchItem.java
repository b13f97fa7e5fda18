/*
 * A debug tool item that opens a single-choice dialog of backend environments. The dialog
 * pre-checks the index saved under the "NowEnvironment" preference, and EnvironmentSwitchListener
 * handles the choice the user makes.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Build;
import android.view.View;

import com.ralrelio.xiaodupi.controller.SampleApplicationLike;

public final class EnvironmentSwitchItem extends ActivityToolItem {
    /**
     * A shared holder. The dialog itself is opened through the static method.
     */
    public static final EnvironmentSwitcher instance = new EnvironmentSwitcher((byte) 0);

    public final void onClick(View view, ToolPanel toolPanel) {
        Intrinsics.checkNotNullParameter(view, "view");
        Intrinsics.checkNotNullParameter(toolPanel, "toolPanel");
        // Static call, so the instance above is not needed to show the dialog.
        EnvironmentSwitcher.showEnvironmentDialog();
    }

    public static final class EnvironmentSwitcher {
        private EnvironmentSwitcher() {
        }

        public EnvironmentSwitcher(byte b) {
            this();
        }

        public static void showEnvironmentDialog() {
            int dialogTheme;
            // The position of each label in this array is the environment index that gets stored
            // and applied.
            String[] strArr = {"测试环境1,test1.example", "测试环境2,test2.example", "小明电脑,workstation.example", "线上环境", "李雷", "hm", "王芳", "浩然", "支付环境"};
            // With the default of -1 when nothing is saved yet, setSingleChoiceItems shows no item
            // as checked.
            Object obj = PreferenceUtils.get(SampleApplicationLike.getAppContext(), "NowEnvironment", -1);
            if (obj == null) {
                Intrinsics.throwNpe();
            }
            int intValue = ((Number) obj).intValue();
            LoadingDialogManager loadingDialogManager = LoadingDialogManager.getInstance();
            Intrinsics.checkNotNullExpressionValue(loadingDialogManager, "LoadingDialogManager.getInstance()");
            // The dialog's context is the activity held by LoadingDialogManager, not the
            // ActivityTracker one that other tool items use.
            Context activity = (Context) loadingDialogManager.currentActivity;
            // On Lollipop and later the Material light alert theme is used; older devices get the
            // Holo light theme.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                dialogTheme = android.R.style.Theme_Material_Light_Dialog_Alert;
            } else {
                dialogTheme = AlertDialog.THEME_HOLO_LIGHT;
            }
            AlertDialog.Builder builder = new AlertDialog.Builder(activity, dialogTheme);
            builder.setTitle((CharSequence) "切换环境");
            // Tapping an item hands its index straight to the shared listener.
            builder.setSingleChoiceItems((CharSequence[]) strArr, intValue, (DialogInterface.OnClickListener) EnvironmentSwitchListener.instance);
            builder.show();
        }
    }
}
