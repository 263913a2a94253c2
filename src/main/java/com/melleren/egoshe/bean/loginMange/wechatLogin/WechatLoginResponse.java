/*
 * Parsed WeChat login result: a "token" string and a "tel" string, each null when its key is
 * absent from the response.
 */
package com.melleren.egoshe.bean.loginMange.wechatLogin;

import com.google.gson.annotations.SerializedName;

/**
 * 微信登录返回数据
 */
public class WechatLoginResponse {

    @SerializedName("token")
    private String token;
    @SerializedName("tel")
    private String tel;

    public String getToken() {
        return token;
    }

    public String getTel() {
        return tel;
    }
}
