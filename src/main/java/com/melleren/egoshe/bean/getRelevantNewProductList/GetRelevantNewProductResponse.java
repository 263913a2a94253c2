/*
 * Holds a related-new-products reply: Gson fills beans from the productList key, and beans stays
 * null when that key is absent.
 */
package com.melleren.egoshe.bean.getRelevantNewProductList;

import com.google.gson.annotations.SerializedName;

public class GetRelevantNewProductResponse {
    @SerializedName("productList")
    private  GetRelevantNewProductBean[] beans;

    public GetRelevantNewProductBean[] getBeans() {
        return beans;
    }

    public void setBeans(GetRelevantNewProductBean[] beans) {
        this.beans = beans;
    }
}
