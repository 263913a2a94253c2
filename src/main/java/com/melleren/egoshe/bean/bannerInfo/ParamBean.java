/*
 * Extra parameters of a banner; storeId reads 0 when the JSON has none.
 */
package com.melleren.egoshe.bean.bannerInfo;

import com.google.gson.annotations.SerializedName;

/**
 * 轮播图跳转参数
 */
public class ParamBean {

    @SerializedName("storeId")
    private long storeId;

    public long getStoreId() {
        return storeId;
    }
}
