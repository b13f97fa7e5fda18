/*
 * Update module service registered with ARouter. checkUpdate is delegated to UpdateHelper, so its
 * once-per-process guard applies; init does nothing.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.ralrelio.xiaodupi.api.update.IModuleUpdateService;

@Route(path = "/moduleXdpAndroid/UpdateService")
public class UpdateServiceImpl implements IModuleUpdateService {
    @Override
    public final void checkUpdate(Activity activity) {
        UpdateHelper.checkUpdate(activity);
    }

    @Override
    public void init(Context context) {
    }
}
