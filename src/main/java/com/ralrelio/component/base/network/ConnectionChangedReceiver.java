/*
 * Reacts to connectivity broadcasts: when the device reports a connection but the shared
 * NetworkState instance still records none, it starts HttpCacheManager; otherwise it only
 * refreshes the recorded connection state.
 */
package com.ralrelio.component.base.network;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import unnamed.HttpCacheManager;
import unnamed.NetworkState;

/**
 * 网络变化
 */
public class ConnectionChangedReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        if (NetworkState.isNetworkConnected(context) && !NetworkState.INSTANCE.connected) {
            HttpCacheManager.getInstance().start(context);
        } else {
            NetworkState.INSTANCE.updateConnectionState(context);
        }

    }
}
