/*
 * Handles a selection from the environment dialog. It shows a toast for some indices, saves and
 * applies the chosen index, closes the dialog and broadcasts a logout event.
 */
package unnamed;

import de.greenrobot.event.EventBus;

import android.content.Context;
import android.content.DialogInterface;

import com.ralrelio.component.base.model.event.LogoutEvent;

final class EnvironmentSwitchListener implements DialogInterface.OnClickListener {
    public static final EnvironmentSwitchListener instance = new EnvironmentSwitchListener();

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        Context context = AppStartup.appContext;
        // Indices 4 and 5, and any index outside the listed cases, fall through to default and
        // show no toast. They are still stored and applied below.
        switch (i) {
            case 0:
                ToastUtils.INSTANCE.show("测试环境1");
                break;
            case 1:
                ToastUtils.INSTANCE.show("测试环境3");
                break;
            case 2:
                ToastUtils.INSTANCE.show("小明电脑");
                break;
            case 3:
                ToastUtils.INSTANCE.show("线上环境");
                break;
            case 6:
                ToastUtils.INSTANCE.show("我是王芳，请给我打call");
                break;
            case 7:
                ToastUtils.INSTANCE.show("我是刘浩然，请给我打call");
                break;
            case 8:
                ToastUtils.INSTANCE.show("支付环境");
                break;
            default:
                break;
        }
        // Store and apply the chosen environment, then log the user out
        PreferenceUtils.put(context, "NowEnvironment", Integer.valueOf(i));
        // Because the preference is written first, the next time the dialog opens it checks this
        // index.
        HostConfig.applyEnvironment(i);
        dialogInterface.dismiss();
        // Posting on the default EventBus lets any subscriber end the current session after the
        // switch.
        EventBus.getDefault().post(new LogoutEvent());
    }
}
