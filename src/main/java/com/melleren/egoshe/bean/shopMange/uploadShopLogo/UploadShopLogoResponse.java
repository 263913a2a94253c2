/*
 * Gson-mapped holder of a single string read from the key info and returned by getInfo.
 */
package com.melleren.egoshe.bean.shopMange.uploadShopLogo;

import com.google.gson.annotations.SerializedName;

/**
 * 上传店铺图片返回数据
 */
public class UploadShopLogoResponse {

    @SerializedName("info")
    private String info;

    public String getInfo() {
        return info;
    }
}
