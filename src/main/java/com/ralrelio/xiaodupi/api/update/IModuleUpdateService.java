/*
 * A single call that takes the activity the update check runs against; callers get the
 * implementation as an IProvider.
 */
package com.ralrelio.xiaodupi.api.update;

import android.app.Activity;

import com.alibaba.android.arouter.facade.template.IProvider;

/**
 * The update check, reached through ARouter ("/moduleXdpAndroid/UpdateService").
 */
public interface IModuleUpdateService extends IProvider {
    void checkUpdate(Activity activity);
}
