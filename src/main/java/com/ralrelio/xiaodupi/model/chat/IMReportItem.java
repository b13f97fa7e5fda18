/*
 * Report payload that ties a report category to an item id and exposes both as strings through
 * Reportable.
 */
package com.ralrelio.xiaodupi.model.chat;

import com.ralrelio.component.base.model.IModel;

import unnamed.Reportable;

public class IMReportItem extends IModel implements Reportable {
    public enum IMReportType {
        GO_CHAT("go_chat"),
        DISCUSSION("discussion"),
        UNKNOWN("unknown");
        private String value;
        private IMReportType(String value) {
            this.value = value;
        }
        /**
         * Returns the lowercase value, e.g. DISCUSSION gives "discussion", which getReportType
         * passes on as the report type.
         */
        @Override
        public final String toString() {
            return value;
        }
    }

    private IMReportType reportType;
    private String itemId;
    public IMReportItem(IMReportType reportType,String itemId){
        this.reportType = reportType;
        this.itemId = itemId;
    }

    public String getItemId(){
        return itemId;
    }

    public String getIMReportType(){
        return this.reportType.toString();
    }

    @Override
    public String getReportType() {
        return getIMReportType();
    }

    @Override
    public String getReportId() {
        return getItemId();
    }
}
