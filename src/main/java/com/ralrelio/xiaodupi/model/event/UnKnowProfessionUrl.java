package com.ralrelio.xiaodupi.model.event;

//未知道未处理的职业address
public class UnKnowProfessionUrl {
}
