/*
 * One record read from JSON through Gson, exposing an id plus productInfo, discountInfo and
 * storesName through getters only; missing keys leave id at 0 and the strings null.
 */
package com.melleren.egoshe.bean.search;

import com.google.gson.annotations.SerializedName;

/**
 * 搜索提示
 */
public class SearchHintBean {

    @SerializedName("id")
    private long id;

    @SerializedName("productInfo")
    private String productInfo;

    @SerializedName("discountInfo")
    private String discountInfo;

    @SerializedName("storesName")
    private String storesName;

    public long getId() {
        return id;
    }

    public String getProductInfo() {
        return productInfo;
    }

    public String getDiscountInfo() {
        return discountInfo;
    }

    public String getStoresName() {
        return storesName;
    }
}
