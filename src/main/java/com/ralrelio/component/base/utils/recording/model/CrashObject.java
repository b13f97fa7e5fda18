/*
 * Plain data holder for one crash report, with device, OS, app and resource readings as public
 * fields, plus a helper that turns the string "true" into 1 and anything else into 0.
 */
package com.ralrelio.component.base.utils.recording.model;

public class CrashObject {
    public String device;
    public String manufacture;
    public String resolution;
    public String crash_name;
    public String crash_reason;
    public String crash_stack;
    public String crash_time;
    public String crash_md5;
    public String os;
    public String os_version;
    public String user_id;
    public String channel;
    public boolean is_debug;
    public String root;
    public String app_version;
    public String background;
    public int online;
    public String orientation;
    public String cpu;
    public String ram_total;
    public String ram_current;
    public String disk_total;
    public String disk_current;
    public String bat_current;


    /**
     * The comparison is case-sensitive: "true" gives 1, while "True", "yes" or null give 0.
     */
    public static int StringToBooleanInt(String string) {
        return (string != null && string.equals("true")) ? 1 : 0;
    }
}
