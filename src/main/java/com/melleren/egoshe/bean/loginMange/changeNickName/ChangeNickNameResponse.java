/*
 * Carries the "info" string the server returns after a nickname change, which is null when absent.
 */
package com.melleren.egoshe.bean.loginMange.changeNickName;

import com.google.gson.annotations.SerializedName;

/**
 * 修改昵称返回数据
 */
public class ChangeNickNameResponse {

    @SerializedName("info")
    private String info;

    public String getInfo() {
        return info;
    }
}
