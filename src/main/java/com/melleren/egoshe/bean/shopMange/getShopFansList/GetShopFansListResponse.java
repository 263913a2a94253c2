package com.melleren.egoshe.bean.shopMange.getShopFansList;

import com.google.gson.annotations.SerializedName;

/**
 * Gson target for the fan-list result: the userList array fills beans, which stays null when that
 * key is missing.
 */
public class GetShopFansListResponse {

    @SerializedName("userList")
    private ShopFansBean[] beans;

    public ShopFansBean[] getBeans() {
        return beans;
    }

    public void setBeans(ShopFansBean[] beans) {
        this.beans = beans;
    }
}
