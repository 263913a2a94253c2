/*
 * Gson target for the product list response, holding the page's items read from the "productList"
 * array.
 */
package com.melleren.egoshe.bean.getProductList;

import com.google.gson.annotations.SerializedName;

public class GetProductListResponse{

    @SerializedName("productList")
    private GetProductListBean beans[];


    public GetProductListBean[] getBeans() {
        return beans;
    }

    public void setBeans(GetProductListBean[] beans) {
        this.beans = beans;
    }
}
