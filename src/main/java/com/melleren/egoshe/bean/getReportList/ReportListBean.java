/*
 * One report option as parsed by Gson: an id and its text from "optionContent", both read-only
 * after parsing.
 */
package com.melleren.egoshe.bean.getReportList;

import com.google.gson.annotations.SerializedName;

/**
 * 举报选项
 */
public class ReportListBean {

    @SerializedName("id")
    private long id;
    @SerializedName("optionContent")
    private String optionContent;

    public long getId() {
        return id;
    }

    public String getOptionContent() {
        return optionContent;
    }
}
