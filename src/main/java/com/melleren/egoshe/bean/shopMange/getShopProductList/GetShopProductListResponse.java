/*
 * Gson target for the product-list reply; it maps the "productList" array onto beans, which stays
 * null when that key is absent, so check before iterating.
 */
package com.melleren.egoshe.bean.shopMange.getShopProductList;

import com.google.gson.annotations.SerializedName;

public class GetShopProductListResponse {

    @SerializedName("productList")
    private ShopProductListBean[] beans;

    public ShopProductListBean[] getBeans() {
        return beans;
    }

    public void setBeans(ShopProductListBean[] beans) {
        this.beans = beans;
    }
}
