/*
 * Gson model of one search result group: a store name plus the shops under it, read from the
 * "storesList" key into a ShopListBean array that stays null when that key is absent.
 */
package com.melleren.egoshe.bean.topic.searchTopicShop;

import com.google.gson.annotations.SerializedName;
import com.melleren.egoshe.bean.personalPage.getShop.ShopListBean;

/**
 * 按商圈分组的店铺搜索结果
 */
public class SearchTopicShopBean {

    @SerializedName("storeName")
    private String storeName;
    @SerializedName("storesList")
    private ShopListBean[] shopListBeans;

    public String getStoreName() {
        return storeName;
    }

    public ShopListBean[] getShopListBeans() {
        return shopListBeans;
    }
}
