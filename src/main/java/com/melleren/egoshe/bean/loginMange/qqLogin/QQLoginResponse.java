/*
 * Parsed QQ login result holding a "token" string and a "tel" string. Either is null if the
 * response omits it.
 */
package com.melleren.egoshe.bean.loginMange.qqLogin;

import com.google.gson.annotations.SerializedName;

/**
 * QQ登录返回数据
 */
public class QQLoginResponse {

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
