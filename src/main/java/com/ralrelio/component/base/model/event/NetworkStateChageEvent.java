/*
 * Event carrying one flag, set at construction, for whether the network is available.
 */
package com.ralrelio.component.base.model.event;

public class NetworkStateChageEvent {
    public boolean isNetworkAvaliable;

    public NetworkStateChageEvent(boolean isAvaliable) {
        this.isNetworkAvaliable = isAvaliable;
    }
}
