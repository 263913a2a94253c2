/*
 * Gson maps the JSON array bizCircleList onto the field beans, an array of BusinessCircleBean,
 * which stays null if that key is missing.
 */
package com.melleren.egoshe.bean.topic.getLeftShopList;

import com.google.gson.annotations.SerializedName;

/**
 * 按拼音首字母分组的商圈列表
 */
public class GetLeftShopListBean {

    @SerializedName("bizCircleList")
    private BusinessCircleBean[] beans;

    public BusinessCircleBean[] getBeans() {
        return beans;
    }
}
