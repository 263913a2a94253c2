/*
 * Gson model of the avatar upload reply, holding only the "info" string, which stays null when the
 * key is absent.
 */
package com.melleren.egoshe.bean.uploadMyLogo;

import com.google.gson.annotations.SerializedName;

/**
 * 主版本 上传用户头像返回数据
 */
public class UploadMyLogoResponse {

    @SerializedName("info")
    private String info;

    public String getInfo() {
        return info;
    }
}
