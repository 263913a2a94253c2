/*
 * Gson target for the shop-search reply: the JSON storesList array is read into GetShopListBean
 * entries.
 */
package com.melleren.egoshe.bean.search.getShopList;

import com.google.gson.annotations.SerializedName;

/**
 * 获取门店搜索列表
 **/
public class GetShopListResponse {

    /**
     * Stays null when the reply has no storesList key.
     */
    @SerializedName("storesList")
    private GetShopListBean[] beans;

    public GetShopListBean[] getBeans() {
        return beans;
    }

    public void setBeans(GetShopListBean[] beans) {
        this.beans = beans;
    }
}
