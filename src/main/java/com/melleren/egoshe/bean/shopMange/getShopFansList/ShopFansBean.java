/*
 * One record parsed by Gson, exposing avatarUrl and nickName through getters only; either stays
 * null if its key is absent.
 */
package com.melleren.egoshe.bean.shopMange.getShopFansList;

import com.google.gson.annotations.SerializedName;

/**
 * 店铺粉丝
 */
public class ShopFansBean {

    @SerializedName("avatarUrl")
    private String avatarUrl;

    @SerializedName("nickName")
    private String nickName;

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public String getNickName() {
        return nickName;
    }
}
