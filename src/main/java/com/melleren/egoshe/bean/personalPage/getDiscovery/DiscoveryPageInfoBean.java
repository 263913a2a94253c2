/*
 * Gson fills this object from the "pageInfo" part of a discovery reply, keeping its "list" array
 * as DiscoveryListBean entries.
 */
package com.melleren.egoshe.bean.personalPage.getDiscovery;

import com.google.gson.annotations.SerializedName;

/**
 * @Description: 列表相关信息实体类
 */

public class DiscoveryPageInfoBean {
    /**
     * Mapped from the JSON key "list"; Gson leaves it null when the reply has no such key, so
     * readers must check before iterating.
     */
    @SerializedName("list")
    private DiscoveryListBean[] discoveryListBeans;

    public DiscoveryListBean[] getDiscoveryListBeans() {
        return discoveryListBeans;
    }

    public void setDiscoveryListBeans(DiscoveryListBean[] discoveryListBeans) {
        this.discoveryListBeans = discoveryListBeans;
    }
}
