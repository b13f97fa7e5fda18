/*
 * Read-only holder for an upload's begin date, end date and id. Gson fills it from the snake_case
 * JSON keys named in SerializedName, and it offers getters but no setters.
 */
package com.ralrelio.dp_statistic.model;

import com.google.gson.annotations.SerializedName;

public class UploadUserLog {

    @SerializedName(value = "begin_date")
    private String beginDate;
    @SerializedName(value = "end_date")
    private String endDate;
    @SerializedName(value = "upload_id")
    private String uploadId;

    public String getBeginDate() {
        return beginDate;
    }

    public String getEndDate() {
        return endDate;
    }

    public String getUploadId() {
        return uploadId;
    }
}
