/*
 * One brand name of a store, read from the JSON key brandName.
 */
package com.melleren.egoshe.bean.getCollectShopList;

import com.google.gson.annotations.SerializedName;

/**
 * 店铺经营的品牌
 */
public class BrandVoListBean {

    @SerializedName("brandName")
    private String brandName;

    public String getBrandName() {
        return brandName;
    }
}
