/*
 * Gson target for the my-info reply: the userInfo JSON object lands in bean, which stays null when
 * the reply omits it.
 */
package com.melleren.egoshe.bean.getMyInfo;

import com.google.gson.annotations.SerializedName;

/**
 * 获取我的信息返回
 */

public class GetMyInfoResponse {

    @SerializedName(value = "userInfo")
    private UserInfoBean bean;

    public UserInfoBean getBean() {
        return bean;
    }

    public void setBean(UserInfoBean bean) {
        this.bean = bean;
    }
}
