/*
 * Carries the service terms text returned under the JSON key info.
 */
package com.melleren.egoshe.bean.getClause;

import com.google.gson.annotations.SerializedName;

/**
 * 获取服务条款返回数据
 */
public class GetClauseResponse {

    @SerializedName("info")
    private String info;

    public String getInfo() {
        return info;
    }
}
