/*
 * Mutable holder pairing a path string with a parameter string, both replaceable through setters
 * after construction.
 */
package com.ralrelio.xiaodupi.model.event;

public class SendSuccessEvent {

    /**
     * Shared constant kept apart from the instance field; this class never assigns it to path.
     */
    public static final String SAVE_CLOTH_PATH = "xdpProject/saveUserWardrobe";

    private String path;

    private String paramsStr;

    public SendSuccessEvent(String path, String paramsStr) {
        this.path = path;
        this.paramsStr = paramsStr;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getParamsStr() {
        return paramsStr;
    }

    public void setParamsStr(String paramsStr) {
        this.paramsStr = paramsStr;
    }
}
