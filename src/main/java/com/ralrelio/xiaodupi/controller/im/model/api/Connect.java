/*
 * Builds the JSON handshake payload for the connect request. It gathers the session cookie, app
 * version, channel, device and OS details, carrier, network type and screen resolution into one
 * Connect object. It then signs every other field together with appCode into token, and serializes
 * the result through JsonConverter using the SerializedName keys.
 */
package com.ralrelio.xiaodupi.controller.im.model.api;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.util.Log;

import java.lang.reflect.Field;
import java.util.Map;
import java.util.TreeMap;

import unnamed.ChannelUtil;
import unnamed.CookieSync;
import unnamed.DeviceIdProvider;
import unnamed.EventCleaner;
import unnamed.AppUtils;
import unnamed.JsonConverter;
import unnamed.StringUtils;
import com.google.gson.annotations.SerializedName;

public class Connect {
    /**
     * Holds the session cookie copied in by getConnectReqPayload. It sorts first in the signature
     * map because uppercase names order before lowercase ones.
     */
    @SerializedName("XDPWS") private String XDPWS;
    /**
     * The empty-string defaults keep each of these fields non-null during signing if nothing is
     * assigned to them.
     */
    @SerializedName("app_version") private String appVersion = "";
    @SerializedName("system_type") private String systemType = "";
    @SerializedName("channel_type") private String channelType = "";
    @SerializedName("device_name") private String deviceName = "";
    @SerializedName("device_id") private String deviceId;
    /**
     * Excluded from the signature input, because the token is the signature itself.
     */
    @SerializedName("token") private String token;
    @SerializedName("timestamp") private String timestamp;
    @SerializedName("network") private String network = "";
    @SerializedName("system_version") private String system_version = "";
    @SerializedName("carrier") private String carrier = "";
    @SerializedName("resolution") private String resolution = "";

    public Connect() {
    }

    public static String getConnectReqPayload(Context context, String appCode) {
        Connect connect = new Connect();
        connect.XDPWS = CookieSync.getSessionCookie(context);
        try {
            // The version name is read from the application package. If the package lookup throws,
            // the exception is caught and appVersion keeps its empty default.
            connect.appVersion = context.getApplicationContext()
                .getPackageManager()
                .getPackageInfo(context.getApplicationContext().getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        connect.systemType = "android";
        connect.channelType = ChannelUtil.getChannel(context.getApplicationContext());
        connect.deviceName = Build.MANUFACTURER + " " + Build.MODEL;
        connect.deviceId = DeviceIdProvider.getDeviceId(context.getApplicationContext());
        // Unix seconds, from integer division of milliseconds. For example, 12345678 ms becomes
        // "12345".
        connect.timestamp = String.valueOf(System.currentTimeMillis() / 1000);

        connect.system_version = Build.VERSION.RELEASE;


        String carrier = "";
        // No telephony service, or a null or empty operator name, both leave carrier as the empty
        // string. The log line is written only when the shared config is enabled.
        TelephonyManager manager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        if (manager != null) {
            carrier = manager.getNetworkOperatorName();
        }

        if (carrier == null || carrier.length() == 0){
            carrier = "";
            if (EventCleaner.Holder.config.isEnabled()) {
                Log.i("Countly", "No carrier found");
            }
        }
        connect.carrier = carrier;

        connect.network = AppUtils.getNetworkType(context);

        connect.resolution = AppUtils.getResolution(context);

        // Every field except the token itself, sorted by field name, feeds the signature
        Field[] fields = connect.getClass().getDeclaredFields();
        // TreeMap keeps keys in natural String order. Here that is XDPWS, appVersion, carrier,
        // channelType, deviceId, deviceName, network, resolution, systemType, system_version,
        // timestamp. systemType precedes system_version because 'T' sorts before '_'.
        Map<String, String> map = new TreeMap<String, String>();
        try {
            for (Field field : fields) {
                // The fields are private, so reflection has to unlock them before reading.
                field.setAccessible(true);
                if (!"token".equals(field.getName())) {
                    map.put(field.getName(), field.get(connect).toString());
                }
            }
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }

        StringBuilder stringBuilder = new StringBuilder();
        // The values are concatenated without separators, in sorted key order. appCode is then
        // appended and the whole string is passed to StringUtils.sign.
        for (String string : map.keySet()) {
            stringBuilder.append(map.get(string));
        }
        stringBuilder.append(appCode);
        // The token is set last so the signature is present before serialization, even though it
        // was left out of its own input.
        connect.token = StringUtils.sign(stringBuilder.toString());
        return JsonConverter.Holder.INSTANCE.toJson(connect);

    }
}
