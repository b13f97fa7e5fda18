/*
 * Holds the data for one crash report. Public string fields describe the device, app, crash and
 * resource readings, alongside an int online field and a boolean debug flag. A static helper turns
 * a string into 1 or 0.
 */
package com.ralrelio.dp_statistic.model;

public class CrashObject {

    /**
     * user_id :
     * device :
     * os :
     * os_version :
     * resolution :
     * manufacture :
     * app_version :
     * background :
     * watch_key :
     * crash_md5 :
     * crash_name :
     * crash_reason :
     * crash_type :
     * crash_time :
     * crash_stack:
     * ram_current :
     * ram_total :
     * disk_current:
     * disk_total:
     * bat_current:
     * orientation :
     * root:
     * channel:
     * cpu:
     * online:
     * is_debug:
     */

    public String user_id;
    public String device;
    public String os;
    public String os_version;
    public String resolution;
    public String manufacture;
    public String app_version;
    public String background;
    public String watch_key;

    public String crash_md5;
    public String crash_name;
    public String crash_reason;
    public String crash_type;
    public String crash_time;
    public String crash_stack;
    public String ram_current;
    public String ram_total;
    public String disk_current;
    public String disk_total;
    public String bat_current;
    public String orientation;
    public String root;
    public String channel;
    public String cpu;
    public int online;
    public boolean is_debug;  //debug模式


    /**
     * Only the exact, case-sensitive string "true" gives 1. Null, "TRUE", "1" and every other
     * value give 0.
     */
    public static int StringToBooleanInt(String stringValue) {
        int result = 0;
        if (stringValue != null) {
            if (stringValue.equals("true")) {
                result = 1;
            } else {
                result = 0;
            }
        }
        return result;
    }
}
