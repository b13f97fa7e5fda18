/*
 * Carries one boolean availability flag, set in the constructor.
 */
package com.ralrelio.xiaodupi.model.event;

public class NetworkStateChageEvent {
    public NetworkStateChageEvent(boolean isNetworkAvaliable) {
        this.isNetworkAvaliable = isNetworkAvaliable;
    }

    public boolean isNetworkAvaliable;
}
