/*
 * Stateless class; its instances carry no data beyond their own type.
 */
package com.ralrelio.xiaodupi.model.event;

/**
 * 解析错误信息
 * */
public class AnalysisError {
    public AnalysisError() {
    }
}
