/*
 * Gson target for the discount-list reply; it maps the "discountList" array onto beans, which
 * stays null when that key is absent, so check before iterating.
 */
package com.melleren.egoshe.bean.shopMange.getShopRebateList;

import com.google.gson.annotations.SerializedName;

public class GetShopRebateListResponse {

    @SerializedName("discountList")
    private ShopRebateListBean[] beans;

    public ShopRebateListBean[] getBeans() {
        return beans;
    }

    public void setBeans(ShopRebateListBean[] beans) {
        this.beans = beans;
    }
}
