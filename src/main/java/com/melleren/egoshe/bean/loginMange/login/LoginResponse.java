/*
 * Holds the "token" string from a phone login response, which is null if the key is missing.
 */
package com.melleren.egoshe.bean.loginMange.login;

import com.google.gson.annotations.SerializedName;

/**
 * 手机号登录返回数据
 */
public class LoginResponse {

    @SerializedName("token")
    private String token;

    public String getToken() {
        return token;
    }
}
