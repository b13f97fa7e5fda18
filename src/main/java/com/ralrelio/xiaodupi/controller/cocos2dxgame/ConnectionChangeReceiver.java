/*
 * Turns each connectivity broadcast into a 1 or a 0 for DPGameManager.notifyNetworkChange. It
 * sends on every broadcast, even when the state has not changed.
 */
package com.ralrelio.xiaodupi.controller.cocos2dxgame;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Tells the running game when the network comes or goes (status 1 connected, 0 not); registered
 * by DPGameManager.registerReceiver.
 */
public class ConnectionChangeReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing service and no active network both count as disconnected.
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        DPGameManager.notifyNetworkChange(info != null && info.isConnected() ? 1 : 0);
    }
}
