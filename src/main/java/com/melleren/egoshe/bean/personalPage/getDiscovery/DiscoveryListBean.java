package com.melleren.egoshe.bean.personalPage.getDiscovery;

import com.google.gson.annotations.SerializedName;

/**
 * 用户发布的话题
 */
public class DiscoveryListBean {

    @SerializedName("id")
    private long id;

    public long getId() {
        return id;
    }
}
