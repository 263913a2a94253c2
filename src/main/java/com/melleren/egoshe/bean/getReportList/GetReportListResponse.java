/*
 * Holds the reply's list array as ReportListBean items; Gson leaves beans null when the list key
 * is missing.
 */
package com.melleren.egoshe.bean.getReportList;

import com.google.gson.annotations.SerializedName;

public class GetReportListResponse {
    @SerializedName("list")
    private ReportListBean[] beans;

    public ReportListBean[] getBeans() {
        return beans;
    }

    public void setBeans(ReportListBean[] beans) {
        this.beans = beans;
    }
}
