package com.ralrelio.xiaodupi.model.event;

//发送语音消息的EventBus
public class SendVoiceMessageEvent {
}
