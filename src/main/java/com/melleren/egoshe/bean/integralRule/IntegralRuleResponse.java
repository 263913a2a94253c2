/*
 * Holds the single "info" string returned with the points rules, which is null if the key is
 * absent.
 */
package com.melleren.egoshe.bean.integralRule;

import com.google.gson.annotations.SerializedName;

/**
 * 获取积分规则返回数据
 */
public class IntegralRuleResponse {

    @SerializedName("info")
    private String info;

    public String getInfo() {
        return info;
    }
}
