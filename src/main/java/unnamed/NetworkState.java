/*
 * Checks connectivity through static helpers and keeps the last result in the singleton's
 * connected flag. updateConnectionState refreshes that flag and posts it on the default EventBus,
 * so subscribers learn of each update even when the value is unchanged.
 */
package unnamed;

import de.greenrobot.event.EventBus;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.ralrelio.component.base.model.event.NetworkStateChageEvent;

import java.io.IOException;

public enum NetworkState {
    INSTANCE;
    
    public boolean connected;

    /**
     * Runs an external ping process and blocks until it exits, so it must not run on the main
     * thread. A zero exit status means a reply arrived. A failure to start the process or an
     * interruption counts as false.
     */
    public static boolean isPingSuccessful() {
        try {
            if (Runtime.getRuntime().exec("ping -c 1 -w 100 " + "www.baidu.com").waitFor() == 0) {
                return true;
            }
        } catch (InterruptedException e) {
            e.printStackTrace();
        } catch (IOException e2) {
            e2.printStackTrace();
        }
        return false;
    }

    public static boolean isNetworkConnected(Context context) {
        // Returns false if there is no connectivity service or no active network. A network that
        // is still connecting counts as connected.
        ConnectivityManager manager = (ConnectivityManager) context.getApplicationContext().getSystemService("connectivity");
        if (manager == null) {
            return false;
        }
        NetworkInfo netInfo = manager.getActiveNetworkInfo();
        return netInfo != null && netInfo.isConnectedOrConnecting();
    }

    public final void updateConnectionState(Context context) {
        this.connected = isNetworkConnected(context);
        EventBus.getDefault().post(new NetworkStateChageEvent(this.connected));
    }

    public static boolean isWifiAvailable(Context context) {
        if (context != null) {
            ConnectivityManager mConnectivityManager = (ConnectivityManager) context.getApplicationContext().getSystemService("connectivity");
            NetworkInfo mNetworkInfo = mConnectivityManager.getActiveNetworkInfo();
            // Type 1 is ConnectivityManager.TYPE_WIFI, so only an active Wi-Fi network can return
            // true.
            if (mNetworkInfo != null && mNetworkInfo.getType() == 1) {
                return mNetworkInfo.isAvailable();
            }
        }
        return false;
    }
}
