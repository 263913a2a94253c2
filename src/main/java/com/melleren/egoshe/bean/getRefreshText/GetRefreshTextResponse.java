/*
 * Wraps the pull-down text reply: the JSON key info holds a single GetRefreshTextBean, which is
 * read through getBean.
 */
package com.melleren.egoshe.bean.getRefreshText;

import com.google.gson.annotations.SerializedName;

/**
 * 获取下拉文字
 */

public class GetRefreshTextResponse {
    @SerializedName("info")
    private GetRefreshTextBean bean;

    public GetRefreshTextBean getBean() {
        return bean;
    }

    public void setBean(GetRefreshTextBean bean) {
        this.bean = bean;
    }
}
