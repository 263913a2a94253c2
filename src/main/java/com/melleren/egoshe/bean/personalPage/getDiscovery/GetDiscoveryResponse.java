/*
 * Top-level Gson target for the discovery reply, wrapping the "pageInfo" object whose list holds
 * the entries.
 */
package com.melleren.egoshe.bean.personalPage.getDiscovery;

import com.google.gson.annotations.SerializedName;

/**
 * @Description: 列表实体类
 */

public class GetDiscoveryResponse {
    @SerializedName("pageInfo")
    private DiscoveryPageInfoBean pageInfoBean;

    public DiscoveryPageInfoBean getPageInfoBean() {
        return pageInfoBean;
    }

    public void setPageInfoBean(DiscoveryPageInfoBean pageInfoBean) {
        this.pageInfoBean = pageInfoBean;
    }
}
