package com.ralrelio.share.pay.model.event;

/**
 * 购买成功事件
 */

public class DPPaySuccessEvent {
}
