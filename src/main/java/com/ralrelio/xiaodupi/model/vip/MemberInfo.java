package com.ralrelio.xiaodupi.model.vip;

import unnamed.JsonField;

/**
 * The membership bought, as the pay result reports it: how long it lasts, in seconds.
 */
public class MemberInfo {
    @JsonField(name = "duration")
    public String duration;
}
