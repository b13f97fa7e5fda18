package ly.count.android.api.model;

/**
 * crash信息，封装
 */
public class CrashObject {

    // user info
    public String device; // 型号
    public String manufacture; //制造商
    public String os; //操作系统
    public String os_version; //版本
    public String orientation; //设备方向
    public String channel; //渠道号
    public String resolution; //分辨率
    public String bat_current; //电池电量
    public String ram_total; //RAM总大小
    public String ram_current; //RAM可用大小
    public String disk_total; //SDCard总大小
    public String disk_current; //SDCard可用大小
    public String cpu; //CPU型号
    public String root; //是否root
    public String background; //是否存活
    public String app_version; //软件版本
    public int online; //当前是否有网
    public String user_id;
    // crash info
    public String crash_md5; //崩溃手机md5
    public String crash_reason; //崩溃原因
    public String crash_name; //crash名称
    public String crash_stack; //crash栈信息
    public boolean is_debug=false; //是否调试
    public String crash_time; //崩溃时间


    /**
     * Maps a text flag to 1 or 0 for the int-typed report fields.
     */
    public static int StringToBooleanInt(String value)
    {
        // Only exact lowercase "true" gives 1. Null, "TRUE" or " true" all give 0.
        return value!=null&&value.equals("true")?1:0;
    }


}
