/*
 * URL service registered with ARouter that passes each URL to UrlRouter.openUrl with no source;
 * init does nothing.
 */
package unnamed;

import android.content.Context;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.ralrelio.xiaodupi.api.xdpUrl.IModuleXdpUrlService;

@Route(path = "/moduleXdpAndroid/XdpUrlService")
public class XdpUrlServiceImpl implements IModuleXdpUrlService {

    @Override
    public void init(Context context) {
    }

    @Override
    public final void openUrl(Context context, String url) {
        UrlRouter.openUrl(context, url, null);
    }
}
