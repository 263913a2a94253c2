/*
 * Gson fills this from the "pageInfo" part of a store-list reply, keeping its "list" array as
 * ShopListBean entries.
 */
package com.melleren.egoshe.bean.personalPage.getShop;

import com.google.gson.annotations.SerializedName;

/**
 * 列表相关信息实体类
 */

public class ShopPageInfoBean {
    /**
     * Gson leaves this null when "list" is missing, so callers check before iterating.
     */
    @SerializedName("list")
    private ShopListBean[] shopListBeans;

    public ShopListBean[] getShopListBeans() {
        return shopListBeans;
    }

    public void setShopListBeans(ShopListBean[] shopListBeans) {
        this.shopListBeans = shopListBeans;
    }
}
