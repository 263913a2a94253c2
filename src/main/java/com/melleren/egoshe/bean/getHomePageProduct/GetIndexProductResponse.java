/*
 * Gson target for the product page reply: the productList key fills an array of the home page's
 * ProductListBean, left null if the key is absent.
 */
package com.melleren.egoshe.bean.getHomePageProduct;

import com.google.gson.annotations.SerializedName;
import com.melleren.egoshe.bean.getHomePageInfo.ProductListBean;

public class GetIndexProductResponse {
    @SerializedName("productList")
    private ProductListBean[] beans;

    public ProductListBean[] getBeans() {
        return beans;
    }

    public void setBeans(ProductListBean[] beans) {
        this.beans = beans;
    }
}
