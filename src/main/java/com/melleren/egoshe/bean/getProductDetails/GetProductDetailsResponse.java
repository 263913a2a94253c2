/*
 * Top-level target for the product details JSON, which wraps the object found under the
 * "productInfo" key.
 */
package com.melleren.egoshe.bean.getProductDetails;

import com.google.gson.annotations.SerializedName;

public class GetProductDetailsResponse {

    /**
     * 商品详情对象
     */
    @SerializedName("productInfo")
    private productInfoBean bean;


    public productInfoBean getBean() {
        return bean;
    }

    public void setBean(productInfoBean bean) {
        this.bean = bean;
    }
}
