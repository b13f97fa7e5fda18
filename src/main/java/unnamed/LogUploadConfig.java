/*
 * path has a default, so it needs to be set only to post elsewhere.
 */
package unnamed;

/**
 * Settings of the user-log upload: the API path that the log files of the asked-for days are
 * posted to.
 */
public final class LogUploadConfig {
    public String path = "xdpLog/uploadUserLog";
}
