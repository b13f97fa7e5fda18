/*
 * Holds one TCP endpoint description (url, domain, port, TLS switch and app key) and carries it
 * across processes as a Parcelable. Named constants supply preset debug and release values for
 * building instances. writeToParcel and readFromParcel share one fixed field order. CREATOR
 * rebuilds an object from a Parcel through the private no-argument constructor.
 */
package com.ralrelio.xiaodupi.controller.im.model;

import android.os.Parcel;
import android.os.Parcelable;

public class TCPHostInfo
  implements Parcelable
{
  /**
   * These preset endpoint values are plain constants, and the class itself never reads them; they
   * matter only when a caller passes them to the public constructor.
   */
  public static final String DEBUG_HCX_DOMAIN = "192.168.1.104";
  public static final int DEBUG_HCX_PORT = 4321;
  public static final String DEBUG_HCX_URL = "api.dev.example";
  public static final String DEBUG_TEST1_URL = "192.168.1.32";
  public static final String DEBUG_TEST3_DOMAIN = "192.168.1.32";
  public static final int DEBUG_TEST3_PORT = 4567;
  public static final String DEBUG_TEST3_URL = "192.168.1.32";
  public static final String DEBUG_TEST_APP_KEY = "YOUR_DEBUG_APP_KEY";
  public static final String DEBUG_TEST_DOMAIN = "192.168.1.32";
  public static final int DEBUG_TEST_PORT = 4321;
  public static final String DEBUG_ZXY_DOMAIN = "192.168.1.215";
  public static final int DEBUG_ZXY_PORT = 4321;
  public static final String DEBUG_ZXY_URL = "192.168.1.215";
  public static final String RELEASE_APP_KEY = "YOUR_RELEASE_APP_KEY";
  public static final String RELEASE_DOMAIN = "api.release.example";
  public static final int RELEASE_PORT = 8080;
  public static final String RELEASE_URL = "api.release.example";
  public static final Parcelable.Creator<TCPHostInfo> CREATOR = new Parcelable.Creator<TCPHostInfo>()
  {
    public TCPHostInfo createFromParcel(Parcel parcel)
    {
      // Starts from the private empty constructor and then fills every field from the Parcel.
      TCPHostInfo hostInfo = new TCPHostInfo();
      hostInfo.readFromParcel(parcel);
      return hostInfo;
    }
    
    public TCPHostInfo[] newArray(int size)
    {
      return new TCPHostInfo[size];
    }
  };
  public String appKey;
  public String domain;
  public boolean isTLS;
  public int port;
  public String url;
  
  private TCPHostInfo() {}
  
  public TCPHostInfo(String url, String domain, int port, boolean isTLS, String appKey)
  {
    this.url = url;
    this.domain = domain;
    this.port = port;
    this.isTLS = isTLS;
    this.appKey = appKey;
  }
  
  public int describeContents()
  {
    return 0;
  }
  
  public void readFromParcel(Parcel parcel)
  {
    this.url = parcel.readString();
    // Only the exact value 1 reads back as true; writeToParcel stores true as 1 and false as 0.
    this.isTLS = parcel.readInt() == 1;
    this.appKey = parcel.readString();
    this.port = parcel.readInt();
    this.domain = parcel.readString();
  }
  
  public String toString()
  {
    return "TCPHostInfo{url='" + this.url + '\'' + ", domain='" + this.domain + '\'' + ", isTLS=" + this.isTLS + ", appKey='" + this.appKey + '\'' + ", port=" + this.port + '}';
  }
  
  /**
   * The field order url, isTLS, appKey, port, domain must match readFromParcel exactly, so a new
   * field has to be inserted at the same position in both methods.
   */
  public void writeToParcel(Parcel parcel, int flags)
  {
    parcel.writeString(this.url);
    parcel.writeInt(this.isTLS ? 1 : 0);
    parcel.writeString(this.appKey);
    parcel.writeInt(this.port);
    parcel.writeString(this.domain);
  }
}
