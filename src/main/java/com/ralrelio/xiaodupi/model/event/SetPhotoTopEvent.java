package com.ralrelio.xiaodupi.model.event;

//用来告诉照片的view，已经滑到头部了
public class SetPhotoTopEvent {
}
