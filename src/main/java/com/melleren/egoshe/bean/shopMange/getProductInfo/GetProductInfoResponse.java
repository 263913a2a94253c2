package com.melleren.egoshe.bean.shopMange.getProductInfo;

import com.google.gson.annotations.SerializedName;

/**
 * Gson target for the product-info result: the productInfo key fills bean, which stays null when
 * that key is missing.
 */
public class GetProductInfoResponse {
    @SerializedName("productInfo")
    private GetProductInfoBean bean;

    public GetProductInfoBean getBean() {
        return bean;
    }

    public void setBean(GetProductInfoBean bean) {
        this.bean = bean;
    }
}
