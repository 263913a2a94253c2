/*
 * Gson target for the home page reply: three arrays, read from the discountTopList, productList
 * and productTopList keys, each with a getter and setter.
 */
package com.melleren.egoshe.bean.getHomePageInfo;

import com.google.gson.annotations.SerializedName;

public class GetHomePageInfoResponse {
    /**
     * Gson leaves a field null when its key is missing from the JSON, so each array here may be
     * null rather than empty.
     */
    @SerializedName("discountTopList")
    private DiscountTopListBean[] discountTopListBeans;
    /**
     * This element type is shared with GetIndexProductResponse, which reads the same productList
     * key.
     */
    @SerializedName("productList")
    private ProductListBean[] productListBeans;
    @SerializedName("productTopList")
    private ProductTopListBean[] productTopListBeans;

    public DiscountTopListBean[] getDiscountTopListBeans() {
        return discountTopListBeans;
    }

    public void setDiscountTopListBeans(DiscountTopListBean[] discountTopListBeans) {
        this.discountTopListBeans = discountTopListBeans;
    }

    public ProductListBean[] getProductListBeans() {
        return productListBeans;
    }

    public void setProductListBeans(ProductListBean[] productListBeans) {
        this.productListBeans = productListBeans;
    }

    public ProductTopListBean[] getProductTopListBeans() {
        return productTopListBeans;
    }

    public void setProductTopListBeans(ProductTopListBean[] productTopListBeans) {
        this.productTopListBeans = productTopListBeans;
    }
}
