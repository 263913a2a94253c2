/*
 * Gson-mapped holder of one string read from the key info and returned by getInfo.
 */
package com.melleren.egoshe.bean.shopMange.getShopSunCode;

import com.google.gson.annotations.SerializedName;

/**
 * 获取店铺太阳码返回数据
 */
public class GetShopSunCodeResponse {

    @SerializedName("info")
    private String info;

    public String getInfo() {
        return info;
    }
}
