package com.melleren.egoshe.bean.shopMange.getRebateInfo;

import com.google.gson.annotations.SerializedName;

/**
 * Gson target for the discount result: the discountInfo key holds an object mapped to the bean,
 * not the bean's own discountInfo string.
 */
public class GetRebateInfoResponse {
    @SerializedName("discountInfo")
    private GetRebateInfoBean bean;

    public GetRebateInfoBean getBean() {
        return bean;
    }

    public void setBean(GetRebateInfoBean bean) {
        this.bean = bean;
    }
}
