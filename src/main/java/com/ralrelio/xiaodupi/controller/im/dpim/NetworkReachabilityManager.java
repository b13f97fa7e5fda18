/*
 * Keeps one shared status in the Holder's instance. The receiver maps each broadcast to
 * NOT_REACHABLE, WIFI or MOBILE, and calls the listener only when that value differs from the last
 * one.
 */
package com.ralrelio.xiaodupi.controller.im.dpim;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Watches the network: its NetworkChangeReceiver, registered for connectivity broadcasts, keeps
 * status up to date and tells the listener each change.
 */
public final class NetworkReachabilityManager {

    public static final class Status {
        public static final int UNKNOWN = -1;
        public static final int NOT_REACHABLE = 0;
        public static final int WIFI = 1;
        public static final int MOBILE = 2;
    }

    public interface Listener {
        void onStatusChanged(int status);
    }

    /**
     * The instance is created by class loading when Holder is first used, so creating it needs no
     * locking.
     */
    public static final class Holder {
        public static final NetworkReachabilityManager instance = new NetworkReachabilityManager();
    }

    /**
     * Starts as UNKNOWN, so the first broadcast always reaches the listener.
     */
    public int status = Status.UNKNOWN;
    public Listener listener;
    public NetworkChangeReceiver networkReceiver;

    /**
     * An inner class, so each receiver writes the status of the manager it was created from.
     */
    public final class NetworkChangeReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
            int newStatus;
            if (info == null || !info.isConnected()) {
                newStatus = Status.NOT_REACHABLE;
            } else if (info.getType() == ConnectivityManager.TYPE_WIFI) {
                newStatus = Status.WIFI;
            } else {
                // Any connected network that is not Wi-Fi counts as MOBILE.
                newStatus = Status.MOBILE;
            }
            // Example: WIFI followed by WIFI again calls nothing, while WIFI followed by
            // NOT_REACHABLE calls onStatusChanged(0).
            if (newStatus != status) {
                status = newStatus;
                if (listener != null) {
                    listener.onStatusChanged(newStatus);
                }
            }
        }
    }
}
