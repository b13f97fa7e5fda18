/*
 * One call that takes a context and the URL string; the implementation decides how to open it.
 */
package com.ralrelio.xiaodupi.api.xdpUrl;

import android.content.Context;

import com.alibaba.android.arouter.facade.template.IProvider;

/**
 * Opens an in-app or web URL, reached through ARouter ("/moduleXdpAndroid/XdpUrlService").
 */
public interface IModuleXdpUrlService extends IProvider {
    void openUrl(Context context, String url);
}
