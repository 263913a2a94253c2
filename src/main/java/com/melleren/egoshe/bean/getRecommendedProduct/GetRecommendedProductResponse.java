/*
 * Holds the parsed product list: Gson fills beans from the productList array in the success body,
 * and leaves it null when that key is missing.
 */
package com.melleren.egoshe.bean.getRecommendedProduct;

import com.google.gson.annotations.SerializedName;

public class GetRecommendedProductResponse {

    @SerializedName("productList")
    private GetRecommendedProductBean[] beans;

    public GetRecommendedProductBean[] getBeans() {
        return beans;
    }

    public void setBeans(GetRecommendedProductBean[] beans) {
        this.beans = beans;
    }
}
