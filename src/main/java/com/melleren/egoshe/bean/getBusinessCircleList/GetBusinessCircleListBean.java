/*
 * Groups BusinessCircleBean entries under one letter, read by Gson from the keys letter and
 * bizCircleList; the array stays null if bizCircleList is absent.
 */
package com.melleren.egoshe.bean.getBusinessCircleList;

import com.google.gson.annotations.SerializedName;

/**
 * 按拼音首字母分组的商圈列表
 */
public class GetBusinessCircleListBean {

    @SerializedName("letter")
    private String letter;
    @SerializedName("bizCircleList")
    private BusinessCircleBean[] businessCircleBeans;

    public String getLetter() {
        return letter;
    }

    public BusinessCircleBean[] getBusinessCircleBeans() {
        return businessCircleBeans;
    }
}
