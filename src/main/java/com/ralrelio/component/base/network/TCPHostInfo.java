/*
 * Holds the host, port, key and TLS flag for a long-lived connection and lets them travel through
 * a Parcel. The public constructor always sets tls to true, while the private no-argument one is
 * used by CREATOR to rebuild an instance field by field.
 */
package com.ralrelio.component.base.network;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 长连接HostInfo
 */
public class TCPHostInfo implements Parcelable {

    private TCPHostInfo() {
    }

    public TCPHostInfo(String url, String domain, int port, String appKey) {
        this.url = url;
        this.domain = domain;
        this.port = port;
        this.tls = true;
        this.appKey = appKey;
    }

    public String url;
    public String domain;
    public boolean tls;
    public String appKey;
    public int port;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        // Parcel fields are positional, so this write order (url, tls, appKey, port, domain) must
        // match the read order in createFromParcel; reordering either side shifts every later
        // field.
        out.writeString(url);
        // The boolean travels as an int, 1 for true and 0 for false; on reading, any value other
        // than 1 becomes false.
        out.writeInt(tls ? 1 : 0);
        out.writeString(appKey);
        out.writeInt(port);
        out.writeString(domain);
    }

    public static final Parcelable.Creator<TCPHostInfo> CREATOR = new Parcelable.Creator() {

        @Override
        public Object createFromParcel(Parcel in) {
            TCPHostInfo tcpHostInfo = new TCPHostInfo();
            tcpHostInfo.url = in.readString();
            tcpHostInfo.tls = in.readInt() == 1;
            tcpHostInfo.appKey = in.readString();
            tcpHostInfo.port = in.readInt();
            tcpHostInfo.domain = in.readString();
            return tcpHostInfo;
        }

        @Override
        public Object[] newArray(int size) {
            return new TCPHostInfo[size];
        }
    };

    @Override
    public String toString() {
        return "TCPHostInfo{" +
                "url='" + url + '\'' +
                ", domain='" + domain + '\'' +
                ", isTLS=" + tls +
                ", appKey='" + appKey + '\'' +
                ", port=" + port +
                '}';
    }
}
